/*
 * Decides whether a prompt ad is due on an entry or exit navigation. The decision uses a JSON
 * configuration and navigation counters, both kept in shared preferences. The constructor loads
 * the stored JSON into AdsDataEntity with Gson. Each public method first refreshes
 * AppConstants.FULL_PROVIDERS from a stored JSON array and then calls shouldShowAds. The show
 * methods add one to the stored counter for their direction. The isAdsTurn methods only test the
 * next count without storing it. A turn requires all of the following: the stored global switch,
 * the general and per-direction enable flags equal to "1", enough days since install, and the
 * counter's value appearing in that direction's navigation list. Both counters are reset once a
 * day has passed since the last reset.
 */
package com.fenririx.Engine;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

public class PromptAdsController {
	Context mContext;
	EngineIO engineIO;
	/**
	 * These two constants select the direction; every value other than ADS_ENTRY is treated as
	 * exit.
	 */
	public static final int ADS_ENTRY=0;
	public static final int ADS_EXIT=1;
	Engine_SharedPreference sharedData;
	AdsDataEntity adsObj;
	public PromptAdsController(Context context){
		System.out.println(">>>>>>>>>>>>>>>>>>>>PromptAdsController");
		mContext=context;
		engineIO = new EngineIO(mContext);
		sharedData = new Engine_SharedPreference(mContext);
		String adsResponse = sharedData.getPromptAdsResponse();
		System.out.println("Ads Obj adsResponse "+adsResponse);
		// A null, blank or "NA" response (case-insensitive) leaves adsObj null, so every enable
		// and turn check returns false.
		if(adsResponse!=null && !adsResponse.trim().equalsIgnoreCase("") && 
				!adsResponse.equalsIgnoreCase("NA")){
			Gson gson = new Gson();
			// Gson fills AdsDataEntity by matching JSON keys to its field names.
			adsObj = gson.fromJson(adsResponse, AdsDataEntity.class);
		}
	}
	/**
	 * Records one entry navigation, because the stored counter grows by one, and evaluates whether
	 * that count is an ad turn.
	 */
	public void showPromptAdsEntry(){
		System.out.println("Prompts Ads Entry");
		initFullProvider();
		if(shouldShowAds(ADS_ENTRY,true)){
			System.out.println("Prompts Ads Entry 2");
		}
	}

	public void showPromptAdsExit(){
		System.out.println("loadcache stage 1 Prompts Ads Exit");
		initFullProvider();
		if(shouldShowAds(ADS_EXIT,true)){
			System.out.println("loadcache stage 2 to show now Prompts Ads Exit");
		}
	}
	/**
	 * Does not add to the counter; it asks whether the next navigation would be a turn. For
	 * example, with the stored count at 2 and the list ["3"], it returns true. It can still reset
	 * the daily counters.
	 */
	public boolean isAdsTurnEntery(){
		initFullProvider();
		return shouldShowAds(ADS_ENTRY,false);
	}
	public boolean isAdsTurnExit(){
		initFullProvider();
		return shouldShowAds(ADS_EXIT,false);
	}
	/**
	 * Replaces AppConstants.FULL_PROVIDERS with the strings of the stored JSON array. If parsing
	 * fails, the exception is printed and the previous array is kept.
	 */
	private void initFullProvider(){
		System.out.println("Notification Setting old data is "+AppConstants.FULL_PROVIDERS +" povid "+sharedData.getFullAdsProvider());
		try{
			JSONArray ary = new JSONArray(sharedData.getFullAdsProvider());
			String[] tempFull = new String[ary.length()];
			for(int i=0;i<ary.length();i++){
				tempFull[i]=ary.getString(i);
				System.out.println("Notification Setting provider "+tempFull[i]);
			}
			AppConstants.FULL_PROVIDERS=tempFull;
			System.out.println("Notification Setting provider name as "+AppConstants.FULL_PROVIDERS +" tempFull "+tempFull.length);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Each enable check is true only when the config is loaded and its flag equals "1" ignoring
	 * case. A missing field throws inside the try and yields false.
	 */
	private boolean isAdsEnabled(){
		boolean status=false;
		try{
			if(adsObj!=null && adsObj.getEnabledisable().equalsIgnoreCase("1"))
				status=true;
		}catch(Exception e){}
		return status;
	}
	private boolean isEntryEnabled(){
		boolean status=false;
		try{
			if(adsObj!=null && adsObj.getEntryenable().equalsIgnoreCase("1"))
				status=true;
		}catch(Exception e){}
		return status;
	}
	private boolean isExitEnabled(){
		boolean status=false;
		try{
			if(adsObj!=null && adsObj.getExitenable().equalsIgnoreCase("1"))
				status=true;
		}catch(Exception e){}
		return status;
	}
	/**
	 * The start day is parsed from the direction's string. Whole days since install are counted
	 * with integer division. For example, an install 3.5 days ago gives 3, which passes a start
	 * day of "3" and fails "4". A non-numeric start day or a missing config yields false.
	 */
	private boolean isAfterStartDay(int adsType){
		boolean status=false;
		try{
			int DELAYS_DAYS_TO_SHOW_ADDS;
			if(adsType == ADS_ENTRY)
				DELAYS_DAYS_TO_SHOW_ADDS = Integer.parseInt(adsObj.getEntrystartday());
			else
				DELAYS_DAYS_TO_SHOW_ADDS = Integer.parseInt(adsObj.getExitstartday());
			long DIFF_IN_DAYS=0;
			long currentDate = System.currentTimeMillis();
			long installationDate = engineIO.getInstallationTime();
			// 24*60*60*1000 is 86,400,000 milliseconds per day, which fits in an int before the
			// long division.
			DIFF_IN_DAYS = (currentDate - installationDate) / (24 * 60 * 60 * 1000);
			System.out.println("diff day is: "+DIFF_IN_DAYS+"DELAYS_DAYS_TO_SHOW_ADDS "+DELAYS_DAYS_TO_SHOW_ADDS);
			if(DIFF_IN_DAYS >= DELAYS_DAYS_TO_SHOW_ADDS)
				status=true;
		}catch(Exception e){}
		return status;
	}

	private void reinitializeCounterValue(){
		long currentDate = System.currentTimeMillis();
		long lastDate = sharedData.getPromptAdsTime();

		// For example, a last reset 30 hours ago gives 1 day, so both counters return to 0 and the
		// reset time moves to now.
		long DIFF_IN_DAYS = (currentDate - lastDate) / (24 * 60 * 60 * 1000);
		// reset the daily navigation counters once a day has passed
		if(DIFF_IN_DAYS>=1){
			sharedData.setPromptEntryNavigation(0);
			sharedData.setPromptExitNavigation(0);
			sharedData.setPromptAdsTime(currentDate);
		}
	}

	/**
	 * Compares each list entry as text with the decimal counter, ignoring case. For example, the
	 * list ["2","5"] with a counter of 5 gives true. A null list throws inside the try and yields
	 * false.
	 */
	private boolean isAdsTurn(int adsType,int currentNavigation){
		boolean status=false;
		try{
			if(adsObj!=null){
				ArrayList<String> navigation;
				if(adsType == ADS_ENTRY)
					navigation = adsObj.getEntrynavigation();
				else
					navigation = adsObj.getExitnavigation();
				System.out.println("LastAdmob Check Entery Prompt Ads Navigation == "+currentNavigation+"==="+adsType+"==="+navigation);
				Iterator<String> iterator = navigation.iterator();
				while(iterator.hasNext()){
					String string = iterator.next();
					if(string.equalsIgnoreCase(""+currentNavigation)){
						status=true;
						break;
					}
				}	
			}
		}catch(Exception e){}
		return status;
	}

	private boolean shouldShowAds(int adsType,boolean _increment){
		boolean status=false;
		System.out.println("Ads Check full exit "+sharedData.getshouldShowAds());
		// When the stored switch is off, the method returns false before the counters are reset or
		// incremented.
		if (!sharedData.getshouldShowAds()) {
			return status;
		}
		// The reset runs before the counters are read, so the first navigation of a new day counts
		// as 1.
		reinitializeCounterValue();
		int currentEntryNavigation = 0;
		int currentExitNavigation = 0;
		System.out.println("Ads Check full adsType "+adsType);
		if(adsType == ADS_ENTRY){
			if(_increment){
				// The counter grows on every show call even when ads are disabled, so turn numbers
				// count all navigations of the day.
				sharedData.setPromptEntryNavigation(sharedData.getPromptEntryNavigation()+1);
				currentEntryNavigation=sharedData.getPromptEntryNavigation();
			}else{
				currentEntryNavigation=sharedData.getPromptEntryNavigation()+1;
			}
			System.out.println("LastAdmob Check Entery  "+currentEntryNavigation+" isAdsTurn "+isAdsTurn(ADS_ENTRY,currentEntryNavigation));
			// The && chain stops at the first false check, so the day and list checks run only for
			// enabled configs.
			if(isAdsEnabled() && isEntryEnabled() && isAfterStartDay(adsType) && isAdsTurn(ADS_ENTRY,currentEntryNavigation)){
				status=true;
			}
		}else{
			if(_increment){
				System.out.println("Setting new getting  Increment "+sharedData.getPromptExitNavigation());

				sharedData.setPromptExitNavigation(sharedData.getPromptExitNavigation()+1);
				currentExitNavigation=sharedData.getPromptExitNavigation();

			}else{
				currentExitNavigation=sharedData.getPromptExitNavigation()+1;
			}
			System.out.println("LastAdmob  currentExitNavigation "+ 
			currentExitNavigation +"  ads enabele "+isAdsEnabled()+" isexit enable "+
					isExitEnabled() +" isafter start day "+ isAfterStartDay(adsType) +"  last "+
			isAdsTurn(ADS_EXIT,currentExitNavigation)); 
			if(isAdsEnabled() && isExitEnabled() && isAfterStartDay(adsType) && isAdsTurn(ADS_EXIT,currentExitNavigation)){
				status=true;
			}
			System.out.println("LastAdmob Ads Check full setting new counter "+sharedData.getPromptExitNavigation());
		}
		return status;
	}

	/**
	 * Gson target for the stored config. Flags are "1" when on, start days are decimal day counts,
	 * and each navigation list names the daily navigation numbers that get an ad.
	 */
	class AdsDataEntity{
		String enabledisable;
		String entrystartday;
		String exitstartday;
		String entryenable;
		String exitenable;
		ArrayList<String> entrynavigation;
		ArrayList<String> exitnavigation;
		/**
		 * @return the enabledisable
		 */
		public String getEnabledisable() {
			return enabledisable;
		}
		/**
		 * @param enabledisable the enabledisable to set
		 */
		public void setEnabledisable(String enabledisable) {
			this.enabledisable = enabledisable;
		}
		/**
		 * @return the entrystartday
		 */
		public String getEntrystartday() {
			return entrystartday;
		}
		/**
		 * @param entrystartday the entrystartday to set
		 */
		public void setEntrystartday(String entrystartday) {
			this.entrystartday = entrystartday;
		}
		/**
		 * @return the exitstartday
		 */
		public String getExitstartday() {
			return exitstartday;
		}
		/**
		 * @param exitstartday the exitstartday to set
		 */
		public void setExitstartday(String exitstartday) {
			this.exitstartday = exitstartday;
		}
		/**
		 * @return the entryenable
		 */
		public String getEntryenable() {
			return entryenable;
		}
		/**
		 * @param entryenable the entryenable to set
		 */
		public void setEntryenable(String entryenable) {
			this.entryenable = entryenable;
		}
		/**
		 * @return the exitenable
		 */
		public String getExitenable() {
			return exitenable;
		}
		/**
		 * @param exitenable the exitenable to set
		 */
		public void setExitenable(String exitenable) {
			this.exitenable = exitenable;
		}
		/**
		 * @return the entrynavigation
		 */
		public ArrayList<String> getEntrynavigation() {
			return entrynavigation;
		}
		/**
		 * @param entrynavigation the entrynavigation to set
		 */
		public void setEntrynavigation(ArrayList<String> entrynavigation) {
			this.entrynavigation = entrynavigation;
		}
		/**
		 * @return the exitnavigation
		 */
		public ArrayList<String> getExitnavigation() {
			return exitnavigation;
		}
		/**
		 * @param exitnavigation the exitnavigation to set
		 */
		public void setExitnavigation(ArrayList<String> exitnavigation) {
			this.exitnavigation = exitnavigation;
		}
	}
}
