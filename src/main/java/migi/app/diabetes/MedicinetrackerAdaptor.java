/*
 * An expandable list adapter for medicine reminders: each group is a MedicinetrackerGroup and each
 * child a DiabetesDB.MedicineTracker record. Child rows show the date and time, the medicine
 * names, a taken/not-taken icon and a delete button. Clicking the icon writes its new state to
 * DiabetesDB. The delete button asks for confirmation, deletes the record and has the hosting
 * MedicineTracker activity rebuild its layout. getGroupView and getChildView share the
 * ListIndicatorIcon field, so a group's indicator can be switched to open while its children are
 * drawn.
 */
package migi.app.diabetes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MedicinetrackerAdaptor extends BaseExpandableListAdapter {
	/**
	 * Indicator of the group view bound most recently; null until getGroupView runs.
	 */
	ImageView ListIndicatorIcon;
	TextView textView;
	private Context context;
	private ArrayList<MedicinetrackerGroup> continentList;
	private boolean Format;
	DiabetesDB diabetesDB;

	public MedicinetrackerAdaptor(Context context,
			ArrayList<MedicinetrackerGroup> continentList, boolean Format) {
		this.context = context;
		// Copies the list, so later adds or removes on the caller's list are not seen here. The
		// group objects themselves are shared.
		this.continentList = new ArrayList<MedicinetrackerGroup>();
		this.continentList.addAll(continentList);
		this.Format = Format;
		diabetesDB = new DiabetesDB(context);
	}


	@Override
	public Object getChild(int groupPosition, int childPosition) {
		ArrayList<DiabetesDB.MedicineTracker> countryList = continentList.get(groupPosition).getMedicinetrackerList();
		return countryList.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public DiabetesDB.MedicineTracker GetMedcineTaken(int id) {
		Calendar calendar = Calendar.getInstance();
		// Today's date; Calendar.MONTH is zero-based, so January is 0.
		int start_day = calendar.get(Calendar.DAY_OF_MONTH);
		int start_month = calendar.get(Calendar.MONTH);
		int start_year = calendar.get(Calendar.YEAR);
		DiabetesDB.MedicineTracker tracker = diabetesDB.GetMedicineTrackerTakenStatus(id,
				start_day, start_month, start_year);
		return tracker;

	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View view, ViewGroup parent) {
		final DiabetesDB.MedicineTracker country = (DiabetesDB.MedicineTracker) getChild(groupPosition, childPosition);
		// Reuses a recycled row when one is given; only new rows are inflated.
		if (view == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = infalInflater.inflate(R.layout.reminderchildlayout, null);
		}
		ImageView TakenStaus = (ImageView) view.findViewById(R.id.mtakenstatud);
		TakenStaus.setVisibility(View.VISIBLE);
		System.out.println("sttsss "+country.TakenStatus);
		// A status of 1 means taken; any other value shows the not-taken icon. The tag holds the
		// shown state, so the click handler can flip it without reading the database.
		if (country.TakenStatus == 1) {
			TakenStaus.setTag("Taken");
			TakenStaus.setBackgroundResource(R.drawable.mtaken);
		} else {
			TakenStaus.setBackgroundResource(R.drawable.mnottakenicon);
			TakenStaus.setTag("Not Taken");
		}

		TakenStaus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String Tag = (String) v.getTag();
				System.out.println("Tag is " + Tag);
				if (Tag.equalsIgnoreCase("Taken")) {
					v.setBackgroundResource(R.drawable.mnottakenicon);
					// The value returned is the number of rows changed, not a row id, so
					// country.id stays the tracker row's own id.
					SetMedicineTakenStatus(country.id, 0);
					v.setTag("Not Taken");
				} else {
					v.setBackgroundResource(R.drawable.mtaken);
					v.setTag("Taken");
					SetMedicineTakenStatus(country.id, 1);
				}

			}
		});

		Button deleButton = (Button) view.findViewById(R.id.delete);
		deleButton.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_UP opens the prompt. Returning true consumes every touch event on
				// the button.
				int action = event.getAction();
				switch (action) {

				case MotionEvent.ACTION_UP:
					showPrompt2(
							context.getResources().getString(
									R.string.delete_dailogMsg), groupPosition, childPosition);
					
					break;
				}
				
				
				return true;
			}
		});
		

		// Uses the icon field set by the group view bound most recently, so getGroupView must have
		// run first. It switches that icon to the open state only when it belongs to this group.
		if (Integer.valueOf(groupPosition).equals(ListIndicatorIcon.getTag())) {
			ListIndicatorIcon.setBackgroundResource(R.drawable.listopen);
		}
		TextView datetime = (TextView) view.findViewById(R.id.mrdatetime);
		TextView Mname = (TextView) view.findViewById(R.id.mrmedicinename);
		String time = Utility.GetTime(country.StartHour, country.StartMinute,
				Format);

		// Month is stored zero-based, so 1 is added. Day 5, month 0 shows as 5/1 in day-first
		// order and 1/5 otherwise, followed by the time from Utility.GetTime.
		if (MainMenu.dateformat == Setting.FORMAT_DDMMYY) {
			datetime.setText(country.Day + "/" + (country.month + 1) + "/"
					+ country.year + "  " + time);
		} else {
			datetime.setText((country.month + 1) + "/" + country.Day + "/"
					+ country.year + "  " + time);
		}

		Mname.setText(getmedicineName(country.MedicineName));

		return view;

	}

	@Override
	public int getChildrenCount(int groupPosition) {
		ArrayList<DiabetesDB.MedicineTracker> countryList = continentList
				.get(groupPosition).getMedicinetrackerList();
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
		MedicinetrackerGroup continent = (MedicinetrackerGroup) getGroup(groupPosition);
		if (view == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = infalInflater.inflate(R.layout.reminderparentlayout, null);
		}
		ListIndicatorIcon = (ImageView) view.findViewById(R.id.indicator);
		// Stored as an Integer, so getChildView can match it with Integer.equals.
		ListIndicatorIcon.setTag(groupPosition);
		ListIndicatorIcon.setBackgroundResource(isExpanded ? R.drawable.listopen
				: R.drawable.listclose);
		TextView heading = (TextView) view.findViewById(R.id.headlinetextview);
		heading.setText(continent.getName().toString());

		return view;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}


	/**
	 * Empties only the adapter's own copy; the caller's list is untouched.
	 */
	public void ClearView(){
		continentList.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	// Joins the names, keeping only the part before "######" of each
	public String getmedicineName(String name) {
		String medname = "";
		// "a######1,b" splits into "a######1" and "b", which give "a" and "b", so the method
		// returns "a,b". A name with no comma and no marker comes back unchanged.
		String[] name1 = name.split(",");
		for (int i = 0; i < name1.length; i++) {
			String med = name1[i];
			if (med.indexOf("######") != -1) {
				String[] med1 = med.split("######");

				medname = medname + med1[0];

			} else {
				medname = medname + med;
			}
			if (i != name1.length - 1) {
				medname = medname + ",";
			}
		}
		return medname;
	}

	/**
	 * The positions are the ones captured when the row was bound; they are looked up again in
	 * continentList when YES is pressed.
	 */
	private void showPrompt2(String msg,final int GroupPosition,final int ChildPosition) {
		AlertDialog prompt = new AlertDialog.Builder(context).create();
		prompt.setMessage(msg);
		prompt.setButton(context.getResources().getString(R.string.delete_YES),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dia, int which) {
						MedicinetrackerGroup obj=(MedicinetrackerGroup)continentList.get(GroupPosition);
						List<DiabetesDB.MedicineTracker> child=obj.getMedicinetrackerList();
						DiabetesDB.MedicineTracker detail =child.get(ChildPosition);
						int rowId = detail.id;
						
						// Records with an id of 0 or less are not deleted, but the dialog still
						// closes.
						if (rowId > 0)
						  {
							System.out.println("123 deleted id "+rowId);
							// Refreshes only when the database reports at least one deleted row.
							// The context must be the MedicineTracker activity, or the cast throws
							// ClassCastException.
							if (diabetesDB.DeleteMedicineTrackerDEtail(
									rowId, MainMenu.CurrentUser_Id) > 0) {
								
								System.out.println("size is "+obj.getMedicinetrackerList().size());
								MedicineTracker tracker=(MedicineTracker)context;
								tracker.CreateMedicineLayout();
								MedicinetrackerAdaptor.this.notifyDataSetChanged();
							
							}
						}

						dia.dismiss();
					}

				});
		prompt.setButton2(context.getResources().getString(R.string.delete_NO),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dia, int which) {
						dia.dismiss();
					}
				});
		prompt.show();

	}

	public long SetMedicineTakenStatus(int id, int takenstatus) {
		long status = -1;
		// Ids of 0 or less skip the database and return -1.
		if (id > 0) {
			status = diabetesDB.UpdateMedicineTrackerStatus(id, takenstatus);
		}

		return status;
	}

}
