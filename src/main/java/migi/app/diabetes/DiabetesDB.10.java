package migi.app.diabetes;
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

public class DiabetesDB {

	private SQLiteDatabase db = null;
    private static SharedPreferences billing_data,make_billing_send2;


	String medicine_name_key;
	String medicine_title_key;
	String medicine_description_key;
	String medicine_start_hour_key;
	String medicine_start_minute_key;
	String medicine_start_day_key;
	String medicine_start_month_key;
	String medicine_start_year_key;
	String medicine_taken_index_key;

    public ArrayList<UniqueMonth> UniqueMonth(int year)
    {
        ArrayList<UniqueMonth> arrayList = new ArrayList<UniqueMonth>();
        Cursor c = db.query
                (true,
                        "Medicine_tacker_TBL",
                        new String[] { medicine_start_month_key },
                        "medicinestartyear=" +year, null, medicine_start_month_key, null, medicine_start_month_key+ " ASC",null);
        c.moveToFirst();

        for(int k=0;k<c.getCount();k++)
        {
            UniqueMonth month = new UniqueMonth();
            month.Months =  c.getInt(0);
            arrayList.add(month);
            c.moveToNext();
        }
        return arrayList;
    }

    public class UniqueMonth
    {
        public int days;
        public  int Months;
    }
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


		}catch (Exception e)
		{
		}

		return usrD;
	}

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
        }catch (Exception e)
        {}
        return usrD;
    }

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


        }catch (Exception e)
        {
        }

        return usrD;
    }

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
        }catch (SQLException e)
        {
            e.printStackTrace();
        }
        return usrD;
    }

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
        }

        catch (SQLException s)
        {}
        return usrD;
    }

public class MedicineReminderDetails
{
    public String Days;
    public long id;
    public long uid;

    public String MedicineDescription;
    public String MedicineTitle;
    public String MedicineName;
    public int MedicineStartHour;
    public int MedicineStartMinute;
    public int MedicineStartDay;
    public int MedicineStartMonth;
    public int MedicineStartYear;
    public int MedicineEndDay;
    public int MedicineEndMonth;
    public int MedicineEndYear;

    public String MedicineTakenIndex;
    public  int TrackerId;
    public int TakenStatus;
    public int selectedslot;
}

public class MedicineTracker
{
    public int id;
    public String MedicineName;
    public int Day;
    public int StartHour;
    public int StartMinute;
    public int TakenStatus;
    public int month;
    public int year;


}


    public class GlobalReminder
    {
        public int id;
        public int ReminderId;
        public int ReminderTableId;
        public int ReminderStartHour;
        public int ReminderStartMinute;
        public int SnoozeStatus;
    }

    public class ExerciseReminder
    {
        public int id;
        public String ReminderTitle;
        public String ReminderDays;
        public int start_Hour;
        public int Start_Minute;
        public int uid;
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

    public class GlucometerReminder
    {
        public int id ;
        public int userid;
        public int Progrss ;

        public String Days;
        public int Type;
        public int Starthour,Startminute,Day,Month,Year;
    }

    public class MedicineSlotDetails
    {
        public long Id;
        public String SlotName;
        public int SlotHour;
        public int SlotMinute;
        public int SlotDeletionStatus;
    }

    public class MedicineDetail
    {
        public long Id;
        public String medicinename;
        public String medicinedosage;
    }

    public class DietDiary
    {
        public int dd_id;
        public int date;
        public int month;
        public int year;
        public int hour;
        public int minute;
        public int table;
        public String food;
        public String qty;
    }

    public static void set_Is_Show_Welcome_Screen(Context c , boolean value)
    {
        SharedPreferences prefs = c.getSharedPreferences("DT", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("WELCOME_SCREEN_KEY", value);
        edit.commit();
    }

    public static boolean get_Is_Show_Welcome_Screen(Context c)
    {
        SharedPreferences prefs = c.getSharedPreferences("DT", Context.MODE_PRIVATE);

        boolean value = prefs.getBoolean("WELCOME_SCREEN_KEY",true);
        return value;
    }
    //Returns the first day of the week that contains the given date
    private  Calendar getStartEndOFWeek(int day , int month , int year )
    {
        Calendar cal1=Calendar.getInstance();
        cal1.set(year, month, day);

        // Late December dates that fall into week 1 of the next year are treated as week 53
        int weekNo=cal1.get(Calendar.WEEK_OF_YEAR);
        if(month==11 && weekNo==1){
            weekNo=53;
        }

        Calendar cal=Calendar.getInstance();
        cal.clear();

        cal.set(Calendar.WEEK_OF_YEAR, weekNo);
        cal.set(Calendar.YEAR, year);

        return cal;




    }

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

    public final static String folderpath_saved      = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Diabetes Tracker";

    @SuppressWarnings("resource")
    public static String readfile(Context context,String filename)
    {
        String ret = "NO";

        try
        {
            FileInputStream fIn;
            boolean sd = isSdCardPresent();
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

    private static void writeExternal(String filename, String value)
    {
        try {
            boolean sd  = isSdCardPresent();
            if(sd)
            {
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


    public static boolean isSdCardPresent()
    {
        String state = Environment.getExternalStorageState();
        boolean ret = false;
        if(state != null){
            ret = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        }

        return ret;
    }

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
