/*
 * Shows search hits as a scrolling list of tappable buttons and opens the matching praise for
 * recording when one is tapped. onCreate reads the hit strings from the launching intent and
 * renders each as a button in the mylai.ttf font whose view id is its position plus one. The
 * shared click listener turns that id back into an array slot, parses the number before the first
 * dot and hands it to DisplayPraise. DisplayPraise maps that number to a chapter and starts
 * RecordVoiceActivity with both values. onCreateDialog separately builds a waiting dialog with a
 * message and a spinner.
 */
package com.calvovex.sthothiramTa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

public class SearchResultActivity extends Activity {
    
	View view;
	/**
	 * Fallback kept when reading the intent throws. It is also the array the click listener
	 * indexes into, so it must stay the one onCreate built buttons from.
	 */
	String [] searchArray= new String [] {"Not Found"};
	
	Bundle myInfo = new Bundle();
	int iIndex = 0;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Any exception while reading the extras is swallowed, leaving the default array in place.
		try {
			searchArray =  getIntent().getExtras().getStringArray("SearchArray");
		}
		catch (Exception e) {
		}
		
		ScrollView sv = new ScrollView(this);  
		
		Resources r = getResources();
		Drawable drawable = r.getDrawable(R.drawable.tilestitle2);
		
		LinearLayout main_layout = new LinearLayout(SearchResultActivity.this); 
		main_layout.setOrientation(android.widget.LinearLayout.VERTICAL);
		main_layout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		         
		LinearLayout sub_layout = new LinearLayout(SearchResultActivity.this);
		sub_layout.setOrientation(android.widget.LinearLayout.VERTICAL);
		sub_layout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		
		System.out.println("TamilPraises.onCreate() first step");
		
		Button myButton = new Button(this);
		// Loaded once and reused for the title and every row button.
		Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");
        myButton.setTypeface(font, Typeface.NORMAL);
        myButton.setBackgroundDrawable(drawable);
        myButton.setTextSize(18);   
		myButton.setGravity(Gravity.RIGHT);
		// Text shown in this font goes through TscFontConverter.unicode2tsc first. The same is
		// done for every row and for the dialog message.
		String temp1 = TscFontConverter.unicode2tsc("ஸ்தோத்திர பலிகள்");
		String temp2 = TscFontConverter.unicode2tsc(" ஆயிரம்");
        myButton.setText(Html.fromHtml("<b>" + temp1 + temp2 + "</b>"));
        sub_layout.addView(myButton);
        
        TableLayout tableLayout1 = new TableLayout(SearchResultActivity.this);
        tableLayout1.setBackgroundColor(Color.LTGRAY);
        tableLayout1.setPadding(20,20,20,20);
        
        Button tableButton1[] = new Button[searchArray.length]; 
        TableRow tableRow[] = new TableRow[searchArray.length];
     
        ViewGroup.LayoutParams wrapParams = 
        	    new ViewGroup.LayoutParams(
        	        ViewGroup.LayoutParams.WRAP_CONTENT, 
        	        ViewGroup.LayoutParams.WRAP_CONTENT);       	   
        
        sub_layout.setLayoutParams(wrapParams);
        
        int buttonId=0;
        // Stops at length-1, so the last entry never gets a row. With the one-entry default, no
        // rows are built at all.
        for (int i = 0; i < (searchArray.length-1); i++) {
  	    	tableButton1[i] = new Button(SearchResultActivity.this);
  	        tableRow[i] = new TableRow(SearchResultActivity.this);
  	        // Ids run 1, 2, 3 and so on, so id k belongs to searchArray[k-1], and the click
  	        // listener relies on this. Example: the third row gets id 3 and maps back to
  	        // searchArray[2].
  	        buttonId=buttonId+1;
  	        System.out.println("SampleApplication.onCreate()button j = "+ buttonId);
  	        
  	        tableButton1[i].setId(buttonId);  	       
  	        tableButton1[i].setTypeface(font, Typeface.NORMAL);
  	        tableButton1[i].setBackgroundColor(Color.DKGRAY);
            tableButton1[i].setTextColor(Color.WHITE);
           
            tableButton1[i].setBackgroundDrawable(r.getDrawable(R.drawable.roundshape_blue));
            
            tableButton1[i].setLayoutParams(wrapParams);
            
            tableButton1[i].setTextSize(MainActivity.m_buttonFontSize);
  	        temp1 = TscFontConverter.unicode2tsc(searchArray[i]);
  	        // The converted entry is used as a format pattern, so a %s in it becomes a line break
  	        // plus an opening yellow font tag that the </font> added below closes. Text after the
  	        // placeholder then shows on its own line in yellow. An entry with no format specifier
  	        // is unchanged, while other % sequences make String.format throw.
  	        temp2 = String.format(temp1, "<br/> <font color=\"yellow\" alignment=\"left\">");
  	        Spanned stringtoDisplay = Html.fromHtml("<html>" +TscFontConverter.unicode2tsc(temp2) + "</font> </html>" );
  	        tableButton1[i].setText(stringtoDisplay) ;    	           
  	        tableButton1[i].setOnClickListener(myClickListener3);
  	          
  	        // A 20-pixel light grey strip after each row separates the buttons.
  	        View v = new View(this);
            v.setBackgroundColor(Color.LTGRAY);
            ViewGroup.LayoutParams params = 
         	    new ViewGroup.LayoutParams(
         	        ViewGroup.LayoutParams.MATCH_PARENT,
         	        20); 
            v.setLayoutParams(params);
            
            LinearLayout rowLayout = new LinearLayout(this);           
            rowLayout.setBackgroundColor(Color.LTGRAY);
            ViewGroup.LayoutParams rowParams = 
         	    new ViewGroup.LayoutParams(
         	        ViewGroup.LayoutParams.MATCH_PARENT,
         	        ViewGroup.LayoutParams.WRAP_CONTENT); 
            rowLayout.setLayoutParams(rowParams);
           
  	        rowLayout.setGravity(Gravity.LEFT);
            rowLayout.addView(tableButton1[i]);
        
  	        tableLayout1.addView(rowLayout);
  	        tableLayout1.addView(v);   
		}  
        
        // Only the table scrolls; the title button in sub_layout stays fixed above it.
        sv.addView(tableLayout1);
        
        main_layout.addView(sub_layout);	
        main_layout.addView(sv);	
        setContentView(main_layout);   
	}

    /**
     * Groups praise numbers into blocks of fifty starting at chapter 2: 1–50 gives 2, 51–100 gives
     * 3, up to 951–1000 giving 21. Anything else, including 0 or negatives, also gets 2. Example:
     * 123 falls in 101–150, so chapter 4, the same as (123-1)/50+2. Both values reach
     * RecordVoiceActivity as the "index" and "chapter" extras.
     */
    void DisplayPraise(int index)
	{
		// Local bundle that hides the field of the same name, which stays untouched.
		Bundle myInfo = new Bundle();
		myInfo.putInt("index", index);
		
		int	chapNumber=2;

		if (index > 0 && index <= 50)
		  chapNumber = 2;
	    else if (index > 50 && index <= 100)
		  chapNumber = 3;
	    else if (index > 100 && index <= 150)
	 	  chapNumber = 4;
	    else if (index > 150 && index <= 200)
		  chapNumber = 5;
	    else if (index > 200 && index <= 250)
		  chapNumber = 6;
	    else if (index > 250 && index <= 300)
		  chapNumber = 7;
	    else if (index > 300 && index <= 350)
		  chapNumber = 8;
	    else if (index > 350 && index <= 400)
		  chapNumber = 9;
	    else if (index > 400 && index <= 450)
		  chapNumber = 10;
	    else if (index > 450 && index <= 500)
	 	  chapNumber = 11;
	    else if (index > 500 && index <= 550)
	 	  chapNumber = 12;
	    else if (index > 550 && index <= 600)
	 	  chapNumber = 13;
	    else if (index > 600 && index <= 650)
	 	  chapNumber = 14;
	    else if (index > 650 && index <= 700)
	 	  chapNumber = 15;
	    else if (index > 700 && index <= 750)
	 	  chapNumber = 16;
	    else if (index > 750 && index <= 800)
		   chapNumber = 17;
	    else if (index > 800 && index <= 850)
	 	  chapNumber = 18;
	    else if (index > 850 && index <= 900)
	     	  chapNumber = 19;
	    else if (index > 900 && index <= 950)
	     	  chapNumber = 20;
	    else if (index > 950 && index <= 1000)
	     	  chapNumber = 21;
	    else
	    	chapNumber = 2;
	    myInfo.putInt("chapter", chapNumber);	
		
		startActivity(new Intent(SearchResultActivity.this, RecordVoiceActivity.class).putExtras(myInfo));
		return;
	}
    
    /**
     * Shared by every row button; which entry was tapped comes only from the view id.
     */
    View.OnClickListener myClickListener3 = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			
			String a = Integer.valueOf(view.getId()).toString();
			System.out.println("SampleApplication.SampleApplication().new OnClickListener() {...}.onClick() view1,getID = "+ a );
			// Id minus one recovers the array slot assigned in onCreate.
			String temp1= searchArray[Integer.parseInt(a)-1];
			String spaceRemoved = "";
			// If the entry has no dot, spaceRemoved stays empty and the parseInt below throws
			// NumberFormatException, as it does for any non-numeric prefix. Example: "123. text"
			// yields "123" and index 123.
			int firstpos = temp1.indexOf(".");
			if (firstpos!=-1)
			  spaceRemoved= temp1.substring(0,firstpos);			
			int index = Integer.parseInt(spaceRemoved.trim());	 // number before the first dot is the praise index
			// Numbers outside 1–1000 are ignored with no feedback.
			if (index >0 && index <=1000)
			  DisplayPraise(index);	
			return;
		}
	};
	 /**
	  * Whatever id is requested, the same dialog is returned: a black message button stacked above
	  * a centred indeterminate ProgressBar.
	  */
	 @Override
	    protected Dialog onCreateDialog(int id) {
	        super.onCreateDialog(id);
			Dialog dialog = new Dialog(this);
			Button myButton = new Button(this);
			String temp1 = "காத்திருப்பதற்கு நன்றி!" ;
			Typeface fontUni = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");
	        myButton.setTypeface(fontUni, Typeface.NORMAL);
	        Spanned stringtoDisplay = Html.fromHtml("<html><center>" + TscFontConverter.unicode2tsc(temp1) +  " </center> </html>");
	        myButton.setTextColor(Color.WHITE);
	        myButton.setText(stringtoDisplay);
	        myButton.setTextSize(14);
	        myButton.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            myButton.setBackgroundColor(Color.BLACK);
	        LinearLayout dialog_layout = new LinearLayout(this);
         	ViewGroup.LayoutParams fill = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); 
         	dialog_layout.setLayoutParams(fill);
         	dialog_layout.setGravity(Gravity.CENTER);
         	ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        	ProgressBar bar=new ProgressBar(this);
	        bar.setLayoutParams(para);
	        dialog_layout.addView(bar); 	        		 
		    LinearLayout contentLayout=new LinearLayout(getApplicationContext()); 			   
		    contentLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
		    contentLayout.addView(myButton);
		    contentLayout.addView(dialog_layout);
			dialog.addContentView(contentLayout, fill);
		    return dialog;	       
	    } 
}
