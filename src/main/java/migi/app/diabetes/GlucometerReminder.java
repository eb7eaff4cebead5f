/*
 * Lets the user pick a number of hours on a seek bar and saves one glucose-test reminder that far
 * ahead of now. On start, GetTypeOneSetting loads the current user's stored TYPEONE reminders and
 * moves the seek bar to the first one's saved hour count. Lifting a finger on Ok deletes the
 * loaded rows and inserts the new reminder. It then adds a global reminder row keyed by the new
 * id, shows a toast, closes the screen and sends an analytics bucket for the chosen hours. The
 * shared arrayList carries the loaded rows from loading to saving.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;

import java.util.ArrayList;
import java.util.Calendar;

public class GlucometerReminder extends Activity{

	/**
	 * Reminder type code written with each new reminder and used to fetch existing ones, so both
	 * must agree.
	 */
	public static int TYPEONE = 0;
	private boolean ValueInsert;
	SeekBar  CustomSeekbar;
	LinearLayout Parentlayout;
	Button fri,mon,thur,wed,tue,sat,sun;
	String Days;
	boolean CustoSeekBarChanged;
	TextView textView;
	int starthour,startminute;
	/**
	 * Rows loaded by GetTypeOneSetting; the Ok handler deletes every one of them before inserting
	 * the replacement.
	 */
	ArrayList<DiabetesDB.GlucometerReminder> arrayList;
	CheckBox typeoneRadiobutton;
	Button Ok;
	int TypeThreeID = -1;
	int TypeOneID 	= -1;
	EditText editText;
	DiabetesDB db;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.glucometerreminder);

		db = new DiabetesDB(GlucometerReminder.this);
		
		CustoSeekBarChanged = false;
		getSharedPreferences(Setting.SETTINGPREFRENCE, Context.MODE_PRIVATE);

		Calendar c = Calendar.getInstance();
		starthour = c.get(Calendar.HOUR_OF_DAY);
		startminute = c.get(Calendar.MINUTE);
		editText = (EditText) findViewById(R.id.gleditext);
		Parentlayout = (LinearLayout) findViewById(R.id.parentlayout);
		Ok = (Button) findViewById(R.id.grok);

		CustomSeekbar = (SeekBar) findViewById(R.id.customSeekBaar1);
		textView = (TextView) findViewById(R.id.remindermein);

		CustomSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Fires for user drags and also for the setProgress call in GetTypeOneSetting, so
				// a restored value shows in the label too; progress 4 reads " 4 Hour".
				textView.setText(" "+progress +" Hour");
			}
		});

		typeoneRadiobutton = (CheckBox) findViewById(R.id.checkBoxone);
		typeoneRadiobutton.setChecked(true);
		
		Ok.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 int action = event.getAction();
		         switch (action) {
		         	case MotionEvent.ACTION_UP:
		         		
						if(typeoneRadiobutton.isChecked()== true)
						{
							if(TypeThreeID> 0)
							db.DeleteGlucometerReminderDetail(TypeThreeID);
							
							// Old rows are removed only when a new reminder will be saved; with
							// the seek bar at 0 nothing is deleted, nothing is inserted and the
							// screen stays open.
							if(CustomSeekbar.getProgress() > 0 && arrayList != null && arrayList.size()> 0)
							{
								for(int k=0; k< arrayList.size();k++)
								{
									db.DeleteGlucometerReminderDetail(arrayList.get(k).id);
								}
							}
							System.out.println("123123progress is "+CustomSeekbar.getProgress());
								if(CustomSeekbar.getProgress() > 0)
								{
									int progress = CustomSeekbar.getProgress();
									System.out.println("123123progress123 "+progress);

									// one seek bar step is one hour
									int duration  = 0;
									duration = progress * 1;
									System.out.println("123123duration"+duration);
									
									System.out.println("value of progress"+ duration );
									Calendar calendar = Calendar.getInstance();
									// Adding hours to the current time lets Calendar roll the
									// date: at 22:30 with progress 3 the reminder lands at 01:30,
									// and the day, month and year below come from that next day.
									calendar.add(Calendar.HOUR_OF_DAY, duration);
									System.out.println("before minutes is "+ calendar.get(Calendar.MINUTE));
									int hour = calendar.get(Calendar.HOUR_OF_DAY);
									int minute = calendar.get(Calendar.MINUTE);
									

									int day = calendar.get(Calendar.DAY_OF_MONTH);
									// Calendar.MONTH is zero-based and is stored that way; the
									// list adaptor adds 1 when it prints the date.
									int month = calendar.get(Calendar.MONTH);
									int year = calendar.get(Calendar.YEAR);

									System.out.println("117 hour set is hr "+ hour);
									System.out.println("117 hour set is min "+minute);
									System.out.println("117 hour set is day "+ day);
									System.out.println("117 hour set is mon "+month);
									System.out.println("117 hour set is year "+year);

									// The raw progress is stored so a later visit can restore the
									// seek bar from Progrss; the returned row id ties the global
									// reminder row, which uses type 3, to this reminder.
									long id = db.insertGlucometerReminderDetail(MainMenu.CurrentUser_Id, hour, minute, TYPEONE, "1111111", progress, day, month, year);
									db.insertGlobalReminderDetail((int)id, 3, hour, minute, 0, 1, MainMenu.CurrentUser_Id);
									System.out.println("741 inserdata ");
									String ss = Utility.setTimeFormat(hour, minute);
									Toast.makeText(GlucometerReminder.this, getResources().getString(R.string.Gl_reminder_msg)+ss, Toast.LENGTH_SHORT).show();
									// finish only asks the system to close the activity, so the
									// analytics code below still runs.
									finish();
			         				
									// Buckets the hour count in pairs, e.g. progress 5 falls in
									// "5-6"; values above 12 send no event.
									if(progress <=2)
									{
										AppAnalytics.sendSingleLogEvent(GlucometerReminder.this, "Glucometer Info", "BG Test Reminder", "1-2");
									}
									else if(progress >2 && progress <=4)
									{
										AppAnalytics.sendSingleLogEvent(GlucometerReminder.this, "Glucometer Info", "BG Test Reminder", "3-4");
									}
									else if(progress >4 && progress <=6)
									{
										AppAnalytics.sendSingleLogEvent(GlucometerReminder.this, "Glucometer Info", "BG Test Reminder", "5-6");
									}
									else if(progress >6 && progress <=8)
									{
										AppAnalytics.sendSingleLogEvent(GlucometerReminder.this, "Glucometer Info", "BG Test Reminder", "7-8");
									}
									else if(progress >8 && progress <=10)
									{
										AppAnalytics.sendSingleLogEvent(GlucometerReminder.this, "Glucometer Info", "BG Test Reminder", "9-10");
									}
									else if(progress >10 && progress <=12)
									{
										AppAnalytics.sendSingleLogEvent(GlucometerReminder.this, "Glucometer Info", "BG Test Reminder", "11-12");
									}
								}
						}
						break;
					// A cancelled touch closes the screen without saving.
					case MotionEvent.ACTION_CANCEL:
					{
						GlucometerReminder.this.finish();
						break;
					}
				}
					// Returning false leaves the touch unconsumed, so the button's normal press
					// handling still runs.
					return false;
				}
		});

		GetTypeOneSetting();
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
		System.out.println("<<<<<<<<<glucometer resume");
		super.onResume();

	}
	/**
	 * Shows a one-button dialog; tapping it closes this activity when ID is negative and otherwise
	 * only dismisses the dialog.
	 */
	private void showPrompt(String msg, final int ID)
	{
		AlertDialog prompt = new AlertDialog.Builder(this).create();
		prompt.setTitle(getResources().getString(R.string.delete_dailognote));
		prompt.setMessage(msg);

		prompt.setButton(getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() 
		{

			@Override
			public void onClick(DialogInterface dia, int which) {

				if(ID < 0)
				{
					GlucometerReminder.this.finish();
				}
				dia.dismiss();	

			}
		});

		prompt.show();


	}
	/**
	 * Only the first fetched row sets the seek bar and TypeOneID, while arrayList keeps all rows
	 * so each can be deleted on save.
	 */
	public void GetTypeOneSetting() {
		arrayList = db.fetchGlucometerReminder(MainMenu.CurrentUser_Id, TYPEONE);
		if(arrayList != null && arrayList.size()> 0)
		{
			int progrss = arrayList.get(0).Progrss;
			TypeOneID = arrayList.get(0).id;
			CustomSeekbar.setProgress(progrss);
			typeoneRadiobutton.setChecked(true);
		}

	}
	/**
	 * Returns a copy of s with the character at pos replaced by c, e.g. ("1111111", 2, '0') gives
	 * "1101111"; pos must be from 0 to length minus 1 or substring throws.
	 */
	public String replaceCharAt(String s, int pos, char c) {
		return s.substring(0, pos) + c + s.substring(pos + 1);
	}

	@Override
	protected void onDestroy() {
		System.out.println("<<<<<<<<<<<<<<on destroy");
		super.onDestroy();
		if(arrayList != null && arrayList.size()> 0)
		{
			arrayList.clear();
		}
	}
}
