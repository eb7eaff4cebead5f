package migi.app.diabetes;

import android.os.Bundle;

/**
 * Edits one stored doctor, chosen by the int extra "Dr_ID" (DrListAdopter's edit button). It is
 * DoctorProfile's form, filled from getDoctorpersonalDetails and saved with UpdateDoctorProfile.
 */
public class UpdateDoctorProfile extends DoctorProfile {
	private int drId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		drId = getIntent().getExtras().getInt("Dr_ID");
		save.setText(getResources().getString(R.string.button_update));
		fillDetails();
	}

	/**
	 * Loads the doctor into the form; the time pickers then open at the stored working hours.
	 */
	private void fillDetails() {
		DrProfileProperties dr = db.getDoctorpersonalDetails(MainMenu.CurrentUser_Id, drId);
		name.setText(text(dr.getDr_name()));
		phone1.setText(text(dr.getDr_phoneNo()));
		phone2.setText(text(dr.getDr_phoneNo2()));
		email.setText(text(dr.getDr_emailid()));
		address.setText(text(dr.getDr_address()));
		starttime.setText(text(dr.getDr_startTime()));
		offtime.setText(text(dr.getDr_OffTime()));
		int[] start = parseTime(dr.getDr_startTime());
		if (start != null) {
			startHour = start[0];
			startMinute = start[1];
		}
		int[] off = parseTime(dr.getDr_OffTime());
		if (off != null) {
			offHour = off[0];
			offMinute = off[1];
		}
		String workingDays = text(dr.getDr_working_day());
		for (int i = 0; i < days.length; i++) {
			days[i].setChecked(workingDays.length() > i && workingDays.charAt(i) == '1');
		}
	}

	@Override
	protected void storeProfile(String drname, String phoneNo1, String phoneNo2, String mail,
			String adrs, String start, String off, String workingDays) {
		db.UpdateDoctorProfile(MainMenu.CurrentUser_Id, drId, drname, phoneNo1, phoneNo2, mail,
				adrs, start, off, workingDays);
	}

	private static String text(String value) {
		return value == null ? "" : value;
	}

	/**
	 * Reads back a time written by Utility.setTimeFormat: "9:05PM" gives {21, 5}, "12:30AM" gives
	 * {0, 30}. Empty or other text gives null.
	 */
	private static int[] parseTime(String time) {
		try {
			int colon = time.indexOf(':');
			int hour = Integer.parseInt(time.substring(0, colon));
			int minute = Integer.parseInt(time.substring(colon + 1, colon + 3));
			return new int[] { hour % 12 + (time.endsWith("PM") ? 12 : 0), minute };
		} catch (Exception e) {
			return null;
		}
	}
}
