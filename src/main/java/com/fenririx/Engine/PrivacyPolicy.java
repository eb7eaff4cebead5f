/*
 * Shows a full-screen acceptance screen with the app name, links to the privacy policy and terms,
 * a consent checkbox and an OK button. The checkbox starts checked and its listener keeps
 * isCheckedClicked in sync. Pressing OK with the box unchecked opens a confirm dialog whose Exit
 * button closes the screen. Pressing OK with the box checked stores the acceptance and then
 * decides where to go next. If the system setting that destroys activities on leave is on, a
 * prompt asks the user to continue or change settings. Otherwise, outside testing mode, the app
 * usage count is incremented and the splash screen is started.
 */
package com.fenririx.Engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class PrivacyPolicy extends Activity {
	String privacyContent="";
	/**
	 * Starts true, so the checkbox is shown checked and OK proceeds unless the user unticks it.
	 */
	boolean isCheckedClicked=true;
	Config config;
	EngineIO engineIO;
	String privacyLink="";
	String termsLink="";
	Map<String,String> logMap = new HashMap<String, String>();
	/**
	 * Holds the accept-terms message resource that is shown when OK is pressed without consent.
	 */
	String mesz;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, or the framework rejects the
		// request.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.engine_privacy_policy);
		
		mesz=this.getResources().getString(R.string.accept_term_cond);
		engineIO = new EngineIO(this);
		config  = new Config(this);
	
		privacyLink="http://maps1.vendor.example/V4/masterdetail/privacy.php";
		// The terms address carries the app_name string resource as a query parameter.
		termsLink="http://maps1.vendor.example/V4/masterdetail/toc.php?appname="+
		this.getResources().getString(R.string.app_name);
		
		CheckBox checkBox = (CheckBox) findViewById(R.id.cb_privacy);
		if(isCheckedClicked){
			checkBox.setChecked(true);			
		}
	
		checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {				
				isCheckedClicked = isChecked;	
			}
		});
		TextView privacyPolicy = (TextView) findViewById(R.id.tv_privacypolicy);
        
		TextView termsCondition = (TextView) findViewById(R.id.tv_termscondition);
		
		TextView appname = (TextView) findViewById(R.id.tv_appname);
		if(config!=null)
			appname.setText(""+config.getAppName());
		System.out.println("config.getAppName()"+config.getAppName());
        
		privacyPolicy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Failures to open a viewer, such as no app handling the address, are silently
					// ignored.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(privacyLink));
					startActivity(intent);
				} catch (Exception e) {

				}
			}
		});	
		termsCondition.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(termsLink));
					startActivity(intent);
				} catch (Exception e) {

				}
			}
		});
		
		Button Okbtn = (Button)findViewById(R.id.btn_ok);
		Okbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				
				logMap.put("Ok Pressed", "Accept Terms & Conditions");
				
				// Consent is read from the field that the checkbox listener updates, not from the
				// view itself.
				if(!isCheckedClicked){
					showAlertDialog(mesz);					
				}else{
					performTaskOnAccepted();	
				}
			}

		});
		// The underline markup makes the two labels look like links.
		privacyPolicy.setText(Html.fromHtml("<u>Privacy Policy</u>"));
		termsCondition.setText(Html.fromHtml("<u>Terms and Conditions</u>"));
	}
	/**
	 * These lifecycle and key overrides only delegate to the superclass.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}	
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onResume() {
		super.onResume();	
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();			
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		return super.onKeyDown(keyCode, event);
	}
   
    private void performTaskOnAccepted(){
    	// Acceptance is saved before any branch, so it stays recorded even if the developer prompt
    	// appears or the user leaves from it.
    	new Engine_SharedPreference(PrivacyPolicy.this).setPolicyAccepted(true);
    	// This reads the system value with a default of 0, and the prompt appears only when it
    	// equals 1, meaning activities are destroyed as soon as the user leaves them.
    	if(Settings.System.getInt(getContentResolver(), Settings.System.ALWAYS_FINISH_ACTIVITIES, 0) == 1)
        {
            showDeveloperPrompt(getResources().getString(R.string.activated_developer_option));
        }else if(AppConstants.testing){
        	
        }else{          
        	// The count is read and written back plus one, so each acceptance adds exactly one.
        	engineIO.setAppUsageCount(engineIO.getAppUsageCount()+1);
        	System.out.println("App usage incremented: "+engineIO.getAppUsageCount());
        	Intent intent = new Intent(this, SpleshScreen.class);
			startActivity(intent);
			finish();
        }	
    }
	public void showDeveloperPrompt(String msg){
		System.out.println("Inside devloper prompt");
        AlertDialog prompt = new AlertDialog.Builder(this).create();
	    prompt.setTitle("Note:");
	    prompt.setMessage(msg);
	    // The dialog cannot be cancelled with back or an outside touch, so the user must pick one
	    // of its two buttons.
	    prompt.setCancelable(false);
	    prompt.setCanceledOnTouchOutside(false);
	    // Continue also increments the usage count, but it opens LogoDisplay rather than the
	    // splash screen.
	    prompt.setButton("Continue", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dia, int arg1) {
            	if(AppConstants.testing){
            		
	            }else{
	            	engineIO.setAppUsageCount(engineIO.getAppUsageCount()+1);            
	    			Intent intent2 = new Intent(PrivacyPolicy.this, LogoDisplay.class); 	
	    			startActivity(intent2);
	    			finish();
	            }
            	dia.dismiss();
            }
        });
	    prompt.setButton2("Change Settings", new AlertDialog.OnClickListener() {
	    	@Override
            public void onClick(DialogInterface dia, int arg1) {
	    		// If opening settings throws, finish and dismiss are skipped along with it.
	    		try {
			      Intent intent2 = new Intent(android.provider.Settings.ACTION_SETTINGS);
                  startActivity(intent2);
	    		  finish();
			      dia.dismiss();
				} catch (Exception e) {
				}
            }
        });
	    prompt.show();
    }
	public void showAlertDialog(String mesz){
		// The variable is final so the button listeners can dismiss the dialog they belong to.
		final AlertDialog alertdialog = new AlertDialog.Builder(this).create();
		alertdialog.setTitle("Confirm");
		alertdialog.setMessage(mesz);
		alertdialog.setButton("Ok", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {            	
            	alertdialog.dismiss();
            }
        });
		String str = "Exit";
		alertdialog.setButton2(str, new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
    			alertdialog.dismiss();
    			// Exit closes the screen without storing acceptance, so consent stays unrecorded.
    			finish();
    			
            }
        });
		alertdialog.show();
	}
}
