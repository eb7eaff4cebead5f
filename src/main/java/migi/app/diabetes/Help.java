/*
 * Shows the help screen. Tapping the profile name opens CreateProfile with "status" set to false.
 * Each resume reloads the current user's name and id into MainMenu's static fields and shows the
 * name, shortened if needed. It finishes if an update dialog has asked to exit or install.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenririx.Engine.UpdateDialog;

public class Help extends Activity {

	TextView username;
	private DiabetesDB db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help);
		
		db = new DiabetesDB(Help.this);
		username= (TextView)findViewById(R.id.profilename);
		
		username.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent prf=new Intent(Help.this, CreateProfile.class);
				prf.putExtra("status", false);
				startActivity(prf);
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
		MainMenu.CurrentUser_Name = db.getCurrentUserName(Help.this);
		MainMenu.CurrentUser_Id = db.getCurrentUser(Help.this);
		
		// Long names are cut to nameLength-3 characters plus "...", so the shown text is exactly
		// nameLength characters.
		if(MainMenu.CurrentUser_Name.length() > MainMenu.nameLength){
			username.setText(MainMenu.CurrentUser_Name.substring(0,(MainMenu.nameLength - 3)) + "...");
		}else{
			username.setText(""+MainMenu.CurrentUser_Name);
		}
		
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
