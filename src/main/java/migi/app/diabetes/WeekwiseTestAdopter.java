/*
 * Feeds a list view with one row per week of test results once setweekwiseListItem supplies the
 * list and unit flag. getView shows the week number and average, coloured against the
 * Glucometer.currentBGstart to currentBGEnd range. A flag of 1 shows stored values as mg/DL; any
 * other value converts with the factor .0555 and both shows and compares mmol/L.
 */
package migi.app.diabetes;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Adapter showing the weekly average test result for each week.
 */
public class WeekwiseTestAdopter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<TestResultProperties> list;
	private int sugarunit;
	private Context context;
	DecimalFormat format;

	public WeekwiseTestAdopter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		// Up to two decimals with the default locale's grouping, so 1234.567 formats as
		// "1,234.57".
		format = new DecimalFormat();
		format.setMaximumFractionDigits(2);

	}

	/**
	 * A null or empty list reports zero rows, so getView is not reached before a list is set.
	 */
	public int getCount() {
		if ((list == null) || (list.size() == 0))
		return 0;
		else
		{
		return list.size();
		}
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		int colorgrey = context.getResources().getColor(R.color.light_grey_new);
		// convertView is not reused; a fresh row is inflated on every call.
		convertView = mInflater.inflate(R.layout.weekmonthitem, null);
		TextView weekno = (TextView) convertView.findViewById(R.id.weekmonth);
		TextView value = (TextView) convertView
				.findViewById(R.id.weekmonthvalue);
		weekno.setText(""+list.get(position).getTstresult_weekNo());
		// Zero is grey, below currentBGstart is yellored1, from the start up to but excluding
		// currentBGEnd is green, and anything at or above the end is red.
		if (sugarunit == 1) {

			if (list.get(position).getTstresult_weekavg() == 0) {
				value.setTextColor(colorgrey);
			} else if (list.get(position).getTstresult_weekavg() < Glucometer.currentBGstart) {
				value.setTextColor(context.getResources().getColor(
						R.color.yellored1));
			} else if (list.get(position).getTstresult_weekavg() >= Glucometer.currentBGstart
					&& list.get(position).getTstresult_weekavg() < Glucometer.currentBGEnd) {
				value.setTextColor(context.getResources().getColor(
						R.color.green));
			} else {
				value.setTextColor(Color.RED);

			}

			value.setText(""
					+ (format.format(list.get(position).getTstresult_weekavg()))
					+ "mg/DL");
		} else {
			if (list.get(position).getTstresult_weekavg() == 0) {
				value.setTextColor(colorgrey);
			} else if (list.get(position).getTstresult_weekavg() * .0555 < Glucometer.currentBGstart) {
				value.setTextColor(context.getResources().getColor(
						R.color.yellored1));
			} else if (list.get(position).getTstresult_weekavg() * .0555 >= Glucometer.currentBGstart
					&& list.get(position).getTstresult_weekavg() * .0555 < Glucometer.currentBGEnd) {
				value.setTextColor(context.getResources().getColor(
						R.color.green));
			} else {
				value.setTextColor(Color.RED);

			}

			// A stored average of 180 becomes 180 x .0555 = 9.99 and reads "9.99mmol/L".
			value.setText(""
					+ (format.format(list.get(position).getTstresult_weekavg() * .0555))
					+ "mmol/L");
		}

		return convertView;
	}

	public void setweekwiseListItem(List<TestResultProperties> listitem,
			int sugar) {
		// Kept by reference and no notifyDataSetChanged is issued here, so the caller must trigger
		// the refresh.
		list = listitem;
		sugarunit = sugar;

	}

}
