/*
 * Gates entry to the app's main menu behind a PIN or a pattern drawn on a 3x3 grid, with the
 * choice read from stored settings when the activity is created. onCreate loads the stored primary
 * PIN and pattern through LoginDb, wires the keypad and forgot-password views, and adds a
 * MyPatternView. setButtonStatus then shows one layout, or goes straight to MainMenu when
 * protection is off or the lock type is unknown. Typed PINs are checked on every text change.
 * Drawn vertices collect in the shared arrayList and are compared on finger lift. Both paths share
 * wrong_click and open V2_ForgotPassword after repeated misses.
 */
package com.talrivik.password;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenririx.Engine.UpdateDialog;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import migi.app.diabetes.MainMenu;
import migi.app.diabetes.R;

public class V2_Password_Page extends Activity {

	EditText pin_data;
	ImageButton pin_ok;
	String data;
	SharedPreferences orignal_password;
	Button countinue1;
	ImageView pattern_forgot_pwd, pin_forgot_pwd;
	Vibrator vibrator;
	boolean is_intent = false;
	Button Continue;
	int count = 1;
	Timer timer;
	Canvas macanvas;
	TextView Title, login_pattern_text;
	/**
	 * Shared miss counter starting at 1. The pattern path opens the forgot screen once it exceeds
	 * 3, so the fourth wrong pattern in a row does it (1 becomes 2, 3, 4, then the forgot screen).
	 * The PIN path uses a limit of 5. Both paths set it back to 0 after opening the forgot screen.
	 */
	int wrong_click = 1;
	/**
	 * Digit buttons indexed by the digit they type; getKeyPadButton fills them.
	 */
	private Button[] btnKeyPad = new Button[10];
	ImageButton pin_reset;
	private ImageButton pwd_gift_icon;
	private ImageButton pwd_shop_icon;
	/**
	 * Placeholder until onCreate replaces it with the stored primary PIN; setPinLayout copies it
	 * into pin_check_data.
	 */
	String primary_pin = "no data";
	String primary_pattern = "no data";
	LinearLayout pin_layout, pattern_layout, login_pad;
	LinearLayout pattern_component_layout;
	/**
	 * Static, so it is visible to other classes; onCreate sets it from the "data" intent extra
	 * parsed as an int.
	 */
	public static int passwrod_stage = 0;
	public static boolean show_auto_lock_setting = true;
	MyPatternView myPatternView;
	public int check_dd_count = 0;
	/**
	 * Set true just before each hand-off to MainMenu or V2_ForgotPassword in this class.
	 */
	public boolean forgot_access_click = false;
	public boolean dialog_shown = false;
	/**
	 * Seconds left for the countdown; Mytimer decrements it and handler displays it.
	 */
	int Counter = 4;
	public String dd_text_1 = "Enter your primary[Double Door] password";
	public String dd_text_2 = "Enter your secondary[Double Door] password";
	/**
	 * Pattern rebuilt by reset as 1-based digits, one per selected vertex in touch order.
	 */
	String lock_data = "";
	Canvas myCanvas;
	/**
	 * Ordered vertex indices 0..8 of the stroke being drawn. onDraw appends to it,
	 * getMiddleSelection reads its last entry, and reset reads and then clears it. The contains
	 * checks before most appends keep each vertex to one entry.
	 */
	ArrayList<Integer> arrayList = new ArrayList<Integer>();
	ArrayList<Integer> matchList = new ArrayList<Integer>();
	ArrayList<Integer> temparrayList = new ArrayList<Integer>();

	/**
	 * Pattern grid whose hit-testing happens inside onDraw. The touch handlers only store the
	 * finger position and call invalidate, so a vertex is selected on the next redraw.
	 */
	public class MyPatternView extends View {

		float tempX, tempY, startX, endX, startY, endY, vertexWidth,
				vertexHeight, moveX, moveY;
		/**
		 * -100 puts the stored touch point off-screen so no circle registers a hit before the
		 * first touch or after a stroke is reset.
		 */
		float tx = -100, ty = -100, width, height;
		float[] vertex_xaxis, vertex_yaxis;
		int[] setPattern;
		boolean[] vertex_boolean;
		boolean isReset, isEndPoint;
		int tempVertex;
		Paint paint;

		/**
		 * Off-screen 320x480 backing bitmap that myCanvas wraps; onDraw paints it at the origin
		 * beneath the circles.
		 */
		Bitmap bitmap = Bitmap.createBitmap(320, 480,
				Bitmap.Config.ARGB_8888);

		Bitmap selected_circle = BitmapFactory.decodeResource(getResources(),
				R.drawable.select_circle);

		Bitmap unselected_circle = BitmapFactory.decodeResource(getResources(),
				R.drawable.unselect_circle);

		Display display;

		/**
		 * Grid positions come from the full display size, not from this view's measured size.
		 */
		public MyPatternView(Context context) {
			super(context);
			myCanvas = new Canvas(bitmap);
			display = getWindowManager().getDefaultDisplay();
			width = display.getWidth();
			height = display.getHeight();

			System.out.println("Hello width = " + width + " Height = " + height);

			// Half of the circle bitmap's width and height. Adding these to a vertex's top-left
			// corner gives its centre.
			vertexWidth = unselected_circle.getWidth() / 2;
			vertexHeight = unselected_circle.getHeight() / 2;

			System.out.println("Hello vertexWidth = " + vertexWidth
					+ " vertexHeight = " + vertexHeight);

			// 3x3 grid of circle positions, indices 0..8 row by row
			vertex_xaxis = new float[] {
					((width / 2) - (vertexWidth * 3) - (width / 8)),
					(width / 2) - vertexWidth,
					((width / 2) + vertexWidth + (width / 8)),
					((width / 2) - (vertexWidth * 3) - (width / 8)),
					(width / 2) - vertexWidth,
					((width / 2) + vertexWidth + (width / 8)),
					((width / 2) - (vertexWidth * 3) - (width / 8)),
					(width / 2) - vertexWidth,
					((width / 2) + vertexWidth + (width / 8)) };

			// Top edges of the three rows. Example: height 800 and vertexHeight 30 give about
			// 14.4, 80+66.7-10=136.7 and 133.3+133.3-5=261.7.
			vertex_yaxis = new float[] {
					(height / 18) - vertexHeight,
					(height / 18) - vertexHeight,
					(height / 18) - vertexHeight,
					(height / 10) + (height / 12) - (vertexHeight / 3),
					(height / 10) + (height / 12) - (vertexHeight / 3),
					(height / 10) + (height / 12) - (vertexHeight / 3),
					(height / 6) + (height / 6) - (vertexHeight / 6),
					(height / 6) + (height / 6) - (vertexHeight / 6),
					(height / 6) + (height / 6) - (vertexHeight / 6) };

			// Per-vertex flag set to 1 when a move reaches that vertex as a fresh target.
			setPattern = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
			vertex_boolean = new boolean[vertex_xaxis.length];

			paint = new Paint();
			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeCap(Paint.Cap.ROUND);

			// onCreate assigns draw_width before it builds this view, so lines are 2% of the
			// display height instead of the field's initial 35.
			paint.setStrokeWidth(draw_width);

		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// Keeps the latest canvas in the activity field macanvas.
			macanvas = canvas;
			canvas.drawBitmap(bitmap, 0, 0, paint);

			// ALL UNSELECTED CIRCLE
			for (int i = 0; i < vertex_xaxis.length; i++) {
				canvas.drawBitmap(unselected_circle, vertex_xaxis[i],
						vertex_yaxis[i], paint);
			}
			// isEndPoint false means the stroke has no vertex yet, so the first circle whose
			// bitmap box contains the touch becomes the start vertex (tempVertex). The box test
			// runs from the bitmap's top-left corner across its full width and height.
			if (isEndPoint == false) {
				for (int i = 0; i < 9; i++) {
					if ((tx >= vertex_xaxis[i] && tx <= vertex_xaxis[i]
							+ unselected_circle.getWidth()) && (ty >= vertex_yaxis[i] && ty <= vertex_yaxis[i]
							+ unselected_circle.getHeight())) {
						tempVertex = i;
						vertex_boolean[i] = true;

						isEndPoint = true;
						startX = vertex_xaxis[i] + vertexWidth;
						startY = vertex_yaxis[i] + vertexHeight;
						tempX = vertex_xaxis[i] + vertexWidth;
						tempY = vertex_yaxis[i] + vertexHeight;
						System.out.println("adding here 1 ");

						// The contains check stops a repeated first vertex, and the vibration
						// fires only when a vertex is newly added.
						if (!arrayList.contains(i)) {
							arrayList.add(i);

							if (LoginDb
									.getVibrator(V2_Password_Page.this)) {
								vibrator.vibrate(100);
							}

						}
					}

					if (vertex_boolean[i]) {
						canvas.drawBitmap(selected_circle, vertex_xaxis[i],
								vertex_yaxis[i], paint);
					} else
						canvas.drawBitmap(unselected_circle, vertex_xaxis[i],
								vertex_yaxis[i], paint);
				}
			} else {
				// With a start vertex chosen, a hit on a vertex that neither flag marks yet links
				// it to tempVertex and makes it the new tempVertex.
				for (int i = 0; i < 9; i++) {
					if ((tx >= vertex_xaxis[i] && tx <= vertex_xaxis[i]
							+ unselected_circle.getWidth()) && (ty >= vertex_yaxis[i] && ty <= vertex_yaxis[i]
							+ unselected_circle.getHeight())) {

						if (setPattern[i] == 0
								&& vertex_boolean[i] == false) {
							// select the vertex lying midway between the previous and this one
							float secX = (vertex_xaxis[tempVertex] + vertex_xaxis[i]) / 2;
							float secY = (vertex_yaxis[tempVertex] + vertex_yaxis[i]) / 2;
							for (int j = 0; j < 9; j++)

							{
								if (secX == vertex_xaxis[j]&& secY == vertex_yaxis[j]) 
								{
									// The middle vertex is appended before vertex i, so the later
									// getMiddleSelection call sees it as the last entry and
									// returns "nodata".
									if( ! arrayList.contains(j))
									arrayList.add(j);
									vertex_boolean[j] = true;
									setPattern[j] = 1;
									break;
								}
							}

							System.out.println("adding here 2 ");
							setPattern[i] = 1;
							vertex_boolean[i] = true;
							tempX = endX = vertex_xaxis[i] + vertexWidth;
							tempY = endY = vertex_yaxis[i] + vertexHeight;
							startX = vertex_xaxis[tempVertex] + vertexWidth;
							startY = vertex_yaxis[tempVertex] + vertexHeight;
							tempVertex = i;

						}

						// Adds a vertex that is hit and not yet listed. If the straight line from
						// the last listed vertex skips over an unused vertex, that middle vertex
						// is inserted first, so the order stays along the drawn line.
						if (!arrayList.contains(i)) {
							System.out.println("Locked getting data");

							if (getMiddleSelection(i) == "nodata") {

								arrayList.add(i);

								if (LoginDb.getVibrator(V2_Password_Page.this)) {
									vibrator.vibrate(100);
								}

							} else {
								vertex_boolean[Integer
										.parseInt(getMiddleSelection(i))] = true;
								arrayList.add(Integer.parseInt(getMiddleSelection(i)));
								arrayList.add(i);
								if (LoginDb.getVibrator(V2_Password_Page.this)) {
									vibrator.vibrate(100);
								}
							}
						}
					} else {
						// The finger is outside circle i, so a rubber-band line is drawn from the
						// last vertex centre to the finger. This branch runs once for each missed
						// circle in a frame. The colour change stays on the shared paint, which
						// also draws the connecting lines below.
						moveX = tx;
						moveY = ty;
						paint.setColor(getResources().getColor(R.color.header_color));
						canvas.drawLine(tempX, tempY, moveX, moveY, paint);
					}
					if (vertex_boolean[i]) {
						canvas.drawBitmap(selected_circle, vertex_xaxis[i],
								vertex_yaxis[i], paint);
					} else
						canvas.drawBitmap(unselected_circle, vertex_xaxis[i],
								vertex_yaxis[i], paint);
				}
			}

			// Joins each consecutive pair of listed vertices, centre to centre, in the order they
			// were selected.
			int size = arrayList.size();
			if (size > 1) {
				// connect the selected vertices in order
				for (int i = 0; i < size - 1; i++) {

					float x1 = vertex_xaxis[arrayList.get(i)];
					float x2 = x1 + vertexWidth;
					float y1 = vertex_yaxis[arrayList.get(i)];
					float y2 = y1 + vertexHeight;

					float x11 = vertex_xaxis[arrayList.get(i + 1)];
					float x22 = x11 + vertexWidth;
					float y11 = vertex_yaxis[arrayList.get(i + 1)];
					float y22 = y11 + vertexHeight;

					canvas.drawLine(x2, y2, x22, y22, paint);
				}
			}
		}

		/**
		 * Runs on lift after a stroke that touched at least one vertex. Example: arrayList [0,4,8]
		 * becomes lock_data "159". On a match the activity finishes and starts MainMenu. Otherwise
		 * the miss is counted or the forgot screen opens. Either way, all stroke state is cleared
		 * afterwards.
		 */
		private void reset() {
			
			lock_data = "";
			for (int i = 0; i < arrayList.size(); i++) {
				temparrayList.add(arrayList.get(i) + 1);
				lock_data += (arrayList.get(i) + 1);
			}

			temparrayList.clear();
			
			if (lock_data.equals(pattern_check_data) ) {				

				forgot_access_click = true;
				// finish only schedules the close, so startMainMenu and the stroke clean-up below
				// still run.
				finish();
				startMainMenu();
				clearHAHA();
			} else if (wrong_click > 3) {
				forgot_access_click = true;

				wrong_click = 0;

				Intent intent = new Intent(getApplicationContext(),
						V2_ForgotPassword.class);

				startActivity(intent);

			} else {
				wrong_click++;

				showPrompt("Pattern is incorrect, please draw again.", false);

			}

			// Puts every line endpoint back at the off-screen sentinel so no rubber-band line
			// remains from the finished stroke.
			tempX = -100;
			tempY = -100;
			moveX = -100;
			moveY = -100;
			startX = -100;
			startY = -100;
			endX = -100;
			endY = -100;
			arrayList.clear();
			setPattern = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
			isEndPoint = false;
			for (int i = 0; i < vertex_boolean.length; i++)
				vertex_boolean[i] = false;
		}

		private void touchStart(float x, float y) {

			tx = x;
			ty = y;

		}

		private void touchMove(float x, float y) {
			tx = x;
			ty = y;
		}

		/**
		 * A stroke that never touched a vertex is not evaluated, so it neither counts as a miss
		 * nor shows a prompt.
		 */
		private void touchUp() {
			System.out.println("On Touch Up " + isEndPoint);
			if (isEndPoint) {
				tx = -100;
				ty = -100;
				reset();
				invalidate();
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchStart(x, y);
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				touchMove(x, y);
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				touchUp();
				invalidate();
				break;
			// A cancelled gesture is treated like a lift, so an interrupted stroke is still
			// checked.
			case MotionEvent.ACTION_CANCEL:
				System.out.println("In To action can");
				touchUp();
				invalidate();
				break;

			default:
				break;
			}
			// Returning true keeps the move and up events of the gesture coming to this view.
			return true;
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

	/**
	 * Shows a one-button "Note:" dialog with msg that only dismisses itself.
	 */
	public void showPrompt(final String msg, final boolean showForgot) {

		System.out.println("show prompt");
		AlertDialog prompt = new AlertDialog.Builder(this).create();
		System.out.println("setting title");

		prompt.setTitle("Note:");

		
		prompt.setMessage(msg);
		prompt.setButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		prompt.show();

	}

	/**
	 * Created on the thread that builds the activity, so Title and Continue are updated there. At
	 * zero or below it clears the text, cancels the timer and enables Continue.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Title.setText("                          " + Counter + " sec");

			if (Counter <= 0) {
				Title.setText("");
				timer.cancel();
				Continue.setEnabled(true);
			}

		}
	};

	/**
	 * Runs on the Timer thread. It posts to handler and then decrements Counter, so each tick
	 * displays the value from before the decrement.
	 */
	class Mytimer extends TimerTask {
		@Override
		public void run() {
			handler.sendEmptyMessage(0);
			Counter--;
		}
	};

	// Returns the vertex between the last selected one and current_data, or "nodata"
	public String getMiddleSelection(int current_data) {

		System.out.println("getting to check");
		System.out.println("getting to check  size " + arrayList.size());

		ArrayList<Integer> alldata = arrayList;
		if (current_data == 0) {
			if (alldata.get(alldata.size() - 1) == 2) {

				if (!(alldata.contains(1)))
					return "1";

			} else if (alldata.get(alldata.size() - 1) == 6) {
				if (!(alldata.contains(3)))
					return "3";

			} else if (alldata.get(alldata.size() - 1) == 8) {

				if (!(alldata.contains(4)))
					return "4";

			}
		}

		else if (current_data == 3) {
			if (alldata.get(alldata.size() - 1) == 5) {

				if (!(alldata.contains(4)))
					return "4";

			}
		}

		else if (current_data == 6) {
			System.out.println("Locked data 2");
			if (alldata.get(alldata.size() - 1) == 0) {
				if (!(alldata.contains(3)))
					return "3";

			}

			else if (alldata.get(alldata.size() - 1) == 2) {

				if (!(alldata.contains(4)))
					return "4";

			} else if (alldata.get(alldata.size() - 1) == 8) {

				if (!(alldata.contains(7)))
					return "7";

			}
		}

		else if (current_data == 1) {
			if (alldata.get(alldata.size() - 1) == 7) {

				if (!(alldata.contains(4)))
					return "4";

			}
		} else if (current_data == 7) {
			if (alldata.get(alldata.size() - 1) == 1) {

				if (!(alldata.contains(4)))
					return "4";

			}
		} else if (current_data == 2) {
			if (alldata.get(alldata.size() - 1) == 0) {

				if (!(alldata.contains(1)))
					return "1";

			} else if (alldata.get(alldata.size() - 1) == 6) {
				if (!(alldata.contains(4)))
					return "4";

			} else if (alldata.get(alldata.size() - 1) == 8) {

				if (!(alldata.contains(5)))
					return "5";

			}
		} else if (current_data == 5) {
			if (alldata.get(alldata.size() - 1) == 3) {

				if (!(alldata.contains(4)))
					return "4";

			}
		} else if (current_data == 8) {
			if (alldata.get(alldata.size() - 1) == 0) {

				if (!(alldata.contains(4)))
					return "4";

			} else if (alldata.get(alldata.size() - 1) == 2) {
				if (!(alldata.contains(5)))
					return "5";

			} else if (alldata.get(alldata.size() - 1) == 6) {

				if (!(alldata.contains(7)))
					return "7";

			}
		}
		return "nodata";

	}

	/**
	 * Replaced by the stored primary PIN in setPinLayout before the PIN layout becomes visible.
	 */
	public String pin_check_data = "12345";

	private ImageButton ImVBack;
	private ImageButton ImVFinish;

	/**
	 * Order matters here: draw_width is set before MyPatternView is built, and the stored PIN and
	 * pattern are loaded before setButtonStatus copies them into the check fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.v222);
		
		System.out.println("Passwrod page stage 1");

		dialog_shown = true;

		try {
			// Without extras, getExtras returns null and the resulting exception leads to the
			// default "2".
			intent_data = getIntent().getExtras().getString("data");
		}

		catch (Exception e) {
			intent_data = "2";
		}
		
		passwrod_stage = Integer.parseInt(intent_data);

		primary_pattern = LoginDb.getPrimaryPattern(this);
		primary_pin = LoginDb.getPrimaryPIN(this);
		
		pwd_gift_icon=(ImageButton)findViewById(R.id.pwd_gift);
		pwd_shop_icon=(ImageButton)findViewById(R.id.pwd_shop);
		
		pwd_gift_icon.setOnClickListener(new  View.OnClickListener() {
			
			public void onClick(View v) {
				
				
			}
		});
		

		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();

		vibrator = ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE));

		// Integer arithmetic on the display height, e.g. 1280*2/100 = 25, which is then stored as
		// a float stroke width.
		draw_width = (display.getHeight() * 2) / 100;

		System.out.println("Passwrod page stage 2");

		System.out.println("Passwrod page stage 3");
		pin_layout = (LinearLayout) findViewById(R.id.v2_pwd_pin_layout);
		pattern_layout = (LinearLayout) findViewById(R.id.v2_pwd_pattern_layout);

		login_pad = (LinearLayout) findViewById(R.id.v2_login_pad);

		pin_data = (EditText) findViewById(R.id.v2_pwd_pin_data);
		pin_ok = (ImageButton) findViewById(R.id.v2_pwd_pin_ok);
		pin_forgot_pwd = (ImageView) findViewById(R.id.v2_pwd_pin_fg);

		pin_data.addTextChangedListener(watcher);
		pin_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				
				// Calls onBackPressed directly, which does not go through the onKeyDown override
				// below.
				onBackPressed();
			}
		});

		pin_forgot_pwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				forgot_access_click = true;

				Intent intent = new Intent(getApplicationContext(),
						V2_ForgotPassword.class);

				startActivity(intent);

			}
		});

		pattern_component_layout = (LinearLayout) findViewById(R.id.v2_pwd_pattern_area);
		pattern_forgot_pwd = (ImageView) findViewById(R.id.v2_pwd_patt_fg);
		login_pattern_text = (TextView) findViewById(R.id.v2_pwd_pat_text);
		
		// The pattern view is always added; setPatternLayout or setPinLayout later decides whether
		// its layout is visible.
		pattern_component_layout.addView(new MyPatternView(this));
		
		
		pattern_forgot_pwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				forgot_access_click = true;

				Intent intent = new Intent(getApplicationContext(),
						V2_ForgotPassword.class);

				startActivity(intent);

			}
		});

		System.out.println("Passwrod page stage 4");

		// Can start MainMenu and finish the activity straight away when no lock applies.
		setButtonStatus();

		show_auto_lock_setting = true;

		System.out.println("Passwrod page stage 5");

		System.out.println("ask me 6");

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Closes this screen whenever UpdateDialog's static exit or install flag is set on resume.
		if (UpdateDialog.exitApp || UpdateDialog.installUpdate) {
			finish();
		}

		pwd_shop_icon.setOnClickListener(new  View.OnClickListener() {
			
			public void onClick(View v) {
				
				
				
				
			}
		});


	}

	public void clearHAHA() {
	}

	public void goNext() {

		finish();
		clearHAHA();

	}

	public void hideKeyBoard(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * Stores "on" or "off" under the key "pattern_enable" in the private preferences file of the
	 * same name; commit writes synchronously.
	 */
	public void setpatternEnabele(boolean check) {
		SharedPreferences pattern_status = getSharedPreferences(
				"pattern_enable", MODE_PRIVATE);
		SharedPreferences.Editor sharedprefeditort = pattern_status.edit();
		if (check) {
			sharedprefeditort.putString("pattern_enable", "on");
		} else {
			sharedprefeditort.putString("pattern_enable", "off");
		}
		sharedprefeditort.commit();
	}

	/**
	 * Initial stroke width; onCreate overwrites it from the display height.
	 */
	public float draw_width = 35;

	public void backButtonPressed(View v) {
		onBackPressed();
	}

	String entered_pin_1, entered_pin_2;
	/**
	 * Fires on every change to the PIN field, including the setText calls from the keypad,
	 * backspace and setPinLayout. A match is tested first, so the correct PIN unlocks as soon as
	 * its last digit is typed. A miss is counted only when the typed length equals the stored
	 * PIN's length.
	 */
	TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			if (pin_data.getText().toString().equals(pin_check_data)) {

				forgot_access_click = true;
				startMainMenu();
				finish();

			} else if (wrong_click > 5) {
				forgot_access_click = true;

				wrong_click = 0;

				Intent intent = new Intent(getApplicationContext(),
						V2_ForgotPassword.class);

				startActivity(intent);

			} else if (pin_check_data.length() == pin_data.getText().toString()
					.length()) {

				if (!pin_data.getText().toString().equals(pin_check_data))
					wrong_click++;

			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	int entered_times = 0;

	/**
	 * True when an active network exists and is connected or connecting; false when there is no
	 * active network.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}


	public void startMainMenu() {

		Intent in = new Intent(getApplicationContext(), MainMenu.class);

		startActivity(in);
	}

	/**
	 * Back sends the user to the home screen and finishes, so back never uncovers the screen under
	 * this lock.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			
			Intent intent = new Intent(Intent.ACTION_MAIN);
			// NEW_TASK is set because the intent is started from the application context rather
			// than from an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			getApplicationContext().startActivity(intent);
			finish();

			return false;
		}

		if (keyCode == KeyEvent.KEYCODE_HOME) {
			System.out.println("onhome called");
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	/**
	 * Protection must be "yes" and the default lock must be "pin" or "pattern" to show a lock. Any
	 * other combination opens MainMenu and closes this screen.
	 */
	public void setButtonStatus() {
		boolean state = LoginDb.getAppProtection(V2_Password_Page.this).equals("yes");
		if (state) {

			if (LoginDb.getDefaultLock(V2_Password_Page.this).equals("pin")) {
				setPinLayout(true);
			}

			else if (LoginDb.getDefaultLock(V2_Password_Page.this).equals(
					"pattern")) {

				System.out.println("12345 status is " + LoginDb.getDefaultLock(V2_Password_Page.this));
				setPatternLayout(true);
			}

			else {

				startMainMenu();
				finish();
			}

		}

		else {
			startMainMenu();
			finish();
		}

	}

	public void setPinLayout(boolean data) {

		 // The watcher compares typed text with pin_check_data, so this copy must happen before
		 // any input.
		 pin_check_data = primary_pin;
		System.out.println("12345 intializing pin ");

		System.out.println("calling pin");
		pin_layout.setVisibility(View.VISIBLE);
		pattern_layout.setVisibility(View.GONE);

		// Clearing the field fires the watcher once with empty text.
		pin_data.setText("");

		getKeyPadButton();
	}

	/**
	 * Buttons missing from the layout are skipped. Each digit button appends its own label, and
	 * the back button removes the last character, which fires the watcher again.
	 */
	private void getKeyPadButton() {

		btnKeyPad[0] = (Button) findViewById(R.id.Button0);
		btnKeyPad[1] = (Button) findViewById(R.id.Button1);
		btnKeyPad[2] = (Button) findViewById(R.id.Button2);
		btnKeyPad[3] = (Button) findViewById(R.id.Button3);
		btnKeyPad[4] = (Button) findViewById(R.id.Button4);
		btnKeyPad[5] = (Button) findViewById(R.id.Button5);
		btnKeyPad[6] = (Button) findViewById(R.id.Button6);
		btnKeyPad[7] = (Button) findViewById(R.id.Button7);
		btnKeyPad[8] = (Button) findViewById(R.id.Button8);
		btnKeyPad[9] = (Button) findViewById(R.id.Button9);

		ImVBack = (ImageButton) findViewById(R.id.btnBack);

		int len = btnKeyPad.length;

		for (int i = 0; i < len; i++) {
			if (btnKeyPad[i] != null) {
				btnKeyPad[i].setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						updatePinText(v);
					}
				});
			}
		}

		ImVBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pin_data.length() > 0) {
					StringBuffer input = new StringBuffer();
					input.append(pin_data.getText().toString());

					if (input.length() > 0) {
						input.deleteCharAt(input.length() - 1);
						pin_data.setText(input);
					}
				}
			}
		});
	}

	/**
	 * Caps input at 6 characters. Replacing the whole text fires the watcher once for each key
	 * pressed.
	 */
	private void updatePinText(View v) {

		if (pin_data.length() < 6) {
			StringBuffer input = new StringBuffer();
			input.append(pin_data.getText().toString());

			input = input.append(((Button) v).getText().toString());

			pin_data.setText(input);
		}
	}

	public void setPatternLayout(boolean data) {

		System.out.println("calling pattern");

		// reset compares each drawn pattern with pattern_check_data, so the stored pattern must be
		// copied in before drawing starts.
		pattern_check_data = primary_pattern;

		System.out.println("on click 3");
		pin_layout.setVisibility(View.GONE);
		pattern_layout.setVisibility(View.VISIBLE);

	}

	/**
	 * Default stage used when the intent carries no "data" extra; onCreate overwrites it.
	 */
	String intent_data = "2";

	public String pattern_check_data = "12345";
}
