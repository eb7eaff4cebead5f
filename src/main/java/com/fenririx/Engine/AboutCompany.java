package com.fenririx.Engine;

import android.app.Activity;
import android.os.Bundle;

/** Shows a short text about the developers; opened from the main menu's drawer. */
public class AboutCompany extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_compn);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			finish();
		}
	}
}
