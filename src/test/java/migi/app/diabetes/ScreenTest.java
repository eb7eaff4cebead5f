package migi.app.diabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayDeque;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
