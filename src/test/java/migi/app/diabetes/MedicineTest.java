/*
 * Drives the medicine screens end to end under Robolectric and checks both the widgets and the
 * rows left in DiabetesDB. Each test first builds a profile with its medicines, then opens
 * MedicineTracker from the main menu. It then clicks through the medicine, slot, reminder and
 * export dialogs and the history and reminder screens that follow. The helpers share the fields
 * user and db, so profile (directly or through openTracker) has to run before reminder, medicines
 * or any db query. Reminders and taken entries are written straight into the database, so the
 * history, taken-log and export screens have data without going through the form.
 */
package migi.app.diabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jxl.Sheet;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Medicines: the list and slots, reminders, their history, the taken log and the exports. */
public class MedicineTest extends ScreenTest {

	/**
	 * Profile id of the current profile; profile sets it, and every db helper and assertion
	 * filters by it.
	 */
	private int user;
	/**
	 * Opened on the application by profile; the tests read and write the same database the screens
	 * use.
	 */
	private DiabetesDB db;

	/** Main menu → Medicine, as a user with the given medicines ("name######dosage"). */
	private MedicineTracker openTracker(String... medicines) {
		// The medicines are stored before the tracker starts, so the screen sees them on its first
		// load.
		profile(medicines);
		return menuToTracker();
	}

	/**
	 * Each string is one medicine as the app stores it: a name, optionally followed by ###### and
	 * a dosage.
	 */
	private void profile(String... medicines) {
		// Mounted in every test, because the export tests write their sheets under external
		// storage.
		mountExternalStorage();
		user = currentProfile("Ravi");
		db = new DiabetesDB(app());
		for (String m : medicines) {
			db.insertMedicine(user, m);
		}
	}

	/**
	 * Opens the tracker through the main menu tile rather than directly, so the screen starts with
	 * the profile current.
	 */
	private MedicineTracker menuToTracker() {
		return openFromMenu(R.string.start_tile_medicine, MedicineTracker.class);
	}

	/** The first view of the type (and text, if given) in the tree. */
	@SuppressWarnings("unchecked")
	private <T extends View> T find(View v, Class<T> type, String text) {
		// The search is depth-first and pre-order, so a matching parent wins over its children.
		// The TextView cast runs only when text is given, so a text must be passed only with a
		// TextView type such as Button.
		if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
			return (T) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T found = find(((ViewGroup) v).getChildAt(i), type, text);
				if (found != null) {
					return found;
				}
			}
		}
		// Returns null when nothing in the subtree matches. Callers then fail on the null, or, in
		// an assertion, compare against it.
		return null;
	}

	private void click(View v) {
		v.performClick();
		// Idles after the click so the work it queued (dialogs, toasts, started screens) has run
		// before anything is asserted.
		idle();
	}

	private void answer(int button) {
		// Acts on the alert dialog shown last, so it has to follow straight after the step that
		// raised the confirmation.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	private List<String> medicines() {
		List<String> names = new ArrayList<String>();
		// The tests compare these names with List.of in the order they were entered, so they rely
		// on getMedicineDetails keeping that order.
		for (DiabetesDB.MedicineDetail m : db.getMedicineDetails(user)) {
			names.add(m.medicinename);
		}
		return names;
	}

	/** Row k of the medicine dialog: its name, its dosage and its add / delete button. */
	private void typeRow(Dialog d, int k, String name, String dosage) {
		// Rows are the children of scrolladdview in display order, so k counts from 0 at the top
		// of the dialog.
		View row = ((LinearLayout) d.findViewById(R.id.scrolladdview)).getChildAt(k);
		((EditText) row.findViewById(R.id.medincename)).setText(name);
		((EditText) row.findViewById(R.id.medincedosage)).setText(dosage);
	}

	private Button rowButton(Dialog d, int k) {
		// Returns the first Button in row k. The tests use it as "+" on the last blank row and as
		// delete on a filled row.
		return find(((LinearLayout) d.findViewById(R.id.scrolladdview)).getChildAt(k), Button.class, null);
	}

	/** A reminder as MedicineReminder saves one, with its global row; returns its id. */
	private int reminder(String title, String medicine, int hour, Calendar start) {
		// The start date is split out of start, with MONTH zero-based as Calendar keeps it. The
		// description and the days string are fixed for every reminder made here.
		int id = (int) db.insertMedicineReminderDetail(user, title, "with water", medicine, 0, hour, 0,
				start.get(Calendar.DAY_OF_MONTH), start.get(Calendar.MONTH), start.get(Calendar.YEAR), 0, 0, 0,
				"111111110", "");
		// The global row ties the new reminder id to its hour and minute, so
		// fetchGlobalReminder(hour, 0, user) can find it.
		db.insertGlobalReminderDetail(id, 1, hour, 0, 0, 1, user);
		return id;
	}

	private Calendar daysAgo(int days) {
		// Moves today's date and time back by the given number of days; 0 gives now.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -days);
		return c;
	}

	/** The view of a child row, with its group expanded and the list laid out again. */
	private View child(ExpandableListView list, int group, int child) {
		// Expanding alone does not build the row views. The relayout and idle make the list create
		// them. getChildAt counts only views on screen, so the flat position is shifted by the
		// first visible one. For example, for group 1, child 0 with group 0 collapsed, the flat
		// position is 2, which is getChildAt(2) when the list starts at the top.
		list.expandGroup(group);
		list.requestLayout();
		idle();
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		return list.getChildAt(flat - list.getFirstVisiblePosition());
	}

	/**
	 * Adds two medicines, changes a dosage and deletes one, all through the medicine dialog.
	 */
	@Test
	public void keepsTheMedicineListWithDosages() {
		MedicineTracker tracker = openTracker();
		// With no medicines yet, the reminder area shows the no-medicine text.
		assertEquals(app().getString(R.string.Mt_no_MD_Slt),
				find(tracker.findViewById(R.id.noreminderlayout), TextView.class, null).getText().toString());

		click(tracker, R.id.addmedicine);
		Dialog d = dialog();
		typeRow(d, 0, "Metformin", "500 mg");
		touchAndLift(rowButton(d, 0)); // "+" adds the row at once
		typeRow(d, 1, "Aspirin", "");
		click(d.findViewById(R.id.amsave));
		// A blank dosage leaves no separator, so Aspirin is stored as the bare name.
		assertEquals(List.of("Metformin######500 mg", "Aspirin"), medicines());
		assertFalse(d.isShowing());
		assertEquals(app().getString(R.string.Mt_NOmedicne), text(tracker, R.id.nodatatextview));

		// haddmed reopens the dialog with the stored medicines filled in. Retyping row 0 therefore
		// replaces Metformin's dosage instead of adding a third entry.
		touchAndLift(tracker.findViewById(R.id.haddmed));
		d = dialog();
		typeRow(d, 0, "Metformin", "850 mg");
		click(d.findViewById(R.id.amsave));
		assertEquals(List.of("Metformin######850 mg", "Aspirin"), medicines());

		touchAndLift(tracker.findViewById(R.id.haddmed));
		// The delete button removes the medicine at once, without a save.
		touchAndLift(rowButton(dialog(), 1)); // delete Aspirin
		assertEquals(List.of("Metformin######850 mg"), medicines());
	}

	/**
	 * A blank name is refused by "+", by save in the tracker's dialog, and by save in the dialog
	 * opened from the reminder form; the stored list stays unchanged.
	 */
	@Test
	public void emptyMedicineNamesAreRefusedAndTheListIsKept() {
		MedicineTracker tracker = openTracker("Metformin######500 mg");
		touchAndLift(tracker.findViewById(R.id.haddmed));
		Dialog d = dialog();
		touchAndLift(rowButton(d, 1)); // "+" on the blank row
		assertEquals(app().getString(R.string.Mt_addmedicine_val), prompt());
		typeRow(d, 0, "", "");
		click(d.findViewById(R.id.amsave));
		assertEquals("Please enter medicine to save this entry!", prompt());
		assertEquals(List.of("Metformin######500 mg"), medicines());

		// The same medicine dialog, reached from the reminder form, refuses the blank row as well.
		click(tracker, R.id.hreminder);
		MedicineReminder form = follow(MedicineReminder.class);
		click(form, R.id.mraddmed);
		d = dialog();
		typeRow(d, 0, "", "");
		click(d.findViewById(R.id.amsave));
		assertEquals(List.of("Metformin######500 mg"), medicines());
	}

	/**
	 * Opening the tracker for the first time writes eight default slots. Changing slot 0 through
	 * its time picker stores the new hour and minute.
	 */
	@Test
	public void firstUseSeedsTheSlotsAndTheirTimesCanBeSet() {
		MedicineTracker tracker = openTracker();
		List<DiabetesDB.MedicineSlotDetails> slots = db.getMedicineSlotDetails(user);
		assertEquals(8, slots.size());
		assertEquals(app().getString(R.string.meal_Before_Breakfast), slots.get(0).SlotName);
		assertEquals(8, slots.get(0).SlotHour);

		touchAndLift(tracker.findViewById(R.id.mttaddslot));
		Dialog d = dialog();
		LinearLayout rows = (LinearLayout) d.findViewById(R.id.slotsparentlayout);
		EditText first = (EditText) rows.getChildAt(0).findViewById(R.id.slotedittext);
		// The slot time is shown on a 12-hour clock with AM/PM and no leading zero.
		assertEquals("8:00AM", first.getText().toString());
		touchAndLift(first);
		setTime(7, 30);
		assertEquals("7:30AM", first.getText().toString());
		click(d.findViewById(R.id.slotupdate));

		slots = db.getMedicineSlotDetails(user);
		assertEquals(7, slots.get(0).SlotHour);
		assertEquals(30, slots.get(0).SlotMinute);
		// Only the edited slot moves; slot 1 keeps its seeded 10 o'clock.
		assertEquals(10, slots.get(1).SlotHour);
	}

	/**
	 * On save the typed 12-hour text is turned into a 24-hour SlotHour. "12:30PM" must give 12,
	 * not 24, and "12:00AM" gives 0.
	 */
	@Test
	public void aSlotAtTwelvePmStaysAtNoonAndOtherTwoIsMidnight() {
		MedicineTracker tracker = openTracker("Metformin");
		touchAndLift(tracker.findViewById(R.id.mttaddslot));
		LinearLayout rows = (LinearLayout) dialog().findViewById(R.id.slotsparentlayout);
		assertEquals("Other 2", ((TextView) rows.getChildAt(7).findViewById(R.id.slottittle)).getText().toString());
		assertEquals("12:00AM", ((TextView) rows.getChildAt(7).findViewById(R.id.slotedittext)).getText().toString());
		((EditText) rows.getChildAt(2).findViewById(R.id.slotedittext)).setText("12:30PM");
		// The text was typed straight into the EditText without the picker, so this save has to
		// parse it.
		click(dialog().findViewById(R.id.slotupdate));
		assertEquals(12, db.getMedicineSlotDetails(user).get(2).SlotHour);
		assertEquals(0, db.getMedicineSlotDetails(user).get(7).SlotHour);

		// With a reminder saved, the history screen's own slot dialog is checked for the same noon
		// conversion.
		reminder("Morning", "Metformin", 8, daysAgo(0));
		click(tracker, R.id.hreminder);
		MedicineHistory history = follow(MedicineHistory.class);
		touchAndLift(history.findViewById(R.id.mhaddslot));
		rows = (LinearLayout) dialog().findViewById(R.id.slotsparentlayout);
		((EditText) rows.getChildAt(3).findViewById(R.id.slotedittext)).setText("12:15PM");
		click(dialog().findViewById(R.id.slotupdate));
		assertEquals(12, db.getMedicineSlotDetails(user).get(3).SlotHour);
		assertEquals(15, db.getMedicineSlotDetails(user).get(3).SlotMinute);
	}

	/**
	 * Builds a reminder through the form for two week days in the After Breakfast slot. It then
	 * checks the stored row and the global row the save adds.
	 */
	@Test
	public void createsAWeekDayReminderWithItsGlobalRow() {
		MedicineTracker tracker = openTracker("Metformin######500 mg");
		click(tracker, R.id.hreminder);
		MedicineReminder form = follow(MedicineReminder.class);
		type(form, R.id.rtitle, "Morning");
		type(form, R.id.rdescription, "After breakfast");
		((Spinner) form.findViewById(R.id.rmmedicineslotspinner)).setSelection(1); // After Breakfast
		View root = form.getWindow().getDecorView();
		// The day buttons are found by their label anywhere in the window.
		click(find(root, Button.class, "Mon"));
		click(find(root, Button.class, "Thu"));
		click(form, R.id.mrsave);
		assertEquals(app().getString(R.string.Mr_dailogmsg), prompt());
		answer(AlertDialog.BUTTON_POSITIVE);
		// Answering the confirmation positively closes the form.
		assertTrue(form.isFinishing());

		ArrayList<DiabetesDB.MedicineReminderDetails> saved = db.getMedicineReminderDetails(user);
		assertEquals(1, saved.size());
		DiabetesDB.MedicineReminderDetails r = db.FetchSingleMedicineReminderDetails((int) saved.get(0).id, user);
		assertEquals("Morning", r.MedicineTitle);
		assertEquals("After breakfast", r.MedicineDescription);
		assertEquals("Metformin######500 mg", r.MedicineName);
		assertEquals(1, r.selectedslot);
		// The start hour is taken from the chosen slot: slot 1 is seeded at 10, which also keys
		// the global row below.
		assertEquals(10, r.MedicineStartHour);
		assertEquals("010010010", r.Days);
		assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), r.MedicineStartDay);
		assertEquals(0, r.MedicineEndDay); // open-ended: it keeps firing after its first day
		// Exactly one global row exists at 10:00, and it points back to the saved reminder.
		List<DiabetesDB.GlobalReminder> global = db.fetchGlobalReminder(10, 0, user);
		assertEquals(1, global.size());
		assertEquals(r.id, global.get(0).ReminderId);
		assertEquals(1, global.get(0).ReminderTableId);
	}

	/**
	 * Save refuses in a fixed order, showing only the first missing item: title, description,
	 * days, then schedule mode. A date-only reminder is then saved and edited from the history.
	 */
	@Test
	public void reminderFormRefusalsAndEditingADateOnlyReminder() {
		MedicineTracker tracker = openTracker("Metformin######500 mg");
		click(tracker, R.id.hreminder);
		MedicineReminder form = follow(MedicineReminder.class);
		click(form, R.id.mrsave);
		assertEquals(app().getString(R.string.Mr_Val_title), prompt());
		type(form, R.id.rtitle, "Course");
		click(form, R.id.mrsave);
		assertEquals(app().getString(R.string.Mr_Val_desc), prompt());
		type(form, R.id.rdescription, "Antibiotic");
		click(form, R.id.mrsave);
		assertEquals(app().getString(R.string.Mr_Val_days), prompt());
		// Ticking daysch alone still gets the mode prompt; only ticking datesch as well lets the
		// save through.
		click(form, R.id.daysch);
		click(form, R.id.mrsave);
		assertEquals(app().getString(R.string.Mr_Val_mode), prompt());
		click(form, R.id.datesch);
		click(form, R.id.mrsave);
		assertEquals(app().getString(R.string.Mr_dailogmsg), prompt());
		int id = (int) db.getMedicineReminderDetails(user).get(0).id;
		assertEquals("111111101", db.FetchSingleMedicineReminderDetails(id, user).Days);

		// edited from the history: the form shows its medicine and saves it again
		click(tracker, R.id.hreminder);
		MedicineHistory history = follow(MedicineHistory.class);
		// The only reminder is child 0 of group 0, and clicking it opens the form for editing.
		click(child((ExpandableListView) history.findViewById(R.id.expandableListView1), 0, 0));
		MedicineReminder edit = follow(MedicineReminder.class);
		assertEquals("Course", text(edit, R.id.rtitle));
		assertTrue(((CheckBox) edit.findViewById(R.id.datesch)).isChecked());
		type(edit, R.id.rdescription, "Antibiotic, 7 days");
		click(edit, R.id.mrsave);
		// An edit shows the update message, and the description is saved without reselecting the
		// medicine.
		assertEquals(app().getString(R.string.Mr_updatemsg), prompt());
		DiabetesDB.MedicineReminderDetails r = db.FetchSingleMedicineReminderDetails(id, user);
		assertEquals("Antibiotic, 7 days", r.MedicineDescription);
		assertEquals("Metformin######500 mg", r.MedicineName);
	}

	/**
	 * One reminder started a year ago and one started today, each with a taken entry for today.
	 * History groups them, edits today's and deletes it, and the other reminder's data must stay.
	 */
	@Test
	public void historyListsOpensAndDeletesReminders() {
		MedicineTracker tracker = openTracker("Metformin######500 mg", "Aspirin");
		Calendar lastYear = Calendar.getInstance();
		lastYear.add(Calendar.YEAR, -1);
		int old = reminder("Last year", "Aspirin", 9, lastYear);
		int now = reminder("Morning", "Metformin######500 mg", 8, daysAgo(0));
		Calendar today = Calendar.getInstance();
		// Both reminders get a taken entry for today, so the delete can be shown to remove only
		// its own.
		for (int id : new int[] { old, now }) {
			db.insertMedicineTrackerDetail(id, user, today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH),
					today.get(Calendar.YEAR), 1);
		}

		click(tracker, R.id.hreminder);
		MedicineHistory history = follow(MedicineHistory.class);
		ExpandableListView list = (ExpandableListView) history.findViewById(R.id.expandableListView1);
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		assertEquals("Current", ((Continent) list.getExpandableListAdapter().getGroup(0)).getName());
		assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
		View row = child(list, 0, 0);
		// The row shows only the name part of "Metformin######500 mg".
		assertEquals("Metformin", ((TextView) row.findViewById(R.id.mrmedicinename)).getText().toString());

		click(row);
		MedicineReminder edit = follow(MedicineReminder.class);
		assertEquals("Morning", text(edit, R.id.rtitle));
		assertEquals(app().getString(R.string.button_update), text(edit, R.id.mrsave));
		type(edit, R.id.rtitle, "Breakfast");
		((Spinner) edit.findViewById(R.id.rmmedicineslotspinner)).setSelection(2); // Before Lunch, 13:00
		click(edit, R.id.mrsave);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Breakfast", db.FetchSingleMedicineReminderDetails(now, user).MedicineTitle);
		// Moving the reminder to the 13:00 slot moves its global row as well.
		assertEquals(now, db.fetchGlobalReminder(13, 0, user).get(0).ReminderId);

		// Deleting removes the reminder, its global row and its taken entries.
		touchAndLift(child(list, 0, 0).findViewById(R.id.delete));
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, db.getMedicineReminderDetails(user).size());
		assertEquals(0, db.fetchGlobalReminder(13, 0, user).size());
		// An id of -1 means no taken entry was found for that reminder and day.
		assertEquals(-1, db.GetMedicineTrackerTakenStatus(now, today.get(Calendar.DAY_OF_MONTH),
				today.get(Calendar.MONTH), today.get(Calendar.YEAR)).id);
		assertEquals(1, db.GetMedicineTrackerTakenStatus(old, today.get(Calendar.DAY_OF_MONTH),
				today.get(Calendar.MONTH), today.get(Calendar.YEAR)).TakenStatus);
		// With its last child gone, the Current group drops out and Previous becomes group 0.
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		assertEquals("Previous", ((Continent) list.getExpandableListAdapter().getGroup(0)).getName());
	}

	/**
	 * Taken entries for January (not taken), two in February (taken) and one under another profile
	 * in March. The tracker groups this profile's year by month, toggles an entry and deletes one.
	 */
	@Test
	public void takenLogListsTheYearByMonthTogglesAndDeletes() {
		profile("Metformin######500 mg");
		int year = Calendar.getInstance().get(Calendar.YEAR);
		int id = reminder("Morning", "Metformin######500 mg", 8, daysAgo(0));
		// Months are zero-based here: 0 is January, 1 is February.
		db.insertMedicineTrackerDetail(id, user, 5, 0, year, 0);
		db.insertMedicineTrackerDetail(id, user, 3, 1, year, 1);
		db.insertMedicineTrackerDetail(id, user, 4, 1, year, 1);
		db.insertMedicineTrackerDetail(id, user + 1, 4, 2, year, 1); // another profile's dose
		MedicineTracker tracker = menuToTracker();

		ExpandableListView list = (ExpandableListView) tracker.findViewById(R.id.expandableListView1);
		assertEquals(View.VISIBLE, tracker.findViewById(R.id.reminderlayout).getVisibility());
		// Only January and February appear; the March entry belongs to user + 1.
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		assertEquals(app().getString(R.string.February),
				((MedicinetrackerGroup) list.getExpandableListAdapter().getGroup(1)).getName());
		View row = child(list, 1, 0);
		assertEquals("Metformin", ((TextView) row.findViewById(R.id.mrmedicinename)).getText().toString());

		click(row.findViewById(R.id.mtakenstatud)); // not taken
		assertEquals(0, db.GetMedicineTrackerTakenStatus(id, 3, 1, year).TakenStatus);
		click(child(list, 1, 0).findViewById(R.id.mtakenstatud)); // taken again: this row, not row 1
		assertEquals(1, db.GetMedicineTrackerTakenStatus(id, 3, 1, year).TakenStatus);
		// The toggles touched only the February 3 entry; January stays not taken.
		assertEquals(0, db.GetMedicineTrackerTakenStatus(id, 5, 0, year).TakenStatus);

		// Deletes January's only entry, which also removes its month group.
		touchAndLift(child(list, 0, 0).findViewById(R.id.delete));
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(-1, db.GetMedicineTrackerTakenStatus(id, 5, 0, year).id);
		// The two February entries remain for this profile.
		assertEquals(2, db.FetchMedicineTrackerDetails(user, year).size());
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
	}

	/** Picks a period in the export dialog, names the file and returns its first sheet. */
	private Sheet export(String period, String name) throws Exception {
		// The period label may sit in a clickable parent rather than being clickable itself, so
		// the click goes to whichever of the two is.
		TextView row = find(dialog().findViewById(R.id.dialogparentlayout), TextView.class, period);
		click(row.isClickable() ? row : (View) row.getParent());
		// Choosing a period opens the file-name dialog, whose sharename field and sharesave button
		// the test fills and presses.
		writeName named = (writeName) dialog();
		named.sharename.setText(name);
		click(named.sharesave);
		// The file is looked up by the name typed in, and its first sheet is read back for the
		// assertions.
		File xls = exported(name);
		assertTrue(xls.getPath(), xls.exists());
		return exportedSheet(name);
	}

	/**
	 * The toast shown after a sheet is saved to external storage.
	 */
	private static final String SAVED = "File has been moved to SD Card in the Diabetes Tracker folder.";

	/**
	 * Exports the taken log from the tracker and the reminders from the history. The reminders
	 * export then opens the mail dialog, which attaches the written file.
	 */
	@Test
	public void exportsTheTakenLogAndTheRemindersSavedOrMailed() throws Exception {
		profile("Metformin######500 mg");
		Calendar today = Calendar.getInstance();
		int id = reminder("Morning", "Metformin######500 mg", 8, today);
		db.insertMedicineTrackerDetail(id, user, today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH),
				today.get(Calendar.YEAR), 1);
		MedicineTracker tracker = menuToTracker();

		touchAndLift(tracker.findViewById(R.id.hsendsdcard));
		assertEquals("SD Card", ((TextView) dialog().findViewById(R.id.sendreportheader)).getText().toString());
		Sheet doses = export(app().getString(R.string.S_month), "doses");
		assertEquals("MedicineName", doses.getCell(0, 0).getContents());
		assertEquals("Metformin", doses.getCell(0, 1).getContents());
		// Row 1 holds today's dose: name in column 0, the 8:00AM time in column 2, and "True" for
		// taken in column 3.
		assertEquals("8:00AM", doses.getCell(2, 1).getContents());
		assertEquals("True", doses.getCell(3, 1).getContents());
		assertEquals(SAVED, ShadowToast.getTextOfLatestToast());

		click(tracker, R.id.hreminder);
		MedicineHistory history = follow(MedicineHistory.class);
		click(history, R.id.mhsendreport);
		Sheet reminders = export(app().getString(R.string.S_today), "reminders");
		assertEquals("Morning", reminders.getCell(0, 1).getContents());
		assertEquals("Metformin", reminders.getCell(2, 1).getContents());
		// After mhsendreport's export, the latest dialog is the mail dialog for that file.
		Dialog mail = dialog(); // SendReport's mail dialog, for the file just written
		assertTrue(mail.isShowing());
		assertEquals("me@example.com", ((TextView) mail.findViewById(R.id.personalmail)).getText().toString());
		mail.findViewById(R.id.personalparentcheckbox).performClick();
		mail.findViewById(R.id.esend).performClick();
		// The mail step starts a chooser whose wrapped intent sends the files as EXTRA_STREAM.
		Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
		ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertTrue(files.get(0).getPath().endsWith("/Diabetes Tracker/reminders.xls"));
	}

	/**
	 * A reminder from today and one from 20 days ago. The week export holds only today's, and the
	 * SD-card route saves without any mail step.
	 */
	@Test
	public void historyExportsOnlyItsPeriodAndSavesWithoutMail() throws Exception {
		MedicineTracker tracker = openTracker("Metformin");
		reminder("Morning", "Metformin", 8, daysAgo(0));
		reminder("Old course", "Metformin", 9, daysAgo(20));
		click(tracker, R.id.hreminder);
		MedicineHistory history = follow(MedicineHistory.class);

		click(history, R.id.mhsendsdcard);
		Sheet week = export(app().getString(R.string.S_week), "week");
		// Two rows: the header and today's reminder; the 20-day-old one falls outside the week.
		assertEquals(2, week.getRows());
		assertEquals("Morning", week.getCell(0, 1).getContents());
		assertEquals(SAVED, ShadowToast.getTextOfLatestToast());

		click(history, R.id.mhsendsdcard);
		export(app().getString(R.string.S_month), "month");
		assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
		// After an SD-card save the last dialog is closed, and no mail dialog follows.
		assertFalse(dialog().isShowing()); // no mail dialog for the SD card
		// The export leaves no filename.txt behind in external storage.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "filename.txt").exists());
	}
}
