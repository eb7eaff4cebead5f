/*
 * Tests the blood pressure screens: the add form reached from the main menu tile, the month list
 * and graph in BloodPressureDetail, editing and deleting a row, the form's limits, and the export
 * to the card or by mail. Readings made through insert() all carry pulse "70", note "n" and the
 * reading's own date as the reminder date. This is why the expected list rows and sheet cells end
 * in "P 70" and "n". List rows are reached by child position, with child 1 the edit button and
 * child 2 the delete button, so a layout change to the row breaks edit() and delete().
 */
package migi.app.diabetes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jxl.Sheet;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Blood pressure: readings from the main menu's tile, the month's list and graph, the export. */
public class BloodPressureTest extends ScreenTest {

	/**
	 * Captured once per test; month is Calendar's zero-based index, the same form the DiabetesDB
	 * calls take.
	 */
	private final Calendar now = Calendar.getInstance();
	private final int day = now.get(Calendar.DAY_OF_MONTH), month = now.get(Calendar.MONTH), year = now.get(Calendar.YEAR);

	@Test
	public void firstReadingIsAddedWithAReminderThenTheTileOpensTheMonth() {
		int user = currentProfile("Mira");
		MainMenu menu = start(MainMenu.class);
		BloodPressureAdd form = openFromMenu(menu, R.string.start_tile_bp, BloodPressureAdd.class);
		// The arrhythmia field starts at "Yes" and one click toggles it to "No", which is stored
		// as 1.
		assertEquals("Yes", text(form, R.id.spinner_arhythmia));
		type(form, R.id.edit_systolic, "128");
		type(form, R.id.edit_diastolic, "84");
		type(form, R.id.edit_pulse, "70");
		click(form, R.id.spinner_arhythmia);
		assertEquals("No", text(form, R.id.spinner_arhythmia));
		type(form, R.id.bp_note1, "after the morning walk");
		click(form, R.id.bp_reminder);
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		pickDate(form.findViewById(R.id.remdate), tomorrow);
		pickTime(form.findViewById(R.id.remtime), 7, 30);
		click(form, R.id.saveexpButton);
		assertTrue(form.isFinishing());

		DiabetesDB db = new DiabetesDB(app());
		List<BloodPressureProperties> saved = db.getAllBloodPressureResult(user, month, year);
		assertEquals(1, saved.size());
		BloodPressureProperties bp = saved.get(0);
		assertEquals("128/84/70", bp.getBp_systolic() + "/" + bp.getBp_diastolic() + "/" + bp.getBp_pulse());
		assertEquals(1, bp.getBp_arhythmia()); // "No", as the edit screen and the export read it
		assertEquals(day, bp.getBp_date());
		assertEquals("after the morning walk", bp.getBp_note());
		assertEquals(1, bp.getBp_remindstatus());
		assertEquals(tomorrow.get(Calendar.DAY_OF_MONTH), bp.getBp_remdate());
		// The reminder for 7:30 is found by time and user; it points back at the reading's id with
		// a ReminderTableId of 4.
		List<DiabetesDB.GlobalReminder> reminders = db.fetchGlobalReminder(7, 30, user);
		assertEquals(1, reminders.size());
		assertEquals(bp.getBp_Id(), reminders.get(0).ReminderId);
		assertEquals(4, reminders.get(0).ReminderTableId);

		// With one reading now stored, the same tile opens the detail screen instead of the add
		// form.
		openFromMenu(menu, R.string.start_tile_bp, BloodPressureDetail.class);
	}

	@Test
	public void readingIsEditedFromTheMonthList() {
		int user = currentProfile("Mira");
		DiabetesDB db = new DiabetesDB(app());
		int id = (int) db.insertBlood_PressureDetail(user, "150", "95", "88", 1, day, month, year, 6, 5, day, month, year, 6, 5,
				"dizzy when standing up fast this morning", 0);
		BloodPressureDetail detail = openFromMenu(R.string.start_tile_bp, BloodPressureDetail.class);
		edit(detail, 0).performClick();
		BloodPressureAdd form = follow(BloodPressureAdd.class);
		assertEquals("150", text(form, R.id.edit_systolic));
		assertEquals("No", text(form, R.id.spinner_arhythmia));
		assertEquals("dizzy when standing up fa", text(form, R.id.bp_note1));
		assertEquals("st this morning", text(form, R.id.bp_note2));
		// The edit form hides the reminder section and relabels the save button "Update".
		assertEquals(View.GONE, form.findViewById(R.id.Layout_reminder).getVisibility());
		assertEquals("Update", text(form, R.id.saveexpButton));
		type(form, R.id.edit_pulse, "76");
		click(form, R.id.saveexpButton);

		BloodPressureProperties bp = db.getParticularBloodPressureResult(id, user);
		assertEquals("150/95/76", bp.getBp_systolic() + "/" + bp.getBp_diastolic() + "/" + bp.getBp_pulse());
		assertEquals(1, bp.getBp_arhythmia()); // still "No": an edit keeps it
		// Fields not on the form, such as the hour 6, survive the update unchanged.
		assertEquals(6, bp.getBp_hour());
		assertEquals("dizzy when standing up fast this morning", bp.getBp_note());
	}

	@Test
	public void formRefusesValuesPastTheLimitsALastYearDateAndAPastReminder() {
		int user = currentProfile("Mira");
		BloodPressureAdd form = openFromMenu(R.string.start_tile_bp, BloodPressureAdd.class);
		click(form, R.id.saveexpButton);
		assertEquals(form.getString(R.string.BPsystolic_validation), promptAndClose());
		type(form, R.id.edit_systolic, "201");
		type(form, R.id.edit_diastolic, "80");
		type(form, R.id.edit_pulse, "70");
		click(form, R.id.saveexpButton);
		assertEquals(form.getString(R.string.BPsystolic_validation1), promptAndClose());
		type(form, R.id.edit_systolic, "200");
		type(form, R.id.edit_diastolic, "201");
		click(form, R.id.saveexpButton);
		assertEquals(form.getString(R.string.BPdiastolic_validation1), promptAndClose());
		type(form, R.id.edit_diastolic, "80");
		type(form, R.id.edit_pulse, "121");
		click(form, R.id.saveexpButton);
		assertEquals(form.getString(R.string.BPpulse_validation1), promptAndClose());
		type(form, R.id.edit_pulse, "120");

		Calendar lastYear = Calendar.getInstance();
		lastYear.add(Calendar.YEAR, -1);
		// A date in last year is refused with the Ex_val_year prompt; the date is then put back to
		// today.
		pickDate(form.findViewById(R.id.expdateEditText02), lastYear);
		click(form, R.id.saveexpButton);
		assertEquals(form.getString(R.string.Ex_val_year), promptAndClose());
		pickDate(form.findViewById(R.id.expdateEditText02), now);

		click(form, R.id.bp_reminder);
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		pickDate(form.findViewById(R.id.remdate), yesterday);
		click(form, R.id.saveexpButton);
		assertEquals(form.getString(R.string.BP_remindercalidation), promptAndClose());
		assertFalse(form.isFinishing());
		assertEquals(0, new DiabetesDB(app()).getBloodpressureResult(user));

		click(form, R.id.bp_reminder); // no reminder: the limits themselves are accepted
		click(form, R.id.saveexpButton);
		assertTrue(form.isFinishing());
		assertEquals(1, new DiabetesDB(app()).getBloodpressureResult(user));
	}

	@Test
	public void formRefusesALoneDecimalPointAsSystolic() {
		int user = currentProfile("Mira");
		BloodPressureAdd form = openFromMenu(R.string.start_tile_bp, BloodPressureAdd.class);
		// A lone "." gets the same prompt as a systolic value over the limit, and nothing is
		// saved.
		type(form, R.id.edit_systolic, ".");
		type(form, R.id.edit_diastolic, "80");
		type(form, R.id.edit_pulse, "70");
		click(form, R.id.saveexpButton);
		assertEquals(form.getString(R.string.BPsystolic_validation1), promptAndClose());
		assertFalse(form.isFinishing());
		assertEquals(0, new DiabetesDB(app()).getBloodpressureResult(user));
	}

	@Test
	public void monthIsListedAndDrawnOtherMonthsArePickedAndAReadingIsDeleted() {
		int user = currentProfile("Mira");
		DiabetesDB db = new DiabetesDB(app());
		Calendar earlier = Calendar.getInstance();
		earlier.set(Calendar.DAY_OF_MONTH, 1);
		// Setting day 1 before stepping back a month puts the reading on the first of the previous
		// month, so it never falls in the current month.
		earlier.add(Calendar.MONTH, -1);
		insert(db, user, "118", "76", 1, 8, 0, earlier);
		Calendar first = Calendar.getInstance();
		first.set(Calendar.DAY_OF_MONTH, 1);
		insert(db, user, "124", "82", 1, 21, 40, first);
		insert(db, user, "132", "86", 0, 7, 15, now);

		BloodPressureDetail detail = openFromMenu(R.string.start_tile_bp, BloodPressureDetail.class);
		assertEquals(monthName(now), text(detail, R.id.txtmonthname));
		assertEquals("" + year, text(detail, R.id.calenderTextView));
		// Only the current month's two readings are listed, the first of the month before today's.
		assertEquals(2, list(detail).getCount());
		assertEquals("124/82 P 70", values(detail, 0));
		assertEquals("132/86 P 70", values(detail, 1));

		click(detail, R.id.listgridbutton);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.GraphviewLayout).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.newremindergraphview).getVisibility());
		assertEquals(View.GONE, list(detail).getVisibility());
		assertEquals("List", text(detail, R.id.listgridbutton));
		// The graph's static arrays hold the listed readings' values in list order: systolic 124
		// and 132, diastolic 82 and 86.
		assertArrayEquals(new int[] {124, 132}, BloodPressureGraphView.systolic);
		assertArrayEquals(new int[] {82, 86}, BloodPressureGraphView.diastolic);
		click(detail, R.id.listgridbutton);
		assertEquals(View.VISIBLE, list(detail).getVisibility());

		pickDate(detail.findViewById(R.id.glucoIcalendermageView), earlier);
		assertEquals(monthName(earlier), text(detail, R.id.txtmonthname));
		assertEquals(1, list(detail).getCount());
		assertEquals("118/76 P 70", values(detail, 0));
		Calendar next = Calendar.getInstance();
		next.add(Calendar.MONTH, 1);
		pickDate(detail.findViewById(R.id.glucoIcalendermageView), next);
		// Picking a future month is refused with a toast and the screen keeps showing the previous
		// month.
		assertEquals("Future Dates are not accepted.", ShadowToast.getTextOfLatestToast());
		assertEquals(monthName(earlier), text(detail, R.id.txtmonthname));

		delete(detail, 0).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to delete?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, db.getAllBloodPressureResult(user, earlier.get(Calendar.MONTH), earlier.get(Calendar.YEAR)).size());
		// Deleting the previous month's only reading empties and hides the list, while the two
		// current-month readings remain in the database.
		assertEquals(View.GONE, list(detail).getVisibility());
		assertEquals(2, db.getBloodpressureResult(user));
	}

	@Test
	public void monthAndWeekAreSavedToTheSdCard() throws Exception {
		mountExternalStorage();
		int user = currentProfile("Mira");
		DiabetesDB db = new DiabetesDB(app());
		insert(db, user, "132", "86", 0, 7, 15, now);
		insert(db, user, "141", "91", 1, 20, 5, now);
		BloodPressureDetail detail = openFromMenu(R.string.start_tile_bp, BloodPressureDetail.class);

		click(detail, R.id.sdcardButton);
		ExportDialog periods = (ExportDialog) ShadowDialog.getLatestDialog();
		assertEquals("SD Card", periods.header.getText().toString());
		periods.thismonth.performClick();
		name("pressure-month");
		assertEquals("File has been moved to SD Card in the Diabetes Tracker folder.", ShadowToast.getTextOfLatestToast());
		Sheet month = exportedSheet("pressure-month");
		assertEquals("Systolic|Diastolic|Pulse|Arhythmia|Date|Time|Note", cells(month, 0));
		// Arrhythmia 0 is written as "Yes" and 1 as "No", and times use Utility.setTimeFormat, as
		// in 7:15 and 20:05.
		assertEquals("132|86|70|Yes|" + date(now) + "|" + Utility.setTimeFormat(7, 15) + "|n", cells(month, 1));
		assertEquals("141|91|70|No|" + date(now) + "|" + Utility.setTimeFormat(20, 5) + "|n", cells(month, 2));

		click(detail, R.id.sdcardButton);
		((ExportDialog) ShadowDialog.getLatestDialog()).thisweek.performClick();
		name("pressure-week");
		Sheet week = exportedSheet("pressure-week");
		// The week sheet adds a leading Day column, so systolic moves to column 1; its 3 rows are
		// the header plus the two readings.
		assertEquals("Day|Systolic|Diastolic|Pulse|Arhythmia|Date|Time|Note", cells(week, 0));
		assertEquals(3, week.getRows());
		assertEquals("132", week.getCell(1, 1).getContents());
		assertEquals("No", week.getCell(4, 2).getContents());
	}

	@Test
	public void todayIsSentByEmail() throws Exception {
		mountExternalStorage();
		int user = currentProfile("Mira");
		DiabetesDB db = new DiabetesDB(app());
		insert(db, user, "132", "86", 0, 7, 15, now);
		Calendar earlier = Calendar.getInstance();
		earlier.add(Calendar.MONTH, -1);
		insert(db, user, "150", "99", 0, 7, 15, earlier);
		BloodPressureDetail detail = openFromMenu(R.string.start_tile_bp, BloodPressureDetail.class);

		click(detail, R.id.emailbutton);
		ExportDialog periods = (ExportDialog) ShadowDialog.getLatestDialog();
		assertEquals("Email", periods.header.getText().toString());
		periods.today.performClick();
		name("pressure-today");
		// The reading one month back falls outside "today", leaving the header and one reading.
		assertEquals(2, exportedSheet("pressure-today").getRows());
		assertEquals("132", exportedSheet("pressure-today").getCell(0, 1).getContents());

		// SendReport's mail dialog, with the profile's own address to tick
		Dialog mail = ShadowDialog.getLatestDialog();
		assertTrue(mail.isShowing());
		assertEquals("me@example.com", ((TextView) mail.findViewById(R.id.personalmail)).getText().toString());
		mail.findViewById(R.id.personalparentcheckbox).performClick();
		mail.findViewById(R.id.esend).performClick();
		// Ticking the profile's own address and pressing send starts a chooser wrapping an
		// ACTION_SEND_MULTIPLE intent. That intent carries the address and the written file.
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
		assertArrayEquals(new String[] { "me@example.com" }, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(exported("pressure-today").getPath(), files.get(0).getPath());
	}

	@Test
	public void exportNeedsStorageAReadingAndAFileName() throws Exception {
		int user = currentProfile("Mira");
		DiabetesDB db = new DiabetesDB(app());
		insert(db, user, "132", "86", 0, 7, 15, now);
		BloodPressureDetail detail = openFromMenu(R.string.start_tile_bp, BloodPressureDetail.class);
		click(detail, R.id.sdcardButton);
		// Without mounted storage the card button stops at a toast before any dialog opens.
		assertEquals("Please insert SD card", ShadowToast.getTextOfLatestToast());

		mountExternalStorage();
		click(detail, R.id.sdcardButton);
		((ExportDialog) ShadowDialog.getLatestDialog()).today.performClick();
		writeName names = (writeName) ShadowDialog.getLatestDialog();
		names.sharesave.performClick();
		assertEquals("Please enter the file name.", ShadowToast.getTextOfLatestToast());
		// An empty file name keeps the name dialog open; cancel closes it.
		assertTrue(names.isShowing());
		names.sharecancel.performClick();

		delete(detail, 0).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		click(detail, R.id.emailbutton);
		// Once the only reading is deleted, both export buttons stop at the same "no readings"
		// toast.
		assertEquals("No Blood Pressure Readings Added Yet.", ShadowToast.getTextOfLatestToast());
		click(detail, R.id.sdcardButton);
		assertEquals("No Blood Pressure Readings Added Yet.", ShadowToast.getTextOfLatestToast());
	}

	private static void insert(DiabetesDB db, int user, String sys, String dia, int arhythmia, int hour, int minute, Calendar on) {
		int d = on.get(Calendar.DAY_OF_MONTH), m = on.get(Calendar.MONTH), y = on.get(Calendar.YEAR);
		// The reading date and time are also passed as the reminder date and time, with reminder
		// status 0.
		db.insertBlood_PressureDetail(user, sys, dia, "70", arhythmia, d, m, y, hour, minute, d, m, y, hour, minute, "n", 0);
	}

	/** Types the file name into the name dialog, saves and waits for the file to be written. */
	private void name(String name) throws InterruptedException {
		writeName names = (writeName) ShadowDialog.getLatestDialog();
		names.sharename.setText(name);
		names.sharesave.performClick();
		// The export writes its file off the main thread, so the sheet can only be read after the
		// async tasks are drained.
		waitForAsyncTasks();
	}

	private static String cells(Sheet sheet, int row) {
		StringBuilder s = new StringBuilder();
		for (int c = 0; c < sheet.getColumns(); c++) {
			// Row cells are joined with "|", so a 7-column header becomes a single string to
			// compare.
			s.append(c == 0 ? "" : "|").append(sheet.getCell(c, row).getContents());
		}
		return s.toString();
	}

	private static String date(Calendar on) {
		// Builds day/month/year with the zero-based month plus 1 and no zero padding, matching the
		// sheet's date text; month index 2 on day 5 gives "5/3/" followed by the year.
		return on.get(Calendar.DAY_OF_MONTH) + "/" + (on.get(Calendar.MONTH) + 1) + "/" + on.get(Calendar.YEAR);
	}

	private static ListView list(BloodPressureDetail detail) {
		return (ListView) detail.findViewById(R.id.expandableListView1);
	}

	private String values(BloodPressureDetail detail, int i) {
		return firstText(listRow(list(detail), i));
	}

	private View edit(BloodPressureDetail detail, int i) {
		return ((ViewGroup) listRow(list(detail), i)).getChildAt(1);
	}

	private View delete(BloodPressureDetail detail, int i) {
		return ((ViewGroup) listRow(list(detail), i)).getChildAt(2);
	}

	/** Touches a date field (the screens open their pickers on touch) and sets the date. */
	private void pickDate(View field, Calendar on) {
		touch(field);
		pickDate(on);
	}

	private void pickTime(View field, int hour, int minute) {
		touch(field);
		pickTime(hour, minute);
	}

	private void touch(View field) {
		// Clickable fields get a click; the others open their pickers on touch, so they get a raw
		// ACTION_DOWN at 0,0 instead.
		if (field.isClickable()) {
			field.performClick();
		} else {
			long t = SystemClock.uptimeMillis();
			field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		}
		idle();
	}
}
