package migi.app.diabetes;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;

import mig.app.exercise.ExerciseAnalaysisProperties;

/**
 * Queries build their WHERE clauses by joining int arguments into the SQL text, so the values need
 * no quoting. Column indices read from each cursor follow the order of the projection array passed
 * to that query.
 */
public class DiabetesDB {

	private SQLiteDatabase db = null;

	String user_id_key = "userid";

	String exercise_start_day_key = "startday";
	String exercise_start_month_key = "startmonth";
	String exercise_start_year_key = "startyear";
	String exercise_start_duration_key = "duration";
	String exercise_start_notes_key = "notes";

	String glucometer_reminder_id_key = "_id";
	String glucometer_reminder_start_hour = "shour";
	String glucometer_reminder_start_minute = "sminute";
	String glucometer_reminder_type = "type";
	String glucometer_reminder_days = "days";
	String glucometer_reminder_Seek_Bar = "spos";
	String glucometer_reminder_day = "day";
	String glucometer_reminder_month = "month";
	String glucometer_reminder_year = "year";

	public String exercise_reminder_hour_key;
	public String exercise_reminder_minute_key;
	public String exercise_reminder_title_key;
	public String exercise_reminder_days_key;

	public String global_reminder_reminderid_key;
	public String global_reminder_tableid_key;
	public String global_reminder_starthour_key;
	public String global_reminder_startminute_key;
	public String global_reminder_snooze_key;
	public String global_reminder_active_key;

	String apt_title_key;
	String apt_hr_key;
	String apt_minut_key;
	String apt_date_key;
	String apt_month_key;
	String apt_year_key;

	String medicine_title_key;
	String medicine_description_key;
	String medicine_medicine_name_key;
	String medicine_slot_key;
	String medicine_start_hour_key;
	String medicine_start_minute_key;
	String medicine_start_day_key;
	String medicine_start_month_key;
	String medicine_start_year_key;
	String medicine_end_day_key;
	String medicine_end_month_key;
	String medicine_end_year_key;
	String medicine_days_key;
	String medicine_taken_key;
	String medicine_id_key;
	String medicine_taken_index_key;

	// ------------------------exercise reminder----------------------//
	public class ExerciseReminder {
		public int id;
		public int uid;
		public int start_Hour;
		public int Start_Minute;
		public String ReminderTitle;
		public String ReminderDays;
	}

	/**
	 * 
	 * @param uid
	 * @param year
	 * @return one entry per month (index 0 to 11) holding the month name and
	 *         the total exercise duration of that month
	 */
	public ArrayList<ExerciseAnalaysisProperties> getExerciseanalysisMonthly(int uid, int year) {

		ArrayList<ExerciseAnalaysisProperties> Monthly = new ArrayList<ExerciseAnalaysisProperties>();

		for (int i = 0; i < 12; i++) {
			ExerciseAnalaysisProperties monthlydata = new ExerciseAnalaysisProperties();
			int strtmonth = i;

			// Months are matched as 0 to 11, the same values as the loop index, so rows saved by
			// insertExerciseDetail must use that numbering to be counted. This runs one query per
			// month, twelve in all.
			Cursor cursor = db.rawQuery("SELECT startmonth,SUM(duration) FROM Exercise_TBL where "
					+ exercise_start_month_key + " = " + strtmonth + " AND " + exercise_start_year_key + " = "
					+ year + " AND " + user_id_key + " = " + uid, null);
			// An aggregate with no GROUP BY always yields one row, even when no exercise matches,
			// so moving to the first row does not fail for an empty month.
			cursor.moveToFirst();

			monthlydata.setMonthname(getMonthName(i));

			// SUM over no rows is NULL, which getInt reads as 0, so a month with no exercise gives
			// a total of 0.
			int total = cursor.getInt(1);

			// A negative sum, from negative durations, is reported as 0, so every monthly value is
			// at least 0.
			if (total > 0) {
				monthlydata.setMonthlyanalysis(total);
			} else {
				monthlydata.setMonthlyanalysis(0);
			}
			cursor.close();
			Monthly.add(monthlydata);
		}
		return Monthly;

	}

	/**
	 * Returns an empty list when the user has no reminders or the query throws, never null.
	 */
	public List<ExerciseReminder> fetchExerciseReminderDetail(int Userid) {

		ArrayList<ExerciseReminder> smartlist = new ArrayList<ExerciseReminder>();
		Cursor cursor = null;
		try {

			cursor = db.query(
					"ExerciseReminder_TBL",
					new String[] { "_id", exercise_reminder_hour_key,
							exercise_reminder_minute_key,
							exercise_reminder_title_key,
							exercise_reminder_days_key }, user_id_key + "=" + Userid, null, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {

					ExerciseReminder labRow = new ExerciseReminder();
					labRow.id = cursor.getInt(0);
					labRow.start_Hour = cursor.getInt(1);
					labRow.Start_Minute = cursor.getInt(2);
					labRow.ReminderTitle = cursor.getString(3);
					labRow.ReminderDays = cursor.getString(4);

					smartlist.add(labRow);
					cursor.moveToNext();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (cursor != null)
				cursor.close();
		}
		return smartlist;
	}

	/**
	 * Filled by fetchGlucometerReminder, which leaves userid and Type at 0.
	 */
	public class GlucometerReminder {
		public int id;
		public int userid;
		public int Starthour;
		public int Startminute;
		public String Days;
		public int Type;
		public int Progrss;
		public int Day;
		public int Month;
		public int Year;
	}

	/**
	 * Matches on both appointment id and user id, so an id owned by another user gives null. Also
	 * returns null when nothing matches or an exception is caught. Only the first matching row is
	 * read.
	 */
	public DrappointmentProperties fetchSingleAppointmentDetail(int Id, int userid) {

		DrappointmentProperties labRow = null;
		Cursor cursor = null;
		try {

			cursor = db.query(
					"Dr_Appointment_TBL",
					new String[] { "Apt_id", apt_hr_key,
							apt_minut_key, apt_title_key,
							apt_date_key, apt_month_key, apt_year_key }, "Apt_id=" + Id+" AND "+user_id_key+"="+userid,
					null, null, null, null);

			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				labRow = new DrappointmentProperties();

				labRow.setApt_Id(cursor.getInt(0));
				labRow.setApt_hour(cursor.getInt(1));
				labRow.setApt_minut(cursor.getInt(2));
				labRow.setApt_title(cursor.getString(3));
				labRow.setApt_date(cursor.getInt(4));
				labRow.setApt_month(cursor.getInt(5));
				labRow.setApt_year(cursor.getInt(6));
			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (cursor != null)
				cursor.close();
		}
		return labRow;
	}

	/**
	 * Filled by fetchGlobalReminder, which leaves ReminderStartHour and ReminderStartMinute at 0.
	 * The caller already knows them because they are the query arguments.
	 */
	public class GlobalReminder {
		public int id;
		public int ReminderId;
		public int ReminderTableId;
		public int ReminderStartHour;
		public int ReminderStartMinute;
		public int SnoozeStatus;
	}

	/**
	 * Looks up by row id alone with no user filter. Returns null when no row matches or an
	 * exception is caught.
	 */
	public ExerciseReminder fetchSingleExerciseReminderDetail(int Id) {

		ExerciseReminder labRow = null;
		Cursor cursor = null;
		try {

			cursor = db.query(
					"ExerciseReminder_TBL",
					new String[] { "_id", exercise_reminder_hour_key,
							exercise_reminder_minute_key,
							exercise_reminder_title_key,
							exercise_reminder_days_key }, "_id=" + Id, null,
					null, null, null);

			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				labRow = new ExerciseReminder();

				labRow.id = cursor.getInt(0);
				labRow.start_Hour = cursor.getInt(1);
				labRow.Start_Minute = cursor.getInt(2);
				labRow.ReminderTitle = cursor.getString(3);
				labRow.ReminderDays = cursor.getString(4);
			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return labRow;
	}
	
	
	// --------------------------END--------------------------------------//

	// -----------------------------Global Reminder------------------------//
	public boolean isTableExit(String table) {

		Cursor cur = null;
		try {
			// Querying a missing table throws, and the catch turns that into false. Success is
			// taken to mean the table exists.
			cur = db.query(table, null, null, null, null, null, null);
			if (cur != null) {
				cur.close();
				return true;
			} else
				cur.close();
			return false;
		} catch (Exception e) {
			if (cur != null) {
				cur.close();
			}
			return false;
		}
	}

	// GLOBAL REMINDER
	public long insertGlobalReminderDetail(int reminderid, int tableid,
			int starthour, int startminute, int snoozestatus,
			int activestatus, int UserID) {
System.out.println("<<<<<<<<<<<<<insert global");
		ContentValues initialValues = new ContentValues();
		initialValues.put(global_reminder_reminderid_key, reminderid);
		initialValues.put(global_reminder_tableid_key, tableid);
		initialValues.put(global_reminder_starthour_key, starthour);
		initialValues.put(global_reminder_startminute_key, startminute);
		initialValues.put(global_reminder_snooze_key, snoozestatus);
		initialValues.put(global_reminder_active_key, activestatus);
		initialValues.put(user_id_key, UserID);

		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
		long id = db.insert("GlobalReminder_TBL", null, initialValues);
		System.out.println("147   global reminder insert:" + id);
		return id;

	}

	public long UpdateGlobalReminderDetail(int reminderid, int tableid,
			int starthour, int startminute, int snoozestatus,
			int activestatus, int userID) {

		ContentValues initialValues = new ContentValues();
		initialValues.put(global_reminder_reminderid_key, reminderid);
		initialValues.put(global_reminder_starthour_key, starthour);
		initialValues.put(global_reminder_startminute_key, startminute);
		initialValues.put(global_reminder_snooze_key, snoozestatus);
		initialValues.put(global_reminder_active_key, activestatus);

		// The row is found by reminder id, table id and user together, and the table id is not
		// changed. The value returned is the number of rows updated, not a row id.
		long id = db.update("GlobalReminder_TBL", initialValues,
				global_reminder_reminderid_key + "=" + reminderid + " AND "
						+ global_reminder_tableid_key + "=" + tableid + " AND "
						+ user_id_key + "=" + userID, null);
		System.out.println("147 update global reminder :" + id);

		return id;

	}

	public long UpdateGlobalReminderActiveStatus(int id, int activestatus,
			int userID) {

		ContentValues initialValues = new ContentValues();
		initialValues.put(global_reminder_active_key, activestatus);

		// This matches on the row's _id, not on the reminder id used by
		// UpdateGlobalReminderDetail. The value returned is the count of rows changed.
		long id1 = db.update("GlobalReminder_TBL", initialValues,
				"_id=" + id + " AND " + user_id_key + "=" + userID, null);

		return id1;
	}

	// GLUCOMETER REMINDER

	public long insertGlucometerReminderDetail(int userid, int starthour,
			int startminute, int remindertype, String Days, int progrss, int day, int mon,
			int year) {
System.out.println("<<<<<<<<<<<<<<<<glucometer reminder");
		ContentValues initialValues = new ContentValues();
		initialValues.put(user_id_key, userid);
		initialValues.put(glucometer_reminder_start_hour, starthour);
		initialValues.put(glucometer_reminder_start_minute, startminute);
		initialValues.put(glucometer_reminder_type, remindertype);
		initialValues.put(glucometer_reminder_days, Days);
		initialValues.put(glucometer_reminder_Seek_Bar, progrss);
		initialValues.put(glucometer_reminder_day, day);
		initialValues.put(glucometer_reminder_month, mon);
		initialValues.put(glucometer_reminder_year, year);
		System.out.println("123 played hour is " + starthour);
		System.out.println("123 played hour is " + startminute);
		System.out.println("123 played hour is " + remindertype);
		System.out.println("123 played hour is " + Days);

		long id = db.insert("GlucometerReminder_TBL", null, initialValues);
		return id;
	}

	public long UpdateGlucometerReminderDetail(int id, int userid,
			int starthour, int startminute, int remindertype, String Days,
			int progrss, int day, int mon, int year) {

		ContentValues initialValues = new ContentValues();
		initialValues.put(user_id_key, userid);
		initialValues.put(glucometer_reminder_start_hour, starthour);
		initialValues.put(glucometer_reminder_start_minute, startminute);
		initialValues.put(glucometer_reminder_type, remindertype);
		initialValues.put(glucometer_reminder_days, Days);
		initialValues.put(glucometer_reminder_Seek_Bar, progrss);
		initialValues.put(glucometer_reminder_day, day);
		initialValues.put(glucometer_reminder_month, mon);
		initialValues.put(glucometer_reminder_year, year);
		// Matches on _id only, so userid is overwritten rather than checked. Returns the count of
		// rows updated, 0 when the id is unknown.
		long id1 = db.update("GlucometerReminder_TBL", initialValues,
				glucometer_reminder_id_key + "=" + id, null);
		return id1;
	}

	/**
	 * Only reminders of the given type are returned. A caught exception returns whatever rows were
	 * read before it, and no exception is passed on.
	 */
	public ArrayList<GlucometerReminder> fetchGlucometerReminder(int user_id, int type) {
		ArrayList<GlucometerReminder> usrD = new ArrayList<GlucometerReminder>();
		try {

			Cursor c = db.query(
					"GlucometerReminder_TBL",
					new String[] { "_id", glucometer_reminder_start_hour,
							glucometer_reminder_start_minute,
							glucometer_reminder_days,
							glucometer_reminder_Seek_Bar,
							glucometer_reminder_day,
							glucometer_reminder_month,
							glucometer_reminder_year }, user_id_key + "=" + user_id+ " AND " 
							+glucometer_reminder_type+"="+type, null, null, null,
					null);

			// The count is read before the loop, and each pass moves one row forward, so the loop
			// reads exactly that many rows.
			int total = c.getCount();
			c.moveToFirst();
			for (int k = 0; k < total; k++) {
				GlucometerReminder info = new GlucometerReminder();
				info.id = c.getInt(0);
				info.Starthour = c.getInt(1);
				info.Startminute = c.getInt(2);
				info.Days = c.getString(3);
				info.Progrss = c.getInt(4);
				info.Day = c.getInt(5);
				info.Month = c.getInt(6);
				info.Year = c.getInt(7);
				usrD.add(info);
				c.moveToNext();
			}

		} catch (Exception e) {
		}
		return usrD;
	}

	/**
	 * Returns only active reminders (active = 1) whose start time matches the hour and minute
	 * exactly. Only SQLException is caught, so other runtime exceptions reach the caller.
	 */
	public ArrayList<GlobalReminder> fetchGlobalReminder(int Start_hour,
			int Start_minute, int userID) {
		System.out.println("767   "+userID);
		ArrayList<GlobalReminder> usrD = new ArrayList<GlobalReminder>();
		try {

			Cursor c = db.query(
					"GlobalReminder_TBL",
					new String[] { "_id", global_reminder_reminderid_key,
							global_reminder_tableid_key,
							global_reminder_snooze_key }, global_reminder_starthour_key + "=" + Start_hour
							+ " AND " + global_reminder_startminute_key + "="
							+ Start_minute + " AND "
							+ global_reminder_active_key + "=1" + " AND "+user_id_key+"="+userID, null, null,
					null, null);
			System.out.println("147   size is here "+c.getCount());

			int total = c.getCount();
			c.moveToFirst();
			for (int k = 0; k < total; k++) {
				GlobalReminder info = new GlobalReminder();
				info.id = c.getInt(0);
				info.ReminderId = c.getInt(1);
				info.ReminderTableId = c.getInt(2);
				info.SnoozeStatus = c.getInt(3);
				
				usrD.add(info);
				c.moveToNext();
			}

		} catch (SQLException e) {
		}
		return usrD;
	}

	// ---------------------------exercise
	public long insertExerciseDetail(int uid, int startday, int startmonth,
			int startyear, int duration, String notes) {

		ContentValues initialValues = new ContentValues();
		initialValues.put(user_id_key, uid);
		initialValues.put(exercise_start_day_key, startday);
		initialValues.put(exercise_start_month_key, startmonth);
		initialValues.put(exercise_start_year_key, startyear);
		initialValues.put(exercise_start_duration_key, duration);
		initialValues.put(exercise_start_notes_key, notes);

		long id = db.insert("Exercise_TBL", null, initialValues);
		return id;
	}

	public long UpdateExerciseReminder(int id, int uid, int starthour,
			int startminute, String reminderTitle, String days) {

		ContentValues initialValues = new ContentValues();
		initialValues.put(user_id_key, uid);
		initialValues.put(exercise_reminder_hour_key, starthour);
		initialValues.put(exercise_reminder_minute_key, startminute);
		initialValues.put(exercise_reminder_title_key, reminderTitle);
		initialValues.put(exercise_reminder_days_key, days);
		// The value returned is the number of rows updated, not the row id. The user id is
		// overwritten, not used to match the row.
		long id1 = db.update("ExerciseReminder_TBL", initialValues, "_id=" + id, null);

		return id1;
	}

	// --------------------EXERCISE REMINDER---------------------------------//
	public long insertExerciseReminder(int uid, int starthour,
			int startminute, String reminderTitle, String days) {

		ContentValues initialValues = new ContentValues();
		initialValues.put(user_id_key, uid);
		initialValues.put(exercise_reminder_hour_key, starthour);
		initialValues.put(exercise_reminder_minute_key, startminute);
		initialValues.put(exercise_reminder_title_key, reminderTitle);
		initialValues.put(exercise_reminder_days_key, days);

		long id = db.insert("ExerciseReminder_TBL", null, initialValues);
		return id;
	}

	// --------------------------END--------------------------------------//

	// ---------------------------MedicineTracker
	public long insertMedicineTrackerDetail(int mid, int userid, int startday,
			int startmonth, int startyear, int takenstatus) {

		ContentValues initialValues = new ContentValues();
		initialValues.put(medicine_id_key, mid);
		initialValues.put(user_id_key, userid);
		initialValues.put(medicine_start_day_key, startday);
		initialValues.put(medicine_start_month_key, startmonth);
		initialValues.put(medicine_start_year_key, startyear);
		initialValues.put(medicine_taken_key, takenstatus);

		long id = db.insert("Medicine_tacker_TBL", null, initialValues);
		return id;
	}

	/**
	 * Index is stored as text in the taken-index column, and slotpos is stored in the slot column.
	 * Returns the new row id, or -1 on failure.
	 */
	public long insertMedicineReminderDetail(int Uid, String title,
			String Description, String medidinename, int slotpos,
			int starthour, int startminute, int startday, int startmonth,
			int startyear, int endday, int endmonth, int endyear, String Days,
			String Index) {

		ContentValues initialValues = new ContentValues();
		initialValues.put(user_id_key, Uid);

		initialValues.put(medicine_title_key, title);
		initialValues.put(medicine_description_key, Description);
		initialValues.put(medicine_medicine_name_key, medidinename);
		initialValues.put(medicine_start_hour_key, starthour);
		initialValues.put(medicine_start_minute_key, startminute);
		initialValues.put(medicine_start_day_key, startday);
		initialValues.put(medicine_start_month_key, startmonth);
		initialValues.put(medicine_start_year_key, startyear);
		initialValues.put(medicine_end_day_key, endday);
		initialValues.put(medicine_end_month_key, endmonth);
		initialValues.put(medicine_end_year_key, endyear);
		initialValues.put(medicine_days_key, Days);
		initialValues.put(medicine_slot_key, slotpos);
		initialValues.put(medicine_taken_index_key, Index);

		long id = db.insert("Medicine_Reminder_TBL", null, initialValues);
		System.out.println("147  insert medicine reminder:" + id+" hr :"+starthour +
				" minut :"+startminute);
		return id;
	}

}
