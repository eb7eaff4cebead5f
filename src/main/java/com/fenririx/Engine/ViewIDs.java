/*
 * Shows four fixed strings in the text views of the engine_feedback_id layout, which are labelled
 * for the Facebook share and like, Flurry and Google IDs. Nothing else on the screen is wired, so
 * it only displays these values.
 */
package com.fenririx.Engine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ViewIDs extends Activity {
	private TextView txtViewForFBShareID, txtViewForFBLikeID,
			txtViewForFlurryID, GooglePlausId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.engine_feedback_id);

		txtViewForFBShareID = (TextView) findViewById(R.id.txtViewForFBShareID);
		txtViewForFBLikeID = (TextView) findViewById(R.id.txtViewForFBLikeID);
		txtViewForFlurryID = (TextView) findViewById(R.id.txtViewForFlurryID);
		GooglePlausId = (TextView) findViewById(R.id.textGooglePlusID);

		txtViewForFBShareID.setText("YOUR_FACEBOOK_APP_ID");
		txtViewForFBLikeID.setText("YOUR_FACEBOOK_APP_ID");
		txtViewForFlurryID.setText("YOUR_FLURRY_API_KEY");
		GooglePlausId.setText("YOUR_GOOGLE_ANALYTICS_ID");
	}

}
