package migi.app.diabetes;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

// Database helper for the diabetes tracker. Holds the SQL table-creation and
// drop statements, table and database name constants, the shared preference
// handles, and the column-key strings used for the app's tracking data
// (profile, blood pressure, appointments, expenses, medicines, tests, weights
// and reminders).
public class DiabetesDB {
	
	/**
	 * This stays null until a database is opened, so calls that use it before then fail.
	 */
	private SQLiteDatabase db = null;
	

	private static final int DATABASE_VERSION = 1;

	/**
	 * These handles are static, so every instance shares the same two references.
	 */
	private static SharedPreferences make_billing_send2;
	private static SharedPreferences billing_data;
	
	/**
	 * This path is resolved once, when the class is loaded. A storage change later in the process
	 * is not reflected.
	 */
	public static final String folderpath_saved = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/Diabetes Tracker";

	
	/**
	 * This name selects the preference file. Changing it leaves previously saved values unread.
	 */
	private static final String PREFERENCE_NAME = "DT";
	private static final String WELCOME_SCREEN = "WELCOME_SCREEN_KEY";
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
	/**
	 * Existing databases hold tables under these exact strings. Changing a value points the code
	 * at a different, empty table rather than renaming the stored one.
	 */
	private static final String Medicine_TRACKER_TABLE = "Medicine_tacker_TBL";
	private static final String TEST_RESULT_TABLE = "TestResult_TBL";
	private static final String WEIGHTRSULT_TABLE = "WeightResult_TBL";
	private static final String Lab_REPORT_TABLE = "Labreport_TBL";
	private static final String BLOOD_PRESSURE_TABLE = "Blood_Pressure_TBL";
	private static final String DR_PROFILE_TABLE = "Dr_Profile_TBL";
	private static final String DR_APPOINTMENT_TABLE = "Dr_Appointment_TBL";

	

	
	/**
	 * Height, weight and BMI are stored as text, with their units in separate integer columns. A
	 * stored value is only meaningful together with its unit column.
	 */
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

	/**
	 * Only Dr_phoneno2 and Dr_workingday may be null. Every other field needs a value on insert or
	 * SQLite rejects the row.
	 */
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

	/**
	 * No foreign key is declared, so SQLite never checks that Apt_dr_id or userid match a row in
	 * the doctor or profile tables. Deleting a doctor leaves appointments pointing at a missing
	 * id.
	 */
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
	
	/**
	 * No uniqueness is declared on reminderid or remindertableid. The same pair can be stored more
	 * than once, and only _id tells rows apart.
	 */
	private static final String CREATE_Global_REMINDER = "create table "
			+ Global_Reminder_TABLE + "(_id integer primary key autoincrement,"
			+ "reminderid integer not null, " + "remindertableid integer not null," + "rstarthour integer not null,"
			+ "rstartminute integer not null," + "rsnoozestatus integer not null,"
			+ "ractiviestatus integer not null," + "userid integer not null"
			+ ");";

	// Both statements are built when an instance is created
	private final String CREATE_Glucomter_REMINDER;
	private final String CREATE_DIETDIARY_TABLE;

	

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

	/**
	 * Hour, minute, slot and days are required. The start and end date parts may be null, so
	 * readers must handle a reminder with no date range.
	 */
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

	/**
	 * Only userid is required. Every other column may be null, including medicineid and the taken
	 * status.
	 */
	private static final String CREATE_MEDICINE_TRACKER = "create table "
			+ Medicine_TRACKER_TABLE
			+ "(_id integer primary key autoincrement, " + "userid integer not null,"
			+ "medicineid integer ," + "medicinestartday integer ,"
			+ "medicinestartmonth integer," + "medicinestartyear integer ,"
		 + "medicinetakenstatus integer " + ");";

	/**
	 * Every column here is required, including deletionstatus, so inserts must supply it.
	 */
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

	/**
	 * The key is named tst_id here as well as in TEST_RESULT_TABLE. A query joining the two must
	 * qualify it by table. The weight and its millisecond value are stored as text, so sorting on
	 * those columns orders as strings.
	 */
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
	


	/**
	 * Only userid and labreportdate are required. The date is text, so ordering by it sorts as
	 * strings.
	 */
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

	/**
	 * This drops the whole blood pressure table, including the stored readings and not only the
	 * reminder columns. Plain DROP TABLE fails in SQLite if the table does not exist, so run it
	 * only when the table is present.
	 */
	private static final String DROP_TABLE_BP_REMINDER = "DROP TABLE "
			+ BLOOD_PRESSURE_TABLE + ";";
	/**
	 * The matching create statement is built per instance, not held as a constant. A drop followed
	 * by a re-create therefore needs a constructed object.
	 */
	private static final String DROP_TABLE_GLUCOMETER_REMINDER = "DROP TABLE "
			+ Glucometer_Reminder_TABLE + ";";
	
	/**
	 * This name selects the database file. Changing it opens a different file, and existing
	 * records are no longer found.
	 */
	public static final String DATABASE_NAME = "NEWDTDatabase";

	/**
	 * These key strings must match the column names in CREATE_PROFILE_TABLE exactly, including the
	 * spellings "userheigth" and "userweigth". Renaming one side alone breaks reads and writes for
	 * that column.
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
	public String global_reminder_reminderid_key;
	/**
	 * Unlike the profile keys, these fields have no initialiser here. They stay null until
	 * something assigns them.
	 */
	public String global_reminder_tableid_key;
	public String global_reminder_starthour_key;
	public String global_reminder_startminute_key;
	public String global_reminder_snooze_key;
	public String global_reminder_active_key;
	
	
	
	

	
	// glucometer reminder key
	String glucometer_reminder_id_key = "_id";
	/**
	 * The glucometer reminder table is built per instance. These keys must stay in step with the
	 * column names used there.
	 */
	String glucometer_reminder_start_hour = "shour";
	String glucometer_reminder_start_minute = "sminute";
	String glucometer_reminder_type = "type";

	String glucometer_reminder_days = "days";
	String glucometer_reminder_Seek_Bar = "spos";
	String glucometer_reminder_day = "day";
	String glucometer_reminder_month = "month";
	String glucometer_reminder_year = "year";

	// Exercise Database key
	String exercise_start_day_key = "startday";
	String exercise_start_month_key = "startmonth";
	String exercise_start_year_key = "startyear";
	String exercise_start_duration_key = "duration";
	String exercise_start_notes_key = "notes";

	// Exercise reminder keys
	public String exercise_reminder_hour_key;
	public String exercise_reminder_minute_key;
	public String exercise_reminder_title_key;
	public String exercise_reminder_days_key;


	String testresult_Id;
	String testresult_day;
	String testresult_month;
	String testresult_year;
	String testresult_hour;
	String testresult_minut;
	String testresult_meal;
	String testresult_sugar;
	String testresult_sugar_unit;
	String testresult_note;

	String weightresult_Id;
	String weightresult_day;
	String weightresult_month;
	String weightresult_year;
	String weightresult_hour;
	String weightresult_minut;
	String weightresult_weight;
	String weightresult_weight_unit;
	String weightresult_weight_milisec;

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

	String dr_id_key;
	String dr_name_key;
	String dr_phone1_key;
	String dr_phone2_key;
	String dr_mail_key;
	String dr_address_key;
	String dr_start_tm_key;
	String dr_off_tm_key;
	String dr_working_day_key;

	String apt_id_key;
	String apt_title_key;
	String apt_drname_key;
	String apt_drid_key;
	String apt_note_key;
	String apt_hr_key;
	String apt_minut_key;
	String apt_date_key;
	String apt_month_key;
	String apt_year_key;
	String apt_reminder_key;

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

	
	
	//**************Medicine**********************************************
	
	String medicine_name_key;
	String slot_name_key;
	String slot_hour_key;
	String slot_minute_key;
	String slot_deletion_status_key;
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
	
	Context dbcontext;

}
