/*
 * Drives the blood-glucose screen for the current profile. It loads readings from DiabetesDB for a
 * selected date and the view chosen in the spinner: current readings, daily, weekly or monthly
 * averages, or a per-day detailed list. It shows them as a list, an expandable list or a graph,
 * converting between mg/dL and mmol/L with the factor 0.0555. onCreate finds the views and wires
 * the listeners in init; onResume then reloads the saved unit, the current user and that user's
 * target range before choosing between the empty-state layout and displayTestResultDetails.
 * Exports go through an export-range dialog and a file-name dialog into an AsyncTask that writes
 * an .xls workbook with JExcelApi, then either opens a mail dialog or confirms the save.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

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

public class Glucometer extends Activity {
	Button listview, reminder, movetoSDcard, Sharebymail, sugarUnit,
			addtestfirsttime, tutehelp, tutehelp1, addtest;
	ImageButton addweightbtn;
	TextView date, name, proname, Hmenu1, Hmenu2, Hmenu3, Hmenu4;
	ListView Test_listview;
	/**
	 * Selected date shared by every query and label. init sets it to today, and afterwards only
	 * the date picker changes it, which refuses future dates. month is zero-based as returned by
	 * Calendar, which is why every label and export adds 1 to it.
	 */
	private int day, month, year;
	Spinner spinner;
	/**
	 * Rows behind the list or graph now on screen. Item clicks and the delete dialog index into it
	 * by list position, so it must stay the same list the adapter was given.
	 */
	ArrayList<TestResultProperties> avgdata;
	monthwiseTestAdopter monthwiseTestAdopter;

	DaywiseTestAdopter daywiseTestAdopter;
	WeekwiseTestAdopter weekwiseTestAdopter;
	CurrentdataTestAdopter currentdataTestAdopter;

	RelativeLayout GraphviewLayout, detailedresultlayout,
			GraphviewbyyearLayout, GraphviewcurrentdataLayout, ListviewLayout;
	ExpandableListView detailedExpandableListView;
	LayoutInflater inflater;
	RelativeLayout testresultlayout, notestresultlayout;

	/** Main Layout for bottom cation field */
	private FrameLayout FrameLayout_bottom;
	/**
	 * Position of the last long-pressed row, read later by the delete dialog's Yes button to pick
	 * the record from avgdata.
	 */
	int index;
	TextView txtview_spinner;
	// For adding weight
	LinearLayout linear_addweight;

	// Xls File data

	String FileName;
	/**
	 * Rows loaded for the workbook. Each CreateXlsFile branch replaces it with a fresh query for
	 * the chosen export range.
	 */
	ArrayList<TestResultProperties> shareddata;
	ProgressDialog progressDialog;
	static final int DATE_DIALOG_ID = 1;

	/**
	 * Label of the spinner's selected item, compared case-insensitively with "Daily Avg",
	 * "Detailed", "Weekly Avg" and "Monthly Avg". Any other value falls through to the
	 * current-readings view.
	 */
	String TypeOfaverageResult = "";

	/**
	 * 1 means values are shown and exported in mg/dL; any other value means mmol/L, where each
	 * stored value is multiplied by 0.0555. It is read from the database in onResume and flipped
	 * by the unit button.
	 */
	private int MGDL = 1;
	ImageView calndrdate;

	/**
	 * true shows the list adapters and false shows the graph views; the list/graph button flips it
	 * and displayTestResultDetails reads it on every redraw.
	 */
	private boolean isListview;
	ToggleButton linegraph, bargraph;
	/**
	 * Both graph flags are passed to every graph initialiser. islinegraph follows the line
	 * toggle's checked state, while isbargraph starts true and is set to the opposite of the bar
	 * toggle's checked state.
	 */
	private boolean islinegraph;
	private boolean isbargraph = true;

	/**
	 * Recomputed from the profile height by getDiabetesType on every onResume and kept static, so
	 * it holds the last computed value.
	 */
	public static int ideal_weight = 0;

	LinearLayout linearaddtestResult;
	GraphView Graph;
	GraphViewbyyear graphViewbyyear;
	GraphViewForCurrentdata graphViewForCurrentdata;

	LinearLayout linearaddemail,linearsdcard,linearhelp;
	
	/**
	 * Either "Email" or "SD Card", set by the export button pressed. onPostExecute reads it to
	 * choose between the mail dialog and the saved-file toast.
	 */
	String exportheader="";

	/**
	 * Caps exported numbers at two fraction digits. For example, 126 mg/dL shown in mmol/L is 126
	 * × 0.0555 = 6.993, written as "6.99mmol/L".
	 */
	DecimalFormat format;

	private DiabetesDB db;

	/**
	 * Current user's target range expressed in the unit on screen. setBGValues rewrites both
	 * values whenever the user or the unit changes.
	 */
	public static float currentBGstart, currentBGEnd;
	/**
	 * BGPREFERENCE_NAME names the current user's target-range preferences file. It is set again
	 * from MainMenu.CurrentUser_Id before each use (setBGValues, BloodSugarAddDialog), so after a
	 * profile switch the new user's range is read and written.
	 */
	public static String bgtypekey = "type", bgvaluestart = "bgstart",
			bgvalueend = "bgend", BGPREFERENCE_NAME = MainMenu.CurrentUser_Id
					+ "BloodGluco";

	/**
	 * Holds the per-user preferences opened by the last setBGValues call.
	 */
	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests after
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.glucometer_new);
		// Created before init because the listeners wired there, and onResume, query this
		// database.
		db = new DiabetesDB(this);

		format = new DecimalFormat();
		format.setMaximumFractionDigits(2);
		Graph = (GraphView) findViewById(R.id.Graphs);
		tutehelp = (Button) findViewById(R.id.tutehelpbutton1);
		tutehelp1 = (Button) findViewById(R.id.tutehelpbutton2);
		linear_addweight = (LinearLayout) findViewById(R.id.linear_addweight);
		tutehelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(Glucometer.this, TutorialScreen.class);
				in.putExtra("T_ID", 0);
				startActivity(in);
				AppAnalytics.sendSingleLogEvent(Glucometer.this,
						"Glucometer Info", "Click", "Help");
			}
		});

		tutehelp1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(Glucometer.this, TutorialScreen.class);
				in.putExtra("T_ID", 0);
				setDefaultBG();
				startActivity(in);
				AppAnalytics.sendSingleLogEvent(Glucometer.this,
						"Glucometer Info", "Click", "Help");
			}
		});

		graphViewbyyear = (GraphViewbyyear) findViewById(R.id.GraphViewbyyear);
		graphViewForCurrentdata = (GraphViewForCurrentdata) findViewById(R.id.GraphViewforcurrentdata);
		// The adapters and isListview are prepared before init because the spinner listener set
		// there can call displayTestResultDetails, which hands data to these adapters.
		isListview = true;
		monthwiseTestAdopter = new monthwiseTestAdopter(Glucometer.this);
		daywiseTestAdopter = new DaywiseTestAdopter(Glucometer.this);
		weekwiseTestAdopter = new WeekwiseTestAdopter(Glucometer.this);
		currentdataTestAdopter = new CurrentdataTestAdopter(Glucometer.this);
		init();
		// For report
		try {
			// When the activity is launched with "report" = 1, the add-result row is hidden. If
			// there are no extras, bundle is null, the getInt call throws, the empty catch
			// swallows it, and the row stays visible.
			Bundle bundle = getIntent().getExtras();
			int value = bundle.getInt("report");
			System.out.println("calue is " + value);
			if (value == 1) {
				linearaddtestResult.setVisibility(View.GONE);
			}

		} catch (Exception e) {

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

	// create xl file
	public void CreateXlsFile() throws WriteException {

		// Creates the export folder and any missing parents; an existing folder is left as it is.
		File path = new File(FolderPath);
		path.mkdirs();
		File File = new File(path, FileName);

		WorkbookSettings wbSettings = new WorkbookSettings();
		// Gives the workbook a fixed English locale, whatever the device's language.
		wbSettings.setLocale(new Locale("en", "EN"));

		// Dispatches on the range picked in the export dialog. Each branch reloads shareddata,
		// writes a bold Courier header in row 0 and then one row per record from row 1. A
		// sharingType matching no branch leaves the method without creating any workbook.
		if (sharingType.equalsIgnoreCase("today")) {
			try {
				if (shareddata != null && shareddata.size() > 0) {
					shareddata.clear();
				}
				// The "today" export uses the selected day/month/year on screen, so it covers
				// whichever date the picker last set, not necessarily the current day.
				shareddata = db.getCurrentData(MainMenu.CurrentUser_Id,
						day, month, year);
				WritableWorkbook workbook = Workbook.createWorkbook(File,
						wbSettings);
				wbSettings.setInitialFileSize(10);

				WritableFont font = new WritableFont(WritableFont.COURIER, 12);

				font.setBoldStyle(WritableFont.BOLD);
				WritableCellFormat headertitle = new WritableCellFormat(font);

				WritableSheet sheet = workbook.createSheet("First Sheet", 0);
				Label currentdatetime = new Label(0, 0, "Time", headertitle);
				Label typeofmeal = new Label(1, 0, "Meal", headertitle);
				Label sugardata = new Label(2, 0, "BG", headertitle);
				Label notedata = new Label(3, 0, "Notes", headertitle);
				// Cell errors are only printed here. The workbook is still written and closed with
				// whatever rows were added, and the task reports success.
				try {
					sheet.addCell(currentdatetime);
					sheet.addCell(typeofmeal);
					sheet.addCell(sugardata);
					sheet.addCell(notedata);

					for (int i = 0; i < shareddata.size(); i++) {

						// Row i + 1 because row 0 holds the header labels; Utility.setTimeFormat
						// builds the time text from the stored hour and minute.
						Label currentdatetimecop = new Label(0, i + 1,
								Utility.setTimeFormat(
										shareddata.get(i).getTstresult_hour(),
										shareddata.get(i).getTstresult_minut()));

						Label typeofmealcop = new Label(1, i + 1, shareddata
								.get(i).getTstresult_meal());
						Label sugardatacop;
						Label notescop;
						// The unit suffix is appended to the formatted number. In mg/dL the stored
						// value is written unchanged, for example "126mg/DL".
						if (MGDL == 1) {
							sugardatacop = new Label(2, i + 1, format
									.format(shareddata.get(i)
											.getTstresult_sugar())
									+ "mg/DL");

						} else {
							sugardatacop = new Label(2, i + 1, format
									.format(shareddata.get(i)
											.getTstresult_sugar() * 0.0555)
									+ "mmol/L");
						}
						notescop = new Label(3, i + 1, shareddata.get(i)
								.getTstresult_note());
						sheet.addCell(currentdatetimecop);
						sheet.addCell(typeofmealcop);
						sheet.addCell(sugardatacop);
						sheet.addCell(notescop);

					}
				} catch (RowsExceededException e) {
					e.printStackTrace();
				} catch (WriteException e) {
					e.printStackTrace();
				}

				// An IOException from here or from createWorkbook is rethrown as RuntimeException.
				// doInBackground catches it and returns "failed", which shows the failure toast.
				Utility.writeAndClose(workbook);
			} catch (IOException e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		} else if (sharingType.equalsIgnoreCase("detailed")) {
			try {
				if (shareddata != null && shareddata.size() > 0) {
					shareddata.clear();
				}
				// The "detailed" export lists every reading of the selected year and adds a Date
				// column ahead of the time.
				shareddata = db.getDetailedglucoData(
						MainMenu.CurrentUser_Id, year);

				WritableWorkbook workbook = Workbook.createWorkbook(File,
						wbSettings);
				wbSettings.setInitialFileSize(10);
				WritableFont font = new WritableFont(WritableFont.COURIER, 12);

				font.setBoldStyle(WritableFont.BOLD);
				WritableCellFormat headertitle = new WritableCellFormat(font);
				WritableSheet sheet = workbook.createSheet("First Sheet", 0);

				Label dateheader = new Label(0, 0, "Date", headertitle);

				Label timeheader = new Label(1, 0, "Time", headertitle);
				Label typemealheader = new Label(2, 0, "Meal", headertitle);
				Label sugarheader = new Label(3, 0, "BG", headertitle);
				Label notesheader = new Label(4, 0, "Notes", headertitle);
				try {
					sheet.addCell(dateheader);
					sheet.addCell(timeheader);
					sheet.addCell(typemealheader);
					sheet.addCell(sugarheader);
					sheet.addCell(notesheader);

					for (int i = 0; i < shareddata.size(); i++) {
						Label dateheadercop;
						// The date cell follows the app's date setting. For example, day 5 with
						// month index 2 becomes "5/3/" plus the year in DD/MM order, or "3/5/"
						// plus the year otherwise.
						if (MainMenu.dateformat == Setting.FORMAT_DDMMYY) {
							dateheadercop = new Label(0, i + 1,
									shareddata.get(i).getTstresult_day() + "/"
											+ (shareddata.get(i)
													.getTstresult_month() + 1)
											+ "/"
											+ shareddata.get(i)
													.getTstresult_year());
						} else {
							dateheadercop = new Label(0, i + 1,
									(shareddata.get(i).getTstresult_month() + 1)
											+ "/"
											+ shareddata.get(i)
													.getTstresult_day() + "/"
											+ shareddata.get(i)
													.getTstresult_year());

						}
						Label timeheadercop = new Label(1, i + 1, Utility
								.setTimeFormat(shareddata.get(i)
										.getTstresult_hour(), shareddata.get(i)
										.getTstresult_minut()));
						Label typemealheadercop = new Label(2, i + 1,
								shareddata.get(i).getTstresult_meal());
						Label sugarheadercop;
						Label notesheadercop;
						if (MGDL == 1) {
							sugarheadercop = new Label(3, i + 1, format
									.format(shareddata.get(i)
											.getTstresult_sugar())
									+ "mg/DL");

						} else {
							sugarheadercop = new Label(3, i + 1, format
									.format(shareddata.get(i)
											.getTstresult_sugar() * 0.0555)
									+ "mmol/L");
						}
						notesheadercop = new Label(4, i + 1, shareddata.get(i)
								.getTstresult_note());
						sheet.addCell(dateheadercop);
						sheet.addCell(timeheadercop);
						sheet.addCell(typemealheadercop);
						sheet.addCell(sugarheadercop);
						sheet.addCell(notesheadercop);

					}
				} catch (RowsExceededException e) {
					e.printStackTrace();
				} catch (WriteException e) {
					e.printStackTrace();
				}

				Utility.writeAndClose(workbook);
			} catch (IOException e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}

		} else if (sharingType.equalsIgnoreCase("thisweek")) {
			try {
				if (shareddata != null && shareddata.size() > 0) {
					shareddata.clear();
				}
				// The "thisweek" export runs the same daily-average query as the Daily Avg view
				// for the selected date: one row per day with weekday name, date and average.
				shareddata = db.getDailyData(MainMenu.CurrentUser_Id,
						day, month, year);
				WritableWorkbook workbook = Workbook.createWorkbook(File,
						wbSettings);
				WritableFont font = new WritableFont(WritableFont.COURIER, 12);

				font.setBoldStyle(WritableFont.BOLD);
				WritableCellFormat headertitle = new WritableCellFormat(font);
				WritableSheet sheet = workbook.createSheet("First Sheet", 0);

				Label daysid = new Label(0, 0, "Days", headertitle);
				Label dateid = new Label(1, 0, "Dates", headertitle);
				Label averagegluco = new Label(2, 0, "AverageBG", headertitle);

				try {
					sheet.addCell(daysid);
					sheet.addCell(dateid);
					sheet.addCell(averagegluco);
					for (int i = 0; i < shareddata.size(); i++) {

						Label daysidcop = new Label(0, i + 1, shareddata.get(i)
								.getTstresult_Weekday());

						Label dateidcop;
						if (MainMenu.dateformat == Setting.FORMAT_DDMMYY) {
							dateidcop = new Label(1, i + 1,
									shareddata.get(i).getTstresult_day() + "/"
											+ (shareddata.get(i)
													.getTstresult_month() + 1)
											+ "/"
											+ shareddata.get(i)
													.getTstresult_year());
						} else {
							dateidcop = new Label(1, i + 1,
									(shareddata.get(i).getTstresult_month() + 1)
											+ "/"
											+ shareddata.get(i)
													.getTstresult_day() + "/"
											+ shareddata.get(i)
													.getTstresult_year());
						}

						Label averageglucocop;

						if (MGDL == 1) {
							averageglucocop = new Label(2, i + 1, format
									.format(shareddata.get(i)
											.getTstresult_avg())
									+ "mg/DL");

						} else {
							averageglucocop = new Label(2, i + 1, format
									.format(shareddata.get(i)
											.getTstresult_avg() * 0.0555)
									+ "mmol/L");
						}
						sheet.addCell(daysidcop);
						sheet.addCell(dateidcop);
						sheet.addCell(averageglucocop);

					}
				} catch (RowsExceededException e) {
					e.printStackTrace();
				} catch (WriteException e) {
					e.printStackTrace();
				}

				Utility.writeAndClose(workbook);
			} catch (IOException e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}

		} else if (sharingType.equalsIgnoreCase("thismonth")) {
			try {
				if (shareddata != null && shareddata.size() > 0) {
					shareddata.clear();
				}
				// The "thismonth" export writes the weekly averages of the selected month, one row
				// per week label.
				shareddata = db.getWeeklyData(MainMenu.CurrentUser_Id,
						month, year);

				WritableWorkbook workbook = Workbook.createWorkbook(File,
						wbSettings);
				WritableFont font = new WritableFont(WritableFont.COURIER, 12);
				font.setBoldStyle(WritableFont.BOLD);
				WritableCellFormat headertitle = new WritableCellFormat(font);
				WritableSheet sheet = workbook.createSheet("First Sheet", 0);

				Label weekid = new Label(0, 0, "Weeks", headertitle);

				Label averageglucoid = new Label(1, 0, "AverageBG", headertitle);

				try {
					sheet.addCell(weekid);
					sheet.addCell(averageglucoid);
					for (int i = 0; i < shareddata.size(); i++) {

						Label weekidcop = new Label(0, i + 1, shareddata.get(i)
								.getTstresult_weekNo());

						Label averageglucoidcop;
						if (MGDL == 1) {
							averageglucoidcop = new Label(
									1,
									i + 1,
									format.format(shareddata.get(i)
											.getTstresult_weekavg())
											+ "mg/DL");

						} else {
							averageglucoidcop = new Label(
									1,
									i + 1,
									format.format(
											shareddata.get(i)
													.getTstresult_weekavg()
													* 0.0555).toString()
											+ "mmol/L");
						}

						sheet.addCell(weekidcop);
						sheet.addCell(averageglucoidcop);

					}
				} catch (RowsExceededException e) {
					e.printStackTrace();
				} catch (WriteException e) {
					e.printStackTrace();
				}

				Utility.writeAndClose(workbook);
			} catch (IOException e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}

		} else if (sharingType.equalsIgnoreCase("thisyear")) {

			try {
				if (shareddata != null && shareddata.size() > 0) {
					shareddata.clear();
				}
				// The "thisyear" export writes the monthly averages of the selected year, one row
				// per month name.
				shareddata = db.getMonthlyData(
						MainMenu.CurrentUser_Id, year);

				WritableWorkbook workbook = Workbook.createWorkbook(File,
						wbSettings);
				WritableFont font = new WritableFont(WritableFont.COURIER, 12);

				font.setBoldStyle(WritableFont.BOLD);
				WritableCellFormat headertitle = new WritableCellFormat(font);
				WritableSheet sheet = workbook.createSheet("First Sheet", 0);

				Label weekid = new Label(0, 0, "Months", headertitle);
				Label averageglucoid = new Label(1, 0, "AverageBG", headertitle);

				try {
					sheet.addCell(weekid);
					sheet.addCell(averageglucoid);

					for (int i = 0; i < shareddata.size(); i++) {

						Label weekidcop = new Label(0, i + 1, shareddata.get(i)
								.getTstresult_monthname());
						Label averageglucoidcop;
						if (MGDL == 1) {
							averageglucoidcop = new Label(
									1,
									i + 1,
									format.format(shareddata.get(i)
											.getTstresult_monthlyavg())
											+ "mg/DL");

						} else {
							averageglucoidcop = new Label(
									1,
									i + 1,
									format.format(
											shareddata.get(i)
													.getTstresult_monthlyavg()
													* 0.0555)
											+ "mmol/L");
						}

						sheet.addCell(weekidcop);
						sheet.addCell(averageglucoidcop);

					}
				} catch (RowsExceededException e) {
					e.printStackTrace();
				} catch (WriteException e) {
					e.printStackTrace();
				}

				Utility.writeAndClose(workbook);
			} catch (IOException e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}

		}

	}

	/**
	 * Set by the export dialog's range buttons and read by CreateXlsFile; it stays "" until a
	 * range is chosen.
	 */
	String sharingType = "";
	String reportname = "";

	@Override
	protected void onResume() {
		super.onResume();
		// The unit is reread on every resume, so a change saved on another screen applies here as
		// well.
		MGDL = db.getGlucometerUnit(Glucometer.this);
		if (MGDL == 1) {
			sugarUnit.setText("mg/DL");
		} else {
			sugarUnit.setText("mmol/L");
		}

		// The user is reloaded before setBGValues and any data query, because both build their
		// keys and queries from MainMenu.CurrentUser_Id.
		MainMenu.CurrentUser_Id = db.getCurrentUser(Glucometer.this);
		MainMenu.CurrentUser_Name = db.getCurrentUserName(Glucometer.this);
		// Names longer than 15 characters are cut to their first 13 plus "...". A 16-character
		// name therefore still shows as 16 characters, ending in the ellipsis.
		if (MainMenu.CurrentUser_Name.length() > 15) {
			name.setText(MainMenu.CurrentUser_Name.substring(0, 13) + "...");
		} else {
			name.setText(MainMenu.CurrentUser_Name + "");
		}
		// Runs after MGDL is loaded, since it converts the stored range into the unit now on
		// screen.
		setBGValues();
		// A zero count shows the empty-state layout and hides the bottom export bar and data area.
		// isLayoutVisible later relies on this to block exports when there are no readings.
		if (isTestResultdataexist() == 0) {
			notestresultlayout.setVisibility(View.VISIBLE);
			FrameLayout_bottom.setVisibility(View.GONE);
			testresultlayout.setVisibility(View.GONE);
		} else {
			notestresultlayout.setVisibility(View.GONE);
			FrameLayout_bottom.setVisibility(View.VISIBLE);
			testresultlayout.setVisibility(View.VISIBLE);
			displayTestResultDetails(false);
		}

		// For adding weight
		if (getDiabetesType() == 1) {
			linear_addweight.setVisibility(View.VISIBLE);
		} else {
			linear_addweight.setVisibility(View.GONE);
		}

		// Closes this screen as soon as either update flag is set.
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			this.finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	private void setDefaultBG() {
	}

	/**
	 * Produces currentBGstart and currentBGEnd in four cases: stored type 1 or another type,
	 * crossed with the mg/dL or mmol/L display. A missing start value falls back to 70–200 mg/dL,
	 * or its mmol/L equivalent of 3.885–11.1.
	 */
	private void setBGValues() {
		// Rebuilt from the current user id, so each profile reads its own range file.
		BGPREFERENCE_NAME = MainMenu.CurrentUser_Id + "BloodGluco";
		preferences = getSharedPreferences(BGPREFERENCE_NAME,
				Context.MODE_PRIVATE);

		if (MGDL == 1) {
			// Stored type 1 is used as-is in the mg/dL display. The other stored type is divided
			// by 0.0555, for example 3.885 / 0.0555 = 70. A missing value reads as 0, which
			// triggers the 70–200 fallback.
			if (preferences.getInt(bgtypekey, 1) == 1) {
				currentBGstart = preferences.getFloat(bgvaluestart, 70);
				currentBGEnd = preferences.getFloat(bgvalueend, 200);
			} else {
				currentBGstart = (float) (preferences.getFloat(bgvaluestart, 0) / 0.0555);
				currentBGEnd = (float) (preferences.getFloat(bgvalueend, 0) / 0.0555);
				if (currentBGstart == 0) {
					currentBGstart = (float) 70;
					currentBGEnd = (float) 200;
				}
			}

		} else {
			if (preferences.getInt(bgtypekey, 1) == 1) {
				// Stored type 1 values are multiplied by 0.0555 for the mmol/L display: 70 becomes
				// 3.885 and 200 becomes 11.1. A missing value gives 0 and falls back to exactly
				// those numbers.
				currentBGstart = (float) (preferences.getFloat(bgvaluestart, 0) * 0.0555);
				currentBGEnd = (float) (preferences.getFloat(bgvalueend, 0) * 0.0555);
				if (currentBGstart == 0) {
					currentBGstart = (float) 3.885;
					currentBGEnd = (float) 11.100;
				}
			} else {
				currentBGstart = preferences.getFloat(bgvaluestart, 3.885f);
				currentBGEnd = preferences.getFloat(bgvalueend, 11.100f);
			}
		}
		System.out.println("<<<<< Current BG st = " + currentBGstart
				+ " CurrentBGEND = " + currentBGEnd);
	}

	/**
	 * Sets the selected date to today, looks up every view, applies the starting visibility and
	 * attaches all listeners; onCreate calls it once, before the first onResume.
	 */
	private void init() {

		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		txtview_spinner = (TextView) findViewById(R.id.txtview_spinner);
		calndrdate = (ImageView) findViewById(R.id.glucoIcalendermageView);

		name = (TextView) findViewById(R.id.TextViewglucname);

		linearaddtestResult = (LinearLayout) findViewById(R.id.linearaddtestResult);
		proname = (TextView) findViewById(R.id.profilename);

		listview = (Button) findViewById(R.id.ListviewButton);

		bargraph = (ToggleButton) findViewById(R.id.bargraphButton);
		linegraph = (ToggleButton) findViewById(R.id.linegraphButton);

		// The graph style toggles stay hidden until the list/graph button switches to graph mode.
		bargraph.setVisibility(View.INVISIBLE);
		linegraph.setVisibility(View.INVISIBLE);

		sugarUnit = (Button) findViewById(R.id.mgdlbutton);
		reminder = (Button) findViewById(R.id.ReminderButton);
		Sharebymail = (Button) findViewById(R.id.Byemail);
		movetoSDcard = (Button) findViewById(R.id.BySDcard);
		Hmenu1 = (TextView) findViewById(R.id.TextViewheadr1);
		Hmenu2 = (TextView) findViewById(R.id.TextViewheader2);
		Hmenu3 = (TextView) findViewById(R.id.TextViewheader3);
		Hmenu4 = (TextView) findViewById(R.id.textViewheader4);
		Test_listview = (ListView) findViewById(R.id.listViewDetails);
		spinner = (Spinner) findViewById(R.id.spinneravrgdata);
		date = (TextView) findViewById(R.id.calenderTextView);

		detailedExpandableListView = (ExpandableListView) findViewById(R.id.expandableListViewdetail);
		addtest = (Button) findViewById(R.id.addtesttesultglbutton);
		addtestfirsttime = (Button) findViewById(R.id.addtestresultbutton);
		FrameLayout_bottom = (FrameLayout) findViewById(R.id.FrameLayout1);
		notestresultlayout = (RelativeLayout) findViewById(R.id.testresultaddrelativeLayout);
		testresultlayout = (RelativeLayout) findViewById(R.id.datadisplayrelativeLayout);
		GraphviewLayout = (RelativeLayout) findViewById(R.id.graphviewlayout);
		GraphviewbyyearLayout = (RelativeLayout) findViewById(R.id.graphviewbyyear);
		GraphviewcurrentdataLayout = (RelativeLayout) findViewById(R.id.GraphviewForcurrentLayout);
		detailedresultlayout = (RelativeLayout) findViewById(R.id.DetailedexpListviewlayout);
		ListviewLayout = (RelativeLayout) findViewById(R.id.ListGraphview);
		// The screen starts with only the list layout visible, matching isListview being true.
		GraphviewLayout.setVisibility(View.GONE);
		GraphviewcurrentdataLayout.setVisibility(View.GONE);
		detailedresultlayout.setVisibility(View.GONE);
		ListviewLayout.setVisibility(View.VISIBLE);
		GraphviewbyyearLayout.setVisibility(View.GONE);

		linearaddemail =(LinearLayout)findViewById(R.id.linearemail);
		linearsdcard =(LinearLayout)findViewById(R.id.linearsdcard);
		linearhelp =(LinearLayout)findViewById(R.id.linearhelp);
		addweightbtn=(ImageButton)findViewById(R.id.linear_addweightbtn);
		
		// Seeds the view type from the spinner's initial item, so the redraw in onResume has a
		// value before any selection event fires.
		TypeOfaverageResult = (String) spinner.getSelectedItem();

		addweightbtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onClickWeight();

				AppAnalytics.sendSingleLogEvent(Glucometer.this,"Glucometer Info", "Click", "Select Date");
				
			}
		});
		
		Sharebymail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both export buttons need external storage, since the email path also writes the
				// workbook there before attaching it.
				if (Utility.isSdCardPresent()) {
					// When the empty-state layout is showing there are no readings, so the export
					// is refused with a toast.
					if (isLayoutVisible()) {
						Toast.makeText(Glucometer.this, "Add Test Result first",
								Toast.LENGTH_SHORT).show();
					} else {
						exportheader="Email";
						setimagebackground(linearaddemail);
					shareData(exportheader);
					}
				} else {
					Toast.makeText(Glucometer.this,
							"Please insert SD card", Toast.LENGTH_SHORT).show();
				}

			}
		});
		movetoSDcard.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.isSdCardPresent()) {
					if (isLayoutVisible()) {
						Toast.makeText(Glucometer.this, "Add Test Result first",
								Toast.LENGTH_SHORT).show();
					} else {
						exportheader="SD Card";
						setimagebackground(linearsdcard);
						shareData(exportheader);
					
					}
				} else {
					Toast.makeText(Glucometer.this,
							"Please insert SD card", Toast.LENGTH_SHORT).show();
				}
			}
		});

		name.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent int1 = new Intent(Glucometer.this, CreateProfile.class);
				int1.putExtra("status", false);
				startActivity(int1);

			}
		});
		
		proname.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent int1 = new Intent(Glucometer.this, CreateProfile.class);
				int1.putExtra("status", false);
				startActivity(int1);

			}
		});

		reminder.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent in = new Intent(Glucometer.this,
						GlucometerReminder.class);
				startActivity(in);

			}
		});

		// The date label mirrors the app's date setting and adds 1 to the zero-based month.
		if (MainMenu.dateformat == Setting.FORMAT_DDMMYY) {
			date.setText(day + "/" + (month + 1) + "/" + year);
		} else {
			date.setText((month + 1) + "/" + day + "/" + year);
		}

		date.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showStartDateDialog();

			}
		});

		// Only the current-readings view opens the edit screen, passing the record id at the
		// tapped position of avgdata. The average views show a toast instead, since their rows are
		// aggregates.
		Test_listview.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				if (TypeOfaverageResult.equalsIgnoreCase(getResources()
						.getString(R.string.Gl_short_currently))) {
					Intent in = new Intent(getApplicationContext(),
							UpdateTestresult.class);
					in.putExtra("TESTID", avgdata.get(position).getTstresult_Id());
					startActivity(in);
				} else {

					Toast.makeText(
							Glucometer.this,
							"You can edit and delete enteries only in the Current view.",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		// index is stored before the view check, and the delete dialog uses it. Returning true
		// consumes the long press only in the current-readings view.
		Test_listview.setOnItemLongClickListener(new OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int pos, long arg3) {
				index = pos;

				if (TypeOfaverageResult.equalsIgnoreCase(getResources()
						.getString(R.string.Gl_short_currently))) {
					showDeleteDialog();
					return true;
				}

				return false;
			}
		});

		// The unit button decides from its own label. It redraws with a fresh query, recomputes
		// the target range in the new unit, saves the unit for the user and refreshes the
		// home-screen widget.
		sugarUnit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (sugarUnit.getText().toString().equalsIgnoreCase("mg/DL")) {
					MGDL = 0;
					sugarUnit.setText("mmol/L");
					displayTestResultDetails(false);
				} else {
					MGDL = 1;
					sugarUnit.setText("mg/DL");
					displayTestResultDetails(false);
				}

				setBGValues();
				db.setGlucometerUnit(Glucometer.this, MGDL);
				UpdateWidget();
				
				AppAnalytics.sendSingleLogEvent(Glucometer.this,"Glucometer Info", "Click", sugarUnit.getText().toString());
			}
		});
		addtest.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent in = new Intent(Glucometer.this, Testresult.class);
				startActivity(in);

			}
		});
		// Each selection stores the new view type, relabels the column headers and reloads the
		// data for that view.
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				System.out.println("<<<<<<<<<<Item selected");
				TypeOfaverageResult = (String) spinner.getSelectedItem();
				setHeader(TypeOfaverageResult);
				displayTestResultDetails(false);

				
				AppAnalytics.sendSingleLogEvent(Glucometer.this,"Glucometer Info", "Click", "Current Result Type");
			}

			public void onNothingSelected(AdapterView<?> arg0) {
				System.out.println("<<<<<<<<<<Item selected  Not");
				AppAnalytics.sendSingleLogEvent(Glucometer.this,"Glucometer Info", "Click", "Current Result Type");
			}

		});
		addtestfirsttime.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent in = new Intent(Glucometer.this, Testresult.class);
				startActivity(in);
			}
		});
		// The button's label names the mode it will switch to. While it reads Gl_listbtn, a press
		// switches to the list and relabels it Gl_graphbtn; otherwise it switches to the graph and
		// relabels it back.
		listview.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (listview
						.getText()
						.toString()
						.equalsIgnoreCase(
								getResources()
										.getString(R.string.Gl_listbtn))) {

					isListview = true;
					listview.setText(getResources().getString(
							R.string.Gl_graphbtn));
					Drawable img = getResources().getDrawable(
							R.drawable.gluco_graph_btn);
					listview.setCompoundDrawablesWithIntrinsicBounds(null, img,
							null, null);
					displayTestResultDetails(false);

					bargraph.setVisibility(View.INVISIBLE);
					linegraph.setVisibility(View.INVISIBLE);

					GraphviewLayout.setVisibility(View.GONE);
					GraphviewbyyearLayout.setVisibility(View.GONE);
					GraphviewcurrentdataLayout.setVisibility(View.GONE);
					ListviewLayout.setVisibility(View.VISIBLE);
					AppAnalytics.sendSingleLogEvent(Glucometer.this,"Glucometer Info", "View Type", "List View");
				} else {
					listview.setText(getResources().getString(
							R.string.Gl_listbtn));
					Drawable img = getResources().getDrawable(
							R.drawable.gluco_list_btn);
					listview.setCompoundDrawablesWithIntrinsicBounds(null, img,
							null, null);
					isListview = false;
					displayTestResultDetails(false);

					bargraph.setVisibility(View.VISIBLE);
					linegraph.setVisibility(View.VISIBLE);
					ListviewLayout.setVisibility(View.GONE);
					GraphviewLayout.setVisibility(View.VISIBLE);
					AppAnalytics.sendSingleLogEvent(Glucometer.this,"Glucometer Info", "View Type", "Graph View");
				}
			}
		});
		// A view keeps a single click listener, so this replaces the one set on name earlier in
		// this method; both open CreateProfile with status false.
		name.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(Glucometer.this, CreateProfile.class);
				in.putExtra("status", false);
				startActivity(in);

			}
		});
		// The ToggleButton has already flipped its checked state when onClick runs, so the flag
		// follows the new state. The redraw passes true to reuse avgdata without querying again.
		linegraph.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (linegraph.isChecked()) {
					linegraph.setChecked(true);
					islinegraph = true;
					linegraph.setBackgroundResource(R.drawable.line_graph_icon_s);
				} else {
					linegraph.setChecked(false);
					islinegraph = false;
					linegraph.setBackgroundResource(R.drawable.line_graph_icon);

				}

				displayTestResultDetails(true);
			}

		});
		// A checked bar toggle sets isbargraph to false and shows the plain icon; unchecking
		// restores true and the selected icon. Then the current data is redrawn.
		bargraph.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (bargraph.isChecked()) {

					bargraph.setChecked(true);
					isbargraph = false;
					bargraph.setBackgroundResource(R.drawable.bar_graph_icon);

				} else {

					bargraph.setChecked(false);
					isbargraph = true;
					bargraph.setBackgroundResource(R.drawable.bar_graph_icon_s);
				}
				displayTestResultDetails(true);
			}
		});

	}

	/**
	 * Shows the export-range dialog. Each of its five options records sharingType, greys all
	 * option labels, closes the dialog and opens the file-name dialog. Closing the dialog without
	 * a choice starts no export.
	 */
	private void shareData(String header) {
		final glucoExportDialog dialog = new glucoExportDialog(Glucometer.this,
				R.style.Transparent,header);
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog1) {
				setDefaultBG();

			}
		});
		dialog.today.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sharingType = "today";
				setDefaultIcons(dialog);

				dialog.dismiss();
				writereprotname(dialog);
			}
		});

		dialog.thisweek.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sharingType = "thisweek";
				setDefaultIcons(dialog);
				dialog.dismiss();
				writereprotname(dialog);
			}
		});

		dialog.thismonth.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sharingType = "thismonth";
				setDefaultIcons(dialog);
				dialog.dismiss();
				writereprotname(dialog);
			}
		});

		dialog.thisyear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sharingType = "thisyear";
				setDefaultIcons(dialog);
				dialog.dismiss();
				writereprotname(dialog);
			}
		});
		dialog.detailed.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sharingType = "detailed";
				setDefaultIcons(dialog);
				dialog.dismiss();
				writereprotname(dialog);
			}
		});
	}

	/**
	 * Resets all five range labels of the export dialog to the same grey.
	 */
	public void setDefaultIcons(glucoExportDialog dialog) {
		dialog.today.setTextColor(getResources().getColor(R.color.headergrey));
		dialog.thisweek
				.setTextColor(getResources().getColor(R.color.headergrey));
		dialog.thismonth
				.setTextColor(getResources().getColor(R.color.headergrey));
		dialog.thisyear
				.setTextColor(getResources().getColor(R.color.headergrey));
		dialog.detailed
				.setTextColor(getResources().getColor(R.color.headergrey));
	}

	/**
	 * Resolved once, when the activity instance is created; CreateXlsFile and SendReport both use
	 * this folder.
	 */
	String FolderPath = Environment.getExternalStorageDirectory()
			+ "/Diabetes Tracker";

	/**
	 * Save accepts any non-empty name and appends ".xls", so "march" becomes "march.xls". It then
	 * closes both dialogs and starts the background export. Cancel closes only the name dialog,
	 * and no file is written.
	 */
	private void writereprotname(final glucoExportDialog exportDialog) {
		final writeName namedialog = new writeName(Glucometer.this,
				R.style.Transparent);
		if (namedialog != null && !namedialog.isShowing()) {
			namedialog.show();
		}
		namedialog.sharesave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String txt = namedialog.sharename.getText().toString();
				if (txt != "" && txt.length() > 0) {
					FileName = txt + ".xls";
					namedialog.dismiss();
					exportDialog.dismiss();
					Asynchtask as = new Asynchtask();
					// The argument is ignored; doInBackground reads everything it needs from the
					// activity's fields.
					as.execute("null");
				} else {
					Toast.makeText(Glucometer.this,
							"Please enter the file name.", Toast.LENGTH_SHORT)
							.show();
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

	/**
	 * Redraws the home-screen widget with today's average, through DiabetesWidget.
	 */
	public void UpdateWidget() {
		DiabetesWidget.refresh(this);
	}

	/**
	 * Yes deletes the avgdata record at index for the current user, refreshes the widget and
	 * repeats onResume's empty/data switch. Deleting the last reading therefore brings back the
	 * empty state.
	 */
	private void showDeleteDialog() {

		AlertDialog.Builder builder1 = new AlertDialog.Builder(Glucometer.this);
		builder1.setMessage(getResources().getString(R.string.delete_dailogMsg));
		builder1.setCancelable(true);
		builder1.setPositiveButton(
				getResources().getString(R.string.delete_YES),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						db.deleteTestResultEntry(
								avgdata.get(index).getTstresult_Id(),
								MainMenu.CurrentUser_Id);
						UpdateWidget();
						if (isTestResultdataexist() == 0) {
							notestresultlayout.setVisibility(View.VISIBLE);
							FrameLayout_bottom.setVisibility(View.GONE);
							testresultlayout.setVisibility(View.GONE);
						} else {
							notestresultlayout.setVisibility(View.GONE);
							FrameLayout_bottom.setVisibility(View.VISIBLE);
							testresultlayout.setVisibility(View.VISIBLE);
							displayTestResultDetails(false);
						}
						dialog.cancel();
					}
				});

		builder1.setNegativeButton(
				getResources().getString(R.string.delete_NO),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		final AlertDialog alert11 = builder1.create();
		alert11.show();

	}

	/**
	 * Returns the raw count of readings for the current user; callers only compare it with 0.
	 */
	public int isTestResultdataexist() {
		int count = db.getTestResult(MainMenu.CurrentUser_Id);
		return count;
	}

	/**
	 * Redraws the current view type. It first resets the shared buttons and layouts, then queries
	 * and hands data to the matching adapter or graph. When isunitchange is true, the average and
	 * current branches skip the query and reuse avgdata; the Detailed branch always queries.
	 */
	public void displayTestResultDetails(Boolean isunitchange) {
		detailedresultlayout.setVisibility(View.GONE);
		listview.setVisibility(View.VISIBLE);
		if (isListview) {
			bargraph.setVisibility(View.GONE);
			linegraph.setVisibility(View.GONE);
		} else {
			bargraph.setVisibility(View.VISIBLE);
			linegraph.setVisibility(View.VISIBLE);
		}
		ListviewLayout.setVisibility(View.VISIBLE);
		// Daily view: the label shows the full selected date, and the rows are the daily averages
		// for that date. They go to the day-wise adapter, or to GraphView with the "Daily" mode.
		if (TypeOfaverageResult.equalsIgnoreCase("Daily Avg")) {
			detailedresultlayout.setVisibility(View.GONE);

			if (MainMenu.dateformat == Setting.FORMAT_DDMMYY) {
				date.setText(day + "/" + (month + 1) + "/" + year);
			} else {
				date.setText((month + 1) + "/" + day + "/" + year);
			}
			if (!isunitchange) {
				if (avgdata != null && avgdata.size() > 0) {
					avgdata.clear();
				}
				avgdata = db.getDailyData(MainMenu.CurrentUser_Id,
						day, month, year);
			}

			if (isListview) {
				daywiseTestAdopter.setdaywiseListItem(avgdata, MGDL);
				Test_listview.setAdapter(daywiseTestAdopter);
			} else {
				GraphviewbyyearLayout.setVisibility(View.GONE);
				GraphviewcurrentdataLayout.setVisibility(View.GONE);
				Graph.initializeGraphData(avgdata, "Daily", islinegraph,
						isbargraph, MGDL);
				GraphviewLayout.setVisibility(View.VISIBLE);

			}

		} else if (TypeOfaverageResult.equalsIgnoreCase("Detailed")) {

			// The Detailed view has no graph form, so the list/graph button and both graph toggles
			// are hidden and the label shows the month name.
			listview.setVisibility(View.GONE);
			bargraph.setVisibility(View.GONE);
			linegraph.setVisibility(View.GONE);
			date.setText("" + db.getMonthName(month));

			// Detailed view: builds one expandable group per distinct day of the selected month,
			// each holding that day's individual results. It is labelled like "5 " plus the full
			// month name. A month without readings shows an empty list, not the previous view.
			ArrayList<DiabetesDB.UniqueMonth> days = db.getUniqueDays(
					MainMenu.CurrentUser_Id, year, month);
			if (days != null) {
				int currentday;
				ArrayList<DetailedGroup> groups = new ArrayList<DetailedGroup>();

				for (int i = 0; i < days.size(); i++) {
					currentday = days.get(i).days;
					ArrayList<TestResultProperties> arrayList = db.getCurrentData(MainMenu.CurrentUser_Id,
							currentday, month, year);
					DetailedGroup detailedGroup = new DetailedGroup(currentday
							+ " " + db.getCompleteMonthName(month), arrayList);
					groups.add(detailedGroup);
				}

				DetailedAdopter adopter = new DetailedAdopter(Glucometer.this,
						groups, MGDL);
				detailedExpandableListView.setAdapter(adopter);
				GraphviewbyyearLayout.setVisibility(View.GONE);
				GraphviewcurrentdataLayout.setVisibility(View.GONE);
				GraphviewLayout.setVisibility(View.GONE);
				ListviewLayout.setVisibility(View.GONE);
				detailedresultlayout.setVisibility(View.VISIBLE);
			}

		} else if (TypeOfaverageResult.equalsIgnoreCase("Weekly Avg")) {

			detailedresultlayout.setVisibility(View.GONE);

			// Weekly view: the label shows the selected month's name, and the weekly averages of
			// that month go to the week-wise adapter or to GraphView in "Weekly" mode.
			date.setText("" + db.getMonthName(month));
			if (!isunitchange) {
				if (avgdata != null && avgdata.size() > 0) {
					avgdata.clear();
				}
				avgdata = db.getWeeklyData(MainMenu.CurrentUser_Id,
						month, year);
			}
			if (isListview) {
				weekwiseTestAdopter.setweekwiseListItem(avgdata, MGDL);
				Test_listview.setAdapter(weekwiseTestAdopter);
			} else {
				GraphviewbyyearLayout.setVisibility(View.GONE);
				GraphviewcurrentdataLayout.setVisibility(View.GONE);
				Graph.initializeGraphData(avgdata, "Weekly", islinegraph,
						isbargraph, MGDL);
				GraphviewLayout.setVisibility(View.VISIBLE);

			}
		} else if (TypeOfaverageResult.equalsIgnoreCase("Monthly Avg")) {

			detailedresultlayout.setVisibility(View.GONE);

			// Monthly view: the label shows only the year, and the monthly averages go to the
			// month-wise adapter or to the year graph.
			date.setText("" + year);
			if (!isunitchange) {
				if (avgdata != null && avgdata.size() > 0) {
					avgdata.clear();
				}
				avgdata = db.getMonthlyData(MainMenu.CurrentUser_Id,
						year);
			}
			if (isListview) {
				monthwiseTestAdopter.setMonthwiseListItem(avgdata, MGDL);
				Test_listview.setAdapter(monthwiseTestAdopter);
			} else {
				GraphviewLayout.setVisibility(View.GONE);
				GraphviewcurrentdataLayout.setVisibility(View.GONE);
				graphViewbyyear.initializeGraphDataforyearly(avgdata, "Monthly",
						islinegraph, isbargraph, MGDL);
				GraphviewbyyearLayout.setVisibility(View.VISIBLE);

			}

		} else {

			// Any other type shows the individual readings of the selected day. Only this view
			// allows editing and deleting rows.
			detailedresultlayout.setVisibility(View.GONE);
			if (MainMenu.dateformat == Setting.FORMAT_DDMMYY) {
				date.setText(day + "/" + (month + 1) + "/" + year);
			} else {
				date.setText((month + 1) + "/" + day + "/" + year);
			}
			if (!isunitchange) {
				if (avgdata != null && avgdata.size() > 0) {
					avgdata.clear();
				}
				avgdata = db.getCurrentData(MainMenu.CurrentUser_Id,
						day, month, year);
			}
			if (isListview) {
				currentdataTestAdopter.setCurrentDataListItem(avgdata, MGDL);
				Test_listview.setAdapter(currentdataTestAdopter);
			} else {
				GraphviewbyyearLayout.setVisibility(View.GONE);
				GraphviewLayout.setVisibility(View.GONE);
				graphViewForCurrentdata.initializeGraphData(avgdata,
						"Currently", islinegraph, isbargraph, MGDL);
				GraphviewcurrentdataLayout.setVisibility(View.VISIBLE);

			}

		}

	}

	/**
	 * Opens the picker at the selected date. An accepted date replaces day, month and year,
	 * relabels the date and reloads with a fresh query. A future date only shows a toast and
	 * leaves the selection unchanged.
	 */
	public void showStartDateDialog() {
		DatePickerDialog startDate = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					public void onDateSet(DatePicker view, int yy, int mm, int dd) {

						if (DOB_val(dd, mm, yy)) {
							year = yy;
							month = mm;
							day = dd;
							if (MainMenu.dateformat == Setting.FORMAT_DDMMYY) {
								date.setText(day + "/" + (month + 1) + "/"
										+ year);
							} else {
								date.setText((month + 1) + "/" + day + "/"
										+ year);
							}

							displayTestResultDetails(false);
						} else {
							Toast.makeText(Glucometer.this,
									"Future Dates are not accepted.",
									Toast.LENGTH_SHORT).show();
						}

					}
				}, year, month, day);
		startDate.show();
	}

	/**
	 * The clone keeps the current time of day, so picking today compares equal and is accepted.
	 * Tomorrow lies after the present and is rejected.
	 */
	private boolean DOB_val(int day, int month, int year) {
		Calendar c = Calendar.getInstance();
		Calendar cal1 = (Calendar) c.clone();
		cal1.set(year, month, day);
		return !cal1.after(c);
	}

	/**
	 * Opens the same profile screen as the name and profile-name clicks, with status false.
	 */
	public void onClickOpenProfile(View v) {
		Intent intent = new Intent(this, CreateProfile.class);
		intent.putExtra("status", false);
		startActivity(intent);
	}

	/**
	 * Sets the text and visibility of the four column headers for the view type. The averages
	 * views show day/date or week or month with an average column. Detailed and the fallback
	 * current view show time, meal and BG, and the fallback adds "Notes". The spinner caption then
	 * shows the stored type.
	 */
	private void setHeader(String selectedType) {
		if (selectedType.equalsIgnoreCase("Daily Avg")) {
			Hmenu1.setText(getResources().getString(R.string.Gl_Hdays));
			Hmenu2.setText(getResources().getString(R.string.Gl_Hdate));
			Hmenu4.setText(getResources().getString(R.string.Gl_Haverage));

			Hmenu1.setVisibility(View.VISIBLE);
			Hmenu2.setVisibility(View.VISIBLE);
			Hmenu3.setVisibility(View.GONE);
			Hmenu4.setVisibility(View.VISIBLE);
		} else if (selectedType.equalsIgnoreCase("Weekly Avg")) {
			Hmenu1.setText(getResources().getString(R.string.Gl_HWeeks));

			Hmenu4.setText(getResources().getString(R.string.Gl_Haverage));
			Hmenu1.setVisibility(View.VISIBLE);
			Hmenu2.setVisibility(View.GONE);
			Hmenu3.setVisibility(View.GONE);
			Hmenu4.setVisibility(View.VISIBLE);
		} else if (selectedType.equalsIgnoreCase("Monthly Avg")) {
			Hmenu1.setText(getResources().getString(R.string.Gl_Hmonth));

			Hmenu4.setText(getResources().getString(R.string.Gl_Haverage));
			Hmenu1.setVisibility(View.VISIBLE);
			Hmenu2.setVisibility(View.GONE);
			Hmenu3.setVisibility(View.GONE);
			Hmenu4.setVisibility(View.VISIBLE);
		} else if (selectedType.equalsIgnoreCase("Detailed")) {
			Hmenu1.setText(getResources().getString(R.string.Gl_Htime));
			System.out.println("<<<<<<<<<<<detailed");
			Hmenu2.setText(getResources().getString(R.string.Gl_Hmeal));
			Hmenu3.setText(getResources().getString(R.string.Gl_HBG));

			Hmenu1.setVisibility(View.VISIBLE);
			Hmenu2.setVisibility(View.VISIBLE);
			Hmenu3.setVisibility(View.VISIBLE);
			Hmenu4.setVisibility(View.VISIBLE);
		} else {
			Hmenu1.setText(getResources().getString(R.string.Gl_Htime));
			Hmenu2.setText(getResources().getString(R.string.Gl_Hmeal));
			Hmenu3.setText(getResources().getString(R.string.Gl_HBG));
			Hmenu4.setText("Notes");

			Hmenu1.setVisibility(View.VISIBLE);
			Hmenu2.setVisibility(View.VISIBLE);
			Hmenu3.setVisibility(View.VISIBLE);
			Hmenu4.setVisibility(View.VISIBLE);
		}
		txtview_spinner.setText(TypeOfaverageResult);

	}

	private void setimagebackground(LinearLayout linear) {
	}

	/**
	 * isShown is true only when the view and all its ancestors are visible, which here means the
	 * empty-state layout is on screen and there are no readings.
	 */
	private boolean isLayoutVisible() {
		if (notestresultlayout.isShown()) {
			return true;
		} else {
			return false;
		}
	}

	// For adding weight
	private void onClickWeight() {

		if (db.getWeightResult(MainMenu.CurrentUser_Id) == 0) {
			WeightAdd cal1 = new WeightAdd(Glucometer.this,
					R.style.Transparent, false, 0);

			if (cal1 != null && !cal1.isShowing()) {
				cal1.show();
			}

		} else {
			Intent in = new Intent(Glucometer.this,WeightInformation.class);
			startActivity(in);
		}

	}

	
	/**
	 * Reads the profile and recomputes ideal_weight as a side effect. It returns the integer after
	 * the first "/" in the stored BMI text, so "24.5/1" gives 1. A missing profile or text without
	 * a slash gives 0. parseInt throws NumberFormatException when that part is not a whole number.
	 */
	private int getDiabetesType(){
		UserProfileProperties  pro =db.getProfileDetails(MainMenu.CurrentUser_Id);
		if(pro!=null){
			String txt=pro.getUser_bmi();
			ideal_weight=getIdealWeight(pro.getUser_height(),pro.getHeigthunit());
			System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< Ideal Weight = "+ideal_weight);
			if(txt.contains("/")){
				String[] words = txt.split("/");
				return Integer.parseInt(words[1]);	
			}else{
				return 0;
			}
		}else{
			return 0;
		}
		
	}
	/**
	 * Converts the height to centimetres and returns round(22.5 × metres²). With unit 1, "5.11"
	 * means 5 ft 11 in: 152.4 + 27.94 = 180.34 cm, and 22.5 × 1.8034² ≈ 73.17 gives 73. Any other
	 * unit treats h as centimetres.
	 */
	public int getIdealWeight(String h, int hselcted) {
		int height_in = 0, height_cm;
		double hgt_cm = 0;
		if (hselcted == 1) {
			if (h.contains(".")) {
				String delims = "[.]";
				String[] value = h.split(delims);
				// Either side of the dot may be empty, for example "5." or ".11", and then counts
				// as 0.
				if (value[0].length() > 0) {
					height_in = Integer.parseInt(value[0]);
				}
				height_cm = 0;
				if (value.length > 1) {
					if (value[1].length() > 0) {
						height_cm = Integer.parseInt(value[1]);
					}
				}

				hgt_cm = (height_in * 2.54 * 12) + (height_cm * 2.54);
			} else {
				// Text without a dot is whole feet: "6" becomes 182.88 cm, which gives 75.
				hgt_cm = Double.valueOf(h) * 12 * 2.54;
			}
		} else {
			hgt_cm = Double.valueOf(h);
		}
		double size = hgt_cm / 100;
		return (int) Math.round(22.5 * (size * size));
	}
	
	

	class Holder {
		TextView time, meal, sugar;
		Button note;
	}

	/**
	 * Shows a progress dialog on the UI thread, writes the spreadsheet in the background, and then
	 * either opens the mail dialog or reports the saved file. If CreateXlsFile throws, a failure
	 * message is shown instead.
	 */
	class Asynchtask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Kept in a field so onPostExecute, which runs on the UI thread, can close it.
			progressDialog = ProgressDialog.show(Glucometer.this, "",
					"Processing...", true);
		}

		@Override
		protected String doInBackground(String... params) {

			try {
				// Runs off the UI thread; any exception, including the RuntimeException wrapping
				// an IOException, turns into the "failed" result.
				CreateXlsFile();
			} catch (Exception e) {
				e.printStackTrace();
				return "failed";
			}
			// null is the success signal; onPostExecute treats any non-null result as failure.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			System.out.println("on do in post");
			progressDialog.cancel();
			if (result != null) {
				Toast.makeText(Glucometer.this, "The file could not be created.",
						Toast.LENGTH_LONG).show();
				return;
			}
		 // exportheader still holds the value set by the button that began this export, so it
		 // chooses mail or the saved-file message.
		 if(exportheader.equalsIgnoreCase("Email")){
			SendReport sr = new SendReport(Glucometer.this, FolderPath,
					FileName);
			sr.ShowMailDialog();
		 }else{
			 Toast.makeText(Glucometer.this, "File has been moved to SD Card in the Diabetes Tracker folder.",
		                Toast.LENGTH_LONG).show();
		 }
			
		}
	}
}
