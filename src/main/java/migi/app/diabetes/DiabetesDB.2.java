package migi.app.diabetes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;
import mig.smartstore.LabReportproperties;

public class DiabetesDB {
	/**
	 * Holds one distinct month. GetUniqueMonthReports fills only Months.
	 */
	public class UniqueMonth{
		public int Months;
		public int days;
	}
	private SQLiteDatabase db = null;
	String user_id_key="userid";

	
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
	
	
	
	
	public String exercise_reminder_hour_key = "estarthour";
	public String exercise_reminder_minute_key = "estartminute";
	/**
	 * Maps to eremindertitle, which ExerciseReminder_TBL declares as an integer column.
	 */
	public String exercise_reminder_title_key = "eremindertitle";
	public String exercise_reminder_days_key = "reminderdays";
	
	
	public String global_reminder_reminderid_key = "reminderid";
	public String global_reminder_tableid_key = "remindertableid";
	public String global_reminder_starthour_key = "rstarthour";
	public String global_reminder_startminute_key = "rstartminute";
	public String global_reminder_snooze_key = "rsnoozestatus";
	public String global_reminder_active_key = "ractiviestatus";
	
	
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
	 * These share the tst_ names with the test result keys because WeightResult_TBL reuses the
	 * TestResult_TBL column names.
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
	 * Blood_Pressure_TBL names its primary key exp_id, the same as Expenses_TBL, so this value
	 * matches that column.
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
	String bp_remdate_key = "bp_remdate";
	String bp_remmonth_key = "bp_remmonth";
	String bp_remyear_key = "bp_remyear";
	String bp_remhour_key = "bp_remhour";
	String bp_remminut_key="bp_remminut";
	String bp_reminder_key = "bp_reminder";
	String bp_note_key = "bp_note";
	
	
	
	
	String dr_id_key="Dr_id";
	String dr_name_key="Dr_rname";
	String dr_phone1_key="Dr_phoneno1";
	String dr_phone2_key="Dr_phoneno2";
	String dr_mail_key="Dr_mail";
	String dr_address_key="Dr_address";
	String dr_start_tm_key = "Dr_start_tm";
	String dr_off_tm_key = "Dr_off_tm";
	String dr_working_day_key = "Dr_workingday";
	
	
	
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
	
	
	
	
	
	String medicine_name_key = "medicinename";
	String slot_name_key="slotname";
	String slot_hour_key="slothour";
	String slot_minute_key="slotminute";
	String slot_deletion_status_key="deletionstatus";
	
	
	
	
	String medicine_title_key = "medicinetitle";
	String medicine_description_key = "medicinedescription";
	/**
	 * Same column name as medicine_name_key. Both Medicine_TBL and Medicine_Reminder_TBL have a
	 * medicinename column.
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
	String medicine_taken_key = "medicinetakenstatus";
	String medicine_id_key = "medicineid";
	String medicine_taken_index_key = "medicinetakenindex";
	
	
	
	
	Context dbcontext;
	public void insertLabReportDetail(int ID,String title,String picinfo,String note,String labreportdate)
	{
		ContentValues cv = new ContentValues();
		cv.put(user_id_key,ID);
		cv.put("title",title);
		cv.put("pic_info",picinfo);
		cv.put("note",note);
		cv.put("labreportdate", labreportdate);	
		// labreportdate is not null in Labreport_TBL. Title, pic_info and note may be null.
		db.insert("Labreport_TBL", null, cv);
}
	
	
	public void updateLabReportDetail(int ids,int userid,String title,String picinfo,String note,String labreportdate)
	{
		ContentValues cv = new ContentValues();
		cv.put("title",title);
		cv.put("pic_info",picinfo);
		cv.put("note",note);
		cv.put("labreportdate", labreportdate);	
		// The match needs both the row id and the owner's userid, so a row belonging to another
		// user is never changed. The userid column itself is not updated.
		db.update("Labreport_TBL", cv,"id= "+ids+" AND " + user_id_key+"="+userid, null);
	}
	
	
	public ArrayList<UniqueMonth> GetUniqueMonthReports(int userID,int CurrentYear)
	{
	Cursor reportcursor = null;
	ArrayList<UniqueMonth> arrayList=new ArrayList<UniqueMonth>();
	    try{
	
    			// Grouping by labreportmonth gives one row per distinct month, in ascending order,
    			// for the given user and year.
    			reportcursor=db.query("Labreport_TBL",new String[] {"labreportmonth" }, "userid="+userID+" AND "+"labreportyear="+CurrentYear, null, "labreportmonth", null, "labreportmonth ASC");
			      
			      // On an empty result moveToFirst fails, the loop runs zero times and an empty
			      // list is returned.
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
	 * Returns an open cursor over at most one row. The caller must close it. Its columns are, in
	 * order, id, title, pic_info, note, labreportdate.
	 */
	public Cursor getLabReportDetail(int ids ,int userid)
	{
		return db.query("Labreport_TBL", new String[]{"id","title","pic_info","note","labreportdate"},"id= "+ids+" AND " + user_id_key+"="+userid, null, null, null, null);
	}
	
	public List<LabReportproperties> fetchLabReportDetail(int userid)
	{
		ArrayList<LabReportproperties> smartlist = new ArrayList<LabReportproperties>();
		Cursor cursor =null;
		try{
			
			// The getInt and getString indices below follow this projection order. Reordering the
			// array means changing them too.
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
	 * Opens or creates the database and builds any missing table. Each create runs only when
	 * isTableExit reports the table absent, so a later change to a CREATE statement never reaches
	 * an install that already has that table.
	 */
	public DiabetesDB(Context context)
	{
		dbcontext =context;
		db=dbcontext.openOrCreateDatabase("NEWDTDatabase", 1, null);
		
		
		// Drops any existing GlucometerReminder_TBL once, then records the status as true so later
		// constructions skip this. It must run before the create further down, which only builds
		// the table when it is absent, so the table comes back with the schema in
		// CREATE_Glucomter_REMINDER.
		if(getGlucometeroldtableStatus(dbcontext)==false)
		{
		if(isTableExit("GlucometerReminder_TBL"))
			db.execSQL("DROP TABLE GlucometerReminder_TBL;");
		
		setGlucometeroldtableStatus(dbcontext,true);
		}
	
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
		
		// Recreates the glucometer table if the one-time drop above removed it.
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
	
	
    
	public int GetGlobalREminderSize()
	{
	// Counts rows from every user, not just one. An empty table gives 0.
	Cursor cursor =db.query("GlobalReminder_TBL", new String[]{}, null, null, null, null, null);
	cursor.moveToFirst();
	return cursor.getCount();
	}
	
	
	
	public void deleteExpenses(int id,int userid)
	{
	db.delete("Expenses_TBL", "exp_id="+id+" AND userid="+userid, null);
	}
	
	
	
	/**
	 * Returns the number of Exercise_TBL rows for the user, not a flag. 0 means the user has no
	 * exercise data.
	 */
	public int isExerciseNodata(int userid)
	{
		Cursor drCursor = db.query("Exercise_TBL", new String[]{}, "userid="+userid, null, null, null, null);
		int total = drCursor.getCount();
		return total;
		
	}
	
	
	
	
	
	/**
	 * Appointments that point to this doctor are deleted as well, so no appointment is left
	 * referring to a removed doctor. Both deletes are limited to the given user.
	 */
	public void deleteDrRecord(int id,int userid)
	{
	db.delete("Dr_Profile_TBL", "Dr_id="+id+" AND userid="+userid, null);
	db.delete("Dr_Appointment_TBL", "Apt_dr_id="+id+" AND userid="+userid, null);
	
	}
	
	public void deleteLabReportDetail(int ids,int   userid)
	{
		db.delete("Labreport_TBL", "id= "+ids+" AND userid="+userid, null);
		
	}
	
	
	/**
	 * Matches on _id alone, with no userid condition.
	 */
	public void deleteExerciseReminder(int ids)
	{
		db.delete("ExerciseReminder_TBL", "_id= "+ids, null);
		
	}
    /**
     * Returns the number of rows deleted, not a row id, so 0 means nothing matched. A row is
     * removed only when the table id, reminder id and userid all match.
     */
    public long deleteGlobalReminder(int ids,int Tableid,int UserId)
    {
    	// With reminder id 3, table id 2 and user 1, this builds the where clause
    	// remindertableid=2 AND reminderid=3 AND userid=1.
    	long deleteid = db.delete("GlobalReminder_TBL", global_reminder_tableid_key+"="+Tableid+" AND "+global_reminder_reminderid_key+"="+ids+" AND "+user_id_key+"="+UserId, null);
    return deleteid;
    }
}
