/*
 * Shows a reminder prompt from the intent extras "title", "time", "reminderid" and "tableid", and
 * speaks a message chosen by tableid through TextToSpeech once the engine is ready and again on
 * each resume. Dismiss closes the screen; snooze turns the seek bar position into minutes through
 * Setting.SnoozeInterval and stores a new reminder at now plus those minutes for the current user.
 * While being created, it also checks counters kept in Engine_SharedPreference to decide whether
 * to open ActivityTransit on top. It clears four static AppConstants fields both when created and
 * when destroyed.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenririx.Engine.ActivityTransit;
import com.fenririx.Engine.AppConstants;
import com.fenririx.Engine.EngineIO;
import com.fenririx.Engine.Engine_SharedPreference;
import com.fenririx.Engine.MasterDetailSharedData;
import com.fenririx.Engine.UpdateDialog;

import java.util.Calendar;
import java.util.Locale;

public class PlayReminder extends Activity implements
        TextToSpeech.OnInitListener {
    /**
     * Created in onCreate and released in onDestroy; onInit and speakOut both use it.
     */
    private TextToSpeech textToSpeech;
    Button Dismiss;
    Button Snooze;
    Button Opener11;
    Button closer11;
    LinearLayout Snoozelayout;
    SeekBar CustomSeekbar;
    Engine_SharedPreference sharedData;
    EngineIO engineIO;
    SharedPreferences preferences;

    public int tableid;
    public int reminderid;
    DiabetesDB db;
    TextView ReminderTitle, TitleTextview, Timertextview;
    TextView textsnooze, textdismiss;
    LinearLayout dismissbuttonlay, snoozebuttonlay;
    /**
     * Message to speak. It stays empty for any tableid other than 0, 2, 3 or 4, so nothing audible
     * is spoken then.
     */
    String text = "";
    /**
     * Last value read by shouldShowAsPerCount; "0" or "NA" turns the wait timer off.
     */
    String waitTimerVal = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.reminderdprompt_new);
        sharedData = new Engine_SharedPreference(getApplicationContext());
        engineIO = new EngineIO(PlayReminder.this);
        // Runs before any view is set up, so values left by an earlier screen are cleared first.
        remove_cache();
        System.out.println(" Calling on createeeee");
        TitleTextview = (TextView) findViewById(R.id.prtitile);
        ReminderTitle = (TextView) findViewById(R.id.remindertitlt);
        // Initialises asynchronously and calls onInit on this activity when the engine is ready.
        textToSpeech = new TextToSpeech(this, this);
        new AppConstants().initURLs(this);
        db = new DiabetesDB(PlayReminder.this);
        // Stored in a static field that the snooze handler later passes as the user id of the new
        // reminder.
        MainMenu.CurrentUser_Id = db.getCurrentUser(PlayReminder.this);
        Timertextview = (TextView) findViewById(R.id.prtime);
        dismissbuttonlay = (LinearLayout) findViewById(R.id.prdismiss1);
        snoozebuttonlay = (LinearLayout) findViewById(R.id.prsnooze1);
        textsnooze = (TextView) findViewById(R.id.textsnooze);
        textdismiss = (TextView) findViewById(R.id.textdismiss);
        CustomSeekbar = (SeekBar) findViewById(R.id.snoozeseekbar);
        // getExtras() must not be null, so the intent has to carry extras. A missing string shows
        // as "null", because "" + null yields that text.
        String title = getIntent().getExtras().getString("title");
        String timer = getIntent().getExtras().getString("time");
        System.out.println("111111time is " + timer + " title :" + title);
        TitleTextview.setText("" + title);
        Timertextview.setText("" + timer);
        Dismiss = (Button) findViewById(R.id.prdismiss);
        Snooze = (Button) findViewById(R.id.prsnooze);
        preferences = getSharedPreferences(Setting.SETTINGPREFRENCE,
                Activity.MODE_PRIVATE);
        reminderid = getIntent().getExtras().getInt("reminderid");
        // Selects both the header and the spoken text below; it is passed back unchanged when a
        // snooze is stored.
        tableid = getIntent().getExtras().getInt("tableid");
        if (tableid == 0) {
            ReminderTitle.setText(getResources().getString(
                    R.string.exercise_rem_header));
            text = "It's Time To Exercise!";
        } else if (tableid == 2) {
            ReminderTitle.setText(getResources().getString(R.string.apt_reminder));
            // Only the appointment message includes the time, e.g. "You Have An Appointment at
            // 10:30" when the "time" extra is "10:30".
            text = "You Have An Appointment at " + timer;
        } else if (tableid == 3) {
            ReminderTitle.setText(getResources().getString(R.string.Gl_reminder));
            text = "It's Time To Check Your Blood Sugar!";
        } else if (tableid == 4) {
            ReminderTitle.setText(getResources().getString(R.string.BP_header));
            text = "It's Time To Check Your Blood Pressure!";
        }

        System.out.println("127 on single appoint ment is table id is 3"
                + tableid);
        // The bar starts at the snooze time chosen in Settings for this kind, with Settings'
        // defaults; blood pressure, which has no setting of its own, uses the exercise one.
        int interval;
        if (tableid == 2) {
            interval = preferences.getInt(Setting.APPOINTMENTPREFRENCE, 3);
        } else if (tableid == 3) {
            interval = preferences.getInt(Setting.GLUCOMETERPREFRENCE, 4);
        } else {
            interval = preferences.getInt(Setting.EXERCISEPREFRENCE, 5);
        }
        // The progress is later used directly as an index into Setting.SnoozeInterval. SeekBar
        // clamps it to its own range.
        CustomSeekbar.setProgress(interval);

        Snoozelayout = (LinearLayout) findViewById(R.id.snoozelayout);

        // Returning true consumes every event, so the layout receives the whole gesture. DOWN
        // highlights the button and CANCEL restores it. UP restores it and closes the screen
        // without storing anything, even if the finger has moved off the button.
        dismissbuttonlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        Dismiss.setBackgroundResource(R.drawable.dismiss_s);
                        textdismiss.setTextColor(getResources().getColor(
                                R.color.header_color));
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        Dismiss.setBackgroundResource(R.drawable.dismiss);
                        textdismiss.setTextColor(getResources().getColor(
                                R.color.light_grey_new));
                        break;
                    case MotionEvent.ACTION_UP:
                        Dismiss.setBackgroundResource(R.drawable.dismiss);
                        textdismiss.setTextColor(getResources().getColor(
                                R.color.light_grey_new));
                        finish();
                        break;
                }
                return true;
            }
        });

        // Same press handling as dismiss. On UP it stores the snoozed reminder before closing.
        snoozebuttonlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        Snooze.setBackgroundResource(R.drawable.snooze_s);
                        textsnooze.setTextColor(getResources().getColor(
                                R.color.header_color));
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        textsnooze.setTextColor(getResources().getColor(
                                R.color.light_grey_new));
                        Snooze.setBackgroundResource(R.drawable.snooze);
                        break;
                    case MotionEvent.ACTION_UP:
                        try {
                            Snooze.setBackgroundResource(R.drawable.snooze);
                            textsnooze.setTextColor(getResources().getColor(
                                    R.color.light_grey_new));
                            Calendar snoozeTime = Calendar.getInstance();
                            int snoozeInterval = CustomSeekbar.getProgress();
                            System.out.println("145 snooze duration is "
                                    + snoozeInterval);
                            // The bar position is an index, not minutes. Position 2, for example,
                            // uses the third entry of Setting.SnoozeInterval. A position past the
                            // array's end throws, and the catch below skips the insert.
                            int snoozeduration = Setting.SnoozeInterval[snoozeInterval];
                            System.out.println("145 snooze duration is "
                                    + snoozeduration);

                            // Calendar.add carries over into hours and days: 23:50 plus 15 minutes
                            // becomes 00:05 on the next day. Only the hour and minute are stored,
                            // so the date is lost.
                            snoozeTime.add(Calendar.MINUTE, snoozeduration);
                            System.out
                                    .println("145 now time is is "
                                            + snoozeTime
                                            .get(Calendar.HOUR_OF_DAY)
                                            + ":"
                                            + snoozeTime
                                            .get(Calendar.MINUTE));
                            db.insertGlobalReminderDetail(reminderid, tableid,
                                    snoozeTime.get(Calendar.HOUR_OF_DAY),
                                    snoozeTime.get(Calendar.MINUTE), 1, 1,
                                    MainMenu.CurrentUser_Id);
                        } catch (IndexOutOfBoundsException e) {
                            System.out.println("Exception = " + e);
                        }
                        // Runs whether or not the insert was reached, so the prompt always closes
                        // after snooze.
                        finish();
                        break;
                }
                return true;
            }
        });

        // Checked once per creation, after the listeners are attached. Each call also advances the
        // stored navigation counter.
        if (shouldShowWaitTimer()) {
            Intent intent = new Intent(PlayReminder.this, ActivityTransit.class);
            startActivity(intent);
        }

    }


    /**
     * Returns true only when all of these hold. The flag from getshouldShowAds is set. The
     * incremented navigation count appears in the stored list. timerStatus is "1". timerStartDay
     * is a number of whole days since installation that have already passed. shouldShowAsPerCount
     * agrees. Any exception, such as a non-numeric timerStartDay or timerCount, ends in false.
     */
    public boolean shouldShowWaitTimer() {
        try {
            if (sharedData.getshouldShowAds()) {
                AppConstants.timerStatus = sharedData.gettimerStatus();
                System.out.println("WaitTimer values timerStatus "
                        + AppConstants.timerStatus);
                int currNav = sharedData.getWaitCurntNav(); // get the current
                // The counter is saved before the list check, so it advances on every call even
                // when the result is false.
                currNav++;                                    // nav and increase
                // by 1
                sharedData.setWaitCurntNav(currNav);
                int dbNav = sharedData.getWaitNav();

                System.out.println("Wait timer values: " + currNav + "---"
                        + dbNav);
                // The list is a run of entries like "a3b". With currNav 3, "a1ba3b" matches and
                // "a1ba4b" does not.
                if (isCounterExists(currNav)) {

                } else {
                    return false;
                }
                /*
                 * If timer status is activated.
                 */
                if (AppConstants.timerStatus.equals("1")) {
                    /**
                     * Load the timer values from shared preferences.
                     */
                    AppConstants.timerStartDay = sharedData.gettimerStartDay();
                    AppConstants.timerCount = sharedData.gettimerCount();

                    System.out.println("WaitTimer values timerStartDay  "
                            + AppConstants.timerStartDay);
                    if (AppConstants.timerStartDay == null
                            || AppConstants.timerStartDay.equals("")
                            || AppConstants.timerStartDay.equals("NA")) {
                        System.out
                                .println("WaitTimer values timerSta before ");
                        return false;
                    } else {

                        int DELAYS_DAYS_TO_SHOW_WAITTIMER = Integer
                                .parseInt(AppConstants.timerStartDay);
                        long current = System.currentTimeMillis();
                        long install = engineIO.getInstallationTime();
                        // Integer division truncates, so 2.9 days since installation counts as 2.
                        final long DIFF_IN_DAYS = (current - install)
                                / (1000L * 60L * 60L * 24L);
                        System.out.println("WaitTimer diff day is: "
                                + DIFF_IN_DAYS + " 2nd "
                                + DELAYS_DAYS_TO_SHOW_WAITTIMER);

                        if (DIFF_IN_DAYS < DELAYS_DAYS_TO_SHOW_WAITTIMER) {
                            return false;
                        } else {
                            return shouldShowAsPerCount();
                        }
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            } // if
        } // try
        catch (Exception e) {
            System.out.println(" WaitTimer Excp " + e);
            return false;
        }
    }

    /**
     * The "a" and "b" around the number stop partial matches: "a1b" is not found inside "a11b".
     */
    private boolean isCounterExists(int count) {
        String counterVal = "a" + count + "b";
        String navList = sharedData.getWaitTimerNavigationList();
        boolean status = navList.contains(counterVal);

        System.out.println(" wait timer " + navList + " counterVal "
                + counterVal);
        return status;

    }


    /**
     * Limits how often per day the timer is shown. If a day or more has passed since the stored
     * time, the time is reset to now, the daily count to 0, and the other counter to 1. Then it
     * shows only if the wait timer value is active and the count is below timerCount, and it
     * increments the count. With timerCount "3", the counts 0, 1 and 2 give true and 3 gives
     * false.
     */
    public boolean shouldShowAsPerCount() {

        boolean show = true;
        long current = System.currentTimeMillis();
        long install = sharedData.getWaitTimerTime();
        // Computed before the zero check. With a stored time of 0 this is days since the epoch,
        // well above 1, so the reset below also runs on first use.
        long DIFF_IN_DAYS = (current - install)
                / (1000L * 60L * 60L * 24L);
        if (sharedData.getWaitTimerTime() == 0) {
            System.out.println("Wait Timer My Ture");
            sharedData.setWaitTimerTime(current); // settime if first
            // time
        }
        {
            System.out.println("Waittimer diff days is===" + DIFF_IN_DAYS);

            if (DIFF_IN_DAYS >= 1) {
                sharedData.setWaitTimerTime(current); // resettime
                sharedData.setWaitCounteNew(0); // reset wait timer
                sharedData.setWaitCounter(1);

            }

            waitTimerVal = sharedData.getWaitTimer();
            System.out.println("WaitTimer " + waitTimerVal);
            if (waitTimerVal.equals("0") || waitTimerVal.equals("NA")) {
                show = false;
            } else {
                int totalShow = sharedData.getWaitCounteNew();
                // A non-numeric timerCount throws here. When called from shouldShowWaitTimer, that
                // exception is caught there and gives false.
                int maxShow = Integer.parseInt(AppConstants.timerCount);
                System.out.println("Waittimer totalShow " + totalShow);
                System.out.println("Waittimer maxShow " + maxShow);
                System.out.println("WaitTimer  counter values: " + totalShow
                        + "--" + maxShow);
                if (totalShow < maxShow) {
                    // update the timer clicks
                    sharedData.setWaitCounteNew((sharedData.getWaitCounteNew()) + 1);
                    show = true;
                } else {
                    /*
                     * Should show is false as it exceeds the timer count per
                     * day.
                     */
                    show = false;
                }

            }
        }
        return show;
    }

    @Override
    protected void onStart() {

        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Sets four static fields to null so later readers treat them as not loaded.
     */
    public void remove_cache() {

        AppConstants.top_add = null;
        AppConstants.bottom_add = null;
        AppConstants.Link = null;
        AppConstants.Id = null;
    }

    /**
     * A local instance hides the sharedData field. It only copies the cache background time into a
     * static field.
     */
    public void doAdsWork() {
        MasterDetailSharedData sharedData;
        sharedData = new MasterDetailSharedData(getApplicationContext());
        AppConstants.cacheBgTime = sharedData.getCacheBgTime();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Speaks on every resume, not only the first. QUEUE_FLUSH replaces any speech still
        // playing, so repeated resumes do not stack.
        speakOut();
        // Static flags set by UpdateDialog close this prompt as soon as it comes to the front.
        if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
            this.finish();

        }
    }

    @Override
    protected void onPause() {

        super.onPause();

    }

    @Override
    public void onDestroy() {
        System.out.println(" Calling on desssssttt");
        remove_cache();
        // stop() ends any current speech before shutdown() releases the engine. The null check
        // covers a destroy that happens before onCreate assigned it.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Pitch and rate 1.0 are the normal values. Speech starts only when English is usable.
            // On a failed init or a missing language, the prompt stays silent from here.
            int result = textToSpeech.setLanguage(Locale.ENGLISH);
            textToSpeech.setPitch(1.0f);
            textToSpeech.setSpeechRate(1.0f);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                // Language data is missing or the language is not supported
            } else {
                speakOut();
            }
        }
    }

    /**
     * Speaks the text chosen in onCreate for the reminder kind.
     */
    private void speakOut() {
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }
}
