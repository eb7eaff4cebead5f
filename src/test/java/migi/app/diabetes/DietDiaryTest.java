/*
 * Robolectric tests of the diet diary, which stores each meal section of a date as one entry whose
 * food and quantity fields are comma-terminated lists. A new profile is made before each test,
 * entries are seeded straight into DiabetesDB when needed, and the diary is opened through My
 * Stuff. Tests fill a section's rows, save, and read the entry back with fatchDietDiaryData keyed
 * by user, date and section number. Each row is a ViewGroup of food, quantity and an add or delete
 * button, and shown() renders the rows as "food quantity" strings ending with a blank input row.
 */
package migi.app.diabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The diet diary: eight meal sections of a day, each saved, read back, changed and emptied on its own. */
public class DietDiaryTest extends ScreenTest {

	/**
	 * The profile id set before each test; the key of every seeded and fetched entry.
	 */
	int user;
	DiabetesDB db;
	Calendar today = Calendar.getInstance();
	/**
	 * Captured once per instance; m is zero-based like Calendar.MONTH.
	 */
	int d = today.get(Calendar.DAY_OF_MONTH), m = today.get(Calendar.MONTH), y = today.get(Calendar.YEAR);

	@Before
	public void profile() {
		user = currentProfile("Asha");
		db = new DiabetesDB(app());
	}

	@Test
	public void aMealIsSavedReadBackChangedAndEmptiedAndOtherDatesHaveTheirOwn() {
		DietDiary diary = openDiary();
		click(diary, R.id.breakfastheading);
		assertTrue(diary.findViewById(R.id.breakfastdata).isShown());
		assertEquals("Save", text(diary, R.id.Beakfastsave));
		click(diary, R.id.Beakfastsave);
		// On an empty day the section offers Save, and saving with no rows filled is refused with
		// a toast.
		assertEquals("Please enter data first.", ShadowToast.getTextOfLatestToast());

		ViewGroup rows = (ViewGroup) diary.findViewById(R.id.breakfastlinearLayout15);
		fill(rows, 0, "Oats", "1 bowl");
		// Adding turns row 0 into a filled row whose button deletes and appends a blank row.
		button(rows, 0).performClick(); // add
		fill(rows, 1, "Tea", "");
		// A row with an empty quantity is refused.
		button(rows, 1).performClick();
		assertEquals("Please enter data first.", ShadowToast.getTextOfLatestToast());
		fill(rows, 1, "Tea", "1 cup"); // the last row is saved without its add
		pickTime(diary, R.id.breakfastdata, 8, 15);
		click(diary, R.id.Beakfastsave);
		assertFalse(diary.findViewById(R.id.breakfastdata).isShown());
		// Section 2 is breakfast and 4 is lunch in these tests.
		DiabetesDB.DietDiary breakfast = db.fatchDietDiaryData(user, d, m, y, 2);
		// Each item ends with a comma, so two items give "Oats,Tea,".
		assertEquals("Oats,Tea,", breakfast.food);
		assertEquals("1 bowl,1 cup,", breakfast.qty);
		assertEquals(8, breakfast.hour);
		assertEquals(15, breakfast.minute);

		// read back, then one item removed and the meal updated
		click(diary, R.id.Breakfastarrow);
		assertEquals(Arrays.asList("Oats 1 bowl", "Tea 1 cup", " "), shown(rows));
		assertEquals("Update", text(diary, R.id.Beakfastsave));
		// The stored hour 8 and minute 15 show as 8:15AM.
		assertEquals("8:15AM", timeField(diary, R.id.breakfastdata).getText().toString());
		button(rows, 0).performClick(); // delete Oats
		assertEquals(Arrays.asList("Tea 1 cup", " "), shown(rows));
		click(diary, R.id.Beakfastsave);
		assertEquals("Tea,", db.fatchDietDiaryData(user, d, m, y, 2).food);

		// every item deleted: the stored meal is emptied
		click(diary, R.id.breakfastheading);
		button(rows, 0).performClick();
		click(diary, R.id.Beakfastsave);
		assertFalse(diary.findViewById(R.id.breakfastdata).isShown());
		// Deleting every item and saving keeps the entry, with an empty food list.
		assertEquals("", db.fatchDietDiaryData(user, d, m, y, 2).food);

		// another date shows its own diary; saving there leaves today's alone
		db.insertDietDiaryData(user, 13, 0, 1, 2, 2024, "Rice,", "1 plate,", 4);
		click(diary, R.id.calenderlinearLayout1144);
		pickDate(2024, 2, 1);
		assertEquals("1/3/2024", text(diary, R.id.calender));
		click(diary, R.id.lunchheading);
		assertEquals(Arrays.asList("Rice 1 plate", " "), shown((ViewGroup) diary.findViewById(R.id.lunchlinearLayout15)));
		click(diary, R.id.breakfastheading);
		assertEquals("Save", text(diary, R.id.Beakfastsave));
		// Breakfast has no entry on that date, so it offers Save and only a blank row.
		assertEquals(Arrays.asList(" "), shown(rows));
		fill(rows, 0, "Eggs", "2");
		click(diary, R.id.Beakfastsave);
		assertEquals("Eggs,", db.fatchDietDiaryData(user, 1, 2, 2024, 2).food);
		assertEquals("", db.fatchDietDiaryData(user, d, m, y, 2).food);
		// Today's breakfast stays emptied, and today has no lunch entry at all: null, not an empty
		// one.
		assertNull(db.fatchDietDiaryData(user, d, m, y, 4));
	}

	@Test
	public void sectionsOpenTogetherKeepTheirOwnItemsAndRemoveOnlyTheTappedRow() {
		db.insertDietDiaryData(user, 8, 0, d, m, y, "Oats,", "1,", 2);
		db.insertDietDiaryData(user, 13, 0, d, m, y, "green tea,tea,rice,", "11,1,2,", 4);
		DietDiary diary = openDiary();
		click(diary, R.id.breakfastheading);
		click(diary, R.id.lunchheading);
		ViewGroup breakfast = (ViewGroup) diary.findViewById(R.id.breakfastlinearLayout15);
		ViewGroup lunch = (ViewGroup) diary.findViewById(R.id.lunchlinearLayout15);

		// an item added to breakfast after lunch was opened joins breakfast's own
		fill(breakfast, 1, "Milk", "1 glass");
		// Row 1 is breakfast's blank row after the one seeded item.
		button(breakfast, 1).performClick();
		assertEquals(Arrays.asList("Oats 1", "Milk 1 glass", " "), shown(breakfast));
		// removing "tea" leaves "green tea" and the quantities in line
		button(lunch, 1).performClick();
		assertEquals(Arrays.asList("green tea 11", "rice 2", " "), shown(lunch));

		// each section updates its own stored entry
		click(diary, R.id.Beakfastsave);
		click(diary, R.id.lunchsave);
		assertEquals("Oats,Milk,", db.fatchDietDiaryData(user, d, m, y, 2).food);
		DiabetesDB.DietDiary saved = db.fatchDietDiaryData(user, d, m, y, 4);
		assertEquals("green tea,rice,", saved.food);
		assertEquals("11,2,", saved.qty);
	}

	@Test
	public void aRowTypedOverIsKeptWhenAnotherIsAdded() {
		db.insertDietDiaryData(user, 8, 0, d, m, y, "Oats,", "1,", 2);
		DietDiary diary = openDiary();
		click(diary, R.id.breakfastheading);
		ViewGroup rows = (ViewGroup) diary.findViewById(R.id.breakfastlinearLayout15);
		// Row 0 is the seeded Oats, typed over before any add; the save keeps the new text.
		fill(rows, 0, "Porridge", "1");
		fill(rows, 1, "Milk", "1 glass");
		button(rows, 1).performClick(); // add
		assertEquals(Arrays.asList("Porridge 1", "Milk 1 glass", " "), shown(rows));
		click(diary, R.id.Beakfastsave);
		assertEquals("Porridge,Milk,", db.fatchDietDiaryData(user, d, m, y, 2).food);
	}

	@Test
	public void aCommaInAFoodOrAQuantityKeepsTheRowsPaired() {
		DietDiary diary = openDiary();
		click(diary, R.id.breakfastheading);
		ViewGroup rows = (ViewGroup) diary.findViewById(R.id.breakfastlinearLayout15);
		// Commas inside a row are replaced before storing, a semicolon in foods and a dot in
		// quantities, so each list keeps one entry per row.
		fill(rows, 0, "Rice, dal", "1,5");
		button(rows, 0).performClick(); // add
		fill(rows, 1, "Tea", "1 cup");
		button(rows, 1).performClick();
		assertEquals(Arrays.asList("Rice; dal 1.5", "Tea 1 cup", " "), shown(rows));
		// The blank last row is saved without its add, its commas replaced too.
		fill(rows, 2, "Toast, butter", "2,5");
		click(diary, R.id.Beakfastsave);
		assertEquals("Rice; dal,Tea,Toast; butter,", db.fatchDietDiaryData(user, d, m, y, 2).food);
		assertEquals("1.5,1 cup,2.5,", db.fatchDietDiaryData(user, d, m, y, 2).qty);
	}

	@Test
	public void aProfileChosenWhileAMealIsOpenGetsItsOwnMeal() {
		db.insertDietDiaryData(user, 8, 0, d, m, y, "Oats,", "1,", 2);
		// A second profile; only its id is used here.
		int ravi = (int) db.insertProfile("Ravi", "02/02/1970", 4, 0, "180", "80", "24.69/1", 0, 0, "");
		DietDiary diary = openDiary();
		click(diary, R.id.breakfastheading);
		assertEquals("Update", text(diary, R.id.Beakfastsave));

		// the name opens the profile, where Ravi is chosen; then back to the diary
		click(diary, R.id.TextViewuser);
		click(follow(CreateProfile.class), R.id.profilechangebutton);
		Dialog change = dialog();
		((ViewGroup) listRow((ListView) change.findViewById(R.id.listView1), 1)).getChildAt(0).performClick();
		change.findViewById(R.id.prochangeokbutton).performClick();
		returnTo(diary);
		// Back in the diary the open breakfast section has closed.
		assertFalse(diary.findViewById(R.id.breakfastdata).isShown());

		click(diary, R.id.breakfastheading);
		ViewGroup rows = (ViewGroup) diary.findViewById(R.id.breakfastlinearLayout15);
		// Ravi has no breakfast today, so Asha's Oats are not shown.
		assertEquals(Arrays.asList(" "), shown(rows));
		fill(rows, 0, "Eggs", "2");
		click(diary, R.id.Beakfastsave);
		assertEquals("Eggs,", db.fatchDietDiaryData(ravi, d, m, y, 2).food);
		assertEquals("Oats,", db.fatchDietDiaryData(user, d, m, y, 2).food);
	}

	// ---- helpers

	private DietDiary openDiary() {
		// Follows the activity started by the diet diary tile of My Stuff.
		click(openFromMenu(R.string.start_tile_mystuff, Mystuff.class), R.id.dietdiaryFrameLayout);
		return follow(DietDiary.class);
	}

	/** A food row of a section: food, quantity, then its add or delete button. */
	private void fill(ViewGroup rows, int i, String food, String qty) {
		// Sets text directly, without key events.
		ViewGroup row = (ViewGroup) rows.getChildAt(i);
		((TextView) row.getChildAt(0)).setText(food);
		((TextView) row.getChildAt(1)).setText(qty);
	}

	private View button(ViewGroup rows, int i) {
		// Child 2 is the add button on the blank last row and the delete button on filled rows.
		return ((ViewGroup) rows.getChildAt(i)).getChildAt(2);
	}

	private List<String> shown(ViewGroup rows) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < rows.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(i);
			out.add(((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(1)).getText());
		}
		return out;
	}

	/** A section's time field (the code renumbers its id), first in the section's first line. */
	private TextView timeField(DietDiary diary, int section) {
		// Found by position: the section's first child is a line whose second child is the time
		// field.
		return (TextView) ((ViewGroup) ((ViewGroup) diary.findViewById(section)).getChildAt(0)).getChildAt(1);
	}

	private void pickTime(DietDiary diary, int section, int hour, int minute) {
		// The field reacts to a touch, which opens the time picker that pickTime(hour, minute)
		// then answers.
		ExerciseTest.touch(timeField(diary, section));
		pickTime(hour, minute);
	}
}
