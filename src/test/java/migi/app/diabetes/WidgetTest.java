package migi.app.diabetes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

/** The home-screen widget, the service that redraws it, and the dialog that tells of it. */
public class WidgetTest extends ScreenTest {

	private final DiabetesDB db = new DiabetesDB(app());
	private final Calendar now = Calendar.getInstance();
	private final int day = now.get(Calendar.DAY_OF_MONTH), month = now.get(Calendar.MONTH),
			year = now.get(Calendar.YEAR);
	private ShadowAppWidgetManager widgets;
	private int widget;

	/** The date format the screens read is static and outlives the test; a new process starts day-first. */
	@After
	public void newProcess() {
		MainMenu.dateformat = Setting.FORMAT_DDMMYY;
	}

	/** A widget placed on the home screen; the launcher draws every update afresh. */
	private void place() {
		widgets = shadowOf(AppWidgetManager.getInstance(app()));
		widgets.setAlwaysRecreateViewsDuringUpdate(true);
		widget = widgets.createWidget(DiabetesWidget.class, R.layout.diabeteswidget);
	}

	private String shown(int id) {
		return ((TextView) widgets.getViewFor(widget).findViewById(id)).getText().toString();
	}

	/** Taps a widget button and returns the screen it opened. */
	private Intent tap(int id) {
		View button = widgets.getViewFor(widget).findViewById(id);
		assertTrue(button.performClick());
		return nextStarted();
	}

	private void assertWidget(String average) {
		assertEquals(String.format("%02d/%02d", day, month + 1), shown(R.id.textView1datetime));
		assertEquals(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(now.getTime()), shown(R.id.widgetday));
		assertEquals(average, shown(R.id.textView3));
		assertEquals(Glucometer.class.getName(), tap(R.id.widgetavgbg).getComponent().getClassName());
		assertEquals(Testresult.class.getName(), tap(R.id.widgetbloodsugar).getComponent().getClassName());
		assertEquals(Reminders.class.getName(), tap(R.id.widgetreminder).getComponent().getClassName());
	}

	@Test
	public void widgetShowsTodayAndItsAverageAndOpensItsScreens() {
		int user = currentProfile("Asha");
		db.insertTestResult(user, day, month, year, 8, 0, "Fasting", 100, "mg/DL", "");
		db.insertTestResult(user, day, month, year, 13, 0, "After Lunch", 151, "mg/DL", "");
		place();
		assertWidget("125.5mg/DL");

		// a reading added from the widget redraws it whole, buttons and day name kept
		Testresult add = start(tap(R.id.widgetbloodsugar));
		type(add, R.id.bloodsugarEditText, "200");
		click(add, R.id.savetestresultButton);
		assertTrue(add.isFinishing());
		assertWidget("150.33mg/DL");

		// the glucometer's unit switch redraws it in mmol/L
		Glucometer glucometer = start(tap(R.id.widgetavgbg));
		click(glucometer, R.id.mgdlbutton);
		assertWidget("8.34mmol/L");
	}

	@Test
	public void widgetServiceRedrawsOnADateChange() {
		int user = currentProfile("Asha");
		place();
		assertWidget("0mg/DL");
		db.insertTestResult(user, day, month, year, 8, 0, "Fasting", 110, "mg/DL", "");
		Robolectric.buildService(WidgetService.class).create().startCommand(0, 1);
		assertWidget("110mg/DL");
		db.insertTestResult(user, day, month, year, 9, 0, "Fasting", 130, "mg/DL", "");
		app().sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
		idle();
		assertWidget("120mg/DL");
	}

	/**
	 * MainMenu.showPrompt would open the dialog this way; it is private and nothing calls it, so the
	 * dialog is opened here as it would be.
	 */
	@Test
	public void widgetNoteOpensAsTheMenuWouldShowIt() {
		currentProfile("Asha");
		MainMenu menu = start(MainMenu.class);
		WidgetNotificationDialog dialog = new WidgetNotificationDialog(menu, R.style.Transparent);
		dialog.show();
		idle();
		Dialog shownDialog = ShadowDialog.getLatestDialog();
		assertTrue(shownDialog.isShowing());
		ViewGroup content = (ViewGroup) shownDialog.findViewById(R.id.widgetok).getParent();
		assertEquals(menu.getString(R.string.reminder_widget_note), ((TextView) content.getChildAt(0)).getText().toString());
		shownDialog.findViewById(R.id.widgetok).performClick();
		assertFalse(dialog.isShowing());
	}
}
