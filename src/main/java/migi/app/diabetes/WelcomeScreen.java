/*
 * Steps through a series of welcome images before the first profile is created. The counter i
 * selects the page, and page i shows the drawable named welcome_screen_(i+1), found by name
 * through reflection. Button taps move forward; the tap after the last page marks the walkthrough
 * as seen and opens CreateProfile. Horizontal swipes of at least 50 pixels move forward or back
 * but never leave the screen.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

public class WelcomeScreen extends Activity implements android.view.View.OnClickListener {
	/**
	 * Zero-based page index; starts at 0, where the layout's own image is shown.
	 */
	private int i = 0;
	private TextView txtViewForWelcomeScreenFooter;
	private ImageView imgViewForWelcomeScreen;
	private LinearLayout btnWelcomeScreen;
	/**
	 * X positions of the last press and release, compared in changeImage.
	 */
	private float pressedXX;
	private float releasedXX;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.welcome_screen);
		imgViewForWelcomeScreen = (ImageView) findViewById(R.id.welcome);
		txtViewForWelcomeScreenFooter = (TextView) findViewById(R.id.welcomefooter);
		btnWelcomeScreen = (LinearLayout) findViewById(R.id.welcomebutton);
		btnWelcomeScreen.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		i++;
			// When i is 5 the last page is shown, so the footer reads "Done".
			if(i>=5 && i<6){
				txtViewForWelcomeScreenFooter.setText("Done");
				imgViewForWelcomeScreen.setBackgroundResource(getWelcomeScreenId("welcome_screen_"+(i+1)));
			}
			else if(i>=6 && i<7){
				DiabetesDB.set_Is_Show_Welcome_Screen(this, false);
				Intent intent = new Intent(this, CreateProfile.class);
				startActivity(intent);
				finish();
			}
			else if(i<5){
				txtViewForWelcomeScreenFooter.setText("Next");
				imgViewForWelcomeScreen.setBackgroundResource(getWelcomeScreenId("welcome_screen_"+(i+1)));
			}
	}
	
	// Looks up the drawable resource id by its field name; -1 if not found
	private int getWelcomeScreenId(String flag) {
		Field field;
		int id = -1;
		try {
			// R.drawable fields are static ints, so getInt takes null as the instance.
			field = R.drawable.class.getField(flag);
			id = field.getInt(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}
	
	private void changeImage() {
		
		// The finger moved left by 50 pixels or more, e.g. a press at 300 and a release at 240;
		// this moves forward, capped at page 5.
		if (pressedXX >= (releasedXX+50)){
			if(i<5){
				i++;
			}
			if (i >= 5 && i<6) {
				txtViewForWelcomeScreenFooter.setText("Done");
				imgViewForWelcomeScreen.setBackgroundResource(getWelcomeScreenId("welcome_screen_" + (i + 1)));
			}
			else if (i < 5) {
				txtViewForWelcomeScreenFooter.setText("Next");
				imgViewForWelcomeScreen.setBackgroundResource(getWelcomeScreenId("welcome_screen_" + (i + 1)));
			} 
		}		
		else if (releasedXX >= (pressedXX+50)){
			if(i>0){
				i--;
			}
			if (i<6 && i >= 0) {
				txtViewForWelcomeScreenFooter.setText("Next");
				imgViewForWelcomeScreen.setBackgroundResource(getWelcomeScreenId("welcome_screen_" + (i + 1)));
			}
		}
	
	}
	private void touchStart(float x, float y) {
		pressedXX = x;
	}
	private void touchUp(float x, float y) {
		releasedXX = x;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStart(x, y);
			break;
		case MotionEvent.ACTION_UP:
			touchUp(x, y);
			changeImage();
		break;
		}
		// Every touch event is reported as handled.
		return true;
	}
}
