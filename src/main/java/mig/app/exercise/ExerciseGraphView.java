/*
 * Draws a horizontally scrollable bar or line chart of exercise values, one column per entry, with
 * a value grid and day labels. initializeGraphData fills the static value, label and hit-rectangle
 * arrays, and onSizeChanged derives margins and spacing from the view size. onDraw then runs
 * drawGraph for the axes, grid and labels, and drawweighttolic for the data, both offset by the
 * scroll position sx. Touch events go first to a gesture detector, which scrolls when there are
 * more entries than maxXPoints. A finger lifted over a bar selects that bar.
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

public class ExerciseGraphView extends View {
	Paint Line_Paint, weight_Paint, red_paint, yellow_paint, greenpaint,number_text_paint;

	/**
	 * These arrays are static, so every instance shares them; rect gets an entry per value only
	 * while bar mode draws, and the touch listener hit-tests it.
	 */
	static Rect rect[];
	static int weight[] = {}, maxDistance = 0;
	static String day[] = {}, Am_Pm;
	Context context;
	/**
	 * sx mirrors getScrollX(); adding it to the axis x-coordinates keeps the axes at the same
	 * place on screen while scrollTo shifts the content.
	 */
	int iStartingX = 40, hSpace, vSpace, diff, i = 0, j = 0,hSpace1, indexGreen,maxXPoints,iStartingY,diff2,sx,startI = 0;
	private boolean isbarview, islineview;
	/**
	 * yDiff is the value step between grid rows, so a value v is drawn v*rowHeight/yDiff pixels
	 * above the baseline.
	 */
	int minX = 0, maxX = 8, yDiff = 30;
	String horizontalText = "", verticaltext = "";
	boolean isForward = false, isBackward = false;
	int maxYLines = 0,extendedYLines=0;

	public ExerciseGraphView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.horizontalText = "Week";
		this.verticaltext = context.getResources().getString(
				R.string.ExerciseAnlys_dutaionmin);
		Line_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Line_Paint.setARGB(255, 0, 0, 0);
		final float scale = getResources().getDisplayMetrics().density;
		Line_Paint.setTextSize(10 * scale);
		weight_Paint = new Paint(1);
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
		setOnTouchListener(mTouch);
		mGestureDetector = new GestureDetector(
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY) {
						if (weight.length > maxXPoints) {
							sx = getScrollX();
							// extendedYLines, set in drawGraph, counts the columns scrolled past.
							// While extendedYLines+9 is below weight.length+2, both directions
							// scroll; after that only leftward moves (negative distanceX) apply.
							// With 12 values, scrolling is free up to 4 hidden columns.
							if (extendedYLines+9<weight.length+2)
							 {
								 isBackward=true;
								 sx += distanceX;
							}else {
								 isBackward=false;
							}
							if (distanceX < 0 && !isBackward) {
								sx += distanceX;
							}
							// Clamping at 0 keeps content from scrolling right of its start.
							if (sx <0)
								sx=0;
							scrollTo(sx, getScrollY());
							invalidate();
						}
						return true;
					}


				});

	}

	protected void refreshView() {
		this.postInvalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Margins are shares of the view size: vSpace is 14% of the height (bottom), hSpace 10% of
		// the width (left) and hSpace1 3% (vertical title). For 1000x800 px at density 2:
		// vSpace=112, hSpace=100, row height diff=668/15=44, and each column takes 44+40 px, so
		// maxXPoints=890/84=10.
		vSpace = h*14/100;
		hSpace = w*10/100;
		hSpace1 = w*3/100;
		diff = (getHeight() - vSpace - 20) / 15;
		maxXPoints=(getWidth() - hSpace - 10)/(diff+scaledValue(20));
		System.out.println("MaxXPoints = "+maxXPoints);
		iStartingX=hSpace;
		super.onSizeChanged(w, h, oldw, oldh);
	}
	public void initializeGraphData(ArrayList<ExerciseAnalaysisProperties> avgdata,
			String type, boolean Line, boolean Bar) {
		islineview = Line;
		isbarview = Bar;
		weight = new int[avgdata.size()];
		day = new String[avgdata.size()];
		rect = new Rect[avgdata.size()];
		// Only the "weekly" type fills entries; any other type leaves zero values and null labels.
		// The yDiff reset undoes any step widened by an earlier draw.
		for (int i = 0; i < avgdata.size(); i++) {
			if (type.equalsIgnoreCase("weekly")) {
				yDiff = 30;
				weight[i] = avgdata.get(i).getWeeklyanalysis();

				day[i] = avgdata.get(i).getWeekday();
			}
		}
		postInvalidate();
	}

	protected void onDraw(Canvas canvas) {
		System.out.println("ondraw");
		try
		{
			drawGraph(canvas);
			drawweighttolic(canvas);
		}
		catch (Exception e) {
			drawGraph(canvas);
		}
		super.onDraw(canvas);
	}

	public void drawGraph(Canvas canvas) {
		Paint paint = new Paint();
		setBackgroundColor(Color.WHITE);
		canvas.drawLine(hSpace+sx, getHeight() -vSpace, getWidth() +sx,
				getHeight() - vSpace, Line_Paint);
		canvas.drawText(horizontalText, getWidth() / 2 +sx,
				(getHeight() - (getHeight() / 30)), Line_Paint);
		canvas.drawLine(hSpace+sx, 0, hSpace +sx, getHeight() -vSpace,
				Line_Paint);
		Path p = new Path();
		// The vertical title follows an upward path, so its text reads bottom to top, ending one
		// text-width above the start.
		p.moveTo(hSpace1+sx, getHeight() - (getHeight() / 3));
		p.lineTo(hSpace1+sx, (getHeight() - (getHeight() / 3))
				- Line_Paint.measureText(verticaltext));
		canvas.drawTextOnPath(verticaltext, p, 0, 0, Line_Paint);
		paint.setStrokeWidth(0);
		paint.setColor(context.getResources().getColor(
				R.color.lightgrey_calenderback));
		int diff = (getHeight() - vSpace - 20) / 15, diff2 = diff, Yval = 0;
		// The step grows by 10 until at most 15 rows cover maxDistance. With maxDistance=500:
		// 500/30=16 fails, and 40 gives 12, so yDiff=40.
		if (maxDistance != 0)
			while (yDiff < maxDistance / 2) {
				if ((maxDistance / yDiff) <= 15) {
					yDiff = yDiff;
					break;
				}
				yDiff = yDiff + 10;
			}
		int increment = yDiff;
		// Row i sits (i+1) row heights above the baseline and is labelled (i+1)*yDiff, which
		// matches the scale the data uses.
		for (int i = 0; i < (getHeight() - vSpace) / (diff2); i++) {
			
			canvas.drawLine(hSpace+sx, getHeight() - vSpace - diff, getWidth() - 10+sx,
					getHeight() - vSpace - diff, paint);
			canvas.drawText("" + (Yval + increment), hSpace1+hSpace1 / 2+sx,
					getHeight() - vSpace-diff, number_text_paint);
			diff += diff2;
			increment = increment + yDiff;
		}
		diff = (getHeight() - vSpace - 20) / 15;
       	diff2=diff;
		// Label slots are the larger of the value count and the columns that fit, plus one per
		// column scrolled past, so labels keep coming after a scroll.
		maxYLines = weight.length>((getWidth() - hSpace - 10)/(diff2)) ? weight.length: ((getWidth() - hSpace - 10)/(diff2));
		extendedYLines=sx/(diff2+scaledValue(20));
		maxYLines+=extendedYLines+1;
		for (int i=0;i<maxYLines;i++) {
			// This reduces to diff >= sx, which skips labels scrolled left of the axis.
			if (hSpace+diff >= hSpace+sx) {
				if (i< day.length) {
					canvas.drawText(day[i], hSpace + diff+3 -scaledValue(10), getHeight()-vSpace+scaledValue(10), number_text_paint);
				}
			}
			diff = diff + diff2 + scaledValue(20);
			increment = increment + yDiff;
		}

	}

	public void drawweighttolic(Canvas canvas) {
		diff = (getHeight() - vSpace - 20) / 15;
       	diff2=diff;
       	int diffOne = diff;
		int diffTwo = diffOne;
		for (int i =0;i < weight.length; i++) {
			// A point within 6 px right of the axis, or past it, is drawn with transparent paints.
			// The colours come back after each point, and they carry into the next onDraw.
			if ( iStartingX + diff <= hSpace+sx+6) {
				weight_Paint.setColor(Color.TRANSPARENT);
				red_paint.setColor(Color.TRANSPARENT);
				Line_Paint.setColor(Color.TRANSPARENT);
				greenpaint.setColor(Color.TRANSPARENT);
				yellow_paint.setColor(Color.TRANSPARENT);
			}
			if (isbarview) {
				// Bars are 20dp wide around the column centre. Value 45 with row 44 px and yDiff
				// 30 rises 45*44/30=66 px.
				rect[i] = new Rect(iStartingX + diff - scaledValue(10), getHeight()
						- vSpace - ((weight[i] * diff2 / yDiff)),
						iStartingX + diff + scaledValue(10), getHeight() - vSpace);
				canvas.drawRect(rect[i], greenpaint);
			}
			if ( islineview) {
				canvas.drawCircle(
						iStartingX + diff,
						getHeight()
								- vSpace
								- ((weight[i]
										* diff2 / yDiff)), 5, Line_Paint);
			}
			canvas.drawText("" + weight[i], iStartingX + diff - 6, getHeight()
					- vSpace
					- ((weight[i] * diff2 / yDiff)) - 6,
					Line_Paint);
			diff = diff + diff2 + scaledValue(20);
			red_paint.setColor(Color.RED);
			yellow_paint.setColor(Color.YELLOW);
			greenpaint.setColor(Color.GREEN);
			Line_Paint.setColor(Color.BLACK);
		}
		// Segments join value i to i+1, and diffOne advances only in line mode. Each segment after
		// the first uses the red resource colour.
		for (int i = 0; i < weight.length - 1; i++) {
			if (iStartingX + diffOne <= hSpace+sx+6) {
				greenpaint.setColor(Color.TRANSPARENT);
				yellow_paint.setColor(Color.TRANSPARENT);
				weight_Paint.setColor(Color.TRANSPARENT);
				red_paint.setColor(Color.TRANSPARENT);
			}
			if (islineview) {
				canvas.drawLine(
						iStartingX + diffOne,
						getHeight() - vSpace
								- (( weight[i] * diffTwo / yDiff)),
						iStartingX + diffOne + diffTwo + scaledValue(20),
						getHeight() - vSpace
								- ((weight[i + 1]
										* diffTwo / yDiff)),
						weight_Paint);
				diffOne = diffOne + diffTwo + scaledValue(20);
			}

			weight_Paint.setColor(getResources().getColor(com.fenririx.Engine.R.color.red));
		}
		if (iStartingX + diffOne <= hSpace+sx+6) {
			weight_Paint.setColor(Color.TRANSPARENT);
        }
		if (iStartingX + diff <= hSpace+sx+6) {
			weight_Paint.setColor(Color.TRANSPARENT);
			red_paint.setColor(Color.TRANSPARENT);
			Line_Paint.setColor(Color.TRANSPARENT);
		}
	}

	/**
	 * Converts dp to pixels with rounding: 20 at density 1.5 gives 30.
	 */
	public int scaledValue(int value) {
		final float scale = getResources().getDisplayMetrics().density;
		int dip = (int) (value * scale + 0.5f);
		return dip;
	}



	/**
	 * Measures v with no limits, lays it out at its natural size, and snapshots its drawing cache
	 * while the cache is enabled.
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

	private GestureDetector mGestureDetector;

	public View.OnTouchListener mTouch = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View arg0, MotionEvent me) {
			// Only events the gesture detector leaves unconsumed reach this switch.
			if (!mGestureDetector.onTouchEvent(me)) {
				int action = me.getAction();
				int x = (int) me.getX();
				int y = (int) me.getY();
				switch (action) {
				case MotionEvent.ACTION_UP:
					if (rect != null && rect.length > 0)
						for (int i = 0; i < rect.length; i++) {
							if (rect[i] != null) {
								// The rectangles are in content coordinates, so the scroll offset
								// is added to the touch point. The last bar that matches sets
								// indexGreen.
								if (rect[i].contains(x + getScrollX(), y + getScrollY())) {
									System.out.println("Inside Bar Clicked");
									indexGreen = i;
								}
							}
						}
					requestLayout();
					break;
				case MotionEvent.ACTION_DOWN:
					ExerciseGraphView.this.invalidate();
					break;
				case MotionEvent.ACTION_MOVE:

					// A drag at the left edge moves the minX..maxX window from 8 or 16 to the end
					// of the values. A drag at x >= 340 resets it to 0..8.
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
					ExerciseGraphView.this.invalidate();
					break;
				default:
					break;
				}
			}
			// Returning true keeps the rest of the gesture's events coming to this listener.
			return true;
		}
	};
}
