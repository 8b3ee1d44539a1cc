/*
 * Handles the SMS sender-name switch. It sets the status label to ON or OFF and saves the state
 * under "sms_name_status". It registers the fragment's saySmsReceiver with smsIntentFilter when
 * the switch turns on, and unregisters it when the switch turns off.
 */
package com.zalvevio.number;

import android.widget.CompoundButton;

class SmsNameCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CallerNameTalker.PlaceholderFragment fragment;

    SmsNameCheckedListener(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.senderNameStatus.setText("SMS sender name is "
                + (isChecked ? CallerNameTalker.PlaceholderFragment.ON : CallerNameTalker.PlaceholderFragment.OFF));
        fragment.saveStatus("sms_name_status", isChecked);

        // The receiver is registered only while the switch is on. Android's unregisterReceiver
        // expects a prior registration, so on and off must alternate.
        if (isChecked) {
            fragment.getActivity().registerReceiver(fragment.saySmsReceiver, fragment.smsIntentFilter);
        }
        else {
            fragment.getActivity().unregisterReceiver(fragment.saySmsReceiver);
        }
    }

}
