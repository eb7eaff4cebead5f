/*
 * Wraps one app-private SQLite database that stores a diabetes tracker's per-user records:
 * profiles, glucose tests, weights, blood pressure, expenses, exercise, diet diary, doctors and
 * appointments, lab reports, medicines and reminders. The constructor opens the file and creates
 * each missing table, so it must run before any other method touches db. Most readers filter by
 * userid and turn cursor rows into property objects. Week reports start from getStartEndOFWeek and
 * run one query per day for seven days, comparing months as Calendar's 0-based values.
 * SharedPreferences hold the current user, reminder switches, units and billing flags, and static
 * helpers read and write text files on external or private storage.
 */
package migi.app.diabetes;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import mig.app.exercise.ExerciseAnalaysisProperties;
import mig.smartstore.LabReportproperties;

// Database helper for the diabetes tracker. Holds the SQL table-creation and
// drop statements, table and database name constants, the shared preference
// handles, and the column-key strings used for the app's tracking data
// (profile, blood pressure, appointments, expenses, medicines, tests, weights
// and reminders).
public class DiabetesDB {
	
	/**
	 * The one connection every query and write here goes through. The constructor assigns it once,
	 * and no method in the class reassigns it.
	 */
	private SQLiteDatabase db = null;
	

	private static final int DATABASE_VERSION = 1;

	/**
	 * Static, so all instances share these two handles. Each billing getter and setter reloads its
	 * handle from the Context it is given before using it, so nothing depends on the value left
	 * from an earlier call.
	 */
	private static SharedPreferences make_billing_send2;
	private static SharedPreferences billing_data;
	
	/**
	 * Built once when the class loads, from the external storage root at that moment. readfile and
	 * writeExternal look for files in this folder only while isSdCardPresent reports the storage
	 * as mounted.
	 */
	public static final String folderpath_saved = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/Diabetes Tracker";

	
	/**
	 * Same file name and key that set_Is_Show_Welcome_Screen and get_Is_Show_Welcome_Screen write
	 * as literals. If one side changes and the other does not, the welcome flag ends up split
	 * across two places.
	 */
	private static final String PREFERENCE_NAME = "DT";
	private static final String WELCOME_SCREEN = "WELCOME_SCREEN_KEY";
	/**
	 * Every getter and setter below reloads these handles from its Context argument before use.
	 * They carry no state from one call to the next.
	 */
	private SharedPreferences reminderPreferences;
	private SharedPreferences gluco_oldTable;
	private SharedPreferences bp_reminder_status;
	private SharedPreferences apnt_reminder_status;
	private SharedPreferences pricePreferences;
	private SharedPreferences gluco_Preferences;
	private SharedPreferences testresultPreferences;
	private SharedPreferences AvgPreferences;
	private SharedPreferences exercise_reminder_status;
	private SharedPreferences medicine_reminder_status;
	private SharedPreferences Glu_reminder_status;

	/**
	 * Table names. The constructor and most queries spell the names as literals, so renaming a
	 * table means changing those literals as well.
	 */
	private static final String PROFILE_TABLE = "Profile_TBL";
	private static final String Global_Reminder_TABLE = "GlobalReminder_TBL";
	private static final String Glucometer_Reminder_TABLE = "GlucometerReminder_TBL";
	private static final String DIETDIARY_TABLE = "Dietdiary_TBL";
	private static final String EXPENSES_TABLE = "Expenses_TBL";
	private static final String EXERCISE_TABLE = "Exercise_TBL";
	private static final String Exercise_Reminder_TABLE = "ExerciseReminder_TBL";
	private static final String Medicine_TABLE = "Medicine_TBL";
	private static final String Medicine_SLOT_TABLE = "Medicine_slot_TBL";
	private static final String Medicine_REMINDER_TABLE = "Medicine_Reminder_TBL";
	private static final String Medicine_TRACKER_TABLE = "Medicine_tacker_TBL";
	private static final String TEST_RESULT_TABLE = "TestResult_TBL";
	private static final String WEIGHTRSULT_TABLE = "WeightResult_TBL";
	private static final String Lab_REPORT_TABLE = "Labreport_TBL";
	private static final String BLOOD_PRESSURE_TABLE = "Blood_Pressure_TBL";
	private static final String DR_PROFILE_TABLE = "Dr_Profile_TBL";
	private static final String DR_APPOINTMENT_TABLE = "Dr_Appointment_TBL";

	

	
	private static final String CREATE_PROFILE_TABLE = "create table "
			+ PROFILE_TABLE
			+ "(userid integer primary key autoincrement, "
			+ "username text not null,"
			+ "userdob text not null,"
			+ "userbloodgroup integer not null,"
			+ "usergender integer not null,"
			+ "userheigth text not null,"
			+ "userweigth text not null,"
			+ "bmiscore text not null,"
			+ "heigthunit integer not null,"
			+ "weigthunit integer not null," + "email text not null);";

	private static final String CREATE_DR_PROFILE_TABLE = "create table "
			+ DR_PROFILE_TABLE
			+ "(Dr_id integer primary key autoincrement, "
			+ "userid integer not null,"
			+ "Dr_rname text not null,"
			+ "Dr_phoneno1 text not null,"
			+ "Dr_phoneno2 text,"
			+ "Dr_mail text not null,"
			+ "Dr_address text not null," + "Dr_start_tm text not null,"
			+ "Dr_off_tm text not null," + "Dr_workingday text);";

	private static final String CREATE_DR_APPOINTMENT_TABLE = "create table "
			+ DR_APPOINTMENT_TABLE
			+ "(Apt_id integer primary key autoincrement, "
			+ "userid integer not null,"
			+ "Apt_dr_id integer not null,"
			+ "Apt_title text not null,"
			+ "Apt_dr_name text not null,"
			+ "Apt_note text,"
			+ "Apt_date integer not null,"
			+ "Apt_month integer not null,"
			+ "Apt_year integer not null,"
			+ "Apt_hour integer not null,"
			+ "Apt_minut integer not null," + "Apt_reminder integer not null);";
	
	private static final String CREATE_Global_REMINDER = "create table "
			+ Global_Reminder_TABLE + "(_id integer primary key autoincrement,"
			+ "reminderid integer not null, " + "remindertableid integer not null," + "rstarthour integer not null,"
			+ "rstartminute integer not null," + "rsnoozestatus integer not null,"
			+ "ractiviestatus integer not null," + "userid integer not null"
			+ ");";

	/**
	 * The constructor runs this schema whenever GlucometerReminder_TBL is missing, which includes
	 * the first run after the one-time drop. Every column is NOT NULL, so an insert has to supply
	 * userid, shour, sminute, type, days, spos, day, month and year, or it fails.
	 */
	private final String CREATE_Glucomter_REMINDER =
	"create table GlucometerReminder_TBL(_id integer primary key autoincrement,"
			+"userid integer not null,"
			+" shour integer not null,"
			+"sminute integer not null,"
			+"type integer not null,"
			+"days text not null,"
			+"spos text not null,"
			+"day integer not null,"
			+"month integer not null,"
			+"year integer not null);";
	/**
	 * The constructor creates the diet diary from this text. fatchDietDiaryData reads SELECT * by
	 * position, so the column order here (d_id, userid, hour … tabletype) fixes its indices 0 to
	 * 9, and tabletype is what separates diary entries that share a date.
	 */
	private final String CREATE_DIETDIARY_TABLE =
	"create table Dietdiary_TBL(d_id integer primary key autoincrement,"
			+"userid integer not null,"
			+"hour integer not null,"
			+"minute integer not null,"
			+"date integer not null,"
			+"month integer not null,"
			+"year integer not null,"
			+"food text not null,"
			+"qty text not null,"
			+"tabletype integer not null);";

	

	// *********Exercise **************************************************

	private static final String CREATE_EXERCISE_TABLE = "create table "
			+ EXERCISE_TABLE
			+ "(_id integer primary key autoincrement, "
			+ "userid integer not null,"
			+ "medicineid integer ," + "startday integer ,"
			+ "startmonth integer," + "startyear integer ," + "duration integer ,"
			+ "notes text " + ");";


	private static final String CREATE_EXERCISE_REMINDER = "create table "
			+ Exercise_Reminder_TABLE
			+ "(_id integer primary key autoincrement,"
			+ "userid integer not null, "
			+ "estarthour integer not null,"
			+ "estartminute integer not null,"
			+ "eremindertitle integer not null,"
			+ "reminderdays text not null" + ");";

	// *********Expense **************************************************

	private static final String CREATE_EXPENSE_TABLE = "create table "
			+ EXPENSES_TABLE + "(exp_id integer primary key autoincrement, "
			+ "userid integer not null," + "exp_currency integer not null,"
			+ "exp_title text not null,"
			+

			"exp_item text not null,"
			+

			"exp_qty text not null," + "exp_amt text not null,"
			+ "exp_mode integer not null," + "exp_date integer not null,"
			+ "exp_month integer not null," + "exp_year integer not null,"
			+ "exp_hour integer not null," + "exp_minut integer not null,"
			+ "exp_place text," + "exp_note text," + "exp_snap text,"
			+ "exp_sum integer not null," + "exp_day_count integer not null);";

	// *********Medicine reminder **************************************************

	private static final String CREATE_MEDICINE_NAME = "create table "
			+ Medicine_TABLE + "(_id integer primary key autoincrement,"
			+ "userid integer not null, " + "medicinename text not null" + ");";

	private static final String CREATE_MEDICINE_REMINDER = "create table "
			+ Medicine_REMINDER_TABLE
			+ "(_id integer primary key autoincrement,"
			+ "userid integer not null, "
			+ "medicinetitle text not null,"
			+ "medicinedescription text not null,"
			+ "medicinename text not null,"
			+ "medicineslctedslot integer not null,"
			+ "medicinestarthour integer not null,"
			+ "medicinestartminute integer not null,"
			+ "medicinestartday integer ,"
			+ "medicinestartmonth integer,"
			+ "medicinestartyear integer ,"
			+ "medicineendday integer ,"
			+ "medicineendmonth integer ,"
			+ "medicineendyear integer ,"
			+ "days text not null ," + "medicinetakenindex text " + ");";

	private static final String CREATE_MEDICINE_TRACKER = "create table "
			+ Medicine_TRACKER_TABLE
			+ "(_id integer primary key autoincrement, " + "userid integer not null,"
			+ "medicineid integer ," + "medicinestartday integer ,"
			+ "medicinestartmonth integer," + "medicinestartyear integer ,"
		 + "medicinetakenstatus integer " + ");";

	private static final String CREATE_MEDICINE_SLOT = "create table "
			+ Medicine_SLOT_TABLE + "(_id integer primary key autoincrement,"
			+ "userid integer not null, " 
			+ "slotname text not null,"
			+ "slothour integer not null,"
			+ "slotminute integer not null,"
			+ "deletionstatus integer not null" + ");";
	
	// *********Test Result **************************************************

	private static final String CREATE_TESTRESULT_TABLE = "create table "
			+ TEST_RESULT_TABLE + "(tst_id integer primary key autoincrement,"
			+ "userid integer not null, "
			+ "tst_day integer not null,"
			+ "tst_month integer not null,"
			+ "tst_year integer not null,"
			+ "tst_hour integer not null,"
			+ "tst_minut integer not null,"
			+ "tst_meal text not null,"
			+ "tst_sugar integer not null,"
			+ "tst_sugar_unit text not null," + "tst_note text" + ");";

	private static final String CREATE_WEIGHTRESULT_TABLE = "create table "
			+ WEIGHTRSULT_TABLE + "(tst_id integer primary key autoincrement,"
			+ "userid integer not null, "
			+ "tst_day integer not null,"
			+ "tst_month integer not null,"
			+ "tst_year integer not null,"
			+ "tst_hour integer not null,"
			+ "tst_minut integer not null,"
			+ "tst_weight text not null,"
			+ "tst_weight_unit integer not null,"
			+ "tst_weight_milisec text not null" + ");";
	


	private static final String CREATE_LAB_REPORT_TABLE = "create table "
			+ Lab_REPORT_TABLE + "(id integer primary key autoincrement,"
			+ "userid integer not null," + "title text," + "pic_info text,"
			+ "note text," + "labreportdate text not null" + ");";
	// *********Blood Pressure Result **************************************************

	private static final String CREATE_BLOODPRESSURE_TABLE = "create table "
			+ BLOOD_PRESSURE_TABLE
			+ "(exp_id integer primary key autoincrement, "
			+ "userid integer not null,"
			+ "bp_systolic text not null," + "bp_diastolic text not null,"
			+ "bp_pulse text not null," + "bp_arhythmia integer not null,"
			+ "bp_date integer not null," + "bp_month integer not null,"
			+ "bp_year integer not null," + "bp_hour integer not null,"
			+ "bp_minut integer not null," + "bp_remdate integer," + "bp_remmonth integer," + "bp_remyear integer," + "bp_remhour integer," + "bp_remminut integer," + "bp_reminder integer not null,"
			+ "bp_note text" + ");";

	private static final String DROP_TABLE_BP_REMINDER = "DROP TABLE "
			+ BLOOD_PRESSURE_TABLE + ";";
	private static final String DROP_TABLE_GLUCOMETER_REMINDER = "DROP TABLE "
			+ Glucometer_Reminder_TABLE + ";";
	
	/**
	 * The same name the constructor passes as a literal to openOrCreateDatabase.
	 */
	public static final String DATABASE_NAME = "NEWDTDatabase";

	/**
	 * Profile_TBL column names used to build ContentValues and projections. Each must match the
	 * schema spelling exactly, including userheigth, userweigth and the unit columns.
	 */
	String user_id_key = "userid";
	String name_key = "username";
	String user_dob_key = "userdob";
	String gender_key = "usergender";
	String bloodgroup_key = "userbloodgroup";
	String user_bmi_key = "bmiscore";
	String user_height_key = "userheigth";
	String user_weight_key = "userweigth";
	String weigthunit_key = "weigthunit";
	String heigthunit_key = "heigthunit";
	String user_mailid_key = "email";

	// global reminder database key
	public String global_reminder_reminderid_key = "reminderid";
	/**
	 * GlobalReminder_TBL columns. A row points at a reminder in another table through the pair
	 * (remindertableid, reminderid) and stores the hour and minute it fires, plus snooze and
	 * active flags.
	 */
	public String global_reminder_tableid_key = "remindertableid";
	public String global_reminder_starthour_key = "rstarthour";
	public String global_reminder_startminute_key = "rstartminute";
	public String global_reminder_snooze_key = "rsnoozestatus";
	public String global_reminder_active_key = "ractiviestatus";
	
	
	
	

	
	// glucometer reminder key
	String glucometer_reminder_id_key = "_id";
	/**
	 * Columns of GlucometerReminder_TBL. The same _id key name is used by the update, single fetch
	 * and delete methods.
	 */
	String glucometer_reminder_start_hour = "shour";
	String glucometer_reminder_start_minute = "sminute";
	String glucometer_reminder_type = "type";

	String glucometer_reminder_days = "days";
	/**
	 * Kept in the spos column, declared text. The insert puts an int, and fetchGlucometerReminder
	 * reads it back with getInt.
	 */
	String glucometer_reminder_Seek_Bar = "spos";
	String glucometer_reminder_day = "day";
	String glucometer_reminder_month = "month";
	String glucometer_reminder_year = "year";

	// Exercise Database key
	String exercise_start_day_key = "startday";
	/**
	 * Exercise_TBL columns. Every weekly, monthly and yearly exercise query filters on startday,
	 * startmonth and startyear, with the month held as a 0-based Calendar value.
	 */
	String exercise_start_month_key = "startmonth";
	String exercise_start_year_key = "startyear";
	String exercise_start_duration_key = "duration";
	String exercise_start_notes_key = "notes";

	// Exercise reminder keys
	public String exercise_reminder_hour_key = "estarthour";
	/**
	 * ExerciseReminder_TBL columns. eremindertitle is declared integer, but callers put a String;
	 * SQLite's integer affinity keeps non-numeric text as text, so getString returns it unchanged.
	 */
	public String exercise_reminder_minute_key = "estartminute";

	public String exercise_reminder_title_key = "eremindertitle";
	public String exercise_reminder_days_key = "reminderdays";


	/**
	 * TestResult_TBL columns. WeightResult_TBL uses the same tst_ names for its key and date
	 * parts, so some weight queries use these keys against that table.
	 */
	String testresult_Id="tst_id";
	String testresult_day="tst_day";
	String testresult_month="tst_month";
	String testresult_year="tst_year";
	String testresult_hour="tst_hour";
	String testresult_minut="tst_minut";
	String testresult_meal = "tst_meal";
	String testresult_sugar = "tst_sugar";
	String testresult_sugar_unit = "tst_sugar_unit";
	String testresult_note = "tst_note";


	/**
	 * Same strings as the test result keys, because both tables name their key and date columns
	 * tst_*.
	 */
	String weightresult_Id="tst_id";
	String weightresult_day="tst_day";
	String weightresult_month="tst_month";
	String weightresult_year="tst_year";
	String weightresult_hour="tst_hour";
	String weightresult_minut="tst_minut";
	String weightresult_weight = "tst_weight";
	String weightresult_weight_unit = "tst_weight_unit";
	String weightresult_weight_milisec = "tst_weight_milisec";


	/**
	 * The blood pressure table's primary key column is named exp_id, the same name the expenses
	 * table uses for its own key.
	 */
	String bp_id_key="exp_id";
	String bp_systolic_key = "bp_systolic";
	String bp_diastolic_key = "bp_diastolic";
	String bp_pulse_key = "bp_pulse";
	String bp_arhythmia_key = "bp_arhythmia";
	String bp_date_key = "bp_date";
	String bp_month_key = "bp_month";
	String bp_year_key = "bp_year";
	String bp_hour_key = "bp_hour";
	String bp_minut_key="bp_minut";
	
	/**
	 * Reminder date and time for a blood pressure entry. These columns are nullable in the schema,
	 * unlike the reading's own date and time.
	 */
	String bp_remdate_key = "bp_remdate";
	String bp_remmonth_key = "bp_remmonth";
	String bp_remyear_key = "bp_remyear";
	String bp_remhour_key = "bp_remhour";
	String bp_remminut_key="bp_remminut";
	
	
	String bp_reminder_key = "bp_reminder";
	String bp_note_key = "bp_note";

	/**
	 * Dr_Profile_TBL columns. The name column is spelled Dr_rname in the schema, and this key
	 * matches that spelling.
	 */
	String dr_id_key="Dr_id";
	String dr_name_key="Dr_rname";
	String dr_phone1_key="Dr_phoneno1";
	String dr_phone2_key="Dr_phoneno2";
	String dr_mail_key="Dr_mail";
	String dr_address_key="Dr_address";
	String dr_start_tm_key = "Dr_start_tm";
	String dr_off_tm_key = "Dr_off_tm";
	String dr_working_day_key = "Dr_workingday";

	/**
	 * Dr_Appointment_TBL columns. Apt_dr_id links an appointment to a doctor, which deleteDrRecord
	 * relies on.
	 */
	String apt_id_key="Apt_id";
	String apt_title_key="Apt_title";
	String apt_drname_key="Apt_dr_name";
	String apt_drid_key="Apt_dr_id";
	String apt_note_key = "Apt_note";
	String apt_hr_key = "Apt_hour";
	String apt_minut_key = "Apt_minut";
	String apt_date_key = "Apt_date";
	String apt_month_key = "Apt_month";
	String apt_year_key = "Apt_year";
	String apt_reminder_key = "Apt_reminder";

	/**
	 * Expenses_TBL columns. exp_currency is the integer that the sum queries add up; exp_sum and
	 * exp_day_count are set by the insert and update calls.
	 */
	String exp_id_key="exp_id";
	String exp_currency_key = "exp_currency";
	String exp_title_key = "exp_title";
	String exp_item_key = "exp_item";
	String exp_qty_key = "exp_qty";
	String exp_amt_key = "exp_amt";
	String exp_paymode_key = "exp_mode";
	String exp_date_key = "exp_date";
	String exp_month_key = "exp_month";
	String exp_year_key = "exp_year";
	String exp_hour_key = "exp_hour";
	String exp_minut_key = "exp_minut";
	String exp_place_key = "exp_place";
	String exp_note_key = "exp_note";
	String exp_snap_key = "exp_snap";
	String exp_total_key = "exp_sum";
	String exp_day_count_key = "exp_day_count";

	
	
	//**************Medicine**********************************************
	
	String medicine_name_key = "medicinename";
	/**
	 * Medicine_TBL and Medicine_slot_TBL use medicinename, slotname, slothour, slotminute and
	 * deletionstatus. medicine_name_key is also used for projections on Medicine_Reminder_TBL,
	 * where the column has the same name.
	 */
	String slot_name_key="slotname";
	String slot_hour_key="slothour";
	String slot_minute_key="slotminute";
	String slot_deletion_status_key="deletionstatus";
	String medicine_title_key = "medicinetitle";
	String medicine_description_key = "medicinedescription";

	/**
	 * Same string as medicine_name_key; both refer to the medicinename column.
	 */
	String medicine_medicine_name_key = "medicinename";
	String medicine_slot_key = "medicineslctedslot";
	String medicine_start_hour_key = "medicinestarthour";
	String medicine_start_minute_key = "medicinestartminute";
	String medicine_start_day_key = "medicinestartday";
	String medicine_start_month_key = "medicinestartmonth";
	String medicine_start_year_key = "medicinestartyear";
	String medicine_end_day_key = "medicineendday";
	String medicine_end_month_key = "medicineendmonth";
	String medicine_end_year_key = "medicineendyear";
	String medicine_days_key = "days";
	/**
	 * This column exists only in Medicine_tacker_TBL, where each row records whether one day's
	 * dose was taken.
	 */
	String medicine_taken_key = "medicinetakenstatus";
	String medicine_id_key = "medicineid";
	/**
	 * Text column in Medicine_Reminder_TBL. UpdateMedicineTakenStatus overwrites it with the
	 * String it is given.
	 */
	String medicine_taken_index_key = "medicinetakenindex";
	
	/**
	 * Used for the string resources in getWeekDay, getWeekNo and getMonthName, and for the
	 * current-user preference read in UniqueMonth.
	 */
	Context dbcontext;

	/**
	 * Result holder for "distinct value" queries. Month queries fill Months, and getUniqueDays
	 * fills days; the other field stays 0.
	 */
	public class UniqueMonth {

		public int Months;

		public int days;
	}

	// Diet Diary ---------------------

    public class DietDiary
	{   
		/**
		 * dd_id holds the d_id key and table holds tabletype; the rest mirror the Dietdiary_TBL
		 * columns one for one.
		 */
		public int dd_id ,hour, minute,date,month,year,table;
		public String food,qty;

	}

	/**
	 * Filled by the tracker queries. GetMedicineTrackerTakenStatus leaves id and TakenStatus at -1
	 * when no tracker row matches.
	 */
	public class MedicineTracker
	{
		public int id;
		public int TakenStatus;
		public String MedicineName;
		public int Day;
		public int month;
		public int year;
		public int StartHour;
		public int StartMinute;
	}

	// ------------------------exercise reminder----------------------//
	public class ExerciseReminder {
		/**
		 * One ExerciseReminder_TBL row. uid is not read by the fetch methods here and stays 0.
		 */
		public int id;
		public int uid;
		public int start_Hour;
		public int Start_Minute;
		public String ReminderTitle;
		public String ReminderDays;
	}

	/**
	 * One active GlobalReminder_TBL row. id is the row's own _id, while ReminderId and
	 * ReminderTableId point to the source reminder.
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
	 * One GlucometerReminder_TBL row. fetchGlucometerReminder leaves userid and Type unset,
	 * because it already filters on both.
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

    public class GlucometerReminderDetails
    {
        public int id ;
        public int userid;
        public int Progrss;

        public String Days;
        public int Type;
        public int Starthour,Startminute,Day,Month,Year;
    }

    /**
     * One Medicine_slot_TBL row, as read by getMedicineSlotDetails.
     */
    public class MedicineSlotDetails{
		
    	public long  Id;
		public String  SlotName;
		public int  SlotHour;
		public int  SlotMinute;
		public int  SlotDeletionStatus ;
    	
		
	}

    /**
     * getMedicineDetails fills Id and medicinename from Medicine_TBL.
     */
    public class MedicineDetail{
		
		  public String medicinename;
		  public String medicinedosage;
    	public long  Id;
	}

	/**
	 * Shared by several medicine reminder fetches, each filling a different subset. For example,
	 * uid is set only by FetchSingleMedicineReminderDetails(int), and selectedslot only by its
	 * two-argument overload.
	 */
	public class MedicineReminderDetails{
		
		 public int TrackerId;
		 public String MedicineDescription;
		 public String MedicineTitle;
		 public String MedicineName;
		 public int MedicineStartHour;
		 public int MedicineStartMinute ;
		 public int  MedicineStartDay;
		 public int MedicineStartMonth ;
		 public int MedicineStartYear ;
		 public String   MedicineTakenIndex ;
		 public String   Days;
		 public int   TakenStatus;
		 public long id;
		 public long uid;
		 public int selectedslot;
		 public int MedicineEndDay ;
		 public int MedicineEndMonth ;
		 public int MedicineEndYear ;
		
	}

	/**
	 * Construction opens the database and brings the schema up to date with no version number:
	 * first a one-time migration, then one existence check per table. The order matters because
	 * the glucometer table dropped in the first step is recreated near the end of the same call.
	 */
	public DiabetesDB(Context context)
	{
		dbcontext =context;
		// openOrCreateDatabase creates the private file on first run and otherwise opens the
		// existing one with its data.
		db=dbcontext.openOrCreateDatabase("NEWDTDatabase", Context.MODE_PRIVATE, null);
		
		
		// One-time step guarded by the OLD_GLUCO_TABLE_EXISTS preference, which defaults to false.
		// On the first construction where the flag is unset, any existing GlucometerReminder_TBL
		// is dropped together with its rows.
		if(getGlucometeroldtableStatus(dbcontext)==false)
		{
		// isTableExit protects the DROP, because dropping a table that does not exist would throw.
		if(isTableExit("GlucometerReminder_TBL"))
			db.execSQL("DROP TABLE GlucometerReminder_TBL;");
		
		// The flag is set whether or not a table was dropped, so later constructions skip this
		// block and keep the glucometer reminders saved since then.
		setGlucometeroldtableStatus(dbcontext,true);
		}
	
		// Each table is created only when isTableExit reports it missing, so repeated construction
		// keeps existing rows. A table that already exists keeps the columns it has, even if the
		// create text below is later changed.
		if(isTableExit("Dietdiary_TBL")==false)
		db.execSQL(CREATE_DIETDIARY_TABLE);
		
		if(isTableExit("Profile_TBL")==false)
		db.execSQL("create table Profile_TBL(userid integer primary key autoincrement, username text not null,userdob text not null,userbloodgroup integer not null,usergender integer not null,userheigth text not null,userweigth text not null,bmiscore text not null,heigthunit integer not null,weigthunit integer not null,email text not null);");
	
		if(isTableExit("TestResult_TBL")==false)
		db.execSQL("create table TestResult_TBL(tst_id integer primary key autoincrement,"
			+"userid integer not null,"
			+" tst_day integer not null,"
			+"tst_month integer not null,"
			+"tst_year integer not null,"
			+"tst_hour integer not null,"
			+"tst_minut integer not null,"
			+"tst_meal text not null,"
			+"tst_sugar integer not null,"
			+"tst_sugar_unit text not null,"
			+"tst_note text);");
			
		
		// Medicine names, one row per name and user.
		if(isTableExit("Medicine_TBL")==false)
			db.execSQL("create table Medicine_TBL(_id integer primary key autoincrement,"
					+"userid integer not null,"
					+" medicinename text not null);");
		
		
		if(isTableExit("Medicine_slot_TBL")==false)
			db.execSQL("create table Medicine_slot_TBL(_id integer primary key autoincrement,"
					+"userid integer not null,"
					+" slotname text not null,"
					+"slothour integer not null,"
					+"slotminute integer not null,"
					+"deletionstatus integer not null"
					+");");
		
		if(isTableExit("Medicine_Reminder_TBL")==false)
		db.execSQL("create table Medicine_Reminder_TBL(_id integer primary key autoincrement,"
				+"userid integer not null,"
				+" medicinetitle text not null,"
				+"medicinedescription text not null,"
				+"medicinename text not null,"
				+"medicineslctedslot integer not null,"
				+"medicinestarthour integer not null,"
				+"medicinestartminute integer not null,"
				+"medicinestartday integer ,"
				+"medicinestartmonth integer,"
				+"medicinestartyear integer ,"
				+"medicineendday integer ,"
				+"medicineendmonth integer ,"
				+"medicineendyear integer ,"
				+"days text not null ,"
				+"medicinetakenindex text "
				+");");
		
		// Tracker rows point to Medicine_Reminder_TBL through medicineid, and the tracker reports
		// join on that link.
		if(isTableExit("Medicine_tacker_TBL")==false)
			db.execSQL("create table Medicine_tacker_TBL(_id integer primary key autoincrement, "
					+"userid integer not null,"
					+"medicineid integer ,"
					+"medicinestartday integer ,"
					+"medicinestartmonth integer,"
					+"medicinestartyear integer ,"
					+"medicinetakenstatus integer "
					+");");
		
		
		if(isTableExit("Dr_Profile_TBL")==false)
			db.execSQL("create table Dr_Profile_TBL(Dr_id integer primary key autoincrement, "
				+"userid integer not null,"
				+"Dr_rname text not null,"
				+"Dr_phoneno1 text not null,"
				+"Dr_phoneno2 text,"
				+"Dr_mail text not null,"
				+"Dr_address text not null,"
				+"Dr_start_tm text not null,"
				+"Dr_off_tm text not null,"
				+"Dr_workingday text"
				+");");
		
		
		
		
		if(isTableExit("Dr_Appointment_TBL")==false)
			db.execSQL("create table Dr_Appointment_TBL(Apt_id integer primary key autoincrement, "
				+"userid integer not null,"
				+"Apt_dr_id integer not null,"
				+"Apt_title text not null,"
				+"Apt_dr_name text not null,"
				+"Apt_note text,"
				+"Apt_date integer not null,"
				+"Apt_month integer not null,"
				+"Apt_year integer not null,"
				+"Apt_hour integer not null,"
				+"Apt_minut integer not null,"
				+"Apt_reminder integer not null"
				+");");
		
		
		
		if(isTableExit("Expenses_TBL")==false)
			db.execSQL("create table Expenses_TBL(exp_id integer primary key autoincrement, "
				+"userid integer not null,"
				+"exp_currency integer not null,"
				+"exp_title text not null,"
				+"exp_item text not null,"
				+"exp_qty text not null,"
				+"exp_amt text not null,"
				+"exp_mode integer not null,"
				+"exp_date integer not null,"
				+"exp_month integer not null,"
				+"exp_year integer not null,"
				+"exp_hour integer not null,"
				+"exp_minut integer not null,"
				+"exp_place text,"
				+"exp_note text,"
				+"exp_snap text,"
				+"exp_sum integer not null,"
				+"exp_day_count integer not null"
				+");");
		
		
		if(isTableExit("Exercise_TBL")==false)
			db.execSQL("create table Exercise_TBL(_id integer primary key autoincrement, "
					+"userid integer not null,"
					+"medicineid integer ,"
					+"startday integer ,"
					+"startmonth integer,"
					+"startyear integer ,"
					+"duration integer ,"
					+"notes text "
					+");");
		
		
		
		// labreportdate is declared text; GetUniqueMonthReports reads month and year out of it by
		// splitting at commas.
		if(isTableExit("Labreport_TBL")==false)
			db.execSQL("create table Labreport_TBL(id integer primary key autoincrement,"
					+"userid integer not null,"
					+"title text,"
					+"pic_info text,"
					+"note text,"
				    +"labreportdate text not null"
		            +");");
		
          
		if(isTableExit("ExerciseReminder_TBL")==false)
			db.execSQL("create table ExerciseReminder_TBL(_id integer primary key autoincrement,"
					+"userid integer not null,"
					+" estarthour integer not null,"
					+"estartminute integer not null,"
					+"eremindertitle integer not null,"
					+"reminderdays text not null"
					+");");
		
		
		// One row per scheduled alarm. remindertableid says which feature table reminderid belongs
		// to; deleteDrRecord uses the value 2 for appointments.
		if(isTableExit("GlobalReminder_TBL")==false)
			db.execSQL("create table GlobalReminder_TBL(_id integer primary key autoincrement,"
					+"reminderid integer not null,"
					+" remindertableid integer not null,"
					+"rstarthour integer not null,"
					+"rstartminute integer not null,"
					+"rsnoozestatus integer not null,"
					+"ractiviestatus integer not null,"
					+"userid integer not null"
					+");");
		
		// Runs after the migration block, so a table dropped there is recreated in this same
		// constructor call with the current glucometer schema.
		if(isTableExit("GlucometerReminder_TBL")==false)
			db.execSQL(CREATE_Glucomter_REMINDER);
		
		if(isTableExit("WeightResult_TBL")==false)
			db.execSQL("create table WeightResult_TBL(tst_id integer primary key autoincrement,"
				+"userid integer not null,"
				+" tst_day integer not null,"
				+"tst_month integer not null,"
				+"tst_year integer not null,"
				+"tst_hour integer not null,"
				+"tst_minut integer not null,"
				+"tst_weight text not null,"
				+"tst_weight_unit integer not null,"
				+"tst_weight_milisec text not null"
				+");");
		
		
		// The reminder columns bp_remdate to bp_remminut are nullable, so a reading can be saved
		// without a reminder time, but bp_reminder itself is required.
		if(isTableExit("Blood_Pressure_TBL")==false)
			db.execSQL("create table Blood_Pressure_TBL(exp_id integer primary key autoincrement, "
					+"userid integer not null,"
					+"bp_systolic text not null,"
					+"bp_diastolic text not null,"
					+"bp_pulse text not null,"
					+"bp_arhythmia integer not null,"
					+"bp_date integer not null,"
					+"bp_month integer not null,"
					+"bp_year integer not null,"
					+"bp_hour integer not null,"
					+"bp_minut integer not null,"
					+"bp_remdate integer,"
					+"bp_remmonth integer,"
					+"bp_remyear integer,"
					+"bp_remhour integer,"
					+"bp_remminut integer,"
					+"bp_reminder integer not null,"
					+"bp_note text"
					+");");
		
		
		
	}

	/**
	 * labreportdate must use the comma form "day,month,year,hour,minute", because
	 * GetUniqueMonthReports parses that form to group reports by month.
	 */
	public void insertLabReportDetail(int ID,String title,String picinfo,String note,String labreportdate)
	{
		ContentValues cv = new ContentValues();
		cv.put(user_id_key,ID);
		cv.put("title",title);
		cv.put("pic_info",picinfo);
		cv.put("note",note);
		cv.put("labreportdate", labreportdate);	
		// db.insert returns the new row id, or -1 on failure. The value is dropped here, so a
		// caller learns nothing either way.
		db.insert("Labreport_TBL", null, cv);
}

	/**
	 * The row is matched on both its id and the user, so an id belonging to another profile
	 * changes nothing. userid itself is not rewritten.
	 */
	public void updateLabReportDetail(int ids,int userid,String title,String picinfo,String note,String labreportdate)
	{
		ContentValues cv = new ContentValues();
		cv.put("title",title);
		cv.put("pic_info",picinfo);
		cv.put("note",note);
		cv.put("labreportdate", labreportdate);	
		db.update("Labreport_TBL", cv,"id= "+ids+" AND " + user_id_key+"="+userid, null);
	}

	/**
	 * Returns one UniqueMonth per distinct report month of the user in CurrentYear, in ascending
	 * order, with Months holding the month number as it was stored.
	 */
	public ArrayList<UniqueMonth> GetUniqueMonthReports(int userID,int CurrentYear)
	{
	Cursor reportcursor = null;
	ArrayList<UniqueMonth> arrayList=new ArrayList<UniqueMonth>();
	    try{
	
    			// labreportdate is "day,month,year,hour,minute": the month is its second field and the
    			// year its third. Grouping by the month gives one row per distinct month, in
    			// ascending order, for the given user and year.
    			String rest = "substr(labreportdate, instr(labreportdate, ',') + 1)";
    			// For "12,3,…", rest begins "3,…"; CAST keeps only the leading digits, so the
    			// month is 3. The year expression cuts rest once more at its first comma and reads
    			// the next number the same way.
    			String labreportmonth = "CAST(" + rest + " AS INTEGER)";
    			String labreportyear = "CAST(substr(" + rest + ", instr(" + rest + ", ',') + 1) AS INTEGER)";
    			reportcursor=db.query("Labreport_TBL",new String[] {labreportmonth }, "userid=? AND "+labreportyear+"=?", new String[] { String.valueOf(userID), String.valueOf(CurrentYear) }, labreportmonth, null, labreportmonth+" ASC");
			      
			      // The loop is bounded by getCount, so an empty result returns an empty list
			      // without reading any row.
			      reportcursor.moveToFirst();
				
			      UniqueMonth month;
			      for (int k=0;k<reportcursor.getCount();k++)
							{
			    	  month = new UniqueMonth(); 
			    	  month.Months=reportcursor.getInt(0);
			    	 
			    	  
			    	  	System.out.println("178 unique month is "+month.Months); 
								
						 arrayList.add(month);
		
						reportcursor.moveToNext();

					}	
							}
		    
	    	
	    	 catch (Exception e) {
	    		 // on a failed query the months gathered so far are returned
	             }
	    	
	    	finally {
	    	            if (reportcursor != null) {
	    	            	reportcursor.close();
	    	            }
	        }
		return arrayList;
	}

	/**
	 * Returns the open cursor, columns id, title, pic_info, note, labreportdate, so the caller has
	 * to close it. It yields at most one row, since id is the key.
	 */
	public Cursor getLabReportDetail(int ids ,int userid)
	{
		return db.query("Labreport_TBL", new String[]{"id","title","pic_info","note","labreportdate"},"id= "+ids+" AND " + user_id_key+"="+userid, null, null, null, null);
	}

	/**
	 * Reads every lab report of the user into LabReportproperties, in the cursor's row order with
	 * no ORDER BY. On any exception the rows gathered so far are returned, and the finally block
	 * closes the cursor either way.
	 */
	public List<LabReportproperties> fetchLabReportDetail(int userid)
	{
		ArrayList<LabReportproperties> smartlist = new ArrayList<LabReportproperties>();
		Cursor cursor =null;
		try{
			
			cursor =db.query("Labreport_TBL", new String[]{"id","title","pic_info","note","labreportdate"}, user_id_key+"="+userid, null, null, null, null);
			
			if (cursor!=null)
				{
			     if(cursor.getCount()>0)
			     {
				  cursor.moveToFirst();
				  for (int i = 0; i < cursor.getCount(); i++)
				  {
					 LabReportproperties labRow = new LabReportproperties();
					 labRow.setId(cursor.getInt(0));
					 labRow.setTitle(cursor.getString(1));
					 labRow.setPicInfo(cursor.getString(2));
					 labRow.setNote(cursor.getString(3));
					 labRow.setDatetime(cursor.getString(4));
					 smartlist.add(labRow);
					 cursor.moveToNext();
				  }
			}
	   }
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
	finally
	{
		 if (cursor != null) 
		 {
	            cursor.close();
	     }
	}
	return smartlist;
	
	}

	/**
	 * Counts GlobalReminder_TBL rows for all users together, because the query has no user filter.
	 */
	public int GetGlobalREminderSize()
	{
	Cursor cursor =db.query("GlobalReminder_TBL", new String[]{}, null, null, null, null, null);
	cursor.moveToFirst();
	int count = cursor.getCount();
	cursor.close();
	return count;
	}

	/**
	 * Deletes one expense only when both its id and its owner match.
	 */
	public void deleteExpenses(int id,int userid)
	{
	db.delete("Expenses_TBL", "exp_id="+id+" AND userid="+userid, null);
	}

	/**
	 * Returns the number of exercise rows the user has, so 0 means there are none.
	 */
	public int isExerciseNodata(int userid)
	{
		Cursor drCursor = db.query("Exercise_TBL", new String[]{}, "userid="+userid, null, null, null, null);
		int total = drCursor.getCount();
		return total;
		
	}

	/**
	 * Appointments that point to this doctor are deleted as well, with their reminders (table id
	 * 2), so no appointment is left referring to a removed doctor. All deletes are limited to the
	 * given user.
	 */
	public void deleteDrRecord(int id,int userid)
	{
	// The doctor row is removed first; the next two statements clean up the appointments that
	// pointed to it.
	db.delete("Dr_Profile_TBL", "Dr_id="+id+" AND userid="+userid, null);
	// Has to run before the appointment delete below, because the subquery finds the reminders
	// through Dr_Appointment_TBL rows that would otherwise already be gone.
	db.delete("GlobalReminder_TBL", "remindertableid=2 AND userid=? AND reminderid IN (SELECT Apt_id FROM Dr_Appointment_TBL WHERE Apt_dr_id=? AND userid=?)",
			new String[] { "" + userid, "" + id, "" + userid });
	db.delete("Dr_Appointment_TBL", "Apt_dr_id="+id+" AND userid="+userid, null);
	
	}

	/**
	 * Deletes one lab report only when its id and its owner both match. The picture referenced by
	 * pic_info is not touched here.
	 */
	public void deleteLabReportDetail(int ids,int   userid)
	{
		db.delete("Labreport_TBL", "id= "+ids+" AND userid="+userid, null);
		
	}

	/**
	 * Matches only the reminder's _id, with no user condition.
	 */
	public void deleteExerciseReminder(int ids)
	{
		db.delete("ExerciseReminder_TBL", "_id= "+ids, null);
		
	}

    /**
     * Deletes every global row whose table id, reminder id and user match, so the main alarm row
     * and any snooze rows for that reminder go together. Returns the number of rows removed.
     */
    public long deleteGlobalReminder(int ids,int Tableid,int UserId)
    {
    	long deleteid = db.delete("GlobalReminder_TBL", global_reminder_tableid_key+"="+Tableid+" AND "+global_reminder_reminderid_key+"="+ids+" AND "+user_id_key+"="+UserId, null);
    return deleteid;
    }

    /**
     * Removes one global row by its own _id: a snooze row once it has played, leaving the
     * reminder's other rows.
     */
    public long deleteGlobalReminderRow(int id)
    {
    	return db.delete("GlobalReminder_TBL", "_id=?", new String[] { String.valueOf(id) });
    }

		/**
		 * Builds seven entries, one per day of the week containing the given date, each holding
		 * that day's total exercise duration and a display date.
		 */
		public ArrayList<ExerciseAnalaysisProperties> getExerciseanalysisWeekly(int userid,int day,int month,int year)
		{
			ArrayList<ExerciseAnalaysisProperties> exdaily=new ArrayList<ExerciseAnalaysisProperties>();
			// Starts from the first day of that week; day, month and year are Calendar values with
			// a 0-based month.
			Calendar calendar=getStartEndOFWeek( day, month, year);
			
			
			for(int i=0;i<7;i++)
			{
				
				int strtdt = calendar.get(Calendar.DAY_OF_MONTH);
				int strtmonth=calendar.get(Calendar.MONTH);
				int strtyear=calendar.get(Calendar.YEAR);
				ExerciseAnalaysisProperties weekday=new ExerciseAnalaysisProperties();
				// MainMenu.dateformat chooses the display order. Calendar months are 0-based, so
				// one is added: day 5 with month index 2 prints as 5/3/year in the day-first form.
				if(MainMenu.dateformat==Setting.FORMAT_DDMMYY)
				{
					weekday.setWeekdate(strtdt+"/"+(strtmonth+1)+"/"+strtyear);
				}
				else
				{
					weekday.setWeekdate((strtmonth+1)+"/"+strtdt+"/"+strtyear);
				}
				weekday.setWeekday(strtdt+"");
			// Aggregate query, so it returns one row even when no exercise matches. The comparison
			// uses the Calendar's 0-based month.
			Cursor cursor = db.rawQuery("SELECT SUM(duration) FROM Exercise_TBL"
					+" where "+exercise_start_day_key+"="+strtdt
					+" AND "+exercise_start_month_key+" = "+strtmonth
					+" AND "+exercise_start_year_key+" = "+strtyear+" AND userid = "+userid, null);
			
			int count=0;
		     // A day with no rows, or a total that is not positive, gets 0. The calendar then
		     // moves one day on whichever branch ran.
		     if (cursor.moveToFirst())
		      count=cursor.getInt(0);  
			 if(count>0)
			 {
				 weekday.setWeeklyanalysis(cursor.getInt(0));
			 }
			 else
			 {
				 weekday.setWeeklyanalysis(0);
				
			 }
			 calendar.add(Calendar.DAY_OF_MONTH,1);
			 
		cursor.close();
		exdaily.add(weekday);	
			}
			return exdaily;
		}

		/*******   Get doctor list of a user   ************/
		
		public List<DrProfileProperties> getDoctorDetails(int id)
		{
			// Lists the user's doctors with id, name, both phone numbers and mail. The address and
			// hours come from getDoctorpersonalDetails instead.
			ArrayList<DrProfileProperties> dr=new ArrayList<DrProfileProperties>();
			try{
			// If the query fails, the catch prints the error and the list returned is empty or
			// partial.
			Cursor drCursor=db.query("Dr_Profile_TBL", new String[]{dr_id_key,dr_name_key,dr_phone1_key,dr_phone2_key,dr_mail_key},"userid="+id,null,null,null,null);
			int total=drCursor.getCount();
			drCursor.moveToFirst();
			for(int i=0;i<total;i++)
			{
				DrProfileProperties properties=new DrProfileProperties();
				properties.setDr_Id(drCursor.getInt(0));
				properties.setDr_name(drCursor.getString(1));
				properties.setDr_phoneNo(drCursor.getString(2));
				properties.setDr_phoneNo2(drCursor.getString(3));
				properties.setDr_EmailID(drCursor.getString(4));
				dr.add(properties);
				
				drCursor.moveToNext();
			}
			drCursor.close();
			}
			catch(Exception e)
			{
				System.out.println("<<<<<<<<<<<<<<<<<<<<exception is dr :"+e);
			}
			return dr;
		}

		/********** get doctor details for personal ******************/
		
		public DrProfileProperties getDoctorpersonalDetails(int id,int drid)
		{
			// Starts with an empty properties object. That object is returned unchanged when no
			// doctor matches the user and id, or when the query throws.
			DrProfileProperties properties=new DrProfileProperties();
			try{
			Cursor drCursor=db.query("Dr_Profile_TBL", new String[]{dr_id_key,dr_name_key,dr_phone1_key,dr_phone2_key,dr_mail_key,dr_address_key,dr_start_tm_key,dr_off_tm_key,dr_working_day_key},"userid="+id+" AND Dr_id="+drid,null,null,null,null);

			int total=drCursor.getCount();
			if(total>0)
			{
				drCursor.moveToFirst();
				properties.setDr_Id(drCursor.getInt(0));
				properties.setDr_name(drCursor.getString(1));
				properties.setDr_phoneNo(drCursor.getString(2));
				properties.setDr_phoneNo2(drCursor.getString(3));
				properties.setDr_EmailID(drCursor.getString(4));
				properties.setDr_address(drCursor.getString(5));
				properties.setDr_startTime(drCursor.getString(6));
				properties.setDr_OffTime(drCursor.getString(7));
				properties.setDr_working_day(drCursor.getString(8));
				System.out.println("<<<<<<<dr details :"+drCursor.getInt(0)+" Name: "+drCursor.getString(1)+" phone "+drCursor.getString(2)+"mailid"+drCursor.getString(4)+"working dar"+drCursor.getString(8));	
			}
			drCursor.close();
			}
			catch(Exception e)
			{
				System.out.println("<<<<<<<<<<<<<<<<<<<<exception is dr details:"+e);
			}
			return properties;
		}

		/********   Method for insert dr appointment in dr_appointment TBL ******************/
		
		public long insertDrAppointmentDetails(int ID,int aptdrid,String title,String drname,String note,int date,int month,int year,int hour,int minut,int rem)
		{
			// Months go in as given, while the weekly reader compares them with Calendar's 0-based
			// month. So callers must store 0-based months for appointments to appear in week
			// views. Returns the new Apt_id, or -1 on failure.
			ContentValues appointment=new ContentValues();
			
			appointment.put(user_id_key, ID);
			appointment.put(apt_drid_key, aptdrid);
			appointment.put(apt_title_key, title);
			appointment.put(apt_drname_key, drname);
			appointment.put(apt_note_key, note);
			appointment.put(apt_date_key, date);
			appointment.put(apt_month_key, month);
			appointment.put(apt_year_key, year);
			appointment.put(apt_hr_key, hour);
			appointment.put(apt_minut_key, minut);
			appointment.put(apt_reminder_key, rem);
			long id=db.insert("Dr_Appointment_TBL", null, appointment);
			return id;
		}

		/**
		 * Rewrites every column of the appointment, including userid with the same value it is
		 * matched on. Returns the number of rows changed: 0 when the id is not the user's, 1
		 * otherwise.
		 */
		public long updateDrAppointmentDetails(int ID,int aptid,int aptdrid,String title,String drname,String note,int date,int month,int year,int hour,int minut,int rem)
		{
			ContentValues appointment=new ContentValues();
			
			appointment.put(user_id_key, ID);
			appointment.put(apt_drid_key, aptdrid);
			appointment.put(apt_title_key, title);
			appointment.put(apt_drname_key, drname);
			appointment.put(apt_note_key, note);
			appointment.put(apt_date_key, date);
			appointment.put(apt_month_key, month);
			appointment.put(apt_year_key, year);
			appointment.put(apt_hr_key, hour);
			appointment.put(apt_minut_key, minut);
			appointment.put(apt_reminder_key, rem);
			long id=db.update("Dr_Appointment_TBL", appointment,apt_id_key+"="+aptid+" AND "+user_id_key+"="+ID, null);
			System.out.println("<<<<<<<<< update Dr appointment successfully:"+id);
			return id;
		}

		/**
		 * Collects the user's appointments for the seven days of the week containing the given
		 * date, day by day from the week's first day. Inside a day the rows keep the cursor's
		 * order.
		 */
		public ArrayList<DrappointmentProperties> getWeeklyAppointment(int userid,int day,int month,int year)
		{
			ArrayList<DrappointmentProperties> weeklyapt=new ArrayList<DrappointmentProperties>();
			Calendar calendar=getStartEndOFWeek( day,  month,  year);
			
			
			for(int j=0;j<7;j++)
			{
				
				int strtdt = calendar.get(Calendar.DAY_OF_MONTH);
				int strtmonth=calendar.get(Calendar.MONTH);
				int strtyear=calendar.get(Calendar.YEAR);
				
			// One query per day, with day, 0-based month and year taken from the walking calendar,
			// so weeks that cross a month or year boundary are handled.
			Cursor cursor=db.query("Dr_Appointment_TBL",new String[]{apt_title_key,apt_drname_key,apt_date_key,apt_month_key,apt_year_key,apt_hr_key,apt_minut_key,apt_note_key},"userid="+userid+" AND Apt_date="+strtdt
					+" AND Apt_month="+strtmonth+" AND Apt_year="+strtyear,null, null, null, null);
			int total=cursor.getCount();
			cursor.moveToFirst();
			for(int i=0;i<total;i++)
			{
				DrappointmentProperties properties=new DrappointmentProperties();
				properties.setApt_title(cursor.getString(0));
				properties.setApt_drname(cursor.getString(1));
				properties.setApt_date(cursor.getInt(2));
				properties.setApt_month(cursor.getInt(3));
				properties.setApt_year(cursor.getInt(4));
				properties.setApt_hour(cursor.getInt(5));
				properties.setApt_minut(cursor.getInt(6));
				properties.setApt_note(cursor.getString(7));
				
				weeklyapt.add(properties);
				System.out.println("<<<<<<<weely apt title :"+cursor.getString(0)+" Name: "+cursor.getString(1)+" date "+cursor.getInt(2));
				cursor.moveToNext();
			}
			calendar.add(Calendar.DAY_OF_MONTH,1);
			cursor.close();
			}
			return weeklyapt;
		}

		public ArrayList<DrappointmentProperties> getCurrentdayAppointment(int userid,int day,int month,int year)
		{
			ArrayList<DrappointmentProperties> details=new ArrayList<DrappointmentProperties>();
			try
			{
				// Exact match on the user, day, month and year. Any exception is swallowed, and
				// the list built so far is returned.
				Cursor cursor=db.query("Dr_Appointment_TBL",new String[]{apt_title_key,apt_drname_key,apt_date_key,apt_month_key,apt_year_key,apt_hr_key,apt_minut_key,apt_note_key},"userid="+userid+" AND Apt_date="+day
						+" AND Apt_month="+month+" AND Apt_year="+year,null, null, null, null);
				int total=cursor.getCount();
				cursor.moveToFirst();
				for(int i=0;i<total;i++)
				{
					DrappointmentProperties properties=new DrappointmentProperties();
					properties.setApt_title(cursor.getString(0));
					properties.setApt_drname(cursor.getString(1));
					properties.setApt_date(cursor.getInt(2));
					properties.setApt_month(cursor.getInt(3));
					properties.setApt_year(cursor.getInt(4));
					properties.setApt_hour(cursor.getInt(5));
					properties.setApt_minut(cursor.getInt(6));
					properties.setApt_note(cursor.getString(7));
					
					details.add(properties);
					System.out.println("<<<<<<<current apt title :"+cursor.getString(0)+" Name: "+cursor.getString(1)+" date "+cursor.getInt(2));
					cursor.moveToNext();
				}
				cursor.close();
			}
			catch(Exception e)
			{
				
			}
			return details;
		}

		/*************** get monthly record of appointment for displaying in view mode ********************************/
		
		public ArrayList<DrappointmentProperties> getMonthlyAppointment(int userid,int month,int year)
		{
			ArrayList<DrappointmentProperties> details=new ArrayList<DrappointmentProperties>();
			try
			{
				
				// All appointments of the user in one month, ordered by day of month. The order
				// within a single day is not defined.
				Cursor cursor=db.query("Dr_Appointment_TBL",new String[]{apt_title_key,apt_drname_key,apt_date_key,apt_month_key,apt_year_key,apt_hr_key,apt_minut_key,apt_note_key},"userid="+userid+" AND Apt_month="+month+" AND Apt_year="+year,null, null, null,apt_date_key+" ASC");
				int total=cursor.getCount();
				cursor.moveToFirst();
				for(int i=0;i<total;i++)
				{
					DrappointmentProperties properties=new DrappointmentProperties();
					properties.setApt_title(cursor.getString(0));
					properties.setApt_drname(cursor.getString(1));
					properties.setApt_date(cursor.getInt(2));
					properties.setApt_month(cursor.getInt(3));
					properties.setApt_year(cursor.getInt(4));
					properties.setApt_hour(cursor.getInt(5));
					properties.setApt_minut(cursor.getInt(6));
					properties.setApt_note(cursor.getString(7));
					
					details.add(properties);
					System.out.println("<<<<<<<current apt title :"+cursor.getString(0)+" Name: "+cursor.getString(1)+" date "+cursor.getInt(2));
					cursor.moveToNext();
				}
				cursor.close();
			}
			catch(Exception e)
			{
				
			}
			return details;
		}

		/********** yearly appointment record  *****************************/
		public ArrayList<DrappointmentProperties> getYearlyAppointment(int userid,int year)
		{
			ArrayList<DrappointmentProperties> details=new ArrayList<DrappointmentProperties>();
			try
			{
				
				// All appointments of the user in one year, ordered by month only, so the days
				// inside a month come in the cursor's order.
				Cursor cursor=db.query("Dr_Appointment_TBL",new String[]{apt_title_key,apt_drname_key,apt_date_key,apt_month_key,apt_year_key,apt_hr_key,apt_minut_key,apt_note_key},"userid="+userid+" AND Apt_year="+year,null, null, null,apt_month_key+" ASC");
				int total=cursor.getCount();
				cursor.moveToFirst();
				for(int i=0;i<total;i++)
				{
					DrappointmentProperties properties=new DrappointmentProperties();
					properties.setApt_title(cursor.getString(0));
					properties.setApt_drname(cursor.getString(1));
					properties.setApt_date(cursor.getInt(2));
					properties.setApt_month(cursor.getInt(3));
					properties.setApt_year(cursor.getInt(4));
					properties.setApt_hour(cursor.getInt(5));
					properties.setApt_minut(cursor.getInt(6));
					properties.setApt_note(cursor.getString(7));
					
					details.add(properties);
					System.out.println("<<<<<<<year apt title :"+cursor.getString(0)+" Name: "+cursor.getString(1)+" date "+cursor.getInt(2));
					cursor.moveToNext();
				}
				cursor.close();
			}
			catch(Exception e)
			{
				
			}
			return details;
		}

		/**
		 * Every appointment of the user, with its id, title, doctor name, date and time but
		 * without note or reminder flag.
		 */
		public ArrayList<DrappointmentProperties> getAppointmentdetail(int userid){
			
			ArrayList<DrappointmentProperties> dr=new ArrayList<DrappointmentProperties>();
			try{
				
			Cursor AptCursor=db.query("Dr_Appointment_TBL", new String[]{apt_id_key,apt_title_key,apt_drname_key,apt_date_key,apt_month_key,apt_year_key,apt_hr_key,apt_minut_key},"userid="+userid,null,null,null,null);
			int total=AptCursor.getCount();
			AptCursor.moveToFirst();
			for(int i=0;i<total;i++)
			{
				DrappointmentProperties properties=new DrappointmentProperties();
				properties.setApt_Id(AptCursor.getInt(0));
				properties.setApt_title(AptCursor.getString(1));
				properties.setApt_drname(AptCursor.getString(2));
				properties.setApt_date(AptCursor.getInt(3));
				properties.setApt_month(AptCursor.getInt(4));
				properties.setApt_year(AptCursor.getInt(5));
				properties.setApt_hour(AptCursor.getInt(6));
				properties.setApt_minut(AptCursor.getInt(7));
				dr.add(properties);
				
				
				AptCursor.moveToNext();
			}
			AptCursor.close();
			}
			catch(Exception e)
			{
				
			}
			return dr;
		}

		/*****************  Fetch appointment info on the basis of appointment id for update the appointment  *********************/
		
		public DrappointmentProperties getAppointmentData(int userid,int apnt_id){
			
			DrappointmentProperties properties=new DrappointmentProperties();
			try{
				
			// Fills a blank properties object from the appointment matching both the user and the
			// id, including note and reminder flag. With no match the object stays blank.
			Cursor AptCursor=db.query("Dr_Appointment_TBL", new String[]{apt_id_key,apt_title_key,apt_drname_key,apt_note_key,apt_date_key,apt_month_key,apt_year_key,apt_hr_key,apt_minut_key,apt_reminder_key},"userid="+userid+" AND Apt_id="+apnt_id,null,null,null,null);
			int total=AptCursor.getCount();
			if(total>0)
			{
				AptCursor.moveToFirst();
				
				properties.setApt_Id(AptCursor.getInt(0));
				properties.setApt_title(AptCursor.getString(1));
				properties.setApt_drname(AptCursor.getString(2));
				properties.setApt_note(AptCursor.getString(3));
				properties.setApt_date(AptCursor.getInt(4));
				properties.setApt_month(AptCursor.getInt(5));
				properties.setApt_year(AptCursor.getInt(6));
				properties.setApt_hour(AptCursor.getInt(7));
				properties.setApt_minut(AptCursor.getInt(8));
				properties.setApt_reminder(AptCursor.getInt(9));
			}
				System.out.println("<<<<<<<for update iD :"+AptCursor.getInt(0)+" Name: "+AptCursor.getString(2)+" date "+AptCursor.getInt(3));			
			AptCursor.close();
			}
			catch(Exception e)
			{
			System.out.println("<<<<<<<<<<<<<<<<<<<<exception in fatching appointment detail :"+e);	
			}
			return properties;
		}

		/*********  delete dr appointment on the basis of appointment id *****************/
		public void deleteDrappointment(int id,int userid)
		{
			// Deletes the appointment only when it belongs to the given user.
			db.delete("Dr_Appointment_TBL", "Apt_id="+id+" AND userid="+userid, null);
		}

		/**
		 * Every exercise row of the user on one day, as day, month, year, duration and notes. An
		 * exception yields whatever was read before it.
		 */
		public ArrayList<ExerciseAnalaysisProperties> getCurrentDayExercisebackup(int userid,int day,int month,int year)
		{
			ArrayList<ExerciseAnalaysisProperties> dailybackup=new ArrayList<ExerciseAnalaysisProperties>();
			try{
			Cursor cursor = db.rawQuery("SELECT startday,startmonth,startyear,duration,notes FROM Exercise_TBL"
					+" where "+exercise_start_day_key+" = "+day
					+" AND "+exercise_start_month_key+" = "+month
					+" AND "+exercise_start_year_key+" = "+year +" AND "+user_id_key+" = "+userid, null);
			int total=cursor.getCount();
			cursor.moveToFirst();
			for(int i=0;i<total;i++)
			{
				ExerciseAnalaysisProperties properties=new ExerciseAnalaysisProperties();
				properties.setDay(cursor.getInt(0));
				properties.setMonth(cursor.getInt(1));
				properties.setYear(cursor.getInt(2));
				properties.setDuration(cursor.getInt(3));
				properties.setNote(cursor.getString(4));
				dailybackup.add(properties);
				cursor.moveToNext();
			}
			cursor.close();
			}
			catch(Exception e)
			{
				
			}
			return dailybackup;
		}

		/**
		 * Same row shape as the daily backup, covering the seven days from the week's first day
		 * through getStartEndOFWeek.
		 */
		public ArrayList<ExerciseAnalaysisProperties> getweeklyExercisebackup(int userid,int day,int month,int year)
		{
			ArrayList<ExerciseAnalaysisProperties> dailybackup=new ArrayList<ExerciseAnalaysisProperties>();
			try{
			// Built inside the try, so an exception on any day ends the loop and returns the days
			// already read.
			Calendar calendar=getStartEndOFWeek( day, month, year);
			
			
			for(int j=0;j<7;j++)
			{
				
				int strtdt = calendar.get(Calendar.DAY_OF_MONTH);
				int strtmonth=calendar.get(Calendar.MONTH);
				int strtyear=calendar.get(Calendar.YEAR);
			
			Cursor cursor = db.rawQuery("SELECT startday,startmonth,startyear,duration,notes FROM Exercise_TBL"
					+" where "+exercise_start_day_key+" = "+strtdt
					+" AND "+exercise_start_month_key+" = "+strtmonth
					+" AND "+exercise_start_year_key+" = "+strtyear +" AND "+user_id_key+" = "+userid, null);
			int total=cursor.getCount();
			cursor.moveToFirst();
			for(int i=0;i<total;i++)
			{
				ExerciseAnalaysisProperties properties=new ExerciseAnalaysisProperties();
				properties.setDay(cursor.getInt(0));
				properties.setMonth(cursor.getInt(1));
				properties.setYear(cursor.getInt(2));
				properties.setDuration(cursor.getInt(3));
				properties.setNote(cursor.getString(4));
				dailybackup.add(properties);
				cursor.moveToNext();
			}
			calendar.add(Calendar.DAY_OF_MONTH,1);
			cursor.close();
			}
			}
			catch(Exception e)
			{
				
			}
			return dailybackup;
		}

		/**
		 * All exercise rows of one month, ordered by startday.
		 */
		public ArrayList<ExerciseAnalaysisProperties> getMonthlyExercisebackup(int userid,int month,int year)
		{
			ArrayList<ExerciseAnalaysisProperties> Monthlybackup=new ArrayList<ExerciseAnalaysisProperties>();
			try{
			Cursor cursor = db.rawQuery("SELECT startday,startmonth,startyear,duration,notes FROM Exercise_TBL"
					+" where "+exercise_start_month_key+" = "+month
					+" AND "+exercise_start_year_key+" = "+year +" AND "+user_id_key+" = "+userid+" ORDER BY startday ASC", null);
			int total=cursor.getCount();
			cursor.moveToFirst();
			for(int i=0;i<total;i++)
			{
				ExerciseAnalaysisProperties properties=new ExerciseAnalaysisProperties();
				properties.setDay(cursor.getInt(0));
				properties.setMonth(cursor.getInt(1));
				properties.setYear(cursor.getInt(2));
				properties.setDuration(cursor.getInt(3));
				properties.setNote(cursor.getString(4));
				Monthlybackup.add(properties);
				cursor.moveToNext();
			}
			cursor.close();
			}
			catch(Exception e)
			{
				
			}
			return Monthlybackup;
		}

		/**
		 * All exercise rows of one year, ordered by startmonth; the order within a month is not
		 * defined.
		 */
		public ArrayList<ExerciseAnalaysisProperties> getExerciseYearlybackup(int userid,int year)
		{
			ArrayList<ExerciseAnalaysisProperties> Yearlybackup=new ArrayList<ExerciseAnalaysisProperties>();
			try{
			Cursor cursor = db.rawQuery("SELECT startday,startmonth,startyear,duration,notes FROM Exercise_TBL"
					+" where "+exercise_start_year_key+" = "+year +" AND "+user_id_key+" = "+userid+" ORDER BY startmonth ASC", null);
			int total=cursor.getCount();
			cursor.moveToFirst();
			for(int i=0;i<total;i++)
			{
				ExerciseAnalaysisProperties properties=new ExerciseAnalaysisProperties();
				properties.setDay(cursor.getInt(0));
				properties.setMonth(cursor.getInt(1));
				properties.setYear(cursor.getInt(2));
				properties.setDuration(cursor.getInt(3));
				properties.setNote(cursor.getString(4));
				Yearlybackup.add(properties);
				cursor.moveToNext();
			}
			cursor.close();
			}
			catch(Exception e)
			{
				
			}
			return Yearlybackup;
		}

	/**
	 * 
	 * @param uid
	 * @param year
	 * @return one entry per month (index 0 to 11) holding the month name and
	 *         the total exercise duration of that month
	 */
	public ArrayList<ExerciseAnalaysisProperties> getExerciseanalysisMonthly(int uid, int year) {

		// Always returns twelve entries, indices 0 to 11 matching Calendar months, so a chart can
		// draw empty months too.
		ArrayList<ExerciseAnalaysisProperties> Monthly = new ArrayList<ExerciseAnalaysisProperties>();

		for (int i = 0; i < 12; i++) {
			ExerciseAnalaysisProperties monthlydata = new ExerciseAnalaysisProperties();
			int strtmonth = i;

			// The aggregate returns one row even when no exercise falls in the month.
			Cursor cursor = db.rawQuery("SELECT startmonth,SUM(duration) FROM Exercise_TBL where "
					+ exercise_start_month_key + " = " + strtmonth + " AND " + exercise_start_year_key + " = "
					+ year + " AND " + user_id_key + " = " + uid, null);
			cursor.moveToFirst();

			monthlydata.setMonthname(getMonthName(i));

			// A month whose sum is not positive is recorded as 0.
			int total = cursor.getInt(1);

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
	 * The user's exercise reminders with id, time, title and days. The list is empty when there
	 * are none or when the query throws, and the finally block closes the cursor.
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
	 * Returns null when no appointment has that id for that user, so callers must check before
	 * use. Otherwise it returns id, time, title and date, without the doctor name or note.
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
	 * Looks the reminder up by _id alone and returns null when there is none.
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
			// Querying a missing table throws, and the catch turns that into false. Any other
			// failure of the query also reads as "missing".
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
		// Stores one alarm row pointing at a reminder in another table. Returns the new _id, or -1
		// on failure.
		ContentValues initialValues = new ContentValues();
		initialValues.put(global_reminder_reminderid_key, reminderid);
		initialValues.put(global_reminder_tableid_key, tableid);
		initialValues.put(global_reminder_starthour_key, starthour);
		initialValues.put(global_reminder_startminute_key, startminute);
		initialValues.put(global_reminder_snooze_key, snoozestatus);
		initialValues.put(global_reminder_active_key, activestatus);
		initialValues.put(user_id_key, UserID);

		long id = db.insert("GlobalReminder_TBL", null, initialValues);
		System.out.println("147   global reminder insert:" + id);
		return id;

	}

	/**
	 * Matches every row of the reminder for this table and user, so its main and snooze rows all
	 * receive the same time and flags. The table id itself is not changed.
	 */
	public long UpdateGlobalReminderDetail(int reminderid, int tableid,
			int starthour, int startminute, int snoozestatus,
			int activestatus, int userID) {

		ContentValues initialValues = new ContentValues();
		initialValues.put(global_reminder_reminderid_key, reminderid);
		initialValues.put(global_reminder_starthour_key, starthour);
		initialValues.put(global_reminder_startminute_key, startminute);
		initialValues.put(global_reminder_snooze_key, snoozestatus);
		initialValues.put(global_reminder_active_key, activestatus);

		long id = db.update("GlobalReminder_TBL", initialValues,
				global_reminder_reminderid_key + "=" + reminderid + " AND "
						+ global_reminder_tableid_key + "=" + tableid + " AND "
						+ user_id_key + "=" + userID, null);
		System.out.println("147 update global reminder :" + id);

		return id;

	}

	/**
	 * Changes the active flag of one row chosen by its own _id and the user. fetchGlobalReminder
	 * only returns rows whose flag is 1.
	 */
	public long UpdateGlobalReminderActiveStatus(int id, int activestatus,
			int userID) {

		ContentValues initialValues = new ContentValues();
		initialValues.put(global_reminder_active_key, activestatus);

		long id1 = db.update("GlobalReminder_TBL", initialValues,
				"_id=" + id + " AND " + user_id_key + "=" + userID, null);

		return id1;
	}

	// GLUCOMETER REMINDER

	public long insertGlucometerReminderDetail(int userid, int starthour,
			int startminute, int remindertype, String Days, int progrss, int day, int mon,
			int year) {
System.out.println("<<<<<<<<<<<<<<<<glucometer reminder");
		// Every column is NOT NULL, so a null Days makes the insert fail and return -1.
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

	/**
	 * Matches by _id alone and also rewrites userid and type with the values given.
	 */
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
		long id1 = db.update("GlucometerReminder_TBL", initialValues,
				glucometer_reminder_id_key + "=" + id, null);
		return id1;
	}

	/**
	 * Reminders of one type for the user, in the cursor's order. On an exception the partial list
	 * is returned.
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
	 * Returns the active alarms of the user that fire at exactly this hour and minute. A minute
	 * that doesn't match returns nothing, so a caller has to ask at the exact minute.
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

		// Month and day are stored as given; the week and month reports compare them with
		// Calendar's 0-based month. Returns the new _id, or -1.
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

	/**
	 * Replaces every column of the reminder chosen by _id, including the user. Returns the number
	 * of rows changed.
	 */
	public long UpdateExerciseReminder(int id, int uid, int starthour,
			int startminute, String reminderTitle, String days) {

		ContentValues initialValues = new ContentValues();
		initialValues.put(user_id_key, uid);
		initialValues.put(exercise_reminder_hour_key, starthour);
		initialValues.put(exercise_reminder_minute_key, startminute);
		initialValues.put(exercise_reminder_title_key, reminderTitle);
		initialValues.put(exercise_reminder_days_key, days);
		long id1 = db.update("ExerciseReminder_TBL", initialValues, "_id=" + id, null);

		return id1;
	}

	// --------------------EXERCISE REMINDER---------------------------------//
	public long insertExerciseReminder(int uid, int starthour,
			int startminute, String reminderTitle, String days) {

		// Returns the new reminder's _id, or -1 on failure.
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

		// One tracker row marks one day of one medicine reminder with a taken status.
		// GetMedicineTrackerTakenStatus finds it again by medicineid and date.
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

	public long insertMedicineReminderDetail(int Uid, String title,
			String Description, String medidinename, int slotpos,
			int starthour, int startminute, int startday, int startmonth,
			int startyear, int endday, int endmonth, int endyear, String Days,
			String Index) {

		// medicinetitle, medicinedescription, medicinename and days are NOT NULL, so a null among
		// them makes the insert return -1. The debug line then prints that value.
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

	 public long updateMedicineReminderDetail(int id,int Uid,String title,String Description,String medidinename,int slctslot,int starthour,int startminute,int startday,int startmonth,int startyear,int endday,int endmonth,int endyear,String Days,String Index)
	  {
	    // Rewrites the whole reminder chosen by _id alone, including the user and the taken index.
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
	    
	    initialValues.put(medicine_slot_key, slctslot);
	    
	    initialValues.put(medicine_taken_index_key, Index);
	    
	    long id1 = db.update("Medicine_Reminder_TBL", initialValues, "_id="+id, null);
	    
	    System.out.println("147  insert medicine reminder:"+id+" hr :"+starthour+" minut :"+startminute);
	    System.out.println("147   update medicine :"+id);
		return id1;
		 
	  }

	 public long insertMedicine(int Uid,String medicinename)
	 {
		 // Returns the new medicine's _id, or -1 on failure.
		 ContentValues initialValues = new ContentValues();	         
		    
		    initialValues.put(user_id_key, Uid);
		    initialValues.put(medicine_name_key, medicinename);
		   
		    long id = db.insert("Medicine_TBL", null, initialValues);
		  
			return id;
	 }

	public long insertMedicineSlot(int Uid,String slotname,int starthour,int startminute,int deletionstatus){

		// deletionstatus is stored as the given int and returned unchanged by
		// getMedicineSlotDetails.
		ContentValues initialValues = new ContentValues();

		initialValues.put(user_id_key, Uid);
		initialValues.put(slot_name_key, slotname);
		initialValues.put(slot_hour_key,starthour);
		initialValues.put(slot_minute_key,startminute);
		initialValues.put(slot_deletion_status_key,deletionstatus);

		long id = db.insert("Medicine_slot_TBL", null, initialValues);

		System.out.println("11111111111<<<<<<<<<insert medicine :"+starthour);

		return id;

	}

	public long updateMedicineSlot(int id,int Uid,int starthour,int startminute){
		// Changes only the time of a slot that belongs to the user; the name and deletion status
		// stay as they were.
		ContentValues initialValues = new ContentValues();

		initialValues.put(user_id_key,Uid);
		initialValues.put(slot_hour_key,starthour);
		initialValues.put(slot_minute_key,startminute);

		long id1 = db.update("Medicine_slot_TBL",initialValues,"_id="+id + " AND userid="+Uid,null);

		return id1;
	}

    public long UpdateMedicineTakenStatus(int id,int uid,String status)
	 {
	    // Overwrites medicinetakenindex (not the tracker's taken status) for the reminder, if it
	    // belongs to the user.
	    ContentValues initialValues = new ContentValues();
	                 
	    initialValues.put(medicine_taken_index_key, status);
	    
	    long id1 = db.update("Medicine_Reminder_TBL",initialValues, "_id="+id + " AND userid="+uid, null);
	   
		return id1;
	 }

    public long insertDietDiaryData(int Id,int hour,int minute,int date,int month,int year,String food,String qty,int table) 
    {             
        // Returns the new d_id, or -1 on failure.
        ContentValues Values = new ContentValues();      
        Values.put("userid",Id);
        Values.put("hour",hour);
        Values.put("minute",minute);        
        Values.put("date",date);        
        Values.put("month",month);
        Values.put("year",year);
        Values.put("food",food);
        Values.put("qty",qty);
        Values.put("tabletype",table);
        long id = db.insert("Dietdiary_TBL",null,Values);
        System.out.println("<<<<<<<<<diet :"+id);
        return id;
    }

    /**
     * tabletype and userid are part of the match and are not in the values, so an entry cannot be
     * moved to another table type or user through this call.
     */
    public long updateDietDiaryData(int Id,int hour,int minute,int date,int month,int year,String food,String qty,int table,int dd_i) 
    {             
        ContentValues Values = new ContentValues();      
        
        Values.put("hour",hour);
        Values.put("minute",minute);        
        Values.put("date",date);        
        Values.put("month",month);
        Values.put("year",year);
        Values.put("food",food);
        Values.put("qty",qty);
        
       long id = db.update("Dietdiary_TBL",Values, "tabletype="+table+" AND userid = "+Id+" AND d_id = "+dd_i ,null);
        System.out.println("<<<<<<<<<diet :"+id);
        return id;
    }

    /**
     * Returns null when nothing matches, and otherwise only the first matching entry.
     */
    public DietDiary fatchDietDiaryData(int Id,int date,int month, int year, int table)
	 {
	 	 Cursor cursor = null;
		 DietDiary diary = null ;
		 try 
		 {
		 	// SELECT * is read by position: 0 d_id, then 2 to 9 for hour through tabletype; index
		 	// 1 is userid, which is skipped.
		 	cursor = db.rawQuery("SELECT * FROM Dietdiary_TBL where date =" + date + " AND month= " + month + " AND year= " + year + " AND tabletype= " + table + " AND userid = " + Id, null);
		 	
		 	int total = cursor.getCount();
		 	System.out.println("<<<<<<<<<<tttttttttt"+total);
		 	
		 	cursor.moveToFirst();		
	         if(total > 0)
	         {
		 	   diary = new DietDiary();
							
	           diary.dd_id = cursor.getInt(0);
	           diary.hour = cursor.getInt(2);
	           diary.minute = cursor.getInt(3);
	           diary.date = cursor.getInt(4);
	           diary.month = cursor.getInt(5);
	           diary.year = cursor.getInt(6);
	           diary.food = cursor.getString(7);
	           diary.qty = cursor.getString(8);
	           diary.table = cursor.getInt(9);
			}		
			cursor.close();
	     } 
	   catch (Exception e) 
		 {
			if (cursor != null) cursor.close();
		 }
		return diary;
	 }

    //Profile Insertion...    
    public long insertProfile(String name,String dob,int blodgroup,int gender,String height,String weight,String bmi,int heigthunit,int weigthunit,String email) 
    {
    	// The returned id is the new profile's userid, because userid is the integer primary key.
    	// It is -1 on failure.
    	ContentValues initialValues = new ContentValues();    
        
        initialValues.put(name_key, name);
        initialValues.put(user_dob_key, dob);
        initialValues.put(bloodgroup_key, blodgroup);
        initialValues.put(gender_key, gender);
        initialValues.put(user_height_key, height);
        initialValues.put(user_weight_key, weight);
        initialValues.put(user_bmi_key, bmi);
        
        initialValues.put(heigthunit_key, heigthunit);
        initialValues.put(weigthunit_key, weigthunit);        
        initialValues.put(user_mailid_key, email); 
      
        long id = db.insert("Profile_TBL", null, initialValues);
		return id;
    }

    //Profile Updation...    
    public long updatetProfile(int userid,String name,String dob,int blodgroup,int gender,String height,String weight,String bmi,int heigthunit,int weigthunit,String email) 
    {
        // Rewrites every profile field except the key. Returns the number of rows changed, so 0
        // means no such user.
        ContentValues changevalue = new ContentValues();
       
        changevalue.put(name_key, name);
        changevalue.put(user_dob_key, dob);
        changevalue.put(bloodgroup_key, blodgroup);
        changevalue.put(gender_key, gender);
        changevalue.put(user_height_key, height);
        changevalue.put(user_weight_key, weight);
        changevalue.put(user_bmi_key, bmi);
        
        changevalue.put(heigthunit_key, heigthunit);
        changevalue.put(weigthunit_key, weigthunit);
        changevalue.put(user_mailid_key, email); 
        
        long id = db.update("Profile_TBL", changevalue, "userid="+userid,null);
        
		return id;
    }

    //Test result Insertion...    
    public long insertTestResult(int ID,int day,int month,int year,int hr,int minut,String Meal,int Sugar,String sugarUnit,String Note) 
    {
    	// tst_meal, tst_sugar_unit and the other date columns are NOT NULL; only Note may be null.
    	ContentValues initialValues = new ContentValues();    

        initialValues.put(user_id_key, ID);
        initialValues.put(testresult_day, day);
        initialValues.put(testresult_month, month);
        initialValues.put(testresult_year, year);
        initialValues.put(testresult_hour, hr); 
        initialValues.put(testresult_minut, minut);
        initialValues.put(testresult_meal, Meal);
        initialValues.put(testresult_sugar, Sugar);
        initialValues.put(testresult_sugar_unit, sugarUnit); 
        initialValues.put(testresult_note, Note);
        
        long id = db.insert("TestResult_TBL", null, initialValues);
		return id;
    }

    //Test result Updation...    
    public long updateTestResult(int ID, int testid,int day,int month,int year,int hr,int minut,String Meal,int Sugar,String sugarUnit,String Note) 
    {
    	// Matched by test id and user; returns the number of rows changed.
    	ContentValues initialValues = new ContentValues();    

        initialValues.put(user_id_key, ID);
        initialValues.put(testresult_day, day);
        initialValues.put(testresult_month, month);
        initialValues.put(testresult_year, year);
        initialValues.put(testresult_hour, hr); 
        initialValues.put(testresult_minut, minut);
        initialValues.put(testresult_meal, Meal);
        initialValues.put(testresult_sugar, Sugar);
        initialValues.put(testresult_sugar_unit, sugarUnit); 
        initialValues.put(testresult_note, Note);
        
        long id = db.update("TestResult_TBL",initialValues, testresult_Id+"="+testid+" AND userid = "+ID, null);
        System.out.println("<<<<<<<<<<<<<update test result :"+id);
		return id;
    }

    //Test result note Updation...    
    public int updateTestResultNote(int ID, int testid, String Note) 
    {
    	// Changes only the note; every other column keeps its value.
    	ContentValues updateValues = new ContentValues();    
    	
        updateValues.put(testresult_note, Note);        
        
        int id = db.update("TestResult_TBL",updateValues, testresult_Id+"="+testid+" AND userid = "+ID, null);
		return id;
    }

    //Weight result Insertion...    
    public long insertWeightResult(int ID,int day,int month,int year,int hr,int minut,String weight,int weightunit,String miliseconds) 
    {   
    	// The millisecond value is stored as text and is what getAllWeightResult sorts on.
    	ContentValues initialValues = new ContentValues();    

        initialValues.put(user_id_key, ID);
        initialValues.put(weightresult_day, day);
        initialValues.put(weightresult_month, month);
        initialValues.put(weightresult_year, year);
        initialValues.put(weightresult_hour, hr); 
        initialValues.put(weightresult_minut, minut);
        initialValues.put(weightresult_weight, weight);
        initialValues.put(weightresult_weight_unit, weightunit);
        initialValues.put(weightresult_weight_milisec, miliseconds);
        
        long id = db.insert("WeightResult_TBL", null, initialValues);
        System.out.println("5555555555555555555 Value date inserted : "+id);
		return id;
    }

    //Weight result Updation...
    public long updateWeightResult(int ID,int weightid,int day,int month,int year,int hr,int minut,String weight,int weightunit,String miliseconds) 
    {   
    	// testresult_Id is the string tst_id, which is also this table's key name, so the match is
    	// on the weight row's own id.
    	ContentValues initialValues = new ContentValues();    

        initialValues.put(user_id_key, ID);
        initialValues.put(weightresult_day, day);
        initialValues.put(weightresult_month, month);
        initialValues.put(weightresult_year, year);
        initialValues.put(weightresult_hour, hr); 
        initialValues.put(weightresult_minut, minut);
        initialValues.put(weightresult_weight, weight);
        initialValues.put(weightresult_weight_unit, weightunit);
        initialValues.put(weightresult_weight_milisec, miliseconds);
        
        long id = db.update("WeightResult_TBL",initialValues,testresult_Id+"="+weightid+" AND userid = "+ID, null);
        System.out.println("<<<<<<<<<<<<<update test result :"+id);
		return id;
    }

	/**
	 * Looks up the tracker row for one reminder on one date, without a user filter. When nothing
	 * matches, or the query throws, id and TakenStatus stay -1, which callers can test for.
	 */
	public MedicineTracker GetMedicineTrackerTakenStatus(int medicineid, int startday, int month, int year)
	{

		MedicineTracker medicineTracker = new MedicineTracker();
		medicineTracker.id = -1;
		medicineTracker.TakenStatus = -1;

		try
		{

			// Projection order is status then _id, which is why index 0 goes to TakenStatus and
			// index 1 to id.
			Cursor tstCursor = db.query("Medicine_tacker_TBL",
					new String[] { medicine_taken_key ,"_id"},
					"medicineid="+medicineid+" AND "+medicine_start_day_key+"="+startday+" AND "+medicine_start_month_key+"="+month+" AND "+medicine_start_year_key+"="+year,
					null, null, null, null);


			tstCursor.moveToFirst();
			int count = tstCursor.getCount();

			if(count > 0)
			{
				medicineTracker.TakenStatus = tstCursor.getInt(0);
				medicineTracker.id = tstCursor.getInt(1);
			}
			tstCursor.close();


		}
		catch(Exception ex)
		{

		}

		return medicineTracker;
	}

	/**
	 * Changes the taken status of one tracker row chosen by its _id.
	 */
	public long UpdateMedicineTrackerStatus(int id,int status)
	{
		ContentValues initialValues = new ContentValues();

		initialValues.put(medicine_taken_key, status);

		long id1 = db.update("Medicine_tacker_TBL",initialValues, "_id="+id, null);

		return id1;
	}

    /**
     * Only the row count is used; the three projected columns are not read. On a query error the
     * result is 0.
     */
    public int getTestResult(int id)
    {
    	int total = 0;
    	try
    	{
    		Cursor tstCursor = db.query("TestResult_TBL", new String[]{testresult_day,
    				testresult_month,testresult_year},"userid="+id, null, null, null, null);
    		
    		total = tstCursor.getCount();
    				
    			
    	}
    	catch(Exception ex)
    	{
    		
    	}
    	
    	return total;
    }

    /**
     * Counts weight rows of the user, using the shared tst_ column names. On a query error the
     * result is 0.
     */
    public int getWeightResult(int id)
    {
    	int total = 0;
    	try
    	{
    		Cursor tstCursor = db.query("WeightResult_TBL", new String[]{testresult_day,
    				testresult_month,testresult_year},"userid="+id, null, null, null, null);
    		
    		total = tstCursor.getCount();
    				
    			
    	}
    	catch(Exception ex)
    	{
    		
    	}
    	
    	return total;
    }

    /**
     * Returns null when no test has that id for that user. SELECT * is read by position: index 2
     * is tst_day through index 10 tst_note, and the id and userid at 0 and 1 are skipped.
     */
    public TestResultProperties getParticularTestResult(int testid, int userid)
    {
    	
    	TestResultProperties PTresult = null;
    	Cursor cursor = db.rawQuery("SELECT * FROM TestResult_TBL where "+testresult_Id+" = " + testid + " AND " + 
    			user_id_key + " = "+userid , null);
    		
	         if (cursor.moveToFirst() ) 
	         {
	        	PTresult = new TestResultProperties();	        	
	        	
	        	
	        	PTresult.setTstresult_day(cursor.getInt(2));
	        	PTresult.setTstresult_month(cursor.getInt(3));
	        	PTresult.setTstresult_year(cursor.getInt(4));
	        	PTresult.setTstresult_hour(cursor.getInt(5));
	        	PTresult.setTstresult_minut(cursor.getInt(6));
	        	PTresult.setTstresult_meal(cursor.getString(7));
	        	PTresult.setTstresult_sugar(cursor.getInt(8));
	        	PTresult.setTstresult_sugarUnit(cursor.getString(9));
	        	PTresult.setTstresult_note(cursor.getString(10));
	        }
		
		return PTresult;
    }

    /**
     * Returns null when nothing matches. Index 7 is tst_weight and 8 its unit; the millisecond
     * text at index 9 and the id are not read.
     */
    public WeightResultProperties getParticularWeightResult(int testid, int userid)
    {
    	
    	WeightResultProperties PWresult = null;
    	Cursor cursor = db.rawQuery("SELECT * FROM WeightResult_TBL where "+testresult_Id+" = " + testid + " AND " + 
    			user_id_key + " = "+userid , null);
    		
	         if (cursor.moveToFirst() ) 
	         {
	        	PWresult = new WeightResultProperties();	        	
	        	        	
	        	PWresult.setWeightresult_day(cursor.getInt(2));
	        	PWresult.setWeightresult_month(cursor.getInt(3));
	        	PWresult.setWeightresult_year(cursor.getInt(4));
	        	PWresult.setWeightresult_hour(cursor.getInt(5));
	        	PWresult.setWeightresult_minut(cursor.getInt(6));
	        	PWresult.setWeightresult_weight(cursor.getString(7));	        	
	        	PWresult.setWeightresult_Unit(cursor.getInt(8));
	        	        	
	        	
	        }
		
		return PWresult;
    }

    /**
     * Weights of one month, newest first by tst_weight_milisec. That column is text, so the order
     * is by string comparison.
     */
    public ArrayList<WeightResultProperties> getAllWeightResult(int userid, int month, int year)
    {
    	ArrayList<WeightResultProperties> monthly = new ArrayList<WeightResultProperties>();
    	
    	Cursor cursor = db.rawQuery("SELECT * FROM WeightResult_TBL where "+user_id_key+" = " + userid + " AND " + 
    			weightresult_month  + " = "+ month + " AND " +
    				weightresult_year  + " = "+ year + " ORDER BY "+weightresult_weight_milisec+" DESC" , null);
    	cursor.moveToFirst();
    	
    	for (int i=0; i < cursor.getCount(); i++)
        {    		
    		WeightResultProperties PWresult = new WeightResultProperties();
    		 
    		PWresult.setWeightresult_Id(cursor.getInt(0));
    		PWresult.setWeightresult_day(cursor.getInt(2));
        	PWresult.setWeightresult_month(cursor.getInt(3));
        	PWresult.setWeightresult_year(cursor.getInt(4));
        	PWresult.setWeightresult_hour(cursor.getInt(5));
        	PWresult.setWeightresult_minut(cursor.getInt(6));
        	PWresult.setWeightresult_weight(cursor.getString(7));	        	
        	PWresult.setWeightresult_Unit(cursor.getInt(8));
    		
    		
           monthly.add(PWresult);
           
           cursor.moveToNext();
        } 
    	
    	
    	return monthly;
    	
    }

	 /**
	  * The day's expenses with title, time, id and date. Index 3 here is exp_currency, which is
	  * stored through setExp_total.
	  */
	 public ArrayList<ExpencesProperties> getCurrentDayExp(int user_id, int day, int month, int year)
	  {
		  ArrayList<ExpencesProperties> daily = new ArrayList<ExpencesProperties>();
		  
		        Cursor tstCursor = db.query("Expenses_TBL", new String[]{exp_title_key, exp_hour_key, exp_minut_key,exp_currency_key
		        		,exp_id_key,exp_date_key,exp_month_key,exp_year_key},exp_year_key + "=" + year + " AND " + exp_month_key + "=" + month + " AND " + exp_date_key + " = " + day + " AND " + user_id_key+"="+user_id, null, null, null, null, null);
		        int total = tstCursor.getCount();
		        tstCursor.moveToFirst();
		        
		        for (int i=0; i < total; i++)
		        {			        	
		        	ExpencesProperties properties = new ExpencesProperties();
		        	
		        	properties.setExp_title(tstCursor.getString(0));
		        	properties.setExp_hour(tstCursor.getInt(1));
		        	properties.setExp_minut(tstCursor.getInt(2));
		        	properties.setExp_total(tstCursor.getInt(3));
		        	
		        	properties.setExp_Id(tstCursor.getInt(4));
		        	properties.setExp_date(tstCursor.getInt(5));
		        	properties.setExp_month(tstCursor.getInt(6));
		        	properties.setExp_year(tstCursor.getInt(7));
		        			        	
			        daily.add(properties);	
			        
			        System.out.println("<<<<<<<<<<<<<current title :"+properties.getExp_title()+" : "+properties.getExp_total());
			           
			        tstCursor.moveToNext();
		        }	
		        tstCursor.close();
	      
			return daily;		
            
	  }

/**
 * Expenses for the seven days of the week containing the date, from its first day, querying each
 * day with Calendar's 0-based month.
 */
public ArrayList<ExpencesProperties> getWeeklybackupOfExpenses(int user_id, int day, int month,
			int year) {
		ArrayList<ExpencesProperties> weeklybackup = new ArrayList<ExpencesProperties>();
		Calendar calendar = getStartEndOFWeek(day,month,year);
		for(int j=0;j<7;j++){
			int strtdt = calendar.get(Calendar.DATE);
			int strtmonth = calendar.get(Calendar.MONTH);
			int strtyear = calendar.get(Calendar.YEAR);
			
		Cursor tstCursor = db 
				.query("Expenses_TBL", new String[] { exp_title_key, exp_hour_key,
						exp_minut_key, exp_total_key,exp_id_key,exp_date_key,exp_month_key,exp_year_key },
						exp_year_key+"=" + strtyear + " AND " + exp_month_key + "=" + strtmonth+" AND "+
						 exp_date_key + " = " + strtdt + " AND "
						+ user_id_key + "=" + user_id, null, null, null, null);
	    int total = tstCursor.getCount();
				tstCursor.moveToFirst();
				for (int i = 0; i < total; i++) {
					ExpencesProperties properties = new ExpencesProperties();
					properties.setExp_title(tstCursor.getString(0));
					properties.setExp_hour(tstCursor.getInt(1));
					properties.setExp_minut(tstCursor.getInt(2));
					properties.setExp_total(tstCursor.getInt(3));
					properties.setExp_Id(tstCursor.getInt(4));
					properties.setExp_date(tstCursor.getInt(5));
					properties.setExp_month(tstCursor.getInt(6));
					properties.setExp_year(tstCursor.getInt(7));
					weeklybackup.add(properties);
					tstCursor.moveToNext();
				}
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				tstCursor.close();
		}
		return weeklybackup;
	}

/**
 * All expenses of one month, ordered by day of month.
 */
public ArrayList<ExpencesProperties> getMonthlyBackupofExpenses(int user_id, int month,
			int year) {
        ArrayList<ExpencesProperties> monthlybackup = new ArrayList<ExpencesProperties>();
		
		Cursor tstCursor = db 
				.query("Expenses_TBL", new String[] { exp_title_key, exp_hour_key,
						exp_minut_key, exp_total_key,exp_id_key,exp_date_key,exp_month_key,exp_year_key },
						exp_year_key+"=" + year + " AND " + exp_month_key + "=" + month+" AND "
						+ user_id_key + "=" + user_id, null, null, null, exp_date_key+" ASC");
	    int total = tstCursor.getCount();
				tstCursor.moveToFirst();
				for (int i = 0; i < total; i++) {
					ExpencesProperties properties = new ExpencesProperties();
					properties.setExp_title(tstCursor.getString(0));
					properties.setExp_hour(tstCursor.getInt(1));
					properties.setExp_minut(tstCursor.getInt(2));
					properties.setExp_total(tstCursor.getInt(3));
					properties.setExp_Id(tstCursor.getInt(4));
					properties.setExp_date(tstCursor.getInt(5));
					properties.setExp_month(tstCursor.getInt(6));
					properties.setExp_year(tstCursor.getInt(7));
					monthlybackup.add(properties);
					tstCursor.moveToNext();
				}
				tstCursor.close();
	    
		return monthlybackup;
	}

/**
 * All expenses of one year, ordered by month.
 */
public ArrayList<ExpencesProperties> getYearlyBackupofExpenses(int user_id, int year) {
        ArrayList<ExpencesProperties> yearlybackup = new ArrayList<ExpencesProperties>();
		
		Cursor tstCursor = db 
				.query("Expenses_TBL", new String[] { exp_title_key, exp_hour_key,
						exp_minut_key, exp_total_key,exp_id_key,exp_date_key,exp_month_key,exp_year_key },
						exp_year_key+"=" + year +" AND "
						+ user_id_key + "=" + user_id, null, null, null, exp_month_key+" ASC");
	    int total = tstCursor.getCount();
				tstCursor.moveToFirst();
				for (int i = 0; i < total; i++) {
					ExpencesProperties properties = new ExpencesProperties();
					properties.setExp_title(tstCursor.getString(0));
					properties.setExp_hour(tstCursor.getInt(1));
					properties.setExp_minut(tstCursor.getInt(2));
					properties.setExp_total(tstCursor.getInt(3));
					properties.setExp_Id(tstCursor.getInt(4));
					properties.setExp_date(tstCursor.getInt(5));
					properties.setExp_month(tstCursor.getInt(6));
					properties.setExp_year(tstCursor.getInt(7));
					yearlybackup.add(properties);
					tstCursor.moveToNext();
				}
				tstCursor.close();
	    
		return yearlybackup;
	}

/**
 * Glucose tests for the seven days of the week, each day's rows ordered by minutes since midnight.
 */
public ArrayList<TestResultProperties> getWeeklybackupOfGlucometer(int userid,
			int day, int month, int year) {
		ArrayList<TestResultProperties> weeklybackup = new ArrayList<TestResultProperties>();
		Calendar calendar = getStartEndOFWeek(day,month,year);
		for(int j=0;j<7;j++){
			int strtdt = calendar.get(Calendar.DATE);
			int strtmonth = calendar.get(Calendar.MONTH);
			int strtyear = calendar.get(Calendar.YEAR);
			// total_data is hour*60+minute; for example 7:45 gives 465 and 13:05 gives 785, so
			// rows sort by time of day.
			String sql = "SELECT tst_day,tst_month,tst_year,tst_hour,tst_minut,tst_meal,tst_sugar,tst_sugar_unit," +
					"tst_note,tst_id, ((tst_hour*60)+tst_minut) AS total_data" +
				" from TestResult_TBL WHERE tst_day = " + strtdt + " AND tst_month = "
				+ strtmonth + " AND tst_year = "+ strtyear+" AND userid="+userid+
				" ORDER BY total_data ASC";
	    Cursor tstCursor = db.rawQuery(sql, null);
		int total = tstCursor.getCount();
			tstCursor.moveToFirst();
			for (int i = 0; i < total; i++) {
				TestResultProperties properties = new TestResultProperties();
				//setting tstresult date details
				properties.setTstresult_day(tstCursor.getInt(0));
				properties.setTstresult_month(tstCursor.getInt(1));
				properties.setTstresult_year(tstCursor.getInt(2));
				//setting tstresult time details
				properties.setTstresult_hour(tstCursor.getInt(3));
				properties.setTstresult_minut(tstCursor.getInt(4));
				//setting other details
				properties.setTstresult_meal(tstCursor.getString(5));
				properties.setTstresult_sugar(tstCursor.getInt(6));
				properties.setTstresult_sugarUnit(tstCursor.getString(7));
				properties.setTstresult_note(tstCursor.getString(8));
				properties.setTstresult_Id(tstCursor.getInt(9));
				weeklybackup.add(properties);
				tstCursor.moveToNext();
		    }
			
		
			calendar.add(Calendar.DAY_OF_MONTH, 1);	
			tstCursor.close();
		}
		return weeklybackup;
	}

/**
 * Tests of one month ordered by day; the order within a day is not defined.
 */
public ArrayList<TestResultProperties> getMonthlybackupOfGlucometer(int userid,
		int month, int year) {
	ArrayList<TestResultProperties> monthlybackup = new ArrayList<TestResultProperties>();


	String sql = "SELECT tst_day,tst_month,tst_year,tst_hour,tst_minut,tst_meal,tst_sugar,tst_sugar_unit," +
			"tst_note,tst_id" +
		" from TestResult_TBL WHERE tst_month = " + month +
			" AND tst_year = "+ year+" AND userid="+userid+
		" ORDER BY tst_day ASC";
    Cursor tstCursor = db.rawQuery(sql, null);
	int total = tstCursor.getCount();
		tstCursor.moveToFirst();
		for (int i = 0; i < total; i++) {
			TestResultProperties properties = new TestResultProperties();
			//setting tstresult date details
			properties.setTstresult_day(tstCursor.getInt(0));
			properties.setTstresult_month(tstCursor.getInt(1));
			properties.setTstresult_year(tstCursor.getInt(2));
			//setting tstresult time details
					properties.setTstresult_hour(tstCursor.getInt(3));
					properties.setTstresult_minut(tstCursor.getInt(4));
			//setting other details
			properties.setTstresult_meal(tstCursor.getString(5));
			properties.setTstresult_sugar(tstCursor.getInt(6));
			properties.setTstresult_sugarUnit(tstCursor.getString(7));
			properties.setTstresult_note(tstCursor.getString(8));
			properties.setTstresult_Id(tstCursor.getInt(9));
			monthlybackup.add(properties);
			tstCursor.moveToNext();
	    }
		
	return monthlybackup;
	}

/**
 * Tests of one year ordered by month.
 */
public ArrayList<TestResultProperties> getYearlybackupOfGlucometer(int userid,
		int year) {
	ArrayList<TestResultProperties> yearlybackup = new ArrayList<TestResultProperties>();
	String sql = "SELECT tst_day,tst_month,tst_year,tst_hour,tst_minut,tst_meal,tst_sugar,tst_sugar_unit," +
			"tst_note,tst_id" +	
		" from TestResult_TBL WHERE tst_year = "+ year+" AND userid="+userid+
		" ORDER BY tst_month ASC";
    Cursor tstCursor = db.rawQuery(sql, null);
	int total = tstCursor.getCount();
		tstCursor.moveToFirst();
		for (int i = 0; i < total; i++) {
			TestResultProperties properties = new TestResultProperties();
			//setting tstresult date details
			properties.setTstresult_day(tstCursor.getInt(0));
			properties.setTstresult_month(tstCursor.getInt(1));
			properties.setTstresult_year(tstCursor.getInt(2));
			//setting tstresult time details
					properties.setTstresult_hour(tstCursor.getInt(3));
					properties.setTstresult_minut(tstCursor.getInt(4));
			//setting other details
			properties.setTstresult_meal(tstCursor.getString(5));
			properties.setTstresult_sugar(tstCursor.getInt(6));
			properties.setTstresult_sugarUnit(tstCursor.getString(7));
			properties.setTstresult_note(tstCursor.getString(8));
			properties.setTstresult_Id(tstCursor.getInt(9));
			yearlybackup.add(properties);
			tstCursor.moveToNext();
	    }
	return yearlybackup;
	}

/**
 * Same year query as the yearly backup but without tst_id, so the results can't be matched back to
 * rows for editing.
 */
public ArrayList<TestResultProperties> getDetailedglucoData(int user_id, int year) {
	
	String sql = "SELECT tst_day,tst_month,tst_year,tst_hour,tst_minut,tst_meal,tst_sugar,tst_sugar_unit," +
			"tst_note" +
	" from TestResult_TBL WHERE tst_year = "+ year+" AND userid="+user_id+
	" ORDER BY tst_month ASC";
ArrayList<TestResultProperties> daily = new ArrayList<TestResultProperties>();
Cursor tstCursor = db.rawQuery(sql, null);
tstCursor.moveToFirst();
for (int i = 0; i < tstCursor.getCount(); i++) {
	TestResultProperties properties = new TestResultProperties();
	//setting tstresult date details
	properties.setTstresult_day(tstCursor.getInt(0));
	properties.setTstresult_month(tstCursor.getInt(1));
	properties.setTstresult_year(tstCursor.getInt(2));
	//setting tstresult time details
			properties.setTstresult_hour(tstCursor.getInt(3));
			properties.setTstresult_minut(tstCursor.getInt(4));
	//setting other details
	properties.setTstresult_meal(tstCursor.getString(5));
	properties.setTstresult_sugar(tstCursor.getInt(6));
	properties.setTstresult_sugarUnit(tstCursor.getString(7));
	properties.setTstresult_note(tstCursor.getString(8));
	daily.add(properties);
	tstCursor.moveToNext();
}
return daily;
	}

/**
 * The day's tests in time order, using the same minutes-since-midnight key as the weekly backup.
 */
public ArrayList<TestResultProperties> getCurrentData(int user_id, int day, int month,
		int year) {
	
	String sql = "SELECT tst_day,tst_month,tst_year,tst_hour,tst_minut,tst_meal,tst_sugar,tst_sugar_unit," +
			"tst_note,tst_id, ((tst_hour*60)+tst_minut) AS total_data" +
	" from TestResult_TBL WHERE tst_day = "+ day+" AND tst_month = "+ 
	month+" AND tst_year = "+ year+" AND userid="+user_id+
	" ORDER BY total_data ASC";
ArrayList<TestResultProperties> daily = new ArrayList<TestResultProperties>();
Cursor tstCursor = db.rawQuery(sql, null);
tstCursor.moveToFirst();
for (int i = 0; i < tstCursor.getCount(); i++) {
	TestResultProperties properties = new TestResultProperties();
	//setting tstresult date details
	properties.setTstresult_day(tstCursor.getInt(0));
	properties.setTstresult_month(tstCursor.getInt(1));
	properties.setTstresult_year(tstCursor.getInt(2));
	//setting tstresult time details
			properties.setTstresult_hour(tstCursor.getInt(3));
			properties.setTstresult_minut(tstCursor.getInt(4));
	//setting other details
	properties.setTstresult_meal(tstCursor.getString(5));
	properties.setTstresult_sugar(tstCursor.getInt(6));
	properties.setTstresult_sugarUnit(tstCursor.getString(7));
	properties.setTstresult_note(tstCursor.getString(8));
	properties.setTstresult_Id(tstCursor.getInt(9));
	daily.add(properties);
	tstCursor.moveToNext();
}
return daily;
	}

/**
 * Average tst_sugar of one month for the user. It is 0 when the query throws. Note the argument
 * order: year before month.
 */
public float get_AVG_monthly(int userid, int year, int month) {
	float total = 0;
	try {
	Cursor cursor = db.rawQuery("SELECT AVG(tst_sugar) FROM TestResult_TBL where "+testresult_month+" = " + month + " AND " + testresult_year
			+ " = " + year+ " AND " + user_id_key
			+ " = " + userid, null);

	if (cursor.moveToFirst())
		total=cursor.getFloat(0);
	
	} catch (Exception e) {

	}
	return total;
	}

/**
 * Twelve entries, indices 0 to 11, each holding the month's sum of exp_currency in the field named
 * monthly average.
 */
public ArrayList<ExpencesProperties> getYearWiseExp(int userid, int year) {
	ArrayList<ExpencesProperties> yearly = new ArrayList<ExpencesProperties>();
	for(int i = 0;i<12;i++){
		ExpencesProperties monthlydata = new ExpencesProperties();
		int strtmonth = i;

		
		// SUM over the matching rows; the aggregate gives one row even for a month without
		// expenses.
		Cursor cursor = db.rawQuery("SELECT exp_month,SUM(exp_currency) FROM Expenses_TBL where "+exp_month_key+" = " + strtmonth + " AND " + exp_year_key
				+ " = " + year + " AND " + user_id_key
				+ " = " + userid, null);
		 
		    cursor.moveToFirst();
		monthlydata.setMonth(getMonthName(i));
		monthlydata.setExp_monthlyavg(cursor.getFloat(1));
		cursor.close();
		yearly.add(monthlydata);
		System.out.println("<<<<<<<< month"+monthlydata.getMonth()+" :" +monthlydata.getExp_monthlyavg());
	}
          
	return yearly;
}

/**
 * Twelve entries of monthly average tst_sugar, with localized month names.
 */
public ArrayList<TestResultProperties> getMonthlyData(int userid, int year) {
	ArrayList<TestResultProperties> monthly = new ArrayList<TestResultProperties>();
	for(int i = 0;i<12;i++){
		TestResultProperties monthlydata = new TestResultProperties();
		int strtmonth = i;

		
		Cursor cursor = db.rawQuery("SELECT tst_month,AVG(tst_sugar) FROM TestResult_TBL where "+testresult_month+" = " + strtmonth + " AND " + testresult_year
				+ " = " + year + " AND " + user_id_key
				+ " = " + userid, null);
		 
		    cursor.moveToFirst();
		monthlydata.setTstresult_monthname(getMonthName(i));
		monthlydata.setTstresult_monthlyavg(cursor.getFloat(1));
		cursor.close();
            monthly.add(monthlydata);
	}
          
	return monthly;
}

/**
 * One entry per week row of the month: the actual maximum of WEEK_OF_MONTH, which is 4 to 6
 * depending on where the month starts.
 */
public ArrayList<ExpencesProperties> getMonthWiseExp(int userid, int month, int year) {
	Calendar calendar=Calendar.getInstance();
	calendar.set(year, month, 1);
	int no_of_weeks =calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
       int strtdate = 1;
	ArrayList<ExpencesProperties> weeklyExp = new ArrayList<ExpencesProperties>();
	for(int i=0;i<no_of_weeks;i++){
		// Windows start on dates 1, 8, 15 and so on. A start date past the month's end is rolled
		// by the lenient Calendar into the next month.
		ArrayList<ExpencesProperties> dailytst = getWeekWiseExp(userid,strtdate,month,year);	
			ExpencesProperties week = new ExpencesProperties();
			week.setWeekno(getWeekNo(i));
		strtdate+=7;
	    float sum=0;
	    // The week value is the sum of the positive daily sums. For daily sums of 20, 0 and 35 the
	    // week gets 55.
	    for(int k=0;k<dailytst.size();k++){
	    	if(dailytst.get(k).getExp_dailyavg() >0){
	    		
	    		sum=sum+dailytst.get(k).getExp_dailyavg();
	    	}
	    }
	
	if(sum>0){
		week.setExp_weeklyavg(sum);
	}else{
		week.setExp_weeklyavg(0);
	}
	weeklyExp.add(week);
	System.out.println("<<<<<<<< week :"+week.getWeekno()+" :" +week.getExp_weeklyavg());
	}
return weeklyExp;
	}

/**
 * Same week windows as getMonthWiseExp, but each week stores the average of the days that had a
 * positive average.
 */
public ArrayList<TestResultProperties> getWeeklyData(int userid, int month, int year) {
	Calendar calendar=Calendar.getInstance();
	calendar.set(year, month, 1);
	int no_of_weeks =calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
	System.out.println("<<<<<<<< no of week :"+no_of_weeks);       
int strtdate = 1;
	ArrayList<TestResultProperties> weeklytst = new ArrayList<TestResultProperties>();
	for(int i=0;i<no_of_weeks;i++){
		ArrayList<TestResultProperties> dailytst = getDailyData(userid,strtdate,month,year);	
			TestResultProperties weekavg = new TestResultProperties();
			weekavg.setTstresult_weekNo(getWeekNo(i));
		strtdate+=7;
	    float sum=0;
	    int no=0;
	    // Only days with readings count toward the divisor. For daily averages 120, 0 and 140, sum
	    // is 260 and no is 2, giving 130.
	    for(int k=0;k<dailytst.size();k++){
	    	if(dailytst.get(k).getTstresult_avg() >0){
	    		
	    		sum=sum+dailytst.get(k).getTstresult_avg();
	    		no++;
	    	}
	    }
	
	if(sum>0){
		weekavg.setTstresult_weekavg(sum/no);
	}
	else{
		weekavg.setTstresult_weekavg(0);
	}
	weeklytst.add(weekavg);
	}

return weeklytst;
	}

/**
 * One-row aggregate of exp_currency for the year; 0 is returned when the sum is null or the row
 * count is 0.
 */
public int getTotalexpenses(int user_id, int year) {
	int i = 0;
	Cursor cursor = db.rawQuery("SELECT SUM(exp_currency) FROM Expenses_TBL where userid = " + user_id 
			 + " AND " + exp_year_key
			+ " = " + year, null);
	if(cursor.getCount()>0){
    cursor.moveToFirst();
	i = cursor.getInt(0);
	}
	return i;
}

/**
 * Counts the user's distinct expense days in a year; the year filter is why the key needs only day
 * and month.
 */
public int getTotalDays(int user_id, int year) {

	// Counts the distinct days among the matching expense rows, so two entries on the same day
	// count once.
	Cursor cursor = db.rawQuery("SELECT *FROM Expenses_TBL where userid = " +  user_id 
			 + " AND " + exp_year_key
			+ " = " + year, null);
    HashSet<String> days = new HashSet<String>();
    while (cursor.moveToNext()) {
    	days.add(cursor.getInt(cursor.getColumnIndex(exp_date_key)) + "/" + cursor.getInt(cursor.getColumnIndex(exp_month_key)));
    }
    int total = days.size();
	return total;
}

	/**
	 * Deletes one test only when its id and owner match.
	 */
	public void deleteTestResultEntry(  int tst_ID, int ID) {
		db.delete("TestResult_TBL", testresult_Id + "=" + tst_ID+" AND "+user_id_key+" = "+ ID,
				null);
	}

	/**
	 * Deletes one weight entry only when its id and owner match.
	 */
	public void deleteWeightEntry( int tst_ID, int ID) {
		db.delete("WeightResult_TBL", weightresult_Id + "=" + tst_ID+" AND "+user_id_key+" = "+ ID,
				null);
	}

	/**
	 * Rewrites all columns except the key and userid, which form the match.
	 */
	public void UpdateExpensesDetail( int expid,int userid, int currency_type ,String title
			,String item ,
			String qty ,
			String amt , 
			int ex_mode ,
			int date ,
			int month ,
			int year ,
			int hour ,
			int minut ,
			String place ,
			String note ,
			String snapshot ,
			int sum , 
			int daycount) {
		ContentValues exp = new ContentValues();
		exp.put(exp_currency_key , currency_type);
		exp.put(exp_title_key , title);
		exp.put(exp_item_key , item);
		exp.put(exp_qty_key , qty);
		exp.put(exp_amt_key , amt);
		exp.put(exp_paymode_key ,ex_mode);
		exp.put(exp_date_key ,date);
		exp.put(exp_month_key ,month);
		exp.put(exp_year_key ,year);
		exp.put(exp_hour_key ,hour);
		exp.put(exp_minut_key ,minut);
		exp.put(exp_place_key , place);
		exp.put(exp_note_key ,note);
		exp.put(exp_snap_key , snapshot);
		exp.put(exp_total_key ,sum);
		exp.put(exp_day_count_key , daycount);
		
		long l = db.update("Expenses_TBL", exp, user_id_key + "=" + userid+" AND "
                + exp_id_key + " = " + expid, null);

	}

	/**
	 * Returns a blank object when nothing matches or the query throws, because moveToFirst on an
	 * empty cursor makes the reads throw into the empty catch.
	 */
	public ExpencesProperties getExpenseSDetail(int expid, int user_id) {
		ExpencesProperties exp = new ExpencesProperties();
		try {

		Cursor expCursor = db.query("Expenses_TBL", new String[] { exp_id_key,
				exp_currency_key, exp_title_key, exp_item_key, exp_qty_key,
				exp_amt_key, exp_paymode_key, exp_date_key, exp_month_key ,
				exp_year_key ,	
				exp_hour_key ,
				exp_minut_key,
				exp_place_key,
				exp_note_key,
				exp_snap_key,
				exp_total_key
				}, "userid=" + user_id + " AND exp_id="
				+ expid, null, null, null, null);
		
					expCursor.moveToFirst();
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
					expCursor.close();
				
		} catch (Exception e) {

		}
		return exp;
	}

	/**
	 * Distinct test days of a month through GROUP BY, ascending, each put in UniqueMonth.days.
	 */
	public ArrayList<UniqueMonth> getUniqueDays(int userID, int CurrentYear,
			int currentmonth) {
		ArrayList<UniqueMonth> days = new ArrayList<UniqueMonth>();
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

	/**
	 * Distinct expense months of a year through GROUP BY, ascending.
	 */
	public ArrayList<UniqueMonth> GetUniqueMonthDetails(int userID,
			int CurrentYear) {
		ArrayList<UniqueMonth> arrayList = new ArrayList<UniqueMonth>();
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
		expCursor.close();
		return arrayList;
	}

	/**
	 * get expenses data for particular user according to month and year
	 */
	public ArrayList<ExpencesProperties> getExpensesMonthlyData(int user_id,
			int month, int year) {
		// All expenses of one month in cursor order; on an exception the rows read so far are
		// returned.
		ArrayList<ExpencesProperties> expnses = new ArrayList<ExpencesProperties>();

		try {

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
			expCursor.close();
		} catch (Exception ex) {

		}

		return expnses;
	}

	/**
	 * get total months
	 */
	public int getTotalMonths(int user_id, int year) {

		// The month span between the first two expense rows whose exp_day_count equals
		// Utility.start_day or Utility.end_day, taken in cursor order. With fewer than two such
		// rows the result is 1.
		int months = 0;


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

			// Only rows 0 and 1 are compared. Any further matching rows are read into the arrays
			// but do not affect the result.
			if (d.length > 1) {
				// whole months between the first two matching dates
				Calendar firstDate = new GregorianCalendar(y[1], m[1], d[1]);
				Calendar secondDate = new GregorianCalendar(y[0], m[0], d[0]);

				// Whole months from row 0 to row 1, less one when row 1's day is earlier. Day 15
				// of month 2 to day 10 of month 5 gives 3 - 1 = 2.
				months = ((firstDate.get(Calendar.YEAR) - secondDate
						.get(Calendar.YEAR)) * 12)
						+ firstDate.get(Calendar.MONTH)
						- secondDate.get(Calendar.MONTH)
						+ (firstDate.get(Calendar.DAY_OF_MONTH) >= secondDate
								.get(Calendar.DAY_OF_MONTH) ? 0 : -1);
				System.out.println("<<<<<<<<<<<Diff is : " + months);
			}
		}

		// A zero span returns 1. A positive span returns span + 1, so the example above returns 3.
		// A negative span returns only its absolute value: the same two rows in reverse order give
		// -3, which returns 3.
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
		// The insert result is not returned, so callers can't see a -1 failure.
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

		db.insert("Expenses_TBL", null, exp);
	}

	/**
	 * insert blood pressure details into databse
	 */
	public long insertBlood_PressureDetail(int userid, String systolic,
			String diastolic, String pulse, int arhytmia, int date, int month,
			int year, int hour, int minut, int remdate, int remmonth,
			int remyear, int remhour, int remminut, String note, int reminder) {

		// Returns the new row's exp_id key, or -1 when a NOT NULL column such as a null systolic
		// makes the insert fail.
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
		// The key column is written with the same bpid it is matched on, so the row keeps its id.
		// Nothing changes if the row belongs to another user.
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

		long l = db.update("Blood_Pressure_TBL", bp, user_id_key + "=" + userid
				+ " AND " + bp_id_key + " = " + bpid, null);

	}

	/**
	 * get number of blood pressure results of a user
	 */
	public int getBloodpressureResult(int id) {
		// Counts the user's blood pressure rows; only the count is read. A query error gives 0.
		int total = 0;
		try {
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
		// Looks the entry up by id alone, without the user. Returns null when it is absent; the
		// SELECT * positions 2 to 17 map systolic through note.
		Cursor cursor = db.rawQuery("SELECT * FROM Blood_Pressure_TBL where "
				+ bp_id_key + " = " + testid, null);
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

		cursor.close();
		return BPresult;
	}

	/**
	 * get particular blood pressure result of a user
	 */
	public BloodPressureProperties getParticularBloodPressureResult(
			int testid, int userid) {

		BloodPressureProperties BPresult = null;
		// Same mapping as the reminder lookup, but also requires the user to match.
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

		cursor.close();
		return BPresult;
	}

	/**
	 * delete particular blood pressure entry
	 */
	public void deleteBPEntry(int bp_id, int ID) {
		// Deletes one reading only when its id and owner match.
		db.delete("Blood_Pressure_TBL", bp_id_key + "=" + bp_id + " AND "
				+ user_id_key + " = " + ID, null);
	}

	/**
	 * get all blood pressure result
	 */
	public ArrayList<BloodPressureProperties> getAllBloodPressureResult(
			int userid, int month, int year) {

		ArrayList<BloodPressureProperties> monthly = new ArrayList<BloodPressureProperties>();
		// All readings of one month ordered by day; index 0 is the exp_id key column.
		Cursor cursor = db
				.rawQuery(
						"SELECT * FROM Blood_Pressure_TBL where " + user_id_key
								+ " = " + userid + " AND " + bp_month_key
								+ " = " + month + " AND " + bp_year_key + " = "
								+ year + " ORDER BY " + bp_date_key + " ASC",
						null);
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
		cursor.close();

		return monthly;
	}

	/**
	 * get the result of the current day
	 */
	public ArrayList<BloodPressureProperties> getBPCurrentDay(int user_id,
			int day, int month, int year) {
		ArrayList<BloodPressureProperties> daily = new ArrayList<BloodPressureProperties>();
		// Readings of one day, in the day's cursor order.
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
		cursor.close();
		return daily;
	}

	/**
	 * get the results of the week containing the given day
	 */
	public ArrayList<BloodPressureProperties> getWeekWiseBP(int userid,
			int day, int month, int year) {
		ArrayList<BloodPressureProperties> daily = new ArrayList<BloodPressureProperties>();

		// Queries each of the seven days in turn and tags every row with that day's localized
		// weekday name.
		Calendar calendar = getStartEndOFWeek(day, month, year);

		for (int i = 0; i < 7; i++) {
			int strtdt = calendar.get(Calendar.DATE);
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
				// DAY_OF_WEEK runs from 1 (Sunday) to 7, which are the cases getWeekDay maps.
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
		// Starts at day 1 of the month; getActualMaximum then gives its length, for example 29 for
		// a February in a leap year.
		calendar.set(year, month, 1);

		int no_of_days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		int strtdt, strtmonth, strtyear;
		// One query per calendar day, so the results come grouped and ordered by day.
		for (int i = 0; i < no_of_days; i++) {
			strtdt = calendar.get(Calendar.DATE);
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

/**
 * All readings of one year ordered by month; the order within a month is not defined.
 */
public ArrayList<BloodPressureProperties> getYearlyBloodPressureResult(int userid ,int year){
		
		
		ArrayList<BloodPressureProperties>  monthly  =new ArrayList<BloodPressureProperties>();
		int total;
		
	 	
	 	
	 	String sql1= "SELECT * FROM Blood_Pressure_TBL where "+user_id_key+" = "+userid+" AND "+bp_year_key+" = "+year+" ORDER BY "+bp_month_key+" ASC";
	 	
	 	Cursor c =db.rawQuery(sql1, null);
	 	

				
				
			total=c.getCount();
			c.moveToFirst();
			
			for(int k=0;k<total;k++)
				{

				BloodPressureProperties	BPresult = new BloodPressureProperties();
					BPresult.setBp_Id(c.getInt(0));	        	
					BPresult.setBp_systolic(c.getString(2));
					BPresult.setBp_diastolic(c.getString(3));
					BPresult.setBp_pulse(c.getString(4));
					BPresult.setBp_arhythmia(c.getInt(5));
					BPresult.setBp_date(c.getInt(6));
					BPresult.setBp_month(c.getInt(7));
					BPresult.setBp_year(c.getInt(8));
					BPresult.setBp_hour(c.getInt(9));
					BPresult.setBp_minut(c.getInt(10));
					BPresult.setBp_remdate(c.getInt(11));
					BPresult.setBp_remmonth(c.getInt(12));
					BPresult.setBp_remyear(c.getInt(13));
					BPresult.setBp_remhour(c.getInt(14));
					BPresult.setBp_remminut(c.getInt(15));
					BPresult.setBp_remindstatus(c.getInt(16));
					BPresult.setBp_note(c.getString(17));
				
				
				
				                  	c.moveToNext();
					monthly.add(BPresult);
				              
	        	  }
		
		c.close();
		return monthly;
					
		
		
		
	}

	/**
	 * Returns the new Dr_id. Dr_phoneno2 and Dr_workingday are the only nullable fields.
	 */
	public long insertDoctorProfile(int ID , String name, String  phon1 , String phon2 , String email, String  adrs, String  strttime , String  offtime, String  wrkingday){
		 
		 ContentValues prfiledata = new ContentValues();
		 

		 prfiledata.put(user_id_key, ID);
		 prfiledata.put(dr_name_key, name);
		 prfiledata.put(dr_phone1_key, phon1);
		 prfiledata.put(dr_phone2_key, phon2);
		 prfiledata.put(dr_mail_key, email);
		 prfiledata.put(dr_address_key, adrs);
		 prfiledata.put(dr_start_tm_key, strttime);
		 prfiledata.put(dr_off_tm_key, offtime);
		 prfiledata.put(dr_working_day_key, wrkingday);

	    	
		 long id = db.insert("Dr_Profile_TBL", null, prfiledata);
		 
		
		 return id;
	 }

	 /**
	  * Changes every doctor field except the key and owner, which form the match. Returns the
	  * number of rows changed.
	  */
	 public long UpdateDoctorProfile(int userID,int DRid, String name, String  phon1 , String phon2 , String email, String  adrs, String  strttime , String  offtime, String  wrkingday){
		 
		 ContentValues prfiledata = new ContentValues();
		 
		 prfiledata.put(dr_name_key, name);
		 prfiledata.put(dr_phone1_key, phon1);
		 prfiledata.put(dr_phone2_key, phon2);
		 prfiledata.put(dr_mail_key, email);
		 prfiledata.put(dr_address_key, adrs);
		 prfiledata.put(dr_start_tm_key, strttime);
		 prfiledata.put(dr_off_tm_key, offtime);
		 prfiledata.put(dr_working_day_key, wrkingday);

	    	
		 long id = db.update("Dr_Profile_TBL", prfiledata, "userid="+userID+ " AND Dr_id = "+DRid, null);
		 
		
		 return id;
	 }

	 /**
	  * Average sugar of one day for the user. An empty day or a failed query gives 0.
	  */
	 public float getAVGdailyForwidget(int userid , int day, int month ,int year){
		 float  total=0;
		   
		 String sql2="SELECT AVG(tst_sugar) FROM TestResult_TBL where "+testresult_day+"="+day+" AND "+testresult_month+" = "+month+" AND "+testresult_year+" = "+year+" AND userid = "+userid;
		 
			try{
			
			Cursor cq =db.rawQuery(sql2, null);

		     if (cq.moveToFirst())
		     {
		    
		    	   
		    	 total =  cq.getFloat(0);
		    	
			}
			else
				{
				total = 0;
				
				}
			}
			catch( Exception e )
		        {
			
				}
		 return total;	 
		 
	 }

	 /**
	  * Same query as getAVGdailyForwidget; the result stays 0 when the query throws.
	  */
	 public float get_AVG_daily(int userid , int day, int month ,int year){
		 float  total=0;
		   
		 String sql2="SELECT AVG(tst_sugar) FROM TestResult_TBL where "+testresult_day+"="+day+" AND "+testresult_month+" = "+month+" AND "+testresult_year+" = "+year+" AND userid = "+userid;
		 
			try{
			
			Cursor cq =db.rawQuery(sql2, null);

		     if (cq.moveToFirst())
		     {
		    
		    	   
		    	 total =  cq.getFloat(0);
		    	
			}
			}
			catch( Exception e )
		        {
			
				}
		 return total;	 
		 
	 }

	 /**
	  * Seven entries, one per day of the week containing the date, each with the day's summed
	  * exp_currency as its daily figure.
	  */
	 public ArrayList<ExpencesProperties> getWeekWiseExp(int userid , int day, int month ,int year){
			
			ArrayList<ExpencesProperties>  daily  =new ArrayList<ExpencesProperties>();

	         String strtdt;
	 		int strtyear;
	 		
	 		ExpencesProperties exp; 
	        // The date is passed to getStartEndOFWeek unchanged, so a day beyond the month's end
	        // rolls into the next month there.
	        Calendar    ca= getStartEndOFWeek(day,month,year);
	         

	         int i=0;

	         // one entry per day of the week, starting at the week's first day
	         while(i<7)
	         {
	       
	 			
	 		strtdt = Integer.toString(ca.get(Calendar.DATE));

	 		String strtmonth = Integer.toString(ca.get(Calendar.MONTH));
	 		   strtyear = ca.get(Calendar.YEAR);
	 		   
	 		  exp = new ExpencesProperties();
	 			
	 			
	 			exp.setWeekday(getWeekDay(ca.get(Calendar.DAY_OF_WEEK)));
	 			
		 		   // Selects date columns next to SUM, so a day with no rows still gives one row
		 		   // with null date values.
		 		   String sql= "SELECT exp_date,exp_month,exp_year,SUM(exp_currency) FROM Expenses_TBL where "+exp_date_key+"="+strtdt+" AND "+exp_month_key+" = "+strtmonth+" AND "+exp_year_key+" = "+strtyear+" AND userid = "+userid;
		 		   
		 		  Cursor c =db.rawQuery(sql, null);
		 		  
		 		  int total=0;
		 		  if (c.moveToFirst())
		 	         {
		 	     total = c.getInt(0);
		 	         }
		 		  
		 		  // The read date is at least 1 only when some expense matched. Otherwise the
		 		  // branch below fills in the calendar's own day, month and year with a zero sum.
		 		  if(total>0){

		 	        	exp.setExp_date(c.getInt(0));	        	
		 	        	exp.setExp_month(c.getInt(1));	        	
		 	        	exp.setExp_year(c.getInt(2));	        	


		 	        	exp.setExp_dailyavg(c.getFloat(3));
		 	                    
		 		  }
		 		  else
		 		  {
		 		 	 
		 			  exp.setExp_date(Integer.parseInt(strtdt));	        	
		 	        	exp.setExp_month(Integer.parseInt(strtmonth));	        	
		 	        	exp.setExp_year(strtyear);	        	


		 	        	exp.setExp_dailyavg((float) 0);
		 		  }
		 	           
		 		  

		 			
	 			ca.add(Calendar.DATE, 1);

		       c.close();

		       daily.add(exp);

		       i++;

			}

		return daily;
		
	 }

	  /**
	   * Seven entries with the day's average sugar, built the same way as getWeekWiseExp. Days
	   * without tests carry 0, and getWeeklyData skips those when it averages.
	   */
	  public ArrayList<TestResultProperties> getDailyData(int userid , int day, int month ,int year){
			
			ArrayList<TestResultProperties>  daily  =new ArrayList<TestResultProperties>();

	         String strtdt;
	 		int strtyear;
	 		
	 		TestResultProperties tst; 
	        Calendar    ca= getStartEndOFWeek(day,month,year);
	         

	         int i=0;

	         // one entry per day of the week, starting at the week's first day
	         while(i<7)
	         {
	       
	 			
	 		strtdt = Integer.toString(ca.get(Calendar.DATE));

	 		String strtmonth = Integer.toString(ca.get(Calendar.MONTH));
	 		   strtyear = ca.get(Calendar.YEAR);
	 		   
	 		  tst = new TestResultProperties();
	 			
	 			
	 			tst.setTstresult_Weekday(getWeekDay(ca.get(Calendar.DAY_OF_WEEK)));
	 			
		 		   // Bare day, month and year columns beside AVG come from a matching row; with no
		 		   // match they are null, and the fallback branch fills them in.
		 		   String sql= "SELECT tst_day,tst_month,tst_year,AVG(tst_sugar) FROM TestResult_TBL where "+testresult_day+"="+strtdt+" AND "+testresult_month+" = "+strtmonth+" AND "+testresult_year+" = "+strtyear+" AND userid = "+userid;
		 		   
		 		  Cursor c =db.rawQuery(sql, null);
		 		  
		 		  int total=0;
		 		  if (c.moveToFirst())
		 	         {
		 	     total = c.getInt(0);
		 	         }
		 		  
		 		  if(total>0){

		 			  tst.setTstresult_day(c.getInt(0));	        	
		 			tst.setTstresult_month(c.getInt(1));	        	
		 			tst.setTstresult_year(c.getInt(2));	        	


		 			tst.setTstresult_avg(c.getFloat(3));
		 	                    
		 		  }
		 		  else
		 		  {
		 		 	 
		 			 tst.setTstresult_day(Integer.parseInt(strtdt));	        	
		 			tst.setTstresult_month(Integer.parseInt(strtmonth));	        	
		 			tst.setTstresult_year(strtyear);	        	


		 			tst.setTstresult_avg((float) 0);
		 		  }
		 	           
		 		  

		 			
	 			ca.add(Calendar.DATE, 1);

		       c.close();

		       daily.add(tst);

		       i++;

			}

		return daily;
		
	 }

	 /**
	  * Number of slots the user has; the cursor is only counted.
	  */
	 public int GetSlotTableSize(int userid)
		{
			
			int total;
			Cursor c=db.query("Medicine_slot_TBL",
					new String[] {"_id"},
	                "userid="+userid ,            
	                null,
	                null,
	                null,
	                null);
			
				
				c.moveToFirst();
				total = c.getCount(); 
				return total;
		
		}

		/**
		 * Number of medicine names the user has; 0 when the cursor is empty.
		 */
		public int GetMedicineTableSize(int userid)
		{
			
			int total;
			Cursor c=db.query("Medicine_TBL",
					new String[] {"_id"},
	                "userid="+userid ,            
	                null,
	                null,
	                null,
	                null);
			
				if(c.moveToFirst())
					{
				total = c.getCount();
				return total;
					}
				else
					{
					total = 0 ;
					
					return total;
					}
		
		}

		/**
		 * Counts reminders whose start date is exactly this day, so a positive count means at
		 * least one reminder starts today.
		 */
		public int isAnyMedicineReminderToday(int userid,int day,int month,int year)
		{
			
			int total;
			Cursor c=db.query("Medicine_Reminder_TBL",
					new String[] {"_id"},
	                "userid="+userid + " AND "+medicine_start_month_key+"="+month + " AND "+medicine_start_year_key+"="+year+ " AND "+medicine_start_day_key+"="+day ,            
	                null,
	                null,
	                null,
	                null);

			c.moveToFirst();
				total = c.getCount(); 
				return total;
		
		}

		/**
		 * Number of medicine reminders the user has.
		 */
		public int GetMedicineReminderTableSize(int userid)
		{
			
			int total;
			Cursor c=db.query("Medicine_Reminder_TBL",
					new String[] {"_id"},
	                "userid="+userid ,            
	                null,
	                null,
	                null,
	                null);

			
				c.moveToFirst();
				total = c.getCount(); 
				return total;
		
		}

		/**
		 * Number of tracker rows the user has.
		 */
		public int GetMedicineTrackerTableSize(int userid)
		{
			
			int total;
			Cursor c=db.query("Medicine_tacker_TBL",
					new String[] {"_id"},
	                user_id_key+"="+userid ,            
	                null,
	                null,
	                null,
	                null);
			
				c.moveToFirst();
				total = c.getCount(); 
				return total;
		
		}

		/**
		 * All reminders of the user without the end date, slot or days fields. On an SQLException
		 * the partial list is returned.
		 */
		public ArrayList<MedicineReminderDetails>  getMedicineReminderDetails(int userid){
			int total;
			
			ArrayList<MedicineReminderDetails>  usrD  =new ArrayList<MedicineReminderDetails>();
			
			MedicineReminderDetails info =null;
			
			
			try{
				
			 Cursor c=db.query("Medicine_Reminder_TBL", new String[]{"_id",
							medicine_description_key,
							medicine_title_key,
							medicine_name_key,
							medicine_start_hour_key,
							medicine_start_minute_key,
							medicine_start_day_key,
							medicine_start_month_key,
							medicine_start_year_key,
						
							medicine_taken_index_key }, 
							"userid="+userid,
							null,null, null, null);
			
			total=c.getCount();
			c.moveToFirst();
		    for(int k=0;k<total;k++){
				info = new MedicineReminderDetails();
				info.id = c.getLong(0);
				info.MedicineDescription = c.getString(1);
				info.MedicineTitle =c.getString(2);
				info.MedicineName= c.getString(3);
				info.MedicineStartHour= c.getInt(4);
				info.MedicineStartMinute= c.getInt(5);
				info.MedicineStartDay= c.getInt(6);
				info.MedicineStartMonth= c.getInt(7);
				info.MedicineStartYear= c.getInt(8);
				info.MedicineTakenIndex= c.getString(9);
				usrD.add(info);
				c.moveToNext();
				
		    }
		    c.close();
		    
			}catch(SQLException e){}
			
			
			
			
			return usrD;
		}

		/**
		 * All slots of the user, in cursor order.
		 */
		public List<MedicineSlotDetails> getMedicineSlotDetails(int userid){
		
			int  total ;

			
			ArrayList<MedicineSlotDetails>  usrD  =new ArrayList<MedicineSlotDetails>();
			   MedicineSlotDetails info=null;
			
			try{
				
			 Cursor c=db.query("Medicine_slot_TBL", new String[]{"_id",slot_name_key,slot_hour_key,slot_minute_key,slot_deletion_status_key}, 
							"userid="+userid,
							null,null,null, null);
			
			total=c.getCount();
			c.moveToFirst();
		    for(int k=0;k<total;k++){
				info = new MedicineSlotDetails();
				

				info.Id = c.getLong(0);
				info.SlotName = c.getString(1);
				info.SlotHour = c.getInt(2);
				info.SlotMinute = c.getInt(3);
				info.SlotDeletionStatus = c.getInt(4);
				usrD.add(info);
				c.moveToNext();
		    }
		    c.close();
		    
			}catch(SQLException e){}
			
			
			
			
			return usrD;
			
		}

		/**
		 * All medicine names of the user, with their ids.
		 */
		public List<MedicineDetail>  getMedicineDetails(int userid){
			
			
			int  total ;
			ArrayList<MedicineDetail>  usrD  =new ArrayList<MedicineDetail>();
			MedicineDetail info=null;
			try{
				
			 Cursor c=db.query("Medicine_TBL",
					 new String[]{
							"_id",
							medicine_name_key,
						}, 
							   "userid="+userid,
							   null, 
							              null, null, null);
			
			total=c.getCount();
			c.moveToFirst();
		    for(int k=0;k<total;k++){
				info = new MedicineDetail();
				info.Id = c.getLong(0);
				info.medicinename = c.getString(1);
				usrD.add(info);
				c.moveToNext();
				
		    }
		    c.close();
		    
			}catch(SQLException e){}
			
			
			
			
			return usrD;
		}

		/**
		 * The placeholder address set here is returned whenever the user has no profile row or the
		 * query fails.
		 */
		public UserProfileProperties getProfileMailDetails(int userid){
			
		
			int  total ;
			UserProfileProperties info=new UserProfileProperties();
			info.setUser_mailid("user@gmail.com");
			
			
			try{
				
			 Cursor c=db.query("Profile_TBL", new String[]{user_mailid_key}, 
							     "userid="+userid,
							               null,
							               null,
							              null,
							              null);
			
				
				
					total=c.getCount();
				
				if (total != 0){
					c.moveToFirst();
				 info.setUser_mailid(c.getString(0));
				
				}
			 
		    	}
		   
		    
			catch(SQLException e){}
			
			
		
			return info;
		
		}

/**
 * Returns null when no profile has this userid, so callers must check.
 */
public UserProfileProperties getProfileDetails(int userid){
			
		
			UserProfileProperties info=null;
			
			
			try{
				
			 Cursor c=db.query("Profile_TBL", new String[]{user_id_key,name_key,user_dob_key,bloodgroup_key,gender_key,user_height_key,user_weight_key,user_bmi_key,heigthunit_key,weigthunit_key,user_mailid_key}, 
							     "userid="+userid,
							               null,
							               null,
							              null,
							              null);
			
				
				if (c.moveToFirst()){
					info = new UserProfileProperties();
					info.setUser_Id (c.getInt(0));
					info.setUser_name(c.getString(1));
					info.setUser_dob(c.getString(2));
					info.setBlood_group(c.getInt(3));
					info.setUser_gender(c.getInt(4));
					info.setUser_height(c.getString(5));
					info.setUser_weight(c.getString(6));
					info.setUser_bmi(c.getString(7));
					
					info.setHeigthunit(c.getInt(8));
					info.setWeigthunit(c.getInt(9));
					info.setUser_mailid(c.getString(10));
		 
		    	}
		    }
			catch(SQLException e){}
			
			
		
			return info;
		
		}

		/**
		 * Every profile's id and name, for choosing among users. An exception returns the profiles
		 * gathered so far, and finally closes the cursor.
		 */
		public List<UserProfileProperties> fetchChangeProfileList(){
			List<UserProfileProperties> userProfiles = new ArrayList<UserProfileProperties>();
			Cursor c = null;

			try {

				c = db.query("Profile_TBL",
						new String[] { user_id_key, name_key },
						null, null, null, null, null);

				if (c.moveToFirst()) {
					for (int i = 0; i < c.getCount(); i++) {
						UserProfileProperties userProfile = new UserProfileProperties();
						userProfile.setUser_Id(c.getInt(0));
						userProfile.setUser_name(c.getString(1));

						userProfiles.add(userProfile);
						c.moveToNext();
					}
				}
			} catch (Exception e) {
				return userProfiles;
			} finally {
				if (c != null)
					c.close();

			}
		
			return userProfiles;
			
		}

	/**
	 * The condition uses _ID; SQLite matches column names regardless of case, so this hits _id.
	 * Returns the number of rows deleted.
	 */
	public long  DeleteMedicineReminderDetail(int ID,int UID){
		long id;
		 id= db.delete("Medicine_Reminder_TBL", "_ID="+ID+" AND userid="+UID, null);
		 return id;
	}

	/**
	 * Deletes one glucometer reminder by its _id alone.
	 */
	public long  DeleteGlucometerReminderDetail(int ID){
		
		 long id;
		 id= db.delete("GlucometerReminder_TBL", glucometer_reminder_id_key+"="+ID, null);
		 return id;
	}

	/**
	 * Deletes every glucometer reminder of one type for the user.
	 */
	public long  DeleteGlucometerReminder(int UID , int type){
		
		 long id;
		 id = db.delete("GlucometerReminder_TBL", user_id_key+"="+UID+ " AND "+glucometer_reminder_type+"="+type, null);
		 return id;
	}

	/**
	 * Deletes one medicine name when its id and owner match; the count is not returned.
	 */
	public void  DeleteMedicineDEtail(int ID,int UID){
		
		 long rows;
		 rows = db.delete("Medicine_TBL", "_ID="+ID+" AND userid="+UID, null);
	
	}

	/**
	 * Deletes one tracker row chosen by its own _id only.
	 */
	public long  DeleteMedicineTrackerDEtail(int ID,int UID){
		long id;
		 id =  db.delete("Medicine_tacker_TBL", "_ID="+ID, null);
		 return id;
	}

	/**
	 * Deletes every tracker row of one reminder for the user, for example when that reminder is
	 * removed.
	 */
	public long  DeleteMedicineTrackerDetail(int ID,int UID){
		long id;
		 id = db.delete("Medicine_tacker_TBL", "medicineid="+ID+" AND userid="+UID, null);
		 return id;
	}

	/**
	 * Deletes one slot when its id and owner match.
	 */
	public void  DeleteMedicineSlot(int ID,int UID){
		
		 long rows;
		 rows = db.delete("Medicine_slot_TBL", "_ID="+ID+" AND userid="+UID, null);
	
	}

/**
 * Every entry with this exact date, minute, meal and userid is deleted, so duplicates go
 * together. A null Meal is bound as the text "null".
 */
public void deleteTestResultEntry(int ID,int day,int month,int year,int hr, int minut,String Meal){
		
		
		 // The Meal value is bound as a parameter, while the numbers are concatenated into the
		 // condition.
		 db.delete("TestResult_TBL",
				testresult_day+"="+day+" AND "+testresult_month+" = "+month+" AND "+testresult_year+" = "+year+" AND "+
						testresult_hour+" = "+hr+" AND "+testresult_minut+" = "+minut+" AND "+
						testresult_meal+" = ? AND userid = "+ID, new String[]{String.valueOf(Meal)});

	
	}

/**
 * Removes the user's rows from all seventeen tables the constructor creates, profile first. The
 * current-user preferences are not changed.
 */
public void deleteUsrProfile(int id){
	
	
			db.delete("Profile_TBL", "userid="+id, null);
		  db.delete("TestResult_TBL", "userid="+id, null);
		  db.delete("Expenses_TBL", "userid="+id, null);
		  db.delete("Dr_Profile_TBL", "userid="+id, null);
		  db.delete("Dr_Appointment_TBL", "userid="+id, null);
		  db.delete("Labreport_TBL", "userid="+id, null);

		  db.delete("Medicine_slot_TBL", "userid="+id, null);
		  db.delete("Medicine_tacker_TBL", "userid="+id, null);
		
		  db.delete("Medicine_TBL", "userid="+id, null);
		  db.delete("GlucometerReminder_TBL", "userid="+id, null);
		  
		  db.delete("Medicine_Reminder_TBL", "userid="+id, null);
		  db.delete("Blood_Pressure_TBL", "userid="+id, null);
		  db.delete("WeightResult_TBL", "userid="+id, null);
		  db.delete("Exercise_TBL", "userid="+id, null);
		  db.delete("ExerciseReminder_TBL", "userid="+id, null);
		  db.delete("Dietdiary_TBL", "userid="+id, null);
		  db.delete("GlobalReminder_TBL", "userid="+id, null);
		  
	
	
}

/**
 * Deletes every medicine name of the user; the reminders and tracker rows stay.
 */
public void  deleteMedicineTable(int id){
	
	
	
			db.delete("Medicine_TBL", "userid="+id, null);
	
	
}

    /**
     * The id goes to preference file CurrentUser under key ID, which UniqueMonth and callers read
     * back through getCurrentUser.
     */
    public void setCurrentUser (Context context, int id) {
   
      
       
   	 System.out.println("111 setting user id "+id);
      SharedPreferences currentuser = context.getSharedPreferences("CurrentUser", 0);
      SharedPreferences.Editor editor = currentuser.edit();
      editor.putInt("ID", id);
      editor.commit();
      
      

  }

    /**
     * Returns 0 when no user has been stored yet.
     */
    public int getCurrentUser (Context context) {
       
    	SharedPreferences currentuser = context.getSharedPreferences("CurrentUser", 0);

        int id = currentuser.getInt("ID", 0);
        System.out.println("111 getting user id "+id);
        return id;
  }

    /**
     * The name is kept in a separate preference file, CurrentUserName, independent of Profile_TBL.
     */
    public void setCurrentUserName(Context context,String name) {
        SharedPreferences C_Name = context.getSharedPreferences("CurrentUserName", 0);
        SharedPreferences.Editor editor = C_Name.edit();
        editor.putString("USER", name);
        System.out.println("111 setting user name "+name);
        editor.commit();
}

    /**
     * Reads the name from Profile_TBL rather than from preferences.
     */
    public  String getCurrentProfileName(int id){
    	String name;

    	Cursor c = null;
    	try{
    	 c=db.query("Profile_TBL",
				 new String[]{   name_key  }, 
						   "userid="+id,
						   null, null, null, null);
    	
    	// With no matching row the read throws, and the catch returns "NO User" followed by the
    	// exception text.
    	c.moveToFirst();
name =  c.getString(0);
    	}
    	catch(Exception e){
    		
    		name="NO User"+e;
    	}finally{
    		if (c != null){
    			c.close();
    		}
    	}
    	
    	return name;
    		
    }

    /**
     * Returns "NO User" when no name has been stored.
     */
    public String getCurrentUserName (Context context)
    {
        
    	SharedPreferences C_Name = context.getSharedPreferences("CurrentUserName", 0);

        String name = C_Name.getString("USER", "NO User");
        System.out.println("111 getting user name "+name);
        return name;
  }

    /**
     * File GLUCO_STATUS, key GLUCO, default true, so glucometer reminders count as on until set
     * off.
     */
    public boolean getglucometerRimStatus (Context context)
    {
        
    	Glu_reminder_status = context.getSharedPreferences("GLUCO_STATUS", Context.MODE_PRIVATE);

        boolean status = Glu_reminder_status.getBoolean("GLUCO", true);
        
        return status;
  }

	/**
	 * Writes the GLUCO flag; setglucometerBackprompStatus shares this file under another key.
	 */
	@SuppressWarnings("static-access")
	public void setglucometerRimStatus(Context context,boolean value){
		Glu_reminder_status = context.getSharedPreferences("GLUCO_STATUS",context.MODE_PRIVATE);
		SharedPreferences.Editor  editor = Glu_reminder_status.edit();
		editor.putBoolean("GLUCO", value);
		editor.commit();
	}

	/**
	 * MEDICINE flag in MEDICINE_STATUS, default true.
	 */
	@SuppressWarnings("static-access")
	public boolean getmedicineRimStatus(Context context){
		medicine_reminder_status = context.getSharedPreferences("MEDICINE_STATUS",context.MODE_PRIVATE);
		boolean status=medicine_reminder_status.getBoolean("MEDICINE",true);
		
		return status;
	}

	/**
	 * Writes the same MEDICINE flag that getmedicineRimStatus reads.
	 */
	@SuppressWarnings("static-access")
	public void setmedicineoRimStatus(Context context,boolean value){
		medicine_reminder_status = context.getSharedPreferences("MEDICINE_STATUS",context.MODE_PRIVATE);
		SharedPreferences.Editor  editor = medicine_reminder_status.edit();
		editor.putBoolean("MEDICINE", value);
		editor.commit();
	}

	/**
	 * EXERCISE flag in EXERCISE_STATUS, default true.
	 */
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

	/**
	 * APPOINT flag in APPOINT_STATUS, default true.
	 */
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

	/**
	 * BLOODPRESSURE flag in BLOODPRESSURE_STATUS, default true.
	 */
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

	/**
	 * AVG flag in AVG_STATUS; gettestAVGBackprompStatus reads it with default true.
	 */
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

	/**
	 * Stored as text under RS; getPrice returns "0" until a value is set.
	 */
	@SuppressWarnings("static-access")
	public void setPrice(Context context,String value){
		pricePreferences = context.getSharedPreferences("PRICE",context.MODE_PRIVATE);
		SharedPreferences.Editor  editor = pricePreferences.edit();
		editor.putString("RS", value);
		editor.commit();
	}

	@SuppressWarnings("static-access")
	public String getPrice(Context context){
		pricePreferences = context.getSharedPreferences("PRICE",context.MODE_PRIVATE);
		String status=pricePreferences.getString("RS","0");
		
		return status;
	}

	/**
	 * getCount returns 1 until a value has been set here.
	 */
	@SuppressWarnings("static-access")
	public void setCount(Context context,int i){
		SharedPreferences countpre = context.getSharedPreferences("No_Count",context.MODE_PRIVATE);
		SharedPreferences.Editor  editor = countpre.edit();
		editor.putInt("count", i);
		editor.commit();
	}

	@SuppressWarnings("static-access")
	public int getCount(Context context){
		SharedPreferences pref = context.getSharedPreferences("No_Count",context.MODE_PRIVATE);
		int no=pref.getInt("count", 1);
		return no;
	}

	/**
	 * The 21:30 prompt flag: key "PROMPT" in file "GLUCO_STATUS", apart from the reminder flag
	 * "GLUCO" there.
	 */
	@SuppressWarnings("static-access")
	public void setglucometerBackprompStatus(Context context,boolean value){
		// The prompt flag and the reminder flag live in one preference file, so clearing that file
		// resets both of them.
		testresultPreferences = context.getSharedPreferences("GLUCO_STATUS",context.MODE_PRIVATE);
		SharedPreferences.Editor  editor = testresultPreferences.edit();
		editor.putBoolean("PROMPT", value);
		editor.commit();
	}

	@SuppressWarnings("static-access")
	public boolean getglucometerBackprompStatus(Context context){
		testresultPreferences = context.getSharedPreferences("GLUCO_STATUS",context.MODE_PRIVATE);
		boolean status=testresultPreferences.getBoolean("PROMPT",true);
		
		return status;
	}

	/**
	 * Written once by the constructor, after its migration step has run.
	 */
	@SuppressWarnings("static-access")
	public void setGlucometeroldtableStatus(Context context,boolean value){
		gluco_oldTable = context.getSharedPreferences("OLD_GLUCO_TABLE_EXISTS",context.MODE_PRIVATE);
		SharedPreferences.Editor  editor = gluco_oldTable.edit();
		editor.putBoolean("STATUS",value);
		editor.commit();
	}

	/**
	 * Defaults to false, which is what makes the constructor run its migration on the first
	 * construction.
	 */
	@SuppressWarnings("static-access")
	public boolean getGlucometeroldtableStatus(Context context){
		gluco_oldTable = context.getSharedPreferences("OLD_GLUCO_TABLE_EXISTS",context.MODE_PRIVATE);
		boolean status=gluco_oldTable.getBoolean("STATUS",false);
		
		return status;
	}

	/**
	 * getGlucometerUnit returns 1 until a unit is set.
	 */
	@SuppressWarnings("static-access")
	public void setGlucometerUnit(Context context,int value){
		gluco_Preferences = context.getSharedPreferences("GLUCO_UNIT",context.MODE_PRIVATE);
		SharedPreferences.Editor  editor = gluco_Preferences.edit();
		editor.putInt("UNIT",value);
		editor.commit();
	}

	@SuppressWarnings("static-access")
	public int getGlucometerUnit(Context context){
		gluco_Preferences = context.getSharedPreferences("GLUCO_UNIT",context.MODE_PRIVATE);
		int status=gluco_Preferences.getInt("UNIT",1);
		
		return status;
	}

	/**
	 * Maps Calendar DAY_OF_WEEK values, 1 for Sunday to 7 for Saturday, to localized names; any
	 * other value gives an empty string.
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
	 * Maps week indices 0 to 5 to localized labels; a larger index gives an empty string.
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
	 * English month names for 0-based indices 0 to 11, not localized; any other key gives an empty
	 * string.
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
	 * Localized month names for 0-based indices, used by the twelve-month reports.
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
	 * The user's reminders that start in one month of one year, with the taken index.
	 */
	public ArrayList<MedicineReminderDetails> FetchThisMonthMedicineReminderDetails(int userid,int Smonth,int syear) {
		ArrayList<MedicineReminderDetails> usrD = new ArrayList<MedicineReminderDetails>();

		try {
			Cursor c=db.query("Medicine_Reminder_TBL", new String[] {"_id",medicine_description_key,medicine_title_key,medicine_name_key,
			medicine_start_hour_key,medicine_start_minute_key,medicine_start_day_key,medicine_start_month_key,
			medicine_start_year_key,medicine_taken_index_key},"userid="+userid+" AND "+medicine_start_month_key+"="+Smonth+" AND "+
		medicine_start_year_key+"="+syear, null, null, null, null);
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
			c.close();

		} catch (SQLException e) {
		}
		return usrD;
	}

	/**
	 * Distinct start months of the year in ascending order. A failed query is logged and an empty
	 * list is returned.
	 */
	public List<MedicineReminderDetails> FetchUniqueMonth(int userid,int year) {
		ArrayList<MedicineReminderDetails> ret = new ArrayList<MedicineReminderDetails>();
		Cursor c;
		try{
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
			c.close();
		}
		catch (SQLException e) {
			Log.e("Exception on query", e.toString());
		}
		
		return ret; 
   }

	/**
	 * Reminders starting in Smonth, Smonth-1 or Smonth-2 of Syear only. For Smonth 1 the months
	 * asked for are 1, 0 and -1, so the window does not reach back into the previous year.
	 */
	public ArrayList<MedicineReminderDetails> FetchLastTHreeMonthMedicineReminderDetails(int userid,int Syear,int Smonth) {
		ArrayList<MedicineReminderDetails> usrD = new ArrayList<MedicineReminderDetails>();
		
		try {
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
			c.close();
	
		} catch (SQLException e) {
		}
				return usrD;
	   }

	/**
	 * All reminders of the user starting in Syear, with the description read last.
	 */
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
			c.close();
	
		} catch (SQLException e) {
		}
				return usrD;
	   }

	/**
	 * Same rows as FetchThisMonthMedicineReminderDetails, but with a different column order and
	 * the month and year arguments reversed.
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
			c.close();
	
		} catch (SQLException e) {
		}
				return usrD;
	   }

	/**
	 * Looks the reminder up by _id alone. With no match the returned object keeps default values.
	 */
	public MedicineReminderDetails FetchSingleMedicineReminderDetails(int id) {
		MedicineReminderDetails usrD = new MedicineReminderDetails();
		try {
			Cursor c=db.query("Medicine_Reminder_TBL", new String[] {"_id",user_id_key,medicine_title_key,medicine_description_key,medicine_name_key,medicine_start_hour_key,medicine_start_minute_key,
			medicine_start_day_key,medicine_start_month_key,medicine_start_year_key,medicine_end_day_key,medicine_end_month_key,medicine_end_year_key,medicine_days_key},"_id="+id, null, null, null, null);
			int total = c.getCount();
			c.moveToFirst();
			for (int k=0;k<total;k++) {
				usrD.id=c.getLong(0);
				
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
			c.close();
	
		} catch (SQLException e) {
		}
				return usrD;
	   }

	/**
	 * Returns an object with only days and time set, or all defaults when no reminder has this
	 * _id.
	 */
	public GlucometerReminder FetchSingleGlucometerReminderDetails(int id) {
        GlucometerReminder usrD = new GlucometerReminder();
		try {
			Cursor c=db.query("GlucometerReminder_TBL", new String[] {glucometer_reminder_days,glucometer_reminder_start_hour,glucometer_reminder_start_minute},"_id="+id, null, null, null, null);
		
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
	 * Same as the one-argument lookup but also requires the owner, and it reads the selected slot.
	 */
	public MedicineReminderDetails FetchSingleMedicineReminderDetails(int id,int userid) {
		MedicineReminderDetails usrD = new MedicineReminderDetails();
		try {
			Cursor c=db.query("Medicine_Reminder_TBL", new String[] {"_id",medicine_title_key,medicine_description_key,medicine_name_key,medicine_start_hour_key,medicine_start_minute_key,
			medicine_start_day_key,medicine_start_month_key,medicine_start_year_key,medicine_end_day_key,medicine_end_month_key,medicine_end_year_key,medicine_days_key,medicine_slot_key},"_id="+id+" AND userid="+userid, null, null, null, null);
			int total = c.getCount();
			c.moveToFirst();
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
			c.close();
	
		} catch (SQLException e) {
		}
				return usrD;
	   }

    /**
     * Distinct tracker months of the year for the user stored in preferences, not one passed in.
     */
    public ArrayList<UniqueMonth> UniqueMonth(int year)
    {
        ArrayList<UniqueMonth> arrayList = new ArrayList<UniqueMonth>();
        Cursor c = db.query
                (true,
                        "Medicine_tacker_TBL",
                        new String[] { medicine_start_month_key },
                        "medicinestartyear=" +year+" AND "+user_id_key+"="+getCurrentUser(dbcontext), null, medicine_start_month_key, null, medicine_start_month_key+ " ASC",null);
        c.moveToFirst();

        for(int k=0;k<c.getCount();k++)
        {
            UniqueMonth month = new UniqueMonth();
            month.Months =  c.getInt(0);
            arrayList.add(month);
            c.moveToNext();
        }
        c.close();
        return arrayList;
    }

	/**
	 * The inner join drops tracker rows whose reminder no longer exists, and takes name and time
	 * from the reminder.
	 */
	public ArrayList<MedicineTracker> FetchTodayMedicinetrackerData(int id , int startday,int startmonth,int startyear  )
	{
		ArrayList<MedicineTracker> usrD = new ArrayList<MedicineTracker>();
		try{
			String sql = "SELECT Medicine_tacker_TBL.medicinestartday,Medicine_tacker_TBL.medicinestartmonth,Medicine_tacker_TBL.medicinestartyear,Medicine_Reminder_TBL.medicinename,Medicine_tacker_TBL.medicinetakenstatus,Medicine_Reminder_TBL.medicinestarthour,Medicine_Reminder_TBL.medicinestartminute FROM Medicine_tacker_TBL INNER JOIN Medicine_Reminder_TBL ON Medicine_tacker_TBL.medicineid=Medicine_Reminder_TBL._id WHERE Medicine_tacker_TBL.userid="+id+ " AND Medicine_tacker_TBL.medicinestartday="+startday+" AND Medicine_tacker_TBL.medicinestartmonth="+startmonth+" AND Medicine_tacker_TBL.medicinestartyear="+startyear;

			Cursor c = db.rawQuery(sql, null);
			c.moveToFirst();
			int total = c.getCount();


			for(int i=0;i<total;i++)
			{
				MedicineTracker obj = new MedicineTracker();

				obj.Day =   c.getInt(0);
                obj.month =   c.getInt(1);
                obj.year =   c.getInt(2);
				obj.MedicineName =   c.getString(3);
				obj.TakenStatus =   c.getInt(4);
                obj.StartHour =   c.getInt(5);
                obj.StartMinute =   c.getInt(6);
				usrD.add(obj);
				c.moveToNext();
			}
			c.close();


		}catch (Exception e)
		{
		}

		return usrD;
	}

    /**
     * Runs the daily join for each of the seven days of the week, collecting the rows day by day.
     */
    public ArrayList<MedicineTracker> FetchthisweekMedicinetrackerData(int id , int day ,int month, int year  )
    {
        ArrayList<MedicineTracker> usrD = new ArrayList<MedicineTracker>();

            Calendar now2  = getStartEndOFWeek(day,month,year);

        for(int j=0;j<7;j++) {
            int strtdt = now2.get(Calendar.DATE);
            int strtmonth = now2.get(Calendar.MONTH);
            int strtyear = now2.get(Calendar.YEAR);

            String sql = "SELECT Medicine_tacker_TBL.medicinestartday,Medicine_tacker_TBL.medicinestartmonth,Medicine_tacker_TBL.medicinestartyear,Medicine_Reminder_TBL.medicinename,Medicine_tacker_TBL.medicinetakenstatus,Medicine_Reminder_TBL.medicinestarthour,Medicine_Reminder_TBL.medicinestartminute FROM Medicine_tacker_TBL INNER JOIN Medicine_Reminder_TBL ON Medicine_tacker_TBL.medicineid=Medicine_Reminder_TBL._id WHERE Medicine_tacker_TBL.userid=" + id + " AND Medicine_tacker_TBL.medicinestartday=" + strtdt + " AND Medicine_tacker_TBL.medicinestartmonth=" + strtmonth + " AND Medicine_tacker_TBL.medicinestartyear=" + strtyear;

            Cursor c = db.rawQuery(sql, null);
            c.moveToFirst();
            int total = c.getCount();


            for (int i = 0; i < total; i++) {
                MedicineTracker obj = new MedicineTracker();

                obj.Day = c.getInt(0);
                obj.month = c.getInt(1);
                obj.year = c.getInt(2);
                obj.MedicineName = c.getString(3);
                obj.TakenStatus = c.getInt(4);
                obj.StartHour = c.getInt(5);
                obj.StartMinute = c.getInt(6);
                usrD.add(obj);
                c.moveToNext();
            }
            now2.add(Calendar.DAY_OF_MONTH, 1);

            c.close();
        }

        return usrD;
    }

    /**
     * All joined tracker rows of one year ordered by month, with the tracker row's _id.
     */
    public ArrayList<MedicineTracker> FetchLastYearMedicinetrackerData(int id , int startyear)
    {
        ArrayList<MedicineTracker> usrD = new ArrayList<MedicineTracker>();
        try{
            String sql = "SELECT Medicine_tacker_TBL._id,Medicine_tacker_TBL.medicinestartday,Medicine_tacker_TBL.medicinestartmonth,Medicine_tacker_TBL.medicinestartyear,Medicine_Reminder_TBL.medicinename,Medicine_Reminder_TBL.medicinestarthour,Medicine_Reminder_TBL.medicinestartminute,Medicine_tacker_TBL.medicinetakenstatus FROM Medicine_tacker_TBL INNER JOIN Medicine_Reminder_TBL ON Medicine_tacker_TBL.medicineid=Medicine_Reminder_TBL._id WHERE Medicine_tacker_TBL.userid="+id+" AND Medicine_tacker_TBL.medicinestartyear="+startyear+" ORDER BY Medicine_tacker_TBL.medicinestartmonth ASC";

            Cursor c = db.rawQuery(sql, null);
            int total = c.getCount();

            c.moveToFirst();

            for(int k=0 ; k<total;k++)
            {
                MedicineTracker usrData = new MedicineTracker();

                usrData.id =  (int)c.getLong(0);
                usrData.Day =   c.getInt(1);
                usrData.month =   c.getInt(2);
                usrData.year =   c.getInt(3);
                usrData.MedicineName =   c.getString(4);
                usrData.StartHour =   c.getInt(5);
                usrData.StartMinute =   c.getInt(6);
                usrData.TakenStatus =   c.getInt(7);
                usrD.add(usrData);
                c.moveToNext();
            }
            c.close();
        }catch (Exception e)
        {}
        return usrD;
    }

    /**
     * Joined tracker rows of one month, without the tracker id.
     */
    public ArrayList<MedicineTracker> FetchCurrentMonthMedicinetrackerData(int id , int startmonth,int startyear)
    {
        ArrayList<MedicineTracker> usrD = new ArrayList<MedicineTracker>();
        try{
            String sql = "SELECT Medicine_tacker_TBL.medicinestartday,Medicine_tacker_TBL.medicinestartmonth,Medicine_tacker_TBL.medicinestartyear,Medicine_Reminder_TBL.medicinename,Medicine_tacker_TBL.medicinetakenstatus,Medicine_Reminder_TBL.medicinestarthour,Medicine_Reminder_TBL.medicinestartminute FROM Medicine_tacker_TBL INNER JOIN Medicine_Reminder_TBL ON Medicine_tacker_TBL.medicineid=Medicine_Reminder_TBL._id WHERE Medicine_tacker_TBL.userid="+id+ " AND Medicine_tacker_TBL.medicinestartmonth="+startmonth+" AND Medicine_tacker_TBL.medicinestartyear="+startyear;

            Cursor c = db.rawQuery(sql, null);
            c.moveToFirst();
            int total = c.getCount();


            for(int i=0;i<total;i++)
            {
                MedicineTracker obj = new MedicineTracker();

                obj.Day =   c.getInt(0);
                obj.month =   c.getInt(1);
                obj.year =   c.getInt(2);
                obj.MedicineName =   c.getString(3);
                obj.TakenStatus =   c.getInt(4);
                obj.StartHour =   c.getInt(5);
                obj.StartMinute =   c.getInt(6);
                usrD.add(obj);
                c.moveToNext();
            }
            c.close();


        }catch (Exception e)
        {
        }

        return usrD;
    }

    /**
     * Same query as FetchLastYearMedicinetrackerData, but prints the stack trace of an
     * SQLException.
     */
    public ArrayList<MedicineTracker> FetchMedicineTrackerDetails(int id , int year)
    {
        ArrayList<MedicineTracker> usrD = new ArrayList<MedicineTracker>();
        try{
            String sql = "SELECT Medicine_tacker_TBL._id,Medicine_tacker_TBL.medicinestartday,Medicine_tacker_TBL.medicinestartmonth,Medicine_tacker_TBL.medicinestartyear,Medicine_Reminder_TBL.medicinename,Medicine_Reminder_TBL.medicinestarthour,Medicine_Reminder_TBL.medicinestartminute,Medicine_tacker_TBL.medicinetakenstatus FROM Medicine_tacker_TBL INNER JOIN Medicine_Reminder_TBL ON Medicine_tacker_TBL.medicineid=Medicine_Reminder_TBL._id WHERE Medicine_tacker_TBL.userid="+id+" AND Medicine_tacker_TBL.medicinestartyear="+year+" ORDER BY Medicine_tacker_TBL.medicinestartmonth ASC";

            Cursor c = db.rawQuery(sql, null);
            int total = c.getCount();

            c.moveToFirst();

            for(int k=0 ; k<total;k++)
            {
                MedicineTracker usrData = new MedicineTracker();

                usrData.id =  (int)c.getLong(0);
                usrData.Day =   c.getInt(1);
                usrData.month =   c.getInt(2);
                usrData.year =   c.getInt(3);
                usrData.MedicineName =   c.getString(4);
                usrData.StartHour =   c.getInt(5);
                usrData.StartMinute =   c.getInt(6);
                usrData.TakenStatus =   c.getInt(7);
                usrD.add(usrData);
                c.moveToNext();
            }
            c.close();
        }catch (SQLException e)
        {
            e.printStackTrace();
        }
        return usrD;
    }

    /**
     * "==" is SQLite equality, the same as "=". The result is the reminders starting exactly on
     * this day.
     */
    public ArrayList <  MedicineReminderDetails  > FetchTodayMedicineReminderDetails(int userid ,int Sday,int SMonth,int SYear )
    {
        ArrayList < MedicineReminderDetails > usrD = new ArrayList<MedicineReminderDetails>();

        try{
            Cursor c = db.query("Medicine_Reminder_TBL",new String[] {"_id",medicine_description_key,medicine_title_key,medicine_name_key,medicine_start_hour_key,medicine_start_minute_key,medicine_start_day_key,medicine_start_month_key,medicine_start_year_key,medicine_taken_index_key  },  "userid="+userid+" AND "+medicine_start_day_key+ "=="+Sday+" AND "+medicine_start_month_key+ "=="+SMonth+" AND "+medicine_start_year_key+ "=="+SYear, null, null, null, null);

            int total = c.getCount();

            c.moveToFirst();

            for(int k=0 ; k<total;k++)
            {
                MedicineReminderDetails ds = new MedicineReminderDetails();
                ds.id  = c.getLong(0);
                ds.MedicineDescription = c.getString(1);
                ds.MedicineTitle = c.getString(2);
                ds.MedicineName = c.getString(3);
                ds.MedicineStartHour = c.getInt(4);
                ds.MedicineStartMinute = c.getInt(5);
                ds.MedicineStartDay = c.getInt(6);
                ds.MedicineStartMonth = c.getInt(7);
                ds.MedicineStartYear = c.getInt(8);
                ds.MedicineTakenIndex = c.getString(9);
                usrD.add(ds);

                c.moveToNext();
            }
            c.close();
        }

        catch (SQLException s)
        {}
        return usrD;
    }

    /**
     * Static so it can be called without opening the database. Writes the welcome flag.
     */
    public static void set_Is_Show_Welcome_Screen(Context c , boolean value)
    {
        SharedPreferences prefs = c.getSharedPreferences("DT", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("WELCOME_SCREEN_KEY", value);
        edit.commit();
    }

    /**
     * Defaults to true, so the welcome screen counts as due until the flag is set false.
     */
    public static boolean get_Is_Show_Welcome_Screen(Context c)
    {
        SharedPreferences prefs = c.getSharedPreferences("DT", Context.MODE_PRIVATE);

        boolean value = prefs.getBoolean("WELCOME_SCREEN_KEY",true);
        return value;
    }

    //Returns the first day of the week that contains the given date
    private  Calendar getStartEndOFWeek(int day , int month , int year )
    {
        // Used only to learn the week number of the given date; the month is 0-based.
        Calendar cal1=Calendar.getInstance();
        cal1.set(year, month, day);

        // Late December dates that fall into week 1 of the next year are treated as week 53
        int weekNo=cal1.get(Calendar.WEEK_OF_YEAR);
        // Example: a late December date that Calendar places in week 1 becomes week 53. The
        // lenient calendar below then rolls week 53 of a 52-week year into the following week,
        // which holds that date.
        if(month==11 && weekNo==1){
            weekNo=53;
        }
        // Early January dates that fall into the last week of the previous year use that year
        int weekYear=year;
        if(month==0 && weekNo>=52){
            weekYear=year-1;
        }

        // clear() resets every field, so the result is at midnight and takes its day from the week
        // rules alone.
        Calendar cal=Calendar.getInstance();
        cal.clear();

        // With DAY_OF_WEEK left unset, Calendar resolves the week to its first day, which depends
        // on the locale (Sunday or Monday).
        cal.set(Calendar.WEEK_OF_YEAR, weekNo);
        cal.set(Calendar.YEAR, weekYear);

        return cal;




    }

    /**
     * Stores the billing flag under the same name as its file; get_billing_send_status defaults to
     * false.
     */
    public static void set_billing_send_status(Context c , boolean data)
    {
        make_billing_send2 = c.getSharedPreferences("make_billing_send2",Context.MODE_PRIVATE);

        SharedPreferences.Editor edit = make_billing_send2.edit();
        edit.putBoolean("make_billing_send2", data);
        edit.commit();

    }

    public  static  boolean get_billing_send_status(Context c )
    {
        boolean yes;
        make_billing_send2 = c.getSharedPreferences("make_billing_send2",Context.MODE_PRIVATE);
        yes = make_billing_send2.getBoolean("make_billing_send2",false);
        return yes;
    }

    /**
     * Stored as text; get_billing_data returns "NA" until it has been set.
     */
    public static void set_billing_data(Context c , String data)
    {
        billing_data = c.getSharedPreferences("billing_data",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = billing_data.edit();
        edit.putString("billing_data", data);
        edit.commit();
    }

    public static String get_billing_data(Context c )
    {
        String yes;
        billing_data = c.getSharedPreferences("billing_data",Context.MODE_PRIVATE);
        yes = billing_data.getString("billing_data","NA");
        return yes;
    }

    /**
     * Returns the file's lines joined with no separators. It returns "NO" when the file is absent
     * or unreadable.
     */
    @SuppressWarnings("resource")
    public static String readfile(Context context,String filename)
    {
        String ret = "NO";

        try
        {
            FileInputStream fIn;
            boolean sd = isSdCardPresent();
            // When external storage is mounted, only the external copy is read, even if a private
            // copy exists.
            if(sd == true){
                File file = new File( folderpath_saved +"/"+filename );
                if(file.exists())
                {
                    ret = readExternal(file.getAbsolutePath());
                }
                else
                {
                    ret = "NO";
                }
            }else {
                // Without mounted storage, the app-private file of the same name is read instead.
                fIn = context.openFileInput(filename);

                InputStreamReader isr = new InputStreamReader(fIn);
                BufferedReader bufferedReader = new BufferedReader(isr);
                StringBuilder stringBuilder = new StringBuilder();

                String receiveString = "";
                while ((receiveString = bufferedReader.readLine()) != null)
                {
                    stringBuilder.append(receiveString);
                }
                isr.close();
                ret = stringBuilder.toString();
            }
        }

        catch (FileNotFoundException e)
        {
            ret = "NO";
        }
        catch (IOException e)
        {
            ret = "NO";
        }

        return ret;

    }

    /**
     * When external storage is mounted, the value is written to both the external folder and
     * app-private storage; otherwise it goes to private storage only.
     */
    public static void writefile(Context context,String filename,String value)
    {
        try
        {
            FileOutputStream fOut;
            Log.v(value, "File data written in file " + filename+" is = "+value);

            boolean sd = isSdCardPresent();
            if(sd == true){
                writeExternal(filename,value);
            }

            // Runs on every call, so the private copy stays current for readfile to use whenever
            // storage is not mounted.
            fOut = context.openFileOutput(filename,Context.MODE_PRIVATE);

            OutputStreamWriter osw = new OutputStreamWriter(fOut);
            osw.write(value);
            osw.flush();
            osw.close();
        }
        catch (IOException ioe) {
            System.out.println("Exception = "+ioe);
            ioe.printStackTrace();
        }
    }

    /**
     * Creates the folder when it is missing and writes the value there. Any failure is printed and
     * then ignored.
     */
    private static void writeExternal(String filename, String value)
    {
        try {
            boolean sd  = isSdCardPresent();
            if(sd)
            {
                // mkdir creates only the last folder level, which is enough because the parent is
                // the storage root.
                if (!isFolder(folderpath_saved)) {
                    new File(folderpath_saved).mkdir();
                }
                if (isFolder(folderpath_saved)) {
                    FileOutputStream fOut = null;
                    fOut = new FileOutputStream(String.format(folderpath_saved + "/" + filename, System.currentTimeMillis()));

                    OutputStreamWriter osw = new OutputStreamWriter(fOut);
                    osw.write(value);
                    osw.flush();
                    fOut.close();
                } else {
                    Log.d("Diabetes", "File Unable to SAve");
                }
            }

            System.out.println("<<<<<<<<<<<<File write success");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the external storage state is MEDIA_MOUNTED.
     */
    public static boolean isSdCardPresent()
    {
        String state = Environment.getExternalStorageState();
        boolean ret = false;
        if(state != null){
            ret = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        }

        return ret;
    }

    /**
     * True only when storage is mounted and something already exists at the path; it does not
     * check that the path is a folder.
     */
    public static boolean isFolder(String path)
    {
        boolean sd  = isSdCardPresent();
        if(sd == true)
        {
            File imageFile = new File(path);
            if(imageFile.exists())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads a file by absolute path; "NO" on any failure.
     */
    private static String readExternal(String filename)
    {
        String ret = "NO";
        try
        {
            FileInputStream fIn;
            fIn = new FileInputStream(filename);
            InputStreamReader isr = new InputStreamReader(fIn);
            BufferedReader bufferedReader = new BufferedReader(isr);
            StringBuilder stringBuilder = new StringBuilder();
            String receiveString = "";
            int a=0;
            // Lines are appended without their breaks, so multi-line content comes back as a
            // single line.
            while ((receiveString = bufferedReader.readLine()) != null)
            {
                a++;
                stringBuilder.append(receiveString);
            }

            isr.close();
            ret = stringBuilder.toString();
        }
        catch (Exception e)
        {
            ret = "NO";
        }
        return ret;
    }
}
