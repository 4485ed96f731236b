package com.calvovex.sthothiramTa;

/**
 * Implemented by whoever supplies the next piece of text to read aloud.
 */
public interface SpeechTextListener {
	/* Indicate that next text is ready to be read out */
	public void onNextSpeechText();
}
