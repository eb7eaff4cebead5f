/*
 * Activity that only inflates the backgroundprompt_new layout in onCreate and adds no listeners or
 * state of its own.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class TestUserui extends Activity  {

	LinearLayout lin_leftbtn, lin_rightbtn;
	ImageButton leftBtn, rightBtn;
	int posx, posy, difference;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.backgroundprompt_new);
	}

}
