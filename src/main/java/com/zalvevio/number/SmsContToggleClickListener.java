/*
 * Toggles the fragment's SMS-contact switch on each click by setting it to the opposite of its
 * checked state.
 */
package com.zalvevio.number;

import android.view.View;

class SmsContToggleClickListener implements View.OnClickListener {

    final CallerNameTalker.PlaceholderFragment fragment;

    SmsContToggleClickListener(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.btnSMSContOnOff.setChecked(!fragment.btnSMSContOnOff.isChecked());
    }

}
