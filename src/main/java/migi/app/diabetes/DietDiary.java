/*
 * Shows one day of a diet diary in eight sections, each a list of foods with quantities plus one
 * time, stored in DiabetesDB per user, date and section. Opening a section builds editable rows
 * from its comma-terminated working list, which is filled from the stored entry on the first open
 * since the section was last closed. Add and delete buttons rewrite that list from the typed rows
 * and rebuild the rows. Save joins the rows into the shared foods and qtys strings, then inserts
 * an entry or updates the stored one by its id. Array slots 0 to 7 match section numbers 1 to 8,
 * and a new date or user closes every section and forgets loaded entries.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.fenririx.Engine.UpdateDialog;

import java.util.Calendar;

/**
 * Each section keeps its state in parallel fields and arrays here rather than in an object of its
 * own. A change to one section's behavior has to be made in each of its eight sets: the layout
 * method, the row listener, the row reader and the two toggle listeners in onCreate.
 */
public class DietDiary extends Activity{

	/**
	 * calendertext shows the chosen date in the order picked by MainMenu.dateformat; username
	 * shows the current user's name, shortened in onResume when it is too long.
	 */
	TextView calendertext,username;
	LayoutInflater inflater;
	/**
	 * Parent layouts hold one inflated row per food plus a trailing add row, and each section's
	 * layout method empties and refills its own parent. The dessert and extra parents are looked
	 * up earlier in onCreate than the other six.
	 */
	LinearLayout earlyparentLayout,breakfastparentlayout,lunchparentLayout,dinnerparentLayout,midMparentLayout,midafterparentLayout,dessertparentLayout;
	/**
	 * Data layouts are the collapsible section bodies; their visibility is what the toggle
	 * listeners test to choose between opening and closing.
	 */
	LinearLayout earlymorningDataLayout,breakfastdataLayout,lunchdataLayout,midafterdataLayout,dinnerdataLayout,dessertdataLayout,extradataLayout,midMdataLayout;
	LinearLayout extraparentLayout,calenderlayout;
	/**
	 * Tapping a heading runs the same toggle as tapping the section's arrow.
	 */
	FrameLayout earlymorningHeadinglayLayout,extraheadingLayout,dessertheadingLayout,dinnerheadingLayout,midafterheadingLayout,lunchheadingLayout,midmorningheadingLayout,breakfastheadingLayout;
	/**
	 * An arrow's background is listopen while its body is visible and listclose otherwise; every
	 * path that hides a body also resets its arrow.
	 */
	ImageButton earlyarrow,breakfastarrow,midMarrow,luncharrow,midafterarrow,dinnerarrow,dessertarrow,extraarrow;
	/**
	 * Save and cancel listeners are attached by each section's layout method, not in onCreate, so
	 * they exist only after the section has been opened once.
	 */
	Button earlyMcancel,earlyMsave,breakfastcancel,breakfastsave,lunchcancel,lunchsave,midMcancel,midMsave,midaftercancel,midaftersave,dinnercancel,dinnersave,dessertcancel,dessertsave,extracancel,extrasave;
	
	/**
	 * Each time field's view id is replaced in onCreate by its section slot, 0 to 7, which
	 * clocklistener passes on as the index into hours and minutes.
	 */
	EditText earlymTime,breakfasttime,midmorningTime,lunchtime,midaftertime,dinnertime,desserttime,extratime;
	
	
	/**
	 * Date that every section loads and saves under. month counts from 0, as in Calendar and
	 * DatePickerDialog, so it is printed as month+1.
	 */
	private int year;
	private int month;
	private int date;
	/**
	 * Clock time at creation, used only to seed every slot of hours and minutes.
	 */
	private int hour;
	private int minute;
	/**
	 * Time of each section, one slot per section index. It comes from the clock at creation, from
	 * a stored entry when one is loaded, or from the time picker.
	 */
	private int []hours,minutes;
	/**
	 * Update flags: true once a stored entry was found for the section on the current date, which
	 * makes save update dietID instead of inserting. Only a new date or a change of user clears
	 * them.
	 */
	private boolean islunchupdate,ismidMupdate,isbreakfastupdate,isextraupdate,isdessertupdate,isdinnerupdate;
	/**
	 * First-time flags: true while a section holds the stored entry it loaded, so rebuilds after
	 * add or delete keep the edited working list instead of reloading it. Closing, cancelling or
	 * saving clears them, so the next open reloads from the database.
	 */
	private boolean islunchfirsttime,ismidMfirsttime,isbreakfastfirsttime,isextrafirsttime,isdessertfirsttime,isdinnerfisrttime;
	/**
	 * First-time flags of the early-morning and midafter sections, used in the same way as those
	 * above.
	 */
	private boolean isearlyfristtime,ismidafterfirsttime;
	/**
	 * isupdatetable is the update flag of the early-morning section; ismidafterupdate is that of
	 * the midafter section.
	 */
	private boolean isupdatetable,ismidafterupdate;
	/**
	 * Id passed to showDialog and matched in onCreateDialog to build the date picker.
	 */
	final int DATE_DIALOG_ID=1;
	
	
	/**
	 * Working lists of each section, indexed like hours and minutes, comma-terminated like
	 * "rice,dal,". A section's lists are cleared whenever it is opened.
	 */
	private String[] tempfoods={"","","","","","","",""};
	/**
	 * Output of the row readers: one section's rows joined as comma-terminated lists. Each reader
	 * resets both strings first, and the save listener that called it reads them right after.
	 */
	private String foods="";
	private String[] tempqtys={"","","","","","","",""};
	private String qtys="";

	/**
	 * Id of each section's stored entry, which its update call passes back.
	 */
	private int[] dietID=new int[8];

	/**
	 * User whose entries the sections were loaded for, as last read in onResume.
	 */
	private String lastUserId;
	
	/**
	 * Database access for the current user and for diary entries; created in onCreate, before
	 * onResume first reads from it.
	 */
	DiabetesDB db;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.deitdiary);
		
		// Created before any listener or onResume can query it.
		db=new DiabetesDB(this);
		
		// Eight slots, one per section index 0 to 7; they must exist before the fill below and
		// before any time field is tapped.
		hours=new int[8];
		minutes=new int[8];
		
		
		// These lookups only work after setContentView above, since they search the inflated
		// deitdiary layout.
		this.extrasave=(Button)findViewById(R.id.extrasave);
		username=(TextView)findViewById(R.id.TextViewuser);
		this.extracancel=(Button)findViewById(R.id.extracancel);
		this.extraarrow=(ImageButton)findViewById(R.id.extrasarrow);
		this.dessertsave=(Button)findViewById(R.id.dessertsave);
		this.dessertcancel=(Button)findViewById(R.id.dessertcancel);
		this.dessertarrow=(ImageButton)findViewById(R.id.dessertarrow);
		this.earlyMsave=(Button)findViewById(R.id.earlysave);
		this.earlyMcancel=(Button)findViewById(R.id.earlycancel);
		this.breakfastsave=(Button)findViewById(R.id.Beakfastsave);
		this.breakfastcancel=(Button)findViewById(R.id.Breakfastcancel);
		this.midMsave=(Button)findViewById(R.id.midmorningsave);
		this.midMcancel=(Button)findViewById(R.id.midmorningcancel);
		this.lunchsave=(Button)findViewById(R.id.lunchsave);
		this.lunchcancel=(Button)findViewById(R.id.lunchcancel);
		this.luncharrow=(ImageButton)findViewById(R.id.luncharrow);
		this.midaftersave=(Button)findViewById(R.id.midaftersave);
		this.midaftercancel=(Button)findViewById(R.id.midaftercancel);
		this.midafterarrow=(ImageButton)findViewById(R.id.midafterarrow);
		this.dinnersave=(Button)findViewById(R.id.dinnersave);
		this.dinnercancel=(Button)findViewById(R.id.dinnercancel);
		this.dinnerarrow=(ImageButton)findViewById(R.id.dinnerarrow);
		
		extraheadingLayout=(FrameLayout)findViewById(R.id.extraheading);
		dessertheadingLayout=(FrameLayout)findViewById(R.id.dessertheading);
		dinnerheadingLayout=(FrameLayout)findViewById(R.id.dinnerheading);
		midafterheadingLayout=(FrameLayout)findViewById(R.id.midafterheading);
		lunchheadingLayout=(FrameLayout)findViewById(R.id.lunchheading);
		midmorningheadingLayout=(FrameLayout)findViewById(R.id.midmorningheading);
		earlymorningHeadinglayLayout=(FrameLayout)findViewById(R.id.earlymorningheading);
		breakfastheadingLayout=(FrameLayout)findViewById(R.id.breakfastheading);
		
		extradataLayout=(LinearLayout)findViewById(R.id.extradata);
		extraparentLayout=(LinearLayout)findViewById(R.id.extraparentLinearLayout37);
		dinnerdataLayout=(LinearLayout)findViewById(R.id.dinnerdatalayout);
		dessertdataLayout=(LinearLayout)findViewById(R.id.dessertdata);
		dessertparentLayout=(LinearLayout)findViewById(R.id.dessertparentLinearLayo13);
		midMdataLayout=(LinearLayout)findViewById(R.id.midmorningdata);
		midafterdataLayout=(LinearLayout)findViewById(R.id.midafterdata);
		lunchdataLayout=(LinearLayout)findViewById(R.id.Lunchdata);
		breakfastdataLayout=(LinearLayout)findViewById(R.id.breakfastdata);
		earlymorningDataLayout=(LinearLayout)findViewById(R.id.earlymorningdata);
		calenderlayout=(LinearLayout)findViewById(R.id.calenderlinearLayout1144);
		earlyarrow=(ImageButton)findViewById(R.id.earlymorningarrow);
		midMarrow=(ImageButton)findViewById(R.id.midmorningarrow);
		breakfastarrow=(ImageButton)findViewById(R.id.Breakfastarrow);
		
		// Every body starts hidden, so the first tap on any heading or arrow takes the open branch
		// and builds the rows.
		midafterdataLayout.setVisibility(LinearLayout.GONE);
		dinnerdataLayout.setVisibility(LinearLayout.GONE);
		dessertdataLayout.setVisibility(LinearLayout.GONE);
		extradataLayout.setVisibility(LinearLayout.GONE);
		midMdataLayout.setVisibility(LinearLayout.GONE);
		lunchdataLayout.setVisibility(LinearLayout.GONE);
		breakfastdataLayout.setVisibility(LinearLayout.GONE);
		earlymorningDataLayout.setVisibility(LinearLayout.GONE);
		
		
		// Time fields of all eight sections; breakfasttime and midmorningTime are looked up
		// further down, next to their id changes.
		extratime=(EditText)findViewById(R.id.Extratime);
		lunchtime=(EditText)findViewById(R.id.lunchtime);
		midaftertime=(EditText)findViewById(R.id.midaftertime);
		earlymTime=(EditText)findViewById(R.id.earlymEditText02);
		dinnertime=(EditText)findViewById(R.id.dinnertime);
		desserttime=(EditText)findViewById(R.id.desserttime);
		calendertext=(TextView)findViewById(R.id.calender);
		
		// the time fields' ids serve as indexes into hours/minutes
		earlymTime.setId(0);
		earlymTime.setOnTouchListener(clocklistener);
		breakfasttime=(EditText)findViewById(R.id.breakfasttime);
		breakfasttime.setId(1);
		breakfasttime.setOnTouchListener(clocklistener);
		
		midmorningTime=(EditText)findViewById(R.id.midmorningtime);
		midmorningTime.setId(2);
		midmorningTime.setOnTouchListener(clocklistener);
		lunchtime.setId(3);
		lunchtime.setOnTouchListener(clocklistener);
		midaftertime.setId(4);
		midaftertime.setOnTouchListener(clocklistener);
		
		dinnertime.setId(5);
		dinnertime.setOnTouchListener(clocklistener);
		desserttime.setId(6);
		desserttime.setOnTouchListener(clocklistener);
		// Ids 0 to 7 cover exactly the eight slots; an id of 8 or more would fall outside hours
		// and minutes in showStartTimeDialog.
		extratime.setId(7);
		extratime.setOnTouchListener(clocklistener);
		
		// Current moment in the device's default time zone; it sets both the initial date and
		// every section's default time.
		Calendar c = Calendar.getInstance();
		year=c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		date = c.get( Calendar.DAY_OF_MONTH );
		hour=c.get(Calendar.HOUR_OF_DAY);
		minute=c.get(Calendar.MINUTE);
		
		// Setting.FORMAT_DDMMYY puts the day first and any other value puts the month first.
		// Example: day 9 with month index 2 prints as 9/3/year or 3/9/year.
		if(MainMenu.dateformat==Setting.FORMAT_DDMMYY)
		{
			calendertext.setText(date+"/"+(month+1)+"/"+year);
		}
		else
		{
			calendertext.setText((month+1)+"/"+date+"/"+year);
		}
		// Each section's time starts at the current hour and minute until a stored entry or the
		// picker changes it.
		hours[0]=hour;
		hours[1]=hour;
		hours[2]=hour;
		hours[3]=hour;
		hours[4]=hour;
		hours[5]=hour;
		hours[6]=hour;
		hours[7]=hour;
		
		this.minutes[0]=minute;
		this.minutes[1]=minute;
		this.minutes[2]=minute;
		this.minutes[3]=minute;
		this.minutes[4]=minute;
		this.minutes[5]=minute;
		this.minutes[6]=minute;
		this.minutes[7]=minute;
		
		// Row containers of six sections; the dessert and extra ones were found together with the
		// data layouts above.
		earlyparentLayout=(LinearLayout)findViewById(R.id.earlylinearLayout15);
		
		breakfastparentlayout=(LinearLayout)findViewById(R.id.breakfastlinearLayout15);
		midMparentLayout=(LinearLayout)findViewById(R.id.midmorninglinearLayout15);
		midafterparentLayout=(LinearLayout)findViewById(R.id.midafterlinearLayout15);
		lunchparentLayout=(LinearLayout)findViewById(R.id.lunchlinearLayout15);
		dinnerparentLayout=(LinearLayout)findViewById(R.id.dinnerlinearLayout155);
		
		
		// Inflater reused by every layout method to build its rows.
		inflater=getLayoutInflater();
		
		// Tapping the date area opens the date picker, whose listener closes and resets every
		// section.
		calenderlayout.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				ShowDateDialog();
			}
		});
		
		// The arrow and the heading of each section toggle the same body with identical code, so
		// both must be kept in step when one of them changes.
		earlyarrow.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) {
 				// isShown is true only when the body and all its parents are visible, so here it
 				// reports whether the section is open.
 				if(earlymorningDataLayout.isShown())
 				{
 					// Closing clears the first-time flag without saving, so the next open reloads
 					// the stored entry and drops unsaved edits.
 					isearlyfristtime=false;
 					earlymorningDataLayout.setVisibility(LinearLayout.GONE);
 					earlyarrow.setBackgroundResource(R.drawable.listclose);
 				}
 				else
 				{
 					// Opening a section clears its working lists first. The layout call then
 					// refills them when a stored entry exists.
 					tempfoods[0]="";
 					tempqtys[0]="";
 					earlymorningDataLayout.setVisibility(LinearLayout.VISIBLE);
 					earlyarrow.setBackgroundResource(R.drawable.listopen);
 				 	earlymorninglayout(); 					
 				}
 			}
 		});
		
		// Breakfast toggle, slot 1, with the same open and close steps as the early-morning one.
		breakfastarrow.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) {
 				if(breakfastdataLayout.isShown())
 				{
 					breakfastdataLayout.setVisibility(LinearLayout.GONE);
 					isbreakfastfirsttime=false;
 					breakfastarrow.setBackgroundResource(R.drawable.listclose);
 				}
 				else
 				{
 					// Cleared before breakfastlayout runs, so with no stored entry the section
 					// shows a single empty add row.
 					tempfoods[1]="";
 					tempqtys[1]="";
 					breakfastdataLayout.setVisibility(LinearLayout.VISIBLE);
 					breakfastarrow.setBackgroundResource(R.drawable.listopen);
 			 		breakfastlayout(); 				
 				}
 			}
 		});

		// Mid-morning toggle, slot 2; closing leaves its working lists as they are, and opening
		// clears them.
		midMarrow.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) {
 				if(midMdataLayout.isShown())
 				{
 					midMdataLayout.setVisibility(LinearLayout.GONE);
 					ismidMfirsttime=false;
 					midMarrow.setBackgroundResource(R.drawable.listclose);
 				}
 				else
 				{
 					tempfoods[2]="";
 					tempqtys[2]="";
 					midMdataLayout.setVisibility(LinearLayout.VISIBLE);
 					midMarrow.setBackgroundResource(R.drawable.listopen);
 			 		midmorninglayout(); 				
 				}
 			}
 		});
		
		// Lunch toggle, slot 3.
		luncharrow.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) {
 				if(lunchdataLayout.isShown())
 				{
 					islunchfirsttime=false;
 					lunchdataLayout.setVisibility(LinearLayout.GONE);
 					luncharrow.setBackgroundResource(R.drawable.listclose);
 				}
 				else
 				{
 					tempfoods[3]="";
 					tempqtys[3]="";
 					lunchdataLayout.setVisibility(LinearLayout.VISIBLE);
 					luncharrow.setBackgroundResource(R.drawable.listopen);
 			 		lunchlayout(); 				
 				}
 			}
 		});
		 
		// midafter toggle, slot 4.
		midafterarrow.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) {
 				if(midafterdataLayout.isShown())
 				{
 					ismidafterfirsttime=false;
 					midafterdataLayout.setVisibility(LinearLayout.GONE);
 					midafterarrow.setBackgroundResource(R.drawable.listclose);
 				}
 				else
 				{
 					tempfoods[4]="";
 					tempqtys[4]="";
 					midafterdataLayout.setVisibility(LinearLayout.VISIBLE);
 					midafterarrow.setBackgroundResource(R.drawable.listopen);
 			 		midafterlayout(); 				
 				}
 			}
 		});
		
		// Dinner toggle, slot 5; its first-time flag is isdinnerfisrttime.
		dinnerarrow.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) {
 				if(dinnerdataLayout.isShown())
 				{
 					isdinnerfisrttime=false;
 					dinnerdataLayout.setVisibility(LinearLayout.GONE);
 					dinnerarrow.setBackgroundResource(R.drawable.listclose);
 				}
 				else
 				{
 					tempfoods[5]="";
 					tempqtys[5]="";
 					dinnerdataLayout.setVisibility(LinearLayout.VISIBLE);
 					dinnerarrow.setBackgroundResource(R.drawable.listopen);
 			 		dinnerlayout(); 			
 				}
 			}
 		});
		
		// Dessert toggle, slot 6.
		dessertarrow.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) {
 				if(dessertdataLayout.isShown())
 				{
 					isdessertfirsttime=false;
 					dessertdataLayout.setVisibility(LinearLayout.GONE);
 					dessertarrow.setBackgroundResource(R.drawable.listclose);
 				}
 				else
 				{
 					tempfoods[6]="";
 					tempqtys[6]="";
 					dessertdataLayout.setVisibility(LinearLayout.VISIBLE);
 					dessertarrow.setBackgroundResource(R.drawable.listopen);
 			 		dessertlayout(); 			
 				}
 			}
 		});
		
		// Extra toggle, slot 7, the last slot of every per-section array.
		extraarrow.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) {
 				if(extradataLayout.isShown())
 				{
 					isextrafirsttime=false;
 					extradataLayout.setVisibility(LinearLayout.GONE);
 					extraarrow.setBackgroundResource(R.drawable.listclose);
 				}
 				else
 				{
 					tempfoods[7]="";
 					tempqtys[7]="";
 					extradataLayout.setVisibility(LinearLayout.VISIBLE);
 					extraarrow.setBackgroundResource(R.drawable.listopen);
 			 		extralayout(); 			
 				}
 			}
 		});
		
		// The eight heading listeners from here on repeat the arrow listeners' code line for line,
		// so a tap on either part of a section's header opens or closes the same body.
		extraheadingLayout.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) {
 				if(extradataLayout.isShown())
 				{
 					isextrafirsttime=false;
 					extradataLayout.setVisibility(LinearLayout.GONE);
 					extraarrow.setBackgroundResource(R.drawable.listclose);
 				}
 				else
 				{
 					tempfoods[7]="";
 					tempqtys[7]="";
 					extradataLayout.setVisibility(LinearLayout.VISIBLE);
 					extraarrow.setBackgroundResource(R.drawable.listopen);
 			 		extralayout(); 			
 				}
 			}
 		});
		
		// Dessert heading, same toggle as dessertarrow.
		dessertheadingLayout.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) {
 				if(dessertdataLayout.isShown())
 				{
 					isdessertfirsttime=false;
 					dessertdataLayout.setVisibility(LinearLayout.GONE);
 					dessertarrow.setBackgroundResource(R.drawable.listclose);
 				}
 				else
 				{
 					tempfoods[6]="";
 					tempqtys[6]="";
 					dessertdataLayout.setVisibility(LinearLayout.VISIBLE);
 					dessertarrow.setBackgroundResource(R.drawable.listopen);
 			 		dessertlayout(); 			
 				}
 			}
 		});
		
		// Dinner heading, same toggle as dinnerarrow.
		dinnerheadingLayout.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) {
 				if(dinnerdataLayout.isShown())
 				{
 					isdinnerfisrttime=false;
 					dinnerdataLayout.setVisibility(LinearLayout.GONE);
 					dinnerarrow.setBackgroundResource(R.drawable.listclose);
 				}
 				else
 				{
 					tempfoods[5]="";
 					tempqtys[5]="";
 					dinnerdataLayout.setVisibility(LinearLayout.VISIBLE);
 					dinnerarrow.setBackgroundResource(R.drawable.listopen);
 			 		dinnerlayout(); 			
 				}
 			}
 		});
		
		// midafter heading, same toggle as midafterarrow.
		midafterheadingLayout.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) {
 				if(midafterdataLayout.isShown())
 				{
 					ismidafterfirsttime=false;
 					midafterdataLayout.setVisibility(LinearLayout.GONE);
 					midafterarrow.setBackgroundResource(R.drawable.listclose);
 				}
 				else
 				{
 					tempfoods[4]="";
 					tempqtys[4]="";
 					midafterdataLayout.setVisibility(LinearLayout.VISIBLE);
 					midafterarrow.setBackgroundResource(R.drawable.listopen);
 			 		midafterlayout(); 				
 				}
 			}
 		});
		
		// Lunch heading, same toggle as luncharrow.
		lunchheadingLayout.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) {
 				if(lunchdataLayout.isShown())
 				{
 					islunchfirsttime=false;
 					lunchdataLayout.setVisibility(LinearLayout.GONE);
 					luncharrow.setBackgroundResource(R.drawable.listclose);
 				}
 				else
 				{
 					tempfoods[3]="";
 					tempqtys[3]="";
 					lunchdataLayout.setVisibility(LinearLayout.VISIBLE);
 					luncharrow.setBackgroundResource(R.drawable.listopen);
 			 		lunchlayout(); 				
 				}
 			}
 		});
		
		// Early-morning heading, same toggle as earlyarrow.
		earlymorningHeadinglayLayout.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) {
 				if(earlymorningDataLayout.isShown())
 				{
 					isearlyfristtime=false;
 					earlymorningDataLayout.setVisibility(LinearLayout.GONE);
 					earlyarrow.setBackgroundResource(R.drawable.listclose);
 				}
 				else
 				{
 					tempfoods[0]="";
 					tempqtys[0]="";
 					earlymorningDataLayout.setVisibility(LinearLayout.VISIBLE);
 					earlyarrow.setBackgroundResource(R.drawable.listopen);
 				 	earlymorninglayout(); 					
 				}
 			}
 		});
		
		// Mid-morning heading, same toggle as midMarrow.
		midmorningheadingLayout.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) {
 				if(midMdataLayout.isShown())
 				{
 					midMdataLayout.setVisibility(LinearLayout.GONE);
 					ismidMfirsttime=false;
 					midMarrow.setBackgroundResource(R.drawable.listclose);
 				}
 				else
 				{
 					tempfoods[2]="";
 					tempqtys[2]="";
 					midMdataLayout.setVisibility(LinearLayout.VISIBLE);
 					midMarrow.setBackgroundResource(R.drawable.listopen);
 			 		midmorninglayout(); 				
 				}
 			}
 		});
				
		// Breakfast heading, same toggle as breakfastarrow.
		breakfastheadingLayout.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) {
 				if(breakfastdataLayout.isShown())
 				{
 					breakfastdataLayout.setVisibility(LinearLayout.GONE);
 					isbreakfastfirsttime=false;
 					breakfastarrow.setBackgroundResource(R.drawable.listclose);
 				}
 				else
 				{
 					tempfoods[1]="";
 					tempqtys[1]="";
 					breakfastdataLayout.setVisibility(LinearLayout.VISIBLE);
 					breakfastarrow.setBackgroundResource(R.drawable.listopen);
 			 		breakfastlayout(); 				
 				}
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
	
	/**
	 * Refreshes the current user each time this screen comes back to the front, and resets every
	 * section if that user differs from the one seen on the last resume.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		// Stored in MainMenu's static fields, which every database call on this screen reads as
		// the user id.
		MainMenu.CurrentUser_Name = db.getCurrentUserName(this);
		MainMenu.CurrentUser_Id = db.getCurrentUser(this);
		// A different user invalidates what was loaded, just as a new date does.
		String userId=String.valueOf(MainMenu.CurrentUser_Id);
		// lastUserId is null on the first resume, so creating the screen never triggers a reset;
		// ids are compared as strings.
		if(lastUserId!=null && !lastUserId.equals(userId))
		{
			// Reuses the date listener with the unchanged date to close all sections and clear the
			// loaded and update flags. The listener never reads its picker argument, so null is
			// passed.
			myDateSetListener.onDateSet(null, year, month, date);
		}
		lastUserId=userId;
		
		// Names longer than nameLength are cut to nameLength-3 characters plus three dots, so the
		// shown text is exactly nameLength long. Example: with nameLength 10, a 14-character name
		// shows its first 7 characters followed by "...".
		if(MainMenu.CurrentUser_Name.length()>MainMenu.nameLength)
		{
			username.setText(MainMenu.CurrentUser_Name.substring(0,MainMenu.nameLength-3) + "...");
		
		}
		else
			username.setText("" + MainMenu.CurrentUser_Name);
		
		// Closes this screen when UpdateDialog has flagged that the app should exit or install an
		// update.
		if(UpdateDialog.exitApp || UpdateDialog.installUpdate)
		{
			finish();
		}
	}
	
	/**
	 * Nothing is written on pause; rows not stored with a section's save button live only in this
	 * screen's views and fields.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	/**
	 * Opens CreateProfile, passing the boolean extra status as false.
	 */
	public void onClickOpenProfile(View view)
	{
		Intent nextScreen = new Intent(this, CreateProfile.class);
		nextScreen.putExtra("status", false);
		startActivity(nextScreen);
	}
	/**
	 * Builds the early-morning rows, database section 1, slot 0. Order: empty the parent, load the
	 * stored entry if the first-time flag allows, label the save button, build rows from
	 * tempfoods[0], then rebind save and cancel. The row listener calls it again after rewriting
	 * the working list.
	 */
	private void earlymorninglayout()
	{
		
		// Without this, each rebuild would append a second set of rows after the old ones.
		if(earlyparentLayout.getChildCount()>0)
		{
			earlyparentLayout.removeAllViews();
		}
		// Queried on every rebuild, but the result is used only while the first-time flag is
		// false; null means no stored entry for this user, date and section.
		DiabetesDB.DietDiary dietdata= db.fatchDietDiaryData(MainMenu.CurrentUser_Id, this.date, this.month, this.year,1);
		// Loading only on the first call after opening keeps add and delete rebuilds from
		// overwriting the edited working list with the stored one.
		if(!isearlyfristtime && dietdata!=null )
		{
			// Stays true until a new date or user, so later saves update dietID[0] even after the
			// section is closed and reopened.
			isupdatetable=true;
			isearlyfristtime=true;
			// The loaded id is what the update call passes back; the stored lists become the
			// working lists and the stored time becomes the section's time.
			this.dietID[0]=dietdata.dd_id;
			this.tempfoods[0]=dietdata.food;
			this.tempqtys[0]=dietdata.qty;
			hours[0]=dietdata.hour;
			minutes[0]=dietdata.minute;
			earlymTime.setText(Utility.setTimeFormat(hours[0],minutes[0]));
		}
		// The label follows the update flag: Update when a stored entry exists for this date, Save
		// otherwise.
		if(isupdatetable)
		{
			earlyMsave.setText("Update");
		}
		else
		{
			earlyMsave.setText("Save");
		}
		// A non-empty list gives one delete row per entry plus a trailing add row; an empty one
		// gives a single add row.
		if(tempfoods[0].length()>0)
		{
			// split drops trailing empty strings, so "rice,dal," gives two entries, and the loop,
			// running to food.length inclusive, builds three rows: two with delete buttons and one
			// add row at index 2.
			String[] food=tempfoods[0].split(",");
			String[] qty=tempqtys[0].split(",");
			for (int i = 0; i <=food.length; i++) 
			{
				View childView = inflater.inflate(R.layout.dietchild, null);
		        final ImageButton b= (ImageButton) childView.findViewById(R.id.diaryButton01);
		        final EditText foodtype=(EditText)childView.findViewById(R.id.dieteditText1);
		        
		        // The food field's id is the row index and the quantity field's id is index+100;
		        // the row readers and the row listener find fields by these ids inside the row.
		        foodtype.setId(i);
		        final EditText qt=(EditText)childView.findViewById(R.id.QQTeditText2);
		        qt.setId(i+100);
		        // keepTypedItems reads the food field from this tag, which still works after
		        // earlier rows have been removed and positions have shifted.
		        childView.setTag(foodtype);

				earlyparentLayout.addView(childView);
				// Rows before the last are filled from the lists and get a delete button; the last
				// stays empty and gets the add button.
				if(i<food.length)
				{
					foodtype.setText(""+food[i]);
					qt.setText(""+qty[i]);
					b.setTag("delete");
					// The button's id is its row index, which the row listener hands to
					// getChildAt.
					b.setId(i);
					b.setBackgroundResource(R.drawable.delete_btn);
				}
				else
				{
					b.setTag("add");
					b.setId(i);
					b.setBackgroundResource(R.drawable.adddddd);
				}
				b.setOnClickListener(earlymorningListener);		        
			}
		}
		else
		{
			// No entries: one empty add row with ids 0 and 100.
			View childView = inflater.inflate(R.layout.dietchild, null);
			final ImageButton b= (ImageButton) childView.findViewById(R.id.diaryButton01);
	        final EditText foodtype=(EditText)childView.findViewById(R.id.dieteditText1);
	        foodtype.setId(0);
	        final EditText qt=(EditText)childView.findViewById(R.id.QQTeditText2);
	        qt.setId(100);
	        childView.setTag(foodtype);
	
			earlyparentLayout.addView(childView);
			b.setTag("add");
			b.setId(0);
			b.setBackgroundResource(R.drawable.adddddd);
			
			// Shows hours[0] and minutes[0], which hold the creation time or a time picked
			// earlier, since nothing was loaded.
			earlymTime.setText(Utility.setTimeFormat(hours[0],minutes[0]));
			
			b.setOnClickListener(earlymorningListener);
		}
		
		// Attached again on every rebuild; setOnClickListener replaces the previous listener, so
		// only one save handler is active.
		earlyMsave.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) 
 			{
 				get_earlyMparentlayoutdata();
 				// An empty result means no row had both a food and a quantity: nothing is
 				// written, unless a stored entry had all its rows deleted, which empties it.
 				if(foods.length()>0 || isupdatetable && earlyparentLayout.getChildCount()==1)
 		        {
 					if(isupdatetable)
 					{
 						// Uses the date fields and the section's time as they are when save is
 						// tapped, along with the id loaded with the entry.
 						db.updateDietDiaryData(MainMenu.CurrentUser_Id, hours[0], minutes[0], date, month, year, foods, qtys, 1,dietID[0]);
 					}
 					else
 					{
	 	 				// Inserts under section 1; the section then closes, and the next open
	 	 				// fetches again and switches to update if an entry comes back.
	 	 				db.insertDietDiaryData(MainMenu.CurrentUser_Id, hours[0], minutes[0], date, month, year, foods, qtys, 1);
 					}
 	 				// Closing with the flag cleared makes the next open reload what was just
 	 				// stored.
 	 				isearlyfristtime=false;
 	 				earlymorningDataLayout.setVisibility(LinearLayout.GONE);
					earlyarrow.setBackgroundResource(R.drawable.listclose);
 		        }
 		        else
 		        {
 		        	// Shown when nothing was collected; the section stays open with its rows as
 		        	// typed.
 		        	Toast.makeText(DietDiary.this, "Please enter data first.", Toast.LENGTH_SHORT).show();
 		        }

 			}
 		});
		
		// Cancel writes nothing; the unsaved rows stay in place until the next open clears the
		// working list and rebuilds.
		earlyMcancel.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) 
 			{
 				isearlyfristtime=false;
 				earlymorningDataLayout.setVisibility(LinearLayout.GONE);
				earlyarrow.setBackgroundResource(R.drawable.listclose);
 			}
 		});
	}
	
	/**
	 * Shared by every add and delete button of the early-morning rows; the button's tag picks the
	 * action and its id gives the row.
	 */
	View.OnClickListener earlymorningListener=new View.OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			String tag=(String)v.getTag();
			int ID=v.getId();
			  // The row index equals the button id because each rebuild assigns ids in row order.
			  View buttonView=earlyparentLayout.getChildAt(ID);
	          EditText fooditem = (EditText)buttonView.findViewById(ID);
	          EditText foodqty = (EditText)buttonView.findViewById(ID+100);
	          String item=fooditem.getText().toString();
	          String qtt=foodqty.getText().toString();
	          // The add row's food and quantity must both be typed; otherwise nothing changes
	          // apart from the toast.
	          if(tag.equalsIgnoreCase("add"))
	          {
	        	  if(item.length()>0 && qtt.length()>0)
	        	  {
	        		  // Rebuilding the working list from the typed rows first keeps edits made to
	        		  // earlier rows, and then the add row's pair is appended. Example: rows
	        		  // ("rice","1") and ("dal","2") with add row ("tea","1") give "rice,dal,tea,"
	        		  // and "1,2,1,".
	        		  keepTypedItems(0, earlyparentLayout);
	        		  addFoodItem(0, item, qtt);
	        		  // The rebuild shows the new entry with a delete button below the others,
	        		  // followed by a fresh empty add row.
	        		  earlymorninglayout();
	        	  }
	        	  else
	        	  {
	        		  Toast.makeText(DietDiary.this, "Please enter data first.", Toast.LENGTH_LONG).show();
	        	  }
	        	  
	          }
	          else
	          {
	        	  // Removes the tapped row's entry, by position, from the working lists.
	        	  removeFooditems(0, ID);
	        	  // The rebuild that follows clears the whole parent anyway; until then this removal
	        	  // keeps the tapped row out of the typed rows kept below.
	        	  earlyparentLayout.removeViewAt(ID);
	        	  keepTypedItems(0, earlyparentLayout);
	        	  earlymorninglayout();
	          }
		}
	};
	
	/**
	 * Reads the early-morning rows into foods and qtys for the save listener.
	 */
	private void get_earlyMparentlayoutdata()
	{
		// Cleared first so that a previous read, from this or another section, cannot leak into
		// this save.
		foods="";
		qtys="";
		int total = earlyparentLayout.getChildCount();
		for (int i = 0; i < total; i++)
		{
			View bView = earlyparentLayout.getChildAt(i);
	        // Looking fields up by the loop index relies on the last rebuild having given row i
	        // the ids i and i+100.
	        EditText fooditem = (EditText)bView.findViewById(i);
	        EditText foodqty = (EditText)bView.findViewById(i+100);
	        String item=fooditem.getText().toString();
	        String qtt=foodqty.getText().toString();
	        // Rows with an empty food are skipped silently, including the blank "add" row. A food
	        // without a quantity shows a toast for that row and is left out, while the other rows
	        // are still collected. Example: rows ("rice","1"), ("dal",""), ("","") give foods
	        // "rice," and qtys "1,". A typed comma is stored as foodItem and qtyItem say.
	        if(item.length()>0)
	        {
	        	if(qtt.length()>0)
	        	{
	        		foods=foods+foodItem(item);
	        		qtys=qtys+qtyItem(qtt);
	        	}
	        	else
	        	{
	        		Toast.makeText(DietDiary.this, "Please enter Qty.", Toast.LENGTH_SHORT).show();
	        	}
	        }
		}
	}

	/**
	 * Breakfast counterpart of earlymorninglayout: database section 2, slot 1, update flag
	 * isbreakfastupdate, rows built from tempfoods[1] and wired to breakfastListener.
	 */
	private void breakfastlayout()
	{
		
		if(this.breakfastparentlayout.getChildCount()>0)
		{
			breakfastparentlayout.removeAllViews();
		}
		// Section number 2 selects the breakfast entry of this user and date; null when none is
		// stored.
		DiabetesDB.DietDiary dietdata= db.fatchDietDiaryData(MainMenu.CurrentUser_Id, this.date, this.month, this.year,2);
		if(!isbreakfastfirsttime && dietdata!=null )
		{
			// Set once an entry is found and kept until the date or the user changes.
			isbreakfastupdate=true;
			isbreakfastfirsttime=true;
			this.dietID[1]=dietdata.dd_id;
			this.tempfoods[1]=dietdata.food;
			this.tempqtys[1]=dietdata.qty;
			hours[1]=dietdata.hour;
			minutes[1]=dietdata.minute;
			breakfasttime.setText(Utility.setTimeFormat(hours[1],minutes[1]));
		}
		if(isbreakfastupdate)
		{
			breakfastsave.setText("Update");
		}
		else
		{
			breakfastsave.setText("Save");
		}
		if(tempfoods[1].length()>0)
		{
			String[] food=tempfoods[1].split(",");
			String[] qty=tempqtys[1].split(",");
			// Runs food.length+1 times; the last pass builds the add row.
			for (int i = 0; i <=food.length; i++) 
			{
				View childView = inflater.inflate(R.layout.dietchild, null);
			    final ImageButton b= (ImageButton) childView.findViewById(R.id.diaryButton01);
			    final EditText foodtype=(EditText)childView.findViewById(R.id.dieteditText1);
			        
			    foodtype.setId(i);
			    final EditText qt=(EditText)childView.findViewById(R.id.QQTeditText2);
			    qt.setId(i+100);
			    childView.setTag(foodtype);

				// Added in loop order, so the row's position in the parent equals i, which the
				// listener's getChildAt lookup needs.
				breakfastparentlayout.addView(childView);
				if(i<food.length)
				{
					foodtype.setText(""+food[i]);
					qt.setText(""+qty[i]);
					b.setTag("delete");
					b.setId(i);
					b.setBackgroundResource(R.drawable.delete_btn);
				}
				else
				{
					b.setTag("add");
					b.setId(i);
					b.setBackgroundResource(R.drawable.adddddd);
				}
				b.setOnClickListener(breakfastListener);		        
			}
		}
		else
		{
			View childView = inflater.inflate(R.layout.dietchild, null);
			final ImageButton b= (ImageButton) childView.findViewById(R.id.diaryButton01);
			final EditText foodtype=(EditText)childView.findViewById(R.id.dieteditText1);
			foodtype.setId(0);
			final EditText qt=(EditText)childView.findViewById(R.id.QQTeditText2);
			qt.setId(100);
			childView.setTag(foodtype);
			
			breakfastparentlayout.addView(childView);
			b.setTag("add");
			b.setId(0);
			b.setBackgroundResource(R.drawable.adddddd);
			
			breakfasttime.setText(Utility.setTimeFormat(hours[1],minutes[1]));
			
			b.setOnClickListener(breakfastListener);
		}
		// Attached again on every rebuild so that it is the only save handler on breakfastsave.
		breakfastsave.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) 
 			{
 				get_breakfastparentlayoutdata();
 				// && binds before ||, so this passes when data was collected, or when a stored
 				// entry was emptied down to the single add row. Example: a stored "egg," whose
 				// only row was deleted leaves one row and foods "", so the update stores empty
 				// lists.
 				if(foods.length()>0 || isbreakfastupdate && breakfastparentlayout.getChildCount()==1)
 		        {
 					if(isbreakfastupdate)
 					{
	 					// Updates stored entry dietID[1] with the date and breakfast time current
	 					// at the tap.
	 					db.updateDietDiaryData(MainMenu.CurrentUser_Id, hours[1], minutes[1], date, month, year, foods, qtys, 2,dietID[1]);
 					}
 					else
 					{
	 					db.insertDietDiaryData(MainMenu.CurrentUser_Id, hours[1], minutes[1], date, month, year, foods, qtys, 2);
 					}
 					// Closing with the first-time flag cleared makes the next open reload the
 					// saved data.
 					breakfastdataLayout.setVisibility(LinearLayout.GONE);
 					isbreakfastfirsttime=false;
 					breakfastarrow.setBackgroundResource(R.drawable.listclose);
 				       	 					
 		        }
 		        else
 		        {
 		        	Toast.makeText(DietDiary.this, "Please enter data first.", Toast.LENGTH_SHORT).show();
 		        }

 			}
 		});
		
		// Closes without writing; the edits are gone once the next open clears the working list.
		breakfastcancel.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) 
 			{
 				breakfastdataLayout.setVisibility(LinearLayout.GONE);
 				isbreakfastfirsttime=false;
 				breakfastarrow.setBackgroundResource(R.drawable.listclose);
 			}
 		});
	}
		
	
	/**
	 * Row buttons of the breakfast section, with the same add and delete paths as
	 * earlymorningListener on slot 1.
	 */
	View.OnClickListener breakfastListener=new View.OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			String tag=(String)v.getTag();
			int ID=v.getId();
			  View buttonView=breakfastparentlayout.getChildAt(ID);
	          EditText fooditem = (EditText)buttonView.findViewById(ID);
	          EditText foodqty = (EditText)buttonView.findViewById(ID+100);
	          String item=fooditem.getText().toString();
	          String qtt=foodqty.getText().toString();
	          if(tag.equalsIgnoreCase("add"))
	          {
	        	  if(item.length()>0 && qtt.length()>0)
	        	  {
	        		  // Keeps the typed edits of the earlier rows before appending the add row's
	        		  // pair.
	        		  keepTypedItems(1, breakfastparentlayout);
	        		  addFoodItem(1, item, qtt);
	        		  breakfastlayout();
	        	  }
	        	  else
	        	  {
	        		  Toast.makeText(DietDiary.this, "Please enter data first.", Toast.LENGTH_LONG).show();
	        	  }
	        	  
	          }
	          else
	          {
	        	  // Drops position ID from the working lists before the typed rows are read again.
	        	  removeFooditems(1, ID);
	        	  breakfastparentlayout.removeViewAt(ID);
	        	  keepTypedItems(1, breakfastparentlayout);
	        	  breakfastlayout();
	          }
		}
	};
	
	/**
	 * Collects the breakfast rows into foods and qtys; rows without a food are skipped and rows
	 * without a quantity raise a toast.
	 */
	private void get_breakfastparentlayoutdata()
	{
		// Reset first, since both strings are shared by all eight sections.
		foods="";
		qtys="";
		int total = breakfastparentlayout.getChildCount();
		for (int i = 0; i < total; i++)
		{
			View bView = breakfastparentlayout.getChildAt(i);
	        EditText fooditem = (EditText)bView.findViewById(i);
	        EditText foodqty = (EditText)bView.findViewById(i+100);
	        String item=fooditem.getText().toString();
	        String qtt=foodqty.getText().toString();
	        if(item.length()>0)
	        {
	        	if(qtt.length()>0)
	        	{
	        		foods=foods+foodItem(item);
	        		qtys=qtys+qtyItem(qtt);
	        	}
	        	else
	        	{
	        		Toast.makeText(DietDiary.this, "Please enter Qty.", Toast.LENGTH_SHORT).show();
	        	}
	        }
		}
	}

// Mid-morning layout
	private void midmorninglayout()
	{
		
		// Rebuild of the mid-morning section, database section 3, slot 2; emptying the parent
		// first keeps old rows from piling up.
		if(midMparentLayout.getChildCount()>0)
		{
			midMparentLayout.removeAllViews();
		}
		// Section 3 lookup, made on every rebuild whether or not its result is used.
		DiabetesDB.DietDiary dietdata= db.fatchDietDiaryData(MainMenu.CurrentUser_Id, this.date, this.month, this.year,3);
		// ismidMfirsttime blocks a reload while add and delete rebuild the section.
		if(!ismidMfirsttime && dietdata!=null )
		{
			ismidMupdate=true;
			ismidMfirsttime=true;
			// dietID[2] is what the update call later passes back.
			this.dietID[2]=dietdata.dd_id;
			this.tempfoods[2]=dietdata.food;
			this.tempqtys[2]=dietdata.qty;
			hours[2]=dietdata.hour;
			minutes[2]=dietdata.minute;
			midmorningTime.setText(Utility.setTimeFormat(hours[2],minutes[2]));
		}
		if(ismidMupdate)
		{
			midMsave.setText("Update");
		}
		else
		{
			midMsave.setText("Save");
		}
		if(tempfoods[2].length()>0)
		{
			String[] food=tempfoods[2].split(",");
			String[] qty=tempqtys[2].split(",");
			// Rows 0 to food.length-1 show stored or edited entries; row food.length is the add
			// row.
			for (int i = 0; i <=food.length; i++) 
			{
				View childView = inflater.inflate(R.layout.dietchild, null);
			    final ImageButton b= (ImageButton) childView.findViewById(R.id.diaryButton01);
			    final EditText foodtype=(EditText)childView.findViewById(R.id.dieteditText1);
			        
			    foodtype.setId(i);
			    final EditText qt=(EditText)childView.findViewById(R.id.QQTeditText2);
			    qt.setId(i+100);
			    childView.setTag(foodtype);

				midMparentLayout.addView(childView);
				if(i<food.length)
				{
					foodtype.setText(""+food[i]);
					// qty[i] pairs with food[i] by position; addFoodItem and the row readers
					// always append to both lists together.
					qt.setText(""+qty[i]);
					b.setTag("delete");
					b.setId(i);
					b.setBackgroundResource(R.drawable.delete_btn);
				}
				else
				{
					b.setTag("add");
					b.setId(i);
					b.setBackgroundResource(R.drawable.adddddd);
				}
				// All row buttons share midmorningListener, which tells them apart by tag and id.
				b.setOnClickListener(midmorningListener);		        
			}
		}
		else
		{
			View childView = inflater.inflate(R.layout.dietchild, null);
			final ImageButton b= (ImageButton) childView.findViewById(R.id.diaryButton01);
			final EditText foodtype=(EditText)childView.findViewById(R.id.dieteditText1);
			foodtype.setId(0);
			final EditText qt=(EditText)childView.findViewById(R.id.QQTeditText2);
			qt.setId(100);
			childView.setTag(foodtype);
			
			midMparentLayout.addView(childView);
			b.setTag("add");
			b.setId(0);
			b.setBackgroundResource(R.drawable.adddddd);
			
			// Shows the section's time; nothing was loaded, so it is the default or a picked time.
			midmorningTime.setText(Utility.setTimeFormat(hours[2],minutes[2]));
			
			b.setOnClickListener(midmorningListener);
		}
		
		// Same save rule as the other sections, applied to section 3 and slot 2.
		midMsave.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) 
 			{
 				get_midmorningparentlayoutdata();
 				if(foods.length()>0 || ismidMupdate && midMparentLayout.getChildCount()==1)
 		        {
 					if(ismidMupdate)
 					{
	 					// Update of entry dietID[2].
	 					db.updateDietDiaryData(MainMenu.CurrentUser_Id, hours[2], minutes[2], date, month, year, foods, qtys, 3,dietID[2]);
 					}
 					else
 					{
	 					// Insert under section 3 when no stored entry was found for this date.
	 					db.insertDietDiaryData(MainMenu.CurrentUser_Id, hours[2], minutes[2], date, month, year, foods, qtys, 3);
 					}
 					midMdataLayout.setVisibility(LinearLayout.GONE);
 					ismidMfirsttime=false;
 					midMarrow.setBackgroundResource(R.drawable.listclose);
 				       	 					
 		        }
 		        else
 		        {
 		        	Toast.makeText(DietDiary.this, "Please enter data first.", Toast.LENGTH_SHORT).show();
 		        }

 			}
 		});
		
		// Cancel only closes; the next open clears the working list and reloads.
		midMcancel.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) 
 			{
 				midMdataLayout.setVisibility(LinearLayout.GONE);
 				ismidMfirsttime=false;
 				midMarrow.setBackgroundResource(R.drawable.listclose);
 			}
 		});
	}
		
	
	/**
	 * Mid-morning row buttons: add appends the add row's pair, delete removes the tapped row.
	 */
	View.OnClickListener midmorningListener=new View.OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			String tag=(String)v.getTag();
			int ID=v.getId();
			  View buttonView=midMparentLayout.getChildAt(ID);
	          EditText fooditem = (EditText)buttonView.findViewById(ID);
	          EditText foodqty = (EditText)buttonView.findViewById(ID+100);
	          String item=fooditem.getText().toString();
	          String qtt=foodqty.getText().toString();
	          if(tag.equalsIgnoreCase("add"))
	          {
	        	  // Both fields of the add row must be filled before the pair is kept.
	        	  if(item.length()>0 && qtt.length()>0)
	        	  {
	        		  keepTypedItems(2, midMparentLayout);
	        		  addFoodItem(2, item, qtt);
	        		  midmorninglayout();
	        	  }
	        	  else
	        	  {
	        		  Toast.makeText(DietDiary.this, "Please enter data first.", Toast.LENGTH_LONG).show();
	        	  }
	        	  
	          }
	          else
	          {
	        	  removeFooditems(2, ID);
	        	  // Removing the row view before keepTypedItems keeps its text out of the rebuilt
	        	  // list.
	        	  midMparentLayout.removeViewAt(ID);
	        	  keepTypedItems(2, midMparentLayout);
	        	  midmorninglayout();
	          }
		}
	};
	
	
	/**
	 * Collects the mid-morning rows. The add row is read too, so a pair typed there but never
	 * added is still saved.
	 */
	private void get_midmorningparentlayoutdata()
	{
		// Reset before reading, because the previous save of any section left its values here.
		foods="";
		qtys="";
		int total = midMparentLayout.getChildCount();
		for (int i = 0; i < total; i++)
		{
			View bView = midMparentLayout.getChildAt(i);
	        EditText fooditem = (EditText)bView.findViewById(i);
	        EditText foodqty = (EditText)bView.findViewById(i+100);
	        String item=fooditem.getText().toString();
	        String qtt=foodqty.getText().toString();
	        if(item.length()>0)
	        {
	        	if(qtt.length()>0)
	        	{
	        		foods=foods+foodItem(item);
	        		qtys=qtys+qtyItem(qtt);
	        	}
	        	else
	        	{
	        		Toast.makeText(DietDiary.this, "Please enter Qty.", Toast.LENGTH_SHORT).show();
	        	}
	        }
		}
	}

	/**
	 * Lunch rows, database section 4, slot 3, using islunchupdate and islunchfirsttime.
	 */
	private void lunchlayout()
	{
		
		if(lunchparentLayout.getChildCount()>0)
		{
			lunchparentLayout.removeAllViews();
		}
		// Fetch for section 4 under the current user and the chosen date.
		DiabetesDB.DietDiary dietdata= db.fatchDietDiaryData(MainMenu.CurrentUser_Id, this.date, this.month, this.year,4);
		// Loads the stored entry only once per open of the section.
		if(!islunchfirsttime && dietdata!=null )
		{
			islunchupdate=true;
			islunchfirsttime=true;
			this.dietID[3]=dietdata.dd_id;
			this.tempfoods[3]=dietdata.food;
			this.tempqtys[3]=dietdata.qty;
			hours[3]=dietdata.hour;
			minutes[3]=dietdata.minute;
			lunchtime.setText(Utility.setTimeFormat(hours[3],minutes[3]));
		}
		// Update when an entry for this date was found, Save otherwise.
		if(islunchupdate)
		{
			lunchsave.setText("Update");
		}
		else
		{
			lunchsave.setText("Save");
		}
		if(tempfoods[3].length()>0)
		{
			// With a trailing comma the split yields no empty last entry, so the entry count
			// equals the number of pairs.
			String[] food=tempfoods[3].split(",");
			String[] qty=tempqtys[3].split(",");
			for (int i = 0; i <=food.length; i++) 
			{
				View childView = inflater.inflate(R.layout.dietchild, null);
			    final ImageButton b= (ImageButton) childView.findViewById(R.id.diaryButton01);
			    final EditText foodtype=(EditText)childView.findViewById(R.id.dieteditText1);
			        
			    foodtype.setId(i);
			    final EditText qt=(EditText)childView.findViewById(R.id.QQTeditText2);
			    qt.setId(i+100);
			    childView.setTag(foodtype);

			    lunchparentLayout.addView(childView);
				if(i<food.length)
				{
					foodtype.setText(""+food[i]);
					qt.setText(""+qty[i]);
					b.setTag("delete");
					b.setId(i);
					b.setBackgroundResource(R.drawable.delete_btn);
				}
				else
				{
					b.setTag("add");
					b.setId(i);
					b.setBackgroundResource(R.drawable.adddddd);
				}
				b.setOnClickListener(lunchListener);		        
			}
		}
		else
		{
			View childView = inflater.inflate(R.layout.dietchild, null);
			final ImageButton b= (ImageButton) childView.findViewById(R.id.diaryButton01);
			final EditText foodtype=(EditText)childView.findViewById(R.id.dieteditText1);
			foodtype.setId(0);
			final EditText qt=(EditText)childView.findViewById(R.id.QQTeditText2);
			qt.setId(100);
			childView.setTag(foodtype);
			
			lunchparentLayout.addView(childView);
			b.setTag("add");
			b.setId(0);
			b.setBackgroundResource(R.drawable.adddddd);
			
			lunchtime.setText(Utility.setTimeFormat(hours[3],minutes[3]));
			
			b.setOnClickListener(lunchListener);
		}
		// Lunch save; get_lunchparentlayoutdata fills foods and qtys right before the check.
		lunchsave.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) 
 			{
 				get_lunchparentlayoutdata();
 				// An empty collection is accepted only when an update would clear a stored entry
 				// whose rows were all deleted.
 				if(foods.length()>0 || islunchupdate && lunchparentLayout.getChildCount()==1)
 		        {
 					if(islunchupdate)
 					{
	 					// Update of entry dietID[3] with the lunch time in hours[3] and
	 					// minutes[3].
	 					db.updateDietDiaryData(MainMenu.CurrentUser_Id, hours[3], minutes[3], date, month, year, foods, qtys, 4,dietID[3]);
 					}
 					else
 					{
	 					db.insertDietDiaryData(MainMenu.CurrentUser_Id, hours[3], minutes[3], date, month, year, foods, qtys, 4);
 					}
 					islunchfirsttime=false;
 					lunchdataLayout.setVisibility(LinearLayout.GONE);
 					luncharrow.setBackgroundResource(R.drawable.listclose);
 				       	 					
 		        }
 		        else
 		        {
 		        	Toast.makeText(DietDiary.this, "Please enter data first.", Toast.LENGTH_SHORT).show();
 		        }

 			}
 		});
		
		lunchcancel.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) 
 			{
 				islunchfirsttime=false;
 				lunchdataLayout.setVisibility(LinearLayout.GONE);
 				luncharrow.setBackgroundResource(R.drawable.listclose);
 			}
 		});
	}
		
	
	/**
	 * Lunch row buttons, slot 3.
	 */
	View.OnClickListener lunchListener=new View.OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			String tag=(String)v.getTag();
			int ID=v.getId();
			  View buttonView=lunchparentLayout.getChildAt(ID);
	          EditText fooditem = (EditText)buttonView.findViewById(ID);
	          EditText foodqty = (EditText)buttonView.findViewById(ID+100);
	          String item=fooditem.getText().toString();
	          String qtt=foodqty.getText().toString();
	          if(tag.equalsIgnoreCase("add"))
	          {
	        	  if(item.length()>0 && qtt.length()>0)
	        	  {
	        		  keepTypedItems(3, lunchparentLayout);
	        		  addFoodItem(3, item, qtt);
	        		  lunchlayout();
	        	  }
	        	  else
	        	  {
	        		  Toast.makeText(DietDiary.this, "Please enter data first.", Toast.LENGTH_LONG).show();
	        	  }
	        	  
	          }
	          else
	          {
	        	  removeFooditems(3, ID);
	        	  // After this removal positions shift but field ids do not; keepTypedItems finds
	        	  // each quantity from its food field's id.
	        	  lunchparentLayout.removeViewAt(ID);
	        	  keepTypedItems(3, lunchparentLayout);
	        	  lunchlayout();
	          }
		}
	};
	
	
	/**
	 * Reads the lunch rows. A food without a quantity is left out and reported with a toast, while
	 * the other rows are still saved.
	 */
	private void get_lunchparentlayoutdata()
	{
		foods="";
		qtys="";
		int total = lunchparentLayout.getChildCount();
		for (int i = 0; i < total; i++)
		{
			View bView = lunchparentLayout.getChildAt(i);
	        EditText fooditem = (EditText)bView.findViewById(i);
	        EditText foodqty = (EditText)bView.findViewById(i+100);
	        String item=fooditem.getText().toString();
	        String qtt=foodqty.getText().toString();
	        if(item.length()>0)
	        {
	        	if(qtt.length()>0)
	        	{
	        		foods=foods+foodItem(item);
	        		qtys=qtys+qtyItem(qtt);
	        	}
	        	else
	        	{
	        		Toast.makeText(DietDiary.this, "Please enter Qty.", Toast.LENGTH_SHORT).show();
	        	}
	        }
		}
	}

	
	/**
	 * midafter rows, database section 5, slot 4, with update flag ismidafterupdate and first-time
	 * flag ismidafterfirsttime.
	 */
	private void midafterlayout()
	{
		
		if(midafterparentLayout.getChildCount()>0)
		{
			midafterparentLayout.removeAllViews();
		}
		// Fetch for section 5.
		DiabetesDB.DietDiary dietdata= db.fatchDietDiaryData(MainMenu.CurrentUser_Id, this.date, this.month, this.year,5);
		if(!ismidafterfirsttime && dietdata!=null )
		{
			ismidafterupdate=true;
			ismidafterfirsttime=true;
			this.dietID[4]=dietdata.dd_id;
			this.tempfoods[4]=dietdata.food;
			this.tempqtys[4]=dietdata.qty;
			hours[4]=dietdata.hour;
			minutes[4]=dietdata.minute;
			// The loaded time is shown at once and becomes the picker's starting time for this
			// field.
			midaftertime.setText(Utility.setTimeFormat(hours[4],minutes[4]));
		}
		if(ismidafterupdate)
		{
			midaftersave.setText("Update");
		}
		else
		{
			midaftersave.setText("Save");
		}
		if(tempfoods[4].length()>0)
		{
			String[] food=tempfoods[4].split(",");
			String[] qty=tempqtys[4].split(",");
			// One row per stored entry plus the add row at index food.length.
			for (int i = 0; i <=food.length; i++) 
			{
				View childView = inflater.inflate(R.layout.dietchild, null);
			    final ImageButton b= (ImageButton) childView.findViewById(R.id.diaryButton01);
			    final EditText foodtype=(EditText)childView.findViewById(R.id.dieteditText1);
			        
			    foodtype.setId(i);
			    final EditText qt=(EditText)childView.findViewById(R.id.QQTeditText2);
			    qt.setId(i+100);
			    childView.setTag(foodtype);

			    midafterparentLayout.addView(childView);
				if(i<food.length)
				{
					foodtype.setText(""+food[i]);
					qt.setText(""+qty[i]);
					b.setTag("delete");
					b.setId(i);
					b.setBackgroundResource(R.drawable.delete_btn);
				}
				else
				{
					b.setTag("add");
					b.setId(i);
					b.setBackgroundResource(R.drawable.adddddd);
				}
				b.setOnClickListener(midafterListener);		        
			}
		}
		else
		{
			View childView = inflater.inflate(R.layout.dietchild, null);
			final ImageButton b= (ImageButton) childView.findViewById(R.id.diaryButton01);
			final EditText foodtype=(EditText)childView.findViewById(R.id.dieteditText1);
			foodtype.setId(0);
			final EditText qt=(EditText)childView.findViewById(R.id.QQTeditText2);
			qt.setId(100);
			childView.setTag(foodtype);
			
			midafterparentLayout.addView(childView);
			b.setTag("add");
			b.setId(0);
			b.setBackgroundResource(R.drawable.adddddd);
			
			midaftertime.setText(Utility.setTimeFormat(hours[4],minutes[4]));
			
			b.setOnClickListener(midafterListener);
		}
		// midafter save, rebound on each rebuild.
		midaftersave.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) 
 			{
 				get_midafterparentlayoutdata();
 				// Passes with collected data, or with nothing left of a stored entry but the add
 				// row.
 				if(foods.length()>0 || ismidafterupdate && midafterparentLayout.getChildCount()==1)
 		        {
 					if(ismidafterupdate)
 					{
	 					// Update of entry dietID[4].
	 					db.updateDietDiaryData(MainMenu.CurrentUser_Id, hours[4], minutes[4], date, month, year, foods, qtys, 5,dietID[4]);
 					}
 					else
 					{
	 					db.insertDietDiaryData(MainMenu.CurrentUser_Id, hours[4], minutes[4], date, month, year, foods, qtys, 5);
 					}
 					midafterdataLayout.setVisibility(LinearLayout.GONE);
 					ismidafterfirsttime=false;
 					midafterarrow.setBackgroundResource(R.drawable.listclose);
 				       	 					
 		        }
 		        else
 		        {
 		        	Toast.makeText(DietDiary.this, "Please enter data first.", Toast.LENGTH_SHORT).show();
 		        }

 			}
 		});
		
		midaftercancel.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) 
 			{
 				ismidafterfirsttime=false;
 				midafterdataLayout.setVisibility(LinearLayout.GONE);
 				midafterarrow.setBackgroundResource(R.drawable.listclose);
 			}
 		});
	}
		
	
	/**
	 * midafter row buttons, slot 4.
	 */
	View.OnClickListener midafterListener=new View.OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			String tag=(String)v.getTag();
			int ID=v.getId();
			  View buttonView=midafterparentLayout.getChildAt(ID);
	          EditText fooditem = (EditText)buttonView.findViewById(ID);
	          EditText foodqty = (EditText)buttonView.findViewById(ID+100);
	          String item=fooditem.getText().toString();
	          String qtt=foodqty.getText().toString();
	          if(tag.equalsIgnoreCase("add"))
	          {
	        	  if(item.length()>0 && qtt.length()>0)
	        	  {
	        		  keepTypedItems(4, midafterparentLayout);
	        		  addFoodItem(4, item, qtt);
	        		  midafterlayout();
	        	  }
	        	  else
	        	  {
	        		  Toast.makeText(DietDiary.this, "Please enter data first.", Toast.LENGTH_LONG).show();
	        	  }
	        	  
	          }
	          else
	          {
	        	  removeFooditems(4, ID);
	        	  midafterparentLayout.removeViewAt(ID);
	        	  keepTypedItems(4, midafterparentLayout);
	        	  midafterlayout();
	          }
		}
	};
	
	
	/**
	 * Reads the midafter rows into the shared foods and qtys strings.
	 */
	private void get_midafterparentlayoutdata()
	{
		foods="";
		qtys="";
		int total = midafterparentLayout.getChildCount();
		for (int i = 0; i < total; i++)
		{
			View bView = midafterparentLayout.getChildAt(i);
	        EditText fooditem = (EditText)bView.findViewById(i);
	        EditText foodqty = (EditText)bView.findViewById(i+100);
	        String item=fooditem.getText().toString();
	        String qtt=foodqty.getText().toString();
	        if(item.length()>0)
	        {
	        	if(qtt.length()>0)
	        	{
	        		foods=foods+foodItem(item);
	        		qtys=qtys+qtyItem(qtt);
	        	}
	        	else
	        	{
	        		Toast.makeText(DietDiary.this, "Please enter Qty.", Toast.LENGTH_SHORT).show();
	        	}
	        }
		}
	}

	
	/**
	 * Dinner rows, database section 6, slot 5; its first-time flag is spelled isdinnerfisrttime.
	 */
	private void dinnerlayout()
	{
		
		if(this.dinnerparentLayout.getChildCount()>0)
		{
			dinnerparentLayout.removeAllViews();
		}
		// Fetch for section 6.
		DiabetesDB.DietDiary dietdata= db.fatchDietDiaryData(MainMenu.CurrentUser_Id, this.date, this.month, this.year,6);
		if(!isdinnerfisrttime && dietdata!=null )
		{
			// Keeps dinner saves as updates until the date or the user changes.
			isdinnerupdate=true;
			isdinnerfisrttime=true;
			this.dietID[5]=dietdata.dd_id;
			this.tempfoods[5]=dietdata.food;
			this.tempqtys[5]=dietdata.qty;
			hours[5]=dietdata.hour;
			minutes[5]=dietdata.minute;
			dinnertime.setText(Utility.setTimeFormat(hours[5],minutes[5]));
		}
		if(isdinnerupdate)
		{
			dinnersave.setText("Update");
		}
		else
		{
			dinnersave.setText("Save");
		}
		if(tempfoods[5].length()>0)
		{
			String[] food=tempfoods[5].split(",");
			String[] qty=tempqtys[5].split(",");
			// One row per entry plus the trailing add row.
			for (int i = 0; i <=food.length; i++) 
			{
				View childView = inflater.inflate(R.layout.dietchild, null);
			    final ImageButton b= (ImageButton) childView.findViewById(R.id.diaryButton01);
			    final EditText foodtype=(EditText)childView.findViewById(R.id.dieteditText1);
			        
			    foodtype.setId(i);
			    final EditText qt=(EditText)childView.findViewById(R.id.QQTeditText2);
			    qt.setId(i+100);
			    childView.setTag(foodtype);

			    dinnerparentLayout.addView(childView);
				if(i<food.length)
				{
					foodtype.setText(""+food[i]);
					qt.setText(""+qty[i]);
					b.setTag("delete");
					b.setId(i);
					b.setBackgroundResource(R.drawable.delete_btn);
				}
				else
				{
					b.setTag("add");
					b.setId(i);
					b.setBackgroundResource(R.drawable.adddddd);
				}
				b.setOnClickListener(dinnerListener);		        
			}
		}
		else
		{
			View childView = inflater.inflate(R.layout.dietchild, null);
			final ImageButton b= (ImageButton) childView.findViewById(R.id.diaryButton01);
			final EditText foodtype=(EditText)childView.findViewById(R.id.dieteditText1);
			foodtype.setId(0);
			final EditText qt=(EditText)childView.findViewById(R.id.QQTeditText2);
			qt.setId(100);
			childView.setTag(foodtype);
			
			dinnerparentLayout.addView(childView);
			b.setTag("add");
			b.setId(0);
			b.setBackgroundResource(R.drawable.adddddd);
			
			dinnertime.setText(Utility.setTimeFormat(hours[5],minutes[5]));
			
			b.setOnClickListener(dinnerListener);
		}
		dinnersave.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) 
 			{
 				get_dinnerparentlayoutdata();
 				// Same rule as the other saves, for dinnerparentLayout.
 				if(foods.length()>0 || isdinnerupdate && dinnerparentLayout.getChildCount()==1)
 		        {
 					if(isdinnerupdate)
 					{
	 					// Update of entry dietID[5].
	 					db.updateDietDiaryData(MainMenu.CurrentUser_Id, hours[5], minutes[5], date, month, year, foods, qtys, 6,dietID[5]);
 					}
 					else
 					{
	 					db.insertDietDiaryData(MainMenu.CurrentUser_Id, hours[5], minutes[5], date, month, year, foods, qtys, 6);
 					}
 					isdinnerfisrttime=false;
 					dinnerdataLayout.setVisibility(LinearLayout.GONE);
 					dinnerarrow.setBackgroundResource(R.drawable.listclose);
 				       	 					
 		        }
 		        else
 		        {
 		        	Toast.makeText(DietDiary.this, "Please enter data first.", Toast.LENGTH_SHORT).show();
 		        }

 			}
 		});
		
		dinnercancel.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) 
 			{
 				isdinnerfisrttime=false;
 				dinnerdataLayout.setVisibility(LinearLayout.GONE);
 				dinnerarrow.setBackgroundResource(R.drawable.listclose);
 			}
 		});
	}
		
	
	/**
	 * Dinner row buttons, slot 5.
	 */
	View.OnClickListener dinnerListener=new View.OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			String tag=(String)v.getTag();
			int ID=v.getId();
			  View buttonView=dinnerparentLayout.getChildAt(ID);
	          EditText fooditem = (EditText)buttonView.findViewById(ID);
	          EditText foodqty = (EditText)buttonView.findViewById(ID+100);
	          String item=fooditem.getText().toString();
	          String qtt=foodqty.getText().toString();
	          if(tag.equalsIgnoreCase("add"))
	          {
	        	  if(item.length()>0 && qtt.length()>0)
	        	  {
	        		  keepTypedItems(5, dinnerparentLayout);
	        		  addFoodItem(5, item, qtt);
	        		  dinnerlayout();
	        	  }
	        	  else
	        	  {
	        		  Toast.makeText(DietDiary.this, "Please enter data first.", Toast.LENGTH_LONG).show();
	        	  }
	        	  
	          }
	          else
	          {
	        	  removeFooditems(5, ID);
	        	  dinnerparentLayout.removeViewAt(ID);
	        	  keepTypedItems(5, dinnerparentLayout);
	        	  dinnerlayout();
	          }
		}
	};
	
	
	
	/**
	 * Reads the dinner rows into the shared foods and qtys strings.
	 */
	private void get_dinnerparentlayoutdata()
	{
		foods="";
		qtys="";
		int total = dinnerparentLayout.getChildCount();
		for (int i = 0; i < total; i++)
		{
			View bView = dinnerparentLayout.getChildAt(i);
	        EditText fooditem = (EditText)bView.findViewById(i);
	        EditText foodqty = (EditText)bView.findViewById(i+100);
	        String item=fooditem.getText().toString();
	        String qtt=foodqty.getText().toString();
	        if(item.length()>0)
	        {
	        	if(qtt.length()>0)
	        	{
	        		foods=foods+foodItem(item);
	        		qtys=qtys+qtyItem(qtt);
	        	}
	        	else
	        	{
	        		Toast.makeText(DietDiary.this, "Please enter Qty.", Toast.LENGTH_SHORT).show();
	        	}
	        }
		}
	}

	/**
	 * Dessert rows, database section 7, slot 6, built in dessertparentLayout.
	 */
	private void dessertlayout()
	{
		
		if(this.dessertparentLayout.getChildCount()>0)
		{
			dessertparentLayout.removeAllViews();
		}
		// Fetch for section 7.
		DiabetesDB.DietDiary dietdata= db.fatchDietDiaryData(MainMenu.CurrentUser_Id, this.date, this.month, this.year,7);
		if(!isdessertfirsttime && dietdata!=null )
		{
			isdessertupdate=true;
			isdessertfirsttime=true;
			this.dietID[6]=dietdata.dd_id;
			this.tempfoods[6]=dietdata.food;
			this.tempqtys[6]=dietdata.qty;
			hours[6]=dietdata.hour;
			minutes[6]=dietdata.minute;
			desserttime.setText(Utility.setTimeFormat(hours[6],minutes[6]));
		}
		if(isdessertupdate)
		{
			dessertsave.setText("Update");
		}
		else
		{
			dessertsave.setText("Save");
		}
		if(tempfoods[6].length()>0)
		{
			String[] food=tempfoods[6].split(",");
			String[] qty=tempqtys[6].split(",");
			// One row per entry plus the trailing add row.
			for (int i = 0; i <=food.length; i++) 
			{
				View childView = inflater.inflate(R.layout.dietchild, null);
			    final ImageButton b= (ImageButton) childView.findViewById(R.id.diaryButton01);
			    final EditText foodtype=(EditText)childView.findViewById(R.id.dieteditText1);
			        
			    foodtype.setId(i);
			    final EditText qt=(EditText)childView.findViewById(R.id.QQTeditText2);
			    qt.setId(i+100);
			    childView.setTag(foodtype);

			    dessertparentLayout.addView(childView);
				if(i<food.length)
				{
					foodtype.setText(""+food[i]);
					qt.setText(""+qty[i]);
					b.setTag("delete");
					b.setId(i);
					b.setBackgroundResource(R.drawable.delete_btn);
				}
				else
				{
					b.setTag("add");
					b.setId(i);
					b.setBackgroundResource(R.drawable.adddddd);
				}
				b.setOnClickListener(dessertListener);		        
			}
		}
		else
		{
			View childView = inflater.inflate(R.layout.dietchild, null);
			final ImageButton b= (ImageButton) childView.findViewById(R.id.diaryButton01);
			final EditText foodtype=(EditText)childView.findViewById(R.id.dieteditText1);
			foodtype.setId(0);
			final EditText qt=(EditText)childView.findViewById(R.id.QQTeditText2);
			qt.setId(100);
			childView.setTag(foodtype);
			
			dessertparentLayout.addView(childView);
			b.setTag("add");
			b.setId(0);
			b.setBackgroundResource(R.drawable.adddddd);
			
			desserttime.setText(Utility.setTimeFormat(hours[6],minutes[6]));
			
			b.setOnClickListener(dessertListener);
		}
		dessertsave.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) 
 			{
 				get_dessertparentlayoutdata();
 				// Same rule as the other saves, for dessertparentLayout.
 				if(foods.length()>0 || isdessertupdate && dessertparentLayout.getChildCount()==1)
 		        {
 					if(isdessertupdate)
 					{
	 					// Update of entry dietID[6].
	 					db.updateDietDiaryData(MainMenu.CurrentUser_Id, hours[6], minutes[6], date, month, year, foods, qtys, 7,dietID[6]);
 					}
 					else
 					{
	 					db.insertDietDiaryData(MainMenu.CurrentUser_Id, hours[6], minutes[6], date, month, year, foods, qtys, 7);
 					}
 					isdessertfirsttime=false;
 					dessertdataLayout.setVisibility(LinearLayout.GONE);
 					dessertarrow.setBackgroundResource(R.drawable.listclose);
 				       	 					
 		        }
 		        else
 		        {
 		        	Toast.makeText(DietDiary.this, "Please enter data first.", Toast.LENGTH_SHORT).show();
 		        }

 			}
 		});
		
		dessertcancel.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) 
 			{
 				isdessertfirsttime=false;
 				dessertdataLayout.setVisibility(LinearLayout.GONE);
 				dessertarrow.setBackgroundResource(R.drawable.listclose);
 			}
 		});
	}
		
	
	/**
	 * Dessert row buttons, slot 6.
	 */
	View.OnClickListener dessertListener=new View.OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			String tag=(String)v.getTag();
			int ID=v.getId();
			  View buttonView=dessertparentLayout.getChildAt(ID);
	          EditText fooditem = (EditText)buttonView.findViewById(ID);
	          EditText foodqty = (EditText)buttonView.findViewById(ID+100);
	          String item=fooditem.getText().toString();
	          String qtt=foodqty.getText().toString();
	          if(tag.equalsIgnoreCase("add"))
	          {
	        	  if(item.length()>0 && qtt.length()>0)
	        	  {
	        		  keepTypedItems(6, dessertparentLayout);
	        		  addFoodItem(6, item, qtt);
	        		  dessertlayout();
	        	  }
	        	  else
	        	  {
	        		  Toast.makeText(DietDiary.this, "Please enter data first.", Toast.LENGTH_LONG).show();
	        	  }
	        	  
	          }
	          else
	          {
	        	  removeFooditems(6, ID);
	        	  dessertparentLayout.removeViewAt(ID);
	        	  keepTypedItems(6, dessertparentLayout);
	        	  dessertlayout();
	          }
		}
	};
	
	
	/**
	 * Reads the dessert rows into the shared foods and qtys strings.
	 */
	private void get_dessertparentlayoutdata()
	{
		foods="";
		qtys="";
		int total = dessertparentLayout.getChildCount();
		for (int i = 0; i < total; i++)
		{
			View bView = dessertparentLayout.getChildAt(i);
	        EditText fooditem = (EditText)bView.findViewById(i);
	        EditText foodqty = (EditText)bView.findViewById(i+100);
	        String item=fooditem.getText().toString();
	        String qtt=foodqty.getText().toString();
	        if(item.length()>0)
	        {
	        	if(qtt.length()>0)
	        	{
	        		foods=foods+foodItem(item);
	        		qtys=qtys+qtyItem(qtt);
	        	}
	        	else
	        	{
	        		Toast.makeText(DietDiary.this, "Please enter Qty.", Toast.LENGTH_SHORT).show();
	        	}
	        }
		}
	}

	
	
	/**
	 * Extra rows, database section 8, slot 7, the highest section number used on this screen.
	 */
	private void extralayout()
	{
		
		if(extraparentLayout.getChildCount()>0)
		{
			extraparentLayout.removeAllViews();
		}
		// Fetch for section 8.
		DiabetesDB.DietDiary dietdata= db.fatchDietDiaryData(MainMenu.CurrentUser_Id, this.date, this.month, this.year,8);
		if(!isextrafirsttime && dietdata!=null )
		{
			isextraupdate=true;
			isextrafirsttime=true;
			this.dietID[7]=dietdata.dd_id;
			this.tempfoods[7]=dietdata.food;
			this.tempqtys[7]=dietdata.qty;
			hours[7]=dietdata.hour;
			minutes[7]=dietdata.minute;
			extratime.setText(Utility.setTimeFormat(hours[7],minutes[7]));
		}
		if(isextraupdate)
		{
			extrasave.setText("Update");
		}
		else
		{
			extrasave.setText("Save");
		}
		if(tempfoods[7].length()>0)
		{
			String[] food=tempfoods[7].split(",");
			String[] qty=tempqtys[7].split(",");
			// One row per entry plus the trailing add row.
			for (int i = 0; i <=food.length; i++) 
			{
				View childView = inflater.inflate(R.layout.dietchild, null);
			    final ImageButton b= (ImageButton) childView.findViewById(R.id.diaryButton01);
			    final EditText foodtype=(EditText)childView.findViewById(R.id.dieteditText1);
			        
			    foodtype.setId(i);
			    final EditText qt=(EditText)childView.findViewById(R.id.QQTeditText2);
			    qt.setId(i+100);
			    childView.setTag(foodtype);

			    extraparentLayout.addView(childView);
				if(i<food.length)
				{
					foodtype.setText(""+food[i]);
					qt.setText(""+qty[i]);
					b.setTag("delete");
					b.setId(i);
					b.setBackgroundResource(R.drawable.delete_btn);
				}
				else
				{
					b.setTag("add");
					b.setId(i);
					b.setBackgroundResource(R.drawable.adddddd);
				}
				b.setOnClickListener(extraListener);		        
			}
		}
		else
		{
			View childView = inflater.inflate(R.layout.dietchild, null);
			final ImageButton b= (ImageButton) childView.findViewById(R.id.diaryButton01);
			final EditText foodtype=(EditText)childView.findViewById(R.id.dieteditText1);
			foodtype.setId(0);
			final EditText qt=(EditText)childView.findViewById(R.id.QQTeditText2);
			qt.setId(100);
			childView.setTag(foodtype);
			
			extraparentLayout.addView(childView);
			b.setTag("add");
			b.setId(0);
			b.setBackgroundResource(R.drawable.adddddd);
			
			extratime.setText(Utility.setTimeFormat(hours[7],minutes[7]));
			
			b.setOnClickListener(extraListener);
		}
		extrasave.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) 
 			{
 				get_extraparentlayoutdata();
 				// Same rule as the other saves, for extraparentLayout.
 				if(foods.length()>0 || isextraupdate && extraparentLayout.getChildCount()==1)
 		        {
 					if(isextraupdate)
 					{
	 					// Update of entry dietID[7].
	 					db.updateDietDiaryData(MainMenu.CurrentUser_Id, hours[7], minutes[7], date, month, year, foods, qtys, 8,dietID[7]);
 					}
 					else
 					{
	 					db.insertDietDiaryData(MainMenu.CurrentUser_Id, hours[7], minutes[7], date, month, year, foods, qtys, 8);
 					}
 					isextrafirsttime=false;
 					extradataLayout.setVisibility(LinearLayout.GONE);
 					extraarrow.setBackgroundResource(R.drawable.listclose);
 				       	 					
 		        }
 		        else
 		        {
 		        	Toast.makeText(DietDiary.this, "Please enter data first.", Toast.LENGTH_SHORT).show();
 		        }

 			}
 		});
		
		extracancel.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) 
 			{
 				isextrafirsttime=false;
 				extradataLayout.setVisibility(LinearLayout.GONE);
 				extraarrow.setBackgroundResource(R.drawable.listclose);
 			}
 		});
	}
		
	
	/**
	 * Extra row buttons, slot 7.
	 */
	View.OnClickListener extraListener=new View.OnClickListener() 
	{
		
		public void onClick(View v) 
		{
			String tag=(String)v.getTag();
			int ID=v.getId();
			  View buttonView=extraparentLayout.getChildAt(ID);
	          EditText fooditem = (EditText)buttonView.findViewById(ID);
	          EditText foodqty = (EditText)buttonView.findViewById(ID+100);
	          String item=fooditem.getText().toString();
	          String qtt=foodqty.getText().toString();
	          if(tag.equalsIgnoreCase("add"))
	          {
	        	  if(item.length()>0 && qtt.length()>0)
	        	  {
	        		  keepTypedItems(7, extraparentLayout);
	        		  addFoodItem(7, item, qtt);
	        		  extralayout();
	        	  }
	        	  else
	        	  {
	        		  Toast.makeText(DietDiary.this, "Please enter data first.", Toast.LENGTH_LONG).show();
	        	  }
	        	  
	          }
	          else
	          {
	        	  removeFooditems(7, ID);
	        	  extraparentLayout.removeViewAt(ID);
	        	  keepTypedItems(7, extraparentLayout);
	        	  extralayout();
	          }
		}
	};
	
	
	/**
	 * Reads the extra rows into the shared foods and qtys strings.
	 */
	private void get_extraparentlayoutdata()
	{
		foods="";
		qtys="";
		int total = extraparentLayout.getChildCount();
		for (int i = 0; i < total; i++)
		{
			View bView = extraparentLayout.getChildAt(i);
	        EditText fooditem = (EditText)bView.findViewById(i);
	        EditText foodqty = (EditText)bView.findViewById(i+100);
	        String item=fooditem.getText().toString();
	        String qtt=foodqty.getText().toString();
	        if(item.length()>0)
	        {
	        	if(qtt.length()>0)
	        	{
	        		foods=foods+foodItem(item);
	        		qtys=qtys+qtyItem(qtt);
	        	}
	        	else
	        	{
	        		Toast.makeText(DietDiary.this, "Please enter Qty.", Toast.LENGTH_SHORT).show();
	        	}
	        }
		}
	}

	/**
	 * Shared by all eight time fields; the field's id, 0 to 7, names the slot whose time is
	 * edited.
	 */
	View.OnTouchListener  clocklistener=new View.OnTouchListener() {
		
		public boolean onTouch(View v, MotionEvent event) 
		{
			int action = event.getAction();
		    switch (action) 
		    {
		      // Only the finger lift opens the picker, so one tap shows one dialog rather than one
		      // per touch event.
		      case MotionEvent.ACTION_UP:
		    	  int ID=v.getId();
		    	  EditText editText=(EditText)v;
		    	  showStartTimeDialog(ID,editText);
		           break;
		    }
			// Returning true consumes every touch, so the field's own touch handling, which would
			// focus it for typing, does not run; the text changes only through the picker.
			return true;
		}
	};
	/**
	 * Opens a time picker at the slot's current time, and the chosen time replaces both the slot
	 * and the field text. is24HourView is false, so the picker uses 12-hour mode.
	 */
	public void showStartTimeDialog(final int position,final EditText editText) 
	{
	    Dialog timeDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
	    	
	        public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
	            // Held only in memory; it reaches the database with the section's next save.
	            hours[position] = hourOfDay;
	            minutes[position] = minuteOfHour;
	            editText.setText(Utility.setTimeFormat(hours[position],minutes[position]));
	        }
	    }, hours[position], minutes[position], false);

	    // A new dialog is built on each tap rather than one managed through showDialog.
	    timeDialog.show();
	}
	
	/**
	 * Called by each delete path with the section slot and the tapped row index; expects the
	 * quantity list to have an entry at every index the food list has.
	 */
	private void removeFooditems(int section,int position)
	{
		// Drops the entry at position from both lists of the section and keeps the rest
		// comma-terminated. Example: "rice,dal,tea," less position 1 becomes "rice,tea,".
		String[] food=tempfoods[section].split(","), qty=tempqtys[section].split(",");
		// Both lists are emptied first, then the kept pairs are appended back through addFoodItem,
		// which adds the terminating comma again.
		tempfoods[section]="";
		tempqtys[section]="";
		// The entry whose index equals position is skipped; a position past the end of the list
		// removes nothing.
		for(int i=0;i<food.length;i++)
			if(i!=position)
				addFoodItem(section, food[i], qty[i]);
	}
	/**
	 * Appends one pair to a section's working lists. Example: with "rice," and "1,", adding
	 * ("dal","2") gives "rice,dal," and "1,2,".
	 */
	private void addFoodItem(int section,String item,String qty)
	{
		String addfood= foodItem(item);
		String addqty=qtyItem(qty);
		tempqtys[section]=tempqtys[section]+addqty;
		tempfoods[section]=tempfoods[section]+addfood;
	}
	
	/**
	 * One entry of a comma-terminated list. A comma typed in a food or a quantity would split it
	 * in two, so it becomes ";" in a food and "." in a quantity.
	 */
	private static String foodItem(String item)
	{
		// Example: "rice, dal" becomes "rice; dal,".
		return item.replace(',', ';')+",";
	}
	
	private static String qtyItem(String qty)
	{
		// Example: "1,5" becomes "1.5,".
		return qty.replace(',', '.')+",";
	}
	
	/**
	 * Refills the section's working lists from the typed rows, leaving out the trailing add row
	 * and rows missing a food or a quantity.
	 */
	private void keepTypedItems(int section,LinearLayout parent)
	{
		// Starts from empty, so the working list ends up mirroring only what is typed now.
		tempfoods[section]="";
		tempqtys[section]="";
		// childCount-1 leaves out the last row, which is the add row; a parent holding only the
		// add row yields empty lists.
		for(int i=0;i<parent.getChildCount()-1;i++)
		{
			View row=parent.getChildAt(i);
			// The food field comes from the row tag and the quantity is found by its id+100, not
			// by position, because after removeViewAt row i may carry the ids of row i+1. Example:
			// with rows 0 and 1 and the add row, deleting row 0 leaves the old row 1 at position
			// 0, still with ids 1 and 101.
			EditText fooditem=(EditText)row.getTag();
			EditText foodqty=(EditText)row.findViewById(fooditem.getId()+100);
			String item=fooditem.getText().toString();
			String qtt=foodqty.getText().toString();
			// A row missing either field is dropped from the list, with no toast here.
			if(item.length()>0 && qtt.length()>0)
				addFoodItem(section, item, qtt);
		}
	}
	
	
	/**
	 * Shows the managed date dialog registered under DATE_DIALOG_ID.
	 */
	private void ShowDateDialog() 
    {
         showDialog(DATE_DIALOG_ID);
    }
	
	/**
	 * showDialog calls this only the first time an id is shown and then reuses that dialog, so
	 * later opens start from the date the picker last had rather than reading year, month and date
	 * again.
	 */
	@Override
    protected Dialog onCreateDialog(int id) 
    {
         switch (id) 
         {
            case DATE_DIALOG_ID:
                 return new DatePickerDialog(this,myDateSetListener,year, month, date);
         }
         // Any other id gets no dialog.
         return null;
    } 
  
    /**
     * Runs for a picked date and from onResume on a change of user; the datePicker argument is
     * never read.
     */
    DatePickerDialog.OnDateSetListener myDateSetListener = new DatePickerDialog.OnDateSetListener() 
    {

	    public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) 
	    {   
	    	 // month is zero-based as the picker delivers it, matching what onCreate took from
	    	 // Calendar.
	    	 year = selectedYear;
			 month= selectedMonth;
			 date = selectedDay;
			 if(MainMenu.dateformat==Setting.FORMAT_DDMMYY)
			 {
				 calendertext.setText(date+"/"+(month+1)+"/"+year);
			 }
			 else
			 {
				 calendertext.setText((month+1)+"/"+date+"/"+year);
			 }
			 
			// Loaded entries belong to the previous date, so every section must reload on its next
			// open.
			isearlyfristtime=false;
			isbreakfastfirsttime=false;
			ismidMfirsttime=false;
			islunchfirsttime=false;
			ismidafterfirsttime=false;
			isdinnerfisrttime=false;
			isdessertfirsttime=false;
			isextrafirsttime=false;
			
			// Clearing the update flags keeps a save on the new date from updating the entry id
			// loaded for the old one; each flag turns true again when an entry is found for the
			// new date.
			isupdatetable=false;
			isbreakfastupdate=false;
			ismidMupdate=false;
			islunchupdate=false;
			ismidafterupdate=false;
			isdinnerupdate=false;
			isdessertupdate=false;
			isextraupdate=false;
			
			// All bodies are hidden and the arrows reset, so no open section keeps showing rows
			// from the old date.
			earlymorningDataLayout.setVisibility(LinearLayout.GONE);
			breakfastdataLayout.setVisibility(LinearLayout.GONE);
			midMdataLayout.setVisibility(LinearLayout.GONE);
			lunchdataLayout.setVisibility(LinearLayout.GONE);
			midafterdataLayout.setVisibility(LinearLayout.GONE);
			dinnerdataLayout.setVisibility(LinearLayout.GONE);
			dessertdataLayout.setVisibility(LinearLayout.GONE);
			extradataLayout.setVisibility(LinearLayout.GONE);
			earlyarrow.setBackgroundResource(R.drawable.listclose);
			breakfastarrow.setBackgroundResource(R.drawable.listclose);
			midMarrow.setBackgroundResource(R.drawable.listclose);
			luncharrow.setBackgroundResource(R.drawable.listclose);
			midafterarrow.setBackgroundResource(R.drawable.listclose);
			dinnerarrow.setBackgroundResource(R.drawable.listclose);
			dessertarrow.setBackgroundResource(R.drawable.listclose);
			extraarrow.setBackgroundResource(R.drawable.listclose);
			
	 }
     };
}
