/*
 * Lets the current user manage medicines and dose slots and export their medicine reminders as an
 * Excel workbook, either saved to external storage or handed to a mail dialog. onCreate wires the
 * buttons, and onResume reloads the current user and rebuilds the Current/Previous reminder list
 * each time the screen returns. An export runs in order: a button checks storage and reminder
 * count and sets exportheader, ShowSendDialog offers four periods, writereprotname asks for
 * FileName, and then ShowFetchDetails queries DiabetesDB and calls CreateXlsFile. Medicine rows
 * are held in medicineValues, indexed in step with the child views of the shared layout field.
 * Name and dosage are stored as one string joined by "######".
 */
package migi.app.diabetes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.fenririx.Engine.UpdateDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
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
import migi.app.diabetes.DiabetesDB.MedicineDetail;
import migi.app.diabetes.DiabetesDB.MedicineReminderDetails;
import migi.app.diabetes.DiabetesDB.MedicineSlotDetails;

public class MedicineHistory extends Activity {

	private TextView Username;

	private LinearLayout NodataLayout;
	private LinearLayout add_reminder;
	private Button AddReminders;
	private Button AddMedicine, AddSlot;
	/**
	 * Holds the four period labels in the order today, week, month, year; an entry's index is the
	 * period code later passed to ShowFetchDetails.
	 */
	private String[] Report;
	private DiabetesDB db;
	private boolean Format;
	/**
	 * Zero-based month from Calendar, refreshed by CreateHistoryLayout and compared with each
	 * reminder's stored start month.
	 */
	private int CurrentMonth;
	private LinearLayout linearaddmed, linearaddslots, linearhsend,
			linearhsendmcard;
	private Button Hmedicinereminder;
	private LinearLayout layoutreminderhistory;
	Button Addremin;
	ExpandableListView expandableListView;
	private Button SendData, movetosdcard;
	/**
	 * currentSelection is reset to 10 before each send dialog and overwritten with the tapped
	 * period index 0 to 3. Start_Hour and Start_Minutes seed every time picker and keep the last
	 * time picked, so the next picker opens where the previous one was left.
	 */
	private int currentSelection = 10, Start_Hour, Start_Minutes;
	/**
	 * Container of the add-medicine dialog, assigned in ShowAddMedicineDialog; CreateLayout and
	 * the Save handler both read it, so it must be set before either runs.
	 */
	private LinearLayout layout;
	/**
	 * Set only by CreateExternalLogFile; the export cases in ShowFetchDetails use local variables
	 * of the same name, so onDestroy sees only that instance.
	 */
	SendReport report;
	/**
	 * Directory the exported workbooks go into: a "Diabetes Tracker" folder under the external
	 * storage root, created on demand by CreateXlsFile.
	 */
	public String Folder_Path = Environment.getExternalStorageDirectory()
			+ "/Diabetes Tracker";

	/**
	 * One holder per row built by CreateLayout, at the same index as that row in layout, so the
	 * handlers can read a row's fields by position.
	 */
	private holder[] medicineValues;

	/**
	 * Set to the typed name plus ".xls" by writereprotname just before ShowFetchDetails runs;
	 * CreateXlsFile and SendReport both use it.
	 */
	public String FileName = "";
	/**
	 * Either "Email" or "SD Card"; ShowFetchDetails compares it ignoring case to choose between
	 * opening the mail dialog and showing a saved-file toast.
	 */
	public String exportheader = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The "remainderBoolean" extra, false when absent, decides whether the reminder-history
		// section is shown. myComingBool is declared further down, but its initializer runs before
		// onCreate, so this assignment is what sticks.
		myComingBool = getIntent().getBooleanExtra("remainderBoolean", false);
		setContentView(R.layout.medicinereminderhistory_new);

		Username = (TextView) findViewById(R.id.mrhistoryusername);
		Username.setText(MainMenu.CurrentUser_Name);
		Report = new String[4];
		db = new DiabetesDB(this);

		Report[0] = MedicineHistory.this.getResources().getString(
				R.string.S_today);
		Report[1] = MedicineHistory.this.getResources()
				.getString(R.string.S_week);
		Report[2] = MedicineHistory.this.getResources().getString(
				R.string.S_month);
		Report[3] = MedicineHistory.this.getResources()
				.getString(R.string.S_year);

		Username.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MedicineHistory.this,
						CreateProfile.class);
				intent.putExtra("status", false);
				startActivity(intent);
			}
		});
		AddReminders = (Button) findViewById(R.id.hgaddreminders);
		add_reminder = (LinearLayout) findViewById(R.id.newreminderreminderhistory);
		Hmedicinereminder = (Button) findViewById(R.id.mhreminder);
		layoutreminderhistory = (LinearLayout) findViewById(R.id.layoutreminderhistory);
		System.out.println("MedicineHistory.onCreate remainder="
				+ myComingBool);
		if (myComingBool) {
			layoutreminderhistory.setVisibility(View.GONE);
		} else {
			layoutreminderhistory.setVisibility(View.VISIBLE);
		}
		// This handler and the two below behave the same: the reminder screen opens only when the
		// current user has at least one medicine, and otherwise a short toast explains why it did
		// not open.
		AddReminders.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (db.GetMedicineTableSize(MainMenu.CurrentUser_Id) > 0) {
					Intent intent = new Intent(MedicineHistory.this,
							MedicineReminder.class);
					startActivity(intent);
				} else {
					Toast.makeText(
							MedicineHistory.this,
							MedicineHistory.this.getResources().getString(
									R.string.Mt_NOmedicne), Toast.LENGTH_SHORT)
							.show();
				}

			}
		});

		Hmedicinereminder.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		NodataLayout = (LinearLayout) findViewById(R.id.nodatalayout);
		expandableListView = (ExpandableListView) findViewById(R.id.expandableListView1);

		AddMedicine = (Button) findViewById(R.id.mhaddmed);
		AddSlot = (Button) findViewById(R.id.mhaddslot);
		Addremin = (Button) findViewById(R.id.addremin);

		Addremin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (db.GetMedicineTableSize(MainMenu.CurrentUser_Id) > 0) {
					Intent intent = new Intent(MedicineHistory.this,
							MedicineReminder.class);
					startActivity(intent);
				} else {
					Toast.makeText(
							MedicineHistory.this,
							MedicineHistory.this.getResources().getString(
									R.string.Mt_NOmedicne), Toast.LENGTH_SHORT)
							.show();
				}

			}
		});

		add_reminder.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (db.GetMedicineTableSize(MainMenu.CurrentUser_Id) > 0) {
					Intent intent = new Intent(MedicineHistory.this,
							MedicineReminder.class);
					startActivity(intent);
				} else {
					Toast.makeText(
							MedicineHistory.this,
							MedicineHistory.this.getResources().getString(
									R.string.Mt_NOmedicne), Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		SendData = (Button) findViewById(R.id.mhsendreport);
		movetosdcard = (Button) findViewById(R.id.mhsendsdcard);
		linearaddmed = (LinearLayout) findViewById(R.id.linearaddmed);
		linearaddslots = (LinearLayout) findViewById(R.id.linearaddslots);
		linearhsend = (LinearLayout) findViewById(R.id.linearhsend);
		linearhsendmcard = (LinearLayout) findViewById(R.id.linearhsendmcard);

		// Export to storage: it requires external storage and at least one saved reminder, and
		// otherwise shows a toast or a prompt instead of the period dialog.
		movetosdcard.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.isSdCardPresent()) {
					if (db.GetMedicineReminderTableSize(MainMenu.CurrentUser_Id) > 0) {
						exportheader = "SD Card";
						setimagebackground(linearhsendmcard);
						currentSelection = 10;
						ShowSendDialog(exportheader);
					} else {
						showPrompt(getResources().getString(
								R.string.Mr_Noreminderhsrty), 5);
					}
				} else {
					Toast.makeText(MedicineHistory.this,
							"Please insert SD card", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Acts on ACTION_UP only. Returning false leaves the touch unconsumed, so the button's
		// normal handling still runs.
		AddMedicine.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();

				switch (action) {
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
					setimagebackground(linearaddmed);
					ShowAddMedicineDialog();
					break;
				}
				return false;
			}
		});

		// Email export passes the same checks as the storage export, because the workbook is
		// written to storage before the mail dialog opens.
		SendData.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (Utility.isSdCardPresent()) {
					if (db.GetMedicineReminderTableSize(MainMenu.CurrentUser_Id) > 0) {
						exportheader = "Email";
						setimagebackground(linearhsend);
						currentSelection = 10;
						ShowSendDialog(exportheader);
					} else {
						showPrompt(getResources().getString(
								R.string.Mr_Noreminderhsrty), 5);
					}
				} else {
					Toast.makeText(MedicineHistory.this,
							"Please insert SD card", Toast.LENGTH_SHORT).show();
				}
			}
		});

		AddSlot.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();

				switch (action) {
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
					setimagebackground(linearaddslots);
					ShowAddSlotDialog();
					break;
				}
				return false;
			}
		});

		setDefaultBG();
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
		setDefaultBG();
		// Reloads the current user on every resume, so a profile change made on another screen
		// shows up here. A name longer than nameLength is cut to nameLength-3 characters plus
		// "..."; for example, with a limit of 10, a 14-character name shows 7 characters and
		// "...", 10 in total.
		MainMenu.CurrentUser_Id = db.getCurrentUser(this);
		MainMenu.CurrentUser_Name = db.getCurrentUserName(this);
		if (MainMenu.CurrentUser_Name.length() > MainMenu.nameLength) {
			Username.setText(MainMenu.CurrentUser_Name.substring(0,
					MainMenu.nameLength - 3) + "...");
		} else {
			Username.setText(MainMenu.CurrentUser_Name);
		}

		// Rebuilds the list from the database, so reminders added on the reminder screen appear
		// when the user comes back.
		CreateHistoryLayout();

		// Closes this screen once the update dialog has asked the app to exit or to install an
		// update.
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public void onClickOpenProfile(View v) {
		Intent intent = new Intent(this, CreateProfile.class);
		intent.putExtra("status", false);
		startActivity(intent);
	}

	/**
	 * Second step of an export. It asks for a file name and, when it is not empty, stores it with
	 * ".xls" appended, closes both dialogs and starts the fetch for the chosen period id. Cancel
	 * closes only the name dialog and ends the export.
	 */
	private void writereprotname(final int id, final Dialog dialog1) {

		final writeName namedialog = new writeName(this, R.style.Transparent);
		if (namedialog != null && !(namedialog.isShowing())) {
			namedialog.show();
		}
		namedialog.sharesave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String txt = namedialog.sharename.getText().toString();
				if (txt != "" && txt.length() > 0) {
					FileName = txt + ".xls";
					namedialog.dismiss();
					dialog1.dismiss();
					ShowFetchDetails(id);
				} else {
					Toast.makeText(MedicineHistory.this,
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

	public void ShowSendDialog(String headertxt) {
		final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
		dialog.setContentView(R.layout.dialogsendreport);
		TextView header = (TextView) dialog.findViewById(R.id.sendreportheader);
		header.setText(headertxt);
		LayoutInflater inflater = getLayoutInflater();

		LinearLayout layout = (LinearLayout) dialog
				.findViewById(R.id.dialogparentlayout);
		// One row per period label. The row, its text and its image all get the index k as their
		// id, and the tag holds k as well, so a tap yields the period code 0 to 3.
		for (int k = 0; k < Report.length; k++) {
			View view = inflater.inflate(R.layout.sendreportchildlayout, null);
			LinearLayout linlay = (LinearLayout) view.findViewById(R.id.linlay);
			TextView textView = (TextView) view.findViewById(R.id.today);
			ImageView imageview = (ImageView) view.findViewById(R.id.Imageview);
			textView.setText(Report[k]);
			textView.setId(k);
			imageview.setId(k);

			linlay.setId(k);
			linlay.setTag(k);
			linlay.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int id = v.getId();
					currentSelection = Integer.parseInt(v.getTag().toString());
					// The period dialog is closed before the name prompt opens. Its dismiss
					// listener resets the backgrounds, and writereprotname dismisses it again
					// after the name is accepted.
					dialog.dismiss();
					writereprotname(id, dialog);
				}
			});
			layout.addView(view);
		}
		dialog.show();

		dialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				setDefaultBG();
			}
		});

	}

	/**
	 * Builds a single-sheet workbook with a bold header in row 0 and one reminder per row from row
	 * 1, with four columns each 20 characters wide. Errors while adding cells are printed and the
	 * partial sheet is still written and closed. An IOException from creating or writing the file
	 * is rethrown unchecked, and the callers in ShowFetchDetails catch it.
	 */
	public void CreateXlsFile(ArrayList<MedicineReminderDetails> details)
			throws WriteException {
		File directory = new File(Folder_Path);
		directory.mkdirs();
		File file = new File(directory, FileName);

		WorkbookSettings wbSettings = new WorkbookSettings();

		wbSettings.setLocale(new Locale("en", "EN"));

		try {
			WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
			WritableFont cellFont = new WritableFont(WritableFont.COURIER, 12);
			cellFont.setBoldStyle(WritableFont.BOLD);
			WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
			cellFormat.setShrinkToFit(true);
			WritableSheet sheet = workbook.createSheet("First Sheet", 0);
			Label label0 = new Label(0, 0, "MedicineTitle", cellFormat);
			Label label1 = new Label(1, 0, "MedicineDescription", cellFormat);
			Label label2 = new Label(2, 0, "MedicineName", cellFormat);
			Label label3 = new Label(3, 0, "MedicineStartDate", cellFormat);
			try {
				sheet.addCell(label0);
				sheet.addCell(label1);
				sheet.addCell(label2);
				sheet.addCell(label3);
				sheet.setColumnView(0, 20);
				sheet.setColumnView(1, 20);
				sheet.setColumnView(2, 20);
				sheet.setColumnView(3, 20);

				// The medicine column goes through getmedicineName so dosages are left out. Stored
				// months are zero-based like Calendar.MONTH, hence the +1: day 5 with stored month
				// 2 is written as 5/3/year in day-first format and as 3/5/year otherwise.
				for (int k = 0; k < details.size(); k++) {
					Label label = new Label(0, k + 1,
							details.get(k).MedicineTitle);
					Label label5 = new Label(1, k + 1,
							details.get(k).MedicineDescription);
					Label label6 = new Label(2, k + 1,
							getmedicineName(details.get(k).MedicineName));
					Label label7;
					if (MainMenu.dateformat == Setting.FORMAT_DDMMYY) {
						label7 = new Label(3, k + 1,
								details.get(k).MedicineStartDay + "/"
										+ (details.get(k).MedicineStartMonth + 1)
										+ "/" + details.get(k).MedicineStartYear);
					} else {
						label7 = new Label(3, k + 1,
								(details.get(k).MedicineStartMonth + 1)
										+ "/" + details.get(k).MedicineStartDay
										+ "/"
										+ details.get(k).MedicineStartYear);
					}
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
			try {
				workbook.write();
			} finally {
				try {
					workbook.close();
				} catch (WriteException e) {
					e.printStackTrace();
					System.out.println("exception is s" + e);

				}
			}
		} catch (IOException e) {
			System.out.println("exception is s" + e);
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * Writes a comma-separated text copy of the details to "filename.txt" at the root of external
	 * storage, then opens the mail dialog for the workbook path. The exports below do not call
	 * it: they write only the workbook and open the mail dialog themselves for "Email".
	 */
	private void CreateExternalLogFile(ArrayList<MedicineReminderDetails> details) {
		File sdCard = Environment.getExternalStorageDirectory();
		File dir = new File(sdCard.getAbsolutePath());
		dir.mkdirs();
		File file = new File(dir, "filename.txt");

		try {
			FileWriter fw = new FileWriter(file);

			fw.append("MedicineTitle");
			fw.append(",");
			fw.append("MedicineDescription");
			fw.append(",");
			fw.append("MedicineName");
			fw.append(",");
			fw.append("MedicineStartDate");
			fw.append(",");

			for (int k = 0; k < details.size(); k++) {
				fw.append(details.get(k).MedicineTitle);
				fw.append(",");
				fw.append(details.get(k).MedicineDescription);
				fw.append(",");
				fw.append(details.get(k).MedicineName);
				fw.append(",");

				if (MainMenu.dateformat == Setting.FORMAT_DDMMYY) {
					fw.append(details.get(k).MedicineStartDay + "/"
							+ (details.get(k).MedicineStartMonth + 1) + "/"
							+ details.get(k).MedicineStartYear);

				} else {
					fw.append((details.get(k).MedicineStartMonth + 1) + "/"
							+ details.get(k).MedicineStartDay + "/"
							+ details.get(k).MedicineStartYear);
				}

				fw.append(",");
			}
			fw.flush();
			fw.close();
			// Opens the mail dialog for the workbook path Folder_Path/FileName rather than for the
			// text file written above.
			report = new SendReport(MedicineHistory.this, Folder_Path, FileName);
			report.ShowMailDialog();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Lets the mail helper clear the views it added, when one was created by
		// CreateExternalLogFile.
		if (report != null)
			report.RemoveAllLayout();
	}

	/**
	 * status 0 exports the reminders that start today, 1 those that start this week, 2 the current
	 * month, 3 the current year. Cases 0, 2 and 3 show a message instead of exporting when nothing
	 * matches.
	 */
	public void ShowFetchDetails(int status) {
		System.out.println("158 status is " + status);
		switch (status) {
		case 0:

			// All queries use today's date from the device clock in the default time zone, with a
			// zero-based month.
			Calendar calendar2 = Calendar.getInstance();
			int start_day2 = calendar2.get(Calendar.DAY_OF_MONTH);
			int start_month2 = calendar2.get(Calendar.MONTH);
			int start_year2 = calendar2.get(Calendar.YEAR);

			ArrayList<MedicineReminderDetails> details = db.FetchTodayMedicineReminderDetails(
					MainMenu.CurrentUser_Id, start_day2, start_month2,
					start_year2);
			System.out.println("details " + details);
			System.out.println("details " + details.size());
			if (details != null && details.size() > 0) {
				try {
					CreateXlsFile(details);
					// exportheader still holds the value set by the button that opened this
					// export, so the same period code can lead to either mail or storage.
					if (exportheader.equalsIgnoreCase("Email")) {
						SendReport report = new SendReport(
								MedicineHistory.this, Folder_Path, FileName);
						report.ShowMailDialog();
					} else {
						Toast.makeText(
								MedicineHistory.this,
								"File has been moved to SD Card in the Diabetes Tracker folder.",
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
				}
			} else {
				Toast.makeText(MedicineHistory.this,
						getResources().getString(R.string.S_msg2day),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 1:

			System.out.println("123 this week data");
			// Reminders that start in the current week, a day at a time as "today" does.
			Calendar week = Calendar.getInstance();
			// Moves to the first day of the locale's week, then asks the per-day query for each of
			// the seven days and joins the results. add rolls over month and year ends, so a week
			// spanning two months is queried correctly. Unlike the other cases, this one writes
			// the workbook even when the list is empty.
			week.set(Calendar.DAY_OF_WEEK, week.getFirstDayOfWeek());
			ArrayList<MedicineReminderDetails> details2 = new ArrayList<MedicineReminderDetails>();
			for (int j = 0; j < 7; j++) {
				details2.addAll(db.FetchTodayMedicineReminderDetails(MainMenu.CurrentUser_Id,
						week.get(Calendar.DAY_OF_MONTH), week.get(Calendar.MONTH),
						week.get(Calendar.YEAR)));
				week.add(Calendar.DAY_OF_MONTH, 1);
			}
			try {
				System.out.println("123 this week data" + details2.size());
				CreateXlsFile(details2);
				if (exportheader.equalsIgnoreCase("Email")) {
					SendReport report = new SendReport(MedicineHistory.this,
							Folder_Path, FileName);
					report.ShowMailDialog();
				} else {
					Toast.makeText(MedicineHistory.this,
							"File has been moved to SD Card in the Diabetes Tracker folder.",
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				System.out.println("123 this week data" + e);

			}
			break;
		case 2:
			Calendar calendar5 = Calendar.getInstance();
			int start_month5 = calendar5.get(Calendar.MONTH);
			int start_year5 = calendar5.get(Calendar.YEAR);

			ArrayList<MedicineReminderDetails> detailsnew = db.FetchCurrentMonthMedicineReminderDetails(
					MainMenu.CurrentUser_Id, start_month5, start_year5);

			if (detailsnew != null && detailsnew.size() > 0) {
				try {
					CreateXlsFile(detailsnew);
					if (exportheader.equalsIgnoreCase("Email")) {
						SendReport report = new SendReport(MedicineHistory.this,
								Folder_Path, FileName);
						report.ShowMailDialog();
					} else {
						Toast.makeText(MedicineHistory.this,
								"File has been moved to SD Card in the Diabetes Tracker folder.",
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
				}
			} else {
				Toast.makeText(MedicineHistory.this,
						getResources().getString(R.string.S_msg_year),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 3:
			Calendar calendar8 = Calendar.getInstance();

			// Despite its name, this variable holds the current year, which is the only filter the
			// year query receives.
			int start_month4 = calendar8.get(Calendar.YEAR);

			ArrayList<MedicineReminderDetails> details4 = db.FetchYearMedicineReminderDetails(
					MainMenu.CurrentUser_Id, start_month4);
			if (details4 != null && details4.size() > 0) {
				try {
					CreateXlsFile(details4);
					if (exportheader.equalsIgnoreCase("Email")) {
						SendReport report = new SendReport(
								MedicineHistory.this, Folder_Path, FileName);
						report.ShowMailDialog();
					} else {
						Toast.makeText(
								MedicineHistory.this,
								"File has been moved to SD Card in the Diabetes Tracker folder.",
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
				}
			} else {
				Toast.makeText(MedicineHistory.this,
						getResources().getString(R.string.S_msg_year),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}

	}

	/**
	 * Opens a 12-hour time picker starting at the last chosen time and writes the picked time,
	 * formatted by Utility.setTimeFormat, into the given field. The choice is also kept in
	 * Start_Hour and Start_Minutes.
	 */
	public void showStartTimeDialog(final EditText edittext) {
		Dialog timeDialog = new TimePickerDialog(this,
				new OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minuteOfHour) {

						Start_Hour = hourOfDay;
						Start_Minutes = minuteOfHour;

						String hour = Utility.setTimeFormat(Start_Hour,
								Start_Minutes);
						edittext.setText(hour);

					}

				}, Start_Hour, Start_Minutes, false);
		timeDialog.show();
	}

	/**
	 * Refills the slot dialog with one row per stored slot, in the order getMedicineSlotDetails
	 * returns them. The Update handler depends on this order because it pairs row k with slot k.
	 * Touching a row's time opens the picker for that field.
	 */
	public void CreateSlotLayout(LinearLayout layout) {
		if (layout != null && layout.getChildCount() > 0) {
			layout.removeAllViewsInLayout();
		}
		List<MedicineSlotDetails> obj = db
				.getMedicineSlotDetails(MainMenu.CurrentUser_Id);

		if (obj != null && obj.size() > 0) {
			LayoutInflater inflater = getLayoutInflater();

			for (int k = 0; k < obj.size(); k++) {
				View view = inflater.inflate(R.layout.addslotchildlayout, null);
				TextView Tittle = (TextView) view.findViewById(R.id.slottittle);
				final EditText editText = (EditText) view
						.findViewById(R.id.slotedittext);
				editText.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						int action = event.getAction();

						switch (action) {
						case MotionEvent.ACTION_DOWN:

							break;
						case MotionEvent.ACTION_UP:
							showStartTimeDialog((EditText) v);

							break;
						}
						return false;
					}
				});
				Tittle.setText("" + obj.get(k).SlotName);
				String hourmsg = Utility.setTimeFormat(obj.get(k).SlotHour,
						obj.get(k).SlotMinute);
				editText.setText(hourmsg);

				layout.addView(view);
			}
		}
	}

	public void ShowAddSlotDialog() {
		final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
		dialog.setContentView(R.layout.dialogslotmedicine_new);

		final LinearLayout layout = (LinearLayout) dialog
				.findViewById(R.id.slotsparentlayout);
		Button AddSlot = (Button) dialog.findViewById(R.id.addslot);
		Button updateSlot = (Button) dialog.findViewById(R.id.slotupdate);

		updateSlot.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Parses each row's time text, which it expects to end in a two-letter AM/PM
				// marker with hour and minutes split by a colon, for example "7:05PM". The minute
				// part loses one leading zero before parsing, and the row at index k updates the
				// slot at index k of a fresh query.
				List<MedicineSlotDetails> obj = db
						.getMedicineSlotDetails(MainMenu.CurrentUser_Id);
				for (int k = 0; k < layout.getChildCount(); k++) {
					EditText editText = (EditText) layout.getChildAt(k)
							.findViewById(R.id.slotedittext);
					String str = editText.getText().toString();
					String str1 = str.substring(str.length() - 2, str.length());
					String[] splitted = str.substring(0, str.length() - 2)
							.split(":");
					if (splitted[1].charAt(0) == '0') {
						splitted[1] = splitted[1].substring(1);
					}

					int starthour = Integer.parseInt(splitted[0]);
					// Converts to 24-hour time: "7:05PM" becomes 19:05, "12:30PM" stays 12:30 and
					// "12:30AM" becomes 0:30.
					if (str1.equalsIgnoreCase("PM")) {
						if (starthour < 12)
							starthour = starthour + 12;
					} else if (starthour == 12) {
						starthour = 0;
					}

					int startminute = Integer.parseInt(splitted[1]);

					db.updateMedicineSlot((int) obj.get(k).Id,
							MainMenu.CurrentUser_Id, starthour, startminute);
					// Called on every pass; dismissing does not stop the loop, so every row is
					// still saved.
					dialog.dismiss();

				}
			}
		});

		// This button only closes the dialog; slot times are written only by the Update button.
		AddSlot.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Rows are built after show(), into the layout found in the dialog's content view.
		if (!(dialog.isShowing())) {
			dialog.show();
			CreateSlotLayout(layout);
		}

		dialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				setDefaultBG();
			}
		});
	}

	/**
	 * Rebuilds the medicine rows: one row per stored medicine with a delete button, then one blank
	 * row with an add button. A delete button's id is the medicine's database id, while the add
	 * button's id is its own row index, which is also its index in medicineValues and layout.
	 * Every add or delete rebuilds the whole list from the database.
	 */
	public void CreateLayout() {

		if (layout.getChildCount() > 0) {
			System.out.println("child count iod " + layout.getChildCount());
			layout.removeAllViews();

		}
		List<MedicineDetail> detail = db.getMedicineDetails(MainMenu.CurrentUser_Id);
		medicineValues = new holder[detail.size() + 2];
		System.out.println("123 value is " + detail.size());
		if (detail != null) {
			LayoutInflater inflater = getLayoutInflater();
			for (int k = 0; k <= detail.size(); k++) {
				final View view = inflater
						.inflate(R.layout.addmedicinechild, null);
				medicineValues[k] = new holder();
				medicineValues[k].medicinename = (EditText) view
						.findViewById(R.id.medincename);
				medicineValues[k].medicinedosage = (EditText) view
						.findViewById(R.id.medincedosage);
				Button delete = (Button) view.findViewById(R.id.delete);
				if (k < detail.size()) {
					delete.setTag("delete");
					delete.setId((int) detail.get(k).Id);
					delete.setBackgroundResource(R.drawable.delete);
				} else {
					delete.setTag("Add");
					delete.setBackgroundResource(R.drawable.add);
					delete.setId(k);
				}

				// Swaps to the pressed image on down and back on up, and acts on up. Returning
				// true consumes the touch, so no click handling runs for these buttons.
				delete.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(final View v, MotionEvent event) {
						int action = event.getAction();
						String tag = (String) v.getTag();
						int ID = v.getId();
						switch (action) {
						case MotionEvent.ACTION_DOWN: {
							if (tag.equalsIgnoreCase("add"))
								v.setBackgroundResource(R.drawable.add_s);
							else
								v.setBackgroundResource(R.drawable.delete_s);
							break;
						}
						case MotionEvent.ACTION_UP: {
							if (tag.equalsIgnoreCase("add"))
								v.setBackgroundResource(R.drawable.add);
							else
								v.setBackgroundResource(R.drawable.delete);
							if (tag.equalsIgnoreCase("delete")) {
								// Deletion is refused when the user has only one medicine left,
								// which keeps at least one medicine per user.
								if (db.GetMedicineTableSize(MainMenu.CurrentUser_Id) > 1) {
									db.DeleteMedicineDEtail(ID,
											MainMenu.CurrentUser_Id);
									CreateLayout();
								} else {
									showPrompt(
											getResources().getString(
													R.string.Mr_ensuremedice), 4);
								}
							} else {

								// Add writes the blank row straight to the database, with the
								// dosage appended after "######" when present, and an empty name
								// shows the prompt instead. The list is rebuilt in both cases, so
								// whatever was typed in that blank row is cleared.
								View childatposition = layout.getChildAt(ID);
								if (medicineValues[ID].medicinename != null
										&& medicineValues[ID].medicinename
												.length() > 0) {
									String mediString = medicineValues[ID].medicinename
											.getText().toString();
									if (medicineValues[ID].medicinedosage != null
											&& medicineValues[ID].medicinedosage
													.length() > 0) {
										mediString = mediString
												+ "######"
												+ medicineValues[ID].medicinedosage
														.getText().toString();
									}
									db.insertMedicine(
											MainMenu.CurrentUser_Id,
											mediString);
								} else {

									showPrompt(
											getResources().getString(
													R.string.Mr_ensuremedice), 4);

								}
								CreateLayout();
							}

							break;
						}
						}
						return true;
					}
				});
				if (k < detail.size()) {
					String med = detail.get(k).medicinename;
					// A stored value "Aspirin######5mg" fills the name field with "Aspirin" and
					// the dosage field with "5mg". A value without the separator goes into the
					// name field only.
					if (med.indexOf("######") != -1) {
						String[] med1 = med.split("######");
						medicineValues[k].medicinename.setText(med1[0]);
						medicineValues[k].medicinedosage.setText(med1[1]);
					} else {
						medicineValues[k].medicinename.setText(med);
					}

				}
				layout.addView(view);

			}

		}

	}

	/**
	 * Shows an OK-only message. A negative ID would also close the activity; the callers in this
	 * class pass 4 or 5, so OK only dismisses the prompt.
	 */
	private void showPrompt(String msg, final int ID) {

		AlertDialog prompt = new AlertDialog.Builder(MedicineHistory.this)
				.create();
		prompt.setMessage(msg);
		prompt.setButton(getResources().getString(R.string.button_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dia, int which) {
						if (ID < 0) {
							finish();
						}
						dia.dismiss();
					}
				});
		prompt.show();
	}

	public void ShowAddMedicineDialog() {
		final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
		dialog.setContentView(R.layout.dialogaddmedicineprofile_new);

		dialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				setDefaultBG();
			}
		});

		Button save = (Button) dialog.findViewById(R.id.amsave);
		Button cancel = (Button) dialog.findViewById(R.id.amcancel);
		// Must be set before CreateLayout below, which fills this container and medicineValues
		// together.
		layout = (LinearLayout) dialog.findViewById(R.id.scrolladdview);

		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Save replaces the user's whole medicine list. All rows are deleted before the
				// first row with a non-empty name, then each such row is inserted again. Rows left
				// blank are dropped, and a dialog with no name keeps the list.
				boolean cleared = false;
				// medicineValues[k] matches child k because CreateLayout fills both in the same
				// loop. The trailing add row is saved too when a name has been typed into it.
				for (int k = 0; k < layout.getChildCount(); k++) {
					View childatposition = layout.getChildAt(k);

					if (medicineValues[k].medicinename != null
							&& medicineValues[k].medicinename.length() > 0) {
						String mediString = medicineValues[k].medicinename
								.getText().toString();
						if (medicineValues[k].medicinedosage != null
								&& medicineValues[k].medicinedosage.length() > 0) {
							mediString = mediString
									+ "######"
									+ medicineValues[k].medicinedosage
											.getText().toString();
						}
						if (!cleared)
							db.deleteMedicineTable(MainMenu.CurrentUser_Id);
						cleared = true;
						db.insertMedicine(MainMenu.CurrentUser_Id, mediString);
					}
				}
				dialog.dismiss();
			}
		});

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Rows are built before the dialog is shown, so the dialog opens already filled.
		CreateLayout();
		dialog.show();
	}

	private Boolean myComingBool = false;

	/**
	 * Splits the user's reminders into Current and Previous groups: Current holds those that start
	 * in this month of this year.
	 */
	public void CreateHistoryLayout() {
		ArrayList<Continent> arrayList = new ArrayList<Continent>();
		Calendar calendar = Calendar.getInstance();

		CurrentMonth = calendar.get(Calendar.MONTH);
		// Resets the time pickers to the current time every time the list is rebuilt, which
		// happens on each resume.
		Start_Hour = calendar.get(Calendar.HOUR_OF_DAY);
		Start_Minutes = calendar.get(Calendar.MINUTE);

		ArrayList<MedicineReminderDetails> obj = db
				.getMedicineReminderDetails(MainMenu.CurrentUser_Id);

		ArrayList<MedicineReminderDetails> Current = new ArrayList<DiabetesDB.MedicineReminderDetails>();
		ArrayList<MedicineReminderDetails> Previous = new ArrayList<DiabetesDB.MedicineReminderDetails>();

		// A reminder goes to Current only when both its zero-based start month and its start year
		// equal today's. A reminder from the same month of another year goes to Previous.
		for (int k = 0; k < obj.size(); k++) {
			System.out.println("111 month is " + obj.get(k).MedicineStartMonth);
			if (obj.get(k).MedicineStartMonth == CurrentMonth
					&& obj.get(k).MedicineStartYear == calendar.get(Calendar.YEAR)) {
				Current.add(obj.get(k));
				System.out.println("111 added current ");
			} else {
				Previous.add(obj.get(k));
				System.out.println("111 added previous ");
			}
		}

		if (Current != null && Current.size() > 0) {
			// Each group is built with the full list and then given its own subset through
			// setCountryList. Groups with no entries are left out.
			Continent continent = new Continent("Current", obj);
			continent.setCountryList(Current);
			arrayList.add(continent);

		}
		if (Previous != null && Previous.size() > 0) {
			Continent continent = new Continent("Previous", obj);
			continent.setCountryList(Previous);
			arrayList.add(continent);

		}

		if (arrayList != null && arrayList.size() > 0) {
			ReminderListAdaptor adaptor = new ReminderListAdaptor(
					MedicineHistory.this, arrayList, false, "history", Format);
			expandableListView.setAdapter(adaptor);
			// Opens the first group: Current when it has entries, otherwise Previous.
			expandableListView.expandGroup(0);
			expandableListView.setVisibility(View.VISIBLE);
			NodataLayout.setVisibility(View.GONE);
			Addremin.setVisibility(View.VISIBLE);
			add_reminder.setVisibility(View.VISIBLE);
		} else {

			// With no reminders the list is hidden, the empty-state layout is shown, and both
			// add-reminder controls are hidden.
			expandableListView.setVisibility(View.GONE);
			NodataLayout.setVisibility(View.VISIBLE);
			Addremin.setVisibility(View.GONE);
			add_reminder.setVisibility(View.GONE);
		}
	}

	private void setDefaultBG() {
	}

	private void setimagebackground(LinearLayout layout) {
	}

	/**
	 * Keeps the names from a comma-separated list and drops any dosage after "######". For
	 * example, "Aspirin######5mg,Insulin" becomes "Aspirin,Insulin", while a name without commas
	 * or the separator is returned as is.
	 */
	public String getmedicineName(String name) {
		String medname = "";
		String[] name1 = name.split(",");
		for (int i = 0; i < name1.length; i++) {
			String med = name1[i];
			if (med.indexOf("######") != -1) {
				String[] med1 = med.split("######");
				medname = medname + med1[0];
			} else {
				medname = medname + med;
			}
			if (i != name1.length - 1) {
				medname = medname + ",";
			}

		}
		return medname;
	}

	/**
	 * The two editable fields of one medicine row, name and dosage, filled by CreateLayout and
	 * read by the add and save handlers.
	 */
	class holder {

		EditText medicinename, medicinedosage;

	}
}
