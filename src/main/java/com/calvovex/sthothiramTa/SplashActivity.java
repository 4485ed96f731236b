/*
 * Shows a formatted splash text, then after seven seconds closes itself and starts MainActivity.
 * The back key instead asks the user to confirm exit. onDestroy cancels the timer so the delayed
 * launch does not run once the splash is gone.
 */
package com.calvovex.sthothiramTa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {

	/**
	 * Set once the timer task is scheduled, which tells onDestroy there is a timer to cancel.
	 */
	private boolean scheduled = false;
	private Timer splashTimer;
	private TextView txtStoryDetails;

	@Override
	public void onBackPressed() {
		final Dialog dialog = new Dialog(this);
		// Exit confirmation dialog without a title bar
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.exit);

		Button exitYes = (Button) dialog.findViewById(R.id.exitYes);
		Button exitNo = (Button) dialog.findViewById(R.id.exitNo);

		exitYes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});

		exitNo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// With both set to false, neither outside touches nor the back key close the dialog, so it
		// closes through the Yes and No buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.onBackPressed();
		dialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flash);

		/* Initialize details text view on the activity */
		txtStoryDetails = (TextView) findViewById(R.id.txtStoryDetails);

		/* Now apply text feature to the TextView control */
		txtStoryDetails.setGravity(Gravity.CENTER);
		txtStoryDetails.setTextSize(16);
		txtStoryDetails.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/mylai.ttf"),
				Typeface.BOLD);

		// The flash string's format argument is filled with a line break and an opening yellow
		// font tag. The matching </font> is appended below, after the whole text has gone through
		// unicode2tsc.
		String flashText = String.format(getResources().getString(R.string.flash),"<br/> <font color=\"yellow\" alignment=\"left\">");
		Spanned result = Html.fromHtml("<html>" + TscFontConverter.unicode2tsc(flashText) + "</font> </html>");
		txtStoryDetails.setText(result);

		/* Now move on to next activity */
		splashTimer = new Timer();
		// Fires once, after 7000 ms, on the Timer's own thread rather than the UI thread.
		splashTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// close splash screen
				SplashActivity.this.finish();
				// open main activity
				SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
				overridePendingTransition(R.anim.xin_right, R.anim.xout_left);
			}
		}, 7000);

		// timer must be cancelled on destroy
		scheduled = true;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (scheduled) {
			splashTimer.cancel();
		}
		splashTimer.purge();
	}
}
