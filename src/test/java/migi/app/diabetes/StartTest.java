/*
 * Follows a first launch screen by screen, each started from the intent the previous one sent: the
 * main activity, the splash, the privacy policy, a first CreateProfile that hands on to the
 * welcome screen, then the profile form and the main menu. The test ends by reading the stored
 * current profile back from DiabetesDB.
 */
package migi.app.diabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.fenririx.Engine.SpleshScreen;

import org.junit.Test;

/** The start, as a new user meets it: the README's start command runs this class. */
public class StartTest extends ScreenTest {

	@Test
	public void newUserReachesTheMainMenuWithOwnProfile() throws Exception {
		MainActivity main = start(MainActivity.class);
		Thread.sleep(300); // MainActivity moves on from a java.util.Timer
		SpleshScreen splash = follow(SpleshScreen.class);
		PrivacyPolicyDialog policy = follow(PrivacyPolicyDialog.class);
		// By this point the main activity has finished.
		assertTrue(main.isFinishing());

		click(policy, R.id.more);
		idleFor(400); // the ripple completes
		CreateProfile first = follow(CreateProfile.class);
		WelcomeScreen welcome = follow(WelcomeScreen.class);
		assertTrue(first.isFinishing());
		// The profile form is started only after six presses of the welcome button.
		for (int page = 1; page <= 6; page++) {
			click(welcome, R.id.welcomebutton);
		}
		CreateProfile form = follow(CreateProfile.class);
		type(form, R.id.user_name, "Asha");
		type(form, R.id.user_height, "160");
		type(form, R.id.user_weight, "64");
		((Spinner) form.findViewById(R.id.user_gender)).setSelection(1);
		click(form, R.id.profilesavebutton);

		MainMenu menu = follow(MainMenu.class);
		assertEquals("Asha", text(menu, R.id.profilename));
		DiabetesDB db = new DiabetesDB(app());
		UserProfileProperties saved = db.getProfileDetails(db.getCurrentUser(app()));
		assertEquals("Asha", saved.getUser_name());
		assertEquals(1, saved.getUser_gender());
	}
}
