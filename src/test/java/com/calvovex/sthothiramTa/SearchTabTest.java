/*
 * Drives the Search tab's four searches and the praise screen they open. phone mounts external
 * storage and gives each media source 2000 ms, counting prepared sources in players. number fills
 * the latest alert dialog's text field and confirms it. find walks a view tree depth first for the
 * first view of a class. results counts result rows by ids 1, 2 and so on. holding and citing
 * count matches in PoemMenuActivity's praise list, which searchTab fills by opening the tab, to
 * give the expected number of rows.
 */
package com.calvovex.sthothiramTa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

/** The Search tab: by number, by word, by Bible book, favourites; the praise screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {
	/**
	 * The message for no favourites, also checked by DeleteTabTest.
	 */
	static final String NONE = "தாங்கள் விருப்பம் என்று எந்த ஸ்தோத்திர பலியையும் தேர்வு செய்யவில்லை";

	int players; // media players made

	@Before
	public void phone() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			players++;
			return new MediaInfo(2000, 0);
		});
	}

	static Activity searchTab() {
		return Phone.tab(Phone.startMain(), "Search");
	}

	/**
	 * Types into the number dialog that Phone.job left open and confirms it. The clock then runs
	 * 50 ms so whatever the press posts can run.
	 */
	static void number(String typed) {
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) find(ask.getWindow().getDecorView(), EditText.class)).setText(typed);
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Phone.clock(50);
	}

	/**
	 * Returns null when no view of the type lies under view.
	 */
	static View find(View view, Class<?> type) {
		if (type.isInstance(view)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The result rows, one button a praise, ids 1, 2, ... */
	static int results(Activity screen) {
		int rows = 0;
		// Counting stops at the first missing id, so an empty result gives 0.
		while (screen.findViewById(rows + 1) != null) {
			rows++;
		}
		return rows;
	}

	@Test
	public void byNumberOpensThatPraiseWithItsControlsOrTellsTheRange() throws Exception {
		Activity tab = searchTab();
		// The number search opens a dialog, not a screen, so job returns null.
		assertNull(Phone.job(tab, "எண் மூலம் தேட"));
		// 1001 is past the thousand praises, so nothing starts and the dialog names the range
		// 1-1000.
		number("1001");
		assertNull(Phone.started());
		assertTrue(Phone.says(Phone.dialog(), "1-1000"));

		assertNull(Phone.job(tab, "எண் மூலம் தேட"));
		number("437");
		Activity praise = Phone.follow();
		assertTrue(praise instanceof RecordVoiceActivity);
		assertTrue(Phone.text(praise, R.id.txtStoryDetails).startsWith("437. "));
		// 437 lies in the chapter 401-450.
		assertTrue(Phone.text(praise, R.id.booktitle).contains("(437 of 450)"));
		Phone.press(praise, R.id.fav);
		assertEquals(R.drawable.zfav, Phone.picture(praise, R.id.fav));
		assertEquals(1, MainActivity.getData(437, MainActivity.PRAISES_TABLE_NAME));

		Phone.press(praise, R.id.xrecord_btn);
		assertEquals("Recording...", Phone.text(praise, R.id.xrecordingLength));
		// 437 is index 36 of 401-450, so this is the take the praise screen looks for.
		new File(Environment.getExternalStorageDirectory(), "Tamil_1000Praises/tp_401to450_36.3gp").createNewFile();
		Phone.press(praise, R.id.xplay_btn);
		assertEquals("Recording Length: 2 seconds", Phone.text(praise, R.id.xrecordingLength));
		Phone.press(praise, R.id.xplay_btn);
		assertTrue(Phone.shown(praise, R.id.xplay_stop));
		Phone.press(praise, R.id.xplay_stop);
		assertTrue(Phone.shown(praise, R.id.xplay_btn));

		// Play, stop after 1000 ms, then play again. 1300 ms later the first 2000 ms play would be
		// over, yet stop still shows, so its end does not end the second play.
		Phone.press(praise, R.id.xplay_btn);
		Thread.sleep(1000);
		Phone.press(praise, R.id.xplay_stop);
		Phone.press(praise, R.id.xplay_btn); // again, before the first play's length is over
		Thread.sleep(1300);
		Phone.idle();
		assertTrue(Phone.shown(praise, R.id.xplay_stop)); // still playing

		// After the screen is destroyed, no leftover timer prepares another media source.
		int made = players;
		new Instrumentation().callActivityOnDestroy(praise); // leaving the screen
		Thread.sleep(2300);
		Phone.idle();
		assertEquals(made, players); // nothing is rebuilt for a screen that has gone
	}

	@Test
	public void byWordTypesOnItsKeyboardAndListsEveryPraiseHoldingTheWord() {
		Activity keyboard = Phone.job(searchTab(), "சொல் மூலம் தேட");
		assertTrue(keyboard instanceof PraiseSearchActivity);
		for (int key : new int[] {R.id.zR2C8, R.id.zR4C4, R.id.zR3C10, R.id.zR4C4}) { // ர ா ஜ ா
			keyboard.findViewById(key).performClick();
		}
		assertEquals(TscFontConverter.unicode2tsc("ராஜா"), Phone.text(keyboard, R.id.zedtSearach));
		keyboard.findViewById(R.id.zbtnSearach).performClick();
		Activity found = Phone.follow();
		int kings = holding("ராஜா");
		assertTrue(kings > 100); // the praises to the King, and those citing the Kings
		assertEquals(kings, results(found));
		// Row 1 is the first praise holding the word, number 6.
		found.findViewById(1).performClick();
		assertTrue(Phone.text(Phone.follow(), R.id.txtStoryDetails).startsWith("6. "));

		keyboard.findViewById(R.id.zR2C1).performClick(); // ஔ
		keyboard.findViewById(R.id.zbtnSearach).performClick();
		assertNull(Phone.started());
		// A word that no praise holds starts nothing and raises a message dialog.
		assertTrue(Phone.says(Phone.dialog(), "தாங்கள் குறித்த வார்த்தையில்"));
		keyboard.findViewById(R.id.zR5C4).performClick(); // backspace
		assertEquals(TscFontConverter.unicode2tsc("ராஜா"), Phone.text(keyboard, R.id.zedtSearach));
		keyboard.findViewById(R.id.zR6C2).performClick(); // a space
		keyboard.findViewById(R.id.zR4C4).performClick(); // ா, with no letter to join
		assertEquals(TscFontConverter.unicode2tsc("ராஜா "), Phone.text(keyboard, R.id.zedtSearach));

		// This key opens the help screen.
		keyboard.findViewById(R.id.zR6C1).performClick();
		assertEquals(HelpActivity.class.getName(), Phone.started());
	}

	/** How many of the thousand praises hold the text. */
	static int holding(String part) {
		int found = 0;
		for (Object praise : PoemMenuActivity.m_praiseList) {
			found += ((String) praise).contains(part) ? 1 : 0;
		}
		return found;
	}

	/**
	 * Spaces on both sides keep a book name from matching as part of a longer word.
	 */
	static int citing(String book) {
		return holding(" " + book + " ");
	}

	@Test
	public void byBibleBookListsThePraisesCitingItOrTellsThereAreNone() {
		Activity testaments = Phone.job(searchTab(), "வேதப் புத்தகம் மூலம் தேட");
		assertTrue(testaments instanceof PraiseMenuActivity);

		Phone.tap(testaments, "பழைய ஏற்பாடு");
		Activity old = Phone.follow();
		assertTrue(old instanceof BibleBookActivity);
		Phone.tap(old, "ஆதியாகமம்");
		Activity found = Phone.follow();
		// At least one praise cites this book. Each citing praise is a row whose text holds the
		// name in the app's font encoding.
		assertTrue(citing("ஆதியாகமம்") > 0);
		assertEquals(citing("ஆதியாகமம்"), results(found));
		assertTrue(Phone.text(found, 1), Phone.text(found, 1).contains(TscFontConverter.unicode2tsc("ஆதியாகமம்")));
		// The book list stays usable; a book no praise cites starts nothing and shows a message.
		Phone.tap(old, "ஒபதியா");
		assertNull(Phone.started());
		assertTrue(Phone.says(Phone.dialog(), "இந்த புத்தகத்தில் ஸ்தோத்திர பலி எதுவும் குறிப்பிடவில்லை"));

		Phone.tap(testaments, "புதிய ஏற்பாடு");
		Activity next = Phone.follow();
		assertTrue(next instanceof BibleBookListActivity);
		Phone.tap(next, "1யோவான்");
		assertEquals(citing("1யோவான்"), results(Phone.follow()));
		Phone.tap(next, "பிலேமோன்");
		assertNull(Phone.started());
		assertTrue(Phone.says(Phone.dialog(), "இந்த புத்தகத்தில் ஸ்தோத்திர பலி எதுவும் குறிப்பிடவில்லை"));
	}

	@Test
	public void favouritesListInOrderAndOpenTheTappedPraiseOrTellThereAreNone() {
		Activity tab = searchTab();
		assertNull(Phone.job(tab, "விருப்பங்களைத் தேட"));
		assertTrue(Phone.says(Phone.dialog(), NONE));

		// 900 is inserted first, yet the list shows 3 before 900.
		MainActivity.insertData(900, 1, MainActivity.PRAISES_TABLE_NAME);
		MainActivity.insertData(3, 1, MainActivity.PRAISES_TABLE_NAME);
		Activity found = Phone.job(tab, "விருப்பங்களைத் தேட");
		assertEquals(2, results(found));
		assertTrue(Phone.text(found, 1).startsWith("3. "));
		assertTrue(Phone.text(found, 2).startsWith("900. "));
		found.findViewById(2).performClick();
		Activity praise = Phone.follow();
		assertTrue(Phone.text(praise, R.id.txtStoryDetails).startsWith("900. "));
		// Opened from favourites, the title shows 900 of 900, where the number search showed 437
		// against its chapter's end, 450.
		assertTrue(Phone.text(praise, R.id.booktitle).contains("(900 of 900)"));
	}
}
