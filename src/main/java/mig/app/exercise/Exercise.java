/*
 * An activity that records a workout either with a live stopwatch on the auto tab or with a typed
 * duration in minutes on the manual tab, together with a date and start time the user can pick.
 * Starting the stopwatch schedules a Timer task that counts seconds on a background thread and
 * posts to a main-thread Handler. The Handler redraws the mm:ss text and derives the whole minutes
 * that the auto Save button stores. Either Save validates its minutes, then stores user id, day,
 * zero-based month, year, minutes and notes through DiabetesDB, and closes the screen only when
 * the insert returns a positive value. While a timer exists, switching to the manual tab is
 * refused and the back key asks for confirmation.
 */
package mig.app.exercise;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.fenririx.Engine.UpdateDialog;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import migi.app.diabetes.CreateProfile;
import migi.app.diabetes.DiabetesDB;
import migi.app.diabetes.MainMenu;
import migi.app.diabetes.R;
import migi.app.diabetes.Setting;
import migi.app.diabetes.Utility;

public class Exercise extends Activity {

	LinearLayout Auto, Manual;
	LinearLayout Auto_layout, Manual_layout;
	LinearLayout RecordButton;
	Button AutoSave, ManualSave, ManualCancel, AutoCancel;
	EditText ManualDurationEdittext, AutoNotes, ManualNotes, ManualNotes1;

	/**
	 * Holds "Stop" while no stopwatch runs and "Play" while one runs. The record button's touch
	 * handler reads it to decide whether a release starts or stops the timer.
	 */
	String Stop_Play = "Stop";

	/**
	 * Elapsed seconds of the current stopwatch run. It is incremented on the timer thread and read
	 * by the handler to build the mm:ss text.
	 */
	int Counter;
	/**
	 * Non-null only while a stopwatch run is active. Several handlers test it to block navigation,
	 * to enable the pause button or to cancel counting.
	 */
	Timer timer;

	private int START_Month, START_Year, Start_Day, Start_hour,

	Start_minute;
	TextView Timertextview, Calendartextview;
	
	public class ExerciseItem {
		/** The text to show. */
		public String Itemname;

		/** The image to show */
		public int ImageId;

		ExerciseItem(int id, String name) {
			// Save values
			ImageId = id;
			Itemname = name;
		}
	}

	TextView RecordTextview, RecordTextview1;
	ImageView imgrcord, TimeImage, CalendarImage;
	DiabetesDB db;
	/**
	 * Set by ValidateMAnualSaveSave from the duration field, and only meaningful after that method
	 * has returned true.
	 */
	int ManualMinute;
	TextView username;
	/**
	 * Whole minutes of the auto run. It starts at -1, so an auto save is refused until the handler
	 * has processed at least one tick.
	 */
	int TotalMinutes;

	private ImageView img_auto, img_manual;
	TextView txt_auto, txt_manual;
	Button pause_play;
	LinearLayout EXerciseReminder;

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.workoutscreen_new);

		username = (TextView) findViewById(R.id.profilename);
		pause_play = (Button) findViewById(R.id.Buttonplypouse);
		getSharedPreferences(Setting.TIMEFORMAT, MODE_PRIVATE);
		TotalMinutes = -1;

		imgrcord = (ImageView) findViewById(R.id.imgrec);

		EXerciseReminder = (LinearLayout) findViewById(R.id.exercisereminder);
		
		

		// The button's own label holds the pause state. "Pause" means running, so a tap pauses and
		// relabels it "Play", and a second tap reverses this; taps do nothing when no timer
		// exists.
		pause_play.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (timer != null) {
					if (pause_play.getText().toString()
							.equalsIgnoreCase("Pause")) {
						ispause = true;
						pause_play.setText("Play");
					} else {
						ispause = false;
						pause_play.setText("Pause");
					}
				}
			}
		});

		// Only ACTION_UP opens the reminder screen. Returning true for every action keeps this
		// view receiving the gesture up to the release.
		EXerciseReminder.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();

				switch (action) {
				case MotionEvent.ACTION_UP:

					Intent it = new Intent(Exercise.this, ExerciseReminder.class);
					startActivity(it);
				}
				return true;
			}
		});

		db = new DiabetesDB(Exercise.this);

		ManualDurationEdittext = (EditText) findViewById(R.id.AutoCompleteTextView01);

		username.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Exercise.this, CreateProfile.class);
				intent.putExtra("status", false);
				startActivity(intent);
			}
		});

		AutoNotes = (EditText) findViewById(R.id.autoedittext);

		ManualNotes = (EditText) findViewById(R.id.EditText01);
		ManualNotes1 = (EditText) findViewById(R.id.EditText011);

		AutoCancel = (Button) findViewById(R.id.cancel);

		ManualSave = (Button) findViewById(R.id.Custombutton01);
		ManualCancel = (Button) findViewById(R.id.Custombutton02);

		RecordTextview = (TextView) findViewById(R.id.recordtextview);
		RecordTextview1 = (TextView) findViewById(R.id.recordtextview1);

		RecordTextview.setText("00:00");

		RecordButton = (LinearLayout) findViewById(R.id.recordbutton);

		Stop_Play = "Stop";

		RecordButton.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();

				switch (action) {

				// A release toggles the stopwatch. When idle, it resets the counter and pause
				// state and starts a new timer. When running, it cancels and drops the timer but
				// leaves the shown time and TotalMinutes as they were, so the auto save can still
				// use them.
				case MotionEvent.ACTION_UP:
					if (Stop_Play.equalsIgnoreCase("Stop")) {
						RecordTextview1
								.setText(getResources().getString(
										R.string.Exercise_warkout_stop));
						imgrcord.setBackgroundResource(R.drawable.rec_s);
						Stop_Play = "Play";
						Counter = 0;
						ispause = false;
						pause_play.setText("Pause");

						Mytimertask mytimertask = new Mytimertask();
						timer = new Timer();
						// The zero delay runs the first tick at once, so Counter becomes 1 and the
						// display reads 00:01 right after starting; after that a tick follows
						// every 1000 ms.
						timer.schedule(mytimertask, 0, 1000);
					} else {
						if (timer != null) {
							timer.cancel();
							timer = null;
						}
						RecordTextview1
								.setText(getResources().getString(
										R.string.Exercise_warkout_start));
						Stop_Play = "Stop";
						imgrcord.setBackgroundResource(R.drawable.rec);

					}

				}
				return true;
			}
		});

		Auto = (LinearLayout) findViewById(R.id.exerciseautobutton);
		Manual = (LinearLayout) findViewById(R.id.exercisemanualbutton);

		img_auto = (ImageView) findViewById(R.id.img_auto);
		img_manual = (ImageView) findViewById(R.id.img_manual);

		txt_auto = (TextView) findViewById(R.id.txt_auto);
		txt_manual = (TextView) findViewById(R.id.txt_manual);

		AutoSave = (Button) findViewById(R.id.save);
		AutoSave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The timer is stopped before validation, so counting ends even when the save is
				// then refused.
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
				if (ValidateAutoSave()) {
					long x = db.insertExerciseDetail(
							MainMenu.CurrentUser_Id, Start_Day, START_Month,
							START_Year, TotalMinutes, AutoNotes.getText()
									.toString());
					// Only a positive result from insertExerciseDetail closes the screen.
					// Otherwise the user stays on the form with the entered data intact.
					if (x > 0)
						finish();
				}

			}

		});

		// The manual note is split over two fields. Any change that would make the first field
		// longer than 17 characters is undone by restoring the text saved just before the change.
		ManualNotes.addTextChangedListener(new TextWatcher() {

			String oldtext = "";

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() > 17)
					ManualNotes.setText(oldtext);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				oldtext = "" + s;
				// Moves focus to the second note field when the text before a change already
				// exceeds 17 characters.
				if (s.length() > 17) {
					ManualNotes1.requestFocus();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		ManualSave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (ValidateMAnualSaveSave()) {
					// The two note fields are joined with no separator added, so any spacing
					// between the parts must be typed by the user.
					String notes = ManualNotes.getText().toString()
							+ ManualNotes1.getText().toString();

					long x = db.insertExerciseDetail(
							MainMenu.CurrentUser_Id, Start_Day, START_Month,
							START_Year, ManualMinute, notes);
					if (x > 0)
						finish();
				}
			}
		});

		AutoCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancelling is enough here because the activity then finishes; onDestroy cancels
				// again and clears the reference.
				if (timer != null)
					timer.cancel();
				finish();
			}
		});
		ManualCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Auto_layout = (LinearLayout) findViewById(R.id.autolayout);
		Manual_layout = (LinearLayout) findViewById(R.id.manuallayout);

		Auto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				img_auto.setBackgroundResource(R.drawable.selected_tap);
				img_manual.setBackgroundResource(R.drawable.unselected_tap);

				txt_auto.setTextColor(getResources().getColor(
						R.color.header_color));
				txt_manual.setTextColor(getResources().getColor(
						R.color.light_grey_new));

				Auto_layout.setVisibility(View.VISIBLE);
				Manual_layout.setVisibility(View.GONE);
				AutoNotes.requestFocus();

			}
		});
		Manual.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leaving the auto tab is refused while a stopwatch run is active. Otherwise the
				// shown time is reset to 00:00 before the layouts are swapped.
				if (timer != null) {
					Toast.makeText(
							Exercise.this,
							"Please stop the Workout Watch to navigate to another page.",
							Toast.LENGTH_SHORT).show();
				} else {
					RecordTextview.setText("00:00");
					img_auto.setBackgroundResource(R.drawable.unselected_tap);
					img_manual.setBackgroundResource(R.drawable.selected_tap);

					txt_auto.setTextColor(getResources().getColor(
							R.color.light_grey_new));
					txt_manual.setTextColor(getResources().getColor(
							R.color.header_color));

					Auto_layout.setVisibility(View.GONE);
					Manual_layout.setVisibility(View.VISIBLE);
					ManualDurationEdittext.requestFocus();
				}
			}
		});

		// Date and time default to now. Calendar.MONTH is zero-based, which is why every display
		// adds 1 while the value passed to the database stays zero-based.
		Calendar cal = Calendar.getInstance();
		Start_Day = cal.get(Calendar.DATE);
		START_Month = cal.get(Calendar.MONTH);
		START_Year = cal.get(Calendar.YEAR);
		Start_hour = cal.get(Calendar.HOUR_OF_DAY);
		System.out.println("start hour is " + Start_hour);
		Start_minute = cal.get(Calendar.MINUTE);

		Calendartextview = (TextView) findViewById(R.id.calendertextview);
		Timertextview = (TextView) findViewById(R.id.timertextview);

		// The display order follows the global date setting. Day 5 of month index 2 shows as 5/3/
		// followed by the year in day-first format, and as 3/5/ followed by the year otherwise.
		if (MainMenu.dateformat == Setting.FORMAT_DDMMYY) {
			Calendartextview.setText(Start_Day + "/" + (START_Month + 1) + "/"
					+ START_Year);

		} else {
			Calendartextview.setText((START_Month + 1) + "/" + Start_Day + "/"
					+ START_Year);
		}

		Timertextview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				showStartTimeDialog();
			}
		});

		Calendartextview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showStartDateDialog();

			}
		});
		Timertextview.setText(Utility.setTimeFormat(Start_hour, Start_minute));

		// Whichever layout is visible at this point gets focus on its note or duration field, so
		// typing starts on the active tab.
		if (Auto_layout.isShown())
			AutoNotes.requestFocus();
		else if (Manual_layout.isShown())
			ManualDurationEdittext.requestFocus();
	}

	/**
	 * Written by the pause button on the UI thread and read by the timer thread on every tick.
	 * While it is true the count holds still, but each tick still refreshes the display.
	 */
	private boolean ispause;

	/**
	 * Created on the activity's thread, so messages sent from the timer thread are handled here,
	 * where views may be touched. Example: Counter 125 gives minute 2 and second 5, shown as
	 * 02:05, and TotalMinutes becomes 2; at 100 minutes the minute part simply grows to three
	 * digits.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			int Minute = Counter / 60;
			int Second = Counter % 60;

			String minute = "";
			String second = "";

			if (Minute <= 9)
				minute = minute + "0" + Minute;
			else
				minute = minute + Minute;

			if (Second <= 9)
				second = second + "0" + Second;
			else
				second = second + Second;

			RecordTextview.setText(minute + ":" + second);
			TotalMinutes = Minute;
		}
	};

	/**
	 * Runs on the Timer's own thread. It advances the count only when not paused, but it posts a
	 * message on every tick.
	 */
	class Mytimertask extends TimerTask {
		@Override
		public void run() {

			if (!ispause) {
				Counter++;
			}

			handler.sendEmptyMessage(0);
		}
	}

	public void showStartDateDialog() {
		// The picker opens preset to the currently chosen date. Its month is zero-based like
		// Calendar's, so it is stored unchanged and shown plus one.
		Dialog dateDialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int currentYear,
							int monthOfYear, int dayOfMonth) {
						START_Year = currentYear;
						START_Month = monthOfYear;
						Start_Day = dayOfMonth;

						if (MainMenu.dateformat == Setting.FORMAT_DDMMYY) {
							Calendartextview.setText(Start_Day + "/"
									+ (START_Month + 1) + "/" + START_Year);
						} else {
							Calendartextview.setText((START_Month + 1) + "/"
									+ Start_Day + "/" + START_Year);
						}

					}
				}, START_Year, START_Month, Start_Day);
		dateDialog.show();

	}

	// Displays the time picker dialog for start time
	public void showStartTimeDialog() {

		// Opens a 12-hour picker preset to the chosen start time. A selection updates only
		// Start_hour, Start_minute and the displayed time text.
		Dialog timeDialog = new TimePickerDialog(this,
				new TimePickerDialog.OnTimeSetListener() {

					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minuteOfHour) {
						Start_hour = hourOfDay;
						Start_minute = minuteOfHour;
						Timertextview.setText(Utility.setTimeFormat(Start_hour,
								Start_minute));

					}
				}, Start_hour, Start_minute, false);
		timeDialog.show();

	}

	public void onClickOpenProfile(View view) {
		Intent mm = new Intent(this, CreateProfile.class);
		mm.putExtra("status", false);
		startActivity(mm);
	}

	private void showPrompt(String msg) {
		AlertDialog prompt = new AlertDialog.Builder(Exercise.this).create();
		prompt.setTitle(getResources().getString(R.string.delete_dailognote));
		prompt.setMessage(msg);
		prompt.setButton(getResources().getString(R.string.button_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dia, int which) {
						dia.dismiss();
					}
				});
		prompt.show();
	}

	/**
	 * Any text Integer.parseInt rejects, including an empty field, shows the validation prompt and
	 * returns false. Any parsed int, zero or negative included, passes.
	 */
	public boolean ValidateMAnualSaveSave() {
		try {
			ManualMinute = Integer.parseInt(ManualDurationEdittext.getText()
					.toString());
		} catch (Exception e) {
			showPrompt(getResources().getString(R.string.Exercise_valid));
			return false;
		}
		return true;
	}

	/**
	 * Fails only while TotalMinutes is still -1. A run shorter than one minute passes with 0
	 * minutes.
	 */
	public boolean ValidateAutoSave() {
		if (TotalMinutes < 0) {

			showPrompt(getResources().getString(R.string.Exercise_valid));
			return false;
		}

		return true;
	}

	private void showexitdialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				Exercise.this);

		// Setting Dialog Title
		alertDialog.setTitle(getResources().getString(R.string.delete_dailognote));

		// Setting Dialog Message
		alertDialog.setMessage("Do you want to exit.");

		alertDialog.setPositiveButton(
				getResources().getString(R.string.delete_YES),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						finish();
					}
				});

		alertDialog.setNegativeButton(
				getResources().getString(R.string.delete_NO),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alert11 = alertDialog.create();
		if (!alert11.isShowing()) {
			alert11.show();

		}

	}

	/**
	 * While a stopwatch run is active the back key is not passed to the superclass. The screen
	 * then stays until the user confirms in the exit dialog.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (timer != null)) {
			showexitdialog();

			return false;
		}

		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onResume() {

		super.onResume();
		// The current user's id and name are reloaded into MainMenu's static fields on every
		// resume, so a profile change made on another screen is picked up before any save reads
		// CurrentUser_Id.
		MainMenu.CurrentUser_Name = db.getCurrentUserName(Exercise.this);
		MainMenu.CurrentUser_Id = db.getCurrentUser(Exercise.this);
		// Names longer than nameLength are cut to nameLength - 3 characters plus "...", which
		// keeps the shown length equal to nameLength. With a limit of 10, a 12-letter name shows
		// as its first 7 letters followed by the dots.
		if (MainMenu.CurrentUser_Name.length() > MainMenu.nameLength)
			username.setText(MainMenu.CurrentUser_Name.substring(0,
					MainMenu.nameLength - 3) + "...");
		else
			username.setText("" + MainMenu.CurrentUser_Name);
		// Closes this screen when either UpdateDialog flag, exitApp or installUpdate, is set.
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			Exercise.this.finish();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		// Stops the ticking and drops queued messages, so the handler does not update the views of
		// a destroyed activity.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
