/*
 * Builds the book menu screen in code: a fixed title, then a scrolling table with one button per
 * R.array.Books entry after entry 0, plus an options menu for support, help and three font sizes.
 * Each button gets an id that is a multiple of 100 and the shared listener myClickListener3. The
 * listener stores id plus 100 as "Bindex" in myInfo and calls ShowBook, which runs Task to show a
 * waiting dialog and starts AutoReadActivity with myInfo as extras. The size items write a value
 * through MainActivity.updateData, while buttons read MainActivity.m_buttonFontSize only when
 * onCreate runs.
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
import android.view.Menu;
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

public class BookMenuActivity extends Activity {
	
	  View view;
	  /**
	   * Extras bundle shared by all taps; each tap replaces its "Bindex" value before the next
	   * launch.
	   */
	  Bundle myInfo = new Bundle();
	    /**
	     * Index from the latest tap; it is written and read only inside the click listener.
	     */
	    int iIndex =0;
	  
	  /**
	   * Returning true lets the menu inflated from R.menu.menu be shown.
	   */
	  @Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.menu, menu);
	    return true;
	  }
	  
	  /**
	   * Returns true for every item, including ids with no case, so super.onOptionsItemSelected is
	   * never reached.
	   */
	  @Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    int menu_id = item.getItemId();
	    switch (menu_id)
	    	{
	    	

	    	// Support and help each open their own activity; the book list stays underneath.
	    	case R.id.support: startActivity(new Intent(BookMenuActivity.this,SupportActivity.class));
				break;
	    	// The small, medium and large items pass 16, 20 or 22 to MainActivity.updateData under
	    	// MainActivity.FONT_SIZE and MainActivity.MAIN_TABLE. Buttons already on this screen
	    	// keep the size they got in onCreate.
	    	case R.id.small:  MainActivity.updateData(MainActivity.FONT_SIZE,16,MainActivity.MAIN_TABLE);
				break;
	    	case R.id.medium:  MainActivity.updateData(MainActivity.FONT_SIZE,20,MainActivity.MAIN_TABLE);
				break;
	    	case R.id.large: MainActivity.updateData(MainActivity.FONT_SIZE,22,MainActivity.MAIN_TABLE);
				break;

			case R.id.help: startActivity(new Intent(BookMenuActivity.this,ControlGuideActivity.class));
				break;
	    	default:
	    		break;
	    	}
	  
	    return true;
	  }

	 /**
	  * One listener for all book buttons, keyed by view id. Example: button 2 has id 200, so
	  * "Bindex" becomes "300".
	  */
	 View.OnClickListener myClickListener3 = new View.OnClickListener() {
		   public void onClick(View v) {
			   // the book index handed on is the button id plus 100
			   Integer bIndex = v.getId();
			   // Converting to a String and parsing it back gives the same integer as the id.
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

	        // Entry 0 never becomes a button because the loop starts at 1; n entries give n-1
	        // buttons.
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
	       
	       // Raised by 100 before each button, so button i gets id 100*i, and the listener turns
	       // that into 100*i+100.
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
	
		            // Prints each assigned id to standard output, e.g. 100, 200, 300 for the first
		            // three buttons.
		            System.out.println("SampleApplication.onCreate()button j = "+ j);

		             buttons[i].setId(j);
		             buttons[i].setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"),Typeface.NORMAL);
		             buttons[i].setBackgroundColor(Color.DKGRAY);
		             buttons[i].setTextColor(Color.WHITE);
		             buttons[i].setBackgroundDrawable(res.getDrawable(R.drawable.roundshape_blue));
		             

		             buttons[i].setLayoutParams(params);
		             // Read once at build time, so a size chosen from the menu shows only when
		             // onCreate runs again.
		             buttons[i].setTextSize(MainActivity.m_buttonFontSize);
		             String buttonString = "";
		             
		             buttonString = TscFontConverter.unicode2tsc(t_menu[i]);
		             buttons[i].setText(Html.fromHtml(""+buttonString));
		             
		             
		             // Set click listener to each button

		             buttons[i].setOnClickListener(myClickListener3);
		             // A 20-pixel light gray spacer is added after each button row.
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
		             // Odd i aligns left and even i aligns right, so buttons zigzag down the
		             // table: 1 left, 2 right, 3 left.
		             if((i%2)==0) {
		            	 l2.setGravity(Gravity.RIGHT);
		             }
		             else {
		            	 l2.setGravity(Gravity.LEFT);
		             }
		            
		             l2.addView(buttons[i]);		           
		            // The row goes in before its spacer, so every gap falls below its button.
		            buttonContainer.addView(l2);
		            buttonContainer.addView(v);
		    }
	       
	       // Only the table scrolls; the title is in linearLayout outside the ScrollView and stays
	       // visible.
	       scrollview.addView(buttonContainer);
	       // add the button  in the main container
	       mainContainer.addView(linearLayout);
	      mainContainer.addView(scrollview);

	        setContentView(mainContainer);

	    }

	   
		/**
		 * Task shows dialog 1 in onPreExecute. AutoReadActivity starts right after execute
		 * returns, without waiting, and onPostExecute later dismisses the dialog on the UI thread.
		 */
		public void ShowBook(){
	    	new Task().execute();
			
			ShowSubBook();
		}
		 public void ShowSubBook(){ 
				// The extras are copied from myInfo at launch, carrying the "Bindex" from the
				// latest tap.
				startActivity(new Intent(BookMenuActivity.this,AutoReadActivity.class).putExtras(myInfo));
			}
		

		
		/**
		 * The background step is empty; the task only pairs showDialog(1) before it with
		 * dismissDialog(1) after, and the ids must match.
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
		 * Invoked by showDialog on the first request for an id, after which the Activity reuses
		 * the dialog. The id is ignored, so every id gets a black message button above a centered
		 * spinner.
		 */
		@Override
	    protected Dialog onCreateDialog( int id )
	    {
			super.onCreateDialog( id );
	        Dialog dialog = new Dialog( BookMenuActivity.this );
	        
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
	        ProgressBar progressBar = new ProgressBar( BookMenuActivity.this );
	        progressBar.setLayoutParams( params1 );
	        linla.addView( progressBar );
	        LinearLayout linla2 = new LinearLayout( getApplicationContext() );
	        linla2.setOrientation(LinearLayout.VERTICAL);
	        linla2.addView(messageButton);
	        linla2.addView( linla );
	        // linla2 holds the message on top and the spinner row below, with full width and
	        // wrap-content height.
	        dialog.addContentView( linla2, params );
	        return dialog;
	    }
		
	   
	}
