package com.fenririx.Engine;

/************ This the Response Details where result are obtained from Response XML / JSON **********/
 class ResponseDetail {
	
	/*Review Internet XML Response Fields*/
	 String _review,_errorReport;
	 /**
	  * Every field holds a raw string. Nothing is parsed or defaulted here, so fields that are
	  * never set stay null.
	  */
	 String _reviewUrl;
	 String _reviewTxt;
	 String _reviewEnable;
	 String _buyTxt;
	 String _removeTxt;	
	 String _versionTxt;
	 String _moreTxt;
	 String _buyUrl;
	 String _removeUrl;
	 String _versionUrl;
	 String _moreUrl;
	 String _versionTimeChk;
	 String _versionNo;
	 String _waitTimer;
	
	/*SJ Internet XML Response Fields*/
	 String _updateType;
	 String _analytics;
	 String _rectStatus;
	 String _recttimeout;
	 String _rectWaitValue;
	 String _rectStartDay;
	 String _bannerStatus;
	 String _bannerFetchtime;
	 String _bannerUID;
	
	 /*Broadcast Checker Internet XML Response Fields*/
	 String _buy;
	 String _more;
	 String _sdk;
	 String _tile_startday;
	 String _tilestatus;
	 String _tileboxUid;
	 
	 String _giftboxstatus;
	 String _giftboxUid;
	 String _giftboxstartday;
	 String _timercount;
	 String _timerstatus;
	 String _timerstartday;
	 String _broadDetail;

	 /*interstial response fields*/
	 String _fulladsEnabled;
	 String _fullUID;
	 String _centralserviceversion;
	 String _fullStartDay;
	 String _fullWaitCount;
	 String _startday;
	 String _inttimeout;
	 String _multipWaitValue;
	 String _sdkjson;

	 //cache provider response
	 String _cacheCount;
	 String _cacheTime;
	 /*Review Restructed*/
	 String _reviewStartDay ,_buyAppStartDay ,_buyAppEnable ,_moreAppEnable ,_moreAppStartDay;
	 String _fullController ,_fulladsEnabledExit ,_fulladsEnabledEntry;
	 String _promptAds;
	 String _broadcastStartDay;
	 
	 /*New tags for notification*/
	 String _notification_start_day;
	
	 String _waittimerNav;
	 
	 /*count and check of no of devices for notifications per day*/
	 String _notificationStatus;
	 /**
	  * Counts and flags stay strings, so readers must parse them and handle null or non-numeric
	  * values.
	  */
	 String _notificationDayCount;
	 String _notificationIntervalCount;
	 
}
