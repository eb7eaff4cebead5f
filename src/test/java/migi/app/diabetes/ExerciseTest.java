/*
 * Drives the exercise screens end to end through the shared ScreenTest helpers. The tests cover
 * the my-stuff hub, logging a workout by typed minutes or by the running watch, and weekly and
 * monthly totals as a list, as bar and line graphs and as exported sheets. They also add, change
 * and delete reminders, including the global reminder row kept for each one. Each test starts from
 * the same state: external storage mounted, a current profile, and a DiabetesDB opened on the app.
 * Results are checked both on screen and by reading the database directly.
 */
package migi.app.diabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import jxl.Sheet;
import mig.app.exercise.Exercise;
import mig.app.exercise.ExerciseAnalaysisProperties;
import mig.app.exercise.ExerciseAnalysis;
import mig.app.exercise.ExerciseReminder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** My stuff and exercise: the hub, logging a workout, the analysis with its graphs and exports, reminders. */
public class ExerciseTest extends ScreenTest {

	/**
	 * Id of the current profile; every database query and insert below is scoped to it.
	 */
	int user;
	DiabetesDB db;

	/**
	 * Mounts external storage before anything else, because the export tests read their sheets
	 * back from it.
	 */
	@Before
	public void profileAndCard() {
		mountExternalStorage();
		user = currentProfile("Asha");
		db = new DiabetesDB(app());
	}

	@Test
	public void myStuffOpensExerciseAnalysisAndTheDietDiary() {
		Mystuff stuff = openFromMenu(R.string.start_tile_mystuff, Mystuff.class);
		assertEquals("Asha", text(stuff, R.id.profilename));
		click(stuff, R.id.excerciseframelayout);
		// With an empty log, the analysis screen shows the add-workout panel and hides the data
		// panel.
		ExerciseAnalysis analysis = follow(ExerciseAnalysis.class);
		// nothing logged yet: the screen asks for a first workout
		assertEquals(View.VISIBLE, analysis.findViewById(R.id.excerciseaddrelativeLayout).getVisibility());
		assertEquals(View.GONE, analysis.findViewById(R.id.datadisplayrelativeLayout).getVisibility());
		// The hub is still usable after the first follow, so it can start the diet diary too.
		click(stuff, R.id.dietdiaryFrameLayout);
		assertEquals("Asha", text(follow(DietDiary.class), R.id.TextViewuser));
	}

	@Test
	public void logsAWorkoutByTypedMinutesAndByTheWatch() throws Exception {
		ExerciseAnalysis analysis = openAnalysis();
		click(analysis, R.id.addexercisebtnbutton);
		Exercise manual = follow(Exercise.class);
		click(manual, R.id.exercisemanualbutton);
		assertEquals(View.VISIBLE, manual.findViewById(R.id.manuallayout).getVisibility());
		// Saving with no duration is refused and the screen stays open.
		click(manual, R.id.Custombutton01);
		assertEquals(manual.getString(R.string.Exercise_valid), prompt()); // no duration
		type(manual, R.id.AutoCompleteTextView01, "45");
		type(manual, R.id.EditText01, "brisk walk");
		type(manual, R.id.EditText011, " in the park");
		click(manual, R.id.calendertextview);
		// The month argument counts from zero, while the label below counts from one.
		pickDate(2024, 2, 13);
		assertEquals("13/3/2024", text(manual, R.id.calendertextview));
		click(manual, R.id.Custombutton01);
		assertTrue(manual.isFinishing());
		// The query takes day, zero-based month and year; exactly one row was saved for that day.
		ArrayList<ExerciseAnalaysisProperties> day = db.getCurrentDayExercisebackup(user, 13, 2, 2024);
		assertEquals(1, day.size());
		assertEquals(45, day.get(0).getDuration());
		// The note is the two text fields joined as typed, so the leading space of the second
		// survives.
		assertEquals("brisk walk in the park", day.get(0).getNote());

		// the watch: Save before it ran is refused; it counts seconds, pauses, and saves whole minutes
		click(analysis, R.id.addexercisebtnbutton);
		Exercise watch = follow(Exercise.class);
		click(watch, R.id.save);
		assertEquals(watch.getString(R.string.Exercise_valid), prompt());
		// The record button reacts to touches rather than clicks, hence touch().
		touch(watch.findViewById(R.id.recordbutton));
		assertEquals(watch.getString(R.string.Exercise_warkout_stop), text(watch, R.id.recordtextview1));
		// Polls until the watch label leaves 00:00, proving it ticks on its own.
		waitUntil(() -> !"00:00".equals(text(watch, R.id.recordtextview)), 300, 10);
		assertTrue(text(watch, R.id.recordtextview).matches("00:0[1-9]")); // seconds
		click(watch, R.id.exercisemanualbutton); // refused while the watch runs
		assertEquals("Please stop the Workout Watch to navigate to another page.", ShadowToast.getTextOfLatestToast());
		// The play/pause button relabels itself to Play once paused.
		click(watch, R.id.Buttonplypouse);
		assertEquals("Play", text(watch, R.id.Buttonplypouse));
		// A second touch on the record button stops the watch, so Save is accepted.
		touch(watch.findViewById(R.id.recordbutton));
		type(watch, R.id.autoedittext, "stretching");
		click(watch, R.id.save);
		assertTrue(watch.isFinishing());
		Calendar now = Calendar.getInstance();
		day = db.getCurrentDayExercisebackup(user, now.get(Calendar.DATE), now.get(Calendar.MONTH), now.get(Calendar.YEAR));
		// Only whole minutes are kept, so a run of a few seconds is saved as 0.
		assertEquals(0, day.get(0).getDuration()); // under a minute
		assertEquals("stretching", day.get(0).getNote());
	}

	@Test
	public void weeklyAndMonthlyTotalsAsListGraphAndExport() throws Exception {
		db.insertExerciseDetail(user, 11, 2, 2024, 30, "");
		db.insertExerciseDetail(user, 13, 2, 2024, 45, "");
		db.insertExerciseDetail(user, 13, 2, 2024, 80, "");
		db.insertExerciseDetail(user, 20, 1, 2024, 7, "");
		// Another profile's 600 minutes on the same day must not appear in any total below.
		db.insertExerciseDetail(user + 1, 13, 2, 2024, 600, ""); // another profile's
		ExerciseAnalysis analysis = openAnalysis();
		click(analysis, R.id.exercisecalenderTextView);
		pickDate(2024, 2, 13);

		// the week of 13 March 2024, Sunday to Saturday
		assertEquals(Arrays.asList("Date|Duration", "10/3/2024|00 min", "11/3/2024|30 min", "12/3/2024|00 min",
				"13/3/2024|2 hr:05 min", "14/3/2024|00 min", "15/3/2024|00 min", "16/3/2024|00 min"), shown(analysis));
		// Waits for the progress dialog to close before reading the written sheet.
		export(analysis, R.id.exemovetosdcard);
		assertEquals("File has been moved to SD Card in the Diabetes Tracker folder.", ShadowToast.getTextOfLatestToast());
		Sheet week = exportedSheet("weeklyexercise");
		assertEquals("Dates", week.getCell(0, 0).getContents());
		// Row 4 is the fourth day of the Sunday-first week, after the header row; its 45 + 80 =
		// 125 minutes read as 2 hr:05 min.
		assertEquals("13/3/2024", week.getCell(0, 4).getContents());
		assertEquals("2 hr:05 min", week.getCell(1, 4).getContents());

		// bars by default, one per day, as tall as its minutes; the line draws a point per day
		click(analysis, R.id.Graphviewbutton);
		View graph = analysis.findViewById(R.id.exercisegraph);
		assertTrue(graph.isShown());
		ShadowCanvas canvas = drawAtPhoneSize(graph);
		// Bars are counted as green rectangles only, so axes and other rectangles are ignored.
		List<Float> bars = bars(canvas);
		assertEquals(7, bars.size());
		assertEquals(0, canvas.getCirclePaintHistoryCount());
		// The first day has no minutes and draws a zero-height bar; day 4 (125 min) is taller than
		// day 2 (30 min).
		assertEquals(0, bars.get(0), 0);
		assertTrue(bars.get(3) > bars.get(1) && bars.get(1) > 0);
		// After these two clicks, the graph is expected to draw seven circles and no green bars.
		click(analysis, R.id.exerciselinegraphButton);
		click(analysis, R.id.exercisebargraphButton);
		canvas = drawAtPhoneSize(graph);
		assertEquals(0, bars(canvas).size());
		assertEquals(7, canvas.getCirclePaintHistoryCount());

		// monthly: the year by month, as a graph and as a list, exported by mail
		click(analysis, R.id.exercisemonthlybutton);
		assertEquals("2024", text(analysis, R.id.exercisecalenderTextView));
		View monthly = analysis.findViewById(R.id.ExercisemonthlyGraphView01);
		assertTrue(monthly.isShown());
		assertFalse(graph.isShown());
		// One point per month, so 12 circles.
		assertEquals(12, drawAtPhoneSize(monthly).getCirclePaintHistoryCount());
		click(analysis, R.id.ListviewButton);
		List<String> months = shown(analysis);
		// 13 entries: the header plus twelve months, so index 2 is February and index 3 is March.
		assertEquals(13, months.size());
		assertEquals("Month|Duration", months.get(0));
		assertEquals("Feb|07 min", months.get(2));
		// March sums 30 + 45 + 80 = 155 minutes, which reads as 2 hr:35 min.
		assertEquals("Mar|2 hr:35 min", months.get(3));
		export(analysis, R.id.shareexerciseButton);
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.esend)); // the shared mail dialog
		// Column 1, row 3 of the monthly sheet is March's total, matching the list.
		assertEquals("2 hr:35 min", exportedSheet("Monthlyexercise").getCell(1, 3).getContents());
	}

	@Test
	public void addsChangesAndDeletesExerciseRemindersWithTheirGlobalRows() {
		ExerciseAnalysis analysis = openAnalysis();
		click(analysis, R.id.addexercisebtnbutton);
		Exercise exercise = follow(Exercise.class);
		touch(exercise.findViewById(R.id.exercisereminder));
		ExerciseReminder reminders = follow(ExerciseReminder.class);
		ViewGroup rows = (ViewGroup) reminders.findViewById(R.id.parentlayout);
		// A new screen holds only the empty row used to enter a reminder.
		assertEquals(1, rows.getChildCount()); // the blank row for a new one

		View blank = rows.getChildAt(0);
		((EditText) blank.findViewById(R.id.ertitleedittext)).setText("Walk");
		pickTime(blank, 7, 30);
		// Monday and Wednesday set positions 1 and 3 of the days string, giving 0101000, so
		// position 0 is Sunday.
		blank.findViewById(R.id.emon).performClick();
		blank.findViewById(R.id.ewed).performClick();
		touch(field(blank, 3)); // add
		// Adding keeps the saved row and appends a fresh blank one.
		assertEquals(2, rows.getChildCount());
		DiabetesDB.ExerciseReminder saved = db.fetchExerciseReminderDetail(user).get(0);
		assertEquals("Walk", saved.ReminderTitle);
		assertEquals(7, saved.start_Hour);
		assertEquals(30, saved.Start_Minute);
		assertEquals("0101000", saved.ReminderDays);
		assertGlobalRow(saved.id, 7, 30);

		// change it; OK closes with the new blank row left empty
		View row = rows.getChildAt(0);
		((EditText) row.findViewById(R.id.ertitleedittext)).setText("Evening walk");
		pickTime(row, 18, 0);
		// Adding Friday sets position 5, so the days become 0101010.
		row.findViewById(R.id.efri).performClick();
		touch(reminders.findViewById(R.id.erok));
		assertTrue(reminders.isFinishing());
		DiabetesDB.ExerciseReminder changed = db.fetchExerciseReminderDetail(user).get(0);
		assertEquals("Evening walk", changed.ReminderTitle);
		assertEquals("0101010", changed.ReminderDays);
		// Moving the time removes the global row at the old time and leaves exactly one at the new
		// time.
		assertEquals(0, db.fetchGlobalReminder(7, 30, user).size());
		assertGlobalRow(saved.id, 18, 0);

		// from Reminders, delete it with its global row
		Reminders list = start(Reminders.class);
		touch(list.findViewById(R.id.Text3exercise));
		ExerciseReminder again = followUntil(ExerciseReminder.class);
		rows = (ViewGroup) again.findViewById(R.id.parentlayout);
		assertEquals("Evening walk", ((TextView) rows.getChildAt(0).findViewById(R.id.ertitleedittext)).getText().toString());
		// Field 2 of the row's first line is its delete control, which asks for confirmation
		// first.
		touch(field(rows.getChildAt(0), 2)); // delete
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the confirm button before checking the database.
		idle();
		assertEquals(0, db.fetchExerciseReminderDetail(user).size());
		assertEquals(0, db.fetchGlobalReminder(18, 0, user).size());
		// Only the blank entry row remains.
		assertEquals(1, rows.getChildCount());
	}

	@Test
	public void reminderRowsAreRefusedWithTheFirstMissingField() {
		ExerciseReminder reminders = start(ExerciseReminder.class);
		View blank = ((ViewGroup) reminders.findViewById(R.id.parentlayout)).getChildAt(0);
		// With a time but no title, OK reports the title message first.
		pickTime(blank, 9, 0);
		touch(reminders.findViewById(R.id.erok));
		assertEquals(reminders.getString(R.string.Exercise_rem_valid1), prompt());
		((EditText) blank.findViewById(R.id.ertitleedittext)).setText("Swim");
		// With a title but no day, OK reports the days message.
		touch(reminders.findViewById(R.id.erok));
		assertEquals(reminders.getString(R.string.Exercise_rem_valid3), prompt());
		assertFalse(reminders.isFinishing());

		ExerciseReminder second = start(ExerciseReminder.class);
		blank = ((ViewGroup) second.findViewById(R.id.parentlayout)).getChildAt(0);
		((EditText) blank.findViewById(R.id.ertitleedittext)).setText("Swim");
		blank.findViewById(R.id.esun).performClick();
		// With a title and a day but no time, the add control reports the time message.
		touch(field(blank, 3));
		assertEquals(second.getString(R.string.Exercise_rem_valid2), prompt());
		// a filled new row is saved by OK too
		pickTime(blank, 9, 0);
		touch(second.findViewById(R.id.erok));
		assertTrue(second.isFinishing());
		// Sunday alone gives 1000000.
		assertEquals("1000000", db.fetchExerciseReminderDetail(user).get(0).ReminderDays);
		assertGlobalRow(db.fetchExerciseReminderDetail(user).get(0).id, 9, 0);
	}

	// ---- helpers

	private ExerciseAnalysis openAnalysis() {
		// Opens the hub from the menu, then follows its exercise tile.
		click(openFromMenu(R.string.start_tile_mystuff, Mystuff.class), R.id.excerciseframelayout);
		return follow(ExerciseAnalysis.class);
	}

	/** The list as shown: its header, then each row's period and total. */
	private List<String> shown(ExerciseAnalysis analysis) {
		// The first entry joins the two header labels, so callers can check list and header
		// together.
		List<String> out = new ArrayList<String>();
		out.add(text(analysis, R.id.TextViewheader3) + "|" + text(analysis, R.id.textViewheader4));
		ListView list = (ListView) analysis.findViewById(R.id.listViewDetails);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Builds each row through the adapter rather than from laid-out children, so rows off
			// screen are read too.
			View row = adapter.getView(i, null, list);
			out.add(((TextView) row.findViewById(R.id.weekmonth)).getText() + "|"
					+ ((TextView) row.findViewById(R.id.weekmonthvalue)).getText());
		}
		return out;
	}

	/** The heights of the bars drawn (green). */
	private List<Float> bars(ShadowCanvas canvas) {
		List<Float> out = new ArrayList<Float>();
		for (int i = 0; i < canvas.getRectPaintHistoryCount(); i++) {
			if (canvas.getDrawnRect(i).paint.getColor() == Color.GREEN) {
				out.add(canvas.getDrawnRect(i).rect.height());
			}
		}
		return out;
	}

	/** Taps an export button and waits until its progress dialog is gone (the file is written). */
	private void export(Activity a, int button) throws Exception {
		// The export runs in the background behind a ProgressDialog.
		click(a, button);
		waitUntil(() -> !busy(), 500, 10);
		// Fails the test if the dialog is still up after waiting.
		assertFalse(busy());
	}

	private boolean busy() {
		// True while any shown ProgressDialog is still showing.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof ProgressDialog && d.isShowing()) {
				return true;
			}
		}
		return false;
	}

	/** A view of a reminder row's first line: title, time, delete, add (the code renumbers their ids). */
	private View field(View row, int i) {
		// Children are reached by position because the row's ids are changed at run time.
		return ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(i);
	}

	private void pickTime(View row, int hour, int minute) {
		// Touching field 1 opens the time picker, which pickTime(hour, minute) then fills.
		touch(field(row, 1));
		pickTime(hour, minute);
	}

	private void assertGlobalRow(int reminder, int hour, int minute) {
		// Expects exactly one global row at that time for the profile, pointing at this reminder's
		// id with table id 0.
		List<DiabetesDB.GlobalReminder> rows = db.fetchGlobalReminder(hour, minute, user);
		assertEquals(1, rows.size());
		assertEquals(reminder, rows.get(0).ReminderId);
		assertEquals(0, rows.get(0).ReminderTableId);
	}

	/** A tap on a view that listens for touches (it acts when the finger lifts). */
	static void touch(View v) {
		// A down then an up 10 ms later, because the listeners act on the lift.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
		// Lets anything the touch posted to the main thread run before the test goes on.
		ShadowLooper.idleMainLooper();
	}
}
