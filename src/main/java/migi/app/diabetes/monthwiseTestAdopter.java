/*
 * Adapts a list of monthly test averages to list rows, each showing a month name and its average.
 * The average is coloured by where it falls against the Glucometer.currentBGstart to currentBGEnd
 * range. setMonthwiseListItem supplies the list and the unit flag, which getView reads on every
 * row. Unit 1 shows mg/DL, and any other value converts to mmol/L.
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

public class monthwiseTestAdopter extends BaseAdapter
{
	private Context context;
	private List<TestResultProperties> list;
	private LayoutInflater mInflater;
	DecimalFormat format;
	private int sugarunit;
	
	public monthwiseTestAdopter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		format = new DecimalFormat();
		// Caps output at two decimals, so 120.456 formats as 120.46.
		format.setMaximumFractionDigits(2);
	}
	@Override
	public int getCount() {
		// A null list and an empty list both yield zero rows, so the list can be drawn before
		// setMonthwiseListItem is called.
		return list == null || list.size() == 0 ? 0 : list.size();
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
		int colorgrey = context.getResources().getColor(R.color.light_grey_new);
		
		View view = mInflater.inflate(R.layout.weekmonthitem,null);
		TextView weekno = (TextView)view.findViewById(R.id.weekmonth);
		TextView value = (TextView)view.findViewById(R.id.weekmonthvalue);
		
		weekno.setText("" + list.get(position).getTstresult_monthname());
		
		// Unit 1 compares the raw mg/DL average to the range; otherwise the average is converted
		// first, so each comparison uses the displayed value.
		if(sugarunit == 1)
		{
		// An average of exactly zero is greyed out rather than judged against the range.
		if(list.get(position).getTstresult_monthlyavg() == 0.00f)
		{
			value.setTextColor(colorgrey);
		}
		else if(list.get(position).getTstresult_monthlyavg() < Glucometer.currentBGstart)
		{
			value.setTextColor(context.getResources().getColor(R.color.yellored1));
		}
		else if((list.get(position).getTstresult_monthlyavg() >= Glucometer.currentBGstart) && (list.get(position).getTstresult_monthlyavg() < Glucometer.currentBGEnd))
		{
			value.setTextColor(context.getResources().getColor(R.color.green));
		}
		else
		{
			value.setTextColor(Color.RED);
		}
		value.setText(format.format(list.get(position).getTstresult_monthlyavg()) + "mg/DL");
		} 
		else
		{
			if(list.get(position).getTstresult_monthlyavg() == 0.00f)
			{
				value.setTextColor(colorgrey);
			}
			else if(list.get(position).getTstresult_monthlyavg() * 0.0555 < Glucometer.currentBGstart)
			{
				value.setTextColor(context.getResources().getColor(R.color.yellored1));
			}
			else if((list.get(position).getTstresult_monthlyavg() * 0.0555 >= Glucometer.currentBGstart) && (list.get(position).getTstresult_monthlyavg() * 0.0555 < Glucometer.currentBGEnd))
			{
				value.setTextColor(context.getResources().getColor(R.color.green));
			}
			else
			{
				value.setTextColor(Color.RED);
			}
			value.setText(format.format(list.get(position).getTstresult_monthlyavg() * 0.0555) + "mmol/L");
		}
		return view;
	}

	public void setMonthwiseListItem(List<TestResultProperties> list, int unit) {
		this.list = list;
		this.sugarunit = unit;
	}

}
