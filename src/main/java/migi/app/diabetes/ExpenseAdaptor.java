/*
 * Feeds an expandable list of expense records grouped under headings. Each child row shows the
 * title, currency value, date and time, and the first snapshot that decodes. The row buttons
 * either delete the record after a confirmation, calling CreateExpandableListVIew on the hosting
 * ExpensesDetail activity, or open UpdateExpenses with the record id. Tapping the row body opens
 * an ExpenditureDialog. The adapter keeps its own copy of the group list, so later changes to the
 * caller's list do not reach it.
 */
package migi.app.diabetes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ExpenseAdaptor extends BaseExpandableListAdapter 
{
	/**
	 * A copy filled in the constructor. Group and child positions index into it.
	 */
	private ArrayList<ExpenceGroup> continentList;
	TextView textView ;
	ImageView ListIndicatorIcon;
	private Context context;
	private DiabetesDB db;
	/**
	 * The id of the record awaiting delete confirmation. showDeleteDialog sets it and the Yes
	 * handler reads it.
	 */
	int delindex;
	/**
	 * The last dialog opened from a row. It is kept so that a second tap is ignored while the
	 * dialog is showing.
	 */
	ExpenditureDialog dialog ;
	public ExpenseAdaptor(Context context,ArrayList<ExpenceGroup> continentList) 
	{
		this.context = context;
		this.continentList= new ArrayList<ExpenceGroup>();
		this.continentList.addAll(continentList);
		db= new DiabetesDB(this.context);
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) 
	{
		ArrayList<ExpencesProperties> countryList = continentList.get(groupPosition).getExpenseChild();
	    return countryList.get(childPosition);
	}
	
	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		// Ids are plain positions, so they are unique only within one group.
		return childPosition;
	}
	@Override
	public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent)
	{
		final ExpencesProperties explist= (ExpencesProperties) getChild(groupPosition, childPosition);
		// A recycled row view is reused, and only a missing one is inflated. The Holder is rebuilt
		// on every call rather than stored, so the views are looked up each time.
		if (convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        convertView = inflater.inflate(R.layout.expensehistoryitems, null);
	    }
		Holder holder=new Holder();
	    holder.title = (TextView) convertView.findViewById(R.id.exptitletextView1);
	    holder.date = (TextView) convertView.findViewById(R.id.expdateTextView02);
	    holder.image = (ImageView) convertView.findViewById(R.id.imageExpense);
	    holder.exp = (TextView) convertView.findViewById(R.id.totalexpTextView01);
	    holder.delete = (Button) convertView.findViewById(R.id.expdeleteButton01);
	    holder.parentlayout=(LinearLayout) convertView.findViewById(R.id.RelativeLayoutparent);
	    holder.edit = (Button) convertView.findViewById(R.id.expeditbutton);
	    holder.title.setText(explist.getExp_title());
	    holder.exp.setText(""+explist.getExp_currency());
	    System.out.println("<<<<<<<<<<123"+explist.getExp_total());
	    // Uses the same day/month ordering rule as the dialog, with the month shifted from
	    // zero-based and the time appended through Utility.setTimeFormat.
	    if (MainMenu.dateformat == Setting.FORMAT_DDMMYY) 
		     {
				holder.date.setText(explist.getExp_date()+"/"+(explist.getExp_month()+1)+"/"+explist.getExp_year()+", "+Utility.setTimeFormat(explist.getExp_hour(), explist.getExp_minut()));
		     }
			else
			{
				holder.date.setText((explist.getExp_month()+1)+"/"+explist.getExp_date()+"/"+explist.getExp_year()+", "+Utility.setTimeFormat(explist.getExp_hour(), explist.getExp_minut()));
			}
		// The placeholder is set first so a recycled row never keeps another record's picture. The
		// loop then shows the first path that is not "no" and decodes to a bitmap, then stops. For
		// "no,a.jpg,b.jpg" it shows a.jpg if that decodes, and b.jpg otherwise.
		String[] image_path = explist.getExp_snapshot().split(",");
		holder.image.setImageResource(R.drawable.expense_no_image);
		 for (int i=0;i<image_path.length;i++)
		  {
			 System.out.println("<<<<<<<<<img path dd :"+image_path[i]);
			  if (( ! image_path[i].equalsIgnoreCase("no")))
			  {
				 Bitmap myBitmap = Utility.setOrentation_expense(image_path[i],4);
				 if(myBitmap!=null)
				 {
					 holder.image.setImageBitmap(myBitmap);
					 break;
				 }
			 }
		}
	    // The listeners are replaced on every bind, so a recycled row always acts on the record it
	    // now shows.
	    holder.delete.setOnClickListener(new View.OnClickListener() 
	    {			
			@Override
			public void onClick(View v)
			{
				showDeleteDialog(explist.getExp_Id());
			}
		});
	    holder.edit.setOnClickListener(new View.OnClickListener() 
	    {			
			@Override
			public void onClick(View v)
			{
				Intent updateexp=new Intent(context, UpdateExpenses.class);
				updateexp.putExtra("exp_id", explist.getExp_Id());
				context.startActivity(updateexp);
			}
		});
	    holder.parentlayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				showExpendituredialog(explist);
			}
		});
		return convertView;
	}
	
	@Override
	public int getChildrenCount(int groupPosition)
	{
		ArrayList<ExpencesProperties> countryList = continentList.get(groupPosition).getExpenseChild();
	    return countryList.size();
	}
	@Override
	public Object getGroup(int groupPosition)
	{
		return continentList.get(groupPosition);
	}
	@Override
	public int getGroupCount() 
	{
		return continentList.size();
	}
	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent)
	{
		ExpenceGroup continent = (ExpenceGroup) getGroup(groupPosition);
	    if (convertView == null)
	    {
	      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	     convertView = inflater.inflate(R.layout.reminderparentlayout, null);
	    }
	    ListIndicatorIcon = (ImageView) convertView.findViewById(R.id.indicator);
	    View relLayout=(View)convertView.findViewById(R.id.viewLine);
	    relLayout.setBackgroundColor(context.getResources().getColor(R.color.deep_white));
	    // The indicator picture follows the expanded state. The lookup runs on each call because
	    // the view may be a recycled one.
	    ListIndicatorIcon.setBackgroundResource(isExpanded ? R.drawable.listopen : R.drawable.listclose);
	    TextView heading = (TextView) convertView.findViewById(R.id.headlinetextview);
	    heading.setText(""+continent.getName().toString());
	    return convertView;
	}
	@Override
	public boolean hasStableIds() 
	{
		return true;
	}
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}
	class Holder
	{	
		TextView title;
		TextView date;
		TextView time;
		ImageView image;
		Button delete;
		TextView exp;
		LinearLayout parentlayout;
		Button edit;
	}
	
	/**
     * Delete dialogue appears when user clicks on the delete button.
     * @param indpos id of the expense to delete.
     */
    private void showDeleteDialog(int indpos) 
    {
    	delindex=indpos;
    	AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
		builder1.setMessage(context.getResources().getString(R.string.delete_dailogMsg));
		builder1.setCancelable(true);
		builder1.setPositiveButton(context.getResources().getString(R.string.delete_YES), new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int id)
			{
				db.deleteExpenses(delindex, MainMenu.CurrentUser_Id);
				// The context must be the ExpensesDetail activity, or this cast throws
				// ClassCastException. CreateExpandableListVIew is called on it only after the
				// record is removed from the database.
				ExpensesDetail explist=(ExpensesDetail) context;
				explist.CreateExpandableListVIew();
				dialog.dismiss();
			}
		});
		builder1.setNegativeButton(context.getResources().getString(R.string.delete_NO), new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int id) 
			{
				dialog.cancel();
			}
		});
		AlertDialog alert11 = builder1.create();
		if(!alert11.isShowing())
		{
			if(alert11!=null)
			{
				alert11.show();
			}
		}
	}
    
  //******dialog to open expenditure details in dialog box**************//
   	private void showExpendituredialog(ExpencesProperties expencesProperties)
   	{
   		// Tapping a row while the dialog is already open does nothing. Each tap builds a new
   		// dialog, since the dialog fills its views once and recycles its bitmaps on dismiss.
   		if(dialog==null || !dialog.isShowing())
   		{
   			// R.style.Transparent sets the dialog's window theme. The record is passed in before
   			// show(), because ExpenditureDialog's onCreate reads it.
   			dialog=new ExpenditureDialog(context, R.style.Transparent);
   			dialog.setExpendituredata(expencesProperties);
   			dialog.show();
   		}
   	}
}
