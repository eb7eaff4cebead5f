/*
 * Lets the user pick a glucose unit and a custom low and high bound, then saves them in a per-user
 * SharedPreferences file. onCreate names that file from the current user id by writing the static
 * Glucometer.BGPREFERENCE_NAME, wires the listeners, and only then loads the saved values through
 * setBGResult. Switching the unit radio converts whatever numbers are in the boxes; Save re-reads
 * the checked unit, validates both boxes, and stores the unit and rounded bounds. bgtype is 0 for
 * mmol/L and 1 otherwise, the same code used for reading and writing preferences.
 */
package migi.app.diabetes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BloodSugarAddDialog extends Dialog {

	Context context;
	Button save, cancel;
	EditText maximum, minimum;
	/**
	 * 0 means mmol/L and 1 means mg/dL; the radio listener, Save and setBGResult all set it, and
	 * validation picks its limits from it.
	 */
	int bgtype;
	boolean update = false;
	RadioGroup groupRadio;
	RadioButton mmol, mgdl, radiobtn;
	DecimalFormat format;

	public BloodSugarAddDialog(Context context, int theme,boolean update) {
		super(context, theme);
		this.context = context;
		this.update = update;		
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.bloodsugarinputdailog);
		// Writing the static name here makes the file per user, so user 3 gets 3BloodGluco.
		Glucometer.BGPREFERENCE_NAME = MainMenu.CurrentUser_Id + "BloodGluco";

		// US symbols force a dot as decimal separator, so the formatted text can go back through
		// Float.parseFloat whatever the device locale; at most 2 fraction digits are kept.
		format = new DecimalFormat("#,##0.###", new DecimalFormatSymbols(Locale.US));
		format.setMaximumFractionDigits(2);

		save = (Button) findViewById(R.id.weightsavebutton);
		cancel = (Button) findViewById(R.id.weightcanbutton);
		minimum = (EditText) findViewById(R.id.editminimum);
		maximum = (EditText) findViewById(R.id.editmaximum);
		groupRadio = (RadioGroup) findViewById(R.id.radiobgtype);
		mmol = (RadioButton) findViewById(R.id.radio_mmol);
		mgdl = (RadioButton) findViewById(R.id.radiomgdl);

		groupRadio
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// find which radio button is selected
						bgtype = 1;
						if (checkedId == mmol.getId()) {
							bgtype = 0;
						}
						settextBoxValues();
					}

				});

		save.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				int selectedId = groupRadio.getCheckedRadioButtonId();
				// The unit is read again from the checked button rather than taken from the
				// listener, so the saved type matches what is on screen.
				bgtype = 1;
				radiobtn = (RadioButton) findViewById(selectedId);
				if(radiobtn.getId() == mmol.getId())
					bgtype =0;			

				if (chechvaidation()) {

					double coustomSugarMax = Double.valueOf(maximum.getText().toString());
					double coustomSugarMin = Double.valueOf(minimum.getText().toString());
					
							
					SharedPreferences preferences = context.getSharedPreferences(
							Glucometer.BGPREFERENCE_NAME,
							context.MODE_PRIVATE);
					SharedPreferences.Editor edit = preferences.edit();
					edit.putInt(Glucometer.bgtypekey, bgtype);
					// Rounds through the formatter before storing, so 3.8856 becomes "3.89" and
					// then 3.89f.
					edit.putFloat(Glucometer.bgvaluestart, Float.parseFloat(format.format(coustomSugarMin)));
					edit.putFloat(Glucometer.bgvalueend,  Float.parseFloat(format.format(coustomSugarMax)));
					edit.commit();
					
					BloodSugarAddDialog.this.dismiss();

				}
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				BloodSugarAddDialog.this.dismiss();
			}
		});

		setBGResult();
	}

	private void setBGResult() {

		 float currentBGstart, currentBGEnd;
		SharedPreferences preferences = context.getSharedPreferences(
				Glucometer.BGPREFERENCE_NAME, context.MODE_PRIVATE);
		// Missing preferences fall back to mg/dL with 70 to 200; any stored type other than 1 is
		// treated as mmol/L with defaults 3.885 to 11.1.
		bgtype = preferences.getInt(Glucometer.bgtypekey, 1);
		if (bgtype == 1) {
			mmol.setChecked(false);
			mgdl.setChecked(true);
			currentBGstart = preferences.getFloat(Glucometer.bgvaluestart, 70.0F);
			currentBGEnd = preferences.getFloat(Glucometer.bgvalueend, 200.0F);

		} else {
			bgtype = 0;
			mmol.setChecked(true);
			mgdl.setChecked(false);
			currentBGstart = preferences.getFloat(Glucometer.bgvaluestart, 3.885F);
			currentBGEnd = preferences.getFloat(Glucometer.bgvalueend, 11.1F);

			
		}

		// The boxes are filled only after the radios are set, so any check-change callback fired
		// by setChecked meets empty boxes and converts nothing.
		minimum.setText(currentBGstart+"");
		maximum.setText(currentBGEnd+"");
		

	}

	/**
	 * Called after the unit has already changed, so bgtype is the new unit: switching to mg/dL
	 * divides by 0.0555 and switching to mmol/L multiplies, so 5.55 mmol/L becomes about 100 mg/dL
	 * and back. Empty or non-numeric boxes are left as they are, and results are written with full
	 * Double precision.
	 */
	private void settextBoxValues() {

		// convert between mmol/L and mg/dL
		if (bgtype == 1) {

			if (!minimum.getText().toString().equals("")
					&& minimum.getText().toString() != null && isNumber(minimum.getText().toString())) {
				Double sugar = Double.valueOf(minimum.getText().toString());
				 minimum.setText(sugar/(0.0555)+"");
			}

			if (!maximum.getText().toString().equals("")
					&& maximum.getText().toString() != null && isNumber(maximum.getText().toString())) {
				Double sugar = Double.valueOf(maximum.getText().toString());
				maximum.setText(sugar/(0.0555)+"");
			}

		} else {
			

			if (!minimum.getText().toString().equals("")
					&& minimum.getText().toString() != null && isNumber(minimum.getText().toString())) {
				Double sugar = Double.valueOf(minimum.getText().toString());
				minimum.setText(sugar*(0.0555)+"");
			}

			if (!maximum.getText().toString().equals("")
					&& maximum.getText().toString() != null && isNumber(maximum.getText().toString())) {
				Double sugar = Double.valueOf(maximum.getText().toString());
				maximum.setText(sugar*(0.0555)+"");
			}
		}

	}

	/**
	 * Accepts any text Double.valueOf parses, including exponent forms such as 1e2, and returns
	 * false instead of throwing.
	 */
	static boolean isNumber(String text) {
		try {
			Double.valueOf(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Shows a single-button alert whose title reuses the delete_dailognote string.
	 */
	private void showPrompt(String msg) {
		AlertDialog prompt = new AlertDialog.Builder(context).create();
		prompt.setTitle(context.getResources().getString(
				R.string.delete_dailognote));
		prompt.setMessage(msg);
		prompt.setButton(context.getResources().getString(R.string.button_ok),
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dia, int which) {
						dia.dismiss();

					}

				});

		prompt.show();
	}

	/**
	 * Checks run in order and stop at the first failure, which shows one prompt: empty or
	 * non-numeric boxes, then minimum above maximum, then the unit's ceiling of 30 mmol/L or 540
	 * mg/dL on each bound. Equal bounds pass. A minimum of 4 and maximum of 35 in mmol/L fails on
	 * the ceiling and returns false.
	 */
	private boolean chechvaidation() {
		boolean val = false;

		if (minimum.getText().toString().equals("")
				|| minimum.getText().toString() == null
				|| maximum.getText().toString().equals("")
				|| maximum.getText().toString() == null
				|| !isNumber(minimum.getText().toString())
				|| !isNumber(maximum.getText().toString())
				) {
			showPrompt(context.getResources().getString(
					R.string.testresult_suagr_valid));
		}

		else if ((Double.valueOf(minimum.getText().toString()) > Double
				.valueOf(maximum.getText().toString()))) {
			showPrompt(context.getResources().getString(
					R.string.testresult_suagr_limit_range));
		} else {

			if (bgtype == 0) {
				if (Double.valueOf(minimum.getText().toString()) > 30.0) {
					showPrompt(context.getResources().getString(
							R.string.testresult_suagr_limit_valid));
				} else if (Double.valueOf(maximum.getText().toString()) > 30.0) {
					showPrompt(context.getResources().getString(
							R.string.testresult_suagr_limit_valid));
				} else {

					val = true;
				}
			} else if (bgtype == 1) {
				if (Double.valueOf(minimum.getText().toString()) > 540.0) {
					showPrompt(context.getResources().getString(
							R.string.testresult_suagr_limit_valid));
				} else if (Double.valueOf(maximum.getText().toString()) > 540.0) {
					showPrompt(context.getResources().getString(
							R.string.testresult_suagr_limit_valid));
				} else {
					val = true;

				}
			} else {
				val = true;
			}

		}

		return val;

	}

}
