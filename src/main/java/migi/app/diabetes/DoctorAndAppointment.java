/*
 * Shows the current user's doctors and appointments as two tabs and exports appointments to an
 * .xls workbook under external storage. onCreate stores the current user in MainMenu's static
 * fields and wires every view in init, and onResume redraws whichever tab isdrprofileselected
 * names. Export runs in this order: an email or SD button calls shareData, which asks for a range
 * and sets sharingType, and writereprotname then asks for a name and sets FileName. Asynchtask
 * then calls gettingData off the UI thread, and gettingData queries the database and calls
 * createFile. The export reads the date fields that only appointmentsDetail sets, and the share
 * buttons only become visible once that method has run.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.fenririx.Engine.UpdateDialog;

import java.io.File;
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

public class DoctorAndAppointment extends Activity {
	ExpandableListView appointmentlistview;
	ListView drlistvView;
	List<DrProfileProperties> drlist;
	LinearLayout drheader,apmntheader,linearlaywithListViewdoctor,linearlaywithListViewappoint;
	LinearLayout nodraddedyet,noapmntaddedyet,sharinglayout;
	Button appointmentbtn,drprofilebtn,first_drbtn,first_apointmentbtn,drhelp;
	RelativeLayout drlistLayout,apmntlistLayout;
	ImageView doctorimg,appointimg;
	TextView userename,text_appoint,text_doctor;
	/**
	 * currentday, CurrentMonth and currnetyear are filled only by appointmentsDetail from
	 * Calendar, so CurrentMonth is zero-based, and gettingData exports against the date captured
	 * when the appointments tab was last drawn. no_of_doctors is the size of the list from the
	 * last doctorsDetail call, and it stays 0 until that method runs.
	 */
	int no_of_doctors,currentday,currnetyear,CurrentMonth;
	DrAppointmentListAdopter appointmentListAdopter;
	DrListAdopter drListAdopter;
	DiabetesDB db;
	ImageButton sharebyMail,movetoSDcard;
	/**
	 * Holds the rows of the latest export; gettingData replaces it with a fresh query result on
	 * each run.
	 */
	ArrayList<DrappointmentProperties> shareddata;
	ProgressDialog progressDialog;
	/**
	 * exportheader ("Email" or "SD Card") decides in onPostExecute whether the file is mailed.
	 * sharingType picks the date range, and FileName is the user's text plus ".xls". The workbook
	 * is written into FolderPath.
	 */
	String exportheader = "",sharingType="",FileName = "", FolderPath= Environment.getExternalStorageDirectory()+"/Diabetes Tracker";
	/**
	 * False means the doctors tab is active and true means the appointments tab; onResume uses it
	 * to redraw the right tab when the user returns from another screen.
	 */
	private boolean isdrprofileselected;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.doctorandappointment_new);
		drhelp = (Button)findViewById(R.id.tutehelpbuttondrapt);
		db = new DiabetesDB(this);
		drhelp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DoctorAndAppointment.this, TutorialScreen.class);
				intent.putExtra("T_ID", 1);
				startActivity(intent);
				AppAnalytics.sendSingleLogEvent(DoctorAndAppointment.this, "Doctors & Appointments Info", "Click", "Help");
			}
		});
		// Every database query in this class uses MainMenu.CurrentUser_Id, so the id must be set
		// before init and the first onResume draw a tab.
		MainMenu.CurrentUser_Name = db.getCurrentUserName(this);
		MainMenu.CurrentUser_Id = db.getCurrentUser(this);

		// init must run before onResume, because onResume writes into userename and the tab views
		// that init looks up.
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
		// The user is read again on each resume because tapping the name opens CreateProfile,
		// where the profile may change.
		MainMenu.CurrentUser_Name = db.getCurrentUserName(this);
		MainMenu.CurrentUser_Id = db.getCurrentUser(this);

		// Long names are cut to nameLength characters including the ellipsis; with nameLength 10,
		// a 14-character name keeps its first 7 characters plus "...".
		if (MainMenu.CurrentUser_Name.length() > MainMenu.nameLength) {
			userename.setText(MainMenu.CurrentUser_Name.substring(0, MainMenu.nameLength - 3) + "...");
		} else {
			userename.setText(MainMenu.CurrentUser_Name);
		}
		if (!isdrprofileselected) {
			doctorsDetail();
		} else {
			appointmentsDetail();
		}
		// When the UpdateDialog flags ask the app to exit or install an update, this screen closes
		// itself as soon as it resumes.
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Shows the range picker titled with header. Each of the four range buttons records its key in
	 * sharingType, which gettingData matches case-insensitively, and then opens the file-name
	 * dialog.
	 */
	private void shareData(String header) {
		final ExportDialog dialog = new ExportDialog(DoctorAndAppointment.this, R.style.Transparent, header);
		if (!dialog.isShowing())
			dialog.show();

		dialog.today.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sharingType="today";
				dialog.dismiss();
				// The range dialog is handed on so it can be dismissed again once a name is saved.
				writereprotname(dialog);
			}
		});
		dialog.thisweek.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sharingType="thisweek";
				dialog.dismiss();
				writereprotname(dialog);
			}
		});
		dialog.thismonth.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sharingType="thismonth";
				dialog.dismiss();
				writereprotname(dialog);
			}
		});
		dialog.thisyear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sharingType="thisyear";
				dialog.dismiss();
				writereprotname(dialog);
			}
		});
	}

	/**
	 * Asks for a file name; saving starts the export task, and cancel closes only the name dialog,
	 * so the user can pick another range.
	 */
	private void writereprotname(final ExportDialog exportDialog) {
		final writeName namedialog = new writeName(DoctorAndAppointment.this, R.style.Transparent);
		if (namedialog != null) {
			if (!namedialog.isShowing())
				namedialog.show();
		}
		namedialog.sharesave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String txt = namedialog.sharename.getText().toString();
				// The length check rejects empty input with a toast; for example, "visits" becomes
				// FileName "visits.xls" before the task starts.
				if (txt != "" && txt.length() > 0) {
					FileName = txt + ".xls";
					namedialog.dismiss();
					exportDialog.dismiss();
					Asynchtask asynchtask = new Asynchtask();
					// The argument is not read by the task; only the fields set above drive the
					// export.
					asynchtask.execute("null");
				} else {
					Toast.makeText(DoctorAndAppointment.this, "Please enter the file name.",Toast.LENGTH_SHORT).show();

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
	 * Writes one sheet: row 0 holds five bold Courier 12 headings, and appointment i goes into row
	 * i+1 with title, doctor, date, time and note columns. An empty list yields a file with only
	 * the heading row.
	 */
	private void createFile(ArrayList<DrappointmentProperties> data) throws WriteException{
		File directory = new File(FolderPath);
		// Creates the folder if it is absent; if the file still cannot be created, the IOException
		// below is rethrown.
		directory.mkdirs();
		File file = new File(directory, FileName);
		WorkbookSettings wbSettings = new WorkbookSettings();
		wbSettings.setLocale(new Locale("en", "EN"));
		try {
			WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);
			wbSettings.setInitialFileSize(10);
			WritableFont courier10bold = new WritableFont(WritableFont.COURIER,12);
			courier10bold.setBoldStyle(WritableFont.BOLD);
			WritableCellFormat cells =new WritableCellFormat(courier10bold);
			WritableSheet sheet = workbook.createSheet("First Sheet", 0);

			Label lblTitle = new Label(0, 0, "Title", cells);
			Label lblDoctor = new Label(1, 0, "Doctor", cells);
			Label lblDate = new Label(2, 0, "Date", cells);
			Label lblTime = new Label(3, 0, "Time", cells);
			Label lblNote = new Label(4, 0, "Note", cells);
			// Cell errors are only printed, and the workbook is still written with the rows added
			// so far. Only an IOException is rethrown, as a RuntimeException, which doInBackground
			// turns into "error".
			try {
				sheet.addCell(lblTitle);
				sheet.addCell(lblDoctor);
				sheet.addCell(lblDate);
				sheet.addCell(lblTime);
				sheet.addCell(lblNote);
				for (int i = 0; i < data.size(); i++) {
					Label lblTitle1 = new Label(0, i+1, data.get(i).getApt_title());
					Label lblDoc = new Label(1, i+1, data.get(i).getApt_drname());
					Label formatedate = null;
					// Stored months are zero-based, so +1 is added; a stored month of 2 prints as
					// 3. The day comes first only when MainMenu.dateformat is
					// Setting.FORMAT_DDMMYY, and otherwise the month comes first.
					if(MainMenu.dateformat == Setting.FORMAT_DDMMYY){
						formatedate = new Label(2, i+1, data.get(i).getApt_date()+"/"+(data.get(i).getApt_month()+1)+"/"+data.get(i).getApt_year());
					}else{
						formatedate = new Label(2, i+1,(data.get(i).getApt_month()+1)+"/"+data.get(i).getApt_date()+"/"+data.get(i).getApt_year());
					}
					// The time text is built by Utility.setTimeFormat from the stored hour and
					// minute.
					Label lblTime1 = new Label(3, i+1, Utility.setTimeFormat(data.get(i).getApt_hour(),data.get(i).getApt_minut()));
					Label lblNote1 = new Label(4, i+1, data.get(i).getApt_note());

					sheet.addCell(lblTitle1);
					sheet.addCell(lblDoc);
					sheet.addCell(formatedate);
					sheet.addCell(lblTime1);
					sheet.addCell(lblNote1);
				}
			} catch (RowsExceededException e) {
				e.printStackTrace();
			} catch (WriteException e) {
				e.printStackTrace();
			}

			// Utility.writeAndClose finishes the workbook; it runs even after a cell error was
			// caught above.
			Utility.writeAndClose(workbook);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	/**
	 * Runs on the task's background thread and relies on sharingType and the date fields already
	 * being set. A sharingType matching none of the four keys writes no file and ends without
	 * error.
	 */
	public void gettingData() throws WriteException{

		if(shareddata!=null&&shareddata.size()>0){
			shareddata.clear();
		}

		if(sharingType.equalsIgnoreCase("today")){
			// The daily and weekly queries take day, zero-based month and year. The monthly query
			// takes month and year, and the yearly query takes only the year.
			shareddata = db.getCurrentdayAppointment(MainMenu.CurrentUser_Id,currentday,CurrentMonth,currnetyear);
			createFile(shareddata);
		}else if(sharingType.equalsIgnoreCase("thisweek")){
			shareddata = db.getWeeklyAppointment(MainMenu.CurrentUser_Id,currentday,CurrentMonth,currnetyear);
			createFile(shareddata);
		}else if(sharingType.equalsIgnoreCase("thismonth")){
			shareddata = db.getMonthlyAppointment(MainMenu.CurrentUser_Id,CurrentMonth,currnetyear);
			createFile(shareddata);
		}else if(sharingType.equalsIgnoreCase("thisyear")){
			shareddata = db.getYearlyAppointment(MainMenu.CurrentUser_Id,currnetyear);
			createFile(shareddata);
		}
	}

	private void init()	{
		drListAdopter = new DrListAdopter(this);
		sharebyMail = (ImageButton)findViewById(R.id.draptByemail);
		movetoSDcard = (ImageButton)findViewById(R.id.draptBySDcard);

		userename = (TextView)findViewById(R.id.profilename);
		drheader = (LinearLayout)findViewById(R.id.doctorheader);
		apmntheader = (LinearLayout)findViewById(R.id.appointmentheader);
		drlistLayout = (RelativeLayout)findViewById(R.id.doctorprofilelinearLayout);
		apmntlistLayout = (RelativeLayout)findViewById(R.id.appointmentLinearlayout);
		linearlaywithListViewdoctor = (LinearLayout)findViewById(R.id.doctorNoaddedlinearLayout1);
		linearlaywithListViewappoint = (LinearLayout)findViewById(R.id.appointmnetNodataAdded1);
		text_appoint = (TextView)findViewById(R.id.txt_appoint);
		text_doctor = (TextView)findViewById(R.id.txt_doctor);
		doctorimg = (ImageView)findViewById(R.id.img_doctor);
		appointimg = (ImageView)findViewById(R.id.img_appoint);
		nodraddedyet = (LinearLayout)findViewById(R.id.doctorNoaddedlinearLayout);
		noapmntaddedyet = (LinearLayout)findViewById(R.id.appointmnetNodataAdded);
		sharinglayout = (LinearLayout)findViewById(R.id.drsharelinearLayout11);

		drlistvView = (ListView)findViewById(R.id.doctorlistView);
		appointmentlistview = (ExpandableListView)findViewById(R.id.appexpandablelistview);
		drprofilebtn = (Button)findViewById(R.id.add_drButton);
		appointmentbtn = (Button)findViewById(R.id.add_apointButton);
		first_apointmentbtn = (Button)findViewById(R.id.addapointmntButton03);
		first_drbtn = (Button)findViewById(R.id.adddrprofileButton);
		// The share row stays hidden until appointmentsDetail finds at least one appointment, so
		// export is reachable only from a populated appointments tab.
		sharinglayout.setVisibility(View.INVISIBLE);
		sharebyMail.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both export buttons need an SD card and differ only in exportheader, which later
				// decides between mailing the file and just reporting where it was saved.
				if (Utility.isSdCardPresent() ) {
					exportheader = "Email";
					shareData(exportheader);
				} else {
					Toast.makeText(DoctorAndAppointment.this, "Please insert SD card",Toast.LENGTH_SHORT).show();
				}
				AppAnalytics.sendSingleLogEvent(DoctorAndAppointment.this, "Doctors & Appointments Info", "Appointments", "Email");
			}
		});
		movetoSDcard.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.isSdCardPresent() ) {
					exportheader = "SD Card";
					shareData(exportheader);
				} else {
					Toast.makeText(DoctorAndAppointment.this, "Please insert SD card",Toast.LENGTH_SHORT).show();
				}
				AppAnalytics.sendSingleLogEvent(DoctorAndAppointment.this, "Doctors & Appointments Info", "Appointments", "SD Card");
			}
		});

		drlistvView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				System.out.println("1111111111111<<");
				// pos indexes drlist directly because doctorsDetail gave the adapter this same
				// list.
				DoctorDetails dialog = new DoctorDetails(DoctorAndAppointment.this,R.style.Transparent,drlist.get(pos).getDr_Id());
				if(dialog!=null){
					if(!dialog.isShowing()){
						dialog.show();
						System.out.println("1111111111111<<<<<<<<<<<<<<"+drlist.get(pos).getDr_name());
					}
				}

			}
		});
		userename.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(DoctorAndAppointment.this, CreateProfile.class);
				// The "status" extra is false when CreateProfile is opened from here.
				i.putExtra("status", false);
				startActivity(i);
			}
		});

		first_apointmentbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent adIntent = new Intent(DoctorAndAppointment.this, DoctorAppointment.class);
				startActivity(adIntent);

			}
		});

		// A touch listener runs for every motion event of a tap, so the tab may be redrawn more
		// than once per tap. Returning false leaves the event unconsumed.
		drheader.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				isdrprofileselected = false;
				sharinglayout.setVisibility(View.INVISIBLE);
				doctorsDetail();
				AppAnalytics.sendSingleLogEvent(DoctorAndAppointment.this, "Doctors & Appointments Info", "Click", "Doctors");
				return false;
			}
		});

		apmntheader.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The appointments tab opens only when the last doctor count is above zero;
				// otherwise a toast explains why it stays closed.
				if(no_of_doctors>0){
					isdrprofileselected = true;
					appointmentsDetail();
				}else{
					Toast.makeText(DoctorAndAppointment.this,getResources().getString(R.string.DrandApt_nodrapt),Toast.LENGTH_SHORT).show();
				}
				AppAnalytics.sendSingleLogEvent(DoctorAndAppointment.this, "Doctors & Appointments Info", "Click", "Appointments");
				return false;
			}
		});

		first_drbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent fadIntent = new Intent(DoctorAndAppointment.this, DoctorProfile.class);
				startActivity(fadIntent);
			}
		});
		drprofilebtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting the flag before leaving makes onResume show the doctors tab on return;
				// the appointment button below does the same for the appointments tab.
				isdrprofileselected = false;
				Intent adIntent = new Intent(DoctorAndAppointment.this, DoctorProfile.class);
				startActivity(adIntent);
			}
		});

		appointmentbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				isdrprofileselected = true;
				Intent adIntent = new Intent(DoctorAndAppointment.this, DoctorAppointment.class);
				startActivity(adIntent);
			}
		});
	}

	/**
	 * Highlights the doctors tab and reloads that user's doctors. It then shows the list, or the
	 * empty-state layout when the count is zero, and it refreshes no_of_doctors, which gates the
	 * appointments tab.
	 */
	public void doctorsDetail() {
		appointimg.setBackgroundResource(R.drawable.unselected_tap);
		doctorimg.setBackgroundResource(R.drawable.selected_tap);
		text_appoint.setTextColor(getResources().getColor(R.color.light_grey_new));
		text_doctor.setTextColor(getResources().getColor(R.color.header_color));
		drlistLayout.setVisibility(View.VISIBLE);
		apmntlistLayout.setVisibility(View.GONE);
		drlist = db.getDoctorDetails(MainMenu.CurrentUser_Id);
		no_of_doctors = drlist.size();

		if(no_of_doctors>0){
			nodraddedyet.setVisibility(View.GONE);
			drlistvView.setVisibility(View.VISIBLE);
			linearlaywithListViewdoctor.setVisibility(View.VISIBLE);
			drListAdopter.setDrListItem(drlist);
			drlistvView.setAdapter(drListAdopter);
		}else{
			drlistvView.setVisibility(View.GONE);
			linearlaywithListViewdoctor.setVisibility(View.GONE);
			nodraddedyet.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Highlights the appointments tab, records today's date in the fields that gettingData uses,
	 * and splits the user's appointments into "Current" and "Previous" groups for the expandable
	 * list.
	 */
	public void appointmentsDetail() {
		appointimg.setBackgroundResource(R.drawable.selected_tap);
		doctorimg.setBackgroundResource(R.drawable.unselected_tap);
		text_appoint.setTextColor(getResources().getColor(R.color.header_color));
		text_doctor.setTextColor(getResources().getColor(R.color.light_grey_new));
		appointmentlistview.setVisibility(View.GONE);
		drlistLayout.setVisibility(View.GONE);
		apmntlistLayout.setVisibility(View.VISIBLE);

		ArrayList<AppointmentParent> appointmentparentlist = new ArrayList<AppointmentParent>();
		Calendar c = Calendar.getInstance();
		currentday = c.get(Calendar.DATE);
		CurrentMonth = c.get(Calendar.MONTH);
		currnetyear = c.get(Calendar.YEAR);
		AppointmentParent group = null;
		ArrayList<DrappointmentProperties> apntmntlist = db.getAppointmentdetail(MainMenu.CurrentUser_Id);
		ArrayList<DrappointmentProperties> currentappdetail = new ArrayList<DrappointmentProperties>();
		ArrayList<DrappointmentProperties> previousappdetail = new ArrayList<DrappointmentProperties>();
		for (int i = 0; i < apntmntlist.size(); i++) {
			// Take today as day 10 of zero-based month 4. An appointment on day 10 of month 4 is
			// current because the day test is >=, one on day 9 goes to Previous, and any
			// appointment in a later year is current.
			DrappointmentProperties apt = apntmntlist.get(i);
			// appointments from today onwards are current
			if(apt.getApt_year()>currnetyear
					|| (apt.getApt_year()==currnetyear && (apt.getApt_month()>CurrentMonth
					|| (apt.getApt_month()==CurrentMonth && apt.getApt_date()>=currentday)))){
				currentappdetail.add(apt);
			}else{
				previousappdetail.add(apt);
			}
		}
		// A group is added only when it has entries, so the adapter receives zero, one or two
		// groups, with Current always first.
		if(currentappdetail!=null&&currentappdetail.size()>0){
			group = new AppointmentParent("Current",apntmntlist);
			group.setCountryList(currentappdetail);
			appointmentparentlist.add(group);
		}
		if(previousappdetail!=null&&previousappdetail.size()>0){
			group = new AppointmentParent("Previous",apntmntlist);
			group.setCountryList(previousappdetail);
			appointmentparentlist.add(group);
		}
		appointmentListAdopter = new DrAppointmentListAdopter(this, appointmentparentlist);
		// The share row and list are shown only when the user has any appointment, past or future;
		// otherwise the empty-state layout replaces them.
		if(apntmntlist.size()>0){
			sharinglayout.setVisibility(View.VISIBLE);
			noapmntaddedyet.setVisibility(View.GONE);
			appointmentlistview.setVisibility(View.VISIBLE);
			linearlaywithListViewappoint.setVisibility(View.VISIBLE);
			appointmentlistview.setAdapter(appointmentListAdopter);
		}
		else{
			sharinglayout.setVisibility(View.INVISIBLE);
			appointmentlistview.setVisibility(View.GONE);
			linearlaywithListViewappoint.setVisibility(View.GONE);
			noapmntaddedyet.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Shows a modal progress dialog, builds the workbook off the UI thread, then mails it or
	 * reports the saved folder. The string parameter is not read, and any exception from
	 * gettingData makes onPostExecute show an error instead.
	 */
	class Asynchtask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is kept in an activity field so onPostExecute can cancel it.
			progressDialog = ProgressDialog.show(DoctorAndAppointment.this, "", "Processing...", true);
		}

		@Override
		protected String doInBackground(String... params) {
			 try {
				// Any exception from the query or the file write becomes the "error" result; null
				// means success.
				gettingData();
			} catch (Exception e) {
				return "error";
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("on do in post");
			progressDialog.cancel();
			// A non-null result means failure, so a toast is shown and no mail is offered.
			if (result != null) {
				Toast.makeText(DoctorAndAppointment.this, "Unable to create the file.",Toast.LENGTH_SHORT).show();
				return;
			}
			// For "Email", SendReport receives the folder and file name to mail; for "SD Card",
			// the file already sits in FolderPath, so only a toast is shown.
			if (exportheader.equalsIgnoreCase("Email")) {
				SendReport sendreport = new SendReport(DoctorAndAppointment.this, FolderPath, FileName);
				sendreport.ShowMailDialog();
			} else {
				Toast.makeText(DoctorAndAppointment.this, "File has been moved to SD Card in the Diabetes Tracker folder.",Toast.LENGTH_LONG).show();
			}
		}
	}
}
