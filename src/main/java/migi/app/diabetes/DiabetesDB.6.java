package migi.app.diabetes;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Reads and writes the expense, glucose test result and weight tables through one SQLiteDatabase.
 * Column names come from the string fields below, and most filters also match user_id_key so that
 * each user sees only their own rows.
 */
public class DiabetesDB {
	private SQLiteDatabase db = null;
	String user_id_key = "userid";
	String testresult_Id;
		String testresult_month;
		String testresult_year;
		String weightresult_Id;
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
 * Collects a user's expenses for seven consecutive days, starting at the calendar returned by
 * getStartEndOFWeek. It runs one query per day, so rows come back grouped by day in calendar
 * order.
 */
public ArrayList<ExpencesProperties> getWeeklybackupOfExpenses(int user_id, int day, int month,
			int year) {
		ArrayList<ExpencesProperties> weeklybackup = new ArrayList<ExpencesProperties>();
		Calendar calendar = getStartEndOFWeek(day,month,year);
		for(int j=0;j<7;j++){
			// Day, month and year are read again on every pass because adding a day can roll into
			// the next month or year. For example, starting on the 29th of a 31-day month queries
			// 29, 30 and 31, then days 1 to 4 of the following month.
			int strtdt = calendar.get(Calendar.DATE);
			// Calendar.MONTH is zero-based, so the stored month column must use the same numbering
			// for rows to match.
			int strtmonth = calendar.get(Calendar.MONTH);
			int strtyear = calendar.get(Calendar.YEAR);
			
		Cursor tstCursor = db 
				.query("Expenses_TBL", new String[] { exp_title_key, exp_hour_key,
						exp_minut_key, exp_total_key,exp_id_key,exp_date_key,exp_month_key,exp_year_key },
						exp_year_key+"=" + strtyear + " AND " + exp_month_key + "=" + strtmonth+" AND "+
						 exp_date_key + " = " + strtdt + " AND "
						+ user_id_key + "=" + user_id, null, null, null, null);
	    // With zero rows, moveToFirst fails and the loop body never runs, so an empty day adds
	    // nothing.
	    int total = tstCursor.getCount();
				tstCursor.moveToFirst();
				for (int i = 0; i < total; i++) {
					ExpencesProperties properties = new ExpencesProperties();
					// The column indexes follow the order of the projection above and must change
					// together with it.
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
 * Returns a user's expenses for one month, sorted by day of month.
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
	    
		return monthlybackup;
	}


/**
 * Returns a user's expenses for one year, sorted by month only. Order within a month is whatever
 * SQLite returns.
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
	    
		return yearlybackup;
	}


public ArrayList<TestResultProperties> getWeeklybackupOfGlucometer(int userid,
			int day, int month, int year) {
		ArrayList<TestResultProperties> weeklybackup = new ArrayList<TestResultProperties>();
		Calendar calendar = getStartEndOFWeek(day,month,year);
		for(int j=0;j<7;j++){
			int strtdt = calendar.get(Calendar.DATE);
			int strtmonth = calendar.get(Calendar.MONTH);
			int strtyear = calendar.get(Calendar.YEAR);
			// total_data is the minutes since midnight, so 07:30 gives 7*60+30 = 450. It sorts a
			// day's readings by time of day and is not copied into the result.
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

public ArrayList<TestResultProperties> getMonthlybackupOfGlucometer(int userid,
		int month, int year) {
	ArrayList<TestResultProperties> monthlybackup = new ArrayList<TestResultProperties>();


	// Sorted by day only, so readings within one day are not ordered by time.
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

public ArrayList<TestResultProperties> getDetailedglucoData(int user_id, int year) {
	
	// tst_id is not selected here, so the returned items carry no test result id.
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

public ArrayList<TestResultProperties> getCurrentData(int user_id, int day, int month,
		int year) {
	
	// Uses the same minutes-since-midnight sort key as the weekly glucose query.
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
 * Returns 0 when no row comes back, and also when the query throws, because the exception is
 * swallowed.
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

public ArrayList<ExpencesProperties> getYearWiseExp(int userid, int year) {
	ArrayList<ExpencesProperties> yearly = new ArrayList<ExpencesProperties>();
	// Months 0 to 11 follow the zero-based Calendar.MONTH numbering used when the rows were
	// stored.
	for(int i = 0;i<12;i++){
		ExpencesProperties monthlydata = new ExpencesProperties();
		int strtmonth = i;

		
		// An aggregate without GROUP BY always yields one row, so moveToFirst succeeds even for a
		// month with no expenses.
		Cursor cursor = db.rawQuery("SELECT exp_month,SUM(exp_currency) FROM Expenses_TBL where "+exp_month_key+" = " + strtmonth + " AND " + exp_year_key
				+ " = " + year + " AND " + user_id_key
				+ " = " + userid, null);
		 
		    cursor.moveToFirst();
		monthlydata.setMonth(getMonthName(i));
		// The value stored here is the month's SUM of exp_currency.
		monthlydata.setExp_monthlyavg(cursor.getFloat(1));
		cursor.close();
		yearly.add(monthlydata);
		System.out.println("<<<<<<<< month"+monthlydata.getMonth()+" :" +monthlydata.getExp_monthlyavg());
	}
          
	return yearly;
}

public ArrayList<TestResultProperties> getMonthlyData(int userid, int year) {
	ArrayList<TestResultProperties> monthly = new ArrayList<TestResultProperties>();
	// Builds twelve entries, one per month, each with its average tst_sugar.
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


public ArrayList<ExpencesProperties> getMonthWiseExp(int userid, int month, int year) {
	Calendar calendar=Calendar.getInstance();
	// The month is zero-based, as in Calendar.set.
	calendar.set(year, month, 1);
	// The week count depends on the locale's first day of week and ranges from 4 to 6.
	int no_of_weeks =calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
       int strtdate = 1;
	ArrayList<ExpencesProperties> weeklyExp = new ArrayList<ExpencesProperties>();
	for(int i=0;i<no_of_weeks;i++){
		ArrayList<ExpencesProperties> dailytst = getWeekWiseExp(userid,strtdate,month,year);	
			ExpencesProperties week = new ExpencesProperties();
			week.setWeekno(getWeekNo(i));
		// Week start dates run 1, 8, 15, 22, 29 and, in a six-week month, 36, which lies past the
		// end of the month.
		strtdate+=7;
	    float sum=0;
	    for(int k=0;k<dailytst.size();k++){
	    	// Only positive daily values are added, so days without spending do not change the
	    	// weekly total.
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

public ArrayList<TestResultProperties> getWeeklyData(int userid, int month, int year) {
	Calendar calendar=Calendar.getInstance();
	calendar.set(year, month, 1);
	// The week count is locale dependent here as well.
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
	    for(int k=0;k<dailytst.size();k++){
	    	// Only days with a positive average are counted. For example, daily averages of 120, 0
	    	// and 140 give 260/2 = 130.
	    	if(dailytst.get(k).getTstresult_avg() >0){
	    		
	    		sum=sum+dailytst.get(k).getTstresult_avg();
	    		no++;
	    	}
	    }
	
	// no is increased whenever sum grows, so sum>0 guarantees no>0 and the division cannot be by
	// zero.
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

public int getTotalexpenses(int user_id, int year) {
	int i = 0;
	// SUM always returns one row. getInt drops any fractional part of the total.
	Cursor cursor = db.rawQuery("SELECT SUM(exp_currency) FROM Expenses_TBL where userid = " + user_id 
			 + " AND " + exp_year_key
			+ " = " + year, null);
	if(cursor.getCount()>0){
    cursor.moveToFirst();
	i = cursor.getInt(0);
	}
	return i;
}

public int getTotalDays(int user_id, int year) {

	// This counts matching expense rows, not distinct days, so two entries on the same day count
	// twice.
	Cursor cursor = db.rawQuery("SELECT *FROM Expenses_TBL where userid = " +  user_id 
			 + " AND " + exp_year_key
			+ " = " + year, null);
    int total = cursor.getCount();
	return total;
}

	public void deleteTestResultEntry(  int tst_ID, int ID) {
		// A row is removed only when both its id and the user id match. If nothing matches,
		// nothing is deleted.
		db.delete("TestResult_TBL", testresult_Id + "=" + tst_ID+" AND "+user_id_key+" = "+ ID,
				null);
	}

	public void deleteWeightEntry( int tst_ID, int ID) {
		// The same id and user match rule applies to weight rows.
		db.delete("WeightResult_TBL", weightresult_Id + "=" + tst_ID+" AND "+user_id_key+" = "+ ID,
				null);
	}
	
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
		// Every editable column is overwritten, so callers must pass the full record, not just the
		// fields that changed.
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
		
		// The update matches on both user id and expense id, so a wrong pairing updates nothing.
		long l = db.update("Expenses_TBL", exp, user_id_key + "=" + userid+" AND "
                + exp_id_key + " = " + expid, null);

	}

	/**
	 * Returns a filled ExpencesProperties for one expense of one user.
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
		
					// If no row matches, moveToFirst fails, the next getInt throws, and the catch
					// returns the object without values from the table.
					expCursor.moveToFirst();
					// Indexes 0 to 15 mirror the projection order above, and the day count column
					// is not read back.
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
				
		} catch (Exception e) {

		}
		return exp;
	}
	
}
