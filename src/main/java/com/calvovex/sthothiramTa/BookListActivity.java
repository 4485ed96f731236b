/*
 * Builds a screen, in code, with a fixed title above a scrolling table of buttons, one for each
 * entry of the R.array.Books string array except entry 0, and opens AutoReadActivity for the
 * tapped book. onCreate gives each button an id that is a multiple of 100 and the shared listener
 * myClickListener3. The listener turns the id into a "Bindex" string in myInfo and calls ShowBook.
 * ShowBook starts Task, which shows the dialog from onCreateDialog, and then launches
 * AutoReadActivity with myInfo as its extras.
 */
package com.calvovex.sthothiramTa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

public class BookListActivity extends Activity {
	
	  View view;
	  /**
	   * Extras bundle reused for every launch; each tap overwrites its "Bindex" key before
	   * AutoReadActivity starts.
	   */
	  Bundle myInfo = new Bundle();
	    /**
	     * Holds the index from the latest tap; it is written and read only inside the click
	     * listener.
	     */
	    int iIndex =0;
	  
	
	 /**
	  * One listener serves all book buttons and tells them apart by view id. Example: the third
	  * button has id 300, so "Bindex" becomes "400".
	  */
	 View.OnClickListener myClickListener3 = new View.OnClickListener() {
		   public void onClick(View v) {
			   // the book index handed on is the button id plus 100
			   Integer bIndex = v.getId();
			   // The round trip through a String and parseInt gives back the same integer as the
			   // id.
			   String mString = bIndex.toString();
			   iIndex = Integer.parseInt(mString)+100;
			   mString = String.valueOf(iIndex);
			   myInfo.putString("Bindex", mString);
			   ShowBook();
			   }
	   };


	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        ScrollView scrollview= new ScrollView(this);
	        Resources res = getResources();

	        // Entry 0 of this array gets no button because the loop below starts at 1, so an array
	        // of n entries yields n-1 buttons.
	        String[] t_menu = res.getStringArray(R.array.Books);
	        Drawable d = res.getDrawable(R.drawable.tilestitle2);
	        LinearLayout mainContainer = new LinearLayout(this);
	        mainContainer.setOrientation(LinearLayout.VERTICAL);
	        mainContainer.setBackgroundColor(getResources().getColor(android.R.color.transparent));
	       
	        LinearLayout linearLayout=new LinearLayout(this);
	        linearLayout.setOrientation(LinearLayout.VERTICAL);
	       linearLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
	       
	       
	       Button titleButton = new Button(this);	
	        titleButton.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"),Typeface.NORMAL);
				
				titleButton.setBackgroundDrawable(d);
				titleButton.setTextSize(18);
				titleButton.setGravity(Gravity.RIGHT);
				String tString1 = TscFontConverter.unicode2tsc("ஸ்தோத்திர பலிகள்");
				String tString2 = TscFontConverter.unicode2tsc(" ஆயிரம்");
				Spanned htmlText = Html.fromHtml("<b>"+tString1+tString2+"</b>");
				titleButton.setText(htmlText);
	       linearLayout.addView(titleButton);
	       TableLayout buttonContainer = new TableLayout(this);
	       buttonContainer.setBackgroundColor(Color.LTGRAY);
	       buttonContainer.setPadding(20,20,20,20);
	       
	       // Sized length+1 but filled only at indexes 1 to length-1, so slots 0 and length stay
	       // null.
	       Button[] buttons = new Button[t_menu.length+1];
    	    
	       TableRow[] rows = new TableRow[t_menu.length+1];
	       
	       // Id counter raised by 100 before each button, so button i gets id 100*i: 100, 200, 300
	       // and so on.
	       int j=0;
	       ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
	                LinearLayout.LayoutParams.WRAP_CONTENT,
	                LinearLayout.LayoutParams.WRAP_CONTENT
	            );
	       linearLayout.setLayoutParams(params);
	       for ( int i=1; i<t_menu.length; i++) {
		          buttons[i] = new Button(this);
		          rows[i] = new TableRow(this);
		          j=j+100;

		             buttons[i].setId(j);
		             buttons[i].setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"),Typeface.NORMAL);
		             buttons[i].setBackgroundColor(Color.DKGRAY);
		             buttons[i].setTextColor(Color.WHITE);
		             buttons[i].setBackgroundDrawable(res.getDrawable(R.drawable.roundshape_blue));
		             

		             buttons[i].setLayoutParams(params);
		             // Font size is read once here, so these buttons keep the size that
		             // MainActivity.m_buttonFontSize had when the screen was built.
		             buttons[i].setTextSize(MainActivity.m_buttonFontSize);
		             String buttonString = "";
		             
		             buttonString = TscFontConverter.unicode2tsc(t_menu[i]);
		             buttons[i].setText(Html.fromHtml(""+buttonString));
		             
		             
		             // Set click listener to each button

		             buttons[i].setOnClickListener(myClickListener3);
		             // A 20-pixel light gray strip goes under each button row to keep rows apart.
		             View v = new View(this);
		            
		             v.setBackgroundColor(android.graphics.Color.LTGRAY);
		             ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
			        			 												LinearLayout.LayoutParams.MATCH_PARENT,
			 																	20
			        		 												);
		             v.setLayoutParams(params2);
		          
		             LinearLayout l2 = new LinearLayout(this);
		             l2.setBackgroundColor(Color.LTGRAY);
		             ViewGroup.LayoutParams params3 = new ViewGroup.LayoutParams(
		            		 												ViewGroup.LayoutParams.MATCH_PARENT,
		            		 												ViewGroup.LayoutParams.WRAP_CONTENT
		            		 												);
		             l2.setLayoutParams(params3);
		             // Buttons alternate sides: odd i is aligned left and even i right, so button
		             // 1 is left, 2 right, 3 left.
		             if((i%2)==0) {
		            	 l2.setGravity(Gravity.RIGHT);
		             }
		             else {
		            	 l2.setGravity(Gravity.LEFT);
		             }
		            
		             l2.addView(buttons[i]);		           
		            // Adding the row before the spacer places each gap below its button.
		            buttonContainer.addView(l2);
		            buttonContainer.addView(v);
		    }
	       
	       // Only the button table scrolls; the title sits in linearLayout outside the ScrollView,
	       // so it stays in place.
	       scrollview.addView(buttonContainer);
	       // add the button  in the main container
	       mainContainer.addView(linearLayout);
	      mainContainer.addView(scrollview);

	        setContentView(mainContainer);

	    }

	   
		/**
		 * Task's onPreExecute shows dialog 1 at once. AutoReadActivity then starts without waiting
		 * for Task, and onPostExecute dismisses the dialog later on the UI thread.
		 */
		public void ShowBook(){
	    	new Task().execute();
			
			ShowSubBook();
		}
		 public void ShowSubBook(){ 
				// The extras are taken from myInfo at this moment, so the new activity gets the
				// "Bindex" set by the latest tap.
				startActivity(new Intent(BookListActivity.this,AutoReadActivity.class).putExtras(myInfo));
			}
		

		
		/**
		 * The background step does no work; the task only brackets it with showDialog(1) and
		 * dismissDialog(1), and those two ids must match.
		 */
		private class Task extends AsyncTask<Void, Void, Void>
	    {
	        @Override
	        protected void onPreExecute()
	        {
	            showDialog( 1 );
	        }

	        @Override
	        protected Void doInBackground( Void... params )
	        {
	            return null;
	        }

	        @Override
	        protected void onPostExecute( Void result )
	        {
	            dismissDialog( 1 );
	        }
	    }

		/**
		 * showDialog calls this the first time an id is requested, and the Activity reuses the
		 * returned dialog on later calls. The id is not checked, so every id gets this dialog: a
		 * black message button over a centered spinner.
		 */
		@Override
	    protected Dialog onCreateDialog( int id )
	    {
			super.onCreateDialog( id );
	        Dialog dialog = new Dialog( BookListActivity.this );
	        
	       Button messageButton = new Button(this);
			final Typeface myTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");
			messageButton.setTypeface(myTypeface,Typeface.NORMAL);
			String message = "காத்திருப்பதற்கு நன்றி!";
				Spanned htmlText = Html.fromHtml("<html><center>"+TscFontConverter.unicode2tsc(message)+" </center> </html>");
				
				messageButton.setTextColor(Color.WHITE);
				messageButton.setText(htmlText);
				messageButton.setTextSize(14);
				messageButton.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				messageButton.setBackgroundColor(Color.BLACK);
	        LinearLayout linla = new LinearLayout(this);
	        LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	        linla.setLayoutParams( params );
	        linla.setGravity( Gravity.CENTER );
	        LayoutParams params1 = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        ProgressBar progressBar = new ProgressBar( BookListActivity.this );
	        progressBar.setLayoutParams( params1 );
	        linla.addView( progressBar );
	        LinearLayout linla2 = new LinearLayout( getApplicationContext() );
	        linla2.setOrientation(LinearLayout.VERTICAL);
	        linla2.addView(messageButton);
	        linla2.addView( linla );
	        // linla2 stacks the message above the spinner row and fills the dialog's width, with
	        // wrap-content height.
	        dialog.addContentView( linla2, params );
	        return dialog;
	    }
		
	   
	}
