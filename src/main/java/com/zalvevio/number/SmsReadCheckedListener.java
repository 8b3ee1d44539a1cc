/*
 * Mirrors the SMS-read switch into its label as ON or OFF and saves the state under
 * "read_sms_status". Unlike the sender-name switch, it touches no receiver.
 */
package com.zalvevio.number;

import android.widget.CompoundButton;

class SmsReadCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final CallerNameTalker.PlaceholderFragment fragment;

    SmsReadCheckedListener(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.readSMSStatus.setText("SMS read is " + (isChecked ? CallerNameTalker.PlaceholderFragment.ON : CallerNameTalker.PlaceholderFragment.OFF));
        fragment.saveStatus("read_sms_status", isChecked);
    }

}
