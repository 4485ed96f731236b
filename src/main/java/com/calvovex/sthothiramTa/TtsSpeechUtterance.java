/*
 * Speaks one text through an Android TextToSpeech engine and, once the engine reports the
 * utterance complete, tells the listener to move on to the next text; prepare and stop do nothing.
 */
package com.calvovex.sthothiramTa;

import android.speech.tts.TextToSpeech;

import java.util.HashMap;

public class TtsSpeechUtterance implements SpeechPlayer {
    private SpeechTextListener listener;
    private String speechText;
    private HashMap myHashMap;

    public TtsSpeechUtterance(String speechText, SpeechTextListener listener) {
        this.listener = listener;
        this.speechText = speechText;
        this.myHashMap = new HashMap();
        // Without an utterance ID in the params, the engine reports no completion, so playback
        // would never advance; the text itself serves as the ID.
        myHashMap.put("utteranceId", this.speechText);
    }

    @Override
    public void stop() {
        // nothing to do
    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {
        listener.onNextSpeechText();
    }

    @Override
    public void prepare(TextToSpeech ttsEngine) {
        // nothing to do
    }

    @Override
    public void play(TextToSpeech ttsEngine) {
        ttsEngine.setOnUtteranceCompletedListener(this);
        ttsEngine.speak(speechText, TextToSpeech.QUEUE_FLUSH, myHashMap);
    }
}
