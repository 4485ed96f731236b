/*
 * Builds a Tamil-language home screen in code with three action buttons: open the chapter menu,
 * continue reading, and open favourites. Each button checks a flag that MainActivity stores under
 * that action's message key. When the flag is 1, the button first shows a confirmation dialog from
 * showDialog; otherwise it runs the action directly. Choosing the dialog's second button writes 0
 * under the key, so later taps skip the dialog. The options menu stores a font size or opens help
 * and support screens. ChooseChapter and DisplayPraise map item numbers onto the same 50-item
 * chapter numbering, where chapter 2 is items 1 to 50.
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
import android.graphics.drawable.Drawable;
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
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Every label is passed through TscFontConverter.unicode2tsc and drawn with the asset font
 * fonts/mylai.ttf, so the two must stay paired.
 */
public class HomeActivity extends Activity {
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Returning true lets the inflated menu be displayed.
		inflater.inflate(R.menu.menu, menu);
		return true;
	}
	
	/**
	 * The three size items write 16, 20 or 22 under MainActivity.FONT_SIZE in the main table. True
	 * is returned for every item, including ids not matched here.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		switch (itemId) {
		case R.id.small: {
			MainActivity.updateData(MainActivity.FONT_SIZE, 16, MainActivity.MAIN_TABLE);
			break;
		}
		case R.id.medium: {
			MainActivity.updateData(MainActivity.FONT_SIZE, 20, MainActivity.MAIN_TABLE);
			break;
		}
		case R.id.large: {
			MainActivity.updateData(MainActivity.FONT_SIZE, 22, MainActivity.MAIN_TABLE);
			break;
		}
		case R.id.help: {
			Intent launchHelp = new Intent(this, ControlGuideActivity.class);
			startActivity(launchHelp);
			break;
		}
		case R.id.support: {
			Intent launchSupport = new Intent(this, SupportActivity.class);
			startActivity(launchSupport);
			break;
		}
		}
		return true;
	}
	@Override
	public void onBackPressed() {
		// Back is forwarded to the parent activity rather than finishing this one, so this screen
		// expects to run inside a hosting activity.
		getParent().onBackPressed();
	}
	
	/**
	 * Builds, but does not show, a confirmation dialog. desc must be a format string with a %1$s
	 * placeholder. The body is a black, non-clickable-looking Button holding the converted HTML
	 * text. The OK button runs the action chosen by MSG and dismisses. The No button first stores
	 * 0 under MSG, then runs the same action and dismisses. The context argument is not read.
	 */
	protected Dialog showDialog(String desc, String ok, String no, int MSG, Context context) {
		Dialog prodlg;
		
		super.onCreateDialog(0);
		prodlg = new Dialog(this);
		// Copied into a final local so the anonymous click listeners below can read it.
		final int perform = MSG;
		Button btn = new Button(this);
		// The placeholder becomes two line breaks and an opening yellow font tag. For example, "A
		// %1$s B" renders A, then a blank line, then B in yellow.
		desc = String.format(desc, "<br/> <br/> <font color=\"yellow\" alignment=\"left\">");
		btn.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);
		Spanned text1 = Html.fromHtml("<html><center>" + TscFontConverter.unicode2tsc(desc) + " </center> </html>");
		btn.setTextColor(Color.WHITE);
		btn.setText(text1);
		btn.setTextSize(14);
		btn.setGravity(Gravity.CENTER);
		btn.setBackgroundColor(Color.BLACK);
		LinearLayout layout = new LinearLayout(this);
		 // The same fill-width, wrap-height params size the button row and later the dialog's
		 // content view.
		 LayoutParams param = new LayoutParams(
			         LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(param);
		
		layout.setGravity(Gravity.CENTER);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		 Button btnOK = new Button(this);
		 btnOK.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);
		 text1= Html.fromHtml("<html><center>" + TscFontConverter.unicode2tsc(ok) + " </center> </html>");
		btnOK.setText(text1);
		btn.setGravity(Gravity.CENTER);
		layout.addView(btnOK);
		btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	
                // Each MSG constant maps to its matching read action; a MSG matching none of them
                // leaves only the dismiss.
                if(perform == MainActivity.readp_MSG)
                {
                	 doReadChapter();
                }
                if(perform == MainActivity.readc_MSG)
                {
                	doReadContinue();
                }
                if(perform == MainActivity.readv_MSG)
                {
                	doReadFav();
                }
                
                prodlg.dismiss();
            }
        });
		 Button btnNo = new Button(this);
		 btnNo.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);
		 text1= Html.fromHtml("<html><center>" + TscFontConverter.unicode2tsc(no) + " </center> </html>");
		 btnNo.setText(text1);
		btn.setGravity(Gravity.CENTER);
        // An empty No label leaves that button out, giving an OK-only dialog; doReadFav relies on
        // this by passing "".
        if(!no.equalsIgnoreCase("")) {
		layout.addView(btnNo);
        }
		 btnNo.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	            	// Storing 0 under the message key makes the onCreate listeners skip this
	            	// dialog on later taps, because they show it only when the stored value is 1.
	            	// The action still runs once now.
	            	if(perform ==MainActivity.readp_MSG)
	            	{
	            		MainActivity.updateData(MainActivity.readp_MSG, 0, MainActivity.MAIN_TABLE);

	                     doReadChapter();
	            	}
	            	if(perform ==MainActivity.readc_MSG)
	            	{
	            		MainActivity.updateData(MainActivity.readc_MSG, 0, MainActivity.MAIN_TABLE);

	            		doReadContinue();
	            	}
	            	if(perform ==MainActivity.readv_MSG)
	            	{
	            		MainActivity.updateData(MainActivity.readv_MSG, 0, MainActivity.MAIN_TABLE);

	            		doReadFav();
	            	}
	                
	                prodlg.dismiss();
	            }
	        });
		 LinearLayout linearlayout;
	        final ScrollView scroll;
		 linearlayout = new LinearLayout(getApplicationContext());
	        linearlayout.setOrientation(LinearLayout.VERTICAL);
	        linearlayout.addView(btn);
	        linearlayout.addView(layout);
	        // A ScrollView wraps the content so long descriptions can scroll inside the dialog.
	        scroll= new ScrollView(HomeActivity.this);
	        scroll.addView(linearlayout);
		prodlg.addContentView(scroll, param);
	        
		return prodlg;
	}
	
	/**
	 * Same layout as showDialog, but with one line break and a red font tag. It has no ScrollView,
	 * and both buttons only dismiss, so the dialog is purely informational and MSG is not read.
	 */
	protected Dialog getDialog(String desc, String ok, String no, int MSG, Context context) {
		Dialog prodlg;
		
		super.onCreateDialog(0);
		prodlg = new Dialog(this);
		Button btn = new Button(this);
		desc = String.format(desc, "<br/> <font color=\"red\" alignment=\"left\">");
		btn.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);
		Spanned text1 = Html.fromHtml("<html><center>" + TscFontConverter.unicode2tsc(desc) + " </center> </html>");
		btn.setTextColor(Color.WHITE);
		btn.setText(text1);
		btn.setTextSize(14);
		btn.setGravity(Gravity.CENTER);
		btn.setBackgroundColor(Color.BLACK);
		LinearLayout layout = new LinearLayout(this);
		 LayoutParams param = new LayoutParams(
			         LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(param);
		
		layout.setGravity(Gravity.CENTER);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		 Button btnOK = new Button(this);
		 btnOK.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);
		 text1= Html.fromHtml("<html><center>" + TscFontConverter.unicode2tsc(ok) + " </center> </html>");
		btnOK.setText(text1);
		btn.setGravity(Gravity.CENTER);
		layout.addView(btnOK);
		btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            
                prodlg.dismiss();
            }
        });
		 Button btnNo = new Button(this);
		 btnNo.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);
		 text1= Html.fromHtml("<html><center>" + TscFontConverter.unicode2tsc(no) + " </center> </html>");
		 btnNo.setText(text1);
		btn.setGravity(Gravity.CENTER);
        if(!no.equalsIgnoreCase("")) {
		layout.addView(btnNo);
        }
		 btnNo.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	            prodlg.dismiss();
	            }
	        });
		 LinearLayout linearlayout;
		 linearlayout = new LinearLayout(getApplicationContext());
	        linearlayout.setOrientation(LinearLayout.VERTICAL);
	        linearlayout.addView(btn);
	        linearlayout.addView(layout);
		prodlg.addContentView(linearlayout, param);
	        
		return prodlg;
	}
	/**
	 * Maps a chapter id to a 50-item asset file and returns its parsed entries. For example, id 5
	 * opens values/tamil/151to200.xml. Ids 2 to 21 are mapped. An id of 1 or less skips parsing
	 * and returns null. An id above 21 leaves the name empty, so opening values/tamil/.xml fails.
	 * That exception, like any parse error, is swallowed and null is returned.
	 */
	public String  [ ]  ChooseChapter(int id)
	{
		String myPoem[] = null;
		
		
		String name="";
		switch (id)
		{
		
		case 2:
			name = "1to50";

			break;
		case 3:
			name = "51to100";

			break;
		case 4: 
			name = "101to150";

			break;
		case 5:
			name = "151to200";

			break;
			
		case 6:
			name = "201to250";
			break;
		case 7:
			name = "251to300";
			break;
		case 8:
			name = "301to350";
			break;
		case 9:
			name = "351to400";
			break;
		case 10:
			name = "401to450";
			break;
		case 11:
			name = "451to500";
			break;
		case 12: 
			name = "501to550";
			break;
		
		case 13:
			name = "551to600";
			break;
			
		case 14:
			name = "601to650";
			break;
			
		case 15:
			name = "651to700";
			break;
		case 16:
			name = "701to750";
			break;
			
		case 17:
			name = "751to800";
			break;
			
		case 18:
			name = "801to850";
			break;
		case 19:
			name = "851to900";
			break;
			
		case 20:
			name = "901to950";
			break;
			
		case 21:
			name = "951to1000";
			break;
		}
		
    	   if( id  > 1) {
    	   try
           {
               SAXParserFactory spf = SAXParserFactory.newInstance();

               SAXParser sp = spf.newSAXParser();

               XMLReader xr = sp.getXMLReader();

               // Parsed entries are read back from the static ItemXmlHandler.contents list after
               // parse returns, not from the handler instance.
               xr.setContentHandler(new ItemXmlHandler());
               AssetManager assetManager = getApplicationContext().getAssets();
 			  
                assetManager.list("values");

               xr.parse(new InputSource(
            		   assetManager.open("values/tamil/"+name+".xml")));

               // Cast to an array to get the content
               myPoem =
                   ItemXmlHandler.contents.toArray(
                   new String[ItemXmlHandler.contents.size()]);
           }
           catch (Exception e)
           {
           }
    	   }
    	   return myPoem;
	}
	/**
	 * Opens BookMenuActivity with a slide-in-from-right transition; the showDialog buttons and
	 * onread reach chapters only through here.
	 */
	public void doReadChapter() {
        Intent intent1;
        
         intent1 = new Intent (HomeActivity.this, BookMenuActivity.class);
	 startActivity(intent1);
	 overridePendingTransition(R.anim.xin_right, R.anim.xout_left);
	}
	
	
	public void doReadContinue() {
	    
	     // A result of -1 is treated as no stored value. In that case 1 is inserted under key 0
	     // and reading starts at 1.
	     int index = MainActivity.getData(0, MainActivity.MAIN_TABLE);
  	   if(index == -1) {
  		   	
  		   MainActivity.insertData(0, 1, MainActivity.MAIN_TABLE);
  		   index = 1;
  		   
  	   }
  	Bundle myInfo = new Bundle();
  	// The index is passed as a String under "Bindex", so the receiving activity must parse it back
  	// to a number.
  	myInfo.putString("Bindex",String.valueOf(index)); 
  	Intent intent1 = new Intent (HomeActivity.this, StoryReadActivity.class);
  	intent1.putExtras(myInfo);
  	startActivity(intent1);
  	overridePendingTransition(R.anim.xin_right, R.anim.xout_left);
}
/**
 * An empty favourites list shows both a toast and an OK-only dialog, and does not navigate. Any
 * entries open StoryReaderActivity, which gets no extras from here.
 */
public void doReadFav() {
	    Intent intent1;
	    ArrayList list = MainActivity.getFavList();
   	   if(list.size() <= 0) {
   		 Toast.makeText(getBaseContext(), "No Fav List" , Toast.LENGTH_LONG).show();  
   		 
			Dialog dlg = getDialog("தாங்கள் விருப்பம் என்று எந்த ஸ்தோத்திர பலியையும் தேர்வு செய்யவில்லை",  "சரி", "" , 0, null);
		    dlg.show();
		    
   	   }
   	  else {
  	intent1 = new Intent (HomeActivity.this, StoryReaderActivity.class);
   	startActivity(intent1);
   	overridePendingTransition(R.anim.xin_right, R.anim.xout_left);
   	  }
}
	/**
	 * The visible tree is outerScroll, then an inner ScrollView, then a light-grey TableLayout.
	 * Each table row is a full-width LinearLayout holding one action button, followed by a
	 * 20-pixel spacer.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);

		String text1 = "";
		final ScrollView outerScroll;
		ScrollView scroll = null;
		LinearLayout linearlayout1;
		scroll= new ScrollView(this);
		
		 Resources res = getResources(); 

		 Drawable draw = res.getDrawable(R.drawable.tilestitle2);
		  outerScroll = new ScrollView(this);
		  outerScroll.setBackgroundColor(Color.rgb(148, 182, 228));
		  linearlayout1 = new LinearLayout(this);
		  linearlayout1.setOrientation(LinearLayout.VERTICAL);
		  linearlayout1.setBackgroundColor(Color.rgb(148, 182, 228));
		Button titleButton =new Button(this);
		titleButton.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(),"fonts/mylai.ttf"), Typeface.NORMAL);
		titleButton.setBackgroundDrawable(draw);
		
		titleButton.setTextSize(18);
		titleButton.setGravity(Gravity.RIGHT);
        Spanned text = Html.fromHtml("<b>" + TscFontConverter.unicode2tsc("ஸ்தோத்திர பலிகள்") + TscFontConverter.unicode2tsc(" ஆயிரம்")   +
        	    "</b>");
        titleButton.setText(text);
        linearlayout1.addView(titleButton);
        TableLayout tableLayout = new TableLayout (this); 
        tableLayout.setBackgroundColor(Color.LTGRAY);
        tableLayout.setPadding(20, 20, 20, 20);
       
         // Only indices 1 to 3 are filled by the loop, so slot 0 of both arrays stays null. The
         // buttons get view ids 1, 2 and 3 from counter.
         Button[] mButtons = new Button[4];  
         TableRow[] mRows = new TableRow[4];  
        int i = 1;  
        int counter = 0;
    	 LayoutParams param1 = new LayoutParams(
		         LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

    	 
    	 linearlayout1.setLayoutParams(param1);

    	 // The dialog is built on every tap, even when it is then skipped. It is shown only if the
    	 // stored value for readp_MSG is exactly 1; any other value, including 0 written by the
    	 // dialog's No button, goes straight to doReadChapter.
    	 View.OnClickListener onread =new View.OnClickListener() {

             public void onClick(View button) {

            	 Dialog dlg;
                 
                 // The " %1$s " inserted between the resource description and the trailing
                 // question is where showDialog places its line breaks and yellow tag.
                 dlg = showDialog(getResources().getString(R.string.readchapterdesc) +
                		 " %1$s " +
                 		"மறுமுறை இந்த குறுஞ்செய்தியை ஒளிபரப்ப வேண்டுமா?", "ஆம்", "வேண்டாம்", MainActivity.readp_MSG, null);
			    
			    if(MainActivity.getData(MainActivity.readp_MSG, MainActivity.MAIN_TABLE) == 1)
			    	dlg.show();
			    else
			    	doReadChapter();
    	 }
    	 };
    	   // Same gate as onread, keyed on readc_MSG and falling back to doReadContinue.
    	   View.OnClickListener onreadc =new View.OnClickListener() {

               public void onClick(View button) {

            	   Dialog dlg;
            	   dlg = showDialog(getResources().getString(R.string.readcontinuedesc) +
            			   " %1$s " +
                 		"மறுமுறை இந்த குறுஞ்செய்தியை ஒளிபரப்ப வேண்டுமா?", "ஆம்", "வேண்டாம்", MainActivity.readc_MSG, null);
               	
               	if(MainActivity.getData(MainActivity.readc_MSG, MainActivity.MAIN_TABLE) == 1)
			    	dlg.show();
			    else
			    	doReadContinue();
      	 }
      	 };
      	 // Same gate as onread, keyed on readv_MSG and falling back to doReadFav.
      	 View.OnClickListener onreadv =new View.OnClickListener() {

             public void onClick(View button) {

            	 Dialog dlg;
            	 dlg = showDialog(getResources().getString(R.string.readfavdesc) +
            			 " %1$s " +
                 		"மறுமுறை இந்த குறுஞ்செய்தியை ஒளிபரப்ப வேண்டுமா?", "ஆம்", "வேண்டாம்", MainActivity.readv_MSG, null);
            	 	if(MainActivity.getData(MainActivity.readv_MSG, MainActivity.MAIN_TABLE) == 1)
				    	dlg.show();
				    else
				    	doReadFav();
      	 }
      	 };
      	
      	 
        for(i = 1; i < 4; i++ ) {  
        	
                 mButtons[i] = new Button(this);  
                 counter++;
                 mButtons[i].setId(counter);  
                 mRows[i] = new TableRow(this);  
                 mRows[i].setGravity(Gravity.CENTER);  
                 
                 mButtons[i].setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);
                 // The loop index picks the label resource and listener: 1 is chapter, 2 is
                 // continue, 3 is favourites.
                 switch( i ) {  
                 case 1:  
                     text1 =  getResources().getString(R.string.readchapter); 
                     text = Html.fromHtml("<html><center>" + TscFontConverter.unicode2tsc(text1) + " </center> </html>");
                     mButtons[i].setText(text);
            		 mButtons[i].setOnClickListener(onread);
                 break;  
                 case 2:
                	 text1 =  getResources().getString(R.string.readcontinue);
                     text = Html.fromHtml("<html><center>" + TscFontConverter.unicode2tsc(text1) + " </center> </html>");
                     mButtons[i].setText(text);
                	 mButtons[i].setOnClickListener(onreadc);
                     break;
                 case 3:
                	 text1 =  getResources().getString(R.string.readfav);
                     text = Html.fromHtml("<html><center>" + TscFontConverter.unicode2tsc(text1) + " </center> </html>");
                     mButtons[i].setText(text);
                	 mButtons[i].setOnClickListener(onreadv);
                     break;
                 }  
                 mButtons[i].setBackgroundColor(Color.DKGRAY);  
                 mButtons[i].setTextColor(Color.WHITE);
                 mButtons[i].setBackgroundDrawable(res.getDrawable(R.drawable.roundshape_blue));
                 mButtons[i].setLayoutParams(param1);
                 // The size is read from MainActivity.m_buttonFontSize once, while the screen is
                 // built.
                 mButtons[i].setTextSize(MainActivity.m_buttonFontSize);
                
                 // spacer between the buttons
                 final View view =new View(this);
                 view.setBackgroundColor(Color.LTGRAY);

                 // A 20-pixel-high full-width light-grey view separates consecutive buttons.
                 ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
                         ViewGroup.LayoutParams.FILL_PARENT,20);
                 view.setLayoutParams(param);

                 final LinearLayout linearlayout2 = new LinearLayout(this);
                 linearlayout2.setBackgroundColor(Color.LTGRAY);

                 ViewGroup.LayoutParams param2 = new ViewGroup.LayoutParams(
                         ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                 linearlayout2.setLayoutParams(param2);
                 // Rows alternate in alignment: i = 1 and 3 sit left and i = 2 sits right, giving
                 // a zigzag column.
                 if(i%2 == 0) {
                	linearlayout2.setGravity(Gravity.RIGHT);
                 } else {
                 linearlayout2.setGravity(Gravity.LEFT);
                 }
                 linearlayout2.addView(mButtons[i]);
                  
                   tableLayout.addView(linearlayout2);
                   tableLayout.addView(view);
                 }    	
        scroll.addView(tableLayout);
        
                   outerScroll.addView(scroll);
                 setContentView(outerScroll);
	}
	
	/**
	 * Derives the chapter from 50-item blocks using the same numbering as ChooseChapter, which
	 * works out to (index - 1) / 50 + 2 for 1 to 1000. For example, 137 falls in 101 to 150,
	 * giving chapter 4. Indexes of 0 or less, or above 1000, keep the default of 2. Both numbers
	 * are passed as int extras "index" and "chapter" to RecordVoiceActivity.
	 */
	void  DisplayPraise(int index) {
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
	 				
	 		Bundle myInfo = new Bundle();
			myInfo.putInt("index",index);
			myInfo.putInt("chapter", chapter);
			
			Intent recorderIntent =    new Intent(HomeActivity.this, RecordVoiceActivity.class); 

			recorderIntent.putExtras(myInfo);

			startActivity(recorderIntent);  
	 }

}
