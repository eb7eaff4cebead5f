/*
 * Keeps a single-row SQLite table of app and device settings, stored in a database file that is
 * copied from the app's assets into the files directory on first use. The constructor copies and
 * opens that file into myDB, which every getter and setter then queries or updates. The setters
 * all target the row whose _id is 1, while the getters read whichever row an unfiltered query
 * returns first. initialize2 runs after construction: it creates an EngineIO, refreshes SIM
 * serial, operator name, operator code and display language in the row, and syncs flag values
 * between the table, EngineIO and a small private text file. writeFile and readFile handle those
 * private files, and readConfigFrmAsset reads text assets.
 */
package com.fenririx.Engine;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * The helper's onCreate and onUpgrade do nothing, so the table's layout comes from whatever
 * database file is copied in from the assets.
 */
public class Config extends SQLiteOpenHelper {
      String configData;
      String[] configValues;
      EngineIO engineIO;
      public static boolean isAppRunning = false;
      TelephonyManager telephonyManager;
      Context mContext;
      /**
       * Used three ways: as the name passed to the helper, as the asset file copied by
       * copyDataBase, and as the file name appended to DB_PATH when opening.
       */
      private static String DB_NAME = "Config.db";
      String configFileName = "Configxml.txt";
      /**
       * Private file that initialize2 seeds with the FTYPE value and rewrites whenever it changes
       * FTYPE.
       */
      public static String tempConfig = "TempConfig.txt";
      public String APP_NAME;
      public String VERSION;
      public String PID;
      public String DUC;
      public String BUILD_NUMBER;
      public String FTYPE;
      public String UTYPE;
      public String IMEI;
      public String IMSI;
      public String LANGUAGE;
      public String ONAME;
      public String CCODE;
      public String MODEL;
      public String ADD_ID;
      public String USER_AGENT;
      public String ENGINE_VERSION;

		String tableName = "ConfigTable";
		String databaseName = "ConfigurationDB";
		int dbVersion = 1;
			
		/**
		 * Every setter and updateValues filters on this column with "=1", so they only ever touch
		 * the row whose _id is 1.
		 */
		public String _ID_KEY = "_id";
		public String APP_NAME_KEY = "APP_NAME";
		public String PID_KEY = "PID";
		public String DUC_KEY = "DUC";
		public String VERSION_KEY = "VERSION";
		public String BUILD_NUMBER_KEY = "BUILD_NUMBER";
		public String FTYPE_KEY = "FTYPE";
		public String UTYPE_KEY = "UTYPE";
		public String IMEI_KEY = "IMEI";
		public String IMSI_KEY = "IMSI";
		public String LANGUAGE_KEY = "LANGUAGE";
		public String ONAME_KEY = "ONAME";
		public String CCODE_KEY = "CCODE";
		public String MODEL_KEY = "MODEL";
		public String ADD_ID_KEY= "ADD_ID";
		public String USER_AGENT_KEY= "USER_AGENT";
		public String ENGINE_VERSION_KEY= "ENGINE_VERSION";
		public String BANNER_VERSION_KEY= "BANNER_VERSION";
		public String BANNER_COUNT_KEY= "BANNER_COUNT";
		public String CPButton_KEY= "CPButton";

		
		// Creating Table
		String createTable =  "create table "
			+ tableName
			+ "("
			+ _ID_KEY
			+ " integer primary key autoincrement,"
			+ APP_NAME_KEY
			+ " text,"
			+ PID_KEY
			+ " text,"
			+ DUC_KEY
			+ " text,"
			+ VERSION_KEY
			+ " text,"
			+ BUILD_NUMBER_KEY
			+ " text,"
			+ FTYPE_KEY
			+ " text,"
			+ UTYPE_KEY
			+ " text,"
			+ IMEI_KEY
			+ " text,"
			+ IMSI_KEY
			+ " text,"
			+ LANGUAGE_KEY
			+ " text,"
			+ ONAME_KEY
			+ " text,"
			+ CCODE_KEY
			+ " text,"
			+ MODEL_KEY
			+ " text,"
			+ ADD_ID_KEY
			+ " text,"
			+ USER_AGENT_KEY
			+ " text,"
			+ ENGINE_VERSION_KEY
			+ " text,"
			+ BANNER_VERSION_KEY
			+ " text,"
			+ BANNER_COUNT_KEY
			+ " text,"
		    + CPButton_KEY
			+ " text);";


      
      /**
       * An exception here is swallowed and leaves myDB null, so later queries fail with a
       * NullPointerException. An Error thrown by createDataBase is not an Exception, so it still
       * escapes the constructor.
       */
      public Config(Context context)

      {
            super(context, DB_NAME, null, 1);
            try{
            // Must be set before createDataBase, because checkDataBase, copyDataBase and
            // openDataBase all build their paths from DB_PATH.
            DB_PATH = context.getFilesDir().getAbsolutePath() + "/";
            mContext = context;
            // Copy the bundled database into place if it doesn't already exist.
            createDataBase();
            if(myDB == null)
                openDataBase();
            }catch(Exception e){
            }
      }
      
      String tag = "Engine";
     
      public void getConfigFileVersion() {
      }
      
      
      
      /**
       * Returns true only when the table query yields at least one row. An existing but empty
       * table therefore counts as absent, and any exception, such as a missing table or a null
       * myDB, also gives false.
       */
      public boolean tableExists(){
    	  boolean tableExists = false;
		try {
			Cursor cursor = null;

			try {
				cursor = myDB.query(tableName, null, null, null, null, null, null);
				if (cursor == null) {
					tableExists = false;
					cursor.close();
				} else if (cursor != null && cursor.getCount() > 0) {
					tableExists = true;
					cursor.close();
				} else {
					tableExists = false;
					cursor.close();
				}
			} catch (Exception e) {
				if (cursor != null) {
					cursor.close();
				}
				tableExists = false;
			}

		} catch (Exception e) {

		}
		
		return tableExists;
    	  

      }

	/**
	 * Must run after the constructor has opened myDB, since every getter and setter it calls goes
	 * through that connection.
	 */
	public void initialize2(Context appContext) {
		mContext = appContext;
		isAppRunning = true;
		engineIO = new EngineIO(mContext);
		telephonyManager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		getConfigFileVersion();
		// When no row exists and the config asset can be read, getDataFromXML is called. The
		// separate tableExists check below decides again, after that call, whether the device
		// values are refreshed.
		if (tableExists() == false && readConfigFrmAsset(configFileName) != null) {
			getDataFromXML("Creating Table");
		}
		if (tableExists()) {
			String SIMNO = telephonyManager.getSimSerialNumber();
			// && binds tighter than ||, so this branch runs when the serial is non-empty or the
			// stored IMSI is "0". For example, serial "X1" with stored "0" stores "X1", and serial
			// "" with stored "X1" resets the stored value to "0".
			if (SIMNO != null && SIMNO.equals("") == false
					&& SIMNO.length() > 0 || getIMSI().equals("0")) {
				if (getIMSI().equals(SIMNO) == false)
					setIMSI(SIMNO);
			} else {
				setIMSI("0");
			}

			String OP_NAME = telephonyManager.getSimOperatorName();
			// Same precedence rule as the SIM check: a non-empty operator name replaces a
			// different stored one, and an empty name with a stored non-"0" value resets it to
			// "0".
			if (OP_NAME != null && OP_NAME.equals("") == false
					&& OP_NAME.length() > 0 || getONAME().equals("0")) {
				if (getONAME().equals(OP_NAME) == false)
					setONAME(OP_NAME);
			} else {
				setONAME("0");
			}

			// getSimOperator returns the mobile country code followed by the network code, and
			// only the first three characters are kept. For example, "12345" becomes "123" and
			// FeedBackForm.countryName is set from the SIM's ISO country. A three-character value
			// is left as it is and does not set countryName.
			String countryCode = telephonyManager.getSimOperator();
			System.out.println("Country code is: "
					+ telephonyManager.getSimCountryIso());
			// Builds a Locale from the string "US" only to print its display country; nothing is
			// stored from it.
			Locale loc = new Locale("US");
			loc.getDisplayCountry();
			System.out.println("Country code name is: "
					+ loc.getDisplayCountry());
			if (countryCode != null) {
				if (countryCode.length() > 3) {
					countryCode = countryCode.substring(0, 3);
					FeedBackForm.countryName = telephonyManager.getSimCountryIso();
				}
			}
			if (countryCode != null && countryCode.equals("") == false
					&& countryCode.length() > 0 || getCountryCode().equals("000000")) {
				if (getCountryCode().equals(countryCode.substring(0, 3)) == false)
					setCountryCode(countryCode.substring(0, 3));
			} else {
				// An empty operator code with a stored value other than the compared literal falls
				// here, writing the placeholder to both the table and FeedBackForm.countryName.
				setCountryCode("00000");
				FeedBackForm.countryName = "00000";
			}
			
			// getDisplayLanguage gives the language's name as shown in the default locale, such as
			// "English", not a two-letter code, and that name is what gets stored.
			String langCode = Locale.getDefault().getDisplayLanguage();
			if (langCode != null && langCode.length() > 0) {
				if (getPhoneLanguage().equals(langCode) == false)
					setPhoneLanguage(langCode);
			}
		}

		// The temp file is only created when missing, so an existing value survives restarts until
		// one of the branches below overwrites it.
		if (mContext.getFileStreamPath(tempConfig).exists() == false) {
			writeFile(tempConfig, getFTYPE());
		}
		// When FTYPE is "3" but EngineIO reports no authorization, the table, EngineIO's flags and
		// the temp file are all set back to the values shown, keeping the three in step.
		if (getFTYPE().equals("3")) {
			if (engineIO.getAuthorizationStatus() == false) {
				setFTYPE("1");
				engineIO.setIsAddEnable("1");
				engineIO.setAddPosions("8");
				writeFile(tempConfig, "1");
			}
		}
		// An auth status of "2" from EngineIO moves every store the other way: EngineIO flags,
		// FTYPE "3" in the table and in the temp file, and the authorization status set to "1".
		if (engineIO.getAuthStatus().equals("2")) {
			engineIO.setIsAddEnable("0");
			engineIO.setAddPosions("3");
			engineIO.setBuyAppEnableStatus("0");
			setFTYPE("3");
			engineIO.setAuthorizationStatus("1");
			writeFile(tempConfig, "3");
		}

		// readFile returns "NoInfo" for a missing file, so this branch only runs when
		// BillingInfo.txt exists and holds exactly "BillingDone" after trimming.
		if (readFile("BillingInfo.txt").equals("BillingDone")) {
			new NetHandler(mContext);
			// The link embeds the PID from AppConstants and the IMEI from the table as query
			// parameters.
			AppConstants.billinInfoLink2 = "http://billing.example/android/download/bangodetails.aspx?pid="
					+ getPID() + "&imei=" + getIMEI() + "&os=Android";
			Thread t = new Thread() {
				@Override
				public void run() {
				}
			};

			t.start();
		}
	}

        /**
         * MODE_PRIVATE replaces any existing content, so the file holds only the latest value. The
         * bytes use the platform's default charset, and an IOException is printed and otherwise
         * ignored.
         */
        public void writeFile(String filename, String value) {
            try {
                Log.v(value, "write file called with = " + value);
                FileOutputStream fOut = mContext.openFileOutput(filename, Context.MODE_PRIVATE);
                fOut.write(value.getBytes());
                fOut.flush();
                fOut.close();
            }
            catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
 
        /**
         * Sizes the buffer from available() and reads until the stream returns -1, then trims the
         * text. Any exception, including a missing file, yields "NoInfo", which callers cannot
         * tell apart from a file that actually contains "NoInfo".
         */
        public String readFile(String filename) {
            try {
                FileInputStream fIn = mContext.openFileInput(filename);
                byte[] buffer = new byte[fIn.available()];
                while (fIn.read(buffer) >= 0) {
                }
                String NetReadData = new String(buffer);
                Log.v("Test", "Data from file2  =  " + NetReadData.trim());
                return NetReadData.trim();
            }
            catch (Exception ioe) {
                return "NoInfo";
            }
        } 
      
		public void getDataFromXML(String status) {
		}
      
      /**
       * Returns the trimmed asset text, or null when the asset cannot be opened or read. The
       * finally block closes the stream on both paths.
       */
      public String readConfigFrmAsset(String fileName)
      {
           String fileString = null;
           InputStream inputStream = null;
           try {
               AssetManager assetManager = mContext.getAssets();
            inputStream = assetManager.open(fileName);
            byte[] buffer = new byte[inputStream.available()];
            @SuppressWarnings("unused")
			int length = 0;
            while ((length = inputStream.read(buffer)) > 0);
            fileString = new String(buffer);
            fileString = fileString.trim();
            return fileString;
           } catch (Exception e) {
        	   e.printStackTrace();
           } finally {
               if (inputStream != null) {
                   try { inputStream.close(); } catch (IOException e) { }
               }
           }
           return fileString;
      }
      


   	/**
   	 * Returns the new row id, or -1 when SQLiteDatabase.insert fails. Setters and updateValues
   	 * only reach this row if it receives _id 1.
   	 */
   	public long insertValues(String APP_NAME, String PID, String DUC,
			String VERSION, String BUILD_NUMBER, String FTYPE, String UTYPE,
			String IMEI, String IMSI, String LANGUAGE, String ONAME,
			String CCODE, String MODEL, String ADD_ID, String USER_AGENT,
			String ENGINE_VERSION, String BANNER_VERSION, String BANNER_COUNT, String CPButton) {

		System.out.println("Model is: " + MODEL);
		ContentValues values = new ContentValues();
		values.put(APP_NAME_KEY, APP_NAME);
		values.put(PID_KEY, PID);
		values.put(DUC_KEY, DUC);
		values.put(VERSION_KEY, VERSION);
		values.put(BUILD_NUMBER_KEY, BUILD_NUMBER);
		values.put(FTYPE_KEY, FTYPE);
		values.put(UTYPE_KEY, UTYPE);
		values.put(IMEI_KEY, IMEI);
		values.put(IMSI_KEY, IMSI);
		values.put(LANGUAGE_KEY, LANGUAGE);
		values.put(ONAME_KEY, ONAME);
		values.put(CCODE_KEY, CCODE);
		values.put(MODEL_KEY, MODEL);
		values.put(ADD_ID_KEY, ADD_ID);
		values.put(USER_AGENT_KEY, USER_AGENT);
		values.put(ENGINE_VERSION_KEY, ENGINE_VERSION);
		values.put(BANNER_VERSION_KEY, BANNER_VERSION);
		values.put(BANNER_COUNT_KEY, BANNER_COUNT);
		values.put(CPButton_KEY, CPButton);

		return myDB.insert(tableName, null, values);
	}

	/**
	 * Overwrites every column of the _id 1 row. If no such row exists, zero rows change and
	 * nothing reports it.
	 */
	public void updateValues(String APP_NAME, String PID, String DUC,
			String VERSION, String BUILD_NUMBER, String FTYPE, String UTYPE,
			String IMEI, String IMSI, String LANGUAGE, String ONAME,
			String CCODE, String MODEL, String ADD_ID, String USER_AGENT,
			String ENGINE_VERSION, String BANNER_VERSION, String BANNER_COUNT, String CPButton) {

		System.out.println("Model is: 2" + MODEL);

		ContentValues values = new ContentValues();
		values.put(APP_NAME_KEY, APP_NAME);
		values.put(PID_KEY, PID);
		values.put(DUC_KEY, DUC);
		values.put(VERSION_KEY, VERSION);
		values.put(BUILD_NUMBER_KEY, BUILD_NUMBER);
		values.put(FTYPE_KEY, FTYPE);
		values.put(UTYPE_KEY, UTYPE);
		values.put(IMEI_KEY, IMEI);
		values.put(IMSI_KEY, IMSI);
		values.put(LANGUAGE_KEY, LANGUAGE);
		values.put(ONAME_KEY, ONAME);
		values.put(CCODE_KEY, CCODE);
		values.put(MODEL_KEY, MODEL);
		values.put(ADD_ID_KEY, ADD_ID);
		values.put(USER_AGENT_KEY, USER_AGENT);
		values.put(ENGINE_VERSION_KEY, ENGINE_VERSION);
		values.put(BANNER_VERSION_KEY, BANNER_VERSION);
		values.put(BANNER_COUNT_KEY, BANNER_COUNT);
		values.put(CPButton_KEY, CPButton);

		myDB.update(tableName, values, _ID_KEY + "=1", null);
	}

	// Initialize all variables in one shot
	public void initAllVariables() {
		// Column indexes 0 to 14 follow the projection order given here, and the banner and
		// CPButton columns are not loaded. On an empty table moveToFirst fails and getString
		// throws, but the finally block still closes the cursor.
		Cursor c = myDB.query(tableName, new String[] { APP_NAME_KEY, PID_KEY,
				DUC_KEY, VERSION_KEY, BUILD_NUMBER_KEY, FTYPE_KEY, UTYPE_KEY,
				IMEI_KEY, IMSI_KEY, LANGUAGE_KEY, ONAME_KEY, CCODE_KEY,
				MODEL_KEY, ADD_ID_KEY, USER_AGENT_KEY }, null, null, null,
				null, null);
		try {
		c.moveToFirst();
			APP_NAME = c.getString(0);
			PID = c.getString(1);
			DUC = c.getString(2);
			VERSION = c.getString(3);
			BUILD_NUMBER = c.getString(4);
			FTYPE = c.getString(5);
			UTYPE = c.getString(6);
			IMEI = c.getString(7);
			IMSI = c.getString(8);
			LANGUAGE = c.getString(9);
			ONAME = c.getString(10);
			CCODE = c.getString(11);
			MODEL = c.getString(12);
			ADD_ID = c.getString(13);
			USER_AGENT = c.getString(14);
		} finally {
			c.close();
		}
	}

	/**
	 * A missing row, an empty value, or an exception (including a null value reaching equals) all
	 * fall back to the fixed default name.
	 */
	public String getAppName() {
		String result = "";
		try {
			Cursor c = myDB.query(tableName, new String[] { APP_NAME_KEY }, null,
					null, null, null, null);
			if (c.moveToNext())
				result = c.getString(0);
			c.close();
			if (result.equals(""))
				result = "Apps Lock and Gallery Hider";
		} catch (Exception e) {
			result = "Apps Lock and Gallery Hider";
		}
		return result;
	}

	/**
	 * PID and DUC come from AppConstants rather than the table, so the stored PID_KEY and DUC_KEY
	 * columns are not read here.
	 */
	public String getPID() {
		String result = AppConstants.APPLICATION_PID;
		return result;
	}

	public String getDUC() {
		String result = AppConstants.APPLICATION_DUC;
		return result;
	}

	/**
	 * Like most getters below, this reads the first row of an unfiltered query and maps a missing
	 * row, a null or an empty value to "0".
	 */
	public String getVersion() {
		String result = "";
		Cursor c = myDB.query(tableName, new String[] { VERSION_KEY }, null,
				null, null, null, null);
		if (c.moveToNext())
			result = c.getString(0);
		c.close();
		if (result == null || result.equals(""))
			result = "0";
		return result;
	}

	public String getBuildNumber() {
		String result = "";
		Cursor c = myDB.query(tableName, new String[] { BUILD_NUMBER_KEY },
				null, null, null, null, null);
		if (c.moveToNext())
			result = c.getString(0);
		c.close();
		if (result == null || result.equals(""))
			result = "0";
		return result;
	}

	/**
	 * Returns the number of rows updated, which is 0 when no row has _id 1. The same holds for the
	 * other int-returning setters.
	 */
	public int setFTYPE(String value) {
		ContentValues values = new ContentValues();
		values.put(FTYPE_KEY, value);
		return myDB.update(tableName, values, _ID_KEY + "=1", null);
	}

	public String getFTYPE() {
		return "1";
	}

	public String getUtype() {
		String result = "";
		Cursor c = myDB.query(tableName, new String[] { UTYPE_KEY }, null, null,
				null, null, null);
		if (c.moveToNext())
			result = c.getString(0);
		c.close();
		if (result == null || result.equals(""))
			result = "0";
		return result;
	}

	public int setIMEI(String value) {
		ContentValues values = new ContentValues();
		values.put(IMEI_KEY, value);
		return myDB.update(tableName, values, _ID_KEY + "=1", null);
	}

	public String getIMEI() {
		String result = "";
		Cursor c = myDB.query(tableName, new String[] { IMEI_KEY }, null, null,
				null, null, null);
		if (c.moveToNext())
			result = c.getString(0);
		c.close();
		if (result == null || result.equals(""))
			result = "123456789012345";
		return result;
		}

	public int setIMSI(String value) {
		System.out.println(" IMSI = " + value + " and _ID_KEY+=1 = " + _ID_KEY
				+ "=1");
		ContentValues values = new ContentValues();
		values.put(IMSI_KEY, value);
		return myDB.update(tableName, values, _ID_KEY + "=1", null);
	}

	public String getIMSI() {
		String result = "";
		Cursor c = myDB.query(tableName, new String[] { IMSI_KEY }, null, null,
				null, null, null);
		if (c.moveToNext())
			result = c.getString(0);
		c.close();
		if (result == null || result.equals(""))
			result = "0";
		return result;
	}
	
	/**
	 * The update count is discarded, so the caller cannot tell whether the _id 1 row existed.
	 */
	public void setPhoneLanguage(String value){
        ContentValues values = new ContentValues();
        values.put(LANGUAGE_KEY, value);
        myDB.update(tableName, values, _ID_KEY + "=1", null);
        return;
	}

	 public String getPhoneLanguage(){
         String result = "";
         Cursor c = myDB.query(tableName, new String[] { LANGUAGE_KEY }, null, null,
                         null, null, null);
         if (c.moveToNext())
                 result = c.getString(0);
         c.close();
         if (result == null || result.equals(""))
                 result = "0";
         return result;
 }
	
	public int setONAME(String value) {
		ContentValues values = new ContentValues();
		values.put(ONAME_KEY, value);
		return myDB.update(tableName, values, _ID_KEY + "=1", null);
	}

	public String getONAME() {
		String result = "";
		Cursor c = myDB.query(tableName, new String[] { ONAME_KEY }, null, null,
				null, null, null);
		if (c.moveToNext())
			result = c.getString(0);
		c.close();

		if (result == null || result.equals(""))
			result = "0";
		return result;
	}

	public void setCountryCode(String value){
                ContentValues values = new ContentValues();
                values.put(CCODE_KEY, value);
                myDB.update(tableName, values, _ID_KEY + "=1", null);
                return;
	}
	
	public String getCountryCode() {
		String result = "";
		Cursor c = myDB.query(tableName, new String[] { CCODE_KEY }, null,
				null, null, null, null);
		if (c.moveToNext())
			result = c.getString(0);
		c.close();
		if (result == null || result.equals(""))
			result = "0";
		return result;
	}

	public int setMODEL(String value) {
		ContentValues values = new ContentValues();
		values.put(MODEL_KEY, value);
		return myDB.update(tableName, values, _ID_KEY + "=1", null);
	}

	public String getMODEL() {
		String result = "";
		Cursor c = myDB.query(tableName, new String[] { MODEL_KEY }, null,
				null, null, null, null);
		if (c.moveToNext())
			result = c.getString(0);
		c.close();
		if (result == null || result.equals(""))
			result = "0";
		return result;
	}
	
	public void setUSER_AGENT(String value){
        ContentValues values = new ContentValues();
        values.put(USER_AGENT_KEY, value);
        myDB.update(tableName, values, _ID_KEY + "=1", null);
	}
	
	/**
	 * Wrapped in try/catch, so a null myDB or a missing table yields "0" instead of throwing,
	 * unlike most other getters.
	 */
	public String getUserAgent(){
		String result = "";
		try{
		Cursor c = myDB.query(tableName, new String[] { USER_AGENT_KEY }, null,
				null, null, null, null);
		if (c.moveToNext())
			result = c.getString(0);
		c.close();
		if (result == null || result.equals(""))
			result = "0";
		}catch(Exception e){
			result = "0";
		}
		return result;
	}
	
	public String getAdsID(){
		String result = "";
		Cursor c = myDB.query(tableName, new String[] { ADD_ID_KEY }, null,
				null, null, null, null);
		if (c.moveToNext())
			result = c.getString(0);
		c.close();
		if (result == null || result.equals(""))
			result = "0";
		return result;
	}
	
	public String getEngineVersion() {
		String result = "";
		Cursor c = myDB.query(tableName, new String[] { ENGINE_VERSION_KEY }, null,
				null, null, null, null);
		if (c.moveToNext())
			result = c.getString(0);
		c.close();
		if (result == null || result.equals(""))
			result = "0";
		return result;
	}
	
	public int setBANNER_VERSION(String value) {
		ContentValues values = new ContentValues();
		values.put(BANNER_VERSION_KEY, value);
		return myDB.update(tableName, values, _ID_KEY + "=1", null);
	}

	public String getBANNER_VERSION() {
		String result = "";
		Cursor c = myDB.query(tableName, new String[] { BANNER_VERSION_KEY }, null,
				null, null, null, null);
		if (c.moveToNext())
			result = c.getString(0);
		c.close();
		if (result == null || result.equals(""))
			result = "0";
		return result;
	}
	
	/**
	 * The int is stored in the column as given, and getBANNER_COUNT parses it back from the
	 * cursor's string value.
	 */
	public int setBANNER_COUNT(int value) {
		ContentValues values = new ContentValues();
		values.put(BANNER_COUNT_KEY, value);
		return myDB.update(tableName, values, _ID_KEY + "=1", null);
	}

	public int getBANNER_COUNT() {
		String result = "";
		Cursor c = myDB.query(tableName, new String[] { BANNER_COUNT_KEY }, null,
				null, null, null, null);
		if (c.moveToNext())
			result = c.getString(0);
		c.close();
		
		// An empty or null value gives 0, so "7" gives 7. Any non-numeric text throws
		// NumberFormatException to the caller.
		return (result == null || result.equals("")) ? 0 : Integer.parseInt(result);
	}
	
	public int setCPButtonStatus(int value) {
		ContentValues values = new ContentValues();
		values.put(CPButton_KEY, value);
		return myDB.update(tableName, values, _ID_KEY + "=1", null);
	}

	public String getCPButtonStatus() {
		String result = "";
		Cursor c = myDB.query(tableName, new String[] { CPButton_KEY }, null,
				null, null, null, null);
		if (c.moveToNext())
			result = c.getString(0);
		c.close();
		if (result == null || result.equals(""))
			result = "0";
		return result;
	}
	
	/**
	 * Removes every row. Afterwards getters return their defaults, setters update nothing, and
	 * tableExists reports false.
	 */
	public void deleteConfigTable() {
		myDB.execSQL("delete from " + tableName);

	}

	/**
	 * Only the space character is replaced, with "%20", and tabs or other whitespace pass through
	 * unchanged. For example, "a b" becomes "a%20b", and null input returns null.
	 */
	public String removeWhiteSpace(String value) {
		String modifiedString = null;
		if (value != null) {

			char[] ch = value.toCharArray();

			StringBuffer strbfr = new StringBuffer();
			for (int i = 0; i < value.length(); i++) {
				if (ch[i] != ' ') {
					strbfr.append(ch[i]);
				} else {
					strbfr.append("%20");
				}
			}
			modifiedString = strbfr.toString();

		}
		return modifiedString;

	}
	
	
	/* 
	 *  *************CODE TO CREATE AND INITIALIZE THE DATABASE*************
	 * 
	 *  */
		// Directory holding the application's database file.
		private  String DB_PATH;
		
		 
		 
		/**
		 * The single connection opened once by openDataBase and shared by every query, insert and
		 * update in this class.
		 */
		private  SQLiteDatabase myDB = null;
		/**
		 * Creates a empty database on the system and rewrites it with your own
		 * database.
		 * */
		public void createDataBase() throws IOException {
			// Skips the copy when a database already opens at DB_PATH + DB_NAME, so existing
			// settings are not overwritten by the asset on later starts.
			boolean dbExist = checkDataBase();
	 
			if (dbExist) {
				// do nothing - database already exist
			} else {
		 
				// By calling this method and empty database will be created into
				// the default system path
				// of your application so we are gonna be able to overwrite that
				// database with our database.
				this.getReadableDatabase();
		 
				try {
		 
					copyDataBase();
		 
				} catch (IOException e) {
		 
					// Rethrown as an Error, which the constructor's catch (Exception) does not
					// intercept.
					throw new Error("Error copying database");
		 
				}
			}
	 
		}
	 
		/**
		 * Check if the database already exist to avoid re-copying the file each
		 * time you open the application.
		 * 
		 * @return true if it exists, false if it doesn't
		 */
		private  boolean checkDataBase() {
			// Treats a successful read-write open as proof that the file exists, then closes that
			// probe connection before returning.
			SQLiteDatabase checkDB = null;
			boolean returnValue = false;
		 
			try {
				String myPath = DB_PATH + DB_NAME;
				checkDB = SQLiteDatabase.openDatabase(myPath, null,
						SQLiteDatabase.OPEN_READWRITE);
		 
			} catch (SQLiteException e) {
		 
				// database does't exist yet.
		 
			}
		 
			if (checkDB != null) {
		 
				returnValue = true;
		 
			}
			if (checkDB != null)
				checkDB.close();
			return returnValue;
		}
	 
		/**
		 * Copies your database from your local assets-folder to the just created
		 * empty database in the system folder, from where it can be accessed and
		 * handled. This is done by transfering bytestream.
		 * */
		private  void copyDataBase() throws IOException {
			// Open your local db as the input stream
			InputStream myInput = mContext.getAssets().open(DB_NAME);
		 
			// Path to the just created empty db
			String outFileName = DB_PATH + DB_NAME;
		 
			// Open the empty db as the output stream
			OutputStream myOutput = new FileOutputStream(outFileName);
		 
			// transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[myInput.available()];
			// The buffer is sized from available(), and each read's actual length is what gets
			// written, so partial reads are copied correctly.
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
		 
			// Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();
		 
		 
		}
	 
		public void openDataBase() throws SQLException {
			// Open the database once and keep it for later operations
			String myPath = DB_PATH + DB_NAME;
		 
			// A second call leaves the existing connection in place. A missing file makes
			// openDatabase throw SQLiteException, which is a subclass of SQLException.
			if (myDB == null)
				myDB = SQLiteDatabase.openDatabase(myPath, null,
						SQLiteDatabase.OPEN_READWRITE);
		 
		}
	 
		/**
		 * Closes both the shared myDB connection and any connection the helper itself opened
		 * through getReadableDatabase.
		 */
		@Override
		public synchronized void close() {
		 
				if (myDB != null)
					myDB.close();				 
				super.close();
		 
		}
	 
		@Override
		public void onCreate(SQLiteDatabase db) {
			 
		}
	 
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			 
		}
 
/* 
 *  *************CODE TO CREATE AND INITIALIZE THE DATABASE*************
 * 
 *  */
 
}
