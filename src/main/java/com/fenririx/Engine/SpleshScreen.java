package com.fenririx.Engine;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

/**
 * Splash shown while the app starts. The launcher (MainActivity) polls shouldCallMain, moves on
 * when it is true and then calls FinishSplash, which closes every splash still open.
 */
public class SpleshScreen extends Activity {

	/** True while the launcher may go on to its next screen; FinishSplash clears it. */
	public static volatile boolean shouldCallMain = false;
	/** Set once FinishSplash has run, so a splash created after it closes at once. */
	private static boolean splashFinished = false;
	private static final ArrayList<SpleshScreen> running = new ArrayList<SpleshScreen>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.engine_spleshscreen);
		// A new start clears an exit or install request left from an earlier run.
		UpdateDialog.exitApp = false;
		UpdateDialog.installUpdate = false;
		synchronized (SpleshScreen.class) {
			// The launcher already went on (its timer may fire before this screen is created):
			// nothing is left to wait for.
			if (splashFinished && !shouldCallMain) {
				finish();
				return;
			}
			running.add(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		synchronized (SpleshScreen.class) {
			running.remove(this);
		}
	}

	/** Closes the open splash screens; may be called from any thread. */
	public static void FinishSplash() {
		synchronized (SpleshScreen.class) {
			splashFinished = true;
			shouldCallMain = false;
			for (final SpleshScreen splash : running) {
				splash.runOnUiThread(new Runnable() {
					public void run() {
						splash.finish();
					}
				});
			}
			running.clear();
		}
	}
}
