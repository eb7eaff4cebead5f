/*
 * Draws a horizontally scrollable weight chart for one month, in kilograms.
 * initializeGraphDataforyearly fills the shared static arrays and calls invalidate. onDraw then
 * runs drawweighttolic to plot bars and/or points with connecting lines, and drawGraph to paint
 * the axes, grid, Y labels, ideal-weight line and date/time labels over them. onSizeChanged must
 * run before drawing, since it sets the margins and maxXPoints that both drawing and scrolling
 * use. Scrolling updates sx, which is added to every axis coordinate so the axes stay fixed while
 * the data moves. Each value is coloured against Glucometer.ideal_weight: yellow below, green
 * equal, red above.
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

import java.util.List;

public class WeightGraphView extends View {

	static String Am_Pm;
	int sugarunit;
	Context context;
	int iStartingX = 40, iStartingY;
	Paint Line_Paint;
	Paint number_text_paint;
	Paint number_time_paint;
	Paint weight_Paint;
	Paint red_paint;
	Paint yellow_paint;
	Paint IdealLine_paint;
	Paint greenpaint;
	private boolean islineview, isbarview;

	int diff, diff2;
	int hSpace, vSpace, hSpace1;

	/**
	 * Static, so every instance shares these arrays; initializeGraphDataforyearly replaces all
	 * three together and keeps them index-aligned.
	 */
	static int weight[] = new int[0];
	static String time[] = new String[0], day[] = new String[0];
	int i = 0;
	int j = 0;
	int sx, sx1;
	int indexGreen;
	int startI = 0;
	int minX = 0;
	int maxX = 8, maxXPoints;
	/**
	 * While this is zero, drawGraph keeps yDiff as set and does not widen the Y step.
	 */
	static int maxDistance = 0;
	/**
	 * Kilograms per grid step; with a step of diff pixels, a weight w is plotted w*diff/yDiff
	 * pixels above the X axis.
	 */
	int yDiff = 40;

	public WeightGraphView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		horizontalText = getResources().getString(R.string.Gl_Hmonth);
		verticaltext = getResources().getString(R.string.Gl_leveltext)
				+ "(mg/dL)";
		Line_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Line_Paint.setARGB(255, 0, 0, 0);

		final float scale = getResources().getDisplayMetrics().density;
		Line_Paint.setTextSize(10 * scale);
		weight_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		weight_Paint.setStrokeWidth(3);
		red_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		red_paint.setColor(Color.RED);

		yellow_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		yellow_paint.setColor(context.getResources().getColor(R.color.yellow_graph_color));

		IdealLine_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		IdealLine_paint.setColor(Color.GREEN);

		greenpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		greenpaint.setColor(Color.GREEN);

		number_text_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		number_text_paint.setARGB(255, 0, 0, 0);
		number_text_paint.setTextSize(scaledValue(9));

		number_time_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		number_time_paint.setColor(context.getResources().getColor(R.color.light_grey_new));
		number_time_paint.setTextSize(scaledValue(8));

		this.setOnTouchListener(mTouch);
		mGestureDetector = new GestureDetector(
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY) {
						// Scrolling is only allowed when there are more points than the maxXPoints
						// columns that fit on screen.
						if (weight.length > maxXPoints) {
							sx = getScrollX();
							// extendedYLines counts columns already scrolled past. For example,
							// with 20 points and 5 columns passed, 14 < 22, so any drag moves the
							// chart. At 13 columns, 22 < 22 fails, so only a negative distanceX
							// (back toward the start) is applied.
							if ((extendedYLines + 9) < (weight.length + 2)) {
								isBackward = true;
								sx = (int) (sx + distanceX);
							} else
								isBackward = false;
							if (distanceX < 0 && !isBackward) {
								sx = (int) (sx + distanceX);
							}
							// Clamp so the chart never scrolls left of its start.
							if (sx < 0)
								sx = 0;
							scrollTo(sx, getScrollY());
							System.out.println("<<<---------" + sx);
							invalidate();
						}
						return true;
					}
				});
	}

	String horizontalText = "";
	String verticaltext = "";

	/**
	 * Gesture detector used for horizontal scrolling of the graph
	 */
	private GestureDetector mGestureDetector;

	@Override
	public void invalidate() {
		super.invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The bottom 14% of the height holds date labels, the left 10% holds the Y axis, and the
		// first 3% holds the rotated axis title.
		vSpace = h * 14 / 100;
		hSpace = w * 10 / 100;
		hSpace1 = w * 3 / 100;

		// The plot height is split into 15 steps; for example, a height of 800 gives vSpace 112
		// and diff (800-112-20)/15 = 44.
		diff = (getHeight() - vSpace - 20) / 15;
		// Each column is diff plus 20dp wide. At width 480 and density 1.5 that is
		// (480-48-10)/(44+30) = 5 columns.
		maxXPoints = (getWidth() - hSpace - 10) / (diff + scaledValue(20));
		System.out.println("MaxXPoints = " + maxXPoints);
		iStartingX = hSpace;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void initializeGraphDataforyearly(List<WeightResultProperties> avgdata, String type,
			boolean line, boolean bar, int unit,String monthName) {
		sugarunit = unit;
		islineview = line;
		isbarview = bar;

		yDiff =20;
		verticaltext = getResources().getString(R.string.Weight_leveltext) + " (Kg)";

		horizontalText = "Date (" +monthName+")";
		// The arrays are sized to the whole list but filled only when type is "Monthly"; otherwise
		// entries stay 0 or null.
		weight = new int[avgdata.size()];

		day = new String[avgdata.size()];
		time = new String[avgdata.size()];
		rect = new Rect[avgdata.size()];
		int j = 0;
		// The list is read from its end, so its last element becomes index 0, the leftmost column.
		for (int i = avgdata.size() - 1; i >= 0; i--)
			if (type.equalsIgnoreCase("Monthly")) {
				Double weight1 = Double.parseDouble(avgdata.get(i).getWeightresult_weight());
				// Unit 1 is treated as pounds and divided by 2.204, so 154 becomes 69.87 and
				// rounds to 70.
				if (avgdata.get(i).getWeightresult_Unit() == 1)
					weight[j] =   (int) Math.round(Double.valueOf(weight1) / 2.204);
				else
					weight[j] =   (int) Math.round(Double.valueOf(weight1));

				// substring(0, 3) throws if monthName is shorter than three characters.
				day[j] = avgdata.get(i).getWeightresult_day() +" "+monthName.substring(0, 3);
				time [j] =  Utility.set24HrFormat(avgdata.get(i).getWeightresult_hour(), avgdata
						.get(i).getWeightresult_minut());
				j++;
			}

		invalidate();
	}

	boolean isForward = false;
	boolean isBackward = false;
	int maxYLines = 0;
	int extendedYLines = 0;
	public View.OnTouchListener mTouch = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent me) {
			// Scroll gestures are handled by the detector; other events fall through to the switch
			// below.
			if (mGestureDetector.onTouchEvent(me))
				return true;
			int action = me.getAction();
			int x = (int) me.getX();
			int y = (int) me.getY();

			switch (action) {
			case MotionEvent.ACTION_DOWN:
				System.out.println("ACTION_DOWN");

				break;
			case MotionEvent.ACTION_UP:
				System.out.println("ACTION_UP");
				// Rects are in content coordinates, so the touch point is shifted by the scroll
				// offset; if several rects match, the last index wins.
				if (rect != null && rect.length > 0){
					for (int i = 0; i < rect.length; i++)
						if (rect[i] != null
								&& rect[i].contains(x + getScrollX(), y + getScrollY())) {
							System.out.println("Inside Bar Clicked");
							indexGreen = i;

						}
				}
				break;
			case MotionEvent.ACTION_MOVE:

				// A touch within 10px of the left edge moves minX/maxX to the next window of
				// points, and one at x >= 340 resets them to the first window.
				if (x <= 10) {
					System.out.println("ACTION_MOVE  x<=0");
					if (maxX == 8) {
						minX = 8;
						maxX = weight.length-1;
					} else if (maxX == 16) {
						minX = 16;
						maxX = weight.length-1;
					}
				}

				if (x >= 340) {
					minX = 0;
					maxX = 8;

					System.out.println("graph is touched" + "    2");

				}
				break;
			}
			return true;

		}
	};

	public void drawweighttolic(Canvas canvas) {
		// diff starts as one column offset from iStartingX and grows by one column width for each
		// point.
		diff = (getHeight() - vSpace - 20) / 15;
		diff2 = diff;
		int diff1 = diff;
		int diff3 = diff1;
		for (int i = 0; i < weight.length; i++) {

			// hide values scrolled behind the Y axis
			if (iStartingX + diff <= hSpace + sx + 6) {
				weight_Paint.setColor(Color.TRANSPARENT);
				red_paint.setColor(Color.TRANSPARENT);
				Line_Paint.setColor(Color.TRANSPARENT);
				greenpaint.setColor(Color.TRANSPARENT);
				yellow_paint.setColor(Color.TRANSPARENT);

			}

			if (isbarview) {
				// The bar is 20dp wide, centred on the column, and rises from the X axis; weight
				// 70 with step 44 and yDiff 20 gives 70*44/20 = 154px.
				rect[i] = new Rect(iStartingX + diff - scaledValue(10), getHeight() - vSpace
						- weight[i] * diff2 / yDiff, iStartingX + diff + scaledValue(10),
						getHeight() - vSpace);
				if ((weight[i] >= 0)
						&& (weight[i] < Glucometer.ideal_weight)) {
					canvas.drawRect(rect[i], yellow_paint);
				}
				if (weight[i]== Glucometer.ideal_weight) {
					canvas.drawRect(rect[i], greenpaint);
				}
				if ((weight[i]> Glucometer.ideal_weight)) {
					canvas.drawRect(rect[i], red_paint);
				}
			}

			if (islineview)
				canvas.drawCircle(iStartingX + diff, getHeight() - vSpace
						- weight[i] * diff2 / yDiff, 5, Line_Paint);
			canvas.drawText("" + weight[i],
					iStartingX + diff - 6,
					getHeight() - vSpace - weight[i] * diff2 / yDiff - 6,
					Line_Paint);
			diff = diff + diff2 + scaledValue(20);
			red_paint.setColor(Color.RED);
			yellow_paint.setColor(context.getResources().getColor(R.color.yellow_graph_color));
			greenpaint.setColor(Color.GREEN);
			Line_Paint
					.setColor(getResources().getColor(R.color.black));

		}
		// Draws one segment between each pair of neighbouring points, so n points give n-1
		// segments.
		for (int i = 0; i < weight.length - 1; i++) {

			if (iStartingX + diff1 <= hSpace + sx + 6) {
				greenpaint.setColor(Color.TRANSPARENT);
				yellow_paint.setColor(Color.TRANSPARENT);
				weight_Paint.setColor(Color.TRANSPARENT);
				red_paint.setColor(Color.TRANSPARENT);

			}
			if (islineview) {
				canvas.drawLine(iStartingX + diff1, getHeight() - vSpace
						- weight[i] * diff3 / yDiff, iStartingX + diff1 + diff3
						+ scaledValue(20), getHeight() - vSpace
						- weight[i + 1] * diff3 / yDiff, weight_Paint);
				// diff1 advances only in line view, so in bar-only mode every hidden check uses
				// the first column.
				diff1 = diff1 + diff3 + scaledValue(20);
			}
			// The colour picked here from weight[i] is applied to the next segment drawn, not the
			// one just drawn.
			if ((weight[i] >= 0)
					&& (weight[i] < Glucometer.ideal_weight)) {
				weight_Paint.setColor(context.getResources().getColor(R.color.yellow_graph_color));
			} else if (weight[i] == Glucometer.ideal_weight) {
				weight_Paint.setColor(Color.GREEN);
			} else if (weight[i] > Glucometer.ideal_weight) {
				weight_Paint.setColor(Color.RED);
			}

		}
		if (iStartingX + diff1 <= hSpace + sx + 6) {
			weight_Paint.setColor(Color.TRANSPARENT);
		}
		if (iStartingX + diff <= hSpace + sx + 6) {

			weight_Paint.setColor(Color.TRANSPARENT);
			red_paint.setColor(Color.TRANSPARENT);
			Line_Paint.setColor(Color.TRANSPARENT);
		}

	}

	static Rect rect[];
	@Override
	protected void onDraw(Canvas canvas) {
		System.out.println("<<<<<<<<height :"+canvas.getHeight()+" width :"+canvas.getWidth());
		// If plotting throws, drawGraph still runs so the axes appear; on success it runs second,
		// so axes and labels paint over the data.
		try {
			drawweighttolic(canvas);
			drawGraph(canvas);
		} catch (Exception e) {
			drawGraph(canvas);
		}
		super.onDraw(canvas);
	}

	public void drawGraph(Canvas canvas) {
		Paint paint = new Paint();
		setBackgroundColor(Color.WHITE);

		// Adding sx to the x coordinates keeps the axes in place on screen while the canvas is
		// scrolled.
		canvas.drawLine(hSpace + sx, getHeight() - vSpace, getWidth() + sx, getHeight()
				- vSpace, Line_Paint);

		canvas.drawText(horizontalText, getWidth() / 2 - getWidth() / 8 + sx,
				getHeight() - getHeight() / 30, Line_Paint);

		canvas.drawLine(hSpace + sx, 0, hSpace + sx, getHeight() - vSpace, Line_Paint);
		Path p = new Path();
		// The vertical title runs upward along a path that starts one third of the height from the
		// bottom and is as long as the text.
		p.moveTo(hSpace1 + sx, getHeight() - getHeight() / 3);
		p.lineTo(hSpace1 + sx, getHeight() - getHeight() / 3 - Line_Paint.measureText(verticaltext));
		canvas.drawTextOnPath(verticaltext, p, 0, 0, Line_Paint);

		paint.setStrokeWidth(0);
		paint.setColor(context.getResources().getColor(R.color.lightgrey_calenderback));

		int diff = (getHeight() - vSpace - 20) / 15;
		int Yval = 0;
		int diff2 = diff;
		// widen the Y step until the range fits in at most 15 lines
		if(maxDistance!=0) {
			// Widens yDiff in steps of 10 until the range fits in 15 rows. For maxDistance 400,
			// 400/20 = 20 is too many, and 400/30 = 13 stops at yDiff 30. Being a field, the
			// widened value persists until initializeGraphDataforyearly sets it back to 20.
			while (yDiff <  maxDistance / 2) {
				if (maxDistance / yDiff <= 15)
					break;
				yDiff += 10;
			}
		}
		int yDiff1 = yDiff;
		float idealminX=Glucometer.ideal_weight;

		// There is one grid row per step that fits above the X axis; labels are multiples of
		// yDiff, starting at yDiff.
		for (int i = 0; i < (getHeight() - vSpace) / diff2; i++) {

			canvas.drawLine(hSpace + sx, getHeight() - vSpace - diff, getWidth()
					+ sx, getHeight() - vSpace - diff, paint);


			canvas.drawText("" + (Yval + yDiff1), hSpace1 + hSpace1 / 2 + sx,
					getHeight() - vSpace - diff, number_text_paint);
				diff = diff + diff2;

			yDiff1 += yDiff;

			// The ideal-weight line is drawn on each iteration at the same height, the ideal
			// weight scaled like the data points.
			canvas.drawLine(hSpace+sx,getHeight() - vSpace - diff2*idealminX/yDiff, getWidth()+sx,getHeight() - vSpace - diff2*idealminX/yDiff, IdealLine_paint);
		}
		diff = (getHeight() - vSpace - 20) / 15;
		diff2 = diff;
		System.out.println("Value in graph are = " + yDiff1 + "==" + diff + "== " + getHeight());

		// There are as many label columns as points or as fit on screen, whichever is larger, plus
		// the columns scrolled past and one more.
		maxYLines = weight.length > (getWidth() - hSpace - 10) / diff2 ? weight.length
				: (getWidth() - hSpace - 10) / diff2;
		extendedYLines = sx / (diff2 + scaledValue(20));
		maxYLines +=  extendedYLines + 1;
		for (int i = 0; i < maxYLines; i++) {
			// Only columns at or right of the scroll offset get labels, and only while i indexes
			// the day/time arrays.
			if (hSpace + diff >= hSpace + sx) {
				if( i < day.length) {
					canvas.drawText(day[i], hSpace + diff - scaledValue(10),
							getHeight() - vSpace + scaledValue(10), number_text_paint);
					canvas.drawText(time[i], hSpace + diff - scaledValue(7),
							getHeight() - vSpace + scaledValue(18), number_time_paint);
				}
			}
			diff = diff + diff2 + scaledValue(20);
			yDiff1 += yDiff;

		}

	}

	public int scaledValue(int value) {
		final float scale = getResources().getDisplayMetrics().density;
		// Converts dp to pixels with rounding; 20dp at density 1.5 gives 30.5, truncated to 30.
		int dip = (int) (value * scale + 0.5f);
		return dip;
	}

	/**
	 * Converts a View to a Bitmap
	 *
	 * @param context
	 *            context
	 * @param v
	 *            the view to convert to a Bitmap
	 * @return Bitmap
	 */
	public Bitmap createDrawableFromView(Context context, View v) {

		v.setDrawingCacheEnabled(true);
		// Without measuring, the view will have a dimension of 0,0 and the bitmap will
		// be null
		v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

		v.buildDrawingCache(true);
		// The cache bitmap is copied before the cache is disabled, because disabling the cache
		// releases it.
		Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
		v.setDrawingCacheEnabled(false); // clear drawing cache
		return b;
	}
}
