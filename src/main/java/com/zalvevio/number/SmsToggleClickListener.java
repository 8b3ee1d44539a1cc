/*
 * Flips the SMS switch on each click and enables the read-SMS status layout only while SMS is on,
 * keeping the two in step.
 */
package com.zalvevio.number;

import android.view.View;

class SmsToggleClickListener implements View.OnClickListener {

    final CallerNameTalker.PlaceholderFragment fragment;

    SmsToggleClickListener(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        boolean isOn = !fragment.btnSmsOnOff.isChecked();
        fragment.btnSmsOnOff.setChecked(isOn);
        fragment.layReadSmsStatus.setEnabled(isOn);
    }

}
