/*
 * Robolectric tests that drive the glucose screens as a user would, then check the result in the
 * database, in list rows, in static graph fields, or in toasts, dialogs and started intents. Each
 * test first picks a profile with currentProfile, because reading() and today() key their rows on
 * MainMenu.CurrentUser_Id. It then seeds readings of today through the shared DiabetesDB, opens a
 * screen from the main menu and acts on its views. Most actions are followed by idle() so the
 * screen's reaction is in place before asserting. Reminder tests compare the stored due time with
 * the real clock.
 */
package migi.app.diabetes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

/** Blood sugar: readings, their views and graphs, the target range, export and the test reminder. */
public class BloodSugarTest extends ScreenTest {

	/**
	 * One database helper over the test application, used both to seed rows and to read back what
	 * the screens stored.
	 */
	private final DiabetesDB db = new DiabetesDB(app());
	/**
	 * Captured once per test instance, so reading() and today() always agree on the date; month is
	 * zero-based, as Calendar.MONTH is, and is passed to the database that way.
	 */
	private final Calendar now = Calendar.getInstance();
	private final int day = now.get(Calendar.DAY_OF_MONTH), month = now.get(Calendar.MONTH),
			year = now.get(Calendar.YEAR);

	private Glucometer glucometer() {
		return openFromMenu(R.string.start_tile_glucometer, Glucometer.class);
	}

	/** A reading of today, stored as Testresult stores it (whole mg/dL). */
	private void reading(int sugar, int hour, String note) {
		// The meal is always Fasting, the minute 0 and the unit mg/DL; only the hour differs, and
		// the list tests expect rows in order of that hour, earliest first.
		db.insertTestResult(MainMenu.CurrentUser_Id, day, month, year, hour, 0, "Fasting", sugar, "mg/DL", note);
	}

	private ArrayList<TestResultProperties> today() {
		// All of the current user's readings on the captured date; tests check its size and the
		// stored sugar, meal, unit and note.
		return db.getCurrentData(MainMenu.CurrentUser_Id, day, month, year);
	}

	/**
	 * Like click() but for a view inside a dialog; the idle() lets saves, prompts and follow-up
	 * dialogs happen before the next assertion.
	 */
	private void clickIn(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		idle();
	}

	/** A finger lifted on the view: the app acts on ACTION_UP in its touch listeners. */
	private void touch(View v) {
		long t = SystemClock.uptimeMillis();
		// A down is dispatched before the up so the view gets a whole gesture, both at the same
		// time and point.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	private void select(Activity screen, int spinner, int position) {
		((Spinner) screen.findViewById(spinner)).setSelection(position);
		// Lets the screen react to the new selection before the caller checks which layout shows.
		idle();
	}

	/** Row of a list as its adapter draws it. */
	private static ViewGroup row(Activity screen, int list, int position) {
		ListView view = (ListView) screen.findViewById(list);
		// A fresh row from the adapter with no convertView, so it reflects the adapter's data even
		// if the ListView was never laid out; the view is not attached to the list.
		return (ViewGroup) view.getAdapter().getView(position, null, view);
	}

	private static int rows(Activity screen, int list) {
		// Counts adapter rows, not child views, so rows not yet laid out are counted too.
		return ((ListView) screen.findViewById(list)).getAdapter().getCount();
	}

	/** A cell of a row, by its place: the adapters give the row's views the row's position as id. */
	private static TextView cell(ViewGroup row, int index) {
		// In the glucometer list, child 1 holds the average in the monthly view, child 2 the sugar
		// with its unit, and child 3 the note, which opens the note dialog when clicked.
		return (TextView) row.getChildAt(index);
	}

	private int colour(int id) {
		// Resolves the colour resource to the ARGB int that getCurrentTextColor returns, so the
		// two compare directly.
		return app().getResources().getColor(id);
	}

	private static boolean shown(Activity screen, int id) {
		// Checks only this view's own flag, not its parents', unlike View.isShown.
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static ArrayList<String> texts(ShadowCanvas canvas) {
		ArrayList<String> texts = new ArrayList<String>();
		// Every string drawn on the canvas, in draw order with duplicates; callers only ask
		// contains().
		for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
			texts.add(canvas.getDrawnTextEvent(i).text);
		}
		return texts;
	}

	@Test
	public void addsAReadingFromTheMainMenu() {
		currentProfile("Ravi");
		Testresult add = openFromMenu(R.string.start_tile_add_test, Testresult.class);
		assertEquals("Add Test Result", text(add, R.id.header_name));
		type(add, R.id.bloodsugarEditText, "126");
		// Spinner position 2 is stored as the meal "After Breakfast".
		select(add, R.id.Spinnertestrslt, 2);
		type(add, R.id.noteTxttstrslt, "after tea");
		click(add, R.id.savetestresultButton);
		// Saving finishes the add screen; only then is the stored row read back.
		assertTrue(add.isFinishing());

		ArrayList<TestResultProperties> today = today();
		assertEquals(1, today.size());
		assertEquals(126, today.get(0).getTstresult_sugar());
		assertEquals("After Breakfast", today.get(0).getTstresult_meal());
		assertEquals("after tea", today.get(0).getTstresult_note());
	}

	@Test
	public void refusesAnEmptyAFutureOrAnOverLimitReadingAndStoresMmolAsWholeMgdl() {
		currentProfile("Ravi");
		Testresult add = openFromMenu(R.string.start_tile_add_test, Testresult.class);

		// Nothing typed yet, so the empty-value message is expected.
		click(add, R.id.savetestresultButton);
		assertEquals(add.getString(R.string.testresult_suagr_valid), prompt());
		// 541 mg/dL is refused with the limit message.
		type(add, R.id.bloodsugarEditText, "541");
		click(add, R.id.savetestresultButton);
		assertEquals(add.getString(R.string.testresult_suagr_limit_valid), prompt());

		// The add screen's unit toggle stores unit 0 for mmol/L, the same value the glucometer
		// toggle stores.
		click(add, R.id.changeunit);
		assertEquals("mmol/L", text(add, R.id.changeunit));
		assertEquals(0, db.getGlucometerUnit(app()));
		// 30.5 mmol/L is about 549.5 mg/dL at the 0.0555 factor, so it is refused like 541 and the
		// screen stays open.
		type(add, R.id.bloodsugarEditText, "30.5");
		click(add, R.id.savetestresultButton);
		assertEquals(add.getString(R.string.testresult_suagr_limit_valid), prompt());
		assertFalse(add.isFinishing());

		// A date next year is refused with a toast; the reading below is still saved on today.
		click(add, R.id.datetestresultTextView01);
		pickDate(year + 1, month, 1);
		assertEquals("Future Dates are not accepted.", ShadowToast.getTextOfLatestToast());

		type(add, R.id.bloodsugarEditText, "7");
		click(add, R.id.savetestresultButton);
		assertTrue(add.isFinishing());
		// Exactly one row: none of the refused attempts stored anything.
		assertEquals(1, today().size());
		assertEquals(126, today().get(0).getTstresult_sugar()); // 7 / 0.0555 = 126.1
		assertEquals("mg/DL", today().get(0).getTstresult_sugarUnit());
	}

	@Test
	public void editsAReadingAndItsNoteAndDeletesIt() {
		currentProfile("Ravi");
		reading(110, 8, "walk");
		Glucometer screen = glucometer();

		// Clicking the note cell of row 0 opens a dialog headed by the sugar and its unit.
		cell(row(screen, R.id.listViewDetails, 0), 3).performClick();
		idle();
		Dialog note = dialog();
		assertEquals("110mg/DL", ((TextView) note.findViewById(R.id.textsugatnotedialog)).getText().toString());
		((TextView) note.findViewById(R.id.textnotedialog)).setText("walk, then lunch");
		// OK writes the edited note straight to the stored reading.
		clickIn(note, R.id.OkNoteButton);
		assertEquals("walk, then lunch", today().get(0).getTstresult_note());

		// An item click starts the edit screen with the reading's id as the TESTID extra; start()
		// then builds that screen from the intent.
		shadowOf((ListView) screen.findViewById(R.id.listViewDetails)).performItemClick(0);
		Intent edit = nextStarted();
		assertEquals(today().get(0).getTstresult_Id(), edit.getIntExtra("TESTID", 0));
		UpdateTestresult update = start(edit);
		assertEquals("110", text(update, R.id.bloodsugarEditText));
		type(update, R.id.bloodsugarEditText, "140");
		click(update, R.id.savetestresultButton);
		assertTrue(update.isFinishing());
		assertEquals(140, today().get(0).getTstresult_sugar());
		// Changing the value leaves the note set through the dialog as it was.
		assertEquals("walk, then lunch", today().get(0).getTstresult_note());

		ListView list = (ListView) screen.findViewById(R.id.listViewDetails);
		// The long-click listener is called directly with row 0's view; it asks for confirmation
		// before deleting.
		list.getOnItemLongClickListener().onItemLongClick(list, row(screen, R.id.listViewDetails, 0), 0, 0);
		idle();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(screen.getString(R.string.delete_dailogMsg), prompt());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, today().size());
		// With no readings left the screen shows its add-reading layout.
		assertTrue(shown(screen, R.id.testresultaddrelativeLayout));
	}

	@Test
	public void showsReadingsByPeriodAsListsAndGraphsColouredAgainstTheRange() {
		currentProfile("Ravi");
		// Against the default 70-200 range: 60 is below, 120 inside and 250 above, expected
		// yellow-red, green and red.
		reading(60, 7, "");
		reading(120, 9, "");
		reading(250, 13, "cake");
		Glucometer screen = glucometer();

		assertEquals(3, rows(screen, R.id.listViewDetails));
		TextView low = cell(row(screen, R.id.listViewDetails, 0), 2);
		assertEquals("60mg/DL", low.getText().toString());
		assertEquals(colour(R.color.yellored1), low.getCurrentTextColor());
		assertEquals(colour(R.color.green), cell(row(screen, R.id.listViewDetails, 1), 2).getCurrentTextColor());
		assertEquals(Color.RED, cell(row(screen, R.id.listViewDetails, 2), 2).getCurrentTextColor());

		// One button toggles list and graph; while the graph shows, it carries the list label.
		click(screen, R.id.ListviewButton);
		assertEquals(screen.getString(R.string.Gl_listbtn), text(screen, R.id.ListviewButton));
		assertTrue(shown(screen, R.id.GraphviewForcurrentLayout));
		// The current-day graph keeps its values in a static array; index 2 is the 250 reading.
		assertEquals(250f, GraphViewForCurrentdata.weight[2], 0);

		select(screen, R.id.spinneravrgdata, 1); // Daily Avg, the week of the date
		assertTrue(shown(screen, R.id.graphviewlayout));
		// One bar per day of the week.
		assertEquals(7, GraphView.weight.length);
		click(screen, R.id.ListviewButton);
		assertEquals(7, rows(screen, R.id.listViewDetails));
		assertEquals(screen.getString(R.string.Gl_Hdays), text(screen, R.id.TextViewheadr1));

		select(screen, R.id.spinneravrgdata, 3); // Monthly Avg, the months of the year
		assertEquals(12, rows(screen, R.id.listViewDetails));
		// The row index is the zero-based month; its average is (60 + 120 + 250) / 3 = 143.33,
		// shown with two decimals and the unit.
		assertEquals("143.33mg/DL", cell(row(screen, R.id.listViewDetails, month), 1).getText().toString());
		click(screen, R.id.ListviewButton);
		assertTrue(shown(screen, R.id.graphviewbyyear));
		assertEquals(143f, GraphViewbyyear.weight[month], 0); // whole mg/dL

		select(screen, R.id.spinneravrgdata, 4); // Detailed: one group a day of the month
		ExpandableListView days = (ExpandableListView) screen.findViewById(R.id.expandableListViewdetail);
		assertTrue(shown(screen, R.id.DetailedexpListviewlayout));
		// The yearly graph shown for the monthly view is hidden again in the detailed view.
		assertFalse(shown(screen, R.id.graphviewbyyear));
		assertEquals(1, days.getExpandableListAdapter().getGroupCount());
		// The single group is today, named by day and full month name, and holds the three
		// readings as children.
		assertEquals(day + " " + db.getCompleteMonthName(month),
				((DetailedGroup) days.getExpandableListAdapter().getGroup(0)).getName());
		assertEquals(3, days.getExpandableListAdapter().getChildrenCount(0));

		// a month without readings: an empty list, not the month before nor an older view
		select(screen, R.id.spinneravrgdata, 0);
		// Going through position 0 and back makes Detailed a fresh selection before the date
		// changes.
		select(screen, R.id.spinneravrgdata, 4);
		click(screen, R.id.calenderTextView);
		// The same month last year has no readings.
		pickDate(year - 1, month, 1);
		assertEquals(0, days.getExpandableListAdapter().getGroupCount());
		assertTrue(shown(screen, R.id.DetailedexpListviewlayout));
		// Neither graph layout from the earlier views is left on show.
		assertFalse(shown(screen, R.id.ListGraphview));
		assertFalse(shown(screen, R.id.GraphviewForcurrentLayout));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.LEGACY) // its canvas keeps what was drawn
	public void switchesToMmolAndKeepsItsDecimalsInListsAndGraphs() {
		currentProfile("Ravi");
		reading(65, 7, "");
		reading(180, 9, "");
		Glucometer screen = glucometer();

		// The toggle stores unit 0 and converts the static range start: 70 x 0.0555 = 3.885.
		click(screen, R.id.mgdlbutton);
		assertEquals("mmol/L", text(screen, R.id.mgdlbutton));
		assertEquals(0, db.getGlucometerUnit(app()));
		assertEquals(3.885f, Glucometer.currentBGstart, 0.001f);
		TextView low = cell(row(screen, R.id.listViewDetails, 0), 2);
		assertEquals("3.61mmol/L", low.getText().toString()); // 65 x 0.0555 = 3.6075
		assertEquals(colour(R.color.yellored1), low.getCurrentTextColor());

		// the graph draws 3.61 below the 3.885 start (yellow), not 4 inside the range
		click(screen, R.id.ListviewButton);
		// The view is drawn at a phone's size into a shadow canvas whose text and rectangles can
		// be read back.
		ShadowCanvas graph = drawAtPhoneSize(screen.findViewById(R.id.GraphViewforcurrentdata));
		assertTrue(texts(graph).contains("3.61"));
		// 9.99 is 180 x 0.0555, drawn with two decimals.
		assertTrue(texts(graph).contains("9.99"));
		// Rectangle 0 is the 65 reading, below the start, in the yellow graph colour; rectangle 1,
		// the 180 reading, lies inside the range and is green.
		assertEquals(colour(R.color.yellow_graph_color), graph.getDrawnRect(0).paint.getColor());
		assertEquals(Color.GREEN, graph.getDrawnRect(1).paint.getColor());
		select(screen, R.id.spinneravrgdata, 2); // Weekly Avg
		assertTrue(texts(drawAtPhoneSize(screen.findViewById(R.id.Graphs))).contains("6.8")); // 122.5 x 0.0555

		click(screen, R.id.mgdlbutton);
		// Back to mg/dL: unit 1 and the 70 start again.
		assertEquals(1, db.getGlucometerUnit(app()));
		assertEquals(70f, Glucometer.currentBGstart, 0);
	}

	@Test
	public void setsTheTargetRangeThatTheViewsColourAgainstForEachProfile() {
		currentProfile("Ravi");
		reading(80, 8, "");
		Testresult add = openFromMenu(R.string.start_tile_add_test, Testresult.class);
		// The range dialog opens from the add screen at the defaults 70 and 200, shown with one
		// decimal.
		click(add, R.id.linear_addbgsetbtn);
		Dialog range = dialog();
		TextView from = (TextView) range.findViewById(R.id.editminimum);
		TextView to = (TextView) range.findViewById(R.id.editmaximum);
		assertEquals("70.0", from.getText().toString());
		assertEquals("200.0", to.getText().toString());

		from.setText("150");
		to.setText("90");
		// A start above the end is refused with the range message.
		clickIn(range, R.id.weightsavebutton);
		assertEquals(add.getString(R.string.testresult_suagr_limit_range), prompt());
		clickIn(range, R.id.radio_mmol);
		assertEquals("8.325", from.getText().toString()); // 150 x 0.0555
		from.setText("5");
		to.setText("31");
		// 31 mmol/L is about 558.6 mg/dL, over the limit that also refuses readings.
		clickIn(range, R.id.weightsavebutton);
		assertEquals(add.getString(R.string.testresult_suagr_limit_valid), prompt());
		to.setText("8");
		// 5 to 8 mmol/L is accepted and the dialog closes.
		clickIn(range, R.id.weightsavebutton);
		assertFalse(range.isShowing());

		Glucometer screen = glucometer();
		// The start is kept in mg/dL: 5 / 0.0555 is about 90.09, so the 80 reading now shows
		// yellow-red.
		assertEquals(5 / 0.0555f, Glucometer.currentBGstart, 0.01f);
		assertEquals(colour(R.color.yellored1), cell(row(screen, R.id.listViewDetails, 0), 2).getCurrentTextColor());

		// another profile keeps its own range: 80 is inside the default 70-200
		currentProfile("Mira");
		reading(80, 8, "");
		screen = glucometer();
		// Opening the glucometer for Mira sets the static start back to her default 70.
		assertEquals(70f, Glucometer.currentBGstart, 0);
		assertEquals(colour(R.color.green), cell(row(screen, R.id.listViewDetails, 0), 2).getCurrentTextColor());
	}

	@Test
	public void exportsTodaysReadingsToAnXlsFileOnTheSdCard() throws Exception {
		// The export writes to external storage, so it is mounted first.
		mountExternalStorage();
		currentProfile("Ravi");
		reading(126, 8, "after a walk");
		Glucometer screen = glucometer();

		click(screen, R.id.BySDcard);
		Dialog periods = dialog();
		assertEquals("SD Card", ((TextView) periods.findViewById(R.id.headertextView)).getText().toString());
		// Choosing today's period leads to a dialog asking for the file name.
		clickIn(periods, R.id.todayTextView);
		Dialog name = dialog();
		// An empty name is refused with a toast and the dialog stays.
		clickIn(name, R.id.sharesave);
		assertEquals("Please enter the file name.", ShadowToast.getTextOfLatestToast());
		((TextView) name.findViewById(R.id.sharename)).setText("march");
		clickIn(name, R.id.sharesave);
		String saved = "File has been moved to SD Card in the Diabetes Tracker folder.";
		waitUntil(() -> saved.equals(ShadowToast.getTextOfLatestToast()), 250, 20); // the export's task has written its file

		// jxl's getCell takes column then row: row 0 is the header with BG in column 2, and row 1
		// holds meal, value with unit and note in columns 1 to 3.
		Workbook book = Workbook.getWorkbook(exported("march"));
		Sheet sheet = book.getSheet(0);
		assertEquals("BG", sheet.getCell(2, 0).getContents());
		assertEquals("Fasting", sheet.getCell(1, 1).getContents());
		assertEquals("126mg/DL", sheet.getCell(2, 1).getContents());
		assertEquals("after a walk", sheet.getCell(3, 1).getContents());
		book.close();
	}

	@Test
	public void mailsTheExportToOwnAndTypedAddressesAndRefusesAnInvalidOne() throws Exception {
		mountExternalStorage();
		currentProfile("Ravi");
		reading(126, 8, "");
		Glucometer screen = glucometer();

		click(screen, R.id.Byemail);
		// The detailed period gives a sheet where the value sits in column 3, not 2.
		clickIn(dialog(), R.id.dETAILEDTextView);
		Dialog name = dialog();
		((TextView) name.findViewById(R.id.sharename)).setText("year");
		clickIn(name, R.id.sharesave);
		// The mail dialog only appears once the export has run, so the test polls for its send
		// button.
		waitUntil(() -> dialog().findViewById(R.id.esend) != null, 250, 20);
		Dialog mail = dialog();
		// The own address is filled in by the dialog; checking its box adds it to the recipients.
		assertEquals("me@example.com", ((TextView) mail.findViewById(R.id.personalmail)).getText().toString());
		((CheckBox) mail.findViewById(R.id.personalparentcheckbox)).setChecked(true);
		((CheckBox) mail.findViewById(R.id.othercheckbox)).setChecked(true);
		ViewGroup others = (ViewGroup) mail.findViewById(R.id.otherchildlayout);
		ViewGroup first = (ViewGroup) others.getChildAt(0);
		TextView address = (TextView) first.findViewById(R.id.othermail);
		address.setText("doc@clinic");
		touch(first.getChildAt(2)); // its add button
		assertEquals(app().getString(R.string.Mail1_validation), prompt());
		assertEquals(View.GONE, others.getChildAt(1).getVisibility());
		address.setText("doc@clinic.org");
		touch(first.getChildAt(2));
		// An accepted address reveals the next, until now hidden, address row.
		assertEquals(View.VISIBLE, others.getChildAt(1).getVisibility());
		((CheckBox) first.findViewById(R.id.othercheckbox)).setChecked(true);
		clickIn(mail, R.id.esend);

		Intent chooser;
		// Other activities may be started before the chooser, so started intents are drained until
		// an ACTION_CHOOSER one appears; null means none did.
		do {
			chooser = nextStarted();
			assertNotNull("no mail was sent", chooser);
		} while (!Intent.ACTION_CHOOSER.equals(chooser.getAction()));
		// The chooser wraps the send intent, which carries both checked addresses, own first, and
		// the exported file as a stream.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
		assertArrayEquals(new String[] {"me@example.com", "doc@clinic.org"},
				send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		File xls = exported("year");
		ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(xls.getPath(), files.get(0).getPath());
		Workbook book = Workbook.getWorkbook(xls);
		assertEquals("126mg/DL", book.getSheet(0).getCell(3, 1).getContents());
		book.close();
	}

	@Test
	public void setsATestReminderInHoursAndListsAndDeletesReminders() {
		currentProfile("Ravi");
		Glucometer screen = glucometer();
		click(screen, R.id.ReminderButton);
		GlucometerReminder set = follow(GlucometerReminder.class);
		((SeekBar) set.findViewById(R.id.customSeekBaar1)).setProgress(3);
		// Progress counts hours; the label has a leading space.
		assertEquals(" 3 Hour", text(set, R.id.remindermein));
		// The OK view acts on a touch, not a click.
		touch(set.findViewById(R.id.grok));
		assertTrue(set.isFinishing());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(set.getString(R.string.Gl_reminder_msg)));
		ArrayList<DiabetesDB.GlucometerReminder> reminders = db.fetchGlucometerReminder(MainMenu.CurrentUser_Id, 0);
		assertEquals(1, reminders.size());
		DiabetesDB.GlucometerReminder due = reminders.get(0);
		Calendar at = Calendar.getInstance();
		at.set(due.Year, due.Month, due.Day, due.Starthour, due.Startminute);
		// Calendar.set leaves the seconds of now in place, so 3 hours ahead floors to 179 minutes;
		// 178 to 180 allows for elapsed time and a minute boundary.
		long minutes = (at.getTimeInMillis() - System.currentTimeMillis()) / 60000;
		assertTrue("due in " + minutes + " minutes", minutes >= 178 && minutes <= 180);

		// a new one takes the place of the old one
		click(screen, R.id.ReminderButton);
		set = follow(GlucometerReminder.class);
		// The screen reopens at the stored progress.
		assertEquals(3, ((SeekBar) set.findViewById(R.id.customSeekBaar1)).getProgress());
		((SeekBar) set.findViewById(R.id.customSeekBaar1)).setProgress(2);
		touch(set.findViewById(R.id.grok));
		reminders = db.fetchGlucometerReminder(MainMenu.CurrentUser_Id, 0);
		// Setting 2 hours replaces the reminder instead of adding one.
		assertEquals(1, reminders.size());
		assertEquals(2, reminders.get(0).Progrss);

		// A reminder dated last year is inserted directly so the history shows a Previous group
		// beside Current.
		db.insertGlucometerReminderDetail(MainMenu.CurrentUser_Id, 7, 0, 0, "1111111", 1, 1, month, year - 1);
		Reminders all = openFromMenu(R.string.start_tile_reminder, Reminders.class);
		touch(all.findViewById(R.id.Text1glucometer));
		GlucometerReminderHistory history = follow(GlucometerReminderHistory.class);
		ExpandableListView list = (ExpandableListView) history.findViewById(R.id.expandableListView1);
		GlucometerReminderListAdaptor groups = (GlucometerReminderListAdaptor) list.getExpandableListAdapter();
		assertEquals(2, groups.getGroupCount());
		assertEquals("Current", ((GlucometerContinent) groups.getGroup(0)).getName());
		assertEquals("Previous", ((GlucometerContinent) groups.getGroup(1)).getName());

		// The group view is built before its child, as the list would when drawing.
		groups.getGroupView(0, true, null, list);
		View current = groups.getChildView(0, 0, true, null, list);
		assertEquals(history.getString(R.string.GL_Glucose), ((TextView) current.findViewById(R.id.mrmedicinename)).getText().toString());
		touch(current.findViewById(R.id.delete));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Deleting the current reminder leaves only last year's and drops the Current group.
		assertEquals(1, db.fetchGlucometerReminder(MainMenu.CurrentUser_Id, 0).size());
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		assertEquals("Previous", ((GlucometerContinent) list.getExpandableListAdapter().getGroup(0)).getName());
	}

	@Test
	public void aZeroHourReminderKeepsTheReminderAlreadySet() {
		currentProfile("Ravi");
		Glucometer screen = glucometer();
		click(screen, R.id.ReminderButton);
		GlucometerReminder set = follow(GlucometerReminder.class);
		((SeekBar) set.findViewById(R.id.customSeekBaar1)).setProgress(3);
		touch(set.findViewById(R.id.grok));

		click(screen, R.id.ReminderButton);
		set = follow(GlucometerReminder.class);
		((SeekBar) set.findViewById(R.id.customSeekBaar1)).setProgress(0);
		// Zero hours is refused: the screen stays open and the 3-hour reminder is kept unchanged.
		touch(set.findViewById(R.id.grok));
		assertFalse(set.isFinishing());
		ArrayList<DiabetesDB.GlucometerReminder> reminders = db.fetchGlucometerReminder(MainMenu.CurrentUser_Id, 0);
		assertEquals(1, reminders.size());
		assertEquals(3, reminders.get(0).Progrss);
	}
}
