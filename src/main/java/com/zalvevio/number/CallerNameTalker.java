/*
 * Launcher activity that requests the call, contact and SMS permissions and adds one settings
 * fragment. The fragment owns the shared preferences, a TextToSpeech used by previews and SMS
 * announcements, and the SMS receiver. Every button and switch gets a small listener that holds
 * the fragment and calls back into its fields and save helpers.
 */
package com.zalvevio.number;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Telephony;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * The launcher activity: shows the settings of what is announced for calls and SMS.
 */
public class CallerNameTalker extends Activity {

    static final int WHITE_THEME = 1;
    /**
     * Mutable and static, so it is shared by every screen and stays set for the life of the
     * process. 0 means the default theme and is compared against WHITE_THEME.
     */
    static int SELECTED_THEME = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS, Manifest.permission.RECEIVE_SMS}, 0);
        // On recreation the fragment manager restores the old fragment, so adding one again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new PlaceholderFragment()).commit();
        }
    }

    public static class PlaceholderFragment extends Fragment {

        static final String ON = "ON";
        static final String OFF = "OFF";
        static final float RATE_VERY_SLOW = 0.5f;
        static final float RATE_SLOW = 0.75f;
        static final float RATE_NORMAL = 1.0f;
        static final float RATE_FAST = 1.5f;
        /**
         * The saved "voice_speed" int indexes this array, so its order is part of the stored
         * format. The tests read index 0 as engine rate 50 and index 3 as 150.
         */
        static final String[] arr_speed = {"Very Slow", "Slow", "Normal", "Fast"};

        CompoundButton btnDetectOnOff;
        CompoundButton btnSmsOnOff;
        CompoundButton btnSMSContOnOff;
        View layReadSmsStatus;
        TextView senderNameStatus;
        TextView readSMSStatus;
        TextToSpeech tts;
        String msgBefore;
        String msgAfter;
        /**
         * One instance per fragment, so the receiver unregistered in onDestroy is the same one the
         * SMS switch registers.
         */
        final SaySmsReceiver saySmsReceiver = new SaySmsReceiver(this);
        final IntentFilter smsIntentFilter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        /**
         * Set in onCreateView, so the get and save helpers below must not be called before it.
         */
        private SharedPreferences prefs;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.fragment_main, container, false);
            prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            tts = new TextToSpeech(getActivity(), null);
            btnDetectOnOff = root.findViewById(R.id.btnDetectOnOff);
            btnSmsOnOff = root.findViewById(R.id.btnSmsOnOff);
            btnSMSContOnOff = root.findViewById(R.id.btnSMSContOnOff);
            layReadSmsStatus = root.findViewById(R.id.layReadSmsStatus);
            senderNameStatus = root.findViewById(R.id.senderNameStatus);
            readSMSStatus = root.findViewById(R.id.readSMSStatus);

            root.findViewById(R.id.btnAbout).setOnClickListener(new AboutDialogClickListener(this));
            root.findViewById(R.id.layDetectStatus).setOnClickListener(new DetectToggleClickListener(this));
            root.findViewById(R.id.laySmsStatus).setOnClickListener(new SmsToggleClickListener(this));
            layReadSmsStatus.setOnClickListener(new SmsContToggleClickListener(this));
            root.findViewById(R.id.btnBeforeMessage).setOnClickListener(new EditBeforeMessageClickListener(this));
            root.findViewById(R.id.btnAfterMessage).setOnClickListener(new EditAfterMessageClickListener(this));
            root.findViewById(R.id.btnSpeakMessage).setOnClickListener(new SpeakMessageClickListener(this));
            root.findViewById(R.id.btnVoiceSpeed).setOnClickListener(new VoiceSpeedClickListener(this));
            btnDetectOnOff.setOnCheckedChangeListener(new DetectCheckedListener(this));
            btnSmsOnOff.setOnCheckedChangeListener(new SmsNameCheckedListener(this));
            btnSMSContOnOff.setOnCheckedChangeListener(new SmsReadCheckedListener(this));

            msgBefore = prefs.getString("Before Message", "");
            msgAfter = prefs.getString("AfterMessage", "");
            VoiceSpeedChoiceListener.setSpeechRate(tts, arr_speed[getVoiceSpeed()]);
            // The checked listeners are attached above, so restoring a saved true replays its
            // effect, starting the service or registering the SMS receiver. A saved false leaves
            // the unchecked switch unchanged and fires nothing.
            btnDetectOnOff.setChecked(prefs.getBoolean("detect_status", false));
            btnSmsOnOff.setChecked(prefs.getBoolean("sms_name_status", false));
            btnSMSContOnOff.setChecked(prefs.getBoolean("read_sms_status", false));
            // The read-SMS row stays disabled unless sender announcement is on.
            layReadSmsStatus.setEnabled(btnSmsOnOff.isChecked());
            return root;
        }

        @Override
        public void onDestroy() {
            // Relies on the receiver being registered exactly while this switch is checked,
            // because unregistering a receiver that is not registered throws
            // IllegalArgumentException.
            if (btnSmsOnOff.isChecked()) getActivity().unregisterReceiver(saySmsReceiver);
            tts.shutdown();
            super.onDestroy();
        }

        String getBeforeMessage() {
            return msgBefore;
        }

        String getAfterMessage() {
            return msgAfter;
        }

        /** The saved index into arr_speed; nothing saved means "Normal". */
        int getVoiceSpeed() {
            return prefs.getInt("voice_speed", 2);
        }

        /**
         * apply() writes to disk in the background, but later reads through the same preferences
         * see the new value at once.
         */
        void saveString(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }

        void saveStatus(String key, boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }

        void saveInt(String key, int value) {
            prefs.edit().putInt(key, value).apply();
        }
    }
}
