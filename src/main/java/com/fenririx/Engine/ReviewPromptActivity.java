/*
 * Shows a rating or update prompt whose mode comes from the required "fromWhere" intent extra. In
 * "UPDATE" mode it shows the version text, and the like button opens AppConstants.VERSION_URL.
 * Otherwise showPrompts uses the app's usage count, install age and AppConstants settings to
 * decide whether to show the review text, and the like button then opens AppConstants.REVIEW_URL.
 * A persisted review counter limits how often the review text appears, and it is raised past the
 * limit once the review link is opened. Messages longer than 50 characters start collapsed, with a
 * control that expands them.
 */
package com.fenririx.Engine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ReviewPromptActivity extends Activity {
	RelativeLayout firstOptionLayout, backLayout, detailLayout;
	ImageView closeImage, showMore;
	LinearLayout linearLayout2;
	Button shareIssue, likeUs, mainButton, cancelButton, backButton,
	skip_btn;
	TextView reviewTitle, reviewMesz, appName;
	LayoutInflater layoutInflater;
	EngineIO engineIO;
	String rvMessage = "";
	/**
	 * Set to true whenever showPrompts puts the review text on screen; it is static, so it
	 * outlives this activity instance.
	 */
	public static boolean adsShowncurntEntry = false;
	boolean isExpandable;
	String fromWhere;
	Config config;
	Engine_SharedPreference  persistCounter;
	Engine_SharedPreference sharedData;
	/**
	 * Holds "REVIEW" once showPrompts has chosen the review text and is empty otherwise;
	 * performAction and actionOnSecond branch on it.
	 */
	String prompt_type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eengine_new_rate);
		engineIO = new EngineIO(this);

		shareIssue = (Button) findViewById(R.id.buttonstatus1);
		likeUs = (Button) findViewById(R.id.postBtntext);
		closeImage = (ImageView) findViewById(R.id.cross_btn);
		config = new Config(this);
		persistCounter = new Engine_SharedPreference(this);
		reviewTitle = (TextView) findViewById(R.id.reviewTitle);
		reviewMesz = (TextView) findViewById(R.id.reviewMesz);
		mainButton = (Button) findViewById(R.id.postBtn);
		cancelButton = (Button) findViewById(R.id.cancelBtn);
		detailLayout = (RelativeLayout) findViewById(R.id.detailLayout);
		backLayout = (RelativeLayout) findViewById(R.id.backLayout);
		backButton = (Button) findViewById(R.id.backButton);
		linearLayout2 = (LinearLayout) findViewById(R.id.linearLayout2);
		firstOptionLayout = (RelativeLayout) findViewById(R.id.firstOptionLayout);
		backLayout.setVisibility(View.GONE);
		showMore = (ImageView) findViewById(R.id.showMoreMessage);
		showMore.setVisibility(View.GONE);
		rvMessage = reviewMesz.getText().toString();
		isExpandable = false;
		prompt_type = "";
		sharedData = new Engine_SharedPreference(this);

		// File type "3" hides the first option row.
		if (config.getFTYPE().equals("3")) {
			
			firstOptionLayout.setVisibility(View.GONE);
		}
		// Collapses an expanded message back to two lines and brings back the show-more control.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reviewMesz.setMaxLines(2);
				reviewMesz.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				detailLayout.setVisibility(View.VISIBLE);
				backLayout.setVisibility(View.GONE);
				showMore.setVisibility(View.VISIBLE);
				
			}
		});

		// Expands the message to its full length and shows the back control.
		showMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reviewMesz.setMaxLines(Integer.MAX_VALUE);
				reviewMesz.setEllipsize(null);
				backLayout.setVisibility(View.VISIBLE);
				showMore.setVisibility(View.GONE);
			}
		});

		closeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		likeUs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				performAction();
			}
		});

		shareIssue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
 				Intent in = new Intent(ReviewPromptActivity.this,
						FeedBackForm.class);
				startActivity(in);
			}
		});
		mainButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				finish();
			}
		});

		// Throws if the intent carries no extras or no "fromWhere" string, so every caller must
		// set it.
		fromWhere = getIntent().getExtras().getString("fromWhere").toString();
		// Must run before the length check below, because showPrompts may replace the message text
		// being measured.
		showPrompts(fromWhere);

		// Checks the final message: beyond 50 characters it is shown shortened, with showMore to
		// expand it.
		if (reviewMesz.getText().length() > 50) {
			isExpandable = true;
			detailLayout.setVisibility(View.VISIBLE);
			backLayout.setVisibility(View.GONE);
			reviewMesz.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			showMore.setVisibility(View.VISIBLE);
			reviewMesz.setMarqueeRepeatLimit(1);
		}

	}

	/**
	 * Returns whether enough whole days have passed since installation. For "REVIEW" the passed
	 * day count is replaced by AppConstants.reviewStartDay, and a null, empty or "NA" value
	 * returns false. Example: with reviewStartDay "3", an install 3.9 days ago gives DIFF_IN_DAYS
	 * 3 by integer division, so true; at 2.9 days it gives 2, so false.
	 */
	private boolean shouldShowAsPerDate(int DELAYS_DAYS_TO_SHOW_ADDS,
			String prompt_type) {
		boolean shouldShow = false;

		if (prompt_type.equalsIgnoreCase("REVIEW")) {
			if (AppConstants.reviewStartDay != null
					&& (!AppConstants.reviewStartDay.equals(""))
					&& (!AppConstants.reviewStartDay.equals("NA"))) {
				DELAYS_DAYS_TO_SHOW_ADDS = Integer
						.parseInt(AppConstants.reviewStartDay);
			} else
				return shouldShow;

		}
		long currentDate = (System.currentTimeMillis());
		long installationDate = engineIO.getInstallationTime();

		long DIFF_IN_DAYS = (currentDate - installationDate)
				/ (24 * 60 * 60 * 1000);
		if (DIFF_IN_DAYS >= DELAYS_DAYS_TO_SHOW_ADDS) {
			shouldShow = true;
		}
		return shouldShow;
	}

	/**
	 * Shows the review prompt only when reviewEnable is "1", the day threshold has passed and the
	 * usage count is a multiple of reviewEntryVal. With reviewEntryVal 5, entries 5, 10 and 15
	 * qualify. A zero divisor, a bad number or a null setting throws inside the try and yields
	 * false.
	 */
	private boolean shouldShowReviewsPrompt(String prompt_type, int curntEntry,
			int reviewEntryVal) {
		boolean shouldShow = false;

		int delayDay = 0;
		try {

			if (prompt_type.equalsIgnoreCase("REVIEW")) {
				if (AppConstants.reviewEnable.equalsIgnoreCase("1"))
					delayDay = Integer.parseInt(AppConstants.reviewStartDay);
				else
					return shouldShow;
			}
			
			if (shouldShowAsPerDate(delayDay, prompt_type))
				if (curntEntry % reviewEntryVal == 0) {
					shouldShow = true;
				}

		} catch (Exception ex) {
			System.out.println("Review Error: " + ex.getMessage());
		}
		return shouldShow;
	}

	/**
	 * In the non-update path, a parse failure of any of the three AppConstants counts ends in the
	 * empty catch, which leaves the layout's own message text.
	 */
	public void showPrompts(String frmWhere) {

		if (frmWhere.equals("UPDATE")) {
			reviewTitle.setText(getResources().getString(R.string.new_version_found));
			reviewMesz.setText(AppConstants.VERSION_TXT);
			RelativeLayout bottomOptionLayout = (RelativeLayout) findViewById(R.id.bottomOptionLayout);
			bottomOptionLayout.setVisibility(View.GONE);
		} else {
			int appEntrycount = engineIO.getAppUsageCount();
			try {
				int moreEntry;
				int buyEntry, reviewEntry;
				buyEntry = Integer.parseInt(AppConstants.ADS_BUY);
				reviewEntry = Integer.parseInt(AppConstants.ADS_REVIEW);
				moreEntry = Integer.parseInt(AppConstants.ADS_MORE);

				if (shouldShowReviewsPrompt("REVIEW",
						appEntrycount, reviewEntry)) {
					prompt_type = "REVIEW";
					int count_review = persistCounter.getReviewPromptCount();
					System.out.println("counter value is Review:"+ prompt_type+" = "+count_review+"--"+AppConstants.REVIEW_TXT);
					// Counts 0 through 3 pass, so the review text appears at most four times; each
					// showing stores the count plus one.
					if (count_review <= 3) {
						reviewMesz.setText(AppConstants.REVIEW_TXT);
						persistCounter.setReviewPromptCount(count_review + 1);
						adsShowncurntEntry = true;
					}
				}

			} catch (Exception n) {
			}

		}

	}

	/**
	 * In update mode this opens the version link; when the review text was shown it opens the
	 * review link instead. Either is skipped when its URL is null or "NA".
	 */
	protected void performAction() {
		System.out.println("AppConstants.REVIEW_URL "+AppConstants.REVIEW_URL+" prompt_type "+prompt_type);
		if (fromWhere.equals("UPDATE") && AppConstants.VERSION_URL != null
				&& !AppConstants.VERSION_URL.equals("NA")) {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(AppConstants.VERSION_URL));
			startActivity(intent);
		} else {
			if (prompt_type.equals("REVIEW") && AppConstants.REVIEW_URL
					!= null && !AppConstants.REVIEW_URL.equals("NA")) {
				// Storing 4 puts the counter above the limit of 3 checked in showPrompts, so the
				// review text is not shown again.
				persistCounter.setReviewPromptCount(4);
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(AppConstants.REVIEW_URL));
				startActivity(intent);
				
			}
		}

	}

	protected void actionOnFirst() {

		if (prompt_type.equals("REVIEW") && AppConstants.REVIEW_URL
				!= null && !AppConstants.REVIEW_URL.equals("NA")) {
		
		}
	}

	protected void actionOnSecond() {
		if (prompt_type.equals("BUY")) {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(AppConstants.MORE_URL));
			startActivity(intent);
		} else if (prompt_type.equals("REVIEW") && AppConstants.REVIEW_URL
				!= null && !AppConstants.REVIEW_URL.equals("NA")) {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(AppConstants.MORE_URL));
			startActivity(intent);
			
		} else if (prompt_type.equals("MORE")
				&& AppConstants.MORE_URL != null
				&& !AppConstants.MORE_URL.equals("NA")) {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(AppConstants.REVIEW_URL));
			startActivity(intent);
			
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		AppConstants.callApp(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	

}
