/*
 * Full-screen medicine alarm: it speaks a fixed reminder aloud through TextToSpeech and offers
 * three actions, each of which ends the screen. Taken and dismiss mark today's tracker row for the
 * medicine as 1 or 0. Snooze stores a new reminder for the current time plus the interval chosen
 * on the seek bar. All its data comes from intent extras (userid, title, time, medicineid and a
 * start date). While the screen is created, it may also open ActivityTransit, as decided by a
 * wait-timer scheme based on counters kept in Engine_SharedPreference.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenririx.Engine.ActivityTransit;
import com.fenririx.Engine.AppConstants;
import com.fenririx.Engine.EngineIO;
import com.fenririx.Engine.Engine_SharedPreference;
import com.fenririx.Engine.MasterDetailSharedData;
import com.fenririx.Engine.UpdateDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * This activity is its own TextToSpeech init listener, so onInit runs once the engine is ready.
 */
public class PlayMedicineReminder extends Activity  implements TextToSpeech.OnInitListener{
	TextView Timertextview;
	TextView TitleTextview;
	Button Dismiss;
	Button Snooze,mtaken;
	SharedPreferences preferences ;
	String text = "It's Time To Have Your Medicine!";
	private TextToSpeech textToSpeech;

	LinearLayout dismissbuttonlay;
	LinearLayout snoozebuttonlay,takenbuttonlay;
	TextView textsnooze,textdismiss,texttaken;
	private int start_day;
	private int start_month;
	private int start_year;	
	DiabetesDB db;
	private int medicineid;
	private int uid;
	SeekBar CustomSeekbar;

	Engine_SharedPreference sharedData;
	EngineIO engineIO;
	String waitTimerVal="0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.medicinereminderdprompt_new);
		db=new DiabetesDB(this);
		sharedData= new Engine_SharedPreference(PlayMedicineReminder.this.getApplicationContext());
    	engineIO=new EngineIO(this);
		MainMenu.CurrentUser_Id = db.getCurrentUser(this);
		preferences = getSharedPreferences(Setting.SETTINGPREFRENCE, MODE_PRIVATE);
		new AppConstants().initURLs(PlayMedicineReminder.this);
		TitleTextview=(TextView)findViewById(R.id.medicinetitle);
		// getExtras() is used without a null check, so the launching intent must carry these
		// extras.
		uid =getIntent().getExtras().getInt("userid");
		CustomSeekbar = (SeekBar)findViewById(R.id.snoozeseekbar);
		// The bar starts at the medicine snooze time chosen in Settings.
		CustomSeekbar.setProgress(preferences.getInt(Setting.MEDICINEPREFRENCE,3));
		// The engine starts asynchronously: speaking works only after onInit reports success.
		textToSpeech = new TextToSpeech(this,
				this  // TextToSpeech.OnInitListener
				); 
		System.out.println("uid ob tained id "+uid);
		
		mtaken=(Button)findViewById(R.id.mtaken);
		takenbuttonlay=(LinearLayout) findViewById(R.id.prtaken1);
		// Returns true on every event so that the layout keeps getting the later events of a
		// touch. ACTION_DOWN shows the pressed look, and only ACTION_UP acts.
		takenbuttonlay.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();

				switch (action) {
				    case MotionEvent.ACTION_DOWN:
				    	mtaken.setBackgroundResource(R.drawable.taken_big_s);
				    	texttaken.setTextColor(getResources().getColor(R.color.header_color));
				        break;
				    case MotionEvent.ACTION_UP:
				    	mtaken.setBackgroundResource(R.drawable.taken_big);
				    	texttaken.setTextColor(getResources().getColor(R.color.light_grey_new));
				    	// Today's date replaces the start date read from the extras, so the
				    	// tracker row marked is always the one for the day the button is pressed.
				    	Calendar calbirth = Calendar.getInstance();
				    	start_day = calbirth.get(Calendar.DATE);
				    	start_month = calbirth.get(Calendar.MONTH); 
				    	start_year = calbirth.get(Calendar.YEAR);
				    	
				    	System.out.println("321 med "+medicineid);
				    	DiabetesDB.MedicineTracker mdetailss =db.GetMedicineTrackerTakenStatus(medicineid, start_day, start_month, start_year);
				    	System.out.println("321 med "+mdetailss);
				    	// Updates today's row when it exists (id > 0) and inserts one otherwise,
				    	// so repeated presses on the same day do not add duplicate rows.
				    	if (mdetailss!=null&&mdetailss.id>0)
				    	{
				    		System.out.println("321 med is"+mdetailss.id);
				    		db.UpdateMedicineTrackerStatus(mdetailss.id, 1);
				    	}else{
				    	db.insertMedicineTrackerDetail(medicineid, uid, start_day, start_month, start_year,1);
				    	}
				    	 finish();
				        break;
				    // Falls through to default, which only breaks, so a cancelled touch just
				    // restores the normal look.
				    case MotionEvent.ACTION_CANCEL:
				    	mtaken.setBackgroundResource(R.drawable.taken_big);
				    	texttaken.setTextColor(getResources().getColor(R.color.light_grey_new));
				    default:
				    break;
				}
				return true;
			}
			
		});
		Timertextview=(TextView)findViewById(R.id.medicinetime);
		String title=getIntent().getExtras().getString("title");
		String timer=getIntent().getExtras().getString("time");
		
		// The start date read here is replaced by the current date when taken or dismiss is
		// pressed.
		medicineid=getIntent().getExtras().getInt("medicineid");
		System.out.println("medicine id obtained"+medicineid);
		start_day = getIntent().getExtras().getInt("startday");
    	start_month =getIntent().getExtras().getInt("startmonth"); 
    	start_year = getIntent().getExtras().getInt("startyear");
    	
		// The title shows the medicine names, cleaned by getmedicineName.
		TitleTextview.setText(""+getmedicineName(title));
		Timertextview.setText(""+timer);
		Dismiss=(Button)findViewById(R.id.mdismiss);
		Snooze=(Button)findViewById(R.id.msnooze);
		dismissbuttonlay=(LinearLayout) findViewById(R.id.prdismiss1);
		snoozebuttonlay=(LinearLayout) findViewById(R.id.msnooze1);
		textsnooze=(TextView)findViewById(R.id.textsnooze);
		textdismiss=(TextView)findViewById(R.id.textdismiss);
		texttaken=(TextView)findViewById(R.id.texttaken);
		dismissbuttonlay.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();

				switch (action) {
				    case MotionEvent.ACTION_DOWN:
				    	Dismiss.setBackgroundResource(R.drawable.dismiss_s);
				    	textdismiss.setTextColor(getResources().getColor(R.color.header_color));
				
				        break;
				    case MotionEvent.ACTION_UP:
				    	Dismiss.setBackgroundResource(R.drawable.dismiss);
				    	textdismiss.setTextColor(getResources().getColor(R.color.light_grey_new));
				    	Calendar calbirth = Calendar.getInstance();
				    	start_day = calbirth.get(Calendar.DATE);
				    	start_month = calbirth.get(Calendar.MONTH); 
				    	start_year = calbirth.get(Calendar.YEAR);
				    	// This medicine's row for today is set to 0 (not taken); with no row, one is
				    	// inserted with status 0.
				    	DiabetesDB.MedicineTracker mdetails =db.GetMedicineTrackerTakenStatus(medicineid, start_day, start_month, start_year);
				    	if (mdetails!=null&&mdetails.id>0)
				    	{
				    		
				    		db.UpdateMedicineTrackerStatus(mdetails.id, 0);
				    	}else{
				    		db.insertMedicineTrackerDetail(medicineid, uid, start_day, start_month, start_year,0);
				    	}
				    	System.out.println("454 id is medicine "+medicineid);
				    	 finish();
				        break;
				    case MotionEvent.ACTION_CANCEL:
				    	Dismiss.setBackgroundResource(R.drawable.dismiss);
				    	textdismiss.setTextColor(getResources().getColor(R.color.light_grey_new));
				    default:
				    break;
				}
				return true;
			
			}

		});
		snoozebuttonlay.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();

				switch (action) {
				    case MotionEvent.ACTION_DOWN:
				    	Snooze.setBackgroundResource(R.drawable.snooze_s);
				    	textsnooze.setTextColor(getResources().getColor(R.color.header_color));
				
				        break;
				    case MotionEvent.ACTION_UP:
				    	try{
				    	Snooze.setBackgroundResource(R.drawable.snooze);
				    	textsnooze.setTextColor(getResources().getColor(R.color.light_grey_new));
				    	
				    	 Calendar c = Calendar.getInstance();
				    	 // The seek bar position is an index into Setting.SnoozeInterval, whose
				    	 // entry is the number of minutes. If the index is out of range, the catch
				    	 // skips the insert and the screen still closes.
				    	 int snoozerverval=CustomSeekbar.getProgress();
				    	 int finalsnoozetime=Setting.SnoozeInterval[snoozerverval];
	    		    	 // Calendar.add carries into the hour and the day: with 10 minutes at
	    		    	 // 23:55, the stored time is hour 0, minute 5. Only hour and minute are
	    		    	 // saved.
	    		    	 c.add(Calendar.MINUTE,(finalsnoozetime));
	    		    	 System.out.println("now time is is "+c.get(Calendar.HOUR_OF_DAY)+":"+c.get(Calendar.MINUTE));
	    		    	 db.insertGlobalReminderDetail(medicineid, 1, c.get(Calendar.HOUR_OF_DAY),
	    		    		c.get(Calendar.MINUTE), 1, 1, MainMenu.CurrentUser_Id); 
	    		    	 
				        }catch(ArrayIndexOutOfBoundsException ae) {
				    	 System.out.println("Exception = "+ae);
				    	 }
				    	finish();
				        break;
				    case MotionEvent.ACTION_CANCEL:
				    	Snooze.setBackgroundResource(R.drawable.snooze);
				    	textsnooze.setTextColor(getResources().getColor(R.color.light_grey_new));
				    default:
				    break;
				}
				return true;
			}

		});
		
		//ads code	
		doAdsWork();
				// The check runs once per creation of the screen, and each run advances the
				// navigation counter.
				if (shouldShowWaitTimer()) {
					Intent WaitTimerIntent = new Intent(PlayMedicineReminder.this,
							ActivityTransit.class);
					startActivity(WaitTimerIntent);
				}
	}
	/**
	 * Every gate must pass before it returns true: ads are enabled, the new navigation count is
	 * listed, timerStatus is "1", the start-day setting is present and enough days have passed
	 * since installation, and then shouldShowAsPerCount agrees. Any exception, such as a
	 * non-numeric setting, yields false.
	 */
	public boolean shouldShowWaitTimer() {
		try {

			if (!sharedData.getshouldShowAds())
				return false;
			
			AppConstants.timerStatus = sharedData.gettimerStatus();
			System.out.println("WaitTimer values timerStatus "+AppConstants.timerStatus);
			int curntWaitNav = sharedData.getWaitCurntNav();
			// The counter is incremented and saved before any further check, so it advances even
			// when the result is false.
			curntWaitNav += 1;
			sharedData.setWaitCurntNav(curntWaitNav);
			int waitNavValue = sharedData.getWaitNav();
			System.out.println("Wait timer values: " + curntWaitNav
					+ "---" + waitNavValue);

			if (!isCounterExists(curntWaitNav))
				return false;

			if (!AppConstants.timerStatus.equals("1")) {
				return false;
			} else {

				
				AppConstants.timerStartDay=sharedData.gettimerStartDay();
				AppConstants.timerCount=sharedData.gettimerCount();
				System.out.println("WaitTimer values timerStartDay  "+AppConstants.timerStartDay);
				
				if (AppConstants.timerStartDay == null ||AppConstants.timerStartDay.equals("")||AppConstants.timerStartDay.equals("NA"))
				{
					System.out.println("WaitTimer values timerSta before ");
				    return false;
				}
				else{
					 int DELAYS_DAYS_TO_SHOW_WAITTIMER =Integer.parseInt(AppConstants.timerStartDay);
					long currentDate = System.currentTimeMillis();
					 
			    		long installationDate=engineIO.getInstallationTime();
			    		// Whole days since installation, rounded down by integer division: 36
			    		// hours gives 1. With timerStartDay "2", that 1 returns false.
			    		long DIFF_IN_DAYS = (currentDate - installationDate) / (1000 * 60 * 60 * 24);
			    		System.out.println("WaitTimer diff day is: " + DIFF_IN_DAYS+" 2nd "+DELAYS_DAYS_TO_SHOW_WAITTIMER);
					if (DIFF_IN_DAYS < DELAYS_DAYS_TO_SHOW_WAITTIMER)
						return false;
					else 
						 return shouldShowAsPerCount();
				}
			}
		} catch (Exception e) {

			System.out.println(" WaitTimer Excp " + e);
			return false;
		}

		
	}
	
	/**
	 * Wraps the counter in "a" and "b" before searching, so 3 matches "a3b" but not the "a13b" in
	 * a list like "a13b".
	 */
	private boolean isCounterExists(int counter) {
		String counterVal = "a" + counter + "b";
		String navList = sharedData.getWaitTimerNavigationList();
		boolean status = navList.contains(counterVal);
		System.out.println(" wait timer " + navList + " counterVal "
				+ counterVal);
		return status;
	}
	/**
	 * Caps the number of showings within a window of at least one day. The window restarts, with
	 * the show counter set to 0, once a day or more has passed since the stored time.
	 */
	public boolean shouldShowAsPerCount() {
		 
        long currentDate = System.currentTimeMillis();
        long installationDate=sharedData.getWaitTimerTime();
        
        // The difference is taken before a stored time of 0 is replaced. From 0 it is huge, so the
        // first call also resets the window and counters below.
        long DIFF_IN_DAYS = (currentDate - installationDate) / (1000 * 60 * 60 * 24);
       
        if (sharedData.getWaitTimerTime() == 0)
        {
        	System.out.println("Wait Timer My Ture");
        sharedData.setWaitTimerTime(currentDate);
        }
        {
        		System.out.println("Waittimer diff days is==="+DIFF_IN_DAYS);
        		
				if (DIFF_IN_DAYS >= 1) {
				    sharedData.setWaitTimerTime(currentDate);
					sharedData.setWaitCounteNew(0);
					sharedData.setWaitCounter(1);
								
				}
				waitTimerVal=sharedData.getWaitTimer();
				System.out.println("WaitTimer "+waitTimerVal);
				// A wait-timer value of "0" or "NA" turns the screen off whatever the counts.
				if (waitTimerVal.equals("0") || waitTimerVal.equals("NA"))
				return false;
				else
				{
					int totalShow =sharedData.getWaitCounteNew();
					int maxShow = Integer.parseInt(AppConstants.timerCount);
					System.out.println("Waittimer totalShow "+totalShow);
					System.out.println("Waittimer maxShow "+maxShow);
					System.out.println("WaitTimer  counter values: " + totalShow+ "--" + maxShow); 
					// When the screen will show, the show counter is incremented: with timerCount
					// "2", the first two calls in a window return true and the third returns
					// false.
					if (totalShow < maxShow) {
						sharedData.setWaitCounteNew(sharedData.getWaitCounteNew()+1);
						return true;
					} else
						return false;
				}
        }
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
	protected void onDestroy() {
		// Stops any speech in progress and releases the engine when the screen is destroyed.
		if (textToSpeech != null) {
			textToSpeech.stop();
			textToSpeech.shutdown();
		}
		super.onDestroy();
	}

public void doAdsWork()
{
	 // Copies a value from MasterDetailSharedData into AppConstants' static field.
	 AppConstants.cacheBgTime =new MasterDetailSharedData(this.getApplicationContext()).getCacheBgTime();
}

/**
 * Left empty, so the back key does nothing and the user must choose taken, dismiss or snooze.
 */
@Override
public void onBackPressed() {

}
@Override
protected void onResume() {
	super.onResume();
	// Repeats the spoken reminder each time the screen returns to the front.
	speakOut();
	if(UpdateDialog.exitApp || UpdateDialog.installUpdate)
	{
		finish();
	}
}

@Override
protected void onPause() {
	super.onPause();
}


@Override
public void onInit(int status) {
	System.out.println("<<<<<<<<<<<<<status :"+status+"  text to speech :"+TextToSpeech.SUCCESS);
	if (status == TextToSpeech.SUCCESS) {          

		// English is requested. If its data is missing or unsupported, nothing is spoken from
		// here.
		int result = textToSpeech.setLanguage(Locale.ENGLISH);
		textToSpeech.setPitch(1f);
		textToSpeech.setSpeechRate(1f);


		if (result == TextToSpeech.LANG_MISSING_DATA	|| 
			result == TextToSpeech.LANG_NOT_SUPPORTED ) { 
			System.out.println("<<<<<<<<<<<<<status 2:"+status+"  text to speech :"+TextToSpeech.SUCCESS);
	        } else {  
	        	 speakOut();
	        }    
	        } else {
	      	  Log.e("TTS", "Initilization Failed");        
	      	  }  
	}
	private void speakOut() {
	    System.out.println("<<<<<<<<<text"+text);
		// QUEUE_FLUSH drops any pending speech, so repeated calls from onResume and onInit do not
		// pile up.
		textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
}
	
	/**
	 * Splits the title on commas, keeps the text before "######" in each part and joins the parts
	 * again with commas. Example: "Aspirin######x,Insulin" becomes "Aspirin,Insulin".
	 */
	public String getmedicineName(String name) {
		String medname="";
		String[] name1 = (name).split(",");
			for(int i=0; i<name1.length; i++){
				String med=name1[i];
				if(med.indexOf("######") != -1){
					String[] med1 = med.split("######");
					medname=medname+med1[0];
				}else{
					medname=medname+med;              
				}
				if (i!=name1.length-1)
					medname=medname+",";
			}
		
		return medname;

	}
}
