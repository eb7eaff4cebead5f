/*
 * Shows the medicine tracker for the current user and lets them edit their medicine list, adjust
 * their dose time slots, and export tracker entries as an .xls spreadsheet. Each onResume reloads
 * the user from DiabetesDB, seeds default slots if the user has none, and picks one of four
 * layouts from the counts of medicines, reminders and tracker entries. The medicine dialog keeps a
 * medicineValues array whose index matches each row's child position in the shared layout field.
 * Export runs in a fixed order: a button sets exportheader, ShowSendDialog picks a period,
 * writereprotname sets FileName, then ShowFetchDetails writes the file with CreateXlsFile and
 * mails it or reports it saved.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.fenririx.Engine.UpdateDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

/**
 * The current user id and name live in MainMenu statics, and onResume refreshes them before
 * anything is redrawn.
 */
public class MedicineTracker extends Activity {

	TextView datetext, Username;
	Button Haddmedicine;
	/**
	 * The selected date starts as today and changes through the date picker. month is zero-based
	 * as Calendar returns it, so every display adds 1. year selects which tracker entries are
	 * loaded into the list.
	 */
	int day, month, year;
	
	LinearLayout Newmedicinehistory;
	Button Newmedicinehistory1;
	/**
	 * Passed to showDialog and matched in onCreateDialog to build the date picker.
	 */
	final int DATE_DIALOG_ID = 1;
	/**
	 * exportheader is "Email" or "SD Card", set by the export buttons. ShowFetchDetails compares
	 * it case-insensitively, and any value other than "Email" ends in the saved-file toast.
	 * FileName is set by writereprotname with ".xls" appended and is read by CreateXlsFile and
	 * SendReport.
	 */
	String MedineName = "", exportheader = "", FileName = "";
	public long GLobalID;
	DiabetesDB db;
	Button addslots, addMedicine, reminderhistory,
			reminderhistory_new,medicinehelp,Hmedicinereminder,Haddslots,HSendReport,hmovetosdcard;
	LinearLayout layout,ReminderLayout,Noreminderlayout_New,NoReminderLayout,linearaddmed,linearaddslots,linearhsend,linearhsendmcard;
	TextView nodatatextview;
	MedicinetrackerAdaptor adaptor;
	ExpandableListView view;
	/**
	 * The four period labels. Their index is also the status value ShowFetchDetails switches on: 0
	 * today, 1 week, 2 month, 3 year.
	 */
	String[] Report;
	ScrollView scrollView1;
	/**
	 * Hold the last time chosen in the slot time picker. Each new picker starts from the current
	 * clock time, not from these values.
	 */
	private int Start_Hour;
	private int Start_Minutes;
	int[] hr, minut;
	private boolean Format;
	/**
	 * One holder per row of the medicine dialog, indexed by the row's child position in layout. It
	 * is rebuilt on every CreateLayout.
	 */
	private holder medicineValues[];
	/**
	 * Tracker entry count saved by CreateMedicineTracker. Both export buttons refuse to open the
	 * send dialog while it is zero.
	 */
	private int medicineTrackerSize;
	/**
	 * Joins a medicine name and its dosage into one stored string. Name "Aspirin" with dosage
	 * "75mg" is stored as "Aspirin######75mg", and CreateLayout and getmedicineName split it back
	 * on this marker.
	 */
	public static final String SEPARATOR = "######";
	/**
	 * Computed once, when the activity object is created. The spreadsheet is written into this
	 * folder, and the folder is also handed to SendReport for mailing.
	 */
	String FolderPath = Environment.getExternalStorageDirectory()
			+ "/Diabetes Tracker";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call
		// must stay above it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.medicinetracker_new);
		datetext = (TextView) findViewById(R.id.medicinetrackercalender);
		Haddmedicine=(Button)findViewById(R.id.haddmed);
		Username = (TextView) findViewById(R.id.mtusername);
		medicinehelp=(Button)findViewById(R.id.tutehelpbuttonmedi);
		medicinehelp.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent it=new Intent(MedicineTracker.this,TutorialScreen.class);					
				it.putExtra("T_ID",4);
				startActivity(it);
				AppAnalytics.sendSingleLogEvent(MedicineTracker.this, "Medicine Tracker Info", "Click", "Help");
			}
		});		
		Calendar c = Calendar.getInstance();
		day = c.get(Calendar.DAY_OF_MONTH);
		month = c.get(Calendar.MONTH);
		year = c.get(Calendar.YEAR);
		// Day-first mode shows day 5 of month index 2 as 5/3/year, and the other mode as 3/5/year.
		if (MainMenu.dateformat == Setting.FORMAT_DDMMYY)
			datetext.setText(day + "/" + (month + 1) + "/" + year);
		else
			datetext.setText((month + 1) + "/" + day + "/" + year);

		Report = new String[4];
		Report[0] = getResources().getString(R.string.S_today);
		Report[1] = getResources().getString(R.string.S_week);
		Report[2] = getResources().getString(R.string.S_month);
		Report[3] = getResources().getString(R.string.S_year);

		// The application context is used, so the database helper does not hold a reference to
		// this activity.
		db = new DiabetesDB(getApplicationContext());

		datetext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowDateDialog();
			}
		});

		Username.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MedicineTracker.this,
						CreateProfile.class);
				intent.putExtra("status", false);
				startActivity(intent);
			}
		});

		getSharedPreferences(Setting.SETTINGPREFRENCE,
				Context.MODE_PRIVATE);

		linearaddmed = (LinearLayout) findViewById(R.id.linearaddmed);
		linearaddslots = (LinearLayout) findViewById(R.id.linearaddslots);
		linearhsend = (LinearLayout) findViewById(R.id.linearhsend);
		linearhsendmcard = (LinearLayout) findViewById(R.id.linearhsendmcard);
		nodatatextview=(TextView)findViewById(R.id.nodatatextview);
		Haddslots=(Button)findViewById(R.id.mttaddslot);
		Hmedicinereminder=(Button)findViewById(R.id.hreminder);
		HSendReport=(Button)findViewById(R.id.hsend);
		hmovetosdcard=(Button)findViewById(R.id.hsendsdcard);
		// ACTION_DOWN shows the pressed icon. ACTION_UP and ACTION_CANCEL restore the normal icon.
		// Returning false lets the button's own touch handling run as well.
		hmovetosdcard.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {

				case MotionEvent.ACTION_DOWN:
					Drawable d1= getResources().getDrawable(R.drawable.sdcard_s);
					hmovetosdcard.setCompoundDrawablesWithIntrinsicBounds( null, d1, null, null);									
					break;

				case MotionEvent.ACTION_UP:
					
					
					// The SD card is checked first because the export writes its file to external
					// storage. With no tracker entries, a prompt is shown instead of the send
					// dialog.
					if (Utility.isSdCardPresent()) {
						if (medicineTrackerSize > 0) {			
			    		exportheader = "SD Card";
			    		setimagebackground(linearhsendmcard);
						ShowSendDialog(exportheader);
						}
				else {
					showPrompt(getResources().getString(
							R.string.Mt_no_tracker));
				}
					}
					else
					{
						Toast.makeText(MedicineTracker.this, "Please insert SD card", Toast.LENGTH_SHORT).show();
					}
					Drawable d= getResources().getDrawable(R.drawable.sdcard);
					hmovetosdcard.setCompoundDrawablesWithIntrinsicBounds( null, d, null, null);
					AppAnalytics.sendSingleLogEvent(MedicineTracker.this, "Medicine Tracker Info", "Click", "SD Card");
									break;
				case MotionEvent.ACTION_CANCEL:
					Drawable d3 = getResources().getDrawable(R.drawable.sdcard);
					hmovetosdcard.setCompoundDrawablesWithIntrinsicBounds( null, d3, null, null);																					
					break;
				}
				return false;
			
			}
		});
		// Same flow as the SD card button, except exportheader becomes "Email" so ShowFetchDetails
		// mails the file after writing it. The SD card is still required because the file is
		// written there first.
		HSendReport.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {

				case MotionEvent.ACTION_DOWN:
					Drawable d1= getResources().getDrawable(R.drawable.email_menu_s);
                    HSendReport.setCompoundDrawablesWithIntrinsicBounds( null, d1, null, null);									
					break;

				case MotionEvent.ACTION_UP:
					if (Utility.isSdCardPresent()) {
						if (medicineTrackerSize > 0) {					
					    		exportheader = "Email";
					    		setimagebackground(linearhsend);
								ShowSendDialog(exportheader);		
						}
					else {
						showPrompt(getResources().getString(
								R.string.Mt_no_tracker));
						
					}
					}else
					{
						Toast.makeText(MedicineTracker.this, "Please insert SD card", Toast.LENGTH_SHORT).show();
					}	
					
					Drawable d= getResources().getDrawable(R.drawable.email_menu);
					HSendReport.setCompoundDrawablesWithIntrinsicBounds( null, d, null, null);	
					AppAnalytics.sendSingleLogEvent(MedicineTracker.this, "Medicine Tracker Info", "Click", "Email");											
					break;
				case MotionEvent.ACTION_CANCEL:																			
					Drawable d2= getResources().getDrawable(R.drawable.email_menu);
					HSendReport.setCompoundDrawablesWithIntrinsicBounds( null, d2, null, null);
					break;
				}
				return false;
			
			}
		});
		
		addMedicine = (Button) findViewById(R.id.addmedicine);
		reminderhistory = (Button) findViewById(R.id.reminderhistory);
		reminderhistory_new=(Button)findViewById(R.id.reminderhistory1);
		Newmedicinehistory=(LinearLayout)findViewById(R.id.newreminderreminderhistory);
		Newmedicinehistory.setVisibility(View.GONE);
		// Picks the first screen that applies. History is opened if any reminders exist. The
		// reminder screen is opened if only medicines exist. With neither, a toast asks the user
		// to add medicine.
		Hmedicinereminder.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (db.GetMedicineReminderTableSize(MainMenu.CurrentUser_Id) > 0) {
					Intent it = new Intent(MedicineTracker.this,
							MedicineHistory.class);
					startActivity(it);
					AppAnalytics.sendSingleLogEvent(MedicineTracker.this, "Medicine Tracker Info", "Click", "History");
				} else if (db.GetMedicineTableSize(MainMenu.CurrentUser_Id) > 0) {
					Intent it = new Intent(MedicineTracker.this,
							MedicineReminder.class);
					startActivity(it);
					AppAnalytics.sendSingleLogEvent(MedicineTracker.this, "Medicine Tracker Info", "Click", "Add Reminder");
				} else {
					Toast.makeText(MedicineTracker.this, getResources().getString(R.string.Mt_NOmedicne),
							Toast.LENGTH_SHORT).show();
				}
		}
		});
// CreateMedicineTracker switches these layouts between visible and gone to show one state at a
// time.
NoReminderLayout=(LinearLayout)findViewById(R.id.noreminderlayout);
ReminderLayout=(LinearLayout)findViewById(R.id.reminderlayout);
ReminderLayout.setVisibility(View.GONE);
Noreminderlayout_New=(LinearLayout)findViewById(R.id.reminderlayout_new);
		// This and the two reminderhistory buttons below all behave the same way. They open the
		// reminder screen only when the user has at least one medicine.
		Newmedicinehistory.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (db.GetMedicineTableSize(MainMenu.CurrentUser_Id) > 0) {
					Intent intent = new Intent(MedicineTracker.this,
							MedicineReminder.class);
					startActivity(intent);
					AppAnalytics.sendSingleLogEvent(MedicineTracker.this, "Medicine Tracker Info", "Click", "Add Reminder");
				} else {
					Toast.makeText(MedicineTracker.this, getResources().getString(R.string.Mt_NOmedicne),
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		
		reminderhistory.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (db.GetMedicineTableSize(MainMenu.CurrentUser_Id) > 0) {
					Intent intent = new Intent(MedicineTracker.this,
							MedicineReminder.class);
					startActivity(intent);
					AppAnalytics.sendSingleLogEvent(MedicineTracker.this, "Medicine Tracker Info", "Click", "Add Reminder");
				} else {
					Toast.makeText(MedicineTracker.this, getResources().getString(R.string.Mt_NOmedicne),
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		reminderhistory_new.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (db.GetMedicineTableSize(MainMenu.CurrentUser_Id) > 0) {
					Intent intent = new Intent(MedicineTracker.this,
							MedicineReminder.class);
					startActivity(intent);
					AppAnalytics.sendSingleLogEvent(MedicineTracker.this, "Medicine Tracker Info", "Click", "Add Reminder");
				} else {
					Toast.makeText(MedicineTracker.this, getResources().getString(R.string.Mt_NOmedicne),
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		// Returns true, so this listener takes the whole gesture and the button gets no further
		// touch handling. The dialog opens on ACTION_UP only.
		Haddmedicine.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {

				case MotionEvent.ACTION_DOWN:
					Drawable d1= getResources().getDrawable(R.drawable.mraddmedicine_s);
					d1.setBounds(5, 5, 5 , 5);
					Haddmedicine.setCompoundDrawablesWithIntrinsicBounds( null, d1, null, null);
					
					break;

				case MotionEvent.ACTION_UP:									
					ShowAddMedicineDialog();
					Drawable d= getResources().getDrawable(R.drawable.mraddmedicine);
					d.setBounds(5, 5, 5 , 5);
					Haddmedicine.setCompoundDrawablesWithIntrinsicBounds( null, d, null, null);
					setimagebackground(linearaddmed);
					AppAnalytics.sendSingleLogEvent(MedicineTracker.this, "Medicine Tracker Info", "Click", "Medicine");
									break;
				case MotionEvent.ACTION_CANCEL:					
					Drawable d3= getResources().getDrawable(R.drawable.mraddmedicine);
					d3.setBounds(5, 5, 5 , 5);
					Haddmedicine.setCompoundDrawablesWithIntrinsicBounds( null, d3, null, null);																					
					break;
				}
				return true;
			}
		});

		// The empty-state button opens the same medicine dialog as the header button.
		addMedicine.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

							
				ShowAddMedicineDialog();
			}
		});

		// Same pattern as the medicine button. It opens the slot dialog on ACTION_UP and consumes
		// the whole gesture.
		Haddslots.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {

				case MotionEvent.ACTION_DOWN:
					Drawable d1= getResources().getDrawable(R.drawable.mraddslot_s);
					Haddslots.setCompoundDrawablesWithIntrinsicBounds( null, d1, null, null);								
					break;

				case MotionEvent.ACTION_UP:																										
						ShowAddSlotDialog();					
					Drawable d= getResources().getDrawable(R.drawable.mraddslot);
					Haddslots.setCompoundDrawablesWithIntrinsicBounds( null, d, null, null);
					setimagebackground(linearaddslots);
					AppAnalytics.sendSingleLogEvent(MedicineTracker.this, "Medicine Tracker Info", "Click", "Slots");
									break;
				case MotionEvent.ACTION_CANCEL:								
					
					Drawable d3= getResources().getDrawable(R.drawable.mraddslot);
					Haddslots.setCompoundDrawablesWithIntrinsicBounds( null, d3, null, null);																					
					break;
				}
				return true;
			}
		});

	}

	/**
	 * Does the same as tapping the user name. status false is passed to CreateProfile.
	 */
	public void onClickOpenProfile(View v) {
		Intent intent = new Intent(this, CreateProfile.class);
		intent.putExtra("status", false);
		startActivity(intent);
	}

	@Override
	protected void onStart() {

		super.onStart();

	}

	@Override
	protected void onStop() {

		super.onStop();
	}

	/**
	 * Runs on every return to this screen, so changes made in other screens show up here.
	 */
	@Override
	protected void onResume() {
		System.out.println("1111111 on resume ");
		super.onResume();
		MainMenu.CurrentUser_Id = db.getCurrentUser(this);
		MainMenu.CurrentUser_Name = db.getCurrentUserName(this);
		// Long names are shortened to exactly nameLength characters. With nameLength 10, a
		// 14-character name keeps 7 characters and adds "...".
		if (MainMenu.CurrentUser_Name.length() > MainMenu.nameLength) {
			Username.setText(MainMenu.CurrentUser_Name.substring(0,
				MainMenu.nameLength - 3) + "...");
		} else {
		Username.setText(MainMenu.CurrentUser_Name);
		}
		// finish() does not return, so the slot seeding and layout refresh below still run during
		// this call.
		if(UpdateDialog.exitApp || UpdateDialog.installUpdate)
		{
			finish();
		}
		// Default slots are created before the tracker state is worked out.
		CreateSlot();
		CreateMedicineTracker();
	}

	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("onpause");

	}

	/**
	 * Rebuilds the medicine dialog rows from the database into the layout field.
	 * ShowAddMedicineDialog must set that field first. Existing rows are removed before refilling,
	 * so repeated calls never stack duplicate rows.
	 */
	public void CreateLayout() {

		if (layout.getChildCount() > 0) {
			System.out.println("child count iod " + layout.getChildCount());
			layout.removeAllViews();
		}

		List<DiabetesDB.MedicineDetail> detail = db
				.getMedicineDetails(MainMenu.CurrentUser_Id);
		// The array has two more slots than there are stored medicines, and only the first
		// size()+1 are filled. With 2 medicines, rows 0 to 2 get holders and index 3 stays null.
		medicineValues = new holder[detail.size() + 2];
		System.out.println("123 value is " + detail.size());

		if (detail != null) {

			LayoutInflater inflater = getLayoutInflater();

			// one row per stored medicine plus an empty row for adding a new one
			for (int k = 0; k <= detail.size(); k++) {

				View view = inflater.inflate(R.layout.addmedicinechild, null);

				medicineValues[k] = new holder();

				medicineValues[k].medicinename = ((EditText) view
						.findViewById(R.id.medincename));
				medicineValues[k].medicinedosage = ((EditText) view
						.findViewById(R.id.medincedosage));

				Button delete = (Button) view.findViewById(R.id.delete);

				// The tag selects the button's action. A delete button takes the medicine's
				// database Id as its view id. The add button takes its own row index, which the
				// listener uses to find its holder in medicineValues.
				if (k < detail.size()) {
					delete.setTag("delete");
					delete.setId((int) detail.get(k).Id);
					delete.setBackgroundResource(R.drawable.delete);

				} else {
					delete.setTag("Add");
					delete.setBackgroundResource(R.drawable.add);
					delete.setId(k);
				}
				
				// ACTION_DOWN shows the pressed image. ACTION_UP restores it, then deletes or
				// inserts and rebuilds. Each rebuild reloads every row from the database, which
				// replaces any text typed in other rows that was not saved.
				delete.setOnTouchListener(new  OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						int action = event.getAction();
						String tag = (String) v.getTag();
						int ID = v.getId();
						switch (action) {

						case MotionEvent.ACTION_DOWN:
							if (tag.equalsIgnoreCase("add")) {
								v.setBackgroundResource(R.drawable.add_s);
								}
							else
								v.setBackgroundResource(R.drawable.delete_s);
							break;

						case MotionEvent.ACTION_UP:
							if (tag.equalsIgnoreCase("add")) {
								v.setBackgroundResource(R.drawable.add);
							} else {						
								v.setBackgroundResource(R.drawable.delete);
							}
							if (tag.equalsIgnoreCase("delete")) {
								
								db.DeleteMedicineDEtail(ID, MainMenu.CurrentUser_Id);
								CreateLayout();
							} else {

								layout.getChildAt(ID);
								// Both checks use the field's text length. The dosage is appended
								// only when present, so a name with no dosage is stored without
								// the separator.
								if (medicineValues[ID].medicinename != null
										&& medicineValues[ID].medicinename
												.length() > 0) {
									String mediString = medicineValues[ID].medicinename
											.getText().toString();
									if (medicineValues[ID].medicinedosage != null
											&& medicineValues[ID].medicinedosage
													.length() > 0) {
										mediString += SEPARATOR + medicineValues[ID].medicinedosage.getText().toString() ;
									}
									db.insertMedicine(MainMenu.CurrentUser_Id, mediString);
									
								} else {
									// Even after this prompt the rows are rebuilt, which clears
									// the blank row.
									showPrompt(getResources().getString(R.string.Mt_addmedicine_val));
								}
								CreateLayout();
							}
							break;

						}
						return true;
					} 
				});

				if (k < detail.size()) {
					
					
					// A stored "Aspirin######75mg" fills the name as "Aspirin" and the dosage as
					// "75mg". A string without the marker fills only the name.
					String med = detail.get(k).medicinename;
					if (med.indexOf(SEPARATOR) != -1) {
						String[] med1 = med.split(SEPARATOR);
						medicineValues[k].medicinename.setText(med1[0]);
						medicineValues[k].medicinedosage.setText(med1[1]);
					}
					else {
						medicineValues[k].medicinename.setText(med);
					}
				}
				layout.addView(view);
			}
		}
	}

	/**
	 * A one-button alert, closed with OK, used for validation and empty-data messages.
	 */
	private void showPrompt(String msg) {
		AlertDialog prompt = new AlertDialog.Builder(MedicineTracker.this)
				.create();
		prompt.setMessage(msg);
		prompt.setButton(getResources().getString(R.string.button_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dia, int arg1) {
						dia.dismiss();
					}
				});
		prompt.show();

	}

	/**
	 * Opens the medicine list editor. When it closes, for any reason, the tracker layouts are
	 * refreshed.
	 */
	public void ShowAddMedicineDialog() {
		final Dialog dialog = new Dialog(MedicineTracker.this,
				R.style.ThemeWithCorners);
		dialog.setContentView(R.layout.dialogaddmedicineprofile_new);
		Button save = (Button) dialog.findViewById(R.id.amsave);
		Button cancel = (Button) dialog.findViewById(R.id.amcancel);
		// The field must be assigned before CreateLayout, which fills it, and before Save, which
		// walks its children.
		layout = ((LinearLayout) dialog.findViewById(R.id.scrolladdview));
		
		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean flg = false;
				// Save replaces the whole medicine list. The table is cleared before the first
				// non-empty row, then every non-empty row is inserted again, indexed by its child
				// position. If every row is empty the list is kept and the prompt below is shown.
				for (int k = 0; k < layout.getChildCount(); k++) {

					System.out.println("125 text id is "
							+ medicineValues[k].medicinename.getText());
					if (medicineValues[k].medicinename != null
							&& medicineValues[k].medicinename.length() > 0) {
						String mediString = medicineValues[k].medicinename
								.getText().toString();
						if (medicineValues[k].medicinedosage != null
								&& medicineValues[k].medicinedosage
										.length() > 0) {
							mediString += SEPARATOR
									+ medicineValues[k].medicinedosage
											.getText().toString();
						}
						if (!flg)
							db.deleteMedicineTable(MainMenu.CurrentUser_Id);
						db.insertMedicine(MainMenu.CurrentUser_Id, mediString);
						flg = true;
						// Dismissing inside the loop only hides the dialog. The loop keeps going
						// and inserts the remaining non-empty rows.
						dialog.dismiss();
					}
				}

				if (!flg) {
					showPrompt("Please enter medicine to save this entry!");
				}
			}
		});

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		// Recounts medicines, reminders and entries, because saving or deleting can change which
		// layout applies.
		dialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				setDefaultBG();
				CreateMedicineTracker();

			}

		});
		// Rows are built before the dialog is shown, so it opens already filled.
		CreateLayout();
		dialog.show();
	}
	

	/**
	 * Opens a 12-hour time picker on the current time and writes the chosen time back into the
	 * given field, formatted by Utility.setTimeFormat.
	 */
	public void showStartTimeDialog(final EditText edittext) {
		Calendar c = Calendar.getInstance();
		Start_Hour = c.get(Calendar.HOUR_OF_DAY);
		Start_Minutes = c.get(Calendar.MINUTE);

		TimePickerDialog startTime = new TimePickerDialog(MedicineTracker.this,
				new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minuteOfHour) {
						Start_Hour = hourOfDay;
						Start_Minutes = minuteOfHour;
						edittext.setText(Utility.setTimeFormat(Start_Hour,
								Start_Minutes));
					}
				}, Start_Hour, Start_Minutes, false);
		startTime.show();
	}

	
	
	/**
	 * Adds one row per stored slot, each showing the slot name and its formatted time. Rows follow
	 * the database order, and the slot update step relies on that order to match row k with slot
	 * k.
	 */
	public void CreateSlotLayout(LinearLayout layout) {
		if (layout != null && layout.getChildCount() > 0) {
			layout.removeAllViewsInLayout();
		}

		List<DiabetesDB.MedicineSlotDetails> obj = db
				.getMedicineSlotDetails(MainMenu.CurrentUser_Id);
		if (obj != null && obj.size() > 0) {
			LayoutInflater inflater = getLayoutInflater();

			for (int k = 0; k < obj.size(); k++) {
				View view = inflater.inflate(R.layout.addslotchildlayout, null);

				TextView Tittle = (TextView) view
						.findViewById(R.id.slottittle);

				EditText editText = (EditText) view.findViewById(R.id.slotedittext);
				editText.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						int action = event.getAction();
						switch (action) {

						case MotionEvent.ACTION_DOWN:
							
							break;

						case MotionEvent.ACTION_UP:
							showStartTimeDialog((EditText)v);	
							break;

						case MotionEvent.ACTION_CANCEL:
							
							break;

						
						}
						// Returning false leaves the normal EditText touch handling in place
						// alongside the picker.
						return false;
					}
				});

				Tittle.setText("" + obj.get(k).SlotName);
				String hourmsg = Utility.setTimeFormat(obj.get(k).SlotHour,
						obj.get(k).SlotMinute);
				editText.setText(hourmsg);

				layout.addView(view);
			}
		}
	}

	/**
	 * Opens the slot editor. Update writes each row's time back to its slot, and the add button
	 * only closes the dialog.
	 */
	public void ShowAddSlotDialog() {
		final Dialog dialog = new Dialog(MedicineTracker.this,
				R.style.ThemeWithCorners);
		
		dialog.setContentView(R.layout.dialogslotmedicine_new);
		final LinearLayout layout = ((LinearLayout) dialog
				.findViewById(R.id.slotsparentlayout));
		Button AddSlot = (Button) dialog.findViewById(R.id.addslot);
		Button updateSlot= (Button) dialog.findViewById(R.id.slotupdate);
		System.out.println("1111111111111111111 reminder show slot" +layout.getChildCount());
		
		updateSlot.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Slots are read again and matched to rows by position, not by id, so this list
				// must come back in the same order used by CreateSlotLayout.
				List<DiabetesDB.MedicineSlotDetails> obj = db.getMedicineSlotDetails(MainMenu.CurrentUser_Id);
				
				for(int k=0;k<layout.getChildCount();k++)
				{
					// the field holds "h:mm" followed by a two-letter AM/PM suffix
					EditText editText = (EditText) layout.getChildAt(k).findViewById(R.id.slotedittext);
					String str = editText.getText().toString();
					// The last two characters are the AM/PM suffix, and the rest is split on the
					// colon into hour and minute.
					String str1=str.substring(str.length()-2, str.length());
		    		String []splitted=str.substring(0, str.length()-2).split(":");
		    		if(splitted[1].charAt(0)=='0'){
		    			splitted[1]=splitted[1].substring(1);
		    		}
		    		int starthour=Integer.parseInt(splitted[0]);		    		
		    		// Converts to a 24-hour value. "7:05PM" gives hour 19 and minute 5,
		    		// "12:10PM" stays hour 12 and "12:10AM" gives hour 0 and minute 10.
		    		if(str1.equalsIgnoreCase("PM"))
		    		{
		    			if(starthour<12)
		    				starthour+=12;
		    		}
		    		else
		    		{
		    			if(starthour==12)
		    			{
		    				starthour=0;
		    			}		    			
		    		}
		    		int startminute=Integer.parseInt(splitted[1]);		    		
		    		
	
					// Only the hour and minute change. Each slot keeps its name and id.
					db.updateMedicineSlot((int) obj.get(k).Id,
							MainMenu.CurrentUser_Id,
							starthour,
							startminute);
					dialog.dismiss();
					
				}
			}
		});
		
		dialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				setDefaultBG();

			}
		});

		AddSlot.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// A new Dialog is not yet showing, so it is shown and then filled with slot rows.
		if (!(dialog.isShowing())) {
			dialog.show();
			CreateSlotLayout(layout);
		}

	}

	/**
	 * Builds one expandable group per month that UniqueMonth reports for the selected year, each
	 * holding the entries with that month. An entry whose month is not in that list is not shown.
	 * UniqueMonth counts every profile's entries, so a month with none of this user's is left out.
	 */
	public void displayDuplicate(ArrayList<DiabetesDB.MedicineTracker> obj) {

		ArrayList<DiabetesDB.UniqueMonth> months = db.UniqueMonth(year);

		ArrayList<MedicinetrackerGroup> groups = new ArrayList<MedicinetrackerGroup>();

		for (int k = 0; k < months.size(); k++) {

			MedicinetrackerGroup group = new MedicinetrackerGroup();
			System.out.println("123 month is " + months.get(k).Months);
			group.setName(db.getMonthName(months.get(k).Months));
			ArrayList<DiabetesDB.MedicineTracker> child = new ArrayList<DiabetesDB.MedicineTracker>();
			for (int p = 0; p < obj.size(); p++) {
				// Months are compared as numbers, so tracker entries and UniqueMonth must use the
				// same month numbering.
				if (obj.get(p).month == months.get(k).Months) {
					child.add(obj.get(p));
				}
			}
			group.setCountryList(child);
			// A month that matched no entries gets no group.
			if (child.size() > 0)
				groups.add(group);
		}

		adaptor = new MedicinetrackerAdaptor(MedicineTracker.this, groups,
				Format);
		view = (ExpandableListView) findViewById(R.id.expandableListView1);
		view.setAdapter(adaptor);

	}

	/**
	 * Clears the expandable list's child views if it was ever built.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (view != null && view.getCount() > 0) {
			view.removeAllViewsInLayout();
		}
	}

	/**
	 * Loads this user's entries for the selected year and groups them by month. With no entries,
	 * an existing adapter is told to clear its view.
	 */
	public void CreateMedicineLayout() {

		ArrayList<DiabetesDB.MedicineTracker> details = db
				.FetchMedicineTrackerDetails(MainMenu.CurrentUser_Id,
						year);
		System.out.println("size is " + details.size());
		if (details != null && details.size() > 0) {

			displayDuplicate(details);

		}
		else if(view != null && view.getChildCount() > 0 && adaptor != null)
		{
			adaptor.ClearView();
		}
		
	}

	private void ShowDateDialog() {
		showDialog(DATE_DIALOG_ID);
	}

	/**
	 * Stores the picked date, redraws the date text, and reloads the tracker. The list depends
	 * only on year, so picking another day in the same year shows the same entries.
	 */
	DatePickerDialog.OnDateSetListener myDateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker arg0, int arg1_year, int arg2_month,
				int arg3_day) {

			year = arg1_year;
			month = arg2_month;
			day = arg3_day;

			if (MainMenu.dateformat == Setting.FORMAT_DDMMYY)
				datetext.setText(day + "/" + (month + 1) + "/" + year);
			else
				datetext.setText((month + 1) + "/" + day + "/" + year);
			CreateMedicineTracker();
		};
	};

	/**
	 * Activity keeps managed dialogs by id, so the picker is built once, starting from the field
	 * values at that moment.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, myDateSetListener, year, month,
					day);
			break;
		}
		return dialog;
	}

	/**
	 * Exports the period chosen by status. The period is always measured from today's date, not
	 * from the date picked on screen.
	 */
	public void ShowFetchDetails(int status) {
		System.out.println("123 show fetrch data" + status);
		ArrayList<DiabetesDB.MedicineTracker> detail;
		Calendar c = Calendar.getInstance();
		int start_day = c.get(Calendar.DAY_OF_MONTH);
		int start_month = c.get(Calendar.MONTH);
		int start_year = c.get(Calendar.YEAR);
		// Every case writes the file first and then mails it or shows the saved toast. A
		// WriteException is only printed, so the user sees no message when writing fails.
		switch (status) {
		case 0:

			detail = db.FetchTodayMedicinetrackerData(
					MainMenu.CurrentUser_Id, start_day, start_month,
					start_year);
			System.out.println("jordan id of current user="+MainMenu.CurrentUser_Id);
			try {
				CreateXlsFile(detail);
				if(exportheader.equalsIgnoreCase("Email"))
				{
					SendReport sendreport = new SendReport(MedicineTracker.this, FolderPath,
							FileName);
					sendreport.ShowMailDialog();
				}
				else
				{
					Toast.makeText(
							MedicineTracker.this,
							"File has been moved to SD Card in the Diabetes Tracker folder.",
							Toast.LENGTH_LONG).show();
				}
			} catch (WriteException e) {
				e.printStackTrace();
			}

			break;
		case 1:

			detail = db
					.FetchthisweekMedicinetrackerData(
							MainMenu.CurrentUser_Id, start_day,
							start_month, start_year);
			try {
				CreateXlsFile(detail);
				
				if(exportheader.equalsIgnoreCase("Email"))
				{
					SendReport sendreport = new SendReport(MedicineTracker.this, FolderPath,
							FileName);
					sendreport.ShowMailDialog();
				}
				else
				{
					Toast.makeText(
							MedicineTracker.this,
							"File has been moved to SD Card in the Diabetes Tracker folder.",
							Toast.LENGTH_LONG).show();
				}
				
			} catch (WriteException e) {
				e.printStackTrace();
			}
			break;

		case 2:

			detail = db.FetchCurrentMonthMedicinetrackerData(
					MainMenu.CurrentUser_Id, start_month, start_year);
			try {
				CreateXlsFile(detail);
				
				if(exportheader.equalsIgnoreCase("Email"))
				{
					SendReport sendreport = new SendReport(MedicineTracker.this, FolderPath,
							FileName);
					sendreport.ShowMailDialog();
				}
				else
				{
					Toast.makeText(
							MedicineTracker.this,
							"File has been moved to SD Card in the Diabetes Tracker folder.",
							Toast.LENGTH_LONG).show();
				}
				
			} catch (WriteException e) {
				e.printStackTrace();
			}
			break;

		case 3:

			detail = db.FetchLastYearMedicinetrackerData(
					MainMenu.CurrentUser_Id, start_year);
			try {
				CreateXlsFile(detail);
				
				if(exportheader.equalsIgnoreCase("Email"))
				{
					SendReport sendreport = new SendReport(MedicineTracker.this, FolderPath,
							FileName);
					sendreport.ShowMailDialog();
				}
				else
				{
					Toast.makeText(
							MedicineTracker.this,
							"File has been moved to SD Card in the Diabetes Tracker folder.",
							Toast.LENGTH_LONG).show();
				}
				
			} catch (WriteException e) {
				e.printStackTrace();
			}
			break;

		}
	}
	
	/**
	 * Lists the four periods and sets each label's view id to its index. Tapping "week", index 1,
	 * passes 1 on to writereprotname and ShowFetchDetails.
	 */
	public void ShowSendDialog(String headertxt) {
		final Dialog dialog = new Dialog(MedicineTracker.this,
				R.style.ThemeWithCorners);
		dialog.setContentView(R.layout.dialogsendreport);
		TextView header=(TextView)dialog.findViewById(R.id.sendreportheader);
		header.setText(headertxt);
		LayoutInflater inflater = getLayoutInflater();
		LinearLayout layout = ((LinearLayout) dialog
				.findViewById(R.id.dialogparentlayout));
		for (int k = 0; k < Report.length; k++) {
			System.out.println("jordan value of report array"+Report.length);
			System.out.println("jordan value of report for which value"+Report[k]);
			View view = inflater.inflate(R.layout.sendreportchildlayout, null);
			TextView textView = (TextView) view.findViewById(R.id.today);
			textView.setText(Report[k]);
			textView.setId(k);
			textView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int id = v.getId();
					// The period dialog closes before the naming dialog opens. Its dismiss
					// listener resets the button backgrounds.
					dialog.dismiss();
					
					writereprotname(id, dialog);

				}
			});
			layout.addView(view);
		}
		dialog.show();
		dialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				setDefaultBG();
			}
		});
	}
	
	/**
	 * Asks for a file name and then runs the export for the chosen period. Cancel closes only the
	 * naming dialog.
	 */
	private void writereprotname(final int id,final Dialog dialog1) {
		final writeName namedialog = new writeName(MedicineTracker.this,R.style.Transparent);
		if(namedialog!=null && (!(namedialog.isShowing())))
		{
			namedialog.show();
		}

		namedialog.sharesave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String txt=namedialog.sharename.getText().toString();
				if(txt!="" && txt.length()>0)
				{
				// "report" becomes "report.xls". A file with the same name in the folder is
				// written over by CreateXlsFile.
				FileName = txt+".xls";
				namedialog.dismiss();
				dialog1.dismiss();
				// FileName is set before this call because CreateXlsFile and SendReport both read
				// it.
				ShowFetchDetails(id);
				}
				else
				{
					Toast.makeText(MedicineTracker.this, "Please enter the file name.", Toast.LENGTH_SHORT).show();
				}
			}
		});

		namedialog.sharecancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				namedialog.dismiss();
			}
		});

	}

	/**
	 * Writes one sheet. Row 0 holds four bold headers, and entry k goes in row k+1 with name,
	 * date, time and taken status. Three entries fill rows 1 to 3.
	 */
	public void CreateXlsFile(ArrayList<DiabetesDB.MedicineTracker> details)
			throws WriteException {

		File dir = new File(FolderPath);
		// Creates the export folder and any missing parents before the workbook file is opened in
		// it.
		dir.mkdirs();
		File file = new File(dir, FileName);

		WorkbookSettings wbSettings = new WorkbookSettings();
		wbSettings.setLocale(new Locale("en", "EN"));

		try {
			WritableWorkbook workbook = Workbook.createWorkbook(file, wbSettings);

			WritableFont cellFont = new WritableFont(WritableFont.COURIER, 10);
			cellFont.setBoldStyle(WritableFont.BOLD);
			WritableCellFormat cellFormat = new WritableCellFormat(cellFont);

			WritableSheet sheet = workbook.createSheet("First Sheet", 0);
			Label label0 = new Label(0, 0, "MedicineName", cellFormat);
			Label label1 = new Label(1, 0, "Date", cellFormat);
			Label label11 = new Label(2, 0, "Time", cellFormat);
			Label label2 = new Label(3, 0, "TakenStatus", cellFormat);

			try {
				// add the labels to sheet
				sheet.addCell(label0);
				sheet.addCell(label1);
				sheet.addCell(label11);
				sheet.addCell(label2);

				for (int k = 0; k < details.size(); k++) {

					// Only the medicine names go in this column, with dosages removed by
					// getmedicineName.
					Label value0 = new Label(0, (k + 1),getmedicineName(details.get(k).MedicineName));
					Label value1;
					// Dates follow the same day-first or month-first setting used on screen, with
					// the month shown one-based.
					if (MainMenu.dateformat == Setting.FORMAT_DDMMYY) {
						value1 = new Label(1, (k + 1), details.get(k).Day
								+ "/" + (details.get(k).month + 1) + "/"
								+ details.get(k).year);
					} else {
						value1 = new Label(1, (k + 1), (details.get(k).month + 1)
								+ "/" + details.get(k).Day + "/"
								+ details.get(k).year);
					}

					
					Label label22 = new Label(2,(k + 1), Utility.setTimeFormat(details.get(k).StartHour, details.get(k).StartMinute));
					Label value2;
					// A status of 1 is written as "True", and any other value as "False".
					if (details.get(k).TakenStatus == 1)
					 value2 = new Label(3, (k + 1),"True");
					else
					value2 = new Label(3, (k + 1),"False");

					sheet.addCell(value0);
					sheet.addCell(value1);
					sheet.addCell(label22);
					sheet.addCell(value2);

				}

			} catch (RowsExceededException e) {
				e.printStackTrace();
				throw e;
			} catch (WriteException e) {
				e.printStackTrace();
				throw e;
			}

			// close runs in finally, so the workbook is closed even if write throws. A failure
			// while closing is rethrown.
			try {
				workbook.write();
			} finally {
				try {
					workbook.close();

				} catch (WriteException e) {
					e.printStackTrace();
					throw e;
				}
			}

		} catch (IOException e) {

			e.printStackTrace();
			// An IOException is wrapped in a WriteException carrying its message, so callers
			// handle a single exception type.
			throw new WriteException(String.valueOf(e.getMessage())) {
			};
		}

	}

	/**
	 * Runs on every resume but inserts only when the user has no slots, so defaults are never
	 * added twice. The eight slots start on the hour at 8, 10, 13, 15, 19, 22, 23 and 0.
	 */
	public void CreateSlot() {
		if (db.GetSlotTableSize(MainMenu.CurrentUser_Id) <= 0) {

			db.insertMedicineSlot(
					MainMenu.CurrentUser_Id,
					getResources().getString(R.string.meal_Before_Breakfast),
					8, 0, 0);
			db.insertMedicineSlot(MainMenu.CurrentUser_Id,
					getResources().getString(R.string.meal_After_Breakfast),
					10, 0, 0);
			db.insertMedicineSlot(MainMenu.CurrentUser_Id,
					getResources().getString(R.string.meal_Before_Lunch), 13, 0, 0);
			db.insertMedicineSlot(MainMenu.CurrentUser_Id,
					getResources().getString(R.string.meal_After_Lunch), 15, 0, 0);
			db.insertMedicineSlot(MainMenu.CurrentUser_Id,
					getResources().getString(R.string.meal_Before_Dinner), 19, 0, 0);
			db.insertMedicineSlot(MainMenu.CurrentUser_Id,
					getResources().getString(R.string.meal_After_Dinner), 22, 0, 0);
			db.insertMedicineSlot(MainMenu.CurrentUser_Id, "Other 1", 23, 0, 0);
			db.insertMedicineSlot(MainMenu.CurrentUser_Id, "Other 2", 0, 0, 0);
		}
	}

	/**
	 * Stores the entry count and shows the first state that applies. The states are checked in
	 * order: no medicines, medicines but no reminders, reminders but no entries, and entries
	 * present.
	 */
	public void CreateMedicineTracker() {
		medicineTrackerSize = db
				.GetMedicineTrackerTableSize(MainMenu.CurrentUser_Id);

		// With no medicines, the add-medicine button is offered and the empty message sits at the
		// top.
		if (db.GetMedicineTableSize(MainMenu.CurrentUser_Id) <= 0) {
			System.out.println("111111  :"
					+ db.GetMedicineTableSize(MainMenu.CurrentUser_Id));
			ReminderLayout.setVisibility(View.GONE);
			nodatatextview.setText(getResources().getString(R.string.Mt_no_MD_Slt));
			NoReminderLayout.setVisibility(View.VISIBLE);
			Newmedicinehistory.setVisibility(View.GONE);
			Noreminderlayout_New.setVisibility(View.GONE);
			reminderhistory.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) 
			        NoReminderLayout.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			addMedicine.setVisibility(View.VISIBLE);
			NoReminderLayout.setLayoutParams(params);
			
			
		} 

		else if (db.GetMedicineReminderTableSize(MainMenu.CurrentUser_Id) <= 0) 
		{
			// With medicines but no reminders, the add-medicine button is hidden and the empty
			// message is centered.
			nodatatextview.setText(getResources().getString(
					R.string.Mt_NOmedicne));
			NoReminderLayout.setVisibility(View.GONE);
			Noreminderlayout_New.setVisibility(View.VISIBLE);
			addMedicine.setVisibility(View.GONE);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) 
			        NoReminderLayout.getLayoutParams();
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			Newmedicinehistory.setVisibility(View.GONE);
			reminderhistory.setVisibility(View.VISIBLE);
			NoReminderLayout.setLayoutParams(params);
				
		}

		else if (medicineTrackerSize <= 0) {
			
			
			// With reminders but no entries yet, only the empty-state message is shown.
			System.out.println("123 3");
			nodatatextview.setText(getResources().getString(
					R.string.Mt_no_tracker));
			NoReminderLayout.setVisibility(View.GONE);
			Newmedicinehistory.setVisibility(View.GONE);
			ReminderLayout.setVisibility(View.GONE);
			Noreminderlayout_New.setVisibility(View.VISIBLE);
			addMedicine.setVisibility(View.GONE);
		}
		else {
			System.out.println("111111111111  123 4"+medicineTrackerSize);
		
			// With entries present, the month-grouped list is built.
			ReminderLayout.setVisibility(View.VISIBLE);
			NoReminderLayout.setVisibility(View.GONE);
			Noreminderlayout_New.setVisibility(View.GONE);
			Newmedicinehistory.setVisibility(View.VISIBLE);
			reminderhistory.setVisibility(View.GONE);
			CreateMedicineLayout();
		}
	
	}
	/**
	 * Holds the name and dosage fields of one row in the medicine dialog.
	 */
	class holder {
		EditText medicinename;
		EditText medicinedosage;

	}
	private void setimagebackground(LinearLayout layout) {
	}
	
	private void setDefaultBG() {
	}
	
	/**
	 * Removes the dosage from each comma-separated medicine and joins the names again with commas.
	 * "Aspirin######75mg,Insulin" becomes "Aspirin,Insulin".
	 */
	public String getmedicineName(String name) {

		String medname = "";
		// String.split drops trailing empty pieces, so "A,B," gives two names and returns "A,B".
		String[] name1 = name.split(",");
		for (int i = 0; i < name1.length; i++) {
			String med = name1[i]; 
			if (med.indexOf(SEPARATOR) != -1) {
				String[] med1 = med.split(SEPARATOR);
				medname += med1[0];
			}
			else {
				medname += med;
			}
			// A comma goes between names but not after the last one.
			if(i != name1.length -1){
			medname += ",";}
		}
		return medname;
	}

}
