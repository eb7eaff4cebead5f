/*
 * Holds the ad engine's shared settings as static fields and builds its server request URLs.
 * initURLs reads device and app values from Config, EngineIO and Engine_SharedPreference, writes
 * the master, cross-promotion, version, price, feedback, ad-session and banner URLs into static
 * strings, and gives every Vector field a new empty Vector, so it has to run before other code
 * reads those links or lists. reInitializeDetails returns sixteen text settings to "NA",
 * getAllLinks copies seven service URLs into an ordered map, callApp sends a broadcast, and
 * serverUrl swaps the host part of a URL when a system property is set.
 */
package com.fenririx.Engine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * Almost everything here is static, so every instance and caller shares one copy of each value;
 * only config, engine_SharedPreference, height and upgradedXMLFile belong to an instance, and
 * initURLs, the one instance method, sets the first two of them.
 */
public class AppConstants {

	/*
	 * ===========SET LOG=====================
	 */
	public static boolean IS_SHOW_LOG = false;

	
	/*
	 * ===========User Analytics Service==========
	 */
	public static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";
	public static final String GOOGLE_ANY_ID = "YOUR_GOOGLE_ANALYTICS_ID";
	/**
	 * The share and like identifiers hold the same value, so changing the app ID means editing
	 * both lines.
	 */
	public static final String FB_SHARE_ID = "YOUR_FACEBOOK_APP_ID";
	public static final String FB_LIKE_ID = "YOUR_FACEBOOK_APP_ID";

	/*
	 * =====================Engine Parameter=========================
	 */
	public static final String ENGINE_VERSION = "5.1";
	/**
	 * Version text of the host application, kept separate from the engine version on the line
	 * above.
	 */
	public static final String APPLICATIN_VERSION = "1.9";
	public static final int appType = 1;

	/**
	 * Ad layout codes 1 to 8, each naming which of the upper, lower and CP slots are used, with 8
	 * for no ads; the values are distinct ints, so a code can be compared with ==.
	 */
	public static final int POS_UPPER_ONLY = 1;
	public static final int POS__LOWER_ONLY = 2;
	public static final int POS_CP_ONLY = 3;
	/**
	 * Unlike its neighbours this code has no public modifier, so only classes in
	 * com.fenririx.Engine can refer to it.
	 */
	static final int POS_UPPER_LOWER_ONLY = 4;
	public static final int POS_UPPER_CP_ONLY = 5;
	public static final int POS_LOWER_CP_ONLY = 6;
	public static final int POS_BOTH_CP_ONLY = 7;
	public static final int POS_NO_ADS = 8;

	/**
	 * Store page for more apps; MORE_URL further down starts with the same link.
	 */
	public static String ADD_MORE_APPS = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID";
	/**
	 * These pages are non-final statics, so any code can reassign them at runtime.
	 */
	public static String TERMS_AND_CONDITION = "http://www.vendor.example/Terms-and-Conditions/DiabetesTracker.html";
	public static String PRIVACY = "http://www.vendor.example/privacy-policy/DiabetesTracker.html";

	public static String APPLICATION_PID = "2568";
	public static String APPLICATION_DUC = "A410";

	public static String OLD_INAPPID = "mig.diabeties.removeads";
	/**
	 * When true, initURLs points the seven service URLs at the test host and also sets
	 * inapp_post_link; when false, inapp_post_link keeps whatever value it already had.
	 */
	public static boolean IS_FOR_TESTING = false;
	/**
	 * initURLs overwrites this with the ads-testing flag stored in Engine_SharedPreference, so the
	 * false default lasts only until that call.
	 */
	public static boolean shouldShowAdsId = false;

	/**
	 * Parallel lists that initURLs replaces with new empty Vectors; code holding an earlier Vector
	 * keeps the old contents rather than seeing the new list.
	 */
	public static Vector<String> Id;
	public static Vector<String> Src;
	public static Vector<String> Link;
	Config config;
	Engine_SharedPreference engine_SharedPreference;
	public static Context context;
	public static String freeAppImageFile = "freeAppImage.png";
	public static String iconImageFile;
	public static String screenShot1File;
	public static String screenShot2File;
	public static String updatedFileName = "Scheduler.apk";
	public static String tag = "NewAdsEngine";
	/**
	 * Rebuilt on each getAllLinks call; it is package-private, so callers outside the package get
	 * the map only as that method's return value.
	 */
	static LinkedHashMap<String, String> hashmap;
	int height;
	public static String featurePrompt = "This Feature is available in Full Version only!";
	/**
	 * width is static and starts at 480, while height on the line above is per instance with no
	 * initializer, so it reads 0 until it is assigned.
	 */
	static int width = 480;
	/**
	 * Default slot sizes: full screen 800 high by 480 wide, rectangle 480 by 480, banner 40 high
	 * by 350 wide; HEIGHT and WIDTH repeat the full-screen pair.
	 */
	public static int FULL_HEIGHT = 800;
	public static int FULL_WIDHT = 480;
	public static int RECT_HEIGH = 480;
	public static int RECT_WIDTH = 480;
	public static int BANNER_HEIGH = 40;
	public static int BANNER_WIDTH = 350;
	public static int HEIGHT = 800;
	public static int WIDTH = 480;
	public static String upper_add = "image";
	public static String lower_add = "image";
	/**
	 * Primary, secondary and third endpoint sets stay null until assigned; in initURLs the sets
	 * differ in host for the ad-session and banner URLs and in path for the third set's
	 * cross-promotion and version links.
	 */
	public static String primaryMasterLink;
	public static String primaryCheckPriceUrl;
	public static String primaryTestingPasswordUrl;
	public static String primaryCheckURLVersionLink;
	public static String primaryConfigTestingLink;
	public static String primaryCrossPromotionLink;
	public static String primaryFeedBackLink;
	public static String primaryAddsInfoFetchingUrl, primaryBannerFetchingLink, primaryBangoBillingLink;

	public static String secondaryMasterLink;
	public static String secondaryCheckPriceUrl;
	public static String secondaryTestingPasswordUrl;
	public static String secondaryCheckURLVersionLink;
	public static String secondaryCrossPromotionLink;
	public static String secondaryAddsInfoFetchingUrl, secondaryBannerFetchingLink;

	public static String thirdMasterLink;
	public static String thirdCheckPriceUrl;
	public static String thirdTestingPasswordUrl;
	public static String thirdCheckURLVersionLink;
	public static String thirdCrossPromotionLink;
	public static String thirdFeedBackLink;
	public static String thirdAddsInfoFetchingUrl, thirdBannerFetchingLink;

	/**
	 * default_migital_adds_Url and billinInfoLink2 are set by initURLs, while masterResponse and
	 * addsXml start null.
	 */
	public static String default_migital_adds_Url, billinInfoLink2, masterResponse, addsXml;

	public static boolean appPurchased = false;
	/**
	 * Name, logo, description, buy and message lists come in temp and final pairs, alongside the
	 * capitalised app-detail lists; initURLs gives all sixteen new empty Vectors.
	 */
	public static Vector<String> tempAppName, appName, tempAppLogo, appLogo, tempAppDesc, appDesc, tempAppBuy, appBuy, tempAppMsg, appMsg, AppName, AppIcon, SmallDesc, LongDesc, SreenShot1, SreenShot2;
	public static String upperAddRedirectionUrl, lowerAddRedirectionUrl;
	public static String freeAppButtonText;
	public static String timeStamp;

	public static String freeAppButtonImageLink, linkToHitUpper, linkToHitLower;
	public static String upgradeInfoLink, billingMode, add_request_url;
	public static String forceUpdateLinkToDownload;
	/**
	 * These status values are strings rather than booleans, so any check on them is a text
	 * comparison.
	 */
	public static String isAppAuthorized, isBuyAppEnable, isForceUpdateEnable, isFreeAppEnable, isUpgradedVirsionAvl;
	public static int totalUpgradedApp;
	public static long installtionTime;

	/**
	 * Bitmaps held in static fields stay reachable for the life of the process until they are
	 * reassigned or set to null.
	 */
	public static Bitmap bmp1, bmp2, bmp3, bmp4, bmp5, bmp6, bmp7, bmp8, bmp9, bmp10;
	public static Bitmap top_add, bottom_add, default_top, default_Bottom, default_full;
	public static Drawable freeAppImage;

	/**
	 * free_apps_url is overwritten by initURLs, which picks its value from the DUC that Config
	 * reports.
	 */
	public static String MORE_APPS_SECURE = "http://maps1.vendor.example/allredirect.php?t_link=market://search?q=pub:Example+Publisher", free_apps_url = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID";
	/**
	 * initURLs reads AdsHostIP once, when it builds add_request_url, so a later change to
	 * AdsHostIP has no effect on that URL until initURLs runs again; sessionTime and the ids are
	 * numbers held as text.
	 */
	public static String more_cp_apps, crossPromotionXML, AdsHostIP = "maps.vendor.example", upperAdsID = "1", lowerAdsID = "1", sessionTime = "1", addsPositions, sdkNavigation = "", FULL_SDK_NAVIGATION = "",
			RECT_SDK_NAVIGATION = "";
	/**
	 * Current and shown counters start at 0, the full and rect totals at 20, and the navigation
	 * counters at 3 for rect and 7 for full.
	 */
	public static int NAVIGATION_COUNTER_CRNT = 0, RECT_NAVIGATION_COUNTER = 3, FULL_TOTAL_COUNTER = 20, FULL_SHOWN_COUNTER = 0, RECT_TOTAL_COUNTER = 20, RECT_SHOWN_COUNTER = 0, FULL_NAVIGATION_COUNTER = 7,
			FULL_CURNT_COUNTER = 0, RECT_CURNT_COUNTER = 0, NO_OF_BANNER_ADS = 2;
	/**
	 * Both increment flags start true and both next counters start at 0, so header and footer
	 * begin in the same state.
	 */
	public static boolean shouldIncrementHeaderSdk = true, shouldIncrementFooterSdk = true;
	public static int nextSdkCounterHeader = 0, nextSdkCounterFooter = 0, PROVIDER_FETCH_TIME = 1800;
	/**
	 * "NA" is this class's default marker for text that has no value yet; USER_INFO and the push
	 * settings start as numeric text instead.
	 */
	public static String NETWORK_TYPE = "NA";
	public static String NETWORK_NAME = "NA";
	public static String USER_INFO = "0";
	public static String pushDayInterval = "1";
	public static String pushDayCount = "1";

	public static int moreAppAddCount;

	public static String isAppRestricted;

	/**
	 * Sixteen text settings that start at "NA", except VERSION_UPDATE_ENABLED, which starts at
	 * "0"; reInitializeDetails does not reset that field.
	 */
	public static String ADS_STARTDAY = "NA", REMOVE_TXT = "NA", REMOVE_URL = "NA", ADS_REVIEW = "NA", ADS_BUY = "NA", ADS_MORE = "NA", REVIEW_TXT = "NA", REVIEW_URL = "NA", BUY_TXT = "NA", BUY_URL = "NA",
			MORE_TXT = "NA", VERSION_TXT = "NA", VERSION_UPDATE_ENABLED = "0", VERSION_URL = "NA", VERSION_CHECK_TIME = "NA", VERSION_NO = "NA";

	/**
	 * waitTimer is kept as text, while waitTimerNav on the next line is an int starting at 5.
	 */
	public static String fullAdsEnabled = "NA", fullAdsEnableEntry = "NA", fullAdsEnableExit = "1", shouldReportError = "1", waitTimer = "1";
	public static int waitTimerNav = 5;

	/**
	 * Start-day values default to "100", and the flags beside them default to "NA".
	 */
	public static String bannerUID = "NA", bannerTime = "3", broadDetail = "NA", fullUID = "NA", notificationStatus = "NA";
	public static String timerStatus = "NA", timerCount = "NA", timerStartDay = "100", timerFullCount = "NA", cacheBgCount = "NA", cacheBgTime = "300", multiWaitValue = "3", fullController = "";
	public static String rectEnabled = "0", rectStartDay = "0", multiRectValue = "0";
	public static String notificationStartDay = "100";
	public static String reviewStartDay = "100";
	public static String reviewEnable = "NA";
	public static String buyAppStartDay = "100";
	public static String buyAppEnable = "NA";
	public static String moreAppStartDay = "100";
	public static String moreAppEnable = "NA";
	public static String broadcastStartDay = "100";

	public static String appRestriction;
	public static Vector<Bitmap> crossPromotionBmps, tempCrossPromotionBmps;

	/**
	 * Counter and provider arrays are null until some code assigns them, so reading their length
	 * before then throws.
	 */
	public static String[] BROADCAST_COUNTER_LIST, WAITTIMER_COUNTER_LIST, FULL_COUNTER_LIST, RECT_COUNTER_LIST;
	public static String[] RECT_PROVIDERS, FULL_PROVIDERS;

	/**
	 * Gift box and tile settings use text values such as "1", "0" and "NA", with tile_box_uid
	 * starting as "Tiletest".
	 */
	public static String giftbox_status="1",giftbox_start_day="0",central_service_version="1.0",gift_box_uid="NA";
	public static String tile_box_uid="Tiletest",tile_status="0";

	
	public  static String analytics="0",rectTimeout="0",intTimeout="0";

	public static String GPID="NA";
	public static boolean showExitAds = true;

	/**
	 * initURLs resets this to false each time it runs, so any earlier true is dropped when the
	 * URLs are rebuilt.
	 */
	public static boolean crossPromotionInfoRecieved = false;
	public static boolean testing = false;

	public static String appVersion = "";
	public static String clickAdsId = "NA";

	/**
	 * Template text with a Root element holding three Record elements, each listing AppName,
	 * AppIcon, SmallDesc, LongDesc, SreenShot and AppBuyLink.
	 */
	String upgradedXMLFile = "<Root><Record><AppName>Application name</AppName><AppIcon>AppIconLink</AppIcon><SmallDesc>Text<SmallDesc><LongDesc>Text<LongDesc><SreenShot>Link for screenshot of app</SreenShot><AppBuyLink>Link to buy app</AppBuyLink></Record><Record><AppName>Application name</AppName><AppIcon>AppIconLink</AppIcon><SmallDesc>Text<SmallDesc><LongDesc>Text<LongDesc><SreenShot>Link for screenshot of app</SreenShot><AppBuyLink>Link to buy app</AppBuyLink></Record><Record><AppName>Application name</AppName><AppIcon>AppIconLink</AppIcon><SmallDesc>Text<SmallDesc><LongDesc>Text<LongDesc><SreenShot>Link for screenshot of app</SreenShot><AppBuyLink>Link to buy app</AppBuyLink></Record></Root>";

	/**
	 * Puts the sixteen detail fields back to "NA". MORE_URL is included, so after this call it
	 * reads "NA" instead of its declared store link.
	 */
	public static void reInitializeDetails() {
		ADS_STARTDAY = "NA";
		REMOVE_TXT = "NA";
		REMOVE_URL = "NA";
		ADS_REVIEW = "NA";
		ADS_BUY = "NA";
		ADS_MORE = "NA";
		REVIEW_TXT = "NA";
		REVIEW_URL = "NA";
		BUY_TXT = "NA";
		BUY_URL = "NA";
		MORE_TXT = "NA";
		MORE_URL = "NA";
		VERSION_TXT = "NA";
		VERSION_URL = "NA";
		VERSION_CHECK_TIME = "NA";
		VERSION_NO = "NA";
	}

	public void initURLs(Context con) {
		// One EngineIO and one Config, both built from the same Context, supply every value
		// spliced into the URLs below.
		EngineIO engineIO = new EngineIO(con);
		config = new Config(con);
		crossPromotionInfoRecieved = false;
		engine_SharedPreference = new Engine_SharedPreference(con);
		// The stored ads-testing flag is loaded and printed to standard output before any URL is
		// built.
		shouldShowAdsId = engine_SharedPreference.getAdsTesting();
		System.out.println(" set value "+shouldShowAdsId);
		// The model and operator names go through removeWhiteSpace because a space is not allowed
		// in a URL query; the other values are appended exactly as returned.
		primaryMasterLink = "http://" + engineIO.getPrimaryLink() + "/Android/Engine/master.aspx?DUC=" + config.getDUC() + "&Offset=" + config.getPID() + "&VersinNo=" + config.getVersion() + "&BuildNo="
				+ config.getBuildNumber() + "&IMEI=" + config.getIMEI() + "&IMSI=" + config.getIMSI() + "&PhoneModel=" + config.removeWhiteSpace(config.getMODEL()) + "&Countrycode="
				+ config.getCountryCode() + "&PhoneLanguage=" + config.getPhoneLanguage() + "&OperatorName=" + config.removeWhiteSpace(config.getONAME()) + "&FileAuthorizeStatus=" + engineIO.authStatus()
				+ "&BuyAppStatus=" + engineIO.BuyAppStatus() + "&FreeAppStatus=" + engineIO.FreeAppStatus() + "&AppLanguage=English&FileType=" + config.getFTYPE() + "&EngVer=" + config.getEngineVersion()
				+ "&temp1=1&temp2=2&temp3=3&temp4=4";
		primaryCrossPromotionLink = "http://" + engineIO.getPrimaryLink() + "/Android/Engine/Cpresponce.aspx?DUC=" + config.getDUC() + "&Pid=" + config.getPID() + "&FType=" + config.getFTYPE() + "&BuildNo="
				+ config.getBuildNumber() + "&EngineVersion=" + config.getEngineVersion() + "&IMEI=" + config.getIMEI() + "&AppLanguage=English&IMSI=" + config.getIMSI() + "&PhoneModel="
				+ config.removeWhiteSpace(config.getMODEL()) + "&CountryCode=" + config.getCountryCode() + "&OperatorName=" + config.removeWhiteSpace(config.getONAME());
		// The version-check link carries the stored URL version, installation date and usage
		// count, so its value is fixed at the moment initURLs runs.
		primaryCheckURLVersionLink = "http://" + engineIO.getPrimaryLink() + "/Android/Engine/UrlVersion.aspx?version=" + engineIO.getUrlVersion() + "&instDate=" + engineIO.getInstallationDate()
				+ "&uses=" + engineIO.getAppUsageCount() + "&temp1=1&temp2=2&temp3=3&temp4=4";
		// The test link calls getAuthStatus, getBuyAppStatus and getFreeAppStatus, while the
		// master link above calls authStatus, BuyAppStatus and FreeAppStatus, so the two links may
		// report different values.
		primaryConfigTestingLink = "http://scms.vendor.example/Android/Engine/test.aspx?DUC=" + config.getDUC() + "&Offset=" + config.getPID() + "&VersinNo=" + config.getVersion() + "&BuildNo="
				+ config.getBuildNumber() + "&IMEI=" + config.getIMEI() + "&IMSI=" + config.getIMSI() + "&PhoneModel=" + config.removeWhiteSpace(config.getMODEL()) + "&Countrycode=" + config.getCountryCode()
				+ "&PhoneLanguage=" + config.getPhoneLanguage() + "&OperatorName=" + config.removeWhiteSpace(config.getONAME()) + "&FileAuthorizeStatus=" + engineIO.getAuthStatus() + "&BuyAppStatus="
				+ engineIO.getBuyAppStatus() + "&FreeAppStatus=" + engineIO.getFreeAppStatus() + "&AppLanguage=English&FileType=" + config.getFTYPE() + "&temp1=1&temp2=2&temp3=3&temp4=4";
		// The link ends with "Pwd=", so the caller appends the password text directly after it.
		primaryTestingPasswordUrl = "http://" + engineIO.getPrimaryLink() + "/Android/Engine/TestPwd.aspx?Pwd=";
		primaryCheckPriceUrl = "http://scms.vendor.example/Android/Engine/AppPrice.aspx?DUC=" + config.getDUC() + "&Offset=" + config.getPID();

		primaryFeedBackLink = "http://" + engineIO.getPrimaryLink() + "/Android/engine/WriteFeedBack.aspx?duc=" + config.getDUC() + "&offset=" + config.getPID();
		// The ad-session and banner links use a fixed host rather than the EngineIO primary link;
		// the banner link carries only the banner version.
		primaryAddsInfoFetchingUrl = "http://maps.vendor.example/Android/AppSession.aspx?pid=" + config.getPID() + "&duc=" + config.getDUC() + "&imei=" + config.getIMEI();
		primaryBannerFetchingLink = "http://maps.vendor.example/Android/UpdateBanner.aspx?vid=" + config.getBANNER_VERSION();
		primaryBangoBillingLink = "http://" + engineIO.getPrimaryLink() + "/Android/Download/BangoBill.aspx?new=1";

		// The secondary set repeats the primary query layout; only its price, ad-session and
		// banner links are built differently from the primary ones.
		secondaryMasterLink = "http://" + engineIO.getPrimaryLink() + "/Android/Engine/master.aspx?DUC=" + config.getDUC() + "&Offset=" + config.getPID() + "&VersinNo=" + config.getVersion() + "&BuildNo="
				+ config.getBuildNumber() + "&IMEI=" + config.getIMEI() + "&IMSI=" + config.getIMSI() + "&PhoneModel=" + config.removeWhiteSpace(config.getMODEL()) + "&Countrycode="
				+ config.getCountryCode() + "&PhoneLanguage=" + config.getPhoneLanguage() + "&OperatorName=" + config.removeWhiteSpace(config.getONAME()) + "&FileAuthorizeStatus=" + engineIO.authStatus()
				+ "&BuyAppStatus=" + engineIO.BuyAppStatus() + "&FreeAppStatus=" + engineIO.FreeAppStatus() + "&AppLanguage=English&FileType=" + config.getFTYPE() + "&EngVer=" + config.getEngineVersion()
				+ "&temp1=1&temp2=2&temp3=3&temp4=4";
		secondaryCrossPromotionLink = "http://" + engineIO.getPrimaryLink() + "/Android/Engine/Cpresponce.aspx?DUC=" + config.getDUC() + "&Pid=" + config.getPID() + "&FType=" + config.getFTYPE() + "&BuildNo="
				+ config.getBuildNumber() + "&EngineVersion=" + config.getEngineVersion() + "&IMEI=" + config.getIMEI() + "&AppLanguage=English&IMSI=" + config.getIMSI() + "&PhoneModel="
				+ config.removeWhiteSpace(config.getMODEL()) + "&CountryCode=" + config.getCountryCode() + "&OperatorName=" + config.removeWhiteSpace(config.getONAME());
		secondaryCheckPriceUrl = "http://" + engineIO.getPrimaryLink() + "/Android/Engine/AppPrice.aspx?DUC=" + config.getDUC() + "&Offset=" + config.getPID();
		secondaryCheckURLVersionLink = "http://" + engineIO.getPrimaryLink() + "/Android/Engine/UrlVersion.aspx?version=" + engineIO.getUrlVersion() + "&instDate=" + engineIO.getInstallationDate()
				+ "&uses=" + engineIO.getAppUsageCount() + "&temp1=1&temp2=2&temp3=3&temp4=4";
		secondaryTestingPasswordUrl = "http://" + engineIO.getPrimaryLink() + "/Android/Engine/TestPwd.aspx?Pwd=";
		secondaryAddsInfoFetchingUrl = "http://maps.vendor2.example/Android/AppSession.aspx?pid=" + config.getPID() + "&duc=" + config.getDUC() + "&imei=" + config.getIMEI();
		secondaryBannerFetchingLink = "http://maps.vendor2.example/Android/UpdateBanner.aspx?vid=" + config.getBANNER_VERSION();

		thirdMasterLink = "http://" + engineIO.getPrimaryLink() + "/Android/Engine/master.aspx?DUC=" + config.getDUC() + "&Offset=" + config.getPID() + "&VersinNo=" + config.getVersion() + "&BuildNo="
				+ config.getBuildNumber() + "&IMEI=" + config.getIMEI() + "&IMSI=" + config.getIMSI() + "&PhoneModel=" + config.removeWhiteSpace(config.getMODEL()) + "&Countrycode="
				+ config.getCountryCode() + "&PhoneLanguage=" + config.getPhoneLanguage() + "&OperatorName=" + config.removeWhiteSpace(config.getONAME()) + "&FileAuthorizeStatus=" + engineIO.authStatus()
				+ "&BuyAppStatus=" + engineIO.BuyAppStatus() + "&FreeAppStatus=" + engineIO.FreeAppStatus() + "&AppLanguage=English&FileType=" + config.getFTYPE() + "&EngVer=" + config.getEngineVersion()
				+ "&temp1=1&temp2=2&temp3=3&temp4=4";
		// The third cross-promotion link reads config.PID directly as a field, while the other
		// links call getPID.
		thirdCrossPromotionLink = "http://" + engineIO.getPrimaryLink() + "/AndroidCms/Engine/Cpresponce.aspx?DUC=" + config.getDUC() + "&Pid=" + config.PID + "&FType=" + config.getFTYPE() + "&BuildNo="
				+ config.getBuildNumber() + "&EngineVersion=" + config.getEngineVersion() + "&IMEI=" + config.getIMEI() + "&AppLanguage=English&IMSI=" + config.getIMSI() + "&PhoneModel="
				+ config.removeWhiteSpace(config.getMODEL()) + "&CountryCode=" + config.getCountryCode() + "&OperatorName=" + config.removeWhiteSpace(config.getONAME());
		thirdCheckPriceUrl = "http://" + engineIO.getPrimaryLink() + "/Android/Engine/AppPrice.aspx?DUC=" + config.getDUC() + "&Offset=" + config.getPID();
		thirdCheckURLVersionLink = "http://" + engineIO.getPrimaryLink() + "/AndroidCms/Engine/UrlVersion.aspx?version=" + engineIO.getUrlVersion() + "&instDate=" + engineIO.getInstallationDate() + "&uses="
				+ engineIO.getAppUsageCount() + "&temp1=1&temp2=2&temp3=3&temp4=4";
		thirdTestingPasswordUrl = "http://" + engineIO.getPrimaryLink() + "/Android/Engine/TestPwd.aspx?Pwd=";
		thirdAddsInfoFetchingUrl = "http://maps.vendor3.example/Android/AppSession.aspx?pid=" + config.getPID() + "&duc=" + config.getDUC() + "&imei=" + config.getIMEI();
		thirdBannerFetchingLink = "http://maps.vendor3.example/Android/UpdateBanner.aspx?vid=" + config.getBANNER_VERSION();

		// The ad request asks for two 480 by 50 ads with a fixed session id of 999999, using
		// whatever AdsHostIP holds at this moment.
		add_request_url = "http://" + AdsHostIP + "/Android/V1/AdsReq.aspx?Duc=" + config.getDUC() + "&PID=" + config.getPID() + "&W=480&H=50&TotAds=2&AdsId=" + config.getAdsID() + "&SessionId=999999&IMEI="
				+ config.getIMEI();
		// The DUC is compared ignoring case, so "a610" also takes this branch, which points all
		// three ad and app links at one store site.
		if (config.getDUC().equalsIgnoreCase("A610")) {
			default_migital_adds_Url = "http://www.samsungapps.com/";
			free_apps_url = "http://www.samsungapps.com/";
			more_cp_apps = "http://www.samsungapps.com/";
		} else {
			default_migital_adds_Url = "http://scms.vendor.example/android/wap/index.aspx?param=Adsclick";
			// The chained assignment runs right to left: free_apps_url gets the built string
			// first, and more_cp_apps then gets the same String.
			more_cp_apps = free_apps_url = "http://scms.vendor.example/Android/Engine/FreeApps.aspx?DUC=" + config.getDUC() + "&Offset=" + config.getPID() + "&Ftype=" + config.getFTYPE() + "&param=freeapps";
		}

		billinInfoLink2 = "http://scms.vendor.example/android/download/bangodetails.aspx?pid=" + config.getPID() + "&imei=" + config.getIMEI() + "&os=Android";

		// Each call replaces every Vector, including the bitmap lists, so data gathered before a
		// second call is dropped.
		Src = new Vector<String>();
		Link = new Vector<String>();
		Id = new Vector<String>();
		appLogo = new Vector<String>();
		appDesc = new Vector<String>();
		appName = new Vector<String>();
		appBuy = new Vector<String>();
		appMsg = new Vector<String>();
		crossPromotionBmps = new Vector<Bitmap>();

		tempAppName = new Vector<String>();
		tempAppLogo = new Vector<String>();
		tempAppDesc = new Vector<String>();
		tempAppBuy = new Vector<String>();
		tempAppMsg = new Vector<String>();
		tempCrossPromotionBmps = new Vector<Bitmap>();

		AppName = new Vector<String>();
		AppIcon = new Vector<String>();
		SmallDesc = new Vector<String>();
		LongDesc = new Vector<String>();
		SreenShot1 = new Vector<String>();
		SreenShot2 = new Vector<String>();

		// Only the testing branch sets inapp_post_link; the other branch sets the remaining six
		// fields and leaves inapp_post_link unchanged.
		if (IS_FOR_TESTING) {
			URL = "http://maps2test.vendor.example:90/V5/Services/android.php?wsdl";
			NOTIFICATION_LINK = "http://maps2test.vendor.example:90/V5/masterdetail/pushnotification.php?";
			REGISTRATION_LINK = "http://maps2test.vendor.example:90/V5/masterdetail/appregistration.php?";
			ERROR_REPORT_URL = "http://maps2test.vendor.example:90/error_msg.php";
			BROADCAST_URL = "http://maps2test.vendor.example:90/V5/masterdetail/broadcast.php?";
			inapplink = "http://maps2test.vendor.example:90/V5/masterdetail/featuredetail.php?DUC=" + config.getDUC() + "&PID=" + config.getPID();
			inapp_post_link = "http://maps2test.vendor.example:90/V5/masterdetail/featurespur.php";
		} else {
			URL = "http://maps1.vendor.example/V5/Services/android.php?wsdl";
			NOTIFICATION_LINK = "http://maps1.vendor.example/V5/masterdetail/pushnotification.php?";
			REGISTRATION_LINK = "http://maps1.vendor.example/V5/masterdetail/appregistration.php?";
			ERROR_REPORT_URL = "http://maps1.vendor.example/error_msg.php";
			BROADCAST_URL = "http://maps1.vendor.example/V5/masterdetail/broadcast.php?";
			inapplink = "http://maps1.vendor.example/V5/masterdetail/featuredetail.php?DUC=" + config.getDUC() + "&PID=" + config.getPID();
		}
	}

	/**
	 * Puts the seven service URLs into a new LinkedHashMap whose key order matches the put calls.
	 * It also stores that map in the static hashmap and returns it, so a later call replaces the
	 * static map while earlier callers keep the map they were given.
	 */
	public static LinkedHashMap<String, String> getAllLinks() {
		hashmap = new LinkedHashMap<String, String>();

		hashmap.put("URL", URL);
		hashmap.put("NOTIFICATION_LINK", NOTIFICATION_LINK);
		hashmap.put("REGISTRATION_LINK", REGISTRATION_LINK);
		hashmap.put("ERROR_REPORT_URL", ERROR_REPORT_URL);
		hashmap.put("BROADCAST_URL", BROADCAST_URL);
		hashmap.put("inapp_post_link", inapp_post_link);
		hashmap.put("inapplink", inapplink);
		return hashmap;
	}

	// broadcasts the "passwordrec" action
	public static void callApp(Context con) {
		// Any exception from sending the broadcast is caught and printed, so the caller is never
		// told that the send failed.
		System.out.println("Password fired  exxxx ");
		try {
			Intent intent = new Intent();
			intent.setAction("passwordrec");
			con.sendBroadcast(intent);
		} catch (Exception e) {
			System.out.println("Password recvvv exxxx " + e);
		}
	}

	/**
	 * These defaults hold until initURLs or reInitializeDetails writes new values; getAllLinks
	 * returns whatever the seven service fields hold when it is called.
	 */
	public static String MORE_URL = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID";
	public static String URL = "http://maps1.vendor.example/V5/Services/android.php?wsdl";
	public static String NOTIFICATION_LINK = "http://maps1.vendor.example/V5/masterdetail/pushnotification.php?";
	public static String REGISTRATION_LINK = "http://maps1.vendor.example/V5/masterdetail/appregistration.php?";
	public static String ERROR_REPORT_URL = "http://maps1.vendor.example/error_msg.php";
	public static String BROADCAST_URL = "http://maps1.vendor.example/V5/masterdetail/broadcast.php?";
	public static String inapp_post_link = "http://maps1.vendor.example/V5/masterdetail/featurespur.php";
	public static String inapplink = "http://maps1.vendor.example/V5/masterdetail/featuredetail.php?DUC=A410&PID=2415";
	/**
	 * Fixed HTML markup for the top ad slot, stored as one literal with escaped quotes.
	 */
	public static String topAdsResponse_Html = "<a href=\"http://c.w.inmobi.com/c.asm/B/t/3200/y42/5/2m/ba/u/0/0/1/eyJVTTUiOiI1M2NiNjM5OTg3ZWM3NzEwYzE5OWM3NmY3ZjY3NTZjMiIsIlVJRCI6IjE5ZjJlZWJjNTYxY2Y4OGI1NjIzZmViYzM4NzdlNWM4MWYxNGMyZmMiLCJVRElEIjoiNTNjYjYzOTk4N2VjNzcxMGMxOTljNzZmN2Y2NzU2YzIiLCJPMSI6IjE5ZjJlZWJjNTYxY2Y4OGI1NjIzZmViYzM4NzdlNWM4MWYxNGMyZmMifQ~~/43124484-0140-1000-c741-3f5922e000c4/0/0/6/1/0/x/3182152/1/5f8c7713\" target=\"_top\" style=\"text-decoration:none;\"> <img border=\"0\" src=\"http://r.edge.inmobicdn.net/FileData/440fd081-237f-48dd-8f2f-37298dff30da4.jpg\" alt=\"\" height=\"50\" width=\"300\"/> </a> <style>body{margin:0}</style> <img src=\"http://et.w.inmobi.com/c.asm/B/t/3200/y42/5/2m/ba/u/0/0/1/eyJVTTUiOiI1M2NiNjM5OTg3ZWM3NzEwYzE5OWM3NmY3ZjY3NTZjMiIsIlVJRCI6IjE5ZjJlZWJjNTYxY2Y4OGI1NjIzZmViYzM4NzdlNWM4MWYxNGMyZmMiLCJVRElEIjoiNTNjYjYzOTk4N2VjNzcxMGMxOTljNzZmN2Y2NzU2YzIiLCJPMSI6IjE5ZjJlZWJjNTYxY2Y4OGI1NjIzZmViYzM4NzdlNWM4MWYxNGMyZmMifQ~~/43124484-0140-1000-c741-3f5922e000c4/0/0/6/0/0/x/3182152/1/86796c74?m=18\" width=\"1\" height=\"1\" style=\"display:none;\" /> <iframe src=\"http://r.edge.inmobicdn.net/FileData/blueKai.html?id=68f01f1d-2a14-467d-bcde-21bf599e5356\" width=\"1\" height=\"0\" seamless=\"seamless\" style=\"display:none;\"/>";
	/**
	 * Fixed HTML markup for the bottom ad slot, in the same form as the top one.
	 */
	public static String bottomAdsResponse_Html = "<a href=\"http://c.w.inmobi.com/c.asm/B/t/dkmbwnbod1/10bc/5/b/9s/u/0/0/1/eyJVTTUiOiI3ZTJmODgxNWYwMDNjOGZlMjllZDIyMTU4ZTNiNzY4NCIsIlVJRCI6IjJkMDBkNDcxYzFjNjM2NTFlZGNlYTI0Mjg3OGQ3ZmM2YWQzN2IxYjkiLCJVRElEIjoiN2UyZjg4MTVmMDAzYzhmZTI5ZWQyMjE1OGUzYjc2ODQiLCJPMSI6IjJkMDBkNDcxYzFjNjM2NTFlZGNlYTI0Mjg3OGQ3ZmM2YWQzN2IxYjkifQ~~/f829de2f-0140-1000-c28a-3f2b23410045/0/0/15/1/0/x/3248220/1/ac9a07f6\" target=\"_top\" style=\"text-decoration:none;\"> <div style=\"font-size:13px; height:36px; background:url(http://r.edge.inmobicdn.net/IphoneActionsData/background.png); width:216px; margin:0 auto;\" id=\"im_c\"> <div style=\"margin:0 auto;width:216px;\"> <div id=\"im_text\" style=\"font-size:13px;font-weight:bold;font-family:helvetica,serif;color:white;float:left;margin:5px;width:216px;max-width:600px;padding:2px; \"> Sign Up for Facebook for FREE!</div> </div> </div> </a> <style>body{margin:0}</style> <img src=\"http://et.w.inmobi.com/c.asm/B/t/dkmbwnbod1/10bc/5/b/9s/u/0/0/1/eyJVTTUiOiI3ZTJmODgxNWYwMDNjOGZlMjllZDIyMTU4ZTNiNzY4NCIsIlVJRCI6IjJkMDBkNDcxYzFjNjM2NTFlZGNlYTI0Mjg3OGQ3ZmM2YWQzN2IxYjkiLCJVRElEIjoiN2UyZjg4MTVmMDAzYzhmZTI5ZWQyMjE1OGUzYjc2ODQiLCJPMSI6IjJkMDBkNDcxYzFjNjM2NTFlZGNlYTI0Mjg3OGQ3ZmM2YWQzN2IxYjkifQ~~/f829de2f-0140-1000-c28a-3f2b23410045/0/0/15/0/0/x/3248220/1/8af0bf6b?m=18\" width=\"1\" height=\"1\" style=\"display:none;\" />";

	public static String version5URL = "http://maps1.vendor.example/testV5.php";

	/**
	 * The setting that points the app's servers at another machine: when the system property
	 * "diabetes.server" holds a base such as http://127.0.0.1:8080, the scheme, host and port of
	 * the given URL are replaced by it and the path and query are kept. Without it the URL is
	 * returned unchanged.
	 */
	public static String serverUrl(String url) {
		// An unset or empty property leaves the URL unchanged, so the usual hosts are used unless
		// the property is given.
		String base = System.getProperty("diabetes.server");
		if (base == null || base.length() == 0) {
			return url;
		}
		int start = url.indexOf("://");
		int path = start < 0 ? -1 : url.indexOf('/', start + 3);
		// The example above returns the base followed by "/a?b=1". When the URL has no "://" or no
		// '/' after the host, path is -1 and only the base is returned, so any query in such a URL
		// is dropped.
		return base + (path < 0 ? "" : url.substring(path));
	}
}
