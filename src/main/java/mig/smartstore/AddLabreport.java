/*
 * Screen for adding a lab report: the user enters a title, a note split over two fields, a date
 * and a time, and up to three images taken with the camera or picked from the gallery. The three
 * image slots share index-aligned arrays (views, delete buttons, bitmaps, paths), and the field
 * pos records which slot asked for an image. The field path carries the chosen file from the
 * option dialog to onActivityResult, so both pos and path are kept in the saved instance state. On
 * save, the title is validated, the slot paths are joined with ";", and the row is written through
 * DiabetesDB before the screen closes.
 */
package mig.smartstore;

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
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenririx.Engine.UpdateDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import migi.app.diabetes.CreateProfile;
import migi.app.diabetes.DiabetesDB;
import migi.app.diabetes.MainMenu;
import migi.app.diabetes.R;
import migi.app.diabetes.Setting;
import migi.app.diabetes.Utility;

public class AddLabreport extends Activity{
	private DiabetesDB db;
	TextView Labreportusername;
	private EditText tital_name,note,note1;
	private Button save,cancel;
	/**
	 * Request codes let onActivityResult tell a camera capture from a gallery pick; the viewer
	 * launched by openImage uses 100, which matches neither branch, so its result is ignored.
	 */
	private final static int CAMERA_REQUEST_CODE = 10 , GALLERY_REQUEST_CODE=20;
	public static final String LAB_REPORT_PATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/.LabReports/";
	/**
	 * "no" marks an empty slot; picInfo saves these markers as they are, so a report with no
	 * images stores "no;no;no;".
	 */
	String[] image_path = {"no","no","no"};
	/**
	 * One decoded bitmap per slot; it is recycled when the slot is replaced, deleted, or the
	 * activity is destroyed.
	 */
	Bitmap[] myBitmap = null;
	/**
	 * Holds the camera output file or the resolved gallery file between launching the picker and
	 * handling its result.
	 */
	String path = "";
	/**
	 * Slot index (0 to 2) that requested the current image.
	 */
	int pos=0;
	private ImageView[] mImages;
    /**
     * Only the length (3) of this array is used, to size the per-slot arrays in onCreate.
     */
    private Integer[] mImageIds = {R.drawable.capture,R.drawable.capture,R.drawable.capture};
    private Button[] deleteImage;
    private LinearLayout[] relativeLayout_img;
    private Button addButton_more;
    private ImageView prev_btn,next_btn;
    /**
     * Index of the slot page currently shown by the next/previous arrows, kept in the range 0 to
     * 2.
     */
    private int start_index;
    private TextView Calendartextview;
    /**
     * pHour is the 12-hour value shown on screen; Start_hour keeps the 24-hour value that is
     * saved.
     */
    private int pHour,Start_minute;
    private String AM_PM;
	private int START_Month ;
	private int START_Year;
	private int Start_Day;
	private int Start_hour;
	/**
	 * Passed as the 24-hour flag of TimePickerDialog; it is never assigned here, so it stays false
	 * and the picker opens in 12-hour mode.
	 */
	private boolean Format;
	private TextView Timertextview;
	private String datetxt,timetxt;
	int androidApi;
	String manufracture;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// hide android title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// set app screen
		setContentView(R.layout.add_labreport_new);
		db = new DiabetesDB(this);
		// The activity can be recreated while the camera or gallery app is in front; restoring pos
		// and path lets onActivityResult fill the right slot with the right file.
		if (savedInstanceState != null) {
			pos = savedInstanceState.getInt("pos", 0);
			if (savedInstanceState.getString("path") != null) {
				path = savedInstanceState.getString("path");
			}
		}

		// initialise array
		mImages = new ImageView[mImageIds.length];
		deleteImage = new Button[mImageIds.length];
		relativeLayout_img = new LinearLayout[mImageIds.length];
		myBitmap = new Bitmap[mImageIds.length];

		// create folder

		createFolder(LAB_REPORT_PATH);

		// init
		init();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// The current user is re-read on every resume, because the profile screen opened from the
		// name label can change it.
		MainMenu.CurrentUser_Name = db.getCurrentUserName(this);
		MainMenu.CurrentUser_Id = db.getCurrentUser(this);

		// Long names are cut so the label is nameLength characters long; for example, with
		// nameLength 10, a 14-character name shows its first 7 characters plus "...".
		if (MainMenu.CurrentUser_Name.length() > MainMenu.nameLength) {
			Labreportusername.setText(MainMenu.CurrentUser_Name.substring(0,
					MainMenu.nameLength - 3)
					+ "...");
		} else {
			Labreportusername.setText(MainMenu.CurrentUser_Name);
		}
		
		// Closes this screen when UpdateDialog has flagged an exit or an update install.
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			finish();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	// initialize all component
	private void init() {
		Labreportusername = (TextView) findViewById(R.id.labreoprtusernametextView1);
		tital_name = (EditText) findViewById(R.id.tital_info);
		note = (EditText) findViewById(R.id.notetext);
		note1 = (EditText) findViewById(R.id.notetext1);

		save = (Button) findViewById(R.id.labsave);
		cancel = (Button) findViewById(R.id.labcancel);

		mImages[0] = (ImageView) findViewById(R.id.snap0ImageView);
		mImages[1] = (ImageView) findViewById(R.id.snap1ImageView);
		mImages[2] = (ImageView) findViewById(R.id.snap2ImageView);

		deleteImage[0] = (Button) findViewById(R.id.delButton0);
		deleteImage[1] = (Button) findViewById(R.id.delButton1);
		deleteImage[2] = (Button) findViewById(R.id.delButton2);
		deleteImage[0].setVisibility(View.INVISIBLE);
		deleteImage[1].setVisibility(View.INVISIBLE);
		deleteImage[2].setVisibility(View.INVISIBLE);

		relativeLayout_img[0] = (LinearLayout) findViewById(R.id.RelativeLayout_firstimg);
		relativeLayout_img[1] = (LinearLayout) findViewById(R.id.RelativeLayout_secimg);
		relativeLayout_img[2] = (LinearLayout) findViewById(R.id.RelativeLayout_thirdimg);

		// Only the first slot is visible at start; the arrows switch between slots.
		relativeLayout_img[1].setVisibility(View.GONE);
		relativeLayout_img[2].setVisibility(View.GONE);
		addButton_more = (Button) findViewById(R.id.addButton_more);
		prev_btn = (ImageView) findViewById(R.id.previous_btn);
		next_btn = (ImageView) findViewById(R.id.next_btn);

		start_index = 0;

		// hide the prev button
		prev_btn.setVisibility(View.INVISIBLE);
		Calendartextview=(TextView)findViewById(R.id.calendertextview);
		Timertextview=(TextView)findViewById(R.id.timertextview);
		
		Calendar c=Calendar.getInstance();
		START_Year=c.get(Calendar.YEAR);
		START_Month=c.get(Calendar.MONTH);
		Start_Day=c.get(Calendar.DAY_OF_MONTH);
		Start_hour=c.get(Calendar.HOUR_OF_DAY);
		pHour=Start_hour;
		Start_minute=c.get(Calendar.MINUTE);
		// Converts the 24-hour clock to 12-hour display: hour 0 becomes 12 AM, 12 stays 12 PM, 13
		// becomes 1 PM.
		if(c.get(Calendar.AM_PM)==Calendar.AM){
			AM_PM="AM";
			if(pHour==0)
				pHour=12;
		}
		else
		{
			AM_PM="PM";
			if(pHour!=12)
				pHour-=12;
		}
		
		// Minutes are zero-padded, so 9:05 in the morning shows as "9:05AM".
		timetxt=pHour+"";
		if(Start_minute<10)
		timetxt+=":0"+Start_minute+AM_PM;
		else
		timetxt+=":"+Start_minute+AM_PM;
		
		Timertextview.setText(timetxt);
		
		
		// Calendar months are zero-based, hence the +1; month index 2 is displayed as 3, placed
		// before or after the day according to the user's date format setting.
		if(MainMenu.dateformat==Setting.FORMAT_DDMMYY)
		{
			datetxt=Start_Day+"/"+(START_Month+1)+"/"+START_Year;
		}else
		{
			datetxt=(START_Month+1)+"/"+Start_Day+"/"+START_Year;
		}
		Calendartextview.setText(datetxt);
		
		androidApi = android.os.Build.VERSION.SDK_INT;
		manufracture = android.os.Build.MANUFACTURER;

		// Tapping the user name opens the profile screen with status false.
		Labreportusername.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(AddLabreport.this, CreateProfile.class);
				intent.putExtra("status", false);
				startActivity(intent);
			}
		});

		save.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if(isValidate()){
					String tital = tital_name.getText().toString();
					// The two note fields are joined with no separator, so the first field's
					// 17-character cap does not show up in the stored text.
					String notedata = note.getText().toString() + note1.getText().toString();
					
					String pic_info=picInfo(image_path);
					System.out.println("123 picture info is "+pic_info);
					
					// Unlike the display text, this keeps the zero-based month and the 24-hour
					// hour, comma-separated; for example day 7, month index 2, hour 14, minute 5
					// gives "7,2,<year>,14,5".
					String date1=Start_Day+","+START_Month+","+START_Year+","+Start_hour+","+Start_minute;
					db.insertLabReportDetail(MainMenu.CurrentUser_Id,tital,pic_info,notedata,date1);
					// Raises the static flag on Report after a successful insert.
					Report.UpdatedData=true;
					finish();
				}

			}
		});
		
		cancel.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View v) {
				finish();
			}
		});
		
		Calendartextview.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View arg0) {
				showStartDateDialog();
			}
		});
		Timertextview.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View arg0) {
				showStartTimeDialog();
			}
		});

		/*** Click listener for image view *************/

		mImages[0].setOnTouchListener(new View.OnTouchListener() {
			
			// A visible delete button means the slot already holds an image, so a touch opens it
			// in a viewer; otherwise pos is recorded and the source dialog is shown. Returning
			// false leaves the event unconsumed.
			public boolean onTouch(View v, MotionEvent event) {
				if (!deleteImage[0].isShown()) {
					pos = 0;
					showOptionDialog();

				} else {
					openImage(image_path[0]);

				}
				return false;
			}
		});

		mImages[1].setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				if (!deleteImage[1].isShown()) {
					pos = 1;
					showOptionDialog();

				} else {
					openImage(image_path[1]);

				}
				return false;
			}
		});

		mImages[2].setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				if (!deleteImage[2].isShown()) {
					pos = 2;
					showOptionDialog();

				} else {
					openImage(image_path[2]);

				}
				return false;
			}
		});

		/*** Click listener for delete button **************/

		deleteImage[0].setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Clearing a slot resets its path to the "no" marker and hides the delete button,
				// which the touch handler reads as an empty slot.
				deleteImage[0].setVisibility(View.INVISIBLE);
				image_path[0] = "no";
				mImages[0].setImageDrawable(null);
				mImages[0].setBackgroundResource(0);

				if (myBitmap[0] != null) {
					myBitmap[0].recycle();
				}

			}
		});

		deleteImage[1].setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				deleteImage[1].setVisibility(View.INVISIBLE);
				image_path[1] = "no";
				mImages[1].setImageDrawable(null);
				mImages[1].setBackgroundResource(0);

				if (myBitmap[1] != null) {
					myBitmap[1].recycle();
				}

			}
		});

		deleteImage[2].setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				deleteImage[2].setVisibility(View.INVISIBLE);
				image_path[2] = "no";
				mImages[2].setImageDrawable(null);
				mImages[2].setBackgroundResource(0);

				if (myBitmap[2] != null) {
					myBitmap[2].recycle();
				}

			}
		});
		
		/*
		 *text watcher to count text entered and after that change focus to second note.
		 */
		note.addTextChangedListener(new TextWatcher() {

			// Text of the first note before the latest edit, used to undo an edit that goes past
			// 17 characters.
			String oldtext="";
			
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// When an edit makes the note longer than 17 characters, the previous text is put
				// back. Example: typing an 18th character reverts to the 17-character text; during
				// that reset, beforeTextChanged sees 18 characters and moves focus to the second
				// note.
				if(s.length()>17){
					note.setText(oldtext);
				}
				
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				oldtext=s+"";
				if(s.length()>17){
					
					note1.requestFocus();
				}
			}
			
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		next_btn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				onNextPrevClick(0); // next button clicked
			}
		});
		
		prev_btn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				onNextPrevClick(1);  // prev button clicked
			}
		});

	}
	
	/**
	 * An argument of 0 moves to the next slot, and any other value to the previous one. Only the
	 * slot at start_index stays visible, and the arrow at either end (0 or 2) is hidden; a click
	 * with no move left does nothing.
	 */
	private void onNextPrevClick(int i){
		if(i == 0){ // next button clicked
			switch(start_index){
				case 0:
					prev_btn.setVisibility(View.VISIBLE);
					// set current layout invisible and next enable
					relativeLayout_img[0].setVisibility(View.GONE);
					relativeLayout_img[1].setVisibility(View.VISIBLE);
					relativeLayout_img[2].setVisibility(View.GONE);
					start_index++;
					break;
				case 1:
					// set current layout invisible and next enable
					relativeLayout_img[0].setVisibility(View.GONE);
					relativeLayout_img[1].setVisibility(View.GONE);
					relativeLayout_img[2].setVisibility(View.VISIBLE);
					start_index++;
					next_btn.setVisibility(View.INVISIBLE);
					break;
				default:
					break;
			}
		}
		else{ // previous button clicked
			switch(start_index){
				case 1:
					// set current layout invisible and previous enable
					relativeLayout_img[0].setVisibility(View.VISIBLE);
					relativeLayout_img[1].setVisibility(View.GONE);
					relativeLayout_img[2].setVisibility(View.GONE);
					prev_btn.setVisibility(View.INVISIBLE);
					start_index--;
					break;
				case 2:
					// set current layout invisible and previous enable
					relativeLayout_img[0].setVisibility(View.GONE);
					relativeLayout_img[1].setVisibility(View.VISIBLE);
					relativeLayout_img[2].setVisibility(View.GONE);
					next_btn.setVisibility(View.VISIBLE);
					start_index--;
					break;
				default:
					break;
			}
		}
	}
	
	
	/**
	 * Appends each entry followed by ";"; for example {"/a.jpg","no","no"} gives "/a.jpg;no;no;".
	 */
	private String picInfo(String[] image) {
		String pic_info = "";
		
		for(int i=0; i<image.length; i++){
			pic_info = pic_info + image[i] + ";";
		}
		return pic_info;
		
	}
	
	/**
	 * Accepts only a non-empty title whose first character is not a space; otherwise it shows the
	 * matching prompt and returns false.
	 */
	private boolean isValidate() {
		boolean check = false;
		if(!tital_name.getText().toString().equals("") && tital_name.getText().toString() != null){
			if(tital_name.getText().toString().charAt(0) == ' ')
				Utility.showPrompt(AddLabreport.this,this.getResources().getString(R.string.apt_val_title1));
			else
				check = true;
		}else
			Utility.showPrompt(AddLabreport.this,this.getResources().getString(R.string.apt_val_title));
		
		return check;
	}

	// options for take image
	private void showOptionDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Option");
		final String[] type = { "Camera", "Gallery" };
		builder.setItems(type, new DialogInterface.OnClickListener() {

			
			public void onClick(DialogInterface dialog, int which) {
				String view = type[which];
				if (view.equalsIgnoreCase("Camera")) {
					// The camera gets a new timestamp-named file in the report folder as
					// EXTRA_OUTPUT, so it writes the full image to path, which onActivityResult
					// then reads.
					path = LAB_REPORT_PATH + getImageName();
					System.out.println("<<<path=" + path);
					Uri uriSavedImage = Uri.fromFile(new File(path));

					Intent imageIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					imageIntent.putExtra(MediaStore.EXTRA_OUTPUT,
							uriSavedImage);
					startActivityForResult(imageIntent, CAMERA_REQUEST_CODE);
				} else if (view.equalsIgnoreCase("Gallery")) {
					// The gallery pick returns a content URI in the result intent, which
					// getGalleryPath turns into a file path.
					Intent i = new Intent(Intent.ACTION_PICK);
					i.setType("image/*");
					startActivityForResult(i, GALLERY_REQUEST_CODE);

				}
			}
		});
		builder.show();
	}

	/**
	 * Only RESULT_OK is acted on. Both branches recycle the slot's old bitmap, store path for slot
	 * pos, and decode it through Utility. The delete button is shown only when decoding returns a
	 * bitmap, so a failed decode leaves the slot looking empty to the touch handler.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (resultCode) {
		case RESULT_OK:
			if (requestCode == CAMERA_REQUEST_CODE) {
				if (myBitmap[pos] != null) {
					myBitmap[pos].recycle();
				}
				image_path[pos] = path;
				myBitmap[pos] = Utility.setOrentation_expense(image_path[pos],
						16);
				if (myBitmap[pos] != null) {
					mImages[pos].setImageBitmap(myBitmap[pos]);
					deleteImage[pos].setVisibility(View.VISIBLE);
				}

			} else if (requestCode == GALLERY_REQUEST_CODE) {

				if (myBitmap[pos] != null) {
					myBitmap[pos].recycle();
				}
				getGalleryPath(data);
				image_path[pos] = path;
				myBitmap[pos] = Utility.setOrentation_expense(image_path[pos],
						16);
				if (myBitmap[pos] != null) {
					mImages[pos].setImageBitmap(myBitmap[pos]);
					deleteImage[pos].setVisibility(View.VISIBLE);

				}

			}
			break;
		case RESULT_CANCELED:

			break;

		default:
			break;
		}
	}

	/**
	 * Opens the file in any app that can view images; the result comes back with request code 100,
	 * which onActivityResult does not handle.
	 */
	private void openImage(String path) {
		Intent intent = new Intent();
		intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
		intent.setAction(android.content.Intent.ACTION_VIEW);
		startActivityForResult(intent, 100);
	}

	/**
	 * Resolves the picked URI by reading the MediaStore DATA column of the first row and writes it
	 * into the shared path field. getColumnIndexOrThrow throws IllegalArgumentException when the
	 * provider has no such column.
	 */
	public void getGalleryPath(Intent data) {
		Uri mImageUri = data.getData();

		Cursor actualimagecursor = getContentResolver().query(mImageUri, null,
				null, null, null);
		int actual_image_column_index = actualimagecursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		actualimagecursor.moveToFirst();
		path = actualimagecursor.getString(actual_image_column_index);
		actualimagecursor.close();
	}

	/**
	 * Uses the Utility timestamp as the base name, records it in the "tool" file, and returns it
	 * with a ".jpg" extension.
	 */
	public String getImageName() {
		String image_name;
		image_name = Utility.getCurrentTimeMilisecond();
		setImgNumonSd(image_name);
		return image_name + ".jpg";
	}

	public void setImgNumonSd(String data) {
		try {
			// Each call overwrites the "tool" file with the latest name; any I/O error is silently
			// ignored.
			File f = new File(LAB_REPORT_PATH + "tool");

			FileOutputStream fileOutputStream = new FileOutputStream(f);
			fileOutputStream.write(data.getBytes());
			fileOutputStream.flush();
			fileOutputStream.close();
		} catch (Exception e) {
		}
	}

	// create folder on sd card
	public void createFolder(String path) {

		File f = new File(path);
		if (!f.exists()) {
			// mkdir creates only the last directory, so this depends on the external storage root
			// already existing.
			f.mkdir();
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored so onCreate can restore the pending slot and file after a recreation.
		outState.putInt("pos", pos);
		outState.putString("path", path);
	}

	@Override
	protected void onDestroy() {
		// Frees the native memory of every slot's bitmap when the screen goes away.
		for(int i=0;i<myBitmap.length;i++){
			if (myBitmap[i] != null) {
				myBitmap[i].recycle();
			}
		}
		super.onDestroy();
	}
	
	/**
	 * The picker opens on the currently chosen date; on confirmation it updates the saved fields
	 * and redraws the label in the chosen format.
	 */
	public void showStartDateDialog()
    {
		
        Dialog dateDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener()
                {
                    
                    public void onDateSet(DatePicker view, int syear,
                            int smonthOfYear, int sdayOfMonth)
                    {   //Start Date
                    			START_Year=syear;
                    			START_Month=smonthOfYear;
                    			Start_Day=sdayOfMonth;
                    		
                    		if(MainMenu.dateformat==Setting.FORMAT_DDMMYY)
                        		datetxt=Start_Day+"/"+(START_Month+1)+"/"+START_Year;
                        	else
                        		datetxt=(START_Month+1)+"/"+Start_Day+"/"+START_Year;
                		    Calendartextview.setText(datetxt);
                                             
                    }
                }, START_Year,
                START_Month, Start_Day);
       
        if (!dateDialog.isShowing())
        {
            dateDialog.show();
        }
    }
	
	/**
	 * The picker opens on the current 24-hour time. On confirmation it keeps the 24-hour value for
	 * saving and shows a 12-hour label: 14:05 shows as "2:05PM" and 0:30 as "12:30AM".
	 */
	public void showStartTimeDialog()
    {
		Dialog timeDialog = new TimePickerDialog(this,
                new TimePickerDialog.OnTimeSetListener()
                {
      	            public void onTimeSet(TimePicker view, int hourOfDay,
                            int minuteOfHour)
                    {   
                    	timetxt="";
                    	//for start time
                    	Start_hour=hourOfDay;
                    	pHour=Start_hour;
                    	Start_minute=minuteOfHour;
                    	if(hourOfDay>11)
                    	{
                    	AM_PM="PM";
          				if(hourOfDay!=12)
          				pHour=hourOfDay-12;
                    	}
                    	else
                    	{
                    		
                    		if(hourOfDay==0)
                    			pHour=12;
                    		AM_PM="AM";
                    	}
                    	timetxt=pHour+"";
              			
              			if(Start_minute<10)
              			timetxt+=":0"+Start_minute+AM_PM;
              			else
              			timetxt+=":"+Start_minute+AM_PM;
              			Timertextview.setText(timetxt);
                    
                    }
                }, Start_hour,
                Start_minute, Format);
       
        if (!timeDialog.isShowing())
        {
            timeDialog.show();
        }

    }

}
