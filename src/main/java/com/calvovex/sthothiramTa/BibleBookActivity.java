/*
 * Builds a screen with one button for each of books 1 to 39, taking labels from the string array
 * R.array.Bible. Each button's view id is its book number. A click stores that id in myInfo under
 * "Bindex" and calls ShowBook. ShowBook maps the number to a Tamil book name and hands it to
 * ShowSubBook, which filters the titles in PoemMenuActivity.m_praiseList. If any title matches,
 * the matches go to SearchResultActivity; if none do, a one-button dialog from getDialog is shown.
 * Task shows and dismisses dialog id 1, which onCreateDialog builds as a progress dialog.
 */
package com.calvovex.sthothiramTa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.ArrayList;

public class BibleBookActivity extends Activity {
	View view;
	/**
	 * Carries the chosen book number, as a decimal string under "Bindex", from the click listener
	 * to ShowBook.
	 */
	Bundle myInfo = new Bundle();
	int iIndex = 0;
	// Shows the waiting dialog while a book is being looked up
	private class Task extends AsyncTask<Void, Void, Void> 
	{
		@Override
		protected Void doInBackground(Void[] params) 
		{  
			
			return null;
		}
		@Override
		protected void onPostExecute(Void result) 
		{
			// Dialog id 1 is built by onCreateDialog below, which returns the same waiting dialog
			// for any id.
			dismissDialog(1);
		}
		@Override
		protected void onPreExecute() 
		{
			showDialog(1);
		}
	}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        ScrollView scrollView = new ScrollView (this);
		Drawable drawable2=null;
		
        Resources res = getResources();
        
      // The loop reads entries 1 through 39, so this array needs at least 40 entries; entry 0 is
      // never shown.
      String[] bibleBook= res.getStringArray(R.array.Bible); 
      	    res.getDrawable(R.drawable.tiles);
      		drawable2=res.getDrawable(R.drawable.tilestitle2);
      		
      		LinearLayout ll = new LinearLayout(this);
      		ll.setOrientation(LinearLayout.VERTICAL);
      		ll.setBackgroundColor(getResources().getColor(android.R.color.transparent));
      		
      		LinearLayout ll1 = new LinearLayout(this);
      		ll1.setOrientation(LinearLayout.VERTICAL);
      		ll1.setBackgroundColor(getResources().getColor(android.R.color.transparent));

      		System.out.println("TamilPraises.onCreate() first step");
      		
      		Button title=null;
      		title= new Button (this);
      		// Every label in this activity uses this asset font, and its text is first passed
      		// through TscFontConverter.unicode2tsc.
      		Typeface myTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");

      		title.setTypeface(myTypeface, Typeface.NORMAL);
      		title.setBackgroundDrawable(drawable2);
      		title.setTextSize(18);
      		title.setGravity(Gravity.RIGHT);
      		
      		String praisetitle = TscFontConverter.unicode2tsc("ஸ்தோத்திர பலிகள்");
      		String titleEnd = TscFontConverter.unicode2tsc(" ஆயிரம்");
      		
      		// Both parts are joined inside one bold tag, so the header shows as a single bold
      		// line.
      		title.setText(Html.fromHtml("<b>"+praisetitle+titleEnd+"</b>"));
      		
      	    ll1.addView(title);
      		
      		TableLayout tl = new TableLayout(this); 
      		tl.setBackgroundColor(Color.LTGRAY);
      	    tl.setPadding(20, 20, 20, 20); //left, top, right, bottom
      	    // Both arrays are sized length + 1 so that k can titleEnd them directly; slot 0 stays
      	    // null.
      	    Button bookButtons[]= new Button[bibleBook.length + 1];
      	    TableRow tablerow[]= new TableRow[bibleBook.length + 1];
      	    // Starts at 0 and is incremented once per pass before setId, so it always equals k;
      	    // the first button gets id 1, the 39th gets id 39.
      	    int j=0;
      		ViewGroup.LayoutParams layoutParams = new  ViewGroup.LayoutParams(  
      		        ViewGroup.LayoutParams.WRAP_CONTENT,  
      		        ViewGroup.LayoutParams.WRAP_CONTENT);  
      		 
      		ll1.setLayoutParams(layoutParams);
   
     // Only books 1 to 39 get buttons, so clicks only reach switch cases 1 to 39 in ShowBook.
     for (int k=1 ;k<=39;k++)
     { 
    	 final int i=k;
    	 
    	 bookButtons[i]=new Button(this);

    	     tablerow[i]= new TableRow(this);
    	  		j++;
    	     System.out.println("SampleApplication.onCreate()button j = "+j);

      		// The view id doubles as the book number; myClickListener3 reads it back with getId,
      		// so the id must stay equal to the switch case for the same book.
      		bookButtons[i].setId(j);
      		bookButtons[i].setTypeface(myTypeface, Typeface.NORMAL);
      		bookButtons[i].setBackgroundColor(Color.DKGRAY);
      		bookButtons[i].setTextColor(Color.WHITE);
      		bookButtons[i].setBackgroundDrawable(res.getDrawable(R.drawable.roundshape_blue)); 
      		bookButtons[i].setLayoutParams(layoutParams);
      		// The size comes from a static field on MainActivity, so it follows whatever value
      		// that field holds when this screen is built.
      		bookButtons[i].setTextSize(MainActivity.m_buttonFontSize);

            bookButtons[i].setText(Html.fromHtml(""+TscFontConverter.unicode2tsc(bibleBook[i])));
			// All buttons share one listener, which tells them apart only by view id.
			bookButtons[i].setOnClickListener(myClickListener3);
			
   	            // A 20-pixel light-grey spacer, full width, is added after each button row to
   	            // separate the rows.
   	            View view = new View(this);
   	            
   	          view.setBackgroundColor(Color.LTGRAY);
   	                          	
   	            ViewGroup.LayoutParams viewParams = new  ViewGroup.LayoutParams(  
   	          		        ViewGroup.LayoutParams.MATCH_PARENT,  
   	          		         20);  
   	           view.setLayoutParams(viewParams);

   	            // Wraps the button in a full-width, horizontally centred row so each button sits
   	            // in the middle of the table.
   	            LinearLayout ll2 = new LinearLayout(this);
   	            ll2.setBackgroundColor(Color.LTGRAY);
   	         
   	            
   	            ViewGroup.LayoutParams ll2Params = new  ViewGroup.LayoutParams(  
	          		        ViewGroup.LayoutParams.MATCH_PARENT,  
	          		        ViewGroup.LayoutParams.WRAP_CONTENT);  
   	            ll2.setLayoutParams(ll2Params);

   	            ll2.setGravity(Gravity.CENTER_HORIZONTAL);
   	            ll2.addView(bookButtons[i]);

	        // The order matters: button row first, then its spacer, so the list alternates row and
	        // gap from top to bottom.
	        tl.addView(ll2);
	        tl.addView(view);
	        		        		        
     }
     // Final tree: ll holds the fixed header ll1 above a ScrollView holding the table, so the
     // header stays put while the book list scrolls.
     scrollView.addView(tl);
	 ll.addView(ll1);
     ll.addView(scrollView);
     setContentView(ll);

    }
    
	View.OnClickListener myClickListener3=new View.OnClickListener() {

		@Override
		public void onClick(View view1) {
			// Turns the clicked view's numeric id into the string form that ShowBook parses back
			// with Integer.parseInt.
			String sIndex = Integer.valueOf(view1.getId()).toString();
	      		System.out.println("SampleApplication.SampleApplication().new OnClickListener() {...}.onClick() view1,getID = "+sIndex);
	      		// Overwrites any earlier choice, so ShowBook always sees the last button clicked.
	      		myInfo.putString("Bindex",sIndex);
	      		ShowBook();
		}
	};
	
	public void ShowBook()
	{	
		// Starts the waiting dialog cycle: onPreExecute shows dialog 1 and onPostExecute dismisses
		// it once the empty background step returns.
		new Task().execute();
		// Requires "Bindex" to hold a decimal string; parseInt throws NumberFormatException on a
		// null or non-numeric value.
		String sIndex = myInfo.getString("Bindex");
		String search ="அப்பா";
		int bookIndex = Integer.parseInt(sIndex);
		// Maps book numbers 1 to 66 to the Tamil name searched for in the title list. Any other
		// number falls to default and keeps the initial value of search. For example, id 19 sets
		// the name in case 19.
		switch(bookIndex)
		{
			case 1:
				search ="ஆதியாகமம்";
			break;
			case 2:
				search ="யாத்திராகமம்";break;
			case 3:
				search ="லேவியராகமம்";break;
			case 4:
				 search = "எண்ணாகமம்";break;
			case 5:
				 search ="உபாகமம்";break;
			case  6:
				 search ="யோசுவா";break;
			case 7:
				 search ="நியாயாதிபதிகள்";break;
			case 8:
				 search ="ரூத்";break;
			case 9:
				 search ="1சாமுவேல்";break;
			case 10:
				 search ="2சாமுவேல்";break;
			case 11:
				search ="1இராஜாக்கள்";break;
			case 12:
				search ="2இராஜாக்கள்";break;
			case 13:
			 	search = "1நாளாகமம்";break;
			case 14:
				search ="2நாளாகமம்";break;
			case 15:
				search="எஸ்றா";break;
			case 16:
				search ="நெகேமியா";break;
			case 17:
				search="எஸ்தர்";break;
			case 18:
				search ="யோபு";break;
			case 19:
				search ="சங்கீதம்";break;
			case 20:
				search ="நீதிமொழிகள்";break;
			case 21:
				search ="பிரசங்கி";break;
			case 22:
				search ="உன்னதப்பாட்டு";break;
			case 23:
				search ="ஏசாயா";break;
			case 24:
				search ="எரேமியா";break;
			case 25:
				search ="புலம்பல்";break;
			case 26:
				search ="எசேக்கியல்";break;
			case 27:
				search ="தானியல்";break;
			case 28:
				search ="ஓசியா";break;
			case 29:
				search ="யோவேல்";break;
			case 30:
				search ="ஆமோஸ்";break;
			case 31:
				search ="ஒபதியா";break;
			case 32:
				search ="யோனா";break;
			case 33:
				search ="மீகா";break;
			case 34:
				 search ="நாகூம்";break;
			case 35:
				search ="ஆபகூக்";break;
			case 36:
				 search ="செப்பனியா";break;
			case 37:
				 search ="ஆகாய்";break;
			case 38:
				search ="சகரியா";break;
			case 39:
				search ="மல்கியா";break;
			case 40:
				search ="மத்தேயு";break;
			case 41:
				  search ="மாற்கு";break;
			case 42:
			 	search = "லூக்கா";break;
			case 43:
				 search ="யோவான்";break;
			case 44:
				 search ="அப்போஸ்தலர்";break;
			case 45:
				 search ="ரோமர்";break;
			case 46:
				 search = "1கொரிந்தியர்";break;
			case 47:
				 search = "2கொரிந்தியர்";break;
			case 48:
				 search ="கலாத்தியர்";break;
			case 49:
				 search = "எபேசியர்";break;
			case 50:
				 search = "பிலிப்பியர்";break;
			case 51:
				 search ="கொலோசெயர்";break;
			case 52:
				search = "1தெசலோனிக்கேயர்";break;
			case 53:
				 search = "2தெசலோனிக்கேயர்";break;
			case 54:
				 search = "1தீமோத்தேயு";break;
			case 55:
				search ="2தீமோத்தேயு";break;
			case 56:
				search ="தீத்து";break;
			case 57:
				 search = "பிலேமோன்";break;
			case 58:
				 search = "எபிரேயர்";break;
			case 59:
				 search = "யாக்கோபு";break;
			case 60:
			search="1பேதுரு";break;
			case 61:
				 search = "2பேதுரு";break;
			case 62:
				search="1யோவான்";break;
			case 63:
				 search = "2யோவான்";break;
			case 64:
				 search = "3யோவான்";break;
			case 65:
				 search = "யூதா";break;
			case 66:
				search = "வெளிப்படுத்தின விசேஷம்";break;
				default:
					break;
		}

		// Runs right after the Task is started, on the same thread, so the lookup does not wait
		// for the dialog.
		ShowSubBook(search);
	}
	
	 /**
	  * Builds a message dialog. A black header button shows alertMessage, and a row below it holds
	  * a button labelled message1 and, only when message2 is non-empty, a second button labelled
	  * message2. Each of these two buttons dismisses the dialog.
	  */
	 protected Dialog getDialog(String alertMessage,String message1,String message2,int action, Context con) {
		    Dialog dialog = null;
		    super.onCreateDialog(0);
		    ViewGroup.LayoutParams lparam = null;
		    dialog = new Dialog(this);
		    Button button = new Button(this);
		    Spanned sp= null;
		    // String.format puts the line break and red font markup into any %s placeholder in
		    // alertMessage; text without a placeholder passes through unchanged.
		    alertMessage = String.format(alertMessage, "<br/> <font color=\"red\" alignment=\"left\">");
		    Typeface myTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");
		    button.setTypeface(myTypeface, Typeface.NORMAL);
		    sp = Html.fromHtml("<html><center>"+TscFontConverter.unicode2tsc(alertMessage)+" </center> </html>");
		    button.setTextColor(Color.WHITE);
		    button.setText(sp);
		    button.setTextSize(14);
		    button.setGravity(Gravity.CENTER);
		    button.setBackgroundColor(Color.BLACK);
		    LinearLayout layout = new LinearLayout(this);
		    lparam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT); 
		    layout.setLayoutParams(lparam);
		    layout.setGravity(Gravity.CENTER);
		    layout.setOrientation(LinearLayout.HORIZONTAL);
		    lparam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		    Button button1= new  Button(this);
		    myTypeface  = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");
		    button1.setTypeface(myTypeface, Typeface.NORMAL);
		    sp = Html.fromHtml("<html><center>"+TscFontConverter.unicode2tsc(message1)+" </center> </html>");
		    button1.setText(sp);
		    button.setGravity(Gravity.CENTER);
		    layout.addView(button1);
		    final Dialog dialog1 =dialog;
		    button1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog1.dismiss();
				}
			});
		    // The variable is reused for the second button; the first keeps its own listener,
		    // added to layout above.
		    button1 = new  Button(this);
		    myTypeface  = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");
		    button1.setTypeface(myTypeface, Typeface.NORMAL);
		    sp = Html.fromHtml("<html><center>"+TscFontConverter.unicode2tsc(message2)+" </center> </html>");
		    button1.setText(sp);
		    button.setGravity(Gravity.CENTER);
		    // An empty message2 leaves the second button out, so the "OK"-only dialog from
		    // ShowSubBook has one button.
		    if(!message2.equalsIgnoreCase(""))
		    {
		    	layout.addView(button1);
		    }
		    final Dialog dialog2 =dialog;
		    button1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog2.dismiss();
				}
			});
		    
		    LinearLayout finalLayout=null;
		    finalLayout=new LinearLayout(getApplicationContext());
		    finalLayout.setOrientation(LinearLayout.VERTICAL);
		    
		    // The message goes on top and the button row below it, inside a vertical layout.
		    finalLayout.addView(button);
		    finalLayout.addView(layout);
		    
		    lparam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT); 
		    dialog.addContentView(finalLayout, lparam);
		    return dialog;
		  }
	 /**
	  * Collects every title from the shared praise list that contains the book name preceded by a
	  * space. If any match, they are sent to SearchResultActivity; if none match, a dialog says
	  * so.
	  */
	 public void ShowSubBook (String search)
		{
		    String PoemTitle;

			ArrayList<String>  PraiseList;
			ArrayList<String>  SearchList=null;
			ArrayList<Integer> BookList=null;
			ArrayList<Integer> IndexList=null;
			
			// Reads a static list owned by PoemMenuActivity; it must be filled before this runs,
			// or size() will fail on null.
			PraiseList=PoemMenuActivity.m_praiseList;
			
			SearchList=new ArrayList<String>();
			BookList=new ArrayList<Integer>();
			IndexList=new ArrayList<Integer>();
			System.out.println("SearchChapterActivity.ShowSubBook() search = "+search);
			for(int i=0;i<PraiseList.size();i++)
			{
				PoemTitle = PraiseList.get(i);
				System.out.println("PraisesSearch.ListDisplayPraises() PraiseList["+i+"] = "+PoemTitle);
				{
					// The leading space anchors the match to the start of a word, so the name in
					// case 43 does not match inside the digit-prefixed form used in case 62, where
					// the name follows "1" instead of a space.
					if(PoemTitle.indexOf(" "+search) !=-1)
					{
						SearchList.add(PoemTitle);
					}
				}
			}
			
			// Only a non-empty match list opens the results screen.
			if(SearchList.size() > 0)
			{
				String[] strList=null;
				int[] intArray=null;
				int[] intIndexArray=null;
				
				// Each array is one slot longer than its list, so the last slot stays null or 0.
				// Two matches, for example, give a strList of length 3 whose last entry is null.
				strList=new String[SearchList.size()+1];
				intArray=new int[BookList.size()+1];
				intIndexArray=new int[IndexList.size()+1];
				int size=SearchList.size();
				for(int j=0;j<size;j++)
				{
					strList[j] = SearchList.get(j);
				}
				size=BookList.size();
				for(int j=0;j<size;j++)
				{
					intArray[j] = BookList.get(j);
				}
				size=IndexList.size();
				for(int j=0;j<size;j++)
				{
					intIndexArray[j] = IndexList.get(j);
				}
				
				
				// SearchResultActivity reads the arrays from the keys "SearchArray", "BookArray"
				// and "IndexArray", so these names must match on both sides.
				Intent intent = new Intent(this,SearchResultActivity.class);
				
				Bundle bundle = new Bundle();
			    bundle.putStringArray("SearchArray", strList); // add it to a bundle
			    bundle.putIntArray("BookArray", intArray); // add it to a bundle
			    bundle.putIntArray("IndexArray", intIndexArray); // add it to a bundle
			    intent.putExtras(bundle);
				
				startActivity(intent);
				
			}	
			else
			{
				// The message has no %s placeholder, and the empty third argument makes this a
				// single-button dialog.
				Dialog dia=getDialog("இந்த புத்தகத்தில் ஸ்தோத்திர பலி எதுவும் குறிப்பிடவில்லை","சரி","",0,null);
				dia.show();
			}
		}
	 
	 @Override
	  protected Dialog onCreateDialog(int id){
		    Dialog dialog = null;
		    super.onCreateDialog(id);
		    ViewGroup.LayoutParams lparam = null;
		    dialog = new Dialog(this);
		    Button button = new Button(this);
		    Spanned sp = null;
		    Typeface myTypeface  = null;
		    String title = "காத்திருப்பதற்கு நன்றி!";
		    myTypeface  = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");
		    button.setTypeface(myTypeface, Typeface.NORMAL);
		    sp = Html.fromHtml("<html><center>"+TscFontConverter.unicode2tsc(title)+" </center> </html>");
		    button.setTextColor(Color.WHITE);
		    button.setText(sp);
		    button.setTextSize(14);
		    button.setGravity(Gravity.CENTER);
		    button.setBackgroundColor(Color.BLACK);
		    LinearLayout layout = new LinearLayout(this);
		    lparam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT); 
		    layout.setLayoutParams(lparam);
		    layout.setGravity(Gravity.CENTER);
		    lparam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT); 
		    // The ProgressBar is created without a style, so it shows as the default spinning
		    // indicator rather than a horizontal bar.
		    ProgressBar progress= new  ProgressBar(this);
		    progress.setLayoutParams(lparam);
		    layout.addView(progress);
		    LinearLayout finalLayout = null;
		    finalLayout = new LinearLayout(getApplicationContext());
		    finalLayout.setOrientation(LinearLayout.VERTICAL);
		    finalLayout.addView(button);
		    finalLayout.addView(layout);
		    lparam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT); 
		    dialog.addContentView(finalLayout, lparam);
		    return dialog;
		  }
}
