package migi.app.diabetes;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.fenririx.Engine.UpdateDialog;

import java.util.Calendar;

/**
 * Adds a doctor to the current user's list: name, two phone numbers, e-mail, address, working
 * hours and working days, stored with DiabetesDB.insertDoctorProfile. Opened from
 * DoctorAndAppointment; UpdateDoctorProfile edits a stored doctor with the same form.
 */
public class DoctorProfile extends Activity {
	static final int START_TIME_DIALOG_ID = 0;
	static final int OFF_TIME_DIALOG_ID = 1;

	TextView username;
	EditText name, phone1, phone2, email, address, starttime, offtime;
	/** Working-day toggles, Sunday first, in the order of the stored day string. */
	ToggleButton[] days;
	Button save, cancel;
	DiabetesDB db;
	/** Times the two pickers open at. */
	int startHour, startMinute, offHour, offMinute;

	TimePickerDialog.OnTimeSetListener startTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
			startHour = selectedHour;
			startMinute = selectedMinute;
			starttime.setText(Utility.setTimeFormat(selectedHour, selectedMinute));
		}
	};

	TimePickerDialog.OnTimeSetListener offTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
			offHour = selectedHour;
			offMinute = selectedMinute;
			offtime.setText(Utility.setTimeFormat(selectedHour, selectedMinute));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.doctorprofile_new);
		db = new DiabetesDB(this);
		MainMenu.CurrentUser_Name = db.getCurrentUserName(this);
		MainMenu.CurrentUser_Id = db.getCurrentUser(this);
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MainMenu.CurrentUser_Name = db.getCurrentUserName(this);
		MainMenu.CurrentUser_Id = db.getCurrentUser(this);
		if (MainMenu.CurrentUser_Name.length() > MainMenu.nameLength)
			username.setText(MainMenu.CurrentUser_Name.substring(0, MainMenu.nameLength - 3) + "...");
		else
			username.setText("" + MainMenu.CurrentUser_Name);
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			finish();
		}
	}

	private void init() {
		username = (TextView) findViewById(R.id.profilename);
		name = (EditText) findViewById(R.id.drprofilenameEditText);
		phone1 = (EditText) findViewById(R.id.drprofilephone1EditText);
		phone2 = (EditText) findViewById(R.id.drprofilephone2EditText);
		email = (EditText) findViewById(R.id.drprofileemailEditText);
		address = (EditText) findViewById(R.id.drprofileaddressEditText);
		starttime = (EditText) findViewById(R.id.drprofilestarttimeEditText);
		offtime = (EditText) findViewById(R.id.drprofileofftimeEditText);
		days = new ToggleButton[] {
				(ToggleButton) findViewById(R.id.sundayToggledr),
				(ToggleButton) findViewById(R.id.mondayToggledr),
				(ToggleButton) findViewById(R.id.tuesdayToggledr),
				(ToggleButton) findViewById(R.id.wednesdayToggledr),
				(ToggleButton) findViewById(R.id.thursdayToggledr),
				(ToggleButton) findViewById(R.id.fridayToggledr),
				(ToggleButton) findViewById(R.id.saturdayToggledr) };
		save = (Button) findViewById(R.id.drprofilesaveButton);
		cancel = (Button) findViewById(R.id.drprofilecancelButton);

		// Both pickers open at the current time until a time is chosen or loaded.
		Calendar c = Calendar.getInstance();
		startHour = offHour = c.get(Calendar.HOUR_OF_DAY);
		startMinute = offMinute = c.get(Calendar.MINUTE);

		starttime.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				showDialog(START_TIME_DIALOG_ID);
				return false;
			}
		});
		offtime.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				showDialog(OFF_TIME_DIALOG_ID);
				return false;
			}
		});
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveProfile();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		username.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(DoctorProfile.this, CreateProfile.class);
				i.putExtra("status", false);
				startActivity(i);
			}
		});
	}

	/**
	 * Built once per id; the pickers are 12-hour, as on the appointment screens.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case START_TIME_DIALOG_ID:
			return new TimePickerDialog(this, startTimeSetListener, startHour, startMinute, false);
		case OFF_TIME_DIALOG_ID:
			return new TimePickerDialog(this, offTimeSetListener, offHour, offMinute, false);
		}
		return null;
	}

	/**
	 * An empty name is refused with a prompt. Every other field may stay empty and is stored as
	 * "", never null: the list, the call button and SendReport call length() on them.
	 */
	private void saveProfile() {
		String drname = name.getText().toString().trim();
		if (drname.length() == 0) {
			Utility.showPrompt(this, getResources().getString(R.string.doctor_val_name));
			return;
		}
		storeProfile(drname, phone1.getText().toString().trim(), phone2.getText().toString().trim(),
				email.getText().toString().trim(), address.getText().toString().trim(),
				starttime.getText().toString(), offtime.getText().toString(), getWorkingDays());
		finish();
	}

	/**
	 * Stores the form as a new doctor of the current user; UpdateDoctorProfile overrides this to
	 * update its doctor instead.
	 */
	protected void storeProfile(String drname, String phoneNo1, String phoneNo2, String mail,
			String adrs, String start, String off, String workingDays) {
		db.insertDoctorProfile(MainMenu.CurrentUser_Id, drname, phoneNo1, phoneNo2, mail, adrs,
				start, off, workingDays);
	}

	/**
	 * One '1'/'0' flag per weekday, Sunday first, as the exercise reminders store their days:
	 * Monday to Friday gives "0111110".
	 */
	private String getWorkingDays() {
		StringBuilder workingDays = new StringBuilder();
		for (int i = 0; i < days.length; i++) {
			workingDays.append(days[i].isChecked() ? '1' : '0');
		}
		return workingDays.toString();
	}
}
