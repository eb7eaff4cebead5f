/*
 * Exports five kinds of records for the current profile (glucose readings, medicines,
 * appointments, exercise and expenses) as spreadsheet files in a folder on external storage, and
 * can then hand them to a mail app. Each category's calendar button opens a period dialog and then
 * a file-name dialog; the period is written into that category's text view and the name into its
 * file-name field, and both are read back when a backup runs. The mail and SD-card buttons start
 * an AsyncTask that queries the database for each checked category, writes one jxl workbook per
 * non-empty result list into the backup folder, and records a message for each empty one. When the
 * task ends, the screen attaches the files to a send intent (mail path), warns about categories
 * with nothing to export, and finishes.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.fenririx.Engine.UpdateDialog;

import java.io.File;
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

import mig.app.exercise.ExerciseAnalaysisProperties;

public class Backup extends Activity 
{
	/**
	 * Category name of the last calendar button pressed; the save handler in writereprotname
	 * matches it case-insensitively to decide which category receives the period and file name.
	 */
	String dialogHeader;
	/**
	 * Period chosen in the export dialog: "Today", "This Week", "This Month" or "This Year". It is
	 * copied into the category's text view when a file name is saved.
	 */
	String sharingType = "";
	/**
	 * Set to "mail" or "SDcard" by the two action buttons; only "mail" is tested, so any other
	 * value takes the SD-card branch in onPostExecute and validationmsg.
	 */
	String backupType = "";
	
	/**
	 * Each view shows the period picked for its category, and createBackUpFile reads this text to
	 * choose which date-range query to run.
	 */
	TextView glucoTextView;TextView medicineTextView;TextView appointmentTextView;
	TextView exerciseTextView;TextView expenseTextView;
	
	/**
	 * Only checked categories are queried, written and attached; unchecked ones are skipped
	 * everywhere, including in validationmsg.
	 */
	CheckBox glucometerCheckBox;CheckBox medicineCheckBox;CheckBox appointmentCheckBox;
	CheckBox exerciseCheckBox;CheckBox expensesCheckBox;
	
	TextView username;
	String FileName;
	/**
	 * Default workbook names used until a name is saved for the category; a saved name replaces
	 * the matching default for as long as this activity lives.
	 */
	String glucometerFile = "weeklyglucometer.xls";
	String medicineFile = "weeklymedicine.xls";
	String appointmentFile = "weeklyappointment.xls";
	String exerciseFile = "weeklyexercise.xls";
	String expenseFile = "weeklyexpenses.xls";
	
	/**
	 * Each stays empty until createBackUpFile finds no rows for its checked category;
	 * validationmsg joins the non-empty ones into the warning toast.
	 */
	String glucometernodata = ""; String medicinenodata = ""; String appointmentnodata = "";
	String exercisenodata = ""; String expensesnodata = "";
	
	/**
	 * Today's date as captured in onCreate, with the month zero-based as Calendar.MONTH returns
	 * it; these values are passed to every date-range query.
	 */
	int currentDay;int currentMonth;int currentYear;
	
	Button glucoButton;Button medicinetrackerButton;Button appointmentButton;Button exerciseButton;Button expenseButton;
	
	Button mailButton;Button movetosdcardButton;
	
	/**
	 * Results of the last run, filled by createBackUpFile; SendEmail attaches a category's file
	 * only when its list is non-null and non-empty, and validationmsg reads the sizes of the
	 * checked ones.
	 */
	ArrayList<TestResultProperties> glucometerdata;
	ArrayList<DiabetesDB.MedicineTracker> medicinetrackerdata;
	ArrayList<DrappointmentProperties> appointmentdata;
	ArrayList<ExerciseAnalaysisProperties> exerciseData;
	ArrayList<ExpencesProperties> expensedata;
	
	// Progress Dialog
	ProgressDialog pDialog;
	
	String FolderPath = Environment.getExternalStorageDirectory()+"/Diabetes Tracker/Backup";
	File directory;
	DiabetesDB db;
	
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.backup_new);
        
        // Database helper used for the current-user lookups and for every backup query.
        db = new DiabetesDB(this);
        
        username = (TextView)findViewById(R.id.profilename);
        
        // mkdirs creates any missing parent folders as well, so the workbook writers can open
        // files directly inside directory.
        directory =  new File(FolderPath);
        directory.mkdirs();        
        
        glucoButton = (Button)findViewById(R.id.calenderGL);
        medicinetrackerButton = (Button)findViewById(R.id.calenderMT);
        appointmentButton = (Button)findViewById(R.id.calenderAPT);
        exerciseButton = (Button)findViewById(R.id.calenderEXR);
        expenseButton = (Button)findViewById(R.id.calenderEXP);
        
        mailButton = (Button)findViewById(R.id.backupbuttonmail);
        movetosdcardButton = (Button)findViewById(R.id.backupButtonsdcard);
        
        glucoTextView = (TextView)findViewById(R.id.backupGL);
        medicineTextView = (TextView)findViewById(R.id.backupmedicine);
        appointmentTextView = (TextView)findViewById(R.id.backupappointment);
        exerciseTextView = (TextView)findViewById(R.id.backupexcercise);
        expenseTextView = (TextView)findViewById(R.id.backupexpenses);
        
        glucometerCheckBox = (CheckBox)findViewById(R.id.CheckBox04gl);
        medicineCheckBox = (CheckBox)findViewById(R.id.CheckBox03mt);
        appointmentCheckBox = (CheckBox)findViewById(R.id.CheckBox02apt);
        exerciseCheckBox = (CheckBox)findViewById(R.id.CheckBox01exr);
        expensesCheckBox = (CheckBox)findViewById(R.id.checkBox1exp);
        
        // The date is read once here, so a screen left open past midnight keeps querying the day
        // it was opened.
        Calendar c = Calendar.getInstance();
		currentDay = c.get(Calendar.DATE);
		currentMonth = c.get(Calendar.MONTH);
		currentYear = c.get(Calendar.YEAR);
		
		// Refreshes the shared current-user name and id in MainMenu; every query in
		// createBackUpFile is passed CurrentUser_Id.
		MainMenu.CurrentUser_Name = db.getCurrentUserName(Backup.this);
    	MainMenu.CurrentUser_Id = db.getCurrentUser(Backup.this);
    	
        username.setOnClickListener(new OnClickListener() 
        {
			
			@Override
			public void onClick(View v)
			{
				// Tapping the name opens the profile screen with the "status" extra set to false.
				Intent profileIntent = new Intent(Backup.this,CreateProfile.class);
				profileIntent.putExtra("status", false);
				startActivity(profileIntent);
				
			}
		});
        
        
        movetosdcardButton.setOnClickListener(new OnClickListener() 
        {
			
			@Override
			public void onClick(View v) 
			{
				// At least one category must be checked; otherwise a toast is shown and no task
				// starts.
				if(glucometerCheckBox.isChecked() || medicineCheckBox.isChecked() || appointmentCheckBox.isChecked() ||
						exerciseCheckBox.isChecked() || expensesCheckBox.isChecked())
				{
					backupType = "SDcard";
					Asynchtask task = new Asynchtask();
				    // The single argument is not read by doInBackground; all inputs come from the
				    // activity's fields and views.
				    task.execute(new  String[] { "null" });
				}
				else
				{
					Toast.makeText(Backup.this, "Please select at least one.", Toast.LENGTH_SHORT).show();
				}
			}
		});
        
        mailButton.setOnClickListener(new OnClickListener() 
        {
			
			@Override
			public void onClick(View v) 
			{
				// Same check as the SD-card button; the only difference between the two paths is
				// backupType, which onPostExecute reads.
				if(glucometerCheckBox.isChecked() || medicineCheckBox.isChecked() || appointmentCheckBox.isChecked() ||
						exerciseCheckBox.isChecked() || expensesCheckBox.isChecked())
				{
					backupType = "mail";
					Asynchtask task = new Asynchtask();
				    task.execute(new  String[] { "null" });
				}
				else
				{
					Toast.makeText(Backup.this, "Please select at least one.", Toast.LENGTH_SHORT).show();
				}
			}
		});
        
        
        glucoButton.setOnClickListener(new OnClickListener() 
        {
			
			public void onClick(View v)
			{
				// Each calendar button stores its category in dialogHeader before opening the
				// dialogs, because the save handler reads the field rather than an argument.
				dialogHeader = "Glucometer";
				shareData(dialogHeader);
			}
		});
        
       
        
        medicinetrackerButton.setOnClickListener(new OnClickListener() 
        {
			
			public void onClick(View v)
			{
				dialogHeader = "Medicine Tracker";
				shareData(dialogHeader);
			}
		});
        
        appointmentButton.setOnClickListener(new OnClickListener() 
        {
			
			public void onClick(View v)
			{
				dialogHeader = "Appointments";
				shareData(dialogHeader);
			}
		});
        
        exerciseButton.setOnClickListener(new OnClickListener() 
        {
			
			public void onClick(View v)
			{
				dialogHeader = "Exercise";
				shareData(dialogHeader);
			}
		});
        
        expenseButton.setOnClickListener(new OnClickListener() 
        {
			
			public void onClick(View v)
			{
				dialogHeader = "Expenses";
				shareData(dialogHeader);
			}
		});
        
        
    }
    
    


    @Override
    protected void onStart() 
    {
    	super.onStart();
    }

    @Override
    protected void onStop() 
    {
    	super.onStop();
    }
    
   
    
    @Override
    protected void onResume() 
    {
    	super.onResume();
    	
    	// Re-read on every resume so a profile changed in CreateProfile shows up when the user
    	// returns.
    	MainMenu.CurrentUser_Name = db.getCurrentUserName(Backup.this);
    	MainMenu.CurrentUser_Id = db.getCurrentUser(Backup.this);
    	
    	// Names longer than nameLength are cut to nameLength-3 characters plus "...", giving
    	// exactly nameLength characters; e.g. with nameLength 12 a 15-character name becomes its
    	// first 9 characters and "...". A name of exactly nameLength is shown in full.
    	if(MainMenu.CurrentUser_Name.length()>MainMenu.nameLength)
    	{
    		username.setText(MainMenu.CurrentUser_Name.substring(0,MainMenu.nameLength-3)+"...");
    	}
    	else
    	{
    		username.setText(""+MainMenu.CurrentUser_Name);
    	}
    	
    	// If the update dialog has asked the app to exit or to install an update, this screen
    	// closes itself on resume.
    	if(UpdateDialog.exitApp || UpdateDialog.installUpdate)
        {
    		finish();
        }
    	
    }
	
	/**
	 * Opens the period dialog for one category; each of its four buttons records the period in
	 * sharingType and chains to the file-name dialog.
	 */
	private void shareData(String header) 
	{
		// A new dialog is built on each call, so the listeners below are attached to this instance
		// only.
		final ExportDialog dialog = new ExportDialog(Backup.this,R.style.Transparent,header);
		if(!dialog.isShowing())
		{
			dialog.show();
		}
		
		// Copied into a final local so the anonymous listener can read it; only the debug print
		// uses it.
		final String temptype = header;
		
        dialog.today.setOnClickListener(new OnClickListener() 
        {
			
			@Override
			public void onClick(View v)
			{
				sharingType = "Today";
				System.out.println("<<<<<<sharing type"+sharingType + " header :"+temptype);
				writereprotname(dialog);
				
			}
		});
        
        // "This Week" is not matched by name in createBackUpFile; it reaches the weekly query
        // through that method's final else branch.
        dialog.thisweek.setOnClickListener(new OnClickListener() 
        {
			
			@Override
			public void onClick(View v) 
			{
				sharingType = "This Week";
				writereprotname(dialog);
			}
		});
        
        dialog.thismonth.setOnClickListener(new OnClickListener() 
        {
			
			@Override
			public void onClick(View v) 
			{
				sharingType = "This Month";
				writereprotname(dialog);
			}
		});
        
        dialog.thisyear.setOnClickListener(new OnClickListener() 
        {
			
			@Override
			public void onClick(View v) 
			{
				sharingType = "This Year";
				writereprotname(dialog);
			}
		});
        
	}
	
	/**
	 * Asks for a file name and, on save, applies both the pending period and the name to the
	 * category in dialogHeader, then closes both dialogs.
	 */
	private void writereprotname(final ExportDialog exportDialog) 
	{
		final writeName namedialog = new writeName(Backup.this,R.style.Transparent);
		if(namedialog != null)
		{
			if(!namedialog.isShowing())
			{
				namedialog.show();
			}
			
			namedialog.sharesave.setOnClickListener(new OnClickListener() 
			{
				
				@Override
				public void onClick(View arg0) 
				{
					// The length test is what rejects an empty entry; then a toast is shown and
					// both dialogs stay open.
					String name = namedialog.sharename.getText().toString();
					if(name != "" && name.length() > 0)
					{
						// The extension is appended to what the user typed, e.g. "report" becomes
						// "report.xls", and that name is later created inside directory.
						FileName = name+".xls";
						// If dialogHeader matches none of the five categories, only FileName is
						// set and no category changes.
						if(dialogHeader.equalsIgnoreCase("Glucometer"))
						{
							glucoTextView.setText(sharingType);
							glucometerFile = name+".xls";
							
						}
						else if(dialogHeader.equalsIgnoreCase("Medicine Tracker"))
						{
							medicineTextView.setText(sharingType);
							medicineFile = name+".xls";
							
						}
						else if(dialogHeader.equalsIgnoreCase("Appointments"))
						{
							appointmentTextView.setText(sharingType);
							appointmentFile = name+".xls";
							
						}
						else if(dialogHeader.equalsIgnoreCase("Exercise"))
						{
							exerciseTextView.setText(sharingType);
							exerciseFile = name+".xls";
							
						}
						else if(dialogHeader.equalsIgnoreCase("Expenses"))
						{
							expenseTextView.setText(sharingType);
							expenseFile = name+".xls";
						}
						
						// Both dialogs close only after a successful save, returning the user to
						// the backup screen.
						namedialog.dismiss();
						exportDialog.dismiss();
					}
					else
					{
						Toast.makeText(Backup.this, "Please enter the file name.", Toast.LENGTH_SHORT).show();
					}
				}
			});
			
			namedialog.sharecancel.setOnClickListener(new OnClickListener() 
			{
				
				@Override
				public void onClick(View arg0) 
				{
					// Cancel closes only the name dialog, so the period dialog stays open for
					// another choice.
					namedialog.dismiss();
				}
			});
		}
	}
	
	 /**
	  * Builds a multi-attachment send intent holding the workbooks written in the last run and
	  * starts it, aimed at a mail-like app when one is found.
	  */
	 public void SendEmail()  
	    {
	        Intent email = new Intent(Intent.ACTION_SEND_MULTIPLE);
	        email.putExtra(Intent.EXTRA_EMAIL, new String[] { "someone@mail.example" });
	        email.putExtra(Intent.EXTRA_SUBJECT, "Backup");
	        email.putExtra(Intent.EXTRA_TEXT, "Message");
	        // This type is in effect when queryIntentActivities runs below, so matching is done
	        // against text/plain senders.
	        email.setType("text/plain");
	        ArrayList<Uri> uris = new ArrayList<Uri>();
	        
	        // A file is attached only when the category is checked and its list is non-empty,
	        // which is exactly when createBackUpFile wrote that workbook in this run.
	        if(glucometerCheckBox.isChecked())
	        {
	        	if(glucometerdata != null && glucometerdata.size() > 0)
	        		uris.add(Uri.parse("file://" + FolderPath+"/"+glucometerFile));
	        }
	        if(medicineCheckBox.isChecked())
	        {
	        	if(medicinetrackerdata != null && medicinetrackerdata.size() > 0)
	        		uris.add(Uri.parse("file://" + FolderPath+"/"+medicineFile));
	        }
	        if(appointmentCheckBox.isChecked())
	        {
	        	if(appointmentdata != null && appointmentdata.size() > 0)
	        		uris.add(Uri.parse("file://" + FolderPath+"/"+appointmentFile));
	        }
	        if(expensesCheckBox.isChecked())
	        {
	        	if(expensedata != null && expensedata.size() > 0)
	        		uris.add(Uri.parse("file://" + FolderPath+"/"+expenseFile));
	        }
	        if(exerciseCheckBox.isChecked())
	        {
	        	if(exerciseData != null && exerciseData.size() > 0)
	        		uris.add(Uri.parse("file://" + FolderPath+"/"+exerciseFile));
	        }

	        // The URI list may be empty only if every checked category had no rows; the intent is
	        // still sent.
	        email.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
	       
	        PackageManager pm = getPackageManager();
	        List<ResolveInfo> matches = pm.queryIntentActivities(email, PackageManager.MATCH_DEFAULT_ONLY);
	        ResolveInfo best = null;
	        // Prefer the last activity whose name mentions mail
	        for (ResolveInfo info : matches)
	        {
	            // The match is a substring test on the activity class name, lower-cased first so
	            // "Mail" and "mail" both count.
	            if (info.activityInfo.name.toLowerCase().contains("mail"))
	            {
	                best = info;
	            }
	        }
	        // If no handler's class name contains "mail", a chooser of all apps that can send the
	        // files is shown instead.
	        if (best != null)
	        {
	            // Targeting the chosen activity directly skips the chooser; the type is changed
	            // only after the query, so it does not affect which apps matched.
	            email.setClassName(best.activityInfo.packageName, best.activityInfo.name);
	            email.setType("vnd.android.cursor.dir/email");
	            startActivity(email);
	        }
	        else
	        {
	            startActivity(Intent.createChooser(email, "Share"));
	        }
	    }
	 
	/**
	 * For each checked category, picks a query from the text in its period view, fetches the rows
	 * for the current user and writes them to that category's file, or records a no-data message
	 * when the result is empty.
	 */
	public void createBackUpFile()
	{
		String data = "";
		
		// Categories are handled in a fixed order: glucometer, medicine, appointment, exercise,
		// expenses. A writer that throws stops the method there, so categories after it are not
		// written in that run.
		if(glucometerCheckBox.isChecked())
		{
			if(glucometerdata != null && glucometerdata.size() > 0)
			{
				// The old list is cleared before the field is reassigned to the new query result.
				glucometerdata.clear();
			}
			
			// The text is compared case-insensitively to "Today", "This Month" and "This Year";
			// any other text falls through to the weekly query.
			data = glucoTextView.getText().toString();
			
			if(data.equalsIgnoreCase("Today"))
			{
				glucometerdata = db.getCurrentData(MainMenu.CurrentUser_Id, currentDay, currentMonth, currentYear);
				if(glucometerdata.size() > 0)
				{
					glucometerBackUp(glucometerdata, glucometerFile);
				}
				else
				{
					// Recorded instead of writing a file, so no workbook exists for this category
					// and SendEmail will not attach one.
					glucometernodata = "Glucometer data of Today";
				}
			}
			else if(data.equalsIgnoreCase("This Month"))
			{
				glucometerdata = db.getMonthlybackupOfGlucometer(MainMenu.CurrentUser_Id, currentMonth, currentYear);
				if(glucometerdata.size() > 0)
				{
					glucometerBackUp(glucometerdata, glucometerFile);
				}
				else
				{
					glucometernodata = "Glucometer data of This month";
				}
			}
			else if(data.equalsIgnoreCase("This Year"))
			{
				glucometerdata = db.getYearlybackupOfGlucometer(MainMenu.CurrentUser_Id, currentYear);
				if(glucometerdata.size() > 0)
				{
					glucometerBackUp(glucometerdata, glucometerFile);
				}
				else
				{
					glucometernodata = "Glucometer data of This year";
				}
			}
			else
			{
				// Weekly is the default: it covers "This Week" and whatever text the view shows
				// before a period has been saved.
				glucometerdata = db.getWeeklybackupOfGlucometer(MainMenu.CurrentUser_Id, currentDay, currentMonth, currentYear);
				if(glucometerdata.size() > 0)
				{
					glucometerBackUp(glucometerdata, glucometerFile);
				}
				else
				{
					glucometernodata = "Glucometer data of This week";
				}
			}
		}
		
		if(medicineCheckBox.isChecked())
		{
			if(medicinetrackerdata != null && medicinetrackerdata.size() > 0)
			{
				medicinetrackerdata.clear();
			}
			
			// Same period selection as the glucometer block, using the medicine tracker queries
			// and medicineFile.
			data = medicineTextView.getText().toString();
			
			if(data.equalsIgnoreCase("Today"))
			{
				medicinetrackerdata = db.FetchTodayMedicinetrackerData(MainMenu.CurrentUser_Id, currentDay, currentMonth, currentYear);
				if(medicinetrackerdata.size() > 0)
				{
					medicineBackup(medicinetrackerdata, medicineFile);
				}
				else
				{
					medicinenodata = "Medicine tracker data of This Today";
				}
			}
			else if(data.equalsIgnoreCase("This Month"))
			{
				medicinetrackerdata = db.FetchCurrentMonthMedicinetrackerData(MainMenu.CurrentUser_Id, currentMonth, currentYear);
				if(medicinetrackerdata.size() > 0)
				{
					medicineBackup(medicinetrackerdata, medicineFile);
				}
				else
				{
					medicinenodata = "Medicine tracker data of This month";
				}
			}
			else if(data.equalsIgnoreCase("This Year"))
			{
				medicinetrackerdata = db.FetchLastYearMedicinetrackerData(MainMenu.CurrentUser_Id, currentYear);
				if(medicinetrackerdata.size() > 0)
				{
					medicineBackup(medicinetrackerdata, medicineFile);
				}
				else
				{
					medicinenodata = "Medicine tracker data of This year";
				}
			}
			else
			{
				medicinetrackerdata = db.FetchthisweekMedicinetrackerData(MainMenu.CurrentUser_Id, currentDay, currentMonth, currentYear);
				if(medicinetrackerdata.size() > 0)
				{
					medicineBackup(medicinetrackerdata, medicineFile);
				}
				else
				{
					medicinenodata = "Medicine tracker data of This week";
				}
			}
		}
		
		if(appointmentCheckBox.isChecked())
		{
			if(appointmentdata != null && appointmentdata.size() > 0)
			{
				appointmentdata.clear();
			}
			
			// Same period selection, using the appointment queries and appointmentFile.
			data = appointmentTextView.getText().toString();
			
			if(data.equalsIgnoreCase("Today"))
			{
				appointmentdata = db.getCurrentdayAppointment(MainMenu.CurrentUser_Id, currentDay, currentMonth, currentYear);
				if(appointmentdata.size() > 0)
				{
					appointmentBackup(appointmentdata, appointmentFile);
				}
				else
				{
					appointmentnodata = "Appointment data of This Today";
				}
			}
			else if(data.equalsIgnoreCase("This Month"))
			{
				appointmentdata = db.getMonthlyAppointment(MainMenu.CurrentUser_Id, currentMonth, currentYear);
				if(appointmentdata.size() > 0)
				{
					appointmentBackup(appointmentdata, appointmentFile);
				}
				else
				{
					appointmentnodata = "Appointment data of This month";
				}
			}
			else if(data.equalsIgnoreCase("This Year"))
			{
				appointmentdata = db.getYearlyAppointment(MainMenu.CurrentUser_Id, currentYear);
				if(appointmentdata.size() > 0)
				{
					appointmentBackup(appointmentdata, appointmentFile);
				}
				else
				{
					appointmentnodata = "Appointment data of This year";
				}
			}
			else
			{
				appointmentdata = db.getWeeklyAppointment(MainMenu.CurrentUser_Id, currentDay, currentMonth, currentYear);
				if(appointmentdata.size() > 0)
				{
					appointmentBackup(appointmentdata, appointmentFile);
				}
				else
				{
					appointmentnodata = "Appointment data of This week";
				}
			}
		}
		
		if(exerciseCheckBox.isChecked())
		{
			if(exerciseData != null && exerciseData.size() > 0)
			{
				exerciseData.clear();
			}
			
			// Same period selection, using the exercise queries and exerciseFile.
			data = exerciseTextView.getText().toString();
			
			if(data.equalsIgnoreCase("Today"))
			{
				exerciseData = db.getCurrentDayExercisebackup(MainMenu.CurrentUser_Id, currentDay, currentMonth, currentYear);
				if(exerciseData.size() > 0)
				{
					exerciseBackup(exerciseData, exerciseFile);
				}
				else
				{
					exercisenodata = "Exercise data of This Today";
				}
			}
			else if(data.equalsIgnoreCase("This Month"))
			{
				exerciseData = db.getMonthlyExercisebackup(MainMenu.CurrentUser_Id, currentMonth, currentYear);
				if(exerciseData.size() > 0)
				{
					exerciseBackup(exerciseData, exerciseFile);
				}
				else
				{
					exercisenodata = "Exercise data of This month";
				}
			}
			else if(data.equalsIgnoreCase("This Year"))
			{
				exerciseData = db.getExerciseYearlybackup(MainMenu.CurrentUser_Id, currentYear);
				if(exerciseData.size() > 0)
				{
					exerciseBackup(exerciseData, exerciseFile);
				}
				else
				{
					exercisenodata = "Exercise data of This year";
				}
			}
			else
			{
				exerciseData = db.getweeklyExercisebackup(MainMenu.CurrentUser_Id, currentDay, currentMonth, currentYear);
				if(exerciseData.size() > 0)
				{
					exerciseBackup(exerciseData, exerciseFile);
				}
				else
				{
					exercisenodata = "Exercise data of This week";
				}
			}
		}
		
		if(expensesCheckBox.isChecked())
		{
			if(expensedata != null && expensedata.size() > 0)
			{
				expensedata.clear();
			}
			
			// Same period selection, using the expense queries and expenseFile.
			data = expenseTextView.getText().toString();
			
			if(data.equalsIgnoreCase("Today"))
			{
				expensedata = db.getCurrentDayExp(MainMenu.CurrentUser_Id, currentDay, currentMonth, currentYear);
				if(expensedata.size() > 0)
				{
					expensesBackup(expensedata, expenseFile);
				}
				else
				{
					expensesnodata = "Expenses data of This Today";
				}
			}
			else if(data.equalsIgnoreCase("This Month"))
			{
				expensedata = db.getMonthlyBackupofExpenses(MainMenu.CurrentUser_Id, currentMonth, currentYear);
				if(expensedata.size() > 0)
				{
					expensesBackup(expensedata, expenseFile);
				}
				else
				{
					expensesnodata = "Expenses data of This month";
				}
			}
			else if(data.equalsIgnoreCase("This Year"))
			{
				expensedata = db.getYearlyBackupofExpenses(MainMenu.CurrentUser_Id, currentYear);
				if(expensedata.size() > 0)
				{
					expensesBackup(expensedata, expenseFile);
				}
				else
				{
					expensesnodata = "Expenses data of This year";
				}
			}
			else
			{
				expensedata = db.getWeeklybackupOfExpenses(MainMenu.CurrentUser_Id, currentDay, currentMonth, currentYear);
				if(expensedata.size() > 0)
				{
					expensesBackup(expensedata, expenseFile);
				}
				else
				{
					expensesnodata = "Expenses data of This week";
				}
			}
		}
		
	}
	
	/**
	 * Shows one toast naming each checked category that had no rows in the last run, worded for
	 * the mail or SD-card path.
	 */
	private void validationmsg()
	{
		String data = "";
		
		// && binds tighter than ||, so each size is read only when its box is checked, and those
		// lists were just assigned by createBackUpFile.
		if(glucometerCheckBox.isChecked() && glucometerdata.size() <= 0 ||
				medicineCheckBox.isChecked() && medicinetrackerdata.size() <= 0 ||
				appointmentCheckBox.isChecked() && appointmentdata.size() <= 0 ||
				exerciseCheckBox.isChecked() && exerciseData.size() <= 0 ||
				expensesCheckBox.isChecked() && expensedata.size() <= 0)
		{
			// Messages are joined in category order, each followed by a comma except the expenses
			// one; e.g. empty glucometer today and medicine this month give "Glucometer data of
			// Today,Medicine tracker data of This month,".
			if(glucometernodata.length() > 0 )
			{
				data = glucometernodata+",";
			}
			if(medicinenodata.length() > 0)
			{
				data = data + medicinenodata+",";
			}
			if(appointmentnodata.length() > 0)
			{
				data = data + appointmentnodata+",";
			}
			if(exercisenodata.length() > 0)
			{
				data = data + exercisenodata+",";
			}
			if(expensesnodata.length() > 0)
			{
				data = data + expensesnodata;
			}
			
			// Whenever this block runs, at least one checked category had an empty list and so set
			// its message, which makes data non-empty here.
			if(data.length() > 0)
			{
				String firstletter = data.substring(0, 1);
				if(firstletter.equalsIgnoreCase(","))
				{
					data = data.substring(1, data.length()-1);
				}
				// Drops the comma left after the last message when expenses was not among them;
				// the example above ends as "...Medicine tracker data of This month".
				String lastletter = data.substring(data.length()-1);
				if(lastletter.equalsIgnoreCase(","))
				{
					data = data.substring(0, data.length()-1);
				}
			}
			
			System.out.println("<<<<<<<<<<<<<<<<<<<<<<<msg "+data);
			
			// The suffix depends on the path, e.g. "Glucometer data of Today files not attached."
			// for mail.
			if(backupType.equalsIgnoreCase("mail"))
			{
				Toast.makeText(Backup.this, data+" files not attached.", Toast.LENGTH_LONG).show();
			}
			else
			{
				Toast.makeText(Backup.this, data+" files not moved.", Toast.LENGTH_LONG).show();
			}
		}
	}
	
	 /**
	  * Writes medicine tracker rows to fileName in directory as a one-sheet workbook: a bold
	  * header row at row 0 and one record per row from row 1.
	  */
	 private void medicineBackup(ArrayList<DiabetesDB.MedicineTracker> medicinetrackerdata2,String fileName) 
		{
			
			File file = new File(directory, fileName);
			
			Label label;
			Label label1;
			Label label11;
			Label label2;
			
			WorkbookSettings wbSettings = new WorkbookSettings();
	 
			// A fixed English locale is passed to the workbook rather than the device locale.
			wbSettings.setLocale(new Locale("en", "EN"));
			
			WritableWorkbook workbook = null;
			try 
			{
				workbook = Workbook.createWorkbook(file, wbSettings);
				wbSettings.setInitialFileSize(10);
				
				// The bold Courier format is used only for the header cells; data cells use the
				// default format. This writer uses size 10, the other four use 12.
				WritableFont cellFont = new WritableFont(WritableFont.COURIER, 10);
				cellFont.setBoldStyle(WritableFont.BOLD);
				WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
				
				
				WritableSheet sheet = workbook.createSheet("First Sheet", 0);
				
				label = new Label(0,0,"MedicineName",cellFormat);
				label1 = new Label(1,0,"Date",cellFormat);
				label11 = new Label(2,0,"Time",cellFormat);
				label2 = new Label(3,0,"TakenStatus",cellFormat);
				
				sheet.addCell(label);
				sheet.addCell(label1);
				sheet.addCell(label11);
				sheet.addCell(label2);
				
				
				// Record k goes to row k+1 because row 0 holds the headers.
				for(int k=0;k<medicinetrackerdata2.size();k++)
				{
					label =  new Label(0,k+1,medicinetrackerdata2.get(k).MedicineName);
					// Stored months are zero-based, so 1 is added; e.g. day 5 and month 2 become
					// "5/3/" plus the year under FORMAT_DDMMYY, and "3/5/" plus the year
					// otherwise.
					if(MainMenu.dateformat == Setting.FORMAT_DDMMYY)
					{
						label1 = new Label(1,k+1,medicinetrackerdata2.get(k).Day+"/"+(medicinetrackerdata2.get(k).month+1)+"/"+medicinetrackerdata2.get(k).year);
					}
					else
					{
						label1 = new Label(1,k+1,(medicinetrackerdata2.get(k).month+1)+"/"+medicinetrackerdata2.get(k).Day+"/"+medicinetrackerdata2.get(k).year);
					}
					label11 = new Label(2,k+1,Utility.setTimeFormat(medicinetrackerdata2.get(k).StartHour, medicinetrackerdata2.get(k).StartMinute));
					// Only a status of exactly 1 is written as "True"; any other value is written
					// as "False".
					if(medicinetrackerdata2.get(k).TakenStatus == 1)
					{
						label2 = new Label(3,k+1,"True");
					}
					else
					{
						label2 = new Label(3,k+1,"False");
					}
					
					sheet.addCell(label);
					sheet.addCell(label1);
					sheet.addCell(label11);
					sheet.addCell(label2);
					
				}
				// Cells reach the file only on write(); close() then releases the workbook.
				workbook.write();
				workbook.close();
				
				
				
			} 
			catch (Exception e) 
			{
				// The workbook is closed before rethrowing; the RuntimeException ends
				// createBackUpFile and reaches doInBackground, which reports the run as failed.
				closeWorkbook(workbook);
				throw new RuntimeException(e);
			}
			
		}
	 
	/**
	 * Writes appointment rows with title, doctor, date, time and note columns, using the same
	 * header-then-rows layout and date rule as medicineBackup.
	 */
	private void appointmentBackup(ArrayList<DrappointmentProperties> appointmentdata2,String fileName) 
	{
		
		File file = new File(directory, fileName);
		
		Label label;
		Label label1;
		Label label11;
		Label label2;
		Label label3;
		
		WorkbookSettings wbSettings = new WorkbookSettings();
 
		wbSettings.setLocale(new Locale("en", "EN"));
		
		WritableWorkbook workbook = null;
		try 
		{
			workbook = Workbook.createWorkbook(file, wbSettings);
			wbSettings.setInitialFileSize(10);
			
			WritableFont cellFont = new WritableFont(WritableFont.COURIER, 12);
			cellFont.setBoldStyle(WritableFont.BOLD);
			WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
			
			
			WritableSheet sheet = workbook.createSheet("First Sheet", 0);
			
			label = new Label(0,0,"Title",cellFormat);
			label1 = new Label(1,0,"Doctor",cellFormat);
			label11 = new Label(2,0,"Date",cellFormat);
			label2 = new Label(3,0,"Time",cellFormat);
			label3 = new Label(4,0,"Note",cellFormat);
			
			sheet.addCell(label);
			sheet.addCell(label1);
			sheet.addCell(label11);
			sheet.addCell(label2);
			sheet.addCell(label3);
			
			for(int k=0;k<appointmentdata2.size();k++)
			{
			
				label =  new Label(0,k+1,appointmentdata2.get(k).getApt_title());
				
				label1 = new Label(1,k+1,appointmentdata2.get(k).getApt_drname());
				if(MainMenu.dateformat == Setting.FORMAT_DDMMYY)
				{
					// The month getter is zero-based like the others, hence the +1 in both date
					// orders.
					label11 = new Label(2,k+1,appointmentdata2.get(k).getApt_date()+"/"+(appointmentdata2.get(k).getApt_month()+1)+"/"+appointmentdata2.get(k).getApt_year());
				}
				else
				{
					label11 = new Label(2,k+1,(appointmentdata2.get(k).getApt_month()+1)+"/"+appointmentdata2.get(k).getApt_date()+"/"+appointmentdata2.get(k).getApt_year());
				}
				label2 = new Label(3,k+1,Utility.setTimeFormat(appointmentdata2.get(k).getApt_hour(), appointmentdata2.get(k).getApt_minut()));
				
				label3 = new Label(4,k+1,appointmentdata2.get(k).getApt_note());
			
				sheet.addCell(label);
				sheet.addCell(label1);
				sheet.addCell(label11);
				sheet.addCell(label2);
				sheet.addCell(label3);
				
			}
			workbook.write();
			workbook.close();
			
			
			
		} 
		catch (Exception e) 
		{
			// The trace is printed, then the workbook is closed and the error rethrown so the
			// background task sees the failure.
			e.printStackTrace();
			closeWorkbook(workbook);
			throw new RuntimeException(e);
		}
		
	}
	/**
	 * Writes exercise rows with date, duration and note columns; unlike the other writers it has
	 * no time column.
	 */
	private void exerciseBackup(ArrayList<ExerciseAnalaysisProperties> exerciseData2, String fileName) 
	{
		
		File file = new File(directory, fileName);
		
		Label label2;
		Label label3;
		Label label4;
		
		WorkbookSettings wbSettings = new WorkbookSettings();
 
		wbSettings.setLocale(new Locale("en", "EN"));
		
		WritableWorkbook workbook = null;
		try 
		{
			workbook = Workbook.createWorkbook(file, wbSettings);
			wbSettings.setInitialFileSize(10);
			
			WritableFont cellFont = new WritableFont(WritableFont.COURIER, 12);
			cellFont.setBoldStyle(WritableFont.BOLD);
			WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
			
			
			WritableSheet sheet = workbook.createSheet("First Sheet", 0);
			
			label2 = new Label(0,0,"Date",cellFormat);
			label3 = new Label(1,0,"Duration",cellFormat);
			label4 = new Label(2,0,"Note",cellFormat);
			
			sheet.addCell(label2);
			sheet.addCell(label3);
			sheet.addCell(label4);
			
			for(int k=0;k<exerciseData2.size();k++)
			{
			
				
				if(MainMenu.dateformat == Setting.FORMAT_DDMMYY)
				{
					label2 = new Label(0,k+1, exerciseData2.get(k).getDay()+"/"+(exerciseData2.get(k).getMonth()+1)+"/"+exerciseData2.get(k).getYear());
				}
				else
				{
					label2 = new Label(0,k+1, (exerciseData2.get(k).getMonth()+1)+"/"+exerciseData2.get(k).getDay()+"/"+exerciseData2.get(k).getYear());
				}
				// The duration gets a fixed unit suffix, e.g. 30 becomes "30 minute".
				label3 = new Label(1,k+1, exerciseData2.get(k).getDuration()+" minute");
				label4 = new Label(2,k+1, exerciseData2.get(k).getNote());
			
				sheet.addCell(label2);
				sheet.addCell(label3);
				sheet.addCell(label4);
				
			}
			workbook.write();
			workbook.close();
			
			
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			closeWorkbook(workbook);
			throw new RuntimeException(e);
		}
		
	}

	
	/**
	 * Writes expense rows with title, date, time and total columns, in the same layout as the
	 * other writers.
	 */
	private void expensesBackup(ArrayList<ExpencesProperties> expensedata2, String fileName) 
	{
		
		File file = new File(directory, fileName);
		
		Label label;
		Label label1;
		Label label11;
		Label label2;
		
		WorkbookSettings wbSettings = new WorkbookSettings();
 
		wbSettings.setLocale(new Locale("en", "EN"));
		
		WritableWorkbook workbook = null;
		try 
		{
			workbook = Workbook.createWorkbook(file, wbSettings);
			wbSettings.setInitialFileSize(10);
			
			WritableFont cellFont = new WritableFont(WritableFont.COURIER, 12);
			cellFont.setBoldStyle(WritableFont.BOLD);
			WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
			
			
			WritableSheet sheet = workbook.createSheet("First Sheet", 0);
			
			label = new Label(0,0,"Title",cellFormat);
			label1 = new Label(1,0,"Date",cellFormat);
			label11 = new Label(2,0,"Time",cellFormat);
			label2 = new Label(3,0,"Total Amt",cellFormat);
			
			sheet.addCell(label);
			sheet.addCell(label1);
			sheet.addCell(label11);
			sheet.addCell(label2);
			
			for(int k=0;k<expensedata2.size();k++)
			{
			
				label =  new Label(0,k+1,expensedata2.get(k).getExp_title());
				if(MainMenu.dateformat == Setting.FORMAT_DDMMYY)
				{
					label1 = new Label(1,k+1,expensedata2.get(k).getExp_date()+"/"+(expensedata2.get(k).getExp_month()+1)+"/"+expensedata2.get(k).getExp_year());
				}
				else
				{
					label1 = new Label(1,k+1,(expensedata2.get(k).getExp_month()+1)+"/"+expensedata2.get(k).getExp_date()+"/"+expensedata2.get(k).getExp_year());
				}
				label11 = new Label(2,k+1,Utility.setTimeFormat(expensedata2.get(k).getExp_hour(),expensedata2.get(k).getExp_minut()));
				// The empty-string prefix turns the total into text, so it is stored as a label
				// cell rather than a number cell.
				label2 = new Label(3,k+1,""+expensedata2.get(k).getExp_total());
				
			
				sheet.addCell(label);
				sheet.addCell(label1);
				sheet.addCell(label11);
				sheet.addCell(label2);
				
			}
			workbook.write();
			workbook.close();
			
			
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			closeWorkbook(workbook);
			throw new RuntimeException(e);
		}
		
	}
	
	/**
	 * Writes glucose readings with value, meal, date, time and notes columns, in the same layout
	 * as the other writers.
	 */
	private void glucometerBackUp(ArrayList<TestResultProperties> glucometerData,String fileName) 
	{
		
		File file = new File(directory, fileName);
		
		Label label;
		Label label1;
		Label label11;
		Label label2;
		Label label3;
		
		WorkbookSettings wbSettings = new WorkbookSettings();
 
		wbSettings.setLocale(new Locale("en", "EN"));
		
		WritableWorkbook workbook = null;
		try 
		{
			workbook = Workbook.createWorkbook(file, wbSettings);
			wbSettings.setInitialFileSize(10);
			
			WritableFont cellFont = new WritableFont(WritableFont.COURIER, 12);
			cellFont.setBoldStyle(WritableFont.BOLD);
			WritableCellFormat cellFormat = new WritableCellFormat(cellFont);
			
			
			WritableSheet sheet = workbook.createSheet("First Sheet", 0);
			
			label = new Label(0,0,"BG",cellFormat);
			label1 = new Label(1,0,"Meal",cellFormat);
			label11 = new Label(2,0,"Date",cellFormat);
			label2 = new Label(3,0,"Time",cellFormat);
			label3 = new Label(4,0,"Notes",cellFormat);
			
			sheet.addCell(label);
			sheet.addCell(label1);
			sheet.addCell(label11);
			sheet.addCell(label2);
			sheet.addCell(label3);
			
			for(int k=0;k<glucometerData.size();k++)
			{
			
				// The unit is appended with no space, e.g. a reading of 110 becomes "110mg/DL",
				// and the cell is text.
				label =  new Label(0,k+1,glucometerData.get(k).getTstresult_sugar()+"mg/DL");
				label1 = new Label(1,k+1,glucometerData.get(k).getTstresult_meal());
				
				if(MainMenu.dateformat == Setting.FORMAT_DDMMYY)
				{
					label11 = new Label(2,k+1,glucometerData.get(k).getTstresult_day()+"/"+(glucometerData.get(k).getTstresult_month()+1)+"/"+glucometerData.get(k).getTstresult_year());
				}
				else
				{
					label11 = new Label(2,k+1,(glucometerData.get(k).getTstresult_month()+1)+"/"+glucometerData.get(k).getTstresult_day()+"/"+glucometerData.get(k).getTstresult_year());
				}
				label2 = new Label(3,k+1,Utility.setTimeFormat(glucometerData.get(k).getTstresult_hour(),glucometerData.get(k).getTstresult_minut()));
				
				label3 = new Label(4,k+1,glucometerData.get(k).getTstresult_note());
			
				sheet.addCell(label);
				sheet.addCell(label1);
				sheet.addCell(label11);
				sheet.addCell(label2);
				sheet.addCell(label3);
				
			}
			workbook.write();
			workbook.close();
			
			
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			closeWorkbook(workbook);
			throw new RuntimeException(e);
		}
		
	}
	
	/**
	 * Closes a workbook left open by a failed write; a null workbook means createWorkbook itself
	 * failed and there is nothing to close.
	 */
	private void closeWorkbook(WritableWorkbook workbook)
	{
		if(workbook != null)
		{
			try
			{
				workbook.close();
			}
			catch (Exception e)
			{
				// the original error is reported by the caller
			}
		}
	}
	

	/**
	 * Runs createBackUpFile off the UI thread behind a progress dialog, then on the UI thread
	 * sends or reports the result and closes the screen.
	 */
	class Asynchtask extends AsyncTask<String, String, String>
	{

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// The indeterminate dialog is kept in pDialog so onPostExecute can cancel it.
			pDialog = ProgressDialog.show(Backup.this, "", "Processing...", true);
		}
		@Override
		protected String doInBackground(String... arg0) 
		{
			try 
			{
				// Any exception is passed to onPostExecute as a non-null result, which reports the
				// run as failed.
				createBackUpFile();
			} 
			catch (Exception e) 
			{
				// Only whether the result is non-null matters to onPostExecute; the text is not
				// shown.
				return e.toString();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) 
		{
			super.onPostExecute(result);
			System.out.println("on do in post");
			// Runs on the UI thread after createBackUpFile has returned or thrown; the lists and
			// the no-data messages read below are used only when it returned.
			pDialog.cancel();
			
			// On failure the method returns before finish(), so the screen stays open and the user
			// can try again.
			if(result != null)
			{
				Toast.makeText(Backup.this, "Backup could not be completed.", Toast.LENGTH_LONG).show();
				return;
			}
			
			if(backupType.equalsIgnoreCase("mail"))
			{
				// Files are handed to the send intent first, then the toast names any categories
				// that produced no file.
				SendEmail();
				validationmsg();
			}
			else
			{
				// On the SD-card path nothing more is done: the workbooks are already in
				// FolderPath, and this toast confirms it before the no-data warning.
				Toast.makeText(Backup.this, "File has been moved to SD Card in the Diabetes Tracker folder.", Toast.LENGTH_LONG).show();
				validationmsg();
			}
			
			// The screen closes after every completed backup run, whichever path was taken, so every
			// run starts from freshly created fields.
			finish();
		}
		
	}
	
	
}
