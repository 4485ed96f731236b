/*
 * Shows the shared title button over an empty scroll view on a light blue background, and hands
 * the back key to its parent activity. It also defines the same wait dialog as the book list
 * screen, a message above a spinner, built whenever showDialog is called.
 */
package com.calvovex.sthothiramTa;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

public class ChildActivity extends Activity
{
	
	@Override
	public void onBackPressed()
	{
		// Back handling is left to the hosting activity. getParent() is non-null only when this
		// activity is embedded in another one, so it must run as a child.
		getParent().onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{  
	    super.onCreate(savedInstanceState);

	    ScrollView scrollview = new ScrollView(this);

	    Drawable btnOrangeStyle = getResources().getDrawable(R.drawable.tilestitle2);

		LinearLayout linearlayout = new LinearLayout(this);
		linearlayout.setOrientation(LinearLayout.VERTICAL);
		// The outer layout and the title layout share the same RGB colour, so the title area
		// blends into the page.
		linearlayout.setBackgroundColor(Color.rgb(148, 182, 228));

		LinearLayout linearlayoutTitle = new LinearLayout(this);
		linearlayoutTitle.setOrientation(LinearLayout.VERTICAL);
		linearlayoutTitle.setBackgroundColor(Color.rgb(148, 182, 228));

		Button btnTitle = new Button(this);
		btnTitle.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"),
				Typeface.NORMAL);
		btnTitle.setBackgroundDrawable(btnOrangeStyle);
		btnTitle.setTextSize(18);
		btnTitle.setGravity(Gravity.RIGHT);
		String titleStr = TscFontConverter.unicode2tsc("ஸ்தோத்திர பலிகள்");
		titleStr += TscFontConverter.unicode2tsc(" ஆயிரம்");
		btnTitle.setText(Html.fromHtml("<b>" + titleStr + "</b>"));

		linearlayoutTitle.addView(btnTitle);

		LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Wrap-content params keep the title block only as wide and tall as its button.
		linearlayoutTitle.setLayoutParams(param);

		linearlayout.addView(linearlayoutTitle);
		// The scroll view is added with no content, so the page stays empty below the title.
		linearlayout.addView(scrollview);
		setContentView(linearlayout);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}



	@Override
	protected Dialog onCreateDialog(int id) 
	{
		// The id is not checked. Each call builds a new dialog with the converted wait message
		// above a centred ProgressBar.
		super.onCreateDialog(id);

		Dialog dialog = new Dialog(this);


		Button btnMsg = new Button(this);

		String btnStr = "காத்திருப்பதற்கு நன்றி!";
		btnMsg.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"),
				Typeface.NORMAL);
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
