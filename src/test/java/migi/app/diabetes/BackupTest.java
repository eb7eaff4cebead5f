/*
 * Drives the backup screen opened from the drawer, writing its .xls files to the card or attaching
 * them to a mail. The first test stores one record per section for today. It checks the toasts for
 * saving with no section ticked and for an empty file name, then gives a file name and period for
 * each section, ticks all five boxes, saves and reads the written sheets cell by cell. The second
 * test ticks expenses and appointments and mails them. The @Before profile makes "Asha" current
 * and opens the DiabetesDB that both tests and spend() write through.
 */
package migi.app.diabetes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import java.util.Arrays;
import java.util.Calendar;

import jxl.Sheet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Backup from the drawer: the picked sections, each for its period, as .xls files on the card or by mail. */
public class BackupTest extends ScreenTest {

	Calendar now = Calendar.getInstance();
	int day = now.get(Calendar.DAY_OF_MONTH), month = now.get(Calendar.MONTH), year = now.get(Calendar.YEAR);
	int user;
	DiabetesDB db;

	@Before
	public void profile() {
		user = currentProfile("Asha");
		db = new DiabetesDB(app());
	}

	@Test
	public void writesOneSheetPerPickedSectionForItsPeriodToTheCard() throws Exception {
		// A reading of 120 "mg/DL" at 8:30 is expected back as "120mg/DL" and "8:30AM" in the
		// sugar sheet.
		db.insertTestResult(user, day, month, year, 8, 30, "Before Breakfast", 120, "mg/DL", "fasting");
		int reminder = (int) db.insertMedicineReminderDetail(user, "Morning", "", "Metformin", 0, 8, 0, day, month, year,
				0, 0, 0, "111111110", "");
		db.insertMedicineTrackerDetail(reminder, user, day, month, year, 1);
		db.insertDrAppointmentDetails(user, 1, "Check-up", "Dr Rao", "bring reports", day, month, year, 10, 15, 30);
		db.insertExerciseDetail(user, day, month, year, 45, "walk");
		spend();

		Backup backup = openFromMenu(R.string.start_menu_backup, Backup.class);
		click(backup, R.id.backupButtonsdcard);
		// With no section box ticked yet, saving stops at a toast and writes nothing.
		assertEquals("Please select at least one.", ShadowToast.getTextOfLatestToast());

		// An empty file name is refused, so the next line repeats the same section's period with a
		// name.
		period(backup, R.id.calenderGL, R.id.todayTextView, "");
		assertEquals("Please enter the file name.", ShadowToast.getTextOfLatestToast());
		period(backup, R.id.calenderGL, R.id.todayTextView, "sugar");
		period(backup, R.id.calenderMT, R.id.monthTextView, "medicines");
		period(backup, R.id.calenderAPT, R.id.yearTextView, "visits");
		period(backup, R.id.calenderEXP, R.id.yearTextView, "spending");
		assertEquals("Today", text(backup, R.id.backupGL));
		assertEquals("This Week", text(backup, R.id.backupexcercise)); // left alone: this week
		for (int box : new int[] { R.id.CheckBox04gl, R.id.CheckBox03mt, R.id.CheckBox02apt, R.id.CheckBox01exr, R.id.checkBox1exp }) {
			((CheckBox) backup.findViewById(box)).setChecked(true);
		}
		click(backup, R.id.backupButtonsdcard);
		done(backup);
		assertEquals("File has been moved to SD Card in the Diabetes Tracker folder.", ShadowToast.getTextOfLatestToast());

		Sheet sugar = exportedSheet("Backup/sugar");
		assertEquals("120mg/DL", sugar.getCell(0, 1).getContents());
		assertEquals("Before Breakfast", sugar.getCell(1, 1).getContents());
		assertEquals(day + "/" + (month + 1) + "/" + year, sugar.getCell(2, 1).getContents());
		assertEquals("8:30AM", sugar.getCell(3, 1).getContents());
		Sheet medicines = exportedSheet("Backup/medicines");
		assertEquals("Metformin", medicines.getCell(0, 1).getContents());
		assertEquals("True", medicines.getCell(3, 1).getContents());
		Sheet visits = exportedSheet("Backup/visits");
		assertEquals("Check-up", visits.getCell(0, 1).getContents());
		assertEquals("Dr Rao", visits.getCell(1, 1).getContents());
		assertEquals("10:15AM", visits.getCell(3, 1).getContents());
		assertEquals("45 minute", exportedSheet("Backup/weeklyexercise").getCell(1, 1).getContents());
		Sheet spending = exportedSheet("Backup/spending");
		// Only the spending header is checked: column 3 of row 0 carries "Total Amt".
		assertEquals("Total Amt", spending.getCell(3, 0).getContents());
	}

	@Test
	public void mailsTheWrittenFilesAndNamesTheSectionsWithoutData() throws Exception {
		spend();
		Backup backup = openFromMenu(R.string.start_menu_backup, Backup.class);
		((CheckBox) backup.findViewById(R.id.checkBox1exp)).setChecked(true);
		((CheckBox) backup.findViewById(R.id.CheckBox02apt)).setChecked(true);
		installMailApp();
		click(backup, R.id.backupbuttonmail);
		done(backup);

		Intent sent = nextStarted();
		assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
		assertArrayEquals(new String[] { "someone@mail.example" }, sent.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// Appointments were ticked but have no data this week, so only the expenses file is
		// attached and the toast names the missing section.
		assertEquals(Arrays.asList(Uri.parse("file://" + exported("Backup/weeklyexpenses"))), sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
		assertEquals("Appointment data of This week files not attached.", ShadowToast.getTextOfLatestToast());
	}

	// ---- helpers

	/** Today's expense as Expenses saves it: total 30 (exp_currency) from unit prices summing to 17 (exp_sum). */
	private void spend() {
		db.insertExpensesDetail(user, 30, "Pharmacy", "Strips,Lancets", "2,1", "12.5,5", 0, day, month, year, 10, 30,
				"Market", "", "no,no,no", 17, Utility.GetDayCount(day, month, year));
	}

	/** A section's period button, a period, then the file name and save. */
	private void period(Backup backup, int button, int period, String name) {
		// idle() lets the name dialog and the period label settle before the next section is set.
		exportPeriodAs(backup, button, period, name);
		idle();
	}

	/** Waits for the backup task to write its files; the screen then closes. */
	private void done(Backup backup) throws Exception {
		// Polls until the activity finishes; the assertion after it fails the test if the wait ran
		// out first.
		waitUntil(() -> backup.isFinishing(), 500, 10);
		assertTrue(backup.isFinishing());
	}
}
