/*
 * Shows one verse at a time from a chapter read out of Tamil and English XML assets, with a random
 * background image, a favourite toggle stored through MainActivity's praises table, and a voice
 * recording for each verse kept on external storage. onCreate takes the page number from the
 * "Bindex" extra and maps it to a chapter with getChapter. ChooseChapter then loads that chapter
 * into the static arrays and sets the static page bounds. Next and Prev move the list position and
 * the page number together, rebuild the recording and favourite buttons, and start a fade whose
 * end redraws the text, title and image. The speech engine is created in onResume and shut down in
 * onPause, and Back stores the current page under key 1 of the main table.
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ContinueReadingActivity extends Activity implements TextToSpeech.OnInitListener,SpeechTextListener {
	/**
	 * True from recorder.start() until recorder.stop(); onDestroy and showDynamicButtons test it
	 * so a running recording is stopped.
	 */
	private boolean isRecording = false;
	RelativeLayout storyImage;
	private Animation fadeIn;
	private Animation fadeOut;
	/**
	 * Background resource ids already shown; getImageIndex avoids these until the list is cleared.
	 */
	private ArrayList imageIndexList = new ArrayList();
	/**
	 * English entries of the last chapter parsed by ChooseChapter.
	 */
	public static String[] engPoem;
	/**
	 * Tamil entries of the last chapter parsed; onCreate copies them from element 1 onward into
	 * storyContent.
	 */
	public static String[] myPoem;
	
	/**
	 * After onCreate, m_startIndex holds the current page number and m_endIndex the chapter's last
	 * page. Being static, they keep an earlier instance's values when onCreate compares pageNo
	 * with m_endIndex, before ChooseChapter resets them.
	 */
	private static int m_startIndex, m_endIndex;
	
	private String storyName = null;
	Button btnTitle;
	Button btnPrev = null;
	ImageButton btnPlay = null;
	Button btnNext = null;
	TextView txtStoryDetails = null;
	TextView engTxtStoryDetails;
	Handler handler = null;
	/**
	 * Position of the shown verse in storyContent; showDynamicButtons also uses it in the
	 * recording file name.
	 */
	private int index;
	private ArrayList storyContent = new ArrayList();
	private ArrayList imageContent = new ArrayList();
	
	/**
	 * Range name such as "51to100"; part of every recording file path.
	 */
	private static String bookTitle = "";
	
	 private Button record_btn;
	 private Button play_btn;
	 private Button play_stop;
	 boolean _ttsActive = false;
	  TextToSpeech  _tts;
	 MediaPlayer playSound;
	 private int recording_no;
	 /**
	  * Milliseconds mTask waits, plus 100, before rebuilding the controls after playback.
	  */
	 private int record_len;
	 // Waits out a playback before the controls are rebuilt; stop interrupts it.
	 private Thread playTimer;
	
	private SoundPlayer smp;
	private AudioRecorder recorder;
	
	private Button fav_button;
	private boolean isSpeaking;
	private ArrayList speechList = new ArrayList();
	public static boolean m_isPlay = true;
	
		/**
		 * getData returns -1 when no row exists for key 1, so the page is inserted the first time
		 * and updated after that.
		 */
		public void onBackPressed() {
			int pageNo = MainActivity.getData(1, MainActivity.MAIN_TABLE);
			if(pageNo == -1) { MainActivity.insertData(1, m_startIndex, MainActivity.MAIN_TABLE);}
			else { MainActivity.updateData(1, m_startIndex, MainActivity.MAIN_TABLE); }
			this.finish();
		}
	/**
	 * Reads the verse at index, so index must lie within storyContent. String.format puts a line
	 * break and an opening yellow font tag at the verse's format specifier, and the closing tag is
	 * appended. The text goes through TscFontConverter before Html parses it for the custom font.
	 */
	private Spanned onLoadText(){
		
		System.out.println("RecordMyVoiceActivityContinue.onLoadText() index === " + index);
		String text = (String) storyContent.get(index);

		//process the formatted string
		String formattedText = String.format(text, "<br/> <font color=\"yellow\" alignment=\"left\">");
		
		//converts the text to the TSC encoding
		Spanned str =  Html.fromHtml("<html>" + TscFontConverter.unicode2tsc(formattedText)+ "</font> </html>");
		
		return str;
	}
	
	/**
	 * nextInt(length-1) yields 0 to length-2. With 5 images the candidates are slots 0..3, and
	 * once 4 ids are stored every candidate is taken. Clearing the list at that size keeps the
	 * retry loop below from spinning forever. The loop redraws until the chosen id is not in the
	 * list.
	 */
	private int getImageIndex(){
		int imageIndex = 0;
		int[] images = TamilCharTables.getImages();
		int imageSize = images.length;
		
		Random rand = new Random();
		int randomIndex  = rand.nextInt(images.length-1);
		
		if(imageSize - 1 == imageIndexList.size() ){ //if images reached the max size , clear the existing
			imageIndexList.clear();
		}
			boolean isUniqueIndex = false; 
			do {
				isUniqueIndex = true;
				randomIndex  = rand.nextInt(images.length-1);
				for (int i = 0; i < imageIndexList.size(); i++) {
					int index = ((Integer)imageIndexList.get(i)).intValue();
					
					if(images[randomIndex] == index ){
						isUniqueIndex = false;
						break;
					}
				}
			}while(!isUniqueIndex);
		imageIndex = images[randomIndex];
		
		return imageIndex;
	}
	
	/**
	 * Gives the story name, a line break, then the page and last page, e.g. "(57 of 100)",
	 * converted for the custom font.
	 */
	private Spanned gettheTitle(){
		//converts the text to the TSC encoding
		Spanned str =  Html.fromHtml(TscFontConverter.unicode2tsc(storyName + " <br />" +  "(" + m_startIndex + " of " + m_endIndex + ")"));
		return str;
	}
	
	
	/**
	 * Called by the engine built in onResume; only success enables speech, otherwise the system
	 * screen for installing speech data is opened.
	 */
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			_ttsActive = true;
		}else{
			//no tts data , hence lets install.....
			Intent installIntent = new Intent();
			installIntent.setAction(
					TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
			startActivity(installIntent);
		}
		
	}
	/**
	 * Callback from SpeechTextListener: plays the next queued SpeechPlayer, or clears isSpeaking
	 * when the queue is empty.
	 */
	public void onNextSpeechText() {
      		  if (speechList.size() == 0) 
      		  {
      		    handler.post(new Runnable() {
      		      public void run() {
      		      }
      		    });
      		    isSpeaking = false;
      		  } else {
      		    isSpeaking = true;
      		    SpeechPlayer nextPlayer = (SpeechPlayer) speechList.remove(0);
      		    nextPlayer.play(_tts);
      		    
      		   }
      		}
	
	
	/**
	 * Runs on playTimer. If the thread is interrupted by the stop button or onDestroy, the sleep
	 * ends quietly and done is never posted.
	 */
	Runnable mTask = new Runnable() {
	     public void run() {
	    	 try {
	  			Thread.sleep(record_len+100); 
	  			runOnUiThread(done);
	    	 }catch (InterruptedException e) {

	  		} catch (Exception e) {
	  			e.printStackTrace();
	  		}
	     };
	 };
	 
	 /**
	  * Rebuilds the recording controls on the UI thread once playback time has passed, bringing
	  * back the play button.
	  */
	 Runnable done = new Runnable() {
	     public void run() {
	    	 showDynamicButtons();
	     };
	 };
	 
	 /**
	  * Stops any current utterance first. Only the head of the queue is played here, and only once
	  * onInit has reported success; later items are taken by onNextSpeechText.
	  */
	 private void playSpeech(){
				isSpeaking = true;
				
				SpeechPlayer player = null;
				
					if(_tts.isSpeaking()){ 
							_tts.stop();
					}
					if( _ttsActive ){ 
						if(speechList.size() > 0){
							player = (SpeechPlayer) speechList.remove(0);
							player.play(_tts);
						}
					} 
		}
	
	/**
	 * Runs when the fade-out ends, after index has already moved. It redraws text and title, then
	 * picks a new background, records it and fades it in. If storyContent is empty, nothing is
	 * redrawn.
	 */
	private void speechFinished(){ 
		
		if(!storyContent.isEmpty()){
			txtStoryDetails.setText(onLoadText());
			btnTitle.setText(gettheTitle());
			int imageIndex = getImageIndex();
			
			storyImage.setBackgroundResource(imageIndex);
			imageIndexList.add(imageIndex);
	    	storyImage.startAnimation(fadeIn);
		}  
    	
	}
	/**
	 * Stops every queued player before emptying the queue, so none keeps playing after removal.
	 */
	private void stopSpeaking(){
		SpeechPlayer player;
		//stop the first in case we're already talking 
		for (Iterator iterator = speechList.iterator(); iterator.hasNext();) {
		player = (SpeechPlayer) iterator.next();
		player.stop();			
		}
		speechList.clear();
		isSpeaking = false;
	}
	
	/**
	 * Releases the engine, the speech queue, the playback timer, the player and any running
	 * recording; an error is shown in a dialog.
	 */
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    try {
			if (_tts != null) {
			    _tts.shutdown();
			    _tts = null;
			}
			stopSpeaking();
			if (playTimer != null)
				playTimer.interrupt();
			if (smp != null)
				smp.release();
			if (isRecording)
				recorder.stop();
			
		} catch (Exception e) {
			ShowMessage("Error ", e.toString());
		}

	}

	protected void ShowMessage(String title, String message) {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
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
	 * Clearing _ttsActive keeps playSpeech silent until onInit of the new engine reports success.
	 */
	public void onPause() {
		super.onPause();
			
			try {
				if (_tts != null) {
					_tts.stop();
					// onResume makes a new engine, so this one is let go.
					_tts.shutdown();
					_ttsActive = false;
				}

			} catch (Exception e) {
				ShowMessage("Error ", e.toString());
			}
		}

	/**
	 * A fresh engine on each resume; its result arrives in onInit.
	 */
	public void onResume() {
		super.onResume();
		_tts = new TextToSpeech(getApplicationContext(), this);
	}
	
	/**
	 * Maps a chapter number from getChapter to its asset range name, so chapters 1 and 2 both give
	 * "1to50". Any other number leaves bookName null, and the indexOf call below then throws a
	 * NullPointerException.
	 */
	public String ChooseChapter(int pageNo) {
			String bookName=null;
			switch (pageNo) {
			case 1:
				bookName = "1to50";
				break;
			case 2:
				bookName = "1to50";
				break;
			case 3:
				bookName = "51to100";
				break;
			case 4:
				bookName = "101to150";
				break;
			case 5:
				bookName = "151to200";
				break;
			case 6:
				bookName = "201to250";
				break;
			case 7:
				bookName = "251to300";
				break;
			case 8:
				bookName = "301to350";
				break;
			case 9:
				bookName = "351to400";
				break;
			case 10:
				bookName = "401to450";
				break;
			case 11:
				bookName = "451to500";
				break;
			case 12:
				bookName = "501to550";
				break;
			case 13:
				bookName = "551to600";
				break;
			case 14:
				bookName = "601to650";
				break;
			case 15:
				bookName = "651to700";
				break;
			case 16:
				bookName = "701to750";
				break;
			case 17:
				bookName = "751to800";
				break;
			case 18:
				bookName = "801to850";
				break;
			case 19:
				bookName = "851to900";
				break;
			case 20:
				bookName = "901to950";
				break;
			case 21:
				bookName = "951to1000";
				break;

			default:
			}
			System.out.println("iTamilActivity.ChooseChapter() Chapter = " + bookName);
		// getChapter never returns 1, so calls from onCreate always load assets. Any parse or
		// asset error is caught and ignored, leaving myPoem and engPoem as they were.
		if(pageNo > 1){
			try {
				
				bookTitle = bookName;
				// Each parse leaves its entries in the static ItemXmlHandler.contents, which is
				// copied into an array straight after the parse.
				XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		        ItemXmlHandler XMLHandler = new ItemXmlHandler();
		        xr.setContentHandler(XMLHandler);
		        
		        
		        AssetManager mngr = getApplicationContext().getAssets();
		         
				mngr.list("values");
				
				//TAMIL
			    String filePath = "values/tamil/" + bookName + ".xml";
			    xr.parse(new InputSource(mngr.open(filePath)));
			    myPoem = ItemXmlHandler.contents.toArray(new String[ItemXmlHandler.contents.size()]);
			    
			    
			    //ENGLISH
			    xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		        XMLHandler = new ItemXmlHandler();
		        xr.setContentHandler(XMLHandler);
		        mngr = getApplicationContext().getAssets();
		         
				mngr.list("values");
			    
			    String filePathEng = "values/english/" + bookName + ".xml";
			    
			    xr.parse(new InputSource(mngr.open(filePathEng)));
			    engPoem = ItemXmlHandler.contents.toArray(new String[ItemXmlHandler.contents.size()]);
			    
			    bookTitle = bookName;
			} catch (Exception e) {
				
			}
		}
		
		
			String temp = "";
			
			// Splits the range name: "51to100" gives "51-100", start 51 and end 100. A one-digit
			// start is padded, so "1to50" gives "01-50" and start 1.
			int indx = bookName.indexOf("to");
			if (indx != -1) {
				String tStart = bookName.substring(0, indx);
				if(tStart.length() == 1)
					tStart = "0" + tStart;
				String tEnd = bookName.substring(indx + 2, bookName.length());
				 temp = tStart + "-" + tEnd;
				 m_startIndex = Integer.parseInt(tStart);
				 m_endIndex = Integer.parseInt(tEnd);
			}
		
		    return temp;
	     }

	/**
	 * A -1 from getData means there is no row for this page yet, so a row with 0 (not favourite)
	 * is inserted. Each click flips 0 and 1, then calls this method again to redraw the icon and
	 * set a new listener. Errors in the click are ignored.
	 */
	public void showFavButton(){
		fav_button = (Button)findViewById(R.id.fav);
		fav_button.setVisibility(View.INVISIBLE);
		
		final int praises = MainActivity.getData(m_startIndex, MainActivity.PRAISES_TABLE_NAME);
		boolean isInsert = false;
		int pageNo = praises;
		if(pageNo == -1) {
			pageNo = 0;
			isInsert = true;
		}
		if(isInsert) 	MainActivity.insertData(m_startIndex, 0, MainActivity.PRAISES_TABLE_NAME);
		
		if(pageNo == 0){
			fav_button.setBackgroundResource(R.drawable.zunfav);
			fav_button.setVisibility(View.VISIBLE);
		}else{
			fav_button.setBackgroundResource(R.drawable.zfav);
			fav_button.setVisibility(View.VISIBLE);
		}
		fav_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
						try{
							int favValue = MainActivity.getData(m_startIndex, MainActivity.PRAISES_TABLE_NAME);
							//0-not fav, 1-fav
							if(favValue == 0) MainActivity.updateData(m_startIndex, 1, MainActivity.PRAISES_TABLE_NAME);
							else 
							MainActivity.updateData(m_startIndex, 0, MainActivity.PRAISES_TABLE_NAME);
							showFavButton();
						}catch(Exception exp){}
				
				
				
			}
		});
	}
	/**
	 * The file name comes from bookTitle and the list position, not the page number, e.g.
	 * tp_51to100_6.3gp. An existing file gives re-record and play controls, and a missing one
	 * gives record only. Every page change and every end of play or record comes back here.
	 */
	public void showDynamicButtons(){
		//release the previous player and hide the existing buttons
		if(smp != null){
			smp.release();
		}
		// Moving to another page while recording ends that recording first.
		if(isRecording){
			isRecording = false;
			try{
				recorder.stop();
			}catch(Exception exp){
				exp.printStackTrace();
			}
		}
		
		record_btn = (Button) findViewById(R.id.xrecord_btn);
		play_btn = (Button) findViewById(R.id.xplay_btn);
		play_stop = (Button) findViewById(R.id.xplay_stop);
		final TextView recordingLength = (TextView) findViewById(R.id.xrecordingLength);
		
		record_btn.setVisibility(View.INVISIBLE);
		play_btn.setVisibility(View.INVISIBLE);
		play_stop.setVisibility(View.GONE);
		
		
		
		String folderName = Environment.getExternalStorageDirectory() + "/Tamil_1000Praises/tp_"+bookTitle+"_"+index+".3gp";
		
		final File file = new File(folderName);
		
		if(file.isFile() ){ //recorded path
			record_btn.setBackgroundResource(R.drawable.xre_record);
			record_btn.setVisibility(View.VISIBLE);
			
			play_btn.setBackgroundResource(R.drawable.xplay_btn);
			play_btn.setVisibility(View.VISIBLE);
			play_stop.setVisibility(View.GONE);
				
			record_len = 0;
			smp = new SoundPlayer(folderName, false);
			// Shown in whole seconds from the player's duration.
			recordingLength.setText("Recording Length: " + Math.round(smp.getDuration()/1000) + " seconds");
			
			recorder = new AudioRecorder(folderName);
			
				record_btn.setOnClickListener(new View.OnClickListener() {
		           public void onClick(View v) {
		              
		               try{
							  // The old clip is deleted before recording over it at the same path.
							  file.delete();
							 
							  recorder.start();
							  isRecording = true;
							  recordingLength.setText("Recording...");
							  
							   record_btn.setVisibility(View.GONE);
							   play_btn.setBackgroundResource(R.drawable.xrecord_stop);
							   play_btn.setVisibility(View.VISIBLE);
							   play_stop.setVisibility(View.INVISIBLE);
		               }catch(Exception exp){
		            	   Toast.makeText(getApplicationContext(), exp.toString(), Toast.LENGTH_SHORT).show();
		               }
		          }
		        });
				
		       // While recording, this button acts as stop: it ends the recording and rebuilds the
		       // controls. Otherwise it plays the clip and starts playTimer, which rebuilds them
		       // when the clip ends.
		       play_btn.setOnClickListener(new View.OnClickListener() {
		           public void onClick(View v) {
		        	  
		        	   
		                // PLAY
		        	   try{
		        		   if(isRecording){
		        			   isRecording = false;
		        			   recorder.stop();
		        			   showDynamicButtons();
		        			   return;
		        		   }
		        		   	
						}catch(Exception exp){
							Toast.makeText(getApplicationContext(), exp.toString(), Toast.LENGTH_SHORT).show();
						}
		        	   
		        	
		        	   record_btn.setVisibility(View.INVISIBLE);
					   play_btn.setVisibility(View.GONE);
					   play_stop.setVisibility(View.VISIBLE);
					   
		        	   // The timer waits as long as the clip lasts, so the controls come back when
		        	   // playback ends.
		        	   record_len = smp.duration;
		        	   
					   smp.start();
					   playTimer = new Thread(mTask);
					   playTimer.start();
		           }
		       });
		       
		       // Interrupting playTimer keeps mTask from posting done a second time, since the
		       // rebuild happens here at once.
		       play_stop.setOnClickListener(new View.OnClickListener() {
		           public void onClick(View v) {
		               // STOP
		        		   smp.stop();
		        		   playTimer.interrupt();
		        		   play_stop.setVisibility(View.INVISIBLE);
		        		   showDynamicButtons();
				   }
		       });
		
		}else{ // fresh start for new Recording
			recordingLength.setText("");
			
			record_btn.setBackgroundResource(R.drawable.xrecord_btn);
			record_btn.setVisibility(View.VISIBLE);
			
			play_btn.setVisibility(View.INVISIBLE);
			
			recorder = new AudioRecorder(folderName);
			
				record_btn.setOnClickListener(new View.OnClickListener() {
				           public void onClick(View v) {
				              
				               try{
									  recorder.start();
									  isRecording = true;
									  recordingLength.setText("Recording...");
									  
									   play_btn.setBackgroundResource(R.drawable.xrecord_stop);
									   play_btn.setVisibility(View.VISIBLE);
									   record_btn.setVisibility(View.GONE);
				               }catch(Exception exp){
				            	   Toast.makeText(getApplicationContext(), exp.toString(), Toast.LENGTH_SHORT).show();
				               }
				          }
				        });
				
		       // Ends the recording and rebuilds the controls, which take the recorded-file branch
		       // once the file exists.
		       play_btn.setOnClickListener(new View.OnClickListener() {
		           public void onClick(View v) {
		        	  
		        	   
		                // stop the recording
		        	   try{
		        		   if(isRecording){
		        			   isRecording = false;
		        			   recorder.stop();
		        		   }
		        		   showDynamicButtons();
		        		   		
						}catch(Exception exp){
							Toast.makeText(getApplicationContext(), exp.toString(), Toast.LENGTH_SHORT).show();
						}
		           }
		       });
		}
	}
	
	
	/**
	 * Maps a page to its chapter in blocks of fifty: 1-50 gives 2, 57 gives 3, 951-1000 gives 21,
	 * and anything else gives 2.
	 */
	public int getChapter(int pageNO){
		int chpt = 2;
		if(pageNO > 0 && pageNO <= 50){ chpt = 2;}
		else if(pageNO > 50 && pageNO <= 100){chpt = 3;}
		else if(pageNO > 100 && pageNO <= 150){chpt = 4;}
		else if(pageNO > 150 && pageNO <= 200){chpt = 5;}
		else if(pageNO > 200 && pageNO <= 250){chpt = 6;}
		else if(pageNO > 250 && pageNO <= 300){chpt = 7;}
		else if(pageNO > 300 && pageNO <= 350){chpt = 8;}
		else if(pageNO > 350 && pageNO <= 400){chpt = 9;}
		else if(pageNO > 400 && pageNO <= 450){chpt = 10;}
		else if(pageNO > 450 && pageNO <= 500){chpt = 11;}
		else if(pageNO > 500 && pageNO <= 550){chpt = 12;}
		else if(pageNO > 550 && pageNO <= 600){chpt = 13;}
		else if(pageNO > 600 && pageNO <= 650){chpt = 14;}
		else if(pageNO > 650 && pageNO <= 700){chpt = 15;}
		else if(pageNO > 700 && pageNO <= 750){chpt = 16;}
		else if(pageNO > 750 && pageNO <= 800){chpt = 17;}
		else if(pageNO > 800 && pageNO <= 850){chpt = 18;}
		else if(pageNO > 850 && pageNO <= 900){chpt = 19;}
		else if(pageNO > 900 && pageNO <= 950){chpt = 20;}
		else if(pageNO > 950 && pageNO <= 1000){chpt = 21;}
		
		return chpt;
	
	}
	   
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.adv_record_my_voice);
		
		recording_no = 1;
		
		// Page 100 is used when the extra is missing or not a number; index set in the catch is
		// replaced further down.
		int pageNo = 100;
		
		handler = new Handler();
		try{
			String bIndex = getIntent().getExtras().getString("Bindex");
			pageNo = Integer.parseInt(bIndex);
		}catch (Exception e) {
			index = 1;
		}
		System.out.println("iTamilActivity.onCreate() index = " + pageNo);
		
		int currentChapter = getChapter(pageNo);
		
		// Pages of 1000 or more wrap back to page 1.
		if(pageNo >= 1000){
			pageNo = 1; currentChapter = getChapter(pageNo);
		}
		
		// An incoming page equal to the last page of the previously loaded chapter is moved on by
		// one. For example, with m_endIndex 50, page 50 becomes 51 and opens chapter 3.
		if(pageNo == m_endIndex){
			pageNo++;
			currentChapter = getChapter(pageNo);
		}
		  
		  
		 String[] books = getResources().getStringArray(R.array.Books);
		
		  // ChooseChapter must run before storyContent is filled and before index is worked out,
		  // since it sets myPoem and the page bounds.
		  storyName = books[0] + " " + ChooseChapter(currentChapter);
		
		
		storyImage = (RelativeLayout) findViewById(R.id.image);
		btnNext = (Button) findViewById(R.id.next);

		btnPrev = (Button) findViewById(R.id.prev);
		btnTitle = (Button) findViewById(R.id.booktitle);
		txtStoryDetails = (TextView) findViewById(R.id.txtStoryDetails);
		engTxtStoryDetails = new TextView(this);
		
		fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		
		fadeIn.setDuration(0);
		fadeOut.setDuration(0);
		
		txtStoryDetails.setGravity(Gravity.CENTER);
		
		
		for(int i=1; i < myPoem.length; i++){
			storyContent.add(myPoem[i]);
			
		}
		
		storyImage.setBackgroundResource(getImageIndex());
    	storyImage.startAnimation(fadeIn);
		
		
		txtStoryDetails.setTextSize(MainActivity.getFontSize());
		
		// Page 57 in "51to100" gives index 6, i.e. myPoem[7]. After the next line, m_startIndex
		// holds the current page and no longer the chapter start.
		index = pageNo - m_startIndex;
		m_startIndex = pageNo;
		
		txtStoryDetails.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.BOLD);
		
		txtStoryDetails.setText(onLoadText());
		btnTitle.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.BOLD);
		btnTitle.setText(gettheTitle());
		
		showDynamicButtons();
		showFavButton();
		
		// Page and index both step forward, the page capped at m_endIndex and the index at the
		// last verse. At the end, Next is disabled and no fade starts, so the text is not redrawn.
		// The buttons are rebuilt with the new index.
		btnNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
					m_startIndex = m_startIndex + 1;
					if(m_startIndex >= m_endIndex){
						m_startIndex = m_endIndex;
					}
					if (_tts.isSpeaking() || isSpeaking) {
						_tts.stop();
						stopSpeaking();
					}
					
						index++;
						
						if (index >= storyContent.size()) {
							index = storyContent.size() - 1;
							btnNext.setEnabled(false);
						} else {
							storyImage.startAnimation(fadeOut);
							btnPrev.setEnabled(true);
						}
						showDynamicButtons();
						showFavButton();
				
				
				
			}
		});
		
		// The page floor is m_endIndex minus the verse count plus one: 100 - 50 + 1 gives 51. At
		// index 0, Prev is disabled, but the fade still runs and redraws the same verse.
		btnPrev.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
					m_startIndex = m_startIndex - 1;
					// The page number never drops below the chapter start.
					if(m_startIndex < m_endIndex - storyContent.size() + 1){
						m_startIndex = m_endIndex - storyContent.size() + 1;
					}
					
					index--;
					if (index <= 0) {
						index = 0;
						btnPrev.setEnabled(false);
					} else {
						btnNext.setEnabled(true);
					}
					showDynamicButtons();
					showFavButton();
					if (_tts.isSpeaking() || isSpeaking) {
						_tts.stop();
						stopSpeaking();
					}
					storyImage.startAnimation(fadeOut);
			}
		});
		// Both fades have zero duration, so the redraw in speechFinished follows the page change
		// almost at once.
		fadeOut.setAnimationListener(new Animation.AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
				
			}
			
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			public void onAnimationEnd(Animation animation) {
				speechFinished();
			}
		});
	}
}
