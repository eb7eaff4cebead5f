/*
 * Tests the WeightAdd entry dialog, opened from the test result and glucometer screens, and the
 * WeightInformation screen's month list, graph, month picker, delete and edit. Entries are written
 * straight to DiabetesDB through insert, for the current month and the month before, and each test
 * then compares the database and the shown rows. Robolectric's real spinner selection is switched
 * on before each test and cleared after it, so the unit spinner's listener runs after layout, as
 * on a device.
 */
package migi.app.diabetes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Weight: the entry dialog from the test result and glucometer screens, the month's list and graph. */
public class WeightTest extends ScreenTest {

	/**
	 * Robolectric tells a spinner's listener of setSelection at once, before the spinner has laid
	 * out its selected view, where Android tells it after the next layout; it does as Android does
	 * with this property.
	 */
	@Before
	public void spinnersSelectAsAndroidDoes() {
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@After
	public void spinnersSelectAsBefore() {
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	/**
	 * JUnit makes a new instance for each test, so now, month and year are taken once per test and
	 * name the month the weight screen opens on.
	 */
	private final Calendar now = Calendar.getInstance();
	private final int month = now.get(Calendar.MONTH), year = now.get(Calendar.YEAR);

	@Test
	public void weightIsAddedInPoundsFromTheTestResultScreen() {
		int user = currentProfile("Noor"); // diabetes type position 1, which shows the weight button
		Testresult result = openFromMenu(R.string.start_tile_add_test, Testresult.class);
		click(result, R.id.linear_addweightbtn);
		// The dialog's text field, unit spinner and save button are fields of WeightAdd and are
		// used directly.
		WeightAdd dialog = (WeightAdd) ShadowDialog.getLatestDialog();
		dialog.wText.setText("154.5");
		// Position 1 of the unit spinner is pounds; idle lets the selection reach its listener
		// under the real spinner selection.
		dialog.wSpinner.setSelection(1);
		idle();
		assertEquals("lb", dialog.wSpinner.getSelectedItem().toString());
		dialog.save.performClick();
		idle();
		assertFalse(dialog.isShowing());

		List<WeightResultProperties> saved = new DiabetesDB(app()).getAllWeightResult(user, month, year);
		assertEquals(1, saved.size());
		assertEquals("154.5", saved.get(0).getWeightresult_weight());
		// The unit is stored as the spinner position: 1 for pounds, 0 for kilos.
		assertEquals(1, saved.get(0).getWeightresult_Unit());
		assertEquals(now.get(Calendar.DAY_OF_MONTH), saved.get(0).getWeightresult_day());
	}

	@Test
	public void monthIsListedInKilosAndDrawnOtherMonthsArePickedAndAnEntryIsDeleted() {
		int user = currentProfile("Noor");
		DiabetesDB db = new DiabetesDB(app());
		Calendar earlier = Calendar.getInstance();
		earlier.set(Calendar.DAY_OF_MONTH, 1);
		earlier.add(Calendar.MONTH, -1);
		// One entry last month and two this month, one of them in pounds.
		insert(db, user, "72", 0, earlier, 9, 0);
		insert(db, user, "71.5", 0, now, 7, 30);
		insert(db, user, "154.28", 1, now, 8, 0);

		WeightInformation info = openWeights(start(MainMenu.class));
		assertEquals(monthName(now), text(info, R.id.txtmonthname));
		// Only this month's two entries are listed.
		assertEquals(2, list(info).getCount());
		assertEquals("70 Kgs", weight(info, 0)); // newest first; 154.28 lb / 2.204
		assertEquals("71.5 Kgs", weight(info, 1));

		click(info, R.id.listgridbutton);
		assertEquals(View.VISIBLE, info.findViewById(R.id.GraphviewLayout).getVisibility());
		assertEquals(View.GONE, list(info).getVisibility());
		// The graph data is a static int array, so converted values are whole numbers: 154.28 lb
		// gives 70.
		assertArrayEquals(new int[] {72, 70}, WeightGraphView.weight); // oldest first
		click(info, R.id.listgridbutton);
		assertEquals(View.VISIBLE, list(info).getVisibility());

		// A date picked in the calendar dialog switches the screen to that date's month.
		pickMonth(info, earlier);
		assertEquals(monthName(earlier), text(info, R.id.txtmonthname));
		assertEquals(1, list(info).getCount());
		assertEquals("72 Kgs", weight(info, 0));

		((ViewGroup) listRow(list(info), 0)).getChildAt(1).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, db.getAllWeightResult(user, earlier.get(Calendar.MONTH), earlier.get(Calendar.YEAR)).size());
		// With no entries left in the month, the list is hidden.
		assertEquals(View.GONE, list(info).getVisibility());
		// getWeightResult counts the user's entries over all months, so this month's two remain.
		assertEquals(2, db.getWeightResult(user));
	}

	@Test
	public void editingAnEntryKeepsItsDateAndTime() {
		int user = currentProfile("Noor");
		DiabetesDB db = new DiabetesDB(app());
		Calendar earlier = Calendar.getInstance();
		earlier.set(Calendar.DAY_OF_MONTH, 3);
		earlier.add(Calendar.MONTH, -1);
		// A single entry on the third of last month at 8:15, to check that editing keeps these.
		insert(db, user, "80", 0, earlier, 8, 15);

		WeightInformation info = openWeights(start(MainMenu.class));
		pickMonth(info, earlier);
		((ViewGroup) listRow(list(info), 0)).getChildAt(0).performClick();
		WeightAdd dialog = (WeightAdd) ShadowDialog.getLatestDialog();
		// Opened from a row, the dialog is in edit mode: Update in place of save, with the stored
		// value filled in.
		assertEquals("Current Weight", ((TextView) dialog.findViewById(R.id.headerText)).getText().toString());
		assertEquals("Update", dialog.save.getText().toString());
		assertEquals("80", dialog.wText.getText().toString());
		dialog.wText.setText("79.2");
		dialog.save.performClick();
		idle();

		// Update rewrites the same entry rather than adding one, so there is still one, with its
		// day, hour and minute as inserted.
		List<WeightResultProperties> entries = db.getAllWeightResult(user, earlier.get(Calendar.MONTH), earlier.get(Calendar.YEAR));
		assertEquals(1, entries.size());
		WeightResultProperties entry = entries.get(0);
		assertEquals("79.2", entry.getWeightresult_weight());
		assertEquals(3, entry.getWeightresult_day());
		assertEquals(8, entry.getWeightresult_hour());
		assertEquals(15, entry.getWeightresult_minut());
		// The list shows the new value without being reopened.
		assertEquals("79.2 Kgs", weight(info, 0));
	}

	@Test
	public void entryIsRefusedWhenEmptyOrPastItsUnitsLimit() {
		int user = currentProfile("Noor");
		Glucometer glucometer = openFromMenu(R.string.start_tile_glucometer, Glucometer.class);
		click(glucometer, R.id.linear_addweightbtn); // no weights yet: the entry dialog
		WeightAdd dialog = (WeightAdd) ShadowDialog.getLatestDialog();
		// An empty field is refused with WT_validation.
		dialog.save.performClick();
		assertEquals(app().getString(R.string.WT_validation), promptAndClose());
		// 301 in kilos is past the kilo limit and is refused with WT1_validation.
		dialog.wText.setText("301");
		dialog.save.performClick();
		assertEquals(app().getString(R.string.WT1_validation), promptAndClose());
		dialog.wSpinner.setSelection(1); // 301 lb is within the pound limit, 662 is not
		dialog.wText.setText("662");
		dialog.save.performClick();
		assertEquals(app().getString(R.string.WT1_validation), promptAndClose());
		// Refused entries leave the dialog open and store nothing.
		assertTrue(dialog.isShowing());
		assertEquals(0, new DiabetesDB(app()).getWeightResult(user));
		dialog.wText.setText("301");
		// The same 301 in pounds is accepted: the dialog closes and one entry is stored.
		dialog.save.performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals(1, new DiabetesDB(app()).getWeightResult(user));
	}

	/** The glucometer's weight button opens the weight screen once there are weights. */
	private WeightInformation openWeights(MainMenu menu) {
		Glucometer glucometer = openFromMenu(menu, R.string.start_tile_glucometer, Glucometer.class);
		click(glucometer, R.id.linear_addweightbtn);
		return follow(WeightInformation.class);
	}

	private static void insert(DiabetesDB db, int user, String weight, int unit, Calendar on, int hour, int minute) {
		// The caller's Calendar is cloned so that setting the hour and minute does not change it;
		// the test's now is passed to several inserts.
		Calendar at = (Calendar) on.clone();
		at.set(Calendar.HOUR_OF_DAY, hour);
		at.set(Calendar.MINUTE, minute);
		db.insertWeightResult(user, at.get(Calendar.DAY_OF_MONTH), at.get(Calendar.MONTH), at.get(Calendar.YEAR), hour, minute,
				weight, unit, "" + at.getTimeInMillis());
	}

	private void pickMonth(WeightInformation info, Calendar on) {
		// The calendar icon opens a date dialog; any day of the wanted month selects that month.
		click(info, R.id.glucoIcalendermageView);
		pickDate(on);
	}

	private static ListView list(WeightInformation info) {
		return (ListView) info.findViewById(R.id.expandableListView1);
	}

	private String weight(WeightInformation info, int i) {
		// The weight shown in row i, such as "70 Kgs".
		return firstText(listRow(list(info), i));
	}
}
