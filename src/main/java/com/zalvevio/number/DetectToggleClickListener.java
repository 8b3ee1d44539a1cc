/*
 * Flips the fragment's detection switch on each click by setting the opposite of its current
 * checked state.
 */
package com.zalvevio.number;

import android.view.View;

class DetectToggleClickListener implements View.OnClickListener {

    final CallerNameTalker.PlaceholderFragment fragment;

    DetectToggleClickListener(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.btnDetectOnOff.setChecked(!fragment.btnDetectOnOff.isChecked());

    }

}
