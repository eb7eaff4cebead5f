/*
 * Draws a scrollable bar and/or line chart of monthly exercise durations, with gridlines, value
 * labels and month labels. `initializeMonthlyGraphData` fills static arrays that every instance
 * shares, and `onSizeChanged` derives the margins and spacing from the view size. `onDraw` then
 * draws the axes and grid with `drawGraph` before plotting the values with `drawweighttolic`.
 * Horizontal drags move the scroll position `sx`, which is added to the axis x-coordinates so the
 * axes stay at the visible left edge. Releasing a touch hit-tests the bar rectangles and records
 * the tapped index.
 */
package mig.app.exercise;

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

import java.util.ArrayList;

import migi.app.diabetes.R;

public class ExerciseGraphViewmonthly extends View {

	private boolean isbarview, islineview;
	/**
	 * `hSpace` and `vSpace` are the left and bottom margins in pixels, set in `onSizeChanged`
	 * before any drawing.
	 */
	int hSpace,vSpace , diff, diff2, iStartingX = 40, i = 0, j = 0;
	/**
	 * These arrays are static, so every instance shares them and each call to
	 * `initializeMonthlyGraphData` replaces them.
	 */
	static int[] weight = new int[0];
	static String[] day = new String[0];
	static String Am_Pm;
	Paint Line_Paint, weight_Paint, red_paint, yellow_paint, greenpaint;
	int startI = 0, minX = 0, maxX = 8,hSpace1;
	/**
	 * Data value represented by one gridline step; `drawGraph` may enlarge it so the largest value
	 * fits in about 15 steps.
	 */
	int yDiff = 30;
	Context context;
	String horizontalText = "", verticaltext = "";
	int iStartingY;
	int maxXPoints;
	boolean isForward = false, isBackward = false;
	int maxYLines = 0, extendedYLines = 0;
	Paint number_text_paint;
	/**
	 * Current horizontal scroll offset, added to axis coordinates so the axes follow the visible
	 * area after `scrollTo`.
	 */
	int sx;
	private GestureDetector mGestureDetector;
	static Rect[] rect;
	static int maxDistance = 0;
	int indexGreen;

	public ExerciseGraphViewmonthly(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		horizontalText="Month";
		verticaltext = getResources().getString(R.string.ExerciseAnlys_dutaionmin);
		

		Line_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Line_Paint.setARGB(255, 0, 0, 0);
		final float scale = this.getResources().getDisplayMetrics().density;
		Line_Paint.setTextSize(10 * scale);

		weight_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		weight_Paint.setStrokeWidth(3);

		red_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		red_paint.setColor(Color.RED);

		yellow_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		yellow_paint.setColor(Color.YELLOW);

		greenpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		greenpaint.setColor(Color.GREEN);

		number_text_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		number_text_paint.setARGB(255, 0, 0, 0);
		number_text_paint.setTextSize(scaledValue(9));

		this.setOnTouchListener(mTouch);

		mGestureDetector = new GestureDetector(
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY) {
						if (weight.length > maxXPoints) {
							sx = getScrollX();
							// `extendedYLines` counts the columns scrolled past. Scrolling goes
							// both ways while that count plus 9 is below the value count plus 2;
							// after that, only leftward moves (negative `distanceX`) apply. With
							// 12 values, 4 columns gives 13 < 14, so scrolling is free; at 5
							// columns only scrolling back is allowed.
							if ((extendedYLines + 9) < (weight.length + 2)) {

								isBackward = true;
								sx += distanceX;
							} else {
								isBackward = false;
							}
							if (distanceX < 0)
								if (!isBackward) {
									sx += distanceX;
								}
							if (sx < 0)
								sx = 0;
							scrollTo(sx, getScrollY());
							invalidate();
						}
						return true;
					}
				});

	}

	protected void refreshView() {
		postInvalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Example with h=600: `vSpace`=84 and `diff`=(600-84-20)/15=33 pixels per gridline step.
		vSpace = h * 14/100;
		hSpace = w * 10 / 100;
		hSpace1 = w * 3 / 100;
		diff = (getHeight() - vSpace-20) / 15;

		// Columns that fit on screen, each `diff` plus 20dp wide; with w=400, density 1 and
		// `diff`=33, that is (400-40-10)/53=6.
		maxXPoints = (getWidth() - hSpace - 10) / (diff + scaledValue(20));
		System.out.println("MaxXPoints = " + maxXPoints);
		iStartingX = hSpace;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void initializeMonthlyGraphData(ArrayList<ExerciseAnalaysisProperties> avgdata, String type,boolean islineview,boolean isbarview)
	{
		
		this.islineview=islineview;
		this.isbarview=isbarview;
		
		// Entries are filled only when `type` equals "monthly" ignoring case; otherwise values
		// stay 0 and labels stay null. `rect` entries stay null until bar view draws them.
		weight = new int[avgdata.size()];
		day = new String[avgdata.size()];
		rect = new Rect[avgdata.size()];
		for (int i = 0; i<avgdata.size(); i++) {

			if (type.equalsIgnoreCase("monthly"))
			{
				yDiff=30;
				weight[i] = avgdata.get(i).getMonthlyanalysis();
				day[i] = avgdata.get(i).getMonthname();
			}
		}
		
	
		
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		System.out.println("ondraw");
		// If plotting throws, only the grid is drawn again.
		try {
			drawGraph(canvas);
			drawweighttolic(canvas);
		} catch (Exception e) {
			drawGraph(canvas);
		}
		super.onDraw(canvas);
	}
	
	public void drawGraph(Canvas canvas) {
		
		Paint paint = new Paint();
		setBackgroundColor(Color.WHITE);
		canvas.drawLine(hSpace + sx, getHeight()-vSpace, getWidth() + sx, getHeight()-vSpace,
				Line_Paint);
		
		canvas.drawText(horizontalText, getWidth() / 2 + sx, getHeight()-getHeight()/30, Line_Paint);
		canvas.drawLine(hSpace + sx, 0, hSpace + sx, getHeight()-vSpace,
				Line_Paint);

		Path p = new Path();
		p.moveTo(hSpace1 + sx, getHeight()-getHeight()/3);
		p.lineTo(hSpace1 + sx, getHeight()-getHeight()/3 - Line_Paint.measureText(verticaltext));
		canvas.drawTextOnPath(verticaltext, p, 0, 0, Line_Paint);

		//draw Y goal lines
		paint.setStrokeWidth(0);
		paint.setColor((context.getResources()
				.getColor(R.color.lightgrey_calenderback)));

		String text;
		// This local `diff` shadows the field; it is the pixel height of one gridline step.
		int diff = (getHeight() - vSpace -20) / 15;
		int diff2 = diff;

		int j = 0, valY = 0;
	
		// grow the Y step until at most 15 steps cover maxDistance
		if(maxDistance!=0)
		while (yDiff < (maxDistance / 2)) {
			// Example: with `maxDistance`=600 and `yDiff`=30, 600/30=20 steps exceeds 15, so
			// `yDiff` becomes 40, giving 15 steps and the loop stops.
			if ((maxDistance / yDiff) <= 15) {
				break;
			}
			yDiff += 10;
		}

		j = yDiff;
					
		// Gridline i sits (i+1)·`diff2` pixels above the axis and is labelled (i+1)·`yDiff`, so
		// value v maps to v·`diff2`/`yDiff` pixels, the same scale `drawweighttolic` uses.
		for (int i = 0; i < (getHeight() - vSpace) / diff2; i++) {
			canvas.drawLine(hSpace + sx, getHeight()
					- vSpace - diff, getWidth() - 10 + sx, getHeight()
					 - vSpace - diff, paint);
			text = "" + (valY + j);
			canvas.drawText(text, hSpace1+hSpace1/2+ sx, (getHeight()-vSpace)
					- diff  , number_text_paint);
			diff += diff2;
			j += yDiff;
		}
		
		//draw& display X goal lines
		
		diff = (getHeight() - vSpace -20) / 15;
		diff2 = diff;
		// Column count is the larger of the value count and the columns that fit by `diff2`, plus
		// the scrolled-past columns and one more.
		maxYLines = (weight.length) > ((getWidth() - hSpace - 10) / diff2) ? weight.length
				: (getWidth() - hSpace - 10) / diff2;
	
		extendedYLines = sx / (diff2 + scaledValue(20));
		maxYLines = maxYLines + extendedYLines + 1;
		for (int i = 0; i < maxYLines; i++) {
			// A month label is drawn only if its x is not left of the visible y-axis and a label
			// exists for that index.
			if ((hSpace + diff) >= (hSpace + sx) && i < day.length) {
				canvas.drawText(
						day[i] ,
						hSpace + diff + 3 -scaledValue(10) , getHeight() -vSpace+ scaledValue(10),
						number_text_paint);
			}
			// Columns advance by `diff2` plus 20dp, matching the bar spacing in `drawweighttolic`.
			diff += diff2 +scaledValue(20);
			j += yDiff;
		 
		}

	}

	public void drawweighttolic(Canvas canvas) {
		
		 diff = (getHeight() - vSpace -20) / 15;
		 diff2 = diff;


		 int diff1 = diff;
		 int diff3 = diff1;

		
		int i;
		for (i = 0; i < (weight.length); i++) {

			// Points at or left of the visible axis (within 6px) are drawn with transparent paints
			// so they do not overlap it; the colours are reset at the end of the iteration.
			if ((iStartingX + diff) <= (hSpace + sx +6)) {
				weight_Paint.setColor(Color.TRANSPARENT);
				red_paint.setColor(Color.TRANSPARENT);
				Line_Paint.setColor(Color.TRANSPARENT);
				greenpaint.setColor(Color.TRANSPARENT);
				yellow_paint.setColor(Color.TRANSPARENT);
			}

			if (isbarview) {
				// A bar 20dp wide centred on the column, with integer height
				// weight·`diff2`/`yDiff`. Example: 45·33/30 = 49 pixels.
				rect[i] = new Rect(iStartingX + diff - scaledValue(10), getHeight()
						- vSpace - weight[i] * diff2 / yDiff , iStartingX
						+ diff + scaledValue(10), getHeight() -vSpace );
				canvas.drawRect(rect[i], greenpaint);
			}
			
			if (islineview) 
			{
				canvas.
				drawCircle(iStartingX + diff, getHeight()
					 - vSpace
						- 	weight[i]*diff2/yDiff, 5,Line_Paint);
			}
			
			// The value text is placed 6 pixels left of and above the point.
			canvas.drawText(""+weight[i],iStartingX + diff-6,
					 getHeight()-vSpace-weight[i]*diff2 /yDiff-6,
					Line_Paint);
			
			diff += diff2+scaledValue(20);
			red_paint.setColor(Color.RED);
			yellow_paint.setColor(Color.YELLOW);
			greenpaint.setColor(Color.GREEN);
			Line_Paint.setColor(Color.BLACK);
		}
		

		

		// Segments join consecutive points, so there is one fewer than the number of values;
		// `diff3` advances only in line view.
		for (i = 0; i < weight.length - 1; i++) {

			if ((iStartingX + diff3) <= (hSpace + sx +6)) {
				greenpaint.setColor(Color.TRANSPARENT);
				yellow_paint.setColor(Color.TRANSPARENT);
				weight_Paint.setColor(Color.TRANSPARENT);
				red_paint.setColor(Color.TRANSPARENT);
			}

			if (islineview) {
				canvas.drawLine(iStartingX + diff3, getHeight()
						- vSpace - weight[i] * diff2 / yDiff, iStartingX
						+ diff3 + diff2 + scaledValue(20), getHeight() -vSpace
						- weight[i + 1] * diff2 / yDiff, weight_Paint);
				diff3 += diff2 +scaledValue(20);
			}

			// The red colour set here applies to the following segments; the first segment uses
			// whatever colour `weight_Paint` held beforehand.
			weight_Paint.setColor(getResources().getColor(
					com.fenririx.Engine.R.color.red));

		}
		// Transparent colours set here remain on the paints until the next draw resets them.
		if ((iStartingX + diff3) <= (hSpace + sx +6)) {
			weight_Paint.setColor(Color.TRANSPARENT);
		}

		if ((iStartingX + diff) <= (hSpace + sx +6)) {
			weight_Paint.setColor(Color.TRANSPARENT);
			red_paint.setColor(Color.TRANSPARENT);
			Line_Paint.setColor(Color.TRANSPARENT);
		}

	}

	public OnTouchListener mTouch = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Scrolls are consumed by the gesture detector; unhandled events fall through to this
			// switch.
			if (!mGestureDetector.onTouchEvent(event)) {
				int action = event.getAction();
				int x = (int) event.getX();
				int y = (int) event.getY();

				switch (action) {
				case (MotionEvent.ACTION_DOWN):
					invalidate();
					break;
				case (MotionEvent.ACTION_MOVE):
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
					
					invalidate();
					break;

				case (MotionEvent.ACTION_UP):

					if ((rect != null && rect.length > 0)) {
						for (int i = 0; i < rect.length; i++) {

							// Rects are in content coordinates, so the scroll offset is added to
							// the touch point. If several rects contain it, the highest index is
							// kept.
							if (rect[i] != null && rect[i].contains(x + getScrollX(), y + getScrollY())) {
								
								System.out.println("Inside Bar Clicked");
								indexGreen = (i);

							}

						}
					}
					
					
					requestLayout();
					break;

				default:
					break;
				}
			}

			return true;
		}
	};
	
	/**
	 * Converts dp to pixels, rounding to nearest; 20 at density 1.5 gives (int)30.5 = 30.
	 */
	public int scaledValue(int value) {
		final float scale = this.getResources().getDisplayMetrics().density;
		int pixels = (int) (value * scale + 0.5f);
		return pixels;
	}
	
	 /**
	  * Measures the view without constraints, lays it out at its natural size, and copies its
	  * drawing cache into a new bitmap before disabling the cache again.
	  */
	 public Bitmap createDrawableFromView(Context context, View v) {

	        v.setDrawingCacheEnabled(true);
	        v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
	                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

	        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

	        v.buildDrawingCache(true);
	        Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
	        v.setDrawingCacheEnabled(false);
	        return b;
	    }
	

}
