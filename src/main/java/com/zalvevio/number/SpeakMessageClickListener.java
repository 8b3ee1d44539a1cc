/*
 * Previews the announcement. It speaks the before-message, a fixed sample name and the
 * after-message, joined by single spaces. QUEUE_ADD appends this after any speech already queued
 * instead of cutting it off.
 */
package com.zalvevio.number;

import android.speech.tts.TextToSpeech;
import android.view.View;

class SpeakMessageClickListener implements View.OnClickListener {

    final CallerNameTalker.PlaceholderFragment fragment;

    SpeakMessageClickListener(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {

        String text = fragment.getBeforeMessage() + " " + "Jordan Avery" + " " + fragment.getAfterMessage();
        fragment.tts.speak(text, TextToSpeech.QUEUE_ADD, null);
    }

}
