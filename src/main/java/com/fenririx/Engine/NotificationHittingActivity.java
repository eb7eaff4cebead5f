package com.fenririx.Engine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class NotificationHittingActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Engine_SharedPreference epref = new Engine_SharedPreference(this);
		// Clears the stored flag for the current NotificationParser.ID before the click is
		// handled.
		epref.setpushNotiadsIDies(NotificationParser.ID, false);
		HandleClick mClick = new HandleClick(this);
		// Opens the notification's link (none when the link is too short) and leaves.
		Intent link = mClick.clickLinkPush();
		if (link != null) {
			startActivity(link);
		}
		finish();
				
	}
}
