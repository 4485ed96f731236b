/*
 * Offers a screen with two actions: turning every favourite into a non-favourite, and deleting
 * every recording in the Tamil_1000Praises folder on external storage. A tap first passes through
 * an optional explanatory prompt built by showDialog, whose flag in MainActivity's main table
 * decides whether it appears again. It then reaches a confirmation or a nothing-to-do notice built
 * by getDialog. Confirming runs performDelete, which shows a horizontal progress dialog, deletes
 * the folder's entries on one worker thread and polls doSomeTasks on another until it reports 100.
 * The polling thread then pauses and hands the done runnable to the UI thread for a closing
 * notice, while static counters and the volatile m_deleting flag carry state between these
 * threads.
 */
package com.calvovex.sthothiramTa;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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

import java.io.File;
import java.util.ArrayList;

public class DeleteActivity extends Activity {
	
    /**
     * Last value from doSomeTasks: reset on the UI thread, written by the polling thread and read
     * by the runnables it posts.
     */
    private int progressBarStatus = 0;
    /**
     * Created with the activity on the main thread, so the polling thread uses it to update the
     * bar on the UI thread.
     */
    private Handler progressBarHandler = new Handler();
    /**
     * Entries still in the folder at the last poll; doSomeTasks leaves it unchanged when the
     * folder is missing, so performDelete zeroes it first.
     */
    private static int fileSize = 0;
    /**
     * Entry count when deletion began, the divisor in doSomeTasks.
     */
    private static int fileTotalSize = 0;
    /**
     * Codes for getDialog's first button: delete the recordings, or clear the favourites. Any
     * other code, such as the 0 that every notice passes, only closes the dialog.
     */
    private static final int PERFORM_DELETE = 1;
    private static final int PERFORM_UNFAV = 2;
    public static ArrayList m_praiseList = new ArrayList();
    private AnimationDrawable mAnimation;
    ProgressDialog progressBar;
    /**
     * True while the delete worker runs; volatile so the polling thread in doSomeTasks sees the
     * worker clear it.
     */
    private static volatile boolean m_deleting = false;
    /**
     * Built in performDelete and run on the UI thread by the polling thread, where it shows the
     * closing notice.
     */
    Runnable done;

	@Override
    public void onBackPressed() {
        // Forwards Back to the hosting activity; this relies on the activity being embedded, since
        // getParent() is null for a top-level activity.
        Activity parent = getParent();
        parent.onBackPressed();
    }

    @SuppressWarnings("deprecation")
	protected Dialog showDialog(String message, String action1, String action2, final int perform, final Context context){
    	super.onCreateDialog(0);
    	final Dialog dialog = new Dialog(this);
    	
    	Button btn = new Button(this);
		String body = String.format(message, "<br/> <br/> <font color=\"yellow\" alignment=\"left\">");
		btn.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);
        // The text is converted by TscFontConverter for the bundled mylai font, then rendered as
        // HTML; the font is loaded from assets again for each button.
        Spanned result = Html.fromHtml("<html><center>"+ TscFontConverter.unicode2tsc(body)+" </center> </html>");
        
        btn.setTextColor(Color.WHITE);
		btn.setText(result);
		btn.setTextSize(14);
		btn.setGravity(Gravity.CENTER);
		btn.setBackgroundColor(Color.BLACK);
    	
    	LinearLayout layout = new LinearLayout(this);
    	ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    	layout.setLayoutParams(lparams);
    	layout.setGravity(Gravity.CENTER);
    	layout.setOrientation(LinearLayout.HORIZONTAL);
    	
		Button b = new Button(this);
		b.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);
        result = Html.fromHtml("<html><center>"+ TscFontConverter.unicode2tsc(action1)+" </center> </html>");
       
        b.setText(result);
        btn.setGravity(Gravity.CENTER);
		
		layout.addView(b);
    	b.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// perform is matched against MainActivity's message ids here, not against the
				// PERFORM_ constants; a value matching neither just closes the dialog.
				if(perform == MainActivity.deletev_MSG){
					doDeleteFavor();
				}
				if(perform == MainActivity.deleter_MSG){
		    		doDeleteRecord();
		    	}
        		dialog.dismiss();
        	}
    	});
    	    	
    	Button b2 = new Button(this);
		b2.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);
        result = Html.fromHtml("<html><center>"+ TscFontConverter.unicode2tsc(action2)+" </center> </html>");
       
        b2.setText(result);
        btn.setGravity(Gravity.CENTER);
        
        if(action2.equalsIgnoreCase("") == false){
    		layout.addView(b2);
    	}
		
		b2.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				if(perform == MainActivity.deletev_MSG){
					// Storing 0 turns the prompt off, because onCreate's listeners show it only
					// while getData returns 1.
					MainActivity.updateData(MainActivity.deletev_MSG,0,MainActivity.MAIN_TABLE);
				}
				if(perform == MainActivity.deleter_MSG){
					MainActivity.updateData(MainActivity.deleter_MSG,0,MainActivity.MAIN_TABLE);
				}
				// Same follow-up as the first button, now taken after the flag has been cleared.
				if(perform == MainActivity.deletev_MSG){
		    		doDeleteFavor();
		    	}
				if(perform == MainActivity.deleter_MSG){
		    		doDeleteRecord();
		    	}
        		dialog.dismiss();
        	}
    	});
		
		LinearLayout linearlayout = new LinearLayout(getApplicationContext());
        linearlayout.setOrientation(LinearLayout.VERTICAL);
        linearlayout.addView(btn);
        linearlayout.addView(layout);
        // Wrapped in a ScrollView so a long explanation stays reachable; getDialog adds its
        // content without one.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(linearlayout);
        dialog.addContentView(scroll, lparams);
    	
    	return dialog;
    }
	
	/**
	 * Builds the confirmation and notice dialogs with the same look as showDialog. A message
	 * without %1$s ignores the extra format argument, so plain notices pass through unchanged.
	 * With code 0 and an empty action2, as every notice here uses, the dialog has a single button
	 * that only closes it.
	 */
	protected Dialog getDialog(String message, String action1, String action2, final int perform, final Context context){
    	super.onCreateDialog(0);
    	final Dialog dialog = new Dialog(this);
    	
    	Button btn = new Button(this);
		String body = String.format(message, "<br/> <br/> <font color=\"yellow\" alignment=\"left\">");
		btn.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);
        Spanned result = Html.fromHtml("<html><center>"+ TscFontConverter.unicode2tsc(body)+" </center> </html>");
        
        btn.setTextColor(Color.WHITE);
		btn.setText(result);
		btn.setTextSize(14);
		btn.setGravity(Gravity.CENTER);
		btn.setBackgroundColor(Color.BLACK);
    	
    	LinearLayout layout = new LinearLayout(this);
    	ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    	layout.setLayoutParams(lparams);
    	layout.setGravity(Gravity.CENTER);
    	layout.setOrientation(LinearLayout.HORIZONTAL);
    	
		Button b = new Button(this);
		b.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);
        result = Html.fromHtml("<html><center>"+ TscFontConverter.unicode2tsc(action1)+" </center> </html>");
       
        b.setText(result);
        btn.setGravity(Gravity.CENTER);
		
		layout.addView(b);
    	b.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				if(perform == PERFORM_DELETE){
		    		performDelete(v.getContext(), true);
		    	}
				// Clears MainActivity's favourites first, then runs performDelete without
				// deleting, so the first poll already gives 100 and the notice follows the pause.
				if(perform == PERFORM_UNFAV){
					MainActivity.removeFavList();
		    		performDelete(v.getContext(), false);
		    	}
				dialog.dismiss();
        	}
    	});
    	    	
    	Button b2 = new Button(this);
		b2.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);
        result = Html.fromHtml("<html><center>"+ TscFontConverter.unicode2tsc(action2)+" </center> </html>");
       
        b2.setText(result);
        btn.setGravity(Gravity.CENTER);
        
        if(action2.equalsIgnoreCase("") == false){
    		layout.addView(b2);
    	}
		
		b2.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// The second button cancels and does nothing else.
				dialog.dismiss();
        	}
    	});
		
		LinearLayout linearlayout = new LinearLayout(getApplicationContext());
        linearlayout.setOrientation(LinearLayout.VERTICAL);
        linearlayout.addView(btn);
        linearlayout.addView(layout);
        dialog.addContentView(linearlayout, lparams);
    	
    	return dialog;
    }
	
	/**
	 * Shows a 0 to 100 progress dialog, optionally starts the deleting worker, then starts the
	 * polling thread. With delete false no file is touched: the first poll returns 100, so the
	 * call only adds a pause of about two seconds before the favourites notice. It shows a dialog
	 * here, so it is called from click listeners on the UI thread.
	 */
	public void performDelete(final Context context, final boolean delete){
		progressBar = new ProgressDialog(context);
		progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressBar.setProgress(0);
		progressBar.setMax(100);
	    progressBar.show();
	    //reset progress bar status
	    progressBarStatus = 0;
	    fileSize = 0;
	    if(delete){
	    	// Counted before either thread starts, so doSomeTasks never divides by a count not yet taken.
	    	fileTotalSize = new File(Environment.getExternalStorageDirectory() + "/Tamil_1000Praises/").list().length;
	    	// Set before the worker starts, so the first poll already sees deletion running
	    	// instead of reporting 100 at once.
	    	m_deleting = true;
	    	new Thread(new Runnable() {
	    		  public void run() {
	    			String path = Environment.getExternalStorageDirectory()
			        .toString() + "/Tamil_1000Praises/";
			        File f = new File (path);
					if (f.isDirectory()) {
						System.out.println("Delete.onCreate(...).inside is directory");
						// Recounted on the worker from the same folder.
						fileTotalSize = f.list().length;
						if(f.list().length >= 1 ){
							String[] list = f.list();
							File tempFile;
							for (String temp : list) {
								// Each entry is deleted by name. File.delete returns false without
								// throwing for an entry it cannot remove, such as a non-empty
								// subfolder, and the result is not checked.
								tempFile = new File(f,temp);
								tempFile.delete();
							}
						}
					}
					// What could not be deleted stays, and the progress ends anyway.
					m_deleting = false;
	    		  }
	    	}).start();
	    }
	    // Start long running operation in a background thread
	    new Thread(new Runnable() {
	      	public void run() {
	      		// Polls without sleeping, posting a new update runnable on each pass until
	      		// doSomeTasks reports 100 or more.
	      		while (progressBarStatus < 100) {
			    	progressBarStatus = doSomeTasks(delete);
			    	// Update the progress bar
			    	progressBarHandler.post(new Runnable() {
			    		public void run() {
			    			// Reads the field when the runnable runs, not when it was posted, so a
			    			// late runnable shows the newest value.
			    			progressBar.setProgress(progressBarStatus);
			    		}
			    	});
			    }
				
				if (progressBarStatus >= 100) {

					// sleep 2 seconds, so that you can see the 100%
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// done builds and shows a Dialog, so it is handed to the UI thread; the
					// progress dialog is dismissed right after it is queued.
					runOnUiThread(done);

					// close the progress bar dialog
					progressBar.dismiss();
				}
			}
		}).start();
		
		// Assigned after both threads have started; the polling thread reads it only after
		// reaching 100 and pausing two seconds.
		done = new Runnable() {
	        public void run() {
	            try {
	            	
	            	// delete picks the closing notice: recordings erased from secondary storage,
	            	// or favourites turned into non-favourites.
	            	if(delete){
	            		Dialog dlg = getDialog("பதிவு செய்யப்பட்ட அனைத்து ஸ்தோத்திர பலி ஒலிகளையும், இரண்டாம் தகவல் சேமிப்பிலிருந்து அழிந்து விட்டது", "சரி", "", 0, null);
	            		dlg.show();
	            	}else{
	            		Dialog dlg = getDialog("விருப்பம் என்று பதிவு செய்யப்பட்ட அனைத்து ஸ்தோத்திர பலிகளும், விருப்பமில்லாதவைகளாக மாறி விட்டது", "சரி", "", 0, null);
	            		dlg.show();
	            	}
            		
	            } catch (Exception e)
	            {
	                e.printStackTrace();
	            }
	        }
	    };			
	}
	
	/**
	 * Returns progress from the number of entries left in the folder. Integer division makes it
	 * jump: with 5 entries at the start, 5 left gives 100 - (5/5)*100 = 0, but 3 left gives 3/5 =
	 * 0, so the result is 100. Once the deleting thread is done, or without delete, it returns 100.
	 */
	public int doSomeTasks(boolean delete){
		String path = Environment.getExternalStorageDirectory()
        .toString() + "/Tamil_1000Praises/";
        File f = new File (path);
		// A missing folder leaves fileSize at its last value, which performDelete set to 0, so the
		// next check returns 100.
		if (f.isDirectory()) {
			System.out.println("Delete.doSomeTasks() Inside is directory");
			fileSize = f.list().length;
		}
		
		System.out.println("Delete.doSomeTasks()file size = "+fileSize);
		System.out.println("Delete.doSomeTasks()file total size = "+fileTotalSize);
		
		int returnValue = 0;
		if(delete){
			// Either condition ends the polling loop in performDelete.
			if(fileSize == 0 || !m_deleting)
				returnValue = 100;
			else if(fileSize >0){
				returnValue = 100 - ((fileSize/fileTotalSize)*100);
		   	}
		}else{
			// Without delete there is nothing to wait for, so the first poll ends the loop.
			returnValue = 100;
		}
		
		System.out.println("Delete.doSomeTasks() return value = "+returnValue);

		return returnValue;
	}

	/**
	 * Reads MainActivity's favourites. An empty list gets a one-button notice; otherwise a yes/no
	 * confirmation whose yes clears them through PERFORM_UNFAV.
	 */
	public void doDeleteFavor(){
		Dialog  dlg;
		ArrayList infoList = MainActivity.getFavList();
    	if(infoList.size() <= 0){
    		dlg = getDialog("தாங்கள் விருப்பம் என்று எந்த ஸ்தோத்திர பலியையும் தேர்வு செய்யவில்லை", "சரி", "", 0, null);
    		dlg.show();
    	}else{
    			dlg = getDialog("இது தாங்கள் விருப்பம் என்று தேர்வு செய்த அனைத்து, ஸ்தோத்திர பலிகளையும் விருப்பமின்மையாக மாற்றிவிடும் %1$s தங்களுக்கு விருப்பமா?", "ஆம்", "இல்லை", PERFORM_UNFAV, getApplicationContext());
    			dlg.show();
    	}
	}
	
	/**
	 * Only a directory with at least one entry leads to the PERFORM_DELETE confirmation; a missing
	 * folder and an empty one get the same nothing-to-delete notice. That check is what lets
	 * performDelete count the folder's entries directly.
	 */
	public void doDeleteRecord(){
		Dialog dlg;
		String path = Environment.getExternalStorageDirectory()
	        .toString() + "/Tamil_1000Praises/";
	    File f = new File (path);
	    if(f.isDirectory()){
	    	if(f.list().length == 0){
	    		dlg = getDialog("அழிப்பதற்கு இரண்டாம் தகவல் சேமிப்பில்; ஸ்தோத்திர பலிக்கான பதிவு செய்யப்பட்ட ஒலி எதுவும் இல்லை", "சரி", "", 0, null);
	    		dlg.show();
		    }else{
		    	dlg = getDialog("இது இரண்டாம் தகவல் சேமிப்பிலிருக்கும் அனைத்து, பதிவு செய்யப்பட்ட ஒலிகளையும் அழித்துவிடும் %1$s தங்களுக்கு விருப்பமா?", "ஆம்", "இல்லை", PERFORM_DELETE, getApplicationContext());
	    		dlg.show();
		    }
	    }else{
	    	dlg = getDialog("அழிப்பதற்கு இரண்டாம் தகவல் சேமிப்பில்; ஸ்தோத்திர பலிக்கான பதிவு செய்யப்பட்ட ஒலி எதுவும் இல்லை", "சரி", "", 0, null);
	    	dlg.show();
	    }
	}
	
	/**
	 * Builds the menu in code: a scrolling light grey table with one row per entry and a 20-pixel
	 * separator after each row.
	 */
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button titleButton;
        // Editor kept for the third entry's listener, which writes RECORDING before opening the
        // next screen.
        final SharedPreferences.Editor loadPrefs = getSharedPreferences(TamilCharTables.FILENAME, MODE_PRIVATE).edit();
        ScrollView scroll = new ScrollView(this);
        Resources res = getResources();
        Drawable tile = res.getDrawable(R.drawable.tilestitle2);
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.rgb(148, 182, 228));
        
        LinearLayout titleLayout = new LinearLayout(this);
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        titleLayout.setBackgroundColor(Color.rgb(148, 182, 228));
        titleButton = new Button(this);
        titleButton.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);
        titleButton.setBackgroundDrawable(tile);
        titleButton.setTextSize(18);
        titleButton.setGravity(Gravity.RIGHT);
        String s = TscFontConverter.unicode2tsc("ஸ்தோத்திர பலிகள்"); 
        String s2 = TscFontConverter.unicode2tsc(" ஆயிரம்"); 
        titleButton.setText(Html.fromHtml("<b>"+s+s2+"</b>"));
        titleLayout.addView(titleButton);
        
	    TableLayout part = new TableLayout(this);
	    part.setBackgroundColor(Color.LTGRAY);
	    part.setPadding(20, 20, 20, 20);
	    // Sized 4 but filled from index 1, so slot 0 stays null; ids 1 to 3 follow the loop index.
	    Button[] menuButtons = new Button[4];
	    TableRow[] rows = new TableRow[4];
	    int idCounter = 0;
	    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	    titleLayout.setLayoutParams(params);
	    for(int i=1;i<4;i++){
	    	menuButtons[i] = new Button(this); 
			menuButtons[i].setId(++idCounter);
			rows[i] = new TableRow(this);
			rows[i].setGravity(Gravity.CENTER);
			menuButtons[i].setTypeface(Typeface.
					createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);
			Spanned result;
			String body;
	    	switch(i){
				case 1:
					body = getApplicationContext().getResources().getString(R.string.deletefav);
			        result = Html.fromHtml("<html><center>"+ TscFontConverter.unicode2tsc(body)+" </center> </html>");
			        menuButtons[i].setText(result);
			        menuButtons[i].setOnClickListener(new View.OnClickListener(){
						public void onClick(View v){
							String body;
							body = getResources().getString(R.string.deletefavdesc) + " %1$s மறுமுறை இந்த குறுஞ்செய்தியை ஒளிபரப்ப வேண்டுமா?";
							// The prompt is built on every tap but shown only while the flag for
							// deletev_MSG is 1. After the user picks its second button the flag is
							// 0, and taps go straight to doDeleteFavor.
							Dialog dlg = showDialog(body, "ஆம்", "வேண்டாம்", MainActivity.deletev_MSG, null);
							boolean isDeleted = (MainActivity.getData(MainActivity.deletev_MSG,MainActivity.MAIN_TABLE) == 1) ? true : false ; 
					    	if(isDeleted){
					    		dlg.show();
					    	}else{
					    		doDeleteFavor();
					    	}
						}
			    	});
			        menuButtons[i].setBackgroundColor(Color.DKGRAY);
			        menuButtons[i].setTextColor(Color.WHITE);
			        // This rounded drawable replaces the dark grey colour set just above.
			        menuButtons[i].setBackgroundDrawable(res.getDrawable(R.drawable.roundshape_blue));
			        menuButtons[i].setLayoutParams(params);
			        menuButtons[i].setTextSize(MainActivity.m_buttonFontSize);
					break;
				case 2:
					body = getApplicationContext().getResources().getString(R.string.deleterecord);
			        result = Html.fromHtml("<html><center>"+ TscFontConverter.unicode2tsc(body)+" </center> </html>");
			        menuButtons[i].setText(result);
			        menuButtons[i].setOnClickListener(new View.OnClickListener(){
						public void onClick(View v){
							String body = getResources().getString(R.string.deleterecorddesc) + " %1$s மறுமுறை இந்த குறுஞ்செய்தியை ஒளிபரப்ப வேண்டுமா?";
				    		
							Dialog dlg = showDialog(body, "ஆம்", "வேண்டாம்", MainActivity.deleter_MSG, null);
							// Same rule as the first entry, keyed on deleter_MSG and falling
							// through to doDeleteRecord.
							boolean isDeleted = (MainActivity.getData(MainActivity.deleter_MSG,MainActivity.MAIN_TABLE) == 1) ? true : false; 
					    	
					    	if(isDeleted){
								dlg.show();
					    	}else{
					    		doDeleteRecord();
					    	}
					    		
						}
			    	});
			        menuButtons[i].setBackgroundColor(Color.DKGRAY);
			        
			        menuButtons[i].setBackgroundDrawable(res.getDrawable(R.drawable.roundshape_blue));
			        menuButtons[i].setTextColor(Color.WHITE);
			        menuButtons[i].setLayoutParams(params);
			        menuButtons[i].setTextSize(MainActivity.m_buttonFontSize);
					break;
				case 3:
					body = getApplicationContext().getResources().getString(R.string.recordfav);
			        result = Html.fromHtml("<html><center>"+ TscFontConverter.unicode2tsc(body)+" </center> </html>");
			        menuButtons[i].setText(result);
			        menuButtons[i].setOnClickListener(new View.OnClickListener(){
						public void onClick(View v){
							
							// commit() writes synchronously, so RECORDING is stored as 1 before
							// the next activity starts.
							loadPrefs.putInt(TamilCharTables.RECORDING, 1);
				        	loadPrefs.commit();
				        	startActivity(new Intent(DeleteActivity.this, 
				        			BibleBookActivity.class));	
				        	overridePendingTransition(R.anim.xin_right, R.anim.xout_left);
						}
			    	});
			        menuButtons[i].setBackgroundColor(Color.DKGRAY);
			        menuButtons[i].setTextColor(Color.WHITE);
			        menuButtons[i].setBackgroundDrawable(res.getDrawable(R.drawable.roundshape_blue));
			        menuButtons[i].setLayoutParams(params);
			        menuButtons[i].setTextSize(MainActivity.m_buttonFontSize);
					break;
	    	}
	    		View sepline = new View(this);
	    		sepline.setBackgroundColor(Color.LTGRAY);
	    		ViewGroup.LayoutParams lparamseperator = new ViewGroup.LayoutParams(
	    			    ViewGroup.LayoutParams.FILL_PARENT, 20);
	    		sepline.setLayoutParams(lparamseperator);
	    		
	    		LinearLayout table = new LinearLayout(this);
	    		table.setBackgroundColor(Color.LTGRAY);
		    	ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		    	table.setLayoutParams(lparams);
		    	// Row 2 is aligned right, rows 1 and 3 left, giving a staggered layout.
		    	if((i%2) == 0 ){
		    		table.setGravity(Gravity.RIGHT);
		    	}else{
		    		table.setGravity(Gravity.LEFT);
		    	}
		    	// the third button is built but not shown
		    	if(i != 3){
		    		table.addView(menuButtons[i]);
		    	}
		    		// The row container and its separator are added for every i, including 3, so
		    		// the hidden entry still leaves an empty row and a separator.
		    		part.addView(table);
		    		part.addView(sepline);
	    }
	    scroll.addView(part);
	    container.addView(scroll);
	    setContentView(container);
    }  
	
	public void onDestroy(){
		super.onDestroy();
	}

	 @Override
	    protected Dialog onCreateDialog(int id) {
		 	super.onCreateDialog(id);
	        // custom dialog 
	        final Dialog dialog = new Dialog(this);
	        Button btn = new Button(this);
			String temp = "காத்திருப்பதற்கு நன்றி!";
			btn.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);
	        Spanned result = Html.fromHtml("<html><center>"+ TscFontConverter.unicode2tsc(temp)+" </center> </html>");
	        
	        btn.setTextColor(Color.WHITE);
			btn.setText(result);
			btn.setTextSize(14);
			btn.setGravity(Gravity.CENTER);
			btn.setBackgroundColor(Color.BLACK);
	        LinearLayout container = new LinearLayout(this);
	    	ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	    	
	    	container.setLayoutParams(lparams);
	    	container.setGravity(Gravity.CENTER);
	    	ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	    	ProgressBar progressBarRound = new ProgressBar(this);
	    	progressBarRound.setLayoutParams(params);
	    	
	    	container.addView(progressBarRound);
	    	LinearLayout linearlayout = new LinearLayout(getApplicationContext());
	        linearlayout.setOrientation(LinearLayout.VERTICAL);
	        linearlayout.addView(btn);
	        linearlayout.addView(container);
	        dialog.addContentView(linearlayout, lparams);
	        return dialog;
	    }
	 
    /**
     * Opens dialog 1 through the activity's managed-dialog calls before the background step and
     * dismisses it afterwards. doInBackground does no work and returns null, so the dialog closes
     * as soon as onPostExecute runs on the UI thread.
     */
    private class Task extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            showDialog(1);
        }

        @Override
        protected Void doInBackground(Void... args) {
        	
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            dismissDialog(1);
        }
    }

}
