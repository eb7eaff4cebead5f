/*
 * Drives the Settings screen, reached through the main menu's drawer, and checks what it writes to
 * its shared preferences and to DiabetesDB, and how the main menu, the add-test screen and a new
 * Settings screen read those values back. The second test switches app protection on and off and
 * relaunches the app through the splash to see which screen follows. The static
 * MainMenu.dateformat is set back after each test, so month-first dates chosen here do not leak
 * into later tests in the same process.
 */
package migi.app.diabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.talrivik.password.LoginDb;
import com.talrivik.password.V2LockMode;
import com.talrivik.password.V2_Password_Page;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;

/** The Settings screen, opened from the main menu's drawer. */
public class SettingsTest extends ScreenTest {

	/** The date format the screens read is static and outlives the test; a new process starts day-first. */
	@After
	public void newProcess() {
		MainMenu.dateformat = Setting.FORMAT_DDMMYY;
	}

	@Test
	public void settingsAreStoredAndReadBack() {
		// The profile is stored and made the current user, so the Settings screen shows its name.
		currentProfile("Asha");
		MainMenu menu = start(MainMenu.class);
		Setting setting = LockTest.openSettings(this, menu);
		assertEquals("Asha", text(setting, R.id.profilename));
		// The screen writes each change to this file at once, with no save step, so each assert
		// below reads what the last action stored.
		SharedPreferences prefs = app().getSharedPreferences(Setting.SETTINGPREFRENCE, Context.MODE_PRIVATE);
		// the first opening stores the default snooze positions and day-first dates
		assertEquals(4, prefs.getInt(Setting.GLUCOMETERPREFRENCE, -1));
		assertEquals(3, prefs.getInt(Setting.APPOINTMENTPREFRENCE, -1));
		assertEquals(5, prefs.getInt(Setting.EXERCISEPREFRENCE, -1));
		assertEquals(3, prefs.getInt(Setting.MEDICINEPREFRENCE, -1));
		assertEquals(Setting.FORMAT_DDMMYY, prefs.getInt(Setting.DATEFORMAT, -1));

		// The format row first shows its choices; clicking MMDDYY then stores FORMAT_MMDDYY
		// straight away.
		click(setting, R.id.relativeDateformat);
		assertEquals(View.VISIBLE, setting.findViewById(R.id.linearformat).getVisibility());
		click(setting, R.id.MMDDYY);
		assertEquals(Setting.FORMAT_MMDDYY, prefs.getInt(Setting.DATEFORMAT, -1));

		// The snooze row answers a touch rather than a click, so it gets a down and an up event.
		touchAndLift(setting.findViewById(R.id.ssnoozelayout));
		assertEquals(View.VISIBLE, setting.findViewById(R.id.ssnoozechildlayout).getVisibility());
		((SeekBar) setting.findViewById(R.id.glucometerseekbar)).setProgress(0);
		((SeekBar) setting.findViewById(R.id.medicineseekbar)).setProgress(5);
		assertEquals(0, prefs.getInt(Setting.GLUCOMETERPREFRENCE, -1));
		assertEquals(5, prefs.getInt(Setting.MEDICINEPREFRENCE, -1));
		// The preference holds a seek bar position, not minutes; SnoozeInterval turns it into the
		// interval, so position 5 gives 120.
		assertEquals(120, Setting.SnoozeInterval[prefs.getInt(Setting.MEDICINEPREFRENCE, -1)]);

		// the 21:30 and 13:00 prompts are on until switched off
		DiabetesDB db = new DiabetesDB(app());
		assertTrue(((CheckBox) setting.findViewById(R.id.firstCheckBox01)).isChecked());
		assertTrue(((CheckBox) setting.findViewById(R.id.secondCheckBox01)).isChecked());
		// Each click unticks a box and turns the matching prompt status in the database false.
		click(setting, R.id.firstCheckBox01);
		click(setting, R.id.secondCheckBox01);
		assertFalse(db.getglucometerBackprompStatus(app()));
		assertFalse(db.gettestAVGBackprompStatus(app()));

		// The menu is paused and resumed as on coming back from Settings, and its static date
		// format is month-first afterwards.
		setting.finish();
		returnTo(menu);
		assertEquals(Setting.FORMAT_MMDDYY, MainMenu.dateformat);
		clickText(menu, R.string.start_tile_add_test);
		Testresult test = followUntil(Testresult.class);
		// Calendar.MONTH counts from 0, hence the plus one; the fields are not zero-padded, so the
		// fifth day of the third month shows as 3/5/ followed by the year.
		Calendar now = Calendar.getInstance();
		assertEquals((now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.DAY_OF_MONTH) + "/" + now.get(Calendar.YEAR),
				text(test, R.id.datetestresultTextView01));
		test.finish();
		returnTo(menu);

		// A new Settings activity reads everything back from storage: the changed positions, the
		// untouched appointment and exercise defaults, and both boxes off.
		Setting again = LockTest.openSettings(this, menu);
		assertEquals(0, ((SeekBar) again.findViewById(R.id.glucometerseekbar)).getProgress());
		assertEquals(3, ((SeekBar) again.findViewById(R.id.appointmentseekbar)).getProgress());
		assertEquals(5, ((SeekBar) again.findViewById(R.id.exerciseseekbar)).getProgress());
		assertEquals(5, ((SeekBar) again.findViewById(R.id.medicineseekbar)).getProgress());
		assertFalse(((CheckBox) again.findViewById(R.id.firstCheckBox01)).isChecked());
		assertFalse(((CheckBox) again.findViewById(R.id.secondCheckBox01)).isChecked());
		assertEquals(Setting.FORMAT_MMDDYY, prefs.getInt(Setting.DATEFORMAT, -1));
	}

	@Test
	public void appProtectionIsSwitchedOnAndOff() throws Exception {
		currentProfile("Asha");
		// With the policy accepted, a launch goes from the splash to the lock or profile screen,
		// as the relaunches below expect.
		new PrivacyPreference(app()).setAccepted(true);
		Setting setting = LockTest.openSettings(this, start(MainMenu.class));
		CheckBox protection = (CheckBox) setting.findViewById(R.id.appprotection);

		// with no lock yet, ticking the box only opens the lock options; back, it is off again
		click(setting, R.id.appprotection);
		// The lock options screen is left at once; on resuming, Settings shows protection still
		// off and stores "no".
		follow(V2LockMode.class).finish();
		returnTo(setting);
		assertFalse(protection.isChecked());
		assertEquals("no", LoginDb.getAppProtection(app()));

		// a PIN set up before, protection off
		LoginDb.setPrimaryPIN(app(), "2468");
		// With a PIN and a default lock already set, ticking the box turns protection on at once.
		LoginDb.setDefaultLock(app(), "pin");
		click(setting, R.id.appprotection);
		assertTrue(protection.isChecked());
		assertEquals("yes", LoginDb.getAppProtection(app()));
		// A new launch now goes from the splash to the password page.
		launchUpToTheSplash();
		follow(V2_Password_Page.class);

		// Unticking stores "no", and the next launch goes from the splash to CreateProfile and on
		// to the main menu with no password page.
		click(setting, R.id.appprotection);
		assertFalse(protection.isChecked());
		assertEquals("no", LoginDb.getAppProtection(app()));
		launchUpToTheSplash();
		follow(CreateProfile.class);
		follow(MainMenu.class);
	}
}
