/*
 * Shows one full-screen tutorial picture chosen by the T_ID extra of the launching intent, and
 * closes when OK is tapped.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

public class TutorialScreen extends Activity {
	
	ImageView imageView; 
	Button ok;
	int id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView(R.layout.tutorial_screen);
		Bundle bundle=getIntent().getExtras();
		// A missing T_ID reads as 0 and shows the first picture, but the extras bundle itself must
		// be present.
		id=bundle.getInt("T_ID");
		imageView=(ImageView)findViewById(R.id.imgViewFortutorialScreen);
		ok=(Button)findViewById(R.id.tutorialokbutton1);
		// Needs imageView to be looked up first, since the picture is set on it.
		setBackgroudimage(id);
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});;
		
		
		
		
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	
	private void setBackgroudimage(int id)
	{
		// Ids 0 to 5 each select one picture; any other id leaves the image view without a
		// background.
		switch (id) 
		{
			case 0:
				imageView.setBackgroundResource(R.drawable.tute_gluco);
				break;
			case 1:
				imageView.setBackgroundResource(R.drawable.tute_drapt);
				break;
			case 2:
				imageView.setBackgroundResource(R.drawable.tute_report);
				break;
			case 3:
				imageView.setBackgroundResource(R.drawable.tute_reminder);
				break;
			case 4:
				imageView.setBackgroundResource(R.drawable.tute_tracker);
				break;
			case 5:
				imageView.setBackgroundResource(R.drawable.tutexp);
				break;
		}
	}
}
