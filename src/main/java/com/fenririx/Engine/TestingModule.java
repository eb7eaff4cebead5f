/*
 * Test screen with two buttons. The config button builds a query string from device and app values
 * taken from Config and EngineIO, stores it in AppConstants.primaryConfigTestingLink and opens it
 * with a view intent. The ads button shows a dialog naming AppConstants.AdsHostIP.
 */
package com.fenririx.Engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class TestingModule extends Activity {
	Button configTesting, adsTesting;
	Config config;
	private String testing;
	EngineIO engineIO;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.engine_test1);
		config = new Config(this);
		engineIO = new EngineIO(this);
		
		configTesting = (Button) findViewById(R.id.Button_config);
		adsTesting = (Button) findViewById(R.id.Button_ads);

		configTesting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The link is rebuilt on every tap, so it reflects current values. Model and
				// operator names go through removeWhiteSpace; the other values are appended as
				// returned, without encoding.
				AppConstants.primaryConfigTestingLink = "http://scms.example/Android/Engine/test.aspx?"
						+ "DUC="
						+ config.getDUC()
						+ "&Offset="
						+ config.getPID()
						+ "&VersinNo="
						+ config.getVersion()
						+ "&BuildNo="
						+ config.getBuildNumber()
						+ "&IMEI="
						+ config.getIMEI()
						+ "&IMSI="
						+ config.getIMSI()
						+ "&PhoneModel="
						+ config.removeWhiteSpace(config.getMODEL())
						+ "&Countrycode="
						+ config.getCountryCode()
						+ "&PhoneLanguage="
						+ config.getPhoneLanguage()
						+ "&OperatorName="
						+ config.removeWhiteSpace(config.getONAME())
						+ "&FileAuthorizeStatus="
						+ engineIO.getAuthStatus()
						+ "&BuyAppStatus="
						+ engineIO.getBuyAppStatus()
						+ "&FreeAppStatus="
						+ engineIO.getFreeAppStatus()
						+ "&AppLanguage=English"
						+ "&FileType="
						+ config.getFTYPE()
						+ "&temp1=1&temp2=2&temp3=3&temp4=4";

				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(AppConstants.primaryConfigTestingLink));
				startActivity(intent);	
				
			}
		});
		
		
		adsTesting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPrompt("Ads fetching from "+AppConstants.AdsHostIP+" IP");

				
			}
		});

		

	}

	/**
	 * Builds a one-button dialog that only dismisses itself; the title is fixed and msg becomes
	 * the body.
	 */
	public void showPrompt(String msg) {
		AlertDialog prompt = new AlertDialog.Builder(this).create();
		prompt.setTitle("Ads IP:");
		prompt.setMessage(msg);
		prompt.setButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dia, int which) {
				dia.dismiss();
			}
		});
		prompt.show();

	}

}
