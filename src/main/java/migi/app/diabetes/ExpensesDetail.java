/*
 * Shows the current user's expenses for a chosen year as an expandable list with one group per
 * month, plus the year's total and daily average, and exports a chosen period to an .xls
 * spreadsheet on external storage. Startup runs onCreate, then init, then
 * CreateExpandableListVIew; picking a date in the year picker rewrites year, month and day and
 * rebuilds the list. Export runs in a fixed order: an icon tap sets exportheader and calls
 * shareData, the period choice sets sharingType, the name dialog sets FileName, and Asynchtask
 * then calls CreateXlsFile off the UI thread. These fields, together with reportFailed, carry
 * state between the steps, and onPostExecute reads them to decide between the mail dialog and a
 * toast.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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

public class ExpensesDetail extends Activity {
	/**
	 * Read in onResume; when true, the list is rebuilt each time the screen comes back to the
	 * front.
	 */
	public static boolean islistUpdate = false;
	ExpandableListView expandableListView;
	TextView username, etotal, eavg;
	Button addexp, exphelp, addfirstexp;
	DiabetesDB db;
	/**
	 * Set to today in onCreate and replaced by the date picker; month is zero-based as Calendar
	 * returns it. The list uses only year, but the today, week and month exports also query by
	 * month and day.
	 */
	int year, month, day;
	Button expyear;
	double dailyexp;
	/**
	 * Yearly total from the database; a value above zero is what shows the list and share controls
	 * and what allows export.
	 */
	int totalexp;
	LinearLayout nodata;
	LinearLayout explayout, sharelayLayout;
	DecimalFormat format;
	ImageView Sharebymail, movetoSDcard;
	/**
	 * Passed to showDialog and matched in onCreateDialog to build the date picker.
	 */
	final int DATE_DIALOG_ID = 1;
	
	/**
	 * Export target folder under the external storage root; FileName is filled later from the name
	 * the user types plus ".xls".
	 */
	String FileName, FolderPath=Environment.getExternalStorageDirectory() + "/Diabetes Tracker";
	ArrayList<ExpencesProperties> shareddata;
	String sharingType ="", reportname="";
	ProgressDialog progressDialog;
	/**
	 * Either "Email" or "SD Card", set by the tapped icon; used as the export dialog header and
	 * checked in onPostExecute.
	 */
	String exportheader="";
	/**
	 * Cleared at the start of each background export and set on failure; onPostExecute stops with
	 * an error toast when it is true.
	 */
	boolean reportFailed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws when the window feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.expenseshistory_new);
		format = new DecimalFormat();
		// Caps displayed amounts at two decimals, e.g. 12.3456 shows as 12.35.
		format.setMaximumFractionDigits(2);
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		expandableListView = (ExpandableListView) findViewById(R.id.expance);
		db = new DiabetesDB(ExpensesDetail.this);
		exphelp = (Button) findViewById(R.id.tutehelpbuttonexp);

		exphelp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ExpensesDetail.this, TutorialScreen.class);
				intent.putExtra("T_ID", 5);
				startActivity(intent);
			}
		});		

		// Runs last because it builds the list at once, which needs db and year to be set first.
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

	/**
	 * Reads the year's total, derives the daily average and shows both, then toggles between the
	 * list and the empty-state layout. When the total is positive, it builds one group per
	 * distinct month returned for the year, each holding that month's rows. If months is null or
	 * empty, the adapter is left as it was.
	 */
	public void CreateExpandableListVIew() {
		totalexp = db.getTotalexpenses(MainMenu.CurrentUser_Id, year);
		dailyexp = getDailyexp();
		etotal.setText("" + format.format(totalexp));
		eavg.setText("" + format.format(dailyexp));
		if (totalexp > 0) {
			sharelayLayout.setVisibility(View.VISIBLE);
			explayout.setVisibility(View.VISIBLE);
			nodata.setVisibility(View.GONE);
			ArrayList<DiabetesDB.UniqueMonth> months = db.GetUniqueMonthDetails(MainMenu.CurrentUser_Id, year);
			if (months != null && months.size() > 0) {
				ArrayList<ExpenceGroup> groups = new ArrayList<ExpenceGroup>();
				for (int p = 0; p < months.size(); p++) {
					int Currentmonth = months.get(p).Months;
					ArrayList<ExpencesProperties> arrayList = db.getExpensesMonthlyData(MainMenu.CurrentUser_Id, Currentmonth, year);
					// Each group is titled with the month name that db returns for the month
					// number.
					ExpenceGroup expenceGroup = new ExpenceGroup(db.getMonthName(Currentmonth), arrayList);
					groups.add(expenceGroup);
				}
				ExpenseAdaptor adaptor = new ExpenseAdaptor(ExpensesDetail.this, groups);
				expandableListView.setAdapter(adaptor);
			}
		} else {
			nodata.setVisibility(View.VISIBLE);
			explayout.setVisibility(View.GONE);
			sharelayLayout.setVisibility(View.GONE);
		}
	}

	private void ShowDateDialog() {
		// The activity builds the dialog through onCreateDialog on first use and reuses that
		// instance on later calls.
		showDialog(DATE_DIALOG_ID);
	}

	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			// The picker opens at the stored year, month and day.
			dialog = new DatePickerDialog(this, myDateSetListener, year, month, day);
			break;
		}
		return dialog;
	}

	DatePickerDialog.OnDateSetListener myDateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedyear, int selectedmonth, int day) {
			year = selectedyear;
			month = selectedmonth;
			ExpensesDetail.this.day = day;
			expyear.setText("" + year);
			CreateExpandableListVIew();
		}
	};

	/**
	 * Binds the views, shows the current year, builds the list once and attaches all click
	 * handlers.
	 */
	private void init() {
		sharelayLayout = (LinearLayout) findViewById(R.id.sharelinearLayout11);
		Sharebymail = (ImageView) findViewById(R.id.ExpByemail);
		movetoSDcard = (ImageView) findViewById(R.id.ExpBySDcard);
		username = (TextView) findViewById(R.id.profilename);
		addexp = (Button) findViewById(R.id.addexpensesButton);
		addfirstexp = (Button) findViewById(R.id.addexpencesforsttimeButton03);
		nodata = (LinearLayout) findViewById(R.id.expensesNodataAdded);
		explayout = (LinearLayout) findViewById(R.id.ExpensehistorylinearLayout);
		etotal = (TextView) findViewById(R.id.totalexptextView2);
		expyear = (Button) findViewById(R.id.Custombuttonyearwise);
		expyear.setText("" + year);
		eavg = (TextView) findViewById(R.id.avgexpTextView03);
		CreateExpandableListVIew();

		expyear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowDateDialog();
			}
		});

		Sharebymail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both export icons need external storage and a positive yearly total before the
				// export dialog opens; otherwise a toast explains why.
				if (Utility.isSdCardPresent()) {
					if(totalexp>0)
					{
						exportheader="Email";
						shareData(exportheader);
					}
					else
					{
						Toast.makeText(ExpensesDetail.this, "No Expenses Added Yet.", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ExpensesDetail.this, "Please insert SD card", Toast.LENGTH_SHORT).show();
				}
				
				// Logged on every tap, including taps that only produced a warning toast.
				AppAnalytics.sendSingleLogEvent(ExpensesDetail.this, "Expenses Info", "Click", "Email");
			}
		});

		movetoSDcard.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.isSdCardPresent()) {
					if(totalexp>0)
					{
						exportheader="SD Card";
						shareData(exportheader);
						
					}
					else
					{
						Toast.makeText(ExpensesDetail.this, "No Expenses Added Yet.", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ExpensesDetail.this, "Please insert SD card", Toast.LENGTH_SHORT).show();
				}
				
				AppAnalytics.sendSingleLogEvent(ExpensesDetail.this, "Expenses Info", "Click", "SD Card");
			}
		});

		// Both add buttons open the Expenses screen; on return, onResume refreshes the list only
		// if islistUpdate is set.
		addexp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent exIntent = new Intent(ExpensesDetail.this,
						Expenses.class);
				startActivity(exIntent);
			}
		});

		addfirstexp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent exIntent = new Intent(ExpensesDetail.this,
						Expenses.class);
				startActivity(exIntent);
			}
		});
	}

	/**
	 * The public signature taking a View is the one Android accepts as a layout onClick handler.
	 */
	public void onProfileClick(View v) {
		Intent intent = new Intent(ExpensesDetail.this, CreateProfile.class);
		intent.putExtra("status", false);
		startActivity(intent);
	}

	/**
	 * Shows the period dialog under the given header. Each of the four buttons stores its period
	 * in sharingType, dismisses the dialog and moves on to the name prompt, so sharingType is
	 * settled before CreateXlsFile reads it.
	 */
	private void shareData(String header) {
		final ExportDialog dialog = new ExportDialog(ExpensesDetail.this, R.style.Transparent, header);
		if(!dialog.isShowing()){
			dialog.show();
		}

		dialog.today.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sharingType = "today";
				dialog.dismiss();
				writereprotname(dialog);
			}
		});

		dialog.thisweek.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sharingType = "thisweek";
				dialog.dismiss();
				writereprotname(dialog);
				}
		});
		dialog.thismonth.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sharingType = "thismonth";
				dialog.dismiss();
				writereprotname(dialog);
				}
		});
		dialog.thisyear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sharingType = "thisyear";
				dialog.dismiss();
				writereprotname(dialog);
				}
		});
	}
	
	/*Write the report name by the user*/
	private void writereprotname(final ExportDialog exportDialog)
	{
		// Prompts for the report name; Save sets FileName, closes both dialogs and starts the
		// background export, while Cancel closes only the name dialog.
		final writeName namedialog= new writeName(ExpensesDetail.this, R.style.Transparent);
		if(namedialog!=null)
		{
		if(!namedialog.isShowing())
		{
			namedialog.show();
		}
		}
		
			namedialog.sharesave.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				 String txt = namedialog.sharename.getText().toString();
					// The length test is what rejects an empty entry; a name made only of spaces
					// passes.
					if(txt != "" && txt.length() > 0 ) 
					{
						// Example: typing "march" gives "march.xls" inside FolderPath.
						FileName = txt +  ".xls";
						namedialog.dismiss();
						exportDialog.dismiss();
						Asynchtask asynchtask = new Asynchtask();
						// doInBackground ignores the argument, so the string passed here has no
						// effect.
						asynchtask.execute("null");
					}
					else
					{
						Toast.makeText(ExpensesDetail.this, "Please enter the file name.", Toast.LENGTH_SHORT).show();
					}
					
				}
			});
			
			namedialog.sharecancel.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					namedialog.dismiss();
				}
			});
		}
	/*Get Daily expenses of the year*/
	private double getDailyexp() {
		// Divides the yearly total by the day count from db; for example, 900 over 30 days gives
		// 30.0. With 0 days the double division yields NaN for a zero total or Infinity otherwise,
		// instead of throwing. The local day hides the field of the same name.
		int day = db.getTotalDays(MainMenu.CurrentUser_Id, year);
		double avg = (double) totalexp / (double) day;
		return avg;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Names longer than six characters are cut to six and followed by an ellipsis, e.g.
		// "Example1" becomes "Exampl...".
		if (MainMenu.CurrentUser_Name.length() > 6) {
			username.setText(MainMenu.CurrentUser_Name.substring(0, 6) + "...");
		} else {
			username.setText("" + MainMenu.CurrentUser_Name);
		}
		if (islistUpdate) {
			CreateExpandableListVIew();
		}
		// Closes this screen when the update dialog has asked to exit or to install an update.
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/*Raw format of the Report*/
	public void CreateXlsFile() throws WriteException {
		// Runs on the background thread. It picks the branch named by sharingType, fetches that
		// period's rows, and writes one sheet with a bold Courier header in row 0 and one row per
		// record from row 1. Cell write errors are only printed, IOException sets reportFailed,
		// and an unmatched sharingType writes nothing.
		File directory = new File(FolderPath);
		directory.mkdirs();
		File file = new File(directory, FileName);
		WorkbookSettings wbSettings = new WorkbookSettings();
		wbSettings.setLocale(new Locale("en", "EN"));

		if (sharingType.equalsIgnoreCase("today")) {
			try {
				if (shareddata != null && shareddata.size() > 0) {
					// The previous export's rows are dropped before the list is replaced with a
					// fresh query.
					shareddata.clear();
				}
				shareddata = db.getCurrentDayExp(MainMenu.CurrentUser_Id, day, month, year);
				WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
				wbSettings.setInitialFileSize(10);
				WritableFont cellFont = new WritableFont(WritableFont.COURIER, 12);
				cellFont.setBoldStyle(WritableFont.BOLD);
				WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
				WritableSheet sheet = workbook.createSheet("First Sheet", 0);
				Label label0 = new Label(0, 0, "Title", cellFormat);
				Label label1 = new Label(1, 0, "Date", cellFormat);
				Label label2 = new Label(2, 0, "Time", cellFormat);
				Label label3 = new Label(3, 0, "Total Amt", cellFormat);
				try {
					sheet.addCell(label0);
					sheet.addCell(label1);
					sheet.addCell(label2);
					sheet.addCell(label3);
					for (int k = 0; k < shareddata.size(); k++) {

						Label label = new Label(0, k + 1, shareddata.get(k).getExp_title());
						Label label5;
						// The user's date setting picks the order, and 1 is added to the stored
						// month; stored month 2, day 15, year 2022 gives "15/3/2022", or
						// "3/15/2022" in the other format.
						if (MainMenu.dateformat == Setting.FORMAT_DDMMYY) {
							 label5 = new Label(1, k + 1, shareddata.get(k).getExp_date() + "/" + (shareddata.get(k).getExp_month() + 1) + "/" + shareddata.get(k).getExp_year());
						}
						else {
							 label5 = new Label(1, k + 1, (shareddata.get(k).getExp_month() + 1) + "/" + shareddata.get(k).getExp_date() + "/" + shareddata.get(k).getExp_year());							
						} 
						Label label6 = new Label(2, k + 1, Utility.setTimeFormat(shareddata.get(k).getExp_hour(), shareddata.get(k).getExp_minut()));
						Label label7 = new Label(3, k + 1, "" + shareddata.get(k).getExp_total());
						sheet.addCell(label);
						sheet.addCell(label5);
						sheet.addCell(label6);
						sheet.addCell(label7);
					}
				} catch (RowsExceededException e) {
					e.printStackTrace();
				} catch (WriteException e) {
					e.printStackTrace();
				}
				// Reached even after cell errors, so a partly filled sheet can still be saved as a
				// report.
				Utility.writeAndClose(workbook);
			} catch (IOException e) {
				// Only this path, or an exception escaping to doInBackground, marks the report as
				// failed.
				e.printStackTrace();
				reportFailed = true;
			}

		} else if (sharingType.equalsIgnoreCase("thisweek")) {
			try {
				if (shareddata != null && shareddata.size() > 0) {
					shareddata.clear();
				}
				// The week export writes a weekday name, the date and that day's amount per row.
				shareddata = db.getWeekWiseExp(MainMenu.CurrentUser_Id, day, month, year);
				WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
				WritableFont cellFont = new WritableFont(WritableFont.COURIER, 12);
				cellFont.setBoldStyle(WritableFont.BOLD);
				WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
				WritableSheet sheet = workbook.createSheet("First Sheet", 0);
				Label label0 = new Label(0, 0, "Days", cellFormat);
				Label label1 = new Label(1, 0, "Date", cellFormat);
				Label label2 = new Label(2, 0, "Total Amt", cellFormat);

				try {
					sheet.addCell(label0);
					sheet.addCell(label1);
					sheet.addCell(label2);
					for (int k = 0; k < shareddata.size(); k++) {
						Label label = new Label(0, k + 1, shareddata.get(k).getWeekday());
						Label label5; 

						if (MainMenu.dateformat == Setting.FORMAT_DDMMYY) {
							label5 = new Label(1, k + 1, shareddata.get(k).getExp_date() + "/" + (shareddata.get(k).getExp_month() + 1) + "/" + shareddata.get(k).getExp_year());
						}
						else {
							label5 = new Label(1, k + 1, (shareddata.get(k).getExp_month() + 1) + "/" + shareddata.get(k).getExp_date() + "/" + shareddata.get(k).getExp_year());							
						} 
						
						Label label6 = new Label(2, k + 1, "" + shareddata.get(k).getExp_dailyavg());

						sheet.addCell(label);
						sheet.addCell(label5);
						sheet.addCell(label6);
					}
				} catch (RowsExceededException e) {
					e.printStackTrace();
				} catch (WriteException e) {
					e.printStackTrace();
				}
				Utility.writeAndClose(workbook);
			} catch (IOException e) {
				e.printStackTrace();
				reportFailed = true;
			}

		} else if (sharingType.equalsIgnoreCase("thismonth")) {
			try {
				if (shareddata != null && shareddata.size() > 0) {
					shareddata.clear();
				}
				// The month export writes one row per week: its label and its amount.
				shareddata = db.getMonthWiseExp(MainMenu.CurrentUser_Id, month, year);
				WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
				WritableFont cellFont = new WritableFont(WritableFont.COURIER, 12);
				cellFont.setBoldStyle(WritableFont.BOLD);
				WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
				WritableSheet sheet = workbook.createSheet("First Sheet", 0);
				Label label0 = new Label(0, 0, "Weeks", cellFormat);
				Label label1 = new Label(1, 0, "Total Amt", cellFormat);
				try {
					sheet.addCell(label0);
					sheet.addCell(label1);
					for (int k = 0; k < shareddata.size(); k++) {

						Label label = new Label(0, k + 1, shareddata.get(k).getWeekno());
						Label label5 = new Label(1, k + 1, "" + shareddata.get(k).getExp_weeklyavg());
						sheet.addCell(label);
						sheet.addCell(label5);
					}
				} catch (RowsExceededException e) {
					e.printStackTrace();
				} catch (WriteException e) {
					e.printStackTrace();
				}
				Utility.writeAndClose(workbook);
			} catch (IOException e) {
				e.printStackTrace();
				reportFailed = true;
			}

		} else if (sharingType.equalsIgnoreCase("thisyear")) {
			try {
				if (shareddata != null && shareddata.size() > 0) {
					shareddata.clear();
				}
				// The year export writes one row per month: its name and its amount.
				shareddata = db.getYearWiseExp(MainMenu.CurrentUser_Id, year);
				WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
				WritableFont cellFont = new WritableFont(WritableFont.COURIER, 12);
				cellFont.setBoldStyle(WritableFont.BOLD);
				WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
				WritableSheet sheet = workbook.createSheet("First Sheet", 0);
				Label label0 = new Label(0, 0, "Months", cellFormat);
				Label label1 = new Label(1, 0, "Total Amt", cellFormat);
				try {
					sheet.addCell(label0);
					sheet.addCell(label1);
					for (int k = 0; k < shareddata.size(); k++) {

						Label label = new Label(0, k + 1, shareddata.get(k).getMonth());
						Label label5 = new Label(1, k + 1, "" + shareddata.get(k).getExp_monthlyavg());
						sheet.addCell(label);
						sheet.addCell(label5);
					}
				} catch (RowsExceededException e) {
					e.printStackTrace();
				} catch (WriteException e) {
					e.printStackTrace();
				}
				Utility.writeAndClose(workbook);
			} catch (IOException e) {
				e.printStackTrace();
				reportFailed = true;
			}

		}
	}
	
	/**
	 * onPreExecute shows a progress dialog on the UI thread, doInBackground writes the file away
	 * from it, and onPostExecute closes the progress dialog and reports the outcome. They share
	 * the activity's fields rather than passing values through the task's parameters.
	 */
	class Asynchtask extends AsyncTask<String, String, String>{
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = ProgressDialog.show(ExpensesDetail.this, "", "Processing...", true);
			
		}

		@Override
		protected String doInBackground(String... params) 
		{
			reportFailed = false;
			try
			{
				CreateXlsFile();
			}
			catch(Exception e){ reportFailed = true; }
			return null;
		}
		
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("on do in post");
			progressDialog.cancel();
			if (reportFailed) {
				Toast.makeText(ExpensesDetail.this, "Unable to create the report.", Toast.LENGTH_LONG).show();
				return;
			}

			// The file is already saved under FolderPath in both cases; the Email path passes the
			// folder and file name to SendReport for its mail dialog.
			if(exportheader.equalsIgnoreCase("Email"))
			{
				final SendReport report = new SendReport(ExpensesDetail.this, FolderPath, FileName);
				report.ShowMailDialog();
			}
			else
			{
				Toast.makeText(ExpensesDetail.this, "File has been moved to SD Card in the Diabetes Tracker folder.", Toast.LENGTH_LONG).show();
			}
			
		
		}
		
	}
}
