/*
 * List adapter showing one row per test result: time, meal, blood sugar and a note button.
 * setCurrentDataListItem supplies the results and the unit. getView inflates a new row on each
 * call, colours the sugar value against Glucometer.currentBGstart and currentBGEnd, and prints it
 * in mg/DL or mmol/L. The note button opens a NoteDialog for that result. An "ok" result makes the
 * hosting Glucometer redisplay its details, and then the list refreshes.
 */
package migi.app.diabetes;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

public class CurrentdataTestAdopter extends BaseAdapter 
{
	
	private   List<TestResultProperties> list;
	private   LayoutInflater mInflater;
	/**
	 * Limits mmol/L values to at most two fraction digits.
	 */
	DecimalFormat format ;
	private Context  context;
	/**
	 * 1 shows stored values as mg/DL. Any other value converts them to mmol/L.
	 */
	private int sugarunit;
	
	public CurrentdataTestAdopter(Context context)
	{
		this.context=context;
		mInflater=LayoutInflater.from(context);
		
		format = new DecimalFormat();
		format.setMaximumFractionDigits(2);
	}
	
	@Override
	public int getCount() 
	{
		// Returns 0 for a null list, so the adapter can be attached before setCurrentDataListItem
		// runs.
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
	   View v =mInflater.inflate(R.layout.resultdetails, null);
	   Holder holder = new Holder();
	   holder.time  = (TextView)v.findViewById(R.id.TextViewtime);
	   holder.meal  = (TextView)v.findViewById(R.id.TextViewmeal);
	   holder.sugar = (TextView)v.findViewById(R.id.textViewbg);
	   holder.note  = (Button)v.findViewById(R.id.buttonnote);
	  
	   
		holder.time.setId(position);
		holder.meal.setId(position);
		holder.sugar.setId(position);
		// The row position stored as the button's id is read back in the click handler to find the
		// result.
		holder.note.setId(position);
		
		holder.note.setOnClickListener(new View.OnClickListener() 
	   {	
		  @Override
		  public void onClick(View v)
		  {
			 int pos  = v.getId();
			 NoteDialog noteDialog = new NoteDialog(context, R.style.Transparent);
			 
			  if(!noteDialog.isShowing() && noteDialog!=null)
			  {
			      noteDialog.setDataListItem(list.get(pos));
				  noteDialog.show();
				  
				  noteDialog.setDialogResult(new NoteDialog.MyDialogResult()
				   {
					   @Override
						public void finish(String result) 
					   {
							if(result.equalsIgnoreCase("ok"))
							{
								// The adapter's context must be a Glucometer activity, or this
								// cast throws ClassCastException.
								Glucometer glucometer = (Glucometer)context;
								
								glucometer.displayTestResultDetails(false);
								
								notifyDataSetChanged();
							}
					   }
				    });
			  }
		   }
		});
		

	   	// The note button is hidden when the result's note is null or empty, so only results with
	   	// note text can open the dialog.
	   	if(list.get(position).getTstresult_note()==null || list.get(position).getTstresult_note().equalsIgnoreCase(""))
	   	{
	   		holder.note.setVisibility(View.INVISIBLE);
	   	}
	   	
	   	
	   holder.time.setText(Utility.setTimeFormat(list.get(position).getTstresult_hour(),list.get(position).getTstresult_minut()));
	   holder.meal.setText(""+list.get(position).getTstresult_meal());
	   
	   
	   int colorgrey = context.getResources().getColor(R.color.light_grey_new);
	 		  
	   // Colour rule: 0 is grey, values below currentBGstart are yellow-red, values from
	   // currentBGstart up to but not including currentBGEnd are green, and all others are red.
	   // The stored value is compared as it is.
	   if(sugarunit==1)
	   {
			  if(list.get(position).getTstresult_sugar() == 0)
			  {
				  holder.sugar.setTextColor(colorgrey);
			  }
			  else if(list.get(position).getTstresult_sugar() < Glucometer.currentBGstart)
			  {
				  holder.sugar.setTextColor(context.getResources().getColor(R.color.yellored1));	  
			  }
			  else if(list.get(position).getTstresult_sugar() >= Glucometer.currentBGstart && list.get(position).getTstresult_sugar() < Glucometer.currentBGEnd )
			  {
				  holder.sugar.setTextColor(context.getResources().getColor(R.color.green));
			  }
			  else
			  {
				  holder.sugar.setTextColor(Color.RED);
			  }
			  holder.sugar.setText(list.get(position).getTstresult_sugar()+"mg/DL");
	   }
	   else
	   {
			  // Same rule, but the stored value is multiplied by 0.0555 before comparing and
			  // printing. For example, 120 becomes 6.66 and shows as "6.66mmol/L".
			  if(list.get(position).getTstresult_sugar() == 0)
			  {
				  holder.sugar.setTextColor(colorgrey);
			  }
			  else if(list.get(position).getTstresult_sugar()*0.0555 < Glucometer.currentBGstart)
		      {
				 holder.sugar.setTextColor(context.getResources().getColor(R.color.yellored1));	
		   	  }
		   	  else if(list.get(position).getTstresult_sugar()*0.0555 >= Glucometer.currentBGstart && list.get(position).getTstresult_sugar()*0.0555 < Glucometer.currentBGEnd )
		   	  {
				  holder.sugar.setTextColor(context.getResources().getColor(R.color.green));
		   	  }
		   	  else
		   	  {
		   		  holder.sugar.setTextColor(Color.RED);
		   	  }
			  holder.sugar.setText(format.format(list.get(position).getTstresult_sugar()*0.0555)+"mmol/L");
	   }
			   
	   v.setTag(holder);
	   return v;
	}
	
	
	/**
	 * Empties the previously held list object, then takes the new list and unit. Nothing is
	 * redrawn here.
	 */
	public void setCurrentDataListItem(List<TestResultProperties> list, int unit)
	{
	   if(this.list!=null && this.list.size()>0)	this.list.clear();
	   this.list = list;
	   sugarunit =  unit;
	}
		
	
	/**
	 * Row views kept together and stored as the row's tag.
	 */
	class Holder
	{
		TextView time;
		TextView meal;
		TextView sugar;
		Button  note;
	}
	
	
}
