/*
 * Displays the user's favourite verses one at a time, each with its chapter text, a random
 * background image, a record-and-playback bar and a favourite toggle. onCreate takes the favourite
 * verse numbers from MainActivity, sorts them and shows the first through displayFavList, and Next
 * and Prev step recording_no through that list and call displayFavList again. displayFavList maps
 * the verse to a 50-verse chapter and has ChooseChapter parse that chapter's Tamil and English XML
 * assets into the static myPoem and engPoem arrays before building the text, title and buttons.
 * The static m_startIndex is shared by these steps: ChooseChapter sets it to the chapter's first
 * verse, and displayFavList uses it to find the verse's position and then replaces it with the
 * verse number. A text-to-speech engine is created in onResume and shut down in onPause and
 * onDestroy.
 */
package com.calvovex.sthothiramTa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class PoemPlayerActivity extends Activity implements TextToSpeech.OnInitListener,SpeechTextListener
{
	/**
	 * Verse strings from the last parsed English chapter file; both arrays are copied from
	 * ItemXmlHandler's static contents list after each parse.
	 */
	public static String[] engPoem;
	/**
	 * Verse strings from the last parsed Tamil chapter file; storyContent is built from it without
	 * its first entry.
	 */
	public static String[] myPoem;
	private boolean isRecording = false;
	public static boolean m_isPlay = true;
	/**
	 * Last verse number of the loaded chapter, e.g. 100 for "51to100"; the title shows it as the
	 * "of" value.
	 */
	private static int m_endIndex;
	/**
	 * Set to the chapter's first verse by ChooseChapter, then to the shown verse number by
	 * displayFavList, so the favourite row, the title and onBackPressed all read the current
	 * verse.
	 */
	private static int m_startIndex;
	
	/**
	 * Image resource ids already used as backgrounds, so getImageIndex does not repeat one until
	 * the history is cleared.
	 */
	private ArrayList imageIndexList = new ArrayList();
	/**
	 * Favourite verse numbers, sorted in onCreate; recording_no is the position of the verse on
	 * screen.
	 */
	private ArrayList m_FavList = new ArrayList();
	private AudioRecorder recorder;
	private Button	record_btn,play_btn,play_stop;
	private String storyName = null;

	/**
	 * index is the verse's position inside storyContent and also goes into the recording file
	 * name; totalCount is the number of favourites.
	 */
	private int index = 0,totalCount;
	private static String bookTitle = "";

	/**
	 * recording_no is the position in m_FavList; record_len is the playback length in milliseconds
	 * that mTask waits out.
	 */
	private int recording_no,record_len;
	// Waits out a playback before the controls are rebuilt; stop interrupts it.
	private Thread playTimer;
	Button btnPrev = null;
	ImageButton btnPlay = null;
	Button btnNext = null;
	TextView txtStoryDetails = null;
	Handler handler = null;
	private Animation fadeIn;
	private Animation fadeOut;
	Button btnTitle;
	RelativeLayout storyImage;
	/**
	 * Verses of the loaded chapter, taken from myPoem starting at its second entry, so position 0
	 * here is myPoem[1].
	 */
	private ArrayList storyContent = new ArrayList();
	private ArrayList imageContent = new ArrayList();
    private SoundPlayer soundPlayer;
	MediaPlayer playSound;
	
	TextToSpeech _tts;
	boolean _ttsActive = false;
	
	/**
	 * Queue of SpeechPlayer items; the head is removed and played, and onNextSpeechText plays the
	 * next one when the current one ends.
	 */
	private ArrayList speechList = new ArrayList();
	private boolean isSpeaking;
    TextView engTxtStoryDetails;

	
	// Waits until the playback is over, then refreshes the buttons on the UI thread
	Runnable mTask = new Runnable() {
		
		@Override
		public void run() {
			try {
				// The extra 100 ms lets the sound end before the controls are rebuilt; an
				// interrupt from the stop button lands in the InterruptedException catch, so no
				// refresh is posted.
				Thread.sleep(record_len + 100);
				runOnUiThread(done);
			} catch (InterruptedException e) {
			}
			catch (Exception e) {
						e.printStackTrace();
					}
			
		}
	};

	Runnable done = new Runnable() {
		
		@Override
		public void run() {
			showDynamicButtons();
			
		}
	
	};
	
	@Override
	public void onBackPressed() {
		// The main table keeps the last viewed verse under key 1; getData returns -1 when that row
		// does not exist, so the first save inserts and later ones update.
		if(MainActivity.getData(1,MainActivity.MAIN_TABLE) == -1)
		{
			MainActivity.insertData(1,m_startIndex,MainActivity.MAIN_TABLE);			
		}
		else
			MainActivity.updateData(1,m_startIndex,MainActivity.MAIN_TABLE);

		finish();
	}
	
	private Spanned onLoadText(){
		
		{
			System.out.println("RecordMyVoiceActivityContinue.onLoadText() index === "+index);
			// index is the verse position computed in displayFavList and must lie within
			// storyContent.
			String s = (String)storyContent.get(index);
			// A format placeholder in the verse string receives a line break followed by an
			// opening yellow font tag, so the text after it is coloured; the closing tag is
			// appended below.
			String st = String.format(s, "<br/>" + " <font color=\"yellow\" alignment=\"left\">");
			// The text goes through TscFontConverter before HTML parsing; the TextView draws it
			// with the font loaded in displayFavList.
			st = "<html>" + TscFontConverter.unicode2tsc(st) + "</font> </html>";
			Spanned sp = Html.fromHtml(st);
			return sp;
		}
	}
		
	private int getImageIndex(){

		int[] imageArray = TamilCharTables.getImages();
		Random rand = new Random();
		
		// nextInt(length - 1) draws positions 0 to length-2 only; this first draw is replaced
		// inside the loop.
		int index = rand.nextInt(imageArray.length - 1);

		// Once length-1 ids are recorded, every drawable position has been used, so the history is
		// cleared and a new round begins; without this the loop below could not end.
		if((imageArray.length -1)==imageIndexList.size())
		{
			imageIndexList.clear();
		}

		boolean status = true;
		// Redraws until the image id at the drawn position is not in the history; e.g. with 5
		// images and positions 0 and 2 used, only positions 1 and 3 are accepted.
		do
		{
			index = rand.nextInt(imageArray.length - 1);

			status = true;
			for(int i = 0;i < imageIndexList.size();i++)
			{
				if(imageArray[index]==((Integer)imageIndexList.get(i)).intValue())
				{
					status = false;
					break;
				}
			}

		}while(!status);
		
		return imageArray[index];
	}
		
	private Spanned gettheTitle(){
		
		// For verse 53 of the chapter ending at 100 this gives the book name and range, a line
		// break, then "(53 of 100)".
		String s = storyName + " <br />" + "(" + m_startIndex + " of " + m_endIndex + ")";
		
		Spanned sp = Html.fromHtml(TscFontConverter.unicode2tsc(s));
		return sp;		
	}
	
	private void playSpeech(){

		// Speech is marked as running before any check, so the navigation handlers stop it even
		// when nothing was queued.
		isSpeaking = true;

		if(_tts.isSpeaking())
			_tts.stop();
		
		// Only the head of the queue starts here; later items are started one by one from
		// onNextSpeechText.
		if(_ttsActive && speechList.size() > 0)
		{
			SpeechPlayer speechPlayer = (SpeechPlayer) speechList.remove(0);
			speechPlayer.play(_tts);
		}
	}
	
	/**
	 * Runs when the fade-out after Next or Prev ends: redraws text and title for the new verse,
	 * then picks, records and fades in a fresh background.
	 */
	private void speechFinished(){

		// Nothing is redrawn when no chapter verses were loaded.
		if(!storyContent.isEmpty())
		{
			{
				txtStoryDetails.setText(onLoadText());
				btnTitle.setText(gettheTitle());
				int imageId = getImageIndex();
				storyImage.setBackgroundResource(imageId);
				imageIndexList.add(imageId);
				storyImage.startAnimation(fadeIn);
			}
		}
	}
	
	private void stopSpeaking(){

		// Each queued player is stopped before the queue is cleared, and isSpeaking is reset so
		// onNextSpeechText and the navigation checks see no speech.
		for(int i = 0;i < speechList.size();i++)
		{
			SpeechPlayer player = (SpeechPlayer)speechList.get(i);
			player.stop();
		}
		speechList.clear();
		isSpeaking  = false;
	}
	
	protected void ShowMessage(String title,String message){
		// Builds a one-button dialog, used for the errors caught in onPause and onDestroy.
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
			}
		});
		alertDialog.show();
	}
	
	/**
	 * Maps a chapter number from getChapter to its 50-verse file name, loads that chapter's Tamil
	 * and English verse files, sets m_startIndex and m_endIndex from the name and returns a range
	 * label; e.g. 3 gives "51to100", label "51-100", start 51, end 100.
	 */
	public String ChooseChapter(int index){

		String chapter = null;

		switch(index)
		{
			// 1 and 2 both name the first 50 verses; getChapter returns 2 for those verses, and
			// only numbers above 1 are parsed below.
			case 1:
			case 2:
				chapter = "1to50";
				break;
			case 3:
				chapter = "51to100";
				break;
			case 4:
				chapter = "101to150";
				break;
			case 5:
				chapter = "151to200";
				break;
			case 6:
				chapter = "201to250";
				break;
			case 7:
				chapter = "251to300";
				break;
			case 8:
				chapter = "301to350";
				break;
			case 9:
				chapter = "351to400";
				break;
			case 10:
				chapter = "401to450";
				break;
			case 11:
				chapter = "451to500";
				break;
			case 12:
				chapter = "501to550";
				break;
			case 13:
				chapter = "551to600";
				break;
			case 14:
				chapter = "601to650";
				break;
			case 15:
				chapter = "651to700";
				break;
			case 16:
				chapter = "701to750";
				break;
			case 17:
				chapter = "751to800";
				break;
			case 18:
				chapter = "801to850";
				break;
			case 19:
				chapter = "851to900";
				break;
			case 20:
				chapter = "901to950";
				break;
			case 21:
				chapter = "951to1000";
				break;

		}

		System.out.println("iTamilActivity.ChooseChapter() Chapter = " + chapter);

		// Files are loaded only for chapter numbers above 1; for 1 the arrays keep what the last
		// load left.
		if(index > 1)
		{
			try {

				// bookTitle names the chapter in the recording file path built by
				// showDynamicButtons.
				bookTitle = chapter;

			    SAXParserFactory spf = SAXParserFactory.newInstance();
			    SAXParser sp = spf.newSAXParser();
			    XMLReader xr = sp.getXMLReader();
			    ItemXmlHandler itemXmlHandler = new ItemXmlHandler();
			    xr.setContentHandler(itemXmlHandler);

			    AssetManager assetManager = getApplicationContext().getAssets();

				assetManager.list("values");
			    
				InputStream ins = assetManager.open("values/tamil/" + chapter + ".xml");

			    InputSource is = new InputSource(ins);
			    xr.parse(is);

			    // The handler's static contents list is copied right after the Tamil parse, before
			    // the English parse runs.
			    myPoem = ItemXmlHandler.contents.toArray(new String[ItemXmlHandler.contents.size()]);
			    
//English Contents
			    SAXParserFactory engspf = SAXParserFactory.newInstance();
			    SAXParser engsp = engspf.newSAXParser();
			    XMLReader engxr = engsp.getXMLReader();
			    ItemXmlHandler engitemXmlHandler = new ItemXmlHandler();
			    engxr.setContentHandler(engitemXmlHandler);
			    
			    AssetManager engassetManager = getApplicationContext().getAssets();
			    engassetManager.list("values");
			    InputStream engins = engassetManager.open("values/english/" + chapter + ".xml");
			    
			    InputSource engis = new InputSource(engins);
			    engxr.parse(engis);
			    
			    // Taken from the same static list once the English file is parsed.
			    engPoem = ItemXmlHandler.contents.toArray(new String[ItemXmlHandler.contents.size()]);

				bookTitle = chapter;

			} catch (Exception e) {
			}
		
		}
		String st = "";
		// Splits the name at "to"; a one-digit start is zero-padded only in the label, e.g.
		// "1to50" gives "01-50" while m_startIndex becomes 1.
		int stind = chapter.indexOf("to");
		if(stind != -1)
		{
			String startIndex = chapter.substring(0,stind);
			if(startIndex.length()==1)
				startIndex = "0"+startIndex;
			String endIndex = chapter.substring(stind+2,chapter.length());
			st = startIndex + "-" + endIndex;
			m_startIndex = Integer.parseInt(startIndex);
			m_endIndex = Integer.parseInt(endIndex);
		}
		return st;
	
	}
	
	private Button fav_button;
	/**
	 * Reads the favourite flag of the verse in m_startIndex, creating a 0 row when getData returns
	 * -1, and draws the matching icon.
	 */
	public void showFavButton(){
		
		 fav_button = (Button)findViewById(R.id.fav);
		 fav_button.setVisibility(View.INVISIBLE);

		int favValue = MainActivity.getData(m_startIndex, MainActivity.PRAISES_TABLE_NAME);
		
		boolean isInsert = false;
		
		if(favValue==-1)
		{
			isInsert = true;
			favValue = 0;
		}
					
		if(isInsert)
			MainActivity.insertData(m_startIndex, 0, MainActivity.PRAISES_TABLE_NAME);				

		// 0 means not marked; any other value shows the marked icon.
		if(favValue == 0)
		{
			fav_button.setBackgroundResource(R.drawable.zunfav);
			fav_button.setVisibility(View.VISIBLE);
		}
		else
		{
			fav_button.setBackgroundResource(R.drawable.zfav);
			fav_button.setVisibility(View.VISIBLE);
		}
		
		fav_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try{
					
				// The stored value is read again on each click: 0 becomes 1, anything else becomes
				// 0, then the button redraws itself.
				int i = MainActivity.getData(m_startIndex, MainActivity.PRAISES_TABLE_NAME);

				if(i == 0)
				{
					MainActivity.updateData(m_startIndex, 1, MainActivity.PRAISES_TABLE_NAME);					
				}
				else{
					MainActivity.updateData(m_startIndex, 0, MainActivity.PRAISES_TABLE_NAME);					
				}
				showFavButton();
				}
				catch(Exception e){
				}
			}
		});
		
	}
	
	/**
	 * Rebuilds the record and play bar for the verse on screen: releases the old player, stops a
	 * running recording, then wires the buttons by whether this verse already has a saved
	 * recording.
	 */
	public void showDynamicButtons(){
		
		if(soundPlayer !=null){soundPlayer.release();}
		// Moving to another verse while recording ends that recording first.
		if(isRecording){
			isRecording = false;
			try {
				recorder.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
		record_btn = (Button)findViewById(R.id.xrecord_btn);
		play_btn = (Button)findViewById(R.id.xplay_btn);
		play_stop = (Button)findViewById(R.id.xplay_stop);
		final TextView recordingLength = (TextView)findViewById(R.id.xrecordingLength);
		
		record_btn.setVisibility(View.INVISIBLE);
		play_btn.setVisibility(View.INVISIBLE);
		play_stop.setVisibility(View.GONE);
		
		final File file;
		
		{
			// One file per chapter and verse position, e.g. chapter "51to100" position 2 gives
			// tp_51to100_2.3gp in the Tamil_1000Praises folder on external storage.
			String filename = Environment.getExternalStorageDirectory() + "/Tamil_1000Praises/tp_"+ bookTitle +"_" + index  + ".3gp";
			file = new File(filename);
			if(file.isFile())
			{
				record_btn.setBackgroundResource(R.drawable.xre_record);
				record_btn.setVisibility(View.VISIBLE);
				play_btn.setBackgroundResource(R.drawable.xplay_btn);
				play_btn.setVisibility(View.VISIBLE);
				play_stop.setVisibility(View.GONE);
				record_len = 0;
				
				soundPlayer = new SoundPlayer(filename,false);
				// The player's duration is divided by 1000 to show seconds.
				int recLength = Math.round(soundPlayer.getDuration()/1000);
				recordingLength.setText("Recording Length: " + recLength +" seconds");

				recorder = new AudioRecorder(filename);

				record_btn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
							try {
								// Re-recording deletes the old file first; play_btn then becomes
								// the stop icon for this recording.
								file.delete();
								recorder.start();
								isRecording = true;
								recordingLength.setText("Recording...");
								record_btn.setVisibility(View.GONE);
								play_btn.setBackgroundResource(R.drawable.xrecord_stop);
								play_btn.setVisibility(View.VISIBLE);
								play_stop.setVisibility(View.INVISIBLE);
							} catch (Exception e) {
								Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
							}
					}
				});

				play_btn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						try {
							// While recording, this button acts as stop, and the rebuild
							// afterwards shows the controls for the new file.
							if (isRecording) {
							
								isRecording = false;
								recorder.stop();
								showDynamicButtons();
								return;
							}
							
						} catch (Exception e) {
					
							Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
						}

						record_btn.setVisibility(View.INVISIBLE);
						play_btn.setVisibility(View.GONE);
						play_stop.setVisibility(View.VISIBLE);
						
						// mTask reads record_len, so it is set before the timer thread starts.
						record_len = soundPlayer.duration;

						soundPlayer.start();
					
						// Each playback gets a new timer thread, which refreshes the bar once the
						// playback time plus 100 ms has passed.
						playTimer = new Thread( mTask);
						playTimer.start();
					}
				});
				
				play_stop.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Interrupting the timer cancels its pending refresh, so the bar is
						// rebuilt once, here.
						soundPlayer.stop();
						playTimer.interrupt();
						play_stop.setVisibility(View.INVISIBLE);
						showDynamicButtons();
					}
				});
			}
			else
			{
				recordingLength.setText("");
				record_btn.setBackgroundResource(R.drawable.xrecord_btn);
				record_btn.setVisibility(View.VISIBLE);
				play_btn.setVisibility(View.INVISIBLE);

				// The recorder writes to the same path, so after a stop the rebuild finds the file
				// and shows the play controls.
				recorder = new AudioRecorder(filename);
			
				record_btn.setOnClickListener(new View.OnClickListener() {
				
					public void onClick(View v) {
						try {
							recorder.start();
							isRecording = true;
							recordingLength.setText("Recording...");
							play_btn.setBackgroundResource(R.drawable.xrecord_stop);
							play_btn.setVisibility(View.VISIBLE);
							record_btn.setVisibility(View.GONE);
						} catch (Exception e) {
							Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
						}
					}
				});

				play_btn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						try {
							// In this branch play_btn only appears as the stop icon of a running
							// recording.
							if (isRecording) {
								isRecording = false;
								recorder.stop();
								
							}
							
							showDynamicButtons();
						} catch (Exception e) {
							Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}
	}

	/**
	 * Maps a verse number to its chapter number: 1–50 gives 2, 51–100 gives 3, and so on up to
	 * 951–1000 giving 21; any other value, 0 included, keeps the default 2. E.g. 53 gives 3.
	 */
	public int getChapter(int index){
		int chapter = 2;
		
		if(index > 0 && index <= 50)
			chapter = 2;
		else if(index > 50 && index <= 100)
			chapter = 3;
		else if(index > 100 && index <= 150)
			chapter = 4;
		else if(index > 150 && index <= 200)
			chapter = 5;
		else if(index > 200 && index <= 250)
			chapter = 6;
		else if(index > 250 && index <= 300)
			chapter = 7;
		else if(index > 300 && index <= 350)
			chapter = 8;
		else if(index > 350 && index <= 400)
			chapter = 9;
		else if(index > 400 && index <= 450)
			chapter = 10;
		else if(index > 450 && index <= 500)
			chapter = 11;
		else if(index > 500 && index <= 550)
			chapter = 12;
		else if(index > 550 && index <= 600)
			chapter = 13;
		else if(index > 600 && index <= 650)
			chapter = 14;
		else if(index > 650 && index <= 700)
			chapter = 15;
		else if(index > 700 && index <= 750)
			chapter = 16;
		else if(index > 750 && index <= 800)
			chapter = 17;
		else if(index > 800 && index <= 850)
			chapter = 18;
		else if(index > 850 && index <= 900)
			chapter = 19;
		else if(index > 900 && index <= 950)
			chapter = 20;
		else if(index > 950 && index <= 1000)
			chapter = 21;
		
		return chapter;
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title bar must be removed before setContentView, so these calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.adv_record_my_voice);
		
		recording_no = 0;
		
		handler = new Handler();

		// Sorting makes Next and Prev move through the verses in ascending order.
		m_FavList = MainActivity.getFavList();
		
		totalCount = m_FavList.size();
		
		// With no favourites the views are never looked up and nothing is shown.
		if(totalCount>0)
		{
			Collections.sort(m_FavList);

		storyImage = (RelativeLayout)findViewById(R.id.image);
		btnNext = (Button)findViewById(R.id.next);
		btnPrev = (Button)findViewById(R.id.prev);
		btnTitle = (Button)findViewById(R.id.booktitle);
		
		txtStoryDetails = (TextView)findViewById(R.id.txtStoryDetails);
		engTxtStoryDetails = new TextView(this);

		{
			fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
			fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		}

		// Zero duration makes the fade-out end at once, so speechFinished draws the new verse
		// without a visible delay.
		fadeIn.setDuration(0);
		fadeOut.setDuration(0);
		txtStoryDetails.setGravity(Gravity.CENTER);
		
			// recording_no is 0 here, so the lowest favourite verse is shown first.
			displayFavList((Integer) m_FavList.get(recording_no));
		}
		    
	}
	
	
	/**
	 * index is a verse number, shown as itself.
	 */
	public void displayFavList(int index){
		System.out.println("iTamilActivity.onCreate() index = " + index);
		// E.g. verse 53: getChapter gives 3, and ChooseChapter loads "51to100" and sets
		// m_startIndex to 51.
		int chapterIndex = getChapter(index);
		
		String[] presetValues = getResources().getStringArray(R.array.Books);	

			storyName = presetValues[0] + " " +ChooseChapter(chapterIndex);

		
		{
			storyContent.clear();
			// storyContent starts at myPoem[1], so verse 53, at position 53 - 51 = 2, reads
			// myPoem[3].
			for(int i = 1;i < myPoem.length;i++)
				storyContent.add(myPoem[i]);
		}
		
		int imageId = getImageIndex();
		storyImage.setBackgroundResource(imageId);
		storyImage.startAnimation(fadeIn);
		txtStoryDetails.setTextSize(MainActivity.getFontSize());
		
		// Position of the verse inside the loaded chapter
		this.index = index - m_startIndex;
		// The shown verse number replaces the chapter start here, e.g. 53 instead of 51;
		// gettheTitle, showFavButton and onBackPressed read it.
		m_startIndex = index;	
			
		Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");
		txtStoryDetails.setTypeface(tf,Typeface.BOLD);
		txtStoryDetails.setText(onLoadText());
		btnTitle.setTypeface(tf,Typeface.BOLD);
		btnTitle.setText(gettheTitle());
		
		showDynamicButtons();
		showFavButton();
		
		// The listeners are set again on every displayFavList call, each one replacing the last.
		btnNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				btnPrev.setEnabled(true);
				recording_no++;

				// With favourites [3, 53, 120]: from position 0, Next shows 53 at position 1; the
				// next press reaches position 2, the last, shows 120 and disables Next.
				if(recording_no < m_FavList.size()-1)
				{
					PoemPlayerActivity.this.index = (Integer) m_FavList.get(recording_no);
					displayFavList(PoemPlayerActivity.this.index);
					showDynamicButtons();
					showFavButton();
				}
				else if(recording_no == m_FavList.size()-1)
				{
					PoemPlayerActivity.this.index = (Integer) m_FavList.get(recording_no);
					btnNext.setEnabled(false);
					displayFavList(PoemPlayerActivity.this.index);
					showDynamicButtons();
					showFavButton();
				}
				else{
					// Past the end the counter goes back to 0 without a redraw.
					recording_no = 0;
					return;
				}
				
				// Speech is stopped before the fade-out so it does not go on over the new verse.
				if(_tts.isSpeaking() || isSpeaking)
				{
					_tts.stop();
					
					stopSpeaking();
				}

				{
					// The fade-out's end listener calls speechFinished, which draws the new verse
					// and image.
					storyImage.startAnimation(fadeOut);
				}
			}
		});
		
		btnPrev.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				recording_no--;
				
				
				btnNext.setEnabled(true);
				// Position 0 shows the first favourite and disables Prev; below 0 the counter goes
				// back to 0 without a redraw.
				if(recording_no > 0)
				{
					PoemPlayerActivity.this.index = (Integer) m_FavList.get(recording_no);
					displayFavList(PoemPlayerActivity.this.index);
					showDynamicButtons();
					showFavButton();
				}
				else if(recording_no == 0)
				{
					PoemPlayerActivity.this.index = (Integer) m_FavList.get(recording_no);
					displayFavList(PoemPlayerActivity.this.index);
					showDynamicButtons();
					showFavButton();
					btnPrev.setEnabled(false);
				}
				else {
					
					recording_no = 0;
					return;
				}
				
				if(_tts.isSpeaking() || isSpeaking)
				{
					_tts.stop();
					stopSpeaking();
				}

				{
					storyImage.startAnimation(fadeOut);
				}
			}
		});
		
		fadeOut.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
					// Runs after each fade-out started by Next or Prev.
					speechFinished();
			}
		});
	}
	
	@Override
	public void onDestroy(){

		super.onDestroy();

		// Release order: TTS engine, queued speech, playback timer, sound player, then a running
		// recorder; a failure is shown in a dialog.
		try{
			if(_tts != null)
			{
				_tts.shutdown();
				_tts = null;
			}
			stopSpeaking();
			if(playTimer != null)
				playTimer.interrupt();
			if(soundPlayer != null)
				soundPlayer.release();
			if(isRecording)
				recorder.stop();
		}
		catch (Exception e) {
			ShowMessage("Error ", e.toString());
		}
	}
	
	@Override
	public void onInit(int status) {
		// Only success marks the engine usable for playSpeech.
		if (status == TextToSpeech.SUCCESS) {
			_ttsActive = true;
		} else {
			// Asks for the TTS data to be installed
			Intent installIntent = new Intent();
			installIntent
					.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);

			startActivity(installIntent);
		}
	}

	@Override
	public void onNextSpeechText() {

		// Called when a spoken item ends: an empty queue clears isSpeaking, otherwise the next
		// item is removed and played.
		if(speechList.size()==0)
		{
			handler.post(new Runnable() {
				
				@Override
				public void run() {
				}
			});
			isSpeaking  = false;
		}
		else
		{
			
			isSpeaking = true;
			SpeechPlayer speechPlayer = (SpeechPlayer) speechList.remove(0);
			speechPlayer.play(_tts);
		}
	}		
	
	@Override
	public void onPause() {
		super.onPause();
		try{
			if(_tts != null)
			{
				_tts.stop();
				// onResume creates a new engine, so this one is let go. Marking TTS inactive stops
				// playSpeech from using it, and onInit reactivates the new one.
				_tts.shutdown();
				_ttsActive = false;
			}
		}
		catch (Exception e) {
			ShowMessage("Error ", e.toString());
		}
	}

	@Override
	public void onResume(){
		super.onResume();
		
		// A new engine on each resume, since onPause shut the previous one; onInit marks it active
		// once ready.
		_tts = new TextToSpeech(PoemPlayerActivity.this.getApplicationContext(),PoemPlayerActivity.this);
	}
}
