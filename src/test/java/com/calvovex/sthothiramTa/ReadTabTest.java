/*
 * Drives the Read tab's three readers: by chapter, continue and favourites. Once Phone.ttsReady
 * reports the speech engine ready, a reader advances by itself. Each praise fades in, plays a
 * sound and fades out, so the tests move the clock with Phone.clock or wait with Phone.until.
 * speaker makes every sound last 300 ms and logs each source in played, so the last entry shows
 * what a praise used. The place read is saved at key 0 of MAIN_TABLE when the reader is left.
 */
package com.calvovex.sthothiramTa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.speech.tts.TextToSpeech;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

/** The Read tab: by chapter, continue, favourites. */
@RunWith(RobolectricTestRunner.class)
public class ReadTabTest {
	/**
	 * The app's raw sound, which plays for a praise with no take of its own.
	 */
	static final DataSource ZTEMP = DataSource.toDataSource(
			"android.resource://com.calvovex.sthothiramTa/" + R.raw.ztemp);
	/**
	 * Filled by the media provider in the order sources are prepared; JUnit makes a new list for
	 * each test.
	 */
	final List<DataSource> played = new ArrayList<DataSource>();

	@Before
	public void speaker() {
		// every sound lasts 300 ms
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new MediaInfo(300, 0);
		});
	}

	@Test
	public void readByChapterShowsEachPraiseInTurnAndBackSavesThePlace() throws Exception {
		MainActivity main = Phone.startMain();
		Activity home = Phone.tab(main, "Read");
		Activity chapters = Phone.job(home, "அதிகாரம் வாரியாக வாசிக்க");
		assertTrue(chapters instanceof BookMenuActivity);
		Phone.tap(chapters, "51-100");
		Activity reader = Phone.follow();
		assertTrue(reader instanceof AutoReadActivity);
		// The praise number is shown against the chapter's last, so 51-100 opens at 51 of 100.
		assertTrue(Phone.text(reader, R.id.booktitle), Phone.text(reader, R.id.booktitle).contains("(51 of 100)"));

		// Take names hold the chapter range and the praise's index in it, counting from 0. So
		// index 1 of 51-100 is praise 52.
		File recording = Phone.recorded("tp_51to100_1.3gp");
		Phone.ttsReady();
		assertTrue(Phone.text(reader, R.id.txtStoryDetails).startsWith("51. "));
		TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
		Phone.screenOffAndOn(reader); // the same engine goes on: no second start skips a praise
		assertSame(engine, ShadowTextToSpeech.getLastTextToSpeechInstance());
		Phone.clock(1100); // fade-in, then the sound
		// Praise 51 has no take, so the raw sound plays.
		assertEquals(ZTEMP, played.get(played.size() - 1));
		Phone.until(() -> Phone.text(reader, R.id.txtStoryDetails).startsWith("52. ")); // fade-out, next praise
		assertTrue(Phone.text(reader, R.id.booktitle).contains("(52 of 100)"));
		Phone.clock(1100); // the second praise was recorded: its recording plays
		assertEquals(DataSource.toDataSource(recording.getPath()), played.get(played.size() - 1));
		Phone.until(() -> Phone.text(reader, R.id.txtStoryDetails).startsWith("53. "));

		reader.onBackPressed();
		assertTrue(reader.isFinishing());
		// Back saves the praise on screen, 53, at key 0 of MAIN_TABLE.
		assertEquals(53, MainActivity.getData(0, MainActivity.MAIN_TABLE));
	}

	@Test
	public void readerOpenedWithoutAChapterShowsTheFirst() {
		Phone.startMain();
		// Built without the chapter list's intent, the reader falls back to the first chapter.
		Activity reader = Robolectric.buildActivity(AutoReadActivity.class).setup().get();
		assertTrue(Phone.text(reader, R.id.booktitle).contains("(1 of 50)"));
	}

	@Test
	public void continueReadingOpensTheSavedPraiseAndTheHintCanBeSilenced() {
		MainActivity main = Phone.startMain();
		// Key 0 of MAIN_TABLE holds the Read tab's saved place, here praise 137.
		MainActivity.insertData(0, 137, MainActivity.MAIN_TABLE);
		Activity home = Phone.tab(main, "Read");
		Phone.tap(home, "தொடர்ந்து வாசிக்க");
		Phone.tap(Phone.dialog(), "வேண்டாம்"); // don't show again, but read
		assertEquals(0, MainActivity.getData(MainActivity.readc_MSG, MainActivity.MAIN_TABLE));
		Activity reader = Phone.follow();
		assertTrue(reader instanceof StoryReadActivity);
		Phone.ttsReady();
		assertTrue(Phone.text(reader, R.id.txtStoryDetails).startsWith("137. "));
		// Chapters are fifty praises each, so 137 lies in 101-150 and shows as 137 of 150.
		assertTrue(Phone.text(reader, R.id.booktitle).contains("(137 of 150)"));
		TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
		Phone.screenOffAndOn(reader);
		assertSame(engine, ShadowTextToSpeech.getLastTextToSpeechInstance());

		int dialogs = ShadowDialog.getShownDialogs().size();
		Phone.tap(home, "தொடர்ந்து வாசிக்க"); // no hint any more
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		// Phone.started only peeks at the intent, so the reader is asked for but not built.
		assertEquals(StoryReadActivity.class.getName(), Phone.started());
	}

	@Test
	public void continueReadingWithNothingSavedStartsAtTheFirstPraise() {
		MainActivity main = Phone.startMain();
		// With the hint flag off and nothing saved at key 0, continue starts at praise 1 and
		// stores 1 there.
		MainActivity.updateData(MainActivity.readc_MSG, 0, MainActivity.MAIN_TABLE);
		Phone.tap(Phone.tab(main, "Read"), "தொடர்ந்து வாசிக்க");
		Activity reader = Phone.follow();
		Phone.ttsReady();
		assertTrue(Phone.text(reader, R.id.txtStoryDetails).startsWith("1. "));
		assertEquals(1, MainActivity.getData(0, MainActivity.MAIN_TABLE));
	}

	@Test
	public void readFavouritesInOrderOrTellThereAreNone() throws Exception {
		MainActivity main = Phone.startMain();
		Activity home = Phone.tab(main, "Read");
		// job returns null because no reader was started; a message dialog takes its place.
		assertEquals(null, Phone.job(home, "விருப்பங்களை வாசிக்க"));
		assertTrue(Phone.dialog().isShowing()); // no favourites
		Phone.tap(Phone.dialog(), "சரி");

		// 512 and 7 are favourites and 9 is stored with 0, not a favourite. So the reader shows 7
		// and then 512 and skips 9.
		MainActivity.insertData(512, 1, MainActivity.PRAISES_TABLE_NAME);
		MainActivity.insertData(7, 1, MainActivity.PRAISES_TABLE_NAME);
		MainActivity.insertData(9, 0, MainActivity.PRAISES_TABLE_NAME);
		// Key 1 belongs to the Record tab, and reading favourites must leave its 30 untouched.
		MainActivity.insertData(1, 30, MainActivity.MAIN_TABLE); // a place on the Record tab
		Activity reader = Phone.job(home, "விருப்பங்களை வாசிக்க");
		assertTrue(reader instanceof StoryReaderActivity);
		assertTrue(Phone.text(reader, R.id.txtStoryDetails).startsWith("7. "));
		assertTrue(Phone.text(reader, R.id.booktitle).contains("(7 of 50)"));
		TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
		Phone.screenOffAndOn(reader);
		assertSame(engine, ShadowTextToSpeech.getLastTextToSpeechInstance());
		Phone.clock(1100); // the fade-in ends before the engine is ready
		Phone.ttsReady();
		Phone.until(() -> Phone.text(reader, R.id.txtStoryDetails).startsWith("512. "));
		reader.onBackPressed();
		// Leaving saves 512, the favourite on screen, at the Read tab's key, while key 1 keeps 30.
		assertEquals(512, MainActivity.getData(0, MainActivity.MAIN_TABLE));
		assertEquals(30, MainActivity.getData(1, MainActivity.MAIN_TABLE));
	}
}
