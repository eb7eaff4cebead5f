/*
 * Shows a full-screen splash layout while a Timer counts ticks, then opens SpleshScreen and
 * finishes. MyCount runs on the Timer thread and calls gotoNext before incrementing count.
 * gotoNext launches only once count exceeds 5. onResume and onPause close the screen early on
 * UpdateDialog flags, and onDestroy and back cancel the timer.
 */
package com.fenririx.Engine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class LogoDisplay extends Activity {

	Intent it;
	Timer time;
	TextView timeDisplay;
	MyCount mc;
 int count=0;
	@Override  
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // for hiding title bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // for hiding the
																// notification
																// bar

		mc = new MyCount();
		time=new Timer();
		// First tick at 100 ms, then every 1000 ms. The 7th tick sees count 6 and launches, at
		// about 100 + 6 * 1000 = 6100 ms.
		time.schedule(mc, 100, 1000);
		setContentView(R.layout.splash);
		System.out.println("going stage 1 ");
		// Reads the always-finish-activities setting with default 0 only to print it; the second
		// read's result is not kept, and any exception is ignored.
		try {
			System.out.println("setting is  "
					+ android.provider.Settings.System.getInt(
							getContentResolver(),
							android.provider.Settings.System.ALWAYS_FINISH_ACTIVITIES,
							0));
			android.provider.Settings.System
					.getInt(getContentResolver(),
							android.provider.Settings.System.ALWAYS_FINISH_ACTIVITIES,
							0);
		} catch (Exception e) {
		}
		System.out.println("In to logo display stage");
	  

	}
	@Override
	protected void onResume() {
		super.onResume();
		if (UpdateDialog.exitApp) {
			time.cancel();
			finish();
		}else if(UpdateDialog.installUpdate){
			time.cancel();
			UpdateDialog.installUpdatedFile(this);
			finish();
		}
	} 
	@Override
	protected void onPause() {
		super.onPause();    
		System.out.println("SpleshScreen.onPause() = "+UpdateDialog.showingUpdateDialog);
		// Closes the splash while an update dialog is showing, cancelling the timer first.
		if(UpdateDialog.showingUpdateDialog){
			time.cancel();
			finish();
		}
		
	}
	@Override
	protected void onDestroy() {
		time.cancel();
		super.onDestroy();
	}
	@Override     
	public void onBackPressed() {
		super.onBackPressed();
		time.cancel();
	}
	public void gotoNext() {
	if(count>5){
			time.cancel();
			it = new Intent(getApplicationContext(), SpleshScreen.class);
			startActivity(it);
			finish();
			
		}
		
	}

	/**
	 * Runs on the Timer's background thread, not the UI thread.
	 */
	public class MyCount extends TimerTask {
		@Override
		public void run() {
			gotoNext();
			count++;
		}
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// the back key is ignored on the logo screen
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			return false;
		} else
			return super.onKeyDown(keyCode, event);
	}
}
