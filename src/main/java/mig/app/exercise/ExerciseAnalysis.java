/*
 * Shows the current user's exercise totals for the week around a chosen date or for a chosen year,
 * as a list or a graph, and can export those rows to an Excel sheet for emailing or saving on
 * external storage. onCreate wires the views through init, and onResume reloads the current user
 * from DiabetesDB and picks the empty-prompt or data layout. Each control that changes mode, view,
 * graph type or date updates shared fields and then calls displayExerciseDetails, which refills
 * weekdata from the database and hands it to an adapter or graph view. Export runs CreateXlsFile
 * on a background task that reads the same weekdata and the same mode field.
 */
package mig.app.exercise;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.fenririx.Engine.UpdateDialog;

import java.io.File;
import java.io.IOException;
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

import migi.app.diabetes.CreateProfile;
import migi.app.diabetes.DiabetesDB;
import migi.app.diabetes.MainMenu;
import migi.app.diabetes.R;
import migi.app.diabetes.SendReport;
import migi.app.diabetes.Setting;
import migi.app.diabetes.Utility;

public class ExerciseAnalysis extends Activity {
	ListView excercise_listview;
	RelativeLayout noexcerciselayout,excerciselayout,GraphviewLayout,ListviewLayout,GraphviewmonthlyLayout;
	Button reminder;
	private Button addexercise,listview, graphview,addexercise1;
	TextView name;
	TextView username,Hmenu1,Hmenu2;
	private TextView date;
	ImageButton Share, movetosdcard;
	private ImageView img_weekly, img_monthly;
	ImageView glucoIcalendermageView;
	private TextView txt_weekly, txt_monthly,profilename;
	/**
	 * Holds "Weekly" or "Monthly" and picks the column headings, the database query and the export
	 * sheet; any other value makes displayExerciseDetails do nothing.
	 */
	String TypeOfaverageResult = "Weekly";
	ExerciseGraphView graph;
	ExerciseGraphViewmonthly graphViewmonthly;
	/**
	 * Rows from the most recent query, weekly or monthly despite the name; shared by the list
	 * adapters, both graph views and the export.
	 */
	ArrayList<ExerciseAnalaysisProperties> weekdata;
	WeekwiseExcerciseAdopter weekwiseExcerciseAdopter;
	monthwiseExcerciseAdopter monthwiseExcerciseAdopter;
	ProgressDialog progressDialog;
	private ToggleButton bargraph, linegraph;
	/**
	 * Both graph flags are passed unchanged to the graph views on every redraw; bar starts
	 * enabled, line disabled.
	 */
	private boolean islinegraph;
	private boolean isbargraph = true;
	LinearLayout linearlay_addexer;
	

	private DiabetesDB db;
	private int day;
	private int month;
	private int year;
	/**
	 * True shows the list layout, false the graph layouts; it is checked each time
	 * displayExerciseDetails runs.
	 */
	private boolean isListview;
	public String FileName;
	/**
	 * Export folder under external storage; CreateXlsFile creates it if needed and SendReport
	 * receives the same path.
	 */
	public String FolderPath = Environment.getExternalStorageDirectory()
			+ "/Diabetes Tracker";
	/**
	 * Id passed to showDialog and matched in onCreateDialog to build the date picker.
	 */
	static final int DATE_DIALOG_ID = 1;
	String datetxt;
	LinearLayout weekly, monthly;
	/**
	 * Set to "Email" or "SD Card" before each export; onPostExecute only compares it with "Email",
	 * so anything else counts as a save to storage.
	 */
	String exportheader;
	/**
	 * Written on the background thread during export and read in onPostExecute once the task
	 * finishes.
	 */
	private boolean exportFailed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.excerciseanalysis_new);
		// The screen starts in list mode; the two adapters are created once and refilled with new
		// rows on every display.
		isListview = true;
		db = new DiabetesDB(this);
		weekwiseExcerciseAdopter = new WeekwiseExcerciseAdopter(this);

		monthwiseExcerciseAdopter = new monthwiseExcerciseAdopter(this);
		init();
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
			// The user is re-read on every resume because tapping the name opens CreateProfile,
			// which can change the current user.
			MainMenu.CurrentUser_Name = db.getCurrentUserName(this);
			MainMenu.CurrentUser_Id = db.getCurrentUser(this);

			// Names longer than nameLength are cut to nameLength - 3 characters plus "...", so
			// with a limit of 10 a 12-character name shows 7 characters and the dots, 10 in total.
			if(MainMenu.CurrentUser_Name.length() > MainMenu.nameLength)
			username.setText(MainMenu.CurrentUser_Name.substring(0,(MainMenu.nameLength -3)) + "...");
			else
				username.setText(MainMenu.CurrentUser_Name);
				name.setText(MainMenu.CurrentUser_Name);
			// A result of 0 means the user has no exercise rows, so only the add prompt is shown
			// and no query for the list or graph is made.
			if(isexercisedataexist() == 0)
	    	{
	    		noexcerciselayout.setVisibility(View.VISIBLE);
	    		excerciselayout.setVisibility(View.GONE);
	    	}else {
	    		noexcerciselayout.setVisibility(View.GONE);
	    		excerciselayout.setVisibility(View.VISIBLE);
	    		displayExerciseDetails();
	    	}
			 
			// Closes this screen when the update dialog has asked the app to exit or to install an
			// update.
			if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
				finish();
			}
				 
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	private void init() {
		reminder = (Button) findViewById(R.id.ReminderButton);
		Share = (ImageButton) findViewById(R.id.shareexerciseButton);
		movetosdcard = (ImageButton) findViewById(R.id.exemovetosdcard);
		addexercise1 = (Button) findViewById(R.id.addexcercisebutton);
		linearlay_addexer = (LinearLayout)findViewById(R.id.LinearLayout05_addexer);
		addexercise = (Button) findViewById(R.id.addexercisebtnbutton);
		listview = (Button) findViewById(R.id.ListviewButton);
		graphview = (Button) findViewById(R.id.Graphviewbutton);
		username = (TextView) findViewById(R.id.exerciseTextViewname);
		name = (TextView) findViewById(R.id.profilename);

		graph = (ExerciseGraphView) findViewById(R.id.exercisegraph);
		graphViewmonthly = (ExerciseGraphViewmonthly) findViewById(R.id.ExercisemonthlyGraphView01);
		bargraph = (ToggleButton) findViewById(R.id.exercisebargraphButton);
		linegraph = (ToggleButton) findViewById(R.id.exerciselinegraphButton);
		// The bar and line toggles stay hidden until graph view is chosen.
		bargraph.setVisibility(View.INVISIBLE);
		linegraph.setVisibility(View.INVISIBLE);

		weekly = (LinearLayout) findViewById(R.id.exerciseweeklybutton);
		monthly = (LinearLayout) findViewById(R.id.exercisemonthlybutton);
		img_weekly = (ImageView) findViewById(R.id.img_weekly);
		img_monthly = (ImageView) findViewById(R.id.img_monthly);
		txt_weekly = (TextView) findViewById(R.id.txt_weekly);
		txt_monthly = (TextView) findViewById(R.id.txt_monthly);
		date = (TextView) findViewById(R.id.exercisecalenderTextView);
		glucoIcalendermageView = (ImageView)findViewById(R.id.glucoIcalendermageView);
		profilename = (TextView) findViewById(R.id.exerciseTextViewname);
		noexcerciselayout = (RelativeLayout) findViewById(R.id.excerciseaddrelativeLayout);
		excerciselayout = (RelativeLayout) findViewById(R.id.datadisplayrelativeLayout);
		GraphviewLayout = (RelativeLayout) findViewById(R.id.graphviewlayout);
		GraphviewmonthlyLayout = (RelativeLayout) findViewById(R.id.graphviewmonthlyRelativeLayout);
		GraphviewmonthlyLayout.setVisibility(View.GONE);
		GraphviewLayout.setVisibility(View.GONE);
		ListviewLayout = (RelativeLayout) findViewById(R.id.ListGraphview);
		Hmenu1 = (TextView) findViewById(R.id.TextViewheader3);
		Hmenu2 = (TextView)findViewById(R.id.textViewheader4);
		ListviewLayout.setVisibility(View.VISIBLE);
		excercise_listview = (ListView) findViewById(R.id.listViewDetails);
		// Starts at today's date; Calendar.MONTH is zero-based, so day 5 with month index 2 shows
		// "5/3/<year>" in day-first order and "3/5/<year>" otherwise.
		final Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		if(MainMenu.dateformat == Setting.FORMAT_DDMMYY)
			datetxt = day + "/" + (month + 1) + "/" + year;
		else
			datetxt = (month + 1) + "/" + day + "/" + year;
		date.setText(datetxt);
		profilename.setText(MainMenu.CurrentUser_Name);
		// Sets the column headings for the starting weekly mode.
		setHeader(TypeOfaverageResult);
		
		
		username.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ExerciseAnalysis.this, CreateProfile.class);
				i.putExtra("status",false);
				startActivity(i);
				
			}
		});
		
		name.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ExerciseAnalysis.this, CreateProfile.class);
				i.putExtra("status",false);
				startActivity(i);
			}
		});
		
		Share.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both export buttons check for storage first and set exportheader before the task
				// starts, because onPostExecute uses it to decide between emailing and a
				// saved-file message.
				if(Utility.isSdCardPresent())
				{
					exportheader = "Email";
					Asynchtask async = new  Asynchtask();
					// The argument is ignored by doInBackground.
					async.execute("null");	
				}
				else
					Toast.makeText(ExerciseAnalysis.this, "Please insert SD card", Toast.LENGTH_SHORT).show();
				
				
			}
		});
		
		movetosdcard.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(Utility.isSdCardPresent())
				{
				  exportheader = "SD Card";
				  Asynchtask async = new  Asynchtask();
					async.execute("null");
				}
				else
					Toast.makeText(ExerciseAnalysis.this, "Please insert SD card", Toast.LENGTH_SHORT).show();
			}
		});

		addexercise.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent exerciseanalysistab = new Intent(getApplicationContext(),
						Exercise.class);
				startActivity(exerciseanalysistab);
			}
		});
		addexercise1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent exerciseanalysistab = new Intent(getApplicationContext(),
						Exercise.class);
				startActivity(exerciseanalysistab);
			}
		});

		weekly.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The mode is set before setHeader so the headings match weekly rows.
				TypeOfaverageResult = "Weekly";
				setHeader(TypeOfaverageResult);
				img_weekly.setBackgroundResource(R.drawable.selected_tap);
				img_monthly.setBackgroundResource(R.drawable.unselected_tap);
				txt_weekly.setTextColor(getResources().getColor(R.color.header_color));
				txt_monthly.setTextColor(getResources().getColor(R.color.light_grey_new));
				displayExerciseDetails();
			}
		});
		monthly.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setHeader(TypeOfaverageResult);
				TypeOfaverageResult = "Monthly";
				img_weekly.setBackgroundResource(R.drawable.unselected_tap);
				img_monthly.setBackgroundResource(R.drawable.selected_tap);
				txt_weekly.setTextColor(getResources().getColor(R.color.light_grey_new));
				txt_monthly.setTextColor(getResources().getColor(R.color.header_color));
				// This call, made after the mode becomes "Monthly", is the one that leaves the
				// month heading in place.
				setHeader(TypeOfaverageResult);
				 
				displayExerciseDetails();
			}
		});

		date.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShowDateDialog();
				
			}
		});
		
		glucoIcalendermageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShowDateDialog();
				
			}
		});

		linegraph.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The line toggle keeps islinegraph equal to its checked state and swaps its icon
				// to match.
				if (linegraph.isChecked()) {
					linegraph.setChecked(true);
					islinegraph = true;
				linegraph.setBackgroundResource(R.drawable.line_graph_icon_s);
				} else {
					linegraph.setChecked(false);
					islinegraph = false;
					linegraph.setBackgroundResource(R.drawable.line_graph_icon);
				}

				displayExerciseDetails();
				
			}
		});

		bargraph.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// For the bar toggle, checked maps to isbargraph false and unchecked to true, with
				// the icon swapped accordingly.
				if (bargraph.isChecked()) {
					bargraph.setChecked(true);
					isbargraph = false;
				bargraph.setBackgroundResource(R.drawable.bar_graph_icon);
				} else {
					bargraph.setChecked(false);
					isbargraph = true;
					bargraph.setBackgroundResource(R.drawable.bar_graph_icon_s);
				}
				displayExerciseDetails();
			}
		});

		listview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// List mode hides both graph layouts and the graph-type toggles, then swaps the
				// icons to mark the list button as selected.
				isListview = true;
				bargraph.setVisibility(View.INVISIBLE);
				linegraph.setVisibility(View.INVISIBLE);
				GraphviewLayout.setVisibility(View.GONE);
				GraphviewmonthlyLayout.setVisibility(View.GONE);
				ListviewLayout.setVisibility(View.VISIBLE);
				Drawable img = getResources().getDrawable(
						R.drawable.gluco_list_s);
				listview.setCompoundDrawablesWithIntrinsicBounds(null, img,
						null, null);
				img = getResources().getDrawable(R.drawable.gluco_graph);
				graphview.setCompoundDrawablesWithIntrinsicBounds(null, img,
						null, null);
				displayExerciseDetails();
			}
		});
		graphview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Graph mode shows the weekly graph layout first; displayExerciseDetails swaps to
				// the monthly graph layout when the mode is monthly.
				isListview = false;
				bargraph.setVisibility(View.VISIBLE);
				linegraph.setVisibility(View.VISIBLE);

				ListviewLayout.setVisibility(View.GONE);
				GraphviewLayout.setVisibility(View.VISIBLE);
				Drawable img1 = getResources().getDrawable(
						R.drawable.gluco_list);
				listview.setCompoundDrawablesWithIntrinsicBounds(null, img1,
						null, null);
				img1 = getResources().getDrawable(R.drawable.gluco_graph_s);
				graphview.setCompoundDrawablesWithIntrinsicBounds(null, img1,
						null, null);
				displayExerciseDetails();
			}
		});
		
        
		// When opened with a "report" extra of 1, the add row is hidden and the other add button
		// shown; with no extras the lookup throws, the exception is ignored and the default layout
		// remains.
		try {

			int value = getIntent().getExtras().getInt("report");
			System.out.println("calue is "+value);
			if(value == 1)
			{
				linearlay_addexer.setVisibility(View.GONE);
				addexercise1.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {

		}
	}
	/**
	 * Returns the DiabetesDB result for the current user; onResume treats 0 as no exercise data.
	 */
	public int isexercisedataexist()
   	 {
   		 int data = db.isExerciseNodata(MainMenu.CurrentUser_Id);
   		 System.out.println("<<<<<<<dta :"+data);
   		 return data;
   	 }

	/**
	 * Any value other than "Weekly" gets the month heading; the duration heading is the same in
	 * both modes.
	 */
	private void setHeader(String typeOfaverageResult) {
		if(typeOfaverageResult.equalsIgnoreCase("Weekly"))
		{
			Hmenu1.setText(getResources().getString(R.string.Gl_Hdate));
			Hmenu2.setText(getResources().getString(R.string.ExerciseAnlys_dutaion));
		}else{
			Hmenu1.setText(getResources().getString(R.string.Gl_Hmonth));
			Hmenu2.setText(getResources().getString(R.string.ExerciseAnlys_dutaion));
		}
	}

	/**
	 * Uses the activity's managed dialog, so onCreateDialog builds the picker from the stored day,
	 * month and year.
	 */
	private void ShowDateDialog() {
		showDialog(DATE_DIALOG_ID);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, myDateSetListener, year, month,
					day);
		}
		return null;
	}

	/**
	 * Stores the picked date, with month zero-based as the picker supplies it, and redraws with
	 * it.
	 */
	DatePickerDialog.OnDateSetListener myDateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker datePicker, int selectedYear,
				int selectedMonth, int selectedDay) {

			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;
			if (MainMenu.dateformat == Setting.FORMAT_DDMMYY) {
				datetxt = day + "/" + (month + 1) + "/" + year;
			} else
				datetxt = (month + 1) + "/" + day + "/" + year;
			
			// The text is set here first, then displayExerciseDetails sets it again for the
			// current mode.
			date.setText(datetxt);
			displayExerciseDetails();

		}

	};
	
	/**
	 * Writes weekdata to a one-sheet .xls file in FolderPath, named after the current mode, with a
	 * bold Courier 12 heading row and one row per item from row 1 onward; FileName is left set for
	 * onPostExecute.
	 */
	public void CreateXlsFile() throws WriteException {
			
			FileName = "weeklyexercise.xls";

			File folder = new File(FolderPath);
			// mkdirs creates the export folder and any missing parents, and does nothing if it
			// already exists.
			folder.mkdirs();
			File file = new File(folder, FileName);
			WorkbookSettings ws = new WorkbookSettings();
			// The workbook settings carry an English locale and are shared by both branches.
			ws.setLocale(new Locale("en", "EN"));
			if(TypeOfaverageResult.equalsIgnoreCase("Weekly"))
			{
			try {
				WritableWorkbook workbook = Workbook.createWorkbook(file, ws);
				ws.setInitialFileSize(10);
				WritableFont cellFont = new WritableFont(WritableFont.COURIER,
						12);
				cellFont.setBoldStyle(WritableFont.BOLD);
				WritableCellFormat cellFormat = new WritableCellFormat(cellFont);

				WritableSheet sheet = workbook.createSheet("First Sheet", 0);

				Label label = null;
				Label label2 = null;
				Label st_data=null;
				label = new Label(0, 0, "Dates", cellFormat);
				label2 = new Label(1, 0, "Duration", cellFormat);
				try {
					sheet.addCell(label);
					sheet.addCell(label2);
					
					// Each item fills row i + 1, so the first item lands just under the heading
					// row.
					for (int i = 0; i < weekdata.size(); i++) {
						 label = new Label(0, i+1,""+ weekdata
									.get(i).getWeekdate()+"");
						 // total minutes, written as hours and minutes
						 int day = weekdata.get(i).getWeeklyanalysis();
							if (day > 59) {
								int hrs = day / 60;
								int min = day % 60;
								if (min > 0)
								{
									if(min < 10)
									st_data = new Label(1,i+1,""+hrs+" hr:"+"0"+min+" min");
									else 
										st_data = new Label(1,i+1,""+hrs+" hr:"+""+min+" min");
								}
								else
									st_data = new Label(1,i+1,""+hrs+" hr");
							} else {
								if(day <10){
									st_data = new Label(1,i+1,"0"+day+" min");
								}
								else
									st_data = new Label(1,i+1,""+day+" min");
							}
						
						sheet.addCell(label);
						sheet.addCell(st_data);
						

					}
				} catch (RowsExceededException e) {
					e.printStackTrace();
				} catch (WriteException e) {
					e.printStackTrace();
				}
				// The workbook is always closed after the write attempt; a failure on close sets
				// exportFailed so the user gets the error message.
				try {
					workbook.write();
				} finally {
					try {
						workbook.close();
					} catch (WriteException e) {
						exportFailed = true;
						e.printStackTrace();
					}
				}
			} catch (IOException e) {
				exportFailed = true;
				e.printStackTrace();
			}

		}else
		{
			// The monthly branch writes to its own file name in the same folder, labelled by month
			// name.
			FileName = "Monthlyexercise.xls";
			File file2 = new File(folder, FileName);
			try {
				WritableWorkbook workbook = Workbook.createWorkbook(file2, ws);
				ws.setInitialFileSize(10);
				WritableFont cellFont = new WritableFont(WritableFont.COURIER,
						12);
				cellFont.setBoldStyle(WritableFont.BOLD);
				WritableCellFormat cellFormat = new WritableCellFormat(cellFont);

				WritableSheet sheet = workbook.createSheet("First Sheet", 0);

				Label label1 = null;
				Label label1_2 = null;
				Label st_data1 = null;
				label1 = new Label(0, 0, "Months", cellFormat);
				label1_2 = new Label(1, 0, "Duration", cellFormat);
				try {
					sheet.addCell(label1);
					sheet.addCell(label1_2);
					for (int i = 0; i < weekdata.size(); i++) {
						label1 = new Label(0, i + 1, weekdata.get(i).getMonthname());
						// Monthly minutes are formatted with the same hour and minute rules as the
						// weekly branch.
						int day = weekdata.get(i).getMonthlyanalysis();
						if (day > 59) {
							int hrs = day / 60;
							int min = day % 60;
							if (min > 0)
							{
								if(min < 10)
								st_data1 = new Label(1,i+1,""+hrs+" hr:"+"0"+min+" min");
								else 
									st_data1 = new Label(1,i+1,""+hrs+" hr:"+""+min+" min");
							}
							else
								st_data1 = new Label(1,i+1,""+hrs+" hr");
						} else {
							if(day <10){
								st_data1 = new Label(1,i+1,"0"+day+" min");
							}
							else
								st_data1 = new Label(1,i+1,""+day+" min");
						}
						sheet.addCell(label1);
						sheet.addCell(st_data1);

					}
				} catch (RowsExceededException e) {
					e.printStackTrace();
				} catch (WriteException e) {
					e.printStackTrace();
				}
				try {
					workbook.write();
				} finally {
					try {
						workbook.close();
					} catch (WriteException e) {
						exportFailed = true;
						e.printStackTrace();
					}
				}
			} catch (IOException e) {
				exportFailed = true;
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * Re-queries the database for the current mode and date and shows the result in whichever of
	 * list or graph is active; every control on this screen ends by calling it.
	 */
	public void displayExerciseDetails()
	{
		if(TypeOfaverageResult.equalsIgnoreCase("Weekly")){
			// In weekly mode the date text is rebuilt from the stored day, month and year in the
			// user's chosen order.
			if(MainMenu.dateformat == Setting.FORMAT_DDMMYY)
			  datetxt =day+"/"+(month+1)+"/"+year;
			else
		      datetxt =(month+1)+"/"+day+"/"+year;
			date.setText(datetxt);
			if(weekdata != null && weekdata.size() >0){
				weekdata.clear();
			}
			// The weekly query is keyed on the selected day, month and year for the current user.
			weekdata = db.getExerciseanalysisWeekly(MainMenu.CurrentUser_Id, day, month, year);
			if(isListview){
				weekwiseExcerciseAdopter.setweekwiseListItem(weekdata);
				excercise_listview.setAdapter(weekwiseExcerciseAdopter);
			}else{
				// Hides the monthly graph so only the weekly graph is visible after switching
				// modes.
				GraphviewmonthlyLayout.setVisibility(View.GONE);
				graph.initializeGraphData(weekdata, "weekly",islinegraph,isbargraph);
				GraphviewLayout.setVisibility(View.VISIBLE);
			}
		}else if(TypeOfaverageResult.equalsIgnoreCase("Monthly")){
			// Monthly mode shows only the year, since its query uses just the year.
			date.setText("" + year);
			if(weekdata != null && weekdata.size() >0){
				weekdata.clear();
			}
			weekdata = db.getExerciseanalysisMonthly(MainMenu.CurrentUser_Id, year);
			if(isListview){
				monthwiseExcerciseAdopter.setMonthwiseListItem(weekdata);
				excercise_listview.setAdapter(monthwiseExcerciseAdopter);
			}else{
				// Hides the weekly graph so only the monthly graph is visible after switching
				// modes.
				GraphviewLayout.setVisibility(View.GONE);
				graphViewmonthly.initializeMonthlyGraphData(weekdata, "Monthly",islinegraph,isbargraph);
				GraphviewmonthlyLayout.setVisibility(View.VISIBLE);
			}
		}
	}
   /**
    * Shows a progress dialog on the UI thread, builds the spreadsheet on a background thread, then
    * emails the file or confirms the save on the UI thread.
    */
   class Asynchtask extends AsyncTask<String, String,String>
   {

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(ExerciseAnalysis.this,"", "Processing...", true);
	}

	@Override
	protected String doInBackground(String... params) {
		
		// Reset at the start of each run so a failure from an earlier export does not carry over.
		exportFailed = false;
		try {
			// Any failure is recorded in exportFailed. onPostExecute runs either way with the FileName set by
			// CreateXlsFile.
			CreateXlsFile();
			
		} catch (Exception e) {
			// Any exception thrown out of CreateXlsFile, such as a WriteException, is also
			// recorded as a failed export.
			exportFailed = true;
		}
		return null;
	}
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		System.out.println("on do in post");
		// The progress dialog is closed before any result message or mail dialog appears.
		progressDialog.cancel();
		if(exportFailed){
			Toast.makeText(ExerciseAnalysis.this, "Unable to create the file.", Toast.LENGTH_LONG).show();
		}else if(exportheader.equalsIgnoreCase("Email")){
			// SendReport receives the folder and the file name that CreateXlsFile just wrote.
			SendReport send = new SendReport(ExerciseAnalysis.this, FolderPath, FileName);
			send.ShowMailDialog();
		}else{
			Toast.makeText(ExerciseAnalysis.this, "File has been moved to SD Card in the Diabetes Tracker folder.",
					Toast.LENGTH_LONG).show();
		}
		
	}
	   
   }
 
}
