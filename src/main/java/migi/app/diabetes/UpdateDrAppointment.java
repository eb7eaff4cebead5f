/*
 * Edits one stored doctor appointment for the current user, chosen by the integer extra "ID" in
 * the launching intent. onCreate binds the views and handlers, fills the doctor spinner from the
 * database, then loads the appointment into the form. The day, month, year, hour and minute fields
 * are shared: the date and time pickers update them and updateData writes them back. On save the
 * form is checked, the appointment row is rewritten, a reminder time is stored (the appointment
 * time minus the chosen lead minutes) and the screen closes. The note is split across two fields
 * for display and joined again on save.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class UpdateDrAppointment extends Activity {
	/**
	 * Row id of the appointment being edited, read from the intent extras and used both to load
	 * the row and to update it and its reminder.
	 */
	private int ID;
	TextView username;
	EditText title;
	EditText date;

	EditText time;

	EditText note;
	EditText note1;
	Spinner S_drname;
	Spinner S_reminder;
	Button cancel;

	Button save;
	private int pHour;
	private int pMinute;

	/**
	 * Doctors of the current user, filled by getdrList; doctorname and dr_ids hold their names and
	 * ids at matching indexes.
	 */
	List<DrProfileProperties> doctor;
	String[] doctorname;

	private int[] dr_ids;
	private String datetxt, timetxt;
	/**
	 * Zero-based month as Calendar and DatePickerDialog use it, so one is added whenever it is
	 * shown as text.
	 */
	private int day;
	private int month;
	private int year;
	/**
	 * Kept equal to pHour; updateData saves hour while the time picker is seeded from pHour.
	 */
	private int hour;
	/**
	 * Never assigned here, so it stays false and the time picker opens in 12-hour mode.
	 */
	private boolean Format;
	private String AM_PM;
	private DiabetesDB db;
	static final int TIME_DIALOG_ID = 0;
	
	static final int DATE_DIALOG_ID = 1;

	

	DatePickerDialog.OnDateSetListener myDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker datePicker, int selectedYear,
				int selectedMonth, int selectedDay) {

			year = selectedYear;

			month = selectedMonth;

			day = selectedDay;

			// For day 5 and month index 2, day-first format gives "5/3/" then the year, and the
			// other format gives "3/5/" then the year.
			if (MainMenu.dateformat == Setting.FORMAT_DDMMYY) {
				datetxt = day + "/" + (month + 1) + "/" + year;
			} else {
				datetxt = month + 1 + "/" + day + "/" + year;
			}
			date.setText(datetxt);

		}

	};

	TimePickerDialog.OnTimeSetListener myTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

		public void onTimeSet(TimePicker timePicker, int selectedHour,
				int selectedMinute) {
			timetxt = "";
			hour = selectedHour;
			pHour = hour;
			pMinute = selectedMinute;
			// Only the display text goes through Utility; the raw hour and minute stay in the
			// fields for saving.
			timetxt = Utility.setTimeFormat(selectedHour, selectedMinute);

			time.setText(timetxt);

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.appointment_new);
		Bundle b = getIntent().getExtras();
		// getExtras is read without a null check, so the launching intent must carry the "ID"
		// extra.
		ID = b.getInt("ID");
		db = new DiabetesDB(this);
		getSharedPreferences(Setting.SETTINGPREFRENCE,
				Context.MODE_PRIVATE);

		// The current user must be known before init and fillDetails, because the doctor list and
		// the appointment query are both keyed by CurrentUser_Id.
		MainMenu.CurrentUser_Name=db.getCurrentUserName(this);
		MainMenu.CurrentUser_Id=db.getCurrentUser(this);

		// The order matters: init finds the spinner that getdrList fills, and getdrList builds
		// doctorname, which fillDetails searches to select the saved doctor.
		init();
		this.getdrList();
		fillDetails();

	}
	@Override
	protected void onResume() {
		super.onResume();
		MainMenu.CurrentUser_Name=db.getCurrentUserName(this);
		 MainMenu.CurrentUser_Id=db.getCurrentUser(this);
		 // Long names are cut to nameLength-3 characters and "..." is added, so the label is
		 // exactly nameLength long; with nameLength 10, a 12-character name shows its first 7
		 // characters and the dots.
		 if(MainMenu.CurrentUser_Name.length()>MainMenu.nameLength)
			username.setText(MainMenu.CurrentUser_Name.substring(0, MainMenu.nameLength-3)+"...");
		 else
		username.setText( ""+MainMenu.CurrentUser_Name);
		// Closes this screen when the update dialog has asked the app to exit or to install an
		// update.
		if (UpdateDialog.exitApp ||UpdateDialog.installUpdate) {
			finish();

		}
		
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	/**
	 * Overwrites the current-time defaults set by init with the stored values, so the pickers open
	 * at the appointment's own date and time.
	 */
	private void fillDetails()
	{
		DrappointmentProperties dr=db.getAppointmentData(MainMenu.CurrentUser_Id, ID);
		title.setText(dr.getApt_title());
		String addr=dr.getApt_note();
		System.out.println("<<<<<<<<<<<<<<<<<<<<<" +addr);
		// The first 18 characters go to note and the rest to note1; a 25-character note puts
		// characters 0 to 17 in note and 18 to 24 in note1, and a note of 18 characters or fewer
		// leaves note1 empty.
		if(addr.length()<18)
		{
		note.setText(addr.substring(0, addr.length()));
		}
		else
		{
			
			note.setText(addr.substring(0, 18));
		}
		if(addr.length()>17)
		{
		if(addr.length()<36)
		{
		note1.setText(addr.substring(18, addr.length()));
		}
		else
		{
			
			note1.setText(addr.substring(18));
		}
		}
		day = dr.getApt_date();

		month = dr.getApt_month();

		year = dr.getApt_year();
		
		if (MainMenu.dateformat == Setting.FORMAT_DDMMYY) {
			datetxt = day + "/" + (month + 1) + "/" + year;
		} else {
			datetxt = month + 1 + "/" + day + "/" + year;
		}

		date.setText(datetxt);
		hour=dr.getApt_hour();
		pHour=hour;
		pMinute=dr.getApt_minut();
		timetxt=Utility.setTimeFormat(pHour, pMinute);
		time.setText(timetxt);
		S_reminder.setSelection(setReminder(dr.getApt_reminder()));
		String dr_name=dr.getApt_drname();
		// doctorname stays null when the user has no doctors, hence the guard; the match ignores
		// case, the first hit wins, and with no hit the spinner keeps its first entry.
		for(int i=0;doctorname!=null && i<doctorname.length;i++)
		{
			if(dr_name.equalsIgnoreCase(doctorname[i]))
			{
				S_drname.setSelection(i);
				break;
			}
		}
		System.out.println("<<<<<<<<<<<<<<details:" + dr.getApt_reminder()+
				":" + dr.getApt_drname());
		
	}

	private void init() {
		username = (TextView) findViewById(R.id.profilename);
		title = (EditText) findViewById(R.id.apnmnttitleEditText03);
		note = (EditText) findViewById(R.id.apnmntnoteEditText02);
		note1=(EditText)findViewById(R.id.apnmntnoteEditText03);
		date = (EditText) findViewById(R.id.apnmntdateEditText07);
		time = (EditText) findViewById(R.id.apnmnttimeEditText05);
		S_drname = (Spinner) findViewById(R.id.apnmntdrnameSpinner);
		S_reminder = (Spinner) findViewById(R.id.apnmntreminderSpinner);
		save = (Button) findViewById(R.id.apnmntsaveButton);
		save.setText("Update");
		cancel = (Button) findViewById(R.id.apnmntcancelbutton);
		

		// get the current date
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		hour = c.get(Calendar.HOUR_OF_DAY);
		pHour = hour;
		pMinute = c.get(Calendar.MINUTE);

		date.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ShowDateDialog();
				// Returning false lets the field go on handling the touch after the picker is
				// requested.
				return false;
			}
		});

		time.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ShowtimeDialog();

				return false;
			}
		});

		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				updateData();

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
				Intent i = new Intent(UpdateDrAppointment.this,
						CreateProfile.class);
				i.putExtra("status", false);
				startActivity(i);
			}
		});

		// move to the second note line once the first one is full
		note.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if(s.length()>17)
				{
					note1.requestFocus();
				}
					
				
			}
		});
		// go back to the first note line when deleting in an empty second line
		note1.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				System.out.println("<<<<<<<<<<   outside = " +note1.getText().toString().length());
				if(keyCode == KeyEvent.KEYCODE_DEL)
				{System.out.println("<<<<<<<<<<inside = " +note1.getText().toString().length());
					if(note1.getText().toString().length()==0)
					{
					
						// Delete in an empty second line returns focus to the first, and returning
						// false still lets the key be processed normally.
						note.requestFocus(View.FOCUS_RIGHT);
					}
				}
				return false;
			}
		});
		
		
	}

	private void ShowDateDialog() {
		showDialog(DATE_DIALOG_ID);

	}

	private void ShowtimeDialog() {

		showDialog(TIME_DIALOG_ID);

	}

	/**
	 * Called through showDialog with one of the two ids; each picker is seeded from the current
	 * date or time fields and reports back through the matching listener.
	 */
	protected Dialog onCreateDialog(int id) {

		AlertDialog dialog = null;
		switch (id) {
		case TIME_DIALOG_ID:

			dialog = new TimePickerDialog(this, myTimeSetListener, pHour,
					pMinute, Format);
			break;

		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, myDateSetListener, year, month,
					day);
			break;
		}

		return dialog;

	}

	private void getdrList() {

		doctor = db.getDoctorDetails(MainMenu.CurrentUser_Id);
		int total = doctor.size();
		// With no doctors, the arrays and the adapter are not created and doctorname stays null,
		// which isvaliddata then reports to the user.
		if (total > 0) {
			doctorname = new String[total];
			dr_ids = new int[total];
			for (int i = 0; i < total; i++) {
				doctorname[i] = doctor.get(i).getDr_name();
				dr_ids[i] = doctor.get(i).getDr_Id();
				System.out.println("<<<<<<<<<<<<<<dr name :" + doctorname[i]
						+ " id :" + dr_ids[i]);
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, doctorname);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			S_drname.setAdapter(adapter);

		}

	}

	private void updateData() {

		if (isvaliddata()) {
			String name = (String) S_drname.getSelectedItem();
			int DRId = this.getdocter_id(name);
			int reminder = this.getReminder((String) S_reminder
					.getSelectedItem());
			// Joins the two note lines back into one string, undoing the split made in
			// fillDetails.
			String notestr=note.getText().toString()+note1.getText().toString();
			db.updateDrAppointmentDetails(MainMenu.CurrentUser_Id, ID, DRId, title.getText()
					.toString(), name, notestr, day, month, year, hour, pMinute,
					reminder);
			Calendar calendar = Calendar.getInstance();
			// The reminder fires the chosen number of minutes before the appointment; at 9:10 with
			// a 15-minute lead, Calendar rolls the time back to 8:55, and at 0:10 it also rolls
			// back to the previous day.
			calendar.set(year, month, day, hour, pMinute);
			calendar.add(Calendar.MINUTE, -reminder);
			System.out.println("125 value "
					+ calendar.get(Calendar.HOUR_OF_DAY));
			System.out.println("125 value " + calendar.get(Calendar.MINUTE));
			db.UpdateGlobalReminderDetail(ID, 2 ,
					calendar.get(Calendar.HOUR_OF_DAY),
					calendar.get(Calendar.MINUTE), 0, 1, MainMenu.CurrentUser_Id);
			finish();

		}
	}

	private int getdocter_id(String name) {
		int i;
		// Case-insensitive linear search whose index selects the id from dr_ids; the name passed
		// in comes from the spinner, which was built from doctorname.
		for (i = 0; i < doctorname.length; i++) {
			if (doctorname[i].equalsIgnoreCase(name))
				break;
		}
		return dr_ids[i];
	}

	/**
	 * A doctor must exist, as on the add screen; then the date is checked, and the time is checked
	 * and prompted for only when a date is present.
	 */
	private boolean isvaliddata() {

		boolean valid = false;

		// doctorname is non-null only after getdrList found at least one doctor.
		if (doctorname == null) {
			showPrompt(getResources().getString(R.string.DrandApt_nodrapt));
			return valid;
		}

		if (!date.getText().toString().equals("")
				&& date.getText().toString() != null) {
			if (!time.getText().toString().equals("")
					&& time.getText().toString() != null) {

				valid = true;

			} else {
				showPrompt(getResources().getString(R.string.Dr_val_time));
			}
		} else {

			showPrompt(getResources().getString(R.string.apt_val_date));
		}

		return valid;
	}

	// maps the reminder minutes to the spinner position
	private int setReminder(int rem) {

		// Spinner positions follow the lead times 0, 10, 15, 20, 30, 45, 60, 90 and 120 minutes,
		// so 30 gives position 4; any other value gives 100.
		int pos = rem == 0 ? 0
				: rem == 10 ? 1 : rem == 15 ? 2 : rem == 20 ? 3 : rem == 30 ? 4
						: rem == 45 ? 5 : rem == 60 ? 6 : rem == 90 ? 7
								: rem == 120 ? 8 : 100;

		return pos;
	}

	// maps the spinner text to the reminder minutes
	private int getReminder(String rem) {

		// Text is compared with the localized string resources, so the mapping follows the app's
		// language; text that matches none of them, including the no-reminder entry, gives 0,
		// which setReminder maps back to position 0.
		return rem.equalsIgnoreCase(getResources().getString(
				R.string.apt_rem_bfor_10)) ? 10 : rem
				.equalsIgnoreCase(getResources().getString(
						R.string.apt_rem_bfor_15)) ? 15
				: rem.equalsIgnoreCase(getResources().getString(
						R.string.apt_rem_bfor_20)) ? 20 : rem
						.equalsIgnoreCase(getResources().getString(
								R.string.apt_rem_bfor_30)) ? 30
						: rem.equalsIgnoreCase(getResources().getString(
								R.string.apt_rem_bfor_45)) ? 45 : rem
								.equalsIgnoreCase(getResources().getString(
										R.string.apt_rem_bfor_60)) ? 60 : rem
								.equalsIgnoreCase(getResources().getString(
										R.string.apt_rem_bfor_90)) ? 90 : rem
								.equalsIgnoreCase(getResources().getString(
										R.string.apt_rem_bfor_120)) ? 120 : 0;
	}

	/**
	 * Shows a message with a single OK button that only dismisses the dialog; the caller returns
	 * at once, without waiting for the user.
	 */
	public void showPrompt(String msg) {
		AlertDialog prompt = new AlertDialog.Builder(this).create();
		prompt.setMessage(msg);
		prompt.setButton(getResources().getString(R.string.button_ok),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		prompt.show();
	}

	protected void onDestroy() {
		super.onDestroy();
		// Clears the cached doctor list when the screen is destroyed.
		if (doctor != null && doctor.size() > 0)
			doctor.clear();
	}
}
