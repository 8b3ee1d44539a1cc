/*
 * Opens a single-choice dialog listing the fragment's arr_speed labels with the current speed
 * index preselected. Picking an item goes to VoiceSpeedChoiceListener, which applies and saves it,
 * and Cancel goes to VoiceSpeedCancelListener.
 */
package com.zalvevio.number;

import android.app.AlertDialog;
import android.view.View;

class VoiceSpeedClickListener implements View.OnClickListener {

    final CallerNameTalker.PlaceholderFragment fragment;

    VoiceSpeedClickListener(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle("Set Voice Speed");
        // This must be a valid index into arr_speed, or -1, which Android's setSingleChoiceItems
        // treats as nothing preselected.
        int checkedItem = fragment.getVoiceSpeed();
        builder.setSingleChoiceItems(fragment.arr_speed, checkedItem, new VoiceSpeedChoiceListener(this));
        builder.setNegativeButton("Cancel", new VoiceSpeedCancelListener(this));
        AlertDialog alert = builder.create();
        alert.show();

    }

}
