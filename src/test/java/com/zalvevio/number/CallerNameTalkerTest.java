package com.zalvevio.number;

import static android.telephony.TelephonyManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.Telephony;
import android.speech.tts.TextToSpeech;
import android.telephony.*;
import android.widget.TextView;
import java.nio.ByteBuffer;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CallerNameTalkerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private ActivityController<CallerNameTalker> controller;
    private CallerNameTalker.PlaceholderFragment fragment;

    @Before
    public void launch() {
        // The provider must be in place before the activity starts so that every lookup finds the
        // contact.
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
        ContentValues contact = new ContentValues();
        contact.put(PhoneLookup.NUMBER, "55501234");
        contact.put(PhoneLookup.DISPLAY_NAME, "Jane Roe");
        app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact);
        controller = Robolectric.buildActivity(CallerNameTalker.class).setup();
        // The fragment was added under android.R.id.content, so it is found by that container id.
        fragment = (CallerNameTalker.PlaceholderFragment) controller.get().getFragmentManager().findFragmentById(android.R.id.content);
    }

    private void click(int id) {
        fragment.getView().findViewById(id).performClick();
    }

    /** Returns the editor's prefilled text, then types text and presses OK or Cancel. */
    private String edit(int editor, String text, int button) {
        click(editor);
        // Relies on the click having shown the editor as the newest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.txtMessage);
        String prefilled = message.getText().toString();
        message.setText(text);
        dialog.findViewById(button).performClick();
        return prefilled;
    }

    private AlertDialog speedDialog() {
        click(R.id.btnVoiceSpeed);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static int rate(TextToSpeech tts) {
        // Reads the rate from the engine's private parameter bundle, where it is kept as an int.
        // The tests expect 50 for "Very Slow" and 150 for "Fast".
        return ((Bundle) ReflectionHelpers.getField(tts, "mParams")).getInt(TextToSpeech.Engine.KEY_PARAM_RATE);
    }

    private String said(TextToSpeech tts, Intent broadcast) {
        // Cleared first, so a null result afterwards means this broadcast produced no speech.
        shadowOf(tts).clearLastSpokenText();
        app.sendBroadcast(broadcast);
        // Broadcasts are delivered on the main looper, so it must run idle before the result is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(tts).getLastSpokenText();
    }

    private static Intent call(String state, String number) {
        return new Intent(ACTION_PHONE_STATE_CHANGED).putExtra(EXTRA_STATE, state).putExtra(EXTRA_INCOMING_NUMBER, number);
    }

    /** SMS_RECEIVED as the system sends it: an SMS-DELIVER PDU after an empty SMSC address. */
    private static Intent sms(String from, String text) {
        byte[] deliver = SmsMessage.getSmsPdu(1, SmsManager.STATUS_ON_ICC_READ, null, from, text, 0).encodedMessage;
        // The buffer is one byte longer than the encoded message, so the array holds the zero
        // prefix and the message with nothing after them.
        byte[] pdu = ByteBuffer.allocate(deliver.length + 1).put((byte) 0).put(deliver).array();
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", new Object[] {pdu}).putExtra("format", "3gpp");
    }

    @Test
    public void startOpensMainScreenWithSavedSettings() {
        // Before any change the read-SMS row is disabled, because sender announcement is off by
        // default.
        assertFalse(fragment.layReadSmsStatus.isEnabled());
        edit(R.id.btnBeforeMessage, "Hello", R.id.btnOk);
        shadowOf(speedDialog()).clickOnItem(0);
        click(R.id.laySmsStatus);
        click(R.id.layReadSmsStatus);
        // Destroying the activity must shut down the engine and drop the SMS receiver.
        controller.destroy();
        assertTrue(shadowOf(fragment.tts).isShutdown());
        assertFalse(shadowOf(app).hasReceiverForIntent(sms("1", "")));

        // A second launch reuses the saved preferences, so every choice made above must come back.
        launch();
        assertEquals("Hello", fragment.getBeforeMessage());
        assertEquals(50, rate(fragment.tts));
        assertTrue(fragment.btnSMSContOnOff.isChecked());
        assertTrue(fragment.layReadSmsStatus.isEnabled());
        assertTrue(shadowOf(app).hasReceiverForIntent(sms("1", "")));
    }

    @Test
    public void aboutFeedbackOpensStorePage() {
        click(R.id.btnAbout);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtFeedback).performClick();
        Intent feedback = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, feedback.getAction());
        // The package name is the test app's own id.
        assertEquals("market://details?id=com.zalvevio.number", feedback.getDataString());
    }

    @Test
    public void beforeMessageSavedOnOkKeptOnCancel() {
        // edit returns the prefilled text, so the second call proves that OK saved "Call from" and
        // Cancel left it.
        assertEquals("", edit(R.id.btnBeforeMessage, "Call from", R.id.btnOk));
        assertEquals("Call from", edit(R.id.btnBeforeMessage, "changed", R.id.btnCancel));
        assertEquals("Call from", prefs.getString("Before Message", null));
    }

    @Test
    public void afterMessageSavedOnOkKeptOnCancelEvenEmpty() {
        edit(R.id.btnAfterMessage, "", R.id.btnOk);
        // Saving an empty text with OK stores "" rather than nothing, so the later prefill and the
        // stored value are both empty.
        assertEquals("", edit(R.id.btnAfterMessage, "changed", R.id.btnCancel));
        assertEquals("", prefs.getString("AfterMessage", null));
    }

    @Test
    public void editorIsWhiteOnlyInWhiteTheme() {
        edit(R.id.btnAfterMessage, "", R.id.btnCancel);
        assertEquals(0xFFFFFFFF, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getCurrentTextColor());
        CallerNameTalker.SELECTED_THEME = CallerNameTalker.WHITE_THEME;
        edit(R.id.btnBeforeMessage, "", R.id.btnCancel);
        // Reset before asserting, so a failing assert cannot leave the static theme set for later
        // tests.
        CallerNameTalker.SELECTED_THEME = 0;
        assertEquals(0xFF000000, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getCurrentTextColor());
    }

    @Test
    public void previewSpeaksMessagesAroundSampleName() {
        edit(R.id.btnBeforeMessage, "Call from", R.id.btnOk);
        edit(R.id.btnAfterMessage, "now", R.id.btnOk);
        click(R.id.btnSpeakMessage);
        // The preview speaks a fixed sample name, not a contact from the provider.
        assertEquals("Call from Jordan Avery now", shadowOf(fragment.tts).getLastSpokenText());
    }

    @Test
    public void speedChoiceIsSavedAppliedAndCheckedNextTime() {
        AlertDialog dialog = speedDialog();
        // Nothing is saved yet, so the list opens on index 2, "Normal".
        assertEquals(2, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(0);
        assertEquals("Voice speed set to : Very Slow", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(dialog).hasBeenDismissed());
        dialog = speedDialog();
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        // Cancel only closes the list; the choice made before stays saved and applied.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(0, prefs.getInt("voice_speed", -1));
        assertEquals(50, rate(fragment.tts));
    }

    @Test
    public void detectionAnnouncesRingingCallersAtChosenSpeedWhileOn() {
        edit(R.id.btnBeforeMessage, "Call from", R.id.btnOk);
        edit(R.id.btnAfterMessage, "now", R.id.btnOk);
        click(R.id.layDetectStatus);
        assertTrue(prefs.getBoolean("detect_status", false));
        // Robolectric records the start without running the service, so the test builds its own
        // instance below.
        assertEquals(CallerNameService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ServiceController<CallerNameService> service = Robolectric.buildService(CallerNameService.class).create();
        TextToSpeech tts = service.get().tts;
        assertEquals("Call from Jane Roe now", said(tts, call(EXTRA_STATE_RINGING, "555-01234")));
        assertEquals("Call from 55509999 now", said(tts, call(EXTRA_STATE_RINGING, "55509999")));
        // Off-hook is not ringing, so nothing is spoken.
        assertNull(said(tts, call(EXTRA_STATE_OFFHOOK, "55501234")));

        // Picking "Fast" stops and restarts the service, so a fresh instance reads the new speed.
        shadowOf(speedDialog()).clickOnItem(3);
        assertNotNull(shadowOf(app).getNextStoppedService());
        assertNotNull(shadowOf(app).getNextStartedService());
        assertEquals(150, rate(Robolectric.buildService(CallerNameService.class).create().get().tts));

        click(R.id.layDetectStatus);
        assertNotNull(shadowOf(app).getNextStoppedService());
        service.destroy();
        // After destroy the receiver is unregistered, so the old engine hears nothing.
        assertNull(said(tts, call(EXTRA_STATE_RINGING, "55501234")));
    }

    @Test
    public void smsSenderAnnouncedOnlyWhileOn() {
        click(R.id.laySmsStatus);
        assertEquals("SMS sender name is ON", fragment.senderNameStatus.getText().toString());
        assertEquals("SMS from Jane Roe", said(fragment.tts, sms("55501234", "See you")));

        click(R.id.laySmsStatus);
        assertFalse(prefs.getBoolean("sms_name_status", true));
        assertFalse(fragment.layReadSmsStatus.isEnabled());
        // With the switch off the receiver is gone, so the same SMS is silent.
        assertNull(said(fragment.tts, sms("55501234", "See you")));
    }

    @Test
    public void smsBodyFollowsSenderWhileSmsReadIsOn() {
        click(R.id.laySmsStatus);
        click(R.id.layReadSmsStatus);
        assertEquals("SMS read is ON", fragment.readSMSStatus.getText().toString());
        assertTrue(prefs.getBoolean("read_sms_status", false));
        said(fragment.tts, sms("55509999", "See you at noon"));
        // Sender and body are queued as two separate utterances, in that order.
        assertEquals(List.of("SMS from 55509999", "See you at noon"), shadowOf(fragment.tts).getSpokenTextList());
    }
}
