/*
 * Lets the user choose PIN or pattern as the default lock, and opens the screens that set each one
 * up. The two radio images mirror the value stored by LoginDb.getDefaultLock. Tapping a radio
 * either saves that lock as the default, or, when no primary PIN or pattern is stored yet ("no
 * data"), opens its setup screen with a "lockmode" extra. Tapping either row always opens the
 * setup screen and logs an analytics event. onResume re-reads the stored default through
 * setRadioIndex, so a choice made on a setup screen shows up on return.
 */
package com.talrivik.password;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.analytics.AppAnalytics;
import com.fenririx.Engine.UpdateDialog;

import migi.app.diabetes.R;

public class V2LockMode extends Activity{
	
	/**
	 * Row views for the PIN and pattern options; touching a row opens its setup screen.
	 */
	RelativeLayout login_layout_pin;
	RelativeLayout login_layout_pattern;
	/**
	 * Radio images; at most one shows the active drawable at a time.
	 */
	ImageView radio_pin;
	ImageView radio_pattern;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.v2_lock_mode2_new);

		login_layout_pin=(RelativeLayout)findViewById(R.id.v2_login_pin_layout);
		login_layout_pattern=(RelativeLayout)findViewById(R.id.v2_login_pattern_layout);
		radio_pin=(ImageView)findViewById(R.id.v2_login_radio_pin);
		radio_pattern=(ImageView)findViewById(R.id.v2_login_radio_pattern);
		
		// Acts only on ACTION_UP, but returns true for every event. Consuming ACTION_DOWN is what
		// makes Android deliver the later ACTION_UP to this listener.
		radio_pin.setOnTouchListener(new OnTouchListener() {
			
			
			public boolean onTouch(View arg0, MotionEvent event) {
				switch (event.getAction()) {
	                case MotionEvent.ACTION_DOWN:
	                    break;
	                case MotionEvent.ACTION_UP:
	                	
	                	System.out.println("123 PIN set is "+!LoginDb.getPrimaryPIN(V2LockMode.this).equalsIgnoreCase("no data"));
	                	// With no primary PIN stored, nothing is saved here. The PIN screen opens
	                	// instead, and setRadioIndex in onResume shows whatever default exists
	                	// once the user comes back.
	                	if(LoginDb.getPrimaryPIN(V2LockMode.this).equalsIgnoreCase("no data"))
	                	{
	                		Intent Test = new Intent(V2LockMode.this, V2EnterPIN.class);
		        			Test.putExtra("lockmode", "pin");
		        			startActivity(Test);
	                	}
	                	else{
	                	// A PIN already exists, so both images are updated together and "pin" is
	                	// persisted as the default lock.
	                	radio_pin.setImageResource(R.drawable.v2_radioactive);
            			radio_pattern.setImageResource(R.drawable.v2_radiodeactive);
                    	LoginDb.setDefaultLock(V2LockMode.this, "pin");}
                    	break;
	            }
				return true;
			}
		});
		
		radio_pattern.setOnTouchListener(new OnTouchListener() {
			
			
			public boolean onTouch(View arg0, MotionEvent event) {
				switch (event.getAction()) {
	                case MotionEvent.ACTION_DOWN:
	                    break;
	                case MotionEvent.ACTION_UP:
	                	System.out.println("123 pattern set is "+!LoginDb.getPrimaryPattern(V2LockMode.this).equalsIgnoreCase("no data"));
	                	
	                	// Same rule as the PIN radio: a missing primary pattern sends the user to
	                	// pattern setup instead of saving "pattern" as the default.
	                	if(LoginDb.getPrimaryPattern(V2LockMode.this).equalsIgnoreCase("no data"))
	                	{
	                		Intent Test = new Intent(V2LockMode.this, V2LoginPattern.class);
		        			Test.putExtra("lockmode", "pattern");
		        			startActivity(Test);
	                	}
	                	else{
	                    	radio_pin.setImageResource(R.drawable.v2_radiodeactive);
                			radio_pattern.setImageResource(R.drawable.v2_radioactive);
	                    	LoginDb.setDefaultLock(V2LockMode.this, "pattern");
	                    	System.out.println("123 value of default lock is "+LoginDb.getDefaultLock(V2LockMode.this));
	                	}
                    	break;
	            }
				return true;
			}
		});
		// Unlike the radio path, this starts the PIN screen without a "lockmode" extra, whether or
		// not a PIN exists. It then logs the event.
		login_layout_pin.setOnTouchListener(new OnTouchListener() {
			
			
			public boolean onTouch(View arg0, MotionEvent event) {
				int act = event.getAction();
	            switch (act) {
	                case MotionEvent.ACTION_UP:
	                {
	                	Intent i = new Intent(V2LockMode.this,V2EnterPIN.class);
	        			startActivity(i);
	        			AppAnalytics.sendSingleLogEvent(V2LockMode.this,"Main Menu List Info", "Lock Mode", "Pin");
	                    break;
	                }
	            }
				
				
				return true;
			}
		});
		
		
		
		// Pattern counterpart of the PIN row: it opens pattern setup without an extra and logs the
		// "Pattern" event.
		login_layout_pattern.setOnTouchListener(new OnTouchListener() {
			
			
			public boolean onTouch(View arg0, MotionEvent event) {
				int act = event.getAction();
	            switch (act) {
	                case MotionEvent.ACTION_UP:
	                {
	                	Intent i = new Intent(V2LockMode.this,V2LoginPattern.class);
	        			startActivity(i);
	        			AppAnalytics.sendSingleLogEvent(V2LockMode.this,"Main Menu List Info", "Lock Mode", "Pattern");
	                    break;
	                }
	            }
				
				
				return true;
			}
		});
		
		
		
	}
	
	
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
	    	
	    	// The radios are refreshed before the exit check. finish() only queues the close, so
	    	// super.onResume still runs afterwards.
	    	setRadioIndex();
	    	if(UpdateDialog.exitApp || UpdateDialog.installUpdate){
	    		finish();
	    	}
			super.onResume();
	    }
	    
	    @Override
	 protected void onPause() {
			super.onPause();
		}
	    
	    
	    /**
	     * Maps the stored default lock onto the two images, comparing case-insensitively. "no
	     * data" clears both. A value other than "pin" or "pattern" leaves the images unchanged.
	     */
	    public void setRadioIndex(){
	    	System.out.println("first value is "+LoginDb.getDefaultLock(this));
	    	if(LoginDb.getDefaultLock(this).equalsIgnoreCase("no data")){
    			radio_pin.setImageResource(R.drawable.v2_radiodeactive);
    			radio_pattern.setImageResource(R.drawable.v2_radiodeactive);
    		}
    		else if(LoginDb.getDefaultLock(this).equalsIgnoreCase("pin")){
    			radio_pin.setImageResource(R.drawable.v2_radioactive);
    			radio_pattern.setImageResource(R.drawable.v2_radiodeactive);
    		}
    		
    		else if(LoginDb.getDefaultLock(this).equalsIgnoreCase("pattern")){
    			radio_pin.setImageResource(R.drawable.v2_radiodeactive);
    			radio_pattern.setImageResource(R.drawable.v2_radioactive);
    		}
    		
    		
	    }
	    
	    
	    /**
	     * Shows a titled one-button alert; OK only dismisses it.
	     */
	    public void showPrompt(String msg)
		{
			AlertDialog alert = new AlertDialog.Builder(this).create();
			alert.setTitle(getResources().getString(R.string.delete_dailognote));
			alert.setMessage(msg);
			alert.setButton(getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
		
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
		
			});
			alert.show();
		}
	    
	    
	    
	    
	  	@Override
	 	  public boolean onKeyDown(int keyCode, KeyEvent event) {
	 	    // Back closes this screen and returns true, so the default back handling never runs.
	 	    if (keyCode == KeyEvent.KEYCODE_BACK) {// Capture Back key
	 		   finish();
	 	      return true;
	 	    }
	 	    return super.onKeyDown(keyCode, event);
	 	  }
	}
