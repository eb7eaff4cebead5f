/*
 * Drives the expense screens end to end through the shared ScreenTest helpers. An expense is
 * entered with item rows, a pay mode and photos from camera or gallery. The tests then check it
 * listed by month with a total and a daily average, shown in a detail dialog and mailed with its
 * photo, edited and deleted. They also export today's and the year's data as sheets. Most tests
 * seed expenses straight into DiabetesDB with spend(), then check the screens against those rows
 * and against the database.
 */
package migi.app.diabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import jxl.Sheet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ExpensesTest extends ScreenTest {

	/**
	 * Taken when the test object is built; year and the current month date every seeded and
	 * queried expense.
	 */
	Calendar now = Calendar.getInstance();
	int year = now.get(Calendar.YEAR);
	int user;
	DiabetesDB db;
	/**
	 * Set by seed() to the photo file attached to the seeded pharmacy expense.
	 */
	File photo;

	@Before
	public void deviceWithStorageAndProfile() {
		mountExternalStorage();
		Media.install();
		user = currentProfile("Asha");
		db = new DiabetesDB(app());
	}

	@Test
	public void addsAnExpenseWithItemsPayModeAndPhotos() throws Exception {
		ExpensesDetail list = openFromMenu(R.string.start_tile_expense, ExpensesDetail.class);
		assertEquals(View.VISIBLE, list.findViewById(R.id.expensesNodataAdded).getVisibility());
		click(list, R.id.addexpencesforsttimeButton03);
		Expenses add = follow(Expenses.class);
		type(add, R.id.exptitleEditText01, "Pharmacy");
		LinearLayout rows = (LinearLayout) add.findViewById(R.id.parentLinearLayout);
		// An item with no amount is refused with the amount message; the next check refuses an
		// amount with no item.
		row(rows, 0, "Strips", "2", "");
		click(add, R.id.saveexpButton);
		assertEquals(add.getString(R.string.Ex_val_AMT), prompt());
		row(rows, 0, "", "2", "12.5");
		click(add, R.id.saveexpButton);
		assertEquals(add.getString(R.string.Ex_val_item), prompt());

		row(rows, 0, "Strips", "2", "12.5");
		rows.getChildAt(0).findViewById(1).performClick(); // the row's add button
		row(rows, 1, "Lancets", "1", "5");
		((Spinner) add.findViewById(R.id.paymodeSpinner)).setSelection(1);
		type(add, R.id.expplaceEditText02, "City Pharmacy");
		type(add, R.id.expnoteEditText03, "monthly stock");

		// Holding the photo slot opens a chooser whose item 0 starts the camera.
		putFingerDown(add, R.id.snap1ImageView03);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // Camera
		Intent camera = nextStarted();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		String shot = Media.paths.get((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		writePhoto(new File(shot)); // the camera writes where it was told
		// The camera returns no data; the picture is read from the output path it was given, and
		// the slot's delete button appears.
		handBackResult(add, camera, null);
		assertEquals(View.VISIBLE, add.findViewById(R.id.delButton1).getVisibility());

		File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/receipt.jpg");
		writePhoto(picked);
		putFingerDown(add, R.id.snap3ImageView02);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // Gallery
		Intent gallery = nextStarted();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// The gallery result carries the scanned uri of the picked file.
		handBackResult(add, gallery, new Intent().setData(MediaStore.scanFile(app().getContentResolver(), picked)));
		assertEquals(View.VISIBLE, add.findViewById(R.id.delButton3).getVisibility());

		click(add, R.id.saveexpButton);
		assertTrue(add.isFinishing());
		ArrayList<ExpencesProperties> saved = db.getExpensesMonthlyData(user, now.get(Calendar.MONTH), year);
		assertEquals(1, saved.size());
		ExpencesProperties e = saved.get(0);
		assertEquals("Strips,Lancets", e.getExp_itm());
		assertEquals("2,1", e.getExp_qty());
		assertEquals("12.5,5", e.getExp_amt());
		assertEquals(30, e.getExp_currency()); // 12.5 x 2 + 5 x 1
		assertEquals(1, e.getExp_mode()); // card
		assertEquals("City Pharmacy", e.getExp_place());
		// The three photo slots are stored comma-joined, with an unused slot written as no.
		assertEquals(shot + ",no," + picked.getPath(), e.getExp_snapshot());
	}

	@Test
	public void listsTheYearByMonthWithTotalAndDailyAverage() throws Exception {
		seed();
		ExpensesDetail detail = openFromMenu(R.string.start_tile_expense, ExpensesDetail.class);
		// Groups follow month order: January with Clinic, then March with Pharmacy and Market.
		assertEquals(Arrays.asList("Jan", "Clinic 40", "Mar", "Pharmacy 30", "Market 12"), shown(detail));
		assertEquals("82", text(detail, R.id.totalexptextView2));
		assertEquals("41", text(detail, R.id.avgexpTextView03)); // 82 over 2 days with expenses
	}

	@Test
	public void showsTheTappedExpenseAndMailsItWithItsPhoto() throws Exception {
		seed();
		ExpensesDetail detail = openFromMenu(R.string.start_tile_expense, ExpensesDetail.class);
		// Expands and lays out every group so rowOf can find rows on screen.
		shown(detail);
		rowOf(detail, "Clinic").findViewById(R.id.RelativeLayoutparent).performClick();
		Dialog first = ShadowDialog.getLatestDialog();
		assertEquals("Clinic", ((TextView) first.findViewById(R.id.TextView_title)).getText().toString());
		first.findViewById(R.id.expndcanbutton).performClick();
		rowOf(detail, "Pharmacy").findViewById(R.id.RelativeLayoutparent).performClick();
		Dialog shown = ShadowDialog.getLatestDialog();
		assertEquals("Pharmacy", ((TextView) shown.findViewById(R.id.TextView_title)).getText().toString());
		LinearLayout items = (LinearLayout) shown.findViewById(R.id.LinearLayoutParentexp);
		assertEquals(2, items.getChildCount());
		assertEquals("Lancets", ((TextView) items.getChildAt(1).findViewById(R.id.expensesitem)).getText().toString());
		// The pharmacy expense was seeded with the photo, so its dialog shows an image.
		assertNotNull(((ImageView) shown.findViewById(R.id.ImageView_1)).getDrawable());

		installMailApp();
		shown.findViewById(R.id.expdsendbutton).performClick();
		Intent sent = nextStarted();
		assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
		// The first recipient comes from the installed mail setup.
		assertEquals("recipient@mail.example", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		File report = exported("Expreport");
		// The streams are the exported report, then the expense's photo, both as file uris.
		assertEquals(Arrays.asList(Uri.parse("file://" + report), Uri.parse("file://" + photo)),
				sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
		Sheet sheet = exportedSheet("Expreport");
		// Items start at row 2 of the report, in columns 4 (item) and 6 (amount); pay mode 0 reads
		// Cash.
		assertEquals("Strips", sheet.getCell(4, 2).getContents());
		assertEquals("12.5", sheet.getCell(6, 2).getContents());
		assertEquals("Lancets", sheet.getCell(4, 3).getContents());
		assertEquals("Cash", sheet.getCell(5, 5).getContents());
	}

	@Test
	public void editsADecimalAmountAndDeletesAnExpense() throws Exception {
		seed();
		ExpensesDetail detail = openFromMenu(R.string.start_tile_expense, ExpensesDetail.class);
		shown(detail);
		rowOf(detail, "Market").findViewById(R.id.expeditbutton).performClick();
		UpdateExpenses edit = follow(UpdateExpenses.class);
		LinearLayout rows = (LinearLayout) edit.findViewById(R.id.parentLinearLayout);
		assertEquals("Fruit", ((TextView) rows.getChildAt(0).findViewById(R.id.expensesitem)).getText().toString());
		row(rows, 0, "Fruit", "3", "4.5");
		click(edit, R.id.saveexpButton);
		assertTrue(edit.isFinishing());
		// Index 1 of March is Market, the second one seeded.
		ExpencesProperties market = db.getExpensesMonthlyData(user, 2, year).get(1);
		assertEquals("4.5", market.getExp_amt());
		assertEquals(13, market.getExp_currency()); // 4.5 x 3, whole units as Expenses keeps them

		rowOf(detail, "Clinic").findViewById(R.id.expdeleteButton01).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// January held only Clinic, so it is now empty.
		assertEquals(0, db.getExpensesMonthlyData(user, 0, year).size());
		assertEquals(Arrays.asList("Mar", "Pharmacy 30", "Market 13"), shown(detail));
		// 30 + 13 = 43.
		assertEquals("43", text(detail, R.id.totalexptextView2));
	}

	@Test
	public void exportsTodayToTheCardAndTheYearByMail() throws Exception {
		// Both expenses fall on today, so the today export holds both.
		spend("Pharmacy", now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH), "Strips,Lancets", "2,1", "12.5,5", 30, 17, "no,no,no");
		spend("Market", now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH), "Fruit", "3", "4", 12, 4, "no,no,no");
		ExpensesDetail detail = openFromMenu(R.string.start_tile_expense, ExpensesDetail.class);
		export(detail, R.id.ExpBySDcard, R.id.todayTextView, "today");
		assertEquals("File has been moved to SD Card in the Diabetes Tracker folder.", ShadowToast.getTextOfLatestToast());
		Sheet today = exportedSheet("today");
		assertEquals("Pharmacy", today.getCell(0, 1).getContents());
		assertEquals("30", today.getCell(3, 1).getContents()); // the total, as week, month and year read it
		assertEquals("12", today.getCell(3, 2).getContents());

		export(detail, R.id.ExpByemail, R.id.yearTextView, "year");
		Sheet months = exportedSheet("year");
		assertEquals(db.getMonthName(now.get(Calendar.MONTH)), months.getCell(0, now.get(Calendar.MONTH) + 1).getContents());
		// The year sheet has a header row, so this month sits at row month + 1; 30 + 12 = 42.0.
		assertEquals("42.0", months.getCell(1, now.get(Calendar.MONTH) + 1).getContents());
		// the file is handed to the mail dialog (SendReport) that every export shares
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.esend));
	}

	// ---- helpers

	/** One expense in January and two on a day in March of this year, the first of them with a photo. */
	private void seed() throws Exception {
		// The photo lives on external storage, so it exists only once storage is mounted.
		photo = new File(Environment.getExternalStorageDirectory(), "DB_Expense/1.jpg");
		writePhoto(photo);
		spend("Clinic", 3, 0, "Visit", "1", "40", 40, 40, "no,no,no");
		// Sum 17 is 12.5 + 5 cut to whole units.
		spend("Pharmacy", 20, 2, "Strips,Lancets", "2,1", "12.5,5", 30, 17, photo + ",no,no");
		spend("Market", 20, 2, "Fruit", "3", "4", 12, 4, "no,no,no");
	}

	/** An expense as Expenses saves it: total (exp_currency) and sum of unit prices (exp_sum). */
	private void spend(String title, int day, int month, String items, String qty, String amounts, int total, int sum, String photos) {
		// Writes straight to the database with pay mode 0 and a fixed place, bypassing the
		// Expenses screen.
		db.insertExpensesDetail(user, total, title, items, qty, amounts, 0, day, month, year, 10, 30, "Market",
				"", photos, sum, Utility.GetDayCount(day, month, year));
	}

	/** The list as drawn, all months open: each month's name, then each expense's title and total. */
	private List<String> shown(ExpensesDetail detail) {
		ExpandableListView list = (ExpandableListView) detail.findViewById(R.id.expance);
		for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
			// Groups are expanded first, or only month headers would be drawn.
			list.expandGroup(g);
		}
		List<String> out = new ArrayList<String>();
		for (View v : drawnRows(list, 2000)) {
			TextView month = (TextView) v.findViewById(R.id.headlinetextview);
			// A drawn row with a month heading is a group header; any other is an expense row,
			// read as title and total.
			out.add(month != null ? month.getText().toString()
					: ((TextView) v.findViewById(R.id.exptitletextView1)).getText() + " "
							+ ((TextView) v.findViewById(R.id.totalexpTextView01)).getText());
		}
		return out;
	}

	private View rowOf(ExpensesDetail detail, String title) {
		ExpandableListView list = (ExpandableListView) detail.findViewById(R.id.expance);
		// Searches only rows currently laid out, so shown() must run first.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView t = (TextView) list.getChildAt(i).findViewById(R.id.exptitletextView1);
			if (t != null && title.contentEquals(t.getText())) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + title);
	}

	/** Export button, period, file name, save; then waits for the file to be written. */
	private void export(ExpensesDetail detail, int button, int period, String name) throws Exception {
		exportPeriodAs(detail, button, period, name);
		// Waits for the screen's own progress dialog to close, then checks the named file exists.
		waitUntil(() -> !detail.progressDialog.isShowing(), 500, 10);
		assertTrue(exported(name).isFile());
	}

	private void row(LinearLayout rows, int i, String item, String qty, String amount) {
		// Overwrites all three fields of item row i, so empty strings clear a field.
		View row = rows.getChildAt(i);
		((TextView) row.findViewById(R.id.expensesitem)).setText(item);
		((TextView) row.findViewById(R.id.ExpensesQty)).setText(qty);
		((TextView) row.findViewById(R.id.ExpensesAmt)).setText(amount);
	}

}
