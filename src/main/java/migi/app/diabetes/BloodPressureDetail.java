/*
 * Shows the current user's blood pressure readings for a chosen month and year, either as a list
 * or as a graph, and exports readings to an .xls spreadsheet on external storage. onResume reloads
 * the current user and calls CreateHistoryLayout, which queries the database with the day, month
 * and year fields; the date picker changes those fields and rebuilds the history. An export runs
 * in order: the Email or SD card button opens ShareData's period dialog, which sets sharingType;
 * the name dialog then sets FileName and starts Asynchtask. Asynchtask runs CreateXlsFile off the
 * main thread and, on success, either opens a SendReport mail dialog or shows a toast, depending
 * on exportheader.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.fenririx.Engine.UpdateDialog;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class BloodPressureDetail extends Activity {
	private TextView Username;
	private DecimalFormat format;
	private ImageView calndrdate;
	private RelativeLayout GraphviewLayout;
	/**
	 * Built once in onCreate. Its dismiss listener rebuilds the list or graph from the database.
	 */
	private WeightAdd calculator=null;
	private BloodPressureGraphView graphView;
	private ListView expandableListView;
	/**
	 * Readings for the selected month and year. Each CreateHistoryLayout call replaces it, and
	 * both the list adapter and the graph read from it.
	 */
	private ArrayList<BloodPressureProperties> obj;
	private TextView txtmonthname;
	private TextView calenderTextYear;
	private Button listgrdimagbtn;
	private Button sdcard;
	private Button email;
	private LinearLayout lineargraphviewbot;
	private String Report[];
	/**
	 * Picks the view that CreateHistoryLayout shows: true for the list, false for the graph.
	 * changeGraphListView flips it.
	 */
	private boolean isListview=true;
	private LinearLayout add_reminder;
	private DiabetesDB db;
	/**
	 * The selected date starts at today in onCreate and changes only through the date picker.
	 * month is zero-based, as Calendar.MONTH is. The history query reads month and year, and the
	 * export queries read the fields each one needs.
	 */
	private int day,month,year,CurrentMonth;
	/**
	 * CreateHistoryLayout resets these to the current time. showStartTimeDialog opens on them and
	 * stores the time the user picks.
	 */
	private int Start_Hour,Start_Minutes;
	/**
	 * Folder that CreateXlsFile writes into; the email path passes it to SendReport along with
	 * FileName.
	 */
	public String FolderPath = Environment.getExternalStorageDirectory() + "/Diabetes Tracker";
	/**
	 * Set from the name dialog with ".xls" appended. It must be set before Asynchtask runs,
	 * because CreateXlsFile and onPostExecute both read it.
	 */
	public String FileName="";
	/**
	 * Set to "Email" or "SD Card" by the button that starts an export. onPostExecute opens the
	 * mail dialog only when it equals "Email", ignoring case.
	 */
	public String exportheader="";
	String exportHeader;
	ProgressDialog progressDialog;
	/**
	 * Rows from the most recent export; every CreateXlsFile run replaces it.
	 */
	ArrayList<BloodPressureProperties> shareddata;
	/**
	 * One of "today", "thisweek", "thismonth" or "thisyear", set by the export dialog buttons. It
	 * selects the branch in CreateXlsFile, and any other value writes no workbook.
	 */
	String sharingType="";
	String reportname="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView adds content; Android
		// rejects the request after that.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bloodpressure_history);
		Username=(TextView)findViewById(R.id.mrhistoryusername);
		Username.setText(MainMenu.CurrentUser_Name);
		// Passed to the list adapter, so values there show at most two fraction digits.
		format = new DecimalFormat();
		format.setMaximumFractionDigits(2);
		Report=new String[4];
		db=new DiabetesDB(this);
		Report[0]=getResources().getString(R.string.S_today);
		Report[1]=getResources().getString(R.string.S_week);
		Report[2]=getResources().getString(R.string.S_month);
		Report[3]=getResources().getString(R.string.S_year);
		txtmonthname=(TextView)findViewById(R.id.txtmonthname);
		calndrdate=(ImageView)findViewById(R.id.glucoIcalendermageView);
		listgrdimagbtn=(Button)findViewById(R.id.listgridbutton);
    	GraphviewLayout=(RelativeLayout)findViewById(R.id.GraphviewLayout);
		graphView =(BloodPressureGraphView)findViewById(R.id.GraphView);
		lineargraphviewbot=(LinearLayout)findViewById(R.id.newremindergraphview);
		calenderTextYear=(TextView)findViewById(R.id.calenderTextView);
		sdcard=(Button) findViewById(R.id.sdcardButton);
		email=(Button) findViewById(R.id.emailbutton);
		// Opens the profile screen with status false, the same action as onClickOpenProfile.
		Username.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				Intent Intent=new Intent(BloodPressureDetail.this,CreateProfile.class);
				Intent.putExtra("status", false);
		 		startActivity(Intent);
			}
		});	
		calndrdate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 showStartDateDialog();
				 // The analytics event is sent right after the picker is shown, whatever date is
				 // then chosen.
				 AppAnalytics.sendSingleLogEvent(BloodPressureDetail.this, "Blood Pressure Info", "Click", "Date");
			}
		});
	 	getSharedPreferences(Setting.SETTINGPREFRENCE,Context.MODE_PRIVATE);
		add_reminder=(LinearLayout)findViewById(R.id.newreminderreminderhistory);
		expandableListView=(ListView)findViewById(R.id.expandableListView1);
		calculator=new WeightAdd(BloodPressureDetail.this, R.style.Transparent,false,0);
		calculator.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
		    	CreateHistoryLayout();

			}
		});
		add_reminder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent calIntent = new Intent(BloodPressureDetail.this,BloodPressureAdd.class);
				startActivity(calIntent);
			}
		});
		// The selected date starts at today. Only the year label is set here; onResume sets the
		// month label.
		Calendar c = Calendar.getInstance();
		 year 	= c.get(Calendar.YEAR);
		 month 	= c.get(Calendar.MONTH);
		 day 	= c.get(Calendar.DAY_OF_MONTH);	
		calenderTextYear.setText(""+year);
	  	listgrdimagbtn.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				changeGraphListView();
			}
		});	 	
	  	// Both export buttons run the same checks: a storage card must be present and the current
	  	// user must have readings. They differ only in the header they pass, which decides what
	  	// happens after the file is written.
	  	email.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(Utility.isSdCardPresent())
				{
					// A result above zero lets the export start; otherwise a toast is shown and no
					// dialog opens.
					if(db.getBloodpressureResult(MainMenu.CurrentUser_Id)>0)
					{
						exportheader="Email";
						shareData(exportheader);
					}
					else
					{
						Toast.makeText(BloodPressureDetail.this, "No Blood Pressure Readings Added Yet.", Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					Toast.makeText(BloodPressureDetail.this, "Please insert SD card", Toast.LENGTH_SHORT).show();
				}
			}
		});
	  	sdcard.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(Utility.isSdCardPresent())
				{
					
					if(db.getBloodpressureResult(MainMenu.CurrentUser_Id)>0)
					{
						exportheader="SD Card";
						shareData(exportheader);
					}
					else
					{
						Toast.makeText(BloodPressureDetail.this, "No Blood Pressure Readings Added Yet.", Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					Toast.makeText(BloodPressureDetail.this, "Please insert SD card", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
	}
	/**
	 * Created only after a successful email export; onDestroy calls RemoveAllLayout on it when it
	 * exists.
	 */
	SendReport report;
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

		// Reading the current user again on every resume picks up any change made while this
		// screen was hidden, so the history below is queried for that user.
		MainMenu.CurrentUser_Id=db.getCurrentUser(BloodPressureDetail.this);
		MainMenu.CurrentUser_Name=db.getCurrentUserName(BloodPressureDetail.this);
		String Username1="";
		// A name longer than nameLength is cut to nameLength-3 characters plus "...", so the shown
		// text is exactly nameLength long. For example, with nameLength 10, an 11-letter name
		// becomes its first 7 letters plus "...".
		if (MainMenu.CurrentUser_Name.length()>MainMenu.nameLength)
			
		{
			Username1=MainMenu.CurrentUser_Name.substring(0, MainMenu.nameLength-3)+"...";
			
			Username.setText(Username1);
		}
		else
			Username.setText(MainMenu.CurrentUser_Name);
		
		// The month label is set before CreateHistoryLayout because the graph branch reads its
		// trimmed text.
		txtmonthname.setText(getMonthName(month));
		CreateHistoryLayout();
		
		 // The screen closes when an update dialog has asked the app to exit or install, even
		 // though the history was just built.
		 if(UpdateDialog.exitApp||UpdateDialog.installUpdate)
	   	   {
	   		   finish();
	   	   }
	}

	
	@Override
	protected void onPause() {
		
		super.onPause();
		
	}

	public void onClickOpenProfile(View v)
	{
		Intent Intent=new Intent(this,CreateProfile.class);
	 	Intent.putExtra("status", false);
	 	startActivity(Intent);
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(report!=null)
			report.RemoveAllLayout();
		
	}

	/**
	 * Uses whether the graph layout is on screen as the current state, not isListview, and then
	 * sets isListview to match. Switching to the graph draws it from obj as last loaded by
	 * CreateHistoryLayout, without a new query. The button text and icon name the view the next
	 * tap switches to.
	 */
	private void changeGraphListView() {
		if(!GraphviewLayout.isShown()){
		
			isListview=false;
			listgrdimagbtn.setText(getResources().getString(R.string.text_List));
			Drawable drawable = getResources().getDrawable(R.drawable.gluco_list_btn);		  
			listgrdimagbtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
			GraphviewLayout.setVisibility(View.VISIBLE);
			expandableListView.setVisibility(View.GONE);
			add_reminder.setVisibility(View.GONE);
			lineargraphviewbot.setVisibility(View.VISIBLE);
			// Same graph call as the graph branch of CreateHistoryLayout: "Monthly" mode with the
			// trimmed month label.
			graphView.initializeGraphDataforyearly(obj, "Monthly", true, false, 1,txtmonthname.getText().toString().trim());
		}
		else{
			isListview=true;
			listgrdimagbtn.setText(getResources().getString(R.string.text_Graph));
			Drawable drawable = getResources().getDrawable(R.drawable.gluco_graph_btn);		  
			listgrdimagbtn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
			GraphviewLayout.setVisibility(View.GONE);
			expandableListView.setVisibility(View.VISIBLE);
			add_reminder.setVisibility(View.VISIBLE);
			lineargraphviewbot.setVisibility(View.GONE);
			
			}
	}

	
	/**
	 * Opens a 12-hour time picker (the last argument is false) at Start_Hour and Start_Minutes. On
	 * set, it stores the chosen time in those fields and writes it into et, formatted by
	 * Utility.setTimeFormat.
	 */
	public void showStartTimeDialog(final EditText et)
	{
	  		TimePickerDialog StartTimeDl=new TimePickerDialog(BloodPressureDetail.this,new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay,int minuteOfHour) {
				Start_Hour=hourOfDay;
				Start_Minutes=minuteOfHour;
				String ST=Utility.setTimeFormat(Start_Hour, Start_Minutes);
				et.setText(ST);
			}
			},Start_Hour,Start_Minutes, false);
			StartTimeDl.show();
			
	}	    

	/**
	 * A negative ID makes the OK button finish the activity; any other ID only closes the prompt.
	 */
	private void showPrompt(String msg,final int ID) 
	{
			AlertDialog prompt = new AlertDialog.Builder(BloodPressureDetail.this).create();
			prompt.setMessage(msg);
			prompt.setButton(getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dia, int arg1) {
					if(ID<0)
						finish();
					
					dia.dismiss();
				}
			});
			prompt.show();
	}


	/**
	 * Loads the readings for the month and year fields and the current user. When there are
	 * readings, it shows the list (with a fresh adapter) or the graph, according to isListview.
	 * When there are none, it hides both and leaves only the add button visible. It also resets
	 * CurrentMonth, Start_Hour and Start_Minutes to now.
	 */
	public void CreateHistoryLayout()
	{
		ArrayList<BloodPressureProperties> data=new ArrayList<BloodPressureProperties>();
		Calendar calendar = Calendar.getInstance();
		CurrentMonth = calendar.get(Calendar.MONTH);
		Start_Hour= calendar.get(Calendar.HOUR_OF_DAY);
		Start_Minutes= calendar.get(Calendar.MINUTE);
		obj= db.getAllBloodPressureResult(MainMenu.CurrentUser_Id,month,year);
		System.out.println("<<<< = "+obj.size());
		if(obj!=null && obj.size()>0)
		{
			if(isListview)
			{
				BloodPressureListAdopter adaptor=new BloodPressureListAdopter(BloodPressureDetail.this, obj,format);
				expandableListView.setAdapter(adaptor);
				GraphviewLayout.setVisibility(View.GONE);		
				add_reminder.setVisibility(View.VISIBLE);
				lineargraphviewbot.setVisibility(View.GONE);
				expandableListView.setVisibility(View.VISIBLE);
			}
			else
			{
				GraphviewLayout.setVisibility(View.VISIBLE);
				expandableListView.setVisibility(View.GONE);
				add_reminder.setVisibility(View.GONE);
				lineargraphviewbot.setVisibility(View.VISIBLE);
				graphView.initializeGraphDataforyearly(obj, "Monthly", true, false, 1,txtmonthname.getText().toString().trim());
			}	
		}
		else
		{
			// With no readings for the period, neither list nor graph is shown, whichever mode
			// isListview holds.
			expandableListView.setVisibility(View.GONE);
			GraphviewLayout.setVisibility(View.GONE);		
			add_reminder.setVisibility(View.VISIBLE);
		}
				
	}

	/**
	 * Opens on the current day, month and year fields. A date that is not in the future replaces
	 * all three, updates both labels and rebuilds the history. A future date only shows a toast
	 * and leaves the fields unchanged.
	 */
	public void showStartDateDialog()
	{
		DatePickerDialog mDateTimePicker= new DatePickerDialog(BloodPressureDetail.this, new DatePickerDialog.OnDateSetListener() {
			
	        @Override
	        public void onDateSet(DatePicker view, int myear, int monthOfYear, int dayOfMonth) {

			   // Arguments go in as day, month, year, the order DOB_val declares.
			   if(DOB_val(dayOfMonth,monthOfYear,myear))
			   {
						year=myear;
						month=monthOfYear;
						day=dayOfMonth;			
						txtmonthname.setText(getMonthName(month));
						calenderTextYear.setText(""+year);
						CreateHistoryLayout();
			   }
			   else
			   {
				   Toast.makeText(BloodPressureDetail.this, "Future Dates are not accepted.", Toast.LENGTH_SHORT).show();
			   }
			 }
	    }, year, month, day);
	    mDateTimePicker.show();
	    }
	// true when the chosen date is not in the future
	private boolean DOB_val(int day,int month,int year)
	{
		// Only year, month and day are set on userAge. Its hour, minute, second and millisecond
		// stay those of the moment it was created, which is just before cur.
		Calendar userAge = Calendar.getInstance();
		userAge.set(year, month,day);

		Calendar cur = Calendar.getInstance();
		// For today's date, userAge was created a moment before cur and keeps its time of day, so
		// it is not later and the result is true. For tomorrow, it is about a day ahead and the
		// result is false.
		if(userAge.getTimeInMillis() <= cur.getTimeInMillis())
		{
			return true;
		}
		else
			return false;
		
	}

	/**
	 * Maps a zero-based month index, as from Calendar.MONTH, to a fixed English name: 0 gives
	 * January and 11 gives December. Any value outside 0 to 11 also gives January.
	 */
	private String getMonthName(int mon) {
		String name="January";
		switch(mon)
		{
		case 0:
			name="January";
			break;
	
		case 1:
			name="February";
			break;
			
		case 2:
			name="March";
			break;
			
		case 3:
			name="April";
			break;
			
		case 4:
			name="May";
			break;
			
		case 5:
			name="June";
			break;
			
		case 6:
			name="July";
			break;
			
		case 7:
			name="August";
			break;
			
		case 8:
			name="September";
			break;
			
		case 9:
			name="October";
			break;
			
		case 10:
			name="November";
			break;
			
		case 11:
			name="December";
			break;
			
		default:
			name="January";
			break;
		}
		return name;
		
	}
	/**
	 * Builds a new ExportDialog for each export. Each of its four period buttons records
	 * sharingType, closes the dialog and asks for a file name. The listeners are attached after
	 * show, which works because no click can be handled before this method returns.
	 */
	private void shareData(String header) {
			final ExportDialog dialog=new ExportDialog(BloodPressureDetail.this, R.style.Transparent,header);
			if(!dialog.isShowing())
			{
				dialog.show();
			}
			dialog.today.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					sharingType="today";
					dialog.dismiss();
					writereprotname(dialog);
				}
			});
			dialog.thisweek.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					sharingType="thisweek";
					dialog.dismiss();
					writereprotname(dialog);
				}
			});
			
			dialog.thismonth.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sharingType="thismonth";
					dialog.dismiss();
					writereprotname(dialog);
				}
			});
			
			dialog.thisyear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sharingType="thisyear";
					dialog.dismiss();
					writereprotname(dialog);
				}
			});
		}
	
	/**
	 * Asks for the export file name. Save needs non-empty text; it then sets FileName, closes both
	 * dialogs and starts Asynchtask. Cancel closes only the name dialog, so no file is written;
	 * sharingType keeps the chosen period until the next choice.
	 */
	private void writereprotname(final ExportDialog exportDialog)
	{
		final writeName namedialog=new writeName(BloodPressureDetail.this,R.style.Transparent);
		if(namedialog != null && !namedialog.isShowing()) {
			
			namedialog.show();
		}
		
		namedialog.sharesave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			
				String txt_reportname=namedialog.sharename.getText().toString();
				if(txt_reportname!="" && txt_reportname.length()>0)
				{
					// For example, typing "june" gives "june.xls" inside FolderPath.
					FileName=txt_reportname+".xls";
					namedialog.dismiss();
					exportDialog.dismiss();
					// doInBackground does not read the string passed here.
					new Asynchtask().execute("null");
				}
				else
				{
					Toast.makeText(BloodPressureDetail.this, "Please enter the file name.", Toast.LENGTH_SHORT).show();
				}
					
				
			
			}
		});
		namedialog.sharecancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				namedialog.dismiss();
				
			}
		});
	
	}

	/**
	 * Runs on Asynchtask's background thread. It makes FolderPath, picks the query that matches
	 * sharingType, and writes a single sheet named "First Sheet". Row 0 holds bold Courier 12
	 * headers and each reading fills one row below it. The week export adds a leading Day column,
	 * which shifts the other columns right by one. A failing cell is logged and the remaining rows
	 * are skipped, but the workbook is still written. An IOException is rethrown as a
	 * RuntimeException, which doInBackground reports as an error.
	 */
	public void CreateXlsFile() throws WriteException {

		File mediaStorage = new File(FolderPath);
		// The boolean result is not checked, so an already existing folder is no obstacle.
		mediaStorage.mkdirs();
		File file = new File(mediaStorage, FileName);
		WorkbookSettings wbSettings = new WorkbookSettings();
		// The locale is placed in the settings before any createWorkbook call below reads them.
		wbSettings.setLocale(new Locale("en", "EN"));
		if(sharingType.equalsIgnoreCase("today"))
		{
			try {
				if(shareddata!=null && shareddata.size()>0)
				{
					// The old list is emptied before the field is pointed at the new query result.
					shareddata.clear();
				}
				 // "today" exports the day, month and year fields, that is, the date last picked
				 // on this screen, which is not always the current date.
				 shareddata=db.getBPCurrentDay(MainMenu.CurrentUser_Id, day, month, year);
				
				  WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
	              wbSettings.setInitialFileSize(10);
	            
	              //Create a first sheet   
	              
	              WritableFont cellFont = new WritableFont(WritableFont.COURIER, 12);
	              cellFont.setBoldStyle(WritableFont.BOLD);
	              WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
	              WritableSheet sheet=workbook.createSheet("First Sheet", 0);
	              
	               //Create label cells         
	              
	              Label systolic=new Label(0,0,"Systolic",cellFormat);
	              Label diastolic=new Label(1,0,"Diastolic",cellFormat);
	              Label pulse=new Label(2,0,"Pulse",cellFormat);
	              Label arthmia=new Label(3,0,"Arhythmia",cellFormat);
	              Label date=new Label(4,0,"Date",cellFormat);
	              Label time=new Label(5,0,"Time",cellFormat);
	              Label gexport1=new Label(6,0,"Note",cellFormat);
	              
	              //Add label to the spreadsheet
	              
	              try {
					sheet.addCell(systolic);
					sheet.addCell(diastolic);
					sheet.addCell(pulse);
					sheet.addCell(arthmia);
					sheet.addCell(date);
					sheet.addCell(time);
					sheet.addCell(gexport1);

					// Data rows start at j+1 because row 0 holds the headers; for example, three
					// readings fill rows 1 to 3.
					for (int j=0; j < shareddata.size();j++)
					{
						Label sys=new Label(0,j+1,shareddata.get(j).getBp_systolic());
                        Label dia=new Label(1,j+1,shareddata.get(j).getBp_diastolic());
                    	Label pul=new Label(2,j+1,shareddata.get(j).getBp_pulse());
      	                String arhythmiaText="";
                       // A stored value of 1 is written as "No", and any other value as "Yes".
                       int arhythmia=shareddata.get(j).getBp_arhythmia();
                       if(arhythmia==1)
                       {
                    	   arhythmiaText="No";
                       }
                       else
                       {
                    	   arhythmiaText="Yes";
                       }
                       Label arh=new Label(3,j+1,arhythmiaText);
                       
                       Label dat ;
                       // The stored month is zero-based, hence the +1. For example, day 5 with
                       // month index 2 gives "5/3/" then the year in the day-first format, and
                       // "3/5/" then the year in the other format.
                       if(MainMenu.dateformat==Setting.FORMAT_DDMMYY)
                       {
                    	   dat= new Label(4,j+1,shareddata.get(j).getBp_date()+"/"+(shareddata.get(j).getBp_month()+1)+"/"+shareddata.get(j).getBp_year());
                       }  
                       else
                       {
                    	   dat= new Label(4,j+1,(shareddata.get(j).getBp_month()+1)+"/"+shareddata.get(j).getBp_date()+"/"+shareddata.get(j).getBp_year());  
                       }
                       
	                 
                       // Formatted the same way as the time picker's text.
                       Label tim=new Label(5,j+1,Utility.setTimeFormat(shareddata.get(j).getBp_hour(), shareddata.get(j).getBp_minut()));
                       // Concatenating with "" turns a null note into the text "null".
                       Label not=new Label(6,j+1,""+shareddata.get(j).getBp_note());
                     
                        
	                 
	                    sheet.addCell(sys);
	                    sheet.addCell(dia);
	                    sheet.addCell(pul);
	                    sheet.addCell(arh);
	                    sheet.addCell(dat);
	                    sheet.addCell(tim);
	                    sheet.addCell(not);
					}
				} catch (RowsExceededException e1) {
					e1.printStackTrace();
				} catch (WriteException e1) {
					e1.printStackTrace();
				}
	              
	              /*
	               *  Write the workbook to the file
	               */
	              
	              /*
	               * Closing the workbook to free up resources
	               */
	              Utility.writeAndClose(workbook);
			
				
			}
				 catch (IOException e) {
					// Wrapping the exception lets it escape CreateXlsFile, whose only declared
					// exception is WriteException, so doInBackground's catch can report the
					// failure.
					e.printStackTrace();
					throw new RuntimeException(e);
				}
			
		}
		else if(sharingType.equalsIgnoreCase("thisweek"))
		{
			try {
				if(shareddata!=null && shareddata.size()>0)
				{
					shareddata.clear();
				}
				 // The week query is given the selected date, not today's date, and each returned
				 // row carries its weekday text.
				 shareddata=db.getWeekWiseBP(MainMenu.CurrentUser_Id,day,month,year);
				
				  WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
	            
	              //Create a first sheet   
	              
	              WritableFont cellFont = new WritableFont(WritableFont.COURIER, 12);
	              cellFont.setBoldStyle(WritableFont.BOLD);
	              WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
	              WritableSheet sheet=workbook.createSheet("First Sheet", 0);
	              
	               //Create label cells         
	              
	              Label day=new Label(0,0,"Day",cellFormat);
	              Label systolic=new Label(1,0,"Systolic",cellFormat);
	              Label diastolic=new Label(2,0,"Diastolic",cellFormat);
	              Label pulse=new Label(3,0,"Pulse",cellFormat);
	              Label arthmia=new Label(4,0,"Arhythmia",cellFormat);
	              Label date=new Label(5,0,"Date",cellFormat);
	              Label time=new Label(6,0,"Time",cellFormat);
	              Label gexport1=new Label(7,0,"Note",cellFormat);
	              
	              //Add label to the spreadsheet
	              
	              try {
					sheet.addCell(day);
					sheet.addCell(systolic);
					sheet.addCell(diastolic);
					sheet.addCell(pulse);
					sheet.addCell(arthmia);
					sheet.addCell(date);
					sheet.addCell(time);
					sheet.addCell(gexport1);

					for (int j=0; j < shareddata.size();j++)
					{
						// The weekday goes in column 0, so the reading columns take 1 to 7 here,
						// not 0 to 6.
						Label days=new Label(0,j+1,shareddata.get(j).getWeekday());
						Label sys=new Label(1,j+1,shareddata.get(j).getBp_systolic());
                        Label dia=new Label(2,j+1,shareddata.get(j).getBp_diastolic());
                    	Label pul=new Label(3,j+1,shareddata.get(j).getBp_pulse());
      	                String arhythmiaText="";
                       int arhythmia=shareddata.get(j).getBp_arhythmia();
                       if(arhythmia==1)
                       {
                    	   arhythmiaText="No";
                       }
                       else
                       {
                    	   arhythmiaText="Yes";
                       }
                       Label arh=new Label(4,j+1,arhythmiaText);
                       
                       Label dat ;
                       if(MainMenu.dateformat==Setting.FORMAT_DDMMYY)
                       {
                    	   dat= new Label(5,j+1,shareddata.get(j).getBp_date()+"/"+(shareddata.get(j).getBp_month()+1)+"/"+shareddata.get(j).getBp_year());
                       }  
                       else
                       {
                    	   dat= new Label(5,j+1,(shareddata.get(j).getBp_month()+1)+"/"+shareddata.get(j).getBp_date()+"/"+shareddata.get(j).getBp_year());  
                       }
                       
	                 
                       Label tim=new Label(6,j+1,Utility.setTimeFormat(shareddata.get(j).getBp_hour(), shareddata.get(j).getBp_minut()));
                       Label not=new Label(7,j+1,""+shareddata.get(j).getBp_note());
                     
                        
	                 
	                    sheet.addCell(days);
	                    sheet.addCell(sys);
	                    sheet.addCell(dia);
	                    sheet.addCell(pul);
	                    sheet.addCell(arh);
	                    sheet.addCell(dat);
	                    sheet.addCell(tim);
	                    sheet.addCell(not);
					}
				} catch (RowsExceededException e1) {
					e1.printStackTrace();
				} catch (WriteException e1) {
					e1.printStackTrace();
				}
	              
	              /*
	               *  Write the workbook to the file
	               */
	              
	              /*
	               * Closing the workbook to free up resources
	               */
	              Utility.writeAndClose(workbook);
			
				
			}
				 catch (IOException e) {
					e.printStackTrace();
					throw new RuntimeException(e);
				}
		}
		else if(sharingType.equalsIgnoreCase("thismonth"))
		{
			try {
				if(shareddata!=null && shareddata.size()>0)
				{
					shareddata.clear();
				}
				 // The same query that CreateHistoryLayout uses, so the file holds the readings
				 // the month view shows.
				 shareddata=db.getAllBloodPressureResult(MainMenu.CurrentUser_Id, month, year);
				
				  WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
	            
	              //Create a first sheet   
	              
	              WritableFont cellFont = new WritableFont(WritableFont.COURIER, 12);
	              cellFont.setBoldStyle(WritableFont.BOLD);
	              WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
	              WritableSheet sheet=workbook.createSheet("First Sheet", 0);
	              
	               //Create label cells         
	              
	              Label systolic=new Label(0,0,"Systolic",cellFormat);
	              Label diastolic=new Label(1,0,"Diastolic",cellFormat);
	              Label pulse=new Label(2,0,"Pulse",cellFormat);
	              Label arthmia=new Label(3,0,"Arhythmia",cellFormat);
	              Label date=new Label(4,0,"Date",cellFormat);
	              Label time=new Label(5,0,"Time",cellFormat);
	              Label gexport1=new Label(6,0,"Note",cellFormat);
	              
	              //Add label to the spreadsheet
	              
	              try {
					sheet.addCell(systolic);
					sheet.addCell(diastolic);
					sheet.addCell(pulse);
					sheet.addCell(arthmia);
					sheet.addCell(date);
					sheet.addCell(time);
					sheet.addCell(gexport1);

					for (int j=0; j < shareddata.size();j++)
					{
						Label sys=new Label(0,j+1,shareddata.get(j).getBp_systolic());
                        Label dia=new Label(1,j+1,shareddata.get(j).getBp_diastolic());
                    	Label pul=new Label(2,j+1,shareddata.get(j).getBp_pulse());
      	                String arhythmiaText="";
                       int arhythmia=shareddata.get(j).getBp_arhythmia();
                       if(arhythmia==1)
                       {
                    	   arhythmiaText="No";
                       }
                       else
                       {
                    	   arhythmiaText="Yes";
                       }
                       Label arh=new Label(3,j+1,arhythmiaText);
                       
                       Label dat ;
                       if(MainMenu.dateformat==Setting.FORMAT_DDMMYY)
                       {
                    	   dat= new Label(4,j+1,shareddata.get(j).getBp_date()+"/"+(shareddata.get(j).getBp_month()+1)+"/"+shareddata.get(j).getBp_year());
                       }  
                       else
                       {
                    	   dat= new Label(4,j+1,(shareddata.get(j).getBp_month()+1)+"/"+shareddata.get(j).getBp_date()+"/"+shareddata.get(j).getBp_year());  
                       }
                       
	                 
                       Label tim=new Label(5,j+1,Utility.setTimeFormat(shareddata.get(j).getBp_hour(), shareddata.get(j).getBp_minut()));
                       Label not=new Label(6,j+1,""+shareddata.get(j).getBp_note());
                     
                        
	                 
	                    sheet.addCell(sys);
	                    sheet.addCell(dia);
	                    sheet.addCell(pul);
	                    sheet.addCell(arh);
	                    sheet.addCell(dat);
	                    sheet.addCell(tim);
	                    sheet.addCell(not);
					}
				} catch (RowsExceededException e1) {
					e1.printStackTrace();
				} catch (WriteException e1) {
					e1.printStackTrace();
				}
	              
	              /*
	               *  Write the workbook to the file
	               */
	              
	              /*
	               * Closing the workbook to free up resources
	               */
	              Utility.writeAndClose(workbook);
			
				
			}
				 catch (IOException e) {
					e.printStackTrace();
					throw new RuntimeException(e);
				}
		}
		else if(sharingType.equalsIgnoreCase("thisyear"))
		{
			try {
				if(shareddata!=null && shareddata.size()>0)
				{
					shareddata.clear();
				}
				 // Only the year field narrows this query; the day and month fields are ignored.
				 shareddata=db.getYearlyBloodPressureResult(MainMenu.CurrentUser_Id, year);
				
				  WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
	            
	              //Create a first sheet   
	              
	              WritableFont cellFont = new WritableFont(WritableFont.COURIER, 12);
	              cellFont.setBoldStyle(WritableFont.BOLD);
	              WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
	              WritableSheet sheet=workbook.createSheet("First Sheet", 0);
	              
	               //Create label cells         
	              
	              Label systolic=new Label(0,0,"Systolic",cellFormat);
	              Label diastolic=new Label(1,0,"Diastolic",cellFormat);
	              Label pulse=new Label(2,0,"Pulse",cellFormat);
	              Label arthmia=new Label(3,0,"Arhythmia",cellFormat);
	              Label date=new Label(4,0,"Date",cellFormat);
	              Label time=new Label(5,0,"Time",cellFormat);
	              Label gexport1=new Label(6,0,"Note",cellFormat);
	              
	              //Add label to the spreadsheet
	              
	              try {
					sheet.addCell(systolic);
					sheet.addCell(diastolic);
					sheet.addCell(pulse);
					sheet.addCell(arthmia);
					sheet.addCell(date);
					sheet.addCell(time);
					sheet.addCell(gexport1);

					for (int j=0; j < shareddata.size();j++)
					{
						Label sys=new Label(0,j+1,shareddata.get(j).getBp_systolic());
                        Label dia=new Label(1,j+1,shareddata.get(j).getBp_diastolic());
                    	Label pul=new Label(2,j+1,shareddata.get(j).getBp_pulse());
      	                String arhythmiaText="";
                       int arhythmia=shareddata.get(j).getBp_arhythmia();
                       if(arhythmia==1)
                       {
                    	   arhythmiaText="No";
                       }
                       else
                       {
                    	   arhythmiaText="Yes";
                       }
                       Label arh=new Label(3,j+1,arhythmiaText);
                       
                       Label dat ;
                       if(MainMenu.dateformat==Setting.FORMAT_DDMMYY)
                       {
                    	   dat= new Label(4,j+1,shareddata.get(j).getBp_date()+"/"+(shareddata.get(j).getBp_month()+1)+"/"+shareddata.get(j).getBp_year());
                       }  
                       else
                       {
                    	   dat= new Label(4,j+1,(shareddata.get(j).getBp_month()+1)+"/"+shareddata.get(j).getBp_date()+"/"+shareddata.get(j).getBp_year());  
                       }
                       
	                 
                       Label tim=new Label(5,j+1,Utility.setTimeFormat(shareddata.get(j).getBp_hour(), shareddata.get(j).getBp_minut()));
                       Label not=new Label(6,j+1,""+shareddata.get(j).getBp_note());
                     
                        
	                 
	                    sheet.addCell(sys);
	                    sheet.addCell(dia);
	                    sheet.addCell(pul);
	                    sheet.addCell(arh);
	                    sheet.addCell(dat);
	                    sheet.addCell(tim);
	                    sheet.addCell(not);
					}
				} catch (RowsExceededException e1) {
					e1.printStackTrace();
				} catch (WriteException e1) {
					e1.printStackTrace();
				}
	              
	              /*
	               *  Write the workbook to the file
	               */
	              
	              /*
	               * Closing the workbook to free up resources
	               */
	              Utility.writeAndClose(workbook);
			
				
			}
				 catch (IOException e) {
					e.printStackTrace();
					throw new RuntimeException(e);
				}
		}

	}

	/**
	 * Wraps CreateXlsFile in a background task: a progress dialog is shown before it runs and
	 * closed after it ends. A null result means success, and "error" means any exception was
	 * thrown.
	 */
	class Asynchtask extends AsyncTask<String, String, String>  {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Kept in a field so that onPostExecute can close it.
			progressDialog = ProgressDialog.show(BloodPressureDetail.this, "", "Processing...", true);
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				// Any exception is passed to onPostExecute as a non-null result.
				CreateXlsFile();
			} catch (Exception ex) {
				return "error";
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("on do in post");
			// The progress dialog closes before either outcome is reported.
			progressDialog.cancel();
			if(result!=null)
			{
				Toast.makeText(BloodPressureDetail.this, "Unable to export the file.", Toast.LENGTH_LONG).show();
				return;
			}
			// An email export hands the folder and file name to SendReport. Any other header only
			// reports where the file was written.
			if(exportheader.equalsIgnoreCase("Email"))
			{
				report=new SendReport(BloodPressureDetail.this, FolderPath,FileName);
				report.ShowMailDialog();
			}
			else
				Toast.makeText(BloodPressureDetail.this, "File has been moved to SD Card in the Diabetes Tracker folder.", Toast.LENGTH_LONG).show();
		}
	}

}
