package com.fenririx.Engine;

import android.app.Activity;
import android.os.Bundle;

/** Shows a short text about this app; opened from the main menu's drawer. */
public class AboutProduct extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abt_pr);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			finish();
		}
	}
}
