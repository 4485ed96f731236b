/*
 * Main tabbed screen that hosts four activity tabs and owns a static SQLite database shared with
 * the rest of the app through static helpers. MAIN_TABLE stores settings as KEY/VALUE rows: the
 * font size under FONT_SIZE, and a "show again" flag per help message under the *_MSG keys.
 * PRAISES_TABLE_NAME stores favourite flags, where VALUE 1 marks a favourite. onCreate must run
 * before any static helper, because it opens praisesDB and seeds the flags. Changing tabs shows
 * that tab's help dialog while its flag is still 1. The dialog's second button writes 0 so the
 * message stops appearing.
 */
package com.calvovex.sthothiramTa;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class MainActivity extends TabActivity
{
	/**
	 * Both tables have two integer columns, KEY and VALUE. getData and updateData take one of
	 * these names as the table argument.
	 */
	public static String PRAISES_TABLE_NAME = "Praises_Table"; 
	public static String MAIN_TABLE = "MainTable";

	public static Properties prop;
	
	/**
	 * MAIN_TABLE key for the chosen text size. The menu stores 16, 20 or 22 here.
	 */
	public static int FONT_SIZE=2;
	/**
	 * The keys SHORT_MSG through deleter_MSG (3 to 19) are seeded by a loop in onCreate, so they
	 * must stay consecutive integers.
	 */
	public static int SHORT_MSG=3;
	
	public static int read_MSG=4;
	public static int record_MSG=5;
	public static int search_MSG=6;
	public static int delete_MSG=7;
	public static int readp_MSG=8;
	public static int readc_MSG=9;
	public static int readv_MSG=10;
	public static int recordp_MSG=11;
	public static int recordc_MSG=12;
	public static int recordv_MSG=13;
	public static int searchn_MSG=14;
	public static int searchw_MSG=15;
	public static int searchb_MSG=16; 
	public static int searchv_MSG=17;
	public static int deletev_MSG=18;
	public static int deleter_MSG=19;
	
	/**
	 * Shared by every static helper. It is null until onCreate opens it, and it is closed on exit
	 * and in onDestroy.
	 */
	private static SQLiteDatabase praisesDB = null;
	/**
	 * Reassigned by each query and closed before that query's method returns.
	 */
	private static Cursor cursor = null;
	public static float m_buttonFontSize = 18;
	private List<String> results = new ArrayList<String>();
	/**
	 * Set in onCreate and read by setTabHostColors.
	 */
	public TabHost tabHost;

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menu, menu);
	    return true;
    }
	
	/**
	 * Replaces the default back action with a confirmation dialog. Yes closes the database and
	 * finishes the activity; No only dismisses the dialog.
	 */
	public void onBackPressed()
	{        
	       final Dialog exitDlg = new Dialog(this);

	        exitDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        exitDlg.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	        exitDlg.setContentView(R.layout.exit);

	        //DEFINE THE BUTTONS IN THE EXIT CUSTOM DIALOG
	        Button btnYes = (Button) exitDlg.findViewById(R.id.exitYes);
	        Button btnNo = (Button) exitDlg.findViewById(R.id.exitNo);
	        
			
	        btnYes.setOnClickListener(new View.OnClickListener()
	        {
				public void onClick(View v)
				{
					if(praisesDB!=null) praisesDB.close();
					finish();			
				}
			});
			
			
			btnNo.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					exitDlg.dismiss();
				}
			});
			

			// The dialog cannot be closed by an outside touch or by back, so only its two buttons
			// end it.
			exitDlg.setCanceledOnTouchOutside(false);
			exitDlg.setCancelable(false);
			exitDlg.onBackPressed();
			exitDlg.show();
			
    }
		
	/**
	 * Each font choice stores a point size under FONT_SIZE, and getFontSize reads it back. The
	 * method returns true for every item.
	 */
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
			case R.id.support:
				Intent launchSupport = new Intent(MainActivity.this,SupportActivity.class);
				startActivity(launchSupport);
				break;
                    
			case R.id.small:
				updateData(FONT_SIZE, 16, MAIN_TABLE);
				break;
				
			case R.id.medium:
				updateData(FONT_SIZE, 20, MAIN_TABLE);
				break;
				
			case R.id.large:
				updateData(FONT_SIZE, 22, MAIN_TABLE);
				break;
				
			case R.id.help:
				Intent launchHelp = new Intent(MainActivity.this,ControlGuideActivity.class);
				startActivity(launchHelp);
				break;
				
		}
		return true;
	}

	
	/**
	 * Builds a scrollable dialog for a Tamil message. Each text is run through
	 * TscFontConverter.unicode2tsc and shown in the mylai font. msg must hold %1$s where the
	 * question line begins. The first button only dismisses. For func values SHORT_MSG, read_MSG,
	 * record_MSG, search_MSG and delete_MSG, the second button stores 0 for that key; for any
	 * other func it just dismisses.
	 */
	protected Dialog getDialog(String msg, String yes, String no, final int func, Context con)
	{
		super.onCreateDialog(0);

		final Dialog prodlg = new Dialog(this);
		final int perform = func;
		
		Button text=new Button(this);
		// For example, "A %1$sB?" becomes "A <br/> <br/> <font ...>B?", which puts the question
		// two lines down in yellow.
		String questionString = String.format(msg, "<br/> <br/> <font color=\"yellow\" alignment=\"left\">");
		
		Typeface myLaiFonts = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");
		text.setTypeface(myLaiFonts, Typeface.NORMAL);
		Spanned spannedhtml = Html.fromHtml("<html>" +"<center>" + TscFontConverter.unicode2tsc(questionString) + " </center>" + " </html>");
		text.setTextColor(Color.WHITE);
		text.setText(spannedhtml);
		text.setTextSize(14);
		text.setGravity(Gravity.CENTER);
		text.setBackgroundColor(Color.BLACK);
		
		 LinearLayout linlay=new LinearLayout(this);
		 ViewGroup.LayoutParams layparams1=
	     new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		 linlay.setLayoutParams(layparams1);
		 linlay.setGravity(Gravity.CENTER);
		 linlay.setOrientation(LinearLayout.HORIZONTAL);
		 
		
		////////////////////////////////////////////////////////////////////
		 Button dialogBtn1=new Button(this);
		 Typeface myLaiFonts1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");
		 dialogBtn1.setTypeface(myLaiFonts1, Typeface.NORMAL);
		 Spanned spannedhtml1 = Html.fromHtml("<html>" +"<center>" + TscFontConverter.unicode2tsc(yes) + " </center>" + " </html>");
		 dialogBtn1.setText(spannedhtml1);
		 text.setGravity(Gravity.CENTER);
		 linlay.addView(dialogBtn1);
		 
		 dialogBtn1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				prodlg.dismiss();					
			}
		});
				
		////////////////////////////////////////////////////////////////////
		Button dialogBtn=new Button(this);
		
		Typeface myLaiFonts2 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");
		dialogBtn.setTypeface(myLaiFonts2, Typeface.NORMAL);
		Spanned spannedhtml2 = Html.fromHtml("<html>" +"<center>" + TscFontConverter.unicode2tsc(no) + " </center>" + " </html>");
		dialogBtn.setText(spannedhtml2);
		text.setGravity(Gravity.CENTER);
		
		// An empty no string gives a single-button dialog. The second button still gets its
		// listener but is never added.
		if(!no.equalsIgnoreCase(""))
			linlay.addView(dialogBtn);
		 
		dialogBtn.setOnClickListener(new View.OnClickListener()
		 {
			public void onClick(View v)
			{
				// Stops this message from being shown again
				if(perform==SHORT_MSG) updateData(SHORT_MSG,0, MAIN_TABLE);
				if(perform==read_MSG) updateData(read_MSG,0, MAIN_TABLE);
				if(perform==record_MSG) updateData(record_MSG,0, MAIN_TABLE);
				if(perform==search_MSG) updateData(search_MSG,0, MAIN_TABLE);
				if(perform==delete_MSG) updateData(delete_MSG,0, MAIN_TABLE);
				prodlg.dismiss();			
			}
		});
		
		LinearLayout dialogLayout = new LinearLayout(getApplicationContext());
		dialogLayout.setOrientation(LinearLayout.VERTICAL);
		dialogLayout.addView(text);
		dialogLayout.addView(linlay);
		
		ScrollView sv = new ScrollView(this);
        sv.addView(dialogLayout);
        prodlg.addContentView(sv,layparams1);
		
		return prodlg;
	}
	
    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);

		Resources res = getResources(); // Resource object to get Drawables

        setContentView(R.layout.sweethomemain);

        try
        {
            // Failures here are only printed, so praisesDB can stay null and the later calls would
            // then fail.
            praisesDB = this.openOrCreateDatabase("NAME", Context.MODE_PRIVATE, null);
            praisesDB.execSQL("CREATE TABLE IF NOT EXISTS " + PRAISES_TABLE_NAME +
            		" (KEY INT(3),   VALUE INT(3));");
            praisesDB.execSQL("CREATE TABLE IF NOT EXISTS " + MAIN_TABLE +
            		" (KEY INT(3),   VALUE INT(3));");
        }
        catch(Exception e) {e.printStackTrace();}
		
        
        ContentValues args = new ContentValues();
        // One ContentValues is reused by the loop. VALUE stays 1 while KEY is overwritten on each
        // pass.
        args.put("VALUE",1);

        // Every message flag that is not stored yet starts out switched on
        for(int i = SHORT_MSG;i <= deleter_MSG; i++)
        {
        	int keyData = getData(i, MAIN_TABLE);
            // getData returns -1 only when a row is missing. A 0 stored by a dialog's second
            // button is therefore kept across restarts, and the message stays off.
            if(keyData == -1)
            {
                args.put("KEY",i);
                praisesDB.insert(MAIN_TABLE, null, args);
            }
        }
        
        // This is 1 on first launch and stays 1 while the user taps "ஆம்", because that button
        // only dismisses the dialog.
        int keyData = getData(SHORT_MSG, MAIN_TABLE);
        
        if(keyData == 1)
        {                
        	Dialog shorthelpdgl = getDialog("இந்த மென்பொருளை உபயோகிக்கும் முறையை அறிய மெனுவில் -> உதவி என்ற பட்டனை அழுத்தவும் %1$sமறுமுறை இந்த குறுஞ்செய்தியை ஒளிபரப்ப வேண்டுமா?", 
         					"ஆம்", "வேண்டாம்", SHORT_MSG, null);
        	
        	shorthelpdgl.show();
        } 
             
        LinearLayout myheadLayout = (LinearLayout) this.findViewById(R.id.myheading);
		Drawable tileBackground2 = res.getDrawable(R.drawable.tilestitle2);
        myheadLayout.setOrientation(LinearLayout.VERTICAL);
        myheadLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    	
        Button titleButton = new Button(this);
		Typeface myLaiFonts3 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");
		titleButton.setTypeface(myLaiFonts3, Typeface.NORMAL);
		titleButton.setBackgroundDrawable(tileBackground2);
		titleButton.setTextSize(18);
		titleButton.setGravity(Gravity.RIGHT);
		
        // The title is two converted pieces joined before being set in bold.
        String myLaiText = TscFontConverter.unicode2tsc("ஸ்தோத்திர பலிகள்");
        myLaiText = myLaiText + TscFontConverter.unicode2tsc(" ஆயிரம்");
		titleButton.setText(Html.fromHtml("<b>" + myLaiText + "</b>"));

		myheadLayout.addView(titleButton);
		
        
	    tabHost = getTabHost();

        // Tabs are added in the order Read, Record, Search and Delete, at indexes 0 to 3. The
        // listener below matches these tag strings, so renaming a tag stops its help dialog.
        Intent read1 = new Intent().setClass(this, HomeActivity.class);
        TabHost.TabSpec spec = tabHost.newTabSpec("Read");    
        spec.setIndicator("", res.getDrawable(R.drawable.avi)).setContent(read1);
        tabHost.addTab(spec);
        
        Intent record = new Intent().setClass(this, PoemMenuActivity2.class);
        spec = tabHost.newTabSpec("Record");
        spec.setIndicator("", res.getDrawable(R.drawable.xrecord)).setContent(record);
        tabHost.addTab(spec);

        Intent search = new Intent().setClass(this, PoemMenuActivity.class);
        spec = tabHost.newTabSpec("Search");
        spec.setIndicator("", res.getDrawable(R.drawable.search)).setContent(search);
        tabHost.addTab(spec);
                
        Intent delete = new Intent().setClass(this, DeleteActivity.class);
        spec = tabHost.newTabSpec("Delete");
        spec.setIndicator("", res.getDrawable(R.drawable.recycle)).setContent(delete);
        tabHost.addTab(spec);
        
        // Opens on the Search tab. The listener is attached afterwards, so this first selection
        // shows no help dialog, and only the highlight line below colours it.
        tabHost.setCurrentTab(2);
        
        tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.rgb(148, 182, 228)); // selected tab					
	   
	   	   
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener()
		{		
			// Builds the dialog for the selected tag even when it will not be shown. An unknown
			// tag leaves msg at 0, so nothing is shown. In every case the tab colours are
			// refreshed afterwards.
			public void onTabChanged(String str)
			{
				Dialog dgl = null;
				int msg = 0;
				
				if(str.equalsIgnoreCase("Read"))
				{
					dgl = getDialog(getResources().getString(R.string.readdesc) + " %1$s " + "மறுமுறை இந்த குறுஞ்செய்தியை ஒளிபரப்ப வேண்டுமா?", "ஆம்", "வேண்டாம்", read_MSG, null);
					msg = read_MSG;
				}

				if(str.equalsIgnoreCase("Record"))
				{
					dgl = getDialog(getResources().getString(R.string.recorddesc) + " %1$s " + "மறுமுறை இந்த குறுஞ்செய்தியை ஒளிபரப்ப வேண்டுமா?", "ஆம்", "வேண்டாம்", record_MSG, null);
					msg = record_MSG;
				}

				if(str.equalsIgnoreCase("Search"))
				{
					dgl = getDialog(getResources().getString(R.string.searchdesc) + " %1$s " + "மறுமுறை இந்த குறுஞ்செய்தியை ஒளிபரப்ப வேண்டுமா?", "ஆம்", "வேண்டாம்", search_MSG, null);
					msg = search_MSG;
				}

				if(str.equalsIgnoreCase("Delete"))
				{
					dgl = getDialog(getResources().getString(R.string.deletedesc) + " %1$s " + "மறுமுறை இந்த குறுஞ்செய்தியை ஒளிபரப்ப வேண்டுமா?", "ஆம்", "வேண்டாம்", delete_MSG, null);
					msg = delete_MSG;
				}
		 				 
				if(msg>0)
				{
					int data = getData(msg, MAIN_TABLE);	        
					if(data==1)
					{
						dgl.show();
					}
				}			 
				setTabHostColors();
			}
			});
    }
	
	/**
	 * Paints every tab near-black and then the current one light blue. This keeps exactly one tab
	 * highlighted after any change.
	 */
	private void setTabHostColors()
	{
		for(int i = 0;i < tabHost.getTabWidget().getChildCount();i++)
		{
			tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.rgb(1,1, 1)); //non current tab
		}

		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.rgb(148, 182, 228)); // selected tab					

	}
  

    public void onDestroy()
    {
        super.onDestroy();

        if(praisesDB!=null) praisesDB.close();
    }
    
    /**
     * No existing row is checked, so inserting a key that is already present adds a second row.
     * getData then reports the value of the last matching row.
     */
    public static void insertData(int key_data, int value_data, String name)
    {
        // Creates the content for the new row
        ContentValues values = new ContentValues();
        values.put("KEY",key_data);
        values.put("VALUE",value_data);

        // Inserting the key/value row into the table
        praisesDB.insert(name, null, values);
    }

    /**
     * Only the FONT_SIZE row in MAIN_TABLE is created when missing; any other missing key gets an
     * update that changes no rows. For example, the first "medium" choice inserts (2, 20), and a
     * later "large" updates it to 22.
     */
    public static void updateData(int key_data, int value_data, String name)
    {
        ContentValues args = new ContentValues();
        args.put("VALUE",value_data);

        // The font size row is created on first use
        if(name.equalsIgnoreCase(MAIN_TABLE) && key_data==FONT_SIZE
        	&& getData(key_data, name)==-1)     
        {
	        args.put("KEY",key_data);
	        praisesDB.insert(name, null, args);   	
	    }
        else
        {
            // Updating Data Values
            praisesDB.update(name, args, "KEY=" + key_data, null);
        }
    }

	public static int getData(int key_data, String name)
    {
        // The key is compared as quoted text, and KEY's integer affinity lets SQLite still match
        // it against the stored number.
        cursor = praisesDB.rawQuery("SELECT VALUE FROM " + name + " where KEY == '"+key_data+"'", null);
        int value = -1;

        if (cursor != null)
        {
            if(cursor.moveToFirst())
            {
                System.out.println("MyHome.getData() cursor length = " + cursor.getCount());
                // When several rows share the key, the value of the last row read wins. With no
                // rows the result stays -1.
                do
                {
                    value = cursor.getInt(cursor.getColumnIndex("VALUE"));
                }while (cursor.moveToNext());
            }
            cursor.close();
        }

        return value;
    }
    
	/**
	 * Returns the KEY of each PRAISES row whose VALUE is 1, in query order, as Integer objects. It
	 * returns an empty list when there are none.
	 */
	public static ArrayList getFavList()
    {
        ArrayList favList = new ArrayList();
        cursor= praisesDB.rawQuery("SELECT KEY, VALUE FROM "
                + PRAISES_TABLE_NAME + " where VALUE == 1", null);

        if (cursor != null)
        {
            if(cursor.moveToFirst())
            {
                System.out.println("MyHome.getData() cursor length = " + cursor.getCount());
                do
                {
                	favList.add(cursor.getInt(cursor.getColumnIndex("KEY")));
                }while (cursor.moveToNext());
            }
            cursor.close();

        }

        return favList;
    }

    
    /**
     * Maps the stored value to a size. 20 and 22 are returned as they are, while 16, an unset row
     * (-1) or any other value gives 16.
     */
    public static float getFontSize()
    {
        float font_size = 16;

        // Checks database for saved font size value
        int	value = getData(FONT_SIZE, MAIN_TABLE);

        if(value == 20)
        	font_size = 20;

        if(value == 22)
        	font_size = 22;

        return font_size;
    }
    
    /**
     * Sets VALUE to 0 for every current favourite. The rows stay in the table, but getFavList no
     * longer returns them. Each key already exists, so updateData takes its update path.
     */
    public static void removeFavList()
    {
        ArrayList<Integer> arr;
        arr = getFavList();
        int i;
        for (i = 0; i < arr.size(); i++)
        {
        	int index = arr.get(i);
        	
            updateData(index,0,PRAISES_TABLE_NAME);
        }

    }
}
