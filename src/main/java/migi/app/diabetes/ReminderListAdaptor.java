/*
 * Binds groups of medicine reminders to an expandable list: each group row shows a heading and an
 * open or closed icon, and each child row shows one reminder's start date and time, its medicine
 * names and a delete button. When the taken-status flag is set, a child row also shows today's
 * taken state, read from the tracker table, and tapping the icon writes the opposite state back.
 * When the flag is not set, tapping the row opens the reminder for editing. A confirmed delete
 * removes the reminder's rows from the database, trims the in-memory lists and asks the hosting
 * screen to rebuild itself.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.analytics.AppAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReminderListAdaptor extends BaseExpandableListAdapter {
	ImageView ListIndicatorIcon;
	TextView textView;
	private Context context;
	private ArrayList<Continent> continentList;
	DiabetesDB diabetesDB;
	private boolean ShowMedicineTakenStatus;
	String Type;
	private boolean Format;

	public ReminderListAdaptor(Context context,
			ArrayList<Continent> continentList, boolean MedicineTakenStatus,
			String type, boolean Format) {
		this.context = context;
		// A new outer list lets a whole group be removed after a delete without touching the
		// caller's list; the Continent objects and their child lists are still shared, so removing
		// a child also changes the caller's groups.
		this.continentList = new ArrayList<Continent>();
		this.continentList.addAll(continentList);
		diabetesDB = new DiabetesDB(context);
		// Refreshes the shared current-user id so the deletes and tracker inserts made later from
		// this adapter go to the right user.
		MainMenu.CurrentUser_Id = diabetesDB.getCurrentUser(context);
		ShowMedicineTakenStatus = MedicineTakenStatus;
		this.Type = type;
		this.Format = Format;
	}

	public Object getChild(int groupPosition, int childPosition) {
		ArrayList<DiabetesDB.MedicineReminderDetails> countryList = continentList.get(
				groupPosition).getCountryList();
		return countryList.get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Queries the tracker row for this reminder using today's day, zero-based Calendar month and
	 * year, so a tracker row counts only for the day it was written.
	 */
	public DiabetesDB.MedicineTracker GetMedcineTakenStatus(int id) {
		Calendar calendar = Calendar.getInstance();
		int start_day = calendar.get(Calendar.DAY_OF_MONTH);
		int start_month = calendar.get(Calendar.MONTH);
		int start_year = calendar.get(Calendar.YEAR);
		DiabetesDB.MedicineTracker tracker = diabetesDB.GetMedicineTrackerTakenStatus(id,
				start_day, start_month, start_year);
		return tracker;
	}

	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View view, ViewGroup parent) {
		final DiabetesDB.MedicineReminderDetails country = (DiabetesDB.MedicineReminderDetails) getChild(
				groupPosition, childPosition);

		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.reminderchildlayout, null);
		}
		if (ShowMedicineTakenStatus == true) {
			final ImageView TakenStaus = (ImageView) view
					.findViewById(R.id.mtakenstatud);

			// Taken status of this medicine for today, read from the tracker table.
			DiabetesDB.MedicineTracker tracker = GetMedcineTakenStatus((int) country.id);
			// A tracker id above zero means a row already exists for today; caching it lets the
			// toggle update that row instead of inserting a second one, while a zero id leaves any
			// earlier TrackerId as it was.
			country.TakenStatus = tracker.TakenStatus;
			System.out.println("1711 tracker id is " + tracker.id);
			if (tracker.id > 0)
				country.TrackerId = tracker.id;
			// Only status 1 counts as taken; any other value, including the default of a missing
			// row, is shown as not taken.
			if (country.TakenStatus == 1) {
				TakenStaus.setTag("Taken");
				TakenStaus.setBackgroundResource(R.drawable.mtaken);
			} else {
				TakenStaus.setBackgroundResource(R.drawable.mnottakenicon);
				TakenStaus.setTag("Not Taken");
			}
			TakenStaus.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The view's tag holds the displayed state between clicks, so each tap flips
					// the tag and icon and stores the opposite status. SetMedicineTakenStatus
					// returns a non-zero id only when it inserts, so TrackerId changes only on the
					// first tap of the day, and later taps update that row.
					String Tag = (String) v.getTag();
					System.out.println("Tag is " + Tag);
					if (Tag.equalsIgnoreCase("Taken")) {
						v.setBackgroundResource(R.drawable.mnottakenicon);
						long id = SetMedicineTakenStatus(country.TrackerId, (int) country.id, 0);
						if (id > 0)
							country.TrackerId = (int) id;
						v.setTag("Not Taken");
					} else {
						v.setBackgroundResource(R.drawable.mtaken);
						v.setTag("Taken");
						long id = SetMedicineTakenStatus(country.TrackerId, (int) country.id, 1);
						if (id > 0)
							country.TrackerId = (int) id;
					}

				}
			});

		}
		// In list mode the whole row opens MedicineReminder, passing the reminder's row id as
		// "updateid".
		if (ShowMedicineTakenStatus == false) {
			RelativeLayout layout = (RelativeLayout) view
					.findViewById(R.id.parentlayout);

			layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent it = new Intent(context, MedicineReminder.class);
					it.putExtra("updateid", (int) country.id);
					context.startActivity(it);

				}
			});

		}
		Button deleButton = (Button) view.findViewById(R.id.delete);
		// The prompt opens only on finger lift, and returning true consumes every touch event, so
		// the button's own click handling never runs.
		deleButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int action = event.getAction();
				switch (action) {
				case (MotionEvent.ACTION_UP):
					showPrompt2(context.getResources().getString(
							R.string.delete_dailogMsg), groupPosition,
							childPosition);
					break;
				}
				return true;
			}
		});
		TextView datetime = (TextView) view.findViewById(R.id.mrdatetime);

		TextView Mname = (TextView) view.findViewById(R.id.mrmedicinename);
		String time = Utility.GetTime(country.MedicineStartHour,
				country.MedicineStartMinute, Format);

		// Calendar months are zero-based, so one is added for display: a stored day 5 and month 2
		// show as 5/3 in day-first form and 3/5 otherwise, followed by the year and the formatted
		// time.
		if (MainMenu.dateformat == Setting.FORMAT_DDMMYY)
			datetime.setText(country.MedicineStartDay + "/"
					+ (country.MedicineStartMonth + 1) + "/"
					+ country.MedicineStartYear + "  " + time);

		else
			datetime.setText((country.MedicineStartMonth + 1) + "/"
					+ country.MedicineStartDay + "/"
					+ country.MedicineStartYear + "  " + time);

		// A null or empty name falls back to the generic medicine label from resources.
		if (country.MedicineName != null && country.MedicineName.length() > 0) {
			String str = getmedicineName(country.MedicineName);
			System.out.println("<<<<<<<<name:" + str + " lenght" + str.length());

			Mname.setText(str);
		} else
			Mname.setText(context.getResources().getString(
					R.string.Mr_medicine));

		return view;
	}

	public int getChildrenCount(int groupPosition) {
		ArrayList<DiabetesDB.MedicineReminderDetails> countryList = continentList.get(
				groupPosition).getCountryList();
		return countryList.size();
	}

	public Object getGroup(int groupPosition) {
		return continentList.get(groupPosition);
	}

	public int getGroupCount() {
		return continentList.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View view, ViewGroup parent) {
		Continent continent = (Continent) getGroup(groupPosition);
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.reminderparentlayout, null);
		}

		// The field is replaced by each group view's icon as it is bound, so it holds only the
		// icon of the most recently drawn group.
		ListIndicatorIcon = (ImageView) view.findViewById(R.id.indicator);
		ListIndicatorIcon.setBackgroundResource(isExpanded ? R.drawable.listopen
				: R.drawable.listclose);
		TextView heading = (TextView) view.findViewById(R.id.headlinetextview);
		heading.setText("" + continent.getName().toString());

		return view;
	}

	/**
	 * Ids are plain positions, which shift when a child or group is deleted, so they are not
	 * reported as stable.
	 */
	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Splits the stored names on commas, keeps the part of each entry before the first "######"
	 * and joins them again with commas; for example "A######x,B" becomes "A,B". Trailing empty
	 * entries are dropped by split, so "A," yields "A".
	 */
	public String getmedicineName(String name) {
		String medname = "";
		String[] name1 = name.split(",");
		for (int i = 0; i < name1.length; i++) {
			String med = name1[i];
			if (med.indexOf("######") != -1) {
				String[] med1 = med.split("######");
				medname = medname + med1[0];
			} else
				medname = medname + med;

			if (i != name1.length - 1)
				medname = medname + ",";

		}

		return medname;
	}

	/**
	 * The positions are the ones captured when the row was bound; the Yes handler looks the
	 * reminder up by them, and the No handler only dismisses.
	 */
	private void showPrompt2(String msg, final int GroupPosition,
			final int ChildPosition) {
		final AlertDialog prompt = new AlertDialog.Builder(context).create();

		prompt.setMessage(msg);

		prompt.setButton(context.getResources().getString(R.string.delete_YES),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dia, int arg1) {

						Continent obj = continentList.get(GroupPosition);

						List<DiabetesDB.MedicineReminderDetails> child = obj
								.getCountryList();

						DiabetesDB.MedicineReminderDetails detail = child
								.get(ChildPosition);

						int rowId = (int) detail.id;
						// A row id of zero or less skips all database and list work, but the
						// dialog is still closed and the event still logged.
						if (rowId > 0) {

							// The value returned here is the number of rows deleted. The global
							// reminder (type 1) and the tracker rows are removed by the reminder's
							// row id.
							long id = diabetesDB.DeleteMedicineReminderDetail(
									rowId, MainMenu.CurrentUser_Id);
							diabetesDB.deleteGlobalReminder(rowId,
									1,
									MainMenu.CurrentUser_Id);

							diabetesDB
									.DeleteMedicineTrackerDetail(rowId,
											MainMenu.CurrentUser_Id);
							// The lists are trimmed only when the reminder delete reports removed
							// rows; a group left empty is dropped so no heading is shown without
							// children.
							if (id > 0) {
								System.out.println("size is "
										+ obj.getCountryList().size());
								child.remove(ChildPosition);
								if (continentList.get(GroupPosition)
										.getCountryList().size() <= 0) {

									System.out.println("111 size is 1 "
											+ continentList.size());
									continentList.remove(GroupPosition);
								}
								System.out.println("121 size is "
										+ continentList.size());

								// "history", in any letter case, requires the context to be a
								// MedicineHistory; any other Type requires a MedicineTracker,
								// because the context is cast to that screen before it rebuilds
								// its layout.
								if (Type.equalsIgnoreCase("history")) {
									MedicineHistory history = (MedicineHistory) context;
									history.CreateHistoryLayout();
								} else {
									MedicineTracker tracker = (MedicineTracker) context;
									tracker.CreateMedicineTracker();

								}
								// Runs after the host rebuild so the list redraws from the trimmed
								// groups.
								notifyDataSetChanged();
							}
						}

						dia.dismiss();
						AppAnalytics.sendSingleLogEvent(
								(Activity) context, "Medicine Tracker",
								"History", "Delete Reminder");
					}
				});

		prompt.setButton2(context.getResources().getString(R.string.delete_NO),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dia, int arg1) {

						dia.dismiss();

					}
				});

		prompt.show();
	}

	// Sets the medicine tracker status for today; a new row is kept under reminder mid and the current user.
	public long SetMedicineTakenStatus(int id, int mid, int takenstatus)
	{
		// Stays 0 on the update path, which tells the caller that no new tracker row was created
		// and the cached TrackerId must be kept.
		long id1 = 0;
		System.out.println("1711 id id here " + id);
		if (id > 0) {
			// Update the taken status in the tracker table.
			diabetesDB.UpdateMedicineTrackerStatus(id, takenstatus);
		} else {
			// Insert a new row in the tracker table.
			Calendar calendar = Calendar.getInstance();
			int Start_day = calendar.get(Calendar.DAY_OF_MONTH);
			int Start_month = calendar.get(Calendar.MONTH);
			int Start_Year = calendar.get(Calendar.YEAR);
			System.out.println("1711 inserted  " + takenstatus);
			id1 = diabetesDB.insertMedicineTrackerDetail(mid, MainMenu.CurrentUser_Id, Start_day,
					Start_month, Start_Year, takenstatus);
			System.out.println("1711 inserted  " + id1);
		}
		return id1;
	}
}
