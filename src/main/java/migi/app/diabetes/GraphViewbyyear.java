/*
 * Draws a horizontally scrollable chart of monthly glucose averages, as bars, as dots joined by
 * lines, or both. initializeGraphDataforyearly fills the static value, label and hit-box arrays
 * and sets the unit and Y step. onDraw then runs drawGraph for the axes, grid and labels, and
 * drawweighttolic for the data. onSizeChanged must run first, because it sets the margins and
 * iStartingX. Scrolling adds the offset sx to every x position. drawGraph derives extendedYLines
 * from sx, and onScroll then reads it to decide which scroll directions are allowed.
 */
package migi.app.diabetes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;
import java.util.List;

public class GraphViewbyyear extends View {

	int iStartingX = 40, iStartingY;
	int hSpace, vSpace, sx1, hSpace1;
	int i = 0, j = 0, startI = 0, minX = 0, yDiff = 40, maxX = 8, maxXPoints;
	/**
	 * Static, so every instance of this view shares the values, labels and bar rectangles.
	 */
	static float weight[] = new float[0];
	static int maxDistance = 0;
	/** Value labels: mmol/L keeps up to two decimals, e.g. 9.99. */
	DecimalFormat format = new DecimalFormat("0.##");
	int diff, diff2;
	static Rect rect[];
	String horizontalText = "", verticaltext = "";
	int sx, sugarunit;
	static String Am_Pm, day[] = new String[0];
	private GestureDetector mGestureDetector;
	boolean isForward = false, isBackward = false;
	int indexGreen;
	Context context;
	int maxYLines = 0, extendedYLines = 0;
	private boolean islineview;
	private boolean isbarview;

	public GraphViewbyyear(Context G_context, AttributeSet attr) {
		super(G_context, attr);
		this.context = G_context;
		horizontalText = getResources().getString(R.string.Gl_Hmonth);
		verticaltext = getResources().getString(R.string.Gl_leveltext)
				+ "(mg/dL)";

		Line_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Line_Paint.setARGB(255, 0, 0, 0);
		float scale = getResources().getDisplayMetrics().density;

		Line_Paint.setTextSize(10 * scale);

		weight_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		weight_Paint.setStrokeWidth(3);

		red_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		red_paint.setColor(Color.RED);

		yellow_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		yellow_paint.setColor(G_context.getResources().getColor(
				R.color.yellow_graph_color));

		greenpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		greenpaint.setColor(Color.GREEN);

		number_text_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		number_text_paint.setARGB(255, 0, 0, 0);
		number_text_paint.setTextSize(scaledValue(9));

		setOnTouchListener(mTouch);
		mGestureDetector = new GestureDetector(
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY) {
						// Scrolling only happens when there are more months than fit on screen.
						if (weight.length > maxXPoints) {
							sx = getScrollX();

							// Example with 12 months: while extendedYLines is below 5, drag in
							// either direction moves the chart. After that, only a negative
							// distanceX applies, which scrolls back toward the start.
							if (extendedYLines + 9 < weight.length + 2) {
								isBackward = true;
								sx += distanceX;
							} else {
								isBackward = false;
							}

							if (distanceX < 0 && !isBackward) {
								sx += distanceX;

							}

							// Clamps at 0 so the chart never scrolls left of its first column.
							if (sx < 0) {
								sx = 0;
							}
							scrollTo(sx, getScrollY());
							System.out.println("<<<---------" + sx);

							invalidate();
						}
						return true;
					}
				});
	}

	@Override
	public void invalidate() {
		super.invalidate();
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Example with h=1000 and w=800 at density 1: vSpace=140, hSpace=80, hSpace1=24,
		// diff=(1000-140-20)/15=56, maxXPoints=(800-80-10)/(56+20)=9.
		vSpace = h * 14 / 100;
		hSpace = (w * 10) / 100;
		hSpace1 = (w * 3) / 100;
		diff = (getHeight() - vSpace - 20) / 15;
		maxXPoints = (getWidth() - hSpace - 10) / (diff + scaledValue(20));
		System.out.println("MaxXPoints = " + maxXPoints);
		iStartingX = hSpace;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public OnTouchListener mTouch = new OnTouchListener() {

		public boolean onTouch(View arg0, MotionEvent me) {
			// Gestures the detector consumes, such as scrolls, skip the raw handling below.
			if (!mGestureDetector.onTouchEvent(me)) {
				int action = me.getAction();
				int x = (int) me.getX();
				int y = (int) me.getY();
				switch (action) {

				case MotionEvent.ACTION_DOWN:
					System.out.println("ACTION_DOWN");
					break;

				case MotionEvent.ACTION_MOVE:
					// A drag near the left edge or past x=340 moves the minX/maxX window. A window
					// of 8 or 16 jumps to the last index, and x>=340 resets it to 0..8.
					if (x <= 10) {
						System.out.println("ACTION_MOVE  x<=0");

						if (maxX == 8) {
							minX = 8;
							maxX = weight.length - 1;
						} else if (maxX == 16) {
							minX = 16;
							maxX = weight.length - 1;
						}

					}
					if (x >= 340) {
						minX = 0;
						maxX = 8;
						System.out.println("graph is touched    2");

					}
					break;

				case MotionEvent.ACTION_UP:
					System.out.println("ACTION_UP");

					if (rect != null && rect.length > 0) {
						for (int i = 0; i < rect.length; i++) {
							// Rects are in content coordinates, so the touch point is shifted by
							// the scroll offset. If rects overlap, the last match wins.
							if (rect[i] != null && rect[i].contains(x + getScrollX(), y + getScrollY())) {
								System.out.println("Inside Bar Clicked");
								indexGreen = i;
							}
						}
					}
					break;

				default:
					break;
				}
			}
			return true;
		}
	};
	Paint Line_Paint;
	Paint weight_Paint;
	Paint red_paint;
	Paint yellow_paint;
	Paint greenpaint;
	Paint number_text_paint;

	public void initializeGraphDataforyearly(List<TestResultProperties> avgdata,
			String type, boolean isline, boolean isbar, int sugunit) {
		sugarunit = sugunit;
		islineview = isline;
		isbarview = isbar;
		// Unit 0 is mmol/L with a grid step of 2. Any other unit is mg/dL with a step of 40.
		if (sugarunit == 0) {
			yDiff = 2;
			verticaltext = getResources().getString(R.string.Gl_leveltext)
					+ "(mmol/L)";
		} else {
			yDiff = 40;
			verticaltext = getResources().getString(R.string.Gl_leveltext)
					+ "(mg/dL)";
		}

		weight = new float[avgdata.size()];
		day = new String[avgdata.size()];
		rect = new Rect[avgdata.size()];

		for (int i = 0; i < avgdata.size(); i++) {

			// Only the "Monthly" type fills the arrays. Any other type leaves zero values and null
			// labels. In mg/dL the average is truncated to a whole number.
			if (type.equalsIgnoreCase("Monthly")) {
				if (sugarunit == 1) {
					weight[i] = (int) avgdata.get(i).getTstresult_monthlyavg();
				}

				else {
					// mg/dL to mmol/L
					weight[i] = (float) (avgdata.get(i).getTstresult_monthlyavg() * 0.0555);
				}
				day[i] = avgdata.get(i).getTstresult_monthname();
			}
		}
		// Requests a redraw so the new arrays are drawn.
		invalidate();
	}

	protected void onDraw(Canvas canvas) {
		System.out.println("<<<<<<<<height :" + canvas.getHeight() + " width :"
				+ canvas.getWidth());
		try {

			drawGraph(canvas);

			drawweighttolic(canvas);

		} catch (Exception e) {
			// If drawing the data throws, only the axes and grid are drawn again.
			drawGraph(canvas);
		}
		super.onDraw(canvas);
	}

	public void drawGraph(Canvas canvas) {

		Paint paint = new Paint();
		this.setBackgroundColor(Color.WHITE);
		int increment = 0;

		// Axis coordinates add sx, so the axes stay fixed on screen while the content scrolls
		// under them.
		canvas.drawLine(hSpace + sx, getHeight() - vSpace,
				getWidth() + sx, getHeight() - vSpace, Line_Paint);

		canvas.drawText(horizontalText, (getWidth() / 2) + sx, getHeight()
				- (getHeight() / 30), Line_Paint);
		canvas.drawLine(hSpace + sx, 0, hSpace + sx, getHeight() - vSpace,
				Line_Paint);

		// The path runs from a lower point upward, so the axis title reads bottom to top.
		Path p = new Path();
		p.moveTo(hSpace1 + sx, getHeight() - (getHeight() / 3));
		p.lineTo(hSpace1 + sx, getHeight() - (getHeight() / 3)
				- Line_Paint.measureText(verticaltext));

		canvas.drawTextOnPath(verticaltext, p, 0, 0, Line_Paint);

		paint.setStrokeWidth(0);
		paint.setColor(context.getResources().getColor(
				R.color.lightgrey_calenderback));
		int diff = (getHeight() - vSpace - 20) / 15;
		int diff2 = diff;

		int Yval = 0;
		// Widen the Y step until the maximum fits into 15 grid lines
		if (maxDistance != 0) {
			while (yDiff < maxDistance / 2) {

				if (maxDistance / yDiff <= 15) {
					break;
				}
				yDiff += 10;
			}
		}
		increment = yDiff;
		// With diff2=56 and vSpace=140 on a height of 1000, this draws 860/56=15 lines. They are
		// labelled 40, 80 and so on up to 600.
		for (int i = 0; i < (getHeight() - vSpace) / diff2; i++) {
			canvas.drawLine(hSpace + sx, getHeight() - vSpace - diff,
					(getWidth() + sx), getHeight() - vSpace - diff, paint);
			canvas.drawText("" + (Yval + increment), hSpace1 + (hSpace1 / 2)
					+ sx, getHeight() - vSpace - diff, number_text_paint);
			diff += diff2;
			increment += yDiff;
		}

		diff = (getHeight() - vSpace - 20) / 15;
		diff2 = diff;
		// Takes the larger of the month count and the number of columns that fit, plus one, plus
		// the columns already scrolled past.
		maxYLines = weight.length > (getWidth() - hSpace - 10) / diff2 ? weight.length
				: (getWidth() - hSpace - 10) / (diff2);

		extendedYLines = sx / (diff2 + scaledValue(20));

		maxYLines += 1 + extendedYLines;

		for (int i = 0; i < maxYLines; i++) {
			// Skips labels whose column lies left of the visible Y axis, and indices with no
			// month.
			if (hSpace + diff >= hSpace + sx && i < day.length) {

				canvas.drawText(day[i], hSpace + diff - scaledValue(10),
						getHeight() - vSpace + scaledValue(10), number_text_paint);

			}
			diff += diff2 + scaledValue(20);
			increment += yDiff;
		}

	}

	/**
	 * Draws the bars, points, values and connecting lines for the monthly averages
	 */
	public void drawweighttolic(Canvas canvas) {
		diff = (getHeight() - vSpace - 20) / 15;
		diff2 = diff;

		int diffOne = diff;
		int diffTwo = diffOne;
		for (int i = 0; i < weight.length; i++) {

			// A point at or left of the visible Y axis (plus 6 px) gets colour 0, which is fully
			// transparent. This hides it behind the axis. The colours are restored at the end of
			// each iteration.
			if (iStartingX + diff <= hSpace + sx + 6) {
				weight_Paint.setColor(0);
				red_paint.setColor(0);
				Line_Paint.setColor(0);
				greenpaint.setColor(0);
				yellow_paint.setColor(0);
			}

			if (isbarview) {

				// Each bar is 20 dp wide, centred on the column, and extends from the X axis to
				// the value's height.
				rect[i] = new Rect((iStartingX + diff - scaledValue(10)),
						(int) (getHeight() - vSpace - (weight[i] * diff2) / yDiff),
						(iStartingX + diff + scaledValue(10)), (getHeight()
								- vSpace));

				if (sugarunit == 1) {
					// Yellow below Glucometer.currentBGstart, green from there up to currentBGEnd,
					// red at or above currentBGEnd.
					if (weight[i] >= 0 && weight[i] < Glucometer.currentBGstart)

					{
						canvas.drawRect(rect[i], yellow_paint);
					}
					if ((weight[i] >= Glucometer.currentBGstart)
							&& (weight[i] < Glucometer.currentBGEnd)) {
						canvas.drawRect(rect[i], greenpaint);
					}

					if (weight[i] >= Glucometer.currentBGEnd) {
						canvas.drawRect(rect[i], red_paint);
					}

				}
				if (sugarunit == 0) {
					if (weight[i] >= 0 && weight[i] < Glucometer.currentBGstart)

					{
						canvas.drawRect(rect[i], yellow_paint);
					}
					if ((weight[i] >= Glucometer.currentBGstart)
							&& (weight[i] < Glucometer.currentBGEnd)) {
						canvas.drawRect(rect[i], greenpaint);
					}

					if (weight[i] >= Glucometer.currentBGEnd) {
						canvas.drawRect(rect[i], red_paint);
					}
				}

			}

			if (islineview) {
				canvas.drawCircle((iStartingX + diff),
						(getHeight() - vSpace - (weight[i] * diff2) / yDiff),
						5, Line_Paint);
			}
			canvas.drawText(
					format.format(weight[i]),
					iStartingX + diff - 6, getHeight() - vSpace
							- (weight[i] * diff2) / yDiff - 6, Line_Paint);

			// Each column is diff2 plus 20 dp to the right of the previous one, the same spacing
			// drawGraph uses for labels.
			diff += diff2 + scaledValue(20);

			red_paint.setColor(Color.RED);
			yellow_paint.setColor(context.getResources().getColor(
					R.color.yellow_graph_color));
			greenpaint.setColor(Color.GREEN);
			Line_Paint.setColor(getResources().getColor(R.color.black));

		}
		// Joins each point to the next one, so n values give n-1 segments.
		for (int i = 0; i < weight.length - 1; i++) {
			if (iStartingX + diffOne <= hSpace + sx + 6) {
				greenpaint.setColor(0);
				yellow_paint.setColor(0);
				weight_Paint.setColor(0);
				red_paint.setColor(0);
			}
			if (islineview) {
				canvas.drawLine((iStartingX + diffOne), getHeight() - vSpace
						- (weight[i] * diffTwo) / yDiff,
						(iStartingX + diffOne + diffTwo + scaledValue(20)), getHeight()
								- vSpace - (weight[i + 1] * diffTwo) / yDiff,
						weight_Paint);
				diffOne += diffTwo + scaledValue(20);

			}
			// Restores the line colour after any hiding for the previous segment.
			weight_Paint.setColor(getResources().getColor(R.color.blue_bg));

		}
		if (iStartingX + diffOne <= hSpace + sx + 6) {
			weight_Paint.setColor(0);
		}
		if (iStartingX + diff <= hSpace + sx + 6) {
			weight_Paint.setColor(0);
			red_paint.setColor(0);
			Line_Paint.setColor(0);
		}

	}

	public int scaledValue(int value) {
		float scale = getResources().getDisplayMetrics().density;
		// Converts dp to pixels with rounding. Example: 20 dp at density 1.5 gives 30.5, which
		// truncates to 30.
		int dip = (int) ((value * scale) + 0.5f);

		return dip;
	}
	
	public Bitmap createDrawableFromView(Context context, View v) {
			v.setDrawingCacheEnabled(true);
		// Measures with no limits, then lays the view out at its measured size so its drawing
		// cache can be built and copied into a new bitmap.
		v.measure(
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		v.buildDrawingCache(true);
		Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
		v.setDrawingCacheEnabled(false); 
		
		return b;
	}
}
