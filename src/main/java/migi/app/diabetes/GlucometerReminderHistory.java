/*
 * Shows the current user's glucose-test reminders as an expandable list split into upcoming and
 * past groups, with links to the profile screen and to the reminder editor. onResume reloads the
 * current user from the database, shows a shortened name and rebuilds the list through
 * CreateHistoryLayout on every visit, so a reminder saved in the editor appears on return. The
 * list adapter also calls CreateHistoryLayout after a deletion. Start_Hour and Start_Minutes are
 * shared: the rebuild resets them to now, and the time picker starts from them and overwrites
 * them.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenririx.Engine.UpdateDialog;

import java.util.ArrayList;
import java.util.Calendar;

public class GlucometerReminderHistory extends Activity{
	
	private LinearLayout add_reminder, NodataLayout;	
	ExpandableListView expandableListView;
	/**
	 * Reminder type code used for the fetch; it matches the value GlucometerReminder stores with
	 * each reminder.
	 */
	public static int TYPEONE = 0;
	private int Start_Hour, Start_Minutes;
	private Button AddReminders;
	private TextView Username;
	private int CurrentMonth;
	private DiabetesDB db;
	Button Addremin;
	SendReport report;
	public String Folder_Path = Environment.getExternalStorageDirectory() + "/Diabetes Tracker";
	public String FileName = "";
	public String exportheader = "";
	private String[] Report;
	private boolean Format;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.glucometerreminderhistory);
		 
		Username = (TextView) findViewById(R.id.mrhistoryusername);
		Username.setText(MainMenu.CurrentUser_Name);
		
		Report = new String[4];
		
		db = new DiabetesDB (this);
		
		Report[0] = getResources().getString(R.string.S_today);
		Report[1] = getResources().getString(R.string.S_week);
		Report[2] = getResources().getString(R.string.S_month);
		Report[3] = getResources().getString(R.string.S_year);

		
		Username.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent= new Intent(GlucometerReminderHistory.this, CreateProfile.class);
				intent.putExtra("status",false);
				startActivity(intent);	
			}
		});
		
		getSharedPreferences(Setting.SETTINGPREFRENCE, Context.MODE_PRIVATE);
		
		AddReminders = (Button) findViewById(R.id.hgaddreminders);
		add_reminder = (LinearLayout) findViewById(R.id.newreminderreminderhistory);
		
		AddReminders.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent= new Intent(GlucometerReminderHistory.this, GlucometerReminder.class);
				startActivity(intent);	
			}
		});
		NodataLayout = (LinearLayout) findViewById(R.id.nodatalayout);
		expandableListView = (ExpandableListView) findViewById(R.id.expandableListView1);
		
		add_reminder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent= new Intent(GlucometerReminderHistory.this, GlucometerReminder.class);
				startActivity(intent);	
				
			}
		});
		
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
		
		MainMenu.CurrentUser_Id = db.getCurrentUser(this);
		MainMenu.CurrentUser_Name = db.getCurrentUserName(this);
		// Names longer than MainMenu.nameLength are cut to nameLength-3 characters plus three
		// dots, so the shown text is exactly nameLength long; if nameLength were 10, a 12-letter
		// name shows 7 letters and "...".
		if(MainMenu.CurrentUser_Name.length()> MainMenu.nameLength )
		{
		Username.setText(MainMenu.CurrentUser_Name.substring(0, MainMenu.nameLength-3)+"...");
		}
		else
		{
			Username.setText(MainMenu.CurrentUser_Name);
		}
		
		// Rebuilt here rather than in onCreate so the list reflects changes made in the editor or
		// by a user switch.
		CreateHistoryLayout();
		
		// When the update dialog flags an exit or an install, this screen closes itself after the
		// refresh.
		if(UpdateDialog.exitApp == true || UpdateDialog.installUpdate == true)
		{
			finish();
		}
	}
	
	@Override
	protected void onPause() {
			super.onPause();
	}
	
	
	public void onClickOpenProfile(View v){
		Intent intent= new Intent(this, CreateProfile.class);
		intent.putExtra("status",false);
		startActivity(intent);	
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// report is cleaned up only when it has been set.
		if(report != null)
			report.RemoveAllLayout();
	}
	
	
	/**
	 * Opens a 12-hour time picker seeded from Start_Hour and Start_Minutes; on confirm it stores
	 * the pick in those fields and writes the formatted time into the given EditText.
	 */
	public void showStartTimeDialog(final EditText edittext) {					
		
		Dialog timeDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {

				Start_Hour = hourOfDay;
				Start_Minutes = minuteOfHour;
				
				String hour=Utility.setTimeFormat(Start_Hour, Start_Minutes);
				
				edittext.setText(hour);
				
			}
		}, Start_Hour , Start_Minutes, false);
		
		timeDialog.show();
	}
	
	/**
	 * One-button prompt whose OK closes this activity only when ID is negative, otherwise just
	 * dismissing the dialog.
	 */
	private void showPrompt(String msg, final int ID)
	{
		AlertDialog prompt = new AlertDialog.Builder(this).create();
		prompt.setMessage(msg);

		prompt.setButton(getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dia, int which) {

				if(ID < 0)
				{
					GlucometerReminderHistory.this.finish();
				}
				dia.dismiss();	

			}
		});

		prompt.show();


	}
	
	public void CreateHistoryLayout() {
		
		ArrayList<GlucometerContinent> arrayList = new ArrayList<GlucometerContinent>();

		Calendar calendar = Calendar.getInstance();
		// Reading now here also resets the picker's default time to the current moment on every
		// rebuild.
		CurrentMonth = calendar.get(Calendar.MONTH);
		Start_Hour = calendar.get(Calendar.HOUR_OF_DAY);
		Start_Minutes = calendar.get(Calendar.MINUTE);

		ArrayList<DiabetesDB.GlucometerReminder> obj = db.fetchGlucometerReminder(MainMenu.CurrentUser_Id, TYPEONE);
		ArrayList<DiabetesDB.GlucometerReminder> Current = new ArrayList<DiabetesDB.GlucometerReminder>();
		ArrayList<DiabetesDB.GlucometerReminder> Previous = new ArrayList<DiabetesDB.GlucometerReminder>();
		// reminders still ahead of now go to "Current", the rest to "Previous"
		for(int k=0; k< obj.size();k++)
		{
			System.out.println("111 month is "+ obj.get(k).Month);
			Calendar calendar1 = Calendar.getInstance();
			// Seconds and milliseconds are not reset and keep the values read when calendar1 was
			// created, so the comparison is effectively to the minute.
			calendar1.set(obj.get(k).Year,obj.get(k).Month, obj.get(k).Day, obj.get(k).Starthour, obj.get(k).Startminute);

			System.out.println("calender diffrence = "+ (calendar1.getTimeInMillis() - calendar.getTimeInMillis()));
			// A reminder two hours out gives a gap near 7,200,000 ms; a gap of exactly 0 counts as
			// past.
			if(calendar1.getTimeInMillis() - calendar.getTimeInMillis() > 0)
			{
				Current.add(obj.get(k));
				System.out.println("111 added current ");
			}
			else
			{
				Previous.add(obj.get(k));
				System.out.println("111 added previous ");
			}

		}

		// Each group is added only when it has rows, so the list holds zero, one or two groups,
		// with Current first.
		if(Current != null && Current.size()>0)
		{
			// The group is given the full fetched list, then setCountryList is passed only this
			// partition.
			GlucometerContinent current = new GlucometerContinent("Current",obj );
			current.setCountryList(Current);
			arrayList.add(current);
		}
		if(Previous != null && Previous.size()>0)
		{

			GlucometerContinent previous = new GlucometerContinent("Previous",obj );
			previous.setCountryList(Previous);
			arrayList.add(previous);
		}


		if(arrayList != null && arrayList.size() > 0)
		{
			GlucometerReminderListAdaptor adapter = new GlucometerReminderListAdaptor(GlucometerReminderHistory.this,arrayList, false, "history",Format);
			expandableListView.setAdapter(adapter);
			// Group 0 is Current when any upcoming reminder exists, otherwise Previous.
			expandableListView.expandGroup(0);
			expandableListView.setVisibility(View.VISIBLE);
			NodataLayout.setVisibility(View.GONE);
			add_reminder.setVisibility(View.VISIBLE);
		}
		else
		{
			// With no reminders the list and the add-reminder row are hidden and the no-data
			// layout is shown instead.
			expandableListView.setVisibility(View.GONE);
			NodataLayout.setVisibility(View.VISIBLE);
			add_reminder.setVisibility(View.GONE);
		}

	}
	
}
