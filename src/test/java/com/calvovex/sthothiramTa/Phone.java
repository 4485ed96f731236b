package com.calvovex.sthothiramTa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What a user's fingers do on the phone: open the app, change tabs, follow what was started. */
public class Phone {

	/** The main screen, as the splash screen opens it. */
	public static MainActivity startMain() {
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
}
