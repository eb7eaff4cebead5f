package migi.app.diabetes;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DiabetesDB {

	private SQLiteDatabase db = null;
	

	String user_id_key="userid";
	String name_key="username";
	String user_dob_key="userdob";
	String gender_key="usergender";
	String bloodgroup_key="userbloodgroup";
	String user_bmi_key="bmiscore";
	String user_height_key="userheigth";
	String user_weight_key="userweigth";
	String weigthunit_key="weigthunit";
	String heigthunit_key="heigthunit";
	String user_mailid_key="email";
	String testresult_day;
	String testresult_month;
	String testresult_year;
	String testresult_hour;
	String testresult_minut;
	String testresult_meal;
	/**
	 * Column-name fields without an initializer are joined into SQL text as they stand. Each must
	 * hold a column name before a method that uses it runs.
	 */
	String glucometer_reminder_id_key="_id";
	String glucometer_reminder_type="type";
	

	String bp_month_key;
	String bp_year_key;
	
         String dr_name_key;
         String dr_phone1_key;
         String dr_phone2_key;
         String dr_mail_key;
         String dr_address_key;
         String dr_start_tm_key;
         String dr_off_tm_key;
         String dr_working_day_key ;
         
        String exp_date_key;
        String exp_month_key;
        String exp_year_key;
        
        String medicine_name_key;
         
        String slot_name_key;
        String slot_hour_key;
        String slot_minute_key;
        String slot_deletion_status_key ;
         
         private SharedPreferences Glu_reminder_status;

         String medicine_title_key;
         String medicine_description_key;
         String medicine_start_hour_key;
         String medicine_start_minute_key;
         String medicine_start_day_key;
         String medicine_start_month_key;
         String medicine_start_year_key;
         String medicine_taken_index_key ;
	

	
public ArrayList<BloodPressureProperties> getYearlyBloodPressureResult(int userid ,int year){
		
		
		ArrayList<BloodPressureProperties>  monthly  =new ArrayList<BloodPressureProperties>();
		int total;
		
	 	
	 	
	 	// SELECT * is read by position below, so the getX indices depend on the table's column
	 	// order. Column 1 is never read. Rows come back in month order.
	 	String sql1= "SELECT * FROM Blood_Pressure_TBL where "+user_id_key+" = "+userid+" AND "+bp_year_key+" = "+year+" ORDER BY "+bp_month_key+" ASC";
	 	
	 	Cursor c =db.rawQuery(sql1, null);
	 	

				
				
			// An empty result gives total 0, so the loop never reads from the unpositioned cursor.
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
		
		return monthly;
					
		
		
		
	}	  
	
	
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

	    	
		 // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed.
		 long id = db.insert("Dr_Profile_TBL", null, prfiledata);
		 
		
		 return id;
	 }

	 
	 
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

	    	
		 // Returns the number of rows updated, not a row id; 0 means no profile matched both
		 // userid and Dr_id. The userid itself is never changed.
		 long id = db.update("Dr_Profile_TBL", prfiledata, "userid="+userID+ " AND Dr_id = "+DRid, null);
		 
		
		 return id;
	 }
	 
	 
	 
	 
	 public float getAVGdailyForwidget(int userid , int day, int month ,int year){
		 float  total=0;
		   
		 // AVG over no rows yields NULL rather than an empty result, so moveToFirst() still
		 // succeeds here. Any exception is swallowed and 0 is returned.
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
	  * Same query as getAVGdailyForwidget. Without an else branch the result is still 0 when
	  * nothing is read, because total starts at 0.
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
	 
	 
	 public ArrayList<ExpencesProperties> getWeekWiseExp(int userid , int day, int month ,int year){
			
			ArrayList<ExpencesProperties>  daily  =new ArrayList<ExpencesProperties>();

	         String strtdt;
	 		int strtyear;
	 		
	 		ExpencesProperties exp; 
	        Calendar    ca= getStartEndOFWeek(day,month,year);
	         

	         int i=0;

	         // one entry per day of the week, starting at the week's first day
	         while(i<7)
	         {
	       
	 			
	 		strtdt = Integer.toString(ca.get(Calendar.DATE));

	 		// Calendar.MONTH is zero-based, so exp_month only matches rows stored zero-based. For
	 		// example, March is compared as 2.
	 		String strtmonth = Integer.toString(ca.get(Calendar.MONTH));
	 		   strtyear = ca.get(Calendar.YEAR);
	 		   
	 		  exp = new ExpencesProperties();
	 			
	 			
	 			exp.setWeekday(getWeekDay(ca.get(Calendar.DAY_OF_WEEK)));
	 			
		 		   // With no matching rows, this aggregate query still returns one row of NULLs.
		 		   // moveToFirst() then succeeds, and column 0 (exp_date, not the sum) reads back
		 		   // as 0. That sends the day to the else branch with a zero amount.
		 		   String sql= "SELECT exp_date,exp_month,exp_year,SUM(exp_currency) FROM Expenses_TBL where "+exp_date_key+"="+strtdt+" AND "+exp_month_key+" = "+strtmonth+" AND "+exp_year_key+" = "+strtyear+" AND userid = "+userid;
		 		   
		 		  Cursor c =db.rawQuery(sql, null);
		 		  
		 		  int total=0;
		 		  if (c.moveToFirst())
		 	         {
		 	     total = c.getInt(0);
		 	         }
		 		  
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
		 	           
		 		  

		 			
	 			// Adding a day rolls the month and year over, so Jan 31 becomes Feb 1 and the next
	 			// query uses the new month and year.
	 			ca.add(Calendar.DATE, 1);

		       c.close();

		       daily.add(exp);

		       i++;

			}

		return daily;
		
	 }
	 
	 
	 
	 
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

	 		// Zero-based month, as in getWeekWiseExp, so tst_month must be stored the same way to
	 		// match.
	 		String strtmonth = Integer.toString(ca.get(Calendar.MONTH));
	 		   strtyear = ca.get(Calendar.YEAR);
	 		   
	 		  tst = new TestResultProperties();
	 			
	 			
	 			tst.setTstresult_Weekday(getWeekDay(ca.get(Calendar.DAY_OF_WEEK)));
	 			
		 		   // Same single-row rule as the expense query: no tests that day gives NULLs, and
		 		   // tst_day reads as 0, so the day falls through to an average of 0.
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
			
				
				// getCount() does not depend on the cursor position, so moveToFirst() has no
				// effect on the result.
				c.moveToFirst();
				total = c.getCount(); 
				return total;
		
		}
		
		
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
			
				// Both branches return getCount(), so an empty table gives 0.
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
		 * Returns a count, not a flag; 0 means none. Only reminders whose start day, month and
		 * year equal the given date are counted.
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
		
		public ArrayList<MedicineReminderDetails>  getMedicineReminderDetails(int userid){
			int total;
			
			ArrayList<MedicineReminderDetails>  usrD  =new ArrayList<MedicineReminderDetails>();
			
			MedicineReminderDetails info =null;
			
			
			try{
				
			 // The getX indices below follow this projection order. Only SQLException is caught;
			 // on it, the entries read so far are returned.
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
		    
			}catch(SQLException e){}
			
			
			
			
			return usrD;
		}
		 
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
		    
			}catch(SQLException e){}
			
			
			
			
			return usrD;
			
		}
		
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
		    
			}catch(SQLException e){}
			
			
			
			
			return usrD;
		}
		
		
		/**
		 * The placeholder address set below is returned whenever no profile row exists or the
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
 * Returns null when there is no profile row or the query throws SQLException, so callers must
 * check for null.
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
			
				
				// Indices follow the projection order above; changing one list without the other
				// shifts every field.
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
		 * Lists every stored profile, not just the current user's. On any exception the entries
		 * read so far are returned, and the cursor is closed either way.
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
		

	
	
	public long  DeleteMedicineReminderDetail(int ID,int UID){
		long id;
		 // Returns the number of rows deleted; 0 means no reminder with this id belongs to this
		 // user.
		 id= db.delete("Medicine_Reminder_TBL", "_ID="+ID+" AND userid="+UID, null);
		 return id;
	}
	
	
	public long  DeleteGlucometerReminderDetail(int ID){
		
		 long id;
		 id= db.delete("GlucometerReminder_TBL", glucometer_reminder_id_key+"="+ID, null);
		 return id;
	}
	
	
	public long  DeleteGlucometerReminder(int UID , int type){
		
		 long id;
		 // Removes every reminder of this type for the user, not a single row.
		 id = db.delete("GlucometerReminder_TBL", user_id_key+"="+UID+ " AND "+glucometer_reminder_type+"="+type, null);
		 return id;
	}
	
	
	
	
	public void  DeleteMedicineDEtail(int ID,int UID){
		
		 long rows;
		 rows = db.delete("Medicine_TBL", "_ID="+ID+" AND userid="+UID, null);
	
	}
	
	
	
	/**
	 * Matches the row _ID alone, while DeleteMedicineTrackerDetail matches medicineid and userid.
	 * Returns the number of rows deleted.
	 */
	public long  DeleteMedicineTrackerDEtail(int ID,int UID){
		long id;
		 id =  db.delete("Medicine_tacker_TBL", "_ID="+ID, null);
		 return id;
	}
	
	public long  DeleteMedicineTrackerDetail(int ID,int UID){
		long id;
		 id = db.delete("Medicine_tacker_TBL", "medicineid="+ID+" AND userid="+UID, null);
		 return id;
	}
	
	
	public void  DeleteMedicineSlot(int ID,int UID){
		
		 long rows;
		 rows = db.delete("Medicine_slot_TBL", "_ID="+ID+" AND userid="+UID, null);
	
	}
	
	
/**
 * Every entry with this exact date, minute, meal and usrtst_id is deleted, so duplicates go
 * together. A null Meal is bound as the text "null".
 */
public void deleteTestResultEntry(int ID,int day,int month,int year,int hr, int minut,String Meal){
		
		
		 db.delete("TestResult_TBL",
				testresult_day+"="+day+" AND "+testresult_month+" = "+month+" AND "+testresult_year+" = "+year+" AND "+
						testresult_hour+" = "+hr+" AND "+testresult_minut+" = "+minut+" AND "+
						testresult_meal+" = ? AND usrtst_id = "+ID, new String[]{String.valueOf(Meal)});

	
	}


/**
 * Each delete runs and commits on its own with no transaction. A failure partway leaves the
 * earlier tables already cleared.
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
		  db.delete("Expenses_TBL", "userid="+id, null);
		  
	
	
}
		

public void  deleteMedicineTable(int id){
	
	
	
			db.delete("Medicine_TBL", "userid="+id, null);
	
	
}


 
    public void setCurrentUser (Context context, int id) {
   
      
       
   	 System.out.println("111 setting user id "+id);
      // Mode 0 is MODE_PRIVATE. commit() writes synchronously, so getCurrentUser sees the new id
      // right away.
      SharedPreferences currentuser = context.getSharedPreferences("CurrentUser", 0);
      SharedPreferences.Editor editor = currentuser.edit();
      editor.putInt("ID", id);
      editor.commit();
      
      

  }
    
    
    
    public int getCurrentUser (Context context) {
       
    	SharedPreferences currentuser = context.getSharedPreferences("CurrentUser", 0);

        // 0 is returned when no user has been set yet.
        int id = currentuser.getInt("ID", 0);
        System.out.println("111 getting user id "+id);
        return id;
  }
    

    
    
    public void setCurrentUserName(Context context,String name) {
        SharedPreferences C_Name = context.getSharedPreferences("CurrentUserName", 0);
        SharedPreferences.Editor editor = C_Name.edit();
        editor.putString("USER", name);
        System.out.println("111 setting user name "+name);
        editor.commit();
}
    
    
    
    public  String getCurrentProfileName(int id){
    	String name;

    	Cursor c = null;
    	try{
    	 c=db.query("Profile_TBL",
				 new String[]{   name_key  }, 
						   "userid="+id,
						   null, null, null, null);
    	
    	// With no profile row moveToFirst() is false and getString throws. The catch then returns
    	// "NO User" followed by the exception text.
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
    
    
    public String getCurrentUserName (Context context)
    {
        
    	SharedPreferences C_Name = context.getSharedPreferences("CurrentUserName", 0);

        // "NO User" is returned until a name has been set. getCurrentProfileName uses the same
        // text as its failure prefix.
        String name = C_Name.getString("USER", "NO User");
        System.out.println("111 getting user name "+name);
        return name;
  }
    
    
    
    /**
     * Defaults to true when the flag was never written. The preferences object is also kept in
     * Glu_reminder_status.
     */
    public boolean getglucometerRimStatus (Context context)
    {
        
    	Glu_reminder_status = context.getSharedPreferences("GLUCO_STATUS", Context.MODE_PRIVATE);

        boolean status = Glu_reminder_status.getBoolean("GLUCO", true);
        
        return status;
  }
    
    
    
    /**
     * An inner (non-static) class, so instances need an enclosing DiabetesDB to be created.
     */
    public class MedicineSlotDetails{
		
    	public long  Id;
		public String  SlotName;
		public int  SlotHour;
		public int  SlotMinute;
		public int  SlotDeletionStatus ;
    	
		
	}
	
    /**
     * getMedicineDetails fills only Id and medicinename; medicinedosage stays null.
     */
    public class MedicineDetail{
		
		  public String medicinename;
		  public String medicinedosage;
    	public long  Id;
	}
	
	
	/**
	 * getMedicineReminderDetails fills only id and the fields from MedicineDescription to
	 * MedicineTakenIndex. The others keep Java defaults (0 or null).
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
	
	
	}
