/*
 * Shows one chapter of numbered Tamil verses as a timed slideshow, each verse converted to the TSC
 * font encoding and shown over a random background image, moving on after its audio clip plays.
 * onCreate maps the requested verse number to a fifty-verse chapter, parses that chapter's Tamil
 * and English XML assets into static arrays, and sets m_index and m_startIndex to the requested
 * verse. The loop runs: fade-in end, playSpeech, a background wait for the clip length, fade-out
 * end, speechFinished, then the next verse and fade-in, until storyContent runs out. TextToSpeech
 * setup in onResume starts the first pass through onInit. The back key saves the shown verse
 * number through MainActivity, but only while no clip is playing.
 */
package com.calvovex.sthothiramTa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Implements OnInitListener so the TextToSpeech made in onResume reports back through onInit, and
 * SpeechTextListener so queued SpeechPlayer items can call onNextSpeechText.
 */
public class StoryReadActivity extends Activity implements OnInitListener,SpeechTextListener
{
	/**
	 * Background drawable ids added by speechFinished; getImageIndex rejects any id already in
	 * this list.
	 */
	private ArrayList imageIndexList = new ArrayList();
	/**
	 * Position in storyContent of the next verse onLoadText will show; onLoadText advances it, so
	 * once a verse is on screen it points one past that verse.
	 */
	private int m_index = 0;
	private boolean m_isSpeaking = false;
	/**
	 * Static, so it keeps the previous instance's last verse number until ChooseChapter sets it
	 * again; onCreate relies on that older value.
	 */
	private static int m_endIndex;
	
	private String storyName = null;
	private RelativeLayout storyImage = null;
	private TextView txtStoryDetails = null;
	
	private TextView engTxtStoryDetails ;
	
	private Animation fadeIn;
    private Animation fadeOut;
    /**
     * Static chapter range such as "51to100", set by ChooseChapter and used in asset names and
     * audio file names.
     */
    private static String bookTitle = "";
    Button btnTitle;
    private Button fav_button;
    private TextView noaudio;
    /**
     * Set by playSpeech and cleared by speechFinished, so a second fade-in end cannot start a
     * second clip for the same verse.
     */
    private boolean playFlag;
    private SoundPlayer media1;
    /**
     * Clip length from the last SoundPlayer; mTask waits 100 plus this many milliseconds before
     * fading out.
     */
    public static long speakLength = 100L;
   /**
    * Runs on its own thread so the wait does not block the UI; an interrupt ends it without a
    * fade-out, which stops the verse loop.
    */
   Runnable mTask = new Runnable()  {
    	public void run() 
    	{
    	        try {
    	           Thread.sleep(100L + speakLength);  
    	           runOnUiThread(done);
    	        }
    	        catch (InterruptedException e) {    	    	            
    	        }
    	        catch(Exception ex) {
    	        	ex.printStackTrace();
    	        }
    	    	 	    
    	 }
    };
    
    /**
     * Runs on the UI thread; the fade-out listener set in onCreate then calls speechFinished.
     */
    Runnable done = new Runnable()  {
    	public void run() {
    	   storyImage.startAnimation(fadeOut);  
    	 }
    };
	private Handler handler = null;
	
	/**
	 * Verse strings for the chapter, copied from myPoem starting at element 1.
	 */
	private ArrayList storyContent = new ArrayList();
	private Stack imageContent = new Stack();
	public static String[] myPoem;
	public static String[] engPoem;
	
	
    private TextToSpeech _tts;
    private boolean _ttsActive = false; 
    	
	/**
	 * SpeechPlayer items taken one at a time by onNextSpeechText and stopped in onDestroy.
	 */
	private ArrayList speechList = new ArrayList();
	
    /**
     * Shows a one-button alert; onPause and onDestroy use it to report exceptions.
     */
    protected void ShowMessage(String title, String message) 
    {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) 
            {
                alertDialog.dismiss();                
            }
        });		            
        alertDialog.show();
    }
    /**
     * Ignored while m_isSpeaking is true, which lasts from playSpeech until gettheTitle runs for
     * the next verse.
     */
    public void onBackPressed()
    {
    	System.out.println("**** Back Pressed");
    if(!m_isSpeaking)
    	{
    		
    		// getData returns -1 when key 0 has no row, so the row is inserted the first time and
    		// updated after that. gettheTitle has already moved m_startIndex past the shown title,
    		// hence the minus one.
    		if(MainActivity.getData(0,MainActivity.MAIN_TABLE)==-1)
    			MainActivity.insertData(0,m_startIndex-1,MainActivity.MAIN_TABLE);
    		else
    			MainActivity.updateData(0,m_startIndex-1,MainActivity.MAIN_TABLE);
    		
    		finish();
    	}
   
    }
    
    /**
     * Takes the verse at m_index and advances m_index. String.format puts a line break and an
     * opening yellow font tag in place of the verse's first %s, so the text after it shows on its
     * own line in yellow; the closing tag is added after TSC conversion. A verse with no %s passes
     * through format unchanged.
     */
    private Spanned onLoadText()
    {
    	String verse = (String) storyContent.get(m_index);
		m_index = m_index + 1;
		verse = String.format(verse, "<br/> <font color=\"yellow\" align=\"right\">");
		
		Spanned verseText = Html.fromHtml("<html>"+TscFontConverter.unicode2tsc(verse) +"</font> </html>");
		
		return verseText;
				
    }
    
    /**
     * Draws random ids from TamilCharTables.getImages until it finds one not in imageIndexList.
     * The draw before the loop is always replaced. The == unboxes the stored Integer, so ids are
     * compared by value.
     */
    private int getImageIndex()
    {
    	int[] imageArray = TamilCharTables.getImages();
		Random rand = new Random();
		int index = rand.nextInt(imageArray.length);
			
		// Pick random images until one that has not been shown yet is found
		boolean imageFound = false;
		do
		{
			
			index = rand.nextInt(imageArray.length);
			imageFound = true;
			
			for (int i=0;i<imageIndexList.size();i++)
			{
				if(imageArray[index] == (Integer)imageIndexList.get(i))
				{
					System.out.println("MyAutoReadActivity.(Integer)imageIndexList.get(i) = "+(Integer)imageIndexList.get(i));
					imageFound = false;
					break;
				}
			}							
						
		}while(imageFound == false);
		
		return imageArray[index];
    	
    }
    private int m_startIndex;

    /**
     * Builds a title such as "name<br />(137 of 150)", then increments m_startIndex so the next
     * call shows the following number. Clearing m_isSpeaking here allows the back key again.
     */
    private Spanned gettheTitle()
    {
    	m_isSpeaking = false;
    	
    	Spanned title = Html.fromHtml(TscFontConverter.unicode2tsc(storyName + " <br />("+m_startIndex+" of "+m_endIndex +")"));
		m_startIndex++;
		return title;
    }
    
    /**
     * Plays the clip for the verse just shown, m_index-1, because onLoadText has already advanced
     * m_index. For example, bookTitle "51to100" with m_index 5 looks for tp_51to100_4.3gp on
     * external storage. If that file is missing, the bundled raw clip plays instead so the timed
     * advance still happens.
     */
    private void playSpeech()
    {
      if (!playFlag)
      {
      	playFlag = true;
      
      	String audioFilePath = Environment.getExternalStorageDirectory() + "/Tamil_1000Praises/tp_" + bookTitle+"_"+(m_index-1) +".3gp";
       	File audioFile = new File(audioFilePath);
      	if(audioFile.isFile()) 
      	{
      		m_isSpeaking = true;
      		media1 = new SoundPlayer(audioFilePath,false);
    		media1.start();
    		// Both branches start mTask only after speakLength is set, because the thread reads it
    		// when it begins to sleep.
    		speakLength=Math.round(media1.getDuration());
        			  
    		new Thread(mTask).start();
      	}
      	else
      	{
      		try
      		{
      			m_isSpeaking = true;
      			
      			media1 = new SoundPlayer(getApplicationContext(), R.raw.ztemp , false);
   			 	media1.start(); 
   			 	speakLength=Math.round(media1.getDuration());
       			  
    			new Thread(mTask).start();
      		}
      		catch(Exception ex)
      		{
      			ex.printStackTrace();
      		}
			
      	}
      }
      
    }
    
    /**
     * Called when the fade-out ends. If m_index equals the verse count, every verse has been shown
     * and the activity finishes. Otherwise the next verse, title and an unused background are
     * shown and the fade-in restarts, and its listener from onInit calls playSpeech again.
     */
    private void speechFinished()
    {
    	// This will finish the book reading.
    	playFlag = false;
    	if(m_index == storyContent.size())
        {
    		finish();
        }
        
        if(m_index < storyContent.size())
        {
        	Spanned verseText = onLoadText();
    		txtStoryDetails.setText(verseText);
    		btnTitle.setText(gettheTitle());
    		int imageRefIndex = this.getImageIndex();
    		// Recording the id stops getImageIndex from choosing it again.
    		imageIndexList.add(imageRefIndex);
    		
    		String audioFilePath = Environment.getExternalStorageDirectory() + "/Tamil_1000Praises/tp_" + bookTitle+"_"+m_index +".3gp";
        	
        	File audioFile = new File(audioFilePath);
        	
        	if(audioFile.isFile()) 
        	{
        		// A recorded verse hides the no-audio label.
        		noaudio.setVisibility(View.INVISIBLE);
        	}
        	else
        		noaudio.setVisibility(View.VISIBLE);
    		
    		storyImage.setBackgroundResource(imageRefIndex);
    		
    		storyImage.startAnimation(fadeIn);
    		
        }
    }
    
    /**
     * Maps a chapter number to its fifty-verse range, parses that range's Tamil and English XML
     * from assets, and sets m_startIndex and m_endIndex from the range. Chapters 1 and 2 both name
     * "1to50", but only chapters above 1 are parsed. Returns "first-second" with a one-digit first
     * number padded, e.g. "1to50" gives "01-50" with start 1 and end 50. getChapter only returns 2
     * to 21.
     */
    public String ChooseChapter(int chapterIndex)
    {
    	String path=null;
    	
    	switch(chapterIndex)
    	{
    		case 1:
    			path="1to50";
    			break;
    		case 2:
    			path="1to50";
    			break;
    		case 3:
    			path="51to100";
    			break;
    			
    		case 4:
    			path="101to150";
    			break;
    		case 5:
    			path="151to200";
    			break;
    		case 6:
    			path="201to250";
    			break;
    		case 7:
    			path="251to300";
    			break;
    		case 8:
    			path="301to350";
    			break;
    		case 9:
    			path="351to400";
    			break;
    		case 10:
    			path="401to450";
    			break;
    		case 11:
    			path="451to500";
    			break;
    		case 12:
    			path="501to550";
    			break;
    		case 13:
    			path="551to600";
    			break;
    		case 14:
    			path="601to650";
    			break;
    		case 15:
    			path="651to700";
    			break;
    		case 16:
    			path="701to750";
    			break;
    		case 17:
    			path="751to800";
    			break;
    		case 18:
    			path="801to850";
    			break;
    		case 19:
    			path="851to900";
    			break;
    		case 20:
    			path="901to950";
    			break;
    		case 21:
    			path="951to1000";
    			break;
    	}
    	
    	// Parsing exceptions are swallowed, so on failure myPoem and engPoem keep their earlier
    	// values.
    	if(chapterIndex>1)
    	{
    	try{
		
		bookTitle = path;
		// Parse Tamil Xml
		SAXParserFactory spf = SAXParserFactory.newInstance();
    	SAXParser sp;
		 
			sp = spf.newSAXParser();
		
    	XMLReader xr = sp.getXMLReader();
    	ItemXmlHandler myXMLHandler = new ItemXmlHandler();
    	xr.setContentHandler(myXMLHandler);
    	AssetManager am = getApplicationContext().getAssets();
    	am.list("values");
    	InputStream ims = am.open("values/tamil/"+path+".xml");
    	xr.parse(new InputSource(ims));
    	
    	// contents is static on ItemXmlHandler, so it is read right after each parse, before the
    	// English parse fills it.
    	myPoem = ItemXmlHandler.contents.toArray(new String[ItemXmlHandler.contents.size()]);
    	
    	// Parse English Xml
		SAXParserFactory spf1 = SAXParserFactory.newInstance();
    	SAXParser sp1;
		 
			sp1 = spf1.newSAXParser();
		
    	XMLReader xr1 = sp1.getXMLReader();
    	ItemXmlHandler myXMLHandler1 = new ItemXmlHandler();
    	xr1.setContentHandler(myXMLHandler1);
    	AssetManager am1 = getApplicationContext().getAssets();
    	am1.list("values");
    	InputStream ims1 = am1.open("values/english/"+path+".xml");
    	xr1.parse(new InputSource(ims1));
    	
    	engPoem = ItemXmlHandler.contents.toArray(new String[ItemXmlHandler.contents.size()]);
    	
		}
		catch (Exception ex)
		{
			
		}
    	}
    	
    	String chapter = "";
    	int index=path.indexOf("to");
		if(index!=-1)
		{
			String first = path.substring(0,index);
			if(first.length()==1)
			{
				first="0"+first;
			}
			String second = path.substring(index+2,path.length());
			
			
			chapter = first+"-"+second;
			
			// m_startIndex becomes the chapter's first verse number, which onCreate uses to turn
			// the requested verse into a position.
			m_startIndex=Integer.parseInt(first);
			m_endIndex = Integer.parseInt(second);
		}
    			
    	return chapter;
    }
    
    /**
     * Maps a verse number to its chapter: 1 to 50 gives 2, 51 to 100 gives 3, and so on up to 951
     * to 1000 giving 21. Any number outside 1 to 1000 falls back to 2. For example, 137 lies in
     * 101 to 150, so it gives 4.
     */
    public int getChapter(int index)
    {
    	int chapter=2;
    	
    	if(index>0 && index<=50)
		{
    		chapter=2;
			
		}
		else if(index>50 && index<=100)
		{
			chapter=3;
		}
		
		else if(index>100 && index<=150)
		{
			chapter=4;
		}
		else if(index>150 && index<=200)
		{
			chapter=5;
		}
		else if(index>200 && index<=250)
		{
			chapter=6;
		}
		else if(index>250 && index<=300)
		{
			chapter=7;
		}
		else if(index>300 && index<=350)
		{
			chapter=8;
		}
		else if(index>350 && index<=400)
		{
			chapter=9;
		}
		else if(index>400 && index<=450)
		{
			chapter=10;
		}
		else if(index>450 && index<=500)
		{
			chapter=11;
		}
		else if(index>500 && index<=550)
		{
			chapter=12;
		}
		else if(index>550 && index<=600)
		{
			chapter=13;
		}
		else if(index>600 && index<=650)
		{
			chapter=14;
		}
		else if(index>650 && index<=700)
		{
			chapter=15;
		}
		else if(index>700 && index<=750)
		{
			chapter=16;
		}
		else if(index>750 && index<=800)
		{
			chapter=17;
		}
		else if(index>800 && index<=850)
		{
			chapter=18;
		}
		else if(index>850 && index<=900)
		{
			chapter=19;
		}
		else if(index>900 && index<=950)
		{
			chapter=20;
		}
		else if(index>950 && index<=1000)
		{
			chapter=21;
		}
    	
    	return chapter;
    }
    
    /**
     * Sets up the full-screen layout and the chapter data, then shows the requested verse's title
     * and first background; text and playback wait for onInit.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);        
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN); 
        getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON); 
		
        
		setContentView(R.layout.my_auto_read);
		playFlag = false;
		handler = new Handler();
		int indexStory=1;
		
		try
		{
			// A missing or non-numeric Bindex extra leaves the verse number at 1.
			indexStory = Integer.parseInt(getIntent().getExtras().getString("Bindex"));
		}
		catch(Exception e)
		{
			
		}
		
		System.out.println("iTamilActivity.onCreate() index = "+indexStory);
		
		int chapter = getChapter(indexStory);
		
		// A number of 1000 or more restarts at verse 1.
		if(indexStory>=1000)
		{
			indexStory=1;
			chapter = getChapter(indexStory);
		}
		
		// ChooseChapter has not run yet, so m_endIndex still holds the previous instance's chapter
		// end; asking for exactly that verse moves on one, e.g. 50 becomes 51 and chapter 3.
		if(indexStory==m_endIndex)
    	{
			indexStory = indexStory+1;
			chapter = getChapter(indexStory);
    	}
		
		String [] books = getResources().getStringArray(R.array.Books);
			
		// Must run before storyContent is filled, because ChooseChapter loads myPoem and sets
		// m_startIndex.
		storyName = books[0]+" "+ChooseChapter(chapter);
		
		storyImage = (RelativeLayout) findViewById(R.id.image);
		if(storyImage == null)
			System.out.println("AutoReadActivity.onCreate()storyImage is null");
		
		txtStoryDetails = (TextView) findViewById(R.id.txtStoryDetails);
		
		engTxtStoryDetails = new TextView(this);
		fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        btnTitle = (Button)findViewById(R.id.booktitle);
        Button prevButton = (Button)findViewById(R.id.prev);
        prevButton.setVisibility(View.INVISIBLE);
        Button nextButton = (Button)findViewById(R.id.next);
        nextButton.setVisibility(View.INVISIBLE);
        noaudio = (TextView)findViewById(R.id.txtnoaud);
        
        noaudio.setBackgroundColor(Color.LTGRAY);
    	noaudio.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.BOLD);
    	String noAudio = getResources().getString(R.string.noaudio);
    	Spanned noAudioText = Html.fromHtml("<html><center>"+TscFontConverter.unicode2tsc(noAudio)+"</center></html>");
    	noaudio.setText(noAudioText);
    	noaudio.setTextColor(Color.BLACK);
    	
    	txtStoryDetails.setGravity(Gravity.CENTER);
        
        // Element 0 of myPoem is skipped; the arithmetic below treats position 0 as the chapter's
        // first verse.
        for(int i =1;i<myPoem.length;i++)
    	{
    		storyContent.add(myPoem[i]);
    	}
		
        // Turns the verse number into a position: 137 in chapter 101 to 150 gives m_index 36, and
        // m_startIndex becomes 137 so the title reads "(137 of 150)".
        m_index = indexStory-m_startIndex;
        m_startIndex = indexStory;
		
		// m_index is not yet advanced here, so this checks the file for the verse about to be
		// shown.
		String audioFilePath = Environment.getExternalStorageDirectory() + "/Tamil_1000Praises/tp_" + bookTitle+"_"+m_index +".3gp";
    	
    	File audioFile = new File(audioFilePath);
    	
    	if(audioFile.isFile()) 
    	{
    		noaudio.setVisibility(View.INVISIBLE);
    	}
    	else
    		noaudio.setVisibility(View.VISIBLE);
        
		// This first image is not added to imageIndexList.
		storyImage.setBackgroundResource(this.getImageIndex());
		
		storyImage.startAnimation(fadeIn);
		
		txtStoryDetails.setTextSize(MainActivity.getFontSize());
		
		txtStoryDetails.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.BOLD);
		btnTitle.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.BOLD);
		// After this call m_startIndex is one past the shown verse number.
		btnTitle.setText(gettheTitle());
		
		// The end of the fade-out drives speechFinished, which closes the verse loop.
		fadeOut.setAnimationListener(new AnimationListener()
		{
            public void onAnimationEnd(Animation animation) 
            {
            	speechFinished();
            }

            public void onAnimationRepeat(Animation animation) {}
            public void onAnimationStart(Animation animation) {}
        });
		
	}
	
		
	/**
	 * Shuts down TTS, stops the current clip and any queued SpeechPlayers; any exception is shown
	 * in a dialog.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		try
		{
			if(_tts != null)
			{
				_tts.shutdown();
				_tts = null;
			}
			if(media1 != null)
				media1.stop();
			
			Iterator iterator = speechList.iterator();
			while(iterator.hasNext())
			{
				((SpeechPlayer)iterator.next()).stop();				
			}
			
			speechList.clear();			
			
		}
		catch(Exception ex)
		{
			ShowMessage("Error ",ex.toString());
		}
		
	}

	/**
	 * Called for the TextToSpeech made in the first onResume. On success it shows the current verse
	 * and links the fade-in end to playback, or plays now if the fade-in has ended. On failure it asks the system to install TTS data.
	 */
	public void onInit(int status) 
	{
		if (status == TextToSpeech.SUCCESS) 
        {
            _ttsActive = true;
            
            Spanned verseText = onLoadText();
    		txtStoryDetails.setText(verseText);
            
            fadeIn.setAnimationListener(new AnimationListener()
            {
                public void onAnimationEnd(Animation animation) 
                {
                	playSpeech();
                	
                }

                public void onAnimationRepeat(Animation animation) {}
                public void onAnimationStart(Animation animation) {}
            });
            // If the fade-in ended before TTS was ready, the new listener will not fire for it, so
            // playback starts here instead.
            if(fadeIn.hasEnded())
            	playSpeech();
        } 
        else 
        {
            Intent tts = new Intent();
            tts.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            startActivity(tts);
        }			
	}

	/**
	 * Plays the next queued SpeechPlayer. When the queue is empty, the fade-out is posted through
	 * handler to the UI thread, which leads to speechFinished and the next verse.
	 */
	public void onNextSpeechText() 
	{
		if (speechList.size() == 0)
		{
			handler.post(new Runnable() 
			{
				public void run() 
				{
					storyImage.startAnimation(fadeOut);
				}
			});
		}
		else
			((SpeechPlayer)speechList.remove(0)).play(_tts);
		
	}

	
	/**
	 * Stops any TTS output and marks the engine inactive; exceptions are shown in a dialog.
	 */
	@Override
	public void onPause() 
	{
		try
		{
			super.onPause();
			if(_tts != null)
			{
				_tts.stop();
				_ttsActive = false;
			}
		}
		catch(Exception ex)
		{
			ShowMessage("Error ",ex.toString());
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();	
		// The engine is created only while _tts is null, so onInit runs after the first resume and
		// later resumes reuse it.
		if(_tts == null)
			_tts = new TextToSpeech(getApplicationContext(), this);
	}
	/**
	 * Shows the favourite state stored under key m_index+1 in PRAISES_TABLE_NAME. A result of -1
	 * means there is no row, so one is inserted with 0 and treated as 0. A value of 0 shows the
	 * unfavourite drawable and any other value the favourite one; the button is visible either
	 * way.
	 */
	public void showFavButton()
    {
 	      fav_button = (Button)findViewById(R.id.fav);
 	      fav_button.setVisibility(View.INVISIBLE);
 	      boolean insertFlag = false;
 	      int index = MainActivity.getData(m_index+1, MainActivity.PRAISES_TABLE_NAME);
 	      
 	      if(index==-1)
 	      {
 	    	 insertFlag = true;
 	    	 index = 0;
 	      }
	
 	      if(insertFlag)
 	    	  MainActivity.insertData(m_index+1, 0, MainActivity.PRAISES_TABLE_NAME);
	
 	      if(index==0)
 	      {
 	    	 fav_button.setBackgroundResource(R.drawable.zunfav);
 	    	 fav_button.setVisibility(Button.VISIBLE);
 	      }
 	      else
 	      {
 	    	 fav_button.setBackgroundResource(R.drawable.zfav);
 	    	 fav_button.setVisibility(Button.VISIBLE);
 	      }
    }

}
