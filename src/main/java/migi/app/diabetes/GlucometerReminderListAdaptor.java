/*
 * Feeds the history screen's expandable list: each GlucometerContinent is a group headed by its
 * name, and each reminder in it is a child row with its date, time and a delete button. Confirming
 * a delete removes the database rows, trims the in-memory group and has the owning
 * GlucometerReminderHistory rebuild its list. The adapter copies the group list it is given into a
 * new ArrayList, but the group objects themselves are shared with the caller.
 * SetMedicineTakenStatus writes medicine tracker status rows.
 */
package migi.app.diabetes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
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

public class GlucometerReminderListAdaptor extends BaseExpandableListAdapter{

	private Context context;
	private ArrayList<GlucometerContinent> continentList;
	DiabetesDB diabetesDB;
	ImageView ListIndicatorIcon;
	String Type;
	public static boolean isCurrent = false;
	TextView textView;
	private boolean Format;
	private boolean ShowMedicineTakenStatus;
	
	/**
	 * Also refreshes the global MainMenu.CurrentUser_Id from the database as a side effect.
	 */
	public GlucometerReminderListAdaptor(Context context, ArrayList<GlucometerContinent> continentList, boolean MedicineTakenStatus,String type, boolean Format) {
		this.context = context;
		this.continentList = new ArrayList<GlucometerContinent>();
		this.continentList.addAll(continentList);
		diabetesDB = new DiabetesDB(context);
		MainMenu.CurrentUser_Id = diabetesDB.getCurrentUser(context);
		ShowMedicineTakenStatus = MedicineTakenStatus;
		Type = type;
		this.Format = Format;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		ArrayList<DiabetesDB.GlucometerReminder> countryList = continentList.get(groupPosition).getCountryList();
		return countryList.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,boolean isLastChild, View view, ViewGroup parent) {

		final DiabetesDB.GlucometerReminder country = (DiabetesDB.GlucometerReminder) getChild(groupPosition, childPosition);
		// Rows are recycled; only a fresh inflation reads the untouched layout background, so the
		// tag never holds a recycled row's Current icon.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.glucoreminderchildlayout, null);
			// Keeps the layout's own status background for rows outside the "Current" group.
			ImageView statusIcon = (ImageView) view.findViewById(R.id.mtakenstatud);
			statusIcon.setTag(statusIcon.getBackground());
		}

		Button deleButton = (Button) view.findViewById(R.id.delete);

		final int Position = childPosition;
		
		// Positions are captured when the row is bound, and the listener is replaced on every bind
		// so a recycled button always refers to its current row.
		deleButton.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction(); 
	            switch (action) 
	            {
					case MotionEvent.ACTION_UP:
					{
						
						showPrompt2(context.getResources().getString(R.string.delete_dailogMsg), groupPosition, Position);
						break;
					}
	            }
	            
				// Returning true consumes every touch on the button, so the row underneath does
				// not also react.
				return true;
			}
		});


		TextView datetime = (TextView) view.findViewById(R.id.mrdatetime);

		TextView Mname = (TextView) view.findViewById(R.id.mrmedicinename);
		ImageView Status = (ImageView) view.findViewById(R.id.mtakenstatud);
		// Group names are compared ignoring case; Current rows get the on icon, and all others get
		// back the saved layout background, which a recycled row might otherwise keep.
		if(continentList.get(groupPosition).getName().equalsIgnoreCase("Current"))
		{
			Status.setBackgroundResource(R.drawable.remin_on_icon);
		}
		else
		{
			Status.setBackgroundDrawable((Drawable) Status.getTag());
		}

		String time = Utility.GetTime(country.Starthour,country.Startminute, Format);
		// Months are stored zero-based, hence Month+1: day 5 of stored month 0 shows as 5/1/year
		// in day-first order and 1/5/year otherwise.
		if(MainMenu.dateformat == Setting.FORMAT_DDMMYY)
		{
			datetime.setText(country.Day+"/"+(country.Month+1) +"/" + country.Year +"  "+time);
		}
		else
		{
			datetime.setText((country.Month+1)+"/"+country.Day +"/" + country.Year +"  "+time);
		}
		Mname.setText(context.getResources().getString(R.string.GL_Glucose));

		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		ArrayList<DiabetesDB.GlucometerReminder> countryList = continentList.get(groupPosition).getCountryList();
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
	public View getGroupView(int groupPosition, boolean isExpanded, View view,ViewGroup parent) {
		GlucometerContinent country = (GlucometerContinent) getGroup(groupPosition);
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.reminderparentlayout, null);
		}

		ListIndicatorIcon = (ImageView) view.findViewById(R.id.indicator);
		// Set on each bind because isExpanded changes as groups open and close.
		ListIndicatorIcon.setBackgroundResource(isExpanded ? R.drawable.listopen : R.drawable.listclose);
		TextView heading = (TextView) view.findViewById(R.id.headlinetextview);
		heading.setText(""+ country.getName().toString());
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
	 * Asks for confirmation before deleting the child at the given positions, which must still
	 * match the group contents when Yes is pressed.
	 */
	private void showPrompt2(String msg, final int GroupPosition, final int ChildPosition) {
		AlertDialog prompt = new AlertDialog.Builder(context).create();
		prompt.setMessage(msg);

		prompt.setButton(context.getResources().getString(R.string.delete_YES), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dia, int which) {
				
				GlucometerContinent obj = continentList.get(GroupPosition);
				List<DiabetesDB.GlucometerReminder> child = obj.getCountryList();
				DiabetesDB.GlucometerReminder detail = child.get(ChildPosition);
				
				int rowId = detail.id;
				// Rows without a positive id are left alone and the dialog just closes.
				if(rowId > 0)
				{
					long id =  diabetesDB.DeleteGlucometerReminderDetail(rowId);
					// Type 3 matches the global reminder row inserted alongside each glucometer
					// reminder.
					diabetesDB.deleteGlobalReminder(rowId,3,MainMenu.CurrentUser_Id);
					// The in-memory list is changed only when the database reports a deleted row.
					if(id > 0)
					{
						System.out.println("size is "+ obj.getCountryList().size());
						child.remove(ChildPosition);
						if(continentList.get(GroupPosition).getCountryList().size() <= 0)
						{
							System.out.println("111 size is 1 "+ continentList.size());
							// An emptied group is dropped so no header remains without children.
							continentList.remove(GroupPosition);
						}
						System.out.println("121 size is " + continentList.size());
						// The context must be a GlucometerReminderHistory or the cast throws; its
						// rebuild sets a fresh adapter on the list from the database.
						GlucometerReminderHistory callerActivity = (GlucometerReminderHistory) context;
						callerActivity.CreateHistoryLayout();
						notifyDataSetChanged();
					}
				}
				
				dia.dismiss();
				
			}
		});
		
		prompt.setButton2(context.getResources().getString(R.string.delete_NO), new DialogInterface.OnClickListener() 
		{

			@Override
			public void onClick(DialogInterface dia, int which) 
			{
				dia.dismiss();
			}
		});
		prompt.show();

	}
		
	/**
	 * With a positive id, updates that tracker row's status and returns 0; otherwise inserts a new
	 * row dated today with a zero-based month, passing fixed values 1 and 1 first, and returns the
	 * new row id.
	 */
	public long SetMedicineTakenStatus(int id, int takenstatus) {
		long id1 = 0;
		System.out.println("1711 id id here "+ id);
		if(id > 0)
		{
			diabetesDB.UpdateMedicineTrackerStatus(id, takenstatus);
		}
		else
		{
			Calendar calendar = Calendar.getInstance();
			int Start_day = calendar.get(Calendar.DAY_OF_MONTH);

			int Start_month =  calendar.get(Calendar.MONTH);//Used during insert
			int Start_Year =   calendar.get(Calendar.YEAR);

			System.out.println("1711 inserted  "+ takenstatus);
			id1 = diabetesDB.insertMedicineTrackerDetail(1, 1, Start_day, Start_month, Start_Year, takenstatus );
			System.out.println("1711 inserted  "+ id1);
		}

		return id1;
	}
}
