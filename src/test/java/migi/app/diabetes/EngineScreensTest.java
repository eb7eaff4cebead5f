/*
 * Drives the engine's screens under Robolectric from stored master responses. master() builds the
 * XML, startApp() stores it and starts MainActivity so the engine parses it, and each test then
 * follows or starts screens and reads their views, the started intents and the engine's
 * preferences. The engine keeps parsed values in static fields, so the @Before hook snapshots
 * AppConstants and installs a SAX factory, and the @After hook restores them, so no test inherits
 * another's parsed state. Started intents queue up, and most helpers drain that queue so that a
 * later check sees only what came after it.
 */
package migi.app.diabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenririx.Engine.ActivityTransit;
import com.fenririx.Engine.AppConstants;
import com.fenririx.Engine.Config;
import com.fenririx.Engine.CustomizedPrompts;
import com.fenririx.Engine.EngineIO;
import com.fenririx.Engine.Engine_SharedPreference;
import com.fenririx.Engine.FeedBackForm;
import com.fenririx.Engine.LogoDisplay;
import com.fenririx.Engine.NotificationBroadcast;
import com.fenririx.Engine.NotificationHittingActivity;
import com.fenririx.Engine.NotificationParser;
import com.fenririx.Engine.PrivacyPolicy;
import com.fenririx.Engine.ReviewPromptActivity;
import com.fenririx.Engine.SpleshScreen;
import com.fenririx.Engine.TestingModule;
import com.fenririx.Engine.TrialPeriod;
import com.fenririx.Engine.UpdateApplication;
import com.fenririx.Engine.UpdateDialog;
import com.fenririx.Engine.ViewIDs;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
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
import org.robolectric.shadows.ShadowToast;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * The engine's screens: the trial period and the wait timer as the main menu opens them, with the
 * master values the engine parses at the start; the feedback form and the update dialog from the
 * drawer; the new-version screen at the start. Nothing in the app starts the prompts, the engine's
 * privacy page, the notification screens or the testing and IDs pages: they are started here as
 * their intents imply.
 */
public class EngineScreensTest extends ScreenTest {

	/**
	 * Milliseconds in a day, used to back-date the install time.
	 */
	static final long DAY = 86400000L;

	/**
	 * Android's default SAX parser reports local names (its reader processes namespaces); the
	 * JVM's does so only when namespace-aware. MyXMLParser matches local names.
	 */
	public static class AndroidSaxFactory extends SAXParserFactory {
		/**
		 * newDefaultInstance() ignores the javax.xml.parsers.SAXParserFactory property, which
		 * points at this class while a test runs; SAXParserFactory.newInstance() would build
		 * another AndroidSaxFactory instead of the JVM's own factory.
		 */
		private final SAXParserFactory jvm = SAXParserFactory.newDefaultInstance();

		public AndroidSaxFactory() {
			// Set once, so every parser built from this factory reports local names.
			jvm.setNamespaceAware(true);
		}

		@Override
		public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
			// Settings made through the inherited setters, such as setNamespaceAware or
			// setValidating, stay on this object and never reach the delegate; only features pass
			// through.
			return jvm.newSAXParser();
		}

		@Override
		public void setFeature(String name, boolean value)
				throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
			// Features go to the delegate so that they take effect in the parsers it builds.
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
		// With this property set, SAXParserFactory.newInstance() loads this class by name, which
		// needs it to be public with a public no-argument constructor.
		System.setProperty("javax.xml.parsers.SAXParserFactory", AndroidSaxFactory.class.getName());
		// getFields() returns only public fields, and final ones are skipped because they cannot
		// be set back.
		for (Field f : AppConstants.class.getFields()) {
			if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
				constants.put(f, f.get(null));
			}
		}
	}

	/** The engine keeps what it parsed in static fields: the next test starts from the defaults. */
	@After
	public void restore() throws Exception {
		// Clears the parser property so later test classes get the JVM's default, then resets the
		// update dialog's flags and sets the notification link and id back to NA.
		System.clearProperty("javax.xml.parsers.SAXParserFactory");
		UpdateDialog.exitApp = UpdateDialog.installUpdate = UpdateDialog.showingUpdateDialog = false;
		NotificationParser.LINK = NotificationParser.ID = "NA";
		for (Map.Entry<Field, Object> e : constants.entrySet()) {
			// Static fields take null as the target object.
			e.getKey().set(null, e.getValue());
		}
	}

	/** One master record as the engine's server sends it: tag, value, tag, value... */
	static String master(String... tagsAndValues) {
		// Example: master("adstartday", "7") gives
		// <response><root><adstartday>7</adstartday></root></response>. With no arguments the root
		// is empty, and an odd argument count ends in an ArrayIndexOutOfBoundsException.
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
		// The start reaches CreateProfile first and then the main menu.
		startApp(daysSinceInstall, master);
		followUntil(CreateProfile.class);
		return followUntil(MainMenu.class);
	}

	/** The same user's app started; the engine parses the stored master response. */
	void startApp(long daysSinceInstall, String master) throws InterruptedException {
		// The order matters: profile, policy, install time and master response are all stored
		// before MainActivity reads them.
		currentProfile("Asha");
		new PrivacyPreference(app()).setAccepted(true);
		installedDaysAgo(daysSinceInstall);
		new Engine_SharedPreference(app()).setMasterResponse(master);
		start(MainActivity.class);
		Thread.sleep(300); // MainActivity moves on from a java.util.Timer
	}

	void installedDaysAgo(long days) {
		// Adds one minute beyond the whole days so the elapsed time stays above the day count
		// while the test runs; 7 means 7 days and a minute ago.
		new EngineIO(app()).setInstallationTime(System.currentTimeMillis() - days * DAY - 60000);
	}

	/** The main menu started again (a new visit): the names of the screens it opened. */
	List<String> menuAgain() {
		// Drains every started intent. getShortClassName() keeps the full name for engine classes
		// because they lie outside the app's package, so the names can be compared with TRIAL and
		// TRANSIT.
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
		// Installed 10 days ago with ads starting on day 7, so the trial follows the main menu.
		returningUser(10, master("adstartday", "7"));
		TrialPeriod trial = followUntil(TrialPeriod.class);
		assertEquals("You can keep using all features, with ads.", text(trial, R.id.tv_restriction));
		click(trial, R.id.ln_trial_continue);
		assertTrue(trial.isFinishing());
		assertTrue(new Engine_SharedPreference(app()).getIsTrialAccepted());

		// Once the trial is accepted, a new visit to the menu no longer starts it.
		assertFalse(menuAgain().contains(TRIAL));
	}

	@Test
	public void trialNotBeforeItsDayAndBuyDoesNotAccept() throws Exception {
		// Day 6 comes before start day 7, so no trial intent is queued.
		returningUser(6, master("adstartday", "7"));
		assertNull(nextTrial());

		installedDaysAgo(7);
		// Once the install is back-dated to day 7, a new visit starts the trial.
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
		// Drains intents up to the first trial intent and returns null if none was queued.
		while ((next = nextStarted()) != null) {
			if (TRIAL.equals(next.getComponent().getClassName())) {
				return next;
			}
		}
		return null;
	}

	/** The wait timer's master values: on from day 2, its seconds ("count:seconds" blocks), and more. */
	static String waitMaster(String dayCount, String navigation, String seconds, String... more) {
		// Example: waitMaster("3", "1", "1:2,1:1") sets a daily count of 3, navigation 1 and two
		// blocks, the first of which shows 2 seconds, as the timer test reads. The extra tags in
		// more follow the fixed ones.
		String[] tags = { "waittimer", seconds, "waittimernavigation", navigation, "waittimernewstatus", "1",
				"waittimerdaycount", dayCount, "waittimerdaystart", "2" };
		String[] all = new String[tags.length + more.length];
		System.arraycopy(tags, 0, all, 0, tags.length);
		System.arraycopy(more, 0, all, tags.length, more.length);
		return master(all);
	}

	/** Lets the timer's thread tick and the screen take its messages until the text is shown. */
	private void waitForText(Activity a, int id, String expected) throws InterruptedException {
		// Polls the view's text so the timer thread can run between checks, then asserts, so a
		// timeout fails showing the text actually displayed.
		waitUntil(() -> expected.equals(text(a, id)), 60, 50);
		assertEquals(expected, text(a, id));
	}

	@Test
	public void waitTimerCountsDownThenContinueReturns() throws Exception {
		// At day 3, past start day 2, with navigation 1 and a daily count of 3, the first menu
		// visit starts the wait screen, counting down from the first block's 2 seconds.
		returningUser(3, waitMaster("3", "1", "1:2,1:1"));
		ActivityTransit wait = followUntil(ActivityTransit.class);
		View go = wait.findViewById(R.id.continues), close = wait.findViewById(R.id.engine_transit_Close_Btn);
		assertEquals("2 sec", text(wait, R.id.waitTimer));
		// Both Continue and Close stay disabled until the countdown reaches an empty text.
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
	public void waitTimerItCannotReadLeavesAtOnce() throws Exception {
		returningUser(3, waitMaster("3", "1", "1:2, 1:1")); // the space makes " 1" no number
		// Unreadable seconds make the wait screen finish as soon as it starts.
		assertTrue(followUntil(ActivityTransit.class).isFinishing());
	}

	@Test
	public void waitTimerDaysNavigationsDailyCountAndItsSeconds() throws Exception {
		// every second navigation, but a daily count of 0 lets none show, the first of all included
		returningUser(1, waitMaster("0", "2", "1:2,1:7,1:3,1:4", "fullwaitimeradtime", "2",
				"rectwaitimeradtime", "3", "multiwaitimeradtime", "4"));
		assertFalse(menuAgain().contains(TRANSIT)); // the 2nd navigation, but only day 1 of 2
		installedDaysAgo(3);
		assertFalse(menuAgain().contains(TRANSIT));
		assertFalse(menuAgain().contains(TRANSIT)); // the 2nd navigation, but the daily count (0) is reached
		assertFalse(menuAgain().contains(TRANSIT));
		assertFalse(menuAgain().contains(TRANSIT));
		// The visits above stored a wait timer time within the last day.
		assertTrue(new Engine_SharedPreference(app()).getWaitTimerTime() > System.currentTimeMillis() - DAY);

		// each show takes the next block's seconds and a layout by its number: every 2nd with the
		// full ad area, every 3rd the rectangle, every 4th the banners (those wait 5 s at least)
		ActivityTransit first = start(ActivityTransit.class);
		assertEquals("2 sec", text(first, R.id.waitTimer));
		assertNull(first.findViewById(R.id.fullContainer));
		// Back is ignored while the countdown runs.
		first.onBackPressed();
		assertFalse(first.isFinishing());
		click(first, R.id.cancel); // leaves before the time is up
		assertTrue(first.isFinishing());
		ActivityTransit full = start(ActivityTransit.class);
		assertEquals("7 sec", text(full, R.id.waitTimer));
		assertNotNull(full.findViewById(R.id.fullContainer));
		ActivityTransit rect = start(ActivityTransit.class);
		assertEquals("5 sec", text(rect, R.id.waitTimer));
		assertNotNull(rect.findViewById(R.id.rectContainer));
		ActivityTransit banners = start(ActivityTransit.class);
		assertEquals("5 sec", text(banners, R.id.waitTimer));
		assertNotNull(banners.findViewById(R.id.fifthWebView));
		assertEquals("2 sec", text(start(ActivityTransit.class), R.id.waitTimer));
	}

	/** Clicks the main menu's drawer entry showing this label. */
	private void drawer(MainMenu menu, String label) {
		// Looks up the labelled view inside the left drawer, and the assert message names the
		// missing label; idle() then runs the work the click posted.
		View v = withText(menu.findViewById(R.id.whatYouWantInLeftDrawer1), label);
		assertNotNull(label, v);
		v.performClick();
		idle();
	}

	/** The activity the app asked to open a web or store page with. */
	private Intent viewed() {
		// Asserts that the next started intent is a VIEW intent, so callers read only its data.
		Intent next = nextStarted();
		assertNotNull("nothing was opened", next);
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		return next;
	}

	@Test
	public void feedbackFromTheDrawerChecksThenSubmits() {
		currentProfile("Asha");
		MainMenu menu = start(MainMenu.class);
		drawer(menu, "Feedback");
		FeedBackForm form = followUntil(FeedBackForm.class);
		// The form opens on the Suggest a Feature option.
		assertEquals("Suggest a Feature", text(form, R.id.option_list));
		type(form, R.id.EditText_feedback_text, "Please add a weekly chart.");
		type(form, R.id.EditText_feedback_email, "asha@example.com");
		click(form, R.id.postBtn);
		// nothing in the app sends the feedback: a valid form is told to try again later
		assertEquals("Please try again later", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		click(form, R.id.cancelBtn);
		assertTrue(form.isFinishing());
	}

	@Test
	public void feedbackRefusesABadAddressOrAnEmptyText() {
		FeedBackForm form = start(FeedBackForm.class);
		type(form, R.id.EditText_feedback_text, "Reminders do not ring.");
		// one address for each way the check refuses: too short, a forbidden character, a '.' right
		// after the '@', and the closing test of '@' and '.' positions
		for (String bad : new String[] { "a@b.c", "asha smith@example.com", "asha@.example.com", "asha@@example.com" }) {
			type(form, R.id.EditText_feedback_email, bad);
			click(form, R.id.postBtn);
			assertEquals(bad, "Please enter a valid email ID.", prompt());
		}
		// The shortest address here that passes, so with an empty text the refusal names the
		// feedback instead.
		type(form, R.id.EditText_feedback_email, "a@b.co");
		type(form, R.id.EditText_feedback_text, "");
		click(form, R.id.postBtn);
		assertEquals("Please write your feedback.", prompt());
		// Refusals appear as prompts, not toasts.
		assertEquals(0, ShadowToast.shownToastCount());
		click(form, R.id.CloseButton);
		assertTrue(form.isFinishing());
	}

	static final String REVIEW_URL = "https://play.google.com/store/apps/details?id=migi.app.diabetes";
	static final String MORE_URL = "https://play.google.com/store/apps/dev?id=1234";
	static final String VERSION_URL = "https://play.google.com/store/apps/details?id=migi.app.diabetes&v=2";

	/** Buy every 3rd use, review every 2nd, more apps every use, each from day 5. */
	static final String PROMPTS = master("buyappenable", "1", "buyappstartday", "5", "buyappprompt", "3",
			"buyapptext", "Get the full version.", "reviewenable", "1", "reviewstartday", "5", "reviewprompt", "2",
			"reviewtext", "Tell others what you think.", "reviewurl", REVIEW_URL, "moreappenable", "1",
			"moreappstartday", "5", "downloadappprompt", "1", "moreapptext", "Try our other apps.",
			"moreappurl", MORE_URL, "versiontext", "Version 2.0 adds weekly charts.", "versionurl", VERSION_URL);

	private <T extends Activity> T prompt(Class<T> c, int uses, String fromWhere) {
		// The usage count picks the prompt's kind: with PROMPTS, 3 gives Buy, 2 gives Review and 1
		// gives More Apps, matching each one's interval, while fromWhere UPDATE gives the
		// new-version prompt.
		new EngineIO(app()).setAppUsageCount(uses);
		return start(new Intent(app(), c).putExtra("fromWhere", fromWhere));
	}

	@Test
	public void promptsOfferBuyReviewMoreAppsAndTheNewVersion() throws Exception {
		// Day 6 is past every start day of 5, and the loop drops the intents that the start
		// queued.
		startApp(6, PROMPTS);
		while (nextStarted() != null) {
		}
		Engine_SharedPreference counts = new Engine_SharedPreference(app());

		CustomizedPrompts buy = prompt(CustomizedPrompts.class, 3, "MENU");
		assertEquals("Buy App", text(buy, R.id.reviewTitle));
		assertEquals("Get the full version.", text(buy, R.id.reviewMesz));
		assertEquals("Buy", text(buy, R.id.postBtn));
		// The two bottom options open the review page and the more apps page.
		click(buy, R.id.firstOption);
		assertEquals(REVIEW_URL, viewed().getDataString());
		click(buy, R.id.secondOption);
		assertEquals(MORE_URL, viewed().getDataString());
		click(buy, R.id.postBtn);
		assertEquals(4, counts.getBuyAppPrompt());
		// Buy opens no page and leaves the prompt open.
		assertNull(nextStarted());
		click(buy, R.id.cancelBtn);
		assertTrue(buy.isFinishing());

		CustomizedPrompts review = prompt(CustomizedPrompts.class, 2, "MENU");
		assertEquals("Write a Review", text(review, R.id.reviewTitle));
		assertEquals("Tell others what you think.", text(review, R.id.reviewMesz));
		click(review, R.id.postBtn);
		assertEquals(REVIEW_URL, viewed().getDataString());
		assertEquals(4, counts.getReviewPromptCount());

		CustomizedPrompts more = prompt(CustomizedPrompts.class, 1, "MENU");
		assertEquals("More Apps", text(more, R.id.reviewTitle));
		assertEquals("Get Now", text(more, R.id.postBtn));
		click(more, R.id.postBtn);
		assertEquals(MORE_URL, viewed().getDataString());
		click(more, R.id.secondOption);
		assertEquals(REVIEW_URL, viewed().getDataString());

		CustomizedPrompts update = prompt(CustomizedPrompts.class, 1, "UPDATE");
		assertEquals("New Version Found", text(update, R.id.reviewTitle));
		assertEquals("Version 2.0 adds weekly charts.", text(update, R.id.reviewMesz));
		// The new-version prompt hides the bottom options.
		assertEquals(View.GONE, update.findViewById(R.id.bottomOptionLayout).getVisibility());
		click(update, R.id.postBtn);
		assertEquals(VERSION_URL, viewed().getDataString());
	}

	@Test
	public void ratingPromptRatesReportsOrCloses() throws Exception {
		startApp(6, PROMPTS);
		while (nextStarted() != null) {
		}
		ReviewPromptActivity rate = prompt(ReviewPromptActivity.class, 2, "MENU");
		assertEquals("Rate this app", text(rate, R.id.reviewTitle));
		assertEquals("Tell others what you think.", text(rate, R.id.reviewMesz));
		// The first status button opens the feedback form, which stays open.
		click(rate, R.id.buttonstatus1);
		assertFalse(follow(FeedBackForm.class).isFinishing());
		click(rate, R.id.postBtntext);
		assertEquals(REVIEW_URL, viewed().getDataString());
		assertEquals(4, new Engine_SharedPreference(app()).getReviewPromptCount());
		// Each of the three buttons closes a freshly started prompt.
		for (int id : new int[] { R.id.postBtn, R.id.cancelBtn, R.id.cross_btn }) {
			ReviewPromptActivity shown = prompt(ReviewPromptActivity.class, 2, "MENU");
			click(shown, id);
			assertTrue(shown.isFinishing());
		}
	}

	@Test
	public void aLongPromptMessageOpensInFullAndBack() throws Exception {
		String message = "Tell others what you think: every review helps people find the app.";
		// Both texts are replaced by one longer message, which the prompts cut to 2 lines.
		startApp(6, PROMPTS.replace("Tell others what you think.", message)
				.replace("Version 2.0 adds weekly charts.", message));
		while (nextStarted() != null) {
		}
		for (Activity shown : new Activity[] { prompt(CustomizedPrompts.class, 2, "MENU"),
				prompt(ReviewPromptActivity.class, 2, "MENU") }) {
			TextView mesz = (TextView) shown.findViewById(R.id.reviewMesz);
			assertEquals(message, mesz.getText().toString());
			// Show more lifts the line limit, shows a back bar and hides itself; back returns to 2
			// lines, and show more then works again.
			click(shown, R.id.showMoreMessage);
			assertTrue(mesz.isShown());
			assertEquals(Integer.MAX_VALUE, mesz.getMaxLines());
			assertEquals(View.VISIBLE, shown.findViewById(R.id.backLayout).getVisibility());
			assertEquals(View.GONE, shown.findViewById(R.id.showMoreMessage).getVisibility());
			click(shown, R.id.backButton);
			assertEquals(2, mesz.getMaxLines());
			click(shown, R.id.showMoreMessage);
			assertEquals(Integer.MAX_VALUE, mesz.getMaxLines());
		}
		// the new-version screen has no back for it: its message opens in full and stays so
		UpdateApplication update = start(new Intent(app(), UpdateApplication.class).putExtra("Status", "install"));
		click(update, R.id.showMoreMessage);
		assertEquals(View.GONE, update.findViewById(R.id.showMoreMessage).getVisibility());
		assertEquals(Integer.MAX_VALUE, ((TextView) update.findViewById(R.id.reviewMesz)).getMaxLines());
	}

	@Test
	public void promptsWaitForTheirDayAndStopAfterTheirButton() throws Exception {
		startApp(4, PROMPTS); // day 4 of 5
		while (nextStarted() != null) {
		}
		// Before the start day, the prompt falls back to its own title and message, and its button
		// opens nothing.
		CustomizedPrompts early = prompt(CustomizedPrompts.class, 2, "MENU");
		assertEquals("Diabetes Tracker", text(early, R.id.reviewTitle));
		assertEquals("Enjoying the app? Tell us what you think.", text(early, R.id.reviewMesz));
		click(early, R.id.postBtn);
		assertNull(nextStarted());
		ReviewPromptActivity rate = prompt(ReviewPromptActivity.class, 2, "MENU");
		assertEquals("If you like the app, please take a moment to rate it.", text(rate, R.id.reviewMesz));
		click(rate, R.id.postBtntext);
		assertNull(nextStarted());

		// On day 5, rating opens the review page.
		installedDaysAgo(5);
		click(prompt(ReviewPromptActivity.class, 2, "MENU"), R.id.postBtntext);
		assertEquals(REVIEW_URL, viewed().getDataString());
		// rated: the review prompt keeps its own texts from now on
		CustomizedPrompts after = prompt(CustomizedPrompts.class, 2, "MENU");
		assertEquals("Diabetes Tracker", text(after, R.id.reviewTitle));
	}

	static final String UPDATE = "versionforceupdatetype";

	/** A new version 2.0 (the app is 1.0), checked every 3 days, that may be put off. */
	static final String NEW_VERSION = master(UPDATE, "1", "versionupdate", "2.0", "versiontimercheck", "3",
			"versiontext", "Version 2.0 adds weekly charts.", "versionurl", VERSION_URL);

	@Test
	public void newVersionAtStartThenContinueIntoTheApp() throws Exception {
		startApp(0, NEW_VERSION);
		// Continue puts the update off, goes on to the splash and counts one use.
		UpdateApplication update = followUntil(UpdateApplication.class);
		assertEquals("Version 2.0 adds weekly charts.", text(update, R.id.reviewMesz));
		assertEquals("Continue", text(update, R.id.cancelBtn));
		click(update, R.id.cancelBtn);
		followUntil(SpleshScreen.class);
		assertTrue(update.isFinishing());
		assertEquals(1, new EngineIO(app()).getAppUsageCount());

		// Started again with Status install, the install button opens the version page and closes
		// the screen.
		UpdateApplication again = start(new Intent(app(), UpdateApplication.class).putExtra("Status", "install"));
		click(again, R.id.postBtntext);
		assertEquals(VERSION_URL, viewed().getDataString());
		assertTrue(again.isFinishing());
	}

	@Test
	public void newVersionAskedAgainAfterItsDaysAndAForcedOneOnlyExits() throws Exception {
		startApp(0, NEW_VERSION);
		// The first start queues the update screen, and a second start within the 3-day check
		// interval does not.
		assertNotNull(startedUpdate());
		start(MainActivity.class); // the next start, within the 3 days
		Thread.sleep(300);
		assertNull(startedUpdate());

		// Type 2 is the forced kind: its button reads Exit, and leaving does not go on to the
		// splash.
		new Engine_SharedPreference(app()).setMasterResponse(master(UPDATE, "2", "versionupdate", "2.0"));
		start(MainActivity.class);
		Thread.sleep(300);
		UpdateApplication forced = start(startedUpdate());
		assertEquals("Exit", text(forced, R.id.cancelBtn));
		click(forced, R.id.cancelBtn);
		assertTrue(forced.isFinishing());
		assertFalse(startedClasses().contains("com.fenririx.Engine.SpleshScreen"));
	}

	@Test
	public void adsOffAtStartOpensTheSplashOnce() throws Exception {
		new EngineIO(app()).setIsAddEnable("0");
		startApp(0, master());
		// Counts the splash intents, where exactly one means the start with ads off opens the
		// splash only once.
		assertEquals(1, Collections.frequency(startedClasses(), SpleshScreen.class.getName()));
		assertEquals(1, new EngineIO(app()).getAppUsageCount());
	}

	private Intent startedUpdate() {
		// Drains every started intent and keeps the last update intent, so the queue is empty
		// afterwards.
		Intent next, update = null;
		while ((next = nextStarted()) != null) {
			if (UpdateApplication.class.getName().equals(next.getComponent().getClassName())) {
				update = next;
			}
		}
		return update;
	}

	private List<String> startedClasses() {
		List<String> opened = new ArrayList<String>();
		Intent next;
		while ((next = nextStarted()) != null) {
			// Implicit intents have no component, so they are recorded by their action.
			opened.add(next.getComponent() == null ? next.getAction() : next.getComponent().getClassName());
		}
		return opened;
	}

	/** An update the engine has marked pending (no code in the tree fetches one). */
	private void pendingUpdate(String type) {
		// commit() writes synchronously, so the flags are stored before the next screen reads
		// them.
		app().getSharedPreferences("engineio", 0).edit().putBoolean("ForceUpdateEnable", true)
				.putString("UpdateType", type).commit();
	}

	@Test
	public void drawerUpdateInstallsTheDownloadedFile() throws Exception {
		pendingUpdate("ChoiceUpdate");
		// An empty file where the install intent points: at the root of external storage, named
		// after the app.
		File apk = new File(Environment.getExternalStorageDirectory(), new Config(app()).getAppName() + ".apk");
		apk.getParentFile().mkdirs();
		apk.createNewFile();
		currentProfile("Asha");
		MainMenu menu = start(MainMenu.class);
		drawer(menu, "Check for update");
		UpdateDialog dialog = followUntil(UpdateDialog.class);
		assertEquals("A new version of this app is available. Install it now?", text(dialog, R.id.updateMessage));
		click(dialog, R.id.updateInstallBtn);
		Intent install = viewed();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Uri.fromFile(apk), install.getData());
		// The static flag is reset by restore() after each test.
		assertTrue(UpdateDialog.installUpdate);
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void laterOnAForcedUpdateClosesTheScreens() throws Exception {
		pendingUpdate("ChoiceUpdate");
		UpdateDialog choice = start(new Intent(app(), UpdateDialog.class).putExtra("Status", "install"));
		// On a choice update, Later only closes the dialog.
		click(choice, R.id.updateLaterBtn);
		assertTrue(choice.isFinishing());
		assertFalse(UpdateDialog.exitApp);

		pendingUpdate("ForceUpdate");
		UpdateDialog forced = start(new Intent(app(), UpdateDialog.class).putExtra("Status", "install"));
		click(forced, R.id.updateLaterBtn);
		// After Later on a forced update the flag is set, and engine screens started afterwards
		// finish at once.
		assertTrue(UpdateDialog.exitApp);
		assertTrue(start(LogoDisplay.class).isFinishing());
		assertTrue(start(FeedBackForm.class).isFinishing());
	}

	@Test
	public void privacyPageAcceptsWithTheBoxTicked() {
		PrivacyPolicy page = start(PrivacyPolicy.class);
		assertEquals(new Config(app()).getAppName(), text(page, R.id.tv_appname));
		// The box is already ticked when the page opens.
		assertTrue(((CheckBox) page.findViewById(R.id.cb_privacy)).isChecked());
		// The policy and terms links open web pages, and the terms link carries the app name.
		click(page, R.id.tv_privacypolicy);
		assertEquals("http://maps1.vendor.example/V4/masterdetail/privacy.php", viewed().getDataString());
		click(page, R.id.tv_termscondition);
		assertEquals("http://maps1.vendor.example/V4/masterdetail/toc.php?appname=Diabetes Tracker",
				viewed().getDataString());
		// OK with the box ticked stores acceptance and goes on to the splash.
		click(page, R.id.btn_ok);
		assertTrue(new Engine_SharedPreference(app()).getPolicyAccepted());
		follow(SpleshScreen.class);
		assertTrue(page.isFinishing());
	}

	@Test
	public void privacyPageUntickedAsksAndDeveloperOptionLeadsToTheLogo() throws Exception {
		PrivacyPolicy page = start(PrivacyPolicy.class);
		((CheckBox) page.findViewById(R.id.cb_privacy)).setChecked(false);
		click(page, R.id.btn_ok);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please accept the terms and conditions to continue.", prompt());
		// The negative answer closes the page without accepting.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(page.isFinishing());
		assertFalse(new Engine_SharedPreference(app()).getPolicyAccepted());

		// with "Don't keep activities" on, a note comes first, then the logo, then the splash
		Settings.System.putInt(app().getContentResolver(), Settings.System.ALWAYS_FINISH_ACTIVITIES, 1);
		page = start(PrivacyPolicy.class);
		click(page, R.id.btn_ok);
		AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app().getString(R.string.activated_developer_option), prompt());
		note.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		LogoDisplay logo = follow(LogoDisplay.class);
		// Polls up to 80 times, every 100 ms (8 seconds at most), for the logo to finish by
		// itself.
		for (int i = 0; i < 80 && !logo.isFinishing(); i++) {
			Thread.sleep(100);
		}
		follow(SpleshScreen.class);
		assertTrue(logo.isFinishing());
	}

	@Test
	public void notificationOpensItsLink() {
		// The notification's id and link are read from static fields, which are reset to NA after
		// each test.
		NotificationParser.ID = "7";
		NotificationParser.LINK = REVIEW_URL;
		NotificationHittingActivity hit = start(NotificationHittingActivity.class);
		// A store link opens as an implicit view intent.
		Intent store = viewed();
		assertEquals(REVIEW_URL, store.getDataString());
		assertNull(store.getComponent());
		assertTrue(hit.isFinishing());

		NotificationParser.LINK = "http://www.example.com/diabetes/offers";
		start(NotificationHittingActivity.class);
		Intent page = viewed();
		// Any other link names the browser activity explicitly and runs in a new task.
		assertEquals("com.android.browser.BrowserActivity", page.getComponent().getClassName());
		assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// With NA as the link, no page opens and the screen just finishes.
		NotificationParser.LINK = "NA";
		assertTrue(start(NotificationHittingActivity.class).isFinishing());
		assertNull(nextStarted());
	}

	@Test
	public void notificationBroadcastToastsOnlyWhenAdsTesting() {
		// The data extra stays the same, so only the ads testing preference decides whether the
		// toast appears.
		Intent push = new Intent(app(), NotificationBroadcast.class).putExtra("data", "1");
		new NotificationBroadcast().onReceive(app(), push);
		idle();
		assertEquals(0, ShadowToast.shownToastCount());
		new Engine_SharedPreference(app()).setAdsTesting(true);
		new NotificationBroadcast().onReceive(app(), push);
		idle();
		assertEquals("Master Push Received!!!!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void testingPageAndTheIdsPage() {
		TestingModule testing = start(TestingModule.class);
		click(testing, R.id.Button_config);
		// The config button opens the test page, and the ads button tells where ads are fetched
		// from.
		assertTrue(viewed().getDataString().startsWith("http://scms.example/Android/Engine/test.aspx?DUC=A410&Offset=2568"));
		click(testing, R.id.Button_ads);
		assertEquals("Ads fetching from maps.vendor.example IP", prompt());

		ViewIDs ids = start(ViewIDs.class);
		// The ids page shows the placeholder values of the config.
		assertEquals("YOUR_FACEBOOK_APP_ID", text(ids, R.id.txtViewForFBShareID));
		assertEquals("YOUR_FACEBOOK_APP_ID", text(ids, R.id.txtViewForFBLikeID));
		assertEquals("YOUR_FLURRY_API_KEY", text(ids, R.id.txtViewForFlurryID));
		assertEquals("YOUR_GOOGLE_ANALYTICS_ID", text(ids, R.id.textGooglePlusID));
	}
}
