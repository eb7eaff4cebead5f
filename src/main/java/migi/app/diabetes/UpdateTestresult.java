/*
 * An Android screen that edits one stored blood-sugar test result, picked by the int extra
 * "TESTID" on the launching intent. onCreate binds the views in init(), then setTestResultData()
 * loads the record from DiabetesDB and copies its date, time, unit, value, meal timing and note
 * into the widgets and into the date and time fields. The date and time pickers overwrite those
 * fields, and the unit button converts the typed value between mg/DL and mmol/L. Save runs
 * validate() and then saveData(), which stores an integer value and converts mmol/L input back to
 * mg/DL first. The current user comes from static MainMenu fields, which onResume refreshes.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.app.analytics.AppAnalytics;
import com.fenririx.Engine.UpdateDialog;

public class UpdateTestresult extends Activity {

	TextView txtdate, txttime, username;
	private DiabetesDB db;
	Button date, save, cancel, bldsugrunit;
	EditText bldsugr, note;
	String sugar, noteText, datetxt, timetxt, mealtiming;
	/**
	 * Unit of the text now in bldsugr; the unit button, validate() and saveData() all read it, and
	 * setTestResultData() replaces it with the stored unit.
	 */
	private String SugarUnit = "mg/DL";
	static final int TIME_DIALOG_ID = 0;
	/**
	 * Date and time of the record being edited; month is zero-based, as DatePicker uses it, so
	 * display code adds 1.
	 */
	private int pHour, pMinute, month, year, day;
	static final int DATE_DIALOG_ID = 1;
	Spinner spinrmeal;
	LinearLayout linear_addweight;
	ImageButton addweightbtn;
	private int TestID;
	ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.testresult_new);
		// get id value
		TestID = getIntent().getExtras().getInt("TESTID");
		db = new DiabetesDB(this);
		// init() must run first, because setTestResultData() writes into the views that init()
		// looks up.
		init();
		setTestResultData();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The user is read again on every resume rather than only at creation.
		MainMenu.CurrentUser_Name = db.getCurrentUserName(this);
		MainMenu.CurrentUser_Id = db.getCurrentUser(this);

		// Long names are cut to nameLength characters: with nameLength 10, a 14-character name
		// shows its first 7 characters plus "...".
		if (MainMenu.CurrentUser_Name.length() > MainMenu.nameLength) {
			username.setText(MainMenu.CurrentUser_Name.substring(0,
					(MainMenu.nameLength - 3)) + "...");
		} else {
			username.setText(MainMenu.CurrentUser_Name);
		}
		// Closes this screen as well when the update dialog has asked the app to exit or install.
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void init() {
		username = (TextView) findViewById(R.id.profilename);

		txtdate = (TextView) findViewById(R.id.datetestresultTextView01);

		txttime = (TextView) findViewById(R.id.timetstrsltTextView02);

		save = (Button) findViewById(R.id.savetestresultButton);
		save.setText(getResources().getString(R.string.button_update));
		cancel = (Button) findViewById(R.id.canceltestresltbutton);
		bldsugr = (EditText) findViewById(R.id.bloodsugarEditText);

		txtdate = (TextView) findViewById(R.id.datetestresultTextView01);

		txttime = (TextView) findViewById(R.id.timetstrsltTextView02);

		bldsugrunit = (Button) findViewById(R.id.changeunit);

		note = (EditText) findViewById(R.id.noteTxttstrslt);

		spinrmeal = (Spinner) findViewById(R.id.Spinnertestrslt);

		username.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(UpdateTestresult.this,
						CreateProfile.class);
				intent.putExtra("status", false);
				startActivity(intent);
			}

		});

		txtdate.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				ShowDateDialog();
			}

		});
		txttime.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				ShowtimeDialog();
			}
		});
		bldsugrunit.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// Switching the unit converts the typed value. Text that does not parse as a
				// number is left as typed.
				if (bldsugrunit.getText().toString().equalsIgnoreCase("mg/DL")) {
					bldsugrunit.setText("mmol/L");
					SugarUnit = "mmol/L";
					if (!bldsugr.getText().toString().equals("")
							&& bldsugr.getText().toString() != null) {
						try {
							Double sug = Double.valueOf(bldsugr.getText()
									.toString());
							// 180 mg/DL becomes 180 * 0.0555 = 9.99 mmol/L; the result is not
							// rounded, so a long decimal may appear.
							bldsugr.setText("" + (sug * 0.0555));
						} catch (NumberFormatException e) {
							// leave the text as typed
						}
					}
				} else {
					bldsugrunit.setText("mg/DL");
					SugarUnit = "mg/DL";
					if (!bldsugr.getText().toString().equals("")
							&& bldsugr.getText().toString() != null) {
						try {
							Double sug = Double.valueOf(bldsugr.getText()
									.toString());
							// Back to mg/DL with rounding: 9.99 / 0.0555 = 180.0, giving 180.
							float value = Math.round((Double) (sug / 0.0555));
							bldsugr.setText("" + (int) value);
						} catch (NumberFormatException e) {
							// leave the text as typed
						}
					}

				}
			}
		});
		save.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// validate() shows its own prompt on failure, so nothing else happens here in that
				// case.
				if (validate()) {
					saveData();
					finish();
					AppAnalytics.sendSingleLogEvent(UpdateTestresult.this,
							"Glucometer",
							"Click",
							"Update Test Result");
				}
			}
		});
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});

		addweightbtn = (ImageButton) findViewById(R.id.linear_addweightbtn);
		linear_addweight = (LinearLayout) findViewById(R.id.linear_addweight);

		// for weight
		if (getDiabetesType() != 1) {
			linear_addweight.setVisibility(View.GONE);
		} else {
			addweightbtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					onClickWeight();
				}
			});

		}

	}

	private void saveData() {

		// The selected spinner item is cast to String, so the spinner must hold strings.
		mealtiming = (String) spinrmeal.getSelectedItem();
		sugar = bldsugr.getText().toString();
		int sg;
		// mmol/L input is stored as whole mg/DL: 10 mmol/L gives 10 / 0.0555 = 180.18, rounded to
		// 180, and the unit is reset to match.
		if (SugarUnit.equalsIgnoreCase("mmol/L")) {
			Double sug = Double.valueOf(sugar);
			float value = Math.round((Double) (sug / 0.0555));
			sg = (int) value;
			SugarUnit = "mg/DL";
		} else {

			// mg/DL input is truncated, not rounded: 120.9 is stored as 120.
			float float1 = Float.valueOf(sugar);
			sg = (int) float1;
		}

		noteText = note.getText().toString().trim();

		// The date and time come from the loaded record unless a picker has since replaced them.
		db.updateTestResult(MainMenu.CurrentUser_Id, TestID,
				day, month, year, pHour, pMinute, mealtiming, sg, SugarUnit,
				noteText);
		UpdateWidget();
	}

	/**
	 * Redraws the home-screen widget with today's average, through DiabetesWidget.
	 */
	public void UpdateWidget() {
		DiabetesWidget.refresh(this);
	}

	/**
	 * If no record matches, the fields keep their defaults and the views stay as laid out.
	 */
	private void setTestResultData() {
		TestResultProperties properties = db.getParticularTestResult(TestID,
				MainMenu.CurrentUser_Id);

		if (properties != null) {

			day = properties.getTstresult_day();
			month = properties.getTstresult_month();
			year = properties.getTstresult_year();
			pHour = properties.getTstresult_hour();
			pMinute = properties.getTstresult_minut();
			SugarUnit = properties.getTstresult_sugarUnit();

			note.setText(properties.getTstresult_note());
			if (MainMenu.dateformat == Setting.FORMAT_DDMMYY) {
				// The stored zero-based month is shown plus one, so month 0 is shown as 1.
				datetxt = day + "/" + (month + 1) + "/" + year;

			} else {
				datetxt = (month + 1) + "/" + day + "/" + year;
			}
			txtdate.setText(datetxt);
			timetxt = Utility.setTimeFormat(pHour, pMinute);
			txttime.setText(timetxt);
			bldsugr.setText("" + properties.getTstresult_sugar());
			// Sets the unit button to the stored unit, so the first toggle converts from it.
			bldsugrunit.setText(properties.getTstresult_sugarUnit());
			spinrmeal.setSelection(mealSelection(properties
					.getTstresult_meal()));
			TextView sugarTxt = (TextView) findViewById(R.id.txt_bloodsugar);
			sugarTxt.setText("" + properties.getTstresult_sugar());

			TextView mgdlTxt = (TextView) findViewById(R.id.txt_mgdl);
			mgdlTxt.setText("" + properties.getTstresult_sugarUnit());

			System.out.println("<<<<<<<<updateid day"
					+ properties.getTstresult_day() + "month "
					+ properties.getTstresult_month() + "data ;"
					+ properties.getTstresult_sugar());
		}
	}

	/**
	 * Maps a stored meal label to a spinner position by comparing it, ignoring case, with the
	 * localized meal strings; the positions must follow the spinner's entry order, and any
	 * unmatched label gives 7.
	 */
	private int mealSelection(String meal) {
		int pos = 0;
		if (meal.equalsIgnoreCase(getResources().getString(R.string.meal_fating))) {
			pos = 0;
		} else if (meal.equalsIgnoreCase(getResources().getString(
				R.string.meal_Before_Breakfast))) {
			pos = 1;
		} else if (meal.equalsIgnoreCase(getResources().getString(
				R.string.meal_After_Breakfast))) {
			pos = 2;
		} else if (meal.equalsIgnoreCase(getResources().getString(
				R.string.meal_Before_Lunch))) {
			pos = 3;

		} else if (meal.equalsIgnoreCase(getResources().getString(
				R.string.meal_After_Lunch))) {
			pos = 4;
		} else if (meal.equalsIgnoreCase(getResources().getString(
				R.string.meal_Before_Dinner))) {
			pos = 5;
		} else if (meal.equalsIgnoreCase(getResources().getString(
				R.string.meal_After_Dinner))) {
			pos = 6;
		} else {
			pos = 7;
		}
		return pos;

	}

	/**
	 * Upper limits are 30 for mmol/L and 540 for mg/DL, which roughly agree: 540 * 0.0555 = 29.97.
	 * Text that does not parse as a number fails validation.
	 */
	public boolean validate() {
		boolean condition = true;

		if (bldsugr.getText().toString().equals("")
				|| bldsugr.getText().toString() == null) {
			condition = false;
			showPrompt(getResources().getString(R.string.testresult_suagr_valid));
		} else {

			try {
				if (SugarUnit.equalsIgnoreCase("mmol/L")) {
					if (Double.valueOf(bldsugr.getText().toString()) > 30) {
						condition = false;
						showPrompt(getResources()
								.getString(R.string.testresult_suagr_limit_valid));
					}

				} else if (SugarUnit.equalsIgnoreCase("mg/DL")) {
					if (Double.valueOf(bldsugr.getText().toString()) > 540) {
						condition = false;
						showPrompt(getResources()
								.getString(R.string.testresult_suagr_limit_valid));
					}
				}
			} catch (NumberFormatException e) {
				condition = false;
				showPrompt(getResources().getString(R.string.testresult_suagr_valid));
			}
		}

		return condition;
	}

	/**
	 * Shows a one-button alert with the given message; OK only dismisses it.
	 */
	public void showPrompt(String msg) {
		AlertDialog prompt = new AlertDialog.Builder(this).create();
		prompt.setTitle(getResources().getString(R.string.delete_dailognote));
		prompt.setMessage(msg);
		prompt.setButton(getResources().getString(R.string.button_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dia, int arg1) {
						dia.dismiss();
					}
				});
		prompt.show();
	}

	private void ShowDateDialog() {
		showDialog(DATE_DIALOG_ID);
	}

	private void ShowtimeDialog() {
		showDialog(TIME_DIALOG_ID);
	}

	/**
	 * Managed dialogs call this only the first time an id is shown; later shows reuse that dialog,
	 * whose picker keeps its own last selection.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		case TIME_DIALOG_ID:
			// The false argument selects the 12-hour picker view.
			dialog = new TimePickerDialog(this, myTimeSetListener, pHour,
					pMinute, false);
			break;
		case DATE_DIALOG_ID:
			// The zero-based month passes straight through, because DatePickerDialog uses the same
			// convention.
			dialog = new DatePickerDialog(this, myDateSetListener, year, month,
					day);
		}

		return dialog;

	}

	/**
	 * Stores the picked date and rebuilds its text in the same format setTestResultData() uses.
	 */
	DatePickerDialog.OnDateSetListener myDateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;
			if (MainMenu.dateformat == Setting.FORMAT_DDMMYY) {
				datetxt = day + "/" + (month + 1) + "/" + year;

			} else {
				datetxt = (month + 1) + "/" + day + "/" + year;
			}

			txtdate.setText(datetxt);

		}

	};

	/**
	 * Stores the picked time in pHour and pMinute, which saveData() writes, and shows it formatted
	 * by Utility.
	 */
	TimePickerDialog.OnTimeSetListener myTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			timetxt = Utility.setTimeFormat(hourOfDay, minute);
			pHour = hourOfDay;
			pMinute = minute;

			txttime.setText(timetxt);

		}
	};

	private void onClickWeight() {
		WeightAdd dialog = new WeightAdd(this, R.style.Transparent, false, 0);
		if (!dialog.isShowing()) {
			dialog.show();
		}

	}

	/**
	 * Reads the number after "/" in the profile's user_bmi string: "22.5/2" splits into "22.5" and
	 * "2", giving 2; with no profile or no slash the result is 0.
	 */
	private int getDiabetesType() {
		int type = 0;
		UserProfileProperties properties = db
				.getProfileDetails(MainMenu.CurrentUser_Id);

		if (properties != null) {
			String txt = properties.getUser_bmi();
			if (txt.contains("/")) {
				String[] array = txt.split("/");
				type = Integer.parseInt(array[1]);
			}

		}
		return type;

	}
}
