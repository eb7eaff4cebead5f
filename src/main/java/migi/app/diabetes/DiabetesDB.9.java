package migi.app.diabetes;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public class DiabetesDB {

	/**
	 * These fields only hold the preferences file most recently opened by each accessor. Every
	 * method re-fetches its file, so no state depends on them between calls.
	 */
	private SharedPreferences Glu_reminder_status,medicine_reminder_status,exercise_reminder_status,AvgPreferences,apnt_reminder_status,bp_reminder_status,testresultPreferences,gluco_oldTable
	,gluco_Preferences,pricePreferences;

	/**
	 * Every query goes through db, so it must be open before any Fetch method runs.
	 */
	private SQLiteDatabase db = null;
	

	String user_id_key = "userid";
	
	/* Table Glucometer Reminder */

	
	String glucometer_reminder_start_hour = "shour";
	String glucometer_reminder_start_minute = "sminute";
	String glucometer_reminder_days = "days";
	
	/* Table Medicine Reminder */
	String medicine_title_key,medicine_name_key,medicine_description_key,medicine_days_key,medicine_start_hour_key,medicine_start_minute_key,medicine_start_day_key,
	medicine_start_month_key,medicine_start_year_key,medicine_end_day_key,medicine_end_month_key,medicine_end_year_key,medicine_taken_index_key,medicine_slot_key;
	
	Context dbcontext;
	
	/**
	 * The static-access warning is suppressed because MODE_PRIVATE is read through the context
	 * instance rather than through Context. commit() writes synchronously before returning.
	 */
	@SuppressWarnings("static-access")
	public void setglucometerRimStatus(Context context,boolean value){
		// Writes key "GLUCO" in file "GLUCO_STATUS", the same pair used by
		// setglucometerBackprompStatus and getglucometerBackprompStatus, so a call here changes
		// what those read and the reverse.
		Glu_reminder_status = context.getSharedPreferences("GLUCO_STATUS",context.MODE_PRIVATE);
		SharedPreferences.Editor  editor = Glu_reminder_status.edit();
		editor.putBoolean("GLUCO", value);
		editor.commit();
	}
	/**
	 * When the flag has never been written, this returns true, so reminders count as enabled by
	 * default. The other reminder getters use the same default.
	 */
	@SuppressWarnings("static-access")
	public boolean getmedicineRimStatus(Context context){
		medicine_reminder_status = context.getSharedPreferences("MEDICINE_STATUS",context.MODE_PRIVATE);
		boolean status=medicine_reminder_status.getBoolean("MEDICINE",true);
		
		return status;
	}
	@SuppressWarnings("static-access")
	public void setmedicineoRimStatus(Context context,boolean value){
		medicine_reminder_status = context.getSharedPreferences("MEDICINE_STATUS",context.MODE_PRIVATE);
		SharedPreferences.Editor  editor = medicine_reminder_status.edit();
		editor.putBoolean("MEDICINE", value);
		editor.commit();
	}
	@SuppressWarnings("static-access")
	public boolean getExerciseRimStatus(Context context){
		exercise_reminder_status = context.getSharedPreferences("EXERCISE_STATUS",context.MODE_PRIVATE);
		boolean status=exercise_reminder_status.getBoolean("EXERCISE",true);
		
		return status;
	}
	@SuppressWarnings("static-access")
	public void setExcerciseRimStatus(Context context,boolean value){
		exercise_reminder_status = context.getSharedPreferences("EXERCISE_STATUS",context.MODE_PRIVATE);
		SharedPreferences.Editor  editor = exercise_reminder_status.edit();
		editor.putBoolean("EXERCISE", value);
		editor.commit();
	}
	@SuppressWarnings("static-access")
	public boolean getAppointmntRimStatus(Context context){
		apnt_reminder_status = context.getSharedPreferences("APPOINT_STATUS",context.MODE_PRIVATE);
		boolean status=apnt_reminder_status.getBoolean("APPOINT",true);
		
		return status;
	}
	@SuppressWarnings("static-access")
	public void setAppointmntRimStatus(Context context,boolean value){
		apnt_reminder_status = context.getSharedPreferences("APPOINT_STATUS",context.MODE_PRIVATE);
		SharedPreferences.Editor  editor = apnt_reminder_status.edit();
		editor.putBoolean("APPOINT", value);
		editor.commit();
	}
	@SuppressWarnings("static-access")
	public boolean getBPRimStatus(Context context){
		bp_reminder_status = context.getSharedPreferences("BLOODPRESSURE_STATUS",context.MODE_PRIVATE);
		boolean status=bp_reminder_status.getBoolean("BLOODPRESSURE",true);
		
		return status;
	}
	@SuppressWarnings("static-access")
	public void setBPRimStatus(Context context,boolean value){
		bp_reminder_status = context.getSharedPreferences("BLOODPRESSURE_STATUS",context.MODE_PRIVATE);
		SharedPreferences.Editor  editor = bp_reminder_status.edit();
		editor.putBoolean("BLOODPRESSURE", value);
		editor.commit();
	}
	@SuppressWarnings("static-access")
	public void settestAVGBackprompStatus(Context context,boolean value){
		AvgPreferences = context.getSharedPreferences("AVG_STATUS",context.MODE_PRIVATE);
		SharedPreferences.Editor  editor = AvgPreferences.edit();
		editor.putBoolean("AVG", value);
		editor.commit();
	}
	
	@SuppressWarnings("static-access")
	public boolean gettestAVGBackprompStatus(Context context){
		AvgPreferences = context.getSharedPreferences("AVG_STATUS",context.MODE_PRIVATE);
		boolean status=AvgPreferences.getBoolean("AVG",true);
		
		return status;
	}
	
	@SuppressWarnings("static-access")
	public void setPrice(Context context,String value){
		pricePreferences = context.getSharedPreferences("PRICE",context.MODE_PRIVATE);
		SharedPreferences.Editor  editor = pricePreferences.edit();
		editor.putString("RS", value);
		editor.commit();
	}
	
	/**
	 * Returns "0" when no price has been stored.
	 */
	@SuppressWarnings("static-access")
	public String getPrice(Context context){
		pricePreferences = context.getSharedPreferences("PRICE",context.MODE_PRIVATE);
		String status=pricePreferences.getString("RS","0");
		
		return status;
	}
	
	@SuppressWarnings("static-access")
	public void setCount(Context context,int i){
		SharedPreferences countpre = context.getSharedPreferences("No_Count",context.MODE_PRIVATE);
		SharedPreferences.Editor  editor = countpre.edit();
		editor.putInt("count", i);
		editor.commit();
	}
	/**
	 * Returns 1 when no count has been stored, so a first read never yields 0.
	 */
	@SuppressWarnings("static-access")
	public int getCount(Context context){
		SharedPreferences pref = context.getSharedPreferences("No_Count",context.MODE_PRIVATE);
		int no=pref.getInt("count", 1);
		return no;
	}
	/**
	 * Shares the "GLUCO_STATUS"/"GLUCO" pair with setglucometerRimStatus; the reminder flag and
	 * this flag are one stored value.
	 */
	@SuppressWarnings("static-access")
	public void setglucometerBackprompStatus(Context context,boolean value){
		testresultPreferences = context.getSharedPreferences("GLUCO_STATUS",context.MODE_PRIVATE);
		SharedPreferences.Editor  editor = testresultPreferences.edit();
		editor.putBoolean("GLUCO", value);
		editor.commit();
	}
	
	@SuppressWarnings("static-access")
	public boolean getglucometerBackprompStatus(Context context){
		testresultPreferences = context.getSharedPreferences("GLUCO_STATUS",context.MODE_PRIVATE);
		boolean status=testresultPreferences.getBoolean("GLUCO",true);
		
		return status;
	}
	@SuppressWarnings("static-access")
	public void setGlucometeroldtableStatus(Context context,boolean value){
		gluco_oldTable = context.getSharedPreferences("OLD_GLUCO_TABLE_EXISTS",context.MODE_PRIVATE);
		SharedPreferences.Editor  editor = gluco_oldTable.edit();
		editor.putBoolean("STATUS",value);
		editor.commit();
	}
	/**
	 * Defaults to false, unlike the reminder flags, so the old table is treated as absent until
	 * this flag is set.
	 */
	@SuppressWarnings("static-access")
	public boolean getGlucometeroldtableStatus(Context context){
		gluco_oldTable = context.getSharedPreferences("OLD_GLUCO_TABLE_EXISTS",context.MODE_PRIVATE);
		boolean status=gluco_oldTable.getBoolean("STATUS",false);
		
		return status;
	}
	@SuppressWarnings("static-access")
	public void setGlucometerUnit(Context context,int value){
		gluco_Preferences = context.getSharedPreferences("GLUCO_UNIT",context.MODE_PRIVATE);
		SharedPreferences.Editor  editor = gluco_Preferences.edit();
		editor.putInt("UNIT",value);
		editor.commit();
	}
	/**
	 * Defaults to unit 1 when nothing has been stored.
	 */
	@SuppressWarnings("static-access")
	public int getGlucometerUnit(Context context){
		gluco_Preferences = context.getSharedPreferences("GLUCO_UNIT",context.MODE_PRIVATE);
		int status=gluco_Preferences.getInt("UNIT",1);
		
		return status;
	}
	/**
	 * Takes which in the range 1..7 with 1 as Sunday, the same numbering as
	 * java.util.Calendar.DAY_OF_WEEK. Any other value returns "". Needs dbcontext to be non-null.
	 */
	private String getWeekDay(int which){
		String weekNamae="";
		switch (which) {
		case 1:
			weekNamae=dbcontext.getResources().getString(R.string.Sunday);
			break;
			
		case 2:
			weekNamae=dbcontext.getResources().getString(R.string.Monday);
			break;
			
		case 3:
			weekNamae=dbcontext.getResources().getString(R.string.Tuesday);
			break;
			
		case 4:
			weekNamae=dbcontext.getResources().getString(R.string.Wednesday);
			break;
			
		case 5:
			weekNamae=dbcontext.getResources().getString(R.string.Thursday);
			break;
			
		case 6:
			weekNamae=dbcontext.getResources().getString(R.string.Friday);
			break;
			
		case 7:
			weekNamae=dbcontext.getResources().getString(R.string.Saterday);
			break;
			
		default:
			break;
		}
		
		return weekNamae;
	}
	
	/**
	 * Takes i in the range 0..5 and maps it to week1..week6, so index 0 is the first week.
	 * Out-of-range values return "". Needs dbcontext to be non-null.
	 */
	private String getWeekNo(int i){
		String weekNo="";
	switch (i) {
	case 0:
		weekNo=dbcontext.getResources().getString(R.string.week1);
		break;
		
	case 1:
		weekNo=dbcontext.getResources().getString(R.string.week2);
		break;
		
	case 2:
		weekNo=dbcontext.getResources().getString(R.string.week3);
		break;
		
	case 3:
		weekNo=dbcontext.getResources().getString(R.string.week4);
		break;
		
	case 4:
		weekNo=dbcontext.getResources().getString(R.string.week5);
		break;
	case 5:
		weekNo=dbcontext.getResources().getString(R.string.week6);
		break;
	default:
		break;
	}
	return weekNo;
	}
	
	
	/**
	 * Takes a zero-based month (0 is January, as in java.util.Calendar.MONTH). It returns fixed
	 * English names that do not follow the device locale, unlike getMonthName. Out-of-range values
	 * return "".
	 */
	public String getCompleteMonthName(int key) {
		String month="";
		switch (key) {
		case 0:
				month="January";
				break;
		case 1:
				month="February";
				break;
		case 2:
				month="March";
				break;
		case 3:
				month="April";
				break;
		case 4:
				month="May";
				break;
		case 5:
				month="June";
				break;
		case 6:
				month="July";
				break;
		case 7:
				month="August";
				break;
		case 8:
				month="September";
				break;
		case 9:
				month="October";
				break;
		case 10:
				month="November";
				break;
		case 11:
				month="December";
				break;
		

		default:
			break;
		}
		
		return month;
	}
	/**
	 * Takes the same zero-based month as getCompleteMonthName but returns localized resource
	 * strings. Needs dbcontext to be non-null.
	 */
	public String getMonthName(int key) {
		String month="";
		switch (key) {
		case 0:
				month=dbcontext.getResources().getString(R.string.January);
				break;
		case 1:
				month=dbcontext.getResources().getString(R.string.February);
				break;
		case 2:
				month=dbcontext.getResources().getString(R.string.March);
				break;
		case 3:
				month=dbcontext.getResources().getString(R.string.April);
				break;
		case 4:
			    month=dbcontext.getResources().getString(R.string.May);
				break;
		case 5:
				month=dbcontext.getResources().getString(R.string.June);
				break;
		case 6:
				month=dbcontext.getResources().getString(R.string.July);
				break;
		case 7:
				month=dbcontext.getResources().getString(R.string.August);
				break;
		case 8:
				month=dbcontext.getResources().getString(R.string.September);
				break;
		case 9:
				month=dbcontext.getResources().getString(R.string.October);
				break;
		case 10:
				month=dbcontext.getResources().getString(R.string.November);
				break;
		case 11:
				month=dbcontext.getResources().getString(R.string.December);
				break;
		

		default:
			break;
		}
		
		return month;
	}

	
	/**
	 * This is a non-static inner class, so callers outside need an enclosing instance (outer.new
	 * GlucometerReminder()). The same applies to MedicineReminderDetails.
	 */
	public class GlucometerReminder {
		public int id;
		public int Starthour;
		public int Startminute;
		public String Days;
		public int Day;
		public int Month;
		public int Year;
		public int Progrss;
		public int Type;
		public int userid;
	}
	public class MedicineReminderDetails {
		public long id;
		public String MedicineTitle;
		public String MedicineName;
		public String MedicineDescription;
		public int MedicineStartHour;
		public int MedicineStartMinute;
		public int MedicineStartDay;
		public int MedicineStartMonth;
		public int MedicineStartYear;
		public int MedicineEndDay;
		public int MedicineEndMonth;
		public int MedicineEndYear;
		public String Days;
		public int TrackerId;
		public String MedicineTakenIndex;
		public long uid;
		public int TakenStatus;
		public int selectedslot;
	}
	
	/**
	 * Returns an empty list when nothing matches or an SQLException is thrown. Only SQLException
	 * is caught, so a null db or other runtime errors still propagate to the caller.
	 */
	public ArrayList<MedicineReminderDetails> FetchThisMonthMedicineReminderDetails(int userid,int Smonth,int syear) {
		ArrayList<MedicineReminderDetails> usrD = new ArrayList<MedicineReminderDetails>();

		try {
			// Column indexes read below follow this projection order, which differs from the other
			// Fetch methods: the description is index 1 here but index 9 in FetchLastTHreeMonth,
			// FetchYear and FetchCurrentMonth. Reordering the array requires renumbering every
			// getX call.
			Cursor c=db.query("Medicine_Reminder_TBL", new String[] {"_id",medicine_description_key,medicine_title_key,medicine_name_key,
			medicine_start_hour_key,medicine_start_minute_key,medicine_start_day_key,medicine_start_month_key,
			medicine_start_year_key,medicine_taken_index_key},"userid="+userid+" AND "+medicine_start_month_key+"="+Smonth+" AND "+
		medicine_start_year_key+"="+syear, null, null, null, null);
			// The loop runs total times after moveToFirst, so an empty cursor reads nothing.
			int total = c.getCount();
			c.moveToFirst();
			for (int k=0;k<total;k++) {
				MedicineReminderDetails info=new MedicineReminderDetails();
				info.id=c.getLong(0);
				info.MedicineDescription=c.getString(1);
				info.MedicineTitle = c.getString(2);
				info.MedicineName = c.getString(3);
				info.MedicineStartHour=c.getInt(4);
				info.MedicineStartMinute = c.getInt(5);
				info.MedicineStartDay = c.getInt(6);
				info.MedicineStartMonth = c.getInt(7);
				info.MedicineStartYear = c.getInt(8);
				info.MedicineTakenIndex = c.getString(9);
				usrD.add(info);
				c.moveToNext();
	
			}

		} catch (SQLException e) {
		}
		return usrD;
	}
	public List<MedicineReminderDetails> FetchUniqueMonth(int userid,int year) {
		ArrayList<MedicineReminderDetails> ret = new ArrayList<MedicineReminderDetails>();
		Cursor c;
		try{
			// Distinct plus grouping on the month column returns each start month once, in
			// ascending order. Only MedicineStartMonth is filled in the returned objects.
			c = db.query(true,"Medicine_Reminder_TBL",new String [] {medicine_start_month_key},medicine_start_year_key+"="+year+" AND "+user_id_key+"="+userid,
				     null, medicine_start_month_key, null, medicine_start_month_key+" ASC", null);
			
			int numRows = c.getCount();
			c.moveToFirst();
			for(int i = 0; i < numRows; ++i) {
				MedicineReminderDetails info = new MedicineReminderDetails();
				info.MedicineStartMonth =c.getInt(0);
				ret.add(info);
				c.moveToNext();
			} 
		}
		catch (SQLException e) {
			// On SQLException the error is logged and the rows read before the failure are still
			// returned, so the caller may get an empty or partial list.
			Log.e("Exception on query", e.toString());
		}
		
		return ret; 
   }
	
	
	/**
	 * Returns an empty list on no match or on SQLException.
	 */
	public ArrayList<MedicineReminderDetails> FetchLastTHreeMonthMedicineReminderDetails(int userid,int Syear,int Smonth) {
		ArrayList<MedicineReminderDetails> usrD = new ArrayList<MedicineReminderDetails>();
		
		try {
			// Matches Smonth and the two months before it within Syear only, since the year is
			// never adjusted; Smonth=5 matches months 5, 4 and 3.
			Cursor c=db.query("Medicine_Reminder_TBL", new String[] {"_id",medicine_title_key,medicine_name_key,medicine_start_hour_key,medicine_start_minute_key,medicine_start_day_key,medicine_start_month_key,
				medicine_start_year_key,medicine_taken_index_key,medicine_description_key},"userid="+userid+" AND "+medicine_start_year_key+"="+Syear+" AND ("+medicine_start_month_key+"="+Smonth+" OR "+medicine_start_month_key+"="+(Smonth-1)+" OR "+medicine_start_month_key+"="+(Smonth-2)+")", null, null, null, null);
			int total = c.getCount();
			c.moveToFirst();
			for (int k=0;k<total;k++) {
				MedicineReminderDetails info=new MedicineReminderDetails();
				info.id=c.getLong(0);
				info.MedicineTitle = c.getString(1);
				info.MedicineName = c.getString(2);
				info.MedicineStartHour=c.getInt(3);
				info.MedicineStartMinute = c.getInt(4);
				info.MedicineStartDay = c.getInt(5);
				info.MedicineStartMonth = c.getInt(6);
				info.MedicineStartYear = c.getInt(7);
				info.MedicineTakenIndex = c.getString(8);
				info.MedicineDescription=c.getString(9);
				usrD.add(info);
				c.moveToNext();
		
			}
	
		} catch (SQLException e) {
		}
				return usrD;
	   }
	public ArrayList<MedicineReminderDetails> FetchYearMedicineReminderDetails(int userid,int Syear) {
		ArrayList<MedicineReminderDetails> usrD = new ArrayList<MedicineReminderDetails>();
		
		try {
			Cursor c=db.query("Medicine_Reminder_TBL", new String[] {"_id",medicine_title_key,medicine_name_key,medicine_start_hour_key,medicine_start_minute_key,
			medicine_start_day_key,medicine_start_month_key,medicine_start_year_key,medicine_taken_index_key,medicine_description_key},"userid="+userid+" AND "+medicine_start_year_key+"="+Syear, null, null, null, null);
			int total = c.getCount();
			c.moveToFirst();
			for (int k=0;k<total;k++) {
				MedicineReminderDetails info=new MedicineReminderDetails();
				info.id=c.getLong(0);
				info.MedicineTitle = c.getString(1);
				info.MedicineName = c.getString(2);
				info.MedicineStartHour=c.getInt(3);
				info.MedicineStartMinute = c.getInt(4);
				info.MedicineStartDay = c.getInt(5);
				info.MedicineStartMonth = c.getInt(6);
				info.MedicineStartYear = c.getInt(7);
				info.MedicineTakenIndex = c.getString(8);
				info.MedicineDescription=c.getString(9);
				usrD.add(info);
				c.moveToNext();
		
			}
	
		} catch (SQLException e) {
		}
				return usrD;
	   }
	/**
	 * Same columns and order as FetchYearMedicineReminderDetails, with the month added to the
	 * filter.
	 */
	public ArrayList<MedicineReminderDetails> FetchCurrentMonthMedicineReminderDetails(int userid,int Smonth,int Syear) {
		ArrayList<MedicineReminderDetails> usrD = new ArrayList<MedicineReminderDetails>();
		
		try {
			Cursor c=db.query("Medicine_Reminder_TBL", new String[] {"_id",medicine_title_key,medicine_name_key,medicine_start_hour_key,medicine_start_minute_key,
			medicine_start_day_key,medicine_start_month_key,medicine_start_year_key,medicine_taken_index_key,medicine_description_key},"userid="+userid+" AND "+medicine_start_year_key+"="+Syear+" AND "+medicine_start_month_key+"="+Smonth, null, null, null, null);
			int total = c.getCount();
			c.moveToFirst();
			for (int k=0;k<total;k++) {
				MedicineReminderDetails info=new MedicineReminderDetails();
				info.id=c.getLong(0);
				info.MedicineTitle = c.getString(1);
				info.MedicineName = c.getString(2);
				info.MedicineStartHour=c.getInt(3);
				info.MedicineStartMinute = c.getInt(4);
				info.MedicineStartDay = c.getInt(5);
				info.MedicineStartMonth = c.getInt(6);
				info.MedicineStartYear = c.getInt(7);
				info.MedicineTakenIndex = c.getString(8);
				info.MedicineDescription=c.getString(9);
				usrD.add(info);
				c.moveToNext();
		
			}
	
		} catch (SQLException e) {
		}
				return usrD;
	   }
	
	/**
	 * Selection uses only _id, and the int argument is concatenated without quoting.
	 */
	public MedicineReminderDetails FetchSingleMedicineReminderDetails(int id) {
		MedicineReminderDetails usrD = new MedicineReminderDetails();
		try {
			// The projection puts user_id_key at index 1, so every later index is shifted by one
			// compared with the two-argument overload.
			Cursor c=db.query("Medicine_Reminder_TBL", new String[] {"_id",user_id_key,medicine_title_key,medicine_description_key,medicine_name_key,medicine_start_hour_key,medicine_start_minute_key,
			medicine_start_day_key,medicine_start_month_key,medicine_start_year_key,medicine_end_day_key,medicine_end_month_key,medicine_end_year_key,medicine_days_key},"_id="+id, null, null, null, null);
			int total = c.getCount();
			c.moveToFirst();
			for (int k=0;k<total;k++) {
				usrD.id=c.getLong(0);
				
				// The user id is read as an int and widened into the long uid field.
				usrD.uid=c.getInt(1);
				usrD.MedicineTitle = c.getString(2);
				usrD.MedicineDescription = c.getString(3);
				usrD.MedicineName = c.getString(4);
				usrD.MedicineStartHour=c.getInt(5);
				usrD.MedicineStartMinute = c.getInt(6);
				usrD.MedicineStartDay = c.getInt(7);
				usrD.MedicineStartMonth = c.getInt(8);
				usrD.MedicineStartYear = c.getInt(9);
				usrD.MedicineEndDay = c.getInt(10);
				usrD.MedicineEndMonth = c.getInt(11);
				usrD.MedicineEndYear = c.getInt(12);
				usrD.Days = c.getString(13);
				c.moveToNext();
	
			}
	
		} catch (SQLException e) {
		}
				return usrD;
	   }
	public GlucometerReminder FetchSingleGlucometerReminderDetails(int id) {
        GlucometerReminder usrD = new GlucometerReminder();
		try {
			Cursor c=db.query("GlucometerReminder_TBL", new String[] {glucometer_reminder_days,glucometer_reminder_start_hour,glucometer_reminder_start_minute},"_id="+id, null, null, null, null);
		
			// If no row matched, moveToFirst returns false, the count check skips the reads, and
			// the caller gets an object with Days null and zero hour and minute.
			c.moveToFirst();
			if (c.getCount()>0) {
			
				usrD.Days = c.getString(0);
				usrD.Starthour = c.getInt(1);
				usrD.Startminute = c.getInt(2);
			
	
			}
	
		} catch (SQLException e) {
		}
				return usrD;
	   }
	
	/**
	 * Filters on both _id and userid, so a row owned by another user gives the empty default
	 * object. Unlike the one-argument overload, this one reads the slot column and does not read
	 * uid.
	 */
	public MedicineReminderDetails FetchSingleMedicineReminderDetails(int id,int userid) {
		MedicineReminderDetails usrD = new MedicineReminderDetails();
		try {
			Cursor c=db.query("Medicine_Reminder_TBL", new String[] {"_id",medicine_title_key,medicine_description_key,medicine_name_key,medicine_start_hour_key,medicine_start_minute_key,
			medicine_start_day_key,medicine_start_month_key,medicine_start_year_key,medicine_end_day_key,medicine_end_month_key,medicine_end_year_key,medicine_days_key,medicine_slot_key},"_id="+id+" AND userid="+userid, null, null, null, null);
			int total = c.getCount();
			c.moveToFirst();
			// Each matching row overwrites the same object, so if several rows matched, the last
			// one's values would remain. With no match, id stays 0 and the strings stay null.
			for (int k=0;k<total;k++) {
				usrD.id=c.getLong(0);
				
				usrD.MedicineTitle = c.getString(1);
				usrD.MedicineDescription = c.getString(2);
				usrD.MedicineName = c.getString(3);
				usrD.MedicineStartHour=c.getInt(4);
				usrD.MedicineStartMinute = c.getInt(5);
				usrD.MedicineStartDay = c.getInt(6);
				usrD.MedicineStartMonth = c.getInt(7);
				usrD.MedicineStartYear = c.getInt(8);
				usrD.MedicineEndDay = c.getInt(9);
				usrD.MedicineEndMonth = c.getInt(10);
				usrD.MedicineEndYear = c.getInt(11);
				usrD.Days = c.getString(12);
				usrD.selectedslot=c.getInt(13);
				c.moveToNext();
	
			}
	
		} catch (SQLException e) {
		}
				return usrD;
	   }

}
