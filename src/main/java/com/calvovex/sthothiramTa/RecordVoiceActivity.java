/*
 * Shows one praise from a chapter over a random background image, with a favourite toggle and
 * controls to record, re-record and play a voice clip for that praise. onCreate reads the "index"
 * and "chapter" extras and runs ChooseChapter before showDynamicButtons, because the recording
 * path is built from bookTitle and m_baseIndex. showDynamicButtons rebuilds every control from
 * whether the recording file exists. It is called again when a recording stops, when playback is
 * stopped, and when the playTimer thread has waited out a playback. The index and title fields are
 * static, so they keep the last opened praise's values.
 */
package com.calvovex.sthothiramTa;

import android.app.Activity;
import android.graphics.Typeface;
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;
import java.util.Stack;

public class RecordVoiceActivity extends Activity {

	public static String[] engPoem;
	public static String[] myPoem;
	/**
	 * m_baseIndex and m_endIndex are the first and last praise numbers of the chapter, parsed in
	 * ChooseChapter, and m_startIndex is the praise number from the intent.
	 */
	private static int m_baseIndex;
	private static int m_startIndex;
	private static int m_endIndex;

	private static final String TAG = "AutoReadActivity::";
	private String storyName;
	/**
	 * getImageIndex keeps drawing until it gets an image id that is not in this list.
	 */
	private ArrayList imageIndexList = new ArrayList();

	private TextView txtStoryDetails;
	private TextView engTxtStoryDetails;
	private Stack storyContent;
	private Stack imageContent = new Stack();
	private int m_index = 1;
	private RelativeLayout storyImage;
	

	private float speechRate;
	private float speechPitch;

	private Handler handler;
	Button btnTitle;

	private ArrayList speechList;
	private TextToSpeech _tts;

	private boolean _ttsActive;
	private boolean m_isSpeaking=false;
	private boolean playFlag;

	private SoundPlayer  media1;

	private Animation fadeIn;
	private Animation fadeOut;
	private Button fav_button;
	/**
	 * Holds the unpadded chapter range, such as "51to100", which becomes part of the recording
	 * file name.
	 */
	private static String bookTitle = "";
	private static boolean playing_flag = false;
	AudioRecorder recorder;
	Button record_btn;
	Button play_btn;
	Button play_stop;
	/**
	 * Playback length in milliseconds, copied from the player just before it starts; mTask sleeps
	 * for this plus 100 ms.
	 */
	int record_len;
	// Waits out a playback before the controls are rebuilt; stop interrupts it.
	Thread playTimer;
	SoundPlayer smp;
	/**
	 * Tells the play button's listener whether a click should stop a recording, and tells
	 * onDestroy whether the recorder must be stopped.
	 */
	boolean isRecording = false;
	
	/**
	 * Reads the favourite flag for m_startIndex from the praises table and picks the button image
	 * from it. A click toggles the flag and calls this method again to redraw and rebind the
	 * button.
	 */
	public void showFavButton() {

		fav_button = (Button) findViewById(R.id.fav);
		fav_button.setVisibility(View.INVISIBLE);
		int num = MainActivity.getData(m_startIndex, MainActivity.PRAISES_TABLE_NAME);
		boolean insertFlag=false;
		// -1 means the table has no row yet, so a row with 0 is inserted and the praise is shown
		// as not favourite.
		if(num==-1){
			insertFlag=true;
			num=0;
		}
		if(insertFlag){
			MainActivity.insertData(m_startIndex, 0, MainActivity.PRAISES_TABLE_NAME);
		}

		if(num==0){
			fav_button.setBackgroundResource(R.drawable.zunfav);
			fav_button.setVisibility(View.VISIBLE);
		}
		else{
			fav_button.setBackgroundResource(R.drawable.zfav);
			fav_button.setVisibility(View.VISIBLE);
		}
		fav_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				System.out.println("SearchIndexActivity.showFavButton() index = "+m_startIndex);
				try{
					int num = MainActivity.getData(m_startIndex, MainActivity.PRAISES_TABLE_NAME);
					// 0 becomes 1, and any other stored value becomes 0.
					if(num==0){
						MainActivity.insertData(m_startIndex, 1, MainActivity.PRAISES_TABLE_NAME);
					}
					else{
						MainActivity.insertData(m_startIndex, 0, MainActivity.PRAISES_TABLE_NAME);

					}

					showFavButton();

				}catch(Exception e){}
			}
		});

	}
	
	/**
	 * Re-binds all three controls on every call, so each listener sees the state of the file as it
	 * was when the buttons were last rebuilt.
	 */
	public void showDynamicButtons() {
		// The previous player is released first, because each call may create a new one.
		if(smp!=null){
			smp.release();
		}
		record_btn = (Button) findViewById(R.id.xrecord_btn);
		play_btn = (Button) findViewById(R.id.xplay_btn);
		play_stop = (Button) findViewById(R.id.xplay_stop);
		final TextView recordingLength = (TextView) findViewById(R.id.xrecordingLength);
		record_btn.setVisibility(View.INVISIBLE);
		play_btn.setVisibility(View.INVISIBLE);
		play_stop.setVisibility(View.GONE);
		
		// Gives a 0-based position within the chapter. For chapter 3 ("51to100"), m_baseIndex is
		// 51, so praise 53 gives 53-1-50 = 2 and the file tp_51to100_2.3gp.
		int index = m_startIndex - 1 - (m_baseIndex - 1);
		String path = Environment.getExternalStorageDirectory()+"/Tamil_1000Praises/tp_"+bookTitle+"_"+index+".3gp";
		final File file = new File(path);
		// With an existing recording, the controls offer re-record and play; otherwise they offer
		// only record.
		if (file.isFile()) {
			record_btn.setBackgroundResource(R.drawable.xre_record);
			record_btn.setVisibility(View.VISIBLE);
			play_btn.setBackgroundResource(R.drawable.xplay_btn);
			play_btn.setVisibility(View.VISIBLE);
			play_stop.setVisibility(View.GONE);
			record_len = 0;
			smp = new SoundPlayer(path, false);
			// The milliseconds are integer-divided before rounding, so 4700 ms shows as 4 seconds.
			recordingLength.setText("Recording Length: " + Math.round(smp.getDuration()/1000) + " seconds");
			recorder = new AudioRecorder(path);
			record_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					
					try {
						// The old recording is deleted before the recorder writes again to the
						// same path.
						file.delete();
						recorder.start();
						isRecording = true;
						recordingLength.setText("Recording...");
						record_btn.setVisibility(View.GONE);
						// While recording, play_btn carries the stop image and its listener stops
						// the recording.
						play_btn.setBackgroundResource(R.drawable.xrecord_stop);
						play_btn.setVisibility(View.VISIBLE);
						play_stop.setVisibility(View.INVISIBLE);
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();						
					}
				}
			});
			
			play_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						// While recording, this button stops the recording and only rebuilds the
						// controls for the new file.
						if(isRecording)
						{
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
					// Uses the duration stored when this SoundPlayer was built; SoundPlayer.start
					// also starts its own release thread for the same length.
					record_len = smp.duration;
					smp.start();
					playTimer = new Thread(mTask);
					playTimer.start();
				}
			});
			
			play_stop.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// stop releases the player. The interrupt keeps mTask from rebuilding the
					// buttons later, since the rebuild happens here at once.
					smp.stop();
					playTimer.interrupt();
					play_stop.setVisibility(View.INVISIBLE);
					showDynamicButtons();
				}
			});

			
		}
		else {
			recordingLength.setText("");
			record_btn.setBackgroundResource(R.drawable.xrecord_btn);
			record_btn.setVisibility(View.VISIBLE);
			play_btn.setVisibility(View.INVISIBLE);
			recorder = new AudioRecorder(path);
			record_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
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
			// In this branch play_btn is shown only while recording. Stopping and rebuilding then
			// shows playback controls once the recorder has written the file.
			play_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						if(isRecording)
						{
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
	
	// waits for the playback to finish, then refreshes the buttons on the UI thread
	Runnable mTask = new Runnable() {
		@Override
		public void run() {
			try {
				// The extra 100 ms lets playback finish first. Views are updated through
				// runOnUiThread because this runs on playTimer; an interrupt from the stop button
				// or onDestroy skips the update.
				Thread.sleep(record_len+100);
				runOnUiThread(done);
			} catch (InterruptedException e) {
			} catch (Exception e) {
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
			

	/**
	 * m_startIndex is 1-based, so it reads list entry m_startIndex-1, and any failure leaves the
	 * text empty. The first format specifier in the praise becomes a line break that opens a
	 * yellow font, closed by the appended font end tag.
	 */
	private Spanned onLoadText() {

		String line="";
		try{
			line = (String) PoemMenuActivity.m_praiseList.get(m_startIndex-1);

		}catch(Exception e){}

		String text = String.format(line, "<br/> <font color=\"yellow\" align=\"right\">");
		Spanned mySpannedText = Html.fromHtml( "<html>"+TscFontConverter.unicode2tsc(text) +	"</font> </html>");
		return mySpannedText;
	}


	/**
	 * Returns a drawable id, not an array position; the loop ends only when the drawn id is absent
	 * from imageIndexList.
	 */
	private int getImageIndex(){

		int[] imageArray = TamilCharTables.getImages();

		Random rand = new Random();

		rand.nextInt(imageArray.length);
		int img=-1;

		int indent;
		do{
			indent= rand.nextInt(imageArray.length);
			img = imageArray[indent];
			boolean breakflag=true;
			for(int i=0;i<imageIndexList.size();i++){
				if(img==(Integer)imageIndexList.get(i)){
					System.out.println("MyAutoReadActivity.(Integer)imageIndexList.get(i) = "+(Integer)imageIndexList.get(i));
					breakflag=false;
					break;

				}
			}
			if(breakflag){
				break;
			}
		}while(true);
		return img;
	}

	private Spanned gettheTitle(){

		// For example, praise 53 in chapter "51to100" gets the second line "(53 of 100)".
		Spanned mySpannedText = Html.fromHtml (TscFontConverter.unicode2tsc(storyName+" <br />("+m_startIndex+" of "+m_endIndex+")"));

		return mySpannedText;
	}
	public String ChooseChapter(int index){

		getResources();
		String chapter=null;	
		// Chapters 1 and 2 both map to "1to50". Any other number leaves chapter null, so indexOf
		// throws, and onCreate's catch absorbs it.
		switch(index) {

		case 1: chapter="1to50";break;
		case 2: chapter="1to50";break;
		case 3: chapter="51to100";break;
		case 4: chapter="101to150";break;
		case 5: chapter="151to200";break;
		case 6: chapter="201to250";break;
		case 7: chapter="251to300";break;
		case 8: chapter="301to350";break;
		case 9: chapter="351to400";break;
		case 10: chapter="401to450";break;
		case 11: chapter="451to500";break;
		case 12: chapter="501to550";break;
		case 13: chapter="551to600";break;
		case 14: chapter="601to650";break;
		case 15: chapter="651to700";break;
		case 16: chapter="701to750";break;
		case 17: chapter="751to800";break;
		case 18: chapter="801to850";break;
		case 19: chapter="851to900";break;
		case 20: chapter="901to950";break;
		case 21: chapter="951to1000";break;
		}

		System.out.println("iTamilActivity.ChooseChapter() Chapter = "+chapter);

		String range="";
		bookTitle = chapter;
		// For "51to100": index1 is 2, s1 is "51", s2 is "100", the range is "51-100", m_baseIndex
		// is 51 and m_endIndex is 100. For "1to50", s1 is padded to "01", giving "01-50" and a
		// base of 1.
		int index1 = chapter.indexOf("to");
		if(index1!=-1){
			String s1 = chapter.substring(0,index1);
			if(s1.length()==1){
				s1 = "0"+s1;
			}

			String s2 = chapter.substring(index1+2,chapter.length());
			range = s1+"-"+s2;

			m_baseIndex = Integer.parseInt(s1);
			m_endIndex = Integer.parseInt(s2);

			System.out.println("ReadMyVoiceActivity.ChooseChapter() m_startIndex = "+m_startIndex);
			System.out.println("ReadMyVoiceActivity.ChooseChapter() m_endIndex = "+m_endIndex);
		}

		return range;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Leaving the screen ends a pending refresh, the player and a running recording.
		if(playTimer!=null){
			playTimer.interrupt();
		}
		if(smp!=null){
			smp.release();
		}
		try {
			// The recorder is stopped only if a recording was left running.
			if(isRecording){
				recorder.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	

		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


		setContentView(R.layout.adv_record_my_voice);



		handler = new Handler();

		int index=1;
		try{
			// Missing extras throw here and are ignored, leaving the static index and title fields
			// as they were.
			m_startIndex = this.getIntent().getExtras().getInt("index");
			String[] s= null;
			s = getResources().getStringArray(R.array.Books);

			storyName = s[0]+" "+ChooseChapter(getIntent().getExtras().getInt("chapter"));

		}catch(Exception e){}


		System.out.println("iTamilActivity.onCreate() index = "+index);
		

		
	    storyImage =  (RelativeLayout) findViewById(R.id.image);

		if(storyImage==null){
			System.out.println("AutoReadActivity.onCreate()storyImage is null");
		}

		 

		txtStoryDetails = (TextView)findViewById(R.id.txtStoryDetails);
		engTxtStoryDetails = new TextView(this);
		btnTitle = (Button)findViewById(R.id.booktitle);
		
		// Previous and next are hidden, so this screen shows only one praise.
		Button previousButton = (Button) findViewById(R.id.prev);
		previousButton.setVisibility(View.INVISIBLE);
		Button nextButton = (Button) findViewById(R.id.next);
		nextButton.setVisibility(View.INVISIBLE);
		txtStoryDetails.setGravity(Gravity.CENTER);
		
		// Must follow ChooseChapter, because the recording path uses bookTitle and m_baseIndex.
		showDynamicButtons();

		showFavButton();

		storyImage.setBackgroundResource(getImageIndex());

		txtStoryDetails.setTextSize(MainActivity.getFontSize());
		txtStoryDetails.setTypeface(Typeface.createFromAsset(
				getApplicationContext().getAssets(), "fonts/mylai.ttf"),Typeface.BOLD);

		btnTitle.setTypeface(Typeface.createFromAsset(
				getApplicationContext().getAssets(), "fonts/mylai.ttf"),Typeface.BOLD);
		btnTitle.setText(gettheTitle());	
		btnTitle.setTextSize(MainActivity.m_buttonFontSize);	

		txtStoryDetails.setText(this.onLoadText());
	
	}
}
