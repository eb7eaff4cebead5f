/*
 * Stand-in for the outside analytics library that the app reports screen and click events to.
 * That library is not available; this class only writes each event to the log so that the
 * callers run as they would with it.
 */
package com.app.analytics;

import android.app.Activity;
import android.util.Log;

public class AppAnalytics {

	private static final String TAG = "AppAnalytics";

	public static void sendSingleLogEvent(Activity activity, String category, String action, String label) {
		Log.d(TAG, activity.getClass().getSimpleName() + ": " + category + " / " + action + " / " + label);
	}

	public static void onDestroyApp(Activity activity) {
		Log.d(TAG, "session ended in " + activity.getClass().getSimpleName());
	}
}
