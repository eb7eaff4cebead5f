/*
 * Runs a screen where the user sets an unlock pattern by drawing it twice on a 3x3 grid of
 * circles. MyPatternView records touch coordinates, and its onDraw turns them into the ordered
 * vertex list arrayList, which it shares with getMiddleSelection. When a stroke ends, reset turns
 * the list into a digit string and runs the two-step confirm cycle. A confirmed pattern of at
 * least four vertices goes to goNext, which either saves it through LoginDb and finishes, or first
 * opens V2_PasswordRecovery. In that second case onResume saves the pattern once the recovery
 * screen reports success. At start, onCreate also reads a "//"-separated file from external
 * storage into getsec2.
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
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import migi.app.diabetes.R;

public class V2LoginPattern extends Activity {
	MyPatternView myPatternView;
	SharedPreferences password, hitquestion, hintanswer,orignal_password;
	/**
	 * Hidden folder at the root of external storage; originalpath is the file inside it that
	 * getSecutiry, setSecurity and createExtenalFile read or overwrite.
	 */
	public static String passfolderpath = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/.androiddatapt1/";
    public static String originalpath = passfolderpath + "/SECURITY_FILE_NAME";
    File file;
    String data;
    
    EditText pin1;
	EditText pin2;
	Button submit;
	Button cancel;
	EditText hint_qn;
	EditText hint_ans;
	Button login_next;
	LinearLayout login_s_1;
	LinearLayout login_s_2;
	EditText login_pin_1;
	EditText login_pin_2;
	
	Button login_pin_ok;
	Button login_pin_reset;
	Canvas macanvas;
	LinearLayout login_pattern_add;
	TextView login_pattern_text;
	String store_pin;
	String store_qn;
	String store_ans;
	Button login_pinlock, login_pattern_lock;
	Canvas myCanvas;
	String getsec;
	String getsec2[];
	String DefaultMode;

	LinearLayout login_pattern_layout, login_pin_layout;
	Vibrator vibrator;
	boolean view_is_added = false, fg_click = false;
	String lock_data = "";
	boolean is_intent = false;
	int count = 1;
	/**
	 * Indices 0 to 8 (row*3 + column) of the vertices in the current stroke, in the order they
	 * were reached. onDraw fills it, getMiddleSelection reads its last entry, and reset clears it.
	 */
	ArrayList<Integer> arrayList = new ArrayList<Integer>();
	ArrayList<Integer> matchList = new ArrayList<Integer>();
	ArrayList<Integer> temparrayList = new ArrayList<Integer>();
	/**
	 * Number of strokes recorded in the current confirm cycle: 0 before any stroke, 1 after a
	 * valid first stroke, and 2 only briefly while the two strokes are compared.
	 */
	int entered_times = 0;
	public float draw_width = 35.0f;
	String entered_pin_1, entered_pin_2;
	boolean SwitchToRecoverMode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.v2_loginpattern);
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		try {
			// If the intent has no extras, the chained call throws and the mode falls back to
			// "test". That value never equals "pattern", so the default lock is then left
			// unchanged.
			DefaultMode = super.getIntent().getExtras().getString("lockmode");
			
		} catch (Exception e) {
			DefaultMode = "test";
		}
		String data = LoginDb.getMailId(V2LoginPattern.this);
		// When LoginDb has no stored mail id, the pattern is not saved straight away. goNext opens
		// the recovery setup first, and onResume saves the pattern afterwards.
		if (data.equalsIgnoreCase("no data")) {
			SwitchToRecoverMode = true;
		} else {
			SwitchToRecoverMode = false;
		}
		// Stroke width is 2% of the display height, computed in integers before the float
		// conversion. For example, a height of 1280 gives 2560 / 100 = 25, so 25.0f.
		draw_width = (display.getHeight() * 2) / 100;
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		LinearLayout title = (LinearLayout) findViewById(R.id.title_bar);
		Display disp = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		if (disp.getHeight() > 900)
			title.getLayoutParams().height = 150;

		createFolder();
		// getsec2 ends up as the file's fields when the card is mounted and the file can be read.
		// It becomes {"2"} when the read returns null or no card is mounted. It stays null when
		// the card is mounted but the file does not exist.
		if (isSdCardPresent()) {
			file = new File(originalpath);
		}
		if (file != null) {
			if (file.exists()) {
				getsec = getSecutiry();
				getsec2 = getsec != null ? getsec.split("//") : new String[] { "2" };
				System.out.println("File Exists");
			}
		} else {
			getsec2 = new String[] { "2" };
			System.out.println("File Not Exists");
		}
		
		pin1 = (EditText) findViewById(R.id.pin_1);
		pin2 = (EditText) findViewById(R.id.pin2);
		hint_qn = (EditText) findViewById(R.id.new_hint_question);
		hint_ans = (EditText) findViewById(R.id.new_hint_answer);
		submit = (Button) findViewById(R.id.new_submit_ok);
		cancel = (Button) findViewById(R.id.new_submit_cancel);
		password = getSharedPreferences("password", MODE_PRIVATE);
		hitquestion = getSharedPreferences("hitquestion", MODE_PRIVATE);
		hintanswer = getSharedPreferences("hintanswer", MODE_PRIVATE);

		login_next = (Button) findViewById(R.id.login_next);
		
		

		login_s_1 = (LinearLayout) findViewById(R.id.login_s1);
		login_s_2 = (LinearLayout) findViewById(R.id.login_s2);
		
		login_pin_1 = (EditText) findViewById(R.id.login_pin_1);
		login_pin_2 = (EditText) findViewById(R.id.login_pin_2);
		
		login_pin_ok = (Button) findViewById(R.id.login_pin_ok);
		login_pin_reset = (Button) findViewById(R.id.login_pin_reset);
		login_pattern_add = (LinearLayout) findViewById(R.id.login_pt_add);
		
		login_pattern_text = (TextView) findViewById(R.id.login_pattern_text);

		login_pinlock = (Button) findViewById(R.id.login_pinlock);
		login_pattern_lock = (Button) findViewById(R.id.login_pattern);
		
		login_pattern_layout = (LinearLayout) findViewById(R.id.login_pattern_layout);
		login_pin_layout = (LinearLayout) findViewById(R.id.login_pin_layout);
		
		// Pattern entry starts visible. The PIN layout is INVISIBLE, so it still takes up its
		// space in the layout.
		login_pattern_layout.setVisibility(View.VISIBLE);
		login_pin_layout.setVisibility(View.INVISIBLE);
		login_pattern_text.setText(getResources().getString(R.string.lock_pattern_msg));

		entered_times = 0;
		entered_pin_1 = "";
		entered_pin_2 = "";
		// The view's constructor sizes the grid from the activity's window display. It does not
		// use the layout's size.
		login_pattern_add.addView(new MyPatternView(getApplicationContext()));

		

	}

	public class MyPatternView extends View {
		Paint paint;
		Bitmap selected_circle, unselected_circle;
		/**
		 * Set to 1 for vertices reached by a drawn segment after the first one. reset restores all
		 * nine entries to 0.
		 */
		int setPattern[];
		Bitmap bitmap;
		Display display;
		float width;
		float height;
		boolean vertex_boolean[];
		float vertexWidth;
		float vertexHeight;
		float vertex_xaxis[];
		float vertex_yaxis[];
		float startX, startY;
		float endX, endY;
		float moveX, moveY;
		int tempVertex;
		float tempX, tempY;
		/**
		 * Last touch position. The value -100 lies left of and above every circle, so it can never
		 * hit a vertex.
		 */
		float tx = -100, ty = -100;
		/**
		 * Becomes true once the stroke has hit its first vertex. touchUp records a stroke only
		 * when this is true.
		 */
		boolean isEndPoint;
		boolean isReset;

		public MyPatternView(Context context) {
			super(context);
			System.out.println("11111111 st 1");
			// A blank 320x480 bitmap, drawn at the view's origin under the grid on every frame.
			bitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
			selected_circle = BitmapFactory.decodeResource(getResources(),R.drawable.select_circle);
			unselected_circle = BitmapFactory.decodeResource(getResources(), R.drawable.unselect_circle);

			myCanvas = new Canvas(bitmap);
			display = getWindowManager().getDefaultDisplay();

			width = display.getWidth();
			height = display.getHeight();
			// Half the circle bitmap's size; adding it to a circle's top-left corner gives the
			// circle's centre.
			vertexWidth = unselected_circle.getWidth() / 2;
			vertexHeight = unselected_circle.getHeight() / 2;

			// Top-left x of each circle, three columns per row, with each column shifted by a
			// fixed offset. For example, width 720 with a 100 px circle gives 180-50-20=110,
			// 360-50+10=320 and 540-50+30=520.
			vertex_xaxis = new float[] { width / 4 - vertexWidth - 20,
					width / 2 - vertexWidth + 10,
					width / 2 + width / 4 - vertexWidth + 30,
					width / 4 - vertexWidth - 20,
					width / 2 - vertexWidth + 10,
					width / 2 + width / 4 - vertexWidth + 30,
					width / 4 - vertexWidth - 20,
					width / 2 - vertexWidth + 10,
					width / 2 + width / 4 - vertexWidth + 30 };

			// Top-left y of each circle, one value per row. For example, height 1200 with a 100 px
			// circle gives 150-50=100, 150+200-50=300 and 300+240-50=490.
			vertex_yaxis = new float[] { height / 8 - vertexHeight,
					height / 8 - vertexHeight,
					height / 8 - vertexHeight,
					height / 8 + height / 6 - vertexHeight,
					height / 8 + height / 6 - vertexHeight,
					height / 8 + height / 6 - vertexHeight,
					height / 4 + height / 5 - vertexHeight,
					height / 4 + height / 5 - vertexHeight,
					height / 4 + height / 5 - vertexHeight };

			setPattern = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
			vertex_boolean = new boolean[vertex_xaxis.length];

			paint = new Paint();
			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeWidth(draw_width);
			System.out.println("11111111 st 2");

		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// Vertex selection happens here rather than in onTouchEvent. Each invalidate() after a
			// touch runs the hit test against (tx, ty) and updates arrayList before the path is
			// drawn.
			macanvas = canvas;
			System.out.println("1111111111111111222222222222222");
			canvas.drawBitmap(bitmap, 0, 0, paint);
			for (int i = 0; i < vertex_xaxis.length; i++) {
				canvas.drawBitmap(unselected_circle, vertex_xaxis[i],
						vertex_yaxis[i], paint);
			}

			// Until the stroke has a start, any circle whose bounding box contains the touch
			// becomes the start vertex and the origin of the rubber-band line. It vibrates only if
			// LoginDb enables vibration.
			if (isEndPoint == false) {
				for (int i = 0; i < 9; i++) {

					if (tx >= vertex_xaxis[i]
							&& tx <= vertex_xaxis[i]
									+ unselected_circle.getWidth()
							&& ty >= vertex_yaxis[i]
							&& ty <= vertex_yaxis[i]
									+ unselected_circle.getHeight()) {
						tempVertex = i;
						vertex_boolean[i] = true;
						isEndPoint = true;
						startX = vertex_xaxis[i] + vertexWidth;
						startY = vertex_yaxis[i] + vertexHeight;
						tempX = vertex_xaxis[i] + vertexWidth;
						tempY = vertex_yaxis[i] + vertexHeight;
						System.out.println("adding here 1 ");

						if (!arrayList.contains(i)) {
							arrayList.add(i);
							if (LoginDb.getVibrator(V2LoginPattern.this)) {
								vibrator.vibrate(100);
							}
						}
					}

					if (vertex_boolean[i] == true) {

						canvas.drawBitmap(selected_circle, vertex_xaxis[i],
								vertex_yaxis[i], paint);

					} else
						canvas.drawBitmap(unselected_circle, vertex_xaxis[i],
								vertex_yaxis[i], paint);
				}
			} else {
				for (int i = 0; i < 9; i++) {
					if (tx >= vertex_xaxis[i]
							&& tx <= vertex_xaxis[i]
									+ unselected_circle.getWidth()
							&& ty >= vertex_yaxis[i]
							&& ty <= vertex_yaxis[i]
									+ unselected_circle.getHeight()) {

						// Only a vertex not yet reached extends the path. Re-touching a chosen
						// vertex leaves tempVertex and the line origin unchanged.
						if (setPattern[i] == 0 && vertex_boolean[i] == false) {
							// A vertex exactly halfway between the previous and the touched one is selected too
							float xMean = (vertex_xaxis[tempVertex] + vertex_xaxis[i]) / 2;
							float yMean = (vertex_yaxis[tempVertex] + vertex_yaxis[i]) / 2;
							for (int j = 0; j < 9; j++) {
								if (xMean == vertex_xaxis[j]
										&& yMean == vertex_yaxis[j]) {

									if (!arrayList.contains(j))
										arrayList.add(j);
									vertex_boolean[j] = true;
									setPattern[j] = 1;
									break;
								}
							}
							System.out.println("adding here 2 ");
							
							// The touched vertex becomes tempVertex, so the next hit test and the
							// rubber-band line start from its centre.
							setPattern[i] = 1;
							vertex_boolean[i] = true;
							endX = vertex_xaxis[i] + vertexWidth;
							endY = vertex_yaxis[i] + vertexHeight;
							startX = vertex_xaxis[tempVertex] + vertexWidth;
							startY = vertex_yaxis[tempVertex] + vertexHeight;
							tempVertex = i;
							tempX = vertex_xaxis[i] + vertexWidth;
							tempY = vertex_yaxis[i] + vertexHeight;

						}

						// Before appending a new vertex, getMiddleSelection checks whether it
						// skipped over an unused grid vertex. For example, with last entry 2 and
						// touch on 0, the list gains 1 and then 0, and both are highlighted.
						if (!arrayList.contains(i)) {
							System.out.println("Locked getting data "
									+ getMiddleSelection(i));
							if (getMiddleSelection(i) == "nodata") {
								arrayList.add(i);
								if (LoginDb.getVibrator(V2LoginPattern.this)) {
									vibrator.vibrate(100);
								}
							} else {
								vertex_boolean[Integer
										.parseInt(getMiddleSelection(i))] = true;
								arrayList
										.add(Integer
												.parseInt(getMiddleSelection(i)));
								arrayList.add(i);

								System.out.println("printing data "+arrayList);
								
								if (LoginDb.getVibrator(V2LoginPattern.this)) {
									vibrator.vibrate(100);
								}

							}

						}

					} else {
						moveX = tx;
						moveY = ty;
						// The colour change stays on the shared paint. The path segments below and
						// in every later frame are therefore drawn green as well.
						paint.setColor(Color.rgb(60, 179, 113));
						// This draws from the last chosen vertex's centre to the finger. It runs
						// once for each circle the finger is not over.
						canvas.drawLine(tempX, tempY, moveX, moveY, paint);

					}
					if (vertex_boolean[i] == true) {

						canvas.drawBitmap(selected_circle, vertex_xaxis[i],
								vertex_yaxis[i], paint);

					} else
						canvas.drawBitmap(unselected_circle, vertex_xaxis[i],
								vertex_yaxis[i], paint);
				}
			}

			// The whole path is redrawn every frame, centre to centre, from consecutive pairs in
			// arrayList. A single vertex draws no segment.
			int tempSize = arrayList.size();

			if (tempSize > 1) {
				for (int i = 0; i < tempSize - 1; i++) {

					float tempstartX = vertex_xaxis[arrayList.get(i)]
							+ vertexWidth;
					float tempstartY = vertex_yaxis[arrayList.get(i)]
							+ vertexHeight;
					float tempstopX = vertex_xaxis[arrayList.get(i + 1)]
							+ vertexWidth;
					float tempstopY = vertex_yaxis[arrayList.get(i + 1)]
							+ vertexHeight;

					canvas.drawLine(tempstartX, tempstartY, tempstopX,
							tempstopY, paint);
				}
			}

		}

		private void touchStart(float x, float y) {
			tx = x;
			ty = y;

		}

		/**
		 * Returns true only when arrayList has the same size as matchList and every position holds
		 * the same index. Two empty lists pass.
		 */
		private boolean isPass() {
			boolean flag = false;
			int a = arrayList.size(), b = matchList.size();

			if (a == b) {
				for (int i = 0; i < a; i++) {
					if (matchList.get(i) != arrayList.get(i))
						return false;
				}
				flag = true;
			}

			return flag;
		}

		private void touchMove(float x, float y) {
			tx = x;
			ty = y;

		}

		private void reset() {
			lock_data = "";
			// Converts the stroke to 1-based digits, so [0, 1, 2, 5] becomes "1236".
			for (int i = 0; i < arrayList.size(); i++) {
				temparrayList.add(arrayList.get(i) + 1);
				lock_data += (arrayList.get(i) + 1);
			}
			System.out.println("Locked data = " + lock_data);
			temparrayList.clear();

			entered_times++;
			if (entered_times == 1) {
				entered_pin_1 = lock_data;
				// A first stroke needs more than three digits, meaning at least four vertices. A
				// shorter one sets the counter back to 0, so the check below does not run.
				if (entered_pin_1.length() > 3) {
					login_pattern_text.setText(getResources().getString(
							R.string.lock_pattern_msg1));
				} else {
					entered_times = 0;
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.lock_pattern_valid),
							Toast.LENGTH_LONG).show();

				}

			}
			if (entered_times == 2) {
				entered_pin_2 = lock_data;
				System.out.println("entered_pin_1 " + entered_pin_1);
				System.out.println("entered_pin_2 " + entered_pin_2);
				// Matching strokes go to goNext. A mismatch clears both strings and prompts again
				// for the first stroke.
				if (entered_pin_1.equals(entered_pin_2)) {
					goNext();
				} else {
					entered_times = 0;
					entered_pin_1 = "";
					entered_pin_2 = "";
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.lock_pattern_valid1),
							Toast.LENGTH_LONG).show();
					login_pattern_text.setText(getResources().getString(
							R.string.lock_pattern_msg));
				}
			}
			// These locals hide the fields tx and ty; touchUp has already moved the fields
			// off-grid before calling reset.
			float tx = -100, ty = -100;
			tempX = tx;
			tempY = ty;
			moveX = tx;
			moveY = ty;
			startX = tx;
			startY = ty;
			endX = tx;
			endY = ty;

			// Clears all stroke state so the next ACTION_DOWN starts a new stroke at an empty
			// grid.
			arrayList.clear();
			setPattern = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
			isEndPoint = false;
			for (int i = 0; i < vertex_boolean.length; i++) {
				vertex_boolean[i] = false;
			}
		}

		private void touchUp() {
			System.out.println("On Touch Up " + isEndPoint);
			// Lifting the finger without having hit any vertex records nothing and leaves the
			// confirm cycle where it was.
			if (isEndPoint == true) {
				float x = -100, y = -100;
				tx = x;
				ty = y;
				reset();
				this.invalidate();
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Each handler only stores the coordinates and redraws, because selection happens in
			// onDraw. Returning true keeps the move and up events of the gesture coming to this
			// view.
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
			case MotionEvent.ACTION_CANCEL:
				System.out.println("In To action can");
				touchUp();
				invalidate();
				break;
			default:
				break;

			}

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
	@Override
	protected void onResume() {
		super.onResume();
		// This finishes the save that goNext deferred in recovery mode. It relies on entered_pin_1
		// still holding the confirmed pattern, which onPause keeps. It runs only when
		// V2_PasswordRecovery's static flag is set.
		if (V2_PasswordRecovery.Recovermodeset && SwitchToRecoverMode) {
			store_pin = entered_pin_1;
			setpatternEnabele(true);
			LoginDb.setPrimaryPattern(V2LoginPattern.this, "" + store_pin);
			if (DefaultMode.equalsIgnoreCase("pattern")) {
				System.out.println("123 setting default lock pattern");
				LoginDb.setDefaultLock(V2LoginPattern.this, "pattern");
			}
			
			finish();
		}	

		}
	public void showPrompt(String msg) {

		System.out.println("show prompt");
		AlertDialog ad1 = new AlertDialog.Builder(this).create();
		System.out.println("setting title");
		ad1.setMessage(msg);
		ad1.setButton(getResources().getString(R.string.button_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dia, int arg1) {
						dia.dismiss();
					}
				});

		ad1.show();

	}

	/**
	 * Checks a PIN pair in order: both non-empty, first one 4 to 6 characters, then equal ignoring
	 * case. Each failure shows a dialog and returns false; only a mismatch also clears both
	 * fields. For example, "123" fails on length, and "1234"/"1234" passes.
	 */
	public boolean checkLogin(String n_pin1, String n_pin2) {
		if (n_pin1.equalsIgnoreCase("")) {
			showPrompt(getResources().getString(R.string.Lock_valid1));
			return false;
		} else if (n_pin2.equalsIgnoreCase("")) {
			showPrompt(getResources().getString(R.string.Lock_valid2));
			return false;
		} else {
			if (n_pin1.length() > 6 || n_pin1.length() < 4) {
				showPrompt(getResources().getString(R.string.Lock_valid3));
				return false;

			} else {
				if (!n_pin1.equalsIgnoreCase(n_pin2)) {
					showPrompt(getResources().getString(R.string.Lock_valid4));
					pin1.setText("");
					pin2.setText("");
					return false;
				}
			}
		}
		return true;
	}

	public void createExtenalFile() {
		String filename = originalpath;
		File file;
		try {
			file = new File(filename);
			FileOutputStream os = new FileOutputStream(file);

			// Split on "//", this content gives the two fields ["a", "a"]. Write errors are
			// discarded.
			os.write("a//a".getBytes());
			os.close();
		} catch (Exception e) {
		}

	}

	public static boolean isSdCardPresent() {
		// Returns true only when the storage state is MEDIA_MOUNTED.
		boolean sdPresent = Environment.getExternalStorageState() != null;
		if (sdPresent) {
			sdPresent = Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		}

		return sdPresent;
	}

	public void createFolder() {

		File f = new File(passfolderpath);
		if (!f.exists()) {
			// mkdir creates only the last directory of the path, and its result is ignored.
			f.mkdir();
		}

	}

	private boolean setSecurity(String data) {
		FileOutputStream outputStream = null;
		boolean flag = false;
		try {
			// Replaces the file's whole contents. The method returns true only if the write did
			// not throw; flush and close happen in finally either way.
			outputStream = new FileOutputStream(originalpath);
			outputStream.write(data.getBytes());

			flag = true;
			System.out.println("settting flag true");
		} catch (final Exception e) {
			flag = false;
		} finally {
			if (outputStream != null) {
				try {
					outputStream.flush();
					outputStream.close();
				} catch (final IOException e) {

				}
			}
		}

		return flag;
	}

	private String getSecutiry() {
		FileInputStream inputStream = null;
		String data = null;
		try {
			File f = new File(originalpath);
			inputStream = new FileInputStream(f);
			// The buffer is sized from available() before reading. Any exception, such as a
			// missing file, returns null, which onCreate maps to {"2"}.
			byte readData[] = new byte[inputStream.available()];
			while (inputStream.read(readData) > 0) {
			}
			data = new String(readData);

		} catch (final Exception e) {

		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (final IOException e) {

				}
			}
		}

		return data;
	}

	// Returns the vertex lying between the last selected vertex and current_data, or "nodata"
	public String getMiddleSelection(int current_data) {

		System.out.println("getting to check " + current_data);
		System.out.println("getting to check  size " + arrayList.size());

		// Reads the last entry of arrayList, so the list must be non-empty. In onDraw it is only
		// called after the start vertex has been added. The table lists grid pairs that have a
		// vertex between them in a row, column or diagonal, such as 0 and 8 around 4. The middle
		// is returned only if it is not already in the path. The centre vertex 4 has no middle and
		// falls through to "nodata".
		if (current_data == 0) {
			if (arrayList.get(arrayList.size() - 1) == 2) {
				if (!arrayList.contains(1))
					return "1";
			} else if (arrayList.get(arrayList.size() - 1) == 6) {
				if (!arrayList.contains(3))
					return "3";
			} else if (arrayList.get(arrayList.size() - 1) == 8) {
				if (!arrayList.contains(4))
					return "4";
			}
		} else if (current_data == 3) {

			if (arrayList.get(arrayList.size() - 1) == 5) {
				if (!arrayList.contains(4))
					return "4";
			}

		} else if (current_data == 6) {
			System.out.println("Locked data 2 " + arrayList);
			if (arrayList.get(arrayList.size() - 1) == 0) {
				if (!arrayList.contains(3))
					return "3";
			} else if (arrayList.get(arrayList.size() - 1) == 2) {
				if (!arrayList.contains(4))
					return "4";
			}

			else if (arrayList.get(arrayList.size() - 1) == 8) {
				if (!arrayList.contains(7))
					return "7";
			}
		} else if (current_data == 1) {

			if (arrayList.get(arrayList.size() - 1) == 7) {
				if (!arrayList.contains(4))
					return "4";
			}

		} else if (current_data == 7) {

			if (arrayList.get(arrayList.size() - 1) == 1) {
				if (!arrayList.contains(4))
					return "4";
			}

		} else if (current_data == 2) {

			if (arrayList.get(arrayList.size() - 1) == 0) {
				if (!arrayList.contains(1))
					return "1";
			} else if (arrayList.get(arrayList.size() - 1) == 6) {
				if (!arrayList.contains(4))
					return "4";
			} else if (arrayList.get(arrayList.size() - 1) == 8) {
				if (!arrayList.contains(5))
					return "5";
			}
		} else if (current_data == 5) {

			if (arrayList.get(arrayList.size() - 1) == 3) {
				if (!arrayList.contains(4))
					return "4";
			}

		} else if (current_data == 8) {

			if (arrayList.get(arrayList.size() - 1) == 0) {
				if (!arrayList.contains(4))
					return "4";
			} else if (arrayList.get(arrayList.size() - 1) == 2) {
				if (!arrayList.contains(5))
					return "5";
			} else if (arrayList.get(arrayList.size() - 1) == 6) {
				if (!arrayList.contains(7))
					return "7";
			}
		}

		return "nodata";
	}

	public void goNext() {
		// In recovery mode the activity stays open under V2_PasswordRecovery, and saving waits for
		// onResume. Otherwise the confirmed pattern is saved and marked enabled. It is made the
		// default lock only for the "pattern" mode, and then the activity finishes.
		if (SwitchToRecoverMode) {
			Intent intent = new Intent(V2LoginPattern.this,
					V2_PasswordRecovery.class);
			startActivity(intent);
		} else {
			store_pin = entered_pin_1;
			setpatternEnabele(true);
			LoginDb.setPrimaryPattern(V2LoginPattern.this, "" + store_pin);
			if (DefaultMode.equalsIgnoreCase("pattern")) {
				System.out.println("123 setting default lock pattern");
				LoginDb.setDefaultLock(V2LoginPattern.this, "pattern");
			}
			
			finish();
		}
	}
	public void hideKeyBoard(View v){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		 imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
	public void setpatternEnabele(boolean b) {

		// Stores "on" or "off" under key "pattern_enable" in the preferences file of the same
		// name. commit() writes synchronously.
		SharedPreferences pat = getSharedPreferences("pattern_enable",
				MODE_PRIVATE);
		SharedPreferences.Editor editor2 = pat.edit();
		if (b)
			editor2.putString("pattern_enable", "on");
		else
			editor2.putString("pattern_enable", "off");
		editor2.commit();
	}
	@Override
	protected void onPause() {
		try {
			// Leaving the screen clears the PIN fields and returns the confirm cycle to its first
			// step. entered_pin_1 is kept for onResume.
			login_pin_2.setText("");
			login_pin_1.setText("");
			entered_times = 0;
			login_pattern_text.setText(getResources().getString(
					R.string.lock_pattern_msg));
			super.onPause();
			
		} catch (Exception e) {
		}
		
	}
}
