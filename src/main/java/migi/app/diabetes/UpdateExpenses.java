/*
 * Edits one stored expense, chosen by the "exp_id" intent extra: setData loads the record from
 * DiabetesDB and fills the form, with one inflated row for each comma-separated item, quantity and
 * amount, and up to three photo slots. The shared clickListener adds and removes item rows. The
 * camera or gallery fills photo slots, with pos naming the target slot and path the pending file;
 * both survive recreation through the saved state. On save, isvaliddata checks the required
 * fields, fatchItemDetail joins the rows back into comma strings and totals, and updateData writes
 * everything back before the activity finishes.
 */
package migi.app.diabetes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenririx.Engine.UpdateDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;

public class UpdateExpenses extends Activity{
	
	TextView username,date,time;
	EditText title,place,note,note1;
	Spinner paymode;
	Button save,cancel;
	/**
	 * Dialog ids passed to showDialog and switched on in onCreateDialog.
	 */
	static final int TIME_DIALOG_ID = 0;
	static final int DATE_DIALOG_ID = 1;
	
	/**
	 * month is zero-based, as DatePickerDialog reports it, and hour is always set together with
	 * pHour.
	 */
	private int day,month,year,hour;
	private int pHour,pMinute;
	private int Exp_id;
	private String am_pm,exp_item ,exp_qty,exp_amt;
	String timetxt;
	int EXP_ID,totalamnt;
	/**
	 * Parallel pieces of the stored comma-joined item, quantity and amount strings, matched by
	 * index.
	 */
	String[] expItem,expQty,expAmount;
	
	/**
	 * One entry per photo slot, filled from the stored snapshot string; the literal "no" marks an
	 * empty slot.
	 */
	String path = "",image_path[];
	
	/**
	 * Evaluated once when the class loads, so the folder is fixed for the process lifetime.
	 */
	public static final String EXPENSE_FOLDER_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/DB_Expense/";
	private ImageView mImages[];	//imageviews to show images on UI
	private Button deleteImage[];	//button to delete images from UI
	/**
	 * Its length of three sets the number of photo slots, and onCreate sizes the view, button and
	 * bitmap arrays from it.
	 */
	private Integer[] mImageIds = {R.drawable.capture,R.drawable.capture,R.drawable.capture};	//placeholder drawable for each image slot
	Bitmap myBitmap[];	//to get resized bitmap
	
	private static final int CAMERA_REQUEST_CODE=10;
	private static final int GALLERY_REQUEST_CODE=20;
	/**
	 * Slot index the pending camera or gallery request will fill.
	 */
	int pos = 0;
	private ExpencesProperties expRecord;
	
	private DiabetesDB db;
	private int totalexp;
	String datetxt;
	LinearLayout parent;
	LayoutInflater inflater;
	Spinner currency;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.expenses_new);
		// The launching intent must carry extras, or getExtras() returns null and this line
		// throws.
		EXP_ID = getIntent().getExtras().getInt("exp_id");
		createFolder(EXPENSE_FOLDER_PATH);
		db = new DiabetesDB(this);
		
		// The slot arrays are sized before init, because init stores views into them by index.
		mImages = new ImageView[mImageIds.length];
		deleteImage = new Button[mImageIds.length];
		myBitmap = new Bitmap[mImageIds.length];
		parent = (LinearLayout)findViewById(R.id.parentLinearLayout);
		inflater = (LayoutInflater) getLayoutInflater();

		// init must run before setData, since setData writes into the views that init looks up.
		init();
		setData();
		// Restoring path and pos lets a camera result that arrives after recreation land in the
		// right slot with the right file.
		if (savedInstanceState != null) {
			path = savedInstanceState.getString("path");
			pos = savedInstanceState.getInt("pos");
		}
}
	@Override
	protected void onResume() {
		super.onResume();
		
		MainMenu.CurrentUser_Name = db.getCurrentUserName(this);			
		MainMenu.CurrentUser_Id = db.getCurrentUser(this);
		// Long names are cut so the label stays nameLength characters long; with nameLength 10, a
		// 14-character name shows its first 7 characters plus "...".
		if(MainMenu.CurrentUser_Name.length()>MainMenu.nameLength)
			username.setText(MainMenu.CurrentUser_Name.substring(0,MainMenu.nameLength-3)+"...");
		else
			username.setText(MainMenu.CurrentUser_Name);
		// Static flags owned by UpdateDialog; either one closes this screen on the next resume.
		if(UpdateDialog.exitApp || UpdateDialog.installUpdate)
			finish();	// IF UPDATE DIALOG EXIT/INSTALL THEN FINISH ACTIVITY
		
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("path", path);
		outState.putInt("pos", pos);
	}
	private void init()
	{
		username=(TextView)findViewById(R.id.profilename);
		mImages[0] = (ImageView) findViewById(R.id.snap1ImageView03);
		mImages[1] = (ImageView) findViewById(R.id.snap2ImageView01);
		mImages[2] = (ImageView) findViewById(R.id.snap3ImageView02);
		
		deleteImage[0] = (Button) findViewById(R.id.delButton1);
		deleteImage[1] = (Button) findViewById(R.id.delButton2);
		deleteImage[2] = (Button) findViewById(R.id.delButton3);		
		
		save = (Button)findViewById(R.id.saveexpButton);
		save.setText(getResources().getString(R.string.button_update));
		cancel = (Button)findViewById(R.id.cancelexpbutton);
		
		title = (EditText)findViewById(R.id.exptitleEditText01);
		date= (TextView)findViewById(R.id.expdateEditText02);
		
		time= (TextView)findViewById(R.id.exptimeEditText);
		place = (EditText)findViewById(R.id.expplaceEditText02);
		note = (EditText)findViewById(R.id.expnoteEditText03);
		note1 = (EditText)findViewById(R.id.expnoteEditText033);
		paymode = (Spinner)findViewById(R.id.paymodeSpinner);	
		
		// A visible delete button doubles as the "slot filled" flag that the image touch listeners
		// test; setData and onActivityResult show it once a bitmap loads.
		deleteImage[0].setVisibility(View.INVISIBLE);
		deleteImage[1].setVisibility(View.INVISIBLE);
		deleteImage[2].setVisibility(View.INVISIBLE);
		
		username.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(UpdateExpenses.this, CreateProfile.class);
				i.putExtra("status",false);
				startActivity(i);
			}
		});
		
		// Returning false lets the touch continue normally; showDialog with the fixed id shows the
		// single managed dialog that onCreateDialog built.
		date.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ShowDateDialog();
			return false;
		}
		});
		time.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				ShowtimeDialog();
				return false;
			}
		});
		save.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v) {
				// Nothing is written and the screen stays open when validation fails; on success,
				// ExpensesDetail.islistUpdate is raised before finishing.
				if(isvaliddata()){
					updateData();
					ExpensesDetail.islistUpdate=true;
					finish();
				}
			
			}	
		});
		cancel.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v) {
				finish();
			}
		});
		// An empty slot opens the camera/gallery chooser for that slot, and a filled slot opens
		// the stored file in a viewer.
		mImages[2].setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if(!deleteImage[2].isShown()){	
					pos=2;
					showOptionDialog();
				}else
					openImage(image_path[2]);
				return false;
			}
		});
		mImages[1].setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if(!deleteImage[1].isShown()){	
					pos=1;
					showOptionDialog();
				}else
					openImage(image_path[1]);
				return false;
			}
		});
		mImages[0].setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if(!deleteImage[0].isShown()){	
					pos=0;
					showOptionDialog();
				}else
					openImage(image_path[0]);
				return false;
			}
		});
		// Marking the slot "no" makes updateData store it as empty, and the placeholder background
		// is restored for the next pick.
		deleteImage[0].setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				deleteImage[0].setVisibility(View.INVISIBLE);
				mImages[0].setImageDrawable(null);
				image_path[0]="no";
				mImages[0].setBackgroundResource(R.drawable.capture);			
				if(myBitmap[0]!=null)
					myBitmap[0].recycle();
				
			}
		});
		deleteImage[1].setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {		
				deleteImage[1].setVisibility(View.INVISIBLE);
				image_path[1]="no";
				mImages[1].setImageDrawable(null);
				mImages[1].setBackgroundResource(R.drawable.capture);			
				if(myBitmap[1]!=null)
					myBitmap[1].recycle();
			}
		});
		deleteImage[2].setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				deleteImage[2].setVisibility(View.INVISIBLE);
				image_path[2]="no";
				mImages[2].setImageDrawable(null);
				mImages[2].setBackgroundResource(R.drawable.capture);			
				if(myBitmap[2]!=null)
					myBitmap[2].recycle();
				
			}
		});
		// the first note line holds at most 17 characters; further input moves focus to the second line
		note.addTextChangedListener(new TextWatcher() {
			
			// Holds the text as it was before each edit, so onTextChanged can roll back an edit
			// that pushes it past 17 characters.
			String oldtext="";
		
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length()>17)
				{
					// setText re-enters this watcher; on that nested pass beforeTextChanged sees
					// the 18-character text and moves focus to note1, so typing the 18th character
					// reverts it and jumps lines.
					note.setText(oldtext);
				}
			}		
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				oldtext = s+"";
				if(s.length()>17)
					note1.requestFocus();
			}		
			public void afterTextChanged(Editable s) {	
			}
		});
	}
	private void setData()
	{
		// The record is fetched for both the expense id and the current user id held in MainMenu.
		expRecord =db.getExpenseSDetail(EXP_ID,MainMenu.CurrentUser_Id);
		
		Exp_id=expRecord.getExp_Id();
		title.setText(expRecord.getExp_title());
		day = expRecord.getExp_date() ;
		month = expRecord.getExp_month();
		year = expRecord.getExp_year();
		// month + 1 turns the zero-based month into a calendar month: day 5 and month 2 show as
		// 5/3/year in DD/MM order, or 3/5/year otherwise.
		if(MainMenu.dateformat == Setting.FORMAT_DDMMYY)
			datetxt = day+"/"+(month+1)+"/"+year;
		else
			datetxt = (month+1)+"/"+day+"/"+year;
		date.setText(datetxt);
		place.setText(expRecord.getExp_place());
		// The note is split at 17 characters to match the note watcher, so a 25-character note
		// puts 17 characters in note and 8 in note1.
		String addr = expRecord.getExp_note();
		if(addr.length()<18)	
			note.setText(addr.substring(0, addr.length()));
		else
			note.setText(addr.substring(0, 17));
		
		if(addr.length()>17)
			note1.setText(addr.substring(17, addr.length()));
			
		
		paymode.setSelection(expRecord.getExp_mode()	);
		
		hour =	pHour = expRecord.getExp_hour();
		pMinute =expRecord.getExp_minut();
		time.setText(Utility.setTimeFormat(pHour,pMinute));
			
		// Only item text containing a comma is split; quantity and amount pieces are read at the
		// item indexes, so they need at least as many pieces as there are items.
		if(expRecord.getExp_itm().contains(",")){
			expItem = expRecord.getExp_itm().split(",");
			expQty = expRecord.getExp_qty().split(",");
			expAmount = expRecord.getExp_amt().split(",");
				
				for(int i = 0;i<expItem.length;i++){
					View view = inflater.inflate(R.layout.expenceitm, null);
					EditText item = (EditText)view.findViewById(R.id.expensesitem);
					EditText qty = (EditText)view.findViewById(R.id.ExpensesQty);
					EditText amt = (EditText)view.findViewById(R.id.ExpensesAmt);
					Button Add = (Button)view.findViewById(R.id.expenseadd);
							
					// Button ids run 1..n in row order, which clickListener relies on to find and
					// renumber rows; only the last row gets the plus button, and every earlier row
					// gets delete.
					Add.setId(i+1);
					if(i == expItem.length-1){
						Add.setTag("ADD");
						Add.setBackgroundResource(R.drawable.pls);
					}
					else
					{
						Add.setTag("Delete");
						Add.setBackgroundResource(R.drawable.delete_btn);
					}
					Add.setOnClickListener(clickListener);
					
					item.setText(""+expItem[i]);
					qty.setText(""+expQty[i]);
					amt.setText(""+expAmount[i]);
					parent.addView(view);
					}
				}
		else{
				View view = inflater.inflate(R.layout.expenceitm, null);
				EditText item = (EditText)view.findViewById(R.id.expensesitem);
				EditText qty = (EditText)view.findViewById(R.id.ExpensesQty);
				EditText amt = (EditText)view.findViewById(R.id.ExpensesAmt);
				Button Add = (Button)view.findViewById(R.id.expenseadd);
								
				Add.setId(1);
				Add.setTag("ADD");
				Add.setBackgroundResource(R.drawable.pls);
				Add.setOnClickListener(clickListener);
				
				
				item.setText(""+expRecord.getExp_itm());
				qty.setText(""+expRecord.getExp_qty());
				amt.setText(""+expRecord.getExp_amt());
				parent.addView(view);
			}
		
		// Entry i of the snapshot string maps to slot i; when a bitmap cannot be built, the slot
		// keeps its placeholder and its delete button stays hidden.
		image_path = expRecord.getExp_snapshot().split(",");
		for (int i = 0; i < image_path.length; i++) {
			if(!image_path[i].equalsIgnoreCase("no"))
			{
				myBitmap[i] = Utility.setOrentation_expense(image_path[i], 16);
				if(myBitmap[i]!=null){
					mImages[i].setImageBitmap(myBitmap[i]);
					deleteImage[i].setVisibility(View.VISIBLE);
				}
			}
		}				
	}
		
		
	
	private void updateData()
	{
		// The spinner position itself is what gets stored as the payment type.
		int paytype=paymode.getSelectedItemPosition();
		
		// Must run first: it fills exp_item, exp_qty, exp_amt, totalexp and totalamnt, which are
		// read below.
		fatchItemDetail();
		// The note is rejoined from both lines, the inverse of the 17-character split in setData.
		String notetext=note.getText().toString()+note1.getText().toString();
		// This local path shadows the field of the same name, and it joins the three slot entries
		// in slot order.
		String path = image_path[0]+","+image_path[1]+","+image_path[2];
		db.UpdateExpensesDetail(Exp_id, MainMenu.CurrentUser_Id, totalamnt, title.getText().toString(), exp_item, exp_qty, exp_amt, paytype,
				day,month,year,hour,pMinute,place.getText().toString(), notetext,path,totalexp,Utility.GetDayCount(day,month,year));
	}
	private void ShowDateDialog(){
		showDialog(DATE_DIALOG_ID);
	}
    private void ShowtimeDialog(){
    	showDialog(TIME_DIALOG_ID);
	}
    @Override
    protected Dialog onCreateDialog(int id){
    	Dialog dialog = null;
            switch(id) {
            
            case TIME_DIALOG_ID:
            		// The last argument false selects 12-hour mode; since the managed dialog is
            		// built once per id, the starting pHour/pMinute only apply on first show.
            		dialog = new TimePickerDialog(UpdateExpenses.this, myTimeSetListener, pHour,pMinute, false);

                    break;
            case DATE_DIALOG_ID:
            		// DatePickerDialog takes the same zero-based month that the record stores.
            		dialog = new DatePickerDialog(this,myDateSetListener,year,month,day);
            	   
            	break;
            }
            return dialog;	
    }
    DatePickerDialog.OnDateSetListener myDateSetListener = new DatePickerDialog.OnDateSetListener() {
    	
              
             	// Updates the fields read by updateData and rebuilds the label with the same
             	// format rule as setData.
             	public void onDateSet(DatePicker datePicker, int selectedYear,int selectedMonth, int selectedDay) {
             		year = selectedYear;
            		month = selectedMonth;
            		day=selectedDay;
                    if(MainMenu.dateformat == Setting.FORMAT_DDMMYY)
        				datetxt = day+"/"+(month+1)+"/"+year;
        			else
        				datetxt = (month+1)+"/"+day+"/"+year;
    				
        			date.setText(datetxt);
                    //to set update date on edit text view
            				
            		}
            };
      TimePickerDialog.OnTimeSetListener myTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
    	  
              public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            	 	
                  hour = pHour = hourOfDay;
                  pMinute = minute;
                    		
        			 timetxt =Utility.setTimeFormat(pHour,pMinute);
        			
        			time.setText(timetxt);
                    //to set update time on edit text view
            		
            		
            }
      };
      
    /**
     * Returns true only when the given year equals the current calendar year.
     */
    private boolean isDatevaild(int year)
      {
    	  Calendar c = Calendar.getInstance(); 
  		int Syear = c.get(Calendar.YEAR);
  		System.out.println("<<<<<<<<<<set year"+year+"current"+Syear);
  		if(Syear == year )
  			return true;
  		else
  			return false;
  				
      }
    /**
     * Checks run in order, title, date, time, then each item row from top to bottom, and the first
     * empty field shows its prompt and returns false.
     */
    private boolean isvaliddata(){
    	View view2;
       	if(title.getText().toString().equals(""))  {
           	showPrompt(getResources().getString(R.string.apt_val_title));
    		return false;
    	}
           	
    	if(date.getText().toString().equals(""))  {
           	showPrompt(getResources().getString(R.string.apt_val_date));
        	return false;
    	}
    	
    	if(time.getText().toString().equals(""))  {
           	showPrompt(getResources().getString(R.string.Dr_val_time));
        	return false;
    	}
    	for(int i = 0;i<parent.getChildCount();i++){
    	 view2 = parent.getChildAt(i);
        EditText item= (EditText)view2.findViewById(R.id.expensesitem);
       	EditText qty= (EditText)view2.findViewById(R.id.ExpensesQty);
       	EditText amt= (EditText)view2.findViewById(R.id.ExpensesAmt);

        	if(item.getText().toString().equals(""))  {
               	showPrompt(getResources().getString(R.string.Ex_val_item));
            	return false;
        	}
        	if(qty.getText().toString().equals(""))  {
               	showPrompt(getResources().getString(R.string.Ex_val_QTY));
            	return false;
        	}
        	if(amt.getText().toString().equals(""))  {
               	showPrompt(getResources().getString(R.string.Ex_val_AMT));
            	return false;
        	}
    	}
    	return true;
    	
    }
   
    /**
     * Shows a one-button alert whose OK simply dismisses it.
     */
    public void showPrompt(String msg)
	{
		
		AlertDialog prompt = new AlertDialog.Builder(this).create(); 
		prompt.setTitle(getResources().getString(R.string.delete_dailognote)); 
		prompt.setMessage(msg); 
		prompt.setButton(getResources().getString(R.string.button_ok),new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dia, int arg1) {
				dia.dismiss();
			}			
			});
		prompt.show();	
	}
    
    /**
     * Appends a single blank item row whose button is wired to clickListener.
     */
    public void CreateLayout(){
    	
    	View view = inflater.inflate(R.layout.expenceitm, null);
    	Button Add = (Button)view.findViewById(R.id.expenseadd);
    	Add.setBackgroundResource(R.drawable.pls);
    	Add.setTag("Add");
    	Add.setId(1);
    	Add.setOnClickListener(clickListener);
        parent.addView(view);
    }
    /**
     * Rebuilds the comma-joined strings from every row; rows (pen, 2, 50) and (ink, 1, 30) give
     * "pen,ink", "2,1" and "50,30". Each amount and quantity must parse as a float, while
     * isvaliddata only checks that they are non-empty.
     */
    public void fatchItemDetail(){
    	
    	
       	exp_amt="";
    	exp_item="";
    	exp_qty="";
    	totalexp=0;
    	totalamnt=0;
    	for(int i =0;i<parent.getChildCount();i++){
    	 View view = parent.getChildAt(i);
    	
        EditText item= (EditText)view.findViewById(R.id.expensesitem);
       	EditText qty= (EditText)view.findViewById(R.id.ExpensesQty);
      	EditText amt= (EditText)view.findViewById(R.id.ExpensesAmt);
      	// totalexp sums the amounts, and totalamnt sums amount times quantity. Example: rows (qty
      	// 2, amt 50) and (qty 1, amt 30) give totalexp 80 and totalamnt 130. Decimals are read as
      	// Expenses writes them and truncated to int one row at a time, as Expenses does.
      	totalexp = totalexp+(int) Float.parseFloat(amt.getText().toString().trim());
      	totalamnt = totalamnt+(int) (Float.parseFloat(amt.getText().toString().trim()) * Float.parseFloat(qty.getText().toString().trim()));
      	// The last row is added without a trailing comma, so splitting restores exactly one piece
      	// per row.
      	if(i == parent.getChildCount() - 1){
      		
    		exp_item=exp_item+item.getText().toString();
    		exp_qty=exp_qty+qty.getText().toString();
    		exp_amt=exp_amt+amt.getText().toString();
      	}
    	
    	
    	else{
    	
    		exp_item=exp_item+item.getText().toString()+",";
    		exp_qty=exp_qty+qty.getText().toString()+",";
    		exp_amt=exp_amt+amt.getText().toString()+",";
    		
    	}
    }
    	System.out.println("retrevie value is : "+totalexp);
    }
    /**
     * Shared by every row button: "Add" turns the pressed button into delete and appends a new
     * row, whose button id is the new row count.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			String Tag = (String) v.getTag();
			int ID = v.getId();
		
			// The comparison ignores case, so both "ADD" set in setData and "Add" match.
			if(Tag.equalsIgnoreCase("Add") ){
				v.setTag("Delete");
				 v.setBackgroundResource(R.drawable.delete_btn);
				 View view = inflater.inflate(R.layout.expenceitm, null);
					Button Add = (Button)view.findViewById(R.id.expenseadd);
					Add.setTag("Add");
					Add.setId(parent.getChildCount()+1);
					Add.setOnClickListener(clickListener);
			        parent.addView(view);
				
				
				}
			else{int count=0;
				// renumber the buttons of the rows that stay
				for(int k=0;k<parent.getChildCount();k++){
			
					if(k!=ID-1){
						View view = parent.getChildAt(k);
						view.getId();
					
						count++;
						// Finding the button by id k+1 depends on ids still matching row position
						// + 1 before this pass.
						Button Add = (Button)view.findViewById(k+1);
						Add.setId(count);
						
					}
				}
				
				
					// The last remaining row is never removed.
					if(parent.getChildCount()>1){
						parent.removeViewAt(ID-1);
					}
			}
		}
	};
	/**
	 * Offers two sources for slot pos; the chosen option is matched by its label text against
	 * "Camera" and "Gallery", ignoring case.
	 */
	private void showOptionDialog() 	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle(getResources().getString(R.string.select_option));  // setting title
	        
		//add a list	 
	    String[] type = {getResources().getString(R.string.smart_camera)  , getResources().getString(R.string.smart_gallery) }; // list of options
	    builder.setItems(type, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	String view = type[which];
	        	if(view.equalsIgnoreCase("Camera")) {
	        		// path is set before launching so onActivityResult, or a recreated activity,
	        		// knows which file the camera wrote.
	        		path = EXPENSE_FOLDER_PATH + getImageName();
	        		System.out.println("<<<path="+path);
		        	Uri imageUri=Uri.fromFile(new File(path));
		            Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		            // EXTRA_OUTPUT makes the camera save the full image to the file URI instead of
		            // returning it in the result.
		            cameraIntent.putExtra( MediaStore.EXTRA_OUTPUT,imageUri);
		            startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
            	
	    		}else if(view.equalsIgnoreCase("Gallery")){
	    			Intent i = new Intent(Intent.ACTION_PICK);
	                i.setType("image/*");
	                startActivityForResult(i,GALLERY_REQUEST_CODE);
	    		}
	        }
	    });

	    builder.show();       //displaying dialog box
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK leaves the slot unchanged.
		switch (resultCode) {
		case RESULT_OK:
			if (requestCode == CAMERA_REQUEST_CODE) {
				if(myBitmap[pos]!=null)
					myBitmap[pos].recycle();
				image_path[pos] =  path;
				myBitmap[pos] = Utility.setOrentation_expense(image_path[pos], 16);	//to set image orientation
				if(myBitmap[pos]!=null){
					mImages[pos].setImageBitmap(myBitmap[pos]);
					deleteImage[pos].setVisibility(View.VISIBLE);
				
			
				}
			} else if (requestCode == GALLERY_REQUEST_CODE) {
				// Resolves the picked content URI into the path field, which is then decoded like
				// a camera file.
				getGalleryPath(data);	//to get path of image selected from Gallery 
				image_path[pos] =  path;
				myBitmap[pos] = Utility.setOrentation_expense(image_path[pos],16);	//to set image orientation
				if(myBitmap[pos]!=null){
					mImages[pos].setImageBitmap(myBitmap[pos]);
					deleteImage[pos].setVisibility(View.VISIBLE);
				
				
				}
			
			} 
			break;
		default:
			break;
		}
	}
	
	/**
	 * Overwrites the file "tool" in the expense folder with the given text; any exception is
	 * caught and ignored, so callers carry on either way.
	 */
	public void setImgNumonSd(String data)
	{
		try {
			File f = new File(EXPENSE_FOLDER_PATH + "tool");
			FileOutputStream fileOutputStream = new FileOutputStream(f);
			fileOutputStream.write(data.getBytes());
			fileOutputStream.flush();
			fileOutputStream.close();
	  }
	   catch (Exception e) {
	  }
	}
	

	
	/**
	 * Names the image after the current epoch milliseconds, so getTime() of 1234 gives "1234.jpg",
	 * and records that number via setImgNumonSd.
	 */
	public String getImageName()
	{
		String image_name = getCurrentTimeMilisecond();
		setImgNumonSd(image_name);
		return image_name + ".jpg";
	}
	
	/**
	 * Reads the file path from the DATA column of the first row the query returns, and writes it
	 * into the path field.
	 */
	public void getGalleryPath(Intent data) {
		
		Uri photoUri = data.getData();
         Cursor actualimagecursor = getContentResolver().query(photoUri, null, null, null, null);
 	    int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
 	     actualimagecursor.moveToFirst();
            path = actualimagecursor.getString(actual_image_column_index);
            actualimagecursor.close();
	}
	private void openImage(String path){
		Intent intent = new Intent();
		intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
		intent.setAction(android.content.Intent.ACTION_VIEW);
		// Request code 100 matches neither code that onActivityResult handles, so returning from
		// the viewer changes nothing.
		startActivityForResult(intent, 100);
	}
    public String getCurrentTimeMilisecond(){
    	Date date=new Date();
    	String dateTime = String.valueOf(date.getTime());
    	return dateTime;
    }	
    /**
     * mkdir creates only the last directory, so the parent must already exist.
     */
    public void createFolder(String path)
	{
		File f = new File(path);
		if(!f.exists())
			f.mkdir();
	}
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees every slot bitmap that is still held when the activity goes away.
		for (int i = 0; i < myBitmap.length; i++) {
			if(myBitmap[i]!=null)
				myBitmap[i].recycle();
		}
	}
}
