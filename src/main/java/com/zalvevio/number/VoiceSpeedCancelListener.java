/*
 * Dismisses the voice-speed dialog on Cancel and leaves the saved speed and the engine's rate
 * unchanged.
 */
package com.zalvevio.number;

import android.content.DialogInterface;

class VoiceSpeedCancelListener implements DialogInterface.OnClickListener {
    final VoiceSpeedClickListener owner;

    VoiceSpeedCancelListener(VoiceSpeedClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
