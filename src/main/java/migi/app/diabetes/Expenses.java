/*
 * Runs a screen for entering one expense: a title, date, time, place, two-line note, payment mode,
 * a growing list of item/quantity/amount rows and up to three photos. onCreate builds the views,
 * adds the first item row through CreateLayout and wires every listener in init. Save runs
 * isvaliddata, then saveData, which calls fatchItemDetail to join the rows into comma-separated
 * strings and totals before inserting into DiabetesDB. The photo slots share pos, path, image_path
 * and myBitmap: a touch sets pos, the chosen intent returns to onActivityResult, which copies path
 * into image_path[pos] and shows the decoded bitmap.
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
import android.provider.MediaStore.MediaColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.app.analytics.AppAnalytics;
import com.fenririx.Engine.UpdateDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;

public class Expenses extends Activity
{
    /**
     * Opened in onCreate and used in onResume to load the current user and in saveData to insert
     * the expense.
     */
    private DiabetesDB db;
    Button save, cancel;
    EditText title, place, note, note1;
    private ImageView[] mImages;
    private Button[] deleteImage;
    private final static int CAMERA_REQUEST_CODE = 10;
    private final static int GALLERY_REQUEST_CODE = 20;
    Spinner currency1, paymode;
    TextView date, time;
    TextView username;
    /**
     * Path of the latest image: the target file handed to the camera, or the file resolved from
     * the gallery pick; onActivityResult copies it into image_path[pos].
     */
    String path = "";
    /**
     * One entry per photo slot, with "no" marking an empty slot; saveData joins them with commas,
     * e.g. "a.jpg,no,no".
     */
    String image_path[] = { "no", "no", "no" };

    /**
     * Sum of each row's amount truncated to int, rebuilt by fatchItemDetail.
     */
    private int totalexp;
    /**
     * fatchItemDetail adds each row's amount times quantity, truncated to int, e.g. amount 2.5
     * with quantity 3 adds 7.
     */
    int totalamnt;

    /**
     * Camera photos and the "tool" file are written here; onCreate creates the folder with
     * createFolder.
     */
    public final static String EXPENSE_FOLDER_PATH = Environment
	    .getExternalStorageDirectory().getAbsolutePath()
	    + "/DB_" + "Expense" + "/";

    /**
     * Decoded preview per slot, recycled when replaced, when its delete button is pressed and in
     * onDestroy.
     */
    Bitmap[] myBitmap = null;

    /**
     * Its length, three, sizes mImages, deleteImage and myBitmap.
     */
    private Integer[] mImageIds = { R.drawable.capture, R.drawable.capture,
	    R.drawable.capture, };

    String datetxt;

    LayoutInflater inflater;
    LinearLayout parent;
    String timetxt;
    /**
     * Index of the slot being filled; set by the slot's touch listener before the option dialog
     * and read in onActivityResult.
     */
    int pos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	// Window features must be requested before setContentView, which is why this line comes first.
	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.expenses_new);

	db = new DiabetesDB(this);
	createFolder(EXPENSE_FOLDER_PATH);
	// The slot arrays must exist before init stores the looked-up views into them.
	mImages = new ImageView[mImageIds.length];
	deleteImage = new Button[mImageIds.length];
	myBitmap = new Bitmap[mImageIds.length];
	parent = (LinearLayout) findViewById(R.id.parentLinearLayout);
	inflater = getLayoutInflater();
	// Needs parent and inflater set just above, since it inflates the first item row into parent.
	CreateLayout();
	init();
	// Restoring pos and path lets a camera or gallery result that arrives after the activity was
	// recreated land in the right slot.
	if (savedInstanceState != null)
	{
	    path = savedInstanceState.getString("path");
	    pos = savedInstanceState.getInt("pos");
	}

    }

    @Override
    protected void onStart()
    {
	super.onStart();
    }

    @Override
    protected void onStop()
    {
	super.onStop();
    }

    @Override
    protected void onResume()
    {
	super.onResume();
	// Reloaded on every resume so a profile change made in CreateProfile, opened from the name
	// label, shows on return.
	MainMenu.CurrentUser_Name = db.getCurrentUserName(Expenses.this);
	MainMenu.CurrentUser_Id = db.getCurrentUser(this);

	// Long names are cut to nameLength characters in total, e.g. with nameLength 10 a 14-character
	// name shows its first 7 characters plus "...".
	if (MainMenu.CurrentUser_Name.length() > MainMenu.nameLength)
	    username.setText(MainMenu.CurrentUser_Name.substring(0,
		    MainMenu.nameLength - 3) + "...");
	else
	    username.setText(MainMenu.CurrentUser_Name);

	// Closes the screen once the update dialog has flagged an app exit or an update install.
	if (UpdateDialog.exitApp || UpdateDialog.installUpdate)
	{
	    this.finish();
	}
    }

    @Override
    protected void onPause()
    {
	super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
	super.onSaveInstanceState(outState);
	// Keeps the pending image path and slot across recreation, for example while the camera app is
	// in front.
	outState.putString("path", path);
	outState.putInt("pos", pos);
    }

    private void init()
    {
	username = (TextView) findViewById(R.id.profilename);
	// The date and time fields start at the current moment; these fields are later updated by the
	// picker listeners.
	final Calendar c1 = Calendar.getInstance();
	year = c1.get(Calendar.YEAR);
	month = c1.get(Calendar.MONTH);
	day = c1.get(Calendar.DAY_OF_MONTH);
	hour = c1.get(Calendar.HOUR_OF_DAY);
	pHour = hour;
	pMinute = c1.get(Calendar.MINUTE);
	mImages[0] = (ImageView) findViewById(R.id.snap1ImageView03);
	mImages[1] = (ImageView) findViewById(R.id.snap2ImageView01);
	mImages[2] = (ImageView) findViewById(R.id.snap3ImageView02);
	deleteImage[0] = (Button) findViewById(R.id.delButton1);
	deleteImage[1] = (Button) findViewById(R.id.delButton2);
	deleteImage[2] = (Button) findViewById(R.id.delButton3);
	save = (Button) findViewById(R.id.saveexpButton);
	cancel = (Button) findViewById(R.id.cancelexpbutton);
	title = (EditText) findViewById(R.id.exptitleEditText01);
	date = (TextView) findViewById(R.id.expdateEditText02);
	time = (TextView) findViewById(R.id.exptimeEditText);
	time.setText(Utility.setTimeFormat(pHour, pMinute));

	// Calendar months are zero-based, hence the +1: day 5 with month 2 shows as "5/3/year" in
	// day-first format and "3/5/year" otherwise.
	if (MainMenu.dateformat == Setting.FORMAT_DDMMYY)
	    datetxt = day + "/" + (month + 1) + "/" + year;
	else
	    datetxt = (month + 1) + "/" + day + "/" + year;

	date.setText(datetxt);

	place = (EditText) findViewById(R.id.expplaceEditText02);
	note = (EditText) findViewById(R.id.expnoteEditText03);
	note1 = (EditText) findViewById(R.id.expnoteEditText033);
	paymode = (Spinner) findViewById(R.id.paymodeSpinner);

	// A hidden delete button marks its slot as empty; the slot touch listeners read this
	// visibility to choose between picking and opening an image.
	deleteImage[0].setVisibility(View.INVISIBLE);
	deleteImage[1].setVisibility(View.INVISIBLE);
	deleteImage[2].setVisibility(View.INVISIBLE);

	username.setOnClickListener(new OnClickListener()
	{
	    @Override
	    public void onClick(View v)
	    {
		Intent in = new Intent(Expenses.this, CreateProfile.class);
		in.putExtra("status", false);
		startActivity(in);
	    }
	});

	// Returning false leaves the touch unconsumed while still opening the picker.
	date.setOnTouchListener(new OnTouchListener()
	{
	    public boolean onTouch(View v, MotionEvent event)
	    {
		ShowDateDialog();
		return false;
	    }
	});

	time.setOnTouchListener(new OnTouchListener()
	{
	    public boolean onTouch(View v, MotionEvent event)
	    {
		ShowtimeDialog();
		return false;
	    }
	});
	// On a valid form the data is stored before the screen closes, and islistUpdate tells
	// ExpensesDetail to refresh its list.
	save.setOnClickListener(new View.OnClickListener()
	{
	    public void onClick(View arg0)

	    {
		if (isvaliddata())
		{
		    saveData();
		    finish();
		    ExpensesDetail.islistUpdate = true;
		    AppAnalytics.sendSingleLogEvent(Expenses.this, "Expenses Info", "Click", "Add Expenses");
		}
	    }
	});
	cancel.setOnClickListener(new View.OnClickListener()
	{
	    public void onClick(View arg0)
	    {
		finish();
	    }
	});
	// Touching an empty image slot offers camera/gallery, a filled one opens the image

	mImages[2].setOnTouchListener(new OnTouchListener()
	{
	    @Override
	    public boolean onTouch(View v, MotionEvent event)
	    {
		if (!deleteImage[2].isShown())
		{
		    pos = 2;
		    showOptionDialog();
		}
		else
		{
		    openImage(image_path[2]);
		}
		return false;
	    }

	});

	mImages[1].setOnTouchListener(new OnTouchListener()
	{
	    @Override
	    public boolean onTouch(View v, MotionEvent event)
	    {
		if (!deleteImage[1].isShown())
		{
		    pos = 1;
		    showOptionDialog();
		}
		else
		{
		    openImage(image_path[1]);
		}
		return false;
	    }

	});
	mImages[0].setOnTouchListener(new OnTouchListener()
	{
	    @Override
	    public boolean onTouch(View v, MotionEvent event)
	    {
		if (!deleteImage[0].isShown())
		{
		    pos = 0;
		    showOptionDialog();
		}
		else
		{
		    openImage(image_path[0]);
		}
		return false;
	    }

	});

	deleteImage[0].setOnClickListener(new View.OnClickListener()
	{
	    public void onClick(View arg0)
	    {
		// Resets slot 0 to empty: path back to "no", preview cleared, default background restored
		// and the bitmap recycled.
		deleteImage[0].setVisibility(View.INVISIBLE);
		image_path[0] = "no";
		mImages[0].setImageDrawable(null);
		mImages[0].setBackgroundResource(R.drawable.capture);
		if (myBitmap[0] != null)
		    myBitmap[0].recycle();
	    }
	});
	deleteImage[1].setOnClickListener(new View.OnClickListener()
	{
	    public void onClick(View arg0)
	    {
		deleteImage[1].setVisibility(View.INVISIBLE);
		image_path[1] = "no";
		mImages[1].setImageDrawable(null);
		mImages[1].setBackgroundResource(R.drawable.capture);
		if (myBitmap[1] != null)
		    myBitmap[1].recycle();

	    }
	});
	deleteImage[2].setOnClickListener(new View.OnClickListener()
	{
	    public void onClick(View arg0)
	    {
		deleteImage[2].setVisibility(View.INVISIBLE);
		image_path[2] = "no";
		mImages[2].setImageDrawable(null);
		mImages[2].setBackgroundResource(R.drawable.capture);
		if (myBitmap[2] != null)
		    myBitmap[2].recycle();
	    }
	});

	// The first note line holds at most 17 characters; further input goes to the second line
	note.addTextChangedListener(new TextWatcher()
	{
	    // Snapshot of the text before each change, used to undo an edit that makes the line too
	    // long.
	    String oldtext = "";

	    public void afterTextChanged(Editable s)
	    {
	    }

	    public void beforeTextChanged(CharSequence s, int start,
		    int count, int after)
	    {
		oldtext = s + "";
		// Once the first line already holds more than 17 characters, focus moves to the second
		// note field.
		if (s.length() > 17)
		{
		    note1.requestFocus();
		}
	    }

	    public void onTextChanged(CharSequence s, int start, int before,
		    int count)
	    {

		{
		    // Reverts any edit that pushes the line past 17 characters, e.g. typing an 18th
		    // character restores the 17-character text; the restore re-enters this watcher with
		    // text that passes.
		    if (s.length() > 17)
			note.setText(oldtext);
		}
	    }
	});
    }

    private void saveData()
    {
	// The spinner's position index is stored as the payment type.
	int paytype = paymode.getSelectedItemPosition();
	// Must run first: it fills exp_item, exp_qty, exp_amt and the totals read by the insert below.
	fatchItemDetail();
	// The two note lines are joined with no separator.
	String notes = note.getText().toString() + note1.getText().toString();
	String path = image_path[0] + "," + image_path[1] + ","
		+ image_path[2];
	// month is passed zero-based as Calendar gives it, and the day count is derived from the same
	// day, month and year.
	db.insertExpensesDetail(MainMenu.CurrentUser_Id, totalamnt,
		title.getText().toString(), exp_item, exp_qty, exp_amt,
		paytype, day, month, year, hour, pMinute, place.getText()
			.toString(), notes, path, totalexp, Utility.GetDayCount(day, month, year));
    }

    private void ShowDateDialog()
    {
	showDialog(DATE_DIALOG_ID);
    }

    private void ShowtimeDialog()
    {
	showDialog(TIME_DIALOG_ID);
    }

    /**
     * Chosen date and time, shared by init, the picker listeners, onCreateDialog, isvaliddata and
     * saveData.
     */
    private int day, month, year, hour, pHour, pMinute;
    static final int TIME_DIALOG_ID = 0, DATE_DIALOG_ID = 1;

    @Override
    protected Dialog onCreateDialog(int id)
    {
	// Stays null for any id other than the two dialog ids.
	Dialog dialog = null;
	switch (id)
	{
	case TIME_DIALOG_ID:
	    // The false flag requests a 12-hour picker, opened at the last chosen time.
	    dialog = new TimePickerDialog(this, myTimeSetListener, pHour,
		    pMinute, false);
	    break;
	case DATE_DIALOG_ID:
	    dialog = new DatePickerDialog(this, myDateSetListener, year,
		    month, day);
	    break;
	}
	return dialog;
    }

    DatePickerDialog.OnDateSetListener myDateSetListener = new DatePickerDialog.OnDateSetListener()
    {
	@Override
	public void onDateSet(DatePicker datePicker, int new_year,
		int monthOfYear, int dayOfMonth)
	{
	    // Stores the picked date for saving and redraws the field in the configured order.
	    year = new_year;
	    month = monthOfYear;
	    day = dayOfMonth;
	    if (MainMenu.dateformat == Setting.FORMAT_DDMMYY)
		datetxt = day + "/" + (month + 1) + "/" + year;
	    else
		datetxt = (month + 1) + "/" + day + "/" + year;
	    date.setText(datetxt);
	}
    };

    TimePickerDialog.OnTimeSetListener myTimeSetListener = new TimePickerDialog.OnTimeSetListener()
    {
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute)
	{
	    // Only used for display; hour, pHour and pMinute carry the value that gets saved.
	    timetxt = Utility.setTimeFormat(hourOfDay, minute);
	    hour = hourOfDay;
	    pHour = hour;
	    pMinute = minute;
	    time.setText(timetxt);
	}
    };

    /**
     * Accepts only the current calendar year, so a date picked in any other year fails validation.
     */
    private boolean isDatevaild(int year)
    {
	final Calendar c = Calendar.getInstance();
	int Syear = c.get(Calendar.YEAR);

	System.out.println("<<<<<<<<<<set year" + year + "current" + Syear);
	if (Syear == year)
	{
	    return true;
	}
	else
	    return false;
    }

    /**
     * Checks title, date, year, time, then each row's item, quantity and amount in that order; the
     * first failure shows its message and returns false.
     */
    private boolean isvaliddata()
    {
	boolean isvaliddata = false;
	if (!title.getText().toString().equals("")
		&& title.getText().toString() != null)
	{
	    if (!date.getText().toString().equals("")
		    && date.getText().toString() != null)
	    {
		if (!isDatevaild(year))
		{
		    showPrompt(getResources().getString(R.string.Ex_val_year));
		    return isvaliddata;
		}
		else if (!time.getText().toString().equals("")
			&& time.getText().toString() != null)
		{
		    // Every row must be filled in, including a single blank starting row.
		    for (int i = 0; i < parent.getChildCount(); i++)
		    {
			View view = parent.getChildAt(i);
			EditText item = (EditText) view
				.findViewById(R.id.expensesitem);
			EditText qty = (EditText) view
				.findViewById(R.id.ExpensesQty);
			EditText amt = (EditText) view
				.findViewById(R.id.ExpensesAmt);
			if (!item.getText().toString().equals("")
				&& item.getText().toString() != null)
			{
			    if (!qty.getText().toString().equals("")
				    && qty.getText().toString() != null)
			    {
				if (!amt.getText().toString().equals("")
					&& amt.getText().toString() != null)
				{
				}
				else
				{
				    showPrompt(getResources().getString(
					    R.string.Ex_val_AMT));
				    return isvaliddata;
				}
			    }
			    else
			    {
				showPrompt(getResources().getString(
					R.string.Ex_val_QTY));
				return isvaliddata;
			    }
			}
			else
			{
			    showPrompt(getResources().getString(
				    R.string.Ex_val_item));
			    return isvaliddata;
			}
		    }
		    isvaliddata = true;
		}
		else
		    showPrompt(getResources().getString(R.string.Dr_val_time));
	    }
	    else
		showPrompt(getResources().getString(R.string.apt_val_date));
	}
	else
	    showPrompt(getResources().getString(R.string.apt_val_title));
	return isvaliddata;

    }

    public void showPrompt(String msg)
    {
	// Shows msg with one OK button that dismisses the dialog.
	AlertDialog prompt = new AlertDialog.Builder(Expenses.this).create();
	prompt.setTitle(getResources().getString(R.string.delete_dailognote));
	prompt.setMessage(msg);
	prompt.setButton(getResources().getString(R.string.button_ok),
		new DialogInterface.OnClickListener()
		{
		    public void onClick(DialogInterface dia, int which)
		    {
			dia.dismiss();
		    }
		});
	prompt.show();
    }

    /**
     * The button id set here doubles as the row's 1-based position, which clickListener relies on
     * when deleting.
     */
    public void CreateLayout()
    {
	View view = inflater.inflate(R.layout.expenceitm, null);
	Button Add = (Button) view.findViewById(R.id.expenseadd);
	Add.setBackgroundResource((R.drawable.add_btn_medicine_expense));
	Add.setTag("Add");
	Add.setId(1);
	Add.setOnClickListener(clickListener);
	parent.addView(view);

    }

    /**
     * Each row's button is tagged "Add" or "Delete" and its id equals its row position.
     */
    OnClickListener clickListener = new OnClickListener()
    {

	@Override
	public void onClick(View v)
	{

	    String Tag = (String) v.getTag();
	    int ID = v.getId();

	    // Pressing Add turns this button into Delete and appends a new row whose button gets the
	    // next id, e.g. with two rows the new button gets id 3.
	    if (Tag.equalsIgnoreCase("Add"))
	    {

		v.setTag("Delete");
		v.setBackgroundResource((R.drawable.delete_btn));

		View view = inflater.inflate(R.layout.expenceitm, null);

		Button Add = (Button) view.findViewById(R.id.expenseadd);
		Add.setTag("Add");
		Add.setId(parent.getChildCount() + 1);

		Add.setOnClickListener(clickListener);

		parent.addView(view);
	    }
	    else
	    {

		// Renumbers the remaining rows' buttons to consecutive ids, skipping the row being
		// removed: with ids 1, 2, 3 and id 2 deleted, the third row's button becomes 2.
		for (int k = 0, count = 0; k < parent.getChildCount(); k++)
		{

		    if (k != ID - 1)
		    {
			View view = parent.getChildAt(k);
			view.getId();
			count++;
			// The lookup by k+1 depends on the ids still matching positions before this
			// renumbering.
			Button Add = (Button) view.findViewById(k + 1);
			Add.setId(count);
		    }
		}

		// The last remaining row is never removed.
		if (parent.getChildCount() > 1)
		    parent.removeViewAt(ID - 1);

	    }

	}
    };
    /**
     * Comma-joined per-row values built by fatchItemDetail, in row order.
     */
    private String exp_item, exp_qty, exp_amt;

    public void fatchItemDetail()
    {
	exp_amt = "";
	exp_item = "";
	exp_qty = "";
	totalexp = 0;
	// Rows (Milk, 2, 1.5) and (Bread, 1, 3) give exp_item "Milk,Bread", exp_qty "2,1", exp_amt
	// "1.5,3", totalexp 1+3=4, and add 3+3=6 to totalamnt.
	for (int i = 0; i < parent.getChildCount(); i++)
	{
	    View view = parent.getChildAt(i);
	    EditText item = (EditText) view.findViewById(R.id.expensesitem);
	    EditText qty = (EditText) view.findViewById(R.id.ExpensesQty);
	    EditText amt = (EditText) view.findViewById(R.id.ExpensesAmt);

	    // The cast truncates each amount, so 1.5 counts as 1.
	    totalexp += (int) Float.parseFloat(amt.getText().toString().trim());
	    totalamnt += (int) (Float.parseFloat(amt.getText().toString().trim())
		    * Float.parseFloat(qty.getText().toString().trim()));
	    if (i == parent.getChildCount() - 1)
	    {
		exp_item += item.getText().toString();
		exp_qty += qty.getText().toString();
		exp_amt += amt.getText().toString();
	    }
	    else
	    {
		exp_item += item.getText().toString() + ",";
		exp_qty += qty.getText().toString() + ",";
		exp_amt += amt.getText().toString() + ",";
	    }

	}
	System.out.println("<<<<<<<retrevie value is : " + totalexp + " amnt :"
		+ totalamnt);
    }

    private void showOptionDialog()
    {
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setTitle(getResources().getString(R.string.select_option));
	// The chosen label is matched against the text "Camera" or "Gallery" ignoring case; any other
	// label starts no intent.
	final String type[] = { getResources().getString(R.string.smart_camera),
		getResources().getString(R.string.smart_gallery) };

	builder.setItems(type, new DialogInterface.OnClickListener()
	{

	    @Override
	    public void onClick(DialogInterface dialog, int which)
	    {

		String view = type[which];
		if (view.equalsIgnoreCase("Camera"))
		{

		    // The camera writes the full image to this new timestamp-named file, and path
		    // remembers it for onActivityResult.
		    path = EXPENSE_FOLDER_PATH + getImageName();
		    System.out.println("<<<path=" + path);
		    Uri uri = Uri.fromFile(new File(path));

		    Intent intent = null;

		    intent = new Intent(
			    MediaStore.ACTION_IMAGE_CAPTURE);

		    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		    startActivityForResult(intent, CAMERA_REQUEST_CODE);
		}
		else if (view.equalsIgnoreCase("Gallery"))
		{

		    Intent i = new Intent(Intent.ACTION_PICK);
		    i.setType("image/*");
		    startActivityForResult(i, GALLERY_REQUEST_CODE);
		}

	    }

	});
	builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
	super.onActivityResult(requestCode, resultCode, data);

	// Only RESULT_OK is handled, so a cancelled pick leaves the slot unchanged.
	switch (resultCode)
	{
	case RESULT_OK:

	    if (requestCode == CAMERA_REQUEST_CODE)
	    {
		// The slot's old preview is released before it is replaced.
		if (myBitmap[pos] != null)
		    myBitmap[pos].recycle();
		image_path[pos] = path;
		myBitmap[pos] = Utility.setOrentation_expense(
			image_path[pos], 16);
		// The delete button appears, marking the slot as filled, only when decoding returned a
		// bitmap.
		if (myBitmap[pos] != null)
		{
		    mImages[pos].setImageBitmap(myBitmap[pos]);
		    deleteImage[pos].setVisibility(View.VISIBLE);
		}
	    }
	    else if (requestCode == GALLERY_REQUEST_CODE)
	    {

		// Sets path from the picked image's file path column before it is stored in the slot.
		getGalleryPath(data);
		image_path[pos] = path;

		myBitmap[pos] = Utility.setOrentation_expense(
			image_path[pos], 16);

		if (myBitmap[pos] != null)
		{

		    mImages[pos].setImageBitmap(myBitmap[pos]);
		    deleteImage[pos].setVisibility(View.VISIBLE);
		}
	    }

	    break;

	}
    }

    public void setImgNumonSd(String data)
    {
	FileOutputStream fileOutputStream;
	try
	{
	    // Overwrites the "tool" file with the latest image name; any write failure is ignored.
	    File f = new File(EXPENSE_FOLDER_PATH + "tool");
	    fileOutputStream = new FileOutputStream(f);
	    fileOutputStream.write(data.getBytes());
	    fileOutputStream.flush();
	    fileOutputStream.close();
	}
	catch (Exception e)
	{
	}

    }

    public String getImageName()
    {
	// The name is the current time in milliseconds plus ".jpg", and that number is also written to
	// the "tool" file.
	String image_name = getCurrentTimeMilisecond();
	setImgNumonSd(image_name);
	return image_name + ".jpg";
    }

    public void getGalleryPath(Intent data)
    {

	// get the Uri of the selected image
	Uri photoUri = data.getData();
	// create a cursor to locate image in gallery
	Cursor actualimagecursor = getContentResolver().query(photoUri, null, null, null,
		null);
	// index of the file path column
	int actual_image_column_index = actualimagecursor
		.getColumnIndexOrThrow(MediaColumns.DATA);
	// move cursor to first record
	actualimagecursor.moveToFirst();
	// get the image location
	path = actualimagecursor.getString(actual_image_column_index);
	actualimagecursor.close();
    }

    private void openImage(String path)
    {
	Intent intent = new Intent();
	intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
	intent.setAction(Intent.ACTION_VIEW);
	// onActivityResult has no branch for request code 100, so returning from the viewer changes
	// nothing.
	startActivityForResult(intent, 100);
    }

    public String getCurrentTimeMilisecond()
    {
	java.util.Date date = new java.util.Date();
	// Milliseconds since the epoch as a decimal string.
	String dateTime = String.valueOf(date.getTime());

	return dateTime;
    }

    public void createFolder(String path)
    { // check if folder does not exist
	File f = new File(path);
	if (!f.exists())
	{
	    // mkdir creates only the last directory of the path.
	    f.mkdir();
	}
    }

    @Override
    protected void onDestroy()
    {
	// Releases every slot's preview before the activity goes away.
	for (int i = 0; i < myBitmap.length; i++)
	{
	    if (myBitmap[i] != null)
		myBitmap[i].recycle();
	}
	super.onDestroy();
    }

}
