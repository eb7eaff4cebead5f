/*
 * Dialog for entering a body weight and unit and saving it through DiabetesDB for
 * MainMenu.CurrentUser_Id. The constructor's update flag and weightID pick the mode. In update
 * mode onCreate calls setWeightResult, which loads the stored entry, fills the fields and relabels
 * the header and button. Saving runs chechvaidation, then inserts a new row or updates weightID
 * with date, time, weight text, unit position and epoch milliseconds, and dismisses.
 */
package migi.app.diabetes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Calendar;

public class WeightAdd extends Dialog {

	DecimalFormat format;
	double score;
	Spinner wSpinner;
	EditText wText;
	Button save, cancel;
	double userBMI;
	Spinner hSpinner1;
	private DiabetesDB db;
	boolean update = false;
	Context context;
	int weightID;
	/**
	 * Record loaded by setWeightResult; it stays null in add mode or when no row matched, and a
	 * save then uses the current time.
	 */
	WeightResultProperties entry;

	public WeightAdd(Context context, int theme, boolean update, int weightID) {
		super(context, theme);
	this.context 	= context;
	this.update = update;
		this.weightID = weightID;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.weightinputdailog);

		format = new DecimalFormat();
		db = new DiabetesDB(context);
		format.setMaximumFractionDigits(2);
		save = (Button) findViewById(R.id.weightsavebutton);
		cancel = (Button) findViewById(R.id.weightcanbutton);
		wText = (EditText) findViewById(R.id.editTextbmiweight);
		wSpinner = (Spinner) findViewById(R.id.bmispinnerwunit);

		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (chechvaidation()) {
					// A new entry takes the save moment's date and time; an edit keeps its own.
					// The month is zero-based.
					Calendar c = Calendar.getInstance();
					if (update && entry != null)
						c.set(entry.getWeightresult_year(), entry.getWeightresult_month(),
								entry.getWeightresult_day(), entry.getWeightresult_hour(),
								entry.getWeightresult_minut());
					System.out.println("before minutes is " + c.get(Calendar.MINUTE));
					int time = c.get(Calendar.HOUR_OF_DAY);
					int min = c.get(Calendar.MINUTE);

					int day = c.get(Calendar.DAY_OF_MONTH);
					int mon = c.get(Calendar.MONTH);
					int year = c.get(Calendar.YEAR);

					score = Math.round(score * 100.0) / 100.0;
					String w = wText.getText().toString();
					// The weight is saved as the raw typed text and the unit as the spinner
					// position, the same index setWeightResult restores with setSelection.
					int weightUnit = wSpinner.getSelectedItemPosition();
					// The timestamp string comes from the same calendar as the date and time
					// fields, so they describe one instant.
					if (!update) {
						db.insertWeightResult(MainMenu.CurrentUser_Id, day,
								mon, year, time, min, w, weightUnit,
								c.getTimeInMillis() + "");
						dismiss();
					} else {
						db.updateWeightResult(MainMenu.CurrentUser_Id,
								weightID, day, mon, year, time, min, w,
								weightUnit, c.getTimeInMillis() + "");
						dismiss();
					}

				}
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});

		wSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			// Recolours the shown selection, the spinner's first child view, light grey each time
			// an item is picked.
			public void onItemSelected(AdapterView<?> parent,
					android.view.View v, int position, long id) {
				((TextView) parent.getChildAt(0)).setTextColor(context
						.getResources().getColor(R.color.light_grey_new));
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		if (update) {
			setWeightResult();
		}
	}

	private void setWeightResult() {

		// Looks the entry up by both weightID and the current user; when nothing matches, the
		// fields stay empty but the header and button still switch to update labels.
		WeightResultProperties resultProperties = db.getParticularWeightResult(
				weightID, MainMenu.CurrentUser_Id);
		entry = resultProperties;
		if (resultProperties != null) {

			wText.setText(resultProperties.getWeightresult_weight());
			wSpinner.setSelection(resultProperties.getWeightresult_Unit());

		}
		TextView headerText = (TextView) findViewById(R.id.headerText);
		headerText.setText("Current Weight");
		save.setText("Update");

	}

	/**
	 * Parses the profile's BMI string as "value/unit": "24.5/1" sets userBMI to 24.5 and returns
	 * 1. Without a profile or a slash it returns 0 and leaves userBMI unchanged.
	 */
	private int editProfileDetails() {
		int bmiUnit = 0;
		UserProfileProperties user_properties = db
				.getProfileDetails(MainMenu.CurrentUser_Id);
		if (user_properties != null) {
			String DT = user_properties.getUser_bmi();
			if (DT.contains("/")) {
				String[] DT1 = DT.split("/");

				userBMI = Double.parseDouble(DT1[0]);
				bmiUnit = Integer.parseInt(DT1[1]);
			}
		}
		return bmiUnit;
	}

	/**
	 * Same single-button note as Utility.showPrompt, but the title and button text come from
	 * string resources.
	 */
	private void showPrompt(String SentMsg) {

		AlertDialog prompt = new AlertDialog.Builder(context).create();

		prompt.setTitle(context.getResources().getString(R.string.delete_dailognote));
		
		prompt.setMessage(SentMsg);
		prompt.setButton(context.getResources().getString(R.string.button_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dia, int arg1) {
						dia.dismiss();
					}
				});
		prompt.show();

	}

	/**
	 * Empty, non-numeric or non-positive input shows WT_validation.
	 * Otherwise CheckValidWeigth decides with the unit position, and true is returned only
	 * when it passes.
	 */
	private boolean chechvaidation() {
		// Written as !(x > 0) rather than x <= 0 because parseWeight gives NaN for non-numeric
		// text and every comparison with NaN is false, so "abc" and "-3" both reach the prompt.
		if (wText.getText().toString().equals("")
				|| wText.getText().toString() == null
				|| !(parseWeight(wText.getText().toString()) > 0)) {
			showPrompt(context.getResources().getString(R.string.WT_validation));
		} else {
			if (!CreateProfile.CheckValidWeigth(wText.getText().toString(),
					wSpinner.getSelectedItemPosition())) {
				showPrompt(context.getResources().getString(
						R.string.WT1_validation));
			} else
				return true;

		}
		return false;
	}

	/**
	 * Double.parseDouble trims surrounding whitespace and accepts forms such as "1e2" and
	 * "Infinity", so those reach CheckValidWeigth as numbers.
	 */
	private static double parseWeight(String text) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}
}
