/*
 * Lets the current user record one blood sugar reading with a date, time, meal timing and note,
 * and stores it through DiabetesDB. onCreate reads the saved glucometer unit before init wires the
 * views, because init copies SugarUnit onto the unit button. The unit button converts the typed
 * value and saves the new unit choice. The date and time pickers write the shared day, month,
 * year, hour and pMinute fields, which saveData passes to insertTestResult once validate accepts
 * the value. Readings entered in mmol/L are converted to whole mg/dL before storing, and the
 * home-screen widget is refreshed afterwards.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.app.analytics.AppAnalytics;
import com.fenririx.Engine.UpdateDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Testresult extends Activity
{
	/**
	 * Picked date and time of the reading; month is zero-based as in Calendar and hour runs 0 to
	 * 23, while pHour mirrors hour to seed the time picker.
	 */
	private int day,month,year,hour,pHour,pMinute;
	
	private DiabetesDB db;

	/**
	 * Unit in which the value in bldsugr is read; validate, saveData and the unit button all
	 * branch on it.
	 */
	private String SugarUnit = "mg/DL";
	/**
	 * Ties the speech recognizer launch to its result in onActivityResult.
	 */
	private static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;
	Pattern pattern;
	Matcher matcher;
	String mealtiming, sugar;
	EditText note;
	EditText bldsugr;
	Double userBMI;
	String  noteText;
	TextView username;
	Button date, save, cancel, bldsugrunit;
	TextView txtdate, txttime;
	String datetxt, timetxt;
	Spinner spinrmeal;
	Button voiceentry;
	LinearLayout linear_addweight, linear_addbg;
	ImageButton addweightbtn, addbgbtn;
	ImageView imageView;
	
	/**
	 * Ids passed to showDialog; onCreateDialog switches on them to build the matching picker.
	 */
	final int DATE_DIALOG_ID=1;
	final int TIME_DIALOG_ID=0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView(R.layout.testresult_new);
		db = new DiabetesDB(this);
		// A stored 0 means mmol/L and any other value mg/dL, the same coding the unit button
		// writes back.
		int mgdl = db.getGlucometerUnit(Testresult.this);
		
		if(mgdl == 0)
		{
			SugarUnit = "mmol/L";
		}
		else
		{
			SugarUnit = "mg/DL";
		}
		
		// Must run after SugarUnit is set, since init shows it on the unit button.
		init();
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
		// Reloaded on every resume so a profile switched on another screen is reflected here and
		// in the user id the reading is saved under.
		MainMenu.CurrentUser_Name=db.getCurrentUserName(Testresult.this);
		MainMenu.CurrentUser_Id=db.getCurrentUser(Testresult.this);
		
		// Long names are cut to nameLength-3 characters plus "...", so the shown text is exactly
		// nameLength long; with a limit of 10, a 14-letter name shows 7 letters and the dots.
		if(MainMenu.CurrentUser_Name.length()>MainMenu.nameLength) {
			username.setText(MainMenu.CurrentUser_Name.substring(0,(MainMenu.nameLength-3))+"...");
		}else {
			username.setText(""+MainMenu.CurrentUser_Name);
		}
		
		
		// Closes this screen when an update dialog has asked the app to exit or install.
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			finish();
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result of the speech request is handled; a cancelled recognition
		// leaves the field unchanged.
		if (requestCode == VOICE_RECOGNITION_REQUEST_CODE && resultCode == RESULT_OK) {
		        
		        ArrayList<String> matches = data.getStringArrayListExtra(
		                        RecognizerIntent.EXTRA_RESULTS);

		        if (matches != null && matches.size() > 0) {
		            // Accept the first recognized phrase only if it is a plain number
		        	matcher=pattern.matcher(matches.get(0).toString());
		        	// The anchored pattern from init must match the whole phrase, so "120" is
		        	// copied into the field while "5.5" or "one twenty" is rejected.
		        	boolean b=matcher.find();
		        	System.out.println("<<<<<<<<<<<<!11111111"+b);
		        	if(b)
		        	{
		        		bldsugr.setText(matches.get(0).toString());
		        	}
		        	else
		        	{
		        		Toast.makeText(Testresult.this, "Try again!", 0).show();
		        	}
		        }
		    }
	       }


	
	@Override
	protected void onPause()
	{	
		super.onPause();	
	}
	
	private void startVoiceRecognitionActivity() {
	    // The free-form model makes the recognizer return the raw spoken phrase, which arrives in
	    // onActivityResult under VOICE_RECOGNITION_REQUEST_CODE.
	    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
	    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
	                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
	    intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech recognition");
	    startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);
	}
	
	private void init()
	{
		TextView header=(TextView)findViewById(R.id.header_name);
		header.setText(getResources().getString(R.string.Testresult_header));
		// Digits only, used to screen voice input; typed input is checked instead by
		// BloodSugarAddDialog.isNumber.
		pattern = Pattern.compile("^[0-9]+$");
		username=(TextView)findViewById(R.id.profilename);
		
		txtdate=(TextView)findViewById(R.id.datetestresultTextView01);
		txttime=(TextView)findViewById(R.id.timetstrsltTextView02);
				
		save=(Button)findViewById(R.id.savetestresultButton);
		cancel=(Button)findViewById(R.id.canceltestresltbutton);
		bldsugr=(EditText)findViewById(R.id.bloodsugarEditText);
		bldsugrunit=(Button)findViewById(R.id.changeunit);
		bldsugrunit.setText(SugarUnit);
		note=(EditText)findViewById(R.id.noteTxttstrslt);
		spinrmeal=(Spinner)findViewById(R.id.Spinnertestrslt);
		
		
		// Date and time default to now, so a reading saved without touching the pickers is stamped
		// with the current moment.
		Calendar c=Calendar.getInstance();
		year=c.get(Calendar.YEAR);
		month=c.get(Calendar.MONTH);
		day=c.get(Calendar.DAY_OF_MONTH);
		
		hour=c.get(Calendar.HOUR_OF_DAY);
		pHour=hour;
		pMinute=c.get(Calendar.MINUTE);
		
		timetxt=Utility.setTimeFormat(hour,pMinute);
		
		txttime.setText(timetxt);
		
		// Month is shown plus one because Calendar counts from 0; month index 2 displays as 3.
		if(MainMenu.dateformat==Setting.FORMAT_DDMMYY)
		{
			datetxt=""+day+"/"+(month+1)+"/"+year;
		}
		else
		{
			datetxt=""+(month+1)+"/"+day+"/"+year;
		}		
		txtdate.setText(datetxt);
		
		username.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent profileact=new Intent(Testresult.this, CreateProfile.class);
				profileact.putExtra("status", false);
				startActivity(profileact);
			}
		});
		
		txtdate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showStartDateDialog();
			}
		});

		txttime.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShowtimeDialog();
			}
		});

		bldsugrunit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// 0.0555 converts mg/dL to mmol/L
				if (bldsugrunit.getText().toString().equalsIgnoreCase("mg/DL")) {
					// The button text, not SugarUnit, decides the direction; the new unit is saved
					// so the next onCreate starts in it.
					db.setGlucometerUnit(getApplicationContext(), 0);
					
					bldsugrunit.setText("mmol/L");
					SugarUnit = "mmol/L";

					if (!bldsugr.getText().toString().equals("")
							&& bldsugr.getText().toString() != null && BloodSugarAddDialog.isNumber(bldsugr.getText().toString())) {
						// The converted value is not rounded, so 100 mg/dL becomes about 5.55 and
						// may show extra decimals from double arithmetic.
						Double sug = (Double.valueOf(bldsugr.getText().toString()) * 0.0555);
						bldsugr.setText(""+sug);
						
						
					}
					
				} else {
					
					
					bldsugrunit.setText("mg/DL");
					SugarUnit = "mg/DL";
					db.setGlucometerUnit(getApplicationContext(), 1);

					if (!bldsugr.getText().toString().equals("")
							&& bldsugr.getText().toString() != null && BloodSugarAddDialog.isNumber(bldsugr.getText().toString())) {

						Double sug = Double.valueOf(bldsugr.getText().toString());

						// Converting back divides and rounds to a whole number: 5.55 / 0.0555
						// gives 100, and 6 gives about 108.1, shown as 108.
						Double sugg = sug / 0.0555;
						float value = Math.round(Double.valueOf(sugg));

						bldsugr.setText(""+(int)value);
					}
				}
				
			}
		});
		
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(validate())
				{
					// saveData runs before finish; the analytics event after finish still fires
					// because finish only schedules the close.
					saveData();
					finish();
					
					AppAnalytics.sendSingleLogEvent(Testresult.this,"Glucometer","Click","Add Test Result");
				}
					
			}
		});		
		
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		addweightbtn = (ImageButton)findViewById(R.id.linear_addweightbtn);
		linear_addweight = (LinearLayout)findViewById(R.id.linear_addweight);

		addbgbtn = (ImageButton)findViewById(R.id.linear_addbgsetbtn);
		addbgbtn.setOnClickListener(new android.view.View.OnClickListener() {
			
				public void onClick(View arg0) {
					
					onClickBG();
				}
		});
		
		linear_addbg = (LinearLayout)findViewById(R.id.linear_addbg);
		
		// Type comes from the profile's bmi string; only type 1 keeps the weight shortcut, others
		// hide its row.
		int typ = getDiabetesType();
		
		if(typ != 1)
		{
			linear_addweight.setVisibility(View.GONE);
		}
		else
		{
			addweightbtn.setOnClickListener(new android.view.View.OnClickListener() {
				
				public void onClick(View arg0) {
					
					onClickWeight();
				}
			});
		}
		
	}
	
	private void onClickWeight() {
		
		// A new dialog is built on every tap, using the Transparent style.
		WeightAdd calculator =  new WeightAdd(Testresult.this,R.style.Transparent,false,0);
		
		if(!calculator.isShowing())
		{	
			calculator.show();
		}
	}
	
	private void onClickBG() {
		
		// Same pattern as onClickWeight, opening the blood sugar entry dialog instead.
		BloodSugarAddDialog calculator =  new BloodSugarAddDialog(Testresult.this,R.style.Transparent,false);
		
		if(!calculator.isShowing())
		{	
			calculator.show();
		}
	}
	
	private void saveData()
	{
		int sg;
		// The selected spinner item is stored as text, so the spinner must be backed by strings.
		mealtiming=(String)  spinrmeal.getSelectedItem();
		sugar= bldsugr.getText().toString();
		
		// Results are always stored in mg/dL
		if(SugarUnit.equalsIgnoreCase("mmol/L"))
		{
			// mmol/L input becomes whole mg/dL: 7.2 / 0.0555 is about 129.7, stored as 130;
			// SugarUnit is then switched so the stored unit label matches the converted number.
			Double sug = (Double.valueOf(sugar)) / 0.0555 ;
			float value = Math.round(Double.valueOf(sug));
			sg = (int)value;
			SugarUnit = "mg/DL";
		}
		else{
			// mg/dL input is truncated, not rounded: 120.7 is stored as 120.
			Float sugarFloat = Float.valueOf(sugar);
			sg = (int)(double)sugarFloat;
		}
		noteText=note.getText().toString().trim();
					
		// month is passed zero-based, as the pickers and Calendar give it.
		db.insertTestResult(MainMenu.CurrentUser_Id, day, month, year, hour, pMinute, mealtiming, sg, 
				SugarUnit, noteText);
		
		// Refreshed after the insert so the widget's figure includes this reading.
		UpdateWidget();
	}

	private int editProfileDetails()
	{
		int type = 0;
		UserProfileProperties details = db.getProfileDetails(MainMenu.CurrentUser_Id);
		if(details!=null)
		{
			String txt = details.getUser_bmi();
			if(txt.contains("/"))
			{
				String [] str=txt.split("/");
				userBMI =Double.parseDouble(str[0]);
				type = Integer.parseInt(str[1]);
			}
		}
		
		return  type;
	}
	
	/**
	 * Redraws the home-screen widget with today's average, through DiabetesWidget.
	 */
	public void UpdateWidget()
	{
		DiabetesWidget.refresh(this);
	}
	
	/**
	 * An empty or unparsable value is rejected. Limits are 30 mmol/L and 540 mg/dL (540 * 0.0555
	 * is about 30), and a value equal to the limit passes. There is no lower bound.
	 */
	public boolean validate()
	{
		boolean valid =false;
		// isNumber decides what counts as a number; a value it accepts is then read with
		// Double.valueOf for the limit checks.
		if(bldsugr.getText().toString().equals("")||bldsugr.getText().toString()==null||!BloodSugarAddDialog.isNumber(bldsugr.getText().toString())){
			showPrompt((getResources().getString(R.string.testresult_suagr_valid)));
			return valid;
		}else if(SugarUnit.equalsIgnoreCase("mmol/L")){
			if(Double.valueOf(bldsugr.getText().toString()) >30){
				showPrompt((getResources().getString(R.string.testresult_suagr_limit_valid)));
				return valid;
			}
		}
		else if(SugarUnit.equalsIgnoreCase("mg/DL")){
			if(Double.valueOf(bldsugr.getText().toString()) >540){
				showPrompt((getResources().getString(R.string.testresult_suagr_limit_valid)));
				return valid;
			}
		}
		valid =true;
		return valid;
	}

	public void showPrompt(String msg){
		
	    // Every validation message uses this one title string; OK only dismisses, leaving the
	    // typed value for correction.
	    AlertDialog prompt = new AlertDialog.Builder(this).create();
	    prompt.setTitle(getResources().getString(R.string.delete_dailognote));
	    prompt.setMessage(msg);
	    prompt.setButton(getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {

	      public void onClick(DialogInterface dialog, int which) {
	        dialog.dismiss();
	      
	      }
	    });
	    prompt.show(); 

	}
	
	public void showStartDateDialog()
	{
		Dialog DateDialog = new DatePickerDialog(
				Testresult.this, new DatePickerDialog.OnDateSetListener() {

					// Only dates not after now are kept; a rejected date leaves the previous date
					// and its text in place.
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						if(DOB_val(dayOfMonth,monthOfYear,year))
						{
							Testresult.this.year=year;
							Testresult.this.month=monthOfYear;
							Testresult.this.day=dayOfMonth;
							
							if(MainMenu.dateformat==Setting.FORMAT_DDMMYY)
							{
								// day and month resolve to the fields just set, while year needs
								// the qualified name because the parameter shadows it.
								datetxt=""+day+"/"+(month+1)+"/"+Testresult.this.year;
							}
							else
							{
								datetxt=""+(month+1)+"/"+day+"/"+Testresult.this.year;
							}
							txtdate.setText(datetxt);
						}
						else
							Toast.makeText(Testresult.this, "Future Dates are not accepted.",
									Toast.LENGTH_SHORT).show();
					}
				}, year, month, day);
		DateDialog.show();
	}
	
	// Returns false for dates after now
	private boolean DOB_val(int d, int m, int y)
	{
		// todt keeps the current time of day and only takes the picked date, so today compares
		// equal to now and passes, while tomorrow is after now and fails.
		Calendar c = Calendar.getInstance();
		Calendar todt = (Calendar) c.clone();
		todt.set(y, m, d);

		if (todt.after(c))
		{
			return false;
		} else
			return true;
	}
	
	private void ShowDateDialog()
	{
		showDialog(DATE_DIALOG_ID);
	}
	private void ShowtimeDialog()
	{
		showDialog(TIME_DIALOG_ID);
	}
	
	/**
	 * Listener for the managed dialog built under DATE_DIALOG_ID; it writes the picked date into
	 * the shared fields and the date text.
	 */
	OnDateSetListener myDateSetListener = new OnDateSetListener()
	{
		@Override
	public void onDateSet(DatePicker datePicker, int yr, int mon, int day)
	{
		year=yr;
		month=mon;
		Testresult.this.day=day;
		
		datetxt=""+Testresult.this.day+"/"+(month+1)+"/"+year;
		txtdate.setText(datetxt);
	}
	};
	
	/**
	 * Listener for the managed time dialog; the hour and pMinute set here are what saveData
	 * stores, and pHour keeps the picker's start hour in step.
	 */
	OnTimeSetListener myTimeSetListener = new OnTimeSetListener()
	{
		public void onTimeSet(TimePicker timePicker, int hourOfDay, int minuteOfHour)
		{
			timetxt=Utility.setTimeFormat(hourOfDay, minuteOfHour);
			hour=hourOfDay;
			pHour=hour;
			pMinute=minuteOfHour;
			txttime.setText(timetxt);
		}
	};
	
	/**
	 * Android calls this once per id and reuses the dialog afterwards, so a picker starts from the
	 * values present when it was first shown; false gives the time picker a 12-hour view.
	 */
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog;
		switch (id)
		{
		case DATE_DIALOG_ID:	
				dialog=new DatePickerDialog(this, myDateSetListener, year, month, day);
				return dialog;
		case TIME_DIALOG_ID:
				dialog = new TimePickerDialog(this, myTimeSetListener, pHour, pMinute, false);
			
			return dialog;
		default:
			dialog = null;
				break;
		}
		return dialog;
	}

	/**
	 * Reads the type after the "/" in the profile's bmi string, so "24.5/1" yields 1; no profile
	 * or no slash gives 0.
	 */
	private int getDiabetesType() {

		int type = 0;
		UserProfileProperties details = db.getProfileDetails(MainMenu.CurrentUser_Id);
		
		if(details!=null)
		{
			String txt = details.getUser_bmi();

			if(txt.contains("/"))
			{
				String [] str=txt.split("/");
				type =Integer.parseInt(str[1]);
			}
		}
		return type;
	}
	
}
