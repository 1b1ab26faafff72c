/*
 * Creates the text-to-speech engine on the first prompt, and again whenever the application object
 * changes. Prompts are queued until the engine reports it is ready. play and onInit share the
 * queue and flags under the instance's lock.
 */
package com.didi.sdk.business.api;

import android.speech.tts.TextToSpeech;

import com.peltelin.driver.app.AppHolder;

import java.util.ArrayList;
import java.util.List;

/** Speaks prompts to the driver through the platform's text-to-speech. */
public final class VoiceService {
    private static final VoiceService INSTANCE = new VoiceService();
    private final List<String> pending = new ArrayList<>();
    private TextToSpeech tts;
    /**
     * The application the engine was made with; a different one leads to a new engine.
     */
    private Object owner;
    private boolean ready;

    private VoiceService() {
    }

    public static VoiceService getInstance() {
        return INSTANCE;
    }

    /** Speaks the text after what is already queued; a higher priority (4 and up) speaks at once. */
    public synchronized void play(String text, int priority) {
        if (tts == null || owner != AppHolder.getApplication()) {
            owner = AppHolder.getApplication();
            ready = false;
            tts = new TextToSpeech(AppHolder.getApplication(), this::onInit);
        }
        if (!ready) {
            pending.add(text);
            return;
        }
        // The utterance id is the text's hash, so prompts with the same text share an id.
        tts.speak(text, priority >= 4 ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
    }

    private synchronized void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            // On failure the queued prompts are dropped, and the next play creates a new engine.
            tts = null;
            pending.clear();
            return;
        }
        ready = true;
        for (String text : pending) {
            // Prompts queued before the engine was ready are all appended in order, whatever their
            // priority.
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
        }
        pending.clear();
    }
}
