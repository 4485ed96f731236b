/*
 * Drives the Record tab's readers, which show one praise at a time with previous, next, favourite,
 * record and play controls. phone marks external storage mounted and makes each media source last
 * 3000 ms, so a take shows as three seconds long. The microphone writes nothing here, so each test
 * creates take files under Tamil_1000Praises itself. Each is named by chapter range and the
 * praise's index in it, counting from 0. openChapter goes from the main screen through the chapter
 * list into a ReadToMeActivity. The place reached is saved at key 1 of MAIN_TABLE on back.
 */
package com.calvovex.sthothiramTa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.speech.tts.TextToSpeech;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The Record tab: by chapter, continue, favourites. */
@RunWith(RobolectricTestRunner.class)
public class RecordTabTest {

	@Before
	public void phone() {
		// Takes are written under external storage, which is marked mounted before each test.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Every prepared source reports 3000 ms, read back as the 3 seconds in the recording
		// length.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(3000, 0));
	}

	/**
	 * Each call starts a fresh main screen, answers the chapter hint with yes through Phone.job,
	 * and taps a chapter label such as 1-50.
	 */
	static Activity openChapter(String chapter) {
		MainActivity main = Phone.startMain();
		Activity chapters = Phone.job(Phone.tab(main, "Record"), "அதிகாரம் வாரியாக பதிவு");
		assertTrue(chapters instanceof BookListActivity2);
		Phone.tap(chapters, chapter);
		Activity reader = Phone.follow();
		assertTrue(reader instanceof ReadToMeActivity);
		return reader;
	}

	@Test
	public void recordByChapterMovesMarksRecordsAndPlays() throws Exception {
		Activity reader = openChapter("1-50");
		assertTrue(Phone.text(reader, R.id.txtStoryDetails).startsWith("1. "));
		assertTrue(Phone.text(reader, R.id.booktitle).contains("(1 of 50)"));
		// The unmarked picture shows while the praise is not a favourite.
		assertEquals(R.drawable.zunfav, Phone.picture(reader, R.id.fav));

		Phone.press(reader, R.id.next);
		assertTrue(Phone.text(reader, R.id.txtStoryDetails).startsWith("2. "));
		assertTrue(Phone.text(reader, R.id.booktitle).contains("(2 of 50)"));
		Phone.press(reader, R.id.fav);
		assertEquals(R.drawable.zfav, Phone.picture(reader, R.id.fav));
		// Marking praise 2 stores 1 under its number in PRAISES_TABLE_NAME.
		assertEquals(1, MainActivity.getData(2, MainActivity.PRAISES_TABLE_NAME));

		assertEquals(R.drawable.xrecord_btn, Phone.picture(reader, R.id.xrecord_btn));
		// With no take for this praise yet, the play button is hidden.
		assertFalse(Phone.shown(reader, R.id.xplay_btn));
		// Starting a take turns the play button into a stop button, so xplay_btn also ends a
		// recording.
		Phone.press(reader, R.id.xrecord_btn);
		assertEquals("Recording...", Phone.text(reader, R.id.xrecordingLength));
		assertEquals(R.drawable.xrecord_stop, Phone.picture(reader, R.id.xplay_btn));
		// Praise 2 is index 1 of 1-50, and pressing record already made the folder.
		File take = new File(Environment.getExternalStorageDirectory(), "Tamil_1000Praises/tp_1to50_1.3gp");
		assertTrue(take.getParentFile().isDirectory());
		take.createNewFile(); // what the microphone wrote
		Phone.press(reader, R.id.xplay_btn);
		assertEquals("Recording Length: 3 seconds", Phone.text(reader, R.id.xrecordingLength));
		assertEquals(R.drawable.xre_record, Phone.picture(reader, R.id.xrecord_btn));
		assertEquals(R.drawable.xplay_btn, Phone.picture(reader, R.id.xplay_btn));

		// Playing swaps in a separate stop view, and stopping swaps back.
		Phone.press(reader, R.id.xplay_btn);
		assertTrue(Phone.shown(reader, R.id.xplay_stop));
		assertFalse(Phone.shown(reader, R.id.xplay_btn));
		Phone.press(reader, R.id.xplay_stop);
		assertTrue(Phone.shown(reader, R.id.xplay_btn));

		Phone.press(reader, R.id.xrecord_btn); // record it again
		assertEquals("Recording...", Phone.text(reader, R.id.xrecordingLength));
		take.createNewFile();
		Phone.press(reader, R.id.xplay_btn); // stopping the recording plays nothing
		showsItsRecording(reader);
		assertFalse(Phone.shown(reader, R.id.xplay_stop));

		Phone.press(reader, R.id.prev);
		assertTrue(Phone.text(reader, R.id.txtStoryDetails).startsWith("1. "));
		assertFalse(reader.findViewById(R.id.prev).isEnabled());
		// Back saves the praise on screen, 1, at the Record tab's key 1.
		reader.onBackPressed();
		assertEquals(1, MainActivity.getData(1, MainActivity.MAIN_TABLE));
	}

	@Test
	public void readerOpenedWithoutAChapterShowsTheFirst() {
		Phone.startMain();
		// Built without the chapter list's intent, the reader falls back to the first chapter.
		Activity reader = Robolectric.buildActivity(ReadToMeActivity.class).setup().get();
		assertTrue(Phone.text(reader, R.id.booktitle).contains("(1 of 50)"));
	}

	/**
	 * What a praise with a take shows: the 3-second length from the media provider, a visible play
	 * button and the re-record picture.
	 */
	static void showsItsRecording(Activity reader) {
		assertEquals("Recording Length: 3 seconds", Phone.text(reader, R.id.xrecordingLength));
		assertTrue(Phone.shown(reader, R.id.xplay_btn));
		assertEquals(R.drawable.xre_record, Phone.picture(reader, R.id.xrecord_btn));
	}

	@Test
	public void prevAndNextStopAtTheChapterEnds() throws Exception {
		// Takes for 1000 (index 49) and 951 (index 0) of the last chapter, so both ends show a
		// recording.
		Phone.recorded("tp_951to1000_49.3gp");
		Phone.recorded("tp_951to1000_0.3gp");
		Activity reader = openChapter("951-1000");
		// Previous at the first praise keeps 951 on screen.
		Phone.press(reader, R.id.prev);
		assertFalse(reader.findViewById(R.id.prev).isEnabled());
		assertTrue(Phone.text(reader, R.id.booktitle).contains("(951 of 1000)"));
		showsItsRecording(reader);
		// Forty-nine presses move from 951 to 1000.
		for (int n = 952; n <= 1000; n++) {
			Phone.press(reader, R.id.next);
		}
		assertTrue(Phone.text(reader, R.id.txtStoryDetails).startsWith("1000. "));
		// Next is still enabled at 1000; only a press past the end disables it, and 1000 stays on
		// screen.
		assertTrue(reader.findViewById(R.id.next).isEnabled());
		showsItsRecording(reader);
		Phone.press(reader, R.id.next);
		assertFalse(reader.findViewById(R.id.next).isEnabled());
		assertTrue(Phone.text(reader, R.id.booktitle).contains("(1000 of 1000)"));
		showsItsRecording(reader);
		reader.onBackPressed();
		assertEquals(1000, MainActivity.getData(1, MainActivity.MAIN_TABLE));
	}

	@Test
	public void continueOpensTheSavedPraiseOrTheFirst() throws Exception {
		MainActivity main = Phone.startMain();
		Activity tab = Phone.tab(main, "Record");
		// With nothing saved, continue opens praise 1 and stores 1 at key 1.
		Activity reader = Phone.job(tab, "தொடர்ந்து பதிவு");
		assertTrue(reader instanceof ContinueReadingActivity);
		assertTrue(Phone.text(reader, R.id.txtStoryDetails).startsWith("1. "));
		assertEquals(1, MainActivity.getData(1, MainActivity.MAIN_TABLE));
		TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
		Phone.screenOffAndOn(reader);
		// These readers shut down their speech engine on pause, unlike the Read tab's readers,
		// which keep theirs.
		assertTrue(shadowOf(engine).isShutdown());
		Phone.recorded("tp_1to50_0.3gp");
		Phone.press(reader, R.id.prev); // already at the chapter start
		assertTrue(Phone.text(reader, R.id.booktitle).contains("(1 of 50)"));
		// The take made after opening shows once the press refreshes the praise.
		showsItsRecording(reader);

		// Key 1 set to 137 opens chapter 101-150 at 137 of 150.
		MainActivity.updateData(1, 137, MainActivity.MAIN_TABLE);
		reader = Phone.job(tab, "தொடர்ந்து பதிவு");
		assertTrue(Phone.text(reader, R.id.txtStoryDetails).startsWith("137. "));
		assertTrue(Phone.text(reader, R.id.booktitle).contains("(137 of 150)"));

		// Index 49 of 101-150 is praise 150. Continue opens 149, which has no take.
		Phone.recorded("tp_101to150_49.3gp");
		MainActivity.updateData(1, 149, MainActivity.MAIN_TABLE);
		reader = Phone.job(tab, "தொடர்ந்து பதிவு");
		Phone.press(reader, R.id.xrecord_btn);
		Phone.press(reader, R.id.next); // moving on ends the recording
		// Next moved to 150, which has the take.
		showsItsRecording(reader);
		Phone.press(reader, R.id.xplay_btn);
		assertTrue(Phone.shown(reader, R.id.xplay_stop));
		Phone.press(reader, R.id.xplay_stop);
		Phone.press(reader, R.id.next); // already at the chapter end
		assertTrue(Phone.text(reader, R.id.booktitle).contains("(150 of 150)"));
		showsItsRecording(reader);
	}

	@Test
	public void favouritesPlayInAscendingOrderOrTellThereAreNone() throws Exception {
		MainActivity main = Phone.startMain();
		Activity tab = Phone.tab(main, "Record");
		// Turns off the favourites hint so the tap acts at once.
		MainActivity.updateData(MainActivity.recordv_MSG, 0, MainActivity.MAIN_TABLE);
		Phone.tap(tab, "விருப்பங்களை பதிவு");
		assertEquals(null, Phone.started());
		assertTrue(Phone.dialog().isShowing()); // no favourites

		// Favourites 1000, 50 and 30 are inserted out of order. The player opens at the lowest,
		// 30, which is index 29 of 1-50, whose take is made here.
		MainActivity.insertData(1000, 1, MainActivity.PRAISES_TABLE_NAME);
		MainActivity.insertData(50, 1, MainActivity.PRAISES_TABLE_NAME);
		MainActivity.insertData(30, 1, MainActivity.PRAISES_TABLE_NAME);
		Phone.recorded("tp_1to50_29.3gp");
		Phone.tap(tab, "விருப்பங்களை பதிவு");
		Activity player = Phone.follow();
		assertTrue(player instanceof PoemPlayerActivity);
		assertTrue(Phone.text(player, R.id.txtStoryDetails).startsWith("30. "));
		assertTrue(Phone.text(player, R.id.booktitle).contains("(30 of 50)"));
		assertEquals(R.drawable.zfav, Phone.picture(player, R.id.fav));
		TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
		Phone.screenOffAndOn(player);
		assertTrue(shadowOf(engine).isShutdown());

		Phone.press(player, R.id.xplay_btn);
		Phone.press(player, R.id.xplay_stop);
		Phone.press(player, R.id.xrecord_btn); // before the played take's length is over
		// Waiting past the 3000 ms length checks that the end of the stopped playback does not
		// disturb the new recording.
		Thread.sleep(3300);
		Phone.idle();
		assertEquals("Recording...", Phone.text(player, R.id.xrecordingLength));
		Phone.press(player, R.id.xplay_btn);
		Phone.press(player, R.id.next); // a favourite at a chapter end
		assertTrue(Phone.text(player, R.id.txtStoryDetails).startsWith("50. "));
		assertTrue(Phone.text(player, R.id.booktitle).contains("(50 of 50)"));
		// From 50, next jumps to the next favourite, 1000; at the last favourite, next is
		// disabled.
		Phone.press(player, R.id.next);
		assertTrue(Phone.text(player, R.id.txtStoryDetails).startsWith("1000. "));
		assertTrue(Phone.text(player, R.id.booktitle).contains("(1000 of 1000)"));
		assertFalse(player.findViewById(R.id.next).isEnabled());
	}
}
