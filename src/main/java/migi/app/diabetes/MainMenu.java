/*
 * Runs the app's main menu screen. It loads the current user profile, starts DiabetesService if it
 * is not running, and on launch may open a trial or wait-timer screen. Taps on buttons and drawer
 * items, and phrases from the speech recognizer, lead to feature activities, outside pages or
 * share dialogs, and most of these log an AppAnalytics event. Static fields such as
 * CurrentUser_Id, CurrentUser_Name, dateformat and mainMenu are written in onCreate and onResume
 * and can be read from other classes. onResume refreshes the profile name and date format each
 * time the screen returns, and onDestroy closes EngineIO and, on API levels above 10, ends the
 * process.
 */
package migi.app.diabetes;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.aidldemo.RemService;
import com.app.aidldemo.ShowPrompt;
import com.app.analytics.AppAnalytics;
import com.app.sharedialog.ShareDialog;
import com.fenririx.Engine.AboutCompany;
import com.fenririx.Engine.AboutProduct;
import com.fenririx.Engine.ActivityTransit;
import com.fenririx.Engine.AppConstants;
import com.fenririx.Engine.Config;
import com.fenririx.Engine.CustomizedPrompts;
import com.fenririx.Engine.EngineIO;
import com.fenririx.Engine.Engine_SharedPreference;
import com.fenririx.Engine.FeedBackForm;
import com.fenririx.Engine.NetHandler;
import com.fenririx.Engine.TrialPeriod;
import com.fenririx.Engine.UpdateDialog;
import com.tilesview.TilesView;

import java.util.ArrayList;

import mig.smartstore.Report;

public class MainMenu extends FragmentActivity {
	public static boolean isDelayPromptdisplay = false;
	/**
	 * Request code passed to startActivityForResult for speech input; onActivityResult handles a
	 * result only when it carries this code.
	 */
	private static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;
	private ImageView backButton;
	private TextView profile_name;
	private ImageView profileimage;
	/**
	 * Time in milliseconds of the last back press. It is static, so it outlives this activity
	 * instance, and it starts at 0, so the first press can never exit.
	 */
	private static long back_pressed;
	private Button glucometerButton, drapointment,medicinetracker, foodexercise, voiceentry;
	private LinearLayout transparentlayout;
	private Button addtestresButton;

	private RelativeLayout leftDrawer;
	private DrawerLayout mDrawerLayout;
	private Button menubutton;
	private EngineIO engineIO;
	Engine_SharedPreference sharedData;

	NetHandler netHandler;
	String waitTimerVal;
	Config config;
	private ImageView reportImageView;
	private FrameLayout reportLayout;
	private ImageView remImageView;
	private FrameLayout remLayout;
	private ImageView settingImageView;
	private FrameLayout settingLayout;
	private ImageView buyImageView;
	private FrameLayout buyLayout;
	private ImageView expncImageView;
	private FrameLayout expnLayout;
	private LinearLayout cart_layout;
	private Button cart_btn;
	/**
	 * Set to this instance in onCreate and never cleared in this class.
	 */
	public static MainMenu mainMenu;
	public static String FLURY_ID = "YOUR_FLURRY_API_KEY";
	/**
	 * updateTileAds reads this to choose between starting the tiles and fetching ads; this class
	 * never writes it.
	 */
	public static boolean TILE_INIT = false;
	public static String VERSIONPREFRENCE = "VersionPrefrences";
	public static String VERSION = "version";
	public static String LASTACCESSTIME = "lastacess";
	/**
	 * Name length above which onResume shortens the profile name.
	 */
	public static int nameLength = 20;
	public static String LINK = "";
	public static String CurrentUser_Name = "";
	public static int dateformat = 0;
	/**
	 * Read from DiabetesDB in onCreate and again in each onResume; onClickBPTracker uses it to
	 * look up blood pressure results.
	 */
	public static int CurrentUser_Id;
	public static GridViewFragment gf1;
	public static ListViewFragment lf1;
	public static boolean IS_GRID_VIEW = true;	// true is grid, false is list
	/**
	 * Holds the second ';'-separated part of the last gift text passed to updateIcon; getTilePkg
	 * returns it.
	 */
	private static String Tile_PKG = "";
	/**
	 * Set to true on every resume and never reset here.
	 */
	public static boolean mainMenuStarted = false;
	/**
	 * Progress dialog that XmlFetching shows and cancels.
	 */
	ProgressDialog dialog;
	private DiabetesDB db;
	private boolean isremoveads;
	SharedPreferences preferences;
	SharedPreferences widgetprefrence;
	TilesView tilesView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView; Android throws if a window feature is requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// for removing title bar
		setContentView(R.layout.mainmenu_newui);
		config = new Config(MainMenu.this);
		engineIO = new EngineIO(MainMenu.this);
		db = new DiabetesDB(MainMenu.this);
		netHandler = new NetHandler(MainMenu.this);

		// The user id has to be loaded first, because the profile name lookup below is keyed by
		// it.
		CurrentUser_Id = db.getCurrentUser(MainMenu.this);
		sharedData = new Engine_SharedPreference(this);
		CurrentUser_Name = db.getCurrentProfileName(CurrentUser_Id);
		db.setCurrentUserName(getApplicationContext(), CurrentUser_Name);
		// Reads a counter stored by DiabetesDB; lines below add one and save it back, so a stored
		// 4 becomes 5 on this launch.
		int waittimecount = db.getCount(MainMenu.this);

		check_for_RemoteService();// Check whether the remote service exists;
									// if not, show the prompt for installing it.

		mainMenu = MainMenu.this;
		waittimecount++;
		db.setCount(MainMenu.this, waittimecount);
		System.out.println("2222222version :" + Build.VERSION.SDK_INT);

		// The service is started only if no running service has DiabetesService's class name,
		// which avoids a second start request on every launch.
		if (!isMyServiceRunning()) {
			Intent intent = new Intent(MainMenu.this,
					DiabetesService.class);
			startService(intent);
		}
		
		leftDrawer = (RelativeLayout) findViewById(R.id.whatYouWantInLeftDrawer1);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		profile_name = (TextView) findViewById(R.id.profilename);
		profileimage = (ImageView) findViewById(R.id.imageView2);
		
		// The name is shown in full here; onResume applies the length limit.
		profile_name.setText("" + CurrentUser_Name);

		cart_btn = (Button) findViewById(R.id.btn_cart);
		cart_layout = (LinearLayout) findViewById(R.id.cart_layout);
		widgetprefrence = getSharedPreferences("WIDGET_AVL", MODE_PRIVATE);

		// The trial screen opens only if the trial has not been accepted and the ads start day has
		// passed. Otherwise ActivityTransit's own wait-timer check decides whether its screen
		// opens, not this class's shouldShowWaitTimer.
		if(!sharedData.getIsTrialAccepted() && shouldShowAsPerDate()){
			Intent inn = new Intent(this,TrialPeriod.class);
			startActivity(inn);
			// The flag is set right after the trial activity is launched.
			TrialPeriod.isTrialShown = true;
			
		}
		else{
			ActivityTransit activityTR = new ActivityTransit();
			if (activityTR.shouldShowWaitTimer(getApplicationContext())) {
				Intent intent = new Intent(getApplicationContext(),ActivityTransit.class);
				startActivity(intent);
			}
		}
	}

	/**
	 * Opens ShowPrompt and returns false when RemService reports no remote service. onCreate
	 * ignores the return value.
	 */
	private boolean check_for_RemoteService() {
		boolean isRemoteServiceExists = RemService.checkRemoteServiceExists(
				true, MainMenu.this);
		if (!isRemoteServiceExists) {
			Intent intent = new Intent(MainMenu.this, ShowPrompt.class);
			startActivity(intent);
			return false;
		}
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Sets isremoveads when the stored file text equals "YES" in any case. It never sets the flag
	 * back to false.
	 */
	private void isRemovesAdsVisible() {
		if (DiabetesDB.readfile(this, "Removeadstatus.txt").equalsIgnoreCase("YES")) {
			isremoveads = true;
			System.out.println("444444444 main menu disable ads");
		}
	}

	/**
	 * Returns true only when ads are enabled, ADS_STARTDAY is a nonzero number, and at least that
	 * many whole days have passed since install. For example, with a start day of "3", an install
	 * 2 days ago gives false and one 3 days ago gives true. A value other than null, "", "NA" or
	 * an integer makes parseInt throw.
	 */
	public boolean shouldShowAsPerDate() {
		boolean result = false;
		int DELAYS_DAYS_TO_SHOW_ADDS = 0;
		if (sharedData.getshouldShowAds()) {
			if (AppConstants.ADS_STARTDAY != null
					&& !AppConstants.ADS_STARTDAY.equals("")
					&& !AppConstants.ADS_STARTDAY.equals("NA")) {
				DELAYS_DAYS_TO_SHOW_ADDS = Integer
						.parseInt(AppConstants.ADS_STARTDAY);
			}
			// zero days means the trial prompt is never shown
			if (DELAYS_DAYS_TO_SHOW_ADDS != 0) {
				long currentDate = System.currentTimeMillis();
				long installationDate = engineIO.getInstallationTime();
				// Milliseconds per day. Integer division drops the remainder, so 71 hours counts
				// as 2 days.
				long DIFF_IN_DAYS = (currentDate - installationDate) / 86400000;
				if (DIFF_IN_DAYS < DELAYS_DAYS_TO_SHOW_ADDS) {
					result = false;
				} else {
					result = true;
				}
			}
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The remote service is started again on every resume, not only once in onCreate.
		new RemService(MainMenu.this, "migi.app.diabetes",
				RemService.Lock_service_path).startRemortServices(true);
		CurrentUser_Id = db.getCurrentUser(MainMenu.this);
		// Reads the name that onCreate stored through setCurrentUserName.
		CurrentUser_Name = db.getCurrentUserName(MainMenu.this);
        // Names longer than 20 characters are cut to their first 13 plus "...". A 25-character
        // name shows 13 characters, while a name of 14 to 20 characters shows in full.
        if(CurrentUser_Name.length() > nameLength){
        	profile_name.setText(CurrentUser_Name.substring(0,13)+"...");
		}else{
			profile_name.setText("" + CurrentUser_Name);
		}
      	
		 preferences = getSharedPreferences(Setting.SETTINGPREFRENCE, MODE_PRIVATE);
		 // Falls back to FORMAT_DDMMYY when the user has never saved a date format.
		 dateformat = preferences.getInt(Setting.DATEFORMAT,Setting.FORMAT_DDMMYY);
		 mainMenuStarted = true;

		// UpdateDialog's static flags are checked on every resume. exitApp closes the screen, and
		// installUpdate installs the update file and then closes it.
		if (UpdateDialog.exitApp) {
			finish();
		} else if (UpdateDialog.installUpdate) {
			UpdateDialog.installUpdatedFile(this);
			finish();
		}
		// The flag is cleared before doEngineWork runs, so one purchase leads to one call.
		if (AppConstants.appPurchased) {
			AppConstants.appPurchased = false;
			doEngineWork();
		}

		if (config.getDUC().equalsIgnoreCase("A610")
				|| !config.getDUC().equalsIgnoreCase("A605")) {
		}
		
		// Tile ads are refreshed on every resume; see updateTileAds.
		updateTileAds();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled recognitions and other request codes are ignored.
		if (requestCode == VOICE_RECOGNITION_REQUEST_CODE
				&& resultCode == RESULT_OK) {
			ArrayList<String> matches = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			System.out.println("<<<<<<<<voice " + (matches != null ? matches.size() : 0));
			// Only the first match is used. It is echoed in a toast, then compared whole and
			// ignoring case against each phrase group. "glucometer reading", for example, opens
			// nothing.
			if (matches != null && matches.size() > 0) {

				String voicetext = matches.get(0).toString();
				Toast.makeText(MainMenu.this, "" + matches.get(0),
						Toast.LENGTH_SHORT).show();
				// No phrase appears in two groups, so at most one of these blocks runs for a given
				// match.
				if (voicetext.equalsIgnoreCase("Glucometer")
						|| voicetext.equalsIgnoreCase("google me to")
						|| voicetext.equalsIgnoreCase("you call me to")
						|| voicetext.equalsIgnoreCase("you coming")) {
					Intent intent = new Intent(MainMenu.this, Glucometer.class);
					startActivity(intent);
				}
				if (voicetext.equalsIgnoreCase("Medicine tracker")
						|| voicetext.equalsIgnoreCase("Medicine")
						|| voicetext.equalsIgnoreCase("Tracker")) {
					Intent intent = new Intent(MainMenu.this,
							MedicineTracker.class);
					startActivity(intent);
				}
				if (voicetext.equalsIgnoreCase("Dr")
						|| voicetext.equalsIgnoreCase("Doctors and appointments")
						|| voicetext.equalsIgnoreCase("Doctors")
						|| voicetext.equalsIgnoreCase("Doctor")
						|| voicetext.equalsIgnoreCase("Appointments")) {
					Intent intent = new Intent(MainMenu.this,
							DoctorAndAppointment.class);
					startActivity(intent);
				}
				if (voicetext.equalsIgnoreCase("Food and Exercise")
						|| voicetext.equalsIgnoreCase("Food")
						|| voicetext.equalsIgnoreCase("Exercise")) {
					Intent intent = new Intent(MainMenu.this,
							FoodExercise.class);
					startActivity(intent);
				}

				if (voicetext.equalsIgnoreCase("Reminder")
						|| voicetext.equalsIgnoreCase("Reminders")) {
					Intent intent = new Intent(MainMenu.this, Reminders.class);
					startActivity(intent);
				}
				if (voicetext.equalsIgnoreCase("Expense")
						|| voicetext.equalsIgnoreCase("Expenses")) {
					Intent intent = new Intent(getApplicationContext(),
							ExpensesDetail.class);
					startActivity(intent);
				}
				if (voicetext.equalsIgnoreCase("Reports")
						|| voicetext.equalsIgnoreCase("Report")
						|| voicetext.equalsIgnoreCase("sports")) {
					Intent intent = new Intent(MainMenu.this, Report.class);
					startActivity(intent);
				}
				if (voicetext.equalsIgnoreCase("Settings")
						|| voicetext.equalsIgnoreCase("setting")) {
					Intent intent = new Intent(MainMenu.this, Setting.class);
					startActivity(intent);
				}
				if (voicetext.equalsIgnoreCase("removeAds")
						|| voicetext.equalsIgnoreCase("Remove")) {
					if (!isOnline()) {
						Toast.makeText(getApplicationContext(),
								"No internet connection.", Toast.LENGTH_SHORT)
								.show();
					} 
				}

				if (voicetext.equalsIgnoreCase("share")) {
					showShareOption();
				}
				if (voicetext.equalsIgnoreCase("facebook")) {
					Intent i = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://www.facebook.com/ExampleDeveloper"));
					startActivity(i);
				}
				if (voicetext.equalsIgnoreCase("twitter")
						|| voicetext.equalsIgnoreCase("twiter")) {
					Intent intent = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://twitter.com/exampledeveloper"));
					startActivity(intent);
				}
				if (voicetext.equalsIgnoreCase("Google pluse")
						|| voicetext.equalsIgnoreCase("google")) {
					Intent i = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://plus.google.com/000000000000000000000/posts"));
					startActivity(i);
				}
				// Saying "menu" opens the side drawer, the same as onClickMenuLayout does.
				if (voicetext.equalsIgnoreCase("menu")) {
					mDrawerLayout.openDrawer(leftDrawer);
				}
			}
		}
	}

	/**
	 * Asks for free-form speech; the result comes back to onActivityResult with
	 * VOICE_RECOGNITION_REQUEST_CODE.
	 */
	private void startVoiceRecognitionActivity() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech recognition");
		startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);
	}

	/**
	 * Called from onResume after a purchase; EngineIO shows the upgraded app list.
	 */
	public void doEngineWork() {
		engineIO.showUpgradedAppList(this);
	}

	/**
	 * A second press within 2000 ms exits. For example, a press at t=10000 stores that time; a
	 * press at 11500 exits because 12000 > 11500, while a press at 12500 shows the toast again.
	 * The timestamp is updated after every press either way.
	 */
	@Override
	public void onBackPressed() {
		if (back_pressed + 2000 > System.currentTimeMillis()) {
			super.onBackPressed();
			// Clears the CustomizedPrompts flag only on the press that actually exits.
			CustomizedPrompts.adsShowncurntEntry = false;
		} else
			Toast.makeText(MainMenu.this, "Press once again to exit.",
					Toast.LENGTH_SHORT).show();
		back_pressed = System.currentTimeMillis();
	}

	/**
	 * On-screen back button with the same two-press rule. It calls the base onBackPressed
	 * directly, not this class's override.
	 */
	public void backButtonPressed(View view) {
		if (back_pressed + 2000 > System.currentTimeMillis()) {
			super.onBackPressed();
			CustomizedPrompts.adsShowncurntEntry = false;
		} else
			Toast.makeText(MainMenu.this, "Press once again to exit.",
					Toast.LENGTH_SHORT).show();
		back_pressed = System.currentTimeMillis();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// EngineIO is closed only after the base onDestroy has run.
		engineIO.close();
		AppAnalytics.onDestroyApp(MainMenu.this);
		// Only on API levels above 10 does leaving this screen go on to end the process.
		if (android.os.Build.VERSION.SDK_INT > 10) {
			sendToHome();
		}

	}

	/**
	 * Below API 18 the process exits at once. From API 18 on, an alarm is set first, then the
	 * process exits. If anything throws, the activity is only finished.
	 */
	public void sendToHome() {
		try {
			
			if (Build.VERSION.SDK_INT < 18) {
				System.exit(1);
			} else {
				startAlarm(MainMenu.this);
				System.exit(1);
			}
		} catch (Exception e) {
			finish();
			
		}

	}

	/**
	 * Sets a one-shot RTC_WAKEUP alarm 4000 ms ahead that sends a broadcast to AlarmReceiver.
	 * Because each call builds an equal PendingIntent (request code 0, no flags), a second call
	 * replaces the pending alarm rather than adding one.
	 */
	public static void startAlarm(Context context) {


		AlarmManager manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		Intent myIntent = new Intent(context, AlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent
				.getBroadcast(context, 0, myIntent, 0);
		manager.set(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + 4000, pendingIntent);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public synchronized void hitMasterLink() {
	}

	/**
	 * Shows a message only when no upgrade is flagged or the upgraded app count is zero or less;
	 * otherwise this method does nothing.
	 */
	public void showUpgradedApps() {
		if (!engineIO.getUpgradedVirsionAvlStatus()
				|| engineIO.getUpgradedAppCount() <= 0) {
			engineIO.showPrompt(MainMenu.this,
					"No upgraded version available now, please try later.");
		}
	}

	/**
	 * Compares the class name of each running service with DiabetesService. The Integer.MAX_VALUE
	 * limit lets every running service be checked.
	 */
	private boolean isMyServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (DiabetesService.class.getName().equals(
					service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True if any network is in the CONNECTED state. isOnline, by contrast, looks only at the
	 * active network and also accepts a connecting state.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}

				}
			}
		}
		return false;
	}

	/**
	 * Reads the int under key VERSIONPREFRENCE in the preferences file of the same name,
	 * defaulting to 0. It returns true when that differs from version, so with nothing stored,
	 * version 5 gives true and version 0 gives false.
	 */
	public boolean CheckXmlFetching(int version) {
		SharedPreferences preferences = getSharedPreferences(
				VERSIONPREFRENCE, 0);
		int verNo = preferences.getInt(VERSIONPREFRENCE, 0);
		return verNo != version;
	}

	public boolean shouldShowWaitTimer(Context ctx) {
		// Replaces the sharedData field with one built on the given context, and
		// shouldShowAsPerCount then uses it.
		sharedData = new Engine_SharedPreference(ctx);
		System.out.println("WaitTimer values are:" + AppConstants.timerStatus
				+ "----" + AppConstants.timerStartDay);
		// The timer applies only when timerStatus is "1" and a start day is set; any other start
		// day text that is not an integer makes parseInt throw below.
		if (!AppConstants.timerStatus.equals("1")
				|| AppConstants.timerStartDay == null
				|| AppConstants.timerStartDay.equals("")
				|| AppConstants.timerStartDay.equals("NA")) {
			return false;
		}
		int DELAYS_DAYS_TO_SHOW_WAITTIMER = Integer
				.parseInt(AppConstants.timerStartDay);
		long currentDate = System.currentTimeMillis();
		long installationDate = engineIO.getInstallationTime();
		long DIFF_IN_DAYS = (currentDate - installationDate) / 86400000;
		System.out.println("WaitTimer different day: " + DIFF_IN_DAYS + "--"
				+ DELAYS_DAYS_TO_SHOW_WAITTIMER);

		// Uses the same whole-day count as shouldShowAsPerDate. Once enough days have passed, the
		// daily count limit decides.
		if (DIFF_IN_DAYS < DELAYS_DAYS_TO_SHOW_WAITTIMER) {
			return false;
		} else {
			return shouldShowAsPerCount();
		}
	}

	/**
	 * Decides whether the wait timer may show today. It does not increase the show counter itself,
	 * so the limit relies on that counter being raised elsewhere.
	 */
	public boolean shouldShowAsPerCount() {
		System.out.println("WaitTimer inside count");
		long currentDate = System.currentTimeMillis();
		long installationDate = sharedData.getWaitTimerTime();
		System.out.println("WaitTimer inside count" + installationDate);
		// Computed before the zero check; when no time is stored yet, this value is not used.
		long DIFF_IN_DAYS = (currentDate - installationDate) / 86400000;

		System.out.println("WaitTimer --- time value: "
				+ sharedData.getWaitTimerTime());
		// With no stored time, the first call stores now and returns true without checking the
		// counter.
		if (sharedData.getWaitTimerTime() == 0) {
			sharedData.setWaitTimerTime(currentDate);
			return true;
		}
		// a new day resets the daily show counter
		if (DIFF_IN_DAYS >= 1) {
			sharedData.setWaitTimerTime(currentDate);
			sharedData.setWaitCounteNew(0);
		}
		waitTimerVal = sharedData.getWaitTimer();
		// A wait timer value of "0" or "NA" turns the timer off.
		if (waitTimerVal.equals("0") || waitTimerVal.equals("NA")) {
			return false;
		} else {
			int totalShow = sharedData.getWaitCounteNew();

			int maxShow = Integer.parseInt(AppConstants.timerCount);
			System.out.println("WaitTimer  counter values: " + totalShow + "--"
					+ maxShow);
			// With timerCount "3", a counter of 2 allows the timer and a counter of 3 does not.
			// Even below the limit, the remove-ads file reading "YES" blocks it.
			if (totalShow < maxShow) {
				if (DiabetesDB.readfile(this, "Removeadstatus.txt").equalsIgnoreCase("YES")) {
					return false;
				} else {
					return true;
				}
			} else {
				return false;
			}

		}
	}

	/**
	 * Builds the share text. For DUC "A610" the link is EngineIO's billing mode text; for any
	 * other DUC it is a store page for this package. The text is sent through the system chooser,
	 * while shareApp uses ShareDialog.
	 */
	public void showShareOption() {
		String mailBody = "";
		mailBody += "Hey,\n";
		mailBody += "Checkout this cool app for Android phones!! It is quite useful and so easy to use! You can download it from this link - ";

		if (new Config(getApplicationContext()).getDUC().equalsIgnoreCase(
				"A610")) {
			mailBody += new EngineIO(getApplicationContext()).getBillingMode();
		} else {
			mailBody += "https://play.google.com/store/apps/details?id=";
			mailBody += "migi.app.diabetes";

			mailBody += "&feature=search_result";
		}

		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, mailBody);

		startActivity(Intent.createChooser(sharingIntent, "Share using"));
	}

	/**
	 * A new dialog is built on each call, so isShowing is checked on that fresh instance.
	 */
	private void showPrompt() {
		WidgetNotificationDialog dialog = new WidgetNotificationDialog(
				MainMenu.this, R.style.Transparent);
		if (!dialog.isShowing()) {
			dialog.show();

		}

	}

	public void onClickDoctorAppointment(View v) {
		Intent intent = new Intent(MainMenu.this, DoctorAndAppointment.class);
		startActivity(intent);
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu Info",
				"Click", "Doctors & Appointments");
	}

	public void onClickOpenProfile(View v) {
		Intent intent = new Intent(MainMenu.this, CreateProfile.class);
		// Passes status false to CreateProfile.
		intent.putExtra("status", false);
		startActivity(intent);
	}

	public void addTestresult(View v) {

		Intent intent = new Intent(MainMenu.this, Testresult.class);
		startActivity(intent);
	}

	
	public void onClickGlucometer(View v) {

		Intent intent = new Intent(MainMenu.this, Glucometer.class);
		startActivity(intent);
		
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu Info",
				"Click", "Glucometer");
	}

	public void onClickAddTestResult(View v) {

		Intent intent = new Intent(MainMenu.this, Testresult.class);
		startActivity(intent);
	}

	
	public void onClickFoodExercise(View v) {

		Intent intent = new Intent(MainMenu.this, FoodExercise.class);
		startActivity(intent);
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu Info",
				"Click", "Food and Exercise");
	}

	public void onClickDoctorAppoint(View v) {

		Intent intent = new Intent(MainMenu.this, DoctorAndAppointment.class);
		startActivity(intent);
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu Info",
				"Click", "Doctors & Appointments");
	}

	
	public void onClickMedicine(View v) {

		Intent intent = new Intent(MainMenu.this, MedicineTracker.class);
		startActivity(intent);
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu Info",
				"Click", "Medicine Tracker");
	}

	public void onClickMyStuff(View v) {

		Intent intent = new Intent(MainMenu.this, Mystuff.class);
		startActivity(intent);
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu Info",
				"Click", "My Stuff");
	}

	public void onClickReminder(View v) {

		Intent intent = new Intent(MainMenu.this, Reminders.class);
		startActivity(intent);
	}


	public void onClickReport(View v) {

		Intent intent = new Intent(MainMenu.this, Report.class);
		startActivity(intent);
		mDrawerLayout.closeDrawer(leftDrawer);
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu List Info",
				"Click", "Reports");

	}

	
	public void onClickBPTracker(View v) {

		// With no stored blood pressure result for the current user, the add screen opens;
		// otherwise the detail screen opens.
		if (db.getBloodpressureResult(CurrentUser_Id) == 0) {

			Intent intent = new Intent(MainMenu.this, BloodPressureAdd.class);
			startActivity(intent);
		} else {

			Intent intent = new Intent(MainMenu.this, BloodPressureDetail.class);
			startActivity(intent);
		}
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu Info",
				"Click", "Blood Pressure");
	}

	
	public void onClickExpense(View v) {

		Intent intent = new Intent(MainMenu.this, ExpensesDetail.class);
		startActivity(intent);
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu Info",
				"Click", "Expenses");
	}

	
	/**
	 * The store page opens only for DUC "A610" or "A605"; other DUC values open nothing. The
	 * drawer closes and the click is logged whether or not the device is online.
	 */
	public void onClickRemoveAds(View v) {

		if (isOnline()) {

			if (config.getDUC().equalsIgnoreCase("A610")) {
				Intent i = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://apps.samsung.com/mercury/topApps/topAppsDetail.as?productId=000000520553"));
				startActivity(i);
			} else if (config.getDUC().equalsIgnoreCase("A605")) {
				Intent i = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://www.amazon.com/Diabetes-Tracker/dp/B007X4ZVYQ"));
				startActivity(i);
			}

		} else {
			Toast.makeText(getApplicationContext(), "No internet connection.",
					Toast.LENGTH_SHORT).show();
		}
		mDrawerLayout.closeDrawer(leftDrawer);
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu Info",
				"Click", "Shop");
		}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;

	}

	
	/**
	 * startActivity throws ActivityNotFoundException when no app handles speech recognition. The
	 * exception is caught and a toast is shown, and the click is still logged.
	 */
	public void onClickVoiceRecognition(View v) {
		try {

			startVoiceRecognitionActivity();
		} catch (Exception e) {
			Toast.makeText(MainMenu.this, "Speech recognition is not available.",
					Toast.LENGTH_SHORT).show();
		}
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu Info",
				"Click", "Enable Voice");
	}

	public void backUp(View v) {
		Intent intent = new Intent(MainMenu.this, Backup.class);
		startActivity(intent);
		mDrawerLayout.closeDrawer(leftDrawer);
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu List Info",
				"Click", "Backup");
	}

	public void aboutCompany(View v) {
		Intent intent = new Intent(MainMenu.this, AboutCompany.class);
		startActivity(intent);
		mDrawerLayout.closeDrawer(leftDrawer);
	}

	public void aboutProduct(View v) {
		Intent intent = new Intent(MainMenu.this, AboutProduct.class);
		startActivity(intent);
		mDrawerLayout.closeDrawer(leftDrawer);
	}

	public void generalInfo(View v) {
		Intent intent = new Intent(MainMenu.this, GeneralInformation.class);
		startActivity(intent);
		mDrawerLayout.closeDrawer(leftDrawer);
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu List Info",
				"Click", "General Info");
	}

	public void settings(View v) {
		Intent intent = new Intent(MainMenu.this, Setting.class);
		startActivity(intent);
		mDrawerLayout.closeDrawer(leftDrawer);
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu List Info",
				"Click", "Settings");
	}

	/**
	 * hitMasterLink is called only when force update is off, and handleUpdateButton runs in both
	 * cases.
	 */
	public void updateApp(View v) {
		if (!engineIO.getForceUpdateEnableStatus()) {
			hitMasterLink();
		}
		engineIO.handleUpdateButton(this);
		mDrawerLayout.closeDrawer(leftDrawer);
	}

	public void freeApp(View v) {
		// DUC "A610" opens a fixed store site; every other DUC opens AppConstants.ADD_MORE_APPS.
		if(new Config(MainMenu.this).getDUC().equalsIgnoreCase("A610")){
			Intent i = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.samsungapps.com/"));
			startActivity(i);
		}else{
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(AppConstants.ADD_MORE_APPS));
		startActivity(intent);
		}
		System.out.println("<<<<<<<free App");
		mDrawerLayout.closeDrawer(leftDrawer);
	}

	public void help(View v) {
		Intent intent = new Intent(MainMenu.this, Help.class);
		startActivity(intent);
		mDrawerLayout.closeDrawer(leftDrawer);
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu List Info",
				"Click", "Help");
	}

	public void shareFB(View v) {
		Intent i = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://www.facebook.com/ExampleDeveloper"));
		startActivity(i);
		mDrawerLayout.closeDrawer(leftDrawer);
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu List Info",
				"Like", "Facebook");
	}

	public void shareTW(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://twitter.com/exampledeveloper"));
		startActivity(intent);
		mDrawerLayout.closeDrawer(leftDrawer);
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu List Info",
				"Like", "Twitter");
	}

	public void shareGP(View v) {
		Intent i = new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("https://plus.google.com/000000000000000000000/posts"));
		startActivity(i);
		mDrawerLayout.closeDrawer(leftDrawer);
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu List Info",
				"Like", "Google +");
	}

	public void feedbackForm(View v) {
		Intent intent = new Intent(MainMenu.this, FeedBackForm.class);
		startActivity(intent);
		mDrawerLayout.closeDrawer(leftDrawer);
	}

	public void privacyClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(AppConstants.PRIVACY));
		startActivity(intent);
		mDrawerLayout.closeDrawer(leftDrawer);
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu privacy",
				"Menu", "Feedback");

	}

	public void termsAndCondClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(AppConstants.TERMS_AND_CONDITION));
		startActivity(intent);
		mDrawerLayout.closeDrawer(leftDrawer);
		AppAnalytics.sendSingleLogEvent(MainMenu.this,
				"Main Menu Term and condition", "Menu", "Feedback");
	}

	public void shareApp(View v) {
		String mailBody = "";
		mailBody += "Hey,\n";
		mailBody += "Checkout this cool app for Android phones!! It is quite useful and so easy to use! You can download it from this link - ";

		if (new Config(getApplicationContext()).getDUC().equalsIgnoreCase(
				"A610")) {
			mailBody += new EngineIO(getApplicationContext()).getBillingMode();
		} else {
			mailBody += "https://play.google.com/store/apps/details?id=";
			mailBody += "migi.app.diabetes";
			mailBody += "&feature=search_result";
		}

		ShareDialog.openshareTextDialog(MainMenu.this, mailBody);
		mDrawerLayout.closeDrawer(leftDrawer);
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu List Info",
				"Click", "Share App");
	}

	/**
	 * The current mode is taken from the grid layout's visibility, and IS_GRID_VIEW is kept in
	 * step with it. The button's background then shows the mode a next tap would switch to.
	 */
	public void onClickMenuViewType(View v){
		System.out.println("Hello MainActivity.onClickMenuViewType()");
		Button menuviewType = (Button) findViewById(R.id.menuviewType);
		LinearLayout listviewLayout = (LinearLayout) findViewById(R.id.listviewfragmentlayout);		
		LinearLayout gridviewLayout = (LinearLayout) findViewById(R.id.gridviewfragmentlayout);
		if(gridviewLayout.getVisibility() == View.GONE){
			// replacing listview with gridview
			listviewLayout.setVisibility(View.GONE);
			 gridviewLayout.setVisibility(View.VISIBLE);
			 IS_GRID_VIEW = true;
			 System.out.println("Hello MainMenu.onClickMenuViewType() "+android.os.Build.MANUFACTURER);
			 menuviewType.setBackgroundResource(R.drawable.list_button_sel); 
			 AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu Info",
			 "Menu Type", "List View");
		}else{
			// replacing gridview with listview
			IS_GRID_VIEW = false;
			gridviewLayout.setVisibility(View.GONE);
			listviewLayout.setVisibility(View.VISIBLE);
			menuviewType.setBackgroundResource(R.drawable.grid_button_sel);
			AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu Info",
			 "Menu Type", "Grid View");
		}
	}

	/**
	 * Toggles the side drawer based on whether it is open now.
	 */
	public void onClickMenuLayout(View v){
		System.out.println("Hello MainActivity.onClickMenuLayout()");
		if (mDrawerLayout.isDrawerOpen(leftDrawer)) {
			mDrawerLayout.closeDrawer(leftDrawer);
		} else {
			mDrawerLayout.openDrawer(leftDrawer);
		}
	}
	
	/**
	 * Works only when tile_status is "1". Until TILE_INIT is set, a TilesView is created once,
	 * kept for later resumes, and started with values from Config; once TILE_INIT is set, ads are
	 * fetched instead.
	 */
	private void updateTileAds() {
		if(AppConstants.tile_status!=null && AppConstants.tile_status.equals("1")){
			if (!TILE_INIT) {
				if(tilesView == null){
					System.out.println("manytime");
					tilesView = new TilesView(MainMenu.this);
				}
				tilesView.startTiles(config.getPID(), config.getDUC(), "2", config.getIMEI(), AppConstants.tile_box_uid); 
			}
			System.out.println("Tile ads  Tile TILE_INIT "+TILE_INIT);
			if (TILE_INIT && tilesView != null) {
				tilesView.getAds(true); 
			}
		}
	}
	
	/**
	 * Splits the gift text on ';'. For "Offer;pkg.name" the label becomes "Offer" and Tile_PKG
	 * becomes "pkg.name", and any further parts are ignored. Without a ';', Tile_PKG keeps its
	 * previous value.
	 */
	public void updateIcon(Bitmap bitmap, String gift_text,boolean two) {
		String[] name= gift_text.split(";");
		if(name!=null && name.length>0){
			gift_text= name[0];
		}
		if(name!=null && name.length>1){
			Tile_PKG= name[1];
		}
		// setting image for grid mode
		if(bitmap!=null){
			// The grid and list images each get their own BitmapDrawable made from the same
			// bitmap. With a null bitmap both images are left unchanged, but the text is still
			// set.
			BitmapDrawable ob = new BitmapDrawable(bitmap);
			ImageView imgViewForTileAds = (ImageView)findViewById(R.id.grid_tilead_image);
			imgViewForTileAds.setBackgroundDrawable(ob);
			
			// setting image for list mode
			ob = new BitmapDrawable(bitmap);
			imgViewForTileAds = (ImageView)findViewById(R.id.list_tileads_image);
			imgViewForTileAds.setBackgroundDrawable(ob);
		}
		
		// setting text for grid view
		TextView txtViewForTileAds = (TextView)findViewById(R.id.grid_tilead_text);
		
		txtViewForTileAds.setText(""+gift_text);
		
		
		// setting text for list view
		txtViewForTileAds = (TextView)findViewById(R.id.list_tileads_text);
		txtViewForTileAds.setText(""+gift_text);
		
	}
	
	
	/**
	 * Opens AppConstants.ADD_MORE_APPS and logs the same event labels as termsAndCondClick.
	 */
	public void onClickSuperWifiGift(View view){
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(AppConstants.ADD_MORE_APPS));
		startActivity(intent); 
		AppAnalytics.sendSingleLogEvent(MainMenu.this, "Main Menu Term and condition", "Menu", "Feedback");
	}
	
	
	/**
	 * Returns "" until updateIcon has seen a gift text with a ';'.
	 */
	public static String getTilePkg() {
		return Tile_PKG;
	}
	
	/**
	 * Shows the outer dialog field as a progress dialog before the background step and cancels it
	 * afterward; the background step returns null.
	 */
	public class XmlFetching extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(MainMenu.this, "Processing",
					"Please Wait");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (dialog != null)
				dialog.cancel();
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			return null;
		}

	}
}
