package migi.app.diabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenririx.Engine.SpleshScreen;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Runs the app's screens as the system would: activities are started from the intents the app
 * itself sends, and each screen reached is printed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

	protected Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the activity of an intent and brings it to the resumed state. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T start(Intent intent) {
		try {
			Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
			T activity = Robolectric.buildActivity(c, intent).setup().get();
			System.out.println("screen: " + c.getSimpleName());
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	protected <T extends Activity> T start(Class<T> c) {
		return start(new Intent(app(), c));
	}

	private final ArrayDeque<Intent> started = new ArrayDeque<Intent>();

	/** The next activity the app asked to start, in the order it asked, or null. */
	protected Intent nextStarted() {
		idle();
		// Robolectric hands the newest first
		ArrayDeque<Intent> newest = new ArrayDeque<Intent>();
		Intent i;
		while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
			newest.push(i);
		}
		started.addAll(newest);
		return started.poll();
	}

	/** Takes the next activity the app started, checks that it is the expected one and starts it. */
	protected <T extends Activity> T follow(Class<T> expected) {
		Intent next = nextStarted();
		assertNotNull("no screen was started, expected " + expected.getSimpleName(), next);
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return start(next);
	}

	/** Skips started activities until one of the given class; fails if none. */
	protected <T extends Activity> T followUntil(Class<T> expected) {
		Intent next;
		while ((next = nextStarted()) != null) {
			if (expected.getName().equals(next.getComponent().getClassName())) {
				return start(next);
			}
			System.out.println("screen: " + next.getComponent().getShortClassName() + " (not opened)");
		}
		throw new AssertionError("no " + expected.getSimpleName() + " was started");
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the main looper's clock run on, for delayed work. */
	protected void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		assertNotNull("no view " + activity.getResources().getResourceEntryName(id), v);
		v.performClick();
		idle();
	}

	protected void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** A profile made as the profile screen saves one, set as the current user; returns its id. */
	protected int currentProfile(String name) {
		DiabetesDB db = new DiabetesDB(app());
		int id = (int) db.insertProfile(name, "01/01/1980", 2, 0, "170", "70", "24.22/1", 0, 0, "me@example.com");
		db.setCurrentUser(app(), id);
		db.setCurrentUserName(app(), name);
		MainMenu.CurrentUser_Id = id;
		return id;
	}

	// ---- helpers the screen tests share

	/** The first view under root, in tree order, that is a TextView showing the text; null if none. */
	protected static View withText(View root, String text) {
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = withText(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Clicks the view of the activity that shows the string; fails if none does. */
	protected static void clickText(Activity activity, int text) {
		View v = withText(activity.getWindow().getDecorView(), activity.getString(text));
		assertNotNull("no view shows " + activity.getString(text), v);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the main menu's tile or drawer entry that shows the label and opens the screen it starts. */
	protected <T extends Activity> T openFromMenu(MainMenu menu, int label, Class<T> screen) {
		clickText(menu, label);
		return followUntil(screen);
	}

	/** The same from a main menu started now. */
	protected <T extends Activity> T openFromMenu(int label, Class<T> screen) {
		return openFromMenu(start(MainMenu.class), label, screen);
	}

	/** The next launch, as StartTest drives it, up to the splash. */
	protected void launchUpToTheSplash() throws InterruptedException {
		start(MainActivity.class);
		Thread.sleep(300); // MainActivity moves on from a java.util.Timer
		follow(SpleshScreen.class);
	}

	/** Back from the screen the activity opened: it was paused then, and resumes now. */
	protected static void returnTo(Activity activity) {
		Instrumentation lifecycle = new Instrumentation();
		lifecycle.callActivityOnPause(activity);
		lifecycle.callActivityOnResume(activity);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger put down on a view that listens for touches. */
	protected void putFingerDown(Activity activity, int id) {
		activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		idle();
	}

	/** A finger put down and lifted on a view with a touch listener. */
	protected static void touchAndLift(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The dialog shown last. */
	protected static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The message of the latest prompt, left open. */
	protected static String prompt() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** The message of the latest prompt, which is then closed. */
	protected static String promptAndClose() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		dialog.dismiss();
		return message;
	}

	/** Sets the date dialog just opened (month from 0) and presses its OK; the main looper is left to run. */
	protected static void setDate(int year, int month, int day) {
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Sets the time dialog just opened and presses its OK; the main looper is left to run. */
	protected static void setTime(int hour, int minute) {
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Picks a date in the date dialog just opened (month from 0), then runs the main looper. */
	protected void pickDate(int year, int month, int day) {
		setDate(year, month, day);
		idle();
	}

	protected void pickDate(Calendar on) {
		pickDate(on.get(Calendar.YEAR), on.get(Calendar.MONTH), on.get(Calendar.DAY_OF_MONTH));
	}

	/** Picks a time in the time dialog just opened, then runs the main looper. */
	protected void pickTime(int hour, int minute) {
		setTime(hour, minute);
		idle();
	}

	protected static String monthName(Calendar on) {
		return on.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH);
	}

	/** Row i of a list as Robolectric lays out its items (the adapters renumber a row's views: they are found by place). */
	protected static View listRow(ListView list, int i) {
		shadowOf(list).populateItems();
		return list.getChildAt(i);
	}

	/** The first text of a list row: the first view of its first part. */
	protected static String firstText(View row) {
		ViewGroup texts = (ViewGroup) ((ViewGroup) row).getChildAt(0);
		return ((TextView) texts.getChildAt(0)).getText().toString();
	}

	/** The rows of a list as drawn, 480 wide and the given height high. */
	protected static List<View> drawnRows(AbsListView list, int height) {
		list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, height);
		List<View> out = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++) {
			out.add(list.getChildAt(i));
		}
		return out;
	}

	/** Draws a graph view at a phone's size and returns what it drew. */
	protected static ShadowCanvas drawAtPhoneSize(View graph) {
		graph.layout(0, 0, 480, 600);
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 600, Bitmap.Config.ARGB_8888));
		graph.draw(canvas);
		return shadowOf(canvas);
	}

	/**
	 * Waits until the AsyncTasks started so far (they run one after another) have run, and lets
	 * their results reach the screen.
	 */
	protected void waitForAsyncTasks() throws InterruptedException {
		idle();
		final CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		assertTrue(done.await(30, TimeUnit.SECONDS));
		idle();
	}

	/** Lets background work go on: sleeps and runs the main looper until done, at most tries times. */
	protected void waitUntil(BooleanSupplier done, int tries, long sleepMillis) throws InterruptedException {
		for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
			Thread.sleep(sleepMillis);
			idle();
		}
	}

	/** A card is in: the app may write its files. */
	protected static void mountExternalStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** In the export dialogs that a screen's button opens: the period, then the file name and Save. Returns the name dialog. */
	protected Dialog exportPeriodAs(Activity screen, int button, int period, String name) {
		click(screen, button);
		ShadowDialog.getLatestDialog().findViewById(period).performClick();
		idle();
		Dialog named = ShadowDialog.getLatestDialog();
		((TextView) named.findViewById(R.id.sharename)).setText(name);
		named.findViewById(R.id.sharesave).performClick();
		return named;
	}

	/** A file the app exported to the card's Diabetes Tracker folder (name without .xls). */
	protected static File exported(String name) {
		return new File(Environment.getExternalStorageDirectory(), "Diabetes Tracker/" + name + ".xls");
	}

	/** The first sheet of an exported file, read back with jxl. */
	protected static Sheet exportedSheet(String name) throws Exception {
		return Workbook.getWorkbook(exported(name)).getSheet(0);
	}

	/** A mail app that takes files, for the app's mails with attachments. */
	protected void installMailApp() {
		ResolveInfo mail = new ResolveInfo();
		mail.activityInfo = new ActivityInfo();
		mail.activityInfo.packageName = "org.example.mail";
		mail.activityInfo.name = "org.example.mail.ComposeMail";
		shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("text/plain"), mail);
	}

	/** A photo as a camera writes it. */
	protected static File writePhoto(File f) throws Exception {
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return f;
	}

	/** The camera or gallery the app started hands back its result. */
	protected void handBackResult(Activity activity, Intent asked, Intent result) {
		shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, result);
		idle();
	}
}
