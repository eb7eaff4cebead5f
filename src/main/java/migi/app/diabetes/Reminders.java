/*
 * Shows the reminders hub: five reminder kinds, each with an on/off icon backed by a flag stored
 * through DiabetesDB, and a label that opens that kind's screen. Tapping an icon reads the stored
 * flag, writes the opposite value and swaps the icon to match. Labels act on finger lift, and the
 * medicine and appointment screens open only when the current user has medicines or a doctor
 * profile; otherwise a toast is shown. Each time the screen resumes it reloads the current user's
 * name and id into MainMenu's shared fields and closes itself if the update dialog has flagged an
 * exit or an install.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.fenririx.Engine.UpdateDialog;

import java.util.List;

import mig.app.exercise.ExerciseReminder;

public class Reminders extends Activity {
	private DiabetesDB db;

	TextView appointmnt, glucometer, medicine, exercise, bpreminder;
	Button reminderhelp;
	TextView username;
	ImageView image1, image2, image3, image4, image5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, or the framework rejects
		// the request.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.reminder_new);
		db = new DiabetesDB(this);
		reminderhelp = (Button) findViewById(R.id.tutehelpbuttonrem);
		reminderhelp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Reminders.this,
						TutorialScreen.class);
				intent.putExtra("T_ID", 3);
				startActivity(intent);
			}
		});
		glucometer = (TextView) findViewById(R.id.Text1glucometer);
		medicine = (TextView) findViewById(R.id.Text2medicine);
		exercise = (TextView) findViewById(R.id.Text3exercise);
		appointmnt = (TextView) findViewById(R.id.text4appt);
		bpreminder = (TextView) findViewById(R.id.text4bptr);
		image1 = (ImageView) findViewById(R.id.Img1);
		image2 = (ImageView) findViewById(R.id.Img2);
		image3 = (ImageView) findViewById(R.id.Img3);
		image4 = (ImageView) findViewById(R.id.img4);
		image5 = (ImageView) findViewById(R.id.img5);
		// Only the on state is set here; when a flag is false, the icon keeps the background from
		// the layout.
		if (db.getglucometerRimStatus(Reminders.this) == true) {
			image1.setBackgroundResource(R.drawable.remin_on_icon);
		}
		if (db.getmedicineRimStatus(Reminders.this) == true) {
			image2.setBackgroundResource(R.drawable.remin_on_icon);
		}
		if (db.getExerciseRimStatus(Reminders.this) == true) {
			image3.setBackgroundResource(R.drawable.remin_on_icon);

		}
		if (db.getAppointmntRimStatus(Reminders.this) == true) {
			image4.setBackgroundResource(R.drawable.remin_on_icon);
		}
		if (db.getBPRimStatus(Reminders.this) == true) {
			image5.setBackgroundResource(R.drawable.remin_on_icon);
		}
		username = (TextView) findViewById(R.id.profilename);
		// Each tap reads the flag from storage again instead of trusting the icon, so the new
		// value is always the opposite of what is stored.
		image1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (db.getglucometerRimStatus(Reminders.this) == true)
				{
					image1.setBackgroundResource(R.drawable.remin_off_icon);
					db.setglucometerRimStatus(Reminders.this, false);
				} 
				else {
					image1.setBackgroundResource(R.drawable.remin_on_icon);
					db.setglucometerRimStatus(Reminders.this, true);
				}
			}
		});

		image2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (db.getmedicineRimStatus(Reminders.this) == true) {
					image2.setBackgroundResource(R.drawable.remin_off_icon);
					db.setmedicineoRimStatus(Reminders.this, false);
				} else {
					image2.setBackgroundResource(R.drawable.remin_on_icon);
					db.setmedicineoRimStatus(Reminders.this, true);
				}

			}
		});

		image3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (db.getExerciseRimStatus(Reminders.this) == true) {
					image3.setBackgroundResource(R.drawable.remin_off_icon);
					db.setExcerciseRimStatus(Reminders.this, false);
				} else {
					image3.setBackgroundResource(R.drawable.remin_on_icon);
					db.setExcerciseRimStatus(Reminders.this, true);
				}

			}
		});
		image4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (db.getAppointmntRimStatus(Reminders.this) == true) {
					image4.setBackgroundResource(R.drawable.remin_off_icon);
					db.setAppointmntRimStatus(Reminders.this, false);
				}

				else {
					image4.setBackgroundResource(R.drawable.remin_on_icon);
					db.setAppointmntRimStatus(Reminders.this, true);
				}
			}

		});
		image5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (db.getBPRimStatus(Reminders.this) == true) {
					image5.setBackgroundResource(R.drawable.remin_off_icon);
					db.setBPRimStatus(Reminders.this, false);
				} else {
					image5.setBackgroundResource(R.drawable.remin_on_icon);
					db.setBPRimStatus(Reminders.this, true);
				}

			}
		});

		username.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Reminders.this,
						CreateProfile.class);
				intent.putExtra("status", false);
				startActivity(intent);
			}
		});
		// Opening on ACTION_UP and returning true consumes the down and move events, so each label
		// starts at most one screen per touch.
		glucometer.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_UP:
					Intent intent = new Intent(getApplicationContext(),
							GlucometerReminderHistory.class);

					startActivity(intent);
					AppAnalytics.sendSingleLogEvent(Reminders.this,
							"Reminders Info", "Click", "Glucometer");
					break;
				}
				return true;
			}
		});

		medicine.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_UP:
					// Open the medicine reminders only when medicines exist.
					if (db.GetMedicineTableSize(MainMenu.CurrentUser_Id) > 0)
					{
						Intent intent = new Intent(Reminders.this,
								MedicineReminder.class);
						startActivity(intent);
					} else {
						Toast.makeText(Reminders.this,
								"No Medicine Added Yet!", Toast.LENGTH_SHORT)
								.show();
					}
					// The tap is logged whether the screen opened or the toast was shown.
					AppAnalytics.sendSingleLogEvent(Reminders.this,
							"Reminders Info", "Click", "Medicine");
					break;
				}
				return true;
			}
		});
		exercise.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_UP:
					Intent intent = new Intent(getApplicationContext(),
							ExerciseReminder.class);
					startActivity(intent);
					AppAnalytics.sendSingleLogEvent(Reminders.this,
							"Reminders Info", "Click", "Exercise");
					break;
				}
				return true;
			}
		});

		appointmnt.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_UP:
					// An appointment needs at least one doctor profile for the current user; an
					// empty list shows the no-doctor message instead.
					List<DrProfileProperties> drlist = db
							.getDoctorDetails(MainMenu.CurrentUser_Id);
					if (drlist.size() > 0) {
						Intent intent = new Intent(getApplicationContext(),
								DoctorAppointment.class);
						startActivity(intent);
					} else {
						Toast.makeText(
								Reminders.this,
								getResources().getString(R.string.DrandApt_nodrapt),
								Toast.LENGTH_SHORT).show();
					}
					AppAnalytics.sendSingleLogEvent(Reminders.this,
							"Reminders Info", "Click", "Appointment");
					break;
				}
				return true;
			}
		});

		// The blood pressure label always opens BloodPressureAdd, without checking for existing
		// data.
		bpreminder.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_UP:
					Intent intent = new Intent(getApplicationContext(),
							BloodPressureAdd.class);
					startActivity(intent);
					AppAnalytics.sendSingleLogEvent(Reminders.this,
							"Reminders Info", "Click", "Blood Pressure");

					break;
				}
				return true;
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloaded on every resume so that a profile switched in CreateProfile shows here on
		// return.
		MainMenu.CurrentUser_Name = db.getCurrentUserName(this);
		MainMenu.CurrentUser_Id = db.getCurrentUser(this);
		// Long names are cut to fit: if nameLength were 10, a 12-character name would show its
		// first 7 characters plus "...", ten characters in all.
		if (MainMenu.CurrentUser_Name.length() > MainMenu.nameLength)
			username.setText(MainMenu.CurrentUser_Name.substring(0,
					MainMenu.nameLength - 3) + "...");
		else
			username.setText(MainMenu.CurrentUser_Name);

		// Either update flag ends this screen as soon as it comes back to the front.
		if (UpdateDialog.exitApp == true
				|| UpdateDialog.installUpdate == true) // condition for exit or
														// upgrade
		{
			finish();
		}
	}

	/**
	 * Only forwards to the framework; nothing is saved here, since every toggle is written to
	 * storage at the moment it is tapped.
	 */
	@Override
	protected void onPause() {
		super.onPause();

	}

}
