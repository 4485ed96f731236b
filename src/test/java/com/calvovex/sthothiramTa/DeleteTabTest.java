/*
 * Drives the Delete tab through Phone. Each test starts the main screen, taps a Tamil label,
 * answers the dialog it raises, then checks the database or the recordings folder. Favourites are
 * rows of PRAISES_TABLE_NAME written with insertData. Hint flags are values in MAIN_TABLE, so the
 * tests set or read them to steer which dialogs appear.
 */
package com.calvovex.sthothiramTa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Delete tab: clear the favourites, delete the recordings. */
@RunWith(RobolectricTestRunner.class)
public class DeleteTabTest {

	@Test
	public void clearFavouritesAfterConfirmingOrTellThereAreNone() throws Exception {
		// Phone.tab returns the tab's own activity, so later taps search only its window; dialogs
		// are reached through Phone.dialog, the latest one shown.
		Activity tab = Phone.tab(Phone.startMain(), "Delete");
		Phone.tap(tab, "விருப்பங்களை நீக்கு");
		// The first tap raises the tab's hint. Answering it with yes, when no favourite is stored,
		// ends on the same none message the Search tab uses.
		Phone.tap(Phone.dialog(), "ஆம்");
		assertTrue(Phone.says(Phone.dialog(), SearchTabTest.NONE));

		// Praises 12 and 640 are marked as favourites with value 1.
		MainActivity.insertData(12, 1, MainActivity.PRAISES_TABLE_NAME);
		MainActivity.insertData(640, 1, MainActivity.PRAISES_TABLE_NAME);
		Phone.tap(tab, "விருப்பங்களை நீக்கு");
		Phone.tap(Phone.dialog(), "வேண்டாம்"); // the hint: don't show it again
		assertTrue(Phone.says(Phone.dialog(), "தங்களுக்கு விருப்பமா?"));
		Phone.tap(Phone.dialog(), "ஆம்");
		// The rows are gone as soon as yes is tapped, before the progress dialog finishes.
		assertEquals(0, MainActivity.getFavList().size());
		// the progress runs on a thread of its own and holds 100% for two seconds
		Phone.until(() -> Phone.says(Phone.dialog(), "விருப்பமில்லாதவைகளாக மாறி விட்டது"));
		// Answering the hint with its other button turned this flag to zero, so the hint is not
		// shown again.
		assertEquals(0, MainActivity.getData(MainActivity.deletev_MSG, MainActivity.MAIN_TABLE));
	}

	@Test
	public void deleteRecordingsAfterConfirmingOrTellThereAreNone() throws Exception {
		Activity tab = Phone.tab(Phone.startMain(), "Delete");
		// With this flag at zero the hint is skipped, so the tap goes straight to checking the
		// folder.
		MainActivity.updateData(MainActivity.deleter_MSG, 0, MainActivity.MAIN_TABLE);
		String nothing = "பதிவு செய்யப்பட்ட ஒலி எதுவும் இல்லை";
		Phone.tap(tab, "பதிவுகளை நீக்கு");
		assertTrue(Phone.says(Phone.dialog(), nothing)); // no folder
		File folder = new File(Environment.getExternalStorageDirectory(), "Tamil_1000Praises");
		folder.mkdirs();
		Phone.tap(Phone.dialog(), "சரி");
		Phone.tap(tab, "பதிவுகளை நீக்கு");
		assertTrue(Phone.says(Phone.dialog(), nothing)); // an empty folder

		// Takes named for the first and last chapters; after confirming, both are deleted and the
		// folder is left empty.
		new File(folder, "tp_1to50_0.3gp").createNewFile();
		new File(folder, "tp_951to1000_49.3gp").createNewFile();
		Phone.tap(tab, "பதிவுகளை நீக்கு");
		assertTrue(Phone.says(Phone.dialog(), "தங்களுக்கு விருப்பமா?"));
		Phone.tap(Phone.dialog(), "ஆம்");
		Phone.until(() -> Phone.says(Phone.dialog(), "அழிந்து விட்டது"));
		assertEquals(0, folder.list().length);

		File kept = new File(folder, "old/tp_1to50_0.3gp"); // a folder that cannot go while it holds a file
		kept.getParentFile().mkdirs();
		kept.createNewFile();
		Phone.tap(Phone.dialog(), "சரி");
		Phone.tap(tab, "பதிவுகளை நீக்கு");
		Phone.tap(Phone.dialog(), "ஆம்");
		Phone.until(() -> Phone.says(Phone.dialog(), "அழிந்து விட்டது"));
		// The done message still shows though the subfolder and its file remain, so deletion does
		// not descend into subfolders.
		assertTrue(kept.exists());
	}
}
