/*
 * Hosts two report tabs. App Reports opens other screens, each with the extra "report" set to 1.
 * Lab Reports lists the current user's lab reports through SmartAdopter, or shows an empty-state
 * layout with an add button. refershData reloads the list from DiabetesDB and starts LoadImage,
 * which decodes thumbnails on a background thread and then refreshes the list on the UI thread.
 * onResume reloads the list when the static UpdatedData flag is set, and the handler reloads it on
 * message 1 after cancelling the progress dialog.
 */
package mig.smartstore;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.analytics.AppAnalytics;
import com.fenririx.Engine.UpdateDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mig.app.exercise.ExerciseAnalysis;

import migi.app.diabetes.CreateProfile;
import migi.app.diabetes.DiabetesDB;
import migi.app.diabetes.DoctorAndAppointment;
import migi.app.diabetes.ExpensesDetail;
import migi.app.diabetes.Glucometer;
import migi.app.diabetes.MainMenu;
import migi.app.diabetes.MedicineHistory;
import migi.app.diabetes.R;
import migi.app.diabetes.TutorialScreen;
import migi.app.diabetes.Utility;

public class Report extends Activity {
	private ListView listView;
	private DiabetesDB db;
	private List<LabReportproperties> mdata;
	private SmartAdopter mAdopter;
	RelativeLayout relative_listview;
	TextView username;
	Button reporthelp;
	ProgressDialog progressDialog1;
	private Button add_detail;
	private LinearLayout no_data_Layout;
	RelativeLayout glucometer, exercise, appointment, medicine, expense;
	/**
	 * Static, so it is shared by every instance of this screen. onResume reloads the list when it
	 * is true and clears it.
	 */
	public static boolean UpdatedData;
	LinearLayout AppReportLayout, AppReports, LabReports;
	TextView txt_appreport, txt_labreport;
    Button addlabreport;
	ImageView img_appreport, img_labreport;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.report_new);

		db = new DiabetesDB(this);
		username = (TextView) findViewById(R.id.reportusenametextView1);
		reporthelp = (Button) findViewById(R.id.tutehelpbuttonrep);

		reporthelp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Report.this, TutorialScreen.class);
				i.putExtra("T_ID", 2);
				startActivity(i);
			}
		});
		addlabreport = (Button) findViewById(R.id.addlabreportButton);

		addlabreport.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i1 = new Intent(getApplicationContext(),
						AddLabreport.class);
				startActivity(i1);
			}
		});

		username.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Report.this, CreateProfile.class);
				intent.putExtra("status", false);
				startActivity(intent);
			}
		});

		// Cleared at creation so the first onResume does not trigger an extra reload.
		UpdatedData = false;
		glucometer = (RelativeLayout) findViewById(R.id.rglucometerlayout);
		exercise = (RelativeLayout) findViewById(R.id.rexercise);
		appointment = (RelativeLayout) findViewById(R.id.rappointment);
		medicine = (RelativeLayout) findViewById(R.id.rmedicine);
		expense = (RelativeLayout) findViewById(R.id.rexpense);

		glucometer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Report.this, Glucometer.class);
				intent.putExtra("report", 1);
				startActivity(intent);
			}
		});

		exercise.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Report.this, ExerciseAnalysis.class);
				intent.putExtra("report", 1);
				startActivity(intent);
			}
		});

		appointment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Report.this,
						DoctorAndAppointment.class);
				intent.putExtra("report", 1);
				startActivity(intent);
			}
		});

		medicine.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i1 = new Intent(Report.this, MedicineHistory.class);
				i1.putExtra("report", 1);
				i1.putExtra("remainderBoolean", true);
				startActivity(i1);
			}
		});

		expense.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Report.this, ExpensesDetail.class);
				intent.putExtra("report", 1);
				startActivity(intent);
			}
		});

		AppReportLayout = (LinearLayout) findViewById(R.id.appreportlayout);

		mAdopter = new SmartAdopter(Report.this);
		listView = (ListView) findViewById(R.id.ListView01);

		AppReports = (LinearLayout) findViewById(R.id.appreport);
		LabReports = (LinearLayout) findViewById(R.id.labreport);
		txt_appreport = (TextView) findViewById(R.id.txt_appreport);
		txt_labreport = (TextView) findViewById(R.id.txt_labreport);
		img_appreport = (ImageView) findViewById(R.id.img_appreport);
		img_labreport = (ImageView) findViewById(R.id.img_labreport);
		relative_listview = (RelativeLayout) findViewById(R.id.relative_listview);

		AppReports.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Switching to App Reports only hides the lab list, the empty-state layout and the
				// add button; no data is reloaded.
				addlabreport.setVisibility(View.GONE);
				img_labreport
						.setBackgroundResource(R.drawable.unselected_tap);
				img_appreport.setBackgroundResource(R.drawable.selected_tap);
				txt_labreport.setTextColor(getResources().getColor(
						R.color.light_grey_new));

				txt_appreport.setTextColor(getResources().getColor(
						R.color.header_color));
				AppReportLayout.setVisibility(View.VISIBLE);
				relative_listview.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				no_data_Layout.setVisibility(View.GONE);
				AppAnalytics.sendSingleLogEvent(Report.this,
						"Main Menu List Info", "Reports",
						"App Reports");
				
			}
		});

		LabReports.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addlabreport.setVisibility(View.VISIBLE);
				img_labreport.setBackgroundResource(R.drawable.selected_tap);
				img_appreport.setBackgroundResource(R.drawable.unselected_tap);
				txt_labreport.setTextColor(getResources().getColor(
						R.color.header_color));

				txt_appreport.setTextColor(getResources().getColor(
						R.color.light_grey_new));
				AppReportLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				relative_listview.setVisibility(View.VISIBLE);
				// The empty-state layout is shown here first, and refershData then settles whether
				// the list or the empty state stays visible.
				no_data_Layout.setVisibility(View.VISIBLE);
				refershData();
				AppAnalytics.sendSingleLogEvent(Report.this,
						"Main Menu List Info", "Reports",
						"Lab Reports");
			}
		});


		// init must run after listView is bound, because it registers the item click listener on
		// it.
		init();
		// Logs the same analytics event as a click on the App Reports tab.
		AppAnalytics.sendSingleLogEvent(this,
				"Main Menu List Info", "Reports",
				"App Reports");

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
		no_data_Layout = (LinearLayout) findViewById(R.id.no_data_layout);
		no_data_Layout.setVisibility(View.GONE);
		add_detail = (Button) findViewById(R.id.Button_add_detail);

		add_detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i1 = new Intent(getApplicationContext(),
						AddLabreport.class);
				startActivity(i1);

			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				System.out.println("on item clixk ");

				Intent i1 = new Intent(Report.this, LabReportDetails.class);
				// The row position indexes the adapter's current list. The report id travels as
				// the "id" extra that LabReportDetails passes to showData.
				i1.putExtra("id", ((LabReportproperties) mAdopter.getList().get(position)).getId());
				startActivity(i1);
			}
		});

	}

	private void getData() {
		// Reads the reports for MainMenu.CurrentUser_Id, which onResume refreshes from the
		// database.
		mdata = db.fetchLabReportDetail(MainMenu.CurrentUser_Id);
	}

	public void refershData() {

		getData();
		// mdata must be non-null here, since its size picks between the list and the empty-state
		// layout.
		if (mdata.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			relative_listview.setVisibility(View.VISIBLE);
			no_data_Layout.setVisibility(View.GONE);
			mAdopter.setListItem(mdata);
			// The adapter is attached again on each refresh after its list has been replaced.
			listView.setAdapter(mAdopter);
			// The task gets an array copy of the list, so its loop is not tied to later changes of
			// mdata.
			new LoadImage().execute(mdata.toArray(new LabReportproperties[0]));
		} else {
			listView.setVisibility(View.INVISIBLE);
			relative_listview.setVisibility(View.GONE);
			no_data_Layout.setVisibility(View.VISIBLE);
		}

	}

	// Loads a thumbnail per report from the first picture that is set
	class LoadImage extends
			AsyncTask<LabReportproperties, Void, Void> {

		@Override
		protected Void doInBackground(LabReportproperties... params) {
			// Each run builds a new map keyed by report id, which replaces the adapter's icons as
			// a whole.
			Map<Integer, Bitmap> icons = new HashMap<Integer, Bitmap>();

			for (LabReportproperties secureStore : params) {
				Bitmap icon;
				String path;
				// Falls back slot by slot: the first part that is not "no", otherwise the second,
				// otherwise the third unconditionally. For example, "no;b.jpg;no" yields b.jpg.
				if (!secureStore.getPicInfo().split(";")[0]
						.equalsIgnoreCase("no")) {
					path = secureStore.getPicInfo().split(";")[0];
				} else if (!secureStore.getPicInfo().split(";")[1]
						.equalsIgnoreCase("no")) {
					path = secureStore.getPicInfo().split(";")[1];
				} else {
					path = secureStore.getPicInfo().split(";")[2];
				}

				// Thumbnails always pass 16 as the second argument, unlike LabReportDetails, which
				// chooses between 16 and 4.
				icon = Utility.setOrentation_expense(path, 16);
				icons.put(secureStore.getId(), icon);
			}
			// The map is handed over from the background thread, and the redraw waits for
			// onPostExecute on the UI thread.
			mAdopter.setIcon(icons);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread after every thumbnail has been decoded, so the rows redraw
			// with the new icons.
			mAdopter.notifyDataSetChanged();

			super.onPostExecute(result);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MainMenu.CurrentUser_Name = db.getCurrentUserName(this);
		MainMenu.CurrentUser_Id = db.getCurrentUser(this);
		
		  // Same truncation as LabReportDetails: names longer than nameLength show nameLength-3
		  // characters followed by "...".
		  if(MainMenu.CurrentUser_Name.length() > MainMenu.nameLength){
			  username.setText(MainMenu.CurrentUser_Name.substring(0, MainMenu.nameLength-3)+"...");
		  } else{ username.setText(MainMenu.CurrentUser_Name); }
		 
		// The flag is cleared before reloading. init runs again, re-registering its click
		// listeners and resetting the empty-state layout to gone before refershData decides what
		// to show.
		if (UpdatedData) {
			UpdatedData = false;
			init();
			refershData();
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

	public void showProgressDialog() {
		// The dialog is kept in progressDialog1 so the handler can cancel it when message 1
		// arrives.
		progressDialog1 = ProgressDialog.show(Report.this, "Deleteing!",
				"Please wait...");
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what == 1 is acted on; any other message is ignored.
			switch (msg.what) {
			case 1:

				// The null check covers a message 1 that arrives before showProgressDialog has
				// ever been called.
				if (progressDialog1 != null)
					progressDialog1.cancel();
				Report.this.refershData();
				break;
			}
		}
	};
}
