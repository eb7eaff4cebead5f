/*
 * Walks the Reports hub and its lab report part through Robolectric. The App reports tab opens
 * each section's screen with report=1 in its intent. The lab tab lists reports for the current
 * profile; AddLabreport saves a new report with camera and gallery photos; the details, share,
 * edit and delete paths change what DiabetesDB holds. Before each test, external storage is
 * mounted, the Media helper is installed and a profile is made current, and that profile's id is
 * passed to every database call. The db field is a second DiabetesDB handle on the app, used to
 * seed rows and check them, and photos are written to real files so the screens have images to
 * load.
 */
package migi.app.diabetes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import mig.app.exercise.ExerciseAnalysis;
import mig.smartstore.AddLabreport;
import mig.smartstore.LabReportDetails;
import mig.smartstore.LabReportproperties;
import mig.smartstore.Report;
import mig.smartstore.ShowLabReportDetails;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Reports hub and the lab reports: list, add with photos, view and share, edit, delete. */
public class LabReportTest extends ScreenTest {

	/**
	 * This is the profile id returned by currentProfile; every lab report query here is scoped by
	 * it.
	 */
	int user;
	/**
	 * The handle is opened on the same application context the screens use, so it sees their
	 * writes.
	 */
	DiabetesDB db;

	@Before
	public void deviceWithStorageAndProfile() {
		// The photo files in these tests live on external storage, so storage is mounted before
		// any screen starts.
		mountExternalStorage();
		Media.install();
		user = currentProfile("Asha");
		db = new DiabetesDB(app());
	}

	@Test
	public void appReportsOpenEachSectionsReportView() {
		// The hub opens on App reports, with the lab report add button hidden.
		Report report = openFromMenu(R.string.start_tile_report, Report.class);
		assertEquals(View.VISIBLE, report.findViewById(R.id.appreportlayout).getVisibility());
		assertEquals(View.GONE, report.findViewById(R.id.addlabreportButton).getVisibility());

		// blood sugar and exercise hide their add buttons; medicine history hides its reminder part
		Glucometer sugar = section(report, R.id.rglucometerlayout, Glucometer.class);
		assertEquals(View.GONE, sugar.findViewById(R.id.linearaddtestResult).getVisibility());
		ExerciseAnalysis exercise = section(report, R.id.rexercise, ExerciseAnalysis.class);
		assertEquals(View.GONE, exercise.findViewById(R.id.LinearLayout05_addexer).getVisibility());
		assertEquals(View.VISIBLE, exercise.findViewById(R.id.addexcercisebutton).getVisibility());
		MedicineHistory medicine = section(report, R.id.rmedicine, MedicineHistory.class);
		assertTrue(medicine.getIntent().getBooleanExtra("remainderBoolean", false));
		assertEquals(View.GONE, medicine.findViewById(R.id.layoutreminderhistory).getVisibility());
		// appointments and expenses read no "report" extra: they show their usual screens
		section(report, R.id.rappointment, DoctorAndAppointment.class);
		ExpensesDetail expenses = section(report, R.id.rexpense, ExpensesDetail.class);
		assertEquals(View.VISIBLE, expenses.findViewById(R.id.expensesNodataAdded).getVisibility());

		// the lab tab with no reports offers to add the first one
		click(report, R.id.labreport);
		assertEquals(View.GONE, report.findViewById(R.id.appreportlayout).getVisibility());
		assertEquals(View.VISIBLE, report.findViewById(R.id.no_data_layout).getVisibility());
		// Button_add_detail in the empty-list layout is another way to start AddLabreport.
		click(report, R.id.Button_add_detail);
		follow(AddLabreport.class);
		// Switching back to App reports hides the empty-list layout again.
		click(report, R.id.appreport);
		assertEquals(View.VISIBLE, report.findViewById(R.id.appreportlayout).getVisibility());
		assertEquals(View.GONE, report.findViewById(R.id.no_data_layout).getVisibility());
	}

	@Test
	public void addsALabReportWithDateNoteAndPhotosFromCameraAndGallery() throws Exception {
		Report report = openFromMenu(R.string.start_tile_report, Report.class);
		click(report, R.id.labreport);
		click(report, R.id.addlabreportButton);
		AddLabreport add = follow(AddLabreport.class);
		click(add, R.id.labsave);
		// With an empty title, the save is refused with apt_val_title.
		assertEquals(add.getString(R.string.apt_val_title), prompt());
		// A title that begins with a space gets a different refusal, apt_val_title1.
		type(add, R.id.tital_info, " HbA1c");
		click(add, R.id.labsave);
		assertEquals(add.getString(R.string.apt_val_title1), prompt());

		type(add, R.id.tital_info, "HbA1c");
		type(add, R.id.notetext, "6.1 %, City Lab");
		// The second note field is appended to the first, giving "6.1 %, City Lab fasting" in the
		// saved note.
		type(add, R.id.notetext1, " fasting");
		click(add, R.id.calendertextview);
		// setDate takes a zero-based month, so month 1 is February, shown as day/month/year:
		// "5/2/2024".
		setDate(2024, 1, 5);
		click(add, R.id.timertextview);
		// 14:07 is shown on a 12-hour clock with the minutes padded to two digits: "2:07PM".
		setTime(14, 7);
		assertEquals("5/2/2024", text(add, R.id.calendertextview));
		assertEquals("2:07PM", text(add, R.id.timertextview));

		// Pressing the first photo slot opens a chooser whose item 0 is Camera and item 1 is
		// Gallery.
		putFingerDown(add, R.id.snap0ImageView);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // Camera
		Intent camera = nextStarted();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Media.paths maps the Uri handed to the camera back to the file path behind it.
		String shot = Media.paths.get((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		assertTrue(shot, shot.startsWith(AddLabreport.LAB_REPORT_PATH));
		writePhoto(new File(shot)); // the camera writes where it was told
		// The camera result carries no data; the screen uses the path it chose and shows the
		// slot's delete button once the photo is in.
		handBackResult(add, camera, null);
		assertEquals(View.VISIBLE, add.findViewById(R.id.delButton0).getVisibility());

		// next_btn reveals the second photo slot.
		click(add, R.id.next_btn);
		assertEquals(View.VISIBLE, add.findViewById(R.id.RelativeLayout_secimg).getVisibility());
		File picked = writePhoto(new File(Environment.getExternalStorageDirectory(), "DCIM/hba1c.jpg"));
		putFingerDown(add, R.id.snap1ImageView);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // Gallery
		Intent gallery = nextStarted();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// The gallery result is a content Uri from scanning the picked file; picInfo shows that
		// the screen stores it as that file's path.
		handBackResult(add, gallery, new Intent().setData(MediaStore.scanFile(app().getContentResolver(), picked)));
		assertEquals(View.VISIBLE, add.findViewById(R.id.delButton1).getVisibility());

		click(add, R.id.labsave);
		assertTrue(add.isFinishing());
		List<LabReportproperties> saved = db.fetchLabReportDetail(user);
		assertEquals(1, saved.size());
		assertEquals("HbA1c", saved.get(0).getTitle());
		// picInfo holds three photo slots, each followed by ';', with "no" for an empty slot:
		// "shot;picked;no;".
		assertEquals(shot + ";" + picked + ";no;", saved.get(0).getPicInfo());
		assertEquals("5,1,2024,14,7", saved.get(0).getDatetime()); // zero-based month, 24-hour clock
		// The year query returns one entry, and its Months of 1 is the zero-based February stored
		// in datetime.
		assertEquals(1, db.GetUniqueMonthReports(user, 2024).size());
		assertEquals(1, db.GetUniqueMonthReports(user, 2024).get(0).Months);
		assertEquals("6.1 %, City Lab fasting", note(saved.get(0).getId()));

		// back on the list: the new report with its date and the camera photo as thumbnail
		returnTo(report);
		View row = rows(report).get(0);
		assertEquals("HbA1c", ((TextView) row.findViewById(R.id.reporttitile)).getText().toString());
		// The list row shows the date as day/month+1/year, then " ," and the time.
		assertEquals("5/2/2024 ,2:07PM", ((TextView) row.findViewById(R.id.reportchilddate)).getText().toString());
		ImageView thumb = (ImageView) row.findViewById(R.id.reportimage);
		// The thumbnail is decoded in the background. The loop polls up to 200 times at 10 ms,
		// roughly two seconds, and fetches the row again on each pass so a rebuilt row is not
		// missed.
		for (int i = 0; i < 200 && ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() != 4; i++) {
			Thread.sleep(10);
			idle();
			thumb = (ImageView) rows(report).get(0).findViewById(R.id.reportimage);
		}
		assertEquals(4, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth()); // 64 px at 1/16
	}

	@Test
	public void showsSharesEditsAndDeletesALabReport() throws Exception {
		File photo = writePhoto(new File(Environment.getExternalStorageDirectory(), "DCIM/lipids.jpg"));
		// The report is seeded directly: one photo in slot 0, two empty slots, and datetime day 3,
		// month 0 (January), 2024, 9:05.
		db.insertLabReportDetail(user, "Lipid profile", photo + ";no;no;", "Cholesterol normal, LDL 96", "3,0,2024,9,5");
		Report report = openFromMenu(R.string.start_tile_report, Report.class);
		click(report, R.id.labreport);
		ListView list = (ListView) report.findViewById(R.id.ListView01);
		list.performItemClick(rows(report).get(0), 0, 0);
		LabReportDetails shown = follow(LabReportDetails.class);
		assertEquals("Lipid profile", text(shown, R.id.titletext));
		assertEquals("Cholesterol normal, LDL 96", text(shown, R.id.notedetail));
		assertEquals("3/1/2024", text(shown, R.id.showlabreoprtdate));
		// The time field carries its " ," separator before "9:05AM".
		assertEquals(" ,9:05AM", text(shown, R.id.showlabreporttime));
		assertNotNull(((ImageView) shown.findViewById(R.id.snap0ImageView)).getDrawable());

		installMailApp();
		click(shown, R.id.labreportshare);
		Intent sent = nextStarted();
		assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
		assertArrayEquals(new String[] { "someone@mail.example" }, sent.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Lipid profile", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Cholesterol normal, LDL 96", sent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Arrays.asList(Uri.parse("file://" + photo)), sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

		// edit: the note comes back split at 17 characters; the photo is removed, the title changed
		View row = rows(report).get(0);
		// The edit label is reached with a bare ACTION_UP touch at (1,1), whereas the delete label
		// below takes a click.
		withText(row, report.getString(R.string.report_lab_edit)).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		ShowLabReportDetails edit = follow(ShowLabReportDetails.class);
		assertEquals("Update", text(edit, R.id.labsave));
		// "Cholesterol norma" is the first 17 characters of the note, and the rest goes into the
		// second field.
		assertEquals("Cholesterol norma", text(edit, R.id.notetext));
		assertEquals("l, LDL 96", text(edit, R.id.notetext1));
		assertEquals("3/1/2024", text(edit, R.id.calendertextview));
		// Clearing the title brings back the same apt_val_title refusal that the add screen gives.
		type(edit, R.id.tital_info, "");
		click(edit, R.id.labsave);
		assertEquals(edit.getString(R.string.apt_val_title), prompt());
		type(edit, R.id.tital_info, "Lipid panel");
		// delButton0 empties the only photo slot, so the saved picInfo becomes all three "no"
		// slots.
		click(edit, R.id.delButton0);
		click(edit, R.id.labsave);
		assertTrue(edit.isFinishing());
		LabReportproperties saved = db.fetchLabReportDetail(user).get(0);
		assertEquals("Lipid panel", saved.getTitle());
		assertEquals("no;no;no;", saved.getPicInfo());
		// Date and time were not touched, so the stored datetime is unchanged.
		assertEquals("3,0,2024,9,5", saved.getDatetime());
		// The two halves of the note are joined again on update, giving back the original text.
		assertEquals("Cholesterol normal, LDL 96", note(saved.getId()));
		returnTo(report);
		row = rows(report).get(0);
		assertEquals("Lipid panel", ((TextView) row.findViewById(R.id.reporttitile)).getText().toString());

		// Delete asks for confirmation; the positive button removes the row once idle() runs.
		withText(row, report.getString(R.string.report_lab_delete)).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(db.fetchLabReportDetail(user).isEmpty());
		// With no reports left, the list gives way to the empty-list layout.
		assertEquals(View.VISIBLE, report.findViewById(R.id.no_data_layout).getVisibility());
	}

	// ---- helpers

	/** Clicks a section of App reports and opens the screen it started, which is told report=1. */
	private <T extends Activity> T section(Report report, int id, Class<T> screen) {
		click(report, id);
		T opened = follow(screen);
		// Screens reached from App reports must carry report=1; 0 here would mean the extra is
		// missing.
		assertEquals(1, opened.getIntent().getIntExtra("report", 0));
		// The opened screen must stay open rather than finish at once.
		assertFalse(opened.isFinishing());
		return opened;
	}

	/** The rows of the lab report list, laid out. */
	private List<View> rows(Report report) {
		// drawnRows is given a height of 800 for the list; these tests read only the first row.
		return drawnRows((ListView) report.findViewById(R.id.ListView01), 800);
	}

	private String note(int id) {
		Cursor c = db.getLabReportDetail(id, user);
		// The report must exist, since moveToFirst is not checked. Column 3 of the detail cursor
		// is the note.
		c.moveToFirst();
		String note = c.getString(3);
		c.close();
		return note;
	}

}
