/*
 * Support screen that shows the support text from resources, converted for the mylai font. It has
 * two buttons: one opens the app's market page, and the other starts an email to the developer
 * through an app chooser. Both actions hand off to other apps through intents, and this screen
 * keeps no state.
 */
package com.calvovex.sthothiramTa;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class SupportActivity extends Activity
{
	private Button loginButton;
	private Button developerButton;
	private TextView supportText;

	public void onCreate(Bundle savedInstanceState)
	{ 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.support);

		loginButton = (Button) findViewById(R.id.login);
		developerButton = (Button) findViewById(R.id.maildeveloper);
		supportText = (TextView) findViewById(R.id.supporttxt);
		Typeface myLaiFonts = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "fonts/mylai.ttf");
		supportText.setTypeface(myLaiFonts, Typeface.NORMAL);
		String supportString = getResources().getString(R.string.supporttext);
		supportText.setText(Html.fromHtml(TscFontConverter.unicode2tsc(supportString)));

		loginButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Opens this app's page in the market
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+v.getContext().getPackageName()));
				// NEW_TASK is needed because the intent is started from the application context
				// rather than from an activity.
				marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getApplicationContext().startActivity(marketIntent);
			}
		});

		developerButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				String[] TO = {"support@mail.example"};

				// ACTION_SENDTO with a bare mailto: limits the handlers to email apps. Recipient,
				// subject and body are then passed as extras, and the body is empty.
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO,Uri.parse("mailto:"));

				emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Mail From 1000 Praises Tamil App");
				emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(""));

				startActivity(Intent.createChooser(emailIntent, "1000 Praises"));
			}
		});
	}

}
