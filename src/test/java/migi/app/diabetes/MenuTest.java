/*
 * Checks the main menu by clicking its labels and asserting that each click starts exactly one
 * intent, whose target class or viewed data is compared with a table. The grid/list switch, the
 * drawer, voice input, general information, help and tutorial pictures are checked on their
 * widgets. Crash reporting is checked against a local server. Most tests begin with menu(), which
 * sets the profile and drains the intents MainMenu starts on launch, so later nextStarted calls
 * see only what the test caused.
 */
package migi.app.diabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

import com.fenririx.Engine.AboutCompany;
import com.fenririx.Engine.AboutProduct;
import com.fenririx.Engine.AppConstants;
import com.fenririx.Engine.FeedBackForm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localserver.LocalServer;
import mig.smartstore.Report;

import org.acra.ErrorReporter;
import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main menu: each tile and drawer entry opens its screen, the grid/list switch, the voice
 * button, the service, the screens of the drawer (general information, help, tutorials), and
 * the crash reports.
 * A MainMenu is never destroyed here: its onDestroy ends the process.
 */
public class MenuTest extends ScreenTest {

	private MainMenu menu() {
		currentProfile("Asha");
		MainMenu menu = start(MainMenu.class);
		// Drained until empty, so that clickLabel's one-screen check does not pick up intents from
		// the launch.
		while (nextStarted() != null) {
			// the companion-service prompt MainMenu opens
		}
		return menu;
	}

	/** Clicks the view showing a label and returns the one screen it started. */
	private Intent clickLabel(View root, String label) {
		// withText finds the view by its label; if the label itself is not clickable, its parent
		// gets the click.
		View v = withText(root, label);
		assertNotNull("no view " + label, v);
		(v.isClickable() ? v : (View) v.getParent()).performClick();
		Intent next = nextStarted();
		// A second intent after the first means one click started two screens, which fails the
		// test.
		assertNull(label + " started more than one screen", nextStarted());
		return next;
	}

	/** label, then the class it opens or the address it views. */
	private static final Object[][] TILES = {
			{ "Glucometer", Glucometer.class }, { "Add test result", Testresult.class },
			{ "Blood pressure", BloodPressureAdd.class }, { "Medicine tracker", MedicineTracker.class },
			{ "Doctors & appointments", DoctorAndAppointment.class }, { "Reminders", Reminders.class },
			{ "Reports", Report.class }, { "Expenses", ExpensesDetail.class },
			{ "My stuff", Mystuff.class }, { "Food & exercise", FoodExercise.class },
			{ "More apps", AppConstants.ADD_MORE_APPS } };

	/**
	 * Same layout as TILES: a class means an explicit screen, and a string means ACTION_VIEW with
	 * that data.
	 */
	private static final Object[][] DRAWER = {
			{ "Backup", Backup.class }, { "About company", AboutCompany.class },
			{ "About product", AboutProduct.class }, { "General information", GeneralInformation.class },
			{ "Settings", Setting.class }, { "Free apps", AppConstants.ADD_MORE_APPS },
			{ "Help", Help.class }, { "Like us on Facebook", "https://www.facebook.com/ExampleDeveloper" },
			{ "Follow us on Twitter", "https://twitter.com/exampledeveloper" },
			{ "Follow us on Google+", "https://plus.google.com/000000000000000000000/posts" },
			{ "Feedback", FeedBackForm.class }, { "Privacy policy", AppConstants.PRIVACY },
			{ "Terms and conditions", AppConstants.TERMS_AND_CONDITION } };

	/** Screens this test also starts; the others are started by their own tests. */
	private static final List<Class<?>> STARTED_HERE = Arrays.<Class<?>> asList(AboutCompany.class,
			AboutProduct.class, GeneralInformation.class, Help.class);

	/**
	 * Rows with a class are matched on the component's class name. The others are matched on
	 * ACTION_VIEW and the exact data string.
	 */
	private void checkOpens(View root, Object[][] table) {
		for (Object[] row : table) {
			String label = (String) row[0];
			Intent next = clickLabel(root, label);
			assertNotNull(label + " opened nothing", next);
			if (row[1] instanceof Class) {
				assertEquals(label, ((Class<?>) row[1]).getName(), next.getComponent().getClassName());
				if (STARTED_HERE.contains(row[1])) {
					// Only the screens in STARTED_HERE are actually started, to see that they do
					// not finish at once; the rest are checked by name only.
					assertFalse(label, start(next).isFinishing());
				}
			} else {
				assertEquals(label, Intent.ACTION_VIEW, next.getAction());
				assertEquals(label, row[1], next.getDataString());
			}
		}
	}

	/**
	 * Every grid tile and drawer entry, the profile name, share, update, remove ads, the drawer
	 * button and Back.
	 */
	@Test
	public void everyTileAndDrawerEntryOpensItsScreen() {
		MainMenu menu = menu();
		View root = menu.getWindow().getDecorView();
		// Tiles are searched only in the grid and entries only in the drawer, so a label is
		// matched in the right panel.
		checkOpens(menu.findViewById(R.id.gridviewfragmentlayout), TILES);
		checkOpens(menu.findViewById(R.id.whatYouWantInLeftDrawer1), DRAWER);

		Intent profile = clickLabel(root, "Asha");
		assertEquals(CreateProfile.class.getName(), profile.getComponent().getClassName());
		// The default of true makes the check fail if the status extra is missing, not only if it
		// is true.
		assertFalse(profile.getBooleanExtra("status", true));

		Intent share = clickLabel(root, "Share app");
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("details?id=migi.app.diabetes&feature=search_result"));

		// no forced update is pending: a note says so; Remove ads opens nothing for this build
		assertNull(clickLabel(root, "Check for update"));
		assertEquals("No update is available.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// A null here means the click started nothing at all.
		assertNull(clickLabel(root, "Remove ads"));

		// the drawer button opens and closes it; Back asks for a second press
		DrawerLayout drawer = (DrawerLayout) menu.findViewById(R.id.drawer_layout);
		View left = menu.findViewById(R.id.whatYouWantInLeftDrawer1);
		// The same Menu button opens the drawer and then closes it; settle runs the slide each
		// time.
		withText(root, "Menu").performClick();
		settle(drawer);
		assertTrue(drawer.isDrawerOpen(left));
		withText(root, "Menu").performClick();
		settle(drawer);
		assertFalse(drawer.isDrawerOpen(left));
		withText(root, "Back").performClick();
		assertEquals("Press once again to exit.", ShadowToast.getTextOfLatestToast());
		// The first Back press only shows the toast; the menu stays open.
		assertFalse(menu.isFinishing());
	}

	/**
	 * The view-type button switches between grid and list, updates the static IS_GRID_VIEW and
	 * swaps its own background. The list handles some tiles itself.
	 */
	@Test
	public void gridListSwitchAndTheListTiles() {
		MainMenu menu = menu();
		View grid = menu.findViewById(R.id.gridviewfragmentlayout);
		View list = menu.findViewById(R.id.listviewfragmentlayout);
		View type = menu.findViewById(R.id.menuviewType);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(View.GONE, list.getVisibility());

		click(menu, R.id.menuviewType);
		assertEquals(View.GONE, grid.getVisibility());
		assertEquals(View.VISIBLE, list.getVisibility());
		assertFalse(MainMenu.IS_GRID_VIEW);
		// In list mode the button shows the grid picture, since it offers the other mode.
		assertEquals(R.drawable.grid_button_sel, shadowOf(type.getBackground()).getCreatedFromResId());
		// the list has its own handlers for two tiles
		checkOpens(list, new Object[][] { { "Add test result", Testresult.class },
				{ "Doctors & appointments", DoctorAndAppointment.class } });

		// with a blood pressure reading the tile opens its history instead
		new DiabetesDB(app()).insertBlood_PressureDetail(MainMenu.CurrentUser_Id, "120", "80", "70", 1,
				1, 0, 2024, 8, 0, 0, 0, 0, 0, 0, "", 0);
		checkOpens(list, new Object[][] { { "Blood pressure", BloodPressureDetail.class } });

		click(menu, R.id.menuviewType);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(View.GONE, list.getVisibility());
		assertTrue(MainMenu.IS_GRID_VIEW);
		assertEquals(R.drawable.list_button_sel, shadowOf(type.getBackground()).getCreatedFromResId());
	}

	/**
	 * Launching the menu starts DiabetesService. Voice input does nothing without a recogniser;
	 * with one, the heard word picks the screen.
	 */
	@Test
	public void serviceStartsAndVoiceWithoutRecogniser() {
		MainMenu menu = menu();
		Intent service = shadowOf(app()).getNextStartedService();
		assertEquals(DiabetesService.class.getName(), service.getComponent().getClassName());

		// no speech recogniser installed: the button does nothing and the menu stays
		shadowOf(app()).checkActivities(true);
		View voice = withText(menu.getWindow().getDecorView(), "Voice");
		voice.performClick();
		assertNull(nextStarted());
		assertFalse(menu.isFinishing());

		// with one, the first word heard opens its screen; "menu" opens the drawer
		shadowOf(app()).checkActivities(false);
		voice.performClick();
		Intent ask = nextStarted();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, ask.getAction());
		// The word arrives through the activity result of the recognise intent, as a recogniser
		// would return it.
		heard(menu, ask, "reminders");
		assertEquals(Reminders.class.getName(), nextStarted().getComponent().getClassName());
		heard(menu, ask, "menu");
		DrawerLayout drawer = (DrawerLayout) menu.findViewById(R.id.drawer_layout);
		settle(drawer);
		assertTrue(drawer.isDrawerOpen(menu.findViewById(R.id.whatYouWantInLeftDrawer1)));
	}

	/** Runs the drawer's slide to its end (nothing draws here to drive it). */
	private void settle(DrawerLayout drawer) {
		// Ten steps of 100 ms, each followed by computeScroll, carry the slide to its end.
		for (int i = 0; i < 10; i++) {
			idleFor(100);
			drawer.computeScroll();
		}
	}

	private void heard(MainMenu menu, Intent ask, String words) {
		ArrayList<String> matches = new ArrayList<String>();
		matches.add(words);
		// The result is delivered against ask, so MainMenu receives it for the request it made.
		shadowOf(menu).receiveResult(ask, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, matches));
	}

	/**
	 * General information switches between its two tabs and opens the profile editor. Help shows
	 * the profile and its text.
	 */
	@Test
	public void generalInformationTabsAndHelp() {
		MainMenu menu = menu();
		// The click handlers are called directly; the view argument is not used by these paths.
		menu.generalInfo(null);
		GeneralInformation info = follow(GeneralInformation.class);
		assertEquals("Asha", text(info, R.id.profilename));
		View dt = info.findViewById(R.id.DTlayout), related = info.findViewById(R.id.Dtdises);
		assertEquals(View.VISIBLE, dt.getVisibility());
		assertEquals(View.GONE, related.getVisibility());
		click(info, R.id.relatedlinear);
		assertEquals(View.GONE, dt.getVisibility());
		assertEquals(View.VISIBLE, related.getVisibility());
		assertEquals(R.drawable.selected_tap,
				shadowOf(info.findViewById(R.id.img_related).getBackground()).getCreatedFromResId());
		click(info, R.id.generaldtlinear);
		assertEquals(View.VISIBLE, dt.getVisibility());
		assertEquals(View.GONE, related.getVisibility());
		click(info, R.id.profilename);
		assertFalse(follow(CreateProfile.class).isFinishing());

		menu.help(null);
		Help help = follow(Help.class);
		assertEquals("Asha", text(help, R.id.profilename));
		assertNotNull(withText(help.getWindow().getDecorView(), help.getString(R.string.menu_help_text)));
	}

	/**
	 * The reminders screen's tutorial button shows the reminder picture. Each T_ID from 0 to 5
	 * shows the picture at that index.
	 */
	@Test
	public void tutorialShowsThePictureOfItsScreen() {
		menu();
		Reminders reminders = start(Reminders.class);
		// Drains what the reminders screen starts on its own, so followUntil finds the tutorial.
		while (nextStarted() != null) {
			// whatever the screen opens by itself
		}
		click(reminders, R.id.tutehelpbuttonrem);
		TutorialScreen tutorial = followUntil(TutorialScreen.class);
		assertEquals(R.drawable.tute_reminder, picture(tutorial));
		click(tutorial, R.id.tutorialokbutton1);
		assertTrue(tutorial.isFinishing());

		// T_ID as Glucometer, DoctorAndAppointment, Report, MedicineTracker, ExpensesDetail send it
		int[] pictures = { R.drawable.tute_gluco, R.drawable.tute_drapt, R.drawable.tute_report,
				R.drawable.tute_reminder, R.drawable.tute_tracker, R.drawable.tutexp };
		// The array index is the T_ID sent, so the order of pictures above must match the screens'
		// ids.
		for (int id = 0; id < pictures.length; id++) {
			Intent i = new Intent(app(), TutorialScreen.class).putExtra("T_ID", id);
			assertEquals("T_ID " + id, pictures[id], picture((TutorialScreen) start(i)));
		}
	}

	private int picture(TutorialScreen tutorial) {
		ImageView image = (ImageView) tutorial.findViewById(R.id.imgViewFortutorialScreen);
		// The picture is identified by the drawable resource id it was created from.
		return shadowOf(image.getBackground()).getCreatedFromResId();
	}

	/** A crash report goes, as MyApplication set ACRA up, to the crash-report server (the stub). */
	@Test
	public void crashReportReachesTheServer() throws Exception {
		// The application set ACRA's handler as the default handler before any test ran.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ErrorReporter);
		LocalServer server = LocalServer.start();
		try {
			ErrorReporter.getInstance().handleException(new IllegalStateException("menu test crash"));
			// Sending is asynchronous, so the loop waits up to 100 × 100 ms = 10 s for the report
			// to arrive.
			for (int i = 0; i < 100 && server.crashReports.isEmpty(); i++) {
				Thread.sleep(100);
			}
			assertEquals(1, server.crashReports.size());
			JSONObject report = new JSONObject(server.crashReports.get(0));
			assertTrue(report.getString("STACK_TRACE").contains("menu test crash"));
			for (String key : new String[] { "APP_VERSION_CODE", "ANDROID_VERSION", "PHONE_MODEL",
					"BRAND", "AVAILABLE_MEM_SIZE" }) {
				assertTrue(key, report.has(key));
			}
		} finally {
			// Stopped in finally so a failed assertion does not leave the server running for later
			// tests.
			server.stop();
		}
	}
}
