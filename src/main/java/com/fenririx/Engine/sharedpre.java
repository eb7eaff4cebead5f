/*
 * Wraps one named SharedPreferences file, opened in multi-process mode, with typed setter and
 * getter pairs for registration, verification, password and skip flags, a coin count, an email,
 * age, gender and location strings, and a JSON string of ad parameters. Each setter opens an
 * editor, writes one key and commits synchronously, so a getter called right afterwards sees the
 * new value. Getters fall back to defaults when a key was never written: false for most flags,
 * true for the skip flag, 0 coins and "NA" for every string.
 */
package com.fenririx.Engine;

import android.content.Context;
import android.content.SharedPreferences;

public class sharedpre {

	/**
	 * Some key names are public, so other classes can read the same file directly. Changing any of
	 * these strings leaves values already stored under the old key unreachable through this class.
	 */
	public static final String MyPREFRENCES = "MyPrefs";
	public static final String Email = "emailKey";
	public static final String Msg = "msgKey";
	private static String CheckRegister = "registerKey";
	private static String Coins = "coinsKey";
	private static String ProcessDone = "processKey";
	private static String verificationDone = "verificationKey";
	private static String passwordDone = "passwordKey";
	private static String showSkip = "showSkipKey";
	public static String fb_age="fbageKey";
	public static String fb_gender="fbGendereKey";
	public static String fb_loc="fbLOCKey";
	/**
	 * Each method reads or writes through this handle. Instances built from different Contexts
	 * still open the same named file.
	 */
	SharedPreferences share;

	public sharedpre(Context cnt) {
		share = cnt.getSharedPreferences(MyPREFRENCES,
				Context.MODE_MULTI_PROCESS);

	}

	public void setCheckRegister(boolean status) {
		SharedPreferences.Editor ed = share.edit();
		ed.putBoolean(CheckRegister, status);
		ed.commit();
	}
	
	public void setVerification(boolean vstatus) {
		SharedPreferences.Editor ed = share.edit();
		ed.putBoolean(verificationDone, vstatus);
		ed.commit();
	}

	public void setPassDone(boolean pstatus) {
		SharedPreferences.Editor ed = share.edit();
		ed.putBoolean(passwordDone, pstatus);
		ed.commit();
	}
	
	public void setshowSkip(boolean pshowSkip) {
		SharedPreferences.Editor ed = share.edit();
		ed.putBoolean(showSkip, pshowSkip);
		ed.commit();
	}
	

	public void setShareCoins(int coins) {
		SharedPreferences.Editor ed = share.edit();
		ed.putInt(Coins, coins);
		ed.commit();
		// After committing, logs the stored email and the new coin count to standard output.
		System.out.println("Hello coins = "+getSharePrefEmail()+" " +coins);
	}


	public void setSharePrefEmail(String email) {
		SharedPreferences.Editor ed = share.edit();
		ed.putString(Email, email);
		ed.commit();
		
		System.out.println("Hello email = "+getSharePrefEmail()+" " +email);
	}
	
	
	public void setSharePrefGender(String gender) {
		SharedPreferences.Editor ed = share.edit();
		ed.putString(fb_gender, gender);
		ed.commit();
		
	}
	
	
	public void setSharePrefAge(String age) {
		SharedPreferences.Editor ed = share.edit();
		ed.putString(fb_age, age);
		ed.commit();
	}
	
	public void setSharePrefLoc(String loc) {
		SharedPreferences.Editor ed = share.edit();
		ed.putString(fb_loc,loc);
		ed.commit();
	}

	public boolean getCheckRegister() {
		return share.getBoolean(CheckRegister, false);

	}
	
	public boolean getVerification() {

		return share.getBoolean(verificationDone, false);
	}
	
	
	public boolean getPassDone() {

		return share.getBoolean(passwordDone, false);
	}
	
	public boolean getshowSkip() {

		// Unlike the other flags this one defaults to true, so it reads true until something
		// explicitly stores false.
		return share.getBoolean(showSkip, true);
	}
	

	public int getShareCoins() {
		return share.getInt(Coins, 0);
	}


	public String getSharePrefEmail() {
		// Returns "NA" when no email has been stored, the same placeholder every string getter
		// here uses.
		return share.getString(Email, "NA");

	}
	
	
	public String getSharePrefGender() {
		return share.getString(fb_gender, "NA");
		
	}
	
	public String getSharePrefAge() {
		return share.getString(fb_age, "NA");
	}
	
	
	public String getSharePrefLoc() {
		return share.getString(fb_loc,"NA");
	}

	public void setAdsParameters(String adsParamJson) {
		SharedPreferences.Editor ed = share.edit();
		// Stored under a literal key rather than one of the constants above, so other code must
		// repeat this exact string to reach the value.
		ed.putString("adsparamjson", adsParamJson);
		ed.commit();
	}
	
	public String getAdsParameters() {
		return share.getString("adsparamjson", "NA");
	}
}
