/*
 * Registered while SMS sender announcement is on, it joins the PDUs of one SMS, names the sender
 * from the first part, and queues the sender and then the body on the fragment's engine.
 */
package com.zalvevio.number;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.speech.tts.TextToSpeech;
import android.telephony.SmsMessage;

/**
 * Says who sent an incoming SMS and, while SMS read is on, its text.
 */
class SaySmsReceiver extends BroadcastReceiver {

    final CallerNameTalker.PlaceholderFragment fragment;

    SaySmsReceiver(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    public void onReceive(Context context, Intent intent) {
        // A long SMS arrives as several parts of one sender.
        SmsMessage[] parts = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        StringBuilder body = new StringBuilder();
        // Parts are appended in arrival order with no separator between them.
        for (SmsMessage part : parts) body.append(part.getMessageBody());
        String sender = CallerNameService.contactName(context, parts[0].getOriginatingAddress());
        fragment.tts.speak("SMS from " + sender, TextToSpeech.QUEUE_ADD, null);
        // The read switch is checked live for each SMS, so toggling it needs no re-registration.
        if (fragment.btnSMSContOnOff.isChecked()) fragment.tts.speak(body.toString(), TextToSpeech.QUEUE_ADD, null);
    }

}
