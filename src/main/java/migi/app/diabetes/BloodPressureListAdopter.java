/*
 * Renders each BloodPressureProperties entry as a list row showing the reading, its date and time,
 * and any reminder, and wires the row's delete and edit icons. getView inflates a new row on each
 * call and stamps the row position into the ids of its views, so the click handlers read the
 * position back from v.getId() instead of the shared index field. Delete goes through a
 * confirmation dialog that removes the entry from DiabetesDB by its bp id and the current user,
 * then asks the hosting BloodPressureDetail activity to rebuild its history. Edit opens
 * BloodPressureAdd with that id.
 */
package migi.app.diabetes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class BloodPressureListAdopter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<BloodPressureProperties> list;
	private Context context;
	/**
	 * Overwritten with the position on each getView call, so it only holds the last row built; the
	 * listeners rely on view ids instead.
	 */
	private int index;
	private DiabetesDB db;
	WeightAdd calculator = null;
	/**
	 * Holds the bp id chosen in showDeleteDialog until the Yes button runs, because that callback
	 * fires later than the call that set it.
	 */
	private int delindex;

	private DecimalFormat format;

	public BloodPressureListAdopter(Context Context, ArrayList<BloodPressureProperties> list,
			DecimalFormat df) {
		this.context = Context;
		this.mInflater = LayoutInflater.from(context);
		this.db = new DiabetesDB(Context);
		this.list = list;
		this.format = df;

	}

	public int getCount() {
		// A null list and an empty list both report 0 rows, so the list shows nothing in either
		// case.
		return (list == null || list.size() == 0) ? 0 : list.size();
	}

	public Object getItem(int position) {

		return null;

	}

	public long getItemId(int position) {

		return 0;

	}

	class Holder {

		TextView bpValues;
		ImageView delete, mainLay, remindericon;
		TextView datetime;
		TextView remdate;
		TextView remtime;
		LinearLayout linlay_reminder;

	}

	public View getView(int position, View convertView, ViewGroup parent) {

		index = position;
		// A fresh row is inflated every time, ignoring the recycled convertView, so the ids and
		// listeners set below belong to this row alone.
		convertView = mInflater.inflate(
				R.layout.bloodpressure_historyitems, null);

		Holder holder = new Holder();

		holder.bpValues = (TextView) convertView
				.findViewById(R.id.weight_inkgs);
		holder.datetime = (TextView) convertView.findViewById(R.id.date_time);
		holder.delete = (ImageView) convertView
				.findViewById(R.id.deleteDrprofile);
		holder.mainLay = (ImageView) convertView
				.findViewById(R.id.editBPEntry);
		holder.linlay_reminder = (LinearLayout) convertView
				.findViewById(R.id.RelativeLayout_reminder);
		// The reminder block starts hidden and is shown only for entries whose remindstatus is 1.
		holder.linlay_reminder.setVisibility(View.INVISIBLE);
		holder.remdate = (TextView) convertView
				.findViewById(R.id.reminderdate);
		holder.remtime = (TextView) convertView
				.findViewById(R.id.remindertime);
		holder.remindericon = (ImageView) convertView
				.findViewById(R.id.iconReminder);

		// Replacing the view ids with the row position lets the click listeners below recover the
		// tapped entry through v.getId().
		holder.bpValues.setId(index);
		holder.delete.setId(index);
		holder.datetime.setId(index);
		holder.mainLay.setId(index);
		
		
		if (list.get(index).getBp_remindstatus() == 1) {

			holder.linlay_reminder.setVisibility(View.VISIBLE);
			// Stored months are 0-based, as Calendar uses them, hence the +1: month 2 and day 7
			// show as 3/7/year, or as 7/3/year under FORMAT_DDMMYY.
			holder.remdate
					.setText((list.get(index).getBp_remmonth() + 1) + "/"
							+ list.get(index).getBp_remdate() + "/"
							+ list.get(index).getBp_remyear());

			if (MainMenu.dateformat == Setting.FORMAT_DDMMYY)
				holder.remdate
						.setText((list.get(index).getBp_remdate() + "/"
								+ (list.get(index).getBp_remmonth() + 1) + "/" + list
								.get(index).getBp_remyear()));

			holder.remtime
					.setText(Utility.setTimeFormat(list.get(index).getBp_remhour(),
							list.get(index).getBp_remminut()));

			// c is set to the reminder moment and cal stays at now; a positive difference means
			// the reminder is still ahead, which earns the bell icon and header colour, while past
			// reminders keep the layout's default look.
			Calendar c = Calendar.getInstance();
			Calendar cal = Calendar.getInstance();

			c.set(list.get(index).getBp_remyear(), list.get(index).getBp_remmonth(),
					list.get(index).getBp_remdate(),
					list.get(index).getBp_remhour(), list.get(index).getBp_remminut());

			Long diff = c.getTimeInMillis() - cal.getTimeInMillis();

			if (diff > 0) {

				holder.remindericon.setBackgroundResource(R.drawable.bp_bell_icn_s);
				holder.remdate.setTextColor(context.getResources().getColor(
						R.color.header_color));
				holder.remtime.setTextColor(context.getResources().getColor(
						R.color.header_color));
			}

		}

		// Uses the same month shift as the reminder date, defaulting to month/day/year and rebuilt
		// as day/month/year when that format is chosen.
		String datetext = (list.get(index).getBp_month() + 1) + "/"
				+ list.get(index).getBp_date() + "/"
				+ list.get(index).getBp_year();

		if (MainMenu.dateformat == Setting.FORMAT_DDMMYY)
			datetext = (list.get(index).getBp_date() + "/"
					+ (list.get(index).getBp_month() + 1) + "/" + list.get(index)
					.getBp_year());

	
		
		// Readings are stored as strings and joined as they are, so systolic 120, diastolic 80 and
		// pulse 72 show as "120/80 P 72".
		holder.bpValues.setText(list.get(index).getBp_systolic() + "/" + list.get(index).getBp_diastolic()
				+ " P " + list.get(index).getBp_pulse()); 
		
		
		holder.datetime.setText(datetext+", "+(Utility.setTimeFormat(list.get(index).getBp_hour(),
				list.get(index).getBp_minut()))); 

		holder.delete.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Passes the entry's database id, not its position, so the dialog deletes the
				// record this row shows.
				showDeleteDialog(list.get(v.getId()).getBp_Id());

			}
		});

		holder.mainLay.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				int pos = v.getId();
				Intent intent = new Intent(context, BloodPressureAdd.class);
				// BloodPressureAdd receives the entry's id under the key BP_ID.
				intent.putExtra("BP_ID", list.get(pos).getBp_Id());				
				context.startActivity(intent);

			}
		});

		return convertView;
	}

	private void showDeleteDialog(int indpos) {

		this.delindex = indpos;
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		builder.setMessage("Do you want to delete?");
		builder.setCancelable(true);

		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Deletes by bp id scoped to MainMenu.CurrentUser_Id, then rebuilds the
						// history; the cast requires the adapter's context to be a
						// BloodPressureDetail, otherwise a ClassCastException is thrown.
						db.deleteBPEntry(delindex, MainMenu.CurrentUser_Id);

						BloodPressureDetail weightinfo = (BloodPressureDetail) context;
						weightinfo.CreateHistoryLayout();
						dialog.dismiss();
					}

				});
		builder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();

					}
				});

		AlertDialog alert = builder.create();
		if (!alert.isShowing() && alert != null)
			alert.show();

	}

	/**
	 * When run, rebuilds history through a WeightInformation context; the cast throws for any
	 * other context type.
	 */
	DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {

		public void onDismiss(DialogInterface dialog) {

			WeightInformation weightinfo = (WeightInformation) context;
			weightinfo.CreateHistoryLayout();
		}
	};

}
