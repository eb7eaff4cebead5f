/*
 * Shows one lab report, chosen by the "id" intent extra: its title, note, formatted date and time,
 * and up to three pictures. Only one picture slot is visible at a time, and the next and previous
 * arrows page through the slots. showData reads the database row and splits its picture field into
 * image_data. It then loads each picture into myBitmap through showImage, and onDestroy recycles
 * those bitmaps. Tapping a picture opens it in an external viewer, and Share sends the note, the
 * title and the picture files as one multi-attachment intent.
 */
package mig.smartstore;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenririx.Engine.UpdateDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import migi.app.diabetes.CreateProfile;
import migi.app.diabetes.DiabetesDB;
import migi.app.diabetes.MainMenu;
import migi.app.diabetes.R;
import migi.app.diabetes.Setting;
import migi.app.diabetes.Utility;

public class LabReportDetails extends Activity {
	Button Ok, Share;
	private ImageView mImages[];
	/**
	 * Only the length of this array matters: its three entries size mImages, myBitmap and
	 * relativeLayout_img in onCreate, and the drawable values themselves are never displayed.
	 */
	private Integer[] mImageIds = { R.drawable.capture, R.drawable.capture,
			R.drawable.capture };
	private DiabetesDB db;
	TextView Labreportusername, time, date;
	private TextView note, tital_name;

	String title_name = "", note_data = "";
	Bitmap myBitmap[] = null;
	int pos = 0;
	/**
	 * "no" marks an empty picture slot. getPicInfo replaces the whole array, so afterwards its
	 * length comes from the stored string rather than staying at three.
	 */
	String[] image_data = { "no", "no", "no" };
	private LinearLayout relativeLayout_img[];
	private ImageView next_btn, prev_btn;
	/**
	 * Index of the picture slot currently shown, from 0 to 2, kept in step with slot and arrow
	 * visibility by onNextPrevClick.
	 */
	int start_index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.labreportdetail_new);
		Share=(Button) findViewById(R.id.labreportshare);
		time=(TextView) findViewById(R.id.showlabreporttime);
		date=(TextView) findViewById(R.id.showlabreoprtdate);
		mImages = new ImageView[mImageIds.length];
		myBitmap = new Bitmap[mImageIds.length];
		relativeLayout_img = new LinearLayout[mImageIds.length];
		db = new DiabetesDB(this);
		Labreportusername = (TextView) findViewById(R.id.labreportsusername);
		mImages[0] = (ImageView) findViewById(R.id.snap0ImageView);
		mImages[1] = (ImageView) findViewById(R.id.snap1ImageView);
		mImages[2] = (ImageView) findViewById(R.id.snap2ImageView);

		relativeLayout_img[0] = (LinearLayout) findViewById(R.id.RelativeLayout_firstimg);
		relativeLayout_img[1] = (LinearLayout) findViewById(R.id.RelativeLayout_secimg);
		relativeLayout_img[2] = (LinearLayout) findViewById(R.id.RelativeLayout_thirdimg);
		// Only the first slot starts visible, which matches start_index 0 and the hidden previous
		// arrow set just below.
		relativeLayout_img[1].setVisibility(View.GONE);
		relativeLayout_img[2].setVisibility(View.GONE);
		prev_btn = (ImageView) findViewById(R.id.previous_btn);
		next_btn = (ImageView) findViewById(R.id.next_btn);
		start_index = 0;
		prev_btn.setVisibility(View.INVISIBLE);

		mImages[0].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The "no" check ignores case. An empty slot shows a toast instead of launching a
				// viewer on a nonexistent file.
				if (!image_data[0].equalsIgnoreCase("no")) {
					openImage(image_data[0]);
				} else {
					Toast.makeText(getApplicationContext(), "No data",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		mImages[1].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!image_data[1].equalsIgnoreCase("no")) {
					openImage(image_data[1]);
				} else {
					Toast.makeText(getApplicationContext(), "No data",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		mImages[2].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!image_data[2].equalsIgnoreCase("no")) {
					openImage(image_data[2]);
				} else {
					Toast.makeText(getApplicationContext(), "No data",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		Labreportusername.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i2 = new Intent(LabReportDetails.this,
						CreateProfile.class);
				i2.putExtra("status", false);
				startActivity(i2);

			}
		});

		Share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sharing is offered only when Utility.isSdCardPresent reports a card; otherwise a
				// toast is shown and no intent is built.
				if(Utility.isSdCardPresent())
				SendEmail();
				else{
					Toast.makeText(LabReportDetails.this, "No SD card", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		Ok = (Button) findViewById(R.id.ok);
		Ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
		note = (TextView) findViewById(R.id.notedetail);
		tital_name = (TextView) findViewById(R.id.titletext);
		// This must run after the note, title, date, time and image views are bound, because
		// showData writes to all of them. It reads the current user id as MainMenu holds it at
		// this moment, since onResume refreshes that id only afterwards.
		showData(getIntent().getExtras().getInt("id"));

		next_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onNextPrevClick(0);
			}
		});
		prev_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onNextPrevClick(1);
			}
		});
	}

	// direction 0 pages forward, any other value pages back
	private void onNextPrevClick(int direction) {
		// A three-state pager. Forward from 0 shows slot 1 and reveals the previous arrow, and
		// forward from 1 shows slot 2 and hides the next arrow. Back mirrors this, and the default
		// cases ignore clicks at either end. For example, next, next gives start_index 2 with next
		// hidden, and then previous gives 1 with next visible again.
		if (direction == 0) {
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
				start_index--;
				next_btn.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MainMenu.CurrentUser_Name = db.getCurrentUserName(this);
		MainMenu.CurrentUser_Id = db.getCurrentUser(this);
		// A long name is cut to nameLength-3 characters plus "...", so the shown text is exactly
		// nameLength characters. With nameLength 10, a 12-character name shows 7 characters and
		// the dots.
		if(MainMenu.CurrentUser_Name.length() > MainMenu.nameLength){
			  Labreportusername.setText(MainMenu.CurrentUser_Name.substring(0, MainMenu.nameLength-3)+"...");
		  }else{
		Labreportusername.setText(MainMenu.CurrentUser_Name);
		  }
		// Closes this screen when the update dialog has asked the app to exit or to install an
		// update.
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void getPicInfo(String pic) {
		// Each ";"-separated part is either a file path or "no", and its position in the array is
		// the slot index it is shown in.
		image_data = pic.split(";");
		System.out.println("696 pic info is " + pic);

	}

	private void showImage(String path, int position) {

		try {

			System.out.println("path=" + path);
			// Paths containing "SmartStore" pass 16 as the second argument of
			// Utility.setOrentation_expense; all other paths pass 4.
			int res = 4;
			if (path.contains("SmartStore")) {
				res = 16;
			} else {
				res = 4;
			}
			myBitmap[position] = Utility.setOrentation_expense(path, res);
			System.out.println("path=" + myBitmap[position]);
			// A null bitmap leaves that ImageView unchanged.
			if (myBitmap[position] != null) {
				mImages[position].setImageBitmap(myBitmap[position]);
			}
		} catch (Exception e) {
			// Any failure is only printed, so one unreadable slot does not stop the remaining
			// slots from loading.
			System.out.println("exception is " + e);
		}
	}

	@Override
	protected void onDestroy() {

		// Frees every decoded picture before the activity goes away; slots that never loaded are
		// null and are skipped.
		for (int i = 0; i < myBitmap.length; i++) {
			if (myBitmap[i] != null) {

				myBitmap[i].recycle();
			}
		}
		super.onDestroy();
	}

	private void showData(int ids) {

		// The query matches both the report id and the current user. If no row comes back, the
		// title and note stay "" and image_data keeps its three "no" entries.
		Cursor mcursor = db.getLabReportDetail(ids,
				MainMenu.CurrentUser_Id);

		if (mcursor != null && mcursor.getCount() > 0) {

			mcursor.moveToFirst();

			title_name = mcursor.getString(1);
			getPicInfo(mcursor.getString(2));

			note_data = mcursor.getString(3);
			// stored as "day,month,year,hour,minute" with a zero-based month
			String date_time[]=mcursor.getString(4).split(",");
			// split always returns at least one element, so this test passes for any string. The
			// five indexes below need all five parts. With day 5 and stored month 0, the date
			// reads 5/1/ then the year in DD/MM order, and 1/5/ then the year otherwise.
			if(date_time.length>0){
				int day=Integer.valueOf(date_time[0]);
				int month=Integer.valueOf(date_time[1]);
				int year=Integer.valueOf(date_time[2]);
				int hour=Integer.valueOf(date_time[3]);
				int minut=Integer.valueOf(date_time[4]);
				
				if(MainMenu.dateformat==Setting.FORMAT_DDMMYY){
					date.setText(day+"/"+(month+1)+"/"+year);
				}else{
					date.setText((month+1)+"/"+day+"/"+year);
				}
				// The time follows the date with a leading " ," separator and is formatted by
				// Utility.setTimeFormat.
				time.setText(" ,"+Utility.setTimeFormat(hour,minut));
			}
			
		}
		// Closes the cursor whether or not it held a row.
		if (mcursor != null) {
			mcursor.close();
		}
		tital_name.setText(title_name);
		note.setText(note_data);
		// Loops over image_data's length, which after getPicInfo is the number of stored parts.
		for (int i = 0; i < image_data.length; i++) {
			showImage(image_data[i], i);
		}
	}

	public void openImage(String path) {

		Intent intent = new Intent();
		// Sends a file Uri with a generic image MIME type, so any installed image viewer can offer
		// to open it.
		intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
		intent.setAction(Intent.ACTION_VIEW);
		startActivity(intent);
	}

	public void SendEmail() {
		Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "someone@mail.example" });
		emailIntent.putExtra(Intent.EXTRA_TEXT, note_data);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, title_name);
		emailIntent.setType("text/plain");

		ArrayList<Uri> uris = new ArrayList<Uri>();

		if (image_data != null) {
			for (int i = 0; i < image_data.length; i++) {
				if (!image_data[i].equalsIgnoreCase("no")) {
					uris.add(Uri.parse("file://" + image_data[i]));
				}
			}
		}
		emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
PackageManager pm = getPackageManager();

final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);

ResolveInfo best = null;

// prefer the last handler whose activity name looks like a mail client
for (final ResolveInfo info : matches)
    if (info.activityInfo.name.toLowerCase().contains("mail"))
        best = info;
// When a mail-like handler is found, the intent targets it directly and its type is switched.
// Otherwise the user picks from a system chooser titled "Share".
if (best != null)
{
    emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
    emailIntent.setType("vnd.android.cursor.dir/email");

    startActivity(emailIntent);
}
else
{
    startActivity(Intent.createChooser(emailIntent, "Share"));
}
	}
}
