/*
 * Lets the user edit a lab report already stored in DiabetesDB and write the changes back.
 * onCreate reads the report id from the intent extras, and setdata fills in the title, a note
 * split over two fields, the date and time, and up to three image slots. A picture is chosen
 * through showOptionDialog, which launches the camera or the gallery; onActivityResult then loads
 * it into the slot held in pos. The image_path, myBitmap and the slot views share one index per
 * slot. On Update, the fields are joined back into the same delimited strings that setdata parses.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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

import migi.app.diabetes.CreateProfile;
import migi.app.diabetes.DiabetesDB;
import migi.app.diabetes.MainMenu;
import migi.app.diabetes.R;
import migi.app.diabetes.Setting;
import migi.app.diabetes.Utility;

public class ShowLabReportDetails extends Activity {
	int ID;
	TextView Labreportusername;
	/**
	 * One stored file path per image slot; the value "no" marks an empty slot, both here and in
	 * the saved pic string.
	 */
	String[] image_path = { "no", "no", "no" };
	String[] datetime;
	private EditText tital_name;
	ImageView DateImageview;
	ImageView TimeImageview;
	/**
	 * Only the length of this array is used in the shown code; it sizes every per-slot array in
	 * onCreate.
	 */
	private Integer[] mImageIds = { R.drawable.capture, R.drawable.capture,
			R.drawable.capture };
	private ImageView[] mImages;
	private LinearLayout[] relativeLayout_img;
	private ImageView prev_btn;
	private ImageView next_btn;
	private Button[] deleteImage;
	Bitmap[] myBitmap = null;
	private final static int CAMERA_REQUEST_CODE = 10;
	private final static int GALLERY_REQUEST_CODE = 20;
	/**
	 * Index of the slot page currently shown, from 0 to 2, kept by onNextPrevClick.
	 */
	private int start_index = 0;
	private TextView Calendartextview;
	private TextView Timertextview;
	/**
	 * Target file for the camera, or the file path the gallery returns; onActivityResult copies it
	 * into image_path[pos].
	 */
	String path = "";
	/**
	 * Slot that the next camera or gallery result fills, set by the touch listeners before the
	 * picker dialog opens.
	 */
	int pos = 0;
	public static final String LAB_REPORT_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/.LabReports/";
	private EditText note;
	private EditText note1;
	private Button save;
	private Button cancel;
	/**
	 * hour and pHour always hold the same value: both are set together in setdata and in the time
	 * dialog.
	 */
	private int year, month, day, hour, pHour, pMinute;
	private boolean Format;
	private DiabetesDB db;
	int androidApi;
	String manufracture;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_labreport_new);
		mImages = new ImageView[mImageIds.length];
		deleteImage = new Button[mImageIds.length];
		myBitmap = new Bitmap[mImageIds.length];
		relativeLayout_img = new LinearLayout[mImageIds.length];
		db = new DiabetesDB(this);
		// getExtras() is dereferenced directly, so the launching intent must carry an "id" extra.
		ID = this.getIntent().getExtras().getInt("id");
		// path and pos are restored here so that a camera or gallery result arriving after the
		// activity is recreated still reaches the right slot and file.
		if (savedInstanceState != null) {
			path = savedInstanceState.getString("path");
			pos = savedInstanceState.getInt("pos");
		}
		// init must run before setdata, because setdata writes into the views that init looks up.
		init();
		setdata(ID);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("path", path);
		outState.putInt("pos", pos);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void init() {
		Labreportusername = (TextView) findViewById(R.id.labreoprtusernametextView1);
		tital_name = (EditText) findViewById(R.id.tital_info);
		note = (EditText) findViewById(R.id.notetext);
		note1 = (EditText) findViewById(R.id.notetext1);
		save = (Button) findViewById(R.id.labsave);
		// The layout is shared with the add screen, so the save button's label is changed to show
		// this is an edit.
		save.setText("Update");
		cancel = (Button) findViewById(R.id.labcancel);
		mImages[0] = (ImageView) findViewById(R.id.snap0ImageView);
		mImages[1] = (ImageView) findViewById(R.id.snap1ImageView);
		mImages[2] = (ImageView) findViewById(R.id.snap2ImageView);

		deleteImage[0] = (Button) findViewById(R.id.delButton0);
		deleteImage[1] = (Button) findViewById(R.id.delButton1);
		deleteImage[2] = (Button) findViewById(R.id.delButton2);
		// All delete buttons start hidden; setdata shows one only when its slot's bitmap loads.
		// The touch listeners treat this visibility as the sign that a slot is filled.
		deleteImage[0].setVisibility(View.INVISIBLE);
		deleteImage[1].setVisibility(View.INVISIBLE);
		deleteImage[2].setVisibility(View.INVISIBLE);

		relativeLayout_img[0] = (LinearLayout) findViewById(R.id.RelativeLayout_firstimg);
		relativeLayout_img[1] = (LinearLayout) findViewById(R.id.RelativeLayout_secimg);
		relativeLayout_img[2] = (LinearLayout) findViewById(R.id.RelativeLayout_thirdimg);
		// Only the first slot page starts visible; the arrows page through the other two.
		relativeLayout_img[1].setVisibility(View.GONE);
		relativeLayout_img[2].setVisibility(View.GONE);

		prev_btn = (ImageView) findViewById(R.id.previous_btn);
		next_btn = (ImageView) findViewById(R.id.next_btn);
		start_index = 0;
		prev_btn.setVisibility(View.INVISIBLE);
		Calendartextview = (TextView) findViewById(R.id.calendertextview);
		Timertextview = (TextView) findViewById(R.id.timertextview);
		Calendartextview.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				showStartDateDialog();
			}
		});
		Timertextview.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				showStartTimeDialog();
			}
		});
		androidApi = android.os.Build.VERSION.SDK_INT;
		manufracture = android.os.Build.MANUFACTURER;

		Labreportusername.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {

				Intent i = new Intent(ShowLabReportDetails.this,
						CreateProfile.class);
				i.putExtra("status", false);
				startActivity(i);
			}
		});
		save.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {

				if (isValidate()) {
					String tital = tital_name.getText().toString();
					String notedata = note.getText().toString()
							+ note1.getText().toString();
					String pic_info = picInfo(image_path);
					System.out.println("123 picture info is " + pic_info);
					// The order is day, month, year, hour, minute, the same order setdata parses.
					// month stays zero-based, as DatePicker gives it.
					String date1 = day + "," + month + "," + year + "," + hour
							+ "," + pMinute;
					// The flag is raised before the update, presumably so the report list can see
					// that its data changed.
					Report.UpdatedData = true;
					db.updateLabReportDetail(ID, MainMenu.CurrentUser_Id,
							tital, pic_info, notedata, date1);
					finish();
				}
			}
		});
		cancel.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				finish();
			}
		});

		// An empty slot opens the camera or gallery choice for this index; a filled slot opens the
		// stored file in a viewer. Returning false does not consume the touch.
		mImages[0].setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				if (!deleteImage[0].isShown()) {
					pos = 0;
					showOptionDialog();
				} else {
					openImage(image_path[0]);

				}

				return false;
			}
		});
		mImages[1].setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				if (!deleteImage[1].isShown()) {
					pos = 1;
					showOptionDialog();
				} else {
					openImage(image_path[1]);

				}

				return false;
			}
		});
		mImages[2].setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View view, MotionEvent event) {
				if (!deleteImage[2].isShown()) {
					pos = 2;
					showOptionDialog();
				} else {
					openImage(image_path[2]);

				}
				return false;
			}
		});
		deleteImage[0].setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The path is reset to "no" so that picInfo saves the slot as empty and setdata
				// skips it next time.
				deleteImage[0].setVisibility(View.INVISIBLE);
				image_path[0] = "no";
				mImages[0].setImageDrawable(null);
				mImages[0].setBackgroundResource(0);
				if (myBitmap[0] != null) {
					myBitmap[0].recycle();
				}

			}
		});
		deleteImage[1].setOnClickListener(new OnClickListener() {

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
		deleteImage[2].setOnClickListener(new OnClickListener() {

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

		// The first note line holds at most 17 characters; longer input moves to the second line
		note.addTextChangedListener(new TextWatcher() {

			// Snapshot of the text before each edit, which onTextChanged restores when the edit
			// would pass 17 characters.
			String oldtext = "";

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() > 17) {
					note.setText(oldtext);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				oldtext = s + "";
				if (s.length() > 17) {
					// Focus is moved once the first field is already over 17 characters.
					note1.requestFocus();
				}
			}

			public void afterTextChanged(Editable s) {
			}

		});

		next_btn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				onNextPrevClick(0);
			}
		});

		prev_btn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onNextPrevClick(1);
			}
		});
	}

	/**
	 * type 0 pages forward and any other value pages back. Each step shows exactly one of the
	 * three slot layouts and hides the arrow that would step past the end, so pressing next twice
	 * from page 0 reaches page 2 and hides next_btn.
	 */
	private void onNextPrevClick(int type) {
		if (type == 0) {
			switch (start_index) {
			case 0:
				prev_btn.setVisibility(View.VISIBLE);
				relativeLayout_img[0].setVisibility(View.GONE);
				relativeLayout_img[1].setVisibility(View.VISIBLE);
				relativeLayout_img[2].setVisibility(View.GONE);
				start_index++;
				break;
			case 1:
				relativeLayout_img[0].setVisibility(View.GONE);
				relativeLayout_img[1].setVisibility(View.GONE);
				relativeLayout_img[2].setVisibility(View.VISIBLE);
				start_index++;
				next_btn.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
			}

		} else {
			switch (start_index) {
			case 1:
				relativeLayout_img[0].setVisibility(View.VISIBLE);
				relativeLayout_img[1].setVisibility(View.GONE);
				relativeLayout_img[2].setVisibility(View.GONE);
				prev_btn.setVisibility(View.INVISIBLE);
				start_index--;
				break;
			case 2:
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

	@Override
	protected void onResume() {

		super.onResume();
		// The current user is read again on every resume, because the name label can open
		// CreateProfile, where the user may be changed.
		MainMenu.CurrentUser_Name = db.getCurrentUserName(this);
		MainMenu.CurrentUser_Id = db.getCurrentUser(this);

		// Long names are cut so the result is exactly nameLength characters long: with nameLength
		// 10, a 12-character name keeps 7 characters and gains "...".
		if (MainMenu.CurrentUser_Name.length() > MainMenu.nameLength) {
			Labreportusername
					.setText(MainMenu.CurrentUser_Name.substring(0,
							MainMenu.nameLength - 3)
							+ "...");
		} else {
			Labreportusername.setText(MainMenu.CurrentUser_Name);
		}

		// The screen closes itself when the update engine has asked the app to exit or to install
		// an update.
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void getPicInfo(String pic) {
		// The stored string ends with ";" and split drops the trailing empty piece, so "a;no;no;"
		// gives three entries.
		image_path = pic.split(";");

	}

	/**
	 * Column 1 is the title, 2 the pic string, 3 the note and 4 the comma-separated date and time.
	 */
	private void setdata(int ID) {

		Cursor c = db.getLabReportDetail(ID, MainMenu.CurrentUser_Id);
		System.out.println("<<<<<<<<<<<<size12" + c.getCount());
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			tital_name.setText(c.getString(1));
			getPicInfo(c.getString(2));
			String addr = c.getString(3);
			System.out.println("<<<<<<<<<<<<<<<<<<<<<" + addr);

			// The note is split back at 17 characters to match the first field's limit: a
			// 20-character note puts characters 0 to 16 in note and 17 to 19 in note1.
			if (addr.length() < 18)
				note.setText(addr.substring(0, addr.length()));
			else
				note.setText(addr.substring(0, 17));

			if (addr.length() > 17) {

				note1.setText(addr.substring(17, addr.length()));
			}
			String ss = c.getString(4);
			System.out.println("<<<<<<<<<<<<<<<<data is :title "
					+ c.getString(1) + "picture" + c.getString(2) + "time"
					+ c.getString(4));
			// Five comma-separated fields are expected. A non-numeric field makes Integer.valueOf
			// throw.
			datetime = ss.split(",");

			if (datetime.length > 0) {

				day = Integer.valueOf(datetime[0]);
				month = Integer.valueOf(datetime[1]);
				year = Integer.valueOf(datetime[2]);
				hour = Integer.valueOf(datetime[3]);
				pMinute = Integer.valueOf(datetime[4]);
			}
			// month is stored zero-based, so 1 is added for display: a stored month of 2 appears
			// as 3.
			if (MainMenu.dateformat == Setting.FORMAT_DDMMYY)
				Calendartextview.setText(day + "/" + ((month + 1)) + "/" + year);
			else
				Calendartextview.setText(((month + 1)) + "/" + day + "/" + year);
			pHour = hour;
			Timertextview.setText(Utility.setTimeFormat(pHour, pMinute));

			// Slots whose file is not marked "no" are decoded, and the delete button appears only
			// if the bitmap is not null, so a missing file leaves the slot shown as empty.
			for (int i = 0; i < image_path.length; i++) {
				if (!image_path[i].equalsIgnoreCase("no")) {
					myBitmap[i] = Utility.setOrentation_expense(image_path[i],
							16);

					if (myBitmap[i] != null) {
						mImages[i].setImageBitmap(myBitmap[i]);

						deleteImage[i].setVisibility(View.VISIBLE);
					}
				}
			}

		}
		if (c != null) {
			c.close();
		}

	}

	/**
	 * Joins every path with a trailing ";": {"a","no","no"} becomes "a;no;no;", which getPicInfo
	 * splits back into the same three entries.
	 */
	private String picInfo(String[] image) {
		String pic_info = "";
		for (int i = 0; i < image.length; i++) {

			pic_info += image[i] + ";";
		}
		return pic_info;
	}

	/**
	 * Returns true only when the title is non-empty and does not start with a space; otherwise a
	 * prompt explains the problem.
	 */
	private boolean isValidate() {
		boolean flag = false;
		if (tital_name.getText().toString().equals("")
				|| tital_name.getText().toString() == null) {
			Utility.showPrompt(this,
					getResources().getString(R.string.apt_val_title));
		} else {
			if (tital_name.getText().toString().charAt(0) == ' ') {
				Utility.showPrompt(this,
						getResources().getString(R.string.apt_val_title1));
			} else
				flag = true;
		}

		return flag;
	}

	private void showOptionDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Option");
		final String type1[] = { "Camera", "Gallery" };
		builder.setItems(type1, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				String view = type1[which];
				Intent i;
				if (view.equalsIgnoreCase("Camera")) {

					// A fresh time-based file name is made for each capture. The camera writes to
					// it through EXTRA_OUTPUT, so the result intent carries no image data.
					path = LAB_REPORT_PATH + getImageName();
					System.out.println("<<<path=" + path);
					Uri uri_camera = Uri.fromFile(new File(path));
					i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					i.putExtra(MediaStore.EXTRA_OUTPUT, uri_camera);
					startActivityForResult(i, CAMERA_REQUEST_CODE);
				} else if (view.equalsIgnoreCase("Gallery")) {
					i = new Intent(Intent.ACTION_PICK);
					i.setType("image/*");
					startActivityForResult(i, GALLERY_REQUEST_CODE);
				}
			}
		});
		builder.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so a cancelled camera or gallery leaves the slot as it was.
		// The viewer's request code 100 matches neither branch.
		switch (resultCode) {
		case RESULT_OK:
			if (requestCode == CAMERA_REQUEST_CODE) {
				// The old bitmap in this slot is recycled before it is replaced, so its memory is
				// freed at once.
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
				// Sets path as a side effect, and the next line reads it.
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

		default:
			break;
		}
	}

	private void openImage(String path) {
		Intent intent = new Intent();
		intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
		intent.setAction(Intent.ACTION_VIEW);
		// The request code only needs to differ from the two picker codes, so the viewer's result
		// is ignored.
		startActivityForResult(intent, 100);
	}

	/**
	 * Turns the picked content URI into a file path through the MediaStore DATA column, storing
	 * the first row's value in path.
	 */
	public void getGalleryPath(Intent data) {
		Uri photoUri = data.getData();
		Cursor actualimagecursor = this.getContentResolver().query(photoUri,
				null, null, null, null);
		final int actual_image_column_index = actualimagecursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		actualimagecursor.moveToFirst();
		path = actualimagecursor.getString(actual_image_column_index);
		actualimagecursor.close();
	}

	public String getImageName() {
		// The current time in milliseconds becomes the file name: a value of 1700 gives
		// "1700.jpg", and the bare value is also written to the "tool" file.
		String image_name = Utility.getCurrentTimeMilisecond();
		setImgNumonSd(image_name);
		return image_name + ".jpg";
	}

	public void setImgNumonSd(String data) {
		// Overwrites LAB_REPORT_PATH/tool with the given text; any error while writing is
		// swallowed.
		try {
			File f = new File(LAB_REPORT_PATH + "tool");
			FileOutputStream fileOutputStream = new FileOutputStream(f);
			fileOutputStream.write(data.getBytes());
			fileOutputStream.flush();
			fileOutputStream.close();

		} catch (Exception e) {
		}
	}

	/**
	 * mkdir creates only the last folder level, and only when it does not already exist.
	 */
	public void createFolder(String path) {
		File f = new File(path);
		if (!f.exists())
			f.mkdir();
	}

	@Override
	protected void onDestroy() {

		// Each loaded bitmap is recycled so its pixel memory is released when the screen is
		// destroyed.
		for (int i = 0; i < myBitmap.length; i++) {
			if (myBitmap[i] != null) {
				myBitmap[i].recycle();
			}
		}
		super.onDestroy();
	}

	/*
	 * Show Date Dialog
	 */

	public void showStartDateDialog() {

		// The picker opens on the stored year, month and day; choosing a date updates the fields
		// the Update button saves.
		Dialog dialog = new DatePickerDialog(ShowLabReportDetails.this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int selectedYear,
							int selectedMonth, int selectedDay) {
						year = selectedYear;
						month = selectedMonth;
						day = selectedDay;

						if (MainMenu.dateformat == Setting.FORMAT_DDMMYY)
							Calendartextview.setText(day + "/" + ((month + 1))
									+ "/" + year);
						else
							Calendartextview.setText(((month + 1)) + "/" + day
									+ "/" + year);
					}
				}, year, month, day);
		dialog.show();
	}
	public void showStartTimeDialog() {

		// The picker opens on the stored hour and minute, and Format is passed as its 24-hour
		// flag.
		Dialog dialog = new TimePickerDialog(ShowLabReportDetails.this,
				new TimePickerDialog.OnTimeSetListener() {

					@Override
					public void onTimeSet(TimePicker view, int selectedHour,
							int selectedMinute) {
						hour = selectedHour;
						pHour = hour;
						pMinute = selectedMinute;
						Timertextview.setText(Utility
								.setTimeFormat(pHour, pMinute));
					}
				}, hour, pMinute, Format);
		dialog.show();
	}
}
