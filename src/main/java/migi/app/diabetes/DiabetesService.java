package migi.app.diabetes;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Background service that checks the clock once a minute and opens reminder screens for the user
 * whose id it loads at start. The screens are opened from an application context.
 */
public class DiabetesService extends Service {

	Timer timer;
	DiabetesDB db;
	Context context;
	private int year, month, day;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		context = getApplicationContext();
		db = new DiabetesDB(getApplicationContext());
		System.out.println("<<<<<<<<<<<<<<<service started");
		// The user id is reloaded on every start command. Each tick of MyTimer reads this static
		// value when it queries and deletes reminders.
		MainMenu.CurrentUser_Id = db.getCurrentUser(context);

		// Each start command replaces the timer. Cancelling the old one first keeps a single task
		// ticking, so repeated starts do not fire every due reminder more than once per minute.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		MyTimer myTimer = new MyTimer();
		// The first run is after 1 ms and later runs follow every 60000 ms at a fixed rate, so late
		// starts do not add up and skip a minute. This one-minute period matches the exact
		// hour/minute checks in MyTimer.
		timer.scheduleAtFixedRate(myTimer, 1, 60000L);

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The receiver is registered once per service instance in onCreate, not on each start
		// command.
		registerReciver();
	}

	// here we are registering a broadcast reciver for background strat
	public void registerReciver() {

		try {

			// SCREEN_ON and SCREEN_OFF are delivered only to receivers registered at runtime like
			// this one. Declaring them in the manifest would not receive them.
			IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_BOOT_COMPLETED);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_USER_PRESENT);

			BroadcastReceiver mReceiver = new BroadCast_Screen();
			// Any exception from registration is ignored, and the timer still runs from
			// onStartCommand.
			registerReceiver(mReceiver, filter);
		} catch (Exception e) {
		}
	}

	@Override
	public void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * checking application is in background or not
	 */
	public static boolean isApplicationInBackground(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
		if (!taskList.isEmpty()) {
			ComponentName componentInfo = taskList.get(0).topActivity;
			System.out.println("<<< class name is  "
					+ componentInfo.getClassName());
			System.out.println("<<< package name is  "
					+ componentInfo.getPackageName());
			if (!componentInfo.getPackageName()
					.equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * here on every minute, we are checking reminders.
	 */
	public class MyTimer extends TimerTask {

		@Override
		public void run() {

			// A run a whole period late is a fixed-rate catch-up after the device slept: the run
			// due for this minute follows it, so it is skipped.
			if (System.currentTimeMillis() - scheduledExecutionTime() >= 60000L) {
				return;
			}
			// Hour and minute come from one Calendar instance, so they describe the same moment.
			Calendar calendar = Calendar.getInstance();
			int Currenthour = calendar.get(Calendar.HOUR_OF_DAY);
			int CurrentMInute = calendar.get(Calendar.MINUTE);
			System.out.println("147 hour is" + Currenthour);
			System.out.println("147 minute is" + CurrentMInute);

			/**
			 * 21:30 every nite we are calling this method
			 */
			if (Currenthour == 21 && CurrentMInute == 30) {
				if (db.getglucometerBackprompStatus(context)) {
					backgroundprompt(3);
				}
			}

			/**
			 * 13:00 every noon we play this method
			 */
			if (Currenthour == 13 && CurrentMInute == 00) {
				if (db.gettestAVGBackprompStatus(context)) {
					backgroundprompt(1);
				}
			}

			/**
			 * global reminder just recheck after every minute.
			 */

			ArrayList<DiabetesDB.GlobalReminder> arrayList = db.fetchGlobalReminder(
					Currenthour, CurrentMInute, MainMenu.CurrentUser_Id);
			System.out.println("<<<<< arraylist size = " + arrayList.size());

			if (arrayList != null && arrayList.size() > 0) {
				for (int k = 0; k < arrayList.size(); k++) {

					int tableid = arrayList.get(k).ReminderTableId;
					int id = arrayList.get(k).ReminderId;
					int gid = arrayList.get(k).id;
					// SnoozeStatus 0 sends the reminder through HandleTables and its day and date
					// checks. SnoozeStatus 1 deletes this snooze row only (the reminder's own row
					// stays for its next day) and then replays directly, checking only the
					// per-type setting. Any other value is skipped.
					if (arrayList.get(k).SnoozeStatus == 0) {
						HandleTables(gid, id, tableid);
					} else if (arrayList.get(k).SnoozeStatus == 1) {

						db.deleteGlobalReminderRow(gid);

						// The table ids match HandleTables: 0 exercise, 1 medicine, 2 appointment,
						// 3 glucometer, 4 blood pressure.
						if (arrayList.get(k).ReminderTableId == 0) {

							if (db.getExerciseRimStatus(context))
								CallExerciseReminder(arrayList.get(k).ReminderId);

						}
						else if (arrayList.get(k).ReminderTableId == 1) {

							if (db.getmedicineRimStatus(context)) {
								System.out.println("147   play medicine rim222");
								CallMedicineReminder(arrayList.get(k).ReminderId);
							}
						} else if (arrayList.get(k).ReminderTableId == 2) {

							if (db.getAppointmntRimStatus(context))
								CallAppointmentReminder(arrayList.get(k).ReminderId);

						} else if (arrayList.get(k).ReminderTableId == 3) {

							// Snoozed glucometer and BP reminders pass the current time, so the
							// screen shows the snooze time rather than the original start time.
							if (db.getglucometerRimStatus(context))
								CallGlucometerReminder(arrayList.get(k).ReminderId,
										Currenthour, CurrentMInute);

						}

						else if (arrayList.get(k).ReminderTableId == 4) {

							if (db.getBPRimStatus(context))
								CallBloodPressureReminder(arrayList.get(k).ReminderId,
										Currenthour, CurrentMInute);

						}
					}
				}
			}
		}

		/**
		 * this method plays backgraound incentive for background notification
		 * for global reminder
		 */
		private void backgroundprompt(int i) {

			// year, month and day are written to the outer service fields. month is the zero-based
			// Calendar.MONTH value passed to get_AVG_daily.
			Calendar c = Calendar.getInstance();
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);

			// Prompt 1 always opens. Prompt 3 opens only when today's daily average is 0 or below.
			if (i == 1) {
				Intent intent = new Intent(context, BackgroundPrompt.class);
				// NEW_TASK is needed to start an activity from a context that is not an activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("ID", i);
				context.startActivity(intent);
			}
			if (i == 3) {

				float avgSugar = db.get_AVG_daily(MainMenu.CurrentUser_Id, day, month,
						year);
				if (avgSugar <= 0) {
					Intent intent = new Intent(context, BackgroundPrompt.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("ID", 3);
					context.startActivity(intent);
				}
			}
		}

		/**
		 * this method handles the reminders from respective database tables.
		 * 
		 * @param gid
		 * @param id
		 * @param tableid
		 */
		public void HandleTables(int gid, int id, int tableid) {

			System.out.println("366 on table id " + tableid);
			// A tableid outside 0-4 is ignored. gid is used only by the medicine branch, to
			// deactivate its global row.
			switch (tableid) {

			/**
			 * handling exercise reminder
			 */
			case 0:
				CheckExerciseReminder(id);
				break;

			/**
			 * handling medicine reminder
			 */
			case 1:
				CheckMedicineReminder(gid, id);
				break;

			/**
			 * handling doctor appointment reminder
			 */
			case 2:
				CheckDoctorAppointmentReminder(id);
				break;

			/**
			 * handling Glucometer reminder
			 */
			case 3:
				CheckGlucometerReminder(id);
				break;

			/**
			 * handling blood pressure reminder
			 */
			case 4:
				CheckBPReminder(id);
				break;
			}

		}

		public void UpdateGLobalREminders(int id, int activestatus) {
			// An activestatus of 0 marks the global reminder inactive.
			db.UpdateGlobalReminderActiveStatus(id, activestatus, MainMenu.CurrentUser_Id);
		}

		/**
		 * checks medicine reminder and play sound if nd only if reminder is
		 * active and today's day lies in between start nd end date nd today is
		 * correct day | reminder_days
		 * 
		 * @param id
		 */
		public void CheckMedicineReminder(int gid, int id) {

			DiabetesDB.MedicineReminderDetails obj = db.FetchSingleMedicineReminderDetails(id);

			if (obj != null) {

				Calendar calendar = Calendar.getInstance();
				int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
				// Days is a weekday mask indexed by DAY_OF_WEEK - 1, where Sunday is index 0 and
				// Saturday is index 6, so it needs at least 7 characters. For example, on a Monday
				// (DAY_OF_WEEK 2), "0111110" is read at index 1, which is '1'.
				if (obj.Days.charAt(currentDay - 1) == '1') {

					// An end day of 0 means there is no end date, so only the start date is
					// checked.
					if (obj.MedicineEndDay == 0) {

						Calendar mstarday = Calendar.getInstance();
						// The start is set to 00:00 so the reminder already plays on the start day
						// itself.
						mstarday.set(obj.MedicineStartYear,
								obj.MedicineStartMonth, obj.MedicineStartDay, 0, 0);

						if (calendar.compareTo(mstarday) >= 0) {

							if (db.getmedicineRimStatus(context)) {
								Intent intent = new Intent(context,
										PlayMedicineReminder.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.putExtra("title", obj.MedicineName);
								intent.putExtra("startday", obj.MedicineStartDay);
								intent.putExtra("startmonth", obj.MedicineStartMonth);
								intent.putExtra("startyear", obj.MedicineStartYear);
								intent.putExtra("userid", (int) obj.uid);
								intent.putExtra("medicineid", (int) obj.id);

								String hourmsg = Utility.setTimeFormat(
										obj.MedicineStartHour, obj.MedicineStartMinute);
								intent.putExtra("time", hourmsg);
								context.startActivity(intent);
							}
						}
					} else {

						Calendar mstarday = Calendar.getInstance();
						Calendar mendday = Calendar.getInstance();
						mstarday.set(obj.MedicineStartYear,
								obj.MedicineStartMonth, obj.MedicineStartDay, 0, 0);
						// The end is set to 23:59 so the end day is inclusive.
						mendday.set(obj.MedicineEndYear, obj.MedicineEndMonth,
								obj.MedicineEndDay, 23, 59);

						if (Utility.IsStartDayValid(calendar, mstarday)
								&& Utility.IsEndDayValid(calendar, mendday)) {

							if (db.getmedicineRimStatus(context)) {

								Intent intent = new Intent(context,
										PlayMedicineReminder.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.putExtra("title", obj.MedicineName);
								intent.putExtra("startday", obj.MedicineStartDay);
								intent.putExtra("startmonth", obj.MedicineStartMonth);
								intent.putExtra("startyear", obj.MedicineStartYear);
								intent.putExtra("userid", (int) obj.uid);
								intent.putExtra("medicineid", (int) obj.id);

								String hour = setTimeFormat(obj.MedicineStartHour,
										obj.MedicineStartMinute);
								intent.putExtra("time", hour);
								context.startActivity(intent);
							}

						} else {

							// Once the end date has passed, the global row is set inactive. Before
							// the start date the row stays active.
							if (!Utility.IsEndDayValid(calendar, mendday)) {
								UpdateGLobalREminders(gid, 0);
							}
						}
					}

				}
			}
		}

		/**
		 * checks glucometer reminder and plays sound if active stus is on nd
		 * current day lies in reminder days.
		 * 
		 * @param id
		 */
		public void CheckGlucometerReminder(int id) {

			DiabetesDB.GlucometerReminder obj = db.FetchSingleGlucometerReminderDetails(id);
			// The glucometer global row is deleted before the weekday check, so it is removed even
			// on days that do not play.
			db.deleteGlobalReminder(id, 3, MainMenu.CurrentUser_Id);
			if (obj != null) {
				Calendar calendar = Calendar.getInstance();
				int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
				if (obj.Days.charAt(currentDay - 1) == '1') {

					if (db.getglucometerRimStatus(context)) {

						String hour = setTimeFormat(obj.Starthour,
								obj.Startminute);
						Intent intent = new Intent(context,
								PlayReminder.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("reminderid", id);
						intent.putExtra("tableid", 3);
						intent.putExtra("time", hour);
						intent.putExtra("title", "Glucometer");
						context.startActivity(intent);
					}
				}
			}
		}

		/**
		 * checks blood pressure reminder and plays sound if the blood pressure
		 * reminder setting is on
		 * 
		 * @param id
		 */
		public void CheckBPReminder(int id) {
			BloodPressureProperties obj = db.getReminderBloodPressureResult(id);
			Calendar calendar = Calendar.getInstance();
			// Blood pressure has no weekday check: the reminder plays on its own date, and only
			// then is its global row deleted.
			if (obj != null && obj.getBp_remdate() == calendar.get(Calendar.DATE)
					&& obj.getBp_remmonth() == calendar.get(Calendar.MONTH)
					&& obj.getBp_remyear() == calendar.get(Calendar.YEAR)) {
				db.deleteGlobalReminder(id, 4, MainMenu.CurrentUser_Id);
				if (db.getBPRimStatus(context)) {
					String hour = setTimeFormat(obj.getBp_hour(),
							obj.getBp_minut());
					Intent intent = new Intent(context, PlayReminder.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("title", "BP Values: "
							+ obj.getBp_systolic() + "/"
							+ obj.getBp_diastolic() + " P " + obj.getBp_pulse());
					intent.putExtra("time", hour);
					intent.putExtra("reminderid", id);
					intent.putExtra("tableid", 4);
					context.startActivity(intent);
				}
			}
		}

		/**
		 * performs snooze action and plays medicine reminder for the specified
		 * id again.
		 * 
		 * @param id
		 */
		public void CallMedicineReminder(int id) {
			System.out.println("147 medicine reminder");
			DiabetesDB.MedicineReminderDetails obj = db.FetchSingleMedicineReminderDetails(id);
			Intent intent = new Intent(context, PlayMedicineReminder.class);
			String timemsg = setTimeFormat(obj.MedicineStartHour,
					obj.MedicineStartMinute);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("title", obj.MedicineName);
			intent.putExtra("startday", obj.MedicineStartDay);
			intent.putExtra("startmonth", obj.MedicineStartMonth);
			intent.putExtra("startyear", obj.MedicineStartYear);
			intent.putExtra("userid", (int) obj.uid);
			intent.putExtra("medicineid", (int) obj.id);
			intent.putExtra("tableid", 1);
			intent.putExtra("time", timemsg);
			System.out.println("147 medicine reminder" + obj.MedicineStartDay);
			context.startActivity(intent);
		}

		/**
		 * performs snooze action and plays glucometer reminder again for the
		 * specified id.
		 * 
		 * @param id
		 */
		public void CallGlucometerReminder(int id, int hours, int min) {

			String hour = setTimeFormat(hours, min);
			Intent intent = new Intent(context, PlayReminder.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("title", "Glucometer");
			intent.putExtra("time", hour);
			intent.putExtra("reminderid", id);
			intent.putExtra("tableid", 3);
			context.startActivity(intent);
		}

		/**
		 * performs snooze action and plays blood pressure reminder again for
		 * the specified id.
		 * 
		 * @param id
		 */
		public void CallBloodPressureReminder(int id, int hours, int min) {

			BloodPressureProperties list = db.getReminderBloodPressureResult(id);
			String hour = setTimeFormat(hours, min);
			Intent intent = new Intent(context, PlayReminder.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("title",
					"BP Values: " + list.getBp_systolic() + "/"
							+ list.getBp_diastolic() + " P " + list.getBp_pulse());
			intent.putExtra("time", hour);
			intent.putExtra("reminderid", id);
			intent.putExtra("tableid", 4);
			context.startActivity(intent);
		}

		/**
		 * performs snooze action and plays exercise reminder again for the
		 * specified id
		 * 
		 * @param id
		 */
		public void CallExerciseReminder(int id) {

			DiabetesDB.ExerciseReminder reminder = db.fetchSingleExerciseReminderDetail(id);
			Intent intent = new Intent(context, PlayReminder.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("title", reminder.ReminderTitle);
			String hour = setTimeFormat(reminder.start_Hour,
					reminder.Start_Minute);
			intent.putExtra("time", hour);
			intent.putExtra("reminderid", id);
			intent.putExtra("tableid", 0);
			context.startActivity(intent);
		}

		/**
		 * performs snooze action and plays appointment reminder again for the
		 * specified id
		 * 
		 * @param id
		 */
		public void CallAppointmentReminder(int id) {

			DrappointmentProperties reminder = db.fetchSingleAppointmentDetail(id,
					MainMenu.CurrentUser_Id);
			if (reminder != null) {
				Intent intent = new Intent(context, PlayReminder.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("title", reminder.getApt_title());
				String Hour = setTimeFormat(reminder.getApt_hour(),
						reminder.getApt_minut());
				intent.putExtra("time", Hour);
				intent.putExtra("reminderid", id);
				intent.putExtra("tableid", 2);
				context.startActivity(intent);
			}
		}

		/**
		 * plays only if active status is on and the appointment lies within the next day: the
		 * reminder time is the appointment time less its notice, so an appointment at 00:10 with
		 * 30 minutes' notice plays at 23:40 the evening before
		 * 
		 * @param id
		 */
		public void CheckDoctorAppointmentReminder(int id) {
			Calendar calendar = Calendar.getInstance();
			DrappointmentProperties reminder = db.fetchSingleAppointmentDetail(
					id, MainMenu.CurrentUser_Id);
			if (reminder != null) {
				Calendar appointment = (Calendar) calendar.clone();
				appointment.set(reminder.getApt_year(), reminder.getApt_month(),
						reminder.getApt_date(), reminder.getApt_hour(), reminder.getApt_minut());
				long ahead = appointment.getTimeInMillis() - calendar.getTimeInMillis();
				if (ahead >= 0 && ahead < 24L * 60 * 60 * 1000) {

					if (db.getAppointmntRimStatus(context)) {

						Intent intent = new Intent(context,
								PlayReminder.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						intent.putExtra("title", reminder.getApt_title());
						String Hour = setTimeFormat(reminder.getApt_hour(),
								reminder.getApt_minut());
						intent.putExtra("reminderid", id);
						intent.putExtra("tableid", 2);
						intent.putExtra("time", Hour);
						context.startActivity(intent);

					}
				}
			}
		}

		/**
		 * converting time into 12 hour format.
		 * 
		 * @param hours
		 * @param min
		 * @return
		 */
		private String setTimeFormat(int hours, int min) {

			int hr = hours;
			int minute = min;
			String am_pm;

			if (hr > 11) {
				am_pm = "PM";
				if (hr != 12) {
					hr = hr - 12;
				}
			} else {
				am_pm = "AM";
				if (hr == 0) {
					hr = 12;
				}
			}
			String hour = "";
			if (minute < 10) {
				hour = hr + ":0" + minute + am_pm;
			} else {
				hour = hr + ":" + minute + am_pm;
			}
			return hour;
		}

		public void CheckExerciseReminder(int tableRowRemainderId) {
			Calendar calendar = Calendar.getInstance();
			DiabetesDB.ExerciseReminder reminder = db
					.fetchSingleExerciseReminderDetail(tableRowRemainderId);
			System.out.println("366 on exercise reminder " + reminder);

			if (reminder != null) {

				int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
				System.out.println("366 playreminder invoked" + currentDay
						+ " and "
						+ (reminder.ReminderDays.charAt(currentDay - 1) == '1')
						+ " andd" + reminder.ReminderDays);
				// ReminderDays uses the same Sunday-first mask as Days in the medicine and
				// glucometer checks.
				if (reminder.ReminderDays.charAt(currentDay - 1) == '1') {

					if (db.getExerciseRimStatus(context)) {
						Intent intent = new Intent(context,
								PlayReminder.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						intent.putExtra("title", reminder.ReminderTitle);
						String Hour = setTimeFormat(reminder.start_Hour,
								reminder.Start_Minute);
						intent.putExtra("reminderid", tableRowRemainderId);
						intent.putExtra("tableid", 0);
						intent.putExtra("time", Hour);
						context.startActivity(intent);
					}

				}
			}
		}

	}

}
