/*
 * Turns the detection switch into saved state and service lifetime: the flag is stored first, then
 * CallerNameService is started or stopped with an explicit intent.
 */
package com.zalvevio.number;

import android.content.Intent;
import android.widget.CompoundButton;

/**
 * Saves the "detect_status" flag and starts or stops the call service with the switch.
 */
class DetectCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final CallerNameTalker.PlaceholderFragment fragment;

    DetectCheckedListener(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.saveStatus("detect_status", isChecked);
        Intent service = new Intent(fragment.getActivity(), CallerNameService.class);
        // Starting a service that is already running creates no second instance, so restoring the
        // switch at launch is harmless.
        if (isChecked) fragment.getActivity().startService(service);
        else fragment.getActivity().stopService(service);
    }

}
