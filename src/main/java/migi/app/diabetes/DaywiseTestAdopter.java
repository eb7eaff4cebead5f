/*
 * Adapter showing one row per day: weekday, date and daily average blood sugar. setdaywiseListItem
 * supplies the results and the unit. getView inflates a new row on each call, orders the date
 * parts by MainMenu.dateformat, and colours the average against Glucometer.currentBGstart and
 * currentBGEnd. The colour bands match the per-test adapter's: grey for 0, yellow-red below the
 * start, green up to the end, and red otherwise.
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

public class DaywiseTestAdopter extends BaseAdapter 
{
	private List<TestResultProperties> list;
	Context context;
	private LayoutInflater mInflater;
	private int sugarunit;
	/**
	 * Limits printed averages to at most two fraction digits.
	 */
	DecimalFormat format ;
	
	public DaywiseTestAdopter(Context context)
	{
		this.context=context;
		format = new DecimalFormat();
		format.setMaximumFractionDigits(2);
		mInflater=LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() 
	{
		// Returns 0 until a list has been set.
		return (list==null || list.size()==0)?0:list.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return null;
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		int colorgrey = context.getResources().getColor(R.color.light_grey_new); 
		   
		View view=mInflater.inflate(R.layout.dailyitem, null);
		TextView weekday = (TextView)view.findViewById(R.id.weekday);
		TextView weekdate =(TextView)view.findViewById(R.id.weekdate);
		TextView weekvalue =(TextView)view.findViewById(R.id.weekvalue);
		weekday.setText(""+list.get(position).getTstresult_Weekday());
		
		
		System.out.println("start = "+Glucometer.currentBGstart);
		System.out.println("start End = "+Glucometer.currentBGEnd);
		
		// The stored month is one lower than the one shown, hence +1. Day 5 with stored month 0
		// prints as 5/1 and then the year in day-first format, and as 1/5 and then the year
		// otherwise.
		if(MainMenu.dateformat==Setting.FORMAT_DDMMYY)									        			
		{																		        							    
			weekdate.setText( list.get(position).getTstresult_day() + "/" +(list.get(position).getTstresult_month()+1)+"/"+ list.get(position).getTstresult_year());
		}																		        
		else																	        
		{																		        
		    weekdate.setText((list.get(position).getTstresult_month()+1) + "/" + list.get(position).getTstresult_day()+"/"+list.get(position).getTstresult_year() );
		}
		
		// 1 selects mg/DL, where the average is compared as it is. An average of exactly 0.0 is
		// greyed.
		if(sugarunit==1)																		        
		{
			   if(list.get(position).getTstresult_avg()==0.0f)
			   {
				   weekvalue.setTextColor(colorgrey);
			   }
			   else if(list.get(position).getTstresult_avg() < Glucometer.currentBGstart)
			  	{
				   weekvalue.setTextColor(context.getResources().getColor(R.color.yellored1));
			   	}
			   	else if(list.get(position).getTstresult_avg() >= Glucometer.currentBGstart && list.get(position).getTstresult_avg() < Glucometer.currentBGEnd) 
			   	{
			   		weekvalue.setTextColor(context.getResources().getColor(R.color.green));
			   	}
			   	else
			   	{
			   		 weekvalue.setTextColor(Color.RED); 
			    }
			   weekvalue.setText(format.format(list.get(position).getTstresult_avg())+"mg/DL");
			
		}
		else
		{
			   if(list.get(position).getTstresult_avg()==0.0f)
			   {
				   weekvalue.setTextColor(colorgrey); 
				  
			   }
			   else if(( list.get(position).getTstresult_avg()*0.0555 ) < Glucometer.currentBGstart)
			  	{
				   weekvalue.setTextColor(context.getResources().getColor(R.color.yellored1)); 
				 
			   	}
			   	else if(( list.get(position).getTstresult_avg()*0.0555 ) >= Glucometer.currentBGstart && ( list.get(position).getTstresult_avg()*0.0555 ) < Glucometer.currentBGEnd)  
			   	{
			   		weekvalue.setTextColor(context.getResources().getColor(R.color.green));
			   		
			   	}
			   	else
			   	{
			   		 weekvalue.setTextColor(Color.RED); 
			   	
			    }
			   weekvalue.setText(format.format( list.get(position).getTstresult_avg() * 0.0555 )+"mmol/L");
		}
		    return view;
	}
	
	/**
	 * Replaces the list and unit without calling notifyDataSetChanged.
	 */
	public void setdaywiseListItem(List<TestResultProperties> list, int unit)
	{
		this.list=list;
		sugarunit= unit;
	}
		
}
