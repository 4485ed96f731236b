/*
 * Runs the app's start in Robolectric. It finds the one launcher activity through the package
 * manager, starts it and checks its flash text, then waits for it to start MainActivity and
 * finish. It builds MainActivity from that intent and checks the heading, the four tabs with
 * "Search" current, and the first-run dialog, then leaves through the exit dialog. Expected
 * strings pass through TscFontConverter.unicode2tsc before comparing.
 */
package com.calvovex.sthothiramTa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start: the launcher's flash screen, then the tabs, then leaving through the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsFlashThenMainTabsAndExits() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
		// Exactly one match is required, so taking index 0 below is unambiguous.
		assertEquals(1, found.size());
		Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name)
				.asSubclass(Activity.class);

		Activity splash = Robolectric.buildActivity(launcher).setup().get();
		TextView flash = (TextView) splash.findViewById(R.id.txtStoryDetails);
		assertTrue(flash.getText().toString().contains(TscFontConverter.unicode2tsc("கர்த்தரைத் துதியுங்கள்")));

		// The splash timer is a java.util.Timer: wait the real seven seconds for it.
		Intent next = null;
		// Polls every 100 ms for at most 12 s, stopping once an intent appears; if none comes,
		// next stays null and the assertion below throws NullPointerException.
		for (int waited = 0; next == null && waited < 12000; waited += 100) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Built from the captured intent, so MainActivity gets whatever extras the splash put on
		// it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		Button title = (Button) ((LinearLayout) main.findViewById(R.id.myheading)).getChildAt(0);
		// The two halves are converted separately and joined, matching the heading's text.
		assertEquals(TscFontConverter.unicode2tsc("ஸ்தோத்திர பலிகள்") + TscFontConverter.unicode2tsc(" ஆயிரம்"),
				title.getText().toString());
		assertEquals(4, main.tabHost.getTabWidget().getTabCount());
		assertEquals("Search", main.tabHost.getCurrentTabTag());
		assertTrue(main.getCurrentActivity() instanceof PoemMenuActivity);
		// the first-run hint
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// Back only opens the exit dialog; the activity finishes after the exitYes click.
		main.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		exit.findViewById(R.id.exitYes).performClick();
		assertTrue(main.isFinishing());
	}
}
