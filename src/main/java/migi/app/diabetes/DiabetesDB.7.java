package migi.app.diabetes;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DiabetesDB {

	/**
	 * Every method dereferences db, so it must be opened before any call.
	 */
	private SQLiteDatabase db = null;
	/**
	 * Only user_id_key has an initializer here. The other key fields must hold their column names
	 * before use, or the built SQL contains the text "null".
	 */
	String user_id_key = "userid";

	String testresult_day;

	String testresult_month;

	String testresult_year;

	String bp_id_key;

	String bp_systolic_key;

	String bp_diastolic_key;

	String bp_pulse_key;

	String bp_arhythmia_key;

	String bp_date_key;

	String bp_month_key;

	String bp_year_key;

	String bp_hour_key;

	String bp_minut_key;

	String bp_remdate_key;

	String bp_remmonth_key;

	String bp_remyear_key;

	String bp_remhour_key;

	String bp_remminut_key;

	String bp_reminder_key;

	String bp_note_key;

	String exp_id_key;

	String exp_currency_key;

	String exp_title_key;

	String exp_item_key;

	String exp_qty_key;

	String exp_amt_key;

	String exp_paymode_key;

	String exp_date_key;

	String exp_month_key;

	String exp_year_key;

	String exp_hour_key;

	String exp_minut_key;

	String exp_place_key;

	String exp_note_key;

	String exp_snap_key;

	String exp_total_key;

	String exp_day_count_key;
	
	/**
	 * Shared holder: getUniqueDays fills only days and GetUniqueMonthDetails fills only Months,
	 * leaving the other field 0.
	 */
	public class UniqueMonth {

		public int Months;

		public int days;
	}

	public ArrayList<UniqueMonth> getUniqueDays(int userID, int CurrentYear,
			int currentmonth) {
		ArrayList<UniqueMonth> days = new ArrayList<UniqueMonth>();
		// Grouping by day gives one entry per distinct day of the month with a test result, in
		// ascending order.
		Cursor cursor = db.query("TestResult_TBL",
				new String[] { testresult_day }, "userid=" + userID + " AND "
						+ testresult_year + "=" + CurrentYear + " AND "
						+ testresult_month + "=" + currentmonth, null,
				testresult_day, null, testresult_day + " ASC");

		cursor.moveToFirst();
		for (int k = 0; k < cursor.getCount(); k++) {
			UniqueMonth day = new UniqueMonth();
			day.days = cursor.getInt(0);
			days.add(day);
			cursor.moveToNext();
		}

		return days;
	}

	public ArrayList<UniqueMonth> GetUniqueMonthDetails(int userID,
			int CurrentYear) {
		ArrayList<UniqueMonth> arrayList = new ArrayList<UniqueMonth>();
		// Grouping by month gives one entry per distinct expense month of the year, in ascending
		// order.
		Cursor expCursor = db.query("Expenses_TBL",
				new String[] { exp_month_key }, "userid=" + userID + " AND "
						+ exp_year_key + "=" + CurrentYear, null, exp_month_key,
				null, exp_month_key + " ASC");
		expCursor.moveToFirst();
		for (int k = 0; k < expCursor.getCount(); k++) {
			UniqueMonth month = new UniqueMonth();
			month.Months = expCursor.getInt(0);
			arrayList.add(month);
			expCursor.moveToNext();
		}
		return arrayList;
	}

	/**
	 * get expenses data for particular user according to month and year
	 */
	public ArrayList<ExpencesProperties> getExpensesMonthlyData(int user_id,
			int month, int year) {
		ArrayList<ExpencesProperties> expnses = new ArrayList<ExpencesProperties>();

		try {

			// The column indices read below follow the order of this projection, not the table's
			// order.
			Cursor expCursor = db.query("Expenses_TBL", new String[] {
					exp_id_key, exp_currency_key, exp_title_key, exp_item_key,
					exp_qty_key, exp_amt_key, exp_paymode_key, exp_date_key,
					exp_month_key, exp_year_key, exp_hour_key, exp_minut_key,
					exp_place_key, exp_note_key, exp_snap_key, exp_total_key },
					"userid=" + user_id + " AND " + exp_month_key + "=" + month
							+ " AND " + exp_year_key + "=" + year, null, null,
					null, null);

			int total = expCursor.getCount();

			expCursor.moveToFirst();

			for (int i = 0; i < total; i++) {
				ExpencesProperties exp = new ExpencesProperties();
				exp.setExp_Id(expCursor.getInt(0));
				exp.setExp_currency(expCursor.getInt(1));
				exp.setExp_title(expCursor.getString(2));
				exp.setExp_itm(expCursor.getString(3));
				exp.setExp_qty(expCursor.getString(4));
				exp.setExp_amt(expCursor.getString(5));
				exp.setExp_mode(expCursor.getInt(6));
				exp.setExp_date(expCursor.getInt(7));
				exp.setExp_month(expCursor.getInt(8));
				exp.setExp_year(expCursor.getInt(9));
				exp.setExp_hour(expCursor.getInt(10));
				exp.setExp_minut(expCursor.getInt(11));
				exp.setExp_place(expCursor.getString(12));
				exp.setExp_note(expCursor.getString(13));
				exp.setExp_snapshot(expCursor.getString(14));
				exp.setExp_total(expCursor.getInt(15));
				expCursor.moveToNext();
				expnses.add(exp);
			}
		} catch (Exception ex) {

		}

		return expnses;
	}

	/**
	 * get total months
	 */
	public int getTotalMonths(int user_id, int year) {

		int months = 0;


		// Selects expenses whose exp_day_count equals either Utility.start_day or Utility.end_day,
		// within one user and year.
		Cursor c = db.rawQuery(
				"SELECT exp_date,exp_month,exp_year FROM Expenses_TBL where exp_day_count IN("
						+ Utility.start_day + "," + Utility.end_day
						+ ") AND userid = " + user_id + " AND " + exp_year_key
						+ "=" + year, null);

		int total = c.getCount();

		int d[] = new int[total];
		int m[] = new int[total];
		int y[] = new int[total];

		if (total > 0) {
			c.moveToFirst();

			int i = 0;

			for (; i < total; i++) {
				d[i] = c.getInt(0);
				m[i] = c.getInt(1);
				y[i] = c.getInt(2);
				c.moveToNext();
			}

			c.close();

			// Only the first two rows in the order SQLite returns them are compared, and there is
			// no ORDER BY. firstDate is built from row 1 and secondDate from row 0, so the result
			// is row 1 minus row 0.
			if (d.length > 1) {
				// whole months between the first two matching dates
				Calendar firstDate = new GregorianCalendar(y[1], m[1], d[1]);
				Calendar secondDate = new GregorianCalendar(y[0], m[0], d[0]);

				// Whole months, minus one if the later day-of-month is smaller. Example: row 0 =
				// 15/2/2013 and row 1 = 10/5/2013 give 0*12 + 5 - 2 - 1 = 2.
				months = ((firstDate.get(Calendar.YEAR) - secondDate
						.get(Calendar.YEAR)) * 12)
						+ firstDate.get(Calendar.MONTH)
						- secondDate.get(Calendar.MONTH)
						+ (firstDate.get(Calendar.DAY_OF_MONTH) >= secondDate
								.get(Calendar.DAY_OF_MONTH) ? 0 : -1);
				System.out.println("<<<<<<<<<<<Diff is : " + months);
			}
		}

		// With no rows, one row, or a zero difference the result is 1. A positive difference gets
		// +1 (2 becomes 3), but a negative one is returned as its magnitude without the +1 (-2
		// becomes 2).
		if (months == 0)
			return 1;
		else {

			if (months < 0)
				return months * -1;
			else
				return months + 1;
		}
	}

	/**
	 * insert expenses detail into databse
	 */
	public void insertExpensesDetail(int userid, int currency_type,
			String title, String item, String qty, String amt, int ex_mode,
			int date, int month, int year, int hour, int minut, String place,
			String note, String snapshot, int sum, int daycount) {
		ContentValues exp = new ContentValues();
		exp.put(user_id_key, userid);
		exp.put(exp_currency_key, currency_type);
		exp.put(exp_title_key, title);
		exp.put(exp_item_key, item);
		exp.put(exp_qty_key, qty);
		exp.put(exp_amt_key, amt);
		exp.put(exp_paymode_key, ex_mode);
		exp.put(exp_date_key, date);
		exp.put(exp_month_key, month);
		exp.put(exp_year_key, year);
		exp.put(exp_hour_key, hour);
		exp.put(exp_minut_key, minut);
		exp.put(exp_place_key, place);
		exp.put(exp_note_key, note);
		exp.put(exp_snap_key, snapshot);
		exp.put(exp_total_key, sum);
		exp.put(exp_day_count_key, daycount);

		// The insert result is not checked, so a failed insert goes unreported.
		db.insert("Expenses_TBL", null, exp);
	}

	/**
	 * insert blood pressure details into databse
	 */
	public long insertBlood_PressureDetail(int userid, String systolic,
			String diastolic, String pulse, int arhytmia, int date, int month,
			int year, int hour, int minut, int remdate, int remmonth,
			int remyear, int remhour, int remminut, String note, int reminder) {

		ContentValues bp = new ContentValues();

		bp.put(user_id_key, userid);
		bp.put(bp_systolic_key, systolic);
		bp.put(bp_diastolic_key, diastolic);
		bp.put(bp_pulse_key, pulse);
		bp.put(bp_arhythmia_key, arhytmia);
		bp.put(bp_date_key, date);
		bp.put(bp_month_key, month);
		bp.put(bp_year_key, year);
		bp.put(bp_hour_key, hour);
		bp.put(bp_minut_key, minut);
		bp.put(bp_remdate_key, remdate);
		bp.put(bp_remmonth_key, remmonth);
		bp.put(bp_remyear_key, remyear);
		bp.put(bp_remhour_key, remhour);
		bp.put(bp_remminut_key, remminut);
		bp.put(bp_reminder_key, reminder);
		bp.put(bp_note_key, note);

		// SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
		long id = db.insert("Blood_Pressure_TBL", null, bp);
		return id;
	}

	/**
	 * update blood pressure details into databse
	 */
	public void updateBlood_PressureDetail(int bpid, int userid,
			String systolic, String diastolic, String pulse, int arhytmia,
			int date, int month, int year, int hour, int minut, int remdate,
			int remmonth, int remyear, int remhour, int remminut, String note,
			int reminder) {

		ContentValues bp = new ContentValues();
		bp.put(bp_id_key, bpid);
		bp.put(user_id_key, userid);
		bp.put(bp_systolic_key, systolic);
		bp.put(bp_diastolic_key, diastolic);
		bp.put(bp_pulse_key, pulse);
		bp.put(bp_arhythmia_key, arhytmia);
		bp.put(bp_date_key, date);
		bp.put(bp_month_key, month);
		bp.put(bp_year_key, year);
		bp.put(bp_hour_key, hour);
		bp.put(bp_minut_key, minut);
		bp.put(bp_remdate_key, remdate);
		bp.put(bp_remmonth_key, remmonth);
		bp.put(bp_remyear_key, remyear);
		bp.put(bp_remhour_key, remhour);
		bp.put(bp_remminut_key, remminut);
		bp.put(bp_reminder_key, reminder);
		bp.put(bp_note_key, note);

		// The row must match both the id and the user. The id and user columns are written back
		// with the same values they are matched on. The count of updated rows is not used.
		long l = db.update("Blood_Pressure_TBL", bp, user_id_key + "=" + userid
				+ " AND " + bp_id_key + " = " + bpid, null);

	}

	/**
	 * get number of blood pressure results of a user
	 */
	public int getBloodpressureResult(int id) {
		int total = 0;
		try {
			// Only the row count is used; on any exception the result is 0.
			Cursor tstCursor = db
					.query("Blood_Pressure_TBL",
							new String[] { bp_date_key, bp_month_key,
									bp_year_key }, "userid=" + id, null, null,
							null, null);
			total = tstCursor.getCount();
		} catch (Exception ex) {

		}
		return total;
	}

	/**
	 * get particular blood pressure reminder
	 */
	public BloodPressureProperties getReminderBloodPressureResult(int testid) {

		BloodPressureProperties BPresult = null;
		// This looks up the row by id alone, with no user filter. It returns null when no row
		// matches.
		Cursor cursor = db.rawQuery("SELECT * FROM Blood_Pressure_TBL where "
				+ bp_id_key + " = " + testid, null);
		if (cursor.moveToFirst()) {
			BPresult = new BloodPressureProperties();

			// SELECT * is read by fixed index, so these indices depend on the table's column
			// order. Column 1 is skipped, and the id is not set on the result.
			BPresult.setBp_systolic(cursor.getString(2));
			BPresult.setBp_diastolic(cursor.getString(3));
			BPresult.setBp_pulse(cursor.getString(4));
			BPresult.setBp_arhythmia(cursor.getInt(5));
			BPresult.setBp_date(cursor.getInt(6));
			BPresult.setBp_month(cursor.getInt(7));
			BPresult.setBp_year(cursor.getInt(8));
			BPresult.setBp_hour(cursor.getInt(9));
			BPresult.setBp_minut(cursor.getInt(10));
			BPresult.setBp_remdate(cursor.getInt(11));
			BPresult.setBp_remmonth(cursor.getInt(12));
			BPresult.setBp_remyear(cursor.getInt(13));
			BPresult.setBp_remhour(cursor.getInt(14));
			BPresult.setBp_remminut(cursor.getInt(15));
			BPresult.setBp_remindstatus(cursor.getInt(16));
			BPresult.setBp_note(cursor.getString(17));

		}

		return BPresult;
	}

	/**
	 * get particular blood pressure result of a user
	 */
	public BloodPressureProperties getParticularBloodPressureResult(
			int testid, int userid) {

		BloodPressureProperties BPresult = null;
		// Returns null unless a row matches both the id and the user.
		Cursor cursor = db.rawQuery("SELECT * FROM Blood_Pressure_TBL where "
				+ bp_id_key + " = " + testid + " AND " + user_id_key + " = "
				+ userid, null);

		if (cursor.moveToFirst()) {
			BPresult = new BloodPressureProperties();

			BPresult.setBp_systolic(cursor.getString(2));
			BPresult.setBp_diastolic(cursor.getString(3));
			BPresult.setBp_pulse(cursor.getString(4));
			BPresult.setBp_arhythmia(cursor.getInt(5));
			BPresult.setBp_date(cursor.getInt(6));
			BPresult.setBp_month(cursor.getInt(7));
			BPresult.setBp_year(cursor.getInt(8));
			BPresult.setBp_hour(cursor.getInt(9));
			BPresult.setBp_minut(cursor.getInt(10));
			BPresult.setBp_remdate(cursor.getInt(11));
			BPresult.setBp_remmonth(cursor.getInt(12));
			BPresult.setBp_remyear(cursor.getInt(13));
			BPresult.setBp_remhour(cursor.getInt(14));
			BPresult.setBp_remminut(cursor.getInt(15));
			BPresult.setBp_remindstatus(cursor.getInt(16));
			BPresult.setBp_note(cursor.getString(17));

		}

		return BPresult;
	}

	/**
	 * delete particular blood pressure entry
	 */
	public void deleteBPEntry(int bp_id, int ID) {
		// Nothing is deleted unless the row belongs to the given user.
		db.delete("Blood_Pressure_TBL", bp_id_key + "=" + bp_id + " AND "
				+ user_id_key + " = " + ID, null);
	}

	/**
	 * get all blood pressure result
	 */
	public ArrayList<BloodPressureProperties> getAllBloodPressureResult(
			int userid, int month, int year) {

		ArrayList<BloodPressureProperties> monthly = new ArrayList<BloodPressureProperties>();
		// Rows are ordered by day of month only; the order among entries on the same day is not
		// set.
		Cursor cursor = db
				.rawQuery(
						"SELECT * FROM Blood_Pressure_TBL where " + user_id_key
								+ " = " + userid + " AND " + bp_month_key
								+ " = " + month + " AND " + bp_year_key + " = "
								+ year + " ORDER BY " + bp_date_key + " ASC",
						null);
		// On an empty cursor moveToFirst fails, but the loop body never runs, so an empty list is
		// returned.
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			BloodPressureProperties BPresult = new BloodPressureProperties();
			BPresult.setBp_Id(cursor.getInt(0));
			BPresult.setBp_systolic(cursor.getString(2));
			BPresult.setBp_diastolic(cursor.getString(3));
			BPresult.setBp_pulse(cursor.getString(4));
			BPresult.setBp_arhythmia(cursor.getInt(5));
			BPresult.setBp_date(cursor.getInt(6));
			BPresult.setBp_month(cursor.getInt(7));
			BPresult.setBp_year(cursor.getInt(8));
			BPresult.setBp_hour(cursor.getInt(9));
			BPresult.setBp_minut(cursor.getInt(10));
			BPresult.setBp_remdate(cursor.getInt(11));
			BPresult.setBp_remmonth(cursor.getInt(12));
			BPresult.setBp_remyear(cursor.getInt(13));
			BPresult.setBp_remhour(cursor.getInt(14));
			BPresult.setBp_remminut(cursor.getInt(15));
			BPresult.setBp_remindstatus(cursor.getInt(16));
			BPresult.setBp_note(cursor.getString(17));
			cursor.moveToNext();
			monthly.add(BPresult);
		}

		return monthly;
	}

	/**
	 * get the result of the current day
	 */
	public ArrayList<BloodPressureProperties> getBPCurrentDay(int user_id,
			int day, int month, int year) {
		ArrayList<BloodPressureProperties> daily = new ArrayList<BloodPressureProperties>();
		Cursor cursor = db.rawQuery("SELECT * FROM Blood_Pressure_TBL where "
				+ user_id_key + " = " + user_id + " AND " + bp_month_key
				+ " = " + month + " AND " + bp_year_key + " = " + year
				+ " AND " + bp_date_key + " = " + day + " ORDER BY "
				+ bp_date_key + " ASC", null);
		int total = cursor.getCount();
		cursor.moveToFirst();
		for (int i = 0; i < total; i++) {
			BloodPressureProperties BPresult = new BloodPressureProperties();
			BPresult.setBp_Id(cursor.getInt(0));
			BPresult.setBp_systolic(cursor.getString(2));
			BPresult.setBp_diastolic(cursor.getString(3));
			BPresult.setBp_pulse(cursor.getString(4));
			BPresult.setBp_arhythmia(cursor.getInt(5));
			BPresult.setBp_date(cursor.getInt(6));
			BPresult.setBp_month(cursor.getInt(7));
			BPresult.setBp_year(cursor.getInt(8));
			BPresult.setBp_hour(cursor.getInt(9));
			BPresult.setBp_minut(cursor.getInt(10));
			BPresult.setBp_remdate(cursor.getInt(11));
			BPresult.setBp_remmonth(cursor.getInt(12));
			BPresult.setBp_remyear(cursor.getInt(13));
			BPresult.setBp_remhour(cursor.getInt(14));
			BPresult.setBp_remminut(cursor.getInt(15));
			BPresult.setBp_remindstatus(cursor.getInt(16));
			BPresult.setBp_note(cursor.getString(17));
			daily.add(BPresult);
			cursor.moveToNext();
		}
		return daily;
	}

	/**
	 * get the results of the week containing the given day
	 */
	public ArrayList<BloodPressureProperties> getWeekWiseBP(int userid,
			int day, int month, int year) {
		ArrayList<BloodPressureProperties> daily = new ArrayList<BloodPressureProperties>();

		// The calendar returned here is the first of seven consecutive days queried. Calendar.add
		// below rolls over month and year ends, so a week crossing a month boundary still gets
		// seven distinct dates.
		Calendar calendar = getStartEndOFWeek(day, month, year);

		for (int i = 0; i < 7; i++) {
			int strtdt = calendar.get(Calendar.DATE);
			// Calendar.MONTH is 0-based, so rows match only if their month column was stored
			// 0-based too.
			int strtmonth = calendar.get(Calendar.MONTH);
			int strtyear = calendar.get(Calendar.YEAR);

			Cursor cursor = db.rawQuery("SELECT * FROM Blood_Pressure_TBL where "
					+ bp_date_key
					+ "="
					+ strtdt
					+ " AND "
					+ bp_month_key
					+ " = "
					+ strtmonth
					+ " AND "
					+ bp_year_key
					+ " = "
					+ strtyear
					+ " AND userid = " + userid, null);

			cursor.moveToFirst();

			for (int j = 0; j < cursor.getCount(); j++) {
				BloodPressureProperties BPresult = new BloodPressureProperties();
				// The weekday label comes from the calendar date being queried, not from the row's
				// stored date.
				BPresult.setWeekday(getWeekDay(calendar
						.get(Calendar.DAY_OF_WEEK)));
				BPresult.setBp_Id(cursor.getInt(0));
				BPresult.setBp_systolic(cursor.getString(2));
				BPresult.setBp_diastolic(cursor.getString(3));
				BPresult.setBp_pulse(cursor.getString(4));
				BPresult.setBp_arhythmia(cursor.getInt(5));
				BPresult.setBp_date(cursor.getInt(6));
				BPresult.setBp_month(cursor.getInt(7));
				BPresult.setBp_year(cursor.getInt(8));
				BPresult.setBp_hour(cursor.getInt(9));
				BPresult.setBp_minut(cursor.getInt(10));
				BPresult.setBp_remdate(cursor.getInt(11));
				BPresult.setBp_remmonth(cursor.getInt(12));
				BPresult.setBp_remyear(cursor.getInt(13));
				BPresult.setBp_remhour(cursor.getInt(14));
				BPresult.setBp_remminut(cursor.getInt(15));
				BPresult.setBp_remindstatus(cursor.getInt(16));
				BPresult.setBp_note(cursor.getString(17));
				daily.add(BPresult);
				cursor.moveToNext();
			}

			calendar.add(Calendar.DAY_OF_MONTH, 1);
			cursor.close();
		}
		return daily;
	}

	/**
	 * get the results of every day of the given month
	 */
	public ArrayList<BloodPressureProperties> getMonthWiseBP(int userid,
			int month, int year) {
		ArrayList<BloodPressureProperties> daily = new ArrayList<BloodPressureProperties>();

		Calendar calendar = Calendar.getInstance();
		// Month is 0-based here. The day is set to 1 so that getActualMaximum and the day loop
		// cover the whole month; for example, month 1 of 2024 gives 29 days.
		calendar.set(year, month, 1);

		int no_of_days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		int strtdt, strtmonth, strtyear;
		// One query per day, so the results come out grouped by day in ascending order.
		for (int i = 0; i < no_of_days; i++) {
			strtdt = calendar.get(Calendar.DATE);
			// Stored month values must be 0-based, like Calendar.MONTH, for rows to match.
			strtmonth = calendar.get(Calendar.MONTH);
			strtyear = calendar.get(Calendar.YEAR);

			Cursor cursor = db.rawQuery("SELECT * FROM Blood_Pressure_TBL where "
					+ bp_date_key
					+ "="
					+ strtdt
					+ " AND "
					+ bp_month_key
					+ " = "
					+ strtmonth
					+ " AND "
					+ bp_year_key
					+ " = "
					+ strtyear
					+ " AND userid = " + userid, null);

			cursor.moveToFirst();

			for (int j = 0; j < cursor.getCount(); j++) {
				BloodPressureProperties BPresult = new BloodPressureProperties();
				BPresult.setBp_Id(cursor.getInt(0));

				BPresult.setBp_systolic(cursor.getString(2));
				BPresult.setBp_diastolic(cursor.getString(3));
				BPresult.setBp_pulse(cursor.getString(4));
				BPresult.setBp_arhythmia(cursor.getInt(5));
				BPresult.setBp_date(cursor.getInt(6));
				BPresult.setBp_month(cursor.getInt(7));
				BPresult.setBp_year(cursor.getInt(8));
				BPresult.setBp_hour(cursor.getInt(9));
				BPresult.setBp_minut(cursor.getInt(10));
				BPresult.setBp_remdate(cursor.getInt(11));
				BPresult.setBp_remmonth(cursor.getInt(12));
				BPresult.setBp_remyear(cursor.getInt(13));
				BPresult.setBp_remhour(cursor.getInt(14));
				BPresult.setBp_remminut(cursor.getInt(15));
				BPresult.setBp_remindstatus(cursor.getInt(16));
				BPresult.setBp_note(cursor.getString(17));
				daily.add(BPresult);
				cursor.moveToNext();
			}

			calendar.add(Calendar.DAY_OF_MONTH, 1);

			cursor.close();

		}
		return daily;
	}

}
