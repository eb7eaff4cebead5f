/*
 * Screen where the user types a new PIN twice. After validate accepts it, the PIN is saved through
 * LoginDb and the activity closes; if no mail id is stored yet, it first opens
 * V2_PasswordRecovery, and onResume saves the PIN once that screen has set its static
 * Recovermodeset flag.
 */
package com.talrivik.password;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import migi.app.diabetes.R;

public class V2EnterPIN extends Activity {

	EditText enter_pin, reenter_pin;
	Button enter_pin_ok;
	String DefaultMode;

	/**
	 * Decided once in onCreate from whether LoginDb has a mail id; it selects between saving
	 * straight away and going through recovery setup first.
	 */
	boolean SwitchToRecoverMode;

	@Override
	protected void onCreate(Bundle icicle) {

		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		String mail = LoginDb.getMailId(V2EnterPIN.this);
		if (mail.equalsIgnoreCase("no data")) {
			SwitchToRecoverMode = true;
		} else {
			SwitchToRecoverMode = false;
		}

		setContentView(R.layout.v2enterpin_new);

		// getExtras() returns null when no extras were passed, and the catch then sets "test",
		// which never matches "pin", so the default lock is left unchanged.
		try {
			DefaultMode = getIntent().getExtras().getString("lockmode");
		} catch (Exception e) {
			DefaultMode = "test";
		}

		enter_pin = (EditText) findViewById(R.id.v2loginenterpin);
		reenter_pin = (EditText) findViewById(R.id.v2loginenterpin2);
		enter_pin_ok = (Button) findViewById(R.id.v2enterpinok);
		// In recovery mode the PIN is not saved here; onResume saves it after the recovery screen
		// returns.
		enter_pin_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (validate(enter_pin.getText().toString(), reenter_pin
						.getText().toString())) {
					if (SwitchToRecoverMode) {
						Intent in = new Intent(V2EnterPIN.this,V2_PasswordRecovery.class);
						startActivity(in);
					} else {
						LoginDb.setPrimaryPIN(V2EnterPIN.this, enter_pin.getText().toString());
						if (DefaultMode.equalsIgnoreCase("pin")) {
							LoginDb.setDefaultLock(V2EnterPIN.this, "pin");
						}
						finish();
					}

				}

			}
		});

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();

		// Resetting the static flag before saving keeps a later resume from saving again.
		if (V2_PasswordRecovery.Recovermodeset && SwitchToRecoverMode) {
			V2_PasswordRecovery.Recovermodeset = false;
			LoginDb.setPrimaryPIN(V2EnterPIN.this, enter_pin.getText().toString());

			if (DefaultMode.equalsIgnoreCase("pin")) {
				LoginDb.setDefaultLock(V2EnterPIN.this, "pin");
			}
			finish();
		}
	}

	/**
	 * Returns true only for a non-empty PIN of 4 to 6 characters that matches the re-entry.
	 * Example: "123" fails the length check, "12345" with "12354" fails the match and clears both
	 * fields, and "12345" twice passes.
	 */
	public boolean validate(String enter_pin, String reenter_pin) {
		if (enter_pin.equals("") || enter_pin == null) {
			showPrompt(getResources().getString(R.string.Lock_valid1));
		} else if (reenter_pin.equals("") || reenter_pin == null) {
			showPrompt(getResources().getString(R.string.Lock_valid2));
		} else if (enter_pin.length() > 6 || enter_pin.length() < 4) {
			showPrompt(getResources().getString(R.string.Lock_valid3));
		} else if (!reenter_pin.equalsIgnoreCase(enter_pin)) {
			showPrompt(getResources().getString(R.string.Lock_valid4));
			this.enter_pin.setText("");
			this.reenter_pin.setText("");
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Shows a modal message with one OK button that just dismisses it.
	 */
	public void showPrompt(String message) {
		AlertDialog diaLog = new AlertDialog.Builder(V2EnterPIN.this).create();

		diaLog.setTitle(getResources().getString(R.string.delete_dailognote));
		diaLog.setMessage(message);

		diaLog.setButton(getResources().getString(R.string.button_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dia, int arg1) {
						dia.dismiss();
					}

				});
		diaLog.show();
	}

}
