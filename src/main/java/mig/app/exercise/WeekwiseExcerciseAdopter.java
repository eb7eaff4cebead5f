/*
 * List adapter that shows one row per week: the week label and that week's exercise total, which
 * is given in minutes and shown as hours and minutes. The rows come from the list passed to
 * setweekwiseListItem; with no list, getCount returns 0 and no rows are drawn.
 */
package mig.app.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import migi.app.diabetes.R;

public class WeekwiseExcerciseAdopter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private List<ExerciseAnalaysisProperties> list;
	
	public WeekwiseExcerciseAdopter(Context context) {
		mInflater  = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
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
		      
		       weekno.setText(""+list.get(position).getWeekdate());
		       int totalvalue = list.get(position).getWeeklyanalysis(); //in minutes
		       // Totals of an hour or more split into hours and a remainder: 125 gives "2 hr:05
		       // min" and 120 gives "2 hr". Shorter totals pad to two digits, so 7 gives "07 min".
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
	public void setweekwiseListItem(List<ExerciseAnalaysisProperties> listallimte){
		this.list = listallimte;
	}

}
