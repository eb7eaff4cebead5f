package migi.app.diabetes;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenririx.Engine.UpdateDialog;

import java.util.Calendar;
import java.util.List;

/**
 * Adds an appointment with one of the current user's doctors; the add twin of
 * UpdateDrAppointment, on the same layout. Saving stores the appointment with
 * insertDrAppointmentDetails and its alarm as a GlobalReminder_TBL row (table id 2) at the
 * appointment time minus the chosen reminder minutes, which DiabetesService fires on the
 * appointment's day.
 */
public class DoctorAppointment extends Activity {
	static final int TIME_DIALOG_ID = 0;
	static final int DATE_DIALOG_ID = 1;
	/** Reminder minutes for each entry of the reminder spinner (array appointmentalarm). */
	static final int[] REMINDER_MINUTES = { 0, 10, 15, 20, 30, 45, 60, 90, 120 };

	TextView username;
	EditText title, date, time, note, note1;
	Spinner S_drname, S_reminder;
	Button save, cancel;
	List<DrProfileProperties> doctor;
	String[] doctorname;
	private int[] dr_ids;
	private int day, month, year, hour, pMinute;
	private DiabetesDB db;

	DatePickerDialog.OnDateSetListener myDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;
			if (MainMenu.dateformat == Setting.FORMAT_DDMMYY) {
				date.setText(day + "/" + (month + 1) + "/" + year);
			} else {
				date.setText((month + 1) + "/" + day + "/" + year);
			}
		}
	};

	TimePickerDialog.OnTimeSetListener myTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
			hour = selectedHour;
			pMinute = selectedMinute;
			time.setText(Utility.setTimeFormat(selectedHour, selectedMinute));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.appointment_new);
		db = new DiabetesDB(this);
		MainMenu.CurrentUser_Name = db.getCurrentUserName(this);
		MainMenu.CurrentUser_Id = db.getCurrentUser(this);
		init();
		getdrList();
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
		title = (EditText) findViewById(R.id.apnmnttitleEditText03);
		note = (EditText) findViewById(R.id.apnmntnoteEditText02);
		note1 = (EditText) findViewById(R.id.apnmntnoteEditText03);
		date = (EditText) findViewById(R.id.apnmntdateEditText07);
		time = (EditText) findViewById(R.id.apnmnttimeEditText05);
		S_drname = (Spinner) findViewById(R.id.apnmntdrnameSpinner);
		S_reminder = (Spinner) findViewById(R.id.apnmntreminderSpinner);
		save = (Button) findViewById(R.id.apnmntsaveButton);
		cancel = (Button) findViewById(R.id.apnmntcancelbutton);

		// The pickers open at the current date and time; the fields stay empty until one is chosen.
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		hour = c.get(Calendar.HOUR_OF_DAY);
		pMinute = c.get(Calendar.MINUTE);

		date.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				showDialog(DATE_DIALOG_ID);
				return false;
			}
		});
		time.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				showDialog(TIME_DIALOG_ID);
				return false;
			}
		});
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveData();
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
				Intent i = new Intent(DoctorAppointment.this, CreateProfile.class);
				i.putExtra("status", false);
				startActivity(i);
			}
		});
		// move to the second note line once the first one is full
		note.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() > 17) {
					note1.requestFocus();
				}
			}
		});
		// go back to the first note line when deleting in an empty second line
		note1.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_DEL && note1.getText().toString().length() == 0) {
					note.requestFocus(View.FOCUS_RIGHT);
				}
				return false;
			}
		});
	}

	/**
	 * Built once per id, as in UpdateDrAppointment; the time picker is 12-hour.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case TIME_DIALOG_ID:
			return new TimePickerDialog(this, myTimeSetListener, hour, pMinute, false);
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, myDateSetListener, year, month, day);
		}
		return null;
	}

	/**
	 * Fills the doctor spinner with the current user's doctors; with none it stays empty and
	 * saving is refused.
	 */
	private void getdrList() {
		doctor = db.getDoctorDetails(MainMenu.CurrentUser_Id);
		int total = doctor.size();
		doctorname = new String[total];
		dr_ids = new int[total];
		for (int i = 0; i < total; i++) {
			doctorname[i] = doctor.get(i).getDr_name();
			dr_ids[i] = doctor.get(i).getDr_Id();
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, doctorname);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		S_drname.setAdapter(adapter);
	}

	/**
	 * Stores the appointment, then its reminder row: the appointment time minus the reminder
	 * minutes, with Calendar.add carrying across hour and day (9:10 with 30 minutes gives 8:40),
	 * in the argument order of UpdateDrAppointment's UpdateGlobalReminderDetail call.
	 */
	private void saveData() {
		if (isvaliddata()) {
			int pos = S_drname.getSelectedItemPosition();
			int reminder = REMINDER_MINUTES[S_reminder.getSelectedItemPosition()];
			// Joins the two note lines into the single stored note.
			String notestr = note.getText().toString() + note1.getText().toString();
			long aptId = db.insertDrAppointmentDetails(MainMenu.CurrentUser_Id, dr_ids[pos],
					title.getText().toString(), doctorname[pos], notestr, day, month, year, hour,
					pMinute, reminder);
			Calendar calendar = Calendar.getInstance();
			calendar.set(year, month, day, hour, pMinute);
			calendar.add(Calendar.MINUTE, -reminder);
			db.insertGlobalReminderDetail((int) aptId, 2, calendar.get(Calendar.HOUR_OF_DAY),
					calendar.get(Calendar.MINUTE), 0, 1, MainMenu.CurrentUser_Id);
			finish();
		}
	}

	/**
	 * Checks in order: a doctor exists, a title, a date, a time, and that date and time are not
	 * in the past. The first failure shows a prompt.
	 */
	private boolean isvaliddata() {
		if (doctorname.length == 0) {
			Utility.showPrompt(this, getResources().getString(R.string.DrandApt_nodrapt));
			return false;
		}
		if (title.getText().toString().trim().length() == 0) {
			Utility.showPrompt(this, getResources().getString(R.string.apt_val_title));
			return false;
		}
		if (date.getText().toString().length() == 0) {
			Utility.showPrompt(this, getResources().getString(R.string.apt_val_date));
			return false;
		}
		if (time.getText().toString().length() == 0) {
			Utility.showPrompt(this, getResources().getString(R.string.Dr_val_time));
			return false;
		}
		Calendar appointment = Calendar.getInstance();
		appointment.set(year, month, day, hour, pMinute, 0);
		appointment.set(Calendar.MILLISECOND, 0);
		if (appointment.before(Calendar.getInstance())) {
			Utility.showPrompt(this, getResources().getString(R.string.doctor_apt_val_past));
			return false;
		}
		return true;
	}
}
