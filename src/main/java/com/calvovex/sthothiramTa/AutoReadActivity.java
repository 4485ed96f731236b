/*
 * Shows a chapter of verses one stanza at a time, each over a randomly chosen background image,
 * and plays a recorded clip for each stanza. onCreate turns the Bindex extra into a chapter
 * number, ChooseChapter parses that chapter's Tamil and English XML assets, and the stanzas are
 * copied into storyContent. Once the speech engine reports ready in onInit, a loop runs: the
 * fade-in ends and playSpeech starts a clip, a timer thread starts the fade-out after the clip's
 * length, and the fade-out's end calls speechFinished, which loads the next stanza and fades in
 * again. After the last stanza, speechFinished finishes the activity.
 */
package com.calvovex.sthothiramTa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Acts as its own TextToSpeech init listener and as the SpeechTextListener that SpeechPlayer items
 * report to when their sound ends.
 */
public class AutoReadActivity extends Activity implements OnInitListener, SpeechTextListener
		{
			Button btnTitle;
			private static final String TAG = "AutoReadActivity::";
			/**
			 * Set while a clip is playing; playSpeech ignores calls until speechFinished clears
			 * it, so the fade-in listener can't start two clips for one stanza.
			 */
			private boolean playFlag;
			private Animation fadeIn ;
			private Animation fadeOut ;
			
			private RelativeLayout storyImage ;
			/**
			 * Background resource ids already used by speechFinished; getImageIndex draws again on
			 * any id found here.
			 */
			private ArrayList imageIndexList = new ArrayList();
			private TextView noaudio ;
			/**
			 * Last verse number of the chapter, parsed from the range name by ChooseChapter.
			 */
			private static int m_endIndex ;
			/**
			 * Number of the next verse to title; gettheTitle shows it and then adds one, so after
			 * a title it is one past the verse on screen.
			 */
			private int m_startIndex ;
			private SoundPlayer media1 ;
			/**
			 * Range name such as "51to100", used in the audio file names.
			 */
			private  static String bookTitle = "";

			/**
			 * Position in storyContent of the next stanza onLoadText will show.
			 */
			private int m_index = 0;
			/**
			 * Number in the next audio file name; playSpeech uses it and then adds one.
			 */
			private int m_play_index = 0;
			/**
			 * True from the start of a clip until gettheTitle loads the next title; onBackPressed
			 * does nothing meanwhile.
			 */
			private boolean m_isSpeaking = false;
			private Button fav_button;
			private String storyName = null;
			private TextView txtStoryDetails = null;
			private TextView engTxtStoryDetails ;
			/**
			 * Public static arrays filled by ChooseChapter from the Tamil and English XML assets.
			 */
			public static String[] myPoem;
			public static String[] engPoem;
			private Handler handler = null;
			private TextToSpeech _tts;
			private ArrayList storyContent = new ArrayList();
			private Stack imageContent = new Stack();
			private boolean _ttsActive = false;
			/**
			 * Queue of SpeechPlayer items; onNextSpeechText plays and removes the first, and
			 * onDestroy stops any left.
			 */
			private ArrayList speechList = new ArrayList();
			
			/**
			 * Length of the current clip, passed to Thread.sleep in mTask and so taken as
			 * milliseconds; static, so one value for every instance.
			 */
			public static long speakLength = 100;

		
			/**
			 * Saves the verse on screen as the resume point in row 0 of MAIN_TABLE, inserting the
			 * row when getData reports -1 and updating it otherwise. m_startIndex is one past the
			 * verse shown, hence the minus one: showing verse 51 leaves it at 52 and stores 51.
			 * Back presses are ignored while a clip plays.
			 */
			@Override
			public void onBackPressed()
				{
					if(!m_isSpeaking)
					{

					if(MainActivity.getData(0,MainActivity.MAIN_TABLE) == -1){
						
						MainActivity.insertData(0, m_startIndex-1,MainActivity.MAIN_TABLE);
					}
					else{
						
						MainActivity.updateData(0, m_startIndex-1, MainActivity.MAIN_TABLE); 
					}
					finish();
				}
			}

			/**
			 * Returns the stanza at m_index and advances m_index. The stanza is used as a format
			 * string: its first %s, if any, receives a line break and an opening yellow font tag,
			 * which the closing tag added here ends. The formatted text goes through
			 * TscFontConverter.unicode2tsc before Html.fromHtml parses the markup.
			 */
			private Spanned onLoadText()
				{
					String temp = (String)storyContent.get(m_index);
					m_index++;
					String str = String.format(temp, "<br/> <font color=\"yellow\" align=\"right\">");
					Spanned s = Html.fromHtml("<html>"+TscFontConverter.unicode2tsc(str)+"</font> </html>");
				return s;
			}

		/**
		 * Redraws until it hits an image not yet in imageIndexList. It returns only while an
		 * unused candidate remains.
		 */
		private int getImageIndex()
			{
			int[] imageArray = TamilCharTables.getImages();
			Random rand = new Random();
			rand.nextInt(imageArray.length);
			int m = 0;
			boolean randomFlag = false;
			// pick random images until one is found that has not been shown yet
			while (true)
				{
					randomFlag = false;
					m = rand.nextInt(imageArray.length);
	            				// Linear scan of the ids used so far; a match sets randomFlag and
	            				// forces another draw.
	            				for(int i =0; i<imageIndexList.size(); i++)
	            					{
	            						if(imageArray[m] == (Integer)imageIndexList.get(i))
	            							{
	            							System.out.println("MyAutoReadActivity.(Integer)imageIndexList.get(i) = "+((Integer)imageIndexList.get(i)));
	            								randomFlag = true;
	            						break;
	            				}
	            		}
	            			if(randomFlag == false)
	            				{
	            					break;
							}
				}

				return imageArray[m];
		}
		
		/**
		 * Builds the title, e.g. storyName followed on a new line by "(51 of 100)", then advances
		 * m_startIndex. Clearing m_isSpeaking here re-enables the back button once the next stanza
		 * is loaded.
		 */
		private Spanned gettheTitle()
			{
			m_isSpeaking = false;
			Spanned title = Html.fromHtml(TscFontConverter.unicode2tsc(storyName+ " <br />("+m_startIndex+" of "+m_endIndex+")"));
			
			m_startIndex++;

			return title;
		}
		
		/**
		 * Runs on its own thread so the wait doesn't block the UI: sleeps for the clip length plus
		 * 100 ms, then has the UI thread run done.
		 */
		Runnable mTask = new Runnable()
			{
			public void run()
				{
				try
					{
					Thread.sleep(speakLength+100);
					runOnUiThread(done); // calls method below from UI thread
				} catch ( InterruptedException e)
					{
					// do nothing when interrupted
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				}
			};
		Runnable done = new Runnable()
			{
			public void run()
				{
				// The fade-out's end listener, set in onCreate, calls speechFinished.
				storyImage.startAnimation(fadeOut);
				}
			};
		/**
		 * Plays the clip for the next stanza from external storage at
		 * Tamil_1000Praises/tp_<bookTitle>_<m_play_index>.3gp, e.g. tp_51to100_0.3gp for the
		 * first, or the bundled ztemp raw sound when that file is missing. Either way it records
		 * the clip's duration in speakLength and starts mTask to time the fade-out.
		 */
		private void playSpeech()
			{
				if(!playFlag){
				playFlag = true;
				String fileName=Environment.getExternalStorageDirectory()+"/Tamil_1000Praises/tp_"+bookTitle+"_"+m_play_index+".3gp"; 
				// Advanced before the check, so a missing file still uses up its number and the
				// next stanza looks for the next one.
				m_play_index++;
				if(new File(fileName).isFile())
				{
					m_isSpeaking = true;
					media1 = new SoundPlayer(fileName, false);
					media1.start();
					speakLength = Math.round(media1.getDuration());
					new Thread(mTask).start();
				}
				else{
					try
					{	
						m_isSpeaking = true;
						media1 = new SoundPlayer(getApplicationContext(),R.raw.ztemp, false);
						media1.start();
						speakLength = Math.round(media1.getDuration());
						new Thread(mTask).start();
					}
					catch(Exception e){
						e.printStackTrace();
					}
						
					}
				}
			}
		/**
		 * Called when the fade-out ends. After the last stanza it finishes the activity; otherwise
		 * it loads the next stanza and title, picks an unused image and fades it in, and the
		 * fade-in listener set in onInit then calls playSpeech again.
		 */
		private void speechFinished()
			{
			playFlag = false;
				 if (m_index == storyContent.size())
					 finish();
			
				 if( m_index < storyContent.size())
					{
						txtStoryDetails.setText(onLoadText());
						btnTitle.setText(gettheTitle());
						int index = getImageIndex();
						imageIndexList.add(index);
						// playSpeech has already advanced m_play_index, so this checks the file
						// for the stanza loaded now and shows the no-audio label when it is
						// absent.
						String fileName=Environment.getExternalStorageDirectory()+"/Tamil_1000Praises/tp_"+bookTitle+"_"+m_play_index+".3gp";
					if(new File(fileName).isFile())
					{
						
						noaudio.setVisibility(View.INVISIBLE);
					}else{
						noaudio.setVisibility(View.VISIBLE);
					}
					storyImage.setBackgroundResource(index);
					storyImage.startAnimation(fadeIn);
				}
					
				
			}
			/**
			 * Shows a dialog whose single OK button dismisses it; onPause and onDestroy use it to
			 * report exceptions.
			 */
			protected void ShowMessage(String title, String message)
				{
				final AlertDialog alertdialog = new AlertDialog.Builder(this).create();
	
				// Setting Dialog Title
				alertdialog.setTitle(title);
	
				// Setting Dialog Message
				alertdialog.setMessage(message);
	
				// Setting OK Button
				alertdialog.setButton("OK", new DialogInterface.OnClickListener()
					{
	
						public void onClick(DialogInterface dialog, int which)
							{
								alertdialog.dismiss();
	
						}
	
					});
	
				// Showing Alert Message
				alertdialog.show();
			}
			/**
			 * Maps a chapter number to a range name, with 1 and 2 both giving "1to50" and 3 to 21
			 * each covering the next fifty verses. Only for numbers above 1 does it set bookTitle
			 * and parse that range's Tamil and English XML assets into myPoem and engPoem. It then
			 * splits the name at "to" into m_startIndex and m_endIndex and returns them joined by
			 * a dash. Callers must pass 1 to 21, since dBookName is used after the switch.
			 */
			public String ChooseChapter(int wIndex)
				{
				String dBookName = null;
				String fileName=null;
				switch(wIndex)
					{
					case 1:
						dBookName = "1to50";
						fileName = "1to50";
					break;
				
				case 2:
					dBookName = "1to50";
					fileName = "1to50";
				break;
				
				case 3:
					dBookName = "51to100";
					fileName = "51to100";
				break;
				
				case 4:
					dBookName = "101to150";
					fileName = "101to150";
				break;
			
			case 5:
					dBookName = "151to200";
					fileName = "151to200";
				break;
			
			case 6:
					dBookName = "201to250";
					fileName = "201to250";
				break;
			case 7:
					dBookName = "251to300";
					fileName = "251to300";
				break;
			
			case 8:
					dBookName = "301to350";
					fileName = "301to350";
				break;
			
			case 9:
					dBookName = "351to400";
					fileName = "351to400";
				break;
			
			case 10:
					dBookName = "401to450";
					fileName = "401to450";
				break;
			
			case 11:
					dBookName = "451to500";
					fileName = "451to500";
				break;
			
			case 12:
					dBookName = "501to550";
					fileName = "501to550";
				break;
				
			case 13:
					dBookName = "551to600";
					fileName = "551to600";
				break;
				
			case 14:
					dBookName = "601to650";
					fileName = "601to650";
				break;
				
			case 15:
					dBookName = "651to700";
					fileName = "651to700";
				break;
				
			case 16:
					dBookName = "701to750";
					fileName = "701to750";
				break;
				
			case 17:
					dBookName = "751to800";
					fileName = "751to800";
				break;
				
			case 18:
					dBookName = "801to850";
					fileName = "801to850";
				break;
				
			case 19:
					dBookName = "851to900";
					fileName = "851to900";
				break;
			
			case 20:
					dBookName = "901to950";
					fileName = "901to950";
				break;
			case 21:
					dBookName = "951to1000";
					fileName = "951to1000";
				break;
			}
				if(wIndex >1)
				{
					try
						{
						
							bookTitle = dBookName;
						// Instantiate a list to store items as they are parsed
						List<String> mPoemList = new ArrayList<String>();
						// First create a new SAXParser for the XMLReader
						XMLReader reader;
	
						SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
						reader = parser.getXMLReader();
						// Attach our ItemXmlHandler to the XMLReader and begin
	
						reader.setContentHandler(new ItemXmlHandler());
						// Set the content handler to the class that we'll use to
						// parse
						// Create a new InputSource object from the file handle
	
						AssetManager manager = getApplicationContext().getAssets();
						manager.list("values");
						InputSource myXML = new InputSource(manager.open("values/tamil/"
								+ fileName + ".xml"));
						reader.parse(myXML); // Start the parser
	
						// The parsed items are read from the static ItemXmlHandler.contents once
						// parse returns.
						mPoemList = ItemXmlHandler.contents;
	
						myPoem = mPoemList.toArray(new String[mPoemList.size()]);
	
                        XMLReader reader1;
                        SAXParser parser1 = SAXParserFactory.newInstance().newSAXParser();
                        reader1 = parser1.getXMLReader();
                        // Attach our ItemXmlHandler to the XMLReader and begin
                        reader1.setContentHandler(new ItemXmlHandler());
                        // Set the content handler to the class that we'll use to
                        // parse
                        // Create a new InputSource object from the file handle

                        AssetManager manager1 = getApplicationContext().getAssets();
                        manager1.list("values");
                        InputSource myXML1 = new InputSource(manager1.open("values/english/"
                                + fileName + ".xml"));
                        reader1.parse(myXML1); // Start the parser

                        // contents is read again after the English parse to fill engPoem; any
                        // asset or parse exception is swallowed, leaving both arrays as they were.
                        mPoemList = ItemXmlHandler.contents;

                        engPoem = mPoemList.toArray(new String[mPoemList.size()]);
						}
					catch (Exception e)
						{
							
						}
					}	

			// Worked example: "51to100" gives underIndex 2, s1 "51", s0 "100", result "51-100",
			// m_startIndex 51 and m_endIndex 100; "1to50" pads to "01-50" and still parses to 1.
			int underIndex = dBookName.indexOf("to");
			String resString = "";
			if (underIndex != -1)
				{
					String s1 = dBookName.substring(0, underIndex);
					if (s1.length() == 1)
						s1 = "0" + s1;
				String s0 = dBookName.substring(underIndex + 2,dBookName.length());
				resString = s1 + "-" + s0;
				m_startIndex= Integer.parseInt(s1);
				m_endIndex= Integer.parseInt(s0);
			}
			return resString;
		}
		
		/**
		 * Builds the screen for the chapter chosen by the Bindex extra divided by 100, so "350"
		 * selects chapter 3, "51to100". It loads the stanzas and shows the first image, title and
		 * no-audio state, but no stanza text: onInit loads that once the speech engine is ready.
		 */
		@Override
		public void onCreate(Bundle savedInstanceState)
			{
				super.onCreate(savedInstanceState);
				// requestWindowFeature must come before setContentView, or Android throws.
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	             WindowManager.LayoutParams.FLAG_FULLSCREEN); 
				 getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
				setContentView(R.layout.my_auto_read);
				playFlag = false;
				// Created on the UI thread, so runnables posted by onNextSpeechText run there.
				handler = new Handler();
				int index = 200;
				try
					{
					// A missing or non-numeric Bindex leaves index at 200, which opens "1to50".
					index = Integer.parseInt(getIntent().getExtras().getString("Bindex"));
				}
				catch
					(Exception e)
					{
				}
				System.out.println("iTamilActivity.onCreate() index = "+index);
					index = index/100;
					String[] storyNames = getResources().getStringArray(R.array.Books);
					storyName = storyNames[0] +" "+ ChooseChapter(index);
			
					storyImage = (RelativeLayout)findViewById(R.id.image);
					if(storyImage == null)
						System.out.println("AutoReadActivity.onCreate()"+"storyImage is null");
					txtStoryDetails = (TextView)findViewById(R.id.txtStoryDetails);
					engTxtStoryDetails =new TextView(this);
					fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
					fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
	
					btnTitle = (Button)findViewById(R.id.booktitle);
					Button btnprev, btnnext;
	
					btnprev = (Button)findViewById(R.id.prev);
					btnnext = (Button)findViewById(R.id.next);
					btnprev.setVisibility(View.INVISIBLE);
					btnnext.setVisibility(View.INVISIBLE);

					txtStoryDetails.setGravity(Gravity.CENTER);
	
					// Starts at 1, so myPoem[0] is never shown.
					for (int i = 1; i < myPoem.length; i++)
						{
							storyContent.add(myPoem[i]);
					}
					int imageIndex = getImageIndex();
					storyImage.setBackgroundResource(imageIndex);
					storyImage.startAnimation(fadeIn);

					txtStoryDetails.setTextSize(MainActivity.getFontSize());
					Typeface tmyTFace = Typeface.createFromAsset(getApplicationContext().getAssets(),"fonts/mylai.ttf");
					txtStoryDetails.setTypeface(tmyTFace ,Typeface.BOLD);
					btnTitle.setTypeface(tmyTFace ,Typeface.BOLD);
					// Shows verse m_startIndex and advances it, as every later title does.
					btnTitle.setText(gettheTitle());
					noaudio = (TextView)findViewById(R.id.txtnoaud);
					noaudio.setBackgroundColor(0xFFCCCCCC);
					noaudio.setTypeface(tmyTFace ,Typeface.BOLD);
					String noaudio_msg = getResources().getString(R.string.noaudio);
					Spanned  s = Html.fromHtml("<html><center>"+TscFontConverter.unicode2tsc(noaudio_msg)+"</center></html>");
					noaudio.setText(s);
					noaudio.setTextColor(Color.BLACK);
					// m_play_index is still 0 here, so this checks the first clip's file.
					String fileName=Environment.getExternalStorageDirectory()+"/Tamil_1000Praises/tp_"+bookTitle+"_"+m_play_index+".3gp";
					if(new File(fileName).isFile())
					{
							noaudio.setVisibility(View.INVISIBLE);
					}
					else{
						noaudio.setVisibility(View.VISIBLE);
					}
				
				
					// The fade-out's end drives the loop on to the next stanza.
					AnimationListener listener = new AnimationListener()
						{
							public void onAnimationStart(Animation animation)
								{
							}

							public void onAnimationRepeat(Animation animation)
								{
							}

							public void onAnimationEnd(Animation animation)
								{
								speechFinished();
							}

						};
					fadeOut.setAnimationListener(listener);
				}
	
			/**
			 * Releases the speech engine, the current clip and any queued SpeechPlayer items; an
			 * exception from any of them is shown in a dialog.
			 */
			@Override
			public void onDestroy()
				{
					super.onDestroy();
					
					try
						{
					if (_tts != null)
						{
							_tts.shutdown();
							_tts = null;
						}
					if (media1 != null)
						media1.stop();
						
					Iterator iter = speechList.iterator();
					while (iter.hasNext())
						{
						SpeechPlayer speech = (SpeechPlayer)iter.next();
						speech.stop();
					}
					speechList.clear();
				}
				catch (Exception e)
					{
						ShowMessage("Error ", e.toString());
				}
			}
		
			/**
			 * On failure it opens the system screen for installing speech data instead of starting
			 * playback.
			 */
			@Override
			public void onInit(int status)
				{
				// Runs once for the engine built in the first onResume. It loads a stanza and
				// advances m_index.
				if (status == TextToSpeech.SUCCESS)
					{
						_ttsActive = true;
						txtStoryDetails.setText(onLoadText());
						AnimationListener listener = new AnimationListener()
							{
							public void onAnimationStart(Animation animation)
								{
							}

							public void onAnimationRepeat(Animation animation)
								{
							}

							public void onAnimationEnd(Animation animation)
								{
								playSpeech();
							}

						};

						// Playback waits for the fade-in to finish, or starts now if it has.
						fadeIn.setAnimationListener(listener);
						if (fadeIn.hasEnded())
							playSpeech();
				}
				else
					{
					Intent intent = new Intent();
					intent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
					startActivity(intent);
				}

			}

			/**
			 * Called by a SpeechPlayer when its sound ends or can't be loaded. With the queue
			 * empty it posts the fade-out to the UI thread through handler, which moves on to the
			 * next stanza; otherwise it plays the next queued item with the shared engine.
			 */
			@Override
			public void onNextSpeechText()
				{
				if(speechList.size() == 0){
				    handler.post(new Runnable() {
					public void run()
						{
							storyImage.startAnimation(fadeOut);
					}
			
					});
				}
				else{
				SpeechPlayer player = (SpeechPlayer)speechList.remove(0);
				player.play(_tts);
			}
			}

			@Override
			public void onPause()
				{
					try{
					super.onPause();
					// Only stops the engine. The engine is shut down in onDestroy, and onResume
					// keeps it.
					if (_tts != null)
						{
							_tts.stop();
							_ttsActive = false;
						
					}
				}
				catch (Exception e)
					{
					ShowMessage("Error ", e.toString());
				}
			}

			/**
			 * Creates the engine only when none exists, passing this activity as listener so
			 * onInit runs for it; later resumes reuse it.
			 */
			@Override
			public void onResume()
				{
				super.onResume();
				if (_tts == null)
					_tts = new TextToSpeech(getApplicationContext(), this);
			}
			
			/**
			 * Sets the favourite button's image from the PRAISES table row keyed by m_index+1,
			 * creating that row as not-favourite when it is missing. Any status other than -1 or 0
			 * shows the favourite image.
			 */
			public void showFavButton(){
				fav_button = (Button)findViewById(R.id.fav);
				fav_button.setVisibility(View.INVISIBLE);
				//Value of bStatus :-1 if not found,0 if not fav, 1 if fav
				int bStatus =MainActivity.getData(m_index+1,MainActivity.PRAISES_TABLE_NAME);
				boolean addData = false;
				if(bStatus == -1){
					bStatus =0;
					addData = true;
				}
				if(addData)
					MainActivity.insertData(m_index+1, 0, MainActivity.PRAISES_TABLE_NAME);
					
				if(bStatus == 0 ){
					
					fav_button.setBackgroundResource(R.drawable.zunfav);
					fav_button.setVisibility(View.VISIBLE);
				}
				else
				{
					fav_button.setBackgroundResource(R.drawable.zfav);
					fav_button.setVisibility(View.VISIBLE);
				}
				
			}
			
			/**
			 * onPreExecute runs on the thread that calls execute, so the six-second sleep holds
			 * that thread; doInBackground and onPostExecute do nothing.
			 */
			private class Task extends AsyncTask<Void, Void, Void>
				{

					@Override
					protected void onPreExecute()
						{
						// setting the timer to simulate the action.
						try
							{
							Thread.sleep(6000);
					} catch (Exception e)
						{
					}

				}

					@Override
					protected Void doInBackground(Void... params)
						{
					return null;
				}

				@Override
				protected void onPostExecute(Void v)
						{
				}

		}
	}
