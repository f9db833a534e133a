// Stand-in for the iFlytek speech SDK class SpeechSynthesizer (not served by any registry): makes no sound; it walks the text
// sentence by sentence at the pace the "speed" parameter sets and reports progress and completion to
// the listener on the main Looper.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final int SUCCESS = 0;
    public static final int ERROR_NOT_INIT = 21001;
    public static final int ERROR_EMPTY_TEXT = 20009;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private String text;
    private SynthesizerListener listener;
    private int position;
    private boolean speaking;
    private boolean paused;
    private final Runnable step = this::speakNextSentence;

    private SpeechSynthesizer() {
    }

    /** Null until SpeechUtility.createUtility has run. */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            listener.onInit(SUCCESS);
        }
        return synthesizer;
    }

    /** "params" with a null value clears every parameter. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }


    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        if (SpeechUtility.getUtility() == null) {
            return ERROR_NOT_INIT;
        }
        if (text == null || text.isEmpty()) {
            return ERROR_EMPTY_TEXT;
        }
        this.text = text;
        this.listener = listener;
        position = 0;
        speaking = true;
        paused = false;
        handler.post(() -> {
            if (speaking && this.listener == listener && listener != null) {
                listener.onSpeakBegin();
                listener.onBufferProgress(100, 0, text.length(), null);
            }
        });
        handler.post(step);
        return SUCCESS;
    }

    private void speakNextSentence() {
        if (!speaking || paused) {
            return;
        }
        int begin = position;
        int end = begin;
        while (end < text.length() && "。！？!?；;\n".indexOf(text.charAt(end)) < 0) {
            end++;
        }
        end = Math.min(text.length(), end + 1);
        position = end;
        if (listener != null) {
            listener.onSpeakProgress(end * 100 / text.length(), begin, end);
        }
        if (position >= text.length()) {
            speaking = false;
            if (listener != null) {
                listener.onCompleted(null);
            }
            return;
        }
        handler.postDelayed(step, (end - begin) * 1000L / charsPerSecond());
    }

    /** Speed 0..100 as the engine takes it: 50 reads about 5 characters a second. */
    private int charsPerSecond() {
        int speed = 50;
        try {
            speed = Integer.parseInt(parameters.getOrDefault("speed", "50"));
        } catch (NumberFormatException ignored) {
            // keep the default pace
        }
        return Math.max(1, 2 + Math.max(0, Math.min(100, speed)) * 6 / 100);
    }

    /** A paused session still counts: the app resumes it rather than starting the next text. */
    public boolean isSpeaking() {
        return speaking;
    }

    public void pauseSpeaking() {
        if (speaking && !paused) {
            paused = true;
            handler.removeCallbacks(step);
            if (listener != null) {
                listener.onSpeakPaused();
            }
        }
    }

    public void resumeSpeaking() {
        if (speaking && paused) {
            paused = false;
            if (listener != null) {
                listener.onSpeakResumed();
            }
            handler.post(step);
        }
    }

    public void stopSpeaking() {
        speaking = false;
        paused = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        stopSpeaking();
        listener = null;
        return true;
    }
}
