/*
 * A dialog that lists stored user profiles with one checkbox each, so the user can pick the
 * current profile or delete another one. onCreate binds the views and calls getData, which loads
 * the profiles from the database, marks the row that matches MainMenu.CurrentUser_Id and installs
 * the inner adapter. Checkbox taps move the single selection into checkedpos. OK copies that row's
 * id and name into MainMenu and the database, then closes both the dialog and the hosting
 * activity. setDb must run before the dialog is shown, because getData reads through db during
 * onCreate.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

public class ChangeProfile extends Dialog 
{
	Context context;
	Button ok,cancel;
	
	/**
	 * Id of the profile waiting for delete confirmation, kept in a field so the YES listener can
	 * read it.
	 */
	int delete;
	/**
	 * Index into mList of the selected row. It stays 0 on a fresh dialog when no row matches the
	 * current user, so OK then picks the first profile.
	 */
	int checkedpos ;
	ListView listView ;
	List<UserProfileProperties> mList;
	LayoutInflater inflater ;
	/**
	 * One flag per mList row, true only for the selected row. It is rebuilt on each reload and
	 * each checkbox tap.
	 */
	boolean[] checkStatus ;
	private DiabetesDB db;
	
	

	public ChangeProfile(Context context, int theme) 
	{
		super(context, theme);
		this.context=context;
	}
			
	/**
	 * Must be called before show(), since onCreate calls getData, which queries through db.
	 */
	public void setDb(DiabetesDB db) 
	{
			this.db = db;
	}
		

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.changeprofile_new);
		
		ok=(Button)findViewById(R.id.prochangeokbutton);
		cancel=(Button)findViewById(R.id.prochangecancelbutton);
		listView	 = (ListView)findViewById(R.id.listView1);
		
		inflater 	 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		getData();
		
		
		
		ok.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Uses the checkedpos last set by getData or a checkbox tap, and makes that
				// profile current both in MainMenu's static fields and in the stored settings.
				MainMenu.CurrentUser_Id   = mList.get(checkedpos).getUser_Id();
				MainMenu.CurrentUser_Name = mList.get(checkedpos).getUser_name();
				
				db.setCurrentUser(context, MainMenu.CurrentUser_Id);
				db.setCurrentUserName(context, MainMenu.CurrentUser_Name);
				
				
				Toast.makeText(context,context.getResources().getString(R.string.selected_profile) +mList.get(checkedpos).getUser_name(), Toast.LENGTH_SHORT).show();
				dismiss();
				
				
				// The context must be a CreateProfile activity, or this cast throws
				// ClassCastException. Finishing it closes the activity that opened the dialog.
				Activity activity = (CreateProfile) context;
				activity.finish();
			    
			}
		});
		
		cancel.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
	}

	public void getData()
	{
		if(mList!=null && mList.size()>0)	mList.clear();
		
		// Replaces mList with a fresh query result, so a call after a delete shows the shorter
		// list.
		mList		 = db.fetchChangeProfileList();
		
		checkStatus  = new boolean[mList.size()];
	
		if(mList.size()>0)
		{
		
			for (int i = 0; i < mList.size(); i++) 
			{
				
				// Example: if the third row's id equals the current user id, checkStatus[2]
				// becomes true and checkedpos becomes 2.
				if(mList.get(i).getUser_Id()==MainMenu.CurrentUser_Id)
				{
					checkStatus[i] = true;
					checkedpos = i;
				}
			}
			
			// The adapter is set only when the list is non-empty. For an empty result, the
			// ListView keeps whatever adapter it had.
			listView.setAdapter(new exampleAdopter(context));	
		}
		
	}
	
	/**
	 * Asks for confirmation. On YES, the profile with this id is deleted and getData reloads the
	 * list and adapter. On NO, nothing changes.
	 */
	private void showDeleteDialog(int Delid)
	{
		delete = Delid;
		
		AlertDialog.Builder builder;
		AlertDialog alert11; 
		
		builder = new AlertDialog.Builder(context);
	    builder.setMessage(context.getResources().getString(R.string.delete_dailogMsg));
	   
	    builder.setCancelable(true);
	    builder.setPositiveButton(context.getResources().getString(R.string.delete_YES), new DialogInterface.OnClickListener() 
		{
	           public void onClick(DialogInterface dialog, int id)
	           {
	        	   db.deleteUsrProfile(delete);
	        	   getData();
	               dialog.dismiss();
	           }
	       });
	    builder.setNegativeButton(context.getResources().getString(R.string.delete_NO), new DialogInterface.OnClickListener()
	    {
	           public void onClick(DialogInterface dialog, int id)
	           {
	                dialog.cancel();
	           }
	       });
	   
	    alert11 = builder.create();
	    if(!alert11.isShowing() && alert11!=null)
	    {
	    	alert11.show();
	    }
		
    }

	
	/**
	 * Builds each row from the enclosing dialog's mList and checkStatus. getItem and getItemId
	 * return null and 0, so rows are found by position in mList.
	 */
	class exampleAdopter extends BaseAdapter
	{
		
		
		public exampleAdopter(Context context) 
		{
			
		}
	
		public int getCount() 
		{
			 return mList.size();  
		}
	
		public Object getItem(int position) 
		{
			return null;
		}
	
		public long getItemId(int position) 
		{
			return 0;
		}
	
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			View v = inflater.inflate(R.layout.profileitm, null);
			Holder holder = new Holder();	
			holder.rButton =  (CheckBox)v.findViewById(R.id.radioButton1);
			holder.rButton.setText(""+mList.get(position).getUser_name());
			
			holder.button  =  (Button)v.findViewById(R.id.deletebutton);
			// Both views take the row position as their id. The click listeners read it back
			// through v.getId() to index mList and checkStatus.
			holder.button.setId(position);
			holder.rButton.setId(position);
			
			v.setTag(holder);
			
			if(checkStatus[position]==true)
			{
				 holder.rButton.setChecked(true);
			}
			else
			{
				holder.rButton.setChecked(false);
			}
			
			
			holder.rButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					CheckBox cb = (CheckBox) v;
				    // A new all-false array clears every other row before this one is marked,
				    // which gives single selection. notifyDataSetChanged then redraws the rows
				    // from the new flags.
				    checkStatus = new boolean[mList.size()];
					
					checkStatus[v.getId()] = true;
					cb.setChecked(true);
					
					checkedpos=v.getId();
					notifyDataSetChanged();
					System.out.println("<<<<<<<<<<<is checked"+cb.isChecked());
				}
			});
			
			
			holder.button.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					// The current profile cannot be deleted. Its delete button only shows a
					// message.
					if(MainMenu.CurrentUser_Id != mList.get(v.getId()).getUser_Id())
					{
						 showDeleteDialog(mList.get(v.getId()).getUser_Id());
					}
					else
					{
						Toast.makeText(context, context.getResources().getString(R.string.del_profilemsg), Toast.LENGTH_SHORT).show();
					}
				}
			});
			
			return v;
		}
	
}
	/**
	 * Holds a row's checkbox and delete button, and is stored as the row's tag.
	 */
	class Holder
	{
		CheckBox rButton;
		Button button;
	}
	
	
	
}
