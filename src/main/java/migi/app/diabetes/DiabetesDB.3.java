package migi.app.diabetes;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mig.app.exercise.ExerciseAnalaysisProperties;

/**
 * Reads and writes exercise, doctor-profile and doctor-appointment rows through one
 * SQLiteDatabase. Every query and change is limited to one user id, so rows of other users are
 * never returned, updated or deleted.
 */
public class DiabetesDB {
	private SQLiteDatabase db = null;
	

	/*********	table Exercise_TBL key	******************/
	String user_id_key="userid";
	String exercise_start_day_key="startday";
	String exercise_start_month_key="startmonth";
	String exercise_start_year_key="startyear";
	String dr_id_key;String dr_name_key;String dr_phone1_key;String dr_phone2_key;String dr_mail_key;
	String dr_address_key;String dr_start_tm_key;String dr_off_tm_key;String dr_working_day_key;
	String apt_id_key;String apt_title_key;String apt_drname_key;String apt_drid_key;String apt_note_key;
	String apt_hr_key;String apt_minut_key;String apt_date_key;String apt_month_key;String apt_year_key;String apt_reminder_key;

		
		/**
		 * Builds exactly seven entries, one per day from the calendar returned by
		 * getStartEndOFWeek, each holding that day's summed exercise duration. A day with no
		 * exercise still gets an entry with 0.
		 */
		public ArrayList<ExerciseAnalaysisProperties> getExerciseanalysisWeekly(int userid,int day,int month,int year)
		{
			ArrayList<ExerciseAnalaysisProperties> exdaily=new ArrayList<ExerciseAnalaysisProperties>();
			Calendar calendar=getStartEndOFWeek( day, month, year);
			
			
			for(int i=0;i<7;i++)
			{
				
				int strtdt = calendar.get(Calendar.DAY_OF_MONTH);
				// Calendar months run 0 to 11. The label below adds 1, but the query uses this raw
				// value, so only rows whose stored month matches that 0 to 11 value are counted.
				int strtmonth=calendar.get(Calendar.MONTH);
				int strtyear=calendar.get(Calendar.YEAR);
				ExerciseAnalaysisProperties weekday=new ExerciseAnalaysisProperties();
				// Month index 2 on day 5 gives the label 5/3/year in day-first format and 3/5/year
				// otherwise.
				if(MainMenu.dateformat==Setting.FORMAT_DDMMYY)
				{
					weekday.setWeekdate(strtdt+"/"+(strtmonth+1)+"/"+strtyear);
				}
				else
				{
					weekday.setWeekdate((strtmonth+1)+"/"+strtdt+"/"+strtyear);
				}
				// Holds only the day of the month, for example "5", without the month or year.
				weekday.setWeekday(strtdt+"");
			// SUM returns a single row even when no exercise rows match, so moveToFirst succeeds
			// for every day.
			Cursor cursor = db.rawQuery("SELECT SUM(duration) FROM Exercise_TBL"
					+" where "+exercise_start_day_key+"="+strtdt
					+" AND "+exercise_start_month_key+" = "+strtmonth
					+" AND "+exercise_start_year_key+" = "+strtyear+" AND userid = "+userid, null);
			
			int count=0;
		     if (cursor.moveToFirst())
		      count=cursor.getInt(0);  
			 // Any total that is not positive is stored as 0.
			 if(count>0)
			 {
				 weekday.setWeeklyanalysis(cursor.getInt(0));
			 }
			 else
			 {
				 weekday.setWeeklyanalysis(0);
				
			 }
			 // Calendar.add carries over month and year ends, so a week that starts on 30 January
			 // continues with 1 February and 2 February.
			 calendar.add(Calendar.DAY_OF_MONTH,1);
			 
		cursor.close();
		exdaily.add(weekday);	
			}
			return exdaily;
		}
		
		/*******   Get doctor list of a user   ************/
		
		public List<DrProfileProperties> getDoctorDetails(int id)
		{
			ArrayList<DrProfileProperties> dr=new ArrayList<DrProfileProperties>();
			try{
			Cursor drCursor=db.query("Dr_Profile_TBL", new String[]{dr_id_key,dr_name_key,dr_phone1_key,dr_phone2_key,dr_mail_key},"userid="+id,null,null,null,null);
			int total=drCursor.getCount();
			drCursor.moveToFirst();
			// Goes through the rows in count order. An empty result skips the loop and leaves the
			// list empty.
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
		 * Replaces every field of the appointment, not just the ones that changed.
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
			// Matches on both the appointment id and the user id, so an id owned by another user
			// updates nothing. The value returned is the number of rows changed.
			long id=db.update("Dr_Appointment_TBL", appointment,apt_id_key+"="+aptid+" AND "+user_id_key+"="+ID, null);
			System.out.println("<<<<<<<<< update Dr appointment successfully:"+id);
			return id;
		}
		
		/**
		 * Goes through the same seven days as getExerciseanalysisWeekly and adds all appointments
		 * for each day, in day order. A day with no appointments adds nothing. This method has no
		 * try/catch, so a query failure reaches the caller.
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
		
		/**
		 * Takes day, month and year as given, with no conversion, so month must use the same
		 * numbering as the stored Apt_month. A failed read returns the appointments read so far.
		 */
		public ArrayList<DrappointmentProperties> getCurrentdayAppointment(int userid,int day,int month,int year)
		{
			ArrayList<DrappointmentProperties> details=new ArrayList<DrappointmentProperties>();
			try
			{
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
				
				// Orders by day of the month only. The query does not fix the order of
				// appointments that fall on the same day.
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
				
				// Orders by month only. Within a month the query does not fix the order of the
				// rows.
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
			}
			catch(Exception e)
			{
				
			}
			return details;
		}
		
		/**
		 * Unlike the date queries, this one also reads the appointment id, which update and delete
		 * need. It does not read the note.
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
				
			// Column order here differs from the other appointment queries: the note is index 3
			// and the reminder is index 9.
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
			db.delete("Dr_Appointment_TBL", "Apt_id="+id+" AND userid="+userid, null);
		}
		
		/**
		 * Returns each exercise row logged on the given day, with its duration and notes. Rows are
		 * not summed here, unlike getExerciseanalysisWeekly.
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
		 * The whole seven-day loop runs inside one try. If one day fails, the days already added
		 * are kept and the days after it are dropped.
		 */
		public ArrayList<ExerciseAnalaysisProperties> getweeklyExercisebackup(int userid,int day,int month,int year)
		{
			ArrayList<ExerciseAnalaysisProperties> dailybackup=new ArrayList<ExerciseAnalaysisProperties>();
			try{
			Calendar calendar=getStartEndOFWeek( day, month, year);
			
			
			for(int j=0;j<7;j++)
			{
				
				int strtdt = calendar.get(Calendar.DAY_OF_MONTH);
				// Uses the 0 to 11 Calendar month, the same as the weekly summary.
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
		 * Sorted by start day, so rows come back in date order within the month.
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
		public ArrayList<ExerciseAnalaysisProperties> getExerciseYearlybackup(int userid,int year)
		{
			ArrayList<ExerciseAnalaysisProperties> Yearlybackup=new ArrayList<ExerciseAnalaysisProperties>();
			try{
			// Sorted by start month only. Within a month the query does not fix the order of the
			// days.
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
}
