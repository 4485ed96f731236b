/*
 * Plays a sound from the app's raw resources, looked up by name, as one item of a SpeechPlayer
 * sequence. When the sound ends or can't be loaded, play calls the listener's onNextSpeechText so
 * the next item can start; stop releases a player still running.
 */
package com.calvovex.sthothiramTa;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.speech.tts.TextToSpeech;

public class RawResourceSpeech implements SpeechPlayer{
	
	private MediaPlayer mPlayer;
	private SpeechTextListener listener;
	private String fileIdentifier;
	private Context mContext;

	/**
	 * Plays a recorded audio file
	 * @param fileIdentifier
	 */
	public RawResourceSpeech(String fileIdentifier, Context context, SpeechTextListener aListener)
		{
		listener = aListener;
		this.fileIdentifier = fileIdentifier;
		mContext = context;
	}
	
	private int getResId()
		{
		
		Resources resource = mContext.getResources();
		// getIdentifier returns 0 when no raw resource has that name.
		int myid = resource.getIdentifier(fileIdentifier, "raw", 
				this.getClass().getPackage().getName());
		return myid;
	}

	@Override
	public void onUtteranceCompleted(String utteranceId)
		{
		
	}

	@Override
	public void play(TextToSpeech tts)
		{
		mPlayer = MediaPlayer.create(mContext, getResId());
		// With no such sound, go straight on to the next item, as at the end of one.
		if(mPlayer == null)
			{
			listener.onNextSpeechText();
			return;
		}
		mPlayer.start();
		mPlayer.setOnCompletionListener(new OnCompletionListener()
			{
	
			@Override
			public void onCompletion(MediaPlayer mp)
				{
					// Frees the player before asking the listener for the next item.
					if(mPlayer != null)
					{
					mPlayer.release();
					mPlayer = null;
				}
					listener.onNextSpeechText();
				}
		});

	}

	@Override
	public void prepare(TextToSpeech tts)
		{
		// Registers the sound as an earcon under its own name so the engine can play it.
		tts.addEarcon(fileIdentifier, this.getClass().getPackage().getName(), getResId());
	}

	@Override
	public void stop()
		{
		if(mPlayer != null)
			{
			mPlayer.reset();
			mPlayer.release();		
			mPlayer = null;
		}
	}
}
