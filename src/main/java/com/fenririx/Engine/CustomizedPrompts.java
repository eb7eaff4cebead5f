/*
 * Shows one dialog-style screen that either announces a new version or offers one of three
 * prompts: buy, review or more apps. Which one depends on values in AppConstants and on the app's
 * launch count. onCreate binds the views and listeners, then reads the "fromWhere" extra and calls
 * showPrompts, which fills the texts and sets prompt_type. The button handlers later read
 * prompt_type to pick a URL. Each prompt type has a counter stored through
 * Engine_SharedPreference: showing the prompt raises it, and taking the main action sets it to 4,
 * which stops that prompt once the counter is above 3.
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

public class CustomizedPrompts extends Activity {

	TextView reviewTitle, reviewMesz, firstOption, secondOption, appName;

	Button mainButton, cancelButton;
	ImageView showMore;
	Button backButton;
	String rvMessage = "", fromWhere;
	EngineIO engineIO;
	Engine_SharedPreference sharedData;
	/**
	 * Static, so it lasts across instances for the life of the process; this class only ever sets
	 * it to true, whenever a prompt's texts are filled in.
	 */
	public static boolean adsShowncurntEntry = false;
	boolean isExpandable;
	LayoutInflater layoutInflater;
	Engine_SharedPreference persistCounter;
	LinearLayout firstOptionLayout;
	RelativeLayout detailLayout, backLayout;
	/**
	 * Stays empty until showPrompts picks a type, and it stays empty for "UPDATE". With it empty,
	 * none of the prompt branches in the click handlers match.
	 */
	String prompt_type;
	Config config;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.engine_customizedprompt);

		this.engineIO = new EngineIO(this);
		config = new Config(this);

		persistCounter = new Engine_SharedPreference(this);
		reviewTitle = (TextView) findViewById(R.id.reviewTitle);
		reviewMesz = (TextView) findViewById(R.id.reviewMesz);
		firstOption = (TextView) findViewById(R.id.firstOption);
		secondOption = (TextView) findViewById(R.id.secondOption);
		mainButton = (Button) findViewById(R.id.postBtn);
		cancelButton = (Button) findViewById(R.id.cancelBtn);

		detailLayout = (RelativeLayout) findViewById(R.id.detailLayout);
		backLayout = (RelativeLayout) findViewById(R.id.backLayout);
		backButton = (Button) findViewById(R.id.backButton);
		firstOptionLayout = (LinearLayout) findViewById(R.id.firstOptionLayout);

		// The back control shows only while the full message is expanded.
		backLayout.setVisibility(View.GONE);

		showMore = (ImageView) findViewById(R.id.showMoreMessage);
		showMore.setVisibility(View.GONE);

		// Read before showPrompts runs, so this holds the layout's own text, not the prompt text.
		rvMessage = reviewMesz.getText().toString();

		isExpandable = false;
		prompt_type = "";
		sharedData = new Engine_SharedPreference(this);

		// When the config value is "3", the row holding the first alternative option is hidden.
		if (config.getFTYPE().equals("3")) {
			firstOptionLayout.setVisibility(View.GONE);
		}

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Collapses the message back to two lines and brings back the expand control.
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

		mainButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				performAction();

			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		firstOption.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actionOnFirst();
			}
		});

		secondOption.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actionOnSecond();
			}
		});

		// The launching intent must carry a "fromWhere" string extra; without it this chain throws
		// and onCreate fails.
		fromWhere = getIntent().getExtras().getString("fromWhere").toString();
		showPrompts(fromWhere);

		// This must come after showPrompts because it measures the text just set. A 60-character
		// message gets the collapsed view and the expand toggle; a message of 50 characters or
		// fewer leaves the toggle hidden.
		if (reviewMesz.getText().length() > 50) {
			isExpandable = true;
			detailLayout.setVisibility(View.VISIBLE);
			backLayout.setVisibility(View.GONE);
			reviewMesz.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			showMore.setVisibility(View.VISIBLE);
			reviewMesz.setMarqueeRepeatLimit(1);
		}

	}

	/******************* Method to check show ads for that day or not *******************/
	private boolean shouldShowAsPerDate(int delayDay, String promptType) {

		// For BUY, REVIEW and MORE, the passed delayDay is replaced by that type's start day from
		// AppConstants. A null, empty or "NA" start day returns false. A non-numeric start day
		// throws NumberFormatException out of this method.
		boolean result = false;

		int DELAYS_DAYS_TO_SHOW_ADDS = delayDay;
		if (promptType.equalsIgnoreCase("BUY")) {

			if (AppConstants.buyAppStartDay == null || AppConstants.buyAppStartDay.equals("")
					|| AppConstants.buyAppStartDay.equals("NA")) {
				return result;
			}

			DELAYS_DAYS_TO_SHOW_ADDS = Integer.parseInt(AppConstants.buyAppStartDay);

		} else if (promptType.equalsIgnoreCase("REVIEW")) {

			if (AppConstants.reviewStartDay == null || AppConstants.reviewStartDay.equals("")
					|| AppConstants.reviewStartDay.equals("NA")) {
				return result;
			}

			DELAYS_DAYS_TO_SHOW_ADDS = Integer.parseInt(AppConstants.reviewStartDay);

		} else if (promptType.equalsIgnoreCase("MORE")) {

			if (AppConstants.moreAppStartDay == null || AppConstants.moreAppStartDay.equals("")
					|| AppConstants.moreAppStartDay.equals("NA")) {
				return result;
			}

			DELAYS_DAYS_TO_SHOW_ADDS = Integer.parseInt(AppConstants.moreAppStartDay);

		}

		long currentDate = System.currentTimeMillis();
		long installationDate = engineIO.getInstallationTime();
		// Whole days since installation, using integer division by 86,400,000 ms. For example, 47
		// hours after install gives 1, so a start day of 2 returns false.
		long DIFF_IN_DAYS = (currentDate - installationDate) / (24 * 60 * 60 * 1000);
		if (DIFF_IN_DAYS >= DELAYS_DAYS_TO_SHOW_ADDS) {
			result = true;
		}
		return result;
	}

	/**
	 * Returns true only when the type's enable flag is "1", the start day has passed, and the
	 * launch count is a multiple of the interval. For example, count 9 with interval 3 passes, but
	 * 10 does not. Start days are parsed here before the "NA" check in shouldShowAsPerDate, so
	 * "NA" throws. That exception is caught, as are a zero interval (ArithmeticException) and a
	 * null flag, and all of them give false.
	 */
	private boolean shouldShowReviewsPrompt(String promptType, int curntEntry, int reviewEntryVal) {
		boolean result = false;
		try {

			int delayDay = 0;

			if (promptType.equalsIgnoreCase("BUY")) {
				if (!AppConstants.buyAppEnable.equalsIgnoreCase("1"))
					return result;
				delayDay = Integer.parseInt(AppConstants.buyAppStartDay);
			} else if (promptType.equalsIgnoreCase("REVIEW")) {
				if (!AppConstants.reviewEnable.equalsIgnoreCase("1"))
					return result;
				delayDay = Integer.parseInt(AppConstants.reviewStartDay);
			} else if (promptType.equalsIgnoreCase("MORE")) {
				if (!AppConstants.moreAppEnable.equalsIgnoreCase("1"))
					return result;
				delayDay = Integer.parseInt(AppConstants.moreAppStartDay);
			}

			if (shouldShowAsPerDate(delayDay, promptType))
				if (curntEntry % reviewEntryVal == 0) {
					result = true;
				}

		} catch (Exception ex) {
			System.out.println("Review Error: " + ex.getMessage());
		}
		return result;
	}

	/**
	 * "UPDATE" shows the version text and hides the bottom option row. Otherwise BUY, REVIEW and
	 * MORE are tried in that order, and the first whose schedule passes wins.
	 */
	public void showPrompts(String frmWhere) {

		if (frmWhere.equals("UPDATE")) {
			reviewTitle.setText(getResources().getString(R.string.new_version_found));
			reviewMesz.setText(AppConstants.VERSION_TXT);
			mainButton.setText(getResources().getString(R.string.get_full_app));
			RelativeLayout firstLayout = (RelativeLayout) findViewById(R.id.bottomOptionLayout);
			firstLayout.setVisibility(View.GONE);
		} else {
			int appEntrycount = engineIO.getAppUsageCount();

			// Any exception here, such as a non-numeric ADS_* interval, is swallowed. The layout
			// texts then stay as they are, and prompt_type may remain empty.
			try {
				int buyEntry = Integer.parseInt(AppConstants.ADS_BUY);
				int reviewEntry = Integer.parseInt(AppConstants.ADS_REVIEW);
				int moreEntry = Integer.parseInt(AppConstants.ADS_MORE);

				if (shouldShowReviewsPrompt("BUY", appEntrycount, buyEntry)) {
					// prompt_type is set before the counter check. A type whose counter is already
					// above 3 still becomes the active type, but its texts are not filled in.
					prompt_type = "BUY";
					int count_buy = persistCounter.getBuyAppPrompt();
					System.out.println("counter value Buy is:" + prompt_type + " = " + count_buy);
					// A counter of 3 still shows the prompt and is stored as 4, after which this
					// branch is skipped on later launches.
					if (count_buy <= 3) {
						reviewTitle.setText(getResources().getString(R.string.buy_app));
						reviewMesz.setText(AppConstants.BUY_TXT);
						mainButton.setText(getResources().getString(R.string.Buy));
						firstOption.setText(getResources().getString(R.string.write_a_review));
						secondOption.setText(getResources().getString(R.string.More_Apps));
						persistCounter.setBuyAppPrompt(count_buy + 1);
						adsShowncurntEntry = true;
					}
				} else if (shouldShowReviewsPrompt("REVIEW", appEntrycount, reviewEntry)) {
					prompt_type = "REVIEW";
					int count_review = persistCounter.getReviewPromptCount();
					System.out.println("counter value is Review:" + prompt_type + " = " + count_review + "--" + AppConstants.REVIEW_TXT);
					if (count_review <= 3) {
						reviewTitle.setText(getResources().getString(R.string.write_a_review));
						mainButton.setText(getResources().getString(R.string.post_review));
						reviewMesz.setText(AppConstants.REVIEW_TXT);
						firstOption.setText(getResources().getString(R.string.buy_app));
						secondOption.setText(getResources().getString(R.string.More_Apps));
						persistCounter.setReviewPromptCount(count_review + 1);
						adsShowncurntEntry = true;
					}
				} else if (shouldShowReviewsPrompt("MORE", appEntrycount, moreEntry)) {
					prompt_type = "MORE";
					int count_more = persistCounter.getMoreAppCount();
					System.out.println("counter value is More:" + prompt_type + " = " + count_more);
					if (count_more <= 3) {
						reviewTitle.setText(getResources().getString(R.string.More_Apps));
						mainButton.setText(getResources().getString(R.string.get_now));
						reviewMesz.setText(AppConstants.MORE_TXT);
						firstOption.setText(getResources().getString(R.string.buy_app));
						secondOption.setText(getResources().getString(R.string.write_a_review));
						persistCounter.setMoreAppCount(count_more + 1);
						adsShowncurntEntry = true;
					}
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * If fromWhere is "UPDATE" but VERSION_URL is null or "NA", control falls through to the
	 * prompt checks. prompt_type is empty in that case, so nothing happens.
	 */
	protected void performAction() {

		System.out.println("AppConstants.REVIEW_URL " + AppConstants.REVIEW_URL + " prompt_type " + prompt_type);

		if (fromWhere.equals("UPDATE") && AppConstants.VERSION_URL != null && !AppConstants.VERSION_URL.equals("NA")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.VERSION_URL));
			startActivity(intent);
		} /*********** Buy Prompt **************************/
		else if (prompt_type.equals("BUY")) {
			// The buy action opens nothing here; it only sets the counter to 4 so the buy prompt
			// is not shown again.
			persistCounter.setBuyAppPrompt(4);
		} /*********** Review Prompt **************************/
		else if (prompt_type.equals("REVIEW") && AppConstants.REVIEW_URL != null && !AppConstants.REVIEW_URL.equals("NA")) {
			// Setting the counter to 4 makes the count <= 3 check in showPrompts fail from now on.
			persistCounter.setReviewPromptCount(4);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.REVIEW_URL));
			startActivity(intent);
		} /*********** More Prompt **************************/
		else if (prompt_type.equals("MORE") && AppConstants.MORE_URL != null && !AppConstants.MORE_URL.equals("NA")) {
			persistCounter.setMoreAppCount(4);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.MORE_URL));
			startActivity(intent);
		}
	}

	/**
	 * For the BUY prompt, the first option reads "write a review", so this opens REVIEW_URL when
	 * it is set and is not "NA".
	 */
	protected void actionOnFirst() {

		/*********** Buy Prompt Type **************************/
		if (prompt_type.equals("BUY") && AppConstants.REVIEW_URL != null && !AppConstants.REVIEW_URL.equals("NA")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.REVIEW_URL));
			startActivity(intent);
		} else if (prompt_type.equals("REVIEW") && AppConstants.REVIEW_URL != null && !AppConstants.REVIEW_URL.equals("NA")) {

		} else if (prompt_type.equals("MORE") && AppConstants.MORE_URL != null && !AppConstants.MORE_URL.equals("NA")) {

		}
	}

	/**
	 * Each branch opens the URL that matches the second option's text set in showPrompts: MORE_URL
	 * for BUY and REVIEW, and REVIEW_URL for MORE. Each requires that URL to be non-null and not
	 * "NA".
	 */
	protected void actionOnSecond() {
		/*********** Buy Prompt Type **************************/
		if (prompt_type.equals("BUY") && AppConstants.MORE_URL != null && !AppConstants.MORE_URL.equals("NA")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.MORE_URL));
			startActivity(intent);
		} else if (prompt_type.equals("REVIEW") && AppConstants.MORE_URL != null && !AppConstants.MORE_URL.equals("NA")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.MORE_URL));
			startActivity(intent);
		} else if (prompt_type.equals("MORE") && AppConstants.REVIEW_URL != null && !AppConstants.REVIEW_URL.equals("NA")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.REVIEW_URL));
			startActivity(intent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Runs on every pause, including when a button starts a browser intent or cancel finishes
		// the screen.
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
