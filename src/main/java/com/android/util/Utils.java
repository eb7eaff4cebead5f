package com.android.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Small helpers for the image classes.
 */
public class Utils {

	/**
	 * Returns the memory class of the device: the heap, in megabytes, that one app should stay within.
	 */
	public static int getMemoryClass(Context context) {
		return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
	}
}
