/*
 * Dialog that takes a weight and a height with unit spinners, validates them, and shows a body
 * mass index computed by CreateProfile.bmiCalculation. The result labels stay hidden until a
 * calculation passes validation. The spinner positions are handed to CreateProfile for both the
 * range checks and the calculation, so the spinners' item order is what tells it the unit.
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

public class BmiCalculator extends Dialog {

	Context context;
	TextView bmiscorenum, bmiscoretext;
	Spinner wSpinner;
	Spinner hSpinner;
	EditText hText;
	EditText wText;
	Button Bmical, cancel;
	double score;
	DecimalFormat format;

	public BmiCalculator(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.bmicalculator_new);

		// Default-locale formatter limited to 2 fraction digits, so separators in the shown score
		// follow the device locale.
		format = new DecimalFormat();
		format.setMaximumFractionDigits(2);
		bmiscorenum = (TextView) findViewById(R.id.bmiscore);
		bmiscoretext = (TextView) findViewById(R.id.bmitext);

		Bmical = (Button) findViewById(R.id.bmicalbutton);
		cancel = (Button) findViewById(R.id.bmicanbutton);

		wText = (EditText) findViewById(R.id.editTextbmiweight);
		hText = (EditText) findViewById(R.id.editTextbmiheight);
		hSpinner = (Spinner) findViewById(R.id.bmispinnerhunit);
		wSpinner = (Spinner) findViewById(R.id.bmispinnerwunit);

		// Hidden until the first successful calculation.
		bmiscoretext.setVisibility(View.INVISIBLE);
		bmiscorenum.setVisibility(View.INVISIBLE);

		Bmical.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (chechvaidation()) {
					score = CreateProfile.bmiCalculation(hText.getText()
							.toString(), wText.getText().toString(), hSpinner
							.getSelectedItemPosition(), wSpinner
							.getSelectedItemPosition());
					// Rounds to 2 decimals: 22.857 becomes 2285.7, rounds to 2286, and divides
					// back to 22.86.
					score = Math.round(score * 100.0) / 100.0;

					bmiscoretext.setVisibility(View.VISIBLE);
					bmiscorenum.setVisibility(View.VISIBLE);
					bmiscorenum.setText(" " + format.format(score));
				}
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				BmiCalculator.this.dismiss();
			}
		});

		// Recolours the shown item, child 0 of the spinner, each time a unit is selected.
		hSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				((TextView) parent.getChildAt(0))
						.setTextColor(context.getResources().getColor(
								R.color.light_grey_new));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		wSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				((TextView) parent.getChildAt(0))
						.setTextColor(context.getResources().getColor(
								R.color.light_grey_new));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}

	/**
	 * Single-button alert used for every validation message.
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
	 * Validates weight before height and returns true only when both pass; each failure shows one
	 * prompt and stops. A lone dot is caught before parsing because Double.parseDouble rejects it,
	 * and values of zero or below are refused before the unit-specific range check in
	 * CreateProfile runs.
	 */
	private boolean chechvaidation() {

		boolean val = false;

		if (wText.getText().toString().equals("")
				|| wText.getText().toString() == null
				|| wText.getText().toString().trim().equals(".")
				|| Double.parseDouble(wText.getText().toString()) <= 0.0) {
			showPrompt(context.getResources().getString(R.string.WT_validation));
		} else {
			if (!CreateProfile.CheckValidWeigth(wText.getText().toString(),
					wSpinner.getSelectedItemPosition())) {
				showPrompt(context.getResources().getString(
						R.string.WT1_validation));
			} else {

				// Height goes through the same two steps, reached only once weight is accepted.
				if (hText.getText().toString().equals("")
						|| hText.getText().toString() == null
						|| hText.getText().toString().trim().equals(".")
						|| Double.parseDouble(hText.getText().toString()) <= 0.0) {
					showPrompt(context.getResources().getString(
							R.string.HT_validation));
				} else {
					if (!CreateProfile.CheckValidHeigth(hText.getText()
							.toString(), hSpinner.getSelectedItemPosition())) {
						showPrompt(context.getResources().getString(
								R.string.HT1_validation));

					} else {
						val = true;

					}
				}
			}

		}

		return val;
	}
}
