/*
 * Builds a menu screen in code with four buttons that lead to a praise entry by number, a word
 * search, a chapter list, or the user's favourites. Each button reads a flag for its action from
 * MainActivity's main table. When the flag is 1, an explanatory two-button dialog from showDialog
 * appears first, and both of its buttons go on to the same action. Otherwise the action runs at
 * once. On every creation the static m_praiseList is rebuilt from XML assets, one file per block
 * of fifty entries, so favourite numbers can be turned into text. All visible Unicode text passes
 * through TscFontConverter.unicode2tsc before display and is drawn in a typeface loaded from the
 * assets.
 */
package com.calvovex.sthothiramTa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.text.InputType;
import android.text.Spanned;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class PoemMenuActivity extends Activity{
	/**
	 * Static, so one list is shared by every instance of this activity. updateHash clears and
	 * refills it on each onCreate, and doSearchFavor reads it with 1-based entry numbers minus
	 * one.
	 */
	public static ArrayList m_praiseList = new ArrayList();
	private AnimationDrawable mAnimation;
	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.menu, menu);
	        return true;
	    }
	    
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	    	// The small, medium and large items store font sizes 16, 20 and 22 under FONT_SIZE in
	    	// the main table. The support and help items open their activities. The method returns
	    	// true for every item, including ids not listed.
	    	int itemId = item.getItemId();
	          switch(itemId){
	            case R.id.support:
	                startActivity(new Intent(this, SupportActivity.class));
	                break;
	            case R.id.small:
	            	MainActivity.updateData(MainActivity.FONT_SIZE, 16, MainActivity.MAIN_TABLE);
	                break;
	            case R.id.medium:
	            	MainActivity.updateData(MainActivity.FONT_SIZE, 20, MainActivity.MAIN_TABLE);
	                break;
	            case R.id.large:
	            	MainActivity.updateData(MainActivity.FONT_SIZE, 22, MainActivity.MAIN_TABLE);
	                break;
	            case R.id.help:
	                startActivity(new Intent(this, ControlGuideActivity.class));
	                break;
        default:
                break;
	        }
	        return true;
	    }
	    @Override
	    public void onBackPressed() {
	        // Back is passed to the parent activity instead of finishing this one. getParent() is
	        // only set when this activity runs embedded inside another.
	        getParent().onBackPressed();
	    }
	    /**
	     * Fills m_praiseList from chapter indices 2 to 21, the twenty fifty-entry asset files, and
	     * skips element 0 of each parsed array. If each file yields one leading element plus fifty
	     * entries, list index 0 holds entry 1 and index 50 holds entry 51. That matches the
	     * number-minus-one lookup in doSearchFavor.
	     */
	    private void updateHash(){
	    	 m_praiseList.clear();
	  		 String temp1[]= null;
	 	    	// The loop starts at 2 because ChooseChapter returns null for index 1. A null
	 	    	// result from a failed parse adds nothing, which shifts every later entry down.
	 	    	for (int i=2; i<22;i++){	    	
	 	    		temp1 = ChooseChapter(i);
	 	    		if (temp1 != null)
	 	    			for (int j=1; j< temp1.length; j++)
	 	    				m_praiseList.add(temp1[j]);
	 	    	}		  
	     }
		/**
		 * Builds, but does not show, an explanatory dialog. msg must be a format string containing
		 * %1$s. The top button shows the message, and the row below holds an action button plus an
		 * optional second one. operation selects which action both buttons run. An operation
		 * matching none of the four search flags makes the buttons only dismiss the dialog.
		 */
		protected Dialog showDialog(String msg,String action,String action1, int operation,Context main_context){
	    	super.onCreateDialog(0);
			final Dialog prodlg= new Dialog(this);
			final int perform = operation;
			Button btn = new Button(this);
			// Fills the %1$s placeholder with two line breaks and a yellow font tag. For example,
			// "Intro %1$s Again?" renders "Again?" in yellow two lines below "Intro".
			String temp = String.format(msg, "<br/> <br/> <font color=\"yellow\" alignment=\"left\">");
	        Typeface face=Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");
            btn.setTypeface(face, Typeface.NORMAL);
	        // The text is converted to the TSC encoding before HTML parsing so the asset typeface
	        // draws the glyphs; the wrapping tags centre it.
	        Spanned s = Html.fromHtml("<html><center>"+TscFontConverter.unicode2tsc(temp)+" </center> </html>");
			btn.setTextColor(Color.WHITE);
			btn.setText(s);
			btn.setTextSize(14); 
			btn.setGravity(Gravity.CENTER);
			btn.setBackgroundColor(Color.BLACK);
            LinearLayout buttonView = new LinearLayout(this);
            LayoutParams linearParams =
                    new LayoutParams(
                            LayoutParams.FILL_PARENT,
                            LayoutParams.WRAP_CONTENT);
            buttonView.setLayoutParams(linearParams);
            buttonView.setGravity(Gravity.CENTER);
            buttonView.setOrientation(LinearLayout.HORIZONTAL);
            Button ok = new Button(this);
	        final Typeface face1=Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");
	        ok.setTypeface(face1, Typeface.NORMAL);
           	s = Html.fromHtml("<html><center>"+TscFontConverter.unicode2tsc(action)+" </center> </html>");
            ok.setText(s);
            btn.setGravity(Gravity.CENTER);
            buttonView.addView(ok);

            ok.setOnClickListener(new View.OnClickListener() {
            	@Override
				public void onClick(View v) {
            		// Only the branch equal to perform runs, because the four message constants
            		// are compared one by one.
            		if (perform == MainActivity.searchn_MSG){
    					doSearchIndex();
    				}
    				if (perform == MainActivity.searchw_MSG){
    					doSearchWord();
    				}
    				if (perform == MainActivity.searchb_MSG){
    					doSearchChapter();
    				}
    				if (perform == MainActivity.searchv_MSG){
    					doSearchFavor();
    				}
                    prodlg.dismiss();
                }
                
            });
            
            Button cancel = new Button(this);
           Typeface face1p=Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");
            cancel.setTypeface(face1p, Typeface.NORMAL);
            s = Html.fromHtml("<html><center>"+TscFontConverter.unicode2tsc(action1)+" </center> </html>");
            cancel.setText(s);
			btn.setGravity(Gravity.CENTER);
            // An empty second label leaves only the first button in the row. getDialog callers use
            // this for single-button notices.
            if (!action1.equalsIgnoreCase(""))
            	buttonView.addView(cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
            	@Override
				public void onClick(View v) {
        			// The second button first stores 0 for this action's flag through
        			// MainActivity.updateData, then runs the same action as the first button. The
        			// listeners only show this dialog when that flag reads 1.
        			if (perform == MainActivity.searchn_MSG){
        				MainActivity.updateData(MainActivity.searchn_MSG, 0, MainActivity.MAIN_TABLE);
        			}
        			if (perform == MainActivity.searchw_MSG){
        				MainActivity.updateData(MainActivity.searchw_MSG, 0, MainActivity.MAIN_TABLE);
        			}
        			if (perform == MainActivity.searchb_MSG){
        				MainActivity.updateData(MainActivity.searchb_MSG, 0, MainActivity.MAIN_TABLE);
        			}
        			if (perform == MainActivity.searchv_MSG){
        				MainActivity.updateData(MainActivity.searchv_MSG, 0, MainActivity.MAIN_TABLE);
        			}
    				if (perform == MainActivity.searchn_MSG){
    					doSearchIndex();
    				}
    				if (perform == MainActivity.searchw_MSG){
    					doSearchWord();
    				}
    				if (perform == MainActivity.searchb_MSG){
    					doSearchChapter();
    				}
    				if (perform == MainActivity.searchv_MSG){
    					doSearchFavor();
    				}
                    prodlg.dismiss();
                }
            });
            LinearLayout layout1 = new LinearLayout(getApplicationContext());
            layout1.setOrientation(LinearLayout.VERTICAL);
            layout1.addView(btn);
            layout1.addView(buttonView);
            // The content is wrapped in a ScrollView so a long message can still reach the buttons
            // on small screens.
            ScrollView scroll = new ScrollView(this);
            scroll.addView(layout1);
			prodlg.addContentView(scroll, linearParams);		
	    	return prodlg;
	    }	
	    @SuppressWarnings("unchecked")
		public String[] ChooseChapter(int index){
	    	String chaptername = null;
	    	String srcFileNames[]=null;
	    	switch (index){
				case 1: case 2: chaptername = "1to50"; break;
				case 3: chaptername = "51to100";break;
				case 4: chaptername = "101to150";break;
				case 5: chaptername = "151to200";break;
				case 6: chaptername = "201to250";break;
				case 7: chaptername = "251to300";break;
				case 8: chaptername = "301to350";break;
				case 9: chaptername = "351to400";break;
				case 10: chaptername = "401to450";break;
				case 11: chaptername = "451to500";break;
				case 12: chaptername = "501to550";break;
				case 13: chaptername = "551to600";break;
				case 14: chaptername = "601to650";break;
				case 15: chaptername = "651to700";break;
				case 16: chaptername = "701to750";break;
				case 17: chaptername = "751to800";break;
				case 18: chaptername = "801to850";break;
				case 19: chaptername = "851to900";break;
				case 20: chaptername = "901to950";break;
				case 21: chaptername = "951to1000";break;
	    		}	
	    	// For an index above 21, chaptername stays null, so the path becomes
	    	// "values/tamil/null.xml". Opening it fails, and the catch returns null.
	    	if (index > 1)
	    		try {
					/** Handling XML */
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					ItemXmlHandler myDataHandler = new ItemXmlHandler();
					xr.setContentHandler(myDataHandler);	
					final String languageFolder = "values/tamil/";
					AssetManager assets = getApplicationContext().getAssets();
					 
					try {
					assets.list("values");
					InputStream ins = assets.open(languageFolder + chaptername + ".xml");
					xr.parse(new InputSource(ins));              
			    	// The entries are read from ItemXmlHandler's static contents list, not from
			    	// the handler instance, and copied into a new array sized to that list.
			    	srcFileNames = ItemXmlHandler.contents.toArray(new String[ItemXmlHandler.contents.size()]);
			    	}
					catch(Exception e) {
					}	
	    		}catch(Exception e){
	    		}
		  return srcFileNames;
	    }
		/**
		 * Opens the number-entry dialog, which leads on to DisplayPraise.
		 */
		public void doSearchIndex(){
			callDisplayPraise();	
		}	
		/**
		 * Runs Task, whose hooks show and then dismiss managed dialog 1, before starting the word
		 * search activity with the slide-in transition.
		 */
		public void doSearchWord(){
			Task f = new Task();
			f.execute();
			startActivity(new Intent(PoemMenuActivity.this, PraiseSearchActivity.class));
			overridePendingTransition(R.anim.xin_right, R.anim.xout_left);}
		public void doSearchChapter(){
			startActivity(new Intent(this, PraiseMenuActivity.class));
			overridePendingTransition(R.anim.xin_right, R.anim.xout_left);
		}
		/**
		 * Turns the favourite entry numbers from MainActivity.getFavList into their texts. The
		 * list is sorted in place, in ascending order, and each number n becomes
		 * m_praiseList.get(n - 1). For example, favourites [12, 3] sort to [3, 12] and pick list
		 * positions 2 and 11. With no favourites, a single-button notice is shown instead of the
		 * results screen.
		 */
		public void doSearchFavor(){
			ArrayList indexList = MainActivity.getFavList();
    		Collections.sort(indexList);
			 ArrayList searchList = new ArrayList();
			 for (int i=0; i<indexList.size(); i++){
		    		searchList.add(m_praiseList.get((Integer)indexList.get(i)-1));
		    	}
		    	if (searchList.size() > 0){
		    		ArrayList bookList = new ArrayList();
		    		ArrayList indexList1 = new ArrayList();
		    		// The array is one longer than the results, so its last slot stays null.
		    		String[] str = new String[searchList.size() + 1];
		    		// bookList and indexList1 are created empty, so BookArray and IndexArray are
		    		// each sent as a one-element array holding 0.
		    		int[] bookIndex= new int[bookList.size()+1];
		    		int[] indexList2= new int[indexList1.size()+1];
		    		for (int i=0; i<searchList.size(); i++){
		    			str[i] = (String)searchList.get(i);
		    		}
		    		for (int i=0; i<bookList.size(); i++){
		    			bookIndex[i] = (Integer)bookList.get(i);
		    		}
		    		for (int i=0; i<indexList1.size(); i++){
		    			indexList2[i] = (Integer)indexList1.get(i);
		    		}
		    		Intent intent = new Intent(this, SearchResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putStringArray("SearchArray", str);
					bundle.putIntArray("BookArray", bookIndex);
					bundle.putIntArray("IndexArray", indexList2);
					startActivity(intent.putExtras(bundle));
		    	}
		    	else{	
				// Operation 0 matches no search flag and the empty second label hides the second
				// button, so the single button only dismisses the notice.
				Dialog dlg = getDialog("\u0ba4\u0bbe\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0bb5\u0bbf\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0bae\u0bcd \u0b8e\u0ba9\u0bcd\u0bb1\u0bc1 \u0b8e\u0ba8\u0bcd\u0ba4 \u0bb8\u0bcd\u0ba4\u0bcb\u0ba4\u0bcd\u0ba4\u0bbf\u0bb0 \u0baa\u0bb2\u0bbf\u0baf\u0bc8\u0baf\u0bc1\u0bae\u0bcd \u0ba4\u0bc7\u0bb0\u0bcd\u0bb5\u0bc1 \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bb5\u0bbf\u0bb2\u0bcd\u0bb2\u0bc8","\u0b9a\u0bb0\u0bbf", 
						"", 0, null);
					dlg.show();
		    	}
				// The slide transition is applied whether or not the results activity was started.
				overridePendingTransition(R.anim.xin_right, R.anim.xout_left);
		}

		@SuppressWarnings("unchecked")
		@Override
	    public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      updateHash();
	      // The table is placed in this ScrollView, which is itself added to a second ScrollView
	      // with the page's background colour.
	      ScrollView sv = new ScrollView(this); 
	      Resources res = getResources();
	      Drawable myDrawable = res.getDrawable(R.drawable.tilestitle2);
	      ScrollView scrollView = new ScrollView(this);
		    scrollView.setBackgroundColor(Color.rgb(148,182,228));
		    LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.rgb(148,182,228));
		    Button main_Button = new Button(this);
            final Typeface face1=Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");
            main_Button.setTypeface(face1, Typeface.NORMAL);
            main_Button.setBackgroundDrawable(myDrawable);
            main_Button.setTextSize(18);
            main_Button.setGravity(Gravity.RIGHT);     
		        Spanned s;
				// The title is two converted pieces joined inside one bold tag, and the button's
				// right gravity aligns it to the right.
				String first = TscFontConverter.unicode2tsc("\u0bb8\u0bcd\u0ba4\u0bcb\u0ba4\u0bcd\u0ba4\u0bbf\u0bb0 \u0baa\u0bb2\u0bbf\u0b95\u0bb3\u0bcd");
		        String last = TscFontConverter.unicode2tsc(" \u0b86\u0baf\u0bbf\u0bb0\u0bae\u0bcd");
		        s = Html.fromHtml("<b>" + first + last + "</b>");
            main_Button.setText(s);
            layout.addView(main_Button);        	
	      	TableLayout table= new TableLayout(this);     	
	 	    table.setBackgroundColor(Color.LTGRAY);
	        table.setPadding(20, 20, 20, 20);
	      	// Both arrays have five slots but the loop fills only 1 to 4, so slot 0 stays empty.
	      	// buttonId gives the buttons view ids 1 to 4.
	      	Button arrayOfButtons[] = new Button[5];
	      	TableRow arrayOfTableRow[] = new TableRow[5];
	    	Button aButton = null;
	    	TableRow aTableRow = null;
	      	LayoutParams linearParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	      	layout.setLayoutParams(linearParams);
	      	int buttonId = 0;
	        // Each listener builds its dialog on every tap but shows it only when the stored flag
	        // for its action is exactly 1. Any other value runs the action directly.
	        OnClickListener p_index_listener = new OnClickListener() {
	               public void onClick(View v) {
	            // The resource description is followed by %1$s, where showDialog inserts the line
	            // breaks and yellow tag, so the trailing question appears on its own highlighted
	            // line.
	            Dialog dlg = showDialog(getResources().getString(R.string.searchindexdesc)+" %1$s " +
	            		"மறுமுறை இந்த குறுஞ்செய்தியை ஒளிபரப்ப வேண்டுமா?","ஆம்","\u0bb5\u0bc7\u0ba3\u0bcd\u0b9f\u0bbe\u0bae\u0bcd",MainActivity.searchn_MSG,null);
	        		if (MainActivity.getData(MainActivity.searchn_MSG,MainActivity.MAIN_TABLE) == 1)
	        				dlg.show();
	        		else{
	        			callDisplayPraise();	
	        		}
	               }
	        };
	        OnClickListener p_word_listener = new OnClickListener() {
	               public void onClick(View v) {
	            Dialog dlg = showDialog(getResources().getString(R.string.searchworddesc)+" %1$s " +
	            		"மறுமுறை இந்த குறுஞ்செய்தியை ஒளிபரப்ப வேண்டுமா?","ஆம்","\u0bb5\u0bc7\u0ba3\u0bcd\u0b9f\u0bbe\u0bae\u0bcd",MainActivity.searchw_MSG,null);
	        		if (MainActivity.getData(MainActivity.searchw_MSG,MainActivity.MAIN_TABLE) == 1)
	        				dlg.show();
	        		else{
	        			doSearchWord();
	        		}
	               }
	        };
	        OnClickListener p_chapter_listener = new OnClickListener() {
	            public void onClick(View v) {
	            Dialog dlg = showDialog(getResources().getString(R.string.searchchapterdesc)+" %1$s " +
	            		"மறுமுறை இந்த குறுஞ்செய்தியை ஒளிபரப்ப வேண்டுமா?","ஆம்","\u0bb5\u0bc7\u0ba3\u0bcd\u0b9f\u0bbe\u0bae\u0bcd",MainActivity.searchb_MSG,null);
	        		if (MainActivity.getData(MainActivity.searchb_MSG,MainActivity.MAIN_TABLE) == 1)
	        				dlg.show();
	        		else{
	        			doSearchChapter();
	        		}
	             }
	        };
	        OnClickListener p_favor_listener = new OnClickListener() {
	             public void onClick(View v) {
	        	 Dialog dlg1 = showDialog(getResources().getString(R.string.searchfavdesc)+" %1$s "+
            		"மறுமுறை இந்த குறுஞ்செய்தியை ஒளிபரப்ப வேண்டுமா?","ஆம்","\u0bb5\u0bc7\u0ba3\u0bcd\u0b9f\u0bbe\u0bae\u0bcd",MainActivity.searchv_MSG,null);
	        	if (MainActivity.getData(MainActivity.searchv_MSG,MainActivity.MAIN_TABLE) == 1)
	        				dlg1.show();
	        	else{
	        			doSearchFavor();
	        	}	
	        }
	        };
	      	// Case i picks the label resource and listener: 1 number entry, 2 word search, 3
	      	// chapter list, 4 favourites.
	      	for (int i=1; i < 5; i++){      		 
	  	      	aButton = new Button(this);
	  	      	buttonId++;
	  	      	arrayOfButtons[i] = aButton;
	  	      	arrayOfButtons[i].setId(buttonId);
	  	      	aTableRow = new TableRow(this);
	  	      	aTableRow.setGravity(Gravity.CENTER);    	      	
		        final Typeface face=Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");
		        arrayOfButtons[i].setTypeface(face, Typeface.NORMAL);
	  	      	switch (i){
	  	      	case 1: 
	  	    	 String a = this.getResources().getString(R.string.searchindex);
	  	    	 Spanned ns = Html.fromHtml("<html><center>"+ TscFontConverter.unicode2tsc(a)+" </center> </html>");
	  	    	 arrayOfButtons[i].setText(ns);
	  	    	 arrayOfButtons[i].setOnClickListener(p_index_listener);
	  	    	
	  	      	break;     	      		
	  	      	case 2: String a1 = this.getResources().getString(R.string.searchword);
	  	      	 ns = Html.fromHtml("<html><center>"+TscFontConverter.unicode2tsc(a1)+" </center> </html>");
	  	            arrayOfButtons[i].setText(ns);
	  	            arrayOfButtons[i].setOnClickListener(p_word_listener);
	  	      	break;
	  	      	case 3: String a2 = this.getResources().getString(R.string.searchchapter);
	  	         ns = Html.fromHtml("<html><center>"+TscFontConverter.unicode2tsc(a2)+" </center> </html>");
	 	      	    arrayOfButtons[i].setText(ns);
	 	      	    arrayOfButtons[i].setOnClickListener(p_chapter_listener);
			    break;
	  	      	case 4: String a3 = this.getResources().getString(R.string.searchfav);
	  	      	 ns = Html.fromHtml("<html><center>"+TscFontConverter.unicode2tsc(a3)+" </center> </html>");
	           	arrayOfButtons[i].setText(ns);
	           	arrayOfButtons[i].setOnClickListener(p_favor_listener);
			break;	      	      	      	      
	  	      	}  
	  	      	arrayOfButtons[i].setBackgroundColor(Color.DKGRAY);
	  	      	arrayOfButtons[i].setTextColor(Color.WHITE);
	  	      	// This drawable replaces the dark grey colour set two lines earlier as the button
	  	      	// background; the white text colour still applies.
	  	      	arrayOfButtons[i].setBackgroundDrawable(res.getDrawable(R.drawable.roundshape_blue));
	  	      	arrayOfButtons[i].setLayoutParams(linearParams);
	  	      	// Button text size comes from MainActivity.m_buttonFontSize, read each time the
	  	      	// screen is created.
	  	      	arrayOfButtons[i].setTextSize(MainActivity.m_buttonFontSize);
	  	        View bar = new View(this);
	  	        bar.setBackgroundColor(Color.LTGRAY);
	  	        // Each button is followed by a 20-pixel light grey bar that spaces the rows.
	  	        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, 20);
	   	    	bar.setLayoutParams(params);
	   	    	LinearLayout layout1= new LinearLayout(this);
	   	    	layout1.setBackgroundColor(Color.LTGRAY);
	   	    	LayoutParams layoutP = new LayoutParams(
	   	    	        LayoutParams.FILL_PARENT,
	  	                LayoutParams.WRAP_CONTENT);
	   	        layout1.setLayoutParams(layoutP);
	   	        // Even positions align right and odd positions align left, so buttons 1 and 3 sit
	   	        // on the left and buttons 2 and 4 on the right.
	   	        if ((i % 2) == 0)	                
	   	          layout1.setGravity(Gravity.RIGHT);
	   	        else
	   	      	  layout1.setGravity(Gravity.LEFT);
	          	layout1.addView(arrayOfButtons[i]);    	      
	   	    	arrayOfTableRow[i] = aTableRow;
	   	    	table.addView(layout1);
	   	    	table.addView(bar); 		  		
		     } // for     	  
		   sv.addView(table);
		   scrollView.addView(sv);
		   layout.addView(scrollView);
		   setContentView(layout);
	        }
		    /**
		     * Same layout as showDialog, but %1$s is filled with a single break and a red font
		     * tag. Both buttons only dismiss, operation is never read, and the content is not
		     * wrapped in a ScrollView.
		     */
		    protected Dialog getDialog(String msg,String action,String action1, int operation,Context main_context){
		    	super.onCreateDialog(0);
				final Dialog prodlg= new Dialog(this);
				Button btn = new Button(this);
				String temp = String.format(msg, "<br/> <font color=\"red\" alignment=\"left\">");
		        Typeface face=Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");
	            btn.setTypeface(face, Typeface.NORMAL);
		        Spanned s = Html.fromHtml("<html><center>"+TscFontConverter.unicode2tsc(temp)+" </center> </html>");
				btn.setTextColor(Color.WHITE);
				btn.setText(s);
				btn.setTextSize(14); 
				btn.setGravity(Gravity.CENTER);
				btn.setBackgroundColor(Color.BLACK);
	            LinearLayout buttonView = new LinearLayout(this);
	            LayoutParams buttonParams =
	                    new LayoutParams(
	                            LayoutParams.FILL_PARENT,
	                            LayoutParams.WRAP_CONTENT);
	            buttonView.setLayoutParams(buttonParams);
	            buttonView.setGravity(Gravity.CENTER);
	            buttonView.setOrientation(LinearLayout.HORIZONTAL);
	            Button ok = new Button(this);
		        final Typeface face1=Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");
	            ok.setTypeface(face1, Typeface.NORMAL);
	           	s = Html.fromHtml("<html><center>"+TscFontConverter.unicode2tsc(action)+" </center> </html>");
	            ok.setText(s);
	            btn.setGravity(Gravity.CENTER);
	            buttonView.addView(ok);

	            ok.setOnClickListener(new View.OnClickListener() {
	            	@Override
					public void onClick(View v) {
					prodlg.dismiss();
	                }	                
	            });
	            Button cancel = new Button(this);
		           Typeface face1p=Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");
	            cancel.setTypeface(face1p, Typeface.NORMAL);
	            s = Html.fromHtml("<html><center>"+TscFontConverter.unicode2tsc(action1)+" </center> </html>");
	            cancel.setText(s);
				btn.setGravity(Gravity.CENTER);
	            if (!action1.equalsIgnoreCase(""))
	            	buttonView.addView(cancel);
	            cancel.setOnClickListener(new View.OnClickListener() {
	            	@Override
					public void onClick(View v) {
	                    prodlg.dismiss();
	                }
	            });
	            
	            LinearLayout layout1 = new LinearLayout(getApplicationContext());
	            layout1.setOrientation(LinearLayout.VERTICAL);
	            layout1.addView(btn);
	            layout1.addView(buttonView);
				prodlg.addContentView(layout1, buttonParams);		
		    	return prodlg;
		    }
		    @SuppressLint("NewApi")
			private void callDisplayPraise(){
		    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
		    	final EditText input = new EditText(this); 
		    	TextView tv = new TextView(this);
		        final Typeface face=Typeface.createFromAsset(getAssets(), "fonts/mylai.ttf");
		        LinearLayout layout = new LinearLayout(getApplicationContext());
		        layout.setOrientation(LinearLayout.VERTICAL);
		        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		        params.gravity=Gravity.CENTER;
		        tv.setTypeface(face);
		        tv.setText(TscFontConverter.unicode2tsc("விருப்ப பலி எண்ணை குறிப்பிடுக"));
		        tv.setTextSize(18);
		        tv.setGravity(Gravity.CENTER);
		        layout.addView(tv, params);
		        input.setHeight(25);
		        input.setWidth(175);
		        input.setText("");
		        input.setInputType(InputType.TYPE_CLASS_NUMBER);
		        layout.addView(input, params);
		        alert.setView(layout);
		        alert.setMessage("").setCancelable(false)
		        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		        @SuppressWarnings("deprecation")
				@Override
					public void onClick(DialogInterface dialog, int id) {
		        	int num=0;
		        	try{
		        		String i = input.getText().toString().trim();
		        		try{		        			
		        			// Empty or non-numeric text makes parseInt throw, and the inner catch
		        			// ignores it. No message appears and the dialog still closes.
		        			num=Integer.parseInt(i);	
		        	        if (num > 0 && num <=1000){
		   		    		DisplayPraise(num);
		   		    	}
		   		    	else{
		   		    		Toast.makeText(getBaseContext(),"Invalid Number", Toast.LENGTH_LONG).show();
		   		    		 Dialog dlg = getDialog("தேட விரும்பும் ஸ்தோத்திர பலி எண் 1-1000 என்ற இலக்குக்குள் இருக்க வேண்டும்.","சரி", 
									"", 0, null);
		   		    		dlg.show();
		   		    	}
		        		}
		        		catch(Exception z){
		        		}
					}
					catch(Exception ex){
						return;
							}
			        dialog.cancel();
		        }
		        });
		        AlertDialog alertDialog = alert.create();
		        alertDialog.setTitle("   ");
		        alertDialog.setIcon(R.drawable.zicon);
		        alertDialog.show();
		    }
		    /**
		     * Opens RecordVoiceActivity with the entry number and its chapter index, using the
		     * same numbering as ChooseChapter. The chain works out to 2 + (p_index - 1) / 50 for 1
		     * to 1000. For example, 75 gives 3 ("51to100") and 1000 gives 21. Numbers outside 1 to
		     * 1000 keep the default 2.
		     */
		    void DisplayPraise(int p_index){ 
				int chapter = 2;
				Bundle b = new Bundle();	
				b.putInt("index", p_index);
				if (p_index > 0 && p_index <= 50)
					chapter = 2;
				else if (p_index > 50 && p_index <= 100)
					chapter = 3;
				else if (p_index > 100 && p_index <= 150)
					chapter = 4;
				else if (p_index > 150 && p_index <= 200)
					chapter = 5;
				else if (p_index > 200 && p_index <= 250)
					chapter = 6;
				else if (p_index > 250 && p_index <= 300)
					chapter = 7;
				else if (p_index > 300 && p_index <= 350)
					chapter = 8;
				else if (p_index > 350 && p_index <= 400)
					chapter = 9;
				else if (p_index > 400 && p_index <= 450)
					chapter = 10;
				else if (p_index > 450 && p_index <= 500)
					chapter = 11;
				else if (p_index > 500 && p_index <= 550)
					chapter = 12;
				else if (p_index > 550 && p_index <= 600)
					chapter = 13;
				else if (p_index > 600 && p_index <= 650)
					chapter = 14;
				else if (p_index > 650 && p_index <= 700)
					chapter = 15;
				else if (p_index > 700 && p_index <= 750)
					chapter = 16;
				else if (p_index > 750 && p_index <= 800)
					chapter = 17;
				else if (p_index > 800 && p_index <= 850)
					chapter = 18;
				else if (p_index > 850 && p_index <= 900)
					chapter = 19;
				else if (p_index > 900 && p_index <= 950)
					chapter = 20;
				else if (p_index > 950 && p_index <= 1000)
					chapter = 21;
				b.putInt("chapter", chapter);	
				startActivity(new Intent(this, RecordVoiceActivity.class).putExtras(b));
		    }	
			@Override
			public void onDestroy() {
			    super.onDestroy();
			}
			@SuppressWarnings("deprecation")
			@Override
			protected Dialog onCreateDialog(int id) {
			    super.onCreateDialog(id);
				final Dialog prodlg= new Dialog(this);
				String temp="காத்திருப்பதற்கு நன்றி!";
				Button btn = new Button(this);
		        Typeface face=Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");
	            btn.setTypeface(face, Typeface.NORMAL);
		        Spanned s = Html.fromHtml("<html><center>"+TscFontConverter.unicode2tsc(temp)+" </center> </html>");
				btn.setTextColor(Color.WHITE);
				btn.setText(s);
				btn.setTextSize(14); 
				btn.setGravity(Gravity.CENTER);
				btn.setBackgroundColor(Color.BLACK);
	            LinearLayout buttonView = new LinearLayout(this);
	            buttonView.setGravity(Gravity.CENTER);
	            LayoutParams buttonParams =
	                       new LayoutParams(
	                               LayoutParams.FILL_PARENT,
	                               LayoutParams.WRAP_CONTENT);
	            buttonView.setLayoutParams(buttonParams);
	            LayoutParams params =
	                       new LayoutParams(
	                               LayoutParams.WRAP_CONTENT,
	                               LayoutParams.WRAP_CONTENT);
	            ProgressBar progressBar = new ProgressBar(this);
	            progressBar.setLayoutParams(params);
	            buttonView.addView(progressBar);
	            LinearLayout layout1 = new LinearLayout(getApplicationContext());
	            layout1.setOrientation(LinearLayout.VERTICAL);
	            layout1.addView(btn);
	            layout1.addView(buttonView);
				prodlg.addContentView(layout1, buttonParams);		
		    	return prodlg;
			}
			/**
			 * Its pre- and post-execute hooks run on the UI thread around the background step.
			 * They show managed dialog 1 before that step and dismiss it after.
			 */
			private class Task extends AsyncTask<Void, Void, Void> {
				@Override
				protected Void doInBackground(Void[] params) {
					return null;
				}
				@Override
				protected void onPostExecute(Void result){
					// Dismisses the dialog shown in onPreExecute, using the same id 1.
					dismissDialog(1);
				}
				@Override
				protected void onPreExecute() {
					// This int argument calls Activity.showDialog(int), which reaches
					// onCreateDialog, not the five-argument showDialog defined in this class.
					showDialog(1);
				}
			}
}
