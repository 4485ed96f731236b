/*
 * Shows one chapter of Tamil verses one verse at a time, each with a random background image, a
 * favourite toggle and a voice recording the user can make and play back. onCreate turns the
 * "Bindex" extra into a chapter number, and ChooseChapter parses that chapter's Tamil and English
 * XML assets into the static myPoem and engPoem arrays and sets the static verse range. Next and
 * Prev move the list position and the verse number together, and the end of the fade-out animation
 * redraws the text, title and image through speechFinished. After each move, showDynamicButtons
 * and showFavButton rebuild the recording and favourite controls for the new verse. A TextToSpeech
 * engine is created in onResume and shut down in onPause, and queued SpeechPlayer items are played
 * one at a time from the front of speechList.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ReadToMeActivity extends Activity implements TextToSpeech.OnInitListener, SpeechTextListener {

    public static boolean m_isPlay = true;
    private Button fav_button;
    private int recording_no;
    boolean isRecording = false;
    TextView engTxtStoryDetails;
    /**
     * Image resource ids already shown in this chapter; getImageIndex avoids these and clears the
     * list once every candidate has been used.
     */
    private ArrayList imageIndexList = new ArrayList();
    private String storyName = null;
    Button btnPrev = null;
    ImageButton btnPlay = null;
    Button btnNext = null;
    private boolean isSpeaking;
    TextView txtStoryDetails = null;
    Handler handler = null;
    /**
     * Verse strings taken from myPoem, starting at its second element; index points into this
     * list.
     */
    private ArrayList storyContent = new ArrayList();
    private ArrayList imageContent = new ArrayList();
    Button btnTitle;
    /**
     * Position of the current verse in storyContent, kept from 0 to size()-1 by the Next and Prev
     * handlers.
     */
    private int index;
    private Animation fadeOut;
    RelativeLayout storyImage;
    private Animation fadeIn;
    boolean _ttsActive = false;
    TextToSpeech _tts;
    /**
     * Queue of SpeechPlayer objects; players are removed from the front and played, and
     * stopSpeaking stops and discards whatever is left.
     */
    private ArrayList speechList = new ArrayList();

    /**
     * Filled by ChooseChapter before onCreate reads myPoem; being static, the arrays keep their
     * contents from one instance of the activity to the next.
     */
    public static String[] myPoem;
    public static String[] engPoem;
     
    /**
     * Verse number shown in the title and used as the key in the favourites table; m_endIndex is
     * the last verse number of the chapter. Both are static and set by ChooseChapter.
     */
    private static int m_startIndex, m_endIndex;
    /**
     * Chapter file name such as "51to100"; it is part of every recording's file name, so
     * recordings are kept per chapter.
     */
    private static String bookTitle = "";

    AudioRecorder recorder;
    private SoundPlayer smp;
    MediaPlayer playSound;
    Button record_btn;
    Button play_btn;
    Button play_stop;
    /**
     * Playback length taken from the SoundPlayer's duration; mTask sleeps for this many
     * milliseconds plus 100 before the controls are rebuilt.
     */
    private int record_len;
    // Waits out a playback before the controls are rebuilt; stop interrupts it.
    private Thread playTimer;

    @Override
    public void onBackPressed() {// saves the current starting verse before closing the activity
        // getData returning -1 is treated as "no row yet", so the first save inserts the row with
        // key 1 and later saves update it.
        if (MainActivity.getData(1, MainActivity.MAIN_TABLE) == -1)
            MainActivity.insertData(1, m_startIndex, MainActivity.MAIN_TABLE);// here we have maintain starting point of a book if user want to again read from starting point of a book
        else
            MainActivity.updateData(1, m_startIndex, MainActivity.MAIN_TABLE);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        /* inits the activity's default layout */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.adv_record_my_voice);
        recording_no = 1;
        // bookIndex / 100 gives the chapter number, so the default 200 gives chapter 2, which
        // ChooseChapter maps to "1to50".
        int bookIndex = 200; // a missing Bindex opens "1to50"
        handler = new Handler();
        try {
            String id = getIntent().getExtras().getString("Bindex");
            bookIndex = Integer.parseInt(id);
        } catch (Exception e) {
            // Setting index here makes the first verse shown the second entry of storyContent
            // rather than the first; bookIndex keeps its default of 200.
            index = 1;
        }
        
        System.out.println("iTamilActivity.onCreate() index = "+bookIndex);
        // For example, a Bindex of "350" gives chapter 3, which opens "51to100" and sets the verse
        // range to 51 through 100.
        int chapterIndex = bookIndex / 100;
        String[] books = ReadToMeActivity.this.getResources().getStringArray(R.array.Books);
        storyName = books[0];
        // ChooseChapter has to run before the loop below because it is the step that fills myPoem.
        storyName = storyName + " " +ChooseChapter(chapterIndex);

        storyImage = (RelativeLayout)findViewById(R.id.image);
        btnNext = (Button)findViewById(R.id.next);
        btnPrev = (Button)findViewById(R.id.prev);
        btnTitle = (Button)findViewById(R.id.booktitle);
        txtStoryDetails = (TextView)findViewById(R.id.txtStoryDetails);
        engTxtStoryDetails=new TextView(this);
        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        // With both durations set to zero, the fade-out ends almost at once, so a click on Next or
        // Prev redraws the verse with no visible fade.
        fadeIn.setDuration(0);
        fadeOut.setDuration(0);
        txtStoryDetails.setGravity(Gravity.CENTER);

        // Starting at 1 skips the first element of myPoem, so a chapter file with 51 entries gives
        // 50 verses.
        for (int i = 1; i < myPoem.length; i++) 
        {
            String szStoryLine = myPoem[i];
            storyContent.add(szStoryLine);            
        }

        // This first image is not added to imageIndexList, so it can be chosen again later in the
        // chapter.
        storyImage.setBackgroundResource(getImageIndex());
        storyImage.startAnimation(fadeIn);
        txtStoryDetails.setTextSize(MainActivity.getFontSize());
        Typeface typeFace = Typeface.createFromAsset(getApplicationContext().getAssets(),
                                                     "fonts/mylai.ttf");
        txtStoryDetails.setTypeface(typeFace, Typeface.BOLD);
        txtStoryDetails.setText(onLoadText());
        btnTitle.setTypeface(typeFace, Typeface.BOLD);//Book Chapter Title in Two Languages
        btnTitle.setText(gettheTitle());
        
        showDynamicButtons();
        showFavButton();
        // Next keeps two counters in step: m_startIndex is the verse number shown in the title and
        // used for favourites, and index is the position in storyContent used for the text and the
        // recording file.
        btnNext.setOnClickListener(new View.OnClickListener() 
        {
	          @Override
	          public void onClick(View v) 
	          {
                        m_startIndex = m_startIndex + 1;//move to next verse as well as adv verse count
                        // The verse number never passes the chapter end.
                        if (m_startIndex >= m_endIndex) {
                            m_startIndex = m_endIndex;
                        }
                        // _tts is created in onResume, so it already exists once the user can
                        // click; both the engine and the SpeechPlayer queue are stopped before the
                        // verse changes.
                        if (_tts.isSpeaking() || isSpeaking) 
                        {
                            _tts.stop();
                            stopSpeaking();
                        }
                        index = index + 1;
                        // On the last verse index stays at size()-1 and no fade-out starts, so
                        // speechFinished is not called and the text is not redrawn.
                        if(index >= storyContent.size()) 
                        {
                              index = storyContent.size() - 1;
                              btnNext.setEnabled(false);
                        } 
                        else 
                        {                                
                                // The text, title and image are updated only when this animation
                                // ends, through the listener set at the end of onCreate.
                                storyImage.startAnimation(fadeOut);
                                btnPrev.setEnabled(true);
                        }
                        showDynamicButtons();
                        showFavButton();
	          }
        });
        
        btnPrev.setOnClickListener(new View.OnClickListener() 
        {
	            @Override
	            public void onClick(View v) 
	            {
                              m_startIndex = m_startIndex - 1;//move to previous verse as well as adv verse count
                              // The verse number never drops below the chapter start.
                              if (m_startIndex < m_endIndex - storyContent.size() + 1) {
                                  // For example, with the chapter 51to100 and 50 verses the lower
                                  // bound is 100 - 50 + 1 = 51.
                                  m_startIndex = m_endIndex - storyContent.size() + 1;
                              }
                              index = index - 1;
                              
                              // Prev disables itself on the first verse but, unlike Next, still
                              // starts the fade-out, so the first verse is redrawn.
                              if (index <= 0) {
                                  index = 0;
                                  btnPrev.setEnabled(false);
                              }
                              else {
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
        // Each fade-out started by Next or Prev ends here, and speechFinished then shows the verse
        // at the new index.
        fadeOut.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                speechFinished();
            }

            @Override
            public void onAnimationRepeat(Animation animation) 
            {
            }

            @Override
            public void onAnimationStart(Animation animation) 
            {
            }

        });
    }

    /**
     * Reads the verse at index as a format string: if it contains a %s placeholder, that spot
     * receives a line break and an opening yellow font tag, which the closing font tag added below
     * ends. The text is converted with TscFontConverter.unicode2tsc before Html.fromHtml parses
     * it.
     */
    private Spanned onLoadText() 
    {
        String verse = (String)storyContent.get(index);
        String curStringData = String.format(verse, "<br/> <font color=\"yellow\" alignment=\"left\">");

        Spanned markup = Html.fromHtml("<html>" +
                                       TscFontConverter.unicode2tsc(curStringData) +
                                       "</font> " +
                                       "</html>"
                                       );
        return markup;
    }

    /**
     * Picks a random image resource id that is not yet in imageIndexList. Candidates are arr[0]
     * through arr[arr.length - 2], because nextInt(arr.length - 1) never returns the last index.
     * With 5 ids, indices 0 to 3 can be chosen, and the history is cleared once it holds 4 ids.
     */
    private int getImageIndex()
    {
        int[] arr = TamilCharTables.getImages();

        Random rand = new Random();

        // This first random value is always replaced inside the loop below.
        int randomNum = rand.nextInt((arr.length - 1));
        boolean imageFree = true;
        int imageLen = arr.length - 1;

        // The history is cleared before the search, so when every candidate has been used the loop
        // can still find a free image.
        if (imageLen == imageIndexList.size()) 
        {
            imageIndexList.clear();
        }
        // Draws again until the chosen id matches no entry in the history; the caller is the one
        // who adds the returned id to imageIndexList.
        do
        {
                randomNum = rand.nextInt((arr.length - 1));
                imageFree = true;
                for (int i = 0; i < imageIndexList.size(); i++) 
                {
                    int prevImageId = ((Integer)imageIndexList.get(i)).intValue();
                    if (arr[randomNum] == prevImageId) {
                        imageFree = false;
                        break;
                    }                    
                }
        }
        while(!imageFree);

        return arr[randomNum];
    }

    /**
     * For the chapter 51to100 on its first verse, this gives the book name followed by "51-100", a
     * line break and "(51 of 100)", converted with unicode2tsc before Html.fromHtml parses it.
     */
    private Spanned gettheTitle() {
        Spanned markup = Html.fromHtml(
                TscFontConverter.unicode2tsc(storyName + " <br />("+m_startIndex+" of "+m_endIndex+")")
        );
        return markup;
    }

    /**
     * Marks speech as running even when the engine is not ready or the queue is empty; only the
     * first queued player starts here, and onNextSpeechText plays the ones after it.
     */
    private void playSpeech() 
    {
        isSpeaking = true;
        if (_tts.isSpeaking()) {
            _tts.stop();
        }

        // _ttsActive is set only by a successful onInit and cleared in onPause, so nothing is
        // spoken before the engine created in onResume reports that it is ready.
        if (_ttsActive) 
        {
            if (speechList.size() > 0) {
                SpeechPlayer sp = (SpeechPlayer)speechList.remove(0);
                sp.play(_tts);
            }
        }
    }

    /**
     * Redraws the verse at the current index: body text, title with verse number, and a new
     * background image, which is recorded in the history so it is not picked again until the
     * history is cleared.
     */
    private void speechFinished()
    {
        if (!storyContent.isEmpty()) 
        {
            txtStoryDetails.setText(onLoadText());
            btnTitle.setText(gettheTitle());
            int imageId = getImageIndex();

            storyImage.setBackgroundResource(imageId);
            imageIndexList.add(Integer.valueOf(imageId));
            storyImage.startAnimation(fadeIn);
        }

    }

    /**
     * Calls stop on every queued player before clearing the queue, and clears isSpeaking so the
     * Next and Prev handlers do not stop the queue again.
     */
    private void stopSpeaking()
    {    
        for (int i = 0; i < speechList.size(); i++) 
        {
            SpeechPlayer sp =(SpeechPlayer)speechList.get(i);
            sp.stop();
        }

        speechList.clear();
        isSpeaking = false;
    }

    protected void ShowMessage(String caption, String message) // this is to show messages using a message box
    {
        final AlertDialog ad = new AlertDialog.Builder(this).create();
        ad.setTitle(caption);
        ad.setMessage(message);
        ad.setButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ad.dismiss();
            }
        });
        ad.show();
    }

    public String ChooseChapter(int index)// maps a chapter number to its verse range and loads that chapter's poems
    {
        String chapterFile = null;

        // Chapters 1 and 2 both map to "1to50"; only chapter numbers 1 through 21 map to a file.
        switch (index) 
        {
            case 1:
            case 2:
                chapterFile="1to50"; 
                break;
            case 3:
                chapterFile="51to100";
                break;
            case 4:
                chapterFile="101to150";
                break;
            case 5:
                chapterFile="151to200";
                break;
            case 6:
                chapterFile="201to250";
                break;
            case 7:
                chapterFile="251to300";
                break;
            case 8:
                chapterFile="301to350";
                break;
            case 9:
                chapterFile="351to400";
                break;
            case 10:
                chapterFile="401to450";
                break;
            case 11:
                chapterFile="451to500";
                break;
            case 12:
                chapterFile="501to550";
                break;
            case 13:
                chapterFile="551to600";
                break;
            case 14:
                chapterFile="601to650";
                break;
            case 15:
                chapterFile="651to700";
                break;
            case 16:
                chapterFile="701to750";
                break;
            case 17:
                chapterFile="751to800";
                break;
            case 18:
                chapterFile="801to850";
                break;
            case 19:
                chapterFile="851to900";
                break;
            case 20:
                chapterFile="901to950";
                break;
            case 21:
                chapterFile="951to1000";
                break;
        }
        // Chapter 1 skips parsing, so myPoem and engPoem keep whatever an earlier call left in
        // them; for chapter 2 and above, the Tamil and English files for the chapter are parsed.
        if (index > 1) 
        {
            try 
            {
                ReadToMeActivity.bookTitle = chapterFile;
                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser parser = spf.newSAXParser();
                XMLReader reader = parser.getXMLReader();
                ItemXmlHandler xmlHandler = new ItemXmlHandler();
                reader.setContentHandler(xmlHandler);

                AssetManager aManager = getApplicationContext().getAssets();
                aManager.list("values");
                reader.parse(new InputSource(aManager.open("values/"+"tamil/" + chapterFile + ".xml"))); // opens particular chapter xml based on user selection
                // The verses are read from the static ItemXmlHandler.contents after parsing rather
                // than from the xmlHandler instance.
                myPoem = ItemXmlHandler.contents.toArray(new String[ItemXmlHandler.contents.size()]);


                // A separate parser is set up for the English file, and its result is read from
                // the same static contents list.
                SAXParserFactory spf1 = SAXParserFactory.newInstance();
                SAXParser parser1 = spf1.newSAXParser();
                XMLReader reader1 = parser1.getXMLReader();
                ItemXmlHandler xmlHandler1 = new ItemXmlHandler();// This is for Eng texts after the Tamil texts
                reader1.setContentHandler(xmlHandler1);

                AssetManager aManager1 = getApplicationContext().getAssets();
                aManager1.list("values");

                reader1.parse(new InputSource(aManager1.open("values/"+
                                                 "english/" + chapterFile + ".xml")));
                engPoem = ItemXmlHandler.contents.toArray(new String[ItemXmlHandler.contents.
                                            size()]);
                // Any exception while parsing is caught and dropped, so an array whose assignment
                // was not reached keeps its earlier contents.
                bookTitle = chapterFile;
            }
            catch (Exception e1) 
            {
            }
        }
        String range="";
        // Splits a name such as "51to100" around "to": x = "51" and y = "100", giving the range
        // "51-100", m_startIndex 51 and m_endIndex 100.
        int lindex = chapterFile.indexOf("to");
        if (lindex != -1) 
        {
            String x = chapterFile.substring(0, lindex);
            // A one-digit start is padded, so "1to50" gives "01-50"; parseInt("01") still sets
            // m_startIndex to 1.
            if (x.length()==1)
            {
                x="0"+x;
            }
            String y = chapterFile.substring(lindex + 2, chapterFile.length());
            range = x+"-" + y;//here starting index and last index separated with '- ' so that user can understand that he/she is reading which chapter
            m_startIndex = Integer.parseInt(x);//conver str to int
            m_endIndex = Integer.parseInt(y);
        }
        return range;// return only index as string foramt 
    }
    public void showFavButton() {// here we have favorites management
         fav_button =(Button) findViewById(R.id.fav);
        fav_button.setVisibility(View.INVISIBLE);

        int returnData = MainActivity.getData(m_startIndex, MainActivity.PRAISES_TABLE_NAME);//check the starting index value dynamic by user's reading starting point
        boolean isInsert = false;
        if (returnData == -1) {// Based on user's updating table row(index) value -1 then insert by new row
            returnData = 0;
            isInsert = true;
        }
        if (isInsert) {
            // A verse with no row gets one with flag 0, so the toggle below always has a row to
            // update.
            MainActivity.insertData(m_startIndex, 0, MainActivity.PRAISES_TABLE_NAME);
        }
        if (returnData == 0) { //if 0 then it's zunfav other wise zfav
            fav_button.setBackgroundResource(R.drawable.zunfav);
            fav_button.setVisibility(View.VISIBLE);
        } else {
            fav_button.setBackgroundResource(R.drawable.zfav);
            fav_button.setVisibility(View.VISIBLE);
        }

        // The click reads the flag again rather than using returnData, then writes the opposite
        // value: 0 becomes 1, and any other value becomes 0.
        fav_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {// here i catch the error ,because if data not available then it has problem
                    int returnData = MainActivity.getData(m_startIndex, MainActivity.PRAISES_TABLE_NAME);

                    if (returnData == 0) {//if 0 then set as 1
                        MainActivity.updateData(m_startIndex, 1, MainActivity.PRAISES_TABLE_NAME);
                    } else {
                        MainActivity.updateData(m_startIndex, 0, MainActivity.PRAISES_TABLE_NAME);//set as 0 


                    }

                    // Calling showFavButton again redraws the icon from the stored value and sets
                    // a fresh listener.
                    showFavButton();
                } catch (Exception e) {
                }
            }
        });
    }
    /**
     * Rebuilds the record, play and stop controls for the verse at index. Any previous SoundPlayer
     * is released and any running recording is stopped first. The layout then depends on whether a
     * recording file already exists for this chapter and verse.
     */
    public void showDynamicButtons()// here 4 buttons will change based on user's condition       
    {
        if (smp != null) {
            smp.release();
      }
        // Moving to another verse while recording ends that recording first.
        if (isRecording) {
            isRecording = false;
            try {
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        record_btn = (Button) findViewById(R.id.xrecord_btn);
        play_btn = (Button) findViewById(R.id.xplay_btn);
        play_stop = (Button) findViewById(R.id.xplay_stop);

        final TextView audio_len = (TextView) findViewById(R.id.xrecordingLength);
        record_btn.setVisibility(View.INVISIBLE);
        play_btn.setVisibility(View.INVISIBLE);
        play_stop.setVisibility(View.GONE);
        // For example, chapter "51to100" at index 3 uses Tamil_1000Praises/tp_51to100_3.3gp in
        // external storage; the file name uses the list position, not the verse number.
        String filePath = Environment.getExternalStorageDirectory() + "/Tamil_1000Praises/tp_" + bookTitle + "_" + index + ".3gp";
        final File f = new File(filePath);
        // An existing recording shows the re-record and play controls and loads the file into a
        // SoundPlayer so its length can be shown.
        if (f.isFile()) {
            record_btn.setBackgroundResource(R.drawable.xre_record);
            record_btn.setVisibility(View.VISIBLE);
            play_btn.setBackgroundResource(R.drawable.xplay_btn);
            play_btn.setVisibility(View.VISIBLE);
            play_stop.setVisibility(View.GONE);
            record_len = 0;
            smp = new SoundPlayer(filePath, false);
            // smp.getDuration() is divided by 1000 in integer arithmetic before Math.round, so
            // 4,500 gives 4 seconds.
            audio_len.setText("Recording Length: " + Math.round((smp.getDuration() / 1000)) + " seconds");
            recorder = new AudioRecorder(filePath);
            record_btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The old recording is deleted before the new one starts, so the file
                        // exists again only once the recorder writes it.
                        f.delete(); //delete the old file
                        recorder.start();
                        isRecording = true;
                        audio_len.setText("Recording...");
                        record_btn.setVisibility(View.GONE);
                        play_btn.setBackgroundResource(R.drawable.xrecord_stop);
                        play_btn.setVisibility(View.VISIBLE);
                        play_stop.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), e.toString(),
                                       Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // While a recording runs, this button shows the stop icon and ends the recording;
            // otherwise it plays the existing file.
            play_btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Returning after the rebuild keeps the new take from being played right
                        // away with the old, already released, SoundPlayer.
                        if (isRecording) {
                            isRecording = false;
                            recorder.stop();
                            // Stopping a recording only rebuilds the controls for the new take.
                            showDynamicButtons();
                            return;
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), e.toString(),
                                       Toast.LENGTH_SHORT).show();
                    }
                    record_btn.setVisibility(View.INVISIBLE);
                    play_btn.setVisibility(View.GONE);
                    play_stop.setVisibility(View.VISIBLE);

                    // The length is read before playback starts, and mTask uses it to rebuild the
                    // controls once playback should be over.
                    record_len = smp.duration;
                    smp.start();
                    playTimer = new Thread(mTask);
                    playTimer.start();

                }
            });
            play_stop.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                  smp.stop();
                  // Interrupting the timer makes mTask exit without posting done, so the controls
                  // are rebuilt only once, by the call below.
                  playTimer.interrupt();
                    play_stop.setVisibility(View.INVISIBLE);
                  showDynamicButtons();
            }
            });

        } else {
            // With no recording, only the record control is shown, and the play button later
            // appears only as the stop-recording control.
            audio_len.setText("");
            record_btn.setBackgroundResource(R.drawable.xrecord_btn);
            record_btn.setVisibility(View.VISIBLE);
            play_btn.setVisibility(View.INVISIBLE);
            recorder = new AudioRecorder(filePath);
            record_btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        recorder.start();
                        isRecording = true;
                        audio_len.setText("Recording...");

                        play_btn.setBackgroundResource(R.drawable.xrecord_stop);
                        play_btn.setVisibility(View.VISIBLE);
                        record_btn.setVisibility(View.GONE);

                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), e.toString(),
                                       Toast.LENGTH_SHORT).show();
                    }
                }
            });
            play_btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (isRecording) {
                            isRecording = false;
                            recorder.stop();
                        }
                        // The rebuild finds the file the recorder wrote and switches to the layout
                        // with re-record and play.
                        showDynamicButtons();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), e.toString(),
                                       Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }
    /**
     * Runs on playTimer, off the UI thread. It sleeps for the playback length plus 100 ms and then
     * posts done to the UI thread, because views may only be changed there.
     */
    Runnable mTask = new Runnable() {

        @Override
        public void run() {
            try {
                Thread.sleep(record_len + 100);
                runOnUiThread(done);
            } catch (InterruptedException e) {
                // Do nothing

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    Runnable done = new Runnable() {// here we maintain UI Screens Manipulation in UI Thread

            @Override
            public void run() {
                showDynamicButtons();
            }
        };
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

    @Override
    public void onInit(int status) 
    {
        if (status == TextToSpeech.SUCCESS) 
        {
            _ttsActive = true;

        } else {
            Intent installIntent = new Intent();
            installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            startActivity(installIntent);
        }

    }
 

    @Override
    public void onNextSpeechText()
    {
        if (speechList.size() == 0) {
              handler.post(new Runnable() 
            {                    
                      @Override
                      public void run() 
                      {
                      }

              });
              isSpeaking = false;
              return;
        } 
        else 
        {
              isSpeaking = true;
              SpeechPlayer sp = (SpeechPlayer)speechList.remove(0);
              sp.play(_tts);
        }
    } 
    @Override
    public void onPause() 
    {
        super.onPause();
        try{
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

    @Override
    public void onResume() 
    {
        super.onResume();
        _tts = new TextToSpeech(getApplicationContext(), this);
    }
}
