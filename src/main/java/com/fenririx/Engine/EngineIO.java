package com.fenririx.Engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the engine's own values (install time, usage count, ads, update and licence status) in the
 * private preferences file "engineio". Each setter writes one key and commits at once, and each
 * getter returns a fixed default when the key was never written.
 *
 * Nothing here is fetched from a server: the update, upgrade and free-app values keep their
 * defaults (off), and the licence values start at not bought / not authorised and change only
 * through the setters Config calls.
 */
public class EngineIO {
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	Context context;

	static final String PREF_NAME = "engineio";
	static final String INSTALLATION_TIME = "InstallationTime";
	static final String APP_USAGE_COUNT = "AppUsageCount";
	static final String IS_ADD_ENABLE = "IsAddEnable";
	static final String ADD_POSITIONS = "AddPositions";
	static final String FORCE_UPDATE_ENABLE = "ForceUpdateEnable";
	static final String FORCE_UPDATE_REPETITION = "ForceUpdateRepetitionUses";
	static final String UPDATE_TYPE = "UpdateType";
	static final String UPDATE_SHOWN_USAGE = "UpdateAppShownUsage";
	static final String UPGRADE_SHOWN_USAGE = "UpgradeAppShownUsage";
	static final String UPGRADED_VERSION_AVL = "UpgradedVirsionAvl";
	static final String UPGRADED_APP_COUNT = "UpgradedAppCount";
	static final String PRIMARY_LINK = "PrimaryLink";
	static final String URL_VERSION = "UrlVersion";
	static final String BILLING_MODE = "BillingMode";
	static final String AUTHORIZATION_STATUS = "AuthorizationStatus";
	static final String BUY_APP_ENABLE = "BuyAppEnable";
	static final String FREE_APP_ENABLE = "FreeAppEnable";

	public EngineIO(Context con) {
		context = con;
		preferences = con.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	/** Every setter commits at once, so nothing is left open. */
	public void close() {
	}

	/* ===================== Installation and usage ===================== */

	/** Milliseconds of the stored install time; 0 until one is set. */
	public long getInstallationTime() {
		return preferences.getLong(INSTALLATION_TIME, 0);
	}

	public void setInstallationTime(long time) {
		editor.putLong(INSTALLATION_TIME, time);
		editor.commit();
	}

	/** The install day as yyyy-MM-dd, or "0" when no install time is stored. */
	public String getInstallationDate() {
		long time = getInstallationTime();
		if (time == 0)
			return "0";
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
	}

	/** Number of app starts; the start screens add 1 on each launch. */
	public int getAppUsageCount() {
		return preferences.getInt(APP_USAGE_COUNT, 0);
	}

	public void setAppUsageCount(int count) {
		editor.putInt(APP_USAGE_COUNT, count);
		editor.commit();
	}

	/* ===================== Ads ===================== */

	/**
	 * "1" (the default, the ad-supported file type Config keeps) means ads are on. Config writes
	 * "0" when the file is authorised.
	 */
	public boolean isAddEnable() {
		return preferences.getString(IS_ADD_ENABLE, "1").equals("1");
	}

	public void setIsAddEnable(String value) {
		editor.putString(IS_ADD_ENABLE, value);
		editor.commit();
	}

	/** Ad positions as one of the AppConstants.POS_* numbers, written by Config. */
	public void setAddPosions(String value) {
		editor.putString(ADD_POSITIONS, value);
		editor.commit();
	}

	/* ===================== Update and upgrade ===================== */

	/** True when the server asked for a forced update; never set here, so false. */
	public boolean getForceUpdateEnableStatus() {
		return preferences.getBoolean(FORCE_UPDATE_ENABLE, false);
	}

	/** The forced update dialog shows every this many starts; at least 1. */
	public int getForceUpdateRepetitionUses() {
		int uses = preferences.getInt(FORCE_UPDATE_REPETITION, 1);
		return uses > 0 ? uses : 1;
	}

	/** "ForceUpdate" or "ChoiceUpdate" when an update is pending, otherwise "NA". */
	public String getUpdateType() {
		return preferences.getString(UPDATE_TYPE, "NA");
	}

	public int getUpdateAppShownUsage() {
		return preferences.getInt(UPDATE_SHOWN_USAGE, 0);
	}

	public void setUpdateAppShownUsage(int count) {
		editor.putInt(UPDATE_SHOWN_USAGE, count);
		editor.commit();
	}

	public int getUpgradeAppShownUsage() {
		return preferences.getInt(UPGRADE_SHOWN_USAGE, 0);
	}

	public void setUpgradeAppShownUsage(int count) {
		editor.putInt(UPGRADE_SHOWN_USAGE, count);
		editor.commit();
	}

	/** True when upgraded versions of the app are on offer; never set here, so false. */
	public boolean getUpgradedVirsionAvlStatus() {
		return preferences.getBoolean(UPGRADED_VERSION_AVL, false);
	}

	public int getUpgradedAppCount() {
		return preferences.getInt(UPGRADED_APP_COUNT, 0);
	}

	/** Forgets the upgraded-app offer (flag and count). */
	public void deleteUpgradedAppDetails() {
		editor.remove(UPGRADED_VERSION_AVL);
		editor.remove(UPGRADED_APP_COUNT);
		editor.commit();
	}

	/**
	 * Lists the upgraded apps (names in AppConstants.AppName), or says that none are available.
	 */
	public void showUpgradedAppList(Activity activity) {
		if (!getUpgradedVirsionAvlStatus() || getUpgradedAppCount() <= 0
				|| AppConstants.AppName == null || AppConstants.AppName.isEmpty()) {
			showPrompt(activity, "No upgraded version available now, please try later.");
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getResources().getString(R.string.upgraded_applications));
		builder.setItems(AppConstants.AppName.toArray(new String[0]), null);
		builder.setPositiveButton(activity.getResources().getString(R.string.Ok), null);
		builder.show();
	}

	/**
	 * The drawer's update item: opens UpdateDialog when an update is pending, otherwise says that
	 * none is available.
	 */
	public void handleUpdateButton(Activity activity) {
		if (getForceUpdateEnableStatus()) {
			Intent intent = new Intent(activity, UpdateDialog.class);
			intent.putExtra("Status", "install");
			activity.startActivity(intent);
		} else {
			showPrompt(activity, activity.getResources().getString(R.string.no_update_available));
		}
	}

	/** Installs the downloaded update, see UpdateDialog.installUpdatedFile. */
	public void installUpdatedFile(Activity activity) {
		UpdateDialog.installUpdatedFile(activity);
	}

	/** A note with one OK button that only closes it. */
	public void showPrompt(Activity activity, String msg) {
		AlertDialog prompt = new AlertDialog.Builder(activity).create();
		prompt.setTitle(activity.getResources().getString(R.string.Note));
		prompt.setMessage(msg);
		prompt.setButton(activity.getResources().getString(R.string.Ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dia, int which) {
						dia.dismiss();
					}
				});
		prompt.show();
	}

	/* ===================== Server links ===================== */

	/** Host of the engine's server links (the host AppConstants names for its fixed links). */
	public String getPrimaryLink() {
		return preferences.getString(PRIMARY_LINK, "scms.vendor.example");
	}

	/** Version of the server link list; "0" while none was fetched. */
	public String getUrlVersion() {
		return preferences.getString(URL_VERSION, "0");
	}

	/** Store link shared for the "A610" store; empty while none was fetched. */
	public String getBillingMode() {
		return preferences.getString(BILLING_MODE, "");
	}

	/* ===================== Licence ===================== */

	/**
	 * The file's authorisation: "0" (not authorised) until Config writes "1" through
	 * setAuthorizationStatus.
	 */
	public String authStatus() {
		return preferences.getString(AUTHORIZATION_STATUS, "0");
	}

	public String getAuthStatus() {
		return authStatus();
	}

	public boolean getAuthorizationStatus() {
		return authStatus().equals("1");
	}

	public void setAuthorizationStatus(String value) {
		editor.putString(AUTHORIZATION_STATUS, value);
		editor.commit();
	}

	/**
	 * Whether buying the full app is still offered: "1" (not bought) until Config writes "0"
	 * through setBuyAppEnableStatus.
	 */
	public String BuyAppStatus() {
		return preferences.getString(BUY_APP_ENABLE, "1");
	}

	public String getBuyAppStatus() {
		return BuyAppStatus();
	}

	public void setBuyAppEnableStatus(String value) {
		editor.putString(BUY_APP_ENABLE, value);
		editor.commit();
	}

	/** Whether the free-app offer is on; never set here, so "0". */
	public String FreeAppStatus() {
		return preferences.getString(FREE_APP_ENABLE, "0");
	}

	public String getFreeAppStatus() {
		return FreeAppStatus();
	}
}
