/*
 * Exercises the app lock screens through Robolectric. It covers choosing a PIN or pattern from
 * Settings, refusing bad entries, unlocking on the next launch, and the forgotten password,
 * answered by the hint question or mailed through a local server. Setup tests go from Setting to
 * V2LockMode, set a secret, fill V2_PasswordRecovery, and then read the results from LoginDb.
 * Unlock tests instead write a locked state straight into LoginDb with lockedWith and launch up to
 * V2_Password_Page. Patterns are drawn as touch events at dot positions read from the pattern
 * view's private fields, and promptAndForget reads each alert and then clears it, so the next read
 * cannot return a stale one.
 */
package migi.app.diabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.talrivik.password.LoginDb;
import com.talrivik.password.V2EnterPIN;
import com.talrivik.password.V2LockMode;
import com.talrivik.password.V2LoginPattern;
import com.talrivik.password.V2_ForgotPassword;
import com.talrivik.password.V2_PasswordRecovery;
import com.talrivik.password.V2_Password_Page;

import java.lang.reflect.Field;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The app lock: setting a PIN or pattern, unlocking at start, and the forgotten password. */
public class LockTest extends ScreenTest {

	/** The recovery screen's static flag outlives the test in this JVM; a new process starts it false. */
	@After
	public void newProcess() {
		// Without this reset, a test that ran V2_PasswordRecovery would leave the flag set for the
		// next test.
		V2_PasswordRecovery.Recovermodeset = false;
	}

	@Test
	public void newUserSetsAPinLockFromSettings() {
		currentProfile("Asha");
		Setting setting = openSettings(this, start(MainMenu.class));
		click(setting, R.id.appprotection); // no lock yet: the lock options open
		V2LockMode mode = follow(V2LockMode.class);
		touchAndLift(mode.findViewById(R.id.v2_login_radio_pin));
		V2EnterPIN pin = follow(V2EnterPIN.class);
		assertFalse(pin.isFinishing());
		// Both PIN fields have to match before the screen moves on.
		type(pin, R.id.v2loginenterpin, "2468");
		type(pin, R.id.v2loginenterpin2, "2468");
		click(pin, R.id.v2enterpinok);
		// no recovery e-mail is stored yet, so the recovery screen comes first
		recover(follow(V2_PasswordRecovery.class));
		returnTo(pin);
		assertTrue(pin.isFinishing());
		returnTo(mode);
		returnTo(setting);

		// Each value below was stored by the PIN screen or by recover; the vibration check is true
		// because recover clicks passwordviberate.
		assertTrue(((CheckBox) setting.findViewById(R.id.appprotection)).isChecked());
		assertEquals("pin", text(setting, R.id.Currentlockmode));
		assertEquals("2468", LoginDb.getPrimaryPIN(app()));
		assertEquals("pin", LoginDb.getDefaultLock(app()));
		assertEquals("yes", LoginDb.getAppProtection(app()));
		assertEquals("First pet?", LoginDb.getHintQuestion(app()));
		assertEquals("Rex", LoginDb.getHintAnswer(app()));
		assertEquals("asha@example.com", LoginDb.getMailId(app()));
		assertTrue(LoginDb.getVibrator(app()));
	}

	@Test
	public void newUserSetsAPatternLockFromLockOptions() {
		currentProfile("Asha");
		Setting setting = openSettings(this, start(MainMenu.class));
		touchAndLift(setting.findViewById(R.id.RelativeLayout10));
		V2LockMode mode = follow(V2LockMode.class);
		touchAndLift(mode.findViewById(R.id.v2_login_radio_pattern));
		V2LoginPattern pattern = follow(V2LoginPattern.class);
		// The drawable pattern view is the first child of login_pt_add.
		View grid = ((ViewGroup) pattern.findViewById(R.id.login_pt_add)).getChildAt(0);
		assertEquals(pattern.getString(R.string.lock_pattern_msg), text(pattern, R.id.login_pattern_text));

		// 2, 3 and back over 2 to 1: three dots, the one passed again counts once, too few
		drawPattern(grid, 1, 2, 0);
		assertEquals(pattern.getString(R.string.lock_pattern_valid), ShadowToast.getTextOfLatestToast());
		// 1 to 3 passes over 2, which is taken on the way
		drawPattern(grid, 0, 2, 5, 4);
		assertEquals(pattern.getString(R.string.lock_pattern_msg1), text(pattern, R.id.login_pattern_text));
		// Drawing the same four dots a second time confirms the pattern and opens recovery.
		drawPattern(grid, 0, 2, 5, 4);
		recover(follow(V2_PasswordRecovery.class));
		returnTo(pattern);
		assertTrue(pattern.isFinishing());
		returnTo(mode);
		returnTo(setting);

		// Dots are stored 1-based with the passed dot inserted: indices 0, 2, 5, 4 plus 1 on the
		// way give "12365".
		assertEquals("12365", LoginDb.getPrimaryPattern(app()));
		assertEquals("pattern", LoginDb.getDefaultLock(app()));
		assertEquals("yes", LoginDb.getAppProtection(app()));
		assertEquals("pattern", text(setting, R.id.Currentlockmode));
		assertTrue(((CheckBox) setting.findViewById(R.id.appprotection)).isChecked());
	}

	@Test
	public void lockSetupRefusesBadEntries() {
		currentProfile("Asha");
		Setting setting = openSettings(this, start(MainMenu.class));
		touchAndLift(setting.findViewById(R.id.RelativeLayout10));
		V2LockMode mode = follow(V2LockMode.class);
		touchAndLift(mode.findViewById(R.id.v2_login_radio_pin));
		V2EnterPIN pin = follow(V2EnterPIN.class);
		// Both fields empty gives Lock_valid1; an empty confirmation alone gives Lock_valid2.
		assertEquals(pin.getString(R.string.Lock_valid1), pinPrompt(pin, "", ""));
		assertEquals(pin.getString(R.string.Lock_valid2), pinPrompt(pin, "2468", ""));
		// Three digits and seven digits both give Lock_valid3, so only lengths between them are
		// accepted.
		assertEquals(pin.getString(R.string.Lock_valid3), pinPrompt(pin, "246", "246"));
		assertEquals(pin.getString(R.string.Lock_valid3), pinPrompt(pin, "2468024", "2468024"));
		assertEquals(pin.getString(R.string.Lock_valid4), pinPrompt(pin, "2468", "2469"));
		// After the mismatch refusal, both fields have been emptied.
		assertEquals("", text(pin, R.id.v2loginenterpin));
		assertEquals("", text(pin, R.id.v2loginenterpin2));
		// None of the refusals started another screen.
		assertNull(nextStarted());

		type(pin, R.id.v2loginenterpin, "2468");
		type(pin, R.id.v2loginenterpin2, "2468");
		click(pin, R.id.v2enterpinok);
		V2_PasswordRecovery recovery = follow(V2_PasswordRecovery.class);
		// A question of a single space counts as missing and gives pswrd_rcv_valid1; an empty
		// answer gives pswrd_rcv_valid2.
		assertEquals(pin.getString(R.string.pswrd_rcv_valid1), recoveryPrompt(recovery, " ", "Rex", "asha@example.com"));
		assertEquals(pin.getString(R.string.pswrd_rcv_valid2), recoveryPrompt(recovery, "First pet?", "", "asha@example.com"));
		// This longer question is refused with pswrd_rcv_valid3, and the longer answer below with
		// pswrd_rcv_valid4.
		assertEquals(pin.getString(R.string.pswrd_rcv_valid3),
				recoveryPrompt(recovery, "What was the name of my first pet?", "Rex", "asha@example.com"));
		assertEquals(pin.getString(R.string.pswrd_rcv_valid4), recoveryPrompt(recovery, "First pet?", "Rex the dog", "asha@example.com"));
		// A mail with no dot after the @, or with a domain that starts with a dot, is refused with
		// Mail1_validation.
		assertEquals(pin.getString(R.string.Mail1_validation), recoveryPrompt(recovery, "First pet?", "Rex", "asha@example"));
		assertEquals(pin.getString(R.string.Mail1_validation), recoveryPrompt(recovery, "First pet?", "Rex", "asha@.example.com"));
		assertFalse(recovery.isFinishing());
		recovery.finish(); // the user goes back, and back again to the lock options
		returnTo(pin);
		assertFalse(pin.isFinishing());
		pin.finish();
		returnTo(mode);
		// Backing out stored nothing, and LoginDb reports "no data" for the PIN and the mail.
		assertEquals("no data", LoginDb.getPrimaryPIN(app()));
		assertEquals("no data", LoginDb.getMailId(app()));

		// the pattern screen: two different drawings are refused and it starts over
		touchAndLift(mode.findViewById(R.id.v2_login_radio_pattern));
		V2LoginPattern pattern = follow(V2LoginPattern.class);
		View grid = ((ViewGroup) pattern.findViewById(R.id.login_pt_add)).getChildAt(0);
		drawPattern(grid, 0, 1, 2, 5);
		drawPattern(grid, 0, 1, 2, 4);
		// A second drawing that differs from the first gives lock_pattern_valid1 and puts the
		// first prompt back.
		assertEquals(pattern.getString(R.string.lock_pattern_valid1), ShadowToast.getTextOfLatestToast());
		assertEquals(pattern.getString(R.string.lock_pattern_msg), text(pattern, R.id.login_pattern_text));
		assertNull(nextStarted());
		assertEquals("no data", LoginDb.getPrimaryPattern(app()));
	}

	@Test
	public void pinUnlocksAtStartAndRepeatedFailuresOfferTheForgottenPassword() throws Exception {
		lockedWith("pin", "2468");
		V2_Password_Page page = launch();
		assertEquals(View.VISIBLE, page.findViewById(R.id.v2_pwd_pin_layout).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.v2_pwd_pattern_layout).getVisibility());

		// A wrong four-digit PIN opens nothing at first.
		keys(page, "1357");
		assertNull(nextStarted());
		for (int i = 0; i < 4; i++) { // four more wrong PINs
			// Each pass removes the last digit with the back key, and 9 makes four digits again,
			// so "1359" is entered wrong each time.
			click(page, R.id.btnBack);
			keys(page, "9");
		}
		assertNull(nextStarted());
		click(page, R.id.btnBack); // the key after the fifth wrong PIN
		follow(V2_ForgotPassword.class).finish(); // the user goes back
		assertFalse(page.isFinishing());
		returnTo(page);

		// After the back key at the fifth failure, three digits remain, so three more presses
		// empty the field.
		for (int i = 0; i < 3; i++) {
			click(page, R.id.btnBack);
		}
		assertEquals("", text(page, R.id.v2_pwd_pin_data));
		keys(page, "2468");
		follow(MainMenu.class);
		assertTrue(page.isFinishing());
	}

	@Test
	public void patternUnlocksAtStartAndRepeatedFailuresOfferTheForgottenPassword() throws Exception {
		// drawn 2, 3, back over 2 to 1, then 4: the dot passed again is stored once
		lockedWith("pattern", "2314");
		V2_Password_Page page = launch();
		assertEquals(View.GONE, page.findViewById(R.id.v2_pwd_pin_layout).getVisibility());
		View grid = ((ViewGroup) page.findViewById(R.id.v2_pwd_pattern_area)).getChildAt(0);

		// Each wrong drawing gives the same prompt, which is closed before the next drawing.
		drawPattern(grid, 0, 3, 6, 7);
		assertEquals("Pattern is incorrect, please draw again.", promptAndForget());
		drawPattern(grid, 1, 2, 0); // the same start, one dot short
		assertEquals("Pattern is incorrect, please draw again.", promptAndForget());
		drawPattern(grid, 1, 2, 0, 4);
		assertEquals("Pattern is incorrect, please draw again.", promptAndForget());
		assertNull(nextStarted());
		// At the fourth wrong drawing the forgot page opens at once, with no further input needed.
		drawPattern(grid, 8, 7, 6, 3); // the fourth wrong drawing
		follow(V2_ForgotPassword.class).finish(); // the user goes back
		returnTo(page);

		// Indices 1, 2, 0, 3 are dots 2, 3, 1, 4, matching the stored "2314".
		drawPattern(grid, 1, 2, 0, 3);
		follow(MainMenu.class);
		assertTrue(page.isFinishing());
	}

	@Test
	public void forgottenPasswordIsAnsweredOrMailed() throws Exception {
		lockedWith("pin", "2468");
		V2_Password_Page page = launch();
		click(page, R.id.v2_pwd_pin_fg);
		V2_ForgotPassword forgot = follow(V2_ForgotPassword.class);
		// The forgot page shows the stored hint question.
		assertEquals("First pet?", text(forgot, R.id.v2_fa_hintqn));

		LocalServer server = LocalServer.start();
		try {
			// The mail is sent in the background. The loop polls for up to ten seconds until the
			// page finishes, running idle() between checks.
			click(forgot, R.id.v2_fa_email_ok);
			long end = System.currentTimeMillis() + 10000;
			while (!forgot.isFinishing() && System.currentTimeMillis() < end) {
				Thread.sleep(20);
				idle();
			}
			assertTrue(forgot.isFinishing());
			assertEquals(forgot.getString(R.string.forgetmsg1), ShadowToast.getTextOfLatestToast());
			assertEquals(1, server.mails.size());
			LocalServer.Mail mail = server.mails.get(0);
			assertEquals("asha@example.com", mail.to);
			assertEquals("Diabetes Tracker password recovery", mail.subject);
			// The mail body ends with the stored hint answer.
			assertTrue(mail.text, mail.text.endsWith(": Rex"));
		} finally {
			server.stop();
		}

		click(page, R.id.v2_pwd_pin_fg);
		forgot = follow(V2_ForgotPassword.class);
		// An empty answer gives forget_valid.
		click(forgot, R.id.v2_fa_helpques_ok);
		assertEquals(forgot.getString(R.string.forget_valid), promptAndForget());
		// A wrong answer also gives forget_valid and clears the field.
		type(forgot, R.id.v2_fa_hint_ans, "Tom");
		click(forgot, R.id.v2_fa_helpques_ok);
		assertEquals(forgot.getString(R.string.forget_valid), promptAndForget());
		assertEquals("", text(forgot, R.id.v2_fa_hint_ans));
		assertNull(nextStarted());

		// "rex" matches the stored "Rex", so the answer is compared without regard to case.
		type(forgot, R.id.v2_fa_hint_ans, "rex");
		click(forgot, R.id.v2_fa_helpques_ok);
		AlertDialog correct = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(forgot.getString(R.string.forgetmsg), shadowOf(correct).getMessage().toString());
		// Confirming the success dialog closes the page and leads on to the main menu.
		correct.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(forgot.isFinishing());
		follow(MainMenu.class);
	}

	// ---- helpers

	/** A user with a profile, the policy accepted and the given lock (with recovery) switched on. */
	private void lockedWith(String mode, String secret) {
		currentProfile("Asha");
		// The policy is marked accepted, as it would be for a returning user.
		new PrivacyPreference(app()).setAccepted(true);
		if (mode.equals("pin")) {
			LoginDb.setPrimaryPIN(app(), secret);
		} else {
			LoginDb.setPrimaryPattern(app(), secret);
		}
		LoginDb.setDefaultLock(app(), mode);
		LoginDb.setHintQuestion(app(), "First pet?");
		LoginDb.setHintAnswer(app(), "Rex");
		LoginDb.setMailId(app(), "asha@example.com");
		// Protection is switched on last, after the secret, the lock mode and the recovery data
		// are stored.
		LoginDb.setAppProtection(app(), "yes");
	}

	/** The next launch, as StartTest drives it, up to the lock page. */
	private V2_Password_Page launch() throws InterruptedException {
		launchUpToTheSplash();
		return follow(V2_Password_Page.class);
	}

	private void recover(V2_PasswordRecovery recovery) {
		type(recovery, R.id.v2loginhintqn, "First pet?");
		type(recovery, R.id.v2loginhintans, "Rex");
		type(recovery, R.id.v2loginemail, "asha@example.com");
		// This click turns vibration on, which the PIN test later reads back as true.
		click(recovery, R.id.passwordviberate);
		click(recovery, R.id.v2passrecok);
		assertTrue(recovery.isFinishing());
	}

	private String pinPrompt(V2EnterPIN pin, String first, String second) {
		type(pin, R.id.v2loginenterpin, first);
		type(pin, R.id.v2loginenterpin2, second);
		click(pin, R.id.v2enterpinok);
		return promptAndForget();
	}

	private String recoveryPrompt(V2_PasswordRecovery recovery, String question, String answer, String mail) {
		type(recovery, R.id.v2loginhintqn, question);
		type(recovery, R.id.v2loginhintans, answer);
		type(recovery, R.id.v2loginemail, mail);
		click(recovery, R.id.v2passrecok);
		return promptAndForget();
	}

	private void keys(V2_Password_Page page, String digits) {
		int[] keys = { R.id.Button0, R.id.Button1, R.id.Button2, R.id.Button3, R.id.Button4, R.id.Button5,
				R.id.Button6, R.id.Button7, R.id.Button8, R.id.Button9 };
		for (char c : digits.toCharArray()) {
			// c - '0' turns a digit character into an index into keys, so only the characters 0 to
			// 9 may be passed.
			click(page, keys[c - '0']);
		}
	}

	/** The message of the latest prompt, which is then closed and forgotten: the next one read is a new one. */
	private static String promptAndForget() {
		String message = promptAndClose();
		ShadowAlertDialog.reset();
		return message;
	}

	/** Opens Settings as a user does: the menu button, then the drawer's Settings entry. */
	static Setting openSettings(ScreenTest test, MainMenu menu) {
		clickText(menu, R.string.start_menu);
		clickText(menu, R.string.start_menu_settings);
		// The settings screen is found by following started screens until a Setting appears.
		return test.followUntil(Setting.class);
	}

	/**
	 * Draws through the dots (0-8, row by row) of a pattern view at the centres it computes. The
	 * view picks the dots while it draws, so each move is followed by the frame its invalidate()
	 * asks for, which Robolectric does not draw by itself.
	 */
	static void drawPattern(View grid, int... dots) {
		// The dot coordinates and vertexWidth are the view's own private fields, so the touches
		// land where the view looks for its dots.
		float[] x = (float[]) field(grid, "vertex_xaxis");
		float[] y = (float[]) field(grid, "vertex_yaxis");
		float half = (Float) field(grid, "vertexWidth");
		// The canvas exists only so that draw() runs after each move; nothing reads the bitmap.
		Canvas frame = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < dots.length; i++) {
			// The first dot gets ACTION_DOWN and later dots get ACTION_MOVE, with event times 50
			// ms apart.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, x[dots[i]] + half, y[dots[i]] + half, 0));
			grid.draw(frame);
		}
		int last = dots[dots.length - 1];
		// Lifting at the last dot ends the drawing, and idling the main looper runs whatever it
		// posted, such as a toast or a started screen.
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + dots.length * 50, MotionEvent.ACTION_UP, x[last] + half, y[last] + half, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Object field(Object o, String name) {
		try {
			// getDeclaredField looks only at the view's own class, so these fields must be
			// declared there and not in a superclass.
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
