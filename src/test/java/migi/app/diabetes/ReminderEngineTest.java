package migi.app.diabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import mig.app.exercise.ExerciseReminder;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/**
 * The reminder engine: DiabetesService's minute check opens the reminder screens and the daily
 * prompts, the reminder switches, and the receivers that start the service again. The clock is
 * set through the time zone, so that the device's local time reads the minute a test needs.
 */
public class ReminderEngineTest extends ScreenTest {

	private final DiabetesDB db = new DiabetesDB(app());
	private final TimeZone zone = TimeZone.getDefault();
	private int user;
	private Calendar now;

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** Sets the device's zone so that its clock reads hour:minute and 30 seconds now. */
	private Calendar clock(int hour, int minute) {
		long day = 24L * 60 * 60 * 1000;
		long offset = Math.floorMod(((hour * 60L + minute) * 60 + 30) * 1000 - System.currentTimeMillis(), day);
		TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "Test"));
		now = Calendar.getInstance();
		return now;
	}

	private int day() {
		return now.get(Calendar.DAY_OF_MONTH);
	}

	private int month() {
		return now.get(Calendar.MONTH);
	}

	private int year() {
		return now.get(Calendar.YEAR);
	}

	/** Starts the service with the intent given, lets its timer make its first check, then stops the timer. */
	private DiabetesService startService(Intent intent) throws InterruptedException {
		DiabetesService service = Robolectric.buildService(DiabetesService.class, intent).create()
				.startCommand(0, 1).get();
		finishChecks(service.timer);
		return service;
	}

	/** Waits until the checks already due on the timer have run, then stops it. */
	private void finishChecks(Timer timer) throws InterruptedException {
		final CountDownLatch checked = new CountDownLatch(1);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				checked.countDown(); // runs after the checks, on the timer's thread
			}
		}, 20);
		assertTrue(checked.await(10, TimeUnit.SECONDS));
		timer.cancel();
		idle();
	}

	/** The service after its first check, with the screens that check opened left aside. */
	private DiabetesService service() throws InterruptedException {
		DiabetesService service = startService(new Intent(app(), DiabetesService.class));
		while (nextStarted() != null) {
			// a prompt of 13:00 or 21:30 when the real clock is there
		}
		return service;
	}

	/** One check, made on a timer as the service's timer makes it every minute. */
	private void check(DiabetesService service) throws InterruptedException {
		Timer timer = new Timer();
		timer.schedule(service.new MyTimer(), 0);
		finishChecks(timer);
	}

	/** A medicine reminder as MedicineReminder saves one (week days, open-ended), with its global row. */
	private int medicine(String title, String medicines, int hour, int minute) {
		int id = (int) db.insertMedicineReminderDetail(user, title, "", medicines, 0, hour, minute, day(), month(),
				year(), 0, 0, 0, "111111110", "");
		db.insertGlobalReminderDetail(id, 1, hour, minute, 0, 1, user);
		return id;
	}

	/** An appointment as DoctorAppointment saves one: its global row is the time less the notice. */
	private int appointment(String title, Calendar at, int notice) {
		int id = (int) db.insertDrAppointmentDetails(user, 1, title, "Dr Rao", "", at.get(Calendar.DAY_OF_MONTH),
				at.get(Calendar.MONTH), at.get(Calendar.YEAR), at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE),
				notice);
		Calendar reminder = (Calendar) at.clone();
		reminder.add(Calendar.MINUTE, -notice);
		db.insertGlobalReminderDetail(id, 2, reminder.get(Calendar.HOUR_OF_DAY), reminder.get(Calendar.MINUTE), 0,
				1, user);
		return id;
	}

	/** A blood pressure reading with a reminder on the given day, as BloodPressureAdd saves it. */
	private int pressure(Calendar on, int hour, int minute) {
		int id = (int) db.insertBlood_PressureDetail(user, "120", "80", "70", 0, day(), month(), year(), 7, 15,
				on.get(Calendar.DAY_OF_MONTH), on.get(Calendar.MONTH), on.get(Calendar.YEAR), hour, minute, "", 1);
		db.insertGlobalReminderDetail(id, 4, hour, minute, 0, 1, user);
		return id;
	}

	/** A medicine reminder by dates, as MedicineReminder saves one (date mode), with its global row at 23:40. */
	private int dated(String medicines, Calendar start, Calendar end) {
		int id = (int) db.insertMedicineReminderDetail(user, "Course", "", medicines, 0, 23, 40,
				start.get(Calendar.DAY_OF_MONTH), start.get(Calendar.MONTH), start.get(Calendar.YEAR),
				end.get(Calendar.DAY_OF_MONTH), end.get(Calendar.MONTH), end.get(Calendar.YEAR), "111111101", "");
		db.insertGlobalReminderDetail(id, 1, 23, 40, 0, 1, user);
		return id;
	}

	private int exercise(String title, String days, int hour, int minute) {
		int id = (int) db.insertExerciseReminder(user, hour, minute, title, days);
		db.insertGlobalReminderDetail(id, 0, hour, minute, 0, 1, user);
		return id;
	}

	private Calendar today(int hour, int minute) {
		Calendar c = (Calendar) now.clone();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		return c;
	}

	private Calendar days(int days, int hour, int minute) {
		Calendar c = today(hour, minute);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c;
	}

	private List<DiabetesDB.GlobalReminder> due(int hour, int minute) {
		return db.fetchGlobalReminder(hour, minute, user);
	}

	private static String spoken() {
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
	}

	private int taken(int medicine) {
		return db.GetMedicineTrackerTakenStatus(medicine, day(), month(), year()).TakenStatus;
	}

	/** The screens one check opened, in order. */
	private List<Intent> opened() {
		List<Intent> all = new ArrayList<Intent>();
		Intent i;
		while ((i = nextStarted()) != null) {
			all.add(i);
		}
		return all;
	}

	private static void assertOpens(Class<? extends Activity> expected, Intent intent) {
		assertNotNull("nothing opened, expected " + expected.getSimpleName(), intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void theServiceFromTheMenuOpensTheMedicineAlarmTakenSnoozedAndDismissed() throws Exception {
		user = currentProfile("Asha");
		clock(8, 0);
		int morning = medicine("Morning", "Metformin######500 mg,Aspirin######75 mg", 8, 0);
		int vitamins = medicine("Vitamins", "Vitamin D######1000 IU", 8, 0);
		// medicine snooze: 10 minutes in Settings
		MainMenu menu = start(MainMenu.class);
		Setting setting = LockTest.openSettings(this, menu);
		((SeekBar) setting.findViewById(R.id.medicineseekbar)).setProgress(1);

		clock(8, 0);
		DiabetesService service = startService(shadowOf(app()).getNextStartedService());
		PlayMedicineReminder first = followUntil(PlayMedicineReminder.class);
		assertEquals("Metformin,Aspirin", text(first, R.id.medicinetitle));
		assertEquals("8:00AM", text(first, R.id.medicinetime));
		assertEquals("It's Time To Have Your Medicine!", spoken());
		touchAndLift(first.findViewById(R.id.prtaken1));
		assertTrue(first.isFinishing());
		assertEquals(1, taken(morning));

		PlayMedicineReminder second = follow(PlayMedicineReminder.class);
		assertEquals("Vitamin D", text(second, R.id.medicinetitle));
		assertEquals(1, ((SeekBar) second.findViewById(R.id.snoozeseekbar)).getProgress());
		touchAndLift(second.findViewById(R.id.msnooze1));
		assertTrue(second.isFinishing());
		assertEquals(-1, taken(vitamins));
		assertEquals(vitamins, due(8, 10).get(0).ReminderId);
		assertEquals(1, due(8, 10).get(0).SnoozeStatus);

		// ten minutes on, the snoozed alarm plays again; both reminders keep their daily row
		clock(8, 10);
		check(service);
		PlayMedicineReminder again = follow(PlayMedicineReminder.class);
		assertEquals("Vitamin D", text(again, R.id.medicinetitle));
		assertEquals(0, due(8, 10).size());
		assertEquals(2, due(8, 0).size());
		touchAndLift(again.findViewById(R.id.prdismiss1));
		assertTrue(again.isFinishing());
		assertEquals(0, taken(vitamins));
		assertEquals(1, taken(morning));
	}

	@Test
	public void exerciseAppointmentTestAndPressureRemindersOpenWithDismissAndSnooze() throws Exception {
		user = currentProfile("Asha");
		clock(9, 0);
		int walk = exercise("Evening walk", "1111111", 9, 0);
		appointment("Eye check", today(9, 30), 30);
		int test = (int) db.insertGlucometerReminderDetail(user, 9, 0, GlucometerReminder.TYPEONE, "1111111", 1,
				day(), month(), year());
		db.insertGlobalReminderDetail(test, 3, 9, 0, 0, 1, user);
		pressure(now, 9, 0);

		DiabetesService service = startService(new Intent(app(), DiabetesService.class));
		List<Intent> opened = opened();
		assertEquals(4, opened.size());
		String[][] shown = { { "Exercise Reminder", "Evening walk", "9:00AM", "It's Time To Exercise!" },
				{ "Appointment Reminder", "Eye check", "9:30AM", "You Have An Appointment at 9:30AM" },
				{ "Blood Sugar Reminder", "Glucometer", "9:00AM", "It's Time To Check Your Blood Sugar!" },
				{ "Blood Pressure", "BP Values: 120/80 P 70", "7:15AM", "It's Time To Check Your Blood Pressure!" } };
		PlayReminder[] screens = new PlayReminder[4];
		for (int k = 0; k < 4; k++) {
			assertOpens(PlayReminder.class, opened.get(k));
			screens[k] = start(opened.get(k));
			assertEquals(shown[k][0], text(screens[k], R.id.remindertitlt));
			assertEquals(shown[k][1], text(screens[k], R.id.prtitile));
			assertEquals(shown[k][2], text(screens[k], R.id.prtime));
			assertEquals(shown[k][3], spoken());
		}
		// the bars start at Settings' snooze times: exercise 120, appointment 30, test 60 minutes
		assertEquals(5, ((SeekBar) screens[0].findViewById(R.id.snoozeseekbar)).getProgress());
		assertEquals(3, ((SeekBar) screens[1].findViewById(R.id.snoozeseekbar)).getProgress());
		assertEquals(4, ((SeekBar) screens[2].findViewById(R.id.snoozeseekbar)).getProgress());
		touchAndLift(screens[0].findViewById(R.id.prsnooze1));
		touchAndLift(screens[1].findViewById(R.id.prdismiss1));
		touchAndLift(screens[2].findViewById(R.id.prsnooze1));
		touchAndLift(screens[3].findViewById(R.id.prdismiss1));
		for (PlayReminder screen : screens) {
			assertTrue(screen.isFinishing());
		}
		assertEquals(walk, due(11, 0).get(0).ReminderId);
		assertEquals(test, due(10, 0).get(0).ReminderId);
		// the test and pressure reminders play once; exercise and the appointment keep their row
		assertEquals(2, due(9, 0).size());

		clock(10, 0);
		check(service);
		PlayReminder snoozed = follow(PlayReminder.class);
		assertEquals("Glucometer", text(snoozed, R.id.prtitile));
		assertEquals("10:00AM", text(snoozed, R.id.prtime));
		assertEquals(0, due(10, 0).size());
	}

	@Test
	public void remindersPlayOnlyOnTheirDaysAndDates() throws Exception {
		user = currentProfile("Asha");
		DiabetesService service = service();
		clock(23, 40);
		// an appointment at 00:10 with 30 minutes' notice plays the evening before; one a day later not
		appointment("Blood test", days(1, 0, 10), 30);
		appointment("Dentist", days(2, 0, 10), 30);
		// exercise only on the other week days; blood pressure on tomorrow's date
		char[] days = "1111111".toCharArray();
		days[now.get(Calendar.DAY_OF_WEEK) - 1] = '0';
		exercise("Swim", new String(days), 23, 40);
		pressure(days(1, 23, 40), 23, 40);
		// medicine by dates: a course that ended yesterday, one that starts tomorrow
		int ended = dated("Amoxicillin######250 mg", days(-7, 0, 0), days(-1, 0, 0));
		int later = dated("Iron######1 tab", days(1, 0, 0), days(1, 0, 0));

		check(service);
		List<Intent> opened = opened();
		assertEquals(1, opened.size());
		assertEquals("Blood test", opened.get(0).getStringExtra("title"));
		// the ended course is switched off; the others wait for their day
		List<DiabetesDB.GlobalReminder> waiting = due(23, 40);
		assertEquals(5, waiting.size());
		for (DiabetesDB.GlobalReminder row : waiting) {
			assertFalse(row.ReminderTableId == 1 && row.ReminderId == ended);
		}
		assertEquals(later, waiting.get(4).ReminderId);
	}

	@Test
	public void dailyPromptsAt2130And1300AsTheSettingsAllow() throws Exception {
		user = currentProfile("Asha");
		DiabetesService service = service();
		// 21:30 with no reading today: the prompt leads to a new test result
		clock(21, 30);
		check(service);
		Intent prompt = nextStarted();
		assertOpens(BackgroundPrompt.class, prompt);
		BackgroundPrompt entry = start(prompt);
		assertEquals("Blood Glucose Entry", text(entry, R.id.promptremindertitlt));
		assertTrue(entry.findViewById(R.id.glucoseentrypromptmsg).isShown());
		click(entry, R.id.testresultbtnprompt);
		follow(Testresult.class);

		clock(13, 0);
		check(service);
		BackgroundPrompt averages = follow(BackgroundPrompt.class);
		assertEquals("Glucometer", text(averages, R.id.promptremindertitlt));
		assertTrue(averages.findViewById(R.id.glucometerpromptmsg).isShown());
		click(averages, R.id.promptokbtn);
		assertTrue(averages.isFinishing());

		// both switched off in Settings: no prompts, and the blood sugar test reminders stay on
		Setting setting = LockTest.openSettings(this, start(MainMenu.class));
		click(setting, R.id.firstCheckBox01);
		click(setting, R.id.secondCheckBox01);
		opened();
		check(service);
		clock(21, 30);
		check(service);
		assertEquals(0, opened().size());
		assertTrue(db.getglucometerRimStatus(app()));

		// back on, 21:30 stays quiet once today has a reading
		click(setting, R.id.firstCheckBox01);
		db.insertTestResult(user, day(), month(), year(), 20, 0, "After Dinner", 130, "mg/DL", "");
		check(service);
		assertNull(nextStarted());
	}

	@Test
	public void theNoonPromptAveragesTheDayTheWeekAndTheMonth() throws Exception {
		user = currentProfile("Asha");
		DiabetesService service = service();
		clock(13, 0);
		// another day of this week
		Calendar other = days(now.get(Calendar.DAY_OF_WEEK) == now.getFirstDayOfWeek() ? 1 : -1, 9, 0);
		db.insertTestResult(user, day(), month(), year(), 8, 0, "Fasting", 100, "mg/DL", "");
		db.insertTestResult(user, day(), month(), year(), 11, 0, "After Breakfast", 140, "mg/DL", "");
		db.insertTestResult(user, other.get(Calendar.DAY_OF_MONTH), other.get(Calendar.MONTH),
				other.get(Calendar.YEAR), 9, 0, "Fasting", 200, "mg/DL", "");
		check(service);
		BackgroundPrompt averages = follow(BackgroundPrompt.class);
		assertEquals("Daily Average - 120.0mg/DL", text(averages, R.id.dialyresultprompt));
		// the mean of the two days' averages, not their sum
		assertEquals("Weekly Average - 160.0mg/DL", text(averages, R.id.weeklyresultprompt));
		float monthly = other.get(Calendar.MONTH) == month() ? 440 / 3f : 120f;
		assertEquals("Monthly Average - " + monthly + "mg/DL", text(averages, R.id.monthlyresultprompt));
	}

	@Test
	public void reminderSwitchesAreKeptAndReadByTheEngineAndEachRowOpensItsScreen() throws Exception {
		user = currentProfile("Asha");
		DiabetesService service = service();
		clock(9, 0);
		exercise("Evening walk", "1111111", 9, 0);
		appointment("Eye check", today(9, 30), 30);
		int test = (int) db.insertGlucometerReminderDetail(user, 9, 0, GlucometerReminder.TYPEONE, "1111111", 1,
				day(), month(), year());
		db.insertGlobalReminderDetail(test, 3, 9, 0, 0, 1, user);
		pressure(now, 9, 0);
		medicine("Morning", "Metformin######500 mg", 9, 0);

		start(MainMenu.class).onClickReminder(null);
		Reminders reminders = followUntil(Reminders.class);
		int[] bells = { R.id.Img1, R.id.Img2, R.id.Img3, R.id.img4, R.id.img5 };
		for (int bell : bells) {
			assertEquals(R.drawable.remin_on_icon, icon(reminders, bell));
		}
		// blood sugar test, exercise and appointment off
		click(reminders, R.id.Img1);
		click(reminders, R.id.Img3);
		click(reminders, R.id.img4);
		assertEquals(R.drawable.remin_off_icon, icon(reminders, R.id.Img1));
		check(service);
		List<Intent> opened = opened();
		assertEquals(2, opened.size());
		assertEquals(4, opened.get(0).getIntExtra("tableid", -1));
		assertOpens(PlayMedicineReminder.class, opened.get(1));

		Reminders again = start(Reminders.class);
		int[] shown = { R.drawable.remin_off_icon, R.drawable.remin_on_icon, R.drawable.remin_off_icon,
				R.drawable.remin_off_icon, R.drawable.remin_on_icon };
		for (int k = 0; k < bells.length; k++) {
			assertEquals(shown[k], icon(again, bells[k]));
		}
		// exercise back on: it plays again the next time; the 21:30 prompt never followed the test switch
		click(again, R.id.Img3);
		check(service);
		opened = opened();
		assertEquals(2, opened.size());
		assertEquals("Evening walk", opened.get(0).getStringExtra("title"));
		clock(21, 30);
		check(service);
		assertOpens(BackgroundPrompt.class, nextStarted());

		// each row opens its reminders, the help its tutorial
		touchAndLift(again.findViewById(R.id.Text1glucometer));
		assertOpens(GlucometerReminderHistory.class, nextStarted());
		touchAndLift(again.findViewById(R.id.Text2medicine));
		assertEquals("No Medicine Added Yet!", ShadowToast.getTextOfLatestToast());
		db.insertMedicine(user, "Metformin######500 mg");
		touchAndLift(again.findViewById(R.id.Text2medicine));
		assertOpens(MedicineReminder.class, nextStarted());
		touchAndLift(again.findViewById(R.id.Text3exercise));
		assertOpens(ExerciseReminder.class, nextStarted());
		touchAndLift(again.findViewById(R.id.text4appt));
		assertEquals(again.getString(R.string.DrandApt_nodrapt), ShadowToast.getTextOfLatestToast());
		db.insertDoctorProfile(user, "Dr Rao", "5550100", "", "", "", "9:00AM", "5:00PM", "1111100");
		touchAndLift(again.findViewById(R.id.text4appt));
		assertOpens(DoctorAppointment.class, nextStarted());
		touchAndLift(again.findViewById(R.id.text4bptr));
		assertOpens(BloodPressureAdd.class, nextStarted());
		click(again, R.id.tutehelpbuttonrem);
		Intent help = nextStarted();
		assertOpens(TutorialScreen.class, help);
		assertEquals(3, help.getIntExtra("T_ID", -1));
		assertNull(nextStarted());
	}

	private static int icon(Activity screen, int id) {
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void aDestroyedServiceLeavesNoMinuteCheckRunning() {
		ServiceController<DiabetesService> controller = Robolectric.buildService(DiabetesService.class).create()
				.startCommand(0, 1);
		Timer timer = controller.get().timer;
		controller.destroy();
		try {
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
				}
			}, 60000L);
			fail("the timer still runs");
		} catch (IllegalStateException cancelled) {
		}
	}

	@Test
	public void bootAndTheMenusAlarmStartTheServiceAgain() throws Exception {
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		app().sendBroadcast(boot);
		idle();
		assertNull("no profile yet", shadowOf(app()).getNextStartedService());

		user = currentProfile("Asha");
		app().sendBroadcast(boot);
		idle();
		assertEquals(DiabetesService.class.getName(),
				shadowOf(app()).getNextStartedService().getComponent().getClassName());
		assertEquals(WidgetService.class.getName(),
				shadowOf(app()).getNextStartedService().getComponent().getClassName());

		// the alarm MainMenu sets as it ends the process: 4 s on, it restarts the service
		long before = System.currentTimeMillis();
		MainMenu.startAlarm(app());
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertTrue(alarm.triggerAtTime >= before + 4000 && alarm.triggerAtTime <= System.currentTimeMillis() + 4000);
		alarm.operation.send();
		idle();
		assertEquals(DiabetesService.class.getName(),
				shadowOf(app()).getNextStoppedService().getComponent().getClassName());
		assertEquals(DiabetesService.class.getName(),
				shadowOf(app()).getNextStartedService().getComponent().getClassName());
	}
}
