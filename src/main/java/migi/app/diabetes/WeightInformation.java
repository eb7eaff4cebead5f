/*
 * Shows the current user's weight entries for one chosen month, either as a list built by
 * WeightListAdopter or as a WeightGraphView graph. The year, month and day fields hold the chosen
 * date; they start at today and change only through the date picker, which rejects future dates.
 * CreateHistoryLayout is the single reload path: it queries DiabetesDB for that month and year and
 * fills whichever view isListview selects. It runs on every resume, after the add dialog closes,
 * after a date is picked, and from the adapter after an edit or delete. The list/graph toggle
 * flips isListview, so later reloads keep the chosen view.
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
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.fenririx.Engine.UpdateDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class WeightInformation extends Activity {
	
	
	/**
	 * Entries of the chosen month; replaced by each CreateHistoryLayout call and also handed to
	 * the graph when the user switches to it.
	 */
	private ArrayList<WeightResultProperties> obj;
	private WeightGraphView graphView;
	private ArrayList<WeightResultProperties> graph;

	private DiabetesDB db;
	private TextView Username;
	private ListView expandableListView;
	private LinearLayout add_reminder;
	private Button Addremin;
	/**
	 * Chosen year, zero-based Calendar month and day; month and year drive the database query, and
	 * all three are the date picker's starting value.
	 */
	private int year;
	private int month;
	private int day;
	private TextView txtmonthname;
	private int CurrentMonth;
	private ImageView calndrdate;
	/**
	 * Default time for the time picker; reset to the current time by each reload and updated
	 * whenever a time is picked.
	 */
	private int Start_Hour;
	private int Start_Minutes;
	/**
	 * One add dialog is created in onCreate and reused, so every dismissal triggers the same
	 * reload.
	 */
	private WeightAdd calculator = null;
	private DecimalFormat format;
	private LinearLayout listgridbtn;
	private ImageButton listgrdimagbtn;
	/**
	 * Tells CreateHistoryLayout which view to fill; starts in list mode.
	 */
	private boolean isListview = true;
	private RelativeLayout GraphviewLayout;

	public String Folder_Path = Environment.getExternalStorageDirectory() + "/Diabetes Tracker";
	public String FileName = "";
	public String exportheader = "";
	SendReport report;
	private String[] Report;
	private boolean Format;

	//***********************************************************************
	//  Function         :   onCreate
	//  Description      :   Contains Initialization of UI Components
	//  Parameters       :   Bundle
	//  Return type      :   void
	//***********************************************************************
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.weight_info_history);
		
		Username = (TextView) findViewById(R.id.mrhistoryusername);
		Username.setText(MainMenu.CurrentUser_Name);
		
		// At most two fraction digits, so 72.456 is shown as 72.46; the adapter formats each row
		// with this same formatter.
		format = new DecimalFormat();
		format.setMaximumFractionDigits(2);
		
		// Holds four localized period labels (today, week, month, year), loaded just below.
		Report = new String[4];
		db = new DiabetesDB(this);
		
		Report[0] = getResources().getString(R.string.S_today);
		Report[1] = getResources().getString(R.string.S_week);
		Report[2] = getResources().getString(R.string.S_month);
		Report[3] = getResources().getString(R.string.S_year);
		txtmonthname = (TextView) findViewById(R.id.txtmonthname);
		calndrdate  = (ImageView) findViewById(R.id.glucoIcalendermageView);
		listgridbtn = (LinearLayout) findViewById(R.id.linearlistgrdbtn);
		listgrdimagbtn = (ImageButton) findViewById(R.id.listgridbutton);
		GraphviewLayout = (RelativeLayout) findViewById(R.id.GraphviewLayout);
		graphView = (WeightGraphView)findViewById(R.id.GraphView);
		
		Username.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WeightInformation.this,CreateProfile.class);
				intent.putExtra("status", false);
				startActivity(intent);
			}
		});
		calndrdate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showStartDateDialog();
			}
		});
		getSharedPreferences(Setting.SETTINGPREFRENCE, Context.MODE_PRIVATE);
		
		add_reminder = (LinearLayout) findViewById(R.id.newreminderreminderhistory);
		expandableListView = (ListView) findViewById(R.id.expandableListView1);
		// Passes false and 0 here; the adapter's edit path builds its own WeightAdd with true and
		// an entry id instead.
		calculator = new WeightAdd(this,R.style.Transparent,false,0);
		// Reload after the dialog closes, so a newly added entry appears without leaving the
		// screen.
		calculator.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				CreateHistoryLayout();
				
			}
		});
		add_reminder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Skip when the dialog is already visible, so a quick second tap does not show it
				// again.
				if(calculator.isShowing() == false){
					calculator.show();
				}
			}
		});
		// Seed the chosen date with today, so the first load in onResume shows the current month.
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		// The image button and its surrounding layout both toggle between list and graph.
		listgrdimagbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeGraphListView();		
			}
		});
		
		listgridbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				changeGraphListView();	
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

	//***********************************************************************
	//  Function         :   onResume
	//  Description      :   Contains Login User Details
	//  Parameters       :   void
	//  Return type      :   void
	//***********************************************************************

	@Override
	protected void onResume() {
		super.onResume();
		
	
		// Re-read the current user on every resume and store it in MainMenu's shared fields, so
		// the name and the entries follow whichever user is current on return.
		MainMenu.CurrentUser_Id = db.getCurrentUser(this);
		MainMenu.CurrentUser_Name = db.getCurrentUserName(this);
		
		// Long names are cut to nameLength - 3 characters plus "...", so the shown text is exactly
		// nameLength long; with a length of 10, a 14-character name keeps its first 7 characters.
		if(MainMenu.CurrentUser_Name.length() > MainMenu.nameLength)
			Username.setText(MainMenu.CurrentUser_Name.substring(0, (MainMenu.nameLength - 3))+"...");
		else
			Username.setText(MainMenu.CurrentUser_Name);
		
		// The label shows the chosen month, not necessarily today's; this same text is later
		// passed to the graph.
		txtmonthname.setText(getMonthName(month));
		
		CreateHistoryLayout();
		
		// The activity closes after loading when either update flag is set.
		if(UpdateDialog.exitApp == true || UpdateDialog.installUpdate == true){
			finish();
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		
	}
	
	public void onClickOpenProfile(View v) {
		Intent intent = new Intent(this,CreateProfile.class);
		intent.putExtra("status", false);
		startActivity(intent);
	}
	
	//***********************************************************************
	//  Function         :   onDestroy
	//  Description      :   Removes the report layouts, if any
	//  Parameters       :   void
	//  Return type      :   void
	//***********************************************************************

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Report layouts are removed only if a report object was created.
		if(report != null){
			report.RemoveAllLayout();
		}
		
	}
	
	/**
	 * The choice is made from the graph layout's current visibility, not from isListview; when
	 * both views are hidden because the month has no entries, a tap switches to graph mode.
	 * Visibility 0 is View.VISIBLE and 8 is View.GONE.
	 */
	private void changeGraphListView() {
		
		if(GraphviewLayout.isShown() == false){
			isListview = false;
			listgrdimagbtn.setBackgroundResource(R.drawable.weight_list_btn);
			GraphviewLayout.setVisibility(0);
			expandableListView.setVisibility(8);
			// The graph gets the chosen month's entries and the month label shown above it.
			graphView.initializeGraphDataforyearly(obj,"Monthly", true, false, 1,txtmonthname.getText().toString().trim());
		}else{
			isListview = true;
			listgrdimagbtn.setBackgroundResource(R.drawable.weight_graph_btn);
			GraphviewLayout.setVisibility(8);
			expandableListView.setVisibility(0);
		}
	}
	
	//***************************************************************************
	//  FunctionName: showStartTimeDialog
	//  Description : This function use to show current time as default time to the user.
	//  Parameters  : EditText edittext
	//  Return      : void
	//***************************************************************************
	
	public void showStartTimeDialog(final EditText edittext) {

		// The picked time becomes the next default and is written into the caller's EditText,
		// formatted by Utility.setTimeFormat.
		TimePickerDialog.OnTimeSetListener callBack = new TimePickerDialog.OnTimeSetListener() {
			public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
				
				Start_Hour = hourOfDay;
				Start_Minutes = minuteOfHour;
				String hour = Utility.setTimeFormat(Start_Hour,Start_Minutes);
				edittext.setText(hour);
			}
		};

		// The false argument opens the picker in 12-hour mode.
		Dialog timeDialog = new TimePickerDialog(this, callBack, Start_Hour, Start_Minutes, false);
		timeDialog.show();
	}
	
	//***************************************************************************
	//  FunctionName: showPrompt
	//  Description : This function used for user alert.
	//  Parameters  : String msg,int ID
	//  Return      : void
	//***************************************************************************

	private void showPrompt(String msg, final int ID) {

		// Alert with a single OK button whose effect depends on ID.
		AlertDialog prompt = new AlertDialog.Builder(this).create();
		prompt.setMessage(msg);
		prompt.setButton(getResources().getString(R.string.button_ok),	new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dia, int arg1) {
					// A negative ID closes the whole activity after OK; zero or a positive ID only
					// dismisses the alert.
					if (ID < 0)
						finish();
					dia.dismiss();
			}
		});
		prompt.show();
	}
	
	//***************************************************************************
	//  FunctionName : CreateHistoryLayout
	//  Description  : This function used to get value from data base.
	//  Parameters   : void
	//  Return       : void
	//***************************************************************************
	
	public void CreateHistoryLayout() {
		
		// Hour and minute are reset here, so the time picker defaults to the time of the latest
		// reload.
		Calendar calendar = Calendar.getInstance();
		CurrentMonth = calendar.get(Calendar.MONTH);
		Start_Hour = calendar.get(Calendar.HOUR_OF_DAY);
		Start_Minutes = calendar.get(Calendar.MINUTE);

		// The query uses the chosen month and year fields, not CurrentMonth or today's date.
		obj = db.getAllWeightResult(MainMenu.CurrentUser_Id,month,year);
		
			// With a null or empty result, both views are hidden and only the add button remains.
			if(obj != null && obj.size() > 0){
				if(isListview == true){
					// A new adapter is built on every reload, so the list always reflects the
					// current obj.
					WeightListAdopter adaptor = new WeightListAdopter(this, obj,format);
					expandableListView.setAdapter(adaptor);
					GraphviewLayout.setVisibility(8);
					expandableListView.setVisibility(0);
				}else{
					GraphviewLayout.setVisibility(0);
					expandableListView.setVisibility(8);
					graphView.initializeGraphDataforyearly(obj,"Monthly", true, false, 1,txtmonthname.getText().toString().trim());
				}
			}else{
				expandableListView.setVisibility(8);
				GraphviewLayout.setVisibility(8);
				
			}
			
		// The add button is shown whatever the query returned.
		add_reminder.setVisibility(View.VISIBLE);

	}
	
	//***************************************************************************
	//  FunctionName: showStartDateDialog
	//  Description : This function use as show calender dialog to the user.
	//  Parameters  : void
	//  Return      : void
	//***************************************************************************
	public void showStartDateDialog() {

		DatePickerDialog.OnDateSetListener callBack = new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker datepicker,int curryear, int monthofyear, int dayofmonth) {

				// DOB_val rejects dates after the current moment; the chosen date, label and
				// entries change only when it passes.
				if(DOB_val(dayofmonth, monthofyear,curryear)){
					
					year = curryear;
					month = monthofyear;
					day = dayofmonth;

					txtmonthname.setText(getMonthName(month));
					
					CreateHistoryLayout();
					
				}else{
					Toast.makeText(WeightInformation.this, "Future Dates are not accepted.",Toast.LENGTH_SHORT).show();
					
				}
			}
		};

		// The picker opens on the currently chosen date.
		DatePickerDialog datedialog = new DatePickerDialog(this, callBack, year,	month, day);
		datedialog.show();
	}
	
	//***************************************************************************
	//  FunctionName: DOB_val
	//  Description : This function used for date validation.
	//  Parameters  : day,month,year.
	//  Return      : boolean
	//***************************************************************************

	private boolean DOB_val(final int day, final int month, final int year) {

		// The clone keeps the current time of day and set() replaces only the date fields, so
		// picking today yields exactly the current millis and passes, while tomorrow lands one day
		// later and fails.
		Calendar c = Calendar.getInstance();
		long curr_time = c.getTimeInMillis();
		Calendar calendar2 = (Calendar) c.clone();
		calendar2.set(year, month, day);

		long Selected_Time = calendar2.getTimeInMillis();

		if (Selected_Time <= curr_time) {
			return true;
		} else {
			return false;
		}
	}
	
	//***********************************************************************
	//  Function         : getMonthName
	//  Description      : Used to set the string according to the month for activity label
	//  Parameters       : int month
	//  Return type      : String(month name)
	//***********************************************************************

private String getMonthName(final int mon) {
		
		// Maps a zero-based month to an English name; any value outside 0 to 11 falls back to
		// "January".
		String monthname = "January";
		
		switch (mon) {
		case 0:
			monthname = "January";
			break;
		case 1:
			monthname = "February";
			break;
		case 2:
			monthname = "March";
			break;
		case 3:
			monthname = "April";
			break;
		case 4:
			monthname = "May";
			break;
		case 5:
			monthname = "June";
			break;
		case 6:
			monthname = "July";
			break;
		case 7:
			monthname = "August";
			break;
		case 8:
			monthname = "September";
			break;
		case 9:
			monthname = "October";
			break;
		case 10:
			monthname = "November";
			break;
		case 11:
			monthname = "December";
			break;

		default:
			break;
		}
		return monthname;
	}
}
