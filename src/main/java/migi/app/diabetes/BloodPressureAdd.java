/*
 * Runs the form where the current user adds a new blood pressure reading or edits a stored one,
 * with an optional reminder. onCreate reads an optional record id, init wires the views and fills
 * in the current date and time, and fillBPDetails loads a stored row and relabels the save button,
 * which then selects update over insert. The date and time pickers write into the reading fields
 * and the reminder fields, and save reads those fields after isvaliddata passes. Then saveData or
 * updateData writes the reading and its global reminder row through DiabetesDB. The current user
 * and the date format come from static fields on MainMenu.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.app.analytics.AppAnalytics;
import com.fenririx.Engine.UpdateDialog;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class BloodPressureAdd extends Activity {
	private DiabetesDB db;
	LinearLayout parent;
	TextView username,time,date,remdate,remtime;
	EditText systolic,diastolic,pulse;
	TextView arhythmia;
	EditText note,note1;
	// This is the directory in the external sd card
	public static final String EXPENSE_FOLDER_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DB_Expense/";
	CheckBox reminder;
	Button save, cancel;
	/**
	 * The plain fields hold the reading's moment and the rem fields hold the reminder's moment;
	 * months are 0-based as in Calendar, so a display adds 1.
	 */
	private int year,month,remyear,remmonth,remday,remhour,rempMinute;
	private int day,hour,pMinute;
	/**
	 * Ids passed to showDialog and switched on in onCreateDialog to pick which picker to build.
	 */
	static final int DATE_DIALOG_ID = 1;
	static final int TIME_DIALOG_ID = 0;
	static final int DATE_DIALOGREM_ID = 2;
	static final int TIME_DIALOGREM_ID = 3;
	String datetxt;
	String timetxt;
	String path = "";
	int pos = 0;
	int totalamnt;
	/**
	 * Row id of the reading being edited, or -10 when the form creates a new one.
	 */
	int UpdateId;
	LinearLayout reminderlayout;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bloodpressure_form);
		db=new DiabetesDB(this);
		try{
			// With no extras, getExtras() returns null and the exception leaves -10; extras
			// without the key give 0 from getInt, which counts as edit mode.
			UpdateId = getIntent().getExtras().getInt("BP_ID");
		}catch (Exception e) {
			UpdateId = -10;
		}
		init();
		if(UpdateId!=-10){
			fillBPDetails();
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
	protected void onResume() {
		super.onResume();
		// Runs on every return to the form, so a user changed in CreateProfile shows here at once.
		MainMenu.CurrentUser_Name = db.getCurrentUserName(this);
		MainMenu.CurrentUser_Id = db.getCurrentUser(this);
		// Long names are cut so the label stays at nameLength characters: with a limit of 10, a
		// 14-character name becomes its first 7 characters plus "...".
		if(MainMenu.CurrentUser_Name.length()>MainMenu.nameLength)
		{
			username.setText(MainMenu.CurrentUser_Name.substring(0, (MainMenu.nameLength - 3)) + "...");
		}
		else
		{
			username.setText(MainMenu.CurrentUser_Name);
		}
		// Closes this screen whenever an update dialog has asked the app to exit or to install.
		if(UpdateDialog.exitApp || UpdateDialog.installUpdate)
			finish();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	private void init(){
		username = (TextView) findViewById(R.id.profilename);
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		hour = c.get(Calendar.HOUR_OF_DAY);
		pMinute = c.get(Calendar.MINUTE);
		remyear = c.get(Calendar.YEAR);
		remmonth = c.get(Calendar.MONTH);
		remday = c.get(Calendar.DAY_OF_MONTH);
		remhour = c.get(Calendar.HOUR_OF_DAY);
		rempMinute = c.get(Calendar.MINUTE);
		save = (Button) findViewById(R.id.saveexpButton);
		cancel = (Button) findViewById(R.id.cancelexpbutton);
		systolic = (EditText) findViewById(R.id.edit_systolic);
		pulse = (EditText) findViewById(R.id.edit_pulse);
		date = (TextView) findViewById(R.id.expdateEditText02);
		time = (TextView) findViewById(R.id.exptimeEditText);
		remdate = (TextView) findViewById(R.id.remdate);
		remtime = (TextView) findViewById(R.id.remtime);
		reminderlayout = (LinearLayout)findViewById(R.id.Layout_reminder);
		// The reminder fields stay hidden until the checkbox is ticked; fillBPDetails shows them
		// for a stored reminder.
		reminderlayout.setVisibility(View.GONE);
		reminder = (CheckBox)findViewById(R.id.bp_reminder);
		time.setText(Utility.setTimeFormat(hour, pMinute));
		remtime.setText(Utility.setTimeFormat(hour, pMinute));
		// Each moment starts at the time init runs; day 5 with month index 2 shows as 5/3/ plus
		// the year in day-first format, or 3/5/ otherwise.
		if(MainMenu.dateformat==Setting.FORMAT_DDMMYY)
		datetxt = day + "/" + (month + 1) + "/" + year;
		else
		datetxt = (month + 1) + "/" + day + "/" + year;
		date.setText(datetxt);
		remdate.setText(datetxt);
		diastolic = (EditText) findViewById(R.id.edit_diastolic);
		note = (EditText) findViewById(R.id.bp_note1);
		note1 = (EditText) findViewById(R.id.bp_note2);
		arhythmia = (TextView) findViewById(R.id.spinner_arhythmia);
		arhythmia.setText("Yes");
		// Tapping the label flips it between "Yes" and "No"; saveData and updateData read the
		// label text, so the label is the only state.
		arhythmia.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(arhythmia.getText().toString().equalsIgnoreCase("Yes"))
					arhythmia.setText("No");
				else
					arhythmia.setText("Yes");
			}
		});
		reminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if (isChecked){
					reminderlayout.setVisibility(View.VISIBLE);
				}else{
					reminderlayout.setVisibility(View.GONE);
				}
			}
		});
		username.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent	=	new Intent(BloodPressureAdd.this,CreateProfile.class);
				intent.putExtra("status",false);
				startActivity(intent);  
			}
		});
		// A touch sends more than one event and each calls showDialog; the activity shows its one
		// managed dialog per id, and returning false lets the view handle the touch too.
		date.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ShowDateDialog();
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
		remdate.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				showDialog(DATE_DIALOGREM_ID);
				return false;
			}
		});
		remtime.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				showDialog(TIME_DIALOGREM_ID);
				return false;
			}
		});
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(isvaliddata()){
					// The label decides the mode: fillBPDetails sets "Update", so only a new entry
					// logs the analytics event. The form closes only after a write; a failed check
					// leaves it open behind the prompt.
					if(!save.getText().toString().equalsIgnoreCase("Save"))
						updateData();
					else{
						saveData();
						AppAnalytics.sendSingleLogEvent(BloodPressureAdd.this,"Blood Pressure Info","Click","Add Blood Pressure");
					}
					finish();
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// Keeps the first note box at 25 characters: the text before each edit is saved, and an
		// edit that makes it longer puts that text back.
		note.addTextChangedListener(new TextWatcher() {
			String oldtext= "";
			public void onTextChanged(CharSequence s, int start,int before, int count) {
				if(s.length()>25){
					note.setText(oldtext);
				}
			}
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
				oldtext= ""+s;
				// Once the box already holds more than 25 characters, focus moves to the second
				// box so typing goes on there.
				if(s.length()>25){
					note1.requestFocus();
				}
			}
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	
	private void fillBPDetails(){
		// Reads the row for this id and the current user; the fields set here override the
		// defaults from init.
		BloodPressureProperties bp_Properties = db.getParticularBloodPressureResult(UpdateId, MainMenu.CurrentUser_Id);
		systolic.setText(""+bp_Properties.getBp_systolic());
		diastolic.setText(bp_Properties.getBp_diastolic());
		pulse.setText(bp_Properties.getBp_pulse());
		// Stored 1 means "No", the same mapping saveData writes.
		if(bp_Properties.getBp_arhythmia()==1)
			arhythmia.setText("No");
		else
			arhythmia.setText("Yes");
		String addr = bp_Properties.getBp_note();
		// Splits the one stored note over the two boxes at 25 characters: a 30-character note puts
		// characters 0–24 in the first box and 25–29 in the second.
		if(addr.length()<26)
			note.setText(addr.substring(0, addr.length()));
		else
		note.setText(addr.substring(0, 25));
		if(addr.length()>25)
			note1.setText(addr.substring(25, addr.length()));
		// Reminder fields are loaded only when the stored status is 1; otherwise they keep the
		// current time from init.
		if(bp_Properties.getBp_remindstatus()==1){
			reminder.setChecked(true);
			reminderlayout.setVisibility(View.VISIBLE);
			remyear = bp_Properties.getBp_remyear();
			remmonth = bp_Properties.getBp_remmonth();
			remday = bp_Properties.getBp_remdate();
			remhour = bp_Properties.getBp_remhour();
			rempMinute = bp_Properties.getBp_remminut();
			remtime.setText(Utility.setTimeFormat(remhour, rempMinute));
			if(MainMenu.dateformat==Setting.FORMAT_DDMMYY)
				datetxt = remday + "/" + (remmonth + 1) + "/" + remyear;
			else
				datetxt = (remmonth + 1) + "/" + remday + "/" + remyear;
			remdate.setText(datetxt);
		}
		year = bp_Properties.getBp_year();
		month = bp_Properties.getBp_month();
		day = bp_Properties.getBp_date();
		hour = bp_Properties.getBp_hour();
		pMinute = bp_Properties.getBp_minut();
		time.setText(Utility.setTimeFormat(hour, pMinute));
		if(MainMenu.dateformat==Setting.FORMAT_DDMMYY)
			datetxt = day + "/" + (month + 1) + "/" + year;
			else
			datetxt = (month + 1) + "/" + day + "/" + year;
			date.setText(datetxt);
		// Switches the save handler to updateData.
		save.setText("Update");
	}
	
	private void saveData(){
		// Stored as fillBPDetails, the export and the arhythmia array read it: 1 is "No".
		int arhyth=0;
		if(arhythmia.getText().toString().equalsIgnoreCase("No"))
			arhyth=1;
		// The two boxes are joined with no separator, which fillBPDetails undoes by splitting at
		// 25.
		String notes = note.getText().toString() + note1.getText().toString();
		int remstatus = 0;
		if(reminder.isChecked())
			remstatus = 1;
		Calendar calendar = Calendar.getInstance();	
 		// The reminder hour and minute go through a Calendar so the values passed on are the ones
 		// Calendar settles on for those fields.
 		calendar.set(remyear, remmonth, remday, remhour, rempMinute);
		// The returned row id becomes the key of the reminder row, the same id updateData later
		// uses through UpdateId.
		long id = db.insertBlood_PressureDetail(MainMenu.CurrentUser_Id, systolic.getText().toString(),diastolic.getText().toString(), pulse.getText().toString(), arhyth, day, month, year, hour, pMinute, remday,remmonth, remyear, remhour, rempMinute, notes,remstatus);
		// A reminder row is written for every new reading; remstatus records whether the reminder
		// is on.
		db.insertGlobalReminderDetail((int)id, 4,calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 0, remstatus,MainMenu.CurrentUser_Id);
		
	}
	
	private void updateData(){
		int arhyth=0;
		if(arhythmia.getText().toString().equalsIgnoreCase("No"))
			arhyth=1;
		String notes = note.getText().toString() + note1.getText().toString();
		int remstatus = 0;
		if(reminder.isChecked())
			remstatus = 1;
		Calendar calendar = Calendar.getInstance();	
 		calendar.set(remyear, remmonth, remday, remhour, rempMinute);
		// Same fields as saveData, written to the existing row for UpdateId and the current user.
		db.updateBlood_PressureDetail(UpdateId,MainMenu.CurrentUser_Id, systolic.getText().toString(),diastolic.getText().toString(), pulse.getText().toString(), arhyth, day, month, year, hour, pMinute, remday,remmonth, remyear, remhour, rempMinute, notes,remstatus);
		// Updates the reminder row keyed by the reading's id, the key saveData gave it on insert.
		db.UpdateGlobalReminderDetail(UpdateId,4,calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 0, remstatus,MainMenu.CurrentUser_Id);
	}

	private void ShowDateDialog() {
		showDialog(DATE_DIALOG_ID);
	}

	private void ShowtimeDialog() {
		showDialog(TIME_DIALOG_ID);
	}

	/**
	 * Each managed dialog is built once per id and reused by later showDialog calls, so the
	 * starting values are the fields as they were at first opening; an unknown id returns null.
	 * The false flag gives 12-hour time pickers.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case TIME_DIALOG_ID:
			dialog = new TimePickerDialog(this, myTimeSetListener, hour,pMinute, false);
			break;
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, myDateSetListener, year,month, day);
			break;
		case DATE_DIALOGREM_ID:
			dialog = new DatePickerDialog(this, myDateSetListenerrem, remyear,remmonth, remday);
			break;
		case TIME_DIALOGREM_ID:
			dialog = new TimePickerDialog(this, myTimeSetListenerrem, remhour,rempMinute, false);
			break;
		}
		return dialog;
	}
                
	/**
	 * Writes the picked reading date into the fields that save stores and shows it in the user's
	 * date format; datetxt is shared scratch with the other date code.
	 */
	DatePickerDialog.OnDateSetListener myDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;
			if(MainMenu.dateformat==Setting.FORMAT_DDMMYY)
				datetxt = day + "/" + (month + 1) + "/" + year;
				else
				datetxt = (month + 1) + "/" + day + "/" + year;
				date.setText(datetxt);
		}
	};
	
	/**
	 * Same as the reading date listener, but for the reminder date fields and label.
	 */
	DatePickerDialog.OnDateSetListener myDateSetListenerrem = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
			remyear = selectedYear;
			remmonth = selectedMonth;
			remday = selectedDay;
			if(MainMenu.dateformat==Setting.FORMAT_DDMMYY)
				datetxt = remday + "/" + (remmonth + 1) + "/" + remyear;
				else
				datetxt = (remmonth + 1) + "/" + remday + "/" + remyear;
				remdate.setText(datetxt);
		}
	};
	
	/**
	 * Stores the picked reading time and shows it formatted by Utility.setTimeFormat; timetxt is
	 * shared with the reminder time listener.
	 */
	TimePickerDialog.OnTimeSetListener myTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			timetxt = Utility.setTimeFormat(hourOfDay, minute);
			hour=hourOfDay;
			pMinute=minute;
			time.setText(timetxt);
		}
	};
	
	/**
	 * Stores the picked reminder time, which saveData and isDatevaildreminder read.
	 */
	TimePickerDialog.OnTimeSetListener myTimeSetListenerrem = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			timetxt = Utility.setTimeFormat(hourOfDay, minute);
			remhour=hourOfDay;
			rempMinute=minute;
			remtime.setText(timetxt);
		}
	};
	
	/**
	 * A reading passes only when its year equals the current year, so a date in any other year
	 * fails, even one only days before.
	 */
	private boolean isDatevaild(int year){
		boolean validate=false;
		Calendar c = Calendar.getInstance();
		int Syear = c.get(Calendar.YEAR);
		System.out.println("<<<<<<<<<<set year"+year+"current"+Syear);
		if(Syear==year)
			validate=true;
		return validate;
	}
	
	private boolean isDatevaildreminder(){
		boolean validate=false;
		Calendar c = Calendar.getInstance();
		Calendar c1 = Calendar.getInstance();
		// Only the minute-level fields are set, so the seconds and milliseconds stay as they were
		// when c1 was created.
		c1.set(remyear, remmonth, remday, remhour, rempMinute);
		int Syear = c.get(Calendar.YEAR);
		System.out.println("<<<<<<<<<<set year"+year+"current"+Syear);
		// The reminder must fall strictly after the current moment to pass.
		if(c1.getTimeInMillis()>c.getTimeInMillis())
			validate=true;
		return validate;
	}
	
	/**
	 * Checks go in order: systolic, diastolic and pulse, each for an empty box and then for a
	 * value in range, then the date text, the reading year, the time text and, when ticked, the
	 * reminder moment. The first failure shows its message and returns false, so the user sees one
	 * prompt at a time.
	 */
	private boolean isvaliddata(){
		boolean validate=false;
		if(!systolic.getText().toString().equals("")&&systolic.getText().toString()!=null){
			if(!CheckValid_Systolic(systolic.getText().toString())){
				showPrompt(getResources().getString(R.string.BPsystolic_validation1));
			}else{
				if(!diastolic.getText().toString().equals("")&&diastolic.getText().toString()!=null){
					if(!CheckValid_diastolic(diastolic.getText().toString())){
						showPrompt(getResources().getString(R.string.BPdiastolic_validation1));
					}else{
						if(!pulse.getText().toString().equals("")&&pulse.getText().toString()!=null){
							if(!CheckValid_pulse(pulse.getText().toString())){
								showPrompt(getResources().getString(R.string.BPpulse_validation1));
							}else{
								if(!date.getText().toString().equals("")&&date.getText().toString()!=null){
									if(!isDatevaild(year)) {
										showPrompt(getResources().getString(R.string.Ex_val_year));
									} else {
										if (!time.getText().toString().equals("") && time.getText().toString() != null) {
											// An unticked reminder needs no check on its moment.
											if(!reminder.isChecked() || isDatevaildreminder())
												validate = true;
											else
												showPrompt(getResources().getString(R.string.BP_remindercalidation));
										}else{
											showPrompt(getResources().getString(R.string.Dr_val_time));
										}
									}
								}else{
									showPrompt(getResources().getString(R.string.apt_val_date));
								}
							}
						}else{
							showPrompt(getResources().getString(R.string.BPpulse_validation));
						}
					}
				}else{
					showPrompt(getResources().getString(R.string.BPdiastolic_validation));
				}
			}
		}else{
			showPrompt(getResources().getString(R.string.BPsystolic_validation));
		}
		return validate;
	}

	
	/**
	 * Shows the message with one OK button that closes it; show() does not block, so callers go on
	 * at once.
	 */
	public void showPrompt(String msg){
		final AlertDialog prompt = new AlertDialog.Builder(this).create();
		prompt.setTitle(getResources().getString(R.string.delete_dailognote));
		prompt.setMessage(msg);
		prompt.setButton(getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dia, int which) {
				dia.dismiss();
			}
		});
		prompt.show();
	}

	/**
	 * Gives the current time as epoch milliseconds in text form.
	 */
	public String getCurrentTimeMilisecond(){
		Date date = new Date();
		String dateTime = String.valueOf(date.getTime());
		return dateTime;
	}
	
	
	/**
	 * Creates only the last directory of the path, and only when it does not exist yet.
	 */
	public void createFolder1(String path){
		File f = new File(path);
		if (!f.exists()) {
			f.mkdir();
		}
	}
	
	/**
	 * Any text Double.valueOf can parse counts as a number.
	 */
	private static boolean isNumber(String value){
		try{
			Double.valueOf(value);
			return true;
		}catch (NumberFormatException e){
			return false;
		}
	}
	
	/**
	 * The value must parse as a number below 201. If it does not parse, false is returned.
	 */
	public static boolean CheckValid_Systolic(String value){
		boolean type=false;
		if(isNumber(value) && Double.valueOf(value)<201){
			// Takes the text after the first dot; with no dot indexOf gives -1, so the whole value
			// is kept, which is already under 201. "98.6" gives "6" and passes, "150.1234" gives
			// 1234 and fails, and "120." gives an empty string, which counts as 0.
			String str=value.substring(value.indexOf(".") + 1,value.length());
			double numericPart = 0;
			if(str.length()>0){
				numericPart = Double.valueOf(str);
			}
			if(numericPart<999)
				type = true;
		}
		return type;
	}
	
	/**
	 * Same rule as the systolic check: below 201 and fewer than four digits after the dot.
	 */
	public static boolean CheckValid_diastolic(String value){
		boolean type=false;
		if(isNumber(value) && Double.valueOf(value)<201){
			String str=value.substring(value.indexOf(".") + 1,value.length());
			double numericPart = 0;
			if(str.length()>0){
				numericPart = Double.valueOf(str);
			}if(numericPart<999)
				type = true;
		}
		return type;
	}
	
	public static boolean CheckValid_pulse(String value){
		boolean type=false;
		// Same shape as the systolic check, with the upper bound at 121, so "120" passes and "121"
		// fails.
		if(isNumber(value) && Double.valueOf(value)<121){
			String str=value.substring(value.indexOf(".") + 1,value.length());
			double numericPart = 0;
			if(str.length()>0){
				numericPart = Double.valueOf(str);
			}if(numericPart<999)
				type = true;
		}
		return type;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
