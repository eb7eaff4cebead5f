/*
 * Feeds a flat list of doctor profiles set through setDrListItem, showing each doctor's name and
 * first phone number with call, edit and delete buttons. Every row is inflated anew, and its views
 * get the row position as their id, which the click handlers turn back into the doctor. Call dials
 * at once, or first offers a choice when a second number exists. Edit opens UpdateDoctorProfile
 * with the doctor id, and delete confirms before removing the record and reloading through the
 * DoctorAndAppointment screen.
 */
package migi.app.diabetes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.app.analytics.AppAnalytics;

import java.util.List;

public class DrListAdopter extends BaseAdapter{
		
	private Context context;
	private List<DrProfileProperties> list;
	/**
	 * index holds the position of the row last built; delindex holds the doctor id waiting for
	 * delete confirmation.
	 */
	private int index,delindex;
	private LayoutInflater mInflater;
	private DiabetesDB db;
	/**
	 * Numbers from the last pressed call button, kept so the choice dialog's handler can match the
	 * picked entry.
	 */
	private String contact_number1,contact_number2;
	public DrListAdopter(Context c){
		context=c;
		
		mInflater=LayoutInflater.from(context);
		db= new DiabetesDB(context);
		
	}

	public int getCount() {
		// A null list counts as zero rows, so getView is not asked for any row until setDrListItem
		// supplies one.
		return list==null || list.size()==0?0:list.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		index=position;	
		// convertView is not reused; each call inflates a new row.
		View v=mInflater.inflate(R.layout.doctordetails, null);
		Holder h=new Holder();
		h.name=(TextView)v.findViewById(R.id.drnametextView);
		h.mobileno=(TextView)v.findViewById(R.id.drmobtextView);
		h.delete=(ImageButton)v.findViewById(R.id.deleteDrprofile);
		h.call=(ImageButton)v.findViewById(R.id.calltodr);
		h.edit=(ImageButton)v.findViewById(R.id.editdrButton);
		// View ids carry the row position for the click handlers
		h.name.setId(index);
		h.delete.setId(index);
		h.call.setId(index);
		h.edit.setId(index);
		h.mobileno.setId(index);
		
		String ddd=""+list.get(index).getDr_name();
		 if(ddd.length()>20){
		     ddd=ddd.substring(0, 18)+"...";
		 }
		 h.name.setText(""+list.get(index).getDr_name());
		 h.mobileno.setText(""+list.get(index).getDr_phoneNo());
		 h.delete.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// The view id is the row position, which leads to the doctor id that the delete
				// dialog needs.
				int delid=list.get(v.getId()).getDr_Id();	
				showDeleteDialog(delid);
			}
		});
		 
		 h.call.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) { 	
				contact_number2=list.get(v.getId()).getDr_phoneNo2();
				contact_number1=list.get(v.getId()).getDr_phoneNo();
				// An empty second number means there is none, so the first is dialed straight
				// away; a null one would throw here. ACTION_CALL places the call without asking,
				// which Android allows only with the CALL_PHONE permission.
				if(contact_number2.length()>0){
				showOptionDialog(contact_number1,contact_number2);
				}else{
					Intent phoneIntent = new Intent(Intent.ACTION_CALL);
					phoneIntent.setData(Uri.parse("tel:"+contact_number1));
					context.startActivity(phoneIntent);
				}
				// Logged on both paths; the cast requires a DoctorAndAppointment context.
				AppAnalytics.sendSingleLogEvent((DoctorAndAppointment)context, "Doctors & Appointments Info","Doctors", "Call");
			}
		});
		 h.edit.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) { 	
			  int pos=v.getId();	
			  Intent i=new Intent(context,UpdateDoctorProfile.class);	
			  i.putExtra("Dr_ID", list.get(pos).getDr_Id());
			  context.startActivity(i);   
				}
			});		 
		return v;
	}
	
	public void setDrListItem(List<DrProfileProperties> li){
	  // The list is stored as given, not copied.
	  this.list=li;	
	}
	
	class Holder{
		TextView name,mobileno;
		ImageButton delete,call,edit;	
	}
	
	/**
	 * Shows a cancelable Yes/No dialog with fixed English text; only Yes acts on delindex.
	 */
	private void showDeleteDialog(int indpos){
	delindex=indpos;
		
	AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
	builder1.setMessage("Do you want to delete?");
	builder1.setCancelable(true);
	builder1.setPositiveButton("Yes",
            new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
		// The doctor record is removed with its appointments and their reminders, and
		// doctorsDetail reloads the list.
		db.deleteDrRecord(delindex, MainMenu.CurrentUser_Id);
		DoctorAndAppointment di=(DoctorAndAppointment)context;
		di.doctorsDetail();
			dialog.dismiss();
		}});
	builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
			dialog.cancel();
	}});

	android.app.AlertDialog alert11 = builder1.create();
	if(!alert11.isShowing() && alert11!=null)
	  alert11.show();
	}
	
	/**
	 * Lists both numbers and maps the picked entry back by comparing its text with the stored
	 * numbers, ignoring case. For example, picking the second item yields n2, which matches
	 * contact_number2 unless both numbers are equal. In that case the first branch dials the same
	 * number.
	 */
	private void showOptionDialog(String n1,String n2){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Phone No.");
		final String type[]={n1,n2};
        
		builder.setItems(type, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String n = type[which];
               if(n.equalsIgnoreCase(contact_number1)){
            	   Intent phoneIntent = new Intent(Intent.ACTION_CALL);
					phoneIntent.setData(Uri.parse("tel:"+contact_number1));
					context.startActivity(phoneIntent);
               }else if(n.equalsIgnoreCase(contact_number2)){
            	   Intent phoneIntent = new Intent(Intent.ACTION_CALL);
					phoneIntent.setData(Uri.parse("tel:"+contact_number2));
					context.startActivity(phoneIntent);
               }
            }
		});
		
		builder.show();
		
	}
}
