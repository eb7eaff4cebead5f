/*
 * Trial notice screen that shows the all-features-with-ads message. Continue records acceptance
 * with setTrialAccepted(true) before closing, while buy only closes, and the back key does not
 * close the screen. isTrialShown is true from the first onResume until onDestroy, so it stays true
 * while the screen is paused.
 */
package com.fenririx.Engine;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TrialPeriod extends Activity {
	LinearLayout continueLayout, buyLayout;

	TextView restrictionMesz;
	Engine_SharedPreference sharedData;
	public static boolean isTrialShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.engine_trial_period);

		sharedData = new Engine_SharedPreference(this);
		// Button for continue
		continueLayout = (LinearLayout) findViewById(R.id.ln_trial_continue);
		// Button for buy the app
		buyLayout = (LinearLayout) findViewById(R.id.ln_trial_buy);

		restrictionMesz = (TextView) findViewById(R.id.tv_restriction);
		// on click of continue button
		continueLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sharedData.setTrialAccepted(true);
				finish();
			}
		});
		// on click of buy now button
		buyLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		String val=getResources().getString(R.string.all_features_with_ads);
		restrictionMesz.setText(val);
	}

	/**
	 * Returning false for back without calling super skips the activity's default back handling,
	 * so the user must pick one of the two options.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isTrialShown = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isTrialShown = false;
	}

}
