/*
 * Turns a list of lab report records into list rows showing title, formatted date and time, a
 * thumbnail, and edit and delete buttons. The list and an optional icon map arrive through
 * setListItem and setIcon before rows are drawn. getView reuses rows through a ViewHolder kept in
 * the view tag, and puts each record's id on its buttons for the click handlers to read back.
 * Delete asks for confirmation, removes the record and has the hosting Report activity reload.
 */
package mig.smartstore;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import migi.app.diabetes.DiabetesDB;
import migi.app.diabetes.MainMenu;
import migi.app.diabetes.R;
import migi.app.diabetes.Setting;
import migi.app.diabetes.Utility;

public class SmartAdopter extends BaseAdapter{
	
	private LayoutInflater mInflater;
	private List<LabReportproperties> mData;
	private Context context;
	private Bitmap mStdImg;
	/**
	 * Thumbnails keyed by report id; may stay null, in which case every row gets mStdImg.
	 */
	private Map<Integer, Bitmap> mIcons;
	private DiabetesDB db;
	private int day, month, year, hour, minut;              // for formatting DateTime
	String [] datetime;
	int selected = 0;
	
	public SmartAdopter(Context context)
	{
		this.context=context;
		db=new DiabetesDB(context);
		mInflater = LayoutInflater.from(context);
		mStdImg = BitmapFactory.decodeResource(context.getResources(),
			R.drawable.expense_no_image);
	}
	
	/**
	 * Reads mData directly, so setListItem must be called before the adapter is attached to a
	 * list.
	 */
	public int getCount()
	{
		return mData.size();
	}
	
	public Object getItem(int position)
	{
		return mData.get(position);
	}
	
	public long getItemId(int position)
	{
		return position;
	}
	
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View v = convertView;
		final ViewHolder vHolder;
	
		// A null convertView means no row can be reused, so a new one is inflated and its child
		// views are looked up once and cached in the tag.
		if (v == null)
		{
			v = mInflater.inflate(R.layout.reportchildlayout_new, null);
			vHolder = new ViewHolder();
			vHolder.name = (TextView) v.findViewById(R.id.reporttitile);
			vHolder.date=(TextView)v.findViewById(R.id.reportchilddate);
			vHolder.Delete=(Button) v.findViewById(R.id.reportdelete);
			vHolder.edit = (Button) v.findViewById(R.id.reportedit);
			vHolder.img= (ImageView)v.findViewById(R.id.reportimage);
			v.setTag(vHolder);
		}
		else
		{
			vHolder = (ViewHolder) v.getTag();
		}
		vHolder.name.setText( mData.get(position).getTitle());
		// The stored value is a comma-separated day,month,year,hour,minute string with a
		// zero-based month, which is why month+1 is shown below; a stored month of 0 displays as
		// 1.
		datetime = mData.get(position).getDatetime().split(",");
		if(datetime.length>0){
		day = Integer.valueOf(datetime[0]);
		month = Integer.valueOf(datetime[1]);
		year = Integer.valueOf(datetime[2]);
		hour = Integer.valueOf(datetime[3]);
		minut = Integer.valueOf(datetime[4]);
		}
		// Any date setting other than FORMAT_DDMMYY falls back to month-first order.
		if(MainMenu.dateformat==Setting.FORMAT_DDMMYY)
			vHolder.date.setText(day+"/"+(month+1)+"/"+year+" ,"+Utility.setTimeFormat(hour, minut));
		else
			vHolder.date.setText((month+1)+"/"+(day)+"/"+year+" ,"+Utility.setTimeFormat(hour, minut));
		// Each button carries the record id as its view id, so the shared listeners find the right
		// record even after the row is recycled for another position.
		vHolder.Delete.setId(mData.get(position).getId());
		vHolder.edit.setId(mData.get(position).getId());
		
		if (mIcons != null && mIcons.get(mData.get(position).getId()) != null)
		vHolder.setIcon(mIcons.get(mData.get(position).getId()));
		else 
		vHolder.setIcon(mStdImg);
		// Opens the detail screen only when the finger lifts; returning true consumes every touch
		// event, so the button's normal click handling does not run.
		vHolder.edit.setOnTouchListener(new View.OnTouchListener() {

	    	public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				int id = v.getId();
				switch (action) {
				case MotionEvent.ACTION_UP:
					Intent expenses = new Intent(context, ShowLabReportDetails.class);
					expenses.putExtra("id", id);
					context.startActivity(expenses);
				break;
				}
				return true;
			}

		});
		vHolder.Delete.setOnClickListener(new View.OnClickListener() {

	    	public void onClick(View v) {
				int id = v.getId();
				showDeletePrompt("Are you sure you want to delete this Report?", id);
			}

		});
		return v;
	}
	
	class ViewHolder
	{
		TextView name;
		TextView time;
		Button Delete;
		Button edit;
		ImageView img;
		LinearLayout layout;
		TextView date;
		
		public void setIcon(Bitmap bit)
		{
			if (bit != null)
			img.setImageBitmap(bit);
		}
	}
	
	public List<LabReportproperties> getList()
	{
		return mData;
	}
	
	public void setListItem(List<LabReportproperties> list)
	{
		mData = list;
	}
	
	public void setIcon(Map<Integer, Bitmap> icons)
	{
		mIcons = icons;
	}
	
	/**
	 * Yes deletes the record for the current user, then casts the context to Report to refresh the
	 * list, so the adapter must be built with a Report activity as context; No leaves the data
	 * unchanged.
	 */
	private void showDeletePrompt(String msg, final int ID) {
		AlertDialog prompt = new AlertDialog.Builder(context).create();
		prompt.setMessage(msg);
		prompt.setButton(context.getResources().getString(R.string.delete_YES), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dia, int arg1) {
				db.deleteLabReportDetail(ID,
						MainMenu.CurrentUser_Id);
				Report addSmartDetail = (Report) context;
				addSmartDetail.refershData();
				dia.dismiss();
			}
		});
		prompt.setButton2(context.getResources().getString(R.string.delete_NO), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		prompt.show();
	}

}
