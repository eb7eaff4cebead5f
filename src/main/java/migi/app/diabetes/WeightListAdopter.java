/*
 * Turns each weight record into a list row showing the weight in kilograms and the entry's date
 * and time, with a delete action and a tap-to-edit action. Every row's child views get the row
 * position as their view id, so the click listeners can find the record again with v.getId().
 * Delete asks for confirmation, removes the entry through DiabetesDB and asks the owning screen to
 * reload. Edit opens a WeightAdd dialog for that entry, and its dismissal also reloads. Both paths
 * cast the context to WeightInformation, so the adapter must be created with that activity as its
 * context.
 */
package migi.app.diabetes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class WeightListAdopter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private DiabetesDB db;
	private ArrayList<WeightResultProperties> list;
	private int index;
	/**
	 * Entry id waiting for confirmation in the delete dialog.
	 */
	private int delindex;
	private DecimalFormat format;

	public WeightListAdopter(Context c, ArrayList<WeightResultProperties> items,DecimalFormat format) {
		
		this.context = c;
		mInflater = LayoutInflater.from(context);
		db = new DiabetesDB(c);
		list = items;
		this.format = format; 
		
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero rows.
		return (list == null || list.size() == 0) ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String datetext = "";
		index = position;
		View view;

		// A new row is inflated on every call and convertView is ignored, so the Holder only
		// groups this one row's views.
		view = mInflater.inflate(R.layout.weight_historyitems, null);
		Holder holder = new Holder();

		holder.weight = (TextView) view.findViewById(R.id.weight_inkgs);

		holder.datetime = (TextView) view.findViewById(R.id.date_time);

		holder.delete = (ImageButton) view.findViewById(R.id.deleteDrprofile);

		holder.mainLay = (LinearLayout) view.findViewById(R.id.RelativeLayoutparent1);
		holder.linearLayout_delete = (LinearLayout) view.findViewById(R.id.linearLayout_delete);

		// The position stored as the view id is what the listeners below read back.
		holder.linearLayout_delete.setId(index);
		holder.weight.setId(index);
		holder.delete.setId(index);
		holder.datetime.setId(index);
		holder.mainLay.setId(index);

		// Weight is stored as text; parseDouble throws NumberFormatException for non-numeric text.
		Double weight = Double.parseDouble(list.get(index).getWeightresult_weight()); 
		
		// Unit 1 is stored in pounds; shown in kilograms
		if(list.get(index).getWeightresult_Unit() == 1){
			// For example, 154 pounds / 2.204 ≈ 69.87, shown as "69.87 Kgs".
			weight = weight/2.20400;
			
		}else{
			// Any other unit value is shown unconverted with the "Kgs" suffix.
			weight = weight+0.00;
		}
		
		// The stored month is zero-based, so month 2, day 7 shows as "3/7/" plus the year, or as
		// "7/3/" plus the year in day-first format.
		datetext = (list.get(index).getWeightresult_month()+1) + "/" + list.get(index).getWeightresult_day()+ "/" +list.get(index).getWeightresult_year();
		
		if (MainMenu.dateformat == Setting.FORMAT_DDMMYY){
			datetext = list.get(index).getWeightresult_day() + "/" + (list.get(index).getWeightresult_month()+1)+ "/" +list.get(index).getWeightresult_year() ;
		}

		holder.weight.setText(format.format(weight)+" Kgs");
		
		holder.datetime.setText(datetext + ", "
				+ Utility.setTimeFormat(list.get(index).getWeightresult_hour(),list.get(index).getWeightresult_minut()));

		holder.linearLayout_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes the entry's database id, not the row position.
				showDeleteDialog((list.get(v.getId())).getWeightresult_Id());	
			}
		});

		holder.delete.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						showDeleteDialog((list.get(v.getId()))	.getWeightresult_Id());
					}
				});
		holder.mainLay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				int pos = v.getId();
				
				// Each tap builds a new edit dialog for that entry's id.
				calculator = new WeightAdd(context,
						R.style.Transparent, true,list.get(pos).getWeightresult_Id());
				
			
				calculator.setOnDismissListener(onDismissListener);
				
				if(calculator.isShowing() == false){
					calculator.show();
				}
				
			
			}
		});

		return view;
	}
	
	/**
	 * Keeps the id in delindex for the Yes handler; No only cancels the dialog.
	 */
	private void showDeleteDialog(final int indpos) {

		delindex = indpos;
		
		AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
		builder1.setMessage("Do you want to delete?");
		builder1.setCancelable(true);
		builder1.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						// Deletes the entry for the current user, then reloads the whole screen,
						// which builds a fresh adapter.
						db.deleteWeightEntry(delindex, MainMenu.CurrentUser_Id);

						WeightInformation weightinfo = (WeightInformation) context;

						weightinfo.CreateHistoryLayout();
						dialog.dismiss();
					}
				});

		builder1.setNegativeButton("No",new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,final int id) {
						dialog.cancel();
					}
				});

		AlertDialog alert11 = builder1.create();
		if (!alert11.isShowing() && alert11 != null) {
			alert11.show();
		}
	}
	
	/**
	 * The most recent edit dialog opened from a row.
	 */
	WeightAdd calculator = null;
	
	/**
	 * Shared by every edit dialog: reloads the owning screen once the dialog closes.
	 */
	DialogInterface.OnDismissListener onDismissListener = new  DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(final DialogInterface dialog) {

			WeightInformation weightinfo = (WeightInformation) context;

			weightinfo.CreateHistoryLayout();
		}
		
	};

	/**
	 * Groups the row views looked up in getView.
	 */
	class Holder {
		
		TextView weight;
		TextView datetime;
		ImageButton delete;
		LinearLayout mainLay;
		LinearLayout linearLayout_delete;
	}

}
