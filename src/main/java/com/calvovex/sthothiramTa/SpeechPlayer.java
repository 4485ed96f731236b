/*
 * Contract for speech players driven by TextToSpeech and notified when an utterance completes.
 */
package com.calvovex.sthothiramTa;

import android.speech.tts.TextToSpeech;

public interface SpeechPlayer extends TextToSpeech.OnUtteranceCompletedListener {

	public void prepare(TextToSpeech textToSpeech);

	public void play(TextToSpeech tts);

	public void stop();
}
