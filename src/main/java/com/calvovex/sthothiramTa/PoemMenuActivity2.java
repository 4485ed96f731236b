/*
 * Builds a menu screen with three buttons that open chapter selection, continue reading from a
 * saved index, or play the favourites list, plus helpers that load chapter text from XML assets
 * and open the voice screen for a numbered item. Each menu button first checks a per-action flag
 * stored through MainActivity.getData. When the flag is 1 it shows a prompt dialog built by
 * showDialog, and otherwise it runs the action at once. Choosing the prompt's cancel button writes
 * 0 to that flag, so later taps skip the prompt. Options-menu font choices and the dialogs' button
 * behaviour go through the same MainActivity data calls, keyed by MAIN_TABLE.
 */
package com.calvovex.sthothiramTa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class PoemMenuActivity2 extends Activity {
	
	public static ArrayList m_praiseList = new ArrayList();
	private AnimationDrawable mAnimation;
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) { MenuInflater inflater = getMenuInflater(); 
			inflater.inflate(R.menu.menu, menu); return true; } 
			/**
			 * Handles every item by returning true, including unknown ids, which fall to the empty
			 * default.
			 */
			public boolean onOptionsItemSelected(MenuItem item) 
			{ 
				switch (item.getItemId())
				{ case R.id.support:
				 // open the support screen
				   Intent launchSupport = new Intent(PoemMenuActivity2.this,SupportActivity.class); 
				    startActivity(launchSupport); 
				    break;
				  case R.id.small: 
					  // The three size items each store one value under the FONT_SIZE key of
					  // MAIN_TABLE: small 16, medium 20, large 22.
					  MainActivity.updateData(MainActivity.FONT_SIZE, 16,MainActivity.MAIN_TABLE);
					    break; 
				  case R.id.medium: 
					  MainActivity.updateData(MainActivity.FONT_SIZE, 20,MainActivity.MAIN_TABLE);
					    break; 
				 case R.id.large: 
					 MainActivity.updateData(MainActivity.FONT_SIZE, 22,MainActivity.MAIN_TABLE);
					    break;   
				  case R.id.help:
					   Intent launchHelp = new Intent(PoemMenuActivity2.this,ControlGuideActivity.class); 
					     startActivity(launchHelp); 
				  default: ;
				 }
				return true; }


	/**
	 * Overload with a string signature, separate from Activity.showDialog(int). It builds and
	 * returns a prompt dialog without showing it: a black message button above a row with a yes
	 * button and, if no is non-empty, a cancel button. The msg code selects which action each
	 * button runs.
	 */
	protected Dialog showDialog(String desc,String yes,String no,int msg,Context con) { 
		super.onCreateDialog(0);
		// Copied into a final local so the anonymous click listeners below can read it.
		final int perform = msg;			
		final Dialog prodlg = new Dialog(this);
		
		Button btn = new Button(this);
		// the styling markup is inserted where desc has its %1$s placeholder
		String temp = "<br/> <br/>" + " <font color=" + '"' + "yellow" + '"' + " alignment=" + '"' + "left" + '"' + ">";
		// desc must hold one %1$s placeholder, which receives the markup above. For "A %1$s B" the
		// text becomes "A <br/> <br/> <font color=\"yellow\" ...>B", so everything after the
		// placeholder starts two lines lower and in yellow.
		String message = String.format(desc,temp);
		btn.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"),Typeface.NORMAL);
		// Each visible string goes through TscFontConverter.unicode2tsc before Html.fromHtml, and
		// each button gets the mylai.ttf asset typeface.
		Spanned text = Html.fromHtml("<html><center>"  + TscFontConverter.unicode2tsc(message) + " </center> </html>");
		
		 btn.setTextColor(Color.WHITE);
		 btn.setText(text);
		 btn.setTextSize(14);
		 btn.setGravity(Gravity.CENTER);
		 btn.setBackgroundColor(Color.BLACK);
		 
	     LinearLayout layout = new LinearLayout(this);
	     ViewGroup.LayoutParams param1 = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	     layout.setLayoutParams(param1);
	     layout.setGravity(Gravity.CENTER);
	     layout.setOrientation(LinearLayout.HORIZONTAL);     
	     
	     Button ok = new Button(this);
	     ok.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"),Typeface.NORMAL); 	      	     
	     text = Html.fromHtml("<html><center>"  + TscFontConverter.unicode2tsc(yes) + " </center> </html>");
	     ok.setText(text);
	     btn.setGravity(Gravity.CENTER);		 
		 layout.addView(ok);
	    // Yes runs the action that matches msg and then dismisses. A code that matches none of the
	    // three only dismisses.
	    ok.setOnClickListener(new View.OnClickListener()
		      {
			  public void onClick(View view)
			     {	 
			         if (perform == MainActivity.recordp_MSG)
			        		doRecordChapter();
			  		if (perform == MainActivity.recordc_MSG)
			  			doRecordContinue();
			  		 if (perform == MainActivity.recordv_MSG)
					  		 doRecordFavor();
			  	    prodlg.dismiss();
			     }
		      });		 
		   
	    Button cancel = new Button(this);
	    cancel.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"),Typeface.NORMAL); 	      	     
	    text = Html.fromHtml("<html><center>"  + TscFontConverter.unicode2tsc(no) + " </center> </html>");
	    cancel.setText(text);
	    btn.setGravity(Gravity.CENTER);
	    // The cancel button always gets its listener, but it is added to the row only when no is
	    // non-empty. An empty no therefore gives a single-button dialog.
	    if (!no.equalsIgnoreCase(""))
	    	layout.addView(cancel);
		// Cancel writes 0 to the flag for this msg before running the same action as yes. Example:
		// with recordp_MSG stored as 1, tapping cancel stores 0, so the next tap on the chapter
		// button skips the dialog and calls doRecordChapter directly.
		cancel.setOnClickListener(new View.OnClickListener() 
		     {
			  public void onClick(View view)
			    {
		  		  if (perform == MainActivity.recordp_MSG)
		  		  {
		  			MainActivity.updateData(MainActivity.recordp_MSG, 0,MainActivity.MAIN_TABLE);
		  			doRecordChapter();
		  		  }
		  		  if (perform == MainActivity.recordc_MSG)
		  	         {
		  			MainActivity.updateData(MainActivity.recordc_MSG, 0,MainActivity.MAIN_TABLE);
		  	            doRecordContinue();
		  	         }
		  		  if (perform == MainActivity.recordv_MSG)
		  		  {
		  			MainActivity.updateData(MainActivity.recordv_MSG, 0,MainActivity.MAIN_TABLE);
		  			doRecordFavor();		
		  		  }
		  	  prodlg.dismiss();
			     }
		    });	
		   LinearLayout linearlayout = new LinearLayout(getApplicationContext());  
		   linearlayout.setOrientation(LinearLayout.VERTICAL);
		   linearlayout.addView(btn);
		   linearlayout.addView(layout);
		   // The content is wrapped in a ScrollView so a long description can scroll inside the
		   // dialog.
		   ScrollView scroll = new ScrollView(this);
		   scroll.addView(linearlayout);
		   prodlg.addContentView(scroll, param1);
		
		return prodlg;
		}
	
	/**
	 * Builds the same layout as showDialog, but the markup is red after a single line break and
	 * there is no ScrollView. Both buttons only dismiss, so msg has no effect here.
	 */
	protected Dialog getDialog(String desc,String yes,String no,int msg,Context con) { 
		super.onCreateDialog(0);	
		final Dialog prodlg = new Dialog(this);
		Button btn = new Button(this);
		String temp = "<br/>" + " <font color=" + '"' + "red" + '"' + " alignment=" + '"' + "left" + '"' + ">";
		String message = String.format(desc,temp);
		btn.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"),Typeface.NORMAL);
		Spanned text = Html.fromHtml("<html><center>"  + TscFontConverter.unicode2tsc(message) + " </center> </html>");
		
		 btn.setTextColor(Color.WHITE);
		 btn.setText(text);
		 btn.setTextSize(14);
		 btn.setGravity(Gravity.CENTER);
		 btn.setBackgroundColor(Color.BLACK);
		 
	     LinearLayout layout = new LinearLayout(this);
	     ViewGroup.LayoutParams param1 = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	     layout.setLayoutParams(param1);
	     layout.setGravity(Gravity.CENTER);
	     layout.setOrientation(LinearLayout.HORIZONTAL);     
	     
	     Button ok = new Button(this);
	     ok.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"),Typeface.NORMAL); 	      	     
	     text = Html.fromHtml("<html><center>"  + TscFontConverter.unicode2tsc(yes) + " </center> </html>");
	     ok.setText(text);
	     btn.setGravity(Gravity.CENTER);		 
		 layout.addView(ok);
	    ok.setOnClickListener(new View.OnClickListener()
		      {
			  public void onClick(View view)
			     {	 
			  	    prodlg.dismiss();
			     }
		      });		 
		   
	    Button cancel = new Button(this);
	    cancel.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"),Typeface.NORMAL); 	      	     
	    text = Html.fromHtml("<html><center>"  + TscFontConverter.unicode2tsc(no) + " </center> </html>");
	    cancel.setText(text);
	    btn.setGravity(Gravity.CENTER);
	    if (!no.equalsIgnoreCase(""))
	    	layout.addView(cancel);
		cancel.setOnClickListener(new View.OnClickListener() 
		     {
			  public void onClick(View view)
			    {				 
		  	  prodlg.dismiss();
			     }
		    });	
		   LinearLayout linearlayout = new LinearLayout(getApplicationContext());  
		   linearlayout.setOrientation(LinearLayout.VERTICAL);
		   linearlayout.addView(btn);
		   linearlayout.addView(layout);
		   prodlg.addContentView(linearlayout, param1);
		
		return prodlg;
		}
	
	  @Override
      public void onBackPressed() {
      	 // Back presses are passed to the parent activity that hosts this one, and not handled by
      	 // this activity.
      	 getParent().onBackPressed();
      }
	
  /**
   * Returns the strings parsed from the XML asset for a chapter number, or null. Chapter 1,
   * numbers outside 2..21 and any parse or I/O failure all give null.
   */
  public String[] ChooseChapter(int chapterNo) {
      String chapfile = null; 
   
	  // Each chapter from 2 up covers 50 items. Chapters 1 and 2 share "1to50", and a number with
	  // no case leaves chapfile null.
	  switch (chapterNo)
	  {
	  case 1: 
	  case 2: chapfile = "1to50"; break;
	  case 3: chapfile = "51to100";break;
	  case 4: chapfile = "101to150";break; 
	  case 5: chapfile = "151to200";break;
	  case 6: chapfile = "201to250"; break;
	  case 7: chapfile = "251to300"; break;
	  case 8: chapfile = "301to350";break;
	  case 9: chapfile = "351to400";	  break;
	  case 10: chapfile = "401to450";break; 
	  case 11: chapfile = "451to500"; break;
	  case 12: chapfile = "501to550"; break;
	  case 13: chapfile = "551to600";break;
	  case 14: chapfile = "601to650";break;
	  case 15: chapfile = "651to700"; break;
	  case 16: chapfile = "701to750"; break;
	  case 17: chapfile = "751to800";break;
	  case 18: chapfile = "801to850";break;
	  case 19: chapfile = "851to900"; break;
	  case 20: chapfile = "901to950"; break;
	  case 21: chapfile = "951to1000";break;
	 
	  }
	    String poems[] = null ;
	    // Only numbers above 1 are parsed, so chapter 1 returns null even though it has a file
	    // name.
	    if(chapterNo>1)
	      {  	
          // Every exception is caught and discarded, leaving poems null for the caller to handle.
          try
          { 
  	 	  SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
  	 	  XMLReader reader = parser.getXMLReader();
  	 	  ItemXmlHandler handler = new ItemXmlHandler();
  	 	  reader.setContentHandler(handler);
  	 	  AssetManager assetManager = getApplicationContext().getAssets();
  		  assetManager.list("values");
  	 	  // Example: chapterNo 5 opens "values/tamil/151to200.xml". A null chapfile names a file
  	 	  // "null.xml" here.
  	 	  InputSource input = new InputSource(assetManager.open("values/tamil/" + chapfile + ".xml"));
  	 	 reader.parse(input);
  	      // The result is read from the static ItemXmlHandler.contents list after parsing, not
  	      // from the handler instance, so it holds whatever that list contains once this parse
  	      // finishes.
  	      poems = ItemXmlHandler.contents.toArray(new String[ItemXmlHandler.contents.size()]);
          }
          catch (Exception ee)
          {
          }      
     }   
	    return poems;
  }
  
  public void doRecordChapter() {
	  // Opens the chapter list screen. The same action runs from the chapter button, the prompt's
	  // yes and its cancel.
	  Intent intent = new Intent(PoemMenuActivity2.this, BookListActivity2.class); 
      startActivity(intent);     
      // overridePendingTransition must follow startActivity directly to apply the
      // slide-in-from-right animation to this transition.
      overridePendingTransition(R.anim.xin_right, R.anim.xout_left);           
 } 

   public void doRecordContinue() {
      Bundle myInfo = new Bundle();
      // Reads the saved reading position stored under key 1. When it returns -1, a row holding 1
      // is inserted and reading starts at item 1.
      int iIndex = MainActivity.getData(1,MainActivity.MAIN_TABLE);
    	  if (iIndex == -1) {
    		  MainActivity.insertData(1,1,MainActivity.MAIN_TABLE);
    		  iIndex = 1;
    	  }
    	  String szContentIndex = String.valueOf(iIndex);
          // The index is passed as a String under "Bindex", not as an int extra.
          myInfo.putString("Bindex",szContentIndex);
          Intent intent = new Intent(PoemMenuActivity2.this, ContinueReadingActivity.class).putExtras(myInfo); // for continue reading 
          startActivity(intent);   
          overridePendingTransition(R.anim.xin_right, R.anim.xout_left);
  }
   
  public void doRecordFavor() {
	  // With an empty favourites list it shows a toast and an information dialog. Otherwise it
	  // opens the player screen.
	  ArrayList favList = MainActivity.getFavList();
	  if( favList.size()<=0) {
		  Toast.makeText(getBaseContext(), "No Fav List", Toast.LENGTH_LONG).show();
		  // The empty no argument drops the cancel button, leaving one button that only dismisses;
		  // msg 0 and the null context play no part.
		  Dialog dlg = getDialog("தாங்கள் விருப்பம் என்று எந்த ஸ்தோத்திர பலியையும் தேர்வு செய்யவில்லை" , "சரி", "",0, null);
		  dlg.show();
	  }
	  else
	  {
					Intent intent = new Intent(PoemMenuActivity2.this, PoemPlayerActivity.class); 
			        startActivity(intent); 		 		        
			        overridePendingTransition(R.anim.xin_right, R.anim.xout_left);
	  }
	
 }
   @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	         
    	// Builds the menu as a ScrollView holding a TableLayout. Each of the three buttons sits in
    	// its own horizontal LinearLayout and is followed by a grey spacer, and the whole is
    	// placed in the vertical layout passed to setContentView.
    	ScrollView scrollview = new ScrollView(this);
    	Resources res = getResources();
    	Drawable icon = res.getDrawable(R.drawable.tilestitle2);	
    	LinearLayout layout1 = new LinearLayout(this);
    	layout1.setOrientation(LinearLayout.VERTICAL);
    	layout1.setBackgroundColor(Color.rgb(148, 182, 228));
    	
       	LinearLayout layout= new LinearLayout(this);   	
       	layout.setOrientation(LinearLayout.VERTICAL);
       	layout.setBackgroundColor(Color.rgb(148, 182, 228));
    	
    	Button title = new Button(this);
    	title.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"),Typeface.NORMAL); 
    	title.setBackgroundDrawable(icon);
    	title.setTextSize(18); 
    	title.setGravity(Gravity.RIGHT);
    	String subtitle = "ஸ்தோத்திர பலிகள்"; 
    	String tsctitle = TscFontConverter.unicode2tsc(subtitle);
    	String tsctitle2 = TscFontConverter.unicode2tsc(" ஆயிரம்"); 
    	
    	title.setText(Html.fromHtml("<b>" + tsctitle +  tsctitle2 + "</b>"));	
        layout1.addView(title);
    	
    	TableLayout tl = new TableLayout(this);    	
    	tl.setBackgroundColor(Color.LTGRAY);
    	tl.setPadding(20, 20, 20, 20);
    	// Sized 4 so the loop can index from 1 to 3; slot 0 stays null.
    	Button[] menuButtons = new Button[4];
    	TableRow[] rows = new TableRow[4];
    	
    	ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	layout1.setLayoutParams(param);
       	 
    	// The dialog is built on every tap, but it is shown only when the stored recordp_MSG flag
    	// is exactly 1. Any other value, including 0 after a cancel, goes straight to
    	// doRecordChapter.
    	View.OnClickListener chapterListener = new View.OnClickListener() 
        {
     	  public void onClick(View view)
     	     {
     		  // " %1$s " is appended to the resource text so showDialog has a placeholder for its
     		  // styling markup; the fixed prompt that follows is the part shown in colour.
     		  Dialog dlg = showDialog(getResources().getString(R.string.recordchapterdesc) + " %1$s " + "மறுமுறை இந்த குறுஞ்செய்தியை ஒளிபரப்ப வேண்டுமா?","ஆம்","வேண்டாம்",MainActivity.recordp_MSG,null);
  		     int perform = MainActivity.getData(MainActivity.recordp_MSG,MainActivity.MAIN_TABLE);
  			 if(perform == 1)
  				 dlg.show();
  			else
  			   doRecordChapter();
     	     }
        };  		   
      
        View.OnClickListener continueListener = new View.OnClickListener() 
        {
     	  public void onClick(View view)
     	     {	 
        	  Dialog dlg = showDialog(getResources().getString(R.string.recordcontinuedesc) + " %1$s " + "மறுமுறை இந்த குறுஞ்செய்தியை ஒளிபரப்ப வேண்டுமா?","ஆம்","வேண்டாம்",MainActivity.recordc_MSG,null);
        	  // Same flag check as the chapter button, applied to the recordc_MSG setting and
        	  // doRecordContinue.
        	  int perform = MainActivity.getData(MainActivity.recordc_MSG,MainActivity.MAIN_TABLE);
        	  if(perform == 1)
        		  dlg.show();
        	  else
                 doRecordContinue();
     	     }
        };  	  
     View.OnClickListener favorListener = new View.OnClickListener() 
     {
  	  public void onClick(View view)
  	     {	  		 
  		 Dialog dlg1 = showDialog(getResources().getString(R.string.recordfavdesc) + " %1$s " + "மறுமுறை இந்த குறுஞ்செய்தியை ஒளிபரப்ப வேண்டுமா?","ஆம்","வேண்டாம்",MainActivity.recordv_MSG,null);
  	      // Same flag check again, applied to the recordv_MSG setting and doRecordFavor.
  	      int perform = MainActivity.getData(MainActivity.recordv_MSG,MainActivity.MAIN_TABLE);
  		  if(perform == 1)
  			  dlg1.show();
  		  else
  		     doRecordFavor();
  	     }
     }; 
     int j=0;
    	// i runs from 1 to 3, and the switch maps 1, 2 and 3 to the chapter, continue and
    	// favourites buttons.
    	for (int i=1;i<4;i++)
        {
    	 
        	menuButtons[i] = new Button(this);   
        	j++;
            // j rises with i, so the ids are 1, 2 and 3.
            menuButtons[i].setId(j);
         	rows[i] = new TableRow(this);  	
         	rows[i].setGravity(Gravity.CENTER);
         	menuButtons[i].setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"),Typeface.NORMAL);      
         	switch (i)
            {
            case 1:  
            	String recordchapter = getResources().getString(R.string.recordchapter);
            	String tsctc = TscFontConverter.unicode2tsc(recordchapter);  
               Spanned text = Html.fromHtml("<html><center>"  + tsctc + " </center> </html>");               
          	   menuButtons[i].setText(text);   
          	   menuButtons[i].setOnClickListener(chapterListener);
            	break;
            case 2: 
            	String recordcontinue = getResources().getString(R.string.recordcontinue); 
            	String tstc = TscFontConverter.unicode2tsc(recordcontinue);  
                Spanned text3 = Html.fromHtml("<html><center>"  + tstc + " </center> </html>");
           	    menuButtons[i].setText(text3);   
           	    menuButtons[i].setOnClickListener(continueListener);
            	break;
            case 3: 
            	String recordfav = getResources().getString(R.string.recordfav); 
            	String tstt = TscFontConverter.unicode2tsc(recordfav);  
                Spanned text2 = Html.fromHtml("<html><center>"  + tstt + " </center> </html>");
           	    menuButtons[i].setText(text2); 
           	    menuButtons[i].setOnClickListener(favorListener);
            	break;        

            }  		       
        	menuButtons[i].setBackgroundColor(Color.DKGRAY);
        	menuButtons[i].setTextColor(Color.WHITE);
             menuButtons[i].setBackgroundDrawable(res.getDrawable(R.drawable.roundshape_blue));    
           
            // Button text size comes from MainActivity.m_buttonFontSize, read once when the screen
            // is built.
            menuButtons[i].setTextSize(MainActivity.m_buttonFontSize);
            
            menuButtons[i].setLayoutParams(param);
             View v1 = new View(this);
             v1.setBackgroundColor(Color.LTGRAY);
             // The spacer is a full-width, 20-pixel-high grey View added after each button row.
             ViewGroup.LayoutParams param3 = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, 20);
             v1.setLayoutParams(param3);
        	
        	LinearLayout layout2 = new LinearLayout(this);
            layout2.setBackgroundColor(Color.LTGRAY);
            ViewGroup.LayoutParams param4 = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            layout2.setLayoutParams(param4);
            // Buttons alternate sides: i 1 and 3 sit on the left, i 2 on the right.
            if(i%2 == 0)
               layout2.setGravity(Gravity.RIGHT);
            else 
            	layout2.setGravity(Gravity.LEFT);
            	
            layout2.addView(menuButtons[i]);
            
            tl.addView(layout2);
           tl.addView(v1);         
        }   
    	scrollview.addView(tl);
    	layout.addView(scrollview);
    	setContentView(layout);  	
    }
	
     
     
    public void onDestroy(){    
    	super.onDestroy();
    }  
    
   /**
    * Opens the voice screen with the item number and its chapter as extras. The chapter uses the
    * same 50-item ranges as ChooseChapter.
    */
   void DisplayPraise(int index)
   {
		Bundle b = new Bundle();
	    b.putInt("index", index);
	     // The chapter starts at 2, and each range test can raise it. Example: index 137 matches
	     // only the 100–150 test, so chapter is 4, and ChooseChapter(4) names "101to150". An index
	     // of 0 or below, or above 1000, keeps chapter 2.
	     int chapter = 2;
	     if ( index >0 && index <=50)
	         chapter =2;	       
		 if ( index >50 && index <=100)
		     chapter =3;	       
	     if ( index >100 && index <=150)
	    	 chapter =4;	       
	     if ( index >150 && index <=200)
	    	 chapter =5;	       
	     if ( index >200 && index <=250)
	    	 chapter =6;	       
		 if ( index >250 && index <=300)
		     chapter =7;	       
		 if ( index >300 && index <=350)
		     chapter =8;	       
		 if ( index >350 && index <=400)
		     chapter =9;	       
		 if ( index >400 && index <=450)
		     chapter =10;	       
		 if ( index >450 && index <=500)
		     chapter =11;
		 if ( index >500 && index <=550)
		     chapter =12;	       
	     if ( index >550 && index <=600)
	    	 chapter =13;	       
	     if ( index >600 && index <=650)
	    	 chapter =14;	       
	     if ( index >650 && index <=700)
	    	 chapter =15;	       
		 if ( index >700 && index <=750)
		     chapter =16;	       
		 if ( index >750 && index <=800)
		     chapter =17;	       
		 if ( index >800 && index <=850)
		     chapter =18;	       
		 if ( index >850 && index <=900)
		     chapter =19;	       
		 if ( index >900 && index <=950)
		     chapter =20;
		 if ( index >950 && index <=1000)
		     chapter =21;
	     
	     b.putInt("chapter", chapter);
	     startActivity(new Intent(this, RecordVoiceActivity.class).putExtras(b));	         
      }
    /**
     * Shows managed dialog 1 before its background step and dismisses it afterwards. The
     * background step itself does nothing.
     */
    private class Task extends AsyncTask<Void, Void, Void>{

        @Override
        protected void onPreExecute() {
            // This calls Activity.showDialog(int), which obtains the dialog from onCreateDialog
            // below and keeps it under id 1 for the later dismissDialog(1).
            showDialog(1);
        }

       
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(final Void unused) {
            dismissDialog(1);
                        
            
        }
    }   
    
    /**
     * Builds the waiting dialog whatever id is passed: a black message button above a centred
     * spinner.
     */
    protected Dialog onCreateDialog(int id) {
    	 
        super.onCreateDialog(id);
        final Dialog prodlg = new Dialog(this);
        Button btn = new Button(this);
        String temp = "காத்திருப்பதற்கு நன்றி!" ;
        btn.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"),Typeface.NORMAL);
    	Spanned text = Html.fromHtml("<html><center>"  + TscFontConverter.unicode2tsc(temp) + " </center> </html>");
    	
    	 btn.setTextColor(Color.WHITE);
	     btn.setText(text);
		 btn.setTextSize(14);
		 btn.setGravity(Gravity.CENTER);
		 btn.setBackgroundColor(Color.BLACK);
        
        
        LinearLayout layout = new LinearLayout(this);
        ViewGroup.LayoutParams param1 = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(param1);
        layout.setGravity(Gravity.CENTER);
        // busy indicator
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // An indeterminate ProgressBar, shown at its natural size, serves as the busy indicator.
        ProgressBar progress = new ProgressBar(this);
        progress.setLayoutParams(param);
        layout.addView(progress);
        LinearLayout linearlayout = new LinearLayout(getApplicationContext());  
 	   linearlayout.setOrientation(LinearLayout.VERTICAL);
 	   linearlayout.addView(btn);
 	   linearlayout.addView(layout);
 	    prodlg.addContentView(linearlayout, param1);
        
        return prodlg;
    }
}
