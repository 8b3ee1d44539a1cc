/*
 * Phone-state receiver owned by CallerNameService: it keeps only ringing calls that carry a
 * number, looks up the caller's name and queues the spoken line on the service's engine.
 */
package com.zalvevio.number;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;

/**
 * Announces a ringing call as before-message, caller name, after-message, like the preview.
 */
class CallStateReceiver extends BroadcastReceiver {

    final CallerNameService owner;

    CallStateReceiver(CallerNameService owner) {
        this.owner = owner;
    }

    public void onReceive(Context context, Intent intent) {
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        // Without READ_CALL_LOG's copy of the broadcast there is no number, and nothing to say.
        if (!TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE)) || number == null) return;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Missing messages read as empty, but the spaces stay: with nothing saved, 55509999
        // becomes " 55509999 ". The keys must match the ones CallerNameTalker saves, including the
        // space in "Before Message".
        String text = prefs.getString("Before Message", "") + " " + CallerNameService.contactName(context, number) + " "
                + prefs.getString("AfterMessage", "");
        owner.tts.speak(text, TextToSpeech.QUEUE_ADD, null);
    }

}
