/*
 * Applies a speed picked from the voice-speed list. It shows a toast, saves the chosen index under
 * "voice_speed", sets the matching rate on the fragment's TextToSpeech, cycles detection if it is
 * on, and closes the dialog. The item is an index into arr_speed, the same array the dialog
 * displays.
 */
package com.zalvevio.number;

import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

class VoiceSpeedChoiceListener implements DialogInterface.OnClickListener {

    final VoiceSpeedClickListener owner;

    VoiceSpeedChoiceListener(VoiceSpeedClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int item) {
        Toast.makeText(owner.fragment.getActivity(), "Voice speed set to : " + owner.fragment.arr_speed[item], Toast.LENGTH_SHORT).show();
        // The index is stored, not the label, which is the same form the dialog takes as its
        // preselected item.
        owner.fragment.saveInt("voice_speed", item);
        setSpeechRate(owner.fragment.tts, owner.fragment.arr_speed[item]);
        // Toggle detection off and on so the new speed takes effect
        if (owner.fragment.btnDetectOnOff.isChecked()) {
            owner.fragment.btnDetectOnOff.setChecked(false);
            owner.fragment.btnDetectOnOff.setChecked(true);
        }
        dialog.dismiss();
    }

    /**
     * Also used by the fragment and the call service for the saved speed.
     */
    static void setSpeechRate(TextToSpeech tts, String speed) {
        // Maps the label to a rate constant by exact, case-sensitive match. For example, "Slow"
        // sets RATE_SLOW, while a label outside the four leaves the engine's rate unchanged. A
        // null speed throws NullPointerException on equals.
        if (speed.equals("Very Slow")) tts.setSpeechRate(CallerNameTalker.PlaceholderFragment.RATE_VERY_SLOW);
        else if (speed.equals("Slow")) tts.setSpeechRate(CallerNameTalker.PlaceholderFragment.RATE_SLOW);
        else if (speed.equals("Normal")) tts.setSpeechRate(CallerNameTalker.PlaceholderFragment.RATE_NORMAL);
        else if (speed.equals("Fast")) tts.setSpeechRate(CallerNameTalker.PlaceholderFragment.RATE_FAST);
    }

}
