/*
 * Checks the options menu, the screens it opens, the exit confirmations and the first-run and tab
 * hints. menu fills an empty Menu through the activity's own onCreateOptionsMenu, and choose
 * passes an item of it to onOptionsItemSelected. This tests menu handling without opening a real
 * menu. Started screens are followed with Phone.follow, and outgoing intents are read from the
 * Robolectric application shadow.
 */
package com.calvovex.sthothiramTa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The options menu, the help and support screens, the exit dialogs and the hints. */
@RunWith(RobolectricTestRunner.class)
public class MenuAndExitTest {

	/**
	 * The PopupMenu only supplies an empty Menu instance for the activity to fill.
	 */
	static Menu menu(Activity screen) {
		Menu menu = new PopupMenu(screen, screen.getWindow().getDecorView()).getMenu();
		screen.onCreateOptionsMenu(menu);
		return menu;
	}

	/**
	 * A fresh menu is built on each call; an id missing from this screen's menu makes findItem
	 * return null.
	 */
	static void choose(Activity screen, int item) {
		screen.onOptionsItemSelected(menu(screen).findItem(item));
	}

	@Test
	public void fontSizesAreStoredAndTheReadersTakeThem() {
		MainActivity main = Phone.startMain();
		assertEquals(5, menu(main).size());
		Activity home = Phone.tab(main, "Read");
		// With this flag at zero the continue-reading hint is skipped, so each pass of the loop
		// opens the reader directly.
		MainActivity.updateData(MainActivity.readc_MSG, 0, MainActivity.MAIN_TABLE);
		// Pairs of menu item id and the sp size FONT_SIZE must then hold; for example, medium
		// stores 20.
		int[][] sizes = {{R.id.small, 16}, {R.id.medium, 20}, {R.id.large, 22}};
		for (int[] size : sizes) {
			choose(home, size[0]);
			assertEquals(size[1], MainActivity.getData(MainActivity.FONT_SIZE, MainActivity.MAIN_TABLE));
			Phone.tap(home, "தொடர்ந்து வாசிக்க");
			// A new reader is started on each pass, so its size shows that the stored value is
			// read when a reader opens.
			TextView praise = (TextView) Phone.follow().findViewById(R.id.txtStoryDetails);
			// getTextSize is in pixels, so the stored sp value is converted with the display
			// metrics. For example, 20 sp at density 1 is 20 px, compared within 0.01.
			assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size[1],
					home.getResources().getDisplayMetrics()), praise.getTextSize(), 0.01);
		}
	}

	@Test
	public void helpShowsEverySectionAndSupportRatesOrMails() {
		MainActivity main = Phone.startMain();
		choose(main, R.id.help);
		Activity guide = Phone.follow();
		assertTrue(guide instanceof ControlGuideActivity);
		int[] headings = {R.string.read, R.string.record, R.string.search, R.string.delete, R.string.previous,
				R.string.next, R.string.fav, R.string.unfav, R.string.play, R.string.pause, R.string.recordbtn,
				R.string.rerecord, R.string.stop, R.string.help, R.string.font, R.string.support};
		for (int heading : headings) { // each description's id follows its heading's
			assertTrue(Phone.shows(guide, main.getString(heading)));
			// The split keeps only the text before the first %1$s placeholder, so descriptions
			// with a format argument are matched on their fixed opening.
			assertTrue(Phone.shows(guide, main.getString(heading + 1).split("%1\\$s")[0]));
		}

		// The support item is chosen from the Search tab, so a tab activity handles the same menu.
		choose(Phone.tab(main, "Search"), R.id.support);
		Activity support = Phone.follow();
		assertTrue(support instanceof SupportActivity);
		support.findViewById(R.id.login).performClick();
		// Rating starts a view intent on the market address of this package.
		Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.calvovex.sthothiramTa", rate.getDataString());
		support.findViewById(R.id.maildeveloper).performClick();
		// Mailing wraps a SENDTO intent with an empty mailto address in a chooser, so the inner
		// intent is read from EXTRA_INTENT.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
	}

	@Test
	public void exitDialogsAskFirst() {
		// The splash screen is built on its own, outside startMain.
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		splash.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		// The no button closes the dialog and leaves the activity running; a second back press
		// raises a new dialog.
		exit.findViewById(R.id.exitNo).performClick();
		assertFalse(exit.isShowing());
		assertFalse(splash.isFinishing());
		splash.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.exitYes).performClick();
		assertTrue(splash.isFinishing());

		MainActivity main = Phone.startMain();
		Phone.tab(main, "Read").onBackPressed(); // a tab hands back to the main screen
		exit = ShadowDialog.getLatestDialog();
		exit.findViewById(R.id.exitNo).performClick();
		assertFalse(exit.isShowing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void hintsStopOnceToldNotToShowAgain() {
		MainActivity main = Phone.startMain();
		// On a first run the main screen shows its welcome dialog at once.
		Dialog firstRun = ShadowDialog.getLatestDialog();
		assertTrue(firstRun.isShowing());
		Phone.tap(firstRun, "வேண்டாம்");
		Phone.tab(main, "Record");
		Dialog hint = ShadowDialog.getLatestDialog();
		assertTrue(Phone.shows(hint, "பதிவு செய்யும் பகுதி"));
		Phone.tap(hint, "வேண்டாம்");

		// Counts the dialogs shown so far. From here on, only the Read tab's hint may add one.
		int shown = ShadowDialog.getShownDialogs().size();
		Phone.tab(main, "Read");
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size()); // the Read tab still hints
		Phone.tab(main, "Record");
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		// A second main screen shows no first-run dialog, because SHORT_MSG is now zero, and it
		// opens on the Search tab.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		assertEquals(0, MainActivity.getData(MainActivity.SHORT_MSG, MainActivity.MAIN_TABLE));
		assertTrue(again.tabHost.getCurrentTabTag().equals("Search"));
	}
}
