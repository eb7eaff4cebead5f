/*
 * Lets the current user pick report recipients in a dialog and hands one report file to an email
 * app through a share intent. The constructor reads the user's doctor emails from DiabetesDB.
 * ShowMailDialog then builds three sections, wires their checkboxes and fills the "other" rows
 * through CreateOtherLayout. The sections are the user's own address, one row per doctor, and up
 * to five typed "other" addresses. On Send, GetEmailAdress walks the rows and joins every ticked
 * address with commas, GetMailAdress splits that back into an array, and sharebyEmail attaches the
 * file with a profile summary from getUserDetails. The row layouts live in fields, so
 * GetEmailAdress and RemoveAllLayout see rows only after ShowMailDialog has run.
 */
package migi.app.diabetes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SendReport {
	Context context;
	Button Send,Cancel;
	LinearLayout doctorchildlayout,otherchildlayout, personalchild;
	DiabetesDB db;
	/**
	 * DoctorReceiptentEmail stays null until ShowMailDialog sizes it to the doctor count.
	 * OtherReceiptentEmail has five slots, all empty at first; each slot backs one "other" row, so
	 * its length fixes how many rows are built.
	 */
	String[] DoctorReceiptentEmail,OtherReceiptentEmail={"","","","",""};
	/**
	 * Kept in step with the personal row's checkbox: the user's mail id while ticked, an empty
	 * string once unticked.
	 */
	String PersonalReceiptment;
	EmailValidator emailValidator;
	/**
	 * Non-empty doctor emails in the order the database returns them; index k here matches doctor
	 * row k and that row's checkbox id.
	 */
	ArrayList<String> drsize=new ArrayList<String>();
	/**
	 * Holds view2 from the dialog, which is hidden together with the doctor section when there are
	 * no doctor emails.
	 */
	View view;
	/**
	 * The attachment path is FilePath and FileName joined with a slash.
	 */
	String FilePath="",FileName="";
	/**
	 * Collects the current user's doctor emails and skips empty ones. Example: doctors with emails
	 * "a@x", "" and "b@y" give drsize ["a@x","b@y"], so the empty one gets no row.
	 */
	public SendReport(Context context,String filepath, String FileName)
	{
		this.context=context;
		db=new DiabetesDB(context);
			
		this.FilePath=filepath;
		this.FileName=FileName;
		List<DrProfileProperties> arrayList= db.getDoctorDetails(MainMenu.CurrentUser_Id);
		if(arrayList!=null && arrayList.size()>0)
			 {
					 for(int i=0;i< arrayList.size();i++)
		             {
						 if(arrayList.get(i).getDr_emailid().length()>0)
						 drsize.add(arrayList.get(i).getDr_emailid());
		             }
			 }
		emailValidator =new EmailValidator();
	}
	/**
	 * Each call builds a new dialog and reassigns the row-layout fields, so GetEmailAdress reads
	 * the rows of the most recently shown dialog. The personal section gets one row, the doctor
	 * section one row per drsize entry, and the other section its rows from CreateOtherLayout.
	 */
	public void ShowMailDialog()
	{
		final Dialog dialog = new Dialog(context,R.style.ThemeWithCorners);
		dialog.setContentView(R.layout.dialogemail);
		Send=(Button) dialog.findViewById(R.id.esend);
		Cancel=(Button) dialog.findViewById(R.id.ecancel);
		
		Cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		
		LinearLayout personalparentlayout=(LinearLayout) dialog.findViewById(R.id.personalparentlayout),
				doctorparentlayout=(LinearLayout) dialog.findViewById(R.id.doctorparentlayout),
				otherparentlayout=(LinearLayout) dialog.findViewById(R.id.otherlayout);
		final TextView Staticperson=(TextView) dialog.findViewById(R.id.pstextview), Staticdoctor=(TextView) dialog.findViewById(R.id.dstextview),
						Staticother=(TextView) dialog.findViewById(R.id.ostextview);
		 CheckBox personalparent=(CheckBox) dialog.findViewById(R.id.personalparentcheckbox);
		 
		 personalchild=(LinearLayout) dialog.findViewById(R.id.personalchildlayout);
		 CheckBox doctorparentCheckbox=(CheckBox) dialog.findViewById(R.id.doctorparentcheckbox);
		 doctorchildlayout=(LinearLayout) dialog.findViewById(R.id.doctorchildlayout);
		 view=(View) dialog.findViewById(R.id.view2);
		 view.setVisibility(View.VISIBLE);
	
		 final	TextView personalTextView=(TextView) dialog.findViewById(R.id.personalmail),
				doctortextview=(TextView) dialog.findViewById(R.id.doctorsecondrymail);
		 final CheckBox otherparentcheckbox=(CheckBox) dialog.findViewById(R.id.othercheckbox);
		 otherchildlayout=(LinearLayout) dialog.findViewById(R.id.otherchildlayout);
		 Send.setOnClickListener(new View.OnClickListener() 
					{
						
						@Override
						public void onClick(View v) {
															
							// At least one section checkbox must be ticked, but the addresses come
							// from the individual row checkboxes. A ticked section with no ticked
							// rows therefore gives an empty string, in which case nothing is
							// shared and the dialog still closes.
							if(otherparentcheckbox.isChecked() || doctorparentCheckbox.isChecked() || personalparent.isChecked())
							{
								String str= GetEmailAdress();
								if(str!=null && str.length()>0)
									sharebyEmail(GetMailAdress(str));
								dialog.dismiss();
							}
							else
							{
								showPrompt("Please Select Email Id");
							}	
						}
					});
		 // The doctor header line shows the first doctor's email.
		 if(drsize!=null && drsize.size()>0)			 			
		 		doctortextview.setText(""+drsize.get(0));
		final	 UserProfileProperties profileProperties=db.getProfileMailDetails(MainMenu.CurrentUser_Id);
		 LayoutInflater inflater = (LayoutInflater) context.getSystemService(
     			Context.LAYOUT_INFLATER_SERVICE);
		 // This local view shadows the field of the same name; the field, view2, is reached as
		 // this.view further down.
		 View view = inflater.inflate(R.layout.emailchildlayout, null);
		 personalTextView.setText(""+profileProperties.getUser_mailid());
		 CheckBox checkBox= (CheckBox) view.findViewById(R.id.mailcheckbox);
		 checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked)
					PersonalReceiptment=profileProperties.getUser_mailid();
				else
					PersonalReceiptment="";
			}
		});
          
          TextView textView=(TextView) view.findViewById(R.id.email);
         
          textView.setText(""+profileProperties.getUser_mailid());
          personalchild.addView(view);
          
          if(drsize!=null && drsize.size()>0)
          {
        	 // Sized to the doctor count and filled with empty strings, so a slot holds an address
        	 // only while its row is ticked.
        	 DoctorReceiptentEmail=new String[drsize.size()];
        	  for(int k=0;k<drsize.size();k++)
        	  {
        		  View view1 = inflater.inflate(R.layout.emailchildlayout, null);
        		  DoctorReceiptentEmail[k]="";
        		  TextView textView1=(TextView) view1.findViewById(R.id.email);
        		  CheckBox checkBox1= (CheckBox) view1.findViewById(R.id.mailcheckbox);
        		  // the index is used as the id to find this checkbox again later
        		  checkBox1.setId(k);
        		  // The listener finds its slot through the checkbox id, so ticking row k writes
        		  // drsize[k] into DoctorReceiptentEmail[k], and unticking clears it.
        		  checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						int id=buttonView.getId();
						if(isChecked)
							DoctorReceiptentEmail[id]=drsize.get(id);
						else
							DoctorReceiptentEmail[id]="";
					}
				});
          	      textView1.setText(""+drsize.get(k));
    	          
    	          doctorchildlayout.addView(view1);
        	  }
        	  
          }
          else
          {
        	  // With no doctor emails the whole doctor section and view2 are hidden, no doctor
        	  // rows exist and DoctorReceiptentEmail stays null.
        	  doctorparentlayout.setVisibility(View.GONE);
        	  this.view.setVisibility(View.GONE);
          }
    	  // Must run after otherchildlayout is assigned above, since the rows are added to it.
    	  CreateOtherLayout(otherchildlayout);
        	  
          
          
		// Ticking the personal section colours its labels, shows the row and ticks the row
		// checkbox, which fires the row listener in turn. Unticking greys the labels, clears the
		// background, hides the row and unticks it.
		personalparent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	            
	            @Override
	            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
	            	
	            	if(isChecked)
	            	{
	            		Staticperson.setTextColor(context.getResources().getColor(R.color.header_color));
	            		personalTextView.setTextColor(context.getResources().getColor(R.color.header_color));
	            		personalchild.setVisibility(View.VISIBLE);
	            		
	            		for (int k=0; k < personalchild.getChildCount();k++) {
	                        View view1 = personalchild.getChildAt(k);
	                        CheckBox checkBox = (CheckBox) view1.findViewById(R.id.mailcheckbox);
	                       
	                        checkBox.setChecked(true);
	                        System.out.println("123 view obtain is "+checkBox);
	                     }
	            	}
	            	else
	            	{
	            		Staticperson.setTextColor(context.getResources().getColor(R.color.headergrey));
	            		personalTextView.setTextColor(context.getResources().getColor(R.color.headergrey));
	            		personalparentlayout.setBackgroundResource(R.drawable.transp);
	            		personalchild.setVisibility(View.GONE);
	            		
	            		 for (int k=0; k < personalchild.getChildCount();k++) {
	                         View view1 = personalchild.getChildAt(k);
	                         CheckBox checkBox = (CheckBox) view1.findViewById(R.id.mailcheckbox);
	                         checkBox.setChecked(false);
	                      }	
	            	}  		
	            }
	        });
	        
	        // Unlike the other two sections, this only changes colour and visibility. The row
	        // checkboxes keep their state, so GetEmailAdress still reads them while the section is
	        // hidden.
	        otherparentcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	            
	            @Override
	            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
						if(isChecked)
						{
							Staticother.setTextColor(context.getResources().getColor(R.color.header_color));
							otherchildlayout.setVisibility(View.VISIBLE);
						}
						else
						{
							Staticother.setTextColor(context.getResources().getColor(R.color.headergrey));
							otherparentlayout.setBackgroundResource(R.drawable.transp);
							otherchildlayout.setVisibility(View.GONE);
						}
	            
	            }
	        });
	        // Row checkboxes are found by the index id k given at creation, and ticking each one
	        // also updates DoctorReceiptentEmail through its own listener.
	        doctorparentCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	            
	            @Override
	            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
	            	if(isChecked)
	            	{
	            		doctortextview.setTextColor(context.getResources().getColor(R.color.header_color));
						   Staticdoctor.setTextColor(context.getResources().getColor(R.color.header_color));
							doctorchildlayout.setVisibility(View.VISIBLE);
							
							for (int k=0; k < doctorchildlayout.getChildCount();k++) {
		                        View view1 = doctorchildlayout.getChildAt(k);
		                        System.out.println("123 view obtain is 1 "+view1);
		                        CheckBox checkBox = (CheckBox) view1.findViewById(k);
		                        System.out.println("123 view obtain is 2 "+checkBox);
		                        checkBox.setChecked(true);
		                     }
	            	}
					else
					{
						Staticdoctor.setTextColor(context.getResources().getColor(R.color.headergrey));
						doctortextview.setTextColor(context.getResources().getColor(R.color.headergrey));
						doctorparentlayout.setBackgroundResource(R.drawable.transp);
						doctorchildlayout.setVisibility(View.GONE);
						for (int k=0; k < doctorchildlayout.getChildCount();k++) {
	                        View view1 = doctorchildlayout.getChildAt(k);
	                        CheckBox checkBox = (CheckBox) view1.findViewById(k);
	                        checkBox.setChecked(false);
	                     }
					}
	            
	            }
	        });
		dialog.show();
		
	}
	/**
	 * String.split drops trailing empty strings, so "a@x,b@y," gives two entries, not three.
	 * Returns null for null or empty input.
	 */
	public String[] GetMailAdress(String email)
	{
		if(email!=null && email.length()>0)
		{
			String[] STR=email.split(",");
			return STR;
		}
		else
		{
			return null;
		}
	
	}
	/**
	 * Joins the ticked addresses in the order personal, doctors, other, each followed by a comma;
	 * duplicates are kept. Example: personal me@x ticked and the first doctor d@y ticked gives
	 * "me@x,d@y,". Returns an empty string when nothing is ticked or no rows exist.
	 */
	public String GetEmailAdress()
	{
		String email="";
		if(personalchild!=null && personalchild.getChildCount()>0)
        {
			for (int k=0; k < personalchild.getChildCount();k++) {
		         View view1 = personalchild.getChildAt(k);
		         CheckBox checkBox = (CheckBox) view1.findViewById(R.id.mailcheckbox);
		         if(checkBox.isChecked())
		         {
		        	 TextView textView=(TextView) view1.findViewById(R.id.email);
		        	 email+=textView.getText().toString()+",";
		         }
		      }	
        } 
		if(doctorchildlayout!=null && doctorchildlayout.getChildCount()>0)
		{
			for(int k=0;k<doctorchildlayout.getChildCount();k++)
			{
				View view1 = doctorchildlayout.getChildAt(k);
				// Doctor row checkboxes carry their index as id, so they are looked up by k rather
				// than by R.id.mailcheckbox.
				CheckBox checkBox= (CheckBox) view1.findViewById(k);
				if(checkBox.isChecked())
		        {
		        	 TextView textView=(TextView) view1.findViewById(R.id.email);
		        	 email+=textView.getText().toString()+",";
		        }
			}
		}
		if(otherchildlayout!=null && otherchildlayout.getChildCount()>0)
		{
			for(int p=0;p<otherchildlayout.getChildCount();p++)
			{
				View view1 = otherchildlayout.getChildAt(p);
				CheckBox checkBox= (CheckBox) view1.findViewById(R.id.othercheckbox);
				if(checkBox.isChecked())
				{
					// The text is taken from the field as shown, not from OtherReceiptentEmail,
					// and empty fields are skipped.
					EditText editText=(EditText) view1.findViewById(R.id.othermail);
					if(editText!=null && editText.getText().toString().length()>0)
					{
						email+=""+editText.getText().toString()+",";
					}
					
				}
			}
		}
		return email;
	}
	/**
	 * Rebuilds every "other" row from OtherReceiptentEmail. The first empty slot is visible and
	 * later empty slots are hidden. Rows are freshly inflated and refilled from the stored slots,
	 * so text that was typed but not added is not kept across a rebuild.
	 */
	public void CreateOtherLayout(LinearLayout otherchildlayout)
	{
		boolean SHowBlank=false;
		// Also reached after a delete, so old rows are removed before the new set is added.
		if(otherchildlayout!=null && otherchildlayout.getChildCount()>0)
		      otherchildlayout.removeAllViews();
		LayoutInflater inflater= (LayoutInflater) context.getSystemService(
       			Context.LAYOUT_INFLATER_SERVICE);
		for(int k=0;k<OtherReceiptentEmail.length;k++)
		{
			 View view = inflater.inflate(R.layout.otherchildlayout, null);
			 ((EditText) view.findViewById(R.id.othermail)).setText(OtherReceiptentEmail[k]);
			 Button delete=(Button) view.findViewById(R.id.otherdelete);
			 System.out.println("123 value of other is "+OtherReceiptentEmail[k]);
			 // the button id holds the row index
			 delete.setId(k);
			 // An empty slot gets an add button, a filled slot a delete button. The touch handler
			 // branches on this tag string, compared without regard to case.
			 if(OtherReceiptentEmail[k].equalsIgnoreCase(""))
			 {
				 delete.setTag("Add");
				 delete.setBackgroundResource(R.drawable.dialogadd);
			 }
			 else
			 {
				 delete.setTag("Delete");
				 delete.setBackgroundResource(R.drawable.dialogdelete);
			 }
			 // Acts only on ACTION_UP and returns true, so it consumes every event of the gesture.
			 delete.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int Action = event.getAction();
					int id=v.getId();
					Button button=(Button) v; 
			    	String Tag =(String) v.getTag();
			    	switch (Action) {
					case MotionEvent.ACTION_DOWN:
						break;
					case MotionEvent.ACTION_CANCEL:
						break;
					case MotionEvent.ACTION_UP:
						
						if(Tag.equalsIgnoreCase("add"))
						{
							// Add works only when a next row exists to reveal. With five rows,
							// rows 0 to 3 can add, and add on row 4 does nothing.
							if(id<otherchildlayout.getChildCount()-1)
					    	{
								
								EditText editText=(EditText) otherchildlayout.getChildAt(id).findViewById(R.id.othermail);
								 // An empty or malformed entry shows a prompt from ValidateEmail
								 // and leaves the slot empty.
								 if(ValidateEmail(editText.getText().toString()))
								 {
									 OtherReceiptentEmail[id]=editText.getText().toString();
									 System.out.println("123 invoking inside ");
									 // Switching the tag here sends the next touch to the delete
									 // branch without a rebuild.
									 v.setTag("delete");
									 button.setBackgroundResource(R.drawable.dialogdelete);
									 otherchildlayout.getChildAt(id+1).setVisibility(View.VISIBLE);
								 }
					    	}
						}
						else
						{
							// Clearing the slot and rebuilding recomputes which empty row shows.
							// Example: slots a,b,c,"","" with b deleted become a,"",c,"","", so
							// rows 0 to 2 show and rows 3 and 4 are hidden.
							OtherReceiptentEmail[id]="";
							CreateOtherLayout(otherchildlayout);
						}
					    
						break;
					case MotionEvent.ACTION_MOVE:
						break;
					default:
						break;
					} 
					return true;
				}
			});
			
			 // Filled rows are never hidden, whatever their position.
			 if(!SHowBlank && OtherReceiptentEmail[k].equalsIgnoreCase(""))
			 {
				 SHowBlank=true;
				 view.setVisibility(View.VISIBLE);
			 }
			 else if(OtherReceiptentEmail[k].equalsIgnoreCase(""))
			 {
				 view.setVisibility(View.GONE);
			 }
			 otherchildlayout.addView(view);
		}
	}
	/**
	 * One-button alert titled Note; Ok only dismisses it.
	 */
	private void showPrompt(String msg)
	{
		AlertDialog prompt= new AlertDialog.Builder(context).create();
		prompt.setTitle("Note");
		prompt.setMessage(msg);
		prompt.setButton("Ok", new DialogInterface.OnClickListener(){
		       public void onClick(DialogInterface dia, int arg1)
		       {
		    	   dia.dismiss();
		       }
		   }); 
		prompt.show();
	}
	/**
	 * True only for a non-empty string accepted by EmailValidator. Both failures show a prompt,
	 * one message for empty input and another for malformed input, and return false.
	 */
	public boolean ValidateEmail(String str)
	{
		boolean resValue=false;
		if(str!=null && str.length()>0)
		{
			if(!emailValidator.validate(str))
			{
				System.out.println("123 returns false");
				showPrompt(context.getResources().getString(R.string.Mail1_validation));
			}
			else
			{
				System.out.println("123 returns tr");
				resValue=true;
			}
		}
		else
		{
			showPrompt(context.getResources().getString(R.string.Mail_validation));
			System.out.println("123 returns false");
		}
		return resValue;
	}
	/**
	 * Clears the rows of the three sections held in fields. removeAllViewsInLayout removes the
	 * children without requesting a new layout pass.
	 */
	public void RemoveAllLayout()
	{
		
		if(doctorchildlayout!=null && doctorchildlayout.getChildCount()>0)		
		{
			doctorchildlayout.removeAllViewsInLayout();
		}

		if(otherchildlayout!=null && otherchildlayout.getChildCount()>0)		
		{
			otherchildlayout.removeAllViewsInLayout();
		}
		
		if(personalchild!=null && personalchild.getChildCount()>0)		
		{
			personalchild.removeAllViewsInLayout();
		}
	}
	
	
	public void sharebyEmail(String[]STR)
	{
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);		
		ArrayList<Uri> uris = new ArrayList<Uri>();
		
		uris.add(Uri.parse("file://"+FilePath+"/"+FileName));
        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        emailIntent.setType("vnd.android.cursor.dir/email");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,STR);
		emailIntent.putExtra(Intent.EXTRA_TEXT, getUserDetails());
		List<ResolveInfo> matches = context.getPackageManager().queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
        ResolveInfo best = null;
        // best ends up as the last resolved activity whose class name contains mail.
        for (final ResolveInfo info : matches)
            if (info.activityInfo.name.toLowerCase().contains("mail"))
                best = info;
        // On API 18 and above a chooser over all matching apps opens and best is not used. Below
        // 18 the intent is pinned to best, and if nothing matched no activity is started.
        if (Build.VERSION.SDK_INT >= 18) {
            Intent chooser = Intent.createChooser(emailIntent, "Choose Email...");
            context.startActivity(chooser);
        }
        else if (best != null){
        	emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        	Intent chooser = Intent.createChooser(emailIntent, "Choose Email...");
        	context.startActivity(chooser);
        }
	}
    
	/**
	 * Queries with text/plain and proceeds only when an activity's package ends in .gm or its name
	 * contains the code's client string; the last match wins. The email type, recipients and
	 * profile text are set only after a match. With no match nothing is started.
	 */
	public void SendEmail(String[]STR)
	{
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
		emailIntent.setType("text/plain"); 
		ArrayList<Uri> uris = new ArrayList<Uri>();
		
		uris.add(Uri.parse("file://"+FilePath+"/"+FileName));
        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		
		 List<ResolveInfo> matches = context.getPackageManager().queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
		    ResolveInfo best = null;
		    for (final ResolveInfo info : matches)
		    {
		    	System.out.println("138 status is : "+info.activityInfo.name);
		    	  if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
		          {
		            best = info;
		            System.out.println("138 status is matchedddd : "+best);
		          }
		    }
		    if (best != null){
		    	emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
		    	   emailIntent.setType("vnd.android.cursor.dir/email");
		    	    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,STR);
		    	    emailIntent.putExtra(Intent.EXTRA_TEXT, getUserDetails());
		    	    Intent chooser = Intent.createChooser(emailIntent, "Choose Email...");
		    	    context.startActivity(chooser);
		    }   	
	}
	/**
	 * Builds one line of profile fields for the mail body, and returns an empty string when no
	 * profile is stored. A code of 0 means male, cms and kgs; any other value means female, ft.in
	 * and lbs.
	 */
	private String getUserDetails()
	{
		String UserDetail="";
		UserProfileProperties details=db.getProfileDetails(MainMenu.CurrentUser_Id);
		if(details!=null)
		{
			UserDetail="Name- "+details.getUser_name()+", Date Of Birth- "+details.getUser_dob()+", Blood Group-"+getbloodgroup(details.getBlood_group());
			int i=details.getUser_gender();
			if(i==0)
				UserDetail+=", Sex- Male";
			else
				UserDetail+=", Sex- Female";
			int h=details.getHeigthunit();
			if(h==0)
				UserDetail+=", Height- "+details.getUser_height()+"cms";
			else
				UserDetail+=", Height- "+details.getUser_height()+"ft.in";
			int w=details.getWeigthunit();
			if(w==0)
				UserDetail+=", Weight- "+details.getUser_weight()+"kgs" ;
			else			
				UserDetail+=", Weight- "+details.getUser_weight()+"lbs";
			// stored as "<bmi>/<diabetes type>"
			String txt=details.getUser_bmi();
			// Example: "24.5/1" adds ", Diabetes Type- Type 2 Diabetes, BMI- 24.5". Type 0 is type
			// 1, 1 is type 2, and any other integer is gestational; the part after the slash must
			// parse as an integer.
			if(txt.contains("/"))
			{
				String[] DT=txt.split("/");
				int t= Integer.parseInt(DT[1]);
				if(t==0)
					UserDetail+=", Diabetes Type- Type 1 Diabetes";
				else if(t==1)
					UserDetail+=", Diabetes Type- Type 2 Diabetes";
				else
					UserDetail+=", Diabetes Type- Gestational Diabetes";
				UserDetail+=", BMI- "+DT[0];
			}
			else
			{
				// Without a slash the type defaults to type 1 and the whole text is used as the
				// BMI.
				UserDetail+=", Diabetes Type- Type 1 Diabetes, BMI- "+txt;
			}
		}
		
		return UserDetail;
	}
	/**
	 * Maps stored codes 0 to 7 to blood group labels; any other code gives an empty string.
	 */
	private String getbloodgroup(int i)
	{
		String group="";
		switch(i)
		{
		case 0:
			group="AB+";
			break;
		case 1:
			group="AB-";
			break;
		case 2:
			group="O+";
			break;
		case 3:
			group="O-";
			break;
		case 4:
			group="A+";			
			break;
		case 5:
			group="A-";
			break;
		case 6:
			group="B+";
			break;
		case 7:
			group="B-";
			break;
		}
		
		return group;
	}
}
