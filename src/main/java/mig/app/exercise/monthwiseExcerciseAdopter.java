/*
 * List adapter that shows one row per month: the month name and that month's exercise total,
 * formatted as a duration in the same way as WeekwiseExcerciseAdopter. The rows come from the list
 * passed to setMonthwiseListItem; with no list, getCount returns 0.
 */
package mig.app.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import migi.app.diabetes.R;

public class monthwiseExcerciseAdopter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private List<ExerciseAnalaysisProperties> list;
	DecimalFormat format;
	
	public monthwiseExcerciseAdopter(Context context) {
		mInflater  = LayoutInflater.from(context);
		format = new DecimalFormat();
	    format.setMaximumFractionDigits(2);
	}

	@Override
	public int getCount() {
		// A null list and an empty list both count as zero rows.
		return (list==null || list.size()==0)?0:list.size();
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
			 View view = mInflater.inflate(R.layout.excerciseweekmonthitem, null);
		      TextView weekno = (TextView) view.findViewById(R.id.weekmonth);
		      TextView value = (TextView) view.findViewById(R.id.weekmonthvalue);
		      
		       weekno.setText(""+list.get(position).getMonthname());
		       int totalvalue = list.get(position).getMonthlyanalysis();
		       
		       // The total is treated as minutes: 75 gives "1 hr:15 min", 180 gives "3 hr", 45
		       // gives "45 min" and 5 gives "05 min".
		       if(totalvalue>59){
		    	   int hr = totalvalue/60;
		    	   int min = totalvalue%60;
		    	   if(min>0){
		    		   if(min<10){
		    			   value.setText(hr+" hr:0"+min+" min");
		    		   }else{
		    			   value.setText(hr+" hr:"+min+" min");
		    		   }
		    		   
		    	   }else{
		    		   value.setText(hr+" hr");
		    	   }
		    	   
		    	   
		       }else{
		    	   if(totalvalue<10){
		    		   value.setText("0" + totalvalue + " min");
		    	   }else{
		    		   value.setText(totalvalue + " min");
		    	   }
		    	   
		       }
		return view;
	}
	
	/**
	 * Keeps the caller's list reference, which getView reads for each row.
	 */
	public void setMonthwiseListItem(List<ExerciseAnalaysisProperties> listallimte){
		this.list = listallimte;
	}

}
