/*
 * Runs the app's start-up checks and then hands off to the splash screen, an update screen or a
 * developer-options prompt. onCreate records the display size and install time and bumps the
 * update and upgrade counters. It then either starts UpdateDialog for a forced update, or
 * reapplies the cached master-detail XML through doParsingWork and refreshes or reloads master
 * values on a worker thread. doParsingWork copies each parsed record into static AppConstants
 * fields and into two preference stores, skipping blank, "NA" or malformed values so earlier
 * settings survive. startApp makes the final choice of screen, and two handlers react to update
 * and download messages posted to the main thread.
 */
package com.fenririx.Engine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MainActivityEngine extends Activity {

	/** Start activity of the engine: applies the master-detail settings,
	 *  handles Force / Choice Update and then starts the splash screen.
	 * */	
	
		Bundle bundle;
		/**
		 * Dismissed by handler, when set, before it decides whether to show an update dialog.
		 */
		ProgressDialog progressDialog;
		/**
		 * Persistent store for the force-update flag and type, the usage counters and the
		 * installation time; created in init.
		 */
		EngineIO engineIO;
		/**
		 * Built in onCreate from the application context. It holds the cached master response, the
		 * device size strings, the update date and many master values written by doParsingWork;
		 * initObjects creates it lazily when absent.
		 */
		Engine_SharedPreference sharedData;
		/**
		 * Minimum number of days between update checks, parsed from
		 * AppConstants.VERSION_CHECK_TIME inside shouldCheckForUpdate.
		 */
		int dayToCheckUpdate;
		/**
		 * Last result string received by handler2; showInstallDialog reads it again when its OK
		 * button is pressed, so both steps act on the same outcome.
		 */
		String DownLoadResult;
		String androidId;
		StringBuffer str;   //for concatinating strings
		AppConstants appConstants;
		Config config;
		protected String timeConsumed;		
		/**
		 * Message shown by startApp through showDeveloperPrompt when the system setting
		 * ALWAYS_FINISH_ACTIVITIES is 1.
		 */
		public String Deverloper_Option_text = "It appears you have activated some developer testing options. It may hamper the functioning of this app and other apps on your device.Please go to 'Developer Options' from 'Settings' turn off 'Don't Keep Activities' & keep the limit background process option as 'Standard Limit'.";
		/**
		 * Read and cleared by the OK button of showPrompt; finishApp also closes the activity
		 * there. The field startApp shares its name with the method startApp, which Java allows.
		 */
		boolean startApp = false,finishApp=false;
		int installationCode = 1;
		String tag = "Engine";
		Message message;
		long startTime;
		
		//master detail fields
		String[] adsStartday,removeText,removeUrl,adsReview,adsBuy,adsMore,versionChckTime,versionNo,reviewTxt,reviewUrl,buyText,buyUrl
		,moreText,moreUrl,versionTxt,versionUrl,fulladsEnabled,fulladsEnabledEntry,fulladsEnabledExit,errorReport,waitTimer,bannerUId,bannerTime,broadDetail,fullUID,
		notificationStatus,notificationDayCount,notificationIntervalCounter,timerStatus,timerCount,
		timerStartDay,cacheBackgroundCount,cacheBackgroundTime,multiWaitValue,updateType,
		sdk,fullController,rectStatus,waitTimerNav,rectStartDay,fullStartDay,bannerStatus,multiRectValue,notification_start_day,reviewStartDay,reviewEnable,
		buyAppStartDay,buyAppEnable,moreAppStartDay,moreAppEnable,broadcastStartDay,giftboxstatus,giftboxstartday,centralserviceversion,sdkNavigation,giftBoxUID
		,tileBoxUID,tileStatus,fullWaitCount,tileStatus_startday,analytics,rectTimeOut,intTimeout,promptAds;
		/**
		 * Persistent copy of master values: doParsingWork writes it and initilizeAllMasterValues
		 * reads it back into AppConstants.
		 */
		MasterDetailSharedData masterShared;
		String masterResponse = "";
		/**
		 * Cached master-detail response read from sharedData at the start of onCreate and parsed
		 * before the worker thread starts.
		 */
		String linkResponse = null;
		
	//Banner details parsing objects
	String bannerSrc ;
	String bannerClick ;
	String bannerId ;
	/**
	 * Result of DefaultBannerParser in doParsingWorkForBanner; stays at its previous value when
	 * the parser returns null.
	 */
	BannerDetail bannerdtl_obj ;
	String responseLinkBanner;
	String fullSrc;
	String fullClick;
	String fullId;
	String pushType  ;
	String pushId ;
	String pushHeader ;
	String pushText ;
	String pushLink ;
	String pushBanner ;
	String pushCounter ;
	String pushIcon ;
	
    /**
     * Result of NotificationParser in doParsingWorkForNotification.
     */
    NotificationDetail notification_obj ;
    
	
	//engineSharedDate
	Engine_SharedPreference engineSharedDate;
	
	//Network Setter Initializer Object
	NetHandler netHandler;
	
	/**
	 * Set by changeContext at the very start of onCreate and passed to appConstants.initURLs, so
	 * it must be assigned before that call.
	 */
	Context currentContext;
	
	
	/**
	 * One ResponseDetail per record returned by MyXMLParser; doParsingWork sizes every field array
	 * by this list.
	 */
	ArrayList<ResponseDetail> fetchAllContacts;
	/**Error reporting url**/
	String errorReportingUrl = "http://reports.example/error_msg.php";
	
	/**
	 * Default size, replaced in onCreate by the default display's width and height before either
	 * is saved or used.
	 */
	int width  = 480;
	int height = 800;
    /**
     * Created while the activity object is constructed on the main thread, so handleMessage runs
     * on the UI thread. The message contents are not read; only the engineIO and config state
     * decide what is shown.
     */
    Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			
			try {

				if(progressDialog!=null){progressDialog.dismiss();}
				Log.v(tag,"in handler");
				
				// File types "1" and "2" show UpdateDialog in "Finish" mode, but only while config
				// reports the app as running. The static showingUpdateDialog flag is raised before
				// the activity starts.
				if(engineIO.getForceUpdateEnableStatus() && (config.getFTYPE().equals("1") || config.getFTYPE().equals("2")) && config.isAppRunning){
					UpdateDialog.showingUpdateDialog=true;
					Log.v(tag,"showing dialog for add file 1");
					updateDialogIntent.putExtra("Status", "Finish");
					startActivity(updateDialogIntent);
					
				}
				else if (engineIO.getForceUpdateEnableStatus() && config.getFTYPE().equals("3")){
					Log.v(tag,"showing dialog for full file");
					int usageCount = engineIO.getUpdateAppShownUsage();
					int repUsage = engineIO.getForceUpdateRepetitionUses();
					if((usageCount%repUsage)==0)
					startActivity(updateDialogIntent);
				}
			} catch (Exception e){
				e.printStackTrace();
			}
		
		};
	};
	
	
    /**
     * Reacts to a download outcome carried in the message bundle under "DownLoadResult". The three
     * literal strings must match exactly, including their spelling, and any other value is
     * ignored.
     */
    Handler handler2 = new Handler()
    {
	   public void handleMessage(Message msg) 
	   {   
		 DownLoadResult=msg.getData().getString("DownLoadResult");
       if(DownLoadResult.equals("DownLoad sucessfull"))
      	{
      	   showInstallDialog("Download sucessfull. Install now");
      	}
       else if(DownLoadResult.equals("DownLoad unsucessfull"))
       { 
    	   showInstallDialog("Error in download. Please try later");
       }
       else if(DownLoadResult.equals("DownLoad Cancel"))
       {
    	   // A cancelled download falls back to the normal start-up path.
    	   startApp();
       }
  		 
	   };
    }; 
      
	String linkResponseBanner =null;
	String linkResponseFull = null;
	Bitmap  bmp2 = null;
	Bitmap defaultFull = null;
	Bitmap bmp = null;
	Bitmap defltImg = null;
	String notificationResponse = null;
    
	
	/**Intent to start activity updation to check for updation**/
	Intent updateDialogIntent;
	

	/**
	 * Replaced in onCreate by the same base link followed by a query built from config and the
	 * display size.
	 */
	String notificationURL = AppConstants.NOTIFICATION_LINK;
	/** Called when the activity is first created. */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		// The order of the steps matters: the context, the helpers from init and the display size
		// must all exist before URLs are initialised, sizes are converted and any start-up branch
		// runs.
		super.onCreate(savedInstanceState);
		// Must come before appConstants.initURLs(currentContext) below, which reads this field.
		changeContext(this);
		// Built before any branch that can start it, including the asynchronous handler.
		updateDialogIntent = new Intent();
		updateDialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		updateDialogIntent.setClass(this, UpdateDialog.class);
		
		masterShared= new MasterDetailSharedData(this);
		sharedData = new Engine_SharedPreference(getApplicationContext());
		
		setAppInstallationTime();
		// Creates config, netHandler, engineIO and appConstants, which every later step in this
		// method uses.
		init();
		
		config.initialize2(this);
		// Reads "startshared" from the "startEnigine" preferences, defaulting to "NA"; the value
		// is only printed.
		SharedPreferences f_launch = getSharedPreferences("startEnigine", Context.MODE_PRIVATE);
		String checkShared = f_launch.getString("startshared", "NA");
		System.out.println("checkShared"+checkShared);
			// Records the installation time only on the first run, while engineIO still holds 0.
			if (engineIO.getInstallationTime() == 0) {
				setInstallationTime();
			}
			 
		// Stores the package versionName in AppConstants.appVersion, which shouldCheckForUpdate
		// later compares with the server version.
		setAppVersion();
		appConstants.initURLs(currentContext);
		// The display size is saved as strings because initializeFullSize, called further down in
		// this method, parses it back from sharedData.
		Display mDisplay = getWindowManager().getDefaultDisplay();
		width = mDisplay.getWidth();
		height = mDisplay.getHeight();
		sharedData.setDeviceHieght(height+"");
		sharedData.setDeviceWidth(width + "");
		
		// For example, with a 720 by 1280 display the query ends in
		// "W=720&H=1280&osid=2&filetype=" followed by the file type and then "&duc=" followed by
		// the DUC value from config.
		notificationURL = AppConstants.NOTIFICATION_LINK+"pid="+config.getPID()+"&W="+width+"&H="+height+"&osid="+"2&filetype="+config.getFTYPE()+"&duc="+config.getDUC();
		// Runs once per creation, so the usage counters count launches of this activity.
		increaseUpdateUpgradeCount();
		// Set when this method has already started another screen, so the closing call to
		// taskToDoAfterMasterDetail does not start a second one.
		boolean launched = false;
		if(engineIO.isAddEnable()){
		    System.out.println("<<<<error:1");
			// A forced update of type "ForceUpdate" opens UpdateDialog in "install" mode and
			// closes this activity at once.
			if(engineIO.getForceUpdateEnableStatus() && engineIO.getUpdateType().equals("ForceUpdate")){
				updateDialogIntent.putExtra("Status", "install");
				System.out.println("<<<<<<<updateappllication");
				startActivity(updateDialogIntent);
				finish();
				launched = true;
			}
			
			else if(engineIO.getForceUpdateEnableStatus() && engineIO.getUpdateType().equals("ChoiceUpdate")){
			    System.out.println("147 invoked");
			}
			else{
				
				//Apply the stored master detail response
					 linkResponse = sharedData.getMasterResponse();
					 if (linkResponse != null)
						 doParsingWork(linkResponse);
					 
					 //if the id has changed set the new id and call master detail
					   new Thread(new Runnable(){
							public void run() {
								try {
						            String master_id = getMasterDetailId();
						            System.out.println("new Master Details id " + master_id + " old " + sharedData.getMasterDetailId());
						            if (master_id != null && !master_id.equals("") && !master_id.equalsIgnoreCase("NA") && !master_id.equalsIgnoreCase(sharedData.getMasterDetailId()))
						            {
						            	hitMasterDetail();
										try {
											// The timestamp is saved as the text of Date.toString,
											// not as milliseconds.
											Date dt = new Date(System.currentTimeMillis());
											sharedData.setMasterDetailIdTime(dt.toString());
										} catch(Exception e){
											System.out.println("Date error==" + e.getMessage());
											e.printStackTrace();
										}
						            	System.out.println("MasterDetail <123> New ");
						            } else {
						            	// This runs on the worker thread while onCreate continues,
						            	// so startApp may read AppConstants before or after these
						            	// assignments.
						            	initilizeAllMasterValues();
						            	System.out.println("MasterDetail <123> Old ");
						            }
									
								} catch (Exception e) {
									System.out.println("<<<<<<<getexcept"+e);
								}
								finally {
									
									parseData();
								}
							}
						}).start();

			}
		}
		else{
		    System.out.println("<<<<error:3");
			startApp();
			launched = true;
		}
		// This local Handler hides the field of the same name. The delayed runnable runs on the
		// main thread after 10 seconds and only spawns a worker, so registerUser runs off the UI
		// thread.
		Handler handler = new Handler();
		System.out.println("<<<<error:2");
        handler.postDelayed(new Runnable() {
        	public void run() 
        	{
			   new Thread(new Runnable(){
					public void run() {
						registerUser();
					}
				}).start();
    	    }
        },10*1000);
		
        System.out.println("<<<<error:4");
	    System.out.println("<<<<error:5");
		// Depends on the size strings saved earlier in this method; called before startApp so the
		// layout sizes exist when the next screen opens.
		initializeFullSize();
	    System.out.println("<<<<catcherr");
		if (!launched)
			taskToDoAfterMasterDetail();
	}
	
	/**
	 * Continuation used by onCreate when no screen was launched yet; it simply delegates to
	 * startApp.
	 */
	protected void taskToDoAfterMasterDetail() {
	    System.out.println("<<<<error:6");
	    System.out.println("geterror...taskDoAfter111");
		startApp();
	}
	
	public void hitMasterDetail() {}



	
	/**
	 * Zeroes the navigation, buy-click, buy-success and level-play counters; does nothing when
	 * sharedData is not yet created.
	 */
	protected void reInitializeValue() {
		
		if (sharedData != null){
			sharedData.setNavigationCount(0);
			sharedData.setBuyClickCount(0);
			sharedData.setBuyClickSuccessCount(0);
			sharedData.setLevelPlayCount(0);
		}
	}

	/**
	 * Escapes every ampersand so that raw query strings in URLs parse as XML. For example,
	 * "a=1&b=2" becomes "a=1&amp;b=2", and an already escaped "&amp;" becomes "&amp;amp;". A null
	 * or empty input only logs and leaves every value unchanged.
	 */
	public void doParsingWork(String returnValue) {           //Parses the response got from the MasterDetails server
		if (returnValue!=null && !returnValue.equals("") ) {
			returnValue = returnValue.replace("&", "&amp;");
		
		System.out.println("New Check stage 7 ");
		MyXMLParser my_parser = new MyXMLParser("getResponseXML");
		my_parser.parse(returnValue);
		fetchAllContacts = my_parser.getResponseDetail();

		

		//All master detail fields
		adsStartday= new String[fetchAllContacts.size()];
		 removeText= new String[fetchAllContacts.size()];
		 removeUrl= new String[fetchAllContacts.size()];
		 adsReview= new String[fetchAllContacts.size()];
		 adsBuy= new String[fetchAllContacts.size()];
		 adsMore= new String[fetchAllContacts.size()];
		 reviewTxt = new String[fetchAllContacts.size()];
		 reviewUrl = new String[fetchAllContacts.size()];
		 buyText = new String[fetchAllContacts.size()];
		 buyUrl = new String[fetchAllContacts.size()];
		 moreText = new String[fetchAllContacts.size()];
		 moreUrl = new String[fetchAllContacts.size()];
		 versionChckTime = new String[fetchAllContacts.size()];
		 versionNo = new String[fetchAllContacts.size()];
		 versionTxt = new String[fetchAllContacts.size()];
		 versionUrl = new String[fetchAllContacts.size()];
		 fulladsEnabled = new String[fetchAllContacts.size()];
		 fulladsEnabledEntry = new String[fetchAllContacts.size()];
		 fulladsEnabledExit = new String[fetchAllContacts.size()];
		 errorReport = new String[fetchAllContacts.size()];
		 waitTimer = new String[fetchAllContacts.size()];
		 bannerUId = new String[fetchAllContacts.size()];
		 bannerTime = new String[fetchAllContacts.size()];
		 broadDetail= new String[fetchAllContacts.size()];
		 fullUID = new String[fetchAllContacts.size()];
		 notificationStatus= new String[fetchAllContacts.size()];
		 notificationDayCount = new String[fetchAllContacts.size()];
		 notificationIntervalCounter = new String[fetchAllContacts.size()];
		 timerStatus= new String[fetchAllContacts.size()];
		 timerCount= new String[fetchAllContacts.size()];
		 timerStartDay= new String[fetchAllContacts.size()];
		 cacheBackgroundCount= new String[fetchAllContacts.size()];
		 cacheBackgroundTime= new String[fetchAllContacts.size()];
		 multiWaitValue= new String[fetchAllContacts.size()];
		 updateType = new String[fetchAllContacts.size()];
		 sdk = new String[fetchAllContacts.size()];
		 fullController = new String[fetchAllContacts.size()];
		 rectStatus = new String[fetchAllContacts.size()]; 
		 waitTimerNav = new String[fetchAllContacts.size()]; 
		 rectStartDay = new String[fetchAllContacts.size()];
		 fullStartDay = new String[fetchAllContacts.size()];
		 bannerStatus = new String[fetchAllContacts.size()];
		 multiRectValue = new String[fetchAllContacts.size()]; 
		 notification_start_day = new String[fetchAllContacts.size()]; 
		 
		 reviewStartDay = new String[fetchAllContacts.size()];
		 reviewEnable = new String[fetchAllContacts.size()];
		 buyAppStartDay = new String[fetchAllContacts.size()];
		 buyAppEnable = new String[fetchAllContacts.size()];
		 moreAppStartDay = new String[fetchAllContacts.size()];
		 moreAppEnable = new String[fetchAllContacts.size()];
		 broadcastStartDay = new String[fetchAllContacts.size()];
		 
		 giftboxstatus = new String[fetchAllContacts.size()];
		 giftboxstartday= new String[fetchAllContacts.size()];
		 centralserviceversion= new String[fetchAllContacts.size()];
		 sdkNavigation= new String[fetchAllContacts.size()];
		 
		 
		 giftBoxUID = new String[fetchAllContacts.size()];
		 tileBoxUID = new String[fetchAllContacts.size()];
		 tileStatus = new String[fetchAllContacts.size()];
		 fullWaitCount = new String[fetchAllContacts.size()]; 
		 tileStatus_startday = new String[fetchAllContacts.size()]; 
		 analytics = new String[fetchAllContacts.size()]; 
		 rectTimeOut = new String[fetchAllContacts.size()];
		 intTimeout = new String[fetchAllContacts.size()];
		 promptAds  = new String[fetchAllContacts.size()];
		
		 
		// Records are applied in order, so when two records both carry a non-blank value for a
		// field, the later record's value is the one left in AppConstants and the stores.
		for (int i = 0; i < adsStartday.length; i++) {
			ResponseDetail response_obj = fetchAllContacts.get(i);
			adsStartday[i]= response_obj._startday;
			removeText[i]= response_obj._removeTxt;
			removeUrl[i]= response_obj._removeUrl;
			adsReview[i]= response_obj._review;
			adsBuy[i]= response_obj._buy;
			adsMore[i]= response_obj._more;
			buyText[i]= response_obj._buyTxt;
			buyUrl[i]= response_obj._buyUrl;
			reviewTxt[i]= response_obj._reviewTxt;
			reviewUrl[i]= response_obj._reviewUrl;
			moreText[i]= response_obj._moreTxt;
			moreUrl[i]= response_obj._moreUrl;
			versionChckTime[i]= response_obj._versionTimeChk;
			versionNo[i]= response_obj._versionNo;
			versionTxt[i]= response_obj._versionTxt;
			versionUrl[i]= response_obj._versionUrl;
			fulladsEnabled[i]= response_obj._fulladsEnabled;
			fulladsEnabledEntry[i]= response_obj._fulladsEnabledEntry;
			fulladsEnabledExit[i]= response_obj._fulladsEnabledExit;
			errorReport[i]= response_obj._errorReport;
			waitTimer[i]= response_obj._waitTimer;
			bannerUId[i] = response_obj._bannerUID;
			bannerTime[i] = response_obj._bannerFetchtime;
			broadDetail[i]= response_obj._broadDetail;
			fullUID[i]= response_obj._fullUID;
			notificationStatus[i]= response_obj._notificationStatus;
			notificationDayCount[i]= response_obj._notificationDayCount;
			notificationIntervalCounter[i]= response_obj._notificationIntervalCount;
			timerStatus[i]= response_obj._timerstatus;
			timerCount[i]= response_obj._timercount;
			timerStartDay[i]= response_obj._timerstartday;
			cacheBackgroundCount[i]= response_obj._cacheCount;
			cacheBackgroundTime[i]= response_obj._cacheTime;
			multiWaitValue[i]= response_obj._multipWaitValue;
			updateType[i] = response_obj._updateType;
			sdk[i] = response_obj._sdk;
			fullController[i] = response_obj._fullController;
			rectStatus[i] = response_obj._rectStatus;
			waitTimerNav[i] = response_obj._waittimerNav;
			rectStartDay[i] = response_obj._rectStartDay;
			fullStartDay[i] = response_obj._fullStartDay;
			bannerStatus[i] = response_obj._bannerStatus;
			multiRectValue[i] = response_obj._rectWaitValue;
			notification_start_day[i] = response_obj._notification_start_day;
			
			reviewStartDay[i] = response_obj._reviewStartDay;
			reviewEnable[i] = response_obj._reviewEnable;
			moreAppStartDay[i] = response_obj._moreAppStartDay;
			moreAppEnable[i] = response_obj._moreAppEnable;
			buyAppStartDay[i] = response_obj._buyAppStartDay;
			buyAppEnable[i] = response_obj._buyAppEnable;
			broadcastStartDay[i] = response_obj._broadcastStartDay;
			giftboxstatus[i] = response_obj._giftboxstatus;
			giftboxstartday[i] = response_obj._giftboxstartday;
			centralserviceversion[i] = response_obj._centralserviceversion;
			sdkNavigation[i] = response_obj._sdkjson;
			
			giftBoxUID[i] = response_obj._giftboxUid;
			tileBoxUID[i] = response_obj._tileboxUid;
			tileStatus[i] = response_obj._tilestatus;
			fullWaitCount[i] = response_obj._fullWaitCount; 
			tileStatus_startday[i] = response_obj._tile_startday; 
			analytics[i] = response_obj._analytics; 
			rectTimeOut[i] = response_obj._recttimeout; 
			intTimeout[i] = response_obj._inttimeout; 
			promptAds[i] = response_obj._promptAds; 
			
			
			
		// Every field follows the same rule: a null or empty value is skipped, so the value
		// already held in AppConstants and the stores survives.
		if (adsStartday[i] != null && !adsStartday[i].equals(""))
			AppConstants.ADS_STARTDAY = adsStartday[i];
		if (removeText[i] != null && !removeText[i].equals(""))
			{AppConstants.REMOVE_TXT = removeText[i];
			 masterShared.setRemoveText(removeText[i]);}
		if (removeUrl[i] != null && !removeUrl[i].equals(""))
			{AppConstants.REMOVE_URL = removeUrl[i];
			 masterShared.setRemoveUrl(removeUrl[i]);}
		if (adsReview[i] != null && !adsReview[i].equals(""))
		{AppConstants.ADS_REVIEW = adsReview[i];
				masterShared.setReviewCount(adsReview[i]);}
		if (adsBuy[i] != null && !adsBuy[i].equals(""))
			{AppConstants.ADS_BUY = adsBuy[i];
			masterShared.setBuyCount(adsBuy[i]);}
		if (adsMore[i] != null && !adsMore[i].equals(""))
			{AppConstants.ADS_MORE = adsMore[i];
			masterShared.setDownloadCount(adsMore[i]);}
		
		if (buyText[i] != null && !buyText[i].equals(""))
			{AppConstants.BUY_TXT = buyText[i];
			masterShared.setBuyText(buyText[i]);}
		if (buyUrl[i] != null && !buyUrl[i].equals(""))
			{AppConstants.BUY_URL = buyUrl[i];
			masterShared.setBuyUrl(buyUrl[i]);}
		if (reviewTxt[i] != null && !reviewTxt[i].equals(""))
			{AppConstants.REVIEW_TXT = reviewTxt[i];
			masterShared.setReviewText(reviewTxt[i]);}
		if (reviewUrl[i] != null && !reviewUrl[i].equals(""))
			{AppConstants.REVIEW_URL = reviewUrl[i];
			masterShared.setReviewUrl(reviewUrl[i]);}
		
		if (moreText[i] != null && !moreText[i].equals(""))
		{AppConstants.MORE_TXT = moreText[i];
		masterShared.setDownloadText(moreText[i]);
			System.out.println("AppConstants.MORE_TXT set " +AppConstants.MORE_TXT);
		}
		if (moreUrl[i] != null && !moreUrl[i].equals(""))
			{AppConstants.MORE_URL = moreUrl[i];
			masterShared.setDownloadUrl(moreUrl[i]);}

		// The check time must be an integer because shouldCheckForUpdate passes it to
		// Integer.parseInt.
		if (versionChckTime[i] != null && !versionChckTime[i].equals("") && isInteger(versionChckTime[i]))
			{AppConstants.VERSION_CHECK_TIME = versionChckTime[i];
			 masterShared.setVersionTimeCheck(versionChckTime[i]);}
		// isNumeric accepts decimals such as "1.5", which matches the Float.parseFloat comparison
		// in shouldCheckForUpdate.
		if (versionNo[i] != null && !versionNo[i].equals("") && isNumeric(versionNo[i]))
			{AppConstants.VERSION_NO = versionNo[i];
			masterShared.setVersionUpdate(versionNo[i]);}
		if (versionTxt[i] != null && !versionTxt[i].equals(""))
		{AppConstants.VERSION_TXT = versionTxt[i];
			masterShared.setVersionText(versionTxt[i]);
		}
		if (versionUrl[i] != null && !versionUrl[i].equals(""))
			{AppConstants.VERSION_URL = versionUrl[i];
			masterShared.setVersionUrl(versionUrl[i]);}
		if (errorReport[i] != null && !errorReport[i].equals("")){AppConstants.shouldReportError = errorReport[i];
			masterShared.setErrorStatus(errorReport[i]);}
		
		
		// The wait timer is written to three places: AppConstants, sharedData and masterShared.
		if (waitTimer[i] != null && !waitTimer[i].equals("")){AppConstants.waitTimer = waitTimer[i];
			sharedData.setWaitTimer(waitTimer[i]);
			masterShared.setWaitTimerString(waitTimer[i]);
		}	
		
		// isInteger tests the untrimmed text, so a value such as " 5" is skipped even though the
		// trimmed text is not blank. A value that passes is stored as an int.
		if (waitTimerNav[i] != null && !waitTimerNav[i].trim().equals("") && !waitTimerNav[i].equals("NA") && isInteger(waitTimerNav[i])){AppConstants.waitTimerNav = Integer.parseInt(waitTimerNav[i]);
		sharedData.setWaitNav(AppConstants.waitTimerNav);
		}
		
		if (broadDetail[i] != null && !broadDetail[i].equals("")){AppConstants.broadDetail = broadDetail[i];
		masterShared.setBroadcastData(broadDetail[i]);
		}	
		
		
		if (notificationStatus[i] != null && !notificationStatus[i].equals("")){AppConstants.notificationStatus = notificationStatus[i];
		    masterShared.setPushNotificationStatus(notificationStatus[i]);
		}	
		
		
		// The value is trimmed before the checks. For example, " 3 " stores "3" in
		// AppConstants.pushDayInterval and the int 3 through setPushDelayDay.
		if (notificationDayCount[i] != null && !notificationDayCount[i].trim().equalsIgnoreCase("")&& !notificationDayCount[i].trim().equalsIgnoreCase("NA") && isInteger(notificationDayCount[i].trim()))
		{
		    AppConstants.pushDayInterval = notificationDayCount[i].trim();
		    int count = Integer.parseInt(notificationDayCount[i].trim());
		    sharedData.setPushDelayDay(count);
		}	
		
		
		// The interval counter lands in AppConstants.pushDayCount and setPushIntervalCounter.
		if (notificationIntervalCounter[i] != null && !notificationIntervalCounter[i].trim().equalsIgnoreCase("") && !notificationIntervalCounter[i].trim().equalsIgnoreCase("NA")  && isInteger(notificationIntervalCounter[i].trim()))
		{
		    AppConstants.pushDayCount = notificationIntervalCounter[i].trim();
		    int count = Integer.parseInt(notificationIntervalCounter[i].trim());
		    sharedData.setPushIntervalCounter(count);
		}
		
		
		// The timer status, day count and start day are each copied into AppConstants, sharedData
		// and masterShared.
		if (timerStatus[i] != null && !timerStatus[i].equals("")){AppConstants.timerStatus = timerStatus[i];
			sharedData.settimerStatus(timerStatus[i]);
			masterShared.setWaitTimerStatus(timerStatus[i]);
		}	
		
		if (timerCount[i] != null && !timerCount[i].equals("")){AppConstants.timerCount = timerCount[i];
		sharedData.settimerCount(timerCount[i]);
		masterShared.setWaitTimerDayCount(timerCount[i]);
	}	
		if (timerStartDay[i] != null && !timerStartDay[i].equals("")){AppConstants.timerStartDay = timerStartDay[i];
		sharedData.settimerStartDay(timerStartDay[i]);
		masterShared.setWaitTimerStartDay(timerStartDay[i]);
	}
		
		
		// Only numeric values pass, decimals included, and the value is stored as text.
		if (fullWaitCount[i] != null && !fullWaitCount[i].equals("") && isNumeric(fullWaitCount[i])){AppConstants.timerFullCount = fullWaitCount[i];
		sharedData.setWaitFullCount(fullWaitCount[i]);
	}
		
		
		if (cacheBackgroundCount[i] != null && !cacheBackgroundCount[i].equals("")){AppConstants.cacheBgCount = cacheBackgroundCount[i];
		masterShared.setCacheBgCount(cacheBackgroundCount[i]);
	}
		if (cacheBackgroundTime[i] != null && !cacheBackgroundTime[i].equals("")){AppConstants.cacheBgTime = cacheBackgroundTime[i];
		masterShared.setCacheBgTime(cacheBackgroundTime[i]);
	}	
			// Stored from the AppConstants copy, so both hold the same text.
			if (multiWaitValue[i] != null && !multiWaitValue[i].equals("") && isNumeric(multiWaitValue[i])){AppConstants.multiWaitValue = multiWaitValue[i];
		sharedData.setMultiWaitValue(AppConstants.multiWaitValue);
	}
			// Becomes VERSION_UPDATE_ENABLED, which shouldCheckForUpdate tests against "NA", "0"
			// and "1".
			if (updateType[i] != null && !updateType[i].equals("")){AppConstants.VERSION_UPDATE_ENABLED = updateType[i];
	}
			// The raw sdk string is saved and then split at its first '#' by parseAdType.
			if (sdk[i] != null && !sdk[i].equals("")){
			    System.out.println("sdk i>>>>>>>>>>>>>>>" + sdk[i]);
				sharedData.setSdkDetail(sdk[i]);
				parseAdType(sdk[i]);
	}
			// The controller JSON is kept in AppConstants and expanded by parseJson into the
			// counters and provider lists.
			if (fullController[i]!=null&& !fullController[i].equalsIgnoreCase("")){
				AppConstants.fullController = fullController[i];
				Log.d("Master Response","Master Response=="+fullController[i]);
			parseJson(AppConstants.fullController);
		}
			
			
			// Unlike most fields below, rectStatus accepts "NA" as a value.
			if (rectStatus[i]!=null && !rectStatus[i].equalsIgnoreCase("")){
				AppConstants.rectEnabled = rectStatus[i];
	}
			
			
			// Start-day fields reject "NA"; the numeric ones also need isNumeric to pass.
			if (rectStartDay[i]!=null && !rectStartDay[i].equalsIgnoreCase("NA") && !rectStartDay[i].equalsIgnoreCase("")){
				AppConstants.rectStartDay = rectStartDay[i];
	}
			
			
			if (multiRectValue[i]!=null && !multiRectValue[i].equalsIgnoreCase("NA") && !multiRectValue[i].equalsIgnoreCase("") && isInteger(multiRectValue[i])){
				AppConstants.multiRectValue = multiRectValue[i];
				int val = Integer.parseInt(multiRectValue[i]);
				sharedData.setMultiRectValue(val);
	}
			
			if (notification_start_day[i]!=null && !notification_start_day[i].equalsIgnoreCase("NA") && !notification_start_day[i].equalsIgnoreCase("")  && isNumeric(notification_start_day[i])){
				AppConstants.notificationStartDay = notification_start_day[i];
	}
			
			if (reviewStartDay[i]!=null && !reviewStartDay[i].equalsIgnoreCase("NA") && !reviewStartDay[i].equalsIgnoreCase("") && isNumeric(reviewStartDay[i])){
				AppConstants.reviewStartDay = reviewStartDay[i];
	}
			
			// Enable flags accept any non-blank text other than "NA"; no numeric check is applied.
			if (reviewEnable[i]!=null && !reviewEnable[i].equalsIgnoreCase("NA") && !reviewEnable[i].equalsIgnoreCase("")){
				AppConstants.reviewEnable = reviewEnable[i];
	}

			if (buyAppStartDay[i]!=null && !buyAppStartDay[i].equalsIgnoreCase("NA") && !buyAppStartDay[i].equalsIgnoreCase("") && isNumeric(buyAppStartDay[i])){
				AppConstants.buyAppStartDay = buyAppStartDay[i];
	}
			
			if (buyAppEnable[i]!=null && !buyAppEnable[i].equalsIgnoreCase("NA") && !buyAppEnable[i].equalsIgnoreCase("")){
				AppConstants.buyAppEnable = buyAppEnable[i];
	}
			
			if (moreAppStartDay[i]!=null && !moreAppStartDay[i].equalsIgnoreCase("NA") && !moreAppStartDay[i].equalsIgnoreCase("") && isNumeric(moreAppStartDay[i])){
				AppConstants.moreAppStartDay = moreAppStartDay[i];
	}
			
			if (moreAppEnable[i]!=null && !moreAppEnable[i].equalsIgnoreCase("NA") && !moreAppEnable[i].equalsIgnoreCase("")){
				AppConstants.moreAppEnable = moreAppEnable[i];
	}
			
			if (broadcastStartDay[i]!=null && !broadcastStartDay[i].equalsIgnoreCase("NA") && !broadcastStartDay[i].equalsIgnoreCase("") && isNumeric(broadcastStartDay[i])){
				AppConstants.broadcastStartDay = broadcastStartDay[i];
	}
			
			// The gift-box status and start day also go to sharedData, so they persist beyond
			// AppConstants.
			if (giftboxstatus[i]!=null && !giftboxstatus[i].equalsIgnoreCase("NA") && !giftboxstatus[i].equalsIgnoreCase("")){
			   System.out.println("setting gf value " + giftboxstatus[i]);
				AppConstants.giftbox_status = giftboxstatus[i];
				sharedData.setGiftBoxStatus(giftboxstatus[i]);
				
	}
			if (giftboxstartday[i]!=null && !giftboxstartday[i].equalsIgnoreCase("NA") && !giftboxstartday[i].equalsIgnoreCase("")  && isNumeric(giftboxstartday[i])){
				AppConstants.giftbox_start_day = giftboxstartday[i];
				sharedData.setGiftStartDay(AppConstants.giftbox_start_day);
	}
			
			
			if (centralserviceversion[i]!=null && !centralserviceversion[i].equalsIgnoreCase("NA") && !centralserviceversion[i].equalsIgnoreCase("")){
				AppConstants.central_service_version = centralserviceversion[i];
	}
			
			
			
            // Saved with setSdkNavigation; initObjects later reads this saved value back and
            // passes it to doParsingWork.
            if (sdkNavigation[i]!=null && !sdkNavigation[i].equalsIgnoreCase("NA") && !sdkNavigation[i].equalsIgnoreCase("")) {
				AppConstants.sdkNavigation = sdkNavigation[i];
				sharedData.setSdkNavigation(sdkNavigation[i]);
				System.out.println("server data " + sdkNavigation[i]);
				
				}
		
            if (giftBoxUID[i]!=null && !giftBoxUID[i].equalsIgnoreCase("NA") && !giftBoxUID[i].equalsIgnoreCase("")) {
				AppConstants.gift_box_uid = giftBoxUID[i];
				sharedData.setGiftBoxId(giftBoxUID[i]);
				}

            // The tile box id and tile status only update AppConstants and are not persisted here.
            if (tileBoxUID[i]!=null && !tileBoxUID[i].equalsIgnoreCase("NA") && !tileBoxUID[i].equalsIgnoreCase("")) {
				AppConstants.tile_box_uid = tileBoxUID[i];
				}
            
            if (tileStatus[i]!=null && !tileStatus[i].equalsIgnoreCase("NA") && !tileStatus[i].equalsIgnoreCase("")) {
				AppConstants.tile_status = tileStatus[i];
				}
            
		
            // The analytics value must be numeric; it is stored as text in both places.
            if (analytics[i]!=null && !analytics[i].equalsIgnoreCase("NA") && !analytics[i].equalsIgnoreCase("") && isNumeric(analytics[i])) {
				AppConstants.analytics = analytics[i];
				sharedData.setAnalytics(AppConstants.analytics);
				}
            
            // Timeout values are not checked for being numbers before they are stored.
            if (rectTimeOut[i]!=null && !rectTimeOut[i].equalsIgnoreCase("NA") && !rectTimeOut[i].equalsIgnoreCase("")) {
				AppConstants.rectTimeout = rectTimeOut[i];
				System.out.println("=======timeout" + AppConstants.rectTimeout);
				sharedData.setRectTimeout(AppConstants.rectTimeout);
				}
				
            if (intTimeout[i]!=null && !intTimeout[i].equalsIgnoreCase("NA") && !intTimeout[i].equalsIgnoreCase("")) {
				AppConstants.intTimeout = intTimeout[i];
				System.out.println("=======timeout" + AppConstants.intTimeout);
				sharedData.setIntTimeout(AppConstants.intTimeout);

				}
            
            	// The prompt-ads value is only persisted and is not copied into AppConstants.
            	if (promptAds[i] != null && !promptAds[i].equalsIgnoreCase("NA") && !promptAds[i].equalsIgnoreCase("")) {
				    sharedData.setPromptAdsResponse(promptAds[i]);
				    
				    }
            	
            	
			
			// These logs are diagnostic only and read values already assigned above.
			Log.d("Master Response","Master Response= DelayDay="+adsStartday[i]);
			Log.d("Master Response","Master Response== WatiNav"+waitTimerNav[i]);
			Log.d("Master Response","Master Response== FullAdsEnable: "+ fulladsEnabled[i]);
			Log.d("Master Response","Master Response=="+ adsMore[i]);
			Log.d("Master Response","Master Response==MultiWaitValue="+ multiWaitValue[i]);
			Log.d("Master Response","Master Response== StartDays"+rectStartDay[i]+"--"+fullStartDay[i]+"--"+bannerStatus[i]);
			Log.d("Master Response","Master Response=="+rectStatus[i]);
			Log.d("Master Response","Master Response==Push Day="+notificationDayCount[i]);
			Log.d("Master Response","Master Response==Push interval="+notificationIntervalCounter[i]);
			Log.d("Master Response","Master Response==New EnableDisable="+reviewStartDay[i]+"--"+reviewEnable[i]+"--"+moreAppStartDay[i]+"--"+moreAppEnable[i]+"--"+buyAppStartDay[i]+"--"+buyAppEnable[i]+"--"+broadcastStartDay[i]);
			Log.d("Master Response","Master Response Sdk Json is=="+sdkNavigation[i]);
			
			System.out.println("GiftBox===="+AppConstants.gift_box_uid+"--"+AppConstants.tile_box_uid);
			
	}
		
		}
		else
		{
		    // Reached for a null or empty response; earlier values stay as they were.
		    System.out.println("No server response>>>");
		}

		System.out.println("Notification Push fired stage 7 justB Now doneee ");
		}
	
	
	//sdk parsing for navigation
	
	public void parseAdType(String value)
	{
		String topString, bottomString;
	  int index = value.indexOf('#');
	  if (index < 0)
		  return;
	  topString = value.substring(0,index);
	  bottomString = value.substring(index+1);
	  
	  getTopAdType(topString);
	  getBottomAdType(bottomString);
	}
	
	public void getTopAdType(String topAd)
	{
		
	}
	
	public void getBottomAdType(String bottomAd)
	{
		
	}
	
	/**
	 * Reloads AppConstants from masterShared, the store that doParsingWork fills. Fields that
	 * masterShared does not hold, such as ADS_STARTDAY, keep their current value.
	 */
	private void initilizeAllMasterValues() {
		
		AppConstants.REMOVE_TXT = masterShared.getRemoveText();
		AppConstants.REMOVE_URL = masterShared.getRemoveUrl();
		AppConstants.ADS_REVIEW = masterShared.getReviewCount();
		AppConstants.ADS_BUY = masterShared.getBuyCount();
		AppConstants.ADS_MORE = masterShared.getDownloadCount();
		AppConstants.BUY_TXT = masterShared.getBuyText();
		AppConstants.BUY_URL = masterShared.getBuyUrl();
		AppConstants.REVIEW_TXT = masterShared.getReviewText();
		AppConstants.REVIEW_URL = masterShared.getReviewUrl();
		AppConstants.MORE_TXT = masterShared.getDownloadText();
		AppConstants.MORE_URL = masterShared.getDownloadUrl();
		AppConstants.VERSION_CHECK_TIME =masterShared.getVersionTimeCheck();
		AppConstants.VERSION_NO = masterShared.getVersionUpdate();
		AppConstants.VERSION_TXT = masterShared.getVersionText();
		AppConstants.VERSION_URL = masterShared.getVersionUrl();
		
		//Shared value are initilized from master detail shred
		
		AppConstants.fullAdsEnabled = masterShared.getFullAdsStatus();
		AppConstants.shouldReportError = masterShared.getErrorStatus();
		AppConstants.waitTimer = masterShared.getWaitTimerString();
		AppConstants.bannerUID=masterShared.getDefaultBannerId();
		AppConstants.broadDetail = masterShared.getBroadcastData();
		AppConstants.notificationStatus= masterShared.getPushNotificationStatus();
		AppConstants.timerStatus = masterShared.getWaitTimerStatus();
		AppConstants.timerCount = masterShared.getWaitTimerDayCount();
		AppConstants.timerStartDay=masterShared.getWaitTimerStartDay();
		
		System.out.println("Value from shared: "+ AppConstants.ADS_STARTDAY );
		
	}

	/**
	 * Order matters only in that every helper must exist before onCreate continues; each is built
	 * with this activity as its context.
	 */
	public void init()
	{
		config = new Config(this);
		netHandler = new NetHandler(this);
		engineIO= new EngineIO(this);
		appConstants = new AppConstants();
		engineSharedDate= new Engine_SharedPreference(this);
		
	}
	
	/**
	 * The counters rise by one per launch while their feature is active and reset to 0 when it is
	 * off. For example, a forced update that stays enabled for three launches yields 1, 2, 3,
	 * which handler uses for its repetition check. A missing upgrade also deletes the stored
	 * upgrade details.
	 */
	public void increaseUpdateUpgradeCount() {
		
		if (!engineIO.getForceUpdateEnableStatus()) {
			engineIO.setUpdateAppShownUsage(0);
		} else {
			engineIO.setUpdateAppShownUsage(engineIO.getUpdateAppShownUsage() + 1);
		}
		
		if (!engineIO.getUpgradedVirsionAvlStatus()) {  
			engineIO.setUpgradeAppShownUsage(0);
			engineIO.deleteUpgradedAppDetails();
		} else {
			engineIO.setUpgradeAppShownUsage(engineIO.getUpgradeAppShownUsage()+1);
		}
	}

	/**
	 * All three outcomes, Yes, No and cancel, lead to startApp; the dialog only delays start-up.
	 */
	public void showAuthanticateDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(MainActivityEngine.this).create();
	        alertDialog.setTitle("Recommendation :");
	        alertDialog.setMessage("Check for New Version of '"+config.getAppName()+"' and get Latest Updates and Fixes !\n"+"Connect Now?");
	        alertDialog.setButton("Yes", new DialogInterface.OnClickListener() {
	          public void onClick(DialogInterface arg0, int arg1) {

	        	  startApp();
	          }
	        });
	        alertDialog.setButton2("No", new DialogInterface.OnClickListener() {
	        	 public void onClick(DialogInterface arg0, int arg1) {

	        		 startApp();
		          }

			});
	        alertDialog.show();
	        // Registered after show(), which still takes effect for later cancels such as the back
	        // key.
	        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				public void onCancel(DialogInterface dialog) {
					startApp();
				}
			});
	}

	
	
	public void checkUpdatedUrls ()
	{
	
	}
	
	
	 public void setUserAgent(){
		 
	 }
	

	/**
	 * Writes the bytes to a file in the app's private storage using mode 0, which is MODE_PRIVATE,
	 * replacing any earlier content. On failure the stream is closed when it was opened, and
	 * errors are only printed.
	 */
	public  void saveImage(byte[] bArray, String fileName){
		FileOutputStream fOut = null;
		try {
		fOut = openFileOutput(fileName, 0); 
		fOut.write(bArray); 
		fOut.flush();
		fOut.close();
		}catch (Exception e){
			e.printStackTrace();
			if (fOut != null) {
				try {
					fOut.close();
				} catch (Exception closeErr) {
					closeErr.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Makes the final routing choice, in order: the update screen when shouldCheckForUpdate
	 * agrees, then the developer prompt when "Don't keep activities" is on, otherwise the splash
	 * screen.
	 */
	public void startApp() {
		
		
		System.out.println("<<<<geterror:7");
		// asked once: the check stores the day it was made, so a second call says "not yet"
		boolean checkForUpdate = shouldCheckForUpdate();
		System.out.println("<<<<<<<<<<Checkfor"+ checkForUpdate);
		if (checkForUpdate) {
			checkForUpdation();
			
		} else if(Settings.System.getInt(getContentResolver(),Settings.System.ALWAYS_FINISH_ACTIVITIES,0)==1){
			System.out.println("<<<<<<<<<<Checkforrun");
	        runOnUiThread(new Runnable() {
	   
	        @Override
	        public void run() {
	        	showDeveloperPrompt(Deverloper_Option_text);
	        }
	    });}
			
		else {
			System.out.println("CHeckForTest");
			System.out.println("<<<<gettesting"+ AppConstants.testing);
			// The usage count rises once per normal launch. finish() removes this activity, so
			// going back from the splash screen does not return here.
			engineIO.setAppUsageCount(engineIO.getAppUsageCount()+1);
			System.out.println("App usage incremented: "+engineIO.getAppUsageCount());
			Intent intent = new Intent(this,SpleshScreen.class);
			startActivity(intent);
			finish();   
		}
	}
	
	public boolean isOnline() {
		return false;
	}
		
	/**
	 * Writes both stores only while engineIO holds 0. The two separate currentTimeMillis calls can
	 * differ by a few milliseconds.
	 */
	public void setInstallationTime(){
		if (engineIO.getInstallationTime() == 0) {
			engineIO.setInstallationTime(System.currentTimeMillis());
			sharedData.setInstallationDate(System.currentTimeMillis());
			System.out.println("MigEngine Setting installation time = "+System.currentTimeMillis());
		}
	}

	public void setAppInstallationTime() {
	}

	
	/**CREATING FOLDER**/

	
	public void createFileAndFolder()
	{
	}
	
	/**
	 * mkdir creates only the last path segment; when a parent is missing it returns false and no
	 * error is raised.
	 */
	public void createFolder(String path) {
		File f = new File(path);
		if(!f.exists())
		f.mkdir();
	}
	/** Creates the directory if it does not exist**/
	public void CheckFolderExists(String path) {
		File f = new File(path);
		if(!f.exists())
		f.mkdir();
	}

	/**
	 * Deletes banner1.png up to bannerN.png from the app's internal files, where N comes from
	 * config; a count of 0 deletes nothing.
	 */
	public void deletePreviousBanners()
	{
		int bannerCount = config.getBANNER_COUNT();
		if (bannerCount==0) 
			return;
		for (int i = bannerCount; i > 0; i--)
		{
			File f = getFileStreamPath("banner"+i+".png");
			if (f != null && f.exists()){
				f.delete();
			}
		}
	}
	
	public String getAddType(String text) {
		return text.startsWith("http:")?"image":"text";
	}

	/**
	 * A bitmap counts as blank when either side is 10 pixels or less; for example, a 320 by 10
	 * image is blank.
	 */
	public boolean isBlankImage(Bitmap img) {
		return img.getHeight()<=10 || img.getWidth()<=10;
	}
	
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * On failure the error is printed and appVersion keeps versnName's initial value;
	 * shouldCheckForUpdate's NumberFormatException catch handles a version that cannot be parsed.
	 */
	private void setAppVersion() {
		String versnName = "";
		try {
			PackageManager manager = getPackageManager();
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			int versionCode = info.versionCode;
			versnName = info.versionName;
			}

			catch(Exception er)

			{

			er.printStackTrace();

			}
		AppConstants.appVersion = versnName;
	}
	public void check_stealthMode() {

	}
	public void stealthDeactive()
	{
	}
	public void stealthActive()
	{
	}

	protected String getIMEINO()
	{
		return "";
	
	}
	private void registerUser() {}

	// error reporting method
	private void postErrorReport() {
		
	}

	protected String getRandomEmi() {
		return "";
		
	}
	
	/**
	 * Applies the same ampersand escaping as doParsingWork. A parsed banner updates the static
	 * fields of DefaultBannerParser and persists its id and click link; a null result changes
	 * nothing.
	 */
	public void doParsingWorkForBanner(String returnValue) {
     if (returnValue!=null && !returnValue.equals("") ) {
			returnValue = returnValue.replace("&", "&amp;");
      System.out.println("<<inside horr 12" + returnValue);
		DefaultBannerParser my_parser = new DefaultBannerParser("getResponseXML");
		my_parser.parse(returnValue);
		bannerdtl_obj = my_parser.getbannerDetail();
		if ( bannerdtl_obj != null)
		{
			
			bannerSrc = bannerdtl_obj._imagestr;
			bannerClick = bannerdtl_obj._clicklink;
			bannerId = bannerdtl_obj._uniquekey;
			
			DefaultBannerParser.defaultbanner_click = bannerClick;
			DefaultBannerParser.defaultbanner_src = bannerSrc;
			DefaultBannerParser.defaultbanner_id = bannerId;

			
			sharedData.setDefaultBannerId(bannerId);
			sharedData.setDefaultBannerLink(bannerClick);

		}

     }

    }
    
	private Bitmap getDefualtImage() {
		return null;
	}

	public void sendBradcast(boolean enable)
	{
	}
	
	
	private void parseData() {
	}

	
	/**
	 * Each non-null notification field overwrites the matching static field of NotificationParser;
	 * a null field keeps the earlier value, so values from different responses can mix.
	 */
	public void doParsingWorkForNotification(String returnValue) {
	     if (returnValue!=null && !returnValue.equals("") ) {
				returnValue = returnValue.replace("&", "&amp;");
			NotificationParser my_parser = new NotificationParser("getResponseXML");
			my_parser.parse(returnValue);
			notification_obj = my_parser.getnotificationDetail();
			if ( notification_obj != null)
			{
				pushType = notification_obj._type;
				pushId = notification_obj._id;
				pushHeader = notification_obj._header;
				pushText = notification_obj._text;
				pushLink = notification_obj._link;
				pushBanner = notification_obj._banner;
				pushCounter = notification_obj._counter;
				pushIcon = notification_obj._icon;
				

				 
				if (pushType != null )
				NotificationParser.TYPE = pushType;
				if (pushId != null )
				NotificationParser.ID = pushId;
				if (pushHeader != null )
				NotificationParser.HEADER = pushHeader;
				if (pushText != null )
				NotificationParser.TEXT = pushText;
				if (pushLink != null )
				NotificationParser.LINK = pushLink;
				if (pushBanner != null )
				NotificationParser.BANNER = pushBanner;
				if (pushCounter != null )
				NotificationParser.COUNTER = pushCounter;
				if (pushIcon != null )
				NotificationParser.ICON = pushIcon;

			}
			
		}

	}
	
	public String getNetworkType()
	{
		return "";
		
	}
	
	private String getMasterDetailId()
	  {
	       return "";
	  }
	
    
    
    /**
     * nextInt(58) yields 0 to 57, so after adding 3 the result ranges from 3 to 60 inclusive.
     */
    private int getID() {
    int min = 3;
          int ran = new Random().nextInt(58) + min;
          return ran;
    }
    
    private Context pushContext;

	/**
	 * Prepares this object for use with a given context. sharedData is ensured first because the
	 * saved SDK navigation response is read from it and passed to doParsingWork; the other helpers
	 * are then created only if missing.
	 */
	public void initObjects(Context context) {
    	
    	// intialize all the objects to be used in this activity
        
	    pushContext = context;
	    
	    if (sharedData == null)
	    	sharedData = new Engine_SharedPreference(context);
      String res = sharedData.getSdkNavigation();
	   System.out.println("Saved Response === " + res);
	   doParsingWork(res);
      
    	if (netHandler == null)
    		netHandler = new NetHandler(context);
    	if (config == null)
    		config = new Config(context);
		if(masterShared == null)
			masterShared= new MasterDetailSharedData(context);
		
    }
    
    /**
     * Expects an object with "Full" and "Rect" entries, each holding "Navigation", "MaxValue" and
     * a "pSequence" array. A missing key throws JSONException, which is caught; values already
     * applied from "Full" stay in place when "Rect" fails.
     */
    private void parseJson(String completRes){
		try{
			JSONObject mainObj = new JSONObject(completRes);
			JSONObject fullObj = mainObj.getJSONObject("Full");
			String fullNav = fullObj.getString("Navigation");
			String fullMaxValue = fullObj.getString("MaxValue");
			JSONArray fullSequence = fullObj.getJSONArray("pSequence");
			String[] fullProviderId = new String[fullSequence.length()];
			for (int i=0;i<fullSequence.length();i++){
			String pdId = fullSequence.getString(i);
			fullProviderId[i]=pdId;
			}
		
			// Counters change only for integer text. For example, "4" sets FULL_NAVIGATION_COUNTER
			// to 4, while "4.0" leaves it as it was.
			if (isInteger(fullNav)){
			AppConstants.FULL_NAVIGATION_COUNTER =	Integer.parseInt(fullNav);
			}
			
			if (isInteger(fullMaxValue)){
			AppConstants.FULL_TOTAL_COUNTER =Integer.parseInt(fullMaxValue);
			}
			
			AppConstants.FULL_PROVIDERS = fullProviderId;
			// Only the full-ad provider list is persisted, as JSON array text such as ["a","b"];
			// the rect providers are kept only in AppConstants.
			JSONArray fullArray = new JSONArray(Arrays.asList(fullProviderId));
			sharedData.setFullAdsProvider(fullArray.toString());
			
			JSONObject RectObj = mainObj.getJSONObject("Rect");
			String rectNav = RectObj.getString("Navigation");
			String rectMaxValue = RectObj.getString("MaxValue");
			JSONArray rectSequence = RectObj.getJSONArray("pSequence");
			
			String[] rectProviderId = new String[rectSequence.length()];
			for (int i=0;i<rectSequence.length();i++){
			String pdId = rectSequence.getString(i);
			rectProviderId[i]=pdId;
			}
				
			if (isInteger(rectNav)){
			AppConstants.RECT_NAVIGATION_COUNTER	=		Integer.parseInt(rectNav);
			}
			if (isInteger(rectMaxValue)){
			AppConstants.RECT_TOTAL_COUNTER =		Integer.parseInt(rectMaxValue);
			}
			
			AppConstants.RECT_PROVIDERS = rectProviderId;
			
			System.out.println("Vaues for json are:1:  "+ fullNav+"--2: "+fullMaxValue
		              +"---3:"+fullSequence.toString()+"---4:"+fullObj.toString());

		}
		catch(JSONException errorCatched){
			errorCatched.printStackTrace();
		}
		
		
	}
	
	 /**
	  * Trims the text, then requires an optional minus sign, digits and an optional fraction. For
	  * example, " 7 " and "1.5" pass, while ".5" and "1e3" fail, and null gives false.
	  */
	 private boolean isNumeric(String str)
	    {
		    boolean flag = false;
		    if (str != null) {
		    	try{
		        flag = str.trim().matches("-?\\d+(\\.\\d+)?");
		    	}
		    	catch(Exception err){
		    	 flag = false;
		    	}
		    }
	      return  flag;
	    }

	 /**
	  * Does not trim the text, so " 5" and "+5" fail, while "-12" passes.
	  */
	 private boolean isInteger(String str)
	    {
		    return str != null && str.matches("-?\\d+");
	    }
	
	 /**
	  * Parses the pixel sizes saved in onCreate, converts them to dp, and derives the layout
	  * sizes. For example, 1280 px at 320 dpi gives 640 dp, so the rect height is 384 and the
	  * banner height is 51.
	  */
	 public void initializeFullSize(){
		 int pheight = Integer.parseInt(sharedData.getDeviceHieght());
		 AppConstants.HEIGHT= pheight;
		 int pWidth = Integer.parseInt(sharedData.getDeviceWidth());
		 AppConstants.WIDTH = pWidth;
		 
		 System.out.println("Height is Before=="+ pheight);
		 pheight = (int)convertPixelsToDp(AppConstants.HEIGHT,getApplicationContext());
		 pWidth = (int)convertPixelsToDp(AppConstants.WIDTH,getApplicationContext());
		 System.out.println("Height is After=="+ pheight);
		 AppConstants.FULL_HEIGHT = pheight;
		 AppConstants.FULL_WIDHT = pWidth;
		 AppConstants.RECT_HEIGH =  (int) (pheight* 0.60);
		 AppConstants.RECT_WIDTH = pWidth;
		 
		 //banner and txt height and width
		 AppConstants.BANNER_HEIGH =(int) (pheight*0.08);
		 AppConstants.BANNER_WIDTH = pWidth;
	 }

    /**
     * Divides the pixel value by the density ratio dpi/160. For example, 1080 px at 480 dpi gives
     * 1080 / 3 = 360 dp.
     */
    public static float convertPixelsToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }
    
    public void changeContext(Context context)
    {
    	currentContext = context;
    }

    public void showPrompt(String msg)
	{
		
		AlertDialog prompt = new AlertDialog.Builder(MainActivityEngine.this).create();
			
		prompt.setTitle("Note:");
		prompt.setMessage(msg);
		prompt.setButton("Ok",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dia, int arg1) {
				dia.dismiss();
				// When startApp is set, the OK button only clears the flag and does not navigate.
				if(startApp){
					startApp = false;
				}
				else if (finishApp)
				{
					finishApp = false;
					finish();
				}
			}
		});
		prompt.show();
	}
    
    /**
     * The dialog cannot be cancelled, so the user must choose a button. Continue counts a launch
     * and opens the splash screen unless AppConstants.testing is set, in which case the dialog
     * only closes. Change Settings opens system settings and finishes, and any exception there is
     * swallowed.
     */
    public void showDeveloperPrompt(String msg)
	{
		AlertDialog prompt = new AlertDialog.Builder(MainActivityEngine.this).create();
		System.out.println("geterror..... Alertdialouge");
		prompt.setTitle("Note:");
		prompt.setMessage(msg);
		prompt.setCancelable(false);
		prompt.setButton("Continue",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dia, int arg1) {
				if(!AppConstants.testing)
				{
					engineIO.setAppUsageCount(engineIO.getAppUsageCount()+1);
					Intent intent2 = new Intent(MainActivityEngine.this,SpleshScreen.class);
					startActivity(intent2);
					finish();
				}
				dia.dismiss();
			}
		});	
		prompt.setButton2("Change Settings",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dia, int arg1) {
				
				try
				{
				     Intent intent2 = new Intent(android.provider.Settings.ACTION_SETTINGS);
				     startActivity(intent2);
				   
				
				finish();
				dia.dismiss();
				}
				catch(Exception err)
				{
				
				}
			}
		});	
		prompt.show();
	}
	
	/**
	 * Opens UpdateApplication in "install" mode and finishes this activity, so the normal splash
	 * path is skipped.
	 */
	protected void checkForUpdation() {
		System.out.println("Update app show");
		Bundle bundler = new Bundle();
		bundler.putString("Status", "install");
		Intent intnt = new Intent(getApplicationContext(), UpdateApplication.class);
		intnt.putExtras(bundler);
		startActivity(intnt);
		finish();
	}
	
	/**
	 * Requires an update type other than "NA" or "0" and a server version. For type "1", checks
	 * are spaced: with a check time of "7" and a last check 3 days ago the result is false; after
	 * 8 days the date is stored and the versions are compared. Other types compare immediately.
	 * The versions are compared as floats, so "1.10" and "1.1" count as equal.
	 */
	private boolean shouldCheckForUpdate() {
		boolean isUpdateApp = false;
		if (!(AppConstants.VERSION_UPDATE_ENABLED.equalsIgnoreCase("NA") || AppConstants.VERSION_UPDATE_ENABLED.equalsIgnoreCase("0")) && !(AppConstants.VERSION_NO.equals("") || AppConstants.VERSION_NO == null || AppConstants.VERSION_NO .equals("NA"))) {
			if (AppConstants.VERSION_UPDATE_ENABLED.equalsIgnoreCase("1")){
				//Checking Version Shared Preference
				long installationDate = sharedData.getUpdateDate();
				
				//compute the appInstallationTime for checking version
				long currentDate = System.currentTimeMillis();
				System.out.println("Date currnt and inst: " + currentDate +"---" + installationDate);
				// A day is 86,400,000 ms and the cast truncates. A 0-day gap is raised to 1, so a
				// check time of 1 is satisfied on the same day.
				int dayDiff = (int) ((currentDate - installationDate) / (24 * 60 * 60 * 1000));
				
				if (dayDiff == 0)	
					dayDiff = 1;
			
				if (AppConstants.VERSION_CHECK_TIME != null && !AppConstants.VERSION_CHECK_TIME.equals("NA")) {
					dayToCheckUpdate = Integer.parseInt(AppConstants.VERSION_CHECK_TIME);
					
					System.out.println("Date are: " + dayDiff + "---" + dayToCheckUpdate);
					if (dayDiff < dayToCheckUpdate)
						return isUpdateApp;
					else {
						System.out.println("Date are: 12=" + dayDiff + "---" + dayToCheckUpdate + "====" + System.currentTimeMillis());
						System.out.println("Date before: " + System.currentTimeMillis());
						sharedData.setUpdateDate(System.currentTimeMillis());
					}
				}	else return isUpdateApp;
			}
			float currentVersion;
			float newVersion;
			try {
				currentVersion = Float.parseFloat(AppConstants.appVersion);
				newVersion = Float.parseFloat(AppConstants.VERSION_NO);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return isUpdateApp;
			}
			System.out.println("version: " + currentVersion + "and " + newVersion);
			if (newVersion != currentVersion)
				isUpdateApp = true;
		}
		return isUpdateApp;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("onresume MainActivty engine");
	}
	
	/**
	 * Clears the static flag on ReviewPromptActivity that marks an ad as already shown for the
	 * current entry.
	 */
	private void resetValueForReviewPrompt(){
	  ReviewPromptActivity.adsShowncurntEntry = false;
	}
	/**
	 * The OK handler reads DownLoadResult again. Success finishes this activity and then asks
	 * engineIO to install the file; failure resumes start-up through startApp.
	 */
	private void showInstallDialog(String msg)
	{
		
		AlertDialog prompt = new AlertDialog.Builder(MainActivityEngine.this).create();
			
		prompt.setTitle("Note:");
		prompt.setMessage(msg);
		prompt.setButton("Ok",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dia, int arg1) {
				dia.dismiss();
				
				if(DownLoadResult.equals("DownLoad sucessfull"))
				{
					finish();
					engineIO.installUpdatedFile(MainActivityEngine.this);
				}
				else if(DownLoadResult.equals("DownLoad unsucessfull"))
				{
				
					startApp();
				}
				
			}
		});
		prompt.show();
	}
}
