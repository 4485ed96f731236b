/*
 * Builds a scrollable list of book buttons in code from the Books string array, under a fixed
 * title button, and opens ReadToMeActivity for the tapped book. Each button's view id encodes its
 * array position. The shared click listener turns that id into a "Bindex" string in the myInfo
 * bundle, which is passed as intent extras. A tap also runs Task, which shows the progress dialog
 * built by onCreateDialog and dismisses it when the empty background step returns. The options
 * menu opens the support or help screens, or passes a font size to MainActivity.updateData.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

public class BookListActivity2 extends Activity {
	View view;
	/**
	 * Extras handed to ReadToMeActivity; the same bundle is reused across taps, so each tap
	 * overwrites the "Bindex" key.
	 */
	Bundle myInfo = new Bundle();
	/**
	 * Book index worked out by the click listener, which is the tapped button's id plus 100.
	 */
	int iIndex = 0;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuitem)
	{
		// The font choices pass 16, 20 or 22 as the FONT_SIZE value. Any other id falls through,
		// and the method still reports the item as handled.
		switch (menuitem.getItemId())
		{
		case R.id.support:
			Intent i = new Intent(this, SupportActivity.class);
			startActivity(i);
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
		}

		return true;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ScrollView scrollview = new ScrollView(this);
		Resources res = getResources(); 
		String[] books = res.getStringArray(R.array.Books); 
		Drawable btnOrangeStyle = res.getDrawable(R.drawable.tilestitle2);

		LinearLayout linearlayout = new LinearLayout(this);
		linearlayout.setOrientation(LinearLayout.VERTICAL);
		linearlayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));

		LinearLayout linearlayoutTitle = new LinearLayout(this);
		linearlayoutTitle.setOrientation(LinearLayout.VERTICAL);
		linearlayoutTitle.setBackgroundColor(getResources().getColor(android.R.color.transparent));

		Button btnTitle = new Button(this);
		btnTitle.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"),
				Typeface.NORMAL);
		btnTitle.setBackgroundDrawable(btnOrangeStyle);
		btnTitle.setTextSize(18);
		btnTitle.setGravity(Gravity.RIGHT);
		// Both title parts go through TscFontConverter.unicode2tsc so they render in the mylai.ttf
		// typeface set above.
		String titleStr = TscFontConverter.unicode2tsc("ஸ்தோத்திர பலிகள்");
		titleStr += TscFontConverter.unicode2tsc(" ஆயிரம்");
		btnTitle.setText(Html.fromHtml("<b>" + titleStr + "</b>"));
		linearlayoutTitle.addView(btnTitle);

		TableLayout tab = new TableLayout(this);

		tab.setBackgroundColor(Color.LTGRAY);
		tab.setPadding(20, 20, 20, 20);
		// The arrays hold one slot more than the book count, but the loop skips index 0, so only
		// slots 1 to books.length - 1 are filled.
		Button[] btnTag = new Button[books.length + 1];
		TableRow[] rowTag = new TableRow[books.length + 1];
		int id = 0;

		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
		linearlayoutTitle.setLayoutParams(layoutParams);

		// The loop starts at 1, so books[0] gets no button. With four entries, the buttons show
		// books[1] to books[3].
		for (int i = 1; i < books.length; i++)
		{
			btnTag[i] = new Button(this);
			rowTag[i] = new TableRow(this); 
			// Ids run 100, 200, 300 for i = 1, 2, 3, and the click listener relies on each id
			// being i * 100.
			id +=100;
			btnTag[i].setId(id);
			btnTag[i].setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"),
					Typeface.NORMAL);
			btnTag[i].setBackgroundColor(Color.DKGRAY);
			btnTag[i].setTextColor(Color.WHITE);
			btnTag[i].setBackgroundDrawable(res.getDrawable(R.drawable.roundshape_blue));
			btnTag[i].setLayoutParams(layoutParams);
			// The text size is read from MainActivity.m_buttonFontSize only here, while the list
			// is built.
			btnTag[i].setTextSize(MainActivity.m_buttonFontSize);
			btnTag[i].setText(Html.fromHtml("" + TscFontConverter.unicode2tsc(books[i])));
			btnTag[i].setOnClickListener(myClickListener3);

			// spacer between the book buttons
			View rule = new View(this);
			rule.setBackgroundColor(Color.LTGRAY);
			LayoutParams ruleLayout = new LayoutParams(LayoutParams.MATCH_PARENT, 20);
			rule.setLayoutParams(ruleLayout);

			// Embed button item, alternating right and left alignment
			LinearLayout linearLayoutItem = new LinearLayout(this);
			linearLayoutItem.setBackgroundColor(Color.LTGRAY);
			LayoutParams linearLayout1Params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			linearLayoutItem.setLayoutParams(linearLayout1Params);

			// Even positions sit on the right and odd positions on the left, so the first button
			// (i = 1) is left-aligned.
			if(i%2 == 0){
				linearLayoutItem.setGravity(Gravity.RIGHT);
			}
			else{
				linearLayoutItem.setGravity(Gravity.LEFT);
			}

			linearLayoutItem.addView(btnTag[i]); //add each view to Linear layout

			tab.addView(linearLayoutItem); //add the total to table view
			// The 20-pixel grey view after each button row is the gap between buttons.
			tab.addView(rule);
		}

		scrollview.addView(tab);

		linearlayout.addView(linearlayoutTitle);
		linearlayout.addView(scrollview);
		setContentView(linearlayout);
	}

	OnClickListener myClickListener3 = new OnClickListener() {
		public void onClick(View v) {
			// For the button with id 300 (books[3]) this gives 400, stored as the string "400".
			iIndex = v.getId() + 100;
			String strI = String.valueOf(iIndex);
			myInfo.putString("Bindex", strI);
			ShowBook();
		}
	};

	/**
	 * The task is started and the reader activity is launched straight after it, without waiting
	 * for the task to finish.
	 */
	public void ShowBook()
	{
		// busy dialog box
		new Task().execute();
		ShowSubBook();
	}

	public void ShowSubBook() {
		Intent secondIntent = new Intent(this, ReadToMeActivity.class).putExtras(myInfo);
		startActivity(secondIntent);
	}


	//busy dialog box
	private class Task extends AsyncTask<Void, Void, Void>
	{
		/**
		 * Runs on the UI thread before the background step. The first time id 1 is used,
		 * showDialog(1) builds the dialog through onCreateDialog.
		 */
		@Override
		protected void onPreExecute()
		{
			showDialog(1);
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			// Nothing is done in the background, so onPostExecute dismisses the dialog as soon as
			// this returns.
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			dismissDialog(1);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		// The id is not checked, so every dialog id gets the same wait message with a spinner.
		super.onCreateDialog(id);

		Dialog dialog = new Dialog(this);
		

		Button btnMsg = new Button(this);
		String btnStr = "காத்திருப்பதற்கு நன்றி!";
		btnMsg.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"),
				Typeface.NORMAL);
		// The message is converted for the mylai.ttf font before Html.fromHtml wraps it in center
		// tags.
		String HtmlText = TscFontConverter.unicode2tsc(btnStr);

		Spanned result = Html.fromHtml("<html><center>" + HtmlText + " </center> </html>");
		btnMsg.setTextColor(Color.WHITE);
		btnMsg.setText(result);
		btnMsg.setTextSize(14);
		btnMsg.setGravity(Gravity.CENTER);
		btnMsg.setBackgroundColor(Color.BLACK);

		// Embed progress bar item
		LinearLayout linearlayout1 = new LinearLayout(this);
		LayoutParams linearLayout1Params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linearlayout1.setLayoutParams(linearLayout1Params);
		linearlayout1.setGravity(Gravity.CENTER);

		LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		ProgressBar pb = new ProgressBar(this);
		pb.setLayoutParams(layoutParams1);
		linearlayout1.addView(pb);
		
		LinearLayout layout = new LinearLayout(getApplicationContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(btnMsg);
		layout.addView(linearlayout1);

		dialog.addContentView(layout, linearLayout1Params);


		return dialog;
	}

}
