/*
 * Builds, in code, a menu screen with a fixed title button above a scrolling grey table of rounded
 * buttons, two of which open book screens with a slide animation. The options menu opens the
 * support or help screens, or stores a font size through MainActivity.updateData. DisplayPraise
 * maps a numeric index to a chapter number and starts the recording screen with both values in a
 * bundle. The inner task shows dialog 1 before it runs and dismisses it afterwards, and
 * onCreateDialog builds that dialog as a wait message with a spinner. Displayed Tamil text goes
 * through TscFontConverter.unicode2tsc and is drawn in the bundled mylai font.
 */
package com.calvovex.sthothiramTa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.ArrayList;

public class PraiseMenuActivity extends Activity {

 
	/**
	 * Static, so one list is shared by every instance of this activity and outlives any single
	 * instance within the process.
	 */
	public static ArrayList m_praiseList = new ArrayList();
	private AnimationDrawable mAnimation;


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Returning true after inflating R.menu.menu lets the options menu be shown.
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.support:
			Intent intent=new Intent(this, SupportActivity.class);
			startActivity(intent);
			return true;
		case R.id.small:
			// Sizes 16, 20 and 22 are stored under FONT_SIZE in MAIN_TABLE. Buttons here read
			// MainActivity.m_buttonFontSize only in onCreate, so buttons already built keep their
			// size.
			MainActivity.updateData(MainActivity.FONT_SIZE, 16, MainActivity.MAIN_TABLE);
			return true;
		case R.id.medium:
			MainActivity.updateData(MainActivity.FONT_SIZE, 20, MainActivity.MAIN_TABLE);
			return true;
		case R.id.large:
			MainActivity.updateData(MainActivity.FONT_SIZE, 22, MainActivity.MAIN_TABLE);
			return true;
		case R.id.help:
			Intent intent2 = new Intent(this, ControlGuideActivity.class);
			startActivity(intent2);
			return true;
		default:
			// Unknown items also return true, so they are reported as handled and never passed to
			// the superclass.
			return true;
		}
	}
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Only the button table goes inside the scroll view, so the title stays in place while the
		// body scrolls.
		ScrollView scroll = new ScrollView(this);
		Resources res = getResources();
		Drawable border = res.getDrawable(R.drawable.tilestitle2);
		
		//header
		LinearLayout parentLayout = new LinearLayout(this);
		parentLayout.setOrientation(LinearLayout.VERTICAL);
		parentLayout.setBackgroundColor(Color.rgb(148, 182, 228));

		LinearLayout linearlayout = new LinearLayout(this);
		linearlayout.setOrientation(LinearLayout.VERTICAL);
		linearlayout.setBackgroundColor(Color.rgb(148, 182, 228));
		
		Button title_button = new Button(this);
		// The font is loaded from assets for this button, and the text is converted with
		// unicode2tsc so it can be drawn in that font.
		title_button.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);
    	title_button.setBackgroundDrawable(border);
    	title_button.setTextSize(18);
    	title_button.setGravity(Gravity.RIGHT);
    	String str1 = TscFontConverter.unicode2tsc("ஸ்தோத்திர பலிகள்");
    	String str2 = TscFontConverter.unicode2tsc(" ஆயிரம்");
    	// Html.fromHtml turns the b tags into bold spans on the joined title.
    	title_button.setText(Html.fromHtml("<b>"+str1+str2+"</b>"));
    	linearlayout.addView(title_button);
    	
		// body
		TableLayout tableLayout = new TableLayout(this);
		tableLayout.setBackgroundColor(Color.LTGRAY);
		
		tableLayout.setPadding(20,20,20,20);
		// Sized 4, but the loop below fills only indices 1 to 3, so index 0 stays null.
		Button[] button = new Button[4];
		TableRow[] btnTableRow = new TableRow[4];
		ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(
		ViewGroup.LayoutParams.WRAP_CONTENT,
		ViewGroup.LayoutParams.WRAP_CONTENT);
		linearlayout.setLayoutParams(parms);

		ViewGroup.LayoutParams btnParms = new ViewGroup.LayoutParams(
		        ViewGroup.LayoutParams.WRAP_CONTENT,
		        ViewGroup.LayoutParams.WRAP_CONTENT);

		
		OnClickListener oldTestamentListener = new OnClickListener()
         {
             public void onClick(View v)
             {
            	 {
            		// overridePendingTransition is called right after startActivity so the slide
            		// animation applies to this transition.
            		Intent intent = new Intent(PraiseMenuActivity.this, BibleBookActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.xin_right, R.anim.xout_left);
                 }
             }
         };
         
		OnClickListener newTestamentListener = new OnClickListener()
         {
             public void onClick(View v)
             {
            	 {
            		// Same as the first listener, but it opens the book list screen.
            		Intent intent = new Intent(PraiseMenuActivity.this, BibleBookListActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.xin_right, R.anim.xout_left);
                 }
             }
         };

    	OnClickListener recordFavListener = new OnClickListener()
         {
             public void onClick(View v)
             {
             }
         };
     	
		// Pre-incremented, this gives the buttons ids 1, 2 and 3, matching i.
		int counter = 0;
		for (int i = 1; i < 4; i++) {
			button[i] = new Button(this);
			button[i].setId(++counter);
			btnTableRow[i] = new TableRow(this);
			btnTableRow[i].setGravity(Gravity.CENTER);
			button[i].setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);

			switch(i) {
	        case 1 :
	        	String oldTestamentValue = getResources().getString(R.string.oldtestimonial);
	        	// The string resource is converted for the custom font, then wrapped in HTML so it
	        	// becomes a Spanned button label.
	        	Spanned oldTestament = Html.fromHtml("<html><center>"+TscFontConverter.unicode2tsc(oldTestamentValue) + " </center> </html>");
				button[i].setText(oldTestament);
				button[i].setOnClickListener(oldTestamentListener);
				break ;
				
				case 2 :
		        	String newTestamentValue = getResources().getString(R.string.newtestimonial);
		        	Spanned newTestament = Html.fromHtml("<html><center>"+TscFontConverter.unicode2tsc(newTestamentValue) + " </center> </html>");
					button[i].setText(newTestament);
					button[i].setOnClickListener(newTestamentListener);
					break ;	
				case 3 :
		        	String recordFav = getResources().getString(R.string.recordfav);
		        	Spanned favorite = Html.fromHtml("<html><center>"+TscFontConverter.unicode2tsc(recordFav) + " </center> </html>");
					button[i].setText(favorite);
					button[i].setOnClickListener(recordFavListener);
					break ;	
				}

		button[i].setBackgroundColor(Color.DKGRAY);
        button[i].setTextColor(Color.WHITE);
        // This drawable replaces the dark grey colour set just above as the button background.
        button[i].setBackgroundDrawable(res.getDrawable(R.drawable.roundshape_blue));
        button[i].setLayoutParams(btnParms);
        // The size is read once, when the screen is built.
        button[i].setTextSize(MainActivity.m_buttonFontSize);
 		// spacer between the rows
		View spacerView = new View(this);
		spacerView.setBackgroundColor(Color.LTGRAY);
		ViewGroup.LayoutParams spacerParms = new ViewGroup.LayoutParams(
		ViewGroup.LayoutParams.FILL_PARENT, 20);
		spacerView.setLayoutParams(spacerParms);

		LinearLayout ll = new LinearLayout(this);
		ll.setBackgroundColor(Color.LTGRAY);

		ViewGroup.LayoutParams parms1 = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
		ll.setLayoutParams(parms1);
		
		// Alignment alternates by row: i=1 is left, i=2 is right, i=3 is left.
		if (i % 2 == 0) {
			ll.setGravity(Gravity.RIGHT);
		} else {
			ll.setGravity(Gravity.LEFT);
		}

		// the record-favourite button is built but not shown
		if (i != 3) {
			ll.addView(button[i]);
		}
			
			// Each pass adds its row and then a spacer, so for i=3 an empty row and its spacer are
			// still added.
			tableLayout.addView(ll);
			tableLayout.addView(spacerView);
		}

		scroll.addView(tableLayout);

		parentLayout.addView(linearlayout);
		parentLayout.addView(scroll);

		setContentView(parentLayout);
	}	
	 
	 /**
	  * Picks a chapter in steps of 50 indices, starting at 2 for 1 to 50. For example, 120 falls
	  * in 101 to 150 and gives chapter 4, and 1000 gives 21. Indices of 0 or less, or above 1000,
	  * match no branch and keep the default 2.
	  */
	 void DisplayPraise(int praiseIndex)
	 {
		 Bundle bundle = new Bundle();

		 bundle.putInt("index", praiseIndex);

		 int chapter = 2;
		 
		 if ( (praiseIndex > 0) && (praiseIndex <= 50) )
		 {
			 chapter = 2;			 
		 }
		 else if ( (praiseIndex > 50) && (praiseIndex <= 100) )
		 {
			 chapter = 3;			 
		 }
		 else if ( (praiseIndex > 100) && (praiseIndex <= 150) )
		 {
			 chapter = 4;			 
		 }
		 else if ( (praiseIndex > 150) && (praiseIndex <= 200) )
		 {
			 chapter = 5;			 
		 }
		 else if ( (praiseIndex > 200) && (praiseIndex <= 250) )
		 {
			 chapter = 6;			 
		 }
		 else if ( (praiseIndex >250) && (praiseIndex <= 300) )
		 {
			 chapter = 7;			 
		 }
		 else if ( (praiseIndex > 300) && (praiseIndex <= 350) )
		 {
			 chapter = 8;			 
		 }
		 else if ( (praiseIndex > 350) && (praiseIndex <= 400) )
		 {
			 chapter = 9;			 
		 }
		 else if ( (praiseIndex > 400) && (praiseIndex <= 450) )
		 {
			 chapter = 10;			 
		 }
		 else if ( (praiseIndex > 450) && (praiseIndex <= 500) )
		 {
			 chapter = 11;			 
		 }
		 else if ( (praiseIndex > 500) && (praiseIndex <= 550) )
		 {
			 chapter = 12;			 
		 }
		 else if ( (praiseIndex > 550) && (praiseIndex <= 600) )
		 {
			 chapter = 13;			 
		 }
		 else if ( (praiseIndex > 600) && (praiseIndex <= 650) )
		 {
			 chapter = 14;			 
		 }
		 else if ( (praiseIndex > 650) && (praiseIndex <= 700) )
		 {
			 chapter = 15;			 
		 }
		 else if ( (praiseIndex > 700) && (praiseIndex <= 750) )
		 {
			 chapter = 16;			 
		 }
		 else if ( (praiseIndex > 750) && (praiseIndex <= 800) )
		 {
			 chapter = 17;			 
		 }
		 else if ( (praiseIndex > 800) && (praiseIndex <= 850) )
		 {
			 chapter = 18;			 
		 }
		 else if ( (praiseIndex > 850) && (praiseIndex <= 900) )
		 {
			 chapter = 19;			 
		 }   
		 else if ( (praiseIndex > 900) && (praiseIndex <= 950) )
		 {
			 chapter = 20;			 
		 }   
		 else if ( (praiseIndex > 950) && (praiseIndex <= 1000) )
		 {
			 chapter = 21;			 
		 }   
		 // The target screen receives both "index" and "chapter" from this bundle.
		 bundle.putInt("chapter", chapter);

		 Intent intent = new Intent(this, RecordVoiceActivity.class).putExtras(bundle); 
		 startActivity(intent);			 
	 }
	 

	@Override
    public void onDestroy() {
        // Only delegates to the superclass; this class has no cleanup of its own.
        super.onDestroy();
    }

    /**
     * doInBackground does no work, so the task only shows dialog 1 in onPreExecute and removes it
     * in onPostExecute, both on the UI thread.
     */
    private class Task extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		protected void onPostExecute(Void val) {
			// dismissDialog keeps the dialog cached by the activity, so the next showDialog(1)
			// reuses it and does not call onCreateDialog again.
			dismissDialog(1);
		}

		protected void onPreExecute() {
			showDialog(1);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {

		super.onCreateDialog(id);
		final Dialog dialog = new Dialog(this);
		
		Button title = new Button(this);
		
		String str1 = "காத்திருப்பதற்கு நன்றி!";
		title.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);
		Spanned s=Html.fromHtml("<html><center>"+TscFontConverter.unicode2tsc(str1) +" </center> </html>");
		title.setTextColor(Color.WHITE);
		title.setText(s);
		title.setTextSize(14);
		title.setGravity(Gravity.CENTER);
		title.setBackgroundColor(Color.BLACK);
		
		final LinearLayout linearlayout1=new LinearLayout(this);
		ViewGroup.LayoutParams parms1=new ViewGroup.LayoutParams(
		        ViewGroup.LayoutParams.FILL_PARENT,
		        ViewGroup.LayoutParams.WRAP_CONTENT);
    	linearlayout1.setLayoutParams(parms1);
    	// Centring this full-width row puts the spinner in the middle of the dialog.
    	linearlayout1.setGravity(Gravity.CENTER);
    	
		ViewGroup.LayoutParams subParms1 =new ViewGroup.LayoutParams(
		        ViewGroup.LayoutParams.WRAP_CONTENT,
		        ViewGroup.LayoutParams.WRAP_CONTENT);
		ProgressBar prg=new ProgressBar(this);
    	prg.setLayoutParams(subParms1);
    	linearlayout1.addView(prg);
    	
		// A vertical layout stacks the title above the spinner row.
		LinearLayout ll=new LinearLayout(this.getApplicationContext());
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.addView(title);
		ll.addView(linearlayout1);

		// parms1 is reused here, so the content fills the dialog's width and wraps its height.
		dialog.addContentView(ll, parms1);
		
	    return dialog;


	}
	


}
