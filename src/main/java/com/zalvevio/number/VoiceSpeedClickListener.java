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
        // A stored 0 is shown as item 2 checked, so index 0 never appears preselected, even after
        // it is chosen.
        int checkedItem = fragment.getVoiceSpeed();
        if (checkedItem == 0) checkedItem = 2;
        builder.setSingleChoiceItems(fragment.arr_speed, checkedItem, new VoiceSpeedChoiceListener(this));
        builder.setNegativeButton("Cancel", new VoiceSpeedCancelListener(this));
        AlertDialog alert = builder.create();
        alert.show();

    }

}
