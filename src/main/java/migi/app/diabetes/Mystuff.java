/*
 * Shows the current user's profile screen with three tappable areas: the name opens CreateProfile
 * for editing, while the exercise and diet areas open their own screens and log an analytics
 * click. Each time the screen resumes, it reloads the current user's name and id from DiabetesDB
 * into MainMenu's shared static fields and shows the name, shortened if it is too long.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.analytics.AppAnalytics;
import com.fenririx.Engine.UpdateDialog;

import mig.app.exercise.ExerciseAnalysis;

public class Mystuff extends Activity {
	/**
	 * Created in onCreate and read in onResume, which the lifecycle always runs after onCreate.
	 */
	private DiabetesDB db;
	TextView username;
	RelativeLayout exerciseLayout, dietLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mystuff);
		db=new DiabetesDB(Mystuff.this);
		username=(TextView)findViewById(R.id.profilename);
		username.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent editProfile=new Intent(Mystuff.this,CreateProfile.class);
				// Passes "status" as false, so CreateProfile can tell an edit of the existing
				// profile from a new one.
				editProfile.putExtra("status",false);
				startActivity(editProfile);
			}
		});
		exerciseLayout=(RelativeLayout)findViewById(R.id.excerciseframelayout);
		dietLayout=(RelativeLayout)findViewById(R.id.dietdiaryFrameLayout);
		exerciseLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent exercise=new Intent(Mystuff.this, ExerciseAnalysis.class);
				startActivity(exercise);
				AppAnalytics.sendSingleLogEvent(Mystuff.this, "My Stuff Info", "Click", "Exercise");
			}
		});
		dietLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent exercise=new Intent(Mystuff.this, DietDiary.class);
				startActivity(exercise);
				AppAnalytics.sendSingleLogEvent(Mystuff.this, "My Stuff Info", "Click", "Diet Diary");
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
		super.onResume();
		// Rereads the user on every resume, so a name just changed in CreateProfile shows on
		// return, and MainMenu's shared fields follow the current user.
		MainMenu.CurrentUser_Name = db.getCurrentUserName(this);
    	
    	MainMenu.CurrentUser_Id = db.getCurrentUser(this);
    	
    	// The shortened text is exactly nameLength characters long: with nameLength 10, a
    	// 12-character name keeps its first 7 characters and gains "...".
    	if(MainMenu.CurrentUser_Name.length() > MainMenu.nameLength){
    		username.setText(MainMenu.CurrentUser_Name.substring(0, (MainMenu.nameLength-3)) + "...");
    	}else{
    		username.setText(""+MainMenu.CurrentUser_Name);
    	}
		
		// Closes this screen as soon as either update flag is set.
		if(UpdateDialog.exitApp || UpdateDialog.installUpdate)
		{
			finish();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
}
