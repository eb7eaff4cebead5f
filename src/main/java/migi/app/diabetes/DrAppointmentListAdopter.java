/*
 * Feeds an expandable list in which each group is an AppointmentParent and each child is one
 * DrappointmentProperties appointment from that group's country list. Group rows show the group
 * name and an open or closed indicator. Child rows show the doctor name, the title, and a date and
 * time whose day and month order follows MainMenu.dateformat. Tapping a child opens
 * UpdateDrAppointment with the appointment id. Its delete button runs a confirmation dialog that
 * removes the record through DiabetesDB and then asks the hosting DoctorAndAppointment screen to
 * reload, so the context must be that activity.
 */
package migi.app.diabetes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.analytics.AppAnalytics;

import java.util.ArrayList;

public class DrAppointmentListAdopter extends BaseExpandableListAdapter {
	/**
	 * Groups shown by the adapter; every count and lookup reads this list, and each group's
	 * country list must be non-null.
	 */
	private ArrayList<AppointmentParent> continentList;
	private Context context;
	ImageView ListIndicatorIcon;
	TextView textView;
	String am_pm;
	/**
	 * Appointment id waiting for confirmation; showDeleteDialog sets it and the Yes handler reads
	 * it.
	 */
	int delindex;
	/**
	 * One database helper per adapter, used only by the delete confirmation.
	 */
	private DiabetesDB db;
	
	/**
	 * Copies the given groups into a list owned by this adapter.
	 */
	public DrAppointmentListAdopter(Context context, ArrayList<AppointmentParent> continentList) {
		this.context = context;
		db= new DiabetesDB(context);
		this.continentList = new ArrayList<AppointmentParent>();
		// Only the list is copied: the group objects are shared with the caller, so changes inside
		// a group still show here.
		this.continentList.addAll(continentList);
	}

	/**
	 * Children of a group are the appointments in its country list.
	 */
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		ArrayList<DrappointmentProperties> countryList = continentList
				.get(groupPosition).getCountryList();
		return countryList.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The id is the position inside the group, so the same ids repeat in every group.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View view, ViewGroup parent) {
		
		final DrappointmentProperties country = (DrappointmentProperties) getChild(groupPosition,
				childPosition);
		
		// A recycled row is reused as is; a new one is inflated only when the list has none to
		// give.
		if (view == null) {
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.appointmentdetails, null);
		}
	    
	    Holder holder=new Holder();
	    
		holder.name=(TextView)view.findViewById(R.id.aptdrnametextView2); // Here we were initialize layout part
		holder.title=(TextView)view.findViewById(R.id.apttitletextView1);
		holder.date=(TextView)view.findViewById(R.id.aptdateTextView02);
		holder.delete=(Button)view.findViewById(R.id.aptdeleteButton01);
		holder.listitem=(LinearLayout)view.findViewById(R.id.childdetals);
		// Listeners are set again on each bind so a recycled row acts on the appointment it now
		// shows, not the one it showed before.
		holder.listitem.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
              int id=country.getApt_Id();
              Intent i=new Intent(context,UpdateDrAppointment.class);
              i.putExtra("ID", id);
              context.startActivity(i);	
			}
		});
		holder.name.setText(country.getApt_drname());
		  holder.title.setText(country.getApt_title());
		   
		   // Months are stored from zero, hence the +1: a stored month of 0 is shown as 1. Only
		   // the order of day and month changes between the two branches; the time part comes from
		   // Utility.setTimeFormat in both.
		   if(MainMenu.dateformat==Setting.FORMAT_DDMMYY){
		   holder.date.setText(country.getApt_date()+"/"+(country.getApt_month()+1)+"/"+country.getApt_year()+", "+(Utility.setTimeFormat(country.getApt_hour(),country.getApt_minut())));
		   }else{
			   holder.date.setText((country.getApt_month()+1)+"/"+country.getApt_date()+"/"+country.getApt_year()+", "+(Utility.setTimeFormat(country.getApt_hour(),country.getApt_minut()))); 
		   }
		   
		   // The delete button hands the appointment id, not the child position, to the dialog.
		   holder.delete.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				showDeleteDialog(country.getApt_Id());			
			}
		});   
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		ArrayList<DrappointmentProperties> countryList = continentList
				.get(groupPosition).getCountryList();
		return countryList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return continentList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return continentList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View view, ViewGroup parent) {

		AppointmentParent continent = (AppointmentParent) getGroup(groupPosition);
		if (view == null) {
			LayoutInflater inf = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inf.inflate(R.layout.reminderparentlayout, null);
		}
        // The indicator shows the open or closed drawable from this group's expanded state,
        // which is passed in as the second parameter.
        ListIndicatorIcon=(ImageView) view.findViewById(R.id.indicator);
        ListIndicatorIcon.setBackgroundResource(isExpanded ? R.drawable.listopen : R.drawable.listclose);
        View ViewLine=(View)view.findViewById(R.id.viewLine);
		TextView heading = (TextView) view.findViewById(R.id.headlinetextview);
		heading.setText("" + continent.getName().toString());
	
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * Builds a cancelable Yes/No dialog. Yes deletes the appointment for MainMenu.CurrentUser_Id,
	 * has the DoctorAndAppointment screen rebuild its list through appointmentsDetail, closes the
	 * dialog and logs an analytics event; No only cancels.
	 */
	private void showDeleteDialog(int indpos){
		delindex=indpos;
			
	AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
	builder1.setMessage(context.getResources().getString(R.string.delete_dailogMsg));
	builder1.setCancelable(true);
	builder1.setPositiveButton(context.getResources().getString(R.string.delete_YES),
            new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
		db.deleteDrappointment(delindex, MainMenu.CurrentUser_Id);
		// Throws ClassCastException unless the adapter was built with a DoctorAndAppointment
		// context.
		DoctorAndAppointment doc=(DoctorAndAppointment)context;
		doc.appointmentsDetail();
			dialog.dismiss();
			AppAnalytics.sendSingleLogEvent((DoctorAndAppointment)context, "Doctors & Appointments","Appointments", "Delete Appointments");
		}});
	builder1.setNegativeButton(context.getResources().getString(R.string.delete_NO), new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
			dialog.cancel();
	}});

	android.app.AlertDialog alert11 = builder1.create();
	if(!alert11.isShowing() && alert11!=null)
	  alert11.show();
	}
	
	/**
	 * Groups the views found for one child row; it is made fresh on each call and not kept on the
	 * view.
	 */
	class Holder {
		TextView name,title,date,time;
		Button delete;
		LinearLayout listitem;
	}
}
