/*
 * Shows a countdown screen between user actions whose Continue and close buttons unlock only when
 * the countdown reaches zero. onCreate reads a saved visit counter and ad frequencies from
 * Engine_SharedPreference, picks one of four layouts, and looks up this visit's wait seconds
 * through getCounterValue, splitData and initializeArray. It then advances the counter and saves
 * it. A java.util.Timer runs Mytimer every second off the main thread, and Mytimer posts to
 * handler to redraw the text; isFocused, kept by the lifecycle callbacks, pauses the count.
 * shouldShowWaitTimer and shouldShowAsPerCount separately decide from stored settings whether the
 * screen should be shown at all.
 */
package com.fenririx.Engine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/*
 * Transit screen shown between user operations. Its buttons are only enabled
 * after the user has waited for the configured number of seconds.
 */
public class ActivityTransit extends Activity {

    private TextView Title; // TextView that shows the wait countdown.
    private Button Continue; // Button to take action on continue button
    private Button BuyApp;
    private LinearLayout fullContainer, rectContainer;
    private ImageButton closeButton;

    /**
     * Set to true in onCreate for the multi, rect and full layouts, where it also raises the
     * minimum wait to five seconds.
     */
    boolean isMultipleAds;
    boolean isDraged;

    private WebView wv1, wv2, wv3, wv4, wv5; // Views used for multi ads
    /**
     * Static, but onCreate overwrites it from shared preferences before use and saves it back, so
     * the stored value is what carries between launches.
     */
    static int NO_OF_TIME_SHOWN = 1;
    static int adsCounter = 0;
    int adsRefreshCount;
    /**
     * Seconds left: Mytimer decrements it and handler reads it, and it keeps falling below zero
     * until the timer is cancelled.
     */
    private int counter = 5;
    EngineIO engineIo;
    private Mytimer times;

    int x = 3, y = 5, z = 8;
    int firstCount, secondCount, thirdCount;
    /**
     * Evaluated at construction while the three counts are still 0, so it starts at 0; splitData
     * then adds each block's count, making it the length of one wait cycle.
     */
    int total = firstCount + secondCount + thirdCount;

    /**
     * While false, Mytimer skips the decrement, so the countdown pauses.
     */
    boolean isFocused = true, isFullAds = true;

    NetHandler netHandler;
    Config config;
    String waitTimerVal = "NA";
    /**
     * timerContainer and countContainer hold the seconds and the count of each entry of the wait
     * timer setting, index for index; waitArray expands them to one slot per visit.
     */
    int[] timerContainer;
    int[] countContainer;
    int[] waitArray = null;
    Engine_SharedPreference sharedData;
    Timer timer;
    /**
     * i is the running write index into waitArray for initializeArray, which continues from its
     * current value rather than from 0.
     */
    int i = 0, TOTAL_NO_OF_TIME = 0;
    /**
     * Defaults are replaced from preferences at the start of onCreate.
     */
    String multiAdsValue = "3", rectAdsValue = "3", fullAdsValue = "3";

    /**
     * It will be called on activity creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedData = new Engine_SharedPreference(ActivityTransit.this);
        config = new Config(getApplicationContext());
        netHandler = new NetHandler(getApplicationContext());
        engineIo = new EngineIO(ActivityTransit.this);

        AppConstants.callApp(ActivityTransit.this);

        try {

            // Get value of counter
            multiAdsValue = sharedData.getMultiWaitValue();


            rectAdsValue = sharedData.getMultiRectValue() + "";

            fullAdsValue = sharedData.getWaitFullCount();
            NO_OF_TIME_SHOWN = sharedData.getWaitCounter();

            System.out.println("WaitTimer values>>>>>>>>>>>>: " + NO_OF_TIME_SHOWN + "===" + multiAdsValue);

            // Each branch requires its setting to be a nonzero number and the visit to be a
            // multiple of it, tried in the order multi, rect, full. With NO_OF_TIME_SHOWN 6, multi
            // "4" and rect "3": 6 % 4 is 2 and 6 % 3 is 0, so the rect layout is used. A
            // non-numeric setting makes parseInt throw, and the catch below then calls finish().
            if (!multiAdsValue.equalsIgnoreCase("NA") && !multiAdsValue.trim().equalsIgnoreCase("") && !multiAdsValue.equalsIgnoreCase("0") && NO_OF_TIME_SHOWN != 0 && (NO_OF_TIME_SHOWN % Integer.parseInt(multiAdsValue)) == 0) {

                setContentView(R.layout.engine_activity_transit_multi);
                isMultipleAds = true;
                // Five banner slots while this layout is up; onDestroy puts the value back to 2.
                AppConstants.NO_OF_BANNER_ADS = 5;

                codeForeV5_Multi();
            } else if (!rectAdsValue.equalsIgnoreCase("NA") && !rectAdsValue.trim().equalsIgnoreCase("") && !rectAdsValue.equalsIgnoreCase("0") && NO_OF_TIME_SHOWN != 0 && (NO_OF_TIME_SHOWN % Integer.parseInt(rectAdsValue)) == 0) {

                setContentView(R.layout.engine_activity_transit_rect);

                System.out.println("activity transit 333333333333>>>>>>>>>>>>");

                isMultipleAds = true;
                codeForeV5_Rect();

            } else if (!fullAdsValue.equalsIgnoreCase("NA") && !fullAdsValue.trim().equalsIgnoreCase("") && !fullAdsValue.equalsIgnoreCase("0") && NO_OF_TIME_SHOWN != 0 && (NO_OF_TIME_SHOWN % Integer.parseInt(fullAdsValue)) == 0) {

                setContentView(R.layout.engine_activity_transit_full);
                System.out.println("activity transit 4444444444444>>>>>>>>>>>>");

                isMultipleAds = true;
                codeForeV5_Full();
            } else {

                // No frequency matched this visit, so the plain layout is used and the five-second
                // minimum below does not apply.
                setContentView(R.layout.engine_activity_transit_1);

                System.out.println("activity transit 5555555555555>>>>>>>>>>>>");

                isMultipleAds = false;
            }

            // A stored 0 or negative counter counts as the first visit, so the index passed below
            // is never negative.
            if (NO_OF_TIME_SHOWN < 1)
                NO_OF_TIME_SHOWN = 1;

            // The counter is 1-based and waitArray 0-based. With wait timer "2:3,1:10" the array
            // is [3, 3, 10], so visits 1 and 2 wait 3 seconds and visit 3 waits 10.
            counter = getCounterValue(NO_OF_TIME_SHOWN - 1); // first time
            // will be of
            // pos 0..

            if (isMultipleAds && counter < 5)
                counter = 5;

            System.out.println("counter value is>>>>>>>>>>>>>: " + counter);

            // total is only known after getCounterValue has run splitData. Once the visit reaches
            // the cycle length it wraps to 1, so with total 3 the saved sequence is 2, 3, 1, 2 and
            // so on.
            if (NO_OF_TIME_SHOWN >= total) { // if its last time
                // shown...
                System.out.println("<<<<<CheckIN");
                NO_OF_TIME_SHOWN = 1;
            } else {

                System.out.println("<<<<<Checkout");
                NO_OF_TIME_SHOWN += 1;
            }

            // Thread initialise
            times = new Mytimer();
            timer = new Timer();

            System.out.println("NO of time shown:>>>>>>>>>>>>>>>>>>>>>>>>>>> " + NO_OF_TIME_SHOWN);

            sharedData.setWaitCounter(NO_OF_TIME_SHOWN);

            // View variables initialized with their ids.
            Title = (TextView) findViewById(R.id.waitTimer);
            // The countdown text is the number of seconds followed by the R.string.sec suffix.
            Title.setText(counter
                    + getResources().getString(R.string.sec));
            // BuyApp is not disabled, so unlike Continue and closeButton it can finish the screen
            // before the countdown ends.
            BuyApp = (Button) findViewById(R.id.cancel);
            Continue = (Button) findViewById(R.id.continues);
            closeButton = (ImageButton) findViewById(R.id.engine_transit_Close_Btn);

            // Both stay disabled until handler sees counter reach 0.
            Continue.setEnabled(false);
            closeButton.setEnabled(false);

            // Close Button
            closeButton
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Cancelling and nulling the timer stops further ticks and lets
                            // onDestroy skip its own cancel.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            // Frees the web views now; onDestroy calls freeMemory again, which
                            // skips the fields already set to null.
                            freeMemory();
                            finish();
                        }
                    });

            Continue.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Web views are not freed here; onDestroy does that after finish().
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }

                    finish();
                }
            });

            BuyApp.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    // Clears the countdown text before closing.
                    Title.setText("");
                    finish();
                }
            });

            // Call thread timer
            if (timer != null) {
                // First tick after one second, then one every second; the check always passes
                // because timer was just created.
                timer.schedule(times, 1000, 1000);
            }

        } catch (Exception e) {
            // Any failure above, such as a non-numeric preference or a malformed wait timer entry,
            // closes the screen instead of leaving it half set up.
            e.printStackTrace();
            System.out.println("exception in transit is>>>>>>>>>>>>>>"
                    + e.getMessage());
            finish();
        }
    }

    /*
     * It will be called on pause of activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the countdown while the screen is in the background; onResume turns it back on.
        isFocused = false;
        AppConstants.callApp(ActivityTransit.this);
    }

    /*
     * It will be called on resume of activity
     */
    @Override
    protected void onResume() {
        super.onResume();
        isFocused = true;

        // If an update dialog has asked to exit or to install, this screen closes as soon as it
        // comes back.
        if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
            finish();
        }

    }

    /**
     * Left empty so the back key does nothing and the screen is left through its buttons.
     */
    @Override
    public void onBackPressed() {

    }

    // Threading for counting time
    class Mytimer extends TimerTask {
        /**
         * Runs on the Timer's background thread, so it only changes counter and posts a message;
         * the views are changed in handler on the main thread. While unfocused the decrement is
         * skipped, so the wait does not run out unseen.
         */
        @Override
        public void run() {

            adsRefreshCount += 1;
            if (isFocused) {
                counter--;
                handler.sendEmptyMessage(0);
            }
        }
    }

    // Handler that updates the countdown text and enables the buttons when it ends.
    Handler handler = new Handler() {
        // Called once per focused tick. At 0 or below it clears the text and enables both buttons,
        // and it repeats this on every later tick, setting the same state again.
        @Override
        public void handleMessage(Message msg) {

            Title.setText(counter
                    + getResources().getString(R.string.sec));
            if (counter <= 0) {
                Title.setText("");
                Continue.setBackgroundResource(R.drawable.enable_s);
                Continue.setEnabled(true);
                closeButton.setEnabled(true);
            } else {
                Continue.setBackgroundResource(R.drawable.enable);
            }

        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
        System.out.println("HasFocus: " + hasFocus);
        // Losing window focus, as when another window covers the screen, also pauses the
        // countdown.
        isFocused = hasFocus;

    }

    /**
     * Rebuilds waitArray from the saved setting and returns the seconds for the 0-based position,
     * or 3 when the position lies past the cycle. With "2:3,1:10", position 2 gives 10 and
     * position 5 gives 3.
     */
    private int getCounterValue(int time_count) {

        int count = 3;

        splitData();

        if (time_count < total) {
            count = waitArray[time_count];
        }

        System.out.println("output is count: " + count);
        return count;
    }

    /*
     * Parses the "count:seconds" pairs of the wait timer setting.
     */
    protected void splitData() {

        // The setting is comma-separated count:seconds pairs. Each entry must be two integers
        // joined by ':', otherwise parseInt or eachData[1] throws out to the catch in onCreate.
        waitTimerVal = new Engine_SharedPreference(this).getWaitTimer();

        String singleData[] = waitTimerVal.split(",");
        if (singleData != null && singleData.length > 0) {
            countContainer = new int[singleData.length];
            timerContainer = new int[singleData.length];

        }

        for (int i = 0; i < singleData.length; i++) {
            String eachData[] = singleData[i].split(":");

            countContainer[i] = Integer.parseInt(eachData[0]);
            timerContainer[i] = Integer.parseInt(eachData[1]);

        }

        // Adds to total rather than setting it, so total equals the summed counts only because it
        // starts at 0 and this runs once per instance.
        for (int cnt : countContainer) {
            total += cnt;
        }

        // One slot per visit in the cycle.
        waitArray = new int[total];

        System.out.println("value is: " + firstCount + "," + secondCount + "," + thirdCount);

        initializeArray(singleData != null ? singleData.length : 0);

    }


    /*
     * Fills the wait array with the wait seconds of each block.
     */
    protected void initializeArray(int len) {

        // For block j, val is the sum of the counts up to and including j, and slots from i up to
        // val get that block's seconds. With counts [2, 1] and seconds [3, 10], block 0 fills
        // slots 0 and 1 with 3 and block 1 fills slot 2 with 10.
        for (int j = 0; j < len; j++) {
            int val = 0;
            for (int m = 0; m <= j; m++) {
                val += countContainer[m];
            }
            while (i < val) {
                waitArray[i] = timerContainer[j];
                i++;
            }

        }
    }

    /*
     * It will be called on Destroy of activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer if no button already did, so it stops ticking once the screen is gone.
        if (timer != null) {

            timer.cancel();
            timer = null;
        }

        // Undoes the five-slot setting made for the multi layout; it is set to 2 whichever layout
        // was shown.
        AppConstants.NO_OF_BANNER_ADS = 2;

        freeMemory();
    }

    /**
     * Works from ctx and replaces sharedData, which shouldShowAsPerCount then reads. It returns
     * false until it has been called waitNav times since the last reset: with waitNav 3 the first
     * two calls return false, and the third resets the count to 0 and goes on. It then needs
     * timerStatus "1", a numeric start-day setting, at least that many whole days since install,
     * and a pass from the daily cap. Any exception gives false.
     */
    public boolean shouldShowWaitTimer(Context ctx) {

        boolean DIFF_STATUS = false;
        try {
            sharedData = new Engine_SharedPreference(ctx);
            long DIFF_IN_DAYS;
            int DELAYS_DAYS_TO_SHOW_WAITTIMER;

            int waitNavValue;
            int curntWaitNav;

            System.out.println("WaitTimer values are:" + AppConstants.timerStatus + "----" + AppConstants.timerStartDay);

            AppConstants.timerStatus = sharedData.gettimerStatus();
            System.out.println("WaitTimer values timerStatus " + AppConstants.timerStatus);
            curntWaitNav = sharedData.getWaitCurntNav();
            curntWaitNav++;
            // The navigation count is stored before the check, so every call advances it,
            // including those that return false.
            sharedData.setWaitCurntNav(curntWaitNav);
            waitNavValue = sharedData.getWaitNav();
            System.out.println("Wait timer values: " + (curntWaitNav) + "---" + waitNavValue);
            if (curntWaitNav < waitNavValue) {
                System.out.println("WAit timer status: " + "1");
                return false;
            }
            sharedData.setWaitCurntNav(0);
            if (AppConstants.timerStatus.equals("1")) {
                AppConstants.timerStartDay = sharedData.gettimerStartDay();
                AppConstants.timerCount = sharedData.gettimerCount();
                System.out.println("WaitTimer values timerStartDay  " + AppConstants.timerStartDay);

                if (AppConstants.timerStartDay != null && !AppConstants.timerStartDay.equals("") && !AppConstants.timerStartDay.equals("NA")) {
                    DELAYS_DAYS_TO_SHOW_WAITTIMER = Integer.parseInt(AppConstants.timerStartDay);
                    long currentDate = System.currentTimeMillis();
                    // Get the short installation time from EngineIO class
                    EngineIO engineIO = new EngineIO(ctx);
                    // Days since install are counted by integer division by 86,400,000 ms, so 47
                    // hours counts as 1 day.
                    long installationDate = engineIO.getInstallationTime();
                    // Calculate diff to show ads from diff the current time and
                    // installation time.
                    // This is equal to no of days app is installed.
                    DIFF_IN_DAYS = (currentDate - installationDate) / 86400000L;
                    System.out.println("WaitTimer diff day is: " + DIFF_IN_DAYS + " 2nd " + DELAYS_DAYS_TO_SHOW_WAITTIMER);
                    // Check if no of day is less than no of days given from
                    // server
                    // then don't show else show the ADS
                    if (DIFF_IN_DAYS < DELAYS_DAYS_TO_SHOW_WAITTIMER) {
                        System.out.println("WAit timer status: " + "2");
                        return false;
                    }
                    // AppConstants.timerCount, loaded just above, is the limit
                    // shouldShowAsPerCount compares against, so it has to be read first.
                    DIFF_STATUS = shouldShowAsPerCount();
                } else {
                    System.out.println("WaitTimer values timerSta before ");
                    DIFF_STATUS = false;
                }
            } else {
                DIFF_STATUS = false;
            }
        } catch (Exception e) {
            System.out.println("WAit timer status: " + "3");
            System.out.println(" WaitTimer Excp " + e);
            DIFF_STATUS = false;
        }
        return DIFF_STATUS;
    }

    /**
     * Applies a per-day cap. The stored wait-timer time marks the start of the current day window:
     * it is set on first use (stored 0), and once a whole day has passed it moves to now and the
     * shown count is reset. Returns false when the wait timer setting is "0" or "NA" or the shown
     * count has reached AppConstants.timerCount, otherwise true. It reads the count without
     * incrementing it, and needs sharedData and timerCount set beforehand, as shouldShowWaitTimer
     * does.
     */
    public boolean shouldShowAsPerCount() {
        System.out.println("WaitTimer inside count");

        int totalShow = 0;
        int maxShow = 0;
        long DIFF_IN_DAYS;
        long currentDate = System.currentTimeMillis();
        long installationDate = sharedData.getWaitTimerTime();
        System.out.println("WaitTimer inside count" + installationDate);
        // When the stored time is 0 this gives the whole epoch time in days, but the first branch
        // below handles that case before the value matters.
        DIFF_IN_DAYS = (((currentDate - installationDate) / 86400000L));
        System.out.println("WaitTimer --- time value: " + sharedData.getWaitTimerTime());
        if (sharedData.getWaitTimerTime() == 0) {
            sharedData.setWaitTimerTime(currentDate);
        } else if (DIFF_IN_DAYS >= 1) {
            sharedData.setWaitTimerTime(currentDate);
            sharedData.setWaitCounteNew(0);
        }

        waitTimerVal = sharedData.getWaitTimer();
        if (!waitTimerVal.equals("0") && !waitTimerVal.equals("NA")) {
            totalShow = sharedData.getWaitCounteNew();
            // A non-numeric timerCount throws here; when called from shouldShowWaitTimer, that is
            // caught and gives false.
            maxShow = Integer.parseInt(AppConstants.timerCount);
            System.out.println("WaitTimer  counter values: " + totalShow + "--" + maxShow);
            if (totalShow >= maxShow) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Looks up the full-size ad container; isMultipleAds is already true whenever onCreate calls
     * this.
     */
    private void codeForeV5_Full() {

        if (isMultipleAds) {
            fullContainer = (LinearLayout) findViewById(R.id.fullContainer);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

        }
    }

    private void codeForeV5_Rect() {

        if (isMultipleAds) {

            // The rect layout only has its container looked up here.
            rectContainer = (LinearLayout) findViewById(R.id.rectContainer);

        }
    }

    /**
     * Keeps references to the five web views so that freeMemory can destroy them.
     */
    private void codeForeV5_Multi() {
        if (isMultipleAds) {
            System.out.println("WaitTimer Delay inside");
            wv1 = (WebView) findViewById(R.id.firstWebView);
            wv2 = (WebView) findViewById(R.id.secondWebView);
            wv3 = (WebView) findViewById(R.id.thirdWebView);
            wv4 = (WebView) findViewById(R.id.fourthWebView);
            wv5 = (WebView) findViewById(R.id.fifthWebView);
        }
    }

    // frees memory of web views.
    private void freeMemory() {

        // Each view is released in its own try block so that an exception from one does not stop
        // the others. The fields are nulled afterwards, so a second call, from onDestroy after the
        // close button, skips them.
        try {

            if (wv1 != null) {
                wv1.setTag(null);
                wv1.clearHistory();
                wv1.removeAllViews();
                wv1.destroy();
                wv1 = null;
            }
        } catch (Exception e) {
        }

        try {

            if (wv2 != null) {
                wv2.setTag(null);
                wv2.clearHistory();
                wv2.removeAllViews();
                wv2.destroy();
                wv2 = null;
            }
        } catch (Exception e) {
        }

        try {

            if (wv3 != null) {
                wv3.setTag(null);
                wv3.clearHistory();
                wv3.removeAllViews();
                wv3.destroy();
                wv3 = null;
            }
        } catch (Exception e) {
        }

        try {

            if (wv4 != null) {
                wv4.setTag(null);
                wv4.clearHistory();
                wv4.removeAllViews();
                wv4.destroy();
                wv4 = null;
            }
        } catch (Exception e) {
        }

        try {

            if (wv5 != null) {
                wv5.setTag(null);
                wv5.clearHistory();
                wv5.removeAllViews();
                wv5.destroy();
                wv5 = null;
            }
        } catch (Exception e) {
        }

    }

}
