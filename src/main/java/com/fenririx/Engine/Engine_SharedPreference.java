/*
 * Persists the app's settings, ad configuration, counters and cached server responses in one
 * private SharedPreferences file, with a getter and setter pair for each key. Every setter writes
 * through the single Editor held by the instance and calls commit at once, so the value is on disk
 * before the setter returns and the next getter sees it. Getters never throw for an absent key;
 * each returns its own fallback, which differs by key ("NA", "", "0", "1", 0, true or false), so
 * callers must test for the fallback of the getter they use. A few setters build '#'- or
 * '##'-joined strings by reading the current value first, so they depend on the getter and setter
 * sharing one key.
 */
package com.fenririx.Engine;

import android.content.Context;
import android.content.SharedPreferences;

public class Engine_SharedPreference {
    /**
     * Created once in the constructor and reused by every setter; because each setter commits
     * right after its put, no edit is left pending between calls.
     */
    SharedPreferences.Editor editor;
    /**
     * Backed by the file named "applockindia" in MODE_PRIVATE, so only this app can read it.
     */
    SharedPreferences preferences;
    Context context;

    public static int current = 0;
    static int counter = 0;

    /**
     * Android returns the same SharedPreferences object for the same file name within a process,
     * so separate instances of this class see each other's committed values. The Context is used
     * at once and must be non-null.
     */
    public Engine_SharedPreference(Context con) {
        this.context = con;
        preferences = con.getSharedPreferences("applockindia", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }


    /**
     * The class never increments counters itself; callers read the count, change it and pass the
     * new value here, with no bounds check.
     */
    public void setReviewPromptCount(int counter) {
        editor.putInt("ReviewCounter", counter);
        // commit writes synchronously and blocks the calling thread until the file is written;
        // every setter in this class follows the same put-then-commit pattern.
        editor.commit();
    }

    public int getReviewPromptCount() {
        return preferences.getInt("ReviewCounter", 0);
    }

    public void setBuyAppPrompt(int counter) {
        editor.putInt("BuyCounter", counter);
        editor.commit();
    }

    public int getBuyAppPrompt() {
        return preferences.getInt("BuyCounter", 0);
    }

    public void setMoreAppCount(int counter) {
        editor.putInt("MoreCounter", counter);
        editor.commit();
    }

    public int getMoreAppCount() {
        return preferences.getInt("MoreCounter", 0);
    }

    /**
     * Stored as an opaque string; the getter's "NA" fallback marks a start day that was never
     * recorded.
     */
    public void setStartDay(String response) {
        editor.putString("startDay", response);
        editor.commit();
    }

    public String getStartDay() {
        return preferences.getString("startDay", "NA");
    }

    public void setDefaultBannerId(String id) {
        editor.putString("id", id);
        editor.commit();
    }

    public String getDefaultBannerId() {
        // Banner id and banner link fall back to an empty string rather than "NA", unlike most
        // other string keys here.
        return preferences.getString("id", "");
    }

    public void settimerStartDay(String val) {
        editor.putString("timerStartDay", val);
        editor.commit();
    }

    public String gettimerStartDay() {
        return preferences.getString("timerStartDay", "NA");
    }

    public void setWaitFullCount(String val) {
        editor.putString("waitfull", val);
        editor.commit();
    }

    public String getWaitFullCount() {
        return preferences.getString("waitfull", "NA");
    }

    public void settimerStatus(String val) {
        editor.putString("timerStatus", val);
        editor.commit();
    }

    public String gettimerStatus() {
        return preferences.getString("timerStatus", "NA");
    }

    public void setWaitTimer(String val) {
        editor.putString("waitvalue", val);
        editor.commit();
    }

    public String getWaitTimer() {
        // When the key was never written, this fixed composite string is returned instead of a
        // sentinel, so callers never see "NA" for this key.
        return preferences.getString("waitvalue", "2:4,1:3,2:5");
    }

    public  long getInstallationDate() {
        // 0 means no installation date has been stored; the setter saves the milliseconds exactly
        // as given.
        return preferences.getLong("InstallationDate",0);
    }

    public void setInstallationDate(long dayinmiils) {
        editor.putLong("InstallationDate",dayinmiils);
        editor.commit();
    }


    public void setshouldShowAds(boolean adsShown) {
        editor.putBoolean("_shouldShowAds", adsShown);
        editor.commit();
    }

    public boolean getshouldShowAds() {
        // application PID "2505" always shows ads
        if (AppConstants.APPLICATION_PID == "2505") {
            return true;
        } else {
            // Otherwise the stored flag is used, and it defaults to true, so ads are shown until
            // setshouldShowAds(false) has been committed.
            return preferences.getBoolean("_shouldShowAds", true);
        }
    }

    public void setNavigationCount(int counter) {
        editor.putInt("NavigationCounter", counter);
        editor.commit();
    }

    public int getNavigationCount() {
        return preferences.getInt("NavigationCounter", 0);
    }


    public void setBuyClickCount(int buyClickCounter) {
        editor.putInt("BuyClickCounter", buyClickCounter);
        editor.commit();
    }

    public int getBuyClickCount() {
        return preferences.getInt("BuyClickCounter", 0);
    }

    public void setBuyClickSuccessCount(int buySuccessCounter) {
        editor.putInt("BuySuccessCounter", buySuccessCounter);
        editor.commit();
    }

    public int getBuyClickSuccess() {
        return preferences.getInt("BuySuccessCounter", 0);
    }

    public void setLevelPlayCount(int buySuccessCounter) {
        editor.putInt("LevelPlayCounter", buySuccessCounter);
        editor.commit();
    }

    public int getLevelPlayCount() {
        return preferences.getInt("LevelPlayCounter", 0);
    }

    /**
     * Holds a whole server response as one string; the empty-string fallback is what callers see
     * before the first save.
     */
    public void setMasterResponse(String response) {
        editor.putString("MasterResponse", response);
        editor.commit();
    }

    public String getMasterResponse() {
        return preferences.getString("MasterResponse", "");
    }

    public void setAdsDetail(String response) {
        editor.putString("adsDetail", response);
        editor.commit();
    }

    public String getAdsDetail() {
        // Like the wait timer, this key falls back to a fixed '#'-joined default rather than an
        // empty marker.
        return preferences.getString("adsDetail", "1#10#1#30#7#30");
    }


    /**
     * Appends instead of replacing: the current report is read first and joined with "##".
     * Starting from "", reports "A" then "B" give "##A" and then "##A##B", so once anything is
     * added the stored value starts with the separator.
     */
    public void setErrorReport(String report) {
        String reports = getErrorReport();
        reports = reports + "##" + report;
        editor.putString("Report", reports);
        editor.commit();
    }

    public void clearErrorReport() {
        // Writes an empty string rather than removing the key, so getErrorReport returns "" both
        // before any report and after clearing, and the next append starts again from "##".
        editor.putString("Report", "");
        editor.commit();
    }

    public String getErrorReport() {
        return preferences.getString("Report", "");
    }

    public void setUserRegistered(boolean type) {
        editor.putBoolean("register", type);
        editor.commit();
    }

    public boolean getUserRegistered() {
        return preferences.getBoolean("register", false);
    }

    public void setDefaultBannerLink(String id) {
        editor.putString("link", id);
        editor.commit();
    }

    public String getDefaultBannerLink() {
        return preferences.getString("link", "");
    }

    public void settimerCount(String val) {
        editor.putString("timerCount", val);
        editor.commit();
    }

    public String gettimerCount() {
        return preferences.getString("timerCount", "NA");
    }

    public void setPolicyAccepted(boolean choice) {
        editor.putBoolean("accepted", choice);
        editor.commit();
    }

    public boolean getPolicyAccepted() {

        return preferences.getBoolean("accepted", false);
    }

    /**
     * The Long parameter is unboxed for putLong, so passing null throws NullPointerException; the
     * same holds for every other setter here that takes a Long.
     */
    public void setNotificationTime(Long val) {
        editor.putLong("time", val);
        editor.commit();
    }

    public Long getNotificationTime() {

        // The primitive from getLong is boxed on return, so this getter never returns null; 0
        // means unset.
        return preferences.getLong("time", 0);
    }

    public void setNotificationFirstTime(Long val) {
        editor.putLong("firsttime", val);
        editor.commit();
    }

    public Long getNotificationFirstTime() {

        return preferences.getLong("firsttime", 0);
    }

    public void setDefaultFullId(String id) {
        editor.putString("idfull", id);
        editor.commit();
    }

    public String getDefaultFullId() {
        return preferences.getString("idfull", "NA");
    }

    public void setDefaultFullLink(String id) {
        editor.putString("fulllink", id);
        editor.commit();
    }

    public String getDefaultFullLink() {
        return preferences.getString("fulllink", "");
    }

    public void setWaitTimerTime(Long val) {
        editor.putLong("waittimertime", val);
        editor.commit();
    }

    public Long getWaitTimerTime() {

        return preferences.getLong("waittimertime", 0);
    }

    /**
     * Uses the key "newcount", separate from the "count" key behind getWaitCounter, so the two
     * wait counters never overwrite each other.
     */
    public int getWaitCounteNew() {
        return preferences.getInt("newcount", 0);
    }

    public void setWaitCounteNew(int counter) {
        editor.putInt("newcount", counter);
        editor.commit();
    }

    public String getMasterDetailId() {
        return preferences.getString("masterId", "NA");
    }

    public void setMasterDetailId(String id) {
        // Logs the id to standard output before saving it.
        System.out.println("Got New Data setting new id as " + id);
        editor.putString("masterId", id);
        editor.commit();
    }


    public String getMasterDetailIdTime() {
        return preferences.getString("masterTime", "NA");
    }

    public void setMasterDetailIdTime(String id) {
        editor.putString("masterTime", id);
        editor.commit();
    }

    public String getCacheBgFetchedTime() {
        // Time values under this key are kept as strings with "0" as the unset fallback, so
        // callers convert them themselves.
        return preferences.getString("bgtime", "0");
    }

    public void setCacheBgFetchedTime(String id) {
        editor.putString("bgtime", id);
        editor.commit();
    }

    public String getCacheHeaderData() {

        return preferences.getString("headerAd", "");
    }

    public void setCacheHeaderData(String val) {
        editor.putString("headerAd", val);
        editor.commit();
    }

    public String getCacheHeaderId() {
        // Reads the key twice, once for the log line and once for the return value, each time
        // falling back to "1".
        System.out.println("setting c ads id as 2 " + preferences.getString("ch_header_id", "1"));
        return preferences.getString("ch_header_id", "1");
    }

    public void setCacheHeaderId(String val) {
        System.out.println("setting c ads id as " + val);
        editor.putString("ch_header_id", val);
        editor.commit();
    }


    /**
     * Header and footer cached ids both fall back to "1" when unset.
     */
    public String getCacheFooterId() {
        return preferences.getString("ch_footer_id", "1");
    }

    public void setCacheFooterId(String val) {
        editor.putString("ch_footer_id", val);
        editor.commit();
    }

    public String getCacheFooterData() {

        return preferences.getString("footerAd", "");
    }

    public void setCacheFooterData(String val) {
        editor.putString("footerAd", val);
        editor.commit();
    }

    public String getpushNotiadsIDies() {
        return preferences.getString("pushNotiadsides", "");
    }

    // appends the id to the '#'-separated list, or clears it; the id "1" is ignored
    public void setpushNotiadsIDies(String val, boolean setblank) {

        // The guard wraps the whole body, so a call with val "1" changes nothing even when
        // setblank is true; clearing needs any other val.
        if (!"1".equals(val)) {

            // This local current hides the static field of the same name, so the static field is
            // not touched here.
            String current = getpushNotiadsIDies();
            if (setblank) {
                current = "";
            } else {
                // Each append adds a leading separator: starting from "", ids "7" then "9" give
                // "#7" and then "#7#9". A null val is appended as the text "null".
                current = current + "#" + val;

            }

            editor.putString("pushNotiadsides", current);
            editor.commit();
            System.out.println("going to set value as current " + current + " setblank " + setblank);
        }
    }

    public String getadsIDies() {
        return preferences.getString("adsides", "");
    }

    // appends the id to the '#'-separated list, or clears it; the id "1" is ignored
    public void setadsIDies(String val, boolean setblank) {

        // Same rules as the push-notification list but under the "adsides" key: "1" is ignored
        // outright, including in a clearing call.
        if (!"1".equals(val)) {

            String current = getadsIDies();
            if (setblank) {
                current = "";
            } else {
                current = current + "#" + val;

            }

            editor.putString("adsides", current);
            editor.commit();
            System.out.println("going to set value as current " + current + " setblank " + setblank);
        }
    }

    public String getadsFulladsIDies() {
        return preferences.getString("fulladsides", "");
    }

    /**
     * Unlike the two lists above, this one has no guard, so "1" is appended like any other id and
     * any val clears the list when setblank is true.
     */
    public void setadsFulladsIDies(String val, boolean setblank) {

        String current = getadsFulladsIDies();
        if (setblank) {
            current = "";
        } else {
            // Starting from "", ids "4" and "1" give "#4" and then "#4#1".
            current = current + "#" + val;
        }

        editor.putString("fulladsides", current);
        editor.commit();
        System.out.println("going to full send value as current " + current);
    }

    public String getDeviceHieght() {
        // Screen size is kept as strings, with "800" height and "480" width returned when nothing
        // was stored; callers must parse them.
        return preferences.getString("device_h", "800");
    }

    public void setDeviceHieght(String val) {
        editor.putString("device_h", val);
        editor.commit();
    }

    public String getDeviceWidth() {

        return preferences.getString("device_w", "480");
    }

    public void setDeviceWidth(String val) {
        editor.putString("device_w", val);
        editor.commit();
    }

    public String getMasterLinkTimeCheck() {
        return preferences.getString("master_time_check", "0");
    }

    public void setMasterLinkTimeCheck(String val) {
        editor.putString("master_time_check", val);
        editor.commit();
    }

    public void setWaitCounter(int count) {
        editor.putInt("count", count);
        editor.commit();
    }

    public int getWaitCounter() {
        // Falls back to 1, not 0, when the count was never saved.
        return preferences.getInt("count", 1);
    }

    public void setWaitNav(int count) {
        editor.putInt("waitNav", count);
        editor.commit();
    }

    public int getWaitNav() {
        // Falls back to 5 when unset, while the current-navigation value below falls back to 0.
        return preferences.getInt("waitNav", 5);
    }

    public void setWaitCurntNav(int count) {
        editor.putInt("waitCurntNav", count);
        editor.commit();
    }

    public int getWaitCurntNav() {
        return preferences.getInt("waitCurntNav", 0);
    }

    public  long getUpdateDate() {
        return preferences.getLong("updateDate",0);
    }

    public void setUpdateDate(long dayinmiils) {
        editor.putLong("updateDate",dayinmiils);
        editor.commit();
    }

    public String getCacheHeaderV5() {
        // These header and footer caches use the keys "hResponse" and "fResponse", separate from
        // the "headerAd" and "footerAd" caches above, so both pairs can hold different data at
        // once.
        return preferences.getString("hResponse", "");
    }

    public void setCacheHeaderV5(String val) {
        editor.putString("hResponse", val);
        editor.commit();
    }

    public String getCacheFooterV5() {
        return preferences.getString("fResponse", "");
    }

    public void setCacheFooterV5(String val) {
        editor.putString("fResponse", val);
        editor.commit();
    }

    public String getSdkDetail() {
        return preferences.getString("sdk", "NA");
    }

    public void setSdkDetail(String val) {
        editor.putString("sdk", val);
        editor.commit();
    }

    public String getAdsResponseV5() {
        return preferences.getString("ads_response", "");
    }

    public void setAdsResponseV5(String val) {
        // Prints the whole response to standard output before saving it.
        System.out.println("Setting setAdsResponseV5 as " + val);
        editor.putString("ads_response", val);
        editor.commit();
    }

    public void setTrialAccepted(boolean type) {
        editor.putBoolean("trial", type);
        editor.commit();
    }

    public boolean getIsTrialAccepted() {

        return preferences.getBoolean("trial", false);
    }

    public void setScreenStatus(boolean status) {
        editor.putBoolean("ScreenStatus", status);
        editor.commit();
    }

    public boolean getScreenStatus() {
        // Unlike most boolean keys here, this one defaults to true when never written.
        return preferences.getBoolean("ScreenStatus", true);
    }

    public String getMultiWaitValue() {
        // Stored as a string and falls back to "3".
        return preferences.getString("multival", "3");
    }

    public void setMultiWaitValue(String val) {
        editor.putString("multival", val);
        editor.commit();
    }

    public String getFullClickId() {

        return preferences.getString("fullllId", "NA");
    }

    public void setFullClickId(String val) {
        editor.putString("fullllId", val);
        editor.commit();
    }

    public String getRectClickId() {
        return preferences.getString("recttId", "NA");
    }

    public void setRectClickId(String val) {
        editor.putString("recttId", val);
        editor.commit();
    }

    public void setPushCounter(int date) {
        editor.putInt("PushDayCount", date);
        editor.commit();
    }

    public int getPushCounter() {
        return preferences.getInt("PushDayCount", 0);
    }

    public void setPushDelayDay(int counter) {

        editor.putInt("PushDelayCount", counter);
        editor.commit();
    }

    public int getPushDelayDay() {
        // Push delay and push interval both fall back to 1 when unset.
        return preferences.getInt("PushDelayCount", 1);
    }


    public void setPushIntervalCounter(int counter) {

        editor.putInt("pushIntervalCount", counter);
        editor.commit();
    }

    public int getPushIntervalCounter() {
        return preferences.getInt("pushIntervalCount", 1);
    }

    public void setRectStartDay(int date) {
        editor.putInt("rectStart", date);
        editor.commit();
    }

    public int getRectStartDay() {
        return preferences.getInt("rectStart", 0);
    }

    public void setFullStartDay(int date) {
        editor.putInt("fullStart", date);
        editor.commit();
    }

    public int getFullStartDay() {
        // Start days for rect and full ads are ints defaulting to 0, unlike the gift start day,
        // which is a string defaulting to "0".
        return preferences.getInt("fullStart", 0);
    }

    public void setBannerStatus(int status) {
        editor.putInt("bannerStatus", status);
        editor.commit();
    }

    public int getBannerStatus() {
        return preferences.getInt("bannerStatus", 0);
    }

    public void setMultiRectValue(int click) {
        editor.putInt("multiRect", click);
        editor.commit();
    }

    public int getMultiRectValue() {
        return preferences.getInt("multiRect", 0);
    }

    /**
     * Each SDK status is its own int key with fallback 0, so header, footer, full and rect are set
     * independently.
     */
    public void setSDKHeader(int status) {
        editor.putInt("sdkheader", status);
        editor.commit();
    }

    public int getSDKHeader() {
        return preferences.getInt("sdkheader", 0);
    }

    public void setSDKFooter(int status) {
        editor.putInt("sdkfooter", status);
        editor.commit();
    }

    public int getSDKFooter() {
        return preferences.getInt("sdkfooter", 0);
    }

    public void setSDKFull(int status) {
        editor.putInt("sdkfull", status);
        editor.commit();
    }

    public int getSDKFull() {
        return preferences.getInt("sdkfull", 0);
    }

    public void setSDKRect(int status) {
        editor.putInt("sdkrect", status);
        editor.commit();
    }

    public int getSDKRect() {
        return preferences.getInt("sdkrect", 0);
    }

    public void setSdkNavigation(String val) {
        editor.putString("sdk_navigation", val);
        editor.commit();
    }

    public String getSdkNavigation() {
        return preferences.getString("sdk_navigation", "NA");
    }

    public void setAdsTimeout(long counter) {
        editor.putLong("timeout", counter);
        editor.commit();
    }

    public long getAdsTimeout() {
        // Returns 0 when no timeout was stored.
        return preferences.getLong("timeout", 0);
    }

    public void setGiftBoxStatus(String status) {
        editor.putString("giftStatus", status);
        editor.commit();
    }

    public String getGiftBoxStatus() {
        return preferences.getString("giftStatus", "1");
    }

    public void setGiftStartDay(String date) {
        editor.putString("giftstart", date);
        editor.commit();
    }

    public String getGiftStartDay() {
        return preferences.getString("giftstart", "0");
    }

    public void setGiftBoxId(String status) {
        editor.putString("giftId", status);
        editor.commit();
    }

    public String getGiftBoxId() {
        // Falls back to a fixed id string when no gift box id was saved.
        return preferences.getString("giftId", "mytest1235");
    }

    public void setAnalytics(String status) {
        editor.putString("analytics", status);
        editor.commit();
    }

    public String getAnalytics() {
        return preferences.getString("analytics", "1");
    }

    public void setRectTimeout(String status) {
        editor.putString("recttimeout", status);
        editor.commit();
    }

    public String getRectTimeout() {
        return preferences.getString("recttimeout", "1");
    }

    /**
     * Writes the same "recttimeout" key as setRectTimeout, so setting either timeout replaces the
     * other and both getters return the last value written.
     */
    public void setIntTimeout(String status) {
        editor.putString("recttimeout", status);
        editor.commit();
    }

    public String getIntTimeout() {
        // Reads "recttimeout", the same value getRectTimeout returns, with the same "1" fallback.
        return preferences.getString("recttimeout", "1");
    }

    public void setGPID(String id) {
        editor.putString("gpid", id);
        editor.commit();
    }

    public String getGPID() {
        return preferences.getString("gpid", "NA");
    }

    public void setWaitTimerNavigationList(String val) {
        editor.putString("waitList", val);
        editor.commit();
    }

    public String getWaitTimerNavigationList() {
        return preferences.getString("waitList", "NA");
    }

    public void setAdsTesting(boolean val) {
        editor.putBoolean("adstestingst", val);
        editor.commit();
    }

    public boolean getAdsTesting() {
        // Testing mode is off unless it has been stored as true.
        return preferences.getBoolean("adstestingst", false);
    }

    public void setFullAdsProvider(String val) {
        editor.putString("fullProvider", val);
        editor.commit();
    }

    public String getFullAdsProvider() {
        return preferences.getString("fullProvider", "NA");
    }

    public void setPromptAdsResponse(String val) {
        editor.putString("promptAds", val);
        editor.commit();
    }

    public String getPromptAdsResponse() {
        return preferences.getString("promptAds", "NA");
    }

    public void setPromptEntryNavigation(int val) {
        editor.putInt("promptEntry", val);
        editor.commit();
    }

    public int getPromptEntryNavigation() {
        return preferences.getInt("promptEntry", 0);
    }

    public void setPromptExitNavigation(int val) {
        // Logs the new value, commits, then reads it back through the getter for a second log
        // line; since commit finishes first, the second line shows the stored value.
        System.out.println("Setting new Increment " + val);
        editor.putInt("promptExit", val);
        editor.commit();
        System.out.println("Setting new Increment final " + getPromptExitNavigation());
    }

    public int getPromptExitNavigation() {
        return preferences.getInt("promptExit", 0);
    }


    public void setPromptAdsTime(long time) {
        // Time values are longs stored as given, with 0 marking unset.
        editor.putLong("promptTime", time);
        editor.commit();
    }

    public long getPromptAdsTime() {
        return preferences.getLong("promptTime", 0);
    }


    public void setFulladsdealyTime(long time) {
        editor.putLong("fulladsdealy", time);
        editor.commit();
    }

    public long getFulladsdealyTime() {
        return preferences.getLong("fulladsdealy", 0);
    }

    public void setAPIBannerHeaderCouter(long counter) {
        // These API banner counters are longs, unlike the int counters earlier, so callers must
        // use the matching long getters.
        editor.putLong("APIBannerHeaderCouter", counter);
        editor.commit();
    }

    public long getAPIBannerHeaderCouter() {
        return preferences.getLong("APIBannerHeaderCouter", 0);
    }

    public void setAPIBannerFooterCouter(long counter) {
        editor.putLong("APIBannerFooterCouter", counter);
        editor.commit();
    }

    public long getAPIBannerFooterCouter() {
        return preferences.getLong("APIBannerFooterCouter", 0);
    }

    public void setvideoAds(String counter) {
        editor.putString("video", counter);
        editor.commit();
    }

    public String getvideoAds() {
        // Stored as a string with "0" as fallback.
        return preferences.getString("video", "0");
    }


}
