/*
 * Shows a scrollable list of book buttons built from the R.array.Bible string array, starting at
 * index 40, and on a tap finds the praise lines that mention the chosen book. A button's view id
 * equals its array index. The click listener stores that id in the shared myInfo bundle, and
 * ShowBook reads it back, maps it through a switch to a Tamil book key and hands the key to
 * ShowSubBook. ShowSubBook filters PoemMenuActivity.m_praiseList by that key and either starts
 * SearchResultActivity with the matches or shows a one-button message dialog. A short AsyncTask
 * shows and dismisses the progress dialog built by onCreateDialog around this lookup.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.ArrayList;

/**
 * Builds its whole layout in code rather than from XML: a vertical top layout that holds a title
 * block and a scroll view containing the book table.
 */
public class BibleBookListActivity extends Activity {

	View view;
	/**
	 * Carries the tapped button's id, under the key "Bindex", from myClickListener3 to ShowBook,
	 * so ShowBook must only run after a click has set it.
	 */
	Bundle myInfo = new Bundle();

	int iIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); // Always call the superclass first

		ScrollView scrView = new ScrollView(BibleBookListActivity.this);
		Resources res = getResources();// getting resource list for strings
		// The entries supply the button labels, and their indices also become the button ids and
		// so the switch cases in ShowBook.
		String[] list = res.getStringArray(R.array.Bible); // initilising Bible
		// array from
		// res
		Drawable shape2 = res.getDrawable(R.drawable.tilestitle2);

		LinearLayout topLayout = new LinearLayout(this);
		topLayout.setOrientation(LinearLayout.VERTICAL);
		topLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));

		LinearLayout subLayout = new LinearLayout(this);
		subLayout.setOrientation(LinearLayout.VERTICAL);
		subLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));

		// Heading button configured
		Button titleButton = new Button(this);
		System.out.println("TamilPraises.onCreate() first step");
	
		Typeface myTFace = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "fonts/mylai.ttf");
		titleButton.setTypeface(myTFace, Typeface.NORMAL);

		titleButton.setBackgroundDrawable(shape2);
		titleButton.setTextSize(18);
		titleButton.setGravity(Gravity.RIGHT);
		// Both title parts go through TscFontConverter.unicode2tsc so they render in the mylai
		// asset font, and the b tag then makes the joined text bold.
		String titleText = TscFontConverter.unicode2tsc("ஸ்தோத்திர பலிகள்");
		String stext = TscFontConverter.unicode2tsc(" ஆயிரம்");

		titleButton.setText(Html.fromHtml("<b>" + titleText + stext + "</b>"));
		subLayout.addView(titleButton);

		TableLayout tl = new TableLayout(BibleBookListActivity.this);
		tl.setBackgroundColor(Color.LTGRAY);
		tl.setPadding(20, 20, 20, 20);

		// Both arrays are sized list.length + 1, but only slots from k upward are filled, so every
		// slot below k stays null.
		Button[] view1 = new Button[list.length + 1];
		TableRow[] row1 = new TableRow[list.length + 1];
		int i = 0;
		// j starts one below k and is incremented before use, so inside the loop it always equals
		// i: for i = 40, j becomes 40 and that button gets id 40.
		int j = 39;

		android.view.ViewGroup.LayoutParams vgLayout = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		subLayout.setLayoutParams(vgLayout);

		// k is the first list index that gets a button, so entries 0 to 39 are skipped. If list
		// has 40 or fewer entries, the loop body never runs and the table is empty.
		final int k = 40;

		{
			for (i = k; i < list.length; i++) {
				view1[i] = new Button(BibleBookListActivity.this);
				row1[i] = new TableRow(BibleBookListActivity.this);
				j = j + 1;
				System.out
						.println("SampleApplication.onCreate()button j = " + j);
				
				// The id is the only link back to the book: myClickListener3 reads it and
				// ShowBook's switch maps it, so ids above 66 fall through to the default key.
				view1[i].setId(j);

				// setting the tamil font
				Typeface myTF = Typeface.createFromAsset(
						getApplicationContext().getAssets(), "fonts/mylai.ttf");
				view1[i].setTypeface(myTF, Typeface.NORMAL);
				view1[i].setBackgroundColor(Color.DKGRAY);
				view1[i].setTextColor(Color.WHITE);
				view1[i].setBackgroundDrawable(res.getDrawable(R.drawable.roundshape_blue));
				view1[i].setLayoutParams(vgLayout);
				// The size is read from the static MainActivity.m_buttonFontSize once, here, so a
				// later change only shows when onCreate runs again.
				view1[i].setTextSize(MainActivity.m_buttonFontSize);
				String strView = list[i];
				view1[i].setText(Html.fromHtml("" + TscFontConverter.unicode2tsc(strView)));
				// Every button shares this one listener, which tells them apart only by view id.
				view1[i].setOnClickListener(myClickListener3);

				// A 20-pixel light grey spacer follows each button and forms the gap between rows.
				View vLine = new View(this);
				vLine.setBackgroundColor(Color.LTGRAY);
				vLine.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 20));

				// Wrapping the button in a full-width layout with horizontal centre gravity
				// centres it in the table, because the button itself only wraps its text.
				LinearLayout buttonLayout = new LinearLayout(
						BibleBookListActivity.this);
				buttonLayout.setBackgroundColor(Color.LTGRAY);
				buttonLayout.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				buttonLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				buttonLayout.addView(view1[i]);

				tl.addView(buttonLayout);
				tl.addView(vLine);

			}
			scrView.addView(tl);
		}

		topLayout.addView(subLayout);

		topLayout.addView(scrView);

		setContentView(topLayout);	
	}

	android.view.View.OnClickListener myClickListener3 = new OnClickListener() {

		public void onClick(View v1) {
			// The id is turned into text because myInfo stores it with putString, and ShowBook
			// parses it back with Integer.parseInt.
			String strMesg = java.lang.Integer.valueOf(v1.getId()).toString();
			System.out
					.println("SampleApplication.SampleApplication().new OnClickListener() {...}.onClick() view1,getID = "
							+ strMesg);
			myInfo.putString("Bindex", strMesg);
			// ShowBook runs synchronously here on the UI thread, inside the click.
			BibleBookListActivity.this.ShowBook();
		}
	};

	/**
	 * doInBackground does no work. The task only shows dialog 1 in onPreExecute, which runs during
	 * execute() on the calling thread, and dismisses it in onPostExecute after the empty
	 * background step finishes.
	 */
	private class Task extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void[] params) {
			return null;
		}
		@Override
		protected void onPreExecute() {
			// On the first showDialog(1), the activity calls onCreateDialog(1), and it reuses that
			// managed dialog on later calls.
			showDialog(1);
		}
		@Override
		protected void onPostExecute(Void result) {
			// after finished
			dismissDialog(1);
		}
	}

	public void ShowBook() {
		// The task is started before the lookup so that the wait dialog is already requested while
		// ShowSubBook scans, and its dismissal is posted back to the UI thread later.
		Task t = new Task();
		t.execute();
		int pos = java.lang.Integer.parseInt(myInfo.getString("Bindex"));
		// This default key is kept when pos matches none of the cases below.
		String strKey = "அப்பா";

		// Cases 1 to 66 map a button id to the book name searched for in the praise lines. For
		// example, a button with id 41 yields the key of case 41.
		switch (pos) {

		case 1:
			strKey = "ஆதியாகமம்";
			break;
		case 2:
			strKey = "யாத்திராகமம்";
			break;
		case 3:
			strKey = "லேவியராகமம்";
			break;
		case 4:
			strKey = "எண்ணாகமம்";
			break;
		case 5:
			strKey = "உபாகமம்";
			break;
		case 6:
			strKey = "யோசுவா";
			break;
		case 7:
			strKey = "நியாயாதிபதிகள்";
			break;
		case 8:
			strKey = "ரூத்";
			break;
		case 9:
			strKey = "1சாமுவேல்";
			break;
		case 10:
			strKey = "2சாமுவேல்";
			break;
		case 11:
			strKey = "1இராஜாக்கள்";
			break;
		case 12:
			strKey = "2இராஜாக்கள்";
			break;
		case 13:
			strKey = "1நாளாகமம்";
			break;
		case 14:
			strKey = "2நாளாகமம்";
			break;
		case 15:
			strKey = "எஸ்றா";
			break;
		case 16:
			strKey = "நெகேமியா";
			break;
		case 17:
			strKey = "எஸ்தர்";
			break;
		case 18:
			strKey = "யோபு";
			break;
		case 19:
			strKey = "சங்கீதம்";
			break;
		case 20:
			strKey = "நீதிமொழிகள்";
			break;
		case 21:
			strKey = "பிரசங்கி";
			break;
		case 22:
			strKey = "உன்னதப்பாட்டு";
			break;
		case 23:
			strKey = "ஏசாயா";
			break;
		case 24:
			strKey = "எரேமியா";
			break;
		case 25:
			strKey = "புலம்பல்";
			break;
		case 26:
			strKey = "எசேக்கியல்";
			break;
		case 27:
			strKey = "தானியல்";
			break;
		case 28:
			strKey = "ஓசியா";
			break;
		case 29:
			strKey = "யோவேல்";
			break;
		case 30:
			strKey = "ஆமோஸ்";
			break;
		case 31:
			strKey = "ஒபதியா";
			break;
		case 32:
			strKey = "யோனா";
			break;
		case 33:
			strKey = "மீகா";
			break;
		case 34:
			strKey = "நாகூம்";
			break;
		case 35:
			strKey = "ஆபகூக்";
			break;
		case 36:
			strKey = "செப்பனியா";
			break;
		case 37:
			strKey = "ஆகாய்";
			break;
		case 38:
			strKey = "சகரியா";
			break;
		case 39:
			strKey = "மல்கியா";
			break;
		case 40:
			strKey = "மத்தேயு";
			break;
		case 41:
			strKey = "மாற்கு";
			break;
		case 42:
			strKey = "லூக்கா";
			break;
		case 43:
			strKey = "யோவான்";
			break;
		case 44:
			strKey = "அப்போஸ்தலர்";
			break;
		case 45:
			strKey = "ரோமர்";
			break;
		case 46:
			strKey = "1கொரிந்தியர்";
			break;
		case 47:
			strKey = "2கொரிந்தியர்";
			break;
		case 48:
			strKey = "கலாத்தியர்";
			break;
		case 49:
			strKey = "எபேசியர்";
			break;
		case 50:
			strKey = "பிலிப்பியர்";
			break;
		case 51:
			strKey = "கொலோசெயர்";
			break;
		case 52:
			strKey = "1தெசலோனிக்கேயர்";
			break;
		case 53:
			strKey = "2தெசலோனிக்கேயர்";
			break;
		case 54:
			strKey = "1தீமோத்தேயு";
			break;
		case 55:
			strKey = "2தீமோத்தேயு";
			break;
		case 56:
			strKey = "தீத்து";
			break;
		case 57:
			strKey = "பிலேமோன்";
			break;
		case 58:
			strKey = "எபிரேயர்";
			break;
		case 59:
			strKey = "யாக்கோபு";
			break;
		case 60:
			strKey = "1பேதுரு";
			break;
		case 61:
			strKey = "2பேதுரு";
			break;
		case 62:
			strKey = "1யோவான்";
			break;
		case 63:
			strKey = "2யோவான்";
			break;
		case 64:
			strKey = "3யோவான்";
			break;
		case 65:
			strKey = "யூதா";
			break;
		case 66:
			strKey = "வெளிப்படுத்தின விசேஷம்";
			break;
		}

		ShowSubBook(strKey);

	}

	/**
	 * Builds the dialog without showing it: a black message panel over a centred row of one or two
	 * buttons, each of which only dismisses the dialog. Every label passes through unicode2tsc and
	 * is drawn in the mylai font.
	 */
	protected Dialog getDialog(String message, String okText,
			String cancelText, int pEditFlag, Context mContext) {
		super.onCreateDialog(0);
		// create dialog object
		final Dialog dialog = new Dialog(BibleBookListActivity.this);

		Button messageButton = new Button(BibleBookListActivity.this);

		// message is used as a format string. A %s in it receives the line break and red font
		// tag, and a literal percent sign would need to be written as %%.
		String messageText = String.format(message,
				"<br/> <font color=\"red\" alignment=\"left\">");

		messageButton.setTypeface(Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);
		Spanned buttonText = Html.fromHtml("" + "<html><center>"
				+ TscFontConverter.unicode2tsc(messageText) + " </center> </html>");
		messageButton.setTextColor(Color.WHITE);
		messageButton.setText(buttonText);
		messageButton.setTextSize(14);
		messageButton.setGravity(Gravity.CENTER);
		messageButton.setBackgroundColor(Color.BLACK);

		// The row is horizontal so that OK and cancel sit side by side, and vgLayout is reused
		// later as the params for the dialog's content.
		LinearLayout buttonRow = new LinearLayout(this);
		android.view.ViewGroup.LayoutParams vgLayout = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonRow.setLayoutParams(vgLayout);
		buttonRow.setGravity(Gravity.CENTER);
		buttonRow.setOrientation(LinearLayout.HORIZONTAL);

		Button okButton = new Button(BibleBookListActivity.this);

		okButton.setTypeface(Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);
		buttonText = Html.fromHtml("" + "<html><center>"
				+ TscFontConverter.unicode2tsc(okText)
				+ " </center> </html>");

		okButton.setText(buttonText);
		messageButton.setGravity(Gravity.CENTER);
		buttonRow.addView(okButton);

		okButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		Button cancelButton = new Button(BibleBookListActivity.this);
		cancelButton.setTypeface(Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);

		buttonText = Html
				.fromHtml("" + "<html><center>"
						+ TscFontConverter.unicode2tsc(cancelText)
						+ " </center> </html>");

		cancelButton.setText(buttonText);
		messageButton.setGravity(Gravity.CENTER);
		// the second button is shown only when it has a label
		if (!cancelText.equalsIgnoreCase(""))
			buttonRow.addView(cancelButton);

		cancelButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}

		});

		LinearLayout contentLayout = new LinearLayout(getApplicationContext());
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.addView(messageButton);
		contentLayout.addView(buttonRow);

		// Full-width, wrap-height params make the dialog only as tall as the message plus the
		// button row.
		dialog.addContentView(contentLayout, vgLayout);
		return dialog;
	}

	/**
	 * Collects every praise line that names pBook. With at least one match, it passes them to
	 * SearchResultActivity; with none, it shows a message dialog instead.
	 */
	public void ShowSubBook(String pBook) {

		// This reads the static list owned by PoemMenuActivity, which must already hold the praise
		// lines before this runs.
		ArrayList<String> m_poemList = PoemMenuActivity.m_praiseList;

		ArrayList<String> arLineList = new ArrayList<String>();
		ArrayList<Integer> arBookList = new ArrayList<Integer>();
		ArrayList<Integer> arIndexList = new ArrayList<Integer>();
		int i = 0;

		System.out.println("SearchChapterActivity.ShowSubBook() search = "
				+ pBook);

		for (i = 0; i < m_poemList.size(); i++) {

			String str = (String) m_poemList.get(i);
			System.out
					.println("PraisesSearch.ListDisplayPraises() PraiseList[" + i + "] = " + str);
			// The leading space keeps a key from matching inside a longer name: the key of case 43
			// also appears after the digit in the key of case 62, but " " plus the case 43 key
			// does not appear in a line that only names the case 62 book.
			int indexOf = str.indexOf(" " + pBook); // matching filter text
			if (indexOf != -1) {
				// matching praise lines
				arLineList.add(str);

			}
		}

		if (arLineList.size() > 0) {
			// The array has one slot more than there are matches, so its last element stays null.
			String[] m_displayList = new String[arLineList.size() + 1]; // number
																		// of
																		// lines
																		// in
																		// the
																		// Praises
																		// list
			int[] m_BookList = new int[arBookList.size() + 1];
			int[] m_IndexList = new int[arIndexList.size() + 1];

			for (i = 0; i < arLineList.size(); i++) {
				m_displayList[i] = (String) arLineList.get(i);
			}

			for (i = 0; i < arBookList.size(); i++) {
				m_BookList[i] = arBookList.get(i);
			}

			for (i = 0; i < arIndexList.size(); i++) {
				m_IndexList[i] = arIndexList.get(i);
			}

			// SearchResultActivity receives the arrays under the keys SearchArray, BookArray and
			// IndexArray.
			Intent searchResult = new Intent(this,
					SearchResultActivity.class);
			Bundle myPraises = new Bundle();

			// build the array list to pass the lines to the display options

			myPraises.putStringArray("SearchArray", m_displayList);
			myPraises.putIntArray("BookArray", m_BookList);
			myPraises.putIntArray("IndexArray", m_IndexList);
			BibleBookListActivity.this.startActivity(searchResult
					.putExtras(myPraises));
		} else {

			String messageText = "இந்த புத்தகத்தில் ஸ்தோத்திர பலி எதுவும் குறிப்பிடவில்லை";

			// Passing an empty cancel label leaves only the OK button. The message has no %s, so
			// String.format leaves it unchanged.
			Dialog dialog = getDialog(messageText, "சரி", "", 0, null);

			dialog.show();
		}

	}

	/**
	 * Builds the same wait dialog for any id it is given: a black message panel above a centred
	 * progress bar, with no buttons, so only dismissDialog closes it.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Create the Dialog here
		super.onCreateDialog(id);
		final Dialog dialog = new Dialog(this);

		Button messageButton = new Button(this);
		String messageText = "காத்திருப்பதற்கு நன்றி!";

		messageButton.setTypeface(Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "fonts/mylai.ttf"), Typeface.NORMAL);
		Spanned buttonText = Html.fromHtml("" + "<html><center>"
				+ TscFontConverter.unicode2tsc(messageText) + " </center> </html>");
		messageButton.setTextColor(Color.WHITE);
		messageButton.setText(buttonText);
		messageButton.setTextSize(14);
		messageButton.setGravity(Gravity.CENTER);
		messageButton.setBackgroundColor(Color.BLACK);

		LinearLayout buttonRow = new LinearLayout(this);
		android.view.ViewGroup.LayoutParams vgLayout = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonRow.setLayoutParams(vgLayout);
		buttonRow.setGravity(Gravity.CENTER);

		android.view.ViewGroup.LayoutParams vgLayout1 = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The default ProgressBar style is an indeterminate spinner, so the dialog shows activity
		// but no percentage.
		ProgressBar pb = new ProgressBar(this);
		pb.setLayoutParams(vgLayout1);
		buttonRow.addView(pb);

		LinearLayout contentLayout = new LinearLayout(getApplicationContext());
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.addView(messageButton);
		contentLayout.addView(buttonRow);

		dialog.addContentView(contentLayout, vgLayout);
		return dialog;
	}

}
