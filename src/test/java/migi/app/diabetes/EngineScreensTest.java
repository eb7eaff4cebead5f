package migi.app.diabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenririx.Engine.ActivityTransit;
import com.fenririx.Engine.AppConstants;
import com.fenririx.Engine.EngineIO;
import com.fenririx.Engine.Engine_SharedPreference;
import com.fenririx.Engine.TrialPeriod;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * The engine's screens: the trial period and the wait timer as the main menu opens them, after
 * the engine has read its stored master values at the start.
 */
public class EngineScreensTest extends ScreenTest {

	static final long DAY = 86400000L;

	/**
	 * Android's default SAX parser reports local names (its reader processes namespaces); the
	 * JVM's does so only when namespace-aware. MyXMLParser matches local names.
	 */
	public static class AndroidSaxFactory extends SAXParserFactory {
		private final SAXParserFactory jvm = SAXParserFactory.newDefaultInstance();

		public AndroidSaxFactory() {
			jvm.setNamespaceAware(true);
		}

		@Override
		public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
			return jvm.newSAXParser();
		}

		@Override
		public void setFeature(String name, boolean value)
				throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
			jvm.setFeature(name, value);
		}

		@Override
		public boolean getFeature(String name)
				throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
			return jvm.getFeature(name);
		}
	}

	private final Map<Field, Object> constants = new HashMap<Field, Object>();

	@Before
	public void androidParserAndKeptConstants() throws Exception {
		System.setProperty("javax.xml.parsers.SAXParserFactory", AndroidSaxFactory.class.getName());
		for (Field f : AppConstants.class.getFields()) {
			if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
				constants.put(f, f.get(null));
			}
		}
	}

	/** The engine keeps what it parsed in static fields: the next test starts from the defaults. */
	@After
	public void restore() throws Exception {
		System.clearProperty("javax.xml.parsers.SAXParserFactory");
		for (Map.Entry<Field, Object> e : constants.entrySet()) {
			e.getKey().set(null, e.getValue());
		}
	}

	/** One master record as the engine's server sends it: tag, value, tag, value... */
	static String master(String... tagsAndValues) {
		StringBuilder xml = new StringBuilder("<response><root>");
		for (int i = 0; i < tagsAndValues.length; i += 2) {
			xml.append('<').append(tagsAndValues[i]).append('>').append(tagsAndValues[i + 1])
					.append("</").append(tagsAndValues[i]).append('>');
		}
		return xml.append("</root></response>").toString();
	}

	/**
	 * A returning user (policy accepted, a profile) who installed the app days ago, with a master
	 * response stored by an earlier run: the app is started and followed to the main menu.
	 */
	MainMenu returningUser(long daysSinceInstall, String master) throws InterruptedException {
		currentProfile("Asha");
		new PrivacyPreference(app()).setAccepted(true);
		installedDaysAgo(daysSinceInstall);
		new Engine_SharedPreference(app()).setMasterResponse(master);
		start(MainActivity.class);
		Thread.sleep(300); // MainActivity moves on from a java.util.Timer
		followUntil(CreateProfile.class);
		return followUntil(MainMenu.class);
	}

	void installedDaysAgo(long days) {
		new EngineIO(app()).setInstallationTime(System.currentTimeMillis() - days * DAY - 60000);
	}

	/** The main menu started again (a new visit): the names of the screens it opened. */
	List<String> menuAgain() {
		start(MainMenu.class);
		List<String> opened = new ArrayList<String>();
		Intent next;
		while ((next = nextStarted()) != null) {
			opened.add(next.getComponent().getShortClassName());
		}
		return opened;
	}

	static final String TRIAL = "com.fenririx.Engine.TrialPeriod";
	static final String TRANSIT = "com.fenririx.Engine.ActivityTransit";

	@Test
	public void trialShowsOnceItsDayHasComeAndContinueRecordsAcceptance() throws Exception {
		returningUser(10, master("adstartday", "7"));
		TrialPeriod trial = followUntil(TrialPeriod.class);
		assertEquals("You can keep using all features, with ads.", text(trial, R.id.tv_restriction));
		click(trial, R.id.ln_trial_continue);
		assertTrue(trial.isFinishing());
		assertTrue(new Engine_SharedPreference(app()).getIsTrialAccepted());

		assertFalse(menuAgain().contains(TRIAL));
	}

	@Test
	public void trialNotBeforeItsDayAndBuyDoesNotAccept() throws Exception {
		returningUser(6, master("adstartday", "7"));
		assertNull(nextTrial());

		installedDaysAgo(7);
		start(MainMenu.class);
		TrialPeriod trial = followUntil(TrialPeriod.class);
		// Back does not leave it; Buy leaves without accepting, so it comes again
		assertFalse(trial.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		click(trial, R.id.ln_trial_buy);
		assertTrue(trial.isFinishing());
		assertFalse(new Engine_SharedPreference(app()).getIsTrialAccepted());
		assertTrue(menuAgain().contains(TRIAL));
	}

	private Intent nextTrial() {
		Intent next;
		while ((next = nextStarted()) != null) {
			if (TRIAL.equals(next.getComponent().getClassName())) {
				return next;
			}
		}
		return null;
	}

	/** The wait timer's master values: on, from day 2, every navigation, 2 then 1 seconds. */
	static String waitMaster(String dayCount, String navigation) {
		return master("waittimer", "1:2,1:1", "waittimernavigation", navigation, "waittimernewstatus", "1",
				"waittimerdaycount", dayCount, "waittimerdaystart", "2");
	}

	/** Lets the timer's thread tick and the screen take its messages until the text is shown. */
	private void waitForText(Activity a, int id, String expected) throws InterruptedException {
		for (int i = 0; i < 60 && !expected.equals(text(a, id)); i++) {
			Thread.sleep(50);
			idle();
		}
		assertEquals(expected, text(a, id));
	}

	@Test
	public void waitTimerCountsDownThenContinueReturns() throws Exception {
		returningUser(3, waitMaster("3", "1"));
		ActivityTransit wait = followUntil(ActivityTransit.class);
		View go = wait.findViewById(R.id.continues), close = wait.findViewById(R.id.engine_transit_Close_Btn);
		assertEquals("2 sec", text(wait, R.id.waitTimer));
		assertFalse(go.isEnabled());
		assertFalse(close.isEnabled());
		waitForText(wait, R.id.waitTimer, "1 sec");
		assertFalse(go.isEnabled());
		waitForText(wait, R.id.waitTimer, "");
		assertTrue(go.isEnabled());
		assertTrue(close.isEnabled());
		click(wait, R.id.continues);
		assertTrue(wait.isFinishing());
	}

	@Test
	public void waitTimerDaysNavigationsDailyCountAndItsSeconds() throws Exception {
		// every second navigation; the first time of all shows even with a daily count of 0
		returningUser(1, waitMaster("0", "2"));
		assertFalse(menuAgain().contains(TRANSIT)); // the 2nd navigation, but only day 1 of 2
		installedDaysAgo(3);
		assertFalse(menuAgain().contains(TRANSIT));
		assertTrue(menuAgain().contains(TRANSIT));
		assertFalse(menuAgain().contains(TRANSIT));
		assertFalse(menuAgain().contains(TRANSIT)); // the daily count (0) is reached
		assertTrue(new Engine_SharedPreference(app()).getWaitTimerTime() > System.currentTimeMillis() - DAY);

		// the shown seconds go through the "count:seconds" blocks, then start over
		ActivityTransit first = start(ActivityTransit.class);
		assertEquals("2 sec", text(first, R.id.waitTimer));
		first.onBackPressed();
		assertFalse(first.isFinishing());
		click(first, R.id.cancel); // leaves before the time is up
		assertTrue(first.isFinishing());
		assertEquals("1 sec", text(start(ActivityTransit.class), R.id.waitTimer));
		assertEquals("2 sec", text(start(ActivityTransit.class), R.id.waitTimer));
	}
}
