package mig.Utility;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Holds the app's text typeface, loaded once from assets/fonts/OpenSans-Regular.ttf, for the
 * custom buttons and radio buttons.
 */
public class OpenSans {

	private static OpenSans instance;
	private final Typeface typeFace;

	private OpenSans(Context context) {
		typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
	}

	public static synchronized OpenSans getInstance(Context context) {
		if (instance == null) {
			instance = new OpenSans(context.getApplicationContext());
		}
		return instance;
	}

	public Typeface getTypeFace() {
		return typeFace;
	}
}
