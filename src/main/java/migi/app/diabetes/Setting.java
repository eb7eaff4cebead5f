/*
 * Settings screen that shows and saves the user's choices. onCreate binds the views, attaches
 * listeners and fills the four reminder seek bars from the "setting" SharedPreferences file. Each
 * listener saves its choice at once, to those preferences, to DiabetesDB or to LoginDb, and most
 * also log an analytics event. onResume reads the stored values back into the check boxes, profile
 * name, lock mode and date format, and copies the current user and date format into static fields
 * of MainMenu. Seek bar moves reach onProgressChanged, which this activity implements itself.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.app.analytics.AppAnalytics;
import com.talrivik.password.LoginDb;
import com.talrivik.password.V2LockMode;
import com.talrivik.password.V2_PasswordRecovery;
import com.fenririx.Engine.UpdateDialog;

public class Setting extends Activity implements OnSeekBarChangeListener {
	/**
	 * Name of the private SharedPreferences file that holds every preference key this class reads
	 * or writes.
	 */
	public static String SETTINGPREFRENCE = "setting";
	public static String GLUCOMETERPREFRENCE = "glucometer";
	public static String APPOINTMENTPREFRENCE = "appointment";
	public static String EXERCISEPREFRENCE = "exercise";
	public static String MEDICINEPREFRENCE = "medicine";
	/**
	 * Key for the date format choice; it holds FORMAT_DDMMYY (0) or FORMAT_MMDDYY (1), and
	 * onResume reads an unset key as FORMAT_DDMMYY.
	 */
	public static String DATEFORMAT = "status";
	public static int FORMAT_MMDDYY = 1;
	public static int FORMAT_DDMMYY = 0;

	public static String TIMEFORMAT = "timeformat";
	/**
	 * Six snooze lengths; the seek bars in this class store their raw progress, not a value taken
	 * from this table.
	 */
	public static int[] SnoozeInterval = { 5, 10, 15, 30, 60, 120 };
	Button listcloseopen;
	CheckBox checkbox1, checkbox2;
	DiabetesDB db;
	boolean format_ddmmyy = true;
	TextView username;
	Button buybtn;
	CheckBox app_protection;
	ImageView img_dateformat;
	RelativeLayout relativeLayout67, relativeDateformatmain;
	ImageView star, star1, star3;
	ImageView checkbox_DDMMYY, checkbox_MMDDYY;
	RelativeLayout relativeLayout66, passwordoption;
	LinearLayout linearformat, password_manager;
	TextView Password_lockoption, CurrentLockMode;
	/**
	 * Handle to the "setting" preferences file; it is opened in onCreate before
	 * SetDefaultPrefrence, any listener or onResume uses it.
	 */
	SharedPreferences preferences;
	RelativeLayout SnoozeParentlayout;
	LinearLayout Snoozechildlayout;
	SeekBar Glucometerseekbar, Appointmentseekbar, Exerciseseekbar,
			Medicineseekbar;
	TextView alarmtone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android refuses window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings_new);
		listcloseopen = (Button) findViewById(R.id.reminderscrool);
		relativeLayout66 = (RelativeLayout) findViewById(R.id.RelativeLayout066);
		relativeLayout67 = (RelativeLayout) findViewById(R.id.RelativeLayout067);
		passwordoption = (RelativeLayout) findViewById(R.id.RelativeLayout10);

		preferences = getSharedPreferences(SETTINGPREFRENCE,
				Context.MODE_PRIVATE);
		buybtn = (Button) findViewById(R.id.buyButton02);
		checkbox1 = (CheckBox) findViewById(R.id.firstCheckBox01);
		checkbox2 = (CheckBox) findViewById(R.id.secondCheckBox01);
		checkbox_DDMMYY = (ImageView) findViewById(R.id.DDMMYY);
		checkbox_MMDDYY = (ImageView) findViewById(R.id.MMDDYY);
		app_protection = (CheckBox) findViewById(R.id.appprotection);
		linearformat = (LinearLayout) findViewById(R.id.linearformat);
		relativeDateformatmain = (RelativeLayout) findViewById(R.id.relativeDateformat);
		star1 = (ImageView) findViewById(R.id.image_star1);
		star3 = (ImageView) findViewById(R.id.image_star3);
		img_dateformat = (ImageView) findViewById(R.id.img_dateformat);
		CurrentLockMode = (TextView) findViewById(R.id.Currentlockmode);
		db = new DiabetesDB(getApplicationContext());
		username = (TextView) findViewById(R.id.profilename);

		buybtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			}
		});

		// Saves the first prompt toggle in DiabetesDB as soon as it changes; checkpromptstatus
		// reads it back on each resume.
		checkbox1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				db.setglucometerBackprompStatus(Setting.this, isChecked);
				AppAnalytics.sendSingleLogEvent(Setting.this,
						"Main Menu List Info", "Settings",
						"Blood Glucose Entry");

			}
		});

		checkbox2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				db.settestAVGBackprompStatus(Setting.this, isChecked);
				AppAnalytics.sendSingleLogEvent(Setting.this,
						"Main Menu List Info", "Settings", "Glucometer");
			}
		});

		// Expands or collapses the date format choices, swapping the arrow drawable to match; the
		// analytics event is sent only when opening.
		relativeDateformatmain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (linearformat.getVisibility() != View.VISIBLE) {
					linearformat.setVisibility(View.VISIBLE);
					img_dateformat.setImageResource(R.drawable.listopen);
					AppAnalytics.sendSingleLogEvent(Setting.this,
							"Main Menu List Info", "Settings",
							"Date Format");

				} else {
					linearformat.setVisibility(View.GONE);
					img_dateformat.setImageResource(R.drawable.listclose);
				}
			}
		});
		// The _s drawable marks the chosen format and the choice is committed at once, while
		// MainMenu.dateformat changes only on the next onResume.
		checkbox_DDMMYY.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				checkbox_DDMMYY.setImageResource(R.drawable.appprotection_right_s);
				checkbox_MMDDYY.setImageResource(R.drawable.appprotection_right);
				setDateFormat(FORMAT_DDMMYY);

			}
		});
		checkbox_MMDDYY.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				checkbox_DDMMYY.setImageResource(R.drawable.appprotection_right);
				checkbox_MMDDYY
						.setImageResource(R.drawable.appprotection_right_s);
				setDateFormat(FORMAT_MMDDYY);

			}
		});
		// Opens the profile screen with status false; the shortened name shown here is refreshed
		// in onResume on return.
		username.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Setting.this, CreateProfile.class);
				intent.putExtra("status", false);
				startActivity(intent);

			}
		});
		app_protection.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// LoginDb returns the literal "no data" when no pattern or PIN is saved; both must
				// be absent to send the user to lock setup.
				String pattern = LoginDb.getPrimaryPattern(Setting.this);
				String pin = LoginDb.getPrimaryPIN(Setting.this);
				if (isChecked) {

					// no lock set up yet: let the user choose one first
					if (pattern.equalsIgnoreCase("no data")
							&& pin.equalsIgnoreCase("no data")) {
						// Protection is not marked yes on this path; onResume reads LoginDb again,
						// so on return the box shows what was stored.
						Intent intent = new Intent(Setting.this,
								V2LockMode.class);
						startActivity(intent);
					} else {
						LoginDb.setAppProtection(Setting.this, "yes");
					}

				} else {
					LoginDb.setAppProtection(Setting.this, "no");
				}

				AppAnalytics.sendSingleLogEvent(Setting.this,
						"Main Menu List Info", "Settings",
						"App Protection");
			}
		});
		Password_lockoption = (TextView) findViewById(R.id.lockoptions);
		password_manager = (LinearLayout) findViewById(R.id.passwordmanager);

		// Returning true consumes ACTION_DOWN, which lets ACTION_UP reach this listener; the lock
		// screen opens only on release, wherever the finger lifts.
		passwordoption.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:

					break;
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_UP:

					Intent intent = new Intent(Setting.this, V2LockMode.class);
					startActivity(intent);
					AppAnalytics.sendSingleLogEvent(Setting.this,
							"Main Menu List Info", "Settings",
							"Lock Options");
					break;
				case MotionEvent.ACTION_CANCEL:

					break;
				}
				return true;
			}
		});

		// Same touch pattern: star3 shows the pressed drawable while held and is restored on
		// release or cancel, and only release opens password recovery.
		password_manager.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					star3.setBackgroundResource(R.drawable.star_s);
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_UP:
					star3.setBackgroundResource(R.drawable.star);
					Intent it = new Intent(Setting.this,
							V2_PasswordRecovery.class);
					startActivity(it);
					AppAnalytics.sendSingleLogEvent(Setting.this,
							"Main Menu List Info", "Settings",
							"Password Recovery");

					break;
				case MotionEvent.ACTION_CANCEL:
					star3.setBackgroundResource(R.drawable.star);
					break;
				}
				return true;
			}
		});
		// ***********************for reminders
		SnoozeParentlayout = (RelativeLayout) findViewById(R.id.ssnoozelayout);
		Snoozechildlayout = (LinearLayout) findViewById(R.id.ssnoozechildlayout);

		// The snooze list starts collapsed; both the arrow button and the parent row toggle it and
		// keep the arrow drawable in step with its visibility.
		Snoozechildlayout.setVisibility(View.GONE);
		Glucometerseekbar = (SeekBar) findViewById(R.id.glucometerseekbar);
		Appointmentseekbar = (SeekBar) findViewById(R.id.appointmentseekbar);
		Exerciseseekbar = (SeekBar) findViewById(R.id.exerciseseekbar);
		Medicineseekbar = (SeekBar) findViewById(R.id.medicineseekbar);

		Glucometerseekbar.setOnSeekBarChangeListener(this);
		Appointmentseekbar.setOnSeekBarChangeListener(this);
		Exerciseseekbar.setOnSeekBarChangeListener(this);
		Medicineseekbar.setOnSeekBarChangeListener(this);

		listcloseopen.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Snoozechildlayout.getVisibility() == View.VISIBLE) {
					listcloseopen.setBackgroundResource(R.drawable.listclose);
					Snoozechildlayout.setVisibility(View.GONE);
				} else {
					listcloseopen.setBackgroundResource(R.drawable.listopen);
					Snoozechildlayout.setVisibility(View.VISIBLE);
				}
			}
		});
		// Only ACTION_UP toggles; returning true for every action keeps this row receiving the
		// rest of the gesture.
		SnoozeParentlayout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();

				switch (action) {

				case MotionEvent.ACTION_UP:
					if (Snoozechildlayout.getVisibility() == View.VISIBLE) {
						listcloseopen
								.setBackgroundResource(R.drawable.listclose);
						Snoozechildlayout.setVisibility(View.GONE);
					} else {
						listcloseopen.setBackgroundResource(R.drawable.listopen);
						Snoozechildlayout.setVisibility(View.VISIBLE);
					}
					break;
				}
				return true;
			}
		});
		// Runs after the seek bar listener is attached, so each setProgress that changes a value
		// calls onProgressChanged, which writes that value to preferences.
		SetDefaultPrefrence();

	}

	@SuppressWarnings("deprecation")
	private void checkpromptstatus() {
		buybtn.setVisibility(View.INVISIBLE);
		checkbox1.setClickable(true);
		checkbox2.setClickable(true);
		if (db.getglucometerBackprompStatus(Setting.this)) {
			checkbox1.setChecked(true);
		} else {
			checkbox1.setChecked(false);
		}

		if (db.gettestAVGBackprompStatus(Setting.this)) {
			checkbox2.setChecked(true);
		} else {
			checkbox2.setChecked(false);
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
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// Maps the seek bar's view id to its preference key and ignores any other id; commit
		// writes synchronously on every progress step, including steps caused by setProgress in
		// SetDefaultPrefrence.
		int id = seekBar.getId();
		Editor editor;
		switch (id) {
		case R.id.glucometerseekbar:
			editor = preferences.edit();
			editor.putInt(GLUCOMETERPREFRENCE, progress);
			editor.commit();

			break;
		case R.id.appointmentseekbar:

			editor = preferences.edit();
			editor.putInt(APPOINTMENTPREFRENCE, progress);
			editor.commit();

			break;
		case R.id.exerciseseekbar:
			editor = preferences.edit();
			editor.putInt(EXERCISEPREFRENCE, progress);
			editor.commit();

			break;
		case R.id.medicineseekbar:

			editor = preferences.edit();
			editor.putInt(MEDICINEPREFRENCE, progress);
			editor.commit();

			break;

		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	protected void onResume() {
		super.onResume();

		// State is loaded here, not in onCreate, so changes made on screens opened from this one
		// show on return.
		checkpromptstatus();
		// Refreshes MainMenu's static current-user fields, which other screens read.
		MainMenu.CurrentUser_Id = db.getCurrentUser(Setting.this);
		MainMenu.CurrentUser_Name = db.getCurrentUserName(Setting.this);
		// A long name is cut to nameLength - 3 characters plus "...", so the text is exactly
		// nameLength long; with a limit of 12, a 20-character name shows its first 9 characters
		// and the dots. nameLength must be at least 3 for substring to accept the range.
		if (MainMenu.CurrentUser_Name.length() > MainMenu.nameLength) {
			username.setText(MainMenu.CurrentUser_Name.substring(0,
					MainMenu.nameLength - 3) + "...");
		} else {
			username.setText("" + MainMenu.CurrentUser_Name);
		}
		// Any stored value other than yes, ignoring case, shows protection as off.
		if (LoginDb.getAppProtection(this).equalsIgnoreCase("yes")) {
			app_protection.setChecked(true);
		} else {
			app_protection.setChecked(false);
		}
		// The "no data" sentinel shows as an empty label; SetDefaultPrefrence applies the same
		// rule when the screen is created.
		String LockMode = LoginDb.getDefaultLock(this);
		if (LockMode.equalsIgnoreCase("no data")) {
			CurrentLockMode.setText("");
		} else {
			CurrentLockMode.setText(LockMode);
		}

		// The default FORMAT_DDMMYY makes a first visit select day-first, and only this branch
		// writes the value back, so the key is then stored for later reads.
		if (preferences.getInt(DATEFORMAT, FORMAT_DDMMYY) == FORMAT_DDMMYY) {
			checkbox_DDMMYY.setImageResource(R.drawable.appprotection_right_s);
			checkbox_MMDDYY.setImageResource(R.drawable.appprotection_right);
			MainMenu.dateformat = FORMAT_DDMMYY;
			setDateFormat(FORMAT_DDMMYY);
		} else {
			checkbox_DDMMYY.setImageResource(R.drawable.appprotection_right);
			checkbox_MMDDYY.setImageResource(R.drawable.appprotection_right_s);
			MainMenu.dateformat = FORMAT_MMDDYY;

		}

		// If either static flag from UpdateDialog is set, the screen closes after the refresh
		// above.
		if (UpdateDialog.exitApp) {
			finish();

		} else if (UpdateDialog.installUpdate) {
			finish();

		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Loads the stored reminder values, with defaults per bar (exercise 5, appointment 3, medicine
	 * 3, glucometer 4), and puts them into the seek bars; setProgress clamps any value outside a
	 * bar's range.
	 */
	public void SetDefaultPrefrence() {

		int exerciseValue = preferences.getInt(EXERCISEPREFRENCE, 5);
		int appointment = preferences.getInt(APPOINTMENTPREFRENCE, 3);
		int medicineValue = preferences.getInt(MEDICINEPREFRENCE, 3);
		int glucomeer = preferences.getInt(GLUCOMETERPREFRENCE, 4);
		preferences.getInt(TIMEFORMAT, 0);

		String LockMode = LoginDb.getDefaultLock(this);
		if (LockMode.equalsIgnoreCase("no data")) {
			CurrentLockMode.setText("");
		} else {
			CurrentLockMode.setText(LockMode);
		}

		Glucometerseekbar.setProgress(glucomeer);
		Exerciseseekbar.setProgress(exerciseValue);
		Appointmentseekbar.setProgress(appointment);
		Medicineseekbar.setProgress(medicineValue);

	}

	/**
	 * Saves the date format under DATEFORMAT with a synchronous commit. Callers pass FORMAT_DDMMYY
	 * or FORMAT_MMDDYY and any other int is stored as given, while onResume treats every value
	 * except 0 as month-first.
	 */
	public void setDateFormat(int status) {
		Editor editor = preferences.edit();
		editor.putInt(DATEFORMAT, status);
		editor.commit();
	}
}
