package migi.app.diabetes;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;

public class DiabetesDB 
{	
    /**
     * Every method uses this handle directly, so it has to be open before any call.
     */
    private SQLiteDatabase db = null;    
    
    /**
     * These strings are the column names written and read, so they must match the table
     * definitions exactly, spellings included.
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
	
	
	
	String weightresult_day;    
    String weightresult_month;
	String weightresult_year;    
    String weightresult_hour;
	String weightresult_minut;    
	String weightresult_weight;
	String weightresult_weight_unit;
	String weightresult_weight_milisec;
	
	String exp_id_key;
	String exp_currency_key;
	String exp_title_key;
	String exp_date_key;
	String exp_month_key;
	String exp_year_key;
	String exp_hour_key;
	String exp_minut_key;
	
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
	String medicine_taken_index_key;
	
	// Diet Diary ---------------------

    public class DietDiary
	{   
		public int dd_id ,hour, minute,date,month,year,table;
		public String food,qty;

	}
	
	 /**
	  * The row is matched on _id alone, and Uid is written into it; the return value is the number
	  * of rows changed, not a row id.
	  */
	 public long updateMedicineReminderDetail(int id,int Uid,String title,String Description,String medidinename,int slctslot,int starthour,int startminute,int startday,int startmonth,int startyear,int endday,int endmonth,int endyear,String Days,String Index)
	  {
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
	 
	 
	 /**
	  * Returns the new row id, or -1 when the insert fails.
	  */
	 public long insertMedicine(int Uid,String medicinename)
	 {
		 ContentValues initialValues = new ContentValues();	         
		    
		    initialValues.put(user_id_key, Uid);
		    initialValues.put(medicine_name_key, medicinename);
		   
		    long id = db.insert("Medicine_TBL", null, initialValues);
		  
			return id;
	 }


	/**
	 * Returns the new row id, or -1 when the insert fails.
	 */
	public long insertMedicineSlot(int Uid,String slotname,int starthour,int startminute,int deletionstatus){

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


	/**
	 * Only the hour and minute change; the slot name and deletion status keep their stored values.
	 * The row must match both _id and userid.
	 */
	public long updateMedicineSlot(int id,int Uid,int starthour,int startminute){
		ContentValues initialValues = new ContentValues();

		initialValues.put(user_id_key,Uid);
		initialValues.put(slot_hour_key,starthour);
		initialValues.put(slot_minute_key,startminute);

		long id1 = db.update("Medicine_slot_TBL",initialValues,"_id="+id + " AND userid="+Uid,null);

		return id1;
	}

	
    /**
     * The status is stored as a string in the taken-index column; returns the number of rows
     * changed.
     */
    public long UpdateMedicineTakenStatus(int id,int uid,String status)
	 {
	    ContentValues initialValues = new ContentValues();
	                 
	    initialValues.put(medicine_taken_index_key, status);
	    
	    long id1 = db.update("Medicine_Reminder_TBL",initialValues, "_id="+id + " AND userid="+uid, null);
	   
		return id1;
	 }
    
    /**
     * Returns the new row id, or -1 when the insert fails.
     */
    public long insertDietDiaryData(int Id,int hour,int minute,int date,int month,int year,String food,String qty,int table) 
    {             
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
     * userid and tabletype select the row together with d_id and are not rewritten; returns the
     * number of rows changed.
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
     * Reads only the first matching row and returns null when nothing matches or the query throws.
     */
    public DietDiary fatchDietDiaryData(int Id,int date,int month, int year, int table)
	 {
	 	 Cursor cursor = null;
		 DietDiary diary = null ;
		 try 
		 {
		 	cursor = db.rawQuery("SELECT * FROM Dietdiary_TBL where date =" + date + " AND month= " + month + " AND year= " + year + " AND tabletype= " + table + " AND userid = " + Id, null);
		 	
		 	int total = cursor.getCount();
		 	System.out.println("<<<<<<<<<<tttttttttt"+total);
		 	
		 	// Moving to the first row before the count check is harmless on an empty result
		 	// because no column is read unless total is above zero.
		 	cursor.moveToFirst();		
	         if(total > 0)
	         {
		 	   diary = new DietDiary();
							
	           // These are positional reads from SELECT *, so they depend on the table's column
	           // order; index 1 is not read.
	           diary.dd_id = cursor.getInt(0);
	           diary.hour = cursor.getInt(2);
	           diary.minute = cursor.getInt(3);
	           diary.date = cursor.getInt(4);
	           diary.month = cursor.getInt(5);
	           diary.year = cursor.getInt(6);
	           diary.food = cursor.getString(7);
	           diary.qty = cursor.getString(8);
	           diary.table = cursor.getInt(9);
	           
	           cursor.close();
			}		
	     } 
	   catch (Exception e) 
		 {
			cursor.close();
		 }
		return diary;
	 }
    
     
     
    //Profile Insertion...    
    public long insertProfile(String name,String dob,int blodgroup,int gender,String height,String weight,String bmi,int heigthunit,int weigthunit,String email) 
    {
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
        
        // The row must belong to the given user as well as carry the given id; returns the number
        // of rows changed.
        long id = db.update("TestResult_TBL",initialValues, testresult_Id+"="+testid+" AND userid = "+ID, null);
        System.out.println("<<<<<<<<<<<<<update test result :"+id);
		return id;
    }
    
    //Test result note Updation...    
    public int updateTestResultNote(int ID, int testid, String Note) 
    {
    	ContentValues updateValues = new ContentValues();    
    	
        updateValues.put(testresult_note, Note);        
        
        int id = db.update("TestResult_TBL",updateValues, testresult_Id+"="+testid+" AND userid = "+ID, null);
		return id;
    }
    
    //Weight result Insertion...    
    public long insertWeightResult(int ID,int day,int month,int year,int hr,int minut,String weight,int weightunit,String miliseconds) 
    {   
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
        
        // Returns the number of rows changed, 0 when the id and user do not match.
        long id = db.update("WeightResult_TBL",initialValues,testresult_Id+"="+weightid+" AND userid = "+ID, null);
        System.out.println("<<<<<<<<<<<<<update test result :"+id);
		return id;
    }



	public MedicineTracker GetMedicineTrackerTakenStatus(int medicineid, int startday, int month, int year)
	{

		MedicineTracker medicineTracker = new MedicineTracker();
		medicineTracker.id = -1;
		medicineTracker.TakenStatus = -1;

		try
		{

			Cursor tstCursor = db.query("Medicine_tacker_TBL",
					new String[] { medicine_taken_key ,"_id"},
					"medicineid="+medicineid+" AND "+medicine_start_day_key+"="+startday+" AND "+medicine_start_month_key+"="+month+" AND "+medicine_start_year_key+"="+year,
					null, null, null, null);


			tstCursor.moveToFirst();
			int count = tstCursor.getCount();

			if(count > 0)
			{
				// Indexes follow the projection above: 0 is the taken column and 1 is _id.
				medicineTracker.TakenStatus = tstCursor.getInt(0);
				medicineTracker.id = tstCursor.getInt(1);
			}


		}
		catch(Exception ex)
		{

		}

		return medicineTracker;
	}

	/**
	 * The row is matched on _id alone; returns the number of rows changed.
	 */
	public long UpdateMedicineTrackerStatus(int id,int status)
	{
		ContentValues initialValues = new ContentValues();

		initialValues.put(medicine_taken_key, status);

		long id1 = db.update("Medicine_tacker_TBL",initialValues, "_id="+id, null);

		return id1;
	}

	/**
	 * Plain holder; the lookup method fills only id and TakenStatus, so the other fields keep
	 * their defaults.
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


    /**
     * Returns only the number of test rows for the user, and 0 if the query throws.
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
     * Returns only the number of weight rows for the user, and 0 if the query throws.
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
    
    public TestResultProperties getParticularTestResult(int testid, int userid)
    {
    	
    	TestResultProperties PTresult = null;
    	Cursor cursor = db.rawQuery("SELECT * FROM TestResult_TBL where "+testresult_Id+" = " + testid + " AND " + 
    			user_id_key + " = "+userid , null);
    		
	         // Returns null when no row matches; only the first row is used, with positional reads
	         // that depend on the table's column order.
	         if (cursor.moveToFirst() ) 
	         {
	        	PTresult = new TestResultProperties();	        	
	        	
	        	
	        	// Index 0 and 1 are not read, so the returned object carries no row id.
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
    
    public WeightResultProperties getParticularWeightResult(int testid, int userid)
    {
    	
    	WeightResultProperties PWresult = null;
    	Cursor cursor = db.rawQuery("SELECT * FROM WeightResult_TBL where "+testresult_Id+" = " + testid + " AND " + 
    			user_id_key + " = "+userid , null);
    		
	         // Returns null when no row matches; only the first row is used, and the milliseconds
	         // column is not read back.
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
     * Returns an empty list when the month has no rows; rows come back ordered by the milliseconds
     * column, largest first.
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
    		 
    		// Unlike the single-row read, this keeps the row id from index 0 so each entry can
    		// later be passed to an update.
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
	  * Returns every expense for one user on one calendar day, or an empty list.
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
		        	
		        	// Indexes follow the projection array order, not the table's column order.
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
	      
			return daily;		
            
	  }
}
