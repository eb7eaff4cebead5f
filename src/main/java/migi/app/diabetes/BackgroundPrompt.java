/*
 * Shows a one-screen prompt chosen by an integer "ID" extra: glucometer averages with a graph
 * button, a medicine reminder shortcut, or a glucose entry shortcut. onCreate loads the current
 * user and today's date before init builds the chosen layout, because the averages and the
 * medicine check read both. After setup, shouldShowWaitTimer decides from persisted preference
 * counters whether to open the transit screen: it needs ads enabled, the navigation count listed,
 * the timer switched on, enough days since install and a daily quota not yet used up. The activity
 * finishes whenever it is paused, so it never lingers in the back stack.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenririx.Engine.ActivityTransit;
import com.fenririx.Engine.AppConstants;
import com.fenririx.Engine.Config;
import com.fenririx.Engine.EngineIO;
import com.fenririx.Engine.Engine_SharedPreference;
import com.fenririx.Engine.MasterDetailSharedData;
import com.fenririx.Engine.UpdateDialog;

import java.util.ArrayList;
import java.util.Calendar;

public class BackgroundPrompt extends Activity{
	/**
	 * ID selects the prompt variant; day, month and year hold today's date, with the zero-based
	 * month from Calendar.
	 */
	private int ID, day, month, year;
	private LinearLayout glucometerresultmsg,viewgraphbtnLayout,
	testresultmsg, testbtnLayout,remindermsg, reminderbtnLayout,removeadsbtnLayout;
	private Button testresult, reminder, viewgraph,ok;
	private TextView header,daily, weekly, monthly;
	float dailydata, weeklydata, monthlydata;
	DiabetesDB db;
	/*****AdwuiryVariables****/
	String datafeaturesid="";
	String datafeaturesname="";
	String datafeaturesprice="";
	TextView msg1;
	ProgressDialog progressDialog;
	boolean Backpressed=false;
	String xml,link="http://feeds.example/V4/masterdetail/featuredetail.php?DUC=A410&PID=2432";
	public static int secCounter=0;
	
	Engine_SharedPreference sharedData; 

	String waitTimerVal="0";

	Config config;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.backgroundprompt_new);
		AppConstants constants=new AppConstants();
		constants.initURLs(this);
		sharedData = new Engine_SharedPreference(
				getApplicationContext());

		engineIO   = new EngineIO(this);
		config = new Config(getApplicationContext());
		db = new DiabetesDB(getApplicationContext());
		// The launching intent must carry extras; without them getExtras returns null and this
		// line throws.
		ID = getIntent().getExtras().getInt("ID");
		// Stored in the shared static before init, since setglucometerdata and the reminder button
		// read it.
		MainMenu.CurrentUser_Id = db.getCurrentUser(this);
		Calendar c = Calendar.getInstance(); 
		year = c.get(Calendar.YEAR); 
		month = c.get(Calendar.MONTH); 
		day = c.get(Calendar.DAY_OF_MONTH);
		init();	
		doAdsWork();
		// Starting another activity pauses this one and onPause finishes it, so the prompt closes
		// when the transit screen opens.
		if (shouldShowWaitTimer()) {
			Intent intent = new Intent(BackgroundPrompt.this,ActivityTransit.class);
			startActivity(intent);
		}
	}
	
	EngineIO engineIO;
	
	/**
	 * Each failed check returns false, and any exception, such as a non-numeric start day or
	 * count, is caught and also yields false.
	 */
	public boolean shouldShowWaitTimer() {
		try {
			// Should Show Ads
			if (!sharedData.getshouldShowAds()) {
				return false;
			}else{
			AppConstants.timerStatus =sharedData.gettimerStatus()	;
			System.out.println("WaitTimer values timerStatus "
					+ AppConstants.timerStatus);
			
			
			//Set Recent Navigation value
			int currntNavVal = sharedData.getWaitCurntNav(); 
			// The navigation counter advances and is saved on every call that passes the ads
			// check, whether or not the timer ends up shown.
			currntNavVal++;
			
			sharedData.setWaitCurntNav(currntNavVal);
						
			// Get total Wait Nav value 
			int waitNavVal = sharedData.getWaitNav();
			
			System.out
			.println("Wait timer values: " + currntNavVal	+ "---" + waitNavVal);
			
			//check current count exist or not in timer list
						
			
			if (!isCounterExists(currntNavVal))	
				return false;
			
			
			// check whether counter status is true or not
			if (!AppConstants.timerStatus.equals("1"))				
			{	
				return false;
			}else{	
			
			AppConstants.timerStartDay=	sharedData.gettimerStartDay();
			AppConstants.timerCount=sharedData.gettimerCount();
			
			System.out
					.println("WaitTimer values timerStartDay  "
							+ AppConstants.timerStartDay);

			 // A start day that is null, empty or "NA" turns the timer off.
			 if (AppConstants.timerStartDay!=null &&	!AppConstants.timerStartDay.equals(""))
				 {
				 if(!AppConstants.timerStartDay.equals("NA"))
				 {		
					 int DELAYS_DAYS_TO_SHOW_WAITTIMER =Integer.parseInt(AppConstants.timerStartDay);
					 long currentDate = System.currentTimeMillis();
					 long installationDate = engineIO.getInstallationTime();
					 // Whole days since install, truncated by integer division: 2.5 days of
					 // milliseconds (216,000,000 / 86,400,000) gives 2, so a start day of 3 still
					 // returns false.
					 long DIFF_IN_DAYS = (currentDate - installationDate)/(1000 * 60 * 60 * 24);
					 System.out.println("WaitTimer diff day is: " + DIFF_IN_DAYS +" 2nd "+ DELAYS_DAYS_TO_SHOW_WAITTIMER);
					 
					 if(DIFF_IN_DAYS<DELAYS_DAYS_TO_SHOW_WAITTIMER){
						return false;
					 }
					 return shouldShowAsPerCount();	 
				 }else{
					 System.out
					 .println("WaitTimer values timerSta before ");
					 return false;
				 }
			}else{
				System.out
				.println("WaitTimer values timerSta before ");	
				return false;
			}}}
				} catch (Exception e) {
					System.out.println(" WaitTimer Excp "+e);
				return false;
				}
	}
	
	private boolean isCounterExists(int currntNavVal) {
		// The a and b delimiters stop partial matches: for count 1 the key a1b is not found inside
		// a11b, while count 11 matches it.
		String counterVal="a"+currntNavVal+"b";
		String navList = sharedData.getWaitTimerNavigationList();
		
		boolean status =  navList.contains(counterVal);
		System.out.println(" wait timer "+ navList + " counterVal "+counterVal);
		return status;				
	}

	/**
	 * Enforces a per-day quota: once a full day has passed since the stored window start, the
	 * window restarts and the show count resets to 0; each true result then adds one until the
	 * count reaches timerCount.
	 */
	public  boolean shouldShowAsPerCount() {
		
		long currentDate = System.currentTimeMillis();
		 long installationDate = sharedData.getWaitTimerTime();
		 // The difference is taken before the zero check below, so on the first call it is
		 // measured from 0, is far above one day, and the reset branch runs at once.
		 long DIFF_IN_DAYS = (currentDate - installationDate)/(1000 * 60 * 60 * 24);
		 
		 if(sharedData.getWaitTimerTime() == 0){
			 System.out.println("Wait Timer My Ture");
			 sharedData.setWaitTimerTime(currentDate);
		 }
	 		
			 System.out.println("Waittimer diff days is==="+DIFF_IN_DAYS);
			 if(DIFF_IN_DAYS>=1){
				 sharedData.setWaitTimerTime(currentDate);
				 sharedData.setWaitCounteNew(0);
				 sharedData.setWaitCounter(1);
			 }				 
			 
		
			waitTimerVal =sharedData.getWaitTimer()	;
		
			System.out.println("WaitTimer " + waitTimerVal);
			
			// A wait timer value of "0" or "NA" turns showing off regardless of the count.
			if(waitTimerVal.equals("0")||(waitTimerVal.equals("NA") )){
				return false;
			}
			
			int totalShow=sharedData.getWaitCounteNew();
			int maxShow = Integer.parseInt(AppConstants.timerCount);
			
			System.out.println("Waittimer totalShow " + totalShow);
			System.out.println("Waittimer maxShow " + maxShow);
			
			System.out.println("WaitTimer  counter values: " + totalShow
					+ "--" + maxShow);
			
			// With timerCount "2": counts 0 and 1 return true and are raised to 1 and 2; the third
			// call in the same window sees 2 and returns false.
			if (totalShow < maxShow) {
				sharedData.setWaitCounteNew(sharedData.getWaitCounteNew()+1);
				return true;
			}else{
				return false;
			}
			
			}

	/**
	 * Both the OK button and cancelling the dialog close the activity, so it never stays open
	 * behind a dismissed dialog.
	 */
	public void showPrompt(String msg) {
		AlertDialog prompt = new AlertDialog.Builder(this).create();
		prompt.setTitle(R.string.delete_dailognote);
		prompt.setMessage(msg);
		prompt.setButton(getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dia, int arg1) {
				dia.dismiss();
				finish();
			}
		});
		prompt.show();
		prompt.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes the prompt if the update dialog has flagged the app to exit or to install an
		// update.
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate)
		{
			finish();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on every pause makes the prompt one-shot: leaving it by any route, including
		// the buttons' own navigation, removes it.
		finish();
	}
	

	private void init() {
		
		header=(TextView)findViewById(R.id.promptremindertitlt);
		glucometerresultmsg=(LinearLayout)findViewById(R.id.glucometerpromptmsg);
		testresultmsg=(LinearLayout)findViewById(R.id.glucoseentrypromptmsg);
		remindermsg=(LinearLayout)findViewById(R.id.medicinepromptmsg);
		viewgraphbtnLayout=(LinearLayout)findViewById(R.id.viewgraphprompt);
		testbtnLayout=(LinearLayout)findViewById(R.id.testresultprompt);
		reminderbtnLayout=(LinearLayout)findViewById(R.id.reminderprompt);
		removeadsbtnLayout=(LinearLayout)findViewById(R.id.removeadaprompt);
		viewgraph=(Button)findViewById(R.id.viewgraphbtnprompt);
		testresult=(Button)findViewById(R.id.testresultbtnprompt);
		reminder=(Button)findViewById(R.id.remindrbtnprompt);
		ok=(Button)findViewById(R.id.promptokbtn);
		daily=(TextView)findViewById(R.id.dialyresultprompt);
		monthly=(TextView)findViewById(R.id.monthlyresultprompt);
		weekly=(TextView)findViewById(R.id.weeklyresultprompt);
		removeadsbtnLayout.setVisibility(View.GONE);
		// ID 1 is the glucometer summary, 2 the medicine tracker, and any other value, including 0
		// from a missing key, the glucose entry prompt.
		if(ID==1){
			setglucometerdata();
			header.setText("Glucometer");
			glucometerresultmsg.setVisibility(View.VISIBLE);
			testbtnLayout.setVisibility(View.GONE);
			reminderbtnLayout.setVisibility(View.GONE);
			testresultmsg.setVisibility(View.GONE);
			remindermsg.setVisibility(View.GONE);
		}else if(ID==2){
			header.setText("Medicine Tracker");
			testbtnLayout.setVisibility(View.GONE);
			viewgraphbtnLayout.setVisibility(View.GONE);
			glucometerresultmsg.setVisibility(View.GONE);
			testresultmsg.setVisibility(View.GONE);
			remindermsg.setVisibility(View.VISIBLE);
		}else{
			header.setText("Blood Glucose Entry");
			reminderbtnLayout.setVisibility(View.GONE);
			viewgraphbtnLayout.setVisibility(View.GONE);
			glucometerresultmsg.setVisibility(View.GONE);
			testresultmsg.setVisibility(View.VISIBLE);
			remindermsg.setVisibility(View.GONE);
		}
		ok.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				System.out.println("<<<<<<isactivated");
				finish();
			}
		});
		viewgraph.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(BackgroundPrompt.this,Glucometer.class);
				startActivity(intent);
				finish();
			}
		});
		testresult.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent(BackgroundPrompt.this,Testresult.class);
				startActivity(intent);
				finish();
			}
		});
		reminder.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Opens the reminder screen only when the current user has at least one medicine;
				// otherwise the prompt stays open and shows a toast.
				if(db.GetMedicineTableSize(MainMenu.CurrentUser_Id) > 0)
				{
					Intent intent = new Intent(BackgroundPrompt.this,MedicineReminder.class);
					startActivity(intent);
					finish();
				}
				else
				{
					Toast.makeText(BackgroundPrompt.this, "No Medicine Added yet.", Toast.LENGTH_SHORT).show();
				}
			}
		});
		removeadsbtnLayout.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if(isOnline()){
				finish();
				}
				else
				{
					Toast.makeText(getApplicationContext(), "No internet connection.", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	public boolean isOnline() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    // No active network gives null; a network still connecting already counts as online.
	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	        return true;
	    }
	    return false;
	}
	private void setglucometerdata() {
		// month is zero-based, straight from Calendar, and is passed to the database unchanged.
		dailydata = db.get_AVG_daily(MainMenu.CurrentUser_Id, day, month, year);
		float weekdata = 0.0f;
		int days = 0;
		// The weekly figure is the mean of the daily averages of this week's days with a reading,
		// from getDailyData (one entry per day). No reading gives 0.
		final ArrayList<TestResultProperties> properties=db.getDailyData(MainMenu.CurrentUser_Id, day, month, year);
		if(properties!=null){
			for(int i=0;i<properties.size();i++)
				if (properties.get(i).getTstresult_avg() > 0) {
					weekdata += properties.get(i).getTstresult_avg();
					days++;
				}
		}
		// Averaging only days with a reading, and guarding zero days, keeps the result from being
		// NaN: averages 120, 0 and 140 give 260 / 2 = 130.
		weeklydata = days > 0 ? weekdata / days : 0;
		monthlydata = db.get_AVG_monthly(MainMenu.CurrentUser_Id, year, month);
		daily.setText("Daily Average - "+dailydata+"mg/DL");
		weekly.setText("Weekly Average - "+weeklydata+"mg/DL");
		monthly.setText("Monthly Average - "+monthlydata+"mg/DL");
	}

	public void doAdsWork() {
		// Loads the cached background time from preferences into a static field shared across the
		// app.
		AppConstants.cacheBgTime = new MasterDetailSharedData(
				getApplicationContext()).getCacheBgTime();
	}
	
	/**
	 * doInBackground returns null at once; onPostExecute logs the feature price, and any exception
	 * there shows the try-again prompt, which finishes the activity when dismissed.
	 */
	class Load extends AsyncTask<String, Integer, Integer>{

		@Override
		protected Integer doInBackground(String... arg0) {
			return null;
		}

		@Override
		protected void onPostExecute(Integer result) {
		
		  try{

			 	System.out.println("<<<<<<<<<<<<<post execute:"+datafeaturesprice);
		  }
	        catch(Exception e)
	        {
	        	System.out.println("Into else block "+e);
	        	showPrompt(getResources().getString(R.string.tryagain));
	        }
		super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

	}
}
