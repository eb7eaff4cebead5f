/*
 * Stores the app's lock secrets (PIN, pattern, hint question and answer, mail id), lock settings
 * and purchase flags, writing each value both to a named shared-preferences file and to a plain
 * file under hidden folders on external storage. Each setter commits to preferences first and then
 * mirrors the value through setDataInFile. Each getter reads the file through getSecutiry and uses
 * that text unless it equals the getter's "missing" marker, in which case it reads preferences
 * instead. createPasswordFolder must have made the folders beforehand, or the file writes fail
 * silently and only preferences hold the value.
 */
package com.talrivik.password;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads and writes login and purchase data to shared preferences and mirrors
 * it to files on external storage. The file copy is preferred when reading.
 */

public abstract class LoginDb {

	/**
	 * Resolved once when the class loads, so every path below is fixed for the life of the
	 * process.
	 */
	private static final String root = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	private static final String passfolderpath = root + "/.M254698/";
	/**
	 * Lock secrets and app protection are mirrored under this folder; settings, login state and
	 * purchase flags go under passfolder_other.
	 */
	private static final String passfolder_primary = root
			+ "/.M365698/.1458";
	private static final String passfolder_other = root + "/.M365698/.54587";

	/**
	 * Each of these names serves both as the preferences file name and as the key inside that
	 * file.
	 */
	private static final String primery_pin_name = "primary_pin";
	private static final String primery_pattern_name = "primary_pattern";
	private static final String hint_question_name = "primary_hint";
	private static final String hint_ans_name = "primary_ans";
	private static final String mailid_name = "mail_id";
	private static final String default_lock_name = "default_lock";
	private static final String password_vib_name = "vibrator";
	private static final String user_login_successful = "is_login";
	/**
	 * Never assigned in this class, so it keeps its default null wherever it is passed as a
	 * preferences name.
	 */
	private static String app_purchase_feature;

	private static String primary_pin_path = passfolder_primary + "/primary_pin";
	private static String primary_pattern_path = passfolder_primary
			+ "/primary_pattern";
	private static String primary_hint_qn_path = passfolder_primary
			+ "/primary_hint_qn";
	private static String primary_hint_ans_path = passfolder_primary
			+ "/primary_hint_ans";
	private static String primary_email_path = passfolder_primary
			+ "/primary_email";

	private static String others_password_vibrator = passfolder_other
			+ "/password_vibrator";
	private static String others_user_default_lock = passfolder_other
			+ "/user_default_lock";
	private static String others_user_login_succesfully = passfolder_other
			+ "/user_login_succesfully";

	/**
	 * These fields are reassigned on every call and carry nothing between calls; the persisted
	 * data lives only in the preferences and the mirror files.
	 */
	private static SharedPreferences user_primary_pin;
	private static SharedPreferences user_app_protection;
	private static SharedPreferences is_pro_user;
	private static SharedPreferences user_primary_pattern;
	private static SharedPreferences user_primary_hint_question;
	private static SharedPreferences user_primary_hint_answer;
	private static SharedPreferences user_primary_mail;
	private static SharedPreferences user_default_lock;
	private static SharedPreferences password_vibrator;
	private static SharedPreferences user_login_succesfully;
	public static SharedPreferences show_i;

	private static final String primary_app_protection = "app_protection";
	private static String primary_app_protection_path = passfolder_primary
			+ "/app_protection";

	public static String primary_app_text_note = "primary_app_text_note";
	public static String primary_app_voice_note = "primary_app_voice_note";
	public static String primary_app_add_mail = "primary_app_add_mail";
	public static String primary_app_mail_modification = "primary_app_mail_modification";
	public static String primary_app_location_reminder = "primary_app_location_reminder";
	public static String primary_app_time_reminder = "primary_app_time_reminder";
	public static String primary_app_birthday_reminder = "primary_app_birthday_reminder";

	public static String others_app_shared_path = passfolder_other
			+ "/app_shared";
	/**
	 * The purchase file names all contain the digits 1777, which getSecutiry matches to return
	 * "no" when the file cannot be read.
	 */
	public static String others_basic_purcheased_path = passfolder_other
			+ "/.177725468";
	public static String others_app_shared = "others_app_shared";
	public static String others_basic_purcheased = "others_basic_purcheased";

	public static String others_normal_purcheased = "others_normal_purcheased";
	public static String others_normal_purcheased_path = passfolder_other
			+ "/.17772458754";
	public static String others_advance_purcheased = "others_advance_purcheased";
	public static String others_advance_purcheased_path = passfolder_other
			+ "/.177714554458";

	/**
	 * commit writes synchronously, so the preferences copy is on disk before the file mirror is
	 * attempted.
	 */
	public static void setPrimaryPIN(Context context, String string) {
		user_primary_pin = context.getSharedPreferences(primery_pin_name,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_primary_pin.edit();
		editor.putString(primery_pin_name, string);
		editor.commit();
		setDataInFile(primary_pin_path, string);
	}

	/**
	 * Example: with no PIN file, getSecutiry falls to its last branch and returns "no data", the
	 * test matches, and the PIN is read from preferences, which also default to "no data". A file
	 * holding "1234" is returned as is.
	 */
	public static String getPrimaryPIN(Context context) {
		String pin = "no data";
		if (getSecutiry(primary_pin_path).equalsIgnoreCase("no data")
				|| getSecutiry(primary_pin_path) == null) {
			user_primary_pin = context.getSharedPreferences(primery_pin_name,
					Context.MODE_PRIVATE);
			
			pin = user_primary_pin.getString(primery_pin_name, "no data");
		} else {
			pin = getSecutiry(primary_pin_path);
		}

		return pin;

	}

	/**
	 * getSecutiry returns "no" for this exact path when the file is unreadable, which matches the
	 * test here and sends the read to preferences with the default "no".
	 */
	public static String getAppProtection(Context context) {
		String pin = "no";
		if (getSecutiry(primary_app_protection_path).equalsIgnoreCase("no")
				|| getSecutiry(primary_app_protection_path) == null) {
			user_app_protection = context.getSharedPreferences(
					primary_app_protection, Context.MODE_PRIVATE);
			pin = user_app_protection.getString(primary_app_protection, "no");
		} else {
			pin = getSecutiry(primary_app_protection_path);
		}
		return pin;

	}

	public static void setAppProtection(Context context, String string) {
		System.out.println("1244 string is" + string);
		user_app_protection = context.getSharedPreferences(
				primary_app_protection, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_app_protection.edit();
		editor.putString(primary_app_protection, string);
		editor.commit();
		setDataInFile(primary_app_protection_path, string);
	}

	public static String getappshare(Context context) {
		String pin = "no";
		if (getSecutiry(others_app_shared_path).equalsIgnoreCase("no")
				|| getSecutiry(others_app_shared_path) == null) {
			user_app_protection = context.getSharedPreferences(
					app_purchase_feature, Context.MODE_WORLD_WRITEABLE);
			pin = user_app_protection.getString(others_app_shared, "no");
		} else {
			pin = getSecutiry(others_app_shared_path);
		}
		return pin;

	}

	public static void setappshare(Context context, String string) {
		System.out.println("1244 string is" + string);
		user_app_protection = context.getSharedPreferences(app_purchase_feature,
				Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = user_app_protection.edit();
		editor.putString(others_app_shared, string);
		editor.commit();
		setDataInFile(others_app_shared_path, string);
	}

	/**
	 * The Boolean is auto-unboxed by the if, so a null argument throws NullPointerException before
	 * anything is written. true is stored as "yes", false as "no".
	 */
	public static void SetBasicPurched(Context context, Boolean result) {
		String string = "no";
		if (result) {
			string = "yes";
		} else {
			string = "no";
		}
		user_app_protection = context.getSharedPreferences(app_purchase_feature,
				Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = user_app_protection.edit();
		editor.putString(others_basic_purcheased, string);
		editor.commit();
		setDataInFile(others_basic_purcheased_path, string);
		
		
	}

	/**
	 * Example: with no file, the path ".../.177725468" contains 1777, so getSecutiry returns "no",
	 * the test matches and the value comes from preferences, defaulting to "no". A file holding
	 * "yes" is returned directly.
	 */
	public static String GetBasicPurched(Context context) {
		String pin = "no";
		if (getSecutiry(others_basic_purcheased_path).equalsIgnoreCase("no")
				|| getSecutiry(others_basic_purcheased_path) == null) {
			user_app_protection = context.getSharedPreferences(
					app_purchase_feature, Context.MODE_WORLD_WRITEABLE);
			pin = user_app_protection.getString(others_basic_purcheased, "no");
		} else {
			pin = getSecutiry(others_basic_purcheased_path);
		}
		return pin;

	}

	/**
	 * Same as SetBasicPurched but for the normal tier key and file.
	 */
	public static void SetNormalPurched(Context context, Boolean result) {
		String string = "no";
		if (result) {
			string = "yes";
		} else {
			string = "no";
		}
		user_app_protection = context.getSharedPreferences(app_purchase_feature,
				Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = user_app_protection.edit();
		editor.putString(others_normal_purcheased, string);
		editor.commit();
		setDataInFile(others_normal_purcheased_path, string);
		
		
	}

	/**
	 * Same lookup as GetBasicPurched; the ".17772458754" path also contains 1777, so a missing
	 * file yields "no".
	 */
	public static String GetNormalPurched(Context context) {
		String pin = "no";
		if (getSecutiry(others_normal_purcheased_path).equalsIgnoreCase("no")
				|| getSecutiry(others_normal_purcheased_path) == null) {
			user_app_protection = context.getSharedPreferences(
					app_purchase_feature, Context.MODE_WORLD_WRITEABLE);
			pin = user_app_protection
					.getString(others_normal_purcheased, "no");
		} else {
			pin = getSecutiry(others_normal_purcheased_path);
		}
		return pin;

	}

	/**
	 * Same as SetBasicPurched but for the advance tier key and file.
	 */
	public static void SetAdvancePurched(Context context, Boolean result) {
		String string = "no";
		if (result) {
			string = "yes";
		} else {
			string = "no";
		}
		user_app_protection = context.getSharedPreferences(app_purchase_feature,
				Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = user_app_protection.edit();
		editor.putString(others_advance_purcheased, string);
		editor.commit();
		setDataInFile(others_advance_purcheased_path, string);
		
		
	}

	/**
	 * Same lookup as GetBasicPurched; the ".177714554458" path contains 1777, so a missing file
	 * yields "no".
	 */
	public static String GetAdvancePurched(Context context) {
		String pin = "no";
		if (getSecutiry(others_advance_purcheased_path).equalsIgnoreCase("no")
				|| getSecutiry(others_advance_purcheased_path) == null) {
			user_app_protection = context.getSharedPreferences(
					app_purchase_feature, Context.MODE_WORLD_WRITEABLE);
			pin = user_app_protection.getString(others_advance_purcheased, "no");
		} else {
			pin = getSecutiry(others_advance_purcheased_path);
		}
		return pin;

	}

	/**
	 * Saves the pattern string as given to both stores; no format is checked here.
	 */
	public static void setPrimaryPattern(Context context, String string) {
		user_primary_pattern = context.getSharedPreferences(
				primery_pattern_name, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_primary_pattern.edit();
		editor.putString(primery_pattern_name, string);
		editor.commit();
		setDataInFile(primary_pattern_path, string);
	}

	/**
	 * Uses "no data" as the missing marker, which matches getSecutiry's fallback for this path.
	 */
	public static String getPrimaryPattern(Context context) {
		String string = "no data";
		if (getSecutiry(primary_pattern_path).equalsIgnoreCase("no data")
				|| getSecutiry(primary_pattern_path) == null) {
			user_primary_pattern = context.getSharedPreferences(
					primery_pattern_name, Context.MODE_PRIVATE);
			string = user_primary_pattern.getString(primery_pattern_name,
					"no data");
		} else {
			string = getSecutiry(primary_pattern_path);
		}

		return string;

	}

	public static void setHintQuestion(Context context, String string) {
		user_primary_hint_question = context.getSharedPreferences(
				hint_question_name, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_primary_hint_question.edit();
		editor.putString(hint_question_name, string);
		editor.commit();
		setDataInFile(primary_hint_qn_path, string);
	}

	public static String getHintQuestion(Context context) {
		String string = "no data";
		if (getSecutiry(primary_hint_qn_path).equalsIgnoreCase("no data")
				|| getSecutiry(primary_hint_qn_path) == null) {
			user_primary_hint_question = context.getSharedPreferences(
					hint_question_name, Context.MODE_PRIVATE);
			string = user_primary_hint_question.getString(hint_question_name,
					"no data");
		} else {
			string = getSecutiry(primary_hint_qn_path);
		}
		return string;
	}

	/**
	 * The answer is stored as given, with no normalisation of case or spaces.
	 */
	public static void setHintAnswer(Context context, String string) {
		user_primary_hint_answer = context.getSharedPreferences(
				hint_ans_name, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_primary_hint_answer.edit();
		editor.putString(hint_ans_name, string);
		editor.commit();
		setDataInFile(primary_hint_ans_path, string);
	}

	public static String getHintAnswer(Context context) {
		String string = "no data";
		if (getSecutiry(primary_hint_ans_path).equalsIgnoreCase("no data")
				|| getSecutiry(primary_hint_ans_path) == null) {
			user_primary_hint_answer = context.getSharedPreferences(
					hint_ans_name, Context.MODE_PRIVATE);
			string = user_primary_hint_answer.getString(hint_ans_name,
					"no data");
		} else {
			string = getSecutiry(primary_hint_ans_path);
		}

		return string;
	}

	public static void setMailId(Context context, String string) {
		user_primary_mail = context.getSharedPreferences(mailid_name,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_primary_mail.edit();
		editor.putString(mailid_name, string);
		editor.commit();
		setDataInFile(primary_email_path, string);
	}

	/**
	 * V2EnterPIN treats a result of "no data" as meaning no mail id has been set.
	 */
	public static String getMailId(Context context) {
		String string = "no data";
		if (getSecutiry(primary_email_path).equalsIgnoreCase("no data")
				|| getSecutiry(primary_email_path) == null) {
			user_primary_mail = context.getSharedPreferences(mailid_name,
					Context.MODE_PRIVATE);
			string = user_primary_mail.getString(mailid_name, "no data");
		} else {
			string = getSecutiry(primary_email_path);
		}

		return string;
	}

	/**
	 * The default lock is mirrored under the other folder, not with the lock secrets.
	 */
	public static void setDefaultLock(Context context, String string) {
		user_default_lock = context.getSharedPreferences(default_lock_name,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_default_lock.edit();
		editor.putString(default_lock_name, string);
		editor.commit();
		setDataInFile(others_user_default_lock, string);
	}

	public static String getDefaultLock(Context context) {
		String string = "no data";
		if (getSecutiry(others_user_default_lock).equalsIgnoreCase("no data")
				|| getSecutiry(others_user_default_lock) == null) {
			user_default_lock = context.getSharedPreferences(default_lock_name,
					Context.MODE_PRIVATE);
			string = user_default_lock.getString(default_lock_name, "no data");
		} else {
			string = getSecutiry(others_user_default_lock);
		}
		return string;
	}

	/**
	 * The boolean goes into preferences as a boolean but into the file as the text "true" or
	 * "false".
	 */
	public static void setVibrator(Context context, boolean confirm) {
		password_vibrator = context.getSharedPreferences(password_vib_name,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = password_vibrator.edit();
		editor.putBoolean(password_vib_name, confirm);
		editor.commit();
		setDataInFile(others_password_vibrator, confirm + "");
	}

	/**
	 * A file holding any text other than "true" (case ignored) parses to false; only the "no data"
	 * placeholder or an unreadable file sends the read to preferences.
	 */
	public static boolean getVibrator(Context context) {
		boolean settings = false;
		if (getSecutiry(others_password_vibrator).equalsIgnoreCase("no data")
				|| getSecutiry(others_password_vibrator) == null) {
			password_vibrator = context.getSharedPreferences(password_vib_name,
					Context.MODE_PRIVATE);
			settings = password_vibrator.getBoolean(password_vib_name, false);
		} else {
			settings = Boolean.parseBoolean(getSecutiry(

			others_password_vibrator));
		}

		return settings;
	}

	public static void setIsLogined(Context context, boolean confirm) {
		user_login_succesfully = context.getSharedPreferences(
				user_login_successful, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user_login_succesfully.edit();
		editor.putBoolean(user_login_successful, confirm);
		editor.commit();
		setDataInFile(others_user_login_succesfully, confirm + "");
	}

	/**
	 * Same lookup as getVibrator; the file text is parsed with Boolean.parseBoolean, and the catch
	 * falls back to false.
	 */
	public static boolean getIsLogined(Context context) {
		boolean settings = false;
		if (getSecutiry(others_user_login_succesfully).equalsIgnoreCase(
				"no data")
				|| getSecutiry(others_user_login_succesfully) == null) {
			user_login_succesfully = context.getSharedPreferences(
					user_login_successful, Context.MODE_PRIVATE);
			settings = user_login_succesfully.getBoolean(
					user_login_successful, false);
		} else {
			try {
				settings = Boolean
						.parseBoolean(getSecutiry(others_user_login_succesfully));
			} catch (Exception e) {
				settings = false;
			}

		}
		return settings;
	}

	/**
	 * Both branches end in setSecurity; the missing-file branch first writes the "no data"
	 * placeholder, which setSecurity then overwrites.
	 */
	private static void setDataInFile(String file_path, String data) {
		File file = new File(file_path);
		if (file.exists()) {
			setSecurity(data, file_path);
		} else {
			createExtenalFile(file_path);
			setSecurity(data, file_path);
		}
	}

	/**
	 * FileOutputStream truncates the file, so the new text fully replaces the old. The result is
	 * true only if the write completed; setDataInFile ignores it.
	 */
	private static boolean setSecurity(String string, String filetowrite) {
		FileOutputStream fileOutputStream = null;
		boolean status = false;
		try {
			fileOutputStream = new FileOutputStream(filetowrite);

			fileOutputStream.write(string.getBytes());
			status = true;
		} catch (Exception e) {
			status = false;
		} finally {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.flush();
					fileOutputStream.close();
				} catch (IOException e) {
				}
			}
		}
		return status;
	}

	/**
	 * Kept only in preferences, with no file mirror, so it has no file copy to read from.
	 */
	public static void set_is_pro_user(Context context, boolean is_paid) {
		is_pro_user = context.getSharedPreferences("is_pro_user",
				Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = is_pro_user.edit();
		editor.putBoolean("is_pro_user", is_paid);
		editor.commit();
	}

	public static boolean get_is_pro_user(Context context) {
		is_pro_user = context.getSharedPreferences("is_pro_user",
				Context.MODE_WORLD_WRITEABLE);
		return is_pro_user.getBoolean("is_pro_user", false);
	}

	/**
	 * Always reports the trial as not expired.
	 */
	public static boolean get_is_trail_expired(Context context) {
		return false;
	}

	/**
	 * Picks the value to return when the file cannot be read, then replaces it with the file's
	 * whole contents on success. Read errors are swallowed, so callers only see the fallback text.
	 */
	private static String getSecutiry(String fileToread) {
		System.out.println("114 path is " + fileToread + " and"
				+ fileToread.contains("primary_app"));
		// fallback value returned when the file cannot be read
		String qrCodeDrawable = "no data";
		// This is a reference comparison, so it matches only when the caller passes the
		// primary_app_protection_path field itself, as getAppProtection does.
		if (fileToread == primary_app_protection_path) {
			qrCodeDrawable = "no";
		} else if (fileToread.contains("1666")) {
			qrCodeDrawable = "0";
		} else if (fileToread.contains("1777")) {
			qrCodeDrawable = "no";
		} else if (fileToread.contains("purcheased_path")) {
			qrCodeDrawable = "no";
		} else {
			qrCodeDrawable = "no data";
		}
		FileInputStream fileInputStream = null;
		try {
			File file = new File(fileToread);
			fileInputStream = new FileInputStream(file);
			// Sizes the buffer from available(), so an empty file gives a zero-length array and
			// the method returns an empty string.
			byte[] reader = new byte[fileInputStream.available()];
			// The length check skips reading for an empty buffer; otherwise reads repeat into the
			// same buffer until end of file.
			while (reader.length > 0 && fileInputStream.read(reader) != -1) {
			}

			qrCodeDrawable = new String(reader);
		} catch (Exception e) {
		} finally {
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException e) {
				}
			}
		}
		return qrCodeDrawable;
	}

	/**
	 * Writes the "no data" placeholder, which the getters treat the same as a missing file.
	 * Failures such as a missing parent folder are swallowed.
	 */
	public static void createExtenalFile(String path) {
		File f;
		try {
			f = new File(path);
			FileOutputStream fos = new FileOutputStream(f);
			fos.write("no data".getBytes());
			fos.close();
		} catch (Exception e) {
		}

	}

	/**
	 * mkdir creates only the last path element, so the parent folder must already exist.
	 */
	public static void createFolder(String path) {
		File f = new File(path);
		if (!f.exists()) {
			f.mkdir();
		}
	}

	/**
	 * Must run before any setter so the mirror files can be created; the folders are created in
	 * the listed order.
	 */
	public static void createPasswordFolder() {
		createFolder(passfolderpath);
		createFolder(passfolder_primary);
		createFolder(passfolder_other);
	}

	/**
	 * Always reports the mode bundle as disabled.
	 */
	public static boolean isModeBundleEnable(Context mContext) {
		return false;
	}

	/**
	 * Always reports the lock bundle as disabled.
	 */
	public static boolean isLockBundleEnable(Context applicationContext) {
		return false;
	}

	public static void set_show_I(Context context, boolean is_paid) {
		show_i = context.getSharedPreferences("show_i",
				Context.MODE_WORLD_WRITEABLE);
		SharedPreferences.Editor editor = show_i.edit();
		editor.putBoolean("show_i", is_paid);
		editor.commit();
	}

	/**
	 * Defaults to true until set_show_I has stored a value.
	 */
	public static boolean get_show_I(Context context) {
		show_i = context.getSharedPreferences("show_i",
				Context.MODE_WORLD_WRITEABLE);
		return show_i.getBoolean("show_i", true);
	}
}
