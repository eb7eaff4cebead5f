/*
 * Shows a two-tab general information screen with a profile name header. Tapping a tab header
 * recolors both labels, swaps the selected and unselected backgrounds, and shows only that tab's
 * layout. Both tab contents come from the layout file, so no data is loaded here. Tapping the name
 * opens CreateProfile with status false. Each resume reloads the current user into MainMenu's
 * shared fields and shortens long names. It also closes the screen if an update dialog flagged
 * exit or install.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenririx.Engine.UpdateDialog;

public class GeneralInformation extends Activity{ 
	TextView DT,DTdises,username;
	LinearLayout dtLayout,disLayout,diabetesheader,relatedheader;
	ImageView diabetesimg,relatedimg;
	private DiabetesDB db;
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.generalinfo);
		DT = (TextView) findViewById(R.id.generaldt);
		DTdises = (TextView) findViewById(R.id.generaldrreleses);
		dtLayout = (LinearLayout) findViewById(R.id.DTlayout);
		diabetesheader=(LinearLayout)findViewById(R.id.generaldtlinear);
		relatedheader=(LinearLayout)findViewById(R.id.relatedlinear);
		diabetesimg=(ImageView)findViewById(R.id.img_generaldt);
		relatedimg=(ImageView)findViewById(R.id.img_related);
		disLayout = (LinearLayout) findViewById(R.id.Dtdises);
		username=(TextView)findViewById(R.id.profilename);
		// Database handle used only in onResume to read the current user's name and id.
		db=new DiabetesDB(GeneralInformation.this);
		// The two header listeners mirror each other. Keep their color, background and visibility
		// changes in step so exactly one tab looks selected and one layout is visible.
		diabetesheader.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DT.setTextColor(getResources().getColor(R.color.header_color));
				DTdises.setTextColor(getResources().getColor(R.color.light_grey_new));
				relatedimg.setBackgroundResource(R.drawable.unselected_tap);
				diabetesimg.setBackgroundResource(R.drawable.selected_tap);
				dtLayout.setVisibility(View.VISIBLE);
				disLayout.setVisibility(View.GONE);
			}
		});
		relatedheader.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DTdises.setTextColor(getResources().getColor(R.color.header_color));
				DT.setTextColor(getResources().getColor(R.color.light_grey_new));
				relatedimg.setBackgroundResource(R.drawable.selected_tap);
				diabetesimg.setBackgroundResource(R.drawable.unselected_tap);
				dtLayout.setVisibility(View.GONE);
				disLayout.setVisibility(View.VISIBLE);
			}
		});
		username.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent;
				intent = new Intent(GeneralInformation.this, CreateProfile.class);
				intent.putExtra("status", false);
				startActivity(intent);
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
		MainMenu.CurrentUser_Name = db.getCurrentUserName(GeneralInformation.this);
		MainMenu.CurrentUser_Id = db.getCurrentUser(GeneralInformation.this);
		
		// Names over the limit keep their first nameLength - 3 characters plus "...", so the shown
		// text is exactly nameLength long. Shorter names show unchanged.
		if (MainMenu.CurrentUser_Name.length() > MainMenu.nameLength) {
			username.setText(MainMenu.CurrentUser_Name.substring(0, MainMenu.nameLength - 3) + "...");
		} else {
			username.setText("" + MainMenu.CurrentUser_Name);
		}
		// Checked on every resume, so returning here after an update prompt closes this screen
		// too.
		if(UpdateDialog.exitApp || UpdateDialog.installUpdate ){
			finish();
		}

	}
	@Override
	protected void onPause() {
		super.onPause();
	}
}
