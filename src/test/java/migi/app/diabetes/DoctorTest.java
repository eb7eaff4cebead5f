/*
 * Drives the doctors and appointments screens under Robolectric for one profile. It mixes rows
 * inserted straight into DiabetesDB with forms filled in through the UI, then checks both what the
 * screens draw and what the database and reminder table hold. The doctor() and appointment()
 * helpers insert rows the way the forms save them, so alarms() can read the reminder rows that
 * fall due at a given time. openDoctors() must run before back(), because back() resumes the list
 * activity that openDoctors() stored in listRun. A form is opened from the list and saved, then
 * back() brings the list to the front so it redraws.
 */
package migi.app.diabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import jxl.Sheet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Doctors and appointments: profiles, appointments with their reminders, export. */
public class DoctorTest extends ScreenTest {

	/**
	 * Read once per test instance: year + 1 keeps an appointment in the future and year - 1 puts
	 * it among the previous ones, whatever today's date is.
	 */
	Calendar now = Calendar.getInstance();
	int year = now.get(Calendar.YEAR);
	/**
	 * Id of the profile made current before each test; every database read and insert here is
	 * scoped by it.
	 */
	int user;
	DiabetesDB db;
	/**
	 * Kept so back() can pause and resume the same list activity; it stays null until
	 * openDoctors() runs.
	 */
	ActivityController<DoctorAndAppointment> listRun;

	@Before
	public void profile() {
		// Runs before each test, so every test starts with profile Asha current and a new handle
		// on the app's database.
		user = currentProfile("Asha");
		db = new DiabetesDB(app());
	}

	@Test
	public void addsADoctorThenListsShowsAndEditsIt() {
		DoctorAndAppointment list = openDoctors();
		// With no doctors yet, the list shows its empty placeholder, and touching the appointments
		// header only shows a toast.
		assertEquals(View.VISIBLE, list.findViewById(R.id.doctorNoaddedlinearLayout).getVisibility());
		putFingerDown(list, R.id.appointmentheader);
		assertEquals(list.getString(R.string.DrandApt_nodrapt), ShadowToast.getTextOfLatestToast());

		click(list, R.id.adddrprofileButton);
		DoctorProfile add = follow(DoctorProfile.class);
		// Saving with no name is refused with a prompt before anything else is typed.
		click(add, R.id.drprofilesaveButton);
		assertEquals(add.getString(R.string.doctor_val_name), prompt());
		type(add, R.id.drprofilenameEditText, "Dr Rao");
		type(add, R.id.drprofilephone1EditText, "5550101");
		type(add, R.id.drprofileemailEditText, "rao@clinic.example");
		type(add, R.id.drprofileaddressEditText, "2 Hill Road");
		pickTime(add, R.id.drprofilestarttimeEditText, 9, 0);
		pickTime(add, R.id.drprofileofftimeEditText, 17, 30);
		// Only Monday and Friday are ticked, and the saved day string below reads 0100010, so
		// Monday sits at index 1 and Friday at index 5 of the seven characters.
		click(add, R.id.mondayToggledr);
		click(add, R.id.fridayToggledr);
		click(add, R.id.drprofilesaveButton);
		assertTrue(add.isFinishing());

		// The form has finished, so the list is resumed to reload its rows.
		back();
		List<View> rows = drawnRows((ListView) list.findViewById(R.id.doctorlistView), 2000);
		assertEquals(1, rows.size());
		assertEquals(Arrays.asList("Dr Rao", "5550101"), texts(rows.get(0)));
		((ListView) list.findViewById(R.id.doctorlistView)).performItemClick(rows.get(0), 0, 0);
		// Tapping a row opens the details dialog, which formats the chosen times as 9:00AM -
		// 5:30PM and the ticked days as Mon, Fri.
		Dialog details = ShadowDialog.getLatestDialog();
		assertTrue(details instanceof DoctorDetails);
		assertEquals(Arrays.asList("Dr Rao", "Phone: 5550101", "E-mail: rao@clinic.example", "Address: 2 Hill Road",
				"Working hours: 9:00AM - 5:30PM", "Working days: Mon, Fri"), texts(details.getWindow().getDecorView()));

		((ViewGroup) rows.get(0)).getChildAt(2).performClick(); // edit
		// The edit form comes pre-filled, including the off time in 12-hour form and the Friday
		// toggle.
		UpdateDoctorProfile edit = follow(UpdateDoctorProfile.class);
		assertEquals("Dr Rao", text(edit, R.id.drprofilenameEditText));
		assertEquals("5:30PM", text(edit, R.id.drprofileofftimeEditText));
		assertTrue(((CompoundButton) edit.findViewById(R.id.fridayToggledr)).isChecked());
		type(edit, R.id.drprofilephone2EditText, "5550102");
		click(edit, R.id.drprofilesaveButton);
		assertTrue(edit.isFinishing());
		// The doctor's id comes from the first row of the profile's doctor list, since only one
		// doctor exists.
		DrProfileProperties dr = db.getDoctorpersonalDetails(user, db.getDoctorDetails(user).get(0).getDr_Id());
		assertEquals("5550102", dr.getDr_phoneNo2());
		// Editing only the second phone leaves the stored days and start time as they were.
		assertEquals("0100010", dr.getDr_working_day());
		assertEquals("9:00AM", dr.getDr_startTime());
	}

	@Test
	public void callsADoctorAndDeletesHimWithOnlyHisAppointmentsReminders() {
		// Dr Rao has one number and Dr Sen has two; the number count decides whether a call starts
		// at once or a choice dialog comes first.
		int rao = doctor("Dr Rao", "5550101", "", "");
		int sen = doctor("Dr Sen", "5550201", "5550202", "");
		int senVisit = appointment(sen, "Dr Sen", "Check-up", "", 10, 2, year + 1, 9, 0, 0);
		appointment(rao, "Dr Rao", "Eyes", "", 11, 2, year + 1, 10, 0, 0);
		// With these ids equal, the reminder checks after the delete show that Dr Rao's
		// appointment reminder goes and Dr Sen's stays, even though its id equals Dr Rao's.
		assertEquals(rao, senVisit); // Dr Sen's visit has Dr Rao's id
		DoctorAndAppointment list = openDoctors();
		List<View> rows = drawnRows((ListView) list.findViewById(R.id.doctorlistView), 2000);

		((ViewGroup) rows.get(0)).getChildAt(1).performClick(); // call Dr Rao
		// A single number starts a call intent straight to tel:5550101.
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(Uri.parse("tel:5550101"), call.getData());
		((ViewGroup) rows.get(1)).getChildAt(1).performClick(); // two numbers: a choice
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("5550202", choice.getListView().getAdapter().getItem(1));
		// Item 1 of the choice is the second number, and picking it calls that number.
		shadowOf(choice).clickOnItem(1);
		assertEquals(Uri.parse("tel:5550202"), nextStarted().getData());

		((ViewGroup) rows.get(0)).getChildAt(3).performClick(); // delete Dr Rao
		// The delete is confirmed with the positive button; idle() lets the list refresh before it
		// is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Arrays.asList("Dr Sen", "5550201"), texts(drawnRows((ListView) list.findViewById(R.id.doctorlistView), 2000).get(0)));
		assertEquals(1, db.getAppointmentdetail(user).size());
		// Dr Sen's reminder, set 0 minutes ahead of 9:00, is still active, while Dr Rao's at 10:00
		// has gone with his appointment.
		assertEquals(Arrays.asList("2:" + senVisit), alarms(9, 0));
		assertEquals(Arrays.asList(), alarms(10, 0)); // Dr Rao's
	}

	@Test
	public void addsAnAppointmentFromRemindersWithItsReminderAndRefusesAPastOne() {
		doctor("Dr Rao", "5550101", "", "");
		int sen = doctor("Dr Sen", "5550201", "", "");
		// A past appointment in January of last year, so the list later shows both a current group
		// and a previous group.
		appointment(sen, "Dr Sen", "Blood test", "", 5, 0, year - 1, 8, 0, 0);
		Reminders reminders = openFromMenu(R.string.start_tile_reminder, Reminders.class);
		// The appointments entry of the reminders screen reacts to a touch release, so an
		// ACTION_UP event is sent to it directly.
		reminders.findViewById(R.id.text4appt).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		DoctorAppointment add = followUntil(DoctorAppointment.class);

		click(add, R.id.apnmntsaveButton);
		assertEquals(add.getString(R.string.apt_val_title), prompt());
		((Spinner) add.findViewById(R.id.apnmntdrnameSpinner)).setSelection(1);
		type(add, R.id.apnmnttitleEditText03, "Eye check");
		type(add, R.id.apnmntnoteEditText02, "bring glasses");
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		// A date of yesterday is refused, and the database still holds only the past appointment
		// inserted above.
		pickDate(add, yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DATE));
		pickTime(add, R.id.apnmnttimeEditText05, 9, 10);
		click(add, R.id.apnmntsaveButton);
		assertEquals(add.getString(R.string.doctor_apt_val_past), prompt());
		assertEquals(1, db.getAppointmentdetail(user).size());

		// Month 0 is January because Calendar months count from 0, so the list later shows this
		// date as 15/1.
		pickDate(add, year + 1, 0, 15);
		((Spinner) add.findViewById(R.id.apnmntreminderSpinner)).setSelection(4); // 30 minutes before
		click(add, R.id.apnmntsaveButton);
		assertTrue(add.isFinishing());
		// Index 1 is the new appointment, after the one inserted first; with a 30-minute reminder,
		// the 9:10 visit gets its reminder at 8:40.
		DrappointmentProperties saved = db.getAppointmentdetail(user).get(1);
		assertEquals(Arrays.asList("2:" + saved.getApt_Id()), alarms(8, 40));
		saved = db.getAppointmentData(user, saved.getApt_Id());
		assertEquals("Dr Sen", saved.getApt_drname());
		assertEquals("bring glasses", saved.getApt_note());
		assertEquals(30, saved.getApt_reminder());

		DoctorAndAppointment list = openDoctors();
		putFingerDown(list, R.id.appointmentheader);
		// Current appointments are grouped before previous ones, and each row shows title, doctor
		// and then the date (with a 1-based month) and time, but not the note.
		assertEquals(Arrays.asList("Current", "Eye check", "Dr Sen", "15/1/" + (year + 1) + ", 9:10AM",
				"Previous", "Blood test", "Dr Sen", "5/1/" + (year - 1) + ", 8:00AM"), shown(list));
	}

	@Test
	public void editsAnAppointmentKeepingItsLongNoteAndDeletesIt() {
		int sen = doctor("Dr Sen", "5550201", "", "");
		// The note is long enough that the edit form spreads it over two fields.
		String note = "fasting since ten, bring the last three lab reports along";
		int visit = appointment(sen, "Dr Sen", "Review", note, 20, 5, year + 1, 11, 0, 15);
		DoctorAndAppointment list = openDoctors();
		putFingerDown(list, R.id.appointmentheader);
		// Expands every group so the appointment rows exist for child() to find.
		shown(list);
		child(list, 0).findViewById(R.id.childdetals).performClick();
		UpdateDrAppointment edit = follow(UpdateDrAppointment.class);
		// The two note fields joined together give back the whole note.
		assertEquals(note, text(edit, R.id.apnmntnoteEditText02) + text(edit, R.id.apnmntnoteEditText03));
		// Position 2 of the reminder spinner is the 15-minute reminder stored for this visit.
		assertEquals(2, ((Spinner) edit.findViewById(R.id.apnmntreminderSpinner)).getSelectedItemPosition());
		pickTime(edit, R.id.apnmnttimeEditText05, 10, 0);
		((Spinner) edit.findViewById(R.id.apnmntreminderSpinner)).setSelection(6); // 1 hour before
		click(edit, R.id.apnmntsaveButton);
		assertTrue(edit.isFinishing());
		DrappointmentProperties saved = db.getAppointmentData(user, visit);
		assertEquals(note, saved.getApt_note());
		assertEquals(10, saved.getApt_hour());
		// Moved to 10:00 with a one-hour reminder, the reminder now falls at 9:00, and the old one
		// at 10:45 (11:00 less 15 minutes) is gone.
		assertEquals(Arrays.asList("2:" + visit), alarms(9, 0));
		assertEquals(Arrays.asList(), alarms(10, 45));

		back();
		// Index 3 is the date, after the Current group name, the title and the doctor; month 5
		// shows as 6.
		assertEquals("20/6/" + (year + 1) + ", 10:00AM", shown(list).get(3));
		child(list, 0).findViewById(R.id.aptdeleteButton01).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, db.getAppointmentdetail(user).size());
		// Deleting the last appointment brings the empty placeholder back.
		assertEquals(View.VISIBLE, list.findViewById(R.id.appointmnetNodataAdded).getVisibility());
	}

	@Test
	public void exportsAppointmentsToTheCardAndByMail() throws Exception {
		int sen = doctor("Dr Sen", "5550201", "", "sen@clinic.example");
		// One appointment is today and one is on the 3rd of another month this year (February when
		// today is in January, else January). The today export then holds a header and one row,
		// and the year export a header and two rows.
		appointment(sen, "Dr Sen", "Review", "fasting", now.get(Calendar.DATE), now.get(Calendar.MONTH), year, 9, 5, 0);
		appointment(sen, "Dr Sen", "Eyes", "", 3, now.get(Calendar.MONTH) == 0 ? 1 : 0, year, 16, 30, 0);
		DoctorAndAppointment list = openDoctors();
		putFingerDown(list, R.id.appointmentheader);
		click(list, R.id.draptBySDcard);
		// Before storage is mounted, the SD card export only shows a toast.
		assertEquals("Please insert SD card", ShadowToast.getTextOfLatestToast());
		mountExternalStorage();

		// An empty file name is refused with a toast, and export() closes the dialog itself.
		export(list, R.id.draptBySDcard, R.id.todayTextView, "");
		assertEquals("Please enter the file name.", ShadowToast.getTextOfLatestToast());
		export(list, R.id.draptBySDcard, R.id.todayTextView, "today");
		assertEquals("File has been moved to SD Card in the Diabetes Tracker folder.", ShadowToast.getTextOfLatestToast());
		Sheet today = exportedSheet("today");
		assertEquals(2, today.getRows());
		assertEquals(Arrays.asList("Review", "Dr Sen", now.get(Calendar.DATE) + "/" + (now.get(Calendar.MONTH) + 1) + "/" + year,
				"9:05AM", "fasting"), cells(today, 1));

		export(list, R.id.draptByemail, R.id.yearTextView, "year");
		Sheet months = exportedSheet("year");
		assertEquals(3, months.getRows());
		// the file goes to the mail dialog every export shares: own address ticked, Send
		Dialog mail = ShadowDialog.getLatestDialog();
		mail.findViewById(R.id.personalparentcheckbox).performClick();
		mail.findViewById(R.id.esend).performClick();
		// The started intent wraps the send intent in its EXTRA_INTENT extra, which carries the
		// exported file and the profile's own address.
		Intent sent = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
		assertEquals(Arrays.asList(Uri.parse("file://" + exported("year"))), sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
		assertEquals(Arrays.asList("me@example.com"), Arrays.asList(sent.getStringArrayExtra(Intent.EXTRA_EMAIL)));
	}

	// ---- helpers

	/** Main menu, its doctors and appointments tile; the list is kept running so that it can resume. */
	private DoctorAndAppointment openDoctors() {
		// Starts the main menu and taps the doctors tile, then skips started intents until the one
		// for the list and builds that activity from it; setup() takes it through create, start
		// and resume.
		clickText(start(MainMenu.class), R.string.start_tile_doctor);
		Intent next;
		while (!DoctorAndAppointment.class.getName().equals((next = nextStarted()).getComponent().getClassName())) {
		}
		listRun = Robolectric.buildActivity(DoctorAndAppointment.class, next).setup();
		return listRun.get();
	}

	/** The list comes back to the front after a form closed. */
	private void back() {
		// Pausing and then resuming lets the list reload after a form has finished; idle() runs
		// the work posted to the main looper.
		listRun.pause().resume();
		idle();
	}

	private int doctor(String name, String phone1, String phone2, String mail) {
		// Every doctor gets the same 9:00AM to 5:00PM hours and the day string 0111110, which
		// under the encoding seen above means Monday to Friday.
		return (int) db.insertDoctorProfile(user, name, phone1, phone2, mail, "", "9:00AM", "5:00PM", "0111110");
	}

	/** An appointment as DoctorAppointment saves it, with its reminder row. */
	private int appointment(int dr, String name, String title, String note, int day, int month, int y, int hour, int minute, int reminder) {
		// Stores the appointment row plus a reminder row in table 2, keyed by the new appointment
		// id and set to the visit time less the reminder minutes. Example: 11:00 with a reminder
		// of 15 gives 10:45, and Calendar.add carries a subtraction past midnight into the day
		// before.
		int id = (int) db.insertDrAppointmentDetails(user, dr, title, name, note, day, month, y, hour, minute, reminder);
		Calendar c = Calendar.getInstance();
		c.set(y, month, day, hour, minute);
		c.add(Calendar.MINUTE, -reminder);
		db.insertGlobalReminderDetail(id, 2, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), 0, 1, user);
		return id;
	}

	/** The active reminders the service finds at this time, as "table:reminder id". */
	private List<String> alarms(int hour, int minute) {
		List<String> out = new ArrayList<String>();
		// Lists the reminders fetched for this hour and minute for the current profile, as strings
		// such as 2:1 that the tests compare directly.
		for (DiabetesDB.GlobalReminder r : db.fetchGlobalReminder(hour, minute, user)) {
			out.add(r.ReminderTableId + ":" + r.ReminderId);
		}
		return out;
	}

	/**
	 * Touching the field opens its time picker, and the inherited pickTime sets the picker's
	 * values.
	 */
	private void pickTime(Activity a, int field, int hour, int minute) {
		putFingerDown(a, field);
		pickTime(hour, minute);
	}

	private void pickDate(Activity a, int y, int month, int day) {
		putFingerDown(a, R.id.apnmntdateEditText07);
		pickDate(y, month, day);
	}

	/** Export button, period, file name, save; then waits for the file to be written. */
	private void export(DoctorAndAppointment list, int button, int period, String name) throws Exception {
		// Opens the export dialog, chooses the period and types the name.
		Dialog named = exportPeriodAs(list, button, period, name);
		// An empty name writes nothing, so there is no progress to wait for, and the dialog is
		// dismissed here.
		if (name.length() == 0) {
			named.dismiss();
			return;
		}
		// The file is written while the list's progress dialog shows, so the dialog closing marks
		// the end of the write.
		waitUntil(() -> !list.progressDialog.isShowing(), 500, 10);
		assertTrue(exported(name).isFile());
	}

	/**
	 * Returns the contents of every column in one row; row 0 is the header, so the first exported
	 * appointment is row 1.
	 */
	private List<String> cells(Sheet sheet, int row) {
		List<String> out = new ArrayList<String>();
		for (int c = 0; c < sheet.getColumns(); c++) {
			out.add(sheet.getCell(c, row).getContents());
		}
		return out;
	}

	/** The appointments as drawn, every group open: group names and the texts of each row. */
	private List<String> shown(DoctorAndAppointment list) {
		ExpandableListView view = (ExpandableListView) list.findViewById(R.id.appexpandablelistview);
		// Groups stay collapsed until expanded, and only the children of expanded groups are drawn
		// as rows.
		for (int g = 0; g < view.getExpandableListAdapter().getGroupCount(); g++) {
			view.expandGroup(g);
		}
		List<String> out = new ArrayList<String>();
		for (View row : drawnRows(view, 2000)) {
			out.addAll(texts(row));
		}
		return out;
	}

	private View child(DoctorAndAppointment list, int n) {
		for (View row : drawnRows((ExpandableListView) list.findViewById(R.id.appexpandablelistview), 2000)) {
			// Group header rows lack the childdetals view, and the && lets n count down only on
			// appointment rows, so n = 0 returns the first appointment.
			if (row.findViewById(R.id.childdetals) != null && n-- == 0) {
				return row;
			}
		}
		// Reached when there are fewer appointment rows than n + 1.
		throw new AssertionError("no appointment row");
	}

	/** The texts shown in a view, in order, leaving out buttons and empty or hidden ones. */
	private List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		// A hidden view hides its whole subtree; buttons are TextViews too, so without this check
		// their labels would join the texts.
		if (v.getVisibility() != View.VISIBLE || v instanceof android.widget.Button) {
			return out;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		// Walks the tree depth-first, so the texts keep the order of the layout tree.
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return out;
	}
}
