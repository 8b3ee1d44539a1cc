/*
 * Keeps one TextToSpeech and the call receiver alive together. onCreate builds the engine at the
 * saved speed and then registers the receiver, and onDestroy undoes both in reverse order.
 * contactName is also the name lookup that SaySmsReceiver uses.
 */
package com.zalvevio.number;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.PhoneLookup;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;

/**
 * Runs while caller-name detection is on and announces each ringing call at the saved speed.
 */
public class CallerNameService extends Service {

    TextToSpeech tts;
    final CallStateReceiver callStateReceiver = new CallStateReceiver(this);

    @Override
    public void onCreate() {
        super.onCreate();
        tts = new TextToSpeech(this, null);
        // The speed is read only at creation, so a new speed needs a new instance. Index 2 is
        // "Normal" in arr_speed.
        int speed = PreferenceManager.getDefaultSharedPreferences(this).getInt("voice_speed", 2);
        VoiceSpeedChoiceListener.setSpeechRate(tts, CallerNameTalker.PlaceholderFragment.arr_speed[speed]);
        registerReceiver(callStateReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(callStateReceiver);
        tts.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The display name of the contact with this number, or the number itself when there is none.
     */
    static String contactName(Context context, String number) {
        Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            // A null cursor or no matching row falls back to the raw number. With several matches
            // the first row's name wins, and try-with-resources closes the cursor either way.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : number;
        }
    }

}
