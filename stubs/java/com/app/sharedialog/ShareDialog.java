/*
 * Small working replacement for the outside share-dialog library: it offers the text to the apps
 * that can send plain text, through the system chooser.
 */
package com.app.sharedialog;

import android.app.Activity;
import android.content.Intent;

public class ShareDialog {

	public static void openshareTextDialog(Activity activity, String text) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(sharingIntent, "Share using"));
	}
}
