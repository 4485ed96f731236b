/*
 * Shows, one at a time, each verse position in the sorted list from MainActivity.getFavList(),
 * with its Tamil text, a random background image and a recorded clip, and then moves on by itself.
 * displayIndex maps a position to a 50-verse block, loads that block's Tamil and English XML
 * assets into the static myPoem and engPoem arrays, and fades the page in. Once the TextToSpeech
 * engine reports success, the end of the fade-in starts playSpeech. playSpeech plays the matching
 * .3gp file from external storage or a bundled fallback clip, and after the clip's duration it
 * fades the page out. The end of the fade-out calls speechFinished, which shows the next position,
 * or finishes the activity after the last one.
 */
package com.calvovex.sthothiramTa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class StoryReaderActivity extends Activity implements
		TextToSpeech.OnInitListener, SpeechTextListener {

	private RelativeLayout storyImage;
	private TextView txtStoryDetails;
	private TextView engTxtStoryDetails;
	Button btnTitle;
	private Animation fadeIn;
	private Animation fadeOut;
	/**
	 * Drawable ids that getImageIndex skips when picking a background.
	 */
	private ArrayList imageIndexList = new ArrayList();
	/**
	 * Index into storyContent of the verse to load next; onLoadText reads it and then advances it,
	 * so afterwards m_index - 1 names the shown verse and its audio clip.
	 */
	private int m_index = 0;

	/**
	 * Clip length taken from the player's getDuration() by playSpeech; mTask sleeps this many
	 * milliseconds plus 100 before fading out.
	 */
	public static long speakLength = 100;

	public static String[] myPoem;
	public static String[] engPoem;
	/**
	 * True from the start of a clip until gettheTitle builds the next title; while it is true,
	 * back presses are ignored.
	 */
	private boolean m_isSpeaking = false;

	/**
	 * Sorted positions to show, their count, and the index of the one on screen; speechFinished
	 * advances indexValue.
	 */
	private ArrayList m_FavList = new ArrayList();
	private int totalCount = 0;
	private int indexValue = 0;
	private  String storyName = null;
	private  TextView noaudio ;
	private Handler handler = null;
	private Button fav_button;

	/** The Local TTS Engine. */
	private TextToSpeech _tts;
	/**
	 * Keeps playSpeech from starting a second clip for the same verse; speechFinished clears it.
	 */
	private boolean playFlag;
	private ArrayList storyContent = new ArrayList();
	/**
	 * ChooseChapter sets the block's last and first verse numbers here; displayIndex then reuses
	 * m_startIndex for the current position, and gettheTitle moves it one past that position.
	 */
	private static int m_endIndex;
	private int m_startIndex;
	private Stack imageContent = new Stack();
	private boolean _ttsActive = false;
	/**
	 * SpeechPlayer queue, drained one at a time by onNextSpeechText and stopped in onDestroy.
	 */
	private ArrayList speechList = new ArrayList();
	private SoundPlayer mediaPlayer;
	/**
	 * Block name such as 51to100, used in the audio file names.
	 */
	private static String bookTitle = "";

	public void onBackPressed() {

		// Row 0 of MAIN_TABLE keeps the last position shown. After gettheTitle, m_startIndex is
		// one past that position, so 57 is stored when verse 57 is on screen. getData returning -1
		// means the row does not exist yet.
		if (m_isSpeaking == false) {
			{
				if (MainActivity.getData(0, MainActivity.MAIN_TABLE) == -1)
					MainActivity.insertData(0, m_startIndex - 1,
							MainActivity.MAIN_TABLE);
				else
					MainActivity.updateData(0, m_startIndex - 1,
							MainActivity.MAIN_TABLE);
				this.finish();
			}
		}
	}

	private Spanned onLoadText() {
		String temp = (String) storyContent.get(m_index);
		m_index++;

		// Any format placeholder in the verse string receives the line break and the yellow font
		// tag; the closing tag is added below, and the whole text goes through
		// TscFontConverter.unicode2tsc before HTML parsing.
		String str = String.format(temp, "<br/> <font color=\"yellow\" align=\"right\">");

		Spanned s = Html.fromHtml("<html>"
				+ TscFontConverter.unicode2tsc(str) + "</font> </html>");

		return s;

	}

	/**
	 * Returns a drawable id from TamilCharTables.getImages() that is not already in
	 * imageIndexList. The loop only ends once a free entry is drawn.
	 */
	private int getImageIndex() {
		int[] imageArray = TamilCharTables.getImages();
		Random rand = new Random();
		int index = rand.nextInt(imageArray.length);
		// pick random images until one is found that is not in imageIndexList
		while (true) {
			boolean flag = true;
			index = rand.nextInt(imageArray.length);
			for (int i = 0; i < imageIndexList.size(); i++) {
				if (imageArray[index] == (Integer) imageIndexList.get(i)) {
					System.out.println("MyAutoReadActivity.(Integer)imageIndexList.get(i) = "
							+ (Integer) imageIndexList.get(i));
					flag = false;
					break;
				}
			}
			if (flag) {
				return imageArray[index];
			}
		}

	}

	private Spanned gettheTitle() {
		Spanned title;
		m_isSpeaking = false;
		// The title is the block name plus the position and the block's last number, e.g. (57 of
		// 100). Incrementing m_startIndex afterwards leaves it one past the shown position, which
		// onBackPressed relies on.
		title = Html.fromHtml(TscFontConverter.unicode2tsc(storyName + " <br />("
				+ m_startIndex + " of " + m_endIndex+")"));
		m_startIndex++;

		return title;
	}

	private void playSpeech() {
		if (playFlag == false) {
			playFlag = true;
			// The clip name uses the block and the verse's index within storyContent, e.g.
			// position 57 gives tp_51to100_6.3gp, the same file displayIndex checked to show or
			// hide the no-audio label.
			String temp  = Environment.getExternalStorageDirectory()
					+ "/Tamil_1000Praises/" + "tp_"+bookTitle + "_"+(m_index-1)+".3gp";
					
			File file = new File(temp);
			if(file.isFile()) {
				m_isSpeaking = true;
				mediaPlayer = new SoundPlayer(temp, false);
				mediaPlayer.start();
				speakLength = Math.round(mediaPlayer.getDuration());
				// The wait runs on its own thread so the UI thread is not blocked; mTask posts
				// back to it.
				Thread mythread = new Thread(mTask);
				mythread.start();
			}else {
				// With no recorded clip, the bundled R.raw.ztemp is played instead, so the timer
				// still runs and the sequence moves on.
				try {
					m_isSpeaking = true;
					mediaPlayer = new SoundPlayer(getApplicationContext(),R.raw.ztemp,
																false);
					mediaPlayer.start();
					speakLength = Math.round(mediaPlayer.getDuration());
					 Thread mythread = new Thread(mTask);
					 mythread.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Sleeps for the clip length plus 100 ms, then hands done to the UI thread; an interrupt skips
	 * the fade-out, so the sequence stops there.
	 */
	Runnable mTask = new Runnable() {
		@Override
		public void run() {
			try {
				Thread.sleep(100L + speakLength);
				runOnUiThread(done);
			} catch (InterruptedException e) {
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Fading out leads, through the fadeOut listener set in displayIndex, to speechFinished.
	 */
	Runnable done = new Runnable() {
		public void run() {
			storyImage.startAnimation(fadeOut);
		}
	};

	@SuppressWarnings("deprecation")
	private void speechFinished() {
		// playFlag is reset before the next position is displayed so that its fade-in can start a
		// new clip.
		playFlag = false;
		indexValue++;
		if (indexValue < totalCount) {
			displayIndex((Integer)m_FavList.get(indexValue));

		} else
			finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_auto_read);
		playFlag = false;
		handler = new Handler();
		m_FavList = MainActivity.getFavList();

		// With an empty list, no views or animations are set up and nothing is shown.
		totalCount = m_FavList.size();

		if (totalCount > 0) {
			// Sorting makes positions play in ascending order.
			Collections.sort(m_FavList);
			storyImage = (RelativeLayout) this.findViewById(R.id.image);

			if (storyImage == null) {

				System.out.println("AutoReadActivity.onCreate()" + "storyImage is null");
			}
			txtStoryDetails = (TextView) this.findViewById(R.id.txtStoryDetails);
		
			engTxtStoryDetails = new TextView(this);
			
			fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
			fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
			btnTitle = (Button)findViewById(R.id.booktitle);
			

			Button prev = (Button)findViewById(R.id.prev);
			// Prev and next are hidden because the sequence only advances on its own.
			prev.setVisibility(View.INVISIBLE);
			Button next = (Button)findViewById(R.id.next);
			next.setVisibility(View.INVISIBLE);
			noaudio = (TextView)findViewById(R.id.txtnoaud);
			// The no-audio label is built once here; displayIndex later only shows or hides it for
			// each verse.
			noaudio.setBackgroundColor(Color.LTGRAY);
			Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(),
					"fonts/mylai.ttf");
			noaudio.setTypeface(tf, Typeface.BOLD);
			String str = getResources().getString(R.string.noaudio);
			Spanned s = Html.fromHtml("<html><center>"
					+ TscFontConverter.unicode2tsc(str) + "</center></html>");
			noaudio.setText(s);
			
			noaudio.setTextColor(Color.BLACK);
			noaudio.setVisibility(View.INVISIBLE);
			if (indexValue < totalCount) {
				displayIndex((Integer)m_FavList.get(indexValue));
			}
		}

	}

	public void displayIndex(final int position) {
		// Example: position 57 gives chapter 3, which is block 51to100 with m_startIndex 51, so
		// m_index becomes 6 and storyContent[6], which is myPoem[7], is shown.
		int chapter = getChapter(position);
		Resources r1 = getResources();
		String books[] = r1.getStringArray(R.array.Books);
		storyName = books[0] +" "+ ChooseChapter(chapter);
		txtStoryDetails.setGravity(Gravity.CENTER);
		// Entry 0 of myPoem is skipped, so storyContent index k holds myPoem[k + 1].
		storyContent.clear();
		for(int i = 1; i < myPoem.length; i++)
			storyContent.add( myPoem[i]);
		m_index = position-m_startIndex;
		// From here on, m_startIndex no longer holds the block's first number but the shown
		// position.
		m_startIndex = position;
		txtStoryDetails.setText(onLoadText());
		String temp  = Environment.getExternalStorageDirectory()
				+ "/Tamil_1000Praises/" + "tp_"+bookTitle + "_"+(m_index-1)+".3gp";
				
		File file = new File(temp);
		if(file.isFile()){
			noaudio.setVisibility(View.INVISIBLE);
		} else {
			noaudio.setVisibility(View.VISIBLE);
		}
		
		
		
		// Each verse gets a new random background before it fades in; the end of the fade-in can
		// trigger playSpeech once TTS is ready.
		storyImage.setBackgroundResource(getImageIndex());
		storyImage.startAnimation(fadeIn);
		txtStoryDetails.setTextSize(MainActivity.getFontSize());
		Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(),
				"fonts/mylai.ttf");
		txtStoryDetails.setTypeface(tf, Typeface.BOLD);
		btnTitle.setTypeface(tf, Typeface.BOLD);
		btnTitle.setText(gettheTitle());
		// The listener is set again for every verse; each end of fadeOut advances to the next
		// position.
		fadeOut.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				speechFinished();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});

	}

	/**
	 * onPause and onDestroy use this to report caught exceptions; the OK button only dismisses the
	 * dialog.
	 */
	protected void ShowMessage(String title, String message) {
		final AlertDialog alertdialog = new AlertDialog.Builder(this).create();

		// Setting Dialog Title
		alertdialog.setTitle(title);

		// Setting Dialog Message
		alertdialog.setMessage(message);

		alertdialog.setButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				alertdialog.dismiss();
			}

		});
		alertdialog.show();
	}

	

	public String ChooseChapter(int chapter) {
		String chapterName = null;

		// Chapters 1 and 2 both name the first block, but chapter 1 skips the XML loading below
		// because it is not greater than 1.
		switch (chapter) {
		case 1:
		case 2:
			chapterName = "1to50";
			break;
		case 3:
			chapterName = "51to100";
			break;
		case 4:
			chapterName = "101to150";
			break;
		case 5:
			chapterName = "151to200";
			break;
		case 6:
			chapterName = "201to250";
			break;
		case 7:
			chapterName = "251to300";
			break;
		case 8:
			chapterName = "301to350";
			break;
		case 9:
			chapterName = "351to400";
			break;
		case 10:
			chapterName = "401to450";
			break;
		case 11:
			chapterName = "451to500";
			break;
		case 12:
			chapterName = "501to550";
			break;
		case 13:
			chapterName = "551to600";
			break;
		case 14:
			chapterName = "601to650";
			break;
		case 15:
			chapterName = "651to700";
			break;
		case 16:
			chapterName = "701to750";
			break;
		case 17:
			chapterName = "751to800";
			break;
		case 18:
			chapterName = "801to850";
			break;
		case 19:
			chapterName = "851to900";
			break;
		case 20:
			chapterName = "901to950";
			break;
		case 21:
			chapterName = "951to1000";
			break;
		}
		// Loads the block's verse lists from assets/values/tamil and assets/values/english into
		// the static arrays. Any parse or I/O error is swallowed, so an array that was not yet
		// reassigned keeps its earlier contents.
		if (chapter > 1) {
			try {
				bookTitle = chapterName;
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();

				ItemXmlHandler itemHandler = new ItemXmlHandler();
				xr.setContentHandler(itemHandler);
				AssetManager assetManager = getApplicationContext().getAssets();
				assetManager.list("values");
				InputSource inputSource = new InputSource(
						assetManager.open("values/tamil/" + chapterName + ".xml"));

				xr.parse(inputSource);

				myPoem = ItemXmlHandler.contents
						.toArray(new String[itemHandler.contents.size()]);

				SAXParserFactory spf1 = SAXParserFactory.newInstance();
				SAXParser sp1 = spf1.newSAXParser();
				XMLReader xr1 = sp1.getXMLReader();

				ItemXmlHandler itemHandler1 = new ItemXmlHandler();
				xr1.setContentHandler(itemHandler1);
				AssetManager assetManager1 = getApplicationContext().getAssets();
				assetManager1.list("values");
				InputSource inputSource1 = new InputSource(
						assetManager1.open("values/english/" + chapterName + ".xml"));

				xr1.parse(inputSource1);

				engPoem = itemHandler1.contents.toArray(new String[itemHandler1.contents
						.size()]);
			} catch (Exception e) {

			}
		}
		// Turns the block name into a display range and the block bounds: 1to50 gives 01-50 with
		// m_startIndex 1 and m_endIndex 50, while 51to100 gives 51-100.
		int separator = chapterName.indexOf("to");
		String range = "";

		if (separator != -1) {
			String pre = chapterName.substring(0, separator);
			if (pre.length() == 1)
				pre = "0" + pre;
			String suf = chapterName.substring(separator + 2,
					chapterName.length());
			range = pre + "-" + suf;
			m_startIndex = Integer.parseInt(pre);
			m_endIndex = Integer.parseInt(suf);

		}
		return range;
	}

	/**
	 * Maps a position to its 50-verse block number: 1 to 50 gives 2, 51 to 100 gives 3, and so on
	 * up to 951 to 1000, which gives 21. Anything else, including 0 and negatives, falls back to
	 * 2.
	 */
	public int getChapter(int i) {
		int chapter = 2;
		if (i > 0 && i <= 50)
			chapter = 2;
		else if (i > 50 && i <= 100)
			chapter = 3;
		else if (i > 100 && i <= 150)
			chapter = 4;
		else if (i > 150 && i <= 200)
			chapter = 5;
		else if (i > 200 && i <= 250)
			chapter = 6;
		else if (i > 250 && i <= 300)
			chapter = 7;
		else if (i > 300 && i <= 350)
			chapter = 8;
		else if (i > 350 && i <= 400)
			chapter = 9;
		else if (i > 400 && i <= 450)
			chapter = 10;
		else if (i > 450 && i <= 500)
			chapter = 11;
		else if (i > 500 && i <= 550)
			chapter = 12;
		else if (i > 550 && i <= 600)
			chapter = 13;
		else if (i > 600 && i <= 650)
			chapter = 14;
		else if (i > 650 && i <= 700)
			chapter = 15;
		else if (i > 700 && i <= 750)
			chapter = 16;
		else if (i > 750 && i <= 800)
			chapter = 17;
		else if (i > 800 && i <= 850)
			chapter = 18;
		else if (i > 850 && i <= 900)
			chapter = 19;
		else if (i > 900 && i <= 950)
			chapter = 20;
		else if (i > 950 && i <= 1000)
			chapter = 21;
		return chapter;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {

			// Releases the TTS engine, stops the current clip and stops every queued SpeechPlayer.
			if (_tts != null) {
				_tts.shutdown();
				_tts = null;
			}
			if (mediaPlayer != null)
				mediaPlayer.stop();

			Iterator iterator = speechList.iterator();
			while (iterator.hasNext()) {
				SpeechPlayer next = (SpeechPlayer) iterator.next();
				next.stop();
			}
			speechList.clear();
		} catch (Exception e) {
			ShowMessage("Error ", e.toString());
		}

	}

	/**
	 * Callback for the TextToSpeech engine created in onResume.
	 */
	public void onInit(int status) {

		if (status == TextToSpeech.SUCCESS) {
			_ttsActive = true;
			// Playback only starts from fadeIn's end after TTS initialises successfully, or at once
			// if the fade-in has already ended. onResume creates the engine only once.
			fadeIn.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationEnd(Animation animation) {
					playSpeech();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationStart(Animation animation) {

				}
			});
			if (fadeIn.hasEnded())
				playSpeech();

		} else {
			// fails, prompt user to install the TTS data
			Intent installData = new Intent();
			// On failure the system's TTS data installer is opened, and no playback is started
			// here.
			installData.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
			startActivity(installData);
		}
	}

	/**
	 * SpeechTextListener callback: plays the next queued SpeechPlayer with the TTS engine. When
	 * the queue is empty it fades out through the handler instead, which ends in speechFinished.
	 */
	public void onNextSpeechText() {
		if (speechList.size() == 0) {
			handler.post(new Runnable() {
				public void run() {
					storyImage.startAnimation(fadeOut);
				}
			});
		} else {
			SpeechPlayer speechPlayer = (SpeechPlayer) speechList.remove(0);
			speechPlayer.play(_tts);
		}
	}

	@Override
	public void onPause() {
		try {
			super.onPause();
			// Only speech is stopped on pause; the media clip and its timer keep running.
			if (_tts != null) {
				_tts.stop();
				_ttsActive = false;
			}
		} catch (Exception e) {
			ShowMessage("Error ", e.toString());
		}

	}

	public void onResume() {
		super.onResume();
		// The engine is created once and kept until onDestroy; onInit is its callback.
		if (_tts == null)
			_tts = new TextToSpeech(getApplicationContext(), this);
	}

	/**
	 * Row m_index + 1 of PRAISES_TABLE_NAME holds the verse's flag, and -1 means there is no row,
	 * so one is inserted with 0. A 0 shows the zunfav image and any other value shows zfav; the
	 * button ends up visible either way.
	 */
	public void showFavButton() {
		fav_button = (Button) this.findViewById(R.id.fav);
		fav_button.setVisibility(View.INVISIBLE);
		int temp = MainActivity.getData(m_index + 1,
				MainActivity.PRAISES_TABLE_NAME);
		boolean retVal = false;
		if (temp == -1) {
			temp = 0;
			retVal = true;
		}
		if (retVal)
			MainActivity
					.insertData(m_index + 1, 0, MainActivity.PRAISES_TABLE_NAME);
		if (temp == 0) {
			fav_button.setBackgroundResource(R.drawable.zunfav);
			fav_button.setVisibility(View.VISIBLE);

		} else {
			fav_button.setBackgroundResource(R.drawable.zfav);
			fav_button.setVisibility(View.VISIBLE);
		}

	}

	
}
