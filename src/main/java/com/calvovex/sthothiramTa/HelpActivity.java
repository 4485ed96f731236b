/*
 * Builds a static help screen in onCreate with no other state. It inflates the help layout and
 * adds a right-aligned bold title button, drawn over a tiled backdrop, to the heading container.
 * It then adds a second button whose background drawable is the help image to the image container.
 */
package com.calvovex.sthothiramTa;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

public class HelpActivity  extends Activity{


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.help);
		
		LinearLayout myLayout = (LinearLayout) findViewById(R.id.myheading);
		Drawable backdrop = getResources().getDrawable(R.drawable.tilestitle2);


		myLayout.setOrientation(LinearLayout.VERTICAL);
		myLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));


		Button myButton = new Button(this);
		Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf");
		myButton.setTypeface(tf,Typeface.NORMAL);


		myButton.setBackgroundDrawable(backdrop);

		myButton.setTextSize(18);
		myButton.setGravity(Gravity.RIGHT);
		// Each title part goes through TscFontConverter.unicode2tsc before the two are joined. The
		// result is wrapped in b tags and parsed as HTML, so it shows in bold.
		String atitle = TscFontConverter.unicode2tsc("ஸ்தோத்திர பலிகள்");
		String btitle = TscFontConverter.unicode2tsc(" ஆயிரம்");
		String booktitle = atitle + btitle;
		myButton.setText(Html.fromHtml("<b>"+booktitle+"</b>") );	
		
		
		myLayout.addView(myButton);

			LinearLayout myImage = (LinearLayout) findViewById(R.id.myhelpimage);

				
				Button imagehelpButton = new Button(this);
				// The help content is only this background drawable, and the button gets no text
				// or click listener.
				imagehelpButton.setBackgroundResource(R.drawable.zwordhelp);
				
				imagehelpButton.setGravity(Gravity.CENTER);
				
				myImage.addView(imagehelpButton);
				 
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}


}
