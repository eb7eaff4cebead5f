/*
 * Full-screen update notice that shows AppConstants.VERSION_TXT and lets the update button open
 * the trimmed VERSION_URL. The close image and both bottom buttons are routed through
 * VERSION_UPDATE_ENABLED: "2" finishes the screen, and any other value counts one more app use and
 * starts SpleshScreen. handler2 receives a download result and shows a dialog whose OK action
 * depends on the required "Status" extra. exitApp is a static flag that is set when a "Finish"
 * dialog closes and cleared by the back key.
 */
package com.fenririx.Engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class UpdateApplication extends Activity {
	ProgressDialog progressDialog;
	Button backLayout;
	RelativeLayout detailLayout;
	ImageView showMore;
	TextView reviewTitle, reviewMesz, firstOption, secondOption;
	Button mainButton, cancelButton, mButton;
	ImageView imageView3;
	NetHandler netHandler;

	/**
	 * Expects a message whose data holds the boolean "DownLoadResult". It dismisses progressDialog
	 * first, so that dialog must exist before any message arrives; the result picks the
	 * install-now or the error text.
	 */
	Handler handler2 = new Handler() {
		public void handleMessage(Message message) {
			progressDialog.dismiss();
			Bundle b = message.getData();

			boolean result = b.getBoolean("DownLoadResult");
			if (result) {
				showInstallDialog(
						getResources().getString(
								R.string.Download_Complete_Install_Now),
						result);
			} else {
				showInstallDialog(getResources().getString(
						R.string.error_in_downloading), result);
			}
		}
	};
	EngineIO engineIO;
	/**
	 * Static so that installUpdatedFile can reach it; it is set in onCreate, which must therefore
	 * run before that call.
	 */
	static Config config;
	String status = "";
	public static boolean showingUpdateDialog = false;
	public static boolean installUpdate = false;
	public static boolean exitApp = false;
	String updateLink = "";
	private static int installationCode;
	private String tag = "Engine";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		netHandler = new NetHandler(this);
		config = new Config(this);
		engineIO = new EngineIO(this);

		// Throws if the intent has no extras; a null "Status" would throw at the comparisons in
		// showInstallDialog.
		status = getIntent().getExtras().getString("Status");

		setContentView(R.layout.engine_new_update);
		System.out.println("Inside update app");
		mButton = (Button) findViewById(R.id.postBtntext);
		reviewMesz = (TextView) findViewById(R.id.reviewMesz);
		mainButton = (Button) findViewById(R.id.postBtn);
		cancelButton = (Button) findViewById(R.id.cancelBtn);
		detailLayout = (RelativeLayout) findViewById(R.id.detailLayout);
		backLayout = (Button) findViewById(R.id.backButton);
		imageView3 = (ImageView) findViewById(R.id.imageView3);
		backLayout.setVisibility(View.GONE);
		showMore = (ImageView) findViewById(R.id.showMoreMessage);
		showMore.setVisibility(View.GONE);

		// Expands the message to its full length. The back button has no handler here, so it
		// stays hidden.
		showMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reviewMesz.setMaxLines(Integer.MAX_VALUE);
				reviewMesz.setEllipsize(null);
				showMore.setVisibility(View.GONE);
			}
		});

		imageView3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AppConstants.VERSION_UPDATE_ENABLED
						.equalsIgnoreCase("2")) {
					finish();
				} else {
					startApp();
				}
			}
		});

		mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a usable VERSION_URL the link stays empty and the tap does nothing.
				if (TextUtils.isEmpty(updateLink)) {
					return;
				}
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(updateLink));
				startActivity(intent);
				finish();

			}
		});

		if (AppConstants.VERSION_TXT != null) {
			reviewMesz.setText(AppConstants.VERSION_TXT);
		}

		if (AppConstants.VERSION_URL != null
				&& !AppConstants.VERSION_URL.equals("NA")) {
			updateLink = AppConstants.VERSION_URL.trim();

		}

		// Mode "2" makes the cancel button read Exit, since it will finish the screen rather than
		// continue into the app.
		if (AppConstants.VERSION_UPDATE_ENABLED
				.equalsIgnoreCase("2"))
			cancelButton.setText(getResources().getString(R.string.exit));
		else
			cancelButton.setText(getResources().getString(R.string.Continue));
		listentEvents();

		// Uses the same collapse rule as the review prompt: over 50 characters the text is
		// shortened and showMore can expand it.
		if (reviewMesz.getText().length() > 50) {

			detailLayout.setVisibility(View.VISIBLE);
			backLayout.setVisibility(View.GONE);
			reviewMesz.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			showMore.setVisibility(View.VISIBLE);
			reviewMesz.setMarqueeRepeatLimit(1);
		}
	}

	

	protected void listentEvents() {
		mainButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (AppConstants.VERSION_UPDATE_ENABLED
						.equalsIgnoreCase("2")) {
					finish();
				} else {
					startApp();
				}

			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (AppConstants.VERSION_UPDATE_ENABLED
						.equalsIgnoreCase("2")) {
					finish();
				} else {
					startApp();
				}

			}
		});

	}

	/**
	 * status1 is the download result. "Finish" sets exitApp and closes the screen, and "install"
	 * launches the installer only when the download succeeded but closes either way. Any other
	 * status just dismisses the dialog.
	 */
	private void showInstallDialog(String msg, final boolean status1) {
		AlertDialog prompt = new AlertDialog.Builder(this).create();
		prompt.setTitle(getResources().getString(R.string.Note));
		prompt.setMessage(msg);
		prompt.setButton(getResources().getString(R.string.Ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dia, int which) {
						dia.dismiss();
						if (status.equals("Finish")) {
							UpdateApplication.exitApp = true;
							finish();
						} else if (status.equals("install")) {
							if (status1) {
								installUpdatedFile(UpdateApplication.this);
								finish();
							} else
								finish();
						}
					}
				});
		prompt.show();
	}

	/**
	 * Opens the package installer on an .apk under the sdcard root named by config.getAppName();
	 * context must be an Activity because of the cast.
	 */
	public static void installUpdatedFile(Context context) {
		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_VIEW);
		intent.setDataAndType(
				Uri.parse("file:///sdcard/" + config.getAppName() + ".apk"),
				"application/vnd.android.package-archive");
		((Activity) context).startActivity(intent);
	}

	/**
	 * While AppConstants.testing is true, nothing happens and this screen stays open.
	 */
	public void startApp() {
		if (!AppConstants.testing) {
			// Each pass into the app raises the usage count that ReviewPromptActivity uses to time
			// its review prompt.
			engineIO.setAppUsageCount(engineIO.getAppUsageCount() + 1);
			Intent intent = new Intent(UpdateApplication.this,
					SpleshScreen.class);

			startActivity(intent);
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Clears exitApp and skips the default back handling, so back leaves the screen open.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			UpdateApplication.exitApp = false;
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		android.util.Log.v(tag, "resultCode = " + resultCode);

		// installationCode holds its default 0, as no code in this class assigns it. A resultCode
		// of 0 (Activity.RESULT_CANCELED) brings up the uninstall-and-reinstall hint naming
		// AppConstants.updatedFileName.
		if (requestCode == installationCode) {

			if (resultCode == 0) {
				engineIO.showPrompt(
						this,
						"Please uninstall current version to install updated version and install updated version from SD Card/"
								+ AppConstants.updatedFileName);
			}
		}
	}

}
