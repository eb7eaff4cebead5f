/*
 * Runs a feedback screen with email and description fields, wired to submit, close and cancel
 * buttons in onCreate. Submit calls validate, which copies both fields into the static EMail and
 * Desc and checks the email with validateEmailID. On a failed check, validate reports through
 * showPrompt. The two Handler fields dismiss progressDialog and then show prompts chosen from the
 * message Bundle. The success path of handler sets finishActivity, so the OK button in showPrompt
 * also closes the activity. onResume and onActivityResult close the screen on update flags or on
 * certain result extras.
 */
package com.fenririx.Engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * Feedback screen. The submit button checks the email and description (validate) and then only
 * shows a "try again" toast. showPrompt and the two handlers hold the result prompts.
 */
public class FeedBackForm extends Activity {
	RadioGroup options_list;
	Button submitButton, Suggestion, Report, Enquiry, cancelButton;
	EditText feedBackeditText, emaiEditText;
	Button optionList;
	RelativeLayout feedbackModeLayout;
	/**
	 * Subject label: it starts as the suggest_feature resource string and is then overwritten by
	 * optionsListner with a fixed English phrase.
	 */
	String Sub;
	/**
	 * Static, so values from the latest validate call are shared by every instance and outlive
	 * this activity; getEmail and getDesc read them.
	 */
	public static String Desc, EMail;
	public StringBuilder description_to_send;
	StringBuilder feedbackMode;
	RelativeLayout optionLayout;
	public static String countryName = "";
	ProgressDialog progressDialog;
	private Dialog dialog;
	Engine_SharedPreference engine_SharedPreference;
	ImageButton CloseButton;
	/**
	 * A field named Config obscures the type Config inside this class, so an expression like
	 * Config.removeWhiteSpace resolves through this field.
	 */
	Config Config;
	RelativeLayout MainLayout;
	Config config;
	NetHandler netHandler;
	EngineIO engineIO;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.engine_newfeedback);
		engine_SharedPreference = new Engine_SharedPreference(
				getApplicationContext());	
		Sub = getResources().getString(R.string.suggest_feature);
		CloseButton = (ImageButton) findViewById(R.id.CloseButton);
		System.out.println("Version no: " + getVersionNumber());
	
		netHandler = new NetHandler(FeedBackForm.this);
		Config = new Config(FeedBackForm.this);
		engineIO = new EngineIO(FeedBackForm.this);
		feedbackMode = new StringBuilder();
		config = new Config(FeedBackForm.this);
		optionList = (Button) findViewById(R.id.option_list);
		optionLayout = (RelativeLayout) findViewById(R.id.OptionLayout);
		// The option list starts hidden; each choice in optionsListner hides it again.
		optionLayout.setVisibility(View.GONE);
		feedBackeditText = (EditText) findViewById(R.id.EditText_feedback_text);
		emaiEditText = (EditText) findViewById(R.id.EditText_feedback_email);
		                            
		submitButton = (Button) findViewById(R.id.postBtn);
		submitButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				// Nothing sends the feedback: a valid form only gets the "try again" note.
				if (validate())
					Toast.makeText(FeedBackForm.this, "Please try again later", Toast.LENGTH_SHORT).show();
		   }
		});

		CloseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		cancelButton = (Button) findViewById(R.id.cancelBtn);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	public void onClickCancel(View v) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);
		// For this request code, the screen closes when no result intent comes back, or when its
		// showAt extra equals "end" in any case. For example, "END" closes the screen, while an
		// intent without showAt leaves it open.
		if (requestCode == VservManager.REQUEST_CODE) {
			if (intent != null) {
				if (intent.hasExtra("showAt")) {
					if(intent.getStringExtra("showAt").equalsIgnoreCase("end")){
						super.finish();		
					}
				}
				
			} else {
				super.finish();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();		
	}

	/**
	 * Dismisses progressDialog and shows the FeedbackResponse string; a missing key is
	 * concatenated as "null". progressDialog must already be assigned when a message arrives.
	 */
	Handler handler2 = new Handler() {
		public void handleMessage(Message msg) {
			progressDialog.dismiss();
			showPrompt("Response ="
					+ msg.getData().getString("FeedbackResponse"));
		}
	};

	/**
	 * Every message must carry a "Response" string, since equals is called on it directly.
	 * "Password" either opens TestingModule or shows a wrong-password prompt, "Feedback" shows a
	 * thanks or a failure prompt, and "Dialog" shows the invalid-email prompt.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			progressDialog.dismiss();
			if (msg.getData().getString("Response")
					.equals("Password")) {
				if (msg.getData().getBoolean("PasswordResponse")) {
					Intent intent = new Intent(FeedBackForm.this,
							TestingModule.class);
					startActivity(intent);
				} else {
					engineIO.showPrompt(FeedBackForm.this,
							"Wrong Password");
				}
			} else if (msg.getData().getString("Response")
					.equals("Feedback")) {
				if (msg.getData().getBoolean("FeedbackResponse")) {
					// Set before showPrompt so that pressing OK on the thanks prompt also finishes
					// the activity.
					finishActivity = true;
					showPrompt("Thanks for your valuable feedback");

				}

				else
					engineIO.showPrompt(FeedBackForm.this,
									"Unfortunately, your feedback is not submitted. Please try later");
			} else if (msg.getData().getString("Response")
					.equals("Dialog")) {
				engineIO.showPrompt(FeedBackForm.this, "Email id is not valid");
			}

		}
	};
	/**
	 * One-shot flag: showPrompt clears it when OK is pressed, and then finishes.
	 */
	boolean finishActivity = false;
	/**
	 * Matches the clicked view id against the three option buttons. Each match stores its subject,
	 * shows the chosen label, hides the options and re-enables the inputs.
	 */
	View.OnClickListener optionsListner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (v.getId() == Suggestion.getId()) {
				Sub = "Suggest a feature";
				optionList.setText(getResources().getString(
						R.string.suggest_feature));
				optionLayout.setVisibility(View.GONE);
				enableViews();
			} else if (v.getId() == Report.getId()) {
				Sub = "Report a problem";
				optionList.setText(getResources().getString(
						R.string.report_prob));
				optionLayout.setVisibility(View.GONE);
				enableViews();
			} else if (v.getId() == Enquiry.getId()) {
				Sub = "Post an Enquiry";
				optionList.setText(getResources().getString(
						R.string.post_enquiry));
				optionLayout.setVisibility(View.GONE);
				enableViews();
			}
		}
	};

	private boolean validateEmailID(String email) {
		boolean valid = false; 
		int atCount = 0;
		int atPos = -1;
		int lastDotPos = -1;
		boolean dotExits = false;
		if (email.length() >= 6) {
			for (int i = 0; i < email.length(); i++) {
				if (email.charAt(i) == ' ' || email.charAt(i) == '#'
						|| email.charAt(i) == '%' || email.charAt(i) == '^'
						|| email.charAt(i) == '&' || email.charAt(i) == '*'
						|| email.charAt(i) == '(' || email.charAt(i) == ')'
						|| email.charAt(i) == '+' || email.charAt(i) == '='
						|| email.charAt(i) == ']' || email.charAt(i) == '['
						|| email.charAt(i) == '}' || email.charAt(i) == '{'
						|| email.charAt(i) == '>' || email.charAt(i) == '<'
						|| email.charAt(i) == '/' || email.charAt(i) == '|') {
					return valid;
				} else {
					if (email.charAt(i) == '@') {
						atCount++;
						atPos = i;
					}
					if (email.charAt(i) == '.') {
						dotExits = true;
						lastDotPos = i;
					}
					if (lastDotPos == (atPos + 1)) {
						return valid;
					}
				}
			}
			System.out.println("@ positon" + atPos);
			System.out.println("Dot positon" + lastDotPos);

				if (atCount  == 1 && lastDotPos >= atPos
						&& lastDotPos <= email.length() - 2) {
					valid = dotExits;
				}
		}
		return valid;
	}

	/**
	 * this method is used to validate the email-id and description text
	 * @return true/false
	 */
	public boolean validate() {
		
		EMail = emaiEditText.getText().toString();
		Desc = feedBackeditText.getText().toString();
		// The email is checked first, so only one prompt appears per submit.
		if (!validateEmailID(EMail)) {
			showPrompt(getResources().getString(
					R.string.Please_enter_valid_email_id));
		}

		else if (Desc != null && Desc.length() <= 0) {
			showPrompt(getResources().getString(R.string.write_feedback));
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Returns versionName, or "" if the package lookup throws.
	 */
	private String getAppVersion() {
		String versnName = "";
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager
					.getPackageInfo(this.getPackageName(), 0);
			int versionCode = info.versionCode;
			versnName = info.versionName;

		} catch (Exception  er) {
			er.printStackTrace();
			
		}
		return versnName;

	}

	@Override
	protected void onResume() {

		super.onResume();
		// Leaves the screen as soon as an update dialog has asked to exit or install.
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			finish();
		}
		// The new Config is not kept, so any effect comes from its constructor.
		new Config(getApplicationContext());
 
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	/**
	 * The OK button dismisses the dialog and, when finishActivity is set, clears the flag and then
	 * finishes.
	 */
	public void showPrompt(String msg) {
		AlertDialog prompt = new AlertDialog.Builder(this).create();
		prompt.setTitle(getResources().getString(R.string.Note));
		prompt.setMessage(msg);
		prompt.setButton(getResources().getString((R.string.Ok)),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dia, int arg1) {
						dia.dismiss();
						if (finishActivity) {
							finishActivity = false;
							finish();
						}
					}
				});
		prompt.show();
	}

	/**
	 * Reads what the latest validate call stored, so call this only after validate.
	 */
	public String getEmail() {
		String email = Config.removeWhiteSpace(EMail);
		return email;
	}

	public String getDesc() {
		String desc = Config.removeWhiteSpace(Desc);
		return desc;
	}

	protected void enableViews() {
		emaiEditText.setEnabled(true);
		feedBackeditText.setEnabled(true);
		submitButton.setEnabled(true);
		cancelButton.setEnabled(true);
		optionList.setEnabled(true);
	}

	/**
	 * Mirror of enableViews: the same five views, disabled.
	 */
	protected void disableViews() {
		emaiEditText.setEnabled(false);
		feedBackeditText.setEnabled(false);
		submitButton.setEnabled(false);
		cancelButton.setEnabled(false);
		optionList.setEnabled(false);
	}

	/**
	 * For a device release string such as "13", this returns "Android 13".
	 */
	protected String getVersionNumber() {
		String versionNo = Build.VERSION.RELEASE;
		return "Android " + versionNo;
	}

	/**
	 * Back finishes the activity and still passes the event to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if( KeyEvent.KEYCODE_BACK == keyCode ){
		    finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
