package com.fenririx.Engine;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

/**
 * Asks the user to install a pending update. Install sets installUpdate and starts the installer;
 * Later closes the dialog, and for a forced update (or Status "Finish") sets exitApp. Every screen
 * finishes in onResume while exitApp or installUpdate is set.
 */
public class UpdateDialog extends Activity {

	public static boolean exitApp = false;
	public static boolean installUpdate = false;
	public static boolean showingUpdateDialog = false;

	String status = "";
	EngineIO engineIO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.engine_updateapplication);
		showingUpdateDialog = true;
		engineIO = new EngineIO(this);
		if (getIntent().getStringExtra("Status") != null) {
			status = getIntent().getStringExtra("Status");
		}

		TextView message = (TextView) findViewById(R.id.updateMessage);
		if (AppConstants.VERSION_TXT != null && !AppConstants.VERSION_TXT.equals("NA")) {
			message.setText(AppConstants.VERSION_TXT);
		}

		Button install = (Button) findViewById(R.id.updateInstallBtn);
		install.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				installUpdate = true;
				installUpdatedFile(UpdateDialog.this);
				finish();
			}
		});

		Button later = (Button) findViewById(R.id.updateLaterBtn);
		later.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				later();
			}
		});
	}

	@Override
	public void onBackPressed() {
		later();
	}

	/** A forced update cannot be put off: the app closes instead. */
	void later() {
		if (status.equals("Finish") || engineIO.getUpdateType().equals("ForceUpdate")) {
			exitApp = true;
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		showingUpdateDialog = false;
	}

	/**
	 * Opens the package installer on the downloaded apk, named after the app, in external storage
	 * (as UpdateApplication does).
	 */
	public static void installUpdatedFile(Activity activity) {
		Config config = new Config(activity);
		File apk = new File(Environment.getExternalStorageDirectory(), config.getAppName() + ".apk");
		config.close();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
