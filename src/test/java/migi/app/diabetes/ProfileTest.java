/*
 * Robolectric tests of the profile form, CreateProfile, opened in edit mode either from MainMenu
 * or directly through an intent. Each test seeds the database with a current profile, drives the
 * form or one of its dialogs, then checks the stored rows and the toasts and prompts shown. The
 * dialogs are ChangeProfile, for switching and deleting profiles, and the BMI calculator. Deleting
 * a profile is checked to also remove its test results, diet entries and blood pressure entries.
 */
package migi.app.diabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile: editing it, switching and deleting profiles, the BMI and its limits. */
public class ProfileTest extends ScreenTest {

	/**
	 * Finds the spinner in either a Dialog or an Activity, so the same helper sets units in the
	 * form and in the BMI dialog; an id that is not a Spinner fails the cast.
	 */
	private void select(Object screen, int id, int position) {
		View v = screen instanceof Dialog ? ((Dialog) screen).findViewById(id)
				: ((android.app.Activity) screen).findViewById(id);
		((Spinner) v).setSelection(position);
	}

	private CreateProfile editProfile() {
		Intent edit = new Intent(app(), CreateProfile.class);
		// The false flag is what the edit-mode tests rely on: saving then finishes the form
		// without starting another screen, as asserted further down.
		edit.putExtra("status", false);
		return start(edit);
	}

	@Test
	public void editsTheCurrentProfileFromTheMainMenu() {
		int id = currentProfile("Asha");
		ActivityController<MainMenu> menuRun = Robolectric.buildActivity(MainMenu.class).setup();
		MainMenu menu = menuRun.get();
		click(menu, R.id.profilename);
		CreateProfile form = followUntil(CreateProfile.class);
		assertEquals("Update Profile", text(form, R.id.profileheader));
		assertEquals("Asha", text(form, R.id.user_name));
		assertEquals("170", text(form, R.id.user_height));
		assertEquals("24.22", text(form, R.id.user_bmiscore));
		assertEquals(2, ((Spinner) form.findViewById(R.id.user_bloodgroup)).getSelectedItemPosition());
		assertEquals(1, ((Spinner) form.findViewById(R.id.SpinnerDt_Type)).getSelectedItemPosition());

		type(form, R.id.user_name, "Asha K");
		type(form, R.id.user_height, "5.8");
		select(form, R.id.user_heightunit, 1);
		type(form, R.id.user_weight, "150");
		// Unit index 1 makes 5.8 read as 5 ft 8 in and 150 as pounds; the stored 22.81 matches 150
		// × 703 / 68² = 22.805.
		select(form, R.id.user_weightunit, 1);
		select(form, R.id.user_bloodgroup, 7);
		select(form, R.id.SpinnerDt_Type, 2);
		click(form, R.id.profilesavebutton);

		assertTrue(form.isFinishing());
		assertNull("edit mode opens no screen", nextStarted());
		DiabetesDB db = new DiabetesDB(app());
		UserProfileProperties p = db.getProfileDetails(id);
		assertEquals("Asha K", p.getUser_name());
		assertEquals("5.8", p.getUser_height());
		assertEquals(1, p.getHeigthunit());
		assertEquals("150", p.getUser_weight());
		assertEquals(1, p.getWeigthunit());
		assertEquals(7, p.getBlood_group());
		// 150 lb over 5 ft 8 in, then the diabetes type (2 gestational)
		assertEquals("22.81/2", p.getUser_bmi());
		// Still one profile, so saving in edit mode updated the existing row instead of inserting
		// a new one.
		assertEquals(1, db.fetchChangeProfileList().size());

		// MainMenu shows the new name only after it is resumed, so the pause and resume are needed
		// before reading the header.
		menuRun.pause().resume();
		assertEquals("Asha K", text(menu, R.id.profilename));
	}

	@Test
	public void changeProfileSwitchesAndDeletesOthers() {
		currentProfile("Asha");
		DiabetesDB db = new DiabetesDB(app());
		int ravi = (int) db.insertProfile("Ravi", "02/02/1970", 4, 0, "180", "80", "24.69/1", 0, 0, "");
		int mina = (int) db.insertProfile("Mina", "03/03/1990", 5, 1, "160", "55", "21.48/0", 0, 0, "");
		// Gives Mina a stored result, so the deletion below can be shown to remove it too.
		db.insertTestResult(mina, 1, 0, 2024, 8, 0, "Fasting", 110, "mg/dL", "");
		CreateProfile form = editProfile();
		click(form, R.id.profilechangebutton);
		ChangeProfile dialog = (ChangeProfile) ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.listView1);
		// The ListView creates no child rows until it is populated, so without this call
		// getChildCount would be 0.
		shadowOf(list).populateItems();
		assertEquals(3, list.getChildCount());
		ViewGroup asha = (ViewGroup) list.getChildAt(0);
		assertTrue(((TextView) asha.getChildAt(0)).getText().toString().equals("Asha"));
		// Child 0 is read both as a TextView and as a CheckBox, which works because CheckBox
		// extends TextView; being checked marks the current profile.
		assertTrue(((android.widget.CheckBox) asha.getChildAt(0)).isChecked());

		// Child 1 of a row is its delete control; for the current profile it only shows a toast.
		asha.getChildAt(1).performClick();
		assertEquals("The current profile cannot be deleted.", ShadowToast.getTextOfLatestToast());
		((ViewGroup) list.getChildAt(2)).getChildAt(1).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the queued main-thread work so the deletion has finished before the database is
		// read.
		idle();
		assertNull(db.getProfileDetails(mina));
		// A count of 0 means Mina's test results went with her profile.
		assertEquals(0, db.getTestResult(mina));
		shadowOf(list).populateItems();
		assertEquals(2, list.getChildCount());

		((ViewGroup) list.getChildAt(1)).getChildAt(0).performClick();
		// With Mina's row gone, row 1 is Ravi; ticking it and pressing OK makes Ravi current and
		// finishes the form behind the dialog.
		dialog.findViewById(R.id.prochangeokbutton).performClick();
		idle();
		assertEquals(ravi, db.getCurrentUser(app()));
		assertEquals("Ravi", db.getCurrentUserName(app()));
		assertEquals("Selected profile: Ravi", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
	}

	@Test
	public void deletingAProfileRemovesItsDietAndBloodPressureEntries() {
		currentProfile("Asha");
		DiabetesDB db = new DiabetesDB(app());
		int mina = (int) db.insertProfile("Mina", "03/03/1990", 5, 1, "160", "55", "21.48/0", 0, 0, "");
		db.insertDietDiaryData(mina, 8, 0, 1, 0, 2024, "Oats", "1 bowl", 1);
		db.insertBlood_PressureDetail(mina, "120", "80", "70", 0, 1, 0, 2024, 8, 0, 1, 0, 2024, 8, 0, "", 0);
		CreateProfile form = editProfile();
		click(form, R.id.profilechangebutton);
		ChangeProfile dialog = (ChangeProfile) ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.listView1);
		// Only Asha and Mina exist here, so row 1 is Mina.
		shadowOf(list).populateItems();
		((ViewGroup) list.getChildAt(1)).getChildAt(1).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertNull(db.getProfileDetails(mina));
		// A null result means no diet entry is left for that day.
		assertNull(db.fatchDietDiaryData(mina, 1, 0, 2024, 1));
		assertEquals(0, db.getBloodpressureResult(mina));
	}

	@Test
	public void bmiCalculatorAndTheProfileChecks() {
		currentProfile("Asha");
		CreateProfile form = editProfile();
		click(form, R.id.profilebmicalculator);
		Dialog bmi = ShadowDialog.getLatestDialog();
		TextView score = (TextView) bmi.findViewById(R.id.bmiscore);
		((TextView) bmi.findViewById(R.id.editTextbmiweight)).setText("150");
		select(bmi, R.id.bmispinnerwunit, 1);
		((TextView) bmi.findViewById(R.id.editTextbmiheight)).setText("5.8");
		select(bmi, R.id.bmispinnerhunit, 1);
		bmi.findViewById(R.id.bmicalbutton).performClick();
		// The dialog's score text carries a leading space.
		assertEquals(" 22.81", score.getText().toString());
		assertEquals(View.VISIBLE, score.getVisibility());

		// the limits, as WeightAdd and the profile also apply them: below 662 lb, 301 kg, 8 ft
		// (inches below 12) and 250 cm
		String[][] refused = { { "662", "1", "5.8", "1", "WT1" }, { "301", "0", "170", "0", "WT1" },
				{ "0", "0", "170", "0", "WT" }, { "70", "0", "8.0", "1", "HT1" },
				{ "70", "0", "5.12", "1", "HT1" }, { "70", "0", "250", "0", "HT1" },
				{ "70", "0", "", "0", "HT" } };
		// Each row holds the weight, the weight unit index, the height, the height unit index and
		// a message prefix. The pairs 662 against 661 lb and 5.12 against 7.11 test the edges, and
		// an empty height gives the plain HT message.
		for (String[] r : refused) {
			((TextView) bmi.findViewById(R.id.editTextbmiweight)).setText(r[0]);
			select(bmi, R.id.bmispinnerwunit, Integer.parseInt(r[1]));
			((TextView) bmi.findViewById(R.id.editTextbmiheight)).setText(r[2]);
			select(bmi, R.id.bmispinnerhunit, Integer.parseInt(r[3]));
			bmi.findViewById(R.id.bmicalbutton).performClick();
			// Builds the resource name "<prefix>_validation" and looks up its id, so each row
			// names its message by text.
			int msg = form.getResources().getIdentifier(r[4] + "_validation", "string", form.getPackageName());
			// The failure message shows the row's weight and height, which tells which case
			// failed.
			assertEquals(r[0] + " / " + r[2], form.getString(msg), promptAndClose());
		}
		((TextView) bmi.findViewById(R.id.editTextbmiweight)).setText("661");
		select(bmi, R.id.bmispinnerwunit, 1);
		((TextView) bmi.findViewById(R.id.editTextbmiheight)).setText("7.11");
		select(bmi, R.id.bmispinnerhunit, 1);
		bmi.findViewById(R.id.bmicalbutton).performClick();
		// 661 lb over 7 ft 11 in (95 in) is still accepted: 661 × 703 / 9025 = 51.49.
		assertEquals(" 51.49", score.getText().toString());
		bmi.findViewById(R.id.bmicanbutton).performClick();

		// the profile form: its own Calculate, and a save without a name is refused
		type(form, R.id.user_weight, "70");
		type(form, R.id.user_height, "175");
		click(form, R.id.profilebmibutton);
		// 22.86 matches 70 kg over 1.75 m, that is 70 / 3.0625 = 22.857.
		assertEquals("22.86", text(form, R.id.user_bmiscore));
		// A name made only of a space counts as no name.
		type(form, R.id.user_name, " ");
		click(form, R.id.profilesavebutton);
		assertEquals("Please enter a name.", promptAndClose());
		type(form, R.id.user_name, "Asha");
		type(form, R.id.user_mail_id, "asha@");
		click(form, R.id.profilesavebutton);
		assertEquals("Please enter a valid email address.", promptAndClose());
		// Each refused save leaves the form open.
		assertTrue(!form.isFinishing());
	}
}
