/*
 * Stores string settings in the app's default SharedPreferences through paired getters and
 * setters, one key per setting. The constructor opens the preferences and creates a single editor
 * that every setter reuses. Each setter commits at once. Most String getters fall back to "NA" for
 * an absent key. setCacheBgTime also derives the separate boolean "cachestate" that
 * getCacheEnableState reads.
 */
package com.fenririx.Engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * This class will store following details and values. This class can be used to set and get values of following variables like reviewCount, 
 * buyCount, downloadCount, WaitTimerString, Full ads status, Start and end time of full ad, Error status, wait timer status, 
 * wait timer start day, wait timer day count, review text, review url, buy text, buy url, version text, version url, version time check, 
 * version update, full app price, broadcast ad, cached bg count, default banner status, default banner Id, default banner time.
 */

public class MasterDetailSharedData {
	String errorStatus, waitTimerStatus, waitTimerStartDay, waitTimerDayCount, fullAdsStatus, fullAdsStatusEnd, fullAdsStatusStart,
	reviewCount,buyCount, downloadCount, waitTimerString,reviewText, reviewUrl, buyText, buyUrl, downloadText , downloadUrl,
	versionText, versionUrl, removeText, removeUrl, versionTimeCheck, versionUpdate, fullAppPrice, defaultBannerStatus,
	defaultBannerId,defaultBannerTime, defaultFullBannerId, defaultFullBannerStatus, defaultFullBannerTime, broadcastData , adsStartDay, cacheBgCount, cacheBgTime, pushNotificationStatus;
	
	SharedPreferences preferences;
	/**
	 * Created once and shared by all setters; each setter commits right after its put, so no edits
	 * wait in the editor.
	 */
	SharedPreferences.Editor editor;
	Context context;

	// constructor
	public MasterDetailSharedData(Context con) {
		context = con;
		// The default preferences file is shared with any other code of the app using it, so key
		// names must not collide.
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		editor = preferences.edit();
	}

	public String getReviewCount() {
		// A missing key returns "NA", so callers parsing a count as a number must check for "NA"
		// first.
		return preferences.getString("reviewCount", "NA");
	}

	public void setReviewCount(String reviewCount) {
		editor.putString("reviewCount", reviewCount);
		// commit writes synchronously and returns a success flag that is not checked here.
		editor.commit();
	}
	
	public String getBuyCount() {
		return preferences.getString("buyCount", "NA");
	}

	public void setBuyCount(String buyCount) {
		editor.putString("buyCount", buyCount);
		editor.commit();
	}
	

	public String getDownloadCount() {
		return preferences.getString("downloadCount", "NA");
	}

	public void setDownloadCount(String downloadCount) {
		editor.putString("downloadCount", downloadCount);
		editor.commit();
	}
	
	
	public String getFullAdsStatus() {
		return preferences.getString("fullAdsStatus", "NA");
	}

	public String getWaitTimerString() {
		return preferences.getString("waitTimerString", "NA");
	}

	/**
	 * Each key string equals its field name. Changing a key orphans values already saved under the
	 * old one.
	 */
	public void setWaitTimerString(String waitTimerString) {
		editor.putString("waitTimerString", waitTimerString);
		editor.commit();
	}
	
	public String getErrorStatus() {
		return preferences.getString("errorStatus", "NA");
	}

	public void setErrorStatus(String errorStatus) {
		editor.putString("errorStatus", errorStatus);
		editor.commit();
	}

	public String getWaitTimerStatus() {
		return preferences.getString("waitTimerStatus", "NA");
	}
	
	public void setWaitTimerStatus(String waitTimerStatus) {
		editor.putString("waitTimerStatus", waitTimerStatus);
		editor.commit();
	}
	
	/**
	 * The start day is kept as text; any date arithmetic is left to callers.
	 */
	public String getWaitTimerStartDay() {
		return preferences.getString("waitTimerStartDay", "NA");
	}
	
	public void setWaitTimerStartDay(String waitTimerStartDay) {
		editor.putString("waitTimerStartDay", waitTimerStartDay);
		editor.commit();
	}

	public String getWaitTimerDayCount() {
		return preferences.getString("waitTimerDayCount", "NA");
	}
	
	public void setWaitTimerDayCount(String waitTimerDayCount) {
		editor.putString("waitTimerDayCount", waitTimerDayCount);
		editor.commit();
	}
	
	public String getReviewText() {
		return preferences.getString("reviewText", "NA");
	}

	public void setReviewText(String reviewText) {
		editor.putString("reviewText", reviewText);
		editor.commit();
	}
	
	public String getReviewUrl() {
		return preferences.getString("reviewUrl", "NA");
	}

	public void setReviewUrl(String reviewUrl) {
		editor.putString("reviewUrl", reviewUrl);
		editor.commit();
	}

	/**
	 * The remove, buy, download, review and version settings each use a separate text key and URL
	 * key, read and written independently.
	 */
	public String getRemoveText() {
		return preferences.getString("removeText", "NA");
	}

	public void setRemoveText(String removeText) {
		editor.putString("removeText", removeText);
		editor.commit();
	}
	
	public String getRemoveUrl() {
		return preferences.getString("removeUrl", "NA");
	}

	public void setRemoveUrl(String removeUrl) {
		editor.putString("removeUrl", removeUrl);
		editor.commit();
	}
	
	public String getBuyText() {
		return preferences.getString("buyText", "NA");
	}

	public void setBuyText(String buyText) {
		editor.putString("buyText", buyText);
		editor.commit();
	}
	
	public String getBuyUrl() {
		return preferences.getString("buyUrl", "NA");
	}

	public void setBuyUrl(String buyUrl) {
		editor.putString("buyUrl", buyUrl);
		editor.commit();
	}
	

	public String getDownloadText() {
		return preferences.getString("downloadText", "NA");
	}

	public void setDownloadText(String downloadText) {
		editor.putString("downloadText", downloadText);
		editor.commit();
	}

	public String getDownloadUrl() {
		return preferences.getString("downloadUrl", "NA");
	}

	public void setDownloadUrl(String downloadUrl) {
		editor.putString("downloadUrl", downloadUrl);
		editor.commit();
	}

	public String getVersionText() {
		return preferences.getString("versionText", "NA");
	}

	public void setVersionText(String versionText) {
		editor.putString("versionText", versionText);
		editor.commit();
	}
	
	public String getVersionUrl() {
		return preferences.getString("versionUrl", "NA");
	}

	public void setVersionUrl(String versionUrl) {
		editor.putString("versionUrl", versionUrl);
		editor.commit();
	}
	
	public String getVersionTimeCheck() {
		return preferences.getString("versionTimeCheck", "NA");
	}

	public void setVersionTimeCheck(String versionTimeCheck) {
		editor.putString("versionTimeCheck", versionTimeCheck);
		editor.commit();
	}
	
	/**
	 * Update and time-check markers are plain strings; this class applies no format to them.
	 */
	public String getVersionUpdate() {
		return preferences.getString("versionUpdate", "NA");
	}

	public void setVersionUpdate(String versionUpdate) {
		editor.putString("versionUpdate", versionUpdate);
		editor.commit();
	}

	public String getFullAppPrice() {
		return preferences.getString("fullAppPrice", "NA");
	}

	public void setFullAppPrice(String fullAppPrice) {
		editor.putString("fullAppPrice", fullAppPrice);
		editor.commit();
	}
	
	/**
	 * Banner and full-banner status use distinct keys, so setting one never changes the other.
	 */
	public String getDefaultBannerStatus() {
		return preferences.getString("defaultBannerStatus", "NA");
	}

	public void setDefaultBannerStatus(String defaultBannerStatus) {
		editor.putString("defaultBannerStatus", defaultBannerStatus);
		editor.commit();
	}
	
	public String getDefaultBannerId() {
		return preferences.getString("defaultBannerId", "NA");
	}

	public String getDefaultFullBannerStatus() {
		return preferences.getString("defaultFullBannerStatus", "NA");
	}

	public void setDefaultFullBannerStatus(String defaultFullBannerStatus) {
		editor.putString("defaultFullBannerStatus", defaultFullBannerStatus);
		editor.commit();
	}
	

	public String getDefaultFullBannerTime() {
		return preferences.getString("defaultFullBannerTime", "NA");
	}
	
	public void setDefaultFullBannerTime(String defaultFullBannerTime) {
		editor.putString("defaultFullBannerTime", defaultFullBannerTime);
		editor.commit();
	}
	
	
	public String getBroadcastData() {
		return preferences.getString("broadcastData", "NA");
	}

	/**
	 * Any string is accepted and stored unchanged, including an empty one.
	 */
	public void setBroadcastData(String broadcastData) {
		editor.putString("broadcastData", broadcastData);
		editor.commit();
	}
	
	
	public String getPushNotificationStatus() {
		return preferences.getString("pushNotificationStatus", "NA");
	}

	public void setPushNotificationStatus(String pushNotificationStatus) {
		editor.putString("pushNotificationStatus", pushNotificationStatus);
		editor.commit();
	}
	
	public String getCacheBgCount() {
		return preferences.getString("cacheBgCount", "NA");
	}

	public void setCacheBgCount(String cacheBgCount) {
		editor.putString("cacheBgCount", cacheBgCount);
		editor.commit();
	}
	
	public String getCacheBgTime() {
		// Unlike the other getters, the default here is "200", not "NA".
		return preferences.getString("cacheBgTime", "200");
	}

	/**
	 * Stores the value, then sets cachestate: "0" or "NA" disables caching, and any other value
	 * such as "150" enables it. A null argument throws NullPointerException at equals, after the
	 * commit.
	 */
	public void setCacheBgTime(String cacheBgTime) {
		System.out.println("Cache bg Time setting as "+cacheBgTime);
		editor.putString("cacheBgTime", cacheBgTime);
		editor.commit();
		if(cacheBgTime.equals("0")|| cacheBgTime.equals("NA"))
			setCacheEnableState(false);
		else
			setCacheEnableState(true);
	}
	
	

	/**
	 * Defaults to true, so caching stays on until setCacheBgTime receives "0" or "NA".
	 */
	public boolean getCacheEnableState() {
		return preferences.getBoolean("cachestate", true);
	}

	public void setCacheEnableState(boolean state) {
		editor.putBoolean("cachestate", state);
		editor.commit();
	}
}
