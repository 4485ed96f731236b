/*
 * Wraps a MediaPlayer built either from a raw resource or from a file path, which is prepared at
 * once so its duration can be stored. Starting a non-looping sound starts a thread that waits out
 * its length plus 100 ms and keeps waiting while it plays or is paused. That thread then stops and
 * releases the player. Every public method is synchronized and checks for a null player, so calls
 * made after a release or stop do nothing.
 */
package com.calvovex.sthothiramTa;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class SoundPlayer {
	MediaPlayer media;
	private Boolean loop = false;
	private boolean paused = false;
	public int duration = 0;
	private Context context;

	/**
	 * MediaPlayer.create returns an already prepared player, and this constructor leaves the
	 * duration field at 0.
	 */
	public SoundPlayer(Context context, int soundID, boolean loop) {

		this.context = context;
		this.loop = loop;
		media = MediaPlayer.create(context, soundID);
		
	}

	public SoundPlayer(String soundFilePath, boolean loop) {
		this.loop = loop;
		media = new MediaPlayer();

		if (media == null) { Log.e("testing", "Media is null, path =" + soundFilePath); }
		try {
			media.setDataSource(soundFilePath);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			// prepare blocks until the file is ready. Its failures are only printed.
			media.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (media != null) {
			duration = media.getDuration();
		}

	}

	public synchronized int getDuration() {

		int duration=0;
		if(media!=null){
			duration=media.getDuration();
		}
		return duration;
	}

	public synchronized void pause() {

		if(media!=null){
			media.pause();
			paused = true;
		}
	}

	/*
	 * Releases the resources held by the MediaPlayer.
	 */

	public synchronized void release() {

		if(media!=null){
			media.release();
			media=null;
		}
	}

	public synchronized void replay() {

		if(media!=null){
			media.start();
			paused = false;
		}


	}

	public synchronized void setVolume(float volume) {

		if(media!=null){
			media.setVolume(volume, volume);
		}
	}

	public synchronized void start() {

		if(media!=null){
			media.setLooping(loop);
			media.start();
			final int releaseDelay = media.getDuration()+100; // playback length plus a margin, in ms

			if(!loop){
				// releases the player once playback has had time to finish
				final Thread releaseThread = new Thread() {
					@Override
					public void run() {
						try {
							if (releaseDelay > 0) {
								sleep(releaseDelay);
							}
							// A sound paused, or replayed after a pause, keeps its player until it has played out.
							while (playing()) {
								sleep(100);
							}
							// Locks the instance so the release does not race with stop or release
							// called from another thread.
							synchronized (SoundPlayer.this) {
								if(media!=null){
									media.stop();
									media.release();
									media=null;
								}
							}
						} 
						catch(InterruptedException e){
							// An interrupt or other failure releases the player at once, without
							// waiting for playback to end.
							if(media!=null){
								media.stop();
								media.release();
								media=null;
							}

						}
						catch(Exception e){
							if(media!=null){
								media.stop();
								media.release();
								media=null;
							}

						}

					}
				};

				releaseThread.start(); 

			}
		}


	}

	private synchronized boolean playing() {
		// A paused sound counts as playing, so the release thread does not free it.
		return media != null && (paused || media.isPlaying());
	}

	/**
	 * Also releases the player, so this instance cannot be started again.
	 */
	public synchronized void stop() {

		if(media!=null){
			media.stop();
			media.release();
			media=null;
		}
	}
}
