/*
 * On each broadcast, sets up a MainActivityEngine on the received context and reads the intent's
 * "data" extra; only when the ads-testing preference is on does it log that value.
 */
package com.fenririx.Engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class NotificationBroadcast extends BroadcastReceiver {

	String data = "0";
	@Override
	public void onReceive(Context context, Intent intent) {

		System.out.println("Notification Push fired stage 2 onreceve  ");

		MainActivityEngine mac = new MainActivityEngine();

		mac.changeContext(context);
		mac.initObjects(context);

		try {
			data = intent.getStringExtra("data");
		} catch (Exception e) {
		}
		
		Engine_SharedPreference esp = new Engine_SharedPreference(context);
		boolean status = esp.getAdsTesting();
		if(status) {
			System.out.println("Notification Push fired data " + data);
			// Literal first, so a missing extra (null) simply fails the test.
			if ("1".equals(data)) {
				Toast.makeText(context, "Master Push Received!!!!!", Toast.LENGTH_LONG).show();
			}
		}

		
	}

}
