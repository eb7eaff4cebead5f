package migi.app.diabetes;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * Read-only dialog with one doctor's details (getDoctorpersonalDetails), opened by tapping a row
 * of DoctorAndAppointment's doctor list. Empty fields are left out; OK closes it.
 */
public class DoctorDetails extends Dialog {
	private int drId;

	public DoctorDetails(Context context, int theme, int drId) {
		super(context, theme);
		this.drId = drId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.doctordetaildialog_new);

		DiabetesDB db = new DiabetesDB(getContext());
		DrProfileProperties dr = db.getDoctorpersonalDetails(MainMenu.CurrentUser_Id, drId);

		((TextView) findViewById(R.id.drdetailnameTextView)).setText(text(dr.getDr_name()));
		showRow(R.id.drdetailphone1TextView, R.string.doctor_detail_phone, dr.getDr_phoneNo());
		showRow(R.id.drdetailphone2TextView, R.string.doctor_detail_phone, dr.getDr_phoneNo2());
		showRow(R.id.drdetailemailTextView, R.string.doctor_detail_email, dr.getDr_emailid());
		showRow(R.id.drdetailaddressTextView, R.string.doctor_detail_address, dr.getDr_address());
		String start = text(dr.getDr_startTime()), off = text(dr.getDr_OffTime());
		showRow(R.id.drdetailtimeTextView, R.string.doctor_detail_hours,
				start.length() > 0 || off.length() > 0 ? start + " - " + off : "");
		showRow(R.id.drdetaildaysTextView, R.string.doctor_detail_days, dayNames(text(dr.getDr_working_day())));

		Button ok = (Button) findViewById(R.id.drdetailokButton);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/** Shows label and value in the given row, or hides the row when the value is empty. */
	private void showRow(int viewId, int labelId, String value) {
		TextView view = (TextView) findViewById(viewId);
		if (value == null || value.length() == 0) {
			view.setVisibility(View.GONE);
		} else {
			view.setText(getContext().getResources().getString(labelId, value));
		}
	}

	/**
	 * Turns the stored day flags (Sunday first, see DoctorProfile) into names: "0111110" gives
	 * "Mon, Tue, Wed, Thu, Fri".
	 */
	private String dayNames(String workingDays) {
		String[] names = getContext().getResources().getStringArray(R.array.doctor_weekdays);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < names.length && i < workingDays.length(); i++) {
			if (workingDays.charAt(i) == '1') {
				if (text.length() > 0)
					text.append(", ");
				text.append(names[i]);
			}
		}
		return text.toString();
	}

	private static String text(String value) {
		return value == null ? "" : value;
	}
}
