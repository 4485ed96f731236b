package com.calvovex.sthothiramTa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** What a user's fingers do on the phone: open the app, change tabs, follow what was started. */
public class Phone {
	static final Duration FRAME = Duration.ofMillis(16);

	/** The main screen, as the splash screen opens it. Frames come only as the clock runs on. */
	public static MainActivity startMain() {
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(FRAME);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps a tab by its tag and returns the activity it shows. */
	public static Activity tab(MainActivity main, String tag) {
		main.tabHost.setCurrentTabByTag(tag);
		idle();
		return main.getCurrentActivity();
	}

	/** Starts the activity last asked for, as the system would, and returns it. */
	public static Activity follow() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The class of the activity last asked for, or null when none was. */
	public static String started() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	public static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the phone's clock run on, drawing frames and running what falls due. */
	public static void clock(long millis) {
		for (long run = 0; run < millis; run += FRAME.toMillis()) {
			shadowOf(Looper.getMainLooper()).idleFor(FRAME);
		}
	}

	/**
	 * Lets real time and the phone's clock run on together until the screen shows what is awaited:
	 * the app's own timers run on threads of their own.
	 */
	public static void until(BooleanSupplier shown) throws InterruptedException {
		for (int waited = 0; !shown.getAsBoolean(); waited += 10) {
			if (waited > 15000) {
				throw new AssertionError("not shown in time");
			}
			Thread.sleep(10);
			clock(FRAME.toMillis());
		}
	}

	/** The screen goes off and on again: the activity pauses and resumes. */
	public static void screenOffAndOn(Activity screen) {
		new Instrumentation().callActivityOnPause(screen);
		new Instrumentation().callActivityOnResume(screen);
		idle();
	}

	/** The speech engine last asked for reports that it is ready. */
	public static void ttsReady() {
		shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener()
				.onInit(TextToSpeech.SUCCESS);
		idle();
	}

	/** Taps the view whose text shows the given Tamil label in the app's font encoding. */
	public static void tap(View root, String label) {
		View found = find(root, TscFontConverter.unicode2tsc(label).trim());
		if (found == null) {
			throw new AssertionError("no " + label + " on screen");
		}
		found.performClick();
		idle();
	}

	/** Taps a label on a screen. */
	public static void tap(Activity screen, String label) {
		tap(screen.getWindow().getDecorView(), label);
	}

	/** Taps a label on a dialog. */
	public static void tap(Dialog dialog, String label) {
		tap(dialog.getWindow().getDecorView(), label);
	}

	/**
	 * Taps a tab's button, answers its hint with yes, and returns the screen it started, or null
	 * when it started none.
	 */
	public static Activity job(Activity tab, String button) {
		tap(tab, button);
		tap(dialog(), "ஆம்");
		return started() == null ? null : follow();
	}

	/** The text a view shows. */
	/** A recording as the microphone would have left it in the app's folder. */
	public static File recorded(String name) throws IOException {
		File take = new File(Environment.getExternalStorageDirectory(), "Tamil_1000Praises/" + name);
		take.getParentFile().mkdirs();
		take.createNewFile();
		return take;
	}

	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The drawable a view shows as its background. */
	public static int picture(Activity screen, int id) {
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	public static boolean shown(Activity screen, int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Presses a control by its id and lets a few frames pass. */
	public static void press(Activity screen, int id) {
		screen.findViewById(id).performClick();
		clock(50);
	}

	/** Whether the dialog is up and its text holds the Tamil message. */
	public static boolean says(Dialog dialog, String message) {
		return dialog.isShowing() && shows(dialog, message);
	}

	/** Whether the screen's text holds the Tamil message. */
	public static boolean shows(Activity screen, String message) {
		return shows(screen.getWindow().getDecorView(), message);
	}

	public static boolean shows(Dialog dialog, String message) {
		return shows(dialog.getWindow().getDecorView(), message);
	}

	private static boolean shows(View root, String message) {
		return words(root).contains(TscFontConverter.unicode2tsc(message));
	}

	private static String words(View view) {
		String words = view instanceof TextView ? ((TextView) view).getText().toString() : "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			words += words(((ViewGroup) view).getChildAt(i));
		}
		return words;
	}

	private static View find(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
