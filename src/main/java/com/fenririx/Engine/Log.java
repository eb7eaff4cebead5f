package com.fenririx.Engine;

/**
 * This class will be used to put application specific log statements for
 * Development purpose...
 */
public class Log {

	/**
	 * A compile-time false, so every method below writes nothing. Setting it true forwards each
	 * call to android.util.Log.
	 */
	static final boolean LOG = false;

	public static void i(String tag, String string) {
		if (LOG)
			android.util.Log.i(tag, string);
	}

	public static void e(String tag, String string) {
		if (LOG)
			android.util.Log.e(tag, string);
	}

	public static void d(String tag, String string) {
		if (LOG)
			android.util.Log.d(tag, string);
	}

	public static void v(String tag, String string) {
		if (LOG)
			android.util.Log.v(tag, string);
	}

	public static void w(String tag, String string) {
		if (LOG)
			android.util.Log.w(tag, string);
	}
}
