/*
 * A launch screen that waits until the splash allows moving on, then routes the user. onCreate
 * records the install time through EngineIO and starts a Timer that checks
 * SpleshScreen.shouldCallMain every 100 ms. When that flag is true, performTaskForMain opens the
 * privacy dialog if the policy is not accepted; otherwise it opens the password page or profile
 * creation. It then broadcasts, closes the splash and finishes. The activity also finishes
 * whenever it resumes or pauses while the update dialog is showing.
 */
package migi.app.diabetes;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;

import com.talrivik.password.LoginDb;
import com.talrivik.password.V2_Password_Page;
import com.fenririx.Engine.AppConstants;
import com.fenririx.Engine.EngineIO;
import com.fenririx.Engine.MainActivityEngine;
import com.fenririx.Engine.SpleshScreen;
import com.fenririx.Engine.UpdateDialog;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends MainActivityEngine {
	Handler han;
	Intent nextIntent;
	/**
	 * Set to null after cancel so the task stops once it has run performTaskForMain.
	 */
	Timer timer;
	int count1 = 2;
	boolean check = false;
	private PrivacyPreference preference;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startscreen);
		
		preference = new PrivacyPreference(MainActivity.this);
		System.out.println("ppre MainActivity.onCreate=" + preference.getAccepted());
		
		// Stays 0 if the package lookup throws; the value is only printed.
		long installation_time = 0;
		try {
			PackageInfo pack = MainActivity.this
					.getPackageManager().getPackageInfo(
							MainActivity.this.getPackageName(), 0);
			installation_time = pack.firstInstallTime;
		} catch (Exception e) {
		}
		System.out.println("Hello MainActivity.onCreate() installation_time="
				+ installation_time);

		String inappid = "";

		String removepayedvalue = DiabetesDB.readfile(MainActivity.this,
				"Removeadstatus.txt");
		if (removepayedvalue.equalsIgnoreCase("YES")) {

			inappid = AppConstants.OLD_INAPPID;

			
		}
		// Set true before scheduling, so the first tick 100 ms later already proceeds unless the
		// flag is reset before then.
		SpleshScreen.shouldCallMain = true;
		timer = new Timer();
		try {
			// Stores the current time on the first launch only; later launches keep it.
			setAppInstallationTime();
			// run() executes on the Timer's own thread, not the main thread. It first runs after
			// 100 ms and then every 100 ms until cancelled.
			timer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					System.out.println("Splash Counter===Project sTart"
							+ SpleshScreen.shouldCallMain);

					if (SpleshScreen.shouldCallMain == true) {
						performTaskForMain();
						if (timer != null) {
							timer.cancel();
							timer = null;
						}
					}

				}

			}, 100, 100);

			System.out.println("<<<cheeck in project start ");

		} catch (Exception e) {
			System.out.println("Exception here at====111" + e.getMessage());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("Onresume Project Start");
		if (UpdateDialog.showingUpdateDialog == true) {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (UpdateDialog.showingUpdateDialog == true) {
			finish();
		}
	}

	// Runs from the timer once the splash screen allows moving on
	private void performTaskForMain() {
		System.out.println("<<<cheeck in ");
			
		if(preference.getAccepted())
		{	
		String psw = LoginDb.getDefaultLock(MainActivity.this);
		String flagInApp = LoginDb.getAppProtection(MainActivity.this);

		// A lock value of "no data" or an app protection value of "no", in any case, skips the
		// password page.
		if (psw.equalsIgnoreCase("no data")
				|| (flagInApp.equalsIgnoreCase("no"))) {
			nextIntent = new Intent(MainActivity.this, CreateProfile.class);

		} else {
			System.out.println("123 invoked password");
			nextIntent = new Intent(MainActivity.this,
					V2_Password_Page.class);
		}
		startActivity(nextIntent);
		}
		else
		{
			//ppre starting PrivacyPolicyDialog
			Intent intent = new Intent(MainActivity.this, PrivacyPolicyDialog.class);
			startActivity(intent);
		}

		// Runs on both paths, after the next activity has been started.
		sendBradcast();

		SpleshScreen.FinishSplash();
		MainActivity.this.finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void setAppInstallationTime() {
		try {
			EngineIO engioio = new EngineIO(MainActivity.this);
			long installation_time_taken = System.currentTimeMillis();
			if (engioio.getInstallationTime() == 0)
				engioio.setInstallationTime(installation_time_taken);
		} catch (Exception e) {
			// Failures are printed and ignored, so startup continues without a stored time.
			System.out.println("Exception here at====222" + e.getMessage());
		}
	}

	public void sendBradcast() {
		Intent i = new Intent();
		// Carries no extras; receivers match on the action string alone.
		i.setAction("register.password");
		sendBroadcast(i);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
