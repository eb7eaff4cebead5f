/*
 * Draws systolic and diastolic blood pressure readings as coloured bars, as points joined by
 * lines, or both, over a grid with reference lines at the Ok and High limits.
 * initializeGraphDataforyearly fills the static arrays, onSizeChanged sets the margins and
 * spacing, and onDraw paints the grid and labels with drawGraph and then the readings with
 * drawweighttolic. A horizontal drag scrolls the view through scrollTo and stores the offset in
 * sx, which both draw methods add to keep the axes fixed on screen. A tap on a bar stores that
 * bar's index in indexGreen.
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

public class BloodPressureGraphView extends View {

    /**
     * The gesture detector sees each event first, and events it consumes, such as scroll moves, go
     * no further. What remains are down, plain move and up events.
     */
    public View.OnTouchListener mTouch = new OnTouchListener() {

	public boolean onTouch(View v, MotionEvent me) {

	    if (mGestureDetector.onTouchEvent(me))
		return true;
	    int action = me.getAction();
	    int y = (int) me.getY();
	    int x = (int) me.getX();

	    switch (action) {

	    case MotionEvent.ACTION_DOWN:
		System.out.println("ACTION_DOWN");
		break;
	    case MotionEvent.ACTION_MOVE:

		// A drag at the left edge moves the window start to the old end. With 20 readings, 0..8
		// becomes 8..19. After that maxX is 19, so neither branch matches again.
		if (x <= 10) {

		    System.out.println("ACTION_MOVE  x<=0");
		    if (maxX == 8) {
			minX = 8;
			maxX = systolic.length - 1;
		    } else if (maxX == 16) {
			minX = 16;
			maxX = systolic.length - 1;
		    }

		}
		// A drag at x 340 or more resets the window to its first nine indices.
		if (x >= 340) {
		    minX = 0;
		    maxX = 8;
		    System.out.println("graph is touched    2");
		}
		break;
	    case MotionEvent.ACTION_UP:

		System.out.println("ACTION_UP");

		// Touch coordinates are relative to the view, and the bars were built in scrolled canvas
		// coordinates, so the scroll offsets are added before testing. Entries stay null unless
		// bar view was drawn. With no break, the highest matching index wins.
		if (rect != null && rect.length > 0) {
		    for (int i = 0; i < rect.length; i++) {

			if (rect[i] != null && rect[i].contains(x + getScrollX(), y + getScrollY())) {
			    System.out.println("Inside Bar Clicked");
			    indexGreen = i;
			}

		    }
		}
		break;

	    }

	    return true;

	}
    };

    /**
     * Chooses which series drawweighttolic paints. Both may be true at once.
     */
    private boolean islineview, isbarview;

    static String Am_Pm;

    /**
     * Static, so every instance shares these arrays. Each call to initializeGraphDataforyearly
     * replaces them whole.
     */
    static int systolic[] = new int[0];
    /**
     * The low and high limits set the bar colour bands and the heights of the reference lines, in
     * the same units as the readings.
     */
    int systolicLow = 120;
    int systolicHigh = 140;
    static int diastolic[] = new int[0];
    int diastolicLow = 80;
    int diastolicHigh = 100;

    /**
     * Left edge of the data columns. onSizeChanged overwrites it with hSpace.
     */
    int iStartingX = 40;

    int i = 0;

    int j = 0;

    int sugarunit;

    int startI = 0;

    int iStartingY;

    int indexGreen;

    int minX = 0;
    int maxX = 8;

    static String day[] = new String[]{};
    static String time[] = new String[]{};

    /**
     * Value units per grid step. It is set to 15 on load and only grows in drawGraph, because it
     * is a field that keeps its value between draws.
     */
    int yDiff = 40;
    String horizontalText = "";
    String verticaltext = "";
    /**
     * vSpace is the bottom margin, hSpace the left margin, hSpace1 the x of the vertical label,
     * and sx the horizontal scroll offset in pixels.
     */
    int vSpace, hSpace, hSpace1, sx, sx1;


    int diff, diff2;
    boolean isForward = false;
    boolean isBackward = false;
    Paint number_text_paint, number_time_paint;
    Paint systolic_Paint, diastolicPaint, red_paint, yellow_paint,
            Line_Paint, greenpaint, greenlinepnt, redlinepnt, IdealLine_paint;
    /**
     * One hit rectangle per reading, filled only when bars are drawn.
     */
    static Rect rect[] = null;

    Context context;
    static int maxDistance = 0;
    int maxYLines = 0;
    int extendedYLines = 0;
    /**
     * Number of columns that fit across the view. Scrolling is enabled only when there are more
     * readings than this.
     */
    int maxXPoints;

    /**
     * Builds every paint once, so drawing allocates none of them. Text sizes are scaled by screen
     * density.
     */
    public BloodPressureGraphView(Context context, AttributeSet attrs) {
	super(context, attrs);

	this.context = context;

	horizontalText = getResources().getString(R.string.Gl_Hmonth);
	verticaltext = (getResources().getString(R.string.Gl_leveltext) + "(mg/dL)");

	Line_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Line_Paint.setARGB(255, 0, 0, 0);
	final float scale = getResources().getDisplayMetrics().density;
	Line_Paint.setTextSize(10f * scale);

	systolic_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	systolic_Paint.setStrokeWidth(3);
	
	diastolicPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	diastolicPaint.setStrokeWidth(3);
	

	red_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	red_paint.setColor(Color.RED);

	yellow_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	yellow_paint.setColor(context.getResources().getColor(R.color.yellow_graph_color));

	IdealLine_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	IdealLine_paint.setColor(Color.GREEN);
	
	greenpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	greenpaint.setColor(Color.GREEN);
	
	greenlinepnt = new Paint(Paint.ANTI_ALIAS_FLAG);
	greenlinepnt.setColor(context.getResources().getColor(R.color.header_color));
	
	redlinepnt = new Paint(Paint.ANTI_ALIAS_FLAG);
	redlinepnt.setColor(Color.RED);


	number_text_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	number_text_paint.setARGB(255, 0, 0, 0);
	number_text_paint.setTextSize(scaledValue(9));
	number_time_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	number_time_paint.setColor(context.getResources().getColor(R.color.light_grey_new));
	number_time_paint.setTextSize(scaledValue(8));

	setOnTouchListener(mTouch);
	mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left. While fewer than length minus
                // 7 columns have scrolled past (extendedYLines), the offset moves both ways; after
                // that only leftward moves apply. With 20 readings, extendedYLines 13 gives 22 <
                // 22, which is false, so only leftward moves apply. The offset is then clamped at
                // 0.
                if (systolic.length > maxXPoints) {
                    sx = getScrollX();

                    if ((extendedYLines + 9) < (systolic.length + 2)) {
                        isBackward = true;
                        sx += distanceX;
                    } else {
                        isBackward = false;
                    }
                    if (distanceX < 0 && !isBackward) {
                        sx += distanceX;
                    }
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

    public void invalidate() {
	super.invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

	    // Margins are percentages of the size. With h = 500, vSpace is 70 and the grid step is
	    // (500-20-70)/15 = 27.
	    vSpace = (h * 14) / 100;

	    hSpace = (w * 10) / 100;

	    hSpace1 = (w * 3) / 100;

	diff = (getHeight() - 20 - vSpace) / 15;
	// Columns are spaced one grid step plus 20 dp apart. At w = 400 and density 2, that is
	// (400-10-40)/(27+40) = 5 columns.
	maxXPoints = (getWidth() - 10 - hSpace) / (diff + scaledValue(20));
	System.out.println("MaxXPoints = " + maxXPoints);
	    iStartingX = hSpace;

	super.onSizeChanged(w, h, oldw, oldh);

    }

    public void initializeGraphDataforyearly(List<BloodPressureProperties> avgdata, String date, boolean islineview, boolean isbarview, int unit, String daywisename) {

	    this.sugarunit = unit;
	    this.islineview = islineview;
	    this.isbarview = isbarview;
	this.yDiff = 15;

	    verticaltext = (getResources().getString(R.string.BP_header) + " (mmHg)");
	    horizontalText = ("Date (" + daywisename + ")");

	    // All arrays, including the hit rectangles, are sized to the list. Values are filled only
	    // when date is "Monthly", ignoring case. For any other value they keep 0 and null.
	    systolic = new int[avgdata.size()];
	    diastolic = new int[avgdata.size()];
	    day = new String[avgdata.size()];
	    time = new String[avgdata.size()];

	    rect = new Rect[avgdata.size()];
	    for (int i = 0; i < avgdata.size(); i++) {
		    if (date.equalsIgnoreCase("Monthly")) {
			// The values are parsed as doubles and rounded, so "128.6" becomes 129. daywisename
			// needs at least three characters for substring.
			systolic[i] = (int) Math.round(Double.parseDouble(avgdata.get(i).getBp_systolic()));
		diastolic[i] = (int) Math.round(Double.parseDouble(avgdata.get(i).getBp_diastolic()));
			day[i] = (avgdata.get(i).getBp_date() + " " + daywisename.substring(0, 3));
			time[i] = Utility.set24HrFormat(avgdata.get(i).getBp_hour(), avgdata.get(i).getBp_minut());
	    }

	}
	invalidate();
    }

    protected void onDraw(Canvas canvas) {
	System.out.println("<<<<<<<<height :" + canvas.getHeight() + " width :" + canvas.getWidth());
	// If either call throws, drawGraph runs again inside the catch.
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
	int y0 = getHeight() - vSpace;
	// Adding sx cancels the scroll translation, so the axes stay at the same place on screen.
	int x0 = hSpace + sx;

	// Draw the x-axis
	canvas.drawLine(x0, y0, getWidth() + sx, y0, Line_Paint);
	// Draw the y-axis
	canvas.drawLine(hSpace + sx, 0, hSpace + sx, y0, Line_Paint);
	// Draw the x-axis label
	canvas.drawText(horizontalText, getWidth() / 2 - getWidth() / 8 + sx, getHeight() + 7 - getHeight() / 30, Line_Paint);

	Path p = new Path();
	// The label runs upward along a path whose length is its measured width, starting a third of
	// the height from the bottom.
	p.moveTo(hSpace1 + sx, (getHeight()) - getHeight() / 3);
	p.lineTo(hSpace1 + sx, (getHeight()) - getHeight() / 3 - Line_Paint.measureText(verticaltext));

	canvas.drawTextOnPath(verticaltext, p, 0, 0, Line_Paint);

	paint.setStrokeWidth(0);
	paint.setColor(context.getResources().getColor(R.color.lightgrey_calenderback));

	int verticleSpace = (getHeight() - 20 - vSpace) / 15;
	int olddiff = verticleSpace;
	int yValue = 0;
	if (maxDistance != 0) {
	    // Grows the step by 10 until maxDistance / yDiff is at most 15, stopping at half of
	    // maxDistance. For example, 300 with a step of 15 gives 20 lines, too many, so the step
	    // becomes 25 and 300/25 = 12.
	    while (yDiff < maxDistance / 2) {
		if ((maxDistance / yDiff) <= 15) {
		    break;
		}
		yDiff += 10;
	    }
	}

	int yDiff1 = yDiff;
	// Labels step by yDiff: 15, 30, 45 and so on. A value v sits v*olddiff/yDiff pixels above the
	// axis. For example, 140 with a step of 27 and yDiff 15 is 252 px. The limit lines are redrawn
	// on each pass at the same heights.
	for (int i = 0; i < (getHeight() - vSpace) / olddiff; i++) {
	    canvas.drawLine(x0, y0 - verticleSpace, getWidth() + sx, y0 - verticleSpace, paint);
	    canvas.drawText((yValue + yDiff1) + "", hSpace1 + hSpace1 / 2 + sx, y0 - verticleSpace, number_text_paint);

	    verticleSpace = verticleSpace + olddiff;

	    yDiff1 += yDiff;

	    canvas.drawLine(x0, y0 - systolicHigh * olddiff / yDiff, getWidth() + sx, y0 - systolicHigh * olddiff / yDiff, redlinepnt);
	    canvas.drawLine(x0, y0 - systolicLow * olddiff / yDiff, getWidth() + sx, y0 - systolicLow * olddiff / yDiff, greenlinepnt);
	    
	    canvas.drawLine(x0, y0 - diastolicHigh * olddiff / yDiff, getWidth() + sx, y0 - diastolicHigh * olddiff / yDiff, redlinepnt);
	    canvas.drawLine(x0, y0 - diastolicLow * olddiff / yDiff, getWidth() + sx, y0 - diastolicLow * olddiff / yDiff, greenlinepnt);

	    number_text_paint.setColor(context.getResources().getColor(R.color.light_grey_new));
 
		    canvas.drawText("Ok", (getWidth()) - (hSpace1 * 2 + hSpace1 / 2 + sx), y0 - (systolicLow * olddiff / yDiff)
					    - scaledValue(3), number_text_paint);
				    canvas.drawText("High", (getWidth()) - (hSpace1 * 2 + hSpace1 / 2 + sx), y0 - (systolicHigh * olddiff / yDiff)
					    - scaledValue(3), number_text_paint);

		    canvas.drawText("Ok", (getWidth()) - (hSpace1 * 2 + hSpace1 / 2 + sx), y0 - (diastolicLow * olddiff / yDiff)
			    - scaledValue(3), number_text_paint);
		    canvas.drawText("High", (getWidth()) - (hSpace1 * 2 + hSpace1 / 2 + sx), y0 - (diastolicHigh * olddiff / yDiff)
			    - scaledValue(3), number_text_paint);

    }
    // Resets the spacing so the date labels use the same column pitch as drawweighttolic.
    verticleSpace = (getHeight() - 20 - vSpace) / 15;
    olddiff = verticleSpace;
    System.out.println("Value in graph are = " + yDiff1 + "==" + verticleSpace + "== " + getHeight());
    ///////////////////////////////////Draw Date and time//////////////////////////////////////////////
	    maxYLines = systolic.length > ((getWidth() - hSpace - 10) / olddiff) ? systolic.length : ((getWidth() - hSpace - 10) / olddiff);
	    extendedYLines = sx / (olddiff + scaledValue(20));
	    maxYLines = maxYLines + extendedYLines + 1;
	    for (int i = 0; i < maxYLines; i++) {

	// This reduces to verticleSpace >= sx and skips columns scrolled left of the y-axis.
	if (hSpace + verticleSpace >= hSpace + sx) {

		    if (i < day.length) {
			canvas.drawText(day[i], hSpace + verticleSpace - scaledValue(10), y0 + scaledValue(10), number_text_paint);
			canvas.drawText(time[i], hSpace + verticleSpace - scaledValue(7), y0 + scaledValue(19), number_time_paint);
		    }
	    }
	    verticleSpace = verticleSpace + olddiff + scaledValue(20);

	    yDiff1 += yDiff;
	}
	System.out.println("Ondraw Inside Line 1");
    }

    public void drawweighttolic(Canvas canvas) {

	// Column i sits at iStartingX + step + i*(step + 20 dp). With iStartingX 40, step 27 and
	// density 2, that gives 67, 134 and 201.
	diff = (getHeight() - 20 - vSpace) / 15;
	this.diff2 = diff;
	int olddiff = diff;

	int olddiff1 = olddiff;
	for (int i = 0; i < systolic.length; i++) {

	    // Hide points that have scrolled past the y-axis
	    if (iStartingX + diff <= hSpace + sx + 6) {
		systolic_Paint.setColor(Color.TRANSPARENT);
		diastolicPaint.setColor(Color.TRANSPARENT);
		red_paint.setColor(Color.TRANSPARENT);
		Line_Paint.setColor(Color.TRANSPARENT);
		greenpaint.setColor(Color.TRANSPARENT);
		yellow_paint.setColor(Color.TRANSPARENT);
	    }

	    if (isbarview) {

		// Each bar is 20 dp wide, centred on the column, and rises from the axis to the systolic
		// value. It is stored for the tap hit test.
		rect[i] = new Rect(iStartingX + diff - scaledValue(10), (getHeight() - vSpace - systolic[i] * diff2 / yDiff), iStartingX + diff
			+ scaledValue(10), getHeight() - vSpace);

		// With limits 120 and 140, a value of 120 is green, 121 is yellow and 141 is red. Negative
		// values get no fill.
		if (systolic[i] > systolicLow && systolic[i] <= systolicHigh) {
		    canvas.drawRect(rect[i], yellow_paint);
		}

		if (systolic[i] >= 0 && systolic[i] <= systolicLow) {
		    canvas.drawRect(rect[i], greenpaint);
		}

		if (systolic[i] > systolicHigh) {
		    canvas.drawRect(rect[i], red_paint);
		}

	    }

	    ////////////////////////////////////draw picture/////////////////////////////////////////////
	    
	    if (islineview) {
		canvas.drawCircle(iStartingX + diff, getHeight() - vSpace - systolic[i] * diff2/ yDiff, 5, systolic_Paint);
		canvas.drawCircle(iStartingX + diff, getHeight() - vSpace - diastolic[i] * diff2/ yDiff, 5, diastolicPaint);
	    }

	    // Moves to the next column.
	    diff = diff + olddiff + scaledValue(20);

	    red_paint.setColor(Color.RED);
	    yellow_paint.setColor(context.getResources().getColor(R.color.yellow_graph_color));
	    greenpaint.setColor(Color.GREEN);
	    Line_Paint.setColor(getResources().getColor(R.color.black));
	    systolic_Paint.setColor(context.getResources().getColor(R.color.systolic_graph_color));
	    diastolicPaint.setColor(context.getResources().getColor(R.color.diastolic_graph_color));

	}

	// Joins each reading to the next one. olddiff1 advances only in line view, so the segments
	// follow the points drawn in the first loop.
	for (int i = 0; i < systolic.length - 1; i++) {

	    if (iStartingX + olddiff1 <= hSpace + sx + 6) {
		greenpaint.setColor(Color.TRANSPARENT);
		yellow_paint.setColor(Color.TRANSPARENT);
		systolic_Paint.setColor(Color.TRANSPARENT);
		diastolicPaint.setColor(Color.TRANSPARENT);
		red_paint.setColor(Color.TRANSPARENT);
	    }
	    if (islineview) {
	    	canvas.drawLine(iStartingX + olddiff1, getHeight() - vSpace - systolic[i] * olddiff / yDiff, iStartingX + olddiff1 + olddiff
		    + scaledValue(20), getHeight() - vSpace - systolic[i + 1] * olddiff / yDiff, systolic_Paint);

		
		canvas.drawLine(iStartingX + olddiff1, getHeight() - vSpace - diastolic[i] * olddiff / yDiff, iStartingX + olddiff1 + olddiff
			+ scaledValue(20), getHeight() - vSpace - diastolic[i + 1] * olddiff / yDiff, diastolicPaint);
		
		olddiff1 = olddiff1 + olddiff + scaledValue(20);
	    }

	    systolic_Paint.setColor(context.getResources().getColor(R.color.systolic_graph_color));
		diastolicPaint.setColor(context.getResources().getColor(R.color.diastolic_graph_color));

	}
	// Checks the position one column past the last reading. If that position has scrolled past the
	// axis, these paints are still transparent when the method returns.
	if (iStartingX + olddiff1 <= hSpace + sx + 6) {
	    systolic_Paint.setColor(Color.TRANSPARENT);
	    diastolicPaint.setColor(Color.TRANSPARENT);
	}
	if (iStartingX + diff <= hSpace + sx + 6) {
	    systolic_Paint.setColor(Color.TRANSPARENT);
	    diastolicPaint.setColor(Color.TRANSPARENT);
	    red_paint.setColor(Color.TRANSPARENT);
	    Line_Paint.setColor(Color.TRANSPARENT);
	}

	System.out.println("Ondraw Inside Line 2");
    }

    

    /**
     * Converts dp to whole pixels with rounding. For example, 20 at density 1.5 gives 30.5, which
     * becomes 30.
     */
    public int scaledValue(int value) {
	final float scale = getResources().getDisplayMetrics().density;
	return (int) (value * scale + 0.5f);
    }

    private GestureDetector mGestureDetector;

    
    
    /**
     * Measures the view with no size limits, lays it out at that size, and copies the drawing
     * cache into a new Bitmap. The copy stays usable after the cache is disabled.
     */
    public Bitmap createDrawableFromView(Context context, View view) {

	view.setDrawingCacheEnabled(true);
	view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
	view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
	view.buildDrawingCache(true);
	Bitmap b = Bitmap.createBitmap(view.getDrawingCache());
	view.setDrawingCacheEnabled(false); // clear drawing cache
	return b;
    }

}
