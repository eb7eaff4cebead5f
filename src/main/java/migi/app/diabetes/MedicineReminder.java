/*
 * Provides the screen where the current user creates or edits a medicine reminder. The reminder
 * holds a title, a description, one or more medicines chosen from the user's medicine list, a time
 * slot, and a schedule by weekdays, by a date range, or both. onCreate wires the views; when the
 * intent carries a positive "updateid", UpdateDetails fills the form from that stored reminder.
 * The nine-character Days string is shared by the weekday buttons, the two mode check boxes and
 * Save. Save runs Validate, builds the medicine string with GetMedicineName, and inserts or
 * updates both the reminder row and a global reminder row. Two dialogs edit the medicine list and
 * the slot times, and their changes flow back into the medicine rows and the slot spinner.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.fenririx.Engine.UpdateDialog;

import java.util.Calendar;
import java.util.List;

/**
 * Implements OnClickListener itself only for the seven weekday buttons, which pass this. Every
 * other view gets its own anonymous listener.
 */
public class MedicineReminder extends Activity implements OnClickListener 
{
	private Button sun,mon,tue,wed,thur,fri,sat;
	private EditText startDateEdittext;
	private EditText endDateEdittext;
	/**
	 * Start date of the reminder. The month is zero-based as in Calendar, so every text shown for
	 * it adds one to the month.
	 */
	public int Start_year,Start_month,Start_day;
	/**
	 * Default to the current time, then change through the time picker or UpdateDetails. Save
	 * always overwrites them from the selected slot before storing.
	 */
	private int Start_Hour,Start_Minutes;
	/**
	 * End date, zero-based month like the start fields. Save sets all three to 0 when date mode is
	 * off.
	 */
	public int End_Day,End_month,End_year;
	private String MedicineName;
	private Button Save;
	private Button Cancel;
	private EditText ETitle,Edescription,EstartDate,Eenddate;
	private Spinner SMedicineSlot;
	private LinearLayout MedicineNameParentlayout;
	LinearLayout layout;
	private Button AddMedicine,AddSlot;
	private CheckBox Dayscheckbox,datecheckbox;
	private String Days;
	TextView Username;
	private   DiabetesDB DB;
	private LinearLayout layout_Email;
	private LinearLayout dayslauout,dateslayout;
	private Button linearhistory;
	private boolean remainderBoolean;
	/**
	 * Rows whose index is at most totaladd are made visible when the medicine rows are built.
	 * Addlistener raises it to at most 3, deletelistener lowers it to no less than 0, and the
	 * update path sets it to the number of stored names.
	 */
	int totaladd=0;
	/**
	 * Number of medicine rows actually inflated. It is the smaller of the list size and 3 for a
	 * new reminder, and the number of stored names when editing.
	 */
	int TotalCount=3;
	/**
	 * Whole days from start to end, computed by Validate in date mode and read afterwards by
	 * isvaliddaysandDate.
	 */
	long no_of_validdays;
	/**
	 * Message shown after a successful save. onCreate switches it to the update message when an id
	 * was passed.
	 */
	private String Remindertext="";
	/**
	 * Id of the reminder being edited. A value of 0 or below means a new reminder; -1 is used when
	 * the intent has no extras.
	 */
	private int UpdateId;
	/**
	 * Wires every view and listener, then fills the form from a stored reminder if an id was
	 * passed. The slot spinner is filled by CreateSlotSpinnerAdaptor before UpdateDetails runs, so
	 * the saved slot position can be selected.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView; Android rejects it once content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.medicinereminder_new);
		DB=new DiabetesDB(this);
	
		
		dateslayout=	(LinearLayout)findViewById(R.id.intialdatelayout);
		layout_Email=(LinearLayout) findViewById(R.id.layout_email);
		dayslauout=(LinearLayout)findViewById(R.id.dayslayout);
		Remindertext=getResources().getString(R.string.Mr_dailogmsg);
		
		
		Username=(TextView)findViewById(R.id.mrusername);
		Username.setText(MainMenu.CurrentUser_Name);

		linearhistory = (Button) findViewById(R.id.hreminder);
		linearhistory.setEnabled(true);

		
		linearaddmed = (LinearLayout) findViewById(R.id.linearaddmed);
		linearaddslots = (LinearLayout) findViewById(R.id.linearaddslots);

		// getExtras() is null when the activity is started without extras, and the exception falls
		// back to -1. If extras exist without the key, getInt yields 0, which also counts as a new
		// reminder.
		try{
			UpdateId=getIntent().getExtras().getInt("updateid"); 
		}catch (Exception e) {
			UpdateId=-1;
		}
		if(UpdateId>0)
			Remindertext=getResources().getString(R.string.Mr_updatemsg);
		Username.setOnClickListener(new OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				Intent intent=new Intent(MedicineReminder.this,CreateProfile.class);
				intent.putExtra("status",false);
				startActivity(intent);
			}
		});
		
		// Opens MedicineHistory when the user already has reminders. Otherwise, if the user has
		// medicines, it starts this screen again; with neither, it only shows a toast.
		linearhistory.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				remainderBoolean=true;
				Intent it;
				System.out.println("<<<<<<<<<<<<<<<<<<Clicked");
				if(DB.GetMedicineReminderTableSize(MainMenu.CurrentUser_Id)>0)
				{
				it=new Intent(MedicineReminder.this,MedicineHistory.class);
				it.putExtra("remainderBoolean", true);
				startActivity(it);
				}
				else if(DB.GetMedicineTableSize(MainMenu.CurrentUser_Id)>0)
				{
				it=new Intent(MedicineReminder.this,MedicineReminder.class);
				startActivity(it);
				}
				else
				{
					Toast.makeText(MedicineReminder.this, getResources().getString(R.string.Mt_NOmedicne), Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		
		// chars 0-6: Sunday..Saturday flags, char 7: days mode, char 8: dates mode
		Days="000000010";
		
		AddMedicine=(Button)findViewById(R.id.mraddmed);
		AddSlot=(Button)findViewById(R.id.mraddslot);
		// Opening the dialog lets the user edit the medicine list. Its dismiss listener rebuilds
		// the medicine rows from the updated list.
		AddMedicine.setOnClickListener(new OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				setimagebackground(linearaddmed);
			 ShowAddMedicineDialog();
			}
		});
		AddSlot.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setimagebackground(linearaddslots);
				ShowAddSlotDialog();
			}
		});
		
		startDateEdittext=(EditText)findViewById(R.id.mrstartdate);
		endDateEdittext=(EditText)findViewById(R.id.mrenddate);
		Save=(Button)findViewById(R.id.mrsave);
		if(UpdateId>0)
		Save.setText(getResources().getString(R.string.button_update));
		Cancel=(Button)findViewById(R.id.mrcancel);
		MedicineNameParentlayout=(LinearLayout)findViewById(R.id.medicinenamelayout);
		Dayscheckbox=(CheckBox)findViewById(R.id.daysch);
		datecheckbox=(CheckBox)findViewById(R.id.datesch);
		// Date mode always starts off with its layout hidden. UpdateDetails may check it again,
		// and that fires the listener below, which shows the layout.
		datecheckbox.setChecked(false);
		if(!datecheckbox.isChecked())
		{
			  dateslayout.setVisibility(View.GONE);
		}
		
		// Keeps flag character 7 of Days and the weekday buttons' visibility in step with the box.
		// Validate and UpdateDetails both read that flag.
		Dayscheckbox.setOnCheckedChangeListener(new OnCheckedChangeListener() 
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) 
			{
				if(isChecked)
				{
					Days=replaceCharAt(Days,7, '1') ;
					dayslauout.setVisibility(View.VISIBLE);
					
				}
				else
				{
				 Days=replaceCharAt(Days,7, '0') ;
				 dayslauout.setVisibility(View.GONE);
				}
			} 
		});
		// Same pattern for date mode, using flag character 8 and the date fields' layout.
		datecheckbox.setOnCheckedChangeListener(new OnCheckedChangeListener() 
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) 
			{
				if(isChecked)
				{
					Days=replaceCharAt(Days,8, '1') ;
					dateslayout.setVisibility(View.VISIBLE);
					
				}
				else
				{
				 Days=replaceCharAt(Days,8, '0') ;
				 dateslayout.setVisibility(View.GONE);
				
				}
			} 
		});
		
		// Nothing is stored unless Validate passes; a failed check has already shown its own
		// prompt.
		Save.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(Validate())
				{
				// The slot position indexes the parallel arrays built by CreateSlotSpinnerAdaptor.
				// For example, with slots at 8:00 and 13:30, position 1 gives Start_Hour 13 and
				// Start_Minutes 30.
				int slotpos=SMedicineSlot.getSelectedItemPosition();
				Start_Hour=slot_hr[slotpos];
				Start_Minutes=slot_minut[slotpos];
				System.out.println("Start_Hour = "+Start_Hour+"   Start_Min = "+Start_Minutes);
				// Without days mode, all seven weekdays are stored as selected; characters 7 and
				// 8 keep the two mode flags that UpdateDetails reads back.
				if(!(Dayscheckbox.isChecked()))
				Days="1111111"+Days.substring(7);
				// Without date mode the reminder has no end: the service takes an end day of 0
				// as open-ended.
				if(!(datecheckbox.isChecked()))
					End_Day=End_month=End_year=0;
				long id;
				String name=GetMedicineName();
				// For a new reminder, the row id returned by the insert links the global reminder
				// entry to it. When editing, both rows are updated under UpdateId instead.
				if (UpdateId<=0) {
				id=DB.insertMedicineReminderDetail(MainMenu.CurrentUser_Id,ETitle.getText().toString(),Edescription.getText().toString(),name,slotpos,Start_Hour,Start_Minutes,Start_day,Start_month,Start_year,End_Day,End_month,End_year,Days,"");
				DB.insertGlobalReminderDetail((int)id, 1, Start_Hour, Start_Minutes, 0, 1, MainMenu.CurrentUser_Id);
				}else {
					id=DB.updateMedicineReminderDetail(UpdateId, MainMenu.CurrentUser_Id, ETitle.getText().toString(), Edescription.getText().toString(), name, slotpos,
							Start_Hour, Start_Minutes, Start_day, Start_month, Start_year,
							End_Day, End_month, End_year, Days, "");
					DB.UpdateGlobalReminderDetail(UpdateId, 1, Start_Hour, Start_Minutes, 0, 1, MainMenu.CurrentUser_Id);
				}
				// The prompt gets ID -1, so pressing OK finishes the activity. If the store
				// returned 0 or less, no prompt appears and the screen stays open.
				if(id>0)
				{
					showPrompt(Remindertext,-1);
				}
				// Runs after every save that passed validation, whatever the store returned.
				AppAnalytics.sendSingleLogEvent(MedicineReminder.this, "Medicine Tracker Info", "Click", "Add Reminder");
				
				}
			}
		});
		Cancel.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
		
		sun=(Button)findViewById(R.id.sun);
		mon=(Button)findViewById(R.id.mon);
		tue=(Button)findViewById(R.id.tue);
		wed=(Button)findViewById(R.id.wed);
		thur=(Button)findViewById(R.id.thur);
		fri=(Button)findViewById(R.id.fri);
		sat=(Button)findViewById(R.id.sat);
		
		// Ids 0 to 6 double as indexes into Days in onClick. The tag "0" or "1" records whether
		// each button is selected.
		sun.setId(0);mon.setId(1);tue.setId(2);wed.setId(3);thur.setId(4);fri.setId(5);sat.setId(6);
		sun.setTag("0");mon.setTag("0");tue.setTag("0");wed.setTag("0");thur.setTag("0");fri.setTag("0");sat.setTag("0");
		
		sun.setOnClickListener(this);
		mon.setOnClickListener(this);
		tue.setOnClickListener(this);
		wed.setOnClickListener(this);
		thur.setOnClickListener(this);
		fri.setOnClickListener(this);
		sat.setOnClickListener(this);
		
		 // Must run after both date EditTexts are found, since it writes today's date into them as
		 // start and end.
		 IntializeStartDate();
		// Returning true consumes every touch, so the field never takes focus or shows a keyboard.
		// Only lifting the finger opens the date picker.
		startDateEdittext.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch(action)
				{
				case MotionEvent.ACTION_UP:
					showStartDateDialog();
					
					break;
				}
				return true;
			}
		});
		endDateEdittext.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch(action)
				{
				case MotionEvent.ACTION_UP:
					showEndDateDialog();
					
					break;
				}
				return true;
			}
		});
		
		
	    ETitle=(EditText)findViewById(R.id.rtitle);
	    Edescription=(EditText) findViewById(R.id.rdescription);
	    // EstartDate and Eenddate look up the same ids as startDateEdittext and endDateEdittext,
	    // so each pair refers to the same view.
	    EstartDate=(EditText)findViewById(R.id.mrstartdate);
	    Eenddate=(EditText)findViewById(R.id.mrenddate);
	    SMedicineSlot=(Spinner)findViewById(R.id.rmmedicineslotspinner);
		CreateSlotSpinnerAdaptor();
// When the intent has no extras, the first println throws before UpdateDetails runs. Any exception
// is swallowed, leaving the form in its new-reminder state.
try {
	System.out.println("123 id obtained is "+getIntent().getExtras().getInt("updateid"));
	System.out.println("123 id obtained is "+UpdateId);
	UpdateDetails(UpdateId);
} catch (Exception e) {
}
setDefaultBG();
	}
	
	/**
	 * Does the same as the user name's click listener: opens CreateProfile with status false.
	 */
	public void onClickOpenProfile(View v)
	{
		Intent intent=new Intent(this,CreateProfile.class);
		intent.putExtra("status",false);
		startActivity(intent);
	}
	@Override
	protected void onStart()
	{
		super.onStart();
	}
	@Override
	protected void onStop()
	{
		super.onStop();
	}
	/**
	 * Reloads the current user on every return to the screen. A name longer than
	 * MainMenu.nameLength is cut to nameLength-3 characters plus "...". For example, with a limit
	 * of 10, a 13-character name shows its first 7 characters and "...".
	 */
	@Override
	protected void onResume() 
	{
	super.onResume();
     MainMenu.CurrentUser_Id=DB.getCurrentUser(this) ;
	  MainMenu.CurrentUser_Name=DB.getCurrentUserName(this);
	  if(MainMenu.CurrentUser_Name.length()>MainMenu.nameLength)
	  Username.setText(MainMenu.CurrentUser_Name.substring(0,MainMenu.nameLength-3)+"...");
	  else
		  Username.setText(MainMenu.CurrentUser_Name);
	  // finish() does not return, so the rest of this method still runs after it.
	  if(DB.GetMedicineTableSize(MainMenu.CurrentUser_Id)<=0)
	  {
		 finish();
	  }
	  System.out.println("<<<<<<<<<<<<<<<<<<<on resume is calledreminder");
	// Only a new reminder rebuilds its rows here. totaladd keeps its value, so the number of
	// visible rows survives a trip away from the screen.
	if(UpdateId<0)
	CreateMedicineNameLayout();
	
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			finish();
		}

		setDefaultBG();
	}
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		Username.setText(MainMenu.CurrentUser_Name);
	}
	/**
	 * Parallel to SlotDetail. Each index is a slot spinner position, holding that slot's hour and
	 * minute.
	 */
	int slot_hr[],slot_minut[];
	/**
	 * Sets both start and end to today and shows them in the configured order, day/month/year or
	 * month/day/year. Calendar's month index 2 is displayed as 3.
	 */
	public void IntializeStartDate()
	{
		Calendar calendar = Calendar.getInstance();
		Start_day = calendar.get(Calendar.DAY_OF_MONTH);
		Start_month = calendar.get(Calendar.MONTH);
		Start_year = calendar.get(Calendar.YEAR);
		if(MainMenu.dateformat == Setting.FORMAT_DDMMYY)
			startDateEdittext.setText(""+Start_day+"/"+(Start_month+1)+"/"+Start_year);
		else
			startDateEdittext.setText(""+(Start_month+1)+"/"+Start_day+"/"+Start_year);
		
		End_Day = calendar.get(Calendar.DAY_OF_MONTH);
		End_month = calendar.get(Calendar.MONTH);
		End_year = calendar.get(Calendar.YEAR);
		if(MainMenu.dateformat == Setting.FORMAT_DDMMYY)
			endDateEdittext.setText(""+End_Day+"/"+(End_month+1)+"/"+End_year);
		else
			endDateEdittext.setText(""+(End_month+1)+"/"+End_Day+"/"+End_year);
		
		
		Start_Hour = calendar.get(Calendar.HOUR_OF_DAY);
		Start_Minutes = calendar.get(Calendar.MINUTE);
		
	   
	}
	
	 /**
	  * The picker opens on the current start fields. Choosing a date writes it back to those
	  * fields and redraws the text in the configured format.
	  */
	 public void showStartDateDialog() 
	  {
		  Dialog dateDialog=new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int currentYear,int monthOfYear, int dayOfMonth) 
				{
					Start_year=currentYear;
					Start_month=monthOfYear;
					Start_day=dayOfMonth;
					int month=Start_month+1;
					if(MainMenu.dateformat == Setting.FORMAT_DDMMYY)
						startDateEdittext.setText(""+Start_day+"/"+month+"/"+Start_year);
					else
						startDateEdittext.setText(""+(month)+"/"+Start_day+"/"+Start_year);
			}
			
		}, Start_year, Start_month, Start_day);
		dateDialog.show();
		
	  }
	
	 /**
	  * Same as the start picker, but for the end fields. The date order is not checked here;
	  * Validate checks it at save time.
	  */
	 public void showEndDateDialog() 
	  {
		  Dialog dateDialog=new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int currentYear,int monthOfYear, int dayOfMonth) 
				{
					End_year=currentYear;
					End_month=monthOfYear;
					End_Day=dayOfMonth;
					int month=End_month+1;
					
					Calendar calendar = Calendar.getInstance();
					Calendar calendar1 = Calendar.getInstance();
					calendar.set(Start_year, Start_month, Start_day);
					calendar1.set(End_year,End_month,End_Day);
					if(MainMenu.dateformat == Setting.FORMAT_DDMMYY)
						endDateEdittext.setText(""+End_Day+"/"+month+"/"+End_year);
					else
						endDateEdittext.setText(""+(month)+"/"+End_Day+"/"+End_year);
			}
			
		}, End_year, End_month, End_Day);
		dateDialog.show();
		
	  }
	 
	 /**
	  * A negative ID finishes the activity when OK is pressed. Validate passes 1 and CreateLayout
	  * passes 4, which only close the prompt.
	  */
	 private void showPrompt(String msg, final int ID)
		{
			AlertDialog prompt=new AlertDialog.Builder(this).create();
			prompt.setMessage(msg);
			prompt.setButton(getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() 
			{		
				@Override
				public void onClick(DialogInterface dia, int arg1) 
				{
					if(ID<0)
						finish();
					dia.dismiss();
				}
			});
			prompt.show();			
		}
	 /**
	  * Checks that each selected weekday falls inside the range. For each '1' at index i (0 for
	  * Sunday), it walks from the start date over no_of_validdays+1 days, looking for
	  * Calendar.DAY_OF_WEEK equal to i+1, where Calendar counts Sunday as 1. For example, a range
	  * from a Monday with no_of_validdays 2 covers Monday to Wednesday, so a selected Friday
	  * returns false at once. A string with no '1' also returns false.
	  */
	 private boolean isvaliddaysandDate(String ddays)
		{
			boolean isValdays = false;
			System.out.println("1111111111 no fo valid days :"+no_of_validdays+" days :"+ddays);
			for(int i=0;i<ddays.length();i++)
			{
				Calendar calendar = Calendar.getInstance();
				// clear() zeroes the time fields, so each walk starts at midnight of the start
				// date.
				calendar.clear();
				calendar.set(Start_year,Start_month,Start_day);
				if(ddays.charAt(i)=='1')
				{
					isValdays=false;
					for(int j=0;j<=no_of_validdays;j++)
					{
						int weekday=calendar.get(Calendar.DAY_OF_WEEK);
						if(i+1==weekday)
						{
							isValdays=true;
							break;
						}
						calendar.add(Calendar.DAY_OF_MONTH, 1);
					}
					if(!isValdays)
						return isValdays;
				}
			}
			return isValdays;
		}
	 
		/**
		 * Checks the title first, then the description, then the schedule mode. Each failure shows
		 * its own prompt and returns false. On success it also fills MedicineName.
		 */
		public  boolean Validate()
		{
			boolean b;
			System.out.println("1787 in validate methods");
			if(!(ETitle.getText().toString().equals("")) && ETitle.getText().toString()!=null)
			{
				if(!(Edescription.getText().toString().equals("")) && Edescription.getText().toString()!=null)
				{
					if(datecheckbox.isChecked())
					{
						Calendar calendar = Calendar.getInstance();
						// A start date of today passes DOB_val, and an end date of today passes
						// the before check. Both calendars being compared carry the current time
						// of day, and the one built from the picked date is created later.
						Calendar startdate = Calendar.getInstance();
						startdate.set(Start_year, Start_month, Start_day);
						Calendar enddate = Calendar.getInstance();
						enddate.set(End_year, End_month, End_Day);
						
						
						
					long	difference=enddate.getTimeInMillis()-startdate.getTimeInMillis();
						 // The millisecond difference divided by 86,400,000 and truncated gives
						 // whole days. For example, a start on day 10 and an end on day 13 of the
						 // same month give 3.
						 no_of_validdays= (difference / (1000 * 60 * 60 * 24));
						if(DOB_val(Start_day, Start_month, Start_year))
						{
							System.out.println("1112 days is false");
							showPrompt(getResources().getString(R.string.mr_Val_pastdate),1);
							return false;
						}
						else if(enddate.before(calendar))
						{
							showPrompt(getResources().getString(R.string.mr_Val_pastdate),1);
							System.out.println("1112 days is false");
						return false;
						}
						else if(no_of_validdays<0)
						{
							showPrompt("Date is not valid.",1);
							return false;
						}
					}
					else if(Dayscheckbox.isChecked())
					{
						System.out.println("1112   dayschecked ");
						if(!Days.substring(0,7).contains("1"))
						{
							showPrompt(getResources().getString(R.string.Mr_Val_days),1);
							return false;
						}
					}
					else if(!Dayscheckbox.isChecked() && !datecheckbox.isChecked())
					{
						System.out.println("1111   date and days not checked ");
						showPrompt(getResources().getString(R.string.Mr_Val_mode),1);
						return false;
					}
					// With both modes on, at least one weekday must be set. When the range is
					// under seven days, each selected weekday must also occur in it. A
					// no_of_validdays of 7 spans eight days and so already holds every weekday.
					if(Dayscheckbox.isChecked() && datecheckbox.isChecked())
					{
						String str=Days.substring(0,7);
						if(!str.contains("1"))
						{
							showPrompt(getResources().getString(R.string.Mr_Val_days),1);
							return false;
						}
						else if(no_of_validdays<7 && !isvaliddaysandDate(str))
						{
							showPrompt("Please choose the days within the specified dates.",1);
							return false;
						}
					}
					// Joins the non-null picks with a comma after each. For example, entries A,
					// null and B give "A,B,".
					MedicineName="";
					for(int k=0;k<MedicineNames.length;k++)
					{
						if(MedicineNames[k]!=null )
						{
							System.out.println("medicine nammes is "+MedicineNames[k]);
							MedicineName=MedicineName+MedicineNames[k];
							MedicineName=MedicineName+",";
						}
					}
					b = true;
				}
				else
				{
					System.out.println("1787 in validate methods 2");
					showPrompt(getResources().getString(R.string.Mr_Val_desc),1);
					b = false;
				}
			}
			else
			{
				System.out.println("1787 in validate methods 1");
				showPrompt(getResources().getString(R.string.Mr_Val_title),1);
				b = false;
			}
			return b;
		}
	
	private LinearLayout linearaddmed,linearaddslots;
	/**
	 * Medicine names and dosages split from the stored list, indexed by list position.
	 * medicineformvalues holds each built row's dosage TextView, indexed by row.
	 */
	String MedicineDetail[];
	private String MedicineNames[];
	String medicineDosage[];
	private TextView medicineformvalues[] ;
	/**
	 * Builds the medicine rows for a new reminder from the user's medicine list. Stored entries
	 * look like "name######dosage" or a bare name; for example, "Insulin######10 units" gives the
	 * name "Insulin" and the dosage "10 units".
	 */
	public void CreateMedicineNameLayout()
	{
		List<DiabetesDB.MedicineDetail>  details=DB.getMedicineDetails(MainMenu.CurrentUser_Id) ;
		System.out.println("158 not update1 "+details.size());
		MedicineDetail=new String[details.size()];
		MedicineNames=new String[details.size()];
		medicineDosage = new String[details.size()];
		for(int k=0;k<details.size();k++)	
		{
			String med = details.get(k).medicinename;
			if(med.indexOf("######")!=-1)
			{
				String[] med1 = med.split("######");
				MedicineDetail[k]=med1[0];
				medicineDosage[k] = med1[1];
			}else{
				MedicineDetail[k]=med;
				medicineDosage[k] = "";
			}
			
		}
		// At most three rows are ever built here.
		if(details.size()<=3)
		{
		TotalCount=details.size();
		System.out.println("158 not update2 "+details.size());

		}else{
			TotalCount=3;
		}
		// One adapter, listing every medicine name, is shared by all row spinners.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,MedicineDetail);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Old rows are removed first, so repeated calls from onResume or the dialog rebuild the
		// rows instead of stacking them.
		if(MedicineNameParentlayout!=null && MedicineNameParentlayout.getChildCount()>0)
			MedicineNameParentlayout.removeAllViewsInLayout();
		if(details!=null && details.size()>0)
		{
			LayoutInflater  inflater = getLayoutInflater();
			System.out.println("158 not update3 "+details.size()+"   Total :"+TotalCount);
			
			medicineformvalues = new TextView[TotalCount];
			for(int k=0;k<details.size();k++)
			{
				if(k<TotalCount){
				View view = inflater.inflate(R.layout.medicinenamechildlayout_new,null);
				
				TextView textView= (TextView) view.findViewById(R.id.text);
				
				ImageButton Add=(ImageButton)view.findViewById(R.id.add);
				// The button id is the row index. deletelistener uses it as the child index to
				// hide.
				Add.setId(k);
				Add.setOnClickListener(Addlistener);
				// Only the first row gets the add button; every later row gets a delete button.
				if(k==0)
				{
					Add.setBackgroundResource(R.drawable.add);
					textView.setVisibility(View.VISIBLE);
					Add.setOnClickListener(Addlistener);
				}
				else
				{
					textView.setVisibility(View.INVISIBLE);
					Add.setBackgroundResource(R.drawable.delete);
					Add.setOnClickListener(deletelistener);
				}
				System.out.println("total :"+totaladd);
				// With totaladd 1, rows 0 and 1 are visible and row 2 is gone.
				if(k<=totaladd)
						view.setVisibility(View.VISIBLE);
				else
					view.setVisibility(View.GONE);
				Spinner medicinename = (Spinner) view.findViewById(R.id.rmedicinenamespinner);
				
				medicineformvalues[k] = (TextView) view.findViewById(R.id.rmedicinenamedosage);
				// GetMedicineName finds this spinner inside its row by the id k.
				medicinename.setId(k);
				
				 medicinename.setTag(""+k);
				medicinename.setAdapter(adapter);
				medicinename.setOnItemSelectedListener(new OnItemSelectedListener() 
				{

					@Override
					public void onItemSelected(AdapterView<?> arg0,View arg1, int arg2, long arg3) 
					{
						// The selected item view's parent is the Spinner. Its tag gives the row
						// whose dosage text is replaced with the chosen medicine's dosage.
						ViewParent par=(ViewParent) arg1.getParent();
						Spinner sp=(Spinner)par;
						int tag=Integer.parseInt( (String) sp.getTag());
						System.out.println("Tag = "+tag);
						// MedicineNames is filled by medicine list position, not by row, so it
						// marks which medicines were picked in any row.
						MedicineNames[arg2]=MedicineDetail[arg2];
						medicineformvalues[tag].setText(medicineDosage[arg2]);
					}
					@Override
					public void onNothingSelected(AdapterView<?> arg0) 
					{
						
					}
				});
				MedicineNameParentlayout.addView(view);
			}
			}
			
			

		}
		
	}
	/**
	 * Edit-mode variant that builds one row per stored name and preselects the matching medicine.
	 * For example, "A######5 mg,B" splits into two names, so totaladd and TotalCount become 2.
	 */
	public void CreateMedicineNameLayout(String mname)
	{
		String []name=mname.split(",");
		totaladd=name.length;
		List<DiabetesDB.MedicineDetail>  details=DB.getMedicineDetails(MainMenu.CurrentUser_Id) ;
		MedicineDetail=new String[details.size()];
		MedicineNames=new String[details.size()];
		medicineDosage = new String[details.size()];
		for(int k=0;k<details.size();k++)	
		{
			String med = details.get(k).medicinename;
			if(med.indexOf("######")!=-1)
			{
				String[] med1 = med.split("######");
				MedicineDetail[k]=med1[0];
				medicineDosage[k] = med1[1];
			}else{
				MedicineDetail[k]=med;
				medicineDosage[k] = "";
			}
			
		}
		// TotalCount follows the stored name count here, not the cap of three.
		TotalCount=totaladd;
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,MedicineDetail);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		if(MedicineNameParentlayout!=null && MedicineNameParentlayout.getChildCount()>0)
			MedicineNameParentlayout.removeAllViewsInLayout();
		medicineformvalues = new TextView[TotalCount];
		if(details!=null && details.size()>0)
		{
			LayoutInflater  inflater = getLayoutInflater();
			
			for(int k=0;k<TotalCount;k++)
			{
				if(k<TotalCount){
				View view = inflater.inflate(R.layout.medicinenamechildlayout_new,null);
				
				TextView textView= (TextView) view.findViewById(R.id.text);
				
				ImageButton Add=(ImageButton)view.findViewById(R.id.add);
				Add.setId(k);
				Add.setOnClickListener(Addlistener);
				if(k==0)
				{
					Add.setBackgroundResource(R.drawable.add);
					textView.setVisibility(View.VISIBLE);
					Add.setOnClickListener(Addlistener);
				}
				else
				{
					textView.setVisibility(View.INVISIBLE);
					Add.setBackgroundResource(R.drawable.delete_btn);
					Add.setOnClickListener(deletelistener);
				}
				
				// totaladd equals TotalCount here, so every built row starts visible.
				if(k<=totaladd)
						view.setVisibility(View.VISIBLE);
				else
					view.setVisibility(View.GONE);
				Spinner medicinename = (Spinner) view.findViewById(R.id.rmedicinenamespinner);
				
				medicineformvalues[k] = (TextView) view.findViewById(R.id.rmedicinenamedosage);
				medicinename.setTag(""+k);
				medicinename.setId(k);
				medicinename.setAdapter(adapter);
				medicinename.setOnItemSelectedListener(new OnItemSelectedListener() 
				{

					@Override
					public void onItemSelected(AdapterView<?> arg0,View arg1, int arg2, long arg3) 
					{
						ViewParent par=(ViewParent) arg1.getParent();
						Spinner sp=(Spinner)par;
						int tag=Integer.parseInt( (String) sp.getTag());
						MedicineNames[arg2]=MedicineDetail[arg2];
						medicineformvalues[tag].setText(medicineDosage[arg2]);
					}
					@Override
					public void onNothingSelected(AdapterView<?> arg0) 
					{
						
					}
				});
				
				// Any exception while matching leaves the row's spinner on its default first item.
				try {
					System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< called");
					int position=setpositionofspinneritem(name[k]);	
					if(position>=0){
					medicinename.setSelection(position);
					// The dosage shown comes from the current medicine list, not from the dosage
					// stored in the reminder.
					medicineformvalues[k].setText(medicineDosage[position]);
					view.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
				}
				MedicineNameParentlayout.addView(view);
			}
			}
			
			

		}
		
	}
	/**
	 * Drops any "######" dosage suffix from the stored name and compares it to each list name,
	 * ignoring case. It returns the first match, or 0 when nothing matches, so the caller then
	 * selects the first medicine.
	 */
	private int setpositionofspinneritem(String name)
	{
		int j=0;
		for(int i=0;i<MedicineDetail.length;i++)
		{
			System.out.println("<<<<<<<<<<<<<<<<<<<<<medicine: "+MedicineDetail[i]+ "name  :"+name);
			String med = name;
			
			 if(med.indexOf("######")!=-1)
			{
				String[] med1 = med.split("######");
				if(MedicineDetail[i].equalsIgnoreCase(med1[0]))
						{
					j=i;
					break;
						}
			}else if(MedicineDetail[i].equalsIgnoreCase(med))
			{
				j=i;
				break;
			}
		}
		
		System.out.println("<<<<<<<<<<<<<<position:"+j+" name :"+MedicineDetail[j]);
		return j;
	}
	
	/**
	 * Dismissing the dialog, by save or cancel, rebuilds the reminder's medicine rows from the
	 * current list.
	 */
	public  void ShowAddMedicineDialog() 
	{
		final Dialog dialog = new Dialog(this,R.style.ThemeWithCorners);
		dialog.setContentView(R.layout.dialogaddmedicineprofile_new);
		dialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				setDefaultBG();
				CreateMedicineNameLayout();
				
			}
		});
		Button save=(Button)dialog.findViewById(R.id.amsave);
		Button cancel=(Button)dialog.findViewById(R.id.amcancel);
		// Stored in the field so CreateLayout and its touch handlers can rebuild this dialog's
		// rows.
		layout=(LinearLayout)dialog.findViewById(R.id.scrolladdview);
		save.setOnClickListener(new OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				
				// Saving replaces the user's whole medicine list with the dialog's rows, so every
				// row, including unchanged ones, is reinserted. The list is cleared before the
				// first named row, so a dialog with no name keeps it.
				boolean cleared=false;
				// The layout has one row per stored medicine plus one empty trailing row.
				// medicineValues has one more slot than that, so k stays within the holders that
				// were created.
				for(int k=0;k<layout.getChildCount();k++)
				{
					layout.getChildAt(k);
				
					// EditText.length() is the text length, so rows with an empty name are skipped
					// and never stored.
					if(medicineValues[k].medicinename!=null && medicineValues[k].medicinename.length()>0)
					{
						String mediString = medicineValues[k].medicinename.getText().toString();
						if(medicineValues[k].medicinedosage!=null && medicineValues[k].medicinedosage.length()>0){
							mediString +=  "######"+medicineValues[k].medicinedosage.getText().toString();
						}
					if(!cleared)
						DB.deleteMedicineTable(MainMenu.CurrentUser_Id);
					cleared=true;
					DB.insertMedicine(MainMenu.CurrentUser_Id, mediString);
					}
					
				}
				
				dialog.dismiss();
				
			}
		});
		cancel.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				dialog.dismiss();
			}
		});
		// The rows are built before the dialog is shown.
		CreateLayout();
		dialog.show();
	}
	
	/**
	 * The picker starts from Start_Hour and Start_Minutes, not from the time in the tapped field.
	 * It runs in 12-hour mode, and the chosen time is written back to that field as formatted
	 * text.
	 */
	public void showStartTimeDialog(final EditText edittext) 
 {
	  Dialog timeDialog=new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
		
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) 
		{
			Start_Hour=hourOfDay;
			Start_Minutes=minuteOfHour;			
			edittext.setText(Utility.setTimeFormat(Start_Hour, Start_Minutes));
		}
	}, Start_Hour,Start_Minutes, false);
	timeDialog.show();
 }
	
	/**
	 * Builds one row per stored slot, showing its name and formatted time. The touch handler
	 * returns false, so the EditText still handles the touch normally after the picker opens.
	 */
	public void  CreateSlotLayout(LinearLayout layout)
	{
		if(layout!=null && layout.getChildCount()>0)
			layout.removeAllViewsInLayout();
		List<DiabetesDB.MedicineSlotDetails>  obj=DB.getMedicineSlotDetails(MainMenu.CurrentUser_Id);
		if(obj!=null && obj.size()>0)
		{
			LayoutInflater  inflater = getLayoutInflater();
			for(int k=0;k<obj.size();k++)
			{
				View view = inflater.inflate(R.layout.addslotchildlayout,null);
				TextView Tittle = (TextView) view.findViewById(R.id.slottittle);
				final EditText editText=(EditText) view.findViewById(R.id.slotedittext);
				
				editText.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						int action = event.getAction();
						switch(action)
						{
						case MotionEvent.ACTION_UP:
							showStartTimeDialog((EditText) v);
							
							break;
						}
						return false; 
					}
				});
				Tittle.setText(""+obj.get(k).SlotName);
				String hourmsg=Utility.setTimeFormat(obj.get(k).SlotHour,obj.get(k).SlotMinute);
				editText.setText(hourmsg);
				layout.addView(view);
			}
		}
	}
	/**
	 * The update button parses each row's time text back into a 24-hour hour and minute and stores
	 * it. It then refreshes the slot spinner so Save uses the new times.
	 */
	public  void ShowAddSlotDialog()
	{
		final Dialog dialog = new Dialog(this,R.style.ThemeWithCorners);
		dialog.setContentView(R.layout.dialogslotmedicine_new);
		final LinearLayout  layout=(LinearLayout)dialog.findViewById(R.id.slotsparentlayout);
		final Button AddSlot=(Button)dialog.findViewById(R.id.addslot);
		final Button updateSlot=(Button)dialog.findViewById(R.id.slotupdate);
		System.out.println("1111111111111111111 reminder show slot"+layout.getChildCount());
		
		updateSlot.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				List<DiabetesDB.MedicineSlotDetails>  obj=DB.getMedicineSlotDetails(MainMenu.CurrentUser_Id);
				for(int k=0;k<layout.getChildCount();k++)
				{
					EditText editText=(EditText) layout.getChildAt(k).findViewById(R.id.slotedittext);
					String str=editText.getText().toString();
					// text is "h:mmAM" / "h:mmPM"; convert to 24-hour values
					String str1=str.substring(str.length()-2,str.length());
					String [] splitted=str.substring(0,str.length()-2).split(":");
					if(splitted[1].charAt(0)=='0')
						splitted[1]=splitted[1].substring(1);
					
					int starthour=Integer.parseInt(splitted[0]);
		    
		            if(str1.equalsIgnoreCase("PM"))
		            {
		                if(starthour<12)
		                    starthour+=12;
		            }
		            else
		            {
		                if(starthour==12)
		                    starthour=0;
		            }
					int startminute=Integer.parseInt(splitted[1]);
					// Row k is matched to slot k of a fresh query, in the same order
					// CreateSlotLayout used to build the rows.
					DB.updateMedicineSlot((int)obj.get(k).Id, MainMenu.CurrentUser_Id, starthour, startminute);
				}
				dialog.dismiss();
				CreateSlotSpinnerAdaptor();
			}
		});
		// This button only closes the dialog without saving.
		AddSlot.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				dialog.dismiss();
			}
		});
		if(!dialog.isShowing())
		{
			dialog.show();
		// The rows are filled after show(), which draws them into the visible dialog.
		CreateSlotLayout(layout);
		}
		
		dialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				setDefaultBG();
			}
		});
	}
	String SlotDetail[];
	
	/**
	 * Rebuilds the names and the parallel hour and minute arrays from the database, then gives the
	 * spinner a new adapter. Save and the adapter both index these arrays by spinner position.
	 */
	public void CreateSlotSpinnerAdaptor()
	{
		List<DiabetesDB.MedicineSlotDetails>   slotdetail=DB.getMedicineSlotDetails(MainMenu.CurrentUser_Id);
		SlotDetail= new String[slotdetail.size()];
		slot_hr = new int[slotdetail.size()];
		slot_minut = new int[slotdetail.size()];
		for(int k=0;k<slotdetail.size();k++)
		{
			SlotDetail[k]=slotdetail.get(k).SlotName;
			slot_hr[k] = slotdetail.get(k).SlotHour;
			slot_minut[k] = slotdetail.get(k).SlotMinute;
			System.out.println("slot obtained is "+SlotDetail[k]+" :hr : "+slot_hr[k]+" :minut :"+slot_minut[k]);
		}
		
		SMedicineSlot.setAdapter(new myadopter( getApplicationContext(), R.layout.custom_spinner_text,SlotDetail));
	}
	
	/**
	 * The closed spinner shows only the slot name. Each dropdown entry shows the slot's time above
	 * its name. Both inflate a fresh row on every call.
	 */
	class myadopter extends ArrayAdapter<String>
	{
			public myadopter(Context context, int textViewResourceId,
					String[] objects) 
			{
				super(context, textViewResourceId, objects);
			}
			@Override
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) 
			{
				return getCustomView(position, convertView, parent);
			}
			@Override
			public View getView(final int position, View convertView,ViewGroup parent) 
			{
				View row = getLayoutInflater().inflate(R.layout.custom_spinner_text1, parent, false);
				TextView sub = (TextView)row.findViewById(R.id.textView2);
				sub.setText(SlotDetail[position]);
				return row;
			}
			public View getCustomView(final int position, View convertView,ViewGroup parent)
			{
				View row = getLayoutInflater().inflate(R.layout.custom_spinner_text, parent, false);
				TextView label = (TextView)row.findViewById(R.id.textView1);
				label.setText(Utility.setTimeFormat(slot_hr[position], slot_minut[position]));
				TextView sub = (TextView)row.findViewById(R.id.textView2);
				sub.setText(SlotDetail[position]);
				return row;
			}
			
	}
	
	
	
	/**
	 * Holders for the add-medicine dialog's rows, indexed by row position.
	 */
	private holder medicineValues[];
	

	
	
	/**
	 * Builds one editable row per stored medicine with a delete button, plus one empty trailing
	 * row with an add button. For example, two medicines give rows 0 and 1 with delete buttons,
	 * row 2 with an add button, and an array of length 4.
	 */
	public void CreateLayout()
	{
		if(layout.getChildCount()>0)
		{
			System.out.println("child count iod "+layout.getChildCount());
			layout.removeAllViews();
		}
		List<DiabetesDB.MedicineDetail>  detail=DB.getMedicineDetails(MainMenu.CurrentUser_Id);
		medicineValues = new  holder[detail.size()+2];
		System.out.println("123 value is "+detail.size());
		if(detail!=null )
		{
			LayoutInflater  inflater = getLayoutInflater();
			for(int k=0;k<=detail.size();k++)
			{
				View view = inflater.inflate(R.layout.addmedicinechild,null);
				medicineValues[k] = new holder();
				medicineValues[k].medicinename = (EditText) view.findViewById(R.id.medincename);
				medicineValues[k].medicinedosage = (EditText) view.findViewById(R.id.medincedosage);
				Button delete = (Button) view.findViewById(R.id.delete);
				
				
				// existing rows carry the DB id, the trailing empty row carries its index
				if(k<detail.size())
				{
					delete.setTag("delete");
					delete.setId((int) detail.get(k).Id);
					delete.setBackgroundResource(R.drawable.delete);
				}
				else
				{
					delete.setTag("Add");
					delete.setBackgroundResource(R.drawable.add);
					delete.setId(k);
				}
				// ACTION_DOWN shows the pressed drawable. ACTION_UP restores the normal drawable
				// and then performs the delete or add.
				delete.setOnTouchListener(new View.OnTouchListener() {
					
					
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						int action = event.getAction();
						String tag = (String) v.getTag();
						final int ID = v.getId();
						
						switch(action)
						{
						case MotionEvent.ACTION_DOWN:
							if(tag.equalsIgnoreCase("add"))
							{
								v.setBackgroundResource(R.drawable.add_s);
							}
							else
							{
								v.setBackgroundResource(R.drawable.delete_s);
							}
							break;
						case MotionEvent.ACTION_UP:
							{
								
							if(tag.equalsIgnoreCase("add"))
							{
								v.setBackgroundResource(R.drawable.add);
							}
							else
							{
								v.setBackgroundResource(R.drawable.delete);
							}
							if(tag.equalsIgnoreCase("delete"))
							{
								// The last remaining medicine cannot be deleted; a prompt is shown
								// instead.
								if(DB.GetMedicineTableSize(MainMenu.CurrentUser_Id)>1)
								{
									DB.DeleteMedicineDEtail(ID, MainMenu.CurrentUser_Id);
									// After a delete, the rows are rebuilt so every button's id
									// again matches the database.
									CreateLayout();
								}else
								{
									showPrompt(getResources().getString(R.string.Mr_ensuremedice), 4);
								}
							}
							else
							{
								// For the add button, ID is the row index. The typed name, plus
								// any dosage after the separator, is stored at once, and the rows
								// are rebuilt either way.
								String mediString;
								layout.getChildAt(ID);
								if(medicineValues[ID].medicinename!=null && medicineValues[ID].medicinename.length()>0)
								{
									mediString = medicineValues[ID].medicinename.getText().toString();
									if(medicineValues[ID].medicinedosage!=null && medicineValues[ID].medicinedosage.length()>0){
										mediString +=  "######"+medicineValues[ID].medicinedosage.getText().toString();
									}
								DB.insertMedicine(MainMenu.CurrentUser_Id, mediString);
								}else
								{
									showPrompt(getResources().getString(R.string.Mr_ensuremedice), 4);
								}
								CreateLayout();
							}
							break;
							}
						}
						// Returning true consumes every touch on the button.
						return true;
					}
				});
				
				if(k<detail.size())
				{
					String med = detail.get(k).medicinename;
					if(med.indexOf("######")!=-1)
					{
						String[] med1 = med.split("######");
						medicineValues[k].medicinename.setText(med1[0]);
						medicineValues[k].medicinedosage.setText(med1[1]);
					}else{
						medicineValues[k].medicinename.setText(med);
					}
				}
					
				layout.addView(view);
			}
		}
	}
	
	/**
	 * Keeps a dialog row's name and dosage fields together so the save and add handlers can read
	 * them by row index.
	 */
	class holder
	{
		EditText medicinename,medicinedosage ;
	}
		
	 
	  /**
	   * totaladd is raised, capped at 3, before the rows are checked. Row 1 is revealed first,
	   * then row 2. When both are already visible, a toast says the limit is three. Any exception
	   * from a missing row is swallowed.
	   */
	  OnClickListener Addlistener=new OnClickListener()
	    {

			@Override
			public void onClick(View v) {
			 if(totaladd<3)
			   totaladd++;
				try
				{
					if(MedicineNameParentlayout.getChildAt(1).getVisibility()==View.GONE)
					 MedicineNameParentlayout.getChildAt(1).setVisibility(View.VISIBLE);
					else if(MedicineNameParentlayout.getChildAt(2).getVisibility()==View.GONE)	{
						MedicineNameParentlayout.getChildAt(2).setVisibility(View.VISIBLE);
					}else{
						Toast.makeText(MedicineReminder.this, "You can add only 3 medicine per reminder.", Toast.LENGTH_SHORT).show();
					}
				}catch(Exception e){}
}
		};
		
		/**
		 * The button's id is its row index, so that row is hidden and totaladd lowered, not below
		 * 0. A hidden row is left out by GetMedicineName.
		 */
		OnClickListener deletelistener=new OnClickListener()
	    {

			@Override
			public void onClick(View v) {
			 if(totaladd>0)
			   totaladd--;
				int id=v.getId();
				MedicineNameParentlayout.getChildAt(id).setVisibility(View.GONE);
}
		};
	
		/**
		 * Highlights each weekday whose flag is '1' and tags its button "1", so the next tap
		 * clears it. UpdateDetails assigns Days before calling this, so Days already carries these
		 * flags.
		 */
		public void SetDaysDEfaultSetting(String Day)
		{
			if(Day.charAt(0)=='1')
			{
				sun.setBackgroundColor(getResources().getColor(R.color.header_color));
				sun.setTag("1");
				replaceCharAt(Days,0, '1') ;
			}
			if(Day.charAt(1)=='1')
			{
				mon.setBackgroundColor(getResources().getColor(R.color.header_color));
				mon.setTag("1");
				replaceCharAt(Days,1, '1') ;
			}
			if(Day.charAt(2)=='1')
			{
				tue.setBackgroundColor(getResources().getColor(R.color.header_color));
				tue.setTag("1");
				replaceCharAt(Days,2, '1') ;
			}
			if(Day.charAt(3)=='1')
			{
				wed.setBackgroundColor(getResources().getColor(R.color.header_color));
				wed.setTag("1");
				replaceCharAt(Days,3, '1') ;
			}
			if(Day.charAt(4)=='1')
			{
				thur.setBackgroundColor(getResources().getColor(R.color.header_color));
				thur.setTag("1");
				replaceCharAt(Days,4, '1') ;
			}
			if(Day.charAt(5)=='1')
			{
				fri.setBackgroundColor(getResources().getColor(R.color.header_color));
				fri.setTag("1");
				replaceCharAt(Days,5, '1') ;
			}
			if(Day.charAt(6)=='1')
			{
				sat.setBackgroundColor(getResources().getColor(R.color.header_color));
				sat.setTag("1");
				replaceCharAt(Days,6, '1') ;
			}
		}
		/**
		 * Fills the form from the stored reminder. Days must hold all nine flag characters,
		 * because characters 7 and 8 are read here. Setting the date box fires its listener, which
		 * shows or hides the date fields.
		 */
		public void UpdateDetails(int id)
		{
			System.out.println("123 updatedetail is called");
			DiabetesDB.MedicineReminderDetails details=DB.FetchSingleMedicineReminderDetails(id, MainMenu.CurrentUser_Id);
			 Days=details.Days; 
			 if(Days!=null && Days.length()>5)
				SetDaysDEfaultSetting(Days);
			 ETitle.setText(""+details.MedicineTitle);
			 Edescription.setText(""+details.MedicineDescription);
			 // The spinner must already be populated, since the stored value is a slot position.
			 SMedicineSlot.setSelection(details.selectedslot);
			 if(MainMenu.dateformat == Setting.FORMAT_DDMMYY)
			 {
			 EstartDate.setText(""+details.MedicineStartDay+"/"+(details.MedicineStartMonth+1)+"/"+details.MedicineStartYear);
			 Eenddate.setText(""+details.MedicineEndDay+"/"+(details.MedicineEndMonth+1)+"/"+details.MedicineEndYear);
			 }
			 else
			 {
			 EstartDate.setText(""+(details.MedicineStartMonth+1)+"/"+details.MedicineStartDay+"/"+details.MedicineStartYear);
			 Eenddate.setText(""+(details.MedicineEndMonth+1)+"/"+details.MedicineEndDay+"/"+details.MedicineEndYear);
			 }
		
			 Start_year=details.MedicineStartYear;Start_month=details.MedicineStartMonth;Start_day=details.MedicineStartDay;
			 End_Day=details.MedicineEndDay;End_month=details.MedicineEndMonth;End_year=details.MedicineEndYear;
			 // These times only seed the pickers; Save replaces them from the selected slot.
			 Start_Hour=details.MedicineStartHour;Start_Minutes=details.MedicineStartMinute;
			if(Days.charAt(7)=='0')
			  Dayscheckbox.setChecked(false);
		    if(Days.charAt(8)=='0')
		    	datecheckbox.setChecked(false) ;
		    else
		    	datecheckbox.setChecked(true) ;
		     
		    // Rebuilds one row per stored medicine name, with each matching medicine preselected.
		    CreateMedicineNameLayout(details.MedicineName);
		    
		}
		
		/**
		 * Returns a new string with one character replaced; pos must lie within the string. For
		 * example, replaceCharAt("000000010", 2, '1') gives "001000010".
		 */
		public String replaceCharAt(String s, int pos, char c) 
		{
			System.out.println("174 string is "+s);
			return s.substring(0, pos) + c + s.substring(pos + 1);
		}

		
/**
 * Toggles the tapped weekday. The button's id (0 for Sunday to 6 for Saturday) is its index in
 * Days, and the tag holds its current state.
 */
@Override
public void onClick(View v) 
 {
		String tag = (String) v.getTag();
		int id=v.getId();
		System.out.println("<<<<<<<id"+id);
		if(tag.equalsIgnoreCase("1"))
		{
			Days=replaceCharAt(Days,id, '0') ;
			v.setTag("0");
			v.setBackgroundColor(getResources().getColor(R.color.light_grey_days));
			System.out.println("123 days is "+Days);
		}
		else
		{
			Days=replaceCharAt(Days, id, '1') ;
			v.setBackgroundColor(getResources().getColor(R.color.header_color));
			v.setTag("1");
			System.out.println("123 days is "+Days);
		}
	}
/**
 * Joins every visible row's selected medicine, appending "######" and the dosage when the dosage
 * text is not blank, with a comma after every visible row except the last child. For example, rows
 * A (dosage "5 mg") and B (blank) with a hidden third row give "A######5 mg,B,". The trailing
 * comma is dropped when UpdateDetails splits the string.
 */
public String GetMedicineName()
{
	String name="";
	for(int k=0;k<MedicineNameParentlayout.getChildCount();k++)
	{
		if(MedicineNameParentlayout.getChildAt(k).getVisibility()==View.VISIBLE)
			{
			View view = MedicineNameParentlayout.getChildAt(k);
			// findViewById(k) finds the spinner because each row's spinner was given the id k.
			Spinner spinner=(Spinner)view.findViewById(k);
			if(!medicineformvalues[k].getText().toString().equals(null) && !medicineformvalues[k].getText().toString().trim().equals(""))
				name=name+(String)spinner.getSelectedItem()+"######"+medicineformvalues[k].getText();
			else
				name=name+(String)spinner.getSelectedItem();
		
		if(k!=MedicineNameParentlayout.getChildCount()-1)
		name=name+",";
	}
	}
	return name;
}
/**
 * Returns true when the given date falls before now. The built calendar keeps the current time of
 * day, so a date of today is not treated as past.
 */
private boolean DOB_val(int day, int month, int year) 
{
		Calendar c = Calendar.getInstance();
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, day);
		return(calendar.before(c));
}

private void setDefaultBG() {
}

private void setimagebackground(LinearLayout layout) {
}
}
