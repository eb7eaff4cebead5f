/*
 * Adapts groups of blood sugar test results to an expandable list, where each group row shows a
 * name with an open or closed indicator and each child row shows one result. Child rows colour the
 * sugar reading against the range held in Glucometer.currentBGstart and Glucometer.currentBGEnd,
 * in either mg/dL or mmol/L depending on the unit passed at construction. A note button on a child
 * row opens a dialog for that result.
 */
package migi.app.diabetes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DetailedAdopter extends BaseExpandableListAdapter {

	private Context context;
	private ArrayList<DetailedGroup> detailedGroups;
	ImageView ListIndicatorIcon;
	TextView name;
	private DiabetesDB db;
	int mgdl;
	DecimalFormat format;

	/**
	 * Copies the entries of result into a list of its own, so later additions or removals on the
	 * caller's list do not change what the adapter reports; a unit of 1 selects mg/dL, any other
	 * value mmol/L.
	 */
	public DetailedAdopter(Context context, ArrayList<DetailedGroup> result,
			int unit) {
		this.context = context;
		db = new DiabetesDB(context);
		mgdl = unit;

		detailedGroups = new ArrayList<DetailedGroup>();
		detailedGroups.addAll(result);
		// At most two fraction digits, used only for mmol/L text.
		format = new DecimalFormat();
		format.setMaximumFractionDigits(2);
	}

	/**
	 * Looks the child up through its group's result list, so an out-of-range position throws.
	 */
	public Object getChild(int groupPosition, int childPosition) {
		ArrayList<TestResultProperties> detailList = detailedGroups.get(
				groupPosition).getDetailedchild();
		return detailList.get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final TestResultProperties list = (TestResultProperties) getChild(
				groupPosition, childPosition);
		// Inflates only when the list offers no recycled row to reuse.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.resultdetails, null);
		}
		Holder holder = new Holder();

		holder.time = (TextView) convertView.findViewById(R.id.TextViewtime);
		holder.meal = (TextView) convertView.findViewById(R.id.TextViewmeal);
		holder.sugar = (TextView) convertView.findViewById(R.id.textViewbg);
		holder.note = (Button) convertView.findViewById(R.id.buttonnote);
		// An empty note hides the button with INVISIBLE, which keeps its layout space so rows stay
		// aligned.
		if (list.getTstresult_note().equalsIgnoreCase(""))
			holder.note.setVisibility(View.INVISIBLE);
		else
			holder.note.setVisibility(View.VISIBLE);

		// The listener captures this row's result, so a recycled row gets a new listener bound to
		// its current item on each call.
		holder.note.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				detailednoteDialog cdd = new detailednoteDialog(context,
						R.style.Transparent);
				if (!cdd.isShowing() && cdd != null) {
					cdd.setDataListItem(list);
					cdd.show();
				}
			}
		});
		holder.time.setText(Utility.setTimeFormat(list.getTstresult_hour(),list.getTstresult_minut()));
		holder.meal.setText(""+list.getTstresult_meal());
		int colorgrey=context.getResources().getColor(R.color.light_grey_new);
		// Colour rules, in the unit shown: zero is grey, below the start is yellow-red, from the
		// start up to but not including the end is green, and anything higher is red.
		if (mgdl == 1) {
			if (list.getTstresult_sugar() == 0)
				holder.sugar.setTextColor(colorgrey);
			else if (list.getTstresult_sugar() < Glucometer.currentBGstart)
				holder.sugar.setTextColor(context.getResources().getColor(R.color.yellored1));
			else if (list.getTstresult_sugar() >= Glucometer.currentBGstart
					&& list.getTstresult_sugar() < Glucometer.currentBGEnd)
				holder.sugar.setTextColor(context.getResources().getColor(R.color.green));
			else
				holder.sugar.setTextColor(Color.RED);
			// Shows the stored value as is with the unit appended, e.g. 100 becomes "100mg/DL".
			holder.sugar.setText(list.getTstresult_sugar() + "mg/DL");
		} else {
			// 0.0555 converts mg/dL to mmol/L
			if (list.getTstresult_sugar() == 0)
				holder.sugar.setTextColor(colorgrey);
			else if (list.getTstresult_sugar() * 0.0555 < Glucometer.currentBGstart)
				holder.sugar.setTextColor(context.getResources().getColor(R.color.yellored1));
			else if (list.getTstresult_sugar() * 0.0555 >= Glucometer.currentBGstart
					&& list.getTstresult_sugar() * 0.0555 < Glucometer.currentBGEnd)
				holder.sugar.setTextColor(context.getResources().getColor(R.color.green));
			else
				holder.sugar.setTextColor(Color.RED);
			// Example: 126 times 0.0555 is 6.993, which formats to "6.99mmol/L".
			holder.sugar
					.setText(format.format(list.getTstresult_sugar() * 0.0555)
							+ "mmol/L");

		}

		return convertView;
	}

	/**
	 * The count comes from the group's own result list.
	 */
	public int getChildrenCount(int groupPosition) {
		ArrayList<TestResultProperties> detailList = detailedGroups.get(
				groupPosition).getDetailedchild();
		return detailList.size();
	}

	public Object getGroup(int groupPosition) {
		return detailedGroups.get(groupPosition);
	}

	public int getGroupCount() {
		return detailedGroups.size();
	}

	/**
	 * Group and child ids are their positions.
	 */
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		final DetailedGroup group = (DetailedGroup) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.reminderparentlayout, null);
		}
		// The field holds the indicator of the group bound last.
		ListIndicatorIcon = ((ImageView) convertView
				.findViewById(R.id.indicator));
		// Shows the open drawable when the group is expanded and the closed one otherwise.
		ListIndicatorIcon.setBackgroundResource(isExpanded ? R.drawable.listopen
				: R.drawable.listclose);
		TextView heading = (TextView) convertView
				.findViewById(R.id.headlinetextview);
		heading.setText("" + group.getName().toString());

		return convertView;
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Builds a plain message dialog whose OK button cancels it.
	 */
	private void showNoteDialog(String msg) {
		android.app.AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setMessage(msg);
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		android.app.AlertDialog alert11 = alert.create();
		alert11.show();
	}

	/**
	 * Holds the four views of one result row.
	 */
	class Holder {
		TextView time, meal, sugar;
		Button note;
	}

}
