/*
 * Draws a horizontally scrollable chart of blood glucose averages: bars coloured against a target
 * range, points joined by lines, or both. initializeGraphData or initializeForMonthly fill the
 * static arrays weight, day and rect. onDraw then draws the axes, grid and labels in drawGraph and
 * the data in drawweighttolic. onSizeChanged sets the margins and grid step that both draw methods
 * read. Dragging changes the scroll offset, copied into sx, which the draw calls add to x
 * positions so axes stay in place while data moves. Tapping a bar stores its index in indexGreen.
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
import java.util.ArrayList;
import java.util.List;

public class GraphView extends View {


    private boolean islineview;
    private boolean isbarview;
    int hSpace1;
    int hSpace;
    int vSpace;
    int i = 0, j = 0, diff, diff2;

    int iStartingX = 40, iStartingY;

    Paint weight_Paint;
    Paint Line_Paint;
    Paint red_paint;
    Paint greenpaint;
    Paint yellow_paint;
    Paint number_text_paint;
    /**
     * One hit rectangle per value, filled only while drawing in bar view; being static, it and the
     * arrays below are shared by every GraphView instance.
     */
    static Rect[] rect=null;
    static float weight[] = new float[0];
    /** Value labels: mmol/L keeps up to two decimals, e.g. 9.99. */
    DecimalFormat format = new DecimalFormat("0.##");
    static String day[] = new String[0];
    static String Am_Pm = null;
    Context context;
    int sx, sx1, indexGreen;
    /**
     * Stays 0 unless set from elsewhere, and while it is 0 drawGraph never widens the y step.
     */
    static int maxDistance = 0;
    int startI = 0;
    /**
     * yDiff is the value each grid line stands for, set to 2 for mmol/L or 40 for mg/dL by
     * initializeGraphData.
     */
    int minX = 0, maxX = 8, yDiff = 40;
    String horizontalText = "";
    String verticaltext = "";
    /**
     * Columns that fit on screen, from onSizeChanged; onScroll moves the view only when there are
     * more values than this.
     */
    int maxXPoints;
    boolean isForward = false, isBackward = false;
    /**
     * extendedYLines counts the columns scrolled past, derived from sx in drawGraph and read by
     * onScroll.
     */
    int maxYLines = 0, extendedYLines = 0;
    /**
     * 1 means mg/dL, 0 means mmol/L.
     */
    int sugarunit;

    private GestureDetector mGestureDetector;

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        Line_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Line_Paint.setARGB(255, 0, 0, 0);
        float scale = getResources().getDisplayMetrics().density;
        // Text size is in pixels, so it is scaled by density: 10 at density 2 gives 20 px.
        Line_Paint.setTextSize(10f * scale);
        weight_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        weight_Paint.setStrokeWidth(3);

        red_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        red_paint.setColor(Color.RED);
        yellow_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        yellow_paint.setColor(context.getResources().getColor(R.color.yellow_graph_color));
        greenpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        greenpaint.setColor(Color.GREEN);
        number_text_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        number_text_paint.setARGB(255, 0, 0, 0);
        number_text_paint.setTextSize(scaledValue(9));

        setOnTouchListener(mTouch);
        mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll the view horizontally when there are more points than fit on screen
                if (weight.length > maxXPoints) {
                    sx = getScrollX();
                    // Near the start, any drag distance is applied; later only negative (back
                    // toward the start) distances are added. With 12 values and extendedYLines 4,
                    // 13 < 14 so both directions work; at 5, 14 < 14 fails.
                    if ((extendedYLines + 9) < (weight.length + 2)) {
                        isBackward = true;
                        sx += distanceX;
                    } else {
                        isBackward = false;
                    }
                    if (distanceX < 0 && !isBackward) {
                        sx += distanceX;
                    }

                    // Clamped so the content never scrolls left of its origin.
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

    public OnTouchListener mTouch = new OnTouchListener() {
        public boolean onTouch(View v, MotionEvent me) {
            // Raw actions are handled only when the detector does not consume the event; scrolls
            // are consumed because onScroll returns true.
            if (!mGestureDetector.onTouchEvent(me)) {

                int action = me.getAction();
                int x = (int) me.getX();
                int y = (int) me.getY();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        System.out.println("ACTION_DOWN");
                        break;
                    case MotionEvent.ACTION_UP:
                        System.out.println("ACTION_UP");
                        if (rect != null && rect.length > 0) {
                            for (int i = 0; i < rect.length; i++) {
                                // Screen coordinates are shifted by the scroll offset because rect
                                // holds positions on the scrolled canvas; if several bars contain
                                // the point, the last one wins.
                                if (rect[i] != null && rect[i].contains(x + getScrollX(), y + getScrollY())) {
                                    System.out.println("Inside Bar Clicked");
                                    indexGreen = i;
                                }
                            }
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A drag within 10 px of the left edge moves the minX..maxX window from
                        // 0..8 or 16..N to the remaining values; a drag at x 340 or beyond resets
                        // it to 0..8.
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
                }
            }
            return true;
        }
    };


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // Margins: the bottom 14% of the height, the y axis at 10% of the width and the axis title
        // at 3%; for 1000×600 this gives vSpace 84, hSpace 100, hSpace1 30.
        vSpace = h * 14 / 100;
        hSpace = w * 10 / 100;
        hSpace1 = w * 3 / 100;
        // One grid step: 15 steps fit in the height minus the bottom margin and 20 px, e.g. (600 -
        // 84 - 20) / 15 = 33.
        diff = (getHeight() - vSpace - 20) / 15;
        // Each column is a grid step plus 20 dp wide; at density 2, (1000 - 100 - 10) / (33 + 40)
        // = 12 columns.
        maxXPoints = (getWidth() - hSpace - 10) / (diff + scaledValue(20));
        System.out.println("MaxXPoints = " + maxXPoints);
        iStartingX = hSpace;

        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Values are truncated to whole numbers; the unit, view flags and axis text stay as before,
     * and no redraw is requested.
     */
    public void initializeForMonthly(ArrayList<TestResultProperties> obj) {
        weight = new float[obj.size()];
        day = new String[obj.size()];
        rect = new Rect[obj.size()];
        for (int i = 0; i < obj.size(); i++) {
            weight[i] = (int) obj.get(i).getTstresult_monthlyavg();
            day[i] = obj.get(i).getTstresult_monthname();
        }
    }

    /**
     * type is matched without case against Daily and Weekly; any other type leaves every weight 0,
     * every day label null and the previous horizontalText.
     */
    public void initializeGraphData(List<TestResultProperties> avgdata, String type, boolean line, boolean bar, int unit) {

        sugarunit = unit;
        islineview = line;
        isbarview = bar;
        if(sugarunit==0){

            yDiff=2;
            verticaltext = getResources().getString(R.string.Gl_leveltext)+"(mmol/L)";
        }else{
            yDiff=40;
            verticaltext = getResources().getString(R.string.Gl_leveltext)+"(mg/dL)";
        }

        weight = new float[avgdata.size()];
        day = new String[avgdata.size()];
        rect = new Rect[avgdata.size()];

        for (int i = 0; i < avgdata.size(); i++) {

            if (type.equalsIgnoreCase("Daily")) {
                horizontalText = getResources().getString(R.string.Gl_Hdays);
                if (sugarunit == 1) {
                    // mg/dL averages are truncated, e.g. 123.7 becomes 123.
                    weight[i] = (int) avgdata.get(i).getTstresult_avg();
                } else {
                    double no = avgdata.get(i).getTstresult_avg();
                    // mg/dL is converted to mmol/L by multiplying by 0.0555, keeping the
                    // decimals: 180 gives 9.99.
                    weight[i] = (float) (no * 0.0555);
                }
                day[i] = avgdata.get(i).getTstresult_Weekday();
            } else if (type.equalsIgnoreCase("Weekly")) {
                horizontalText = getResources().getString(R.string.Gl_HWeeks);
                if (sugarunit == 1) {
                    weight[i] = (int) avgdata.get(i).getTstresult_weekavg();
                } else {
                    double no = avgdata.get(i).getTstresult_weekavg();
                    weight[i] = (float) (no * 0.0555);
                }
                day[i] = avgdata.get(i).getTstresult_weekNo();
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        System.out.println("<<<<<<<<height :" + canvas.getHeight() + " width :" + canvas.getWidth());
        // An exception from either call is caught and drawGraph runs once more outside the try, so
        // a second failure there is not caught.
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

        // Adding sx to x keeps the axes at the same screen position while the view is scrolled.
        canvas.drawLine(hSpace + sx, getHeight() - vSpace, getWidth() + sx, getHeight() - vSpace, Line_Paint);   //horizontal line

        canvas.drawText(horizontalText, getWidth() / 2 + sx, getHeight() - getHeight() / 30, Line_Paint);

        canvas.drawLine(hSpace + sx, 0, hSpace + sx, getHeight() - vSpace, Line_Paint);   //vertical  line
        // This local shadows the field and starts at the height of the first grid line.
        int diff = (getHeight() - vSpace - 20) / 15;

        int iIni = 0;

        // vertical axis title, drawn upwards along a path
        Path p = new Path();
        // The path runs upward from two thirds of the way down, as long as the text, so the title
        // reads bottom to top.
        p.moveTo(hSpace1 + sx,getHeight()-getHeight()/3);
        p.lineTo(hSpace1 + sx, getHeight() - getHeight()/3 -Line_Paint.measureText(verticaltext));

        canvas.drawTextOnPath(verticaltext,p,0,0,Line_Paint);


        paint.setStrokeWidth(0);
        paint.setColor(context.getResources().getColor(R.color.lightgrey_calenderback));
        final int diff1 = (getHeight() - vSpace - 20) / 15;
        final int diff2 = diff1;

        // widen the y-axis step until the largest value fits in about 15 grid lines
        if (maxDistance != 0) {
            // The step grows by 10 until at most 15 lines cover maxDistance, e.g. maxDistance 400
            // and yDiff 20: 400/20 = 20 > 15, then 30 gives 13 and stops; yDiff is a field, so the
            // wider step persists into later frames.
            while (yDiff < maxDistance / 2) {
                if ((maxDistance / yDiff) <= 15) {
                    break;
                }
                yDiff = yDiff + 10;
            }
        }

        int count = iIni + yDiff;
        // Line k (from 1) sits k*diff2 above the axis and is labelled k*yDiff, so a value v
        // belongs at v*diff2/yDiff, the height drawweighttolic uses.
        for (int i = 0; i < (getHeight() - vSpace) / diff2; i++) {
            canvas.drawLine(hSpace + sx, getHeight() - vSpace - diff, getWidth() + sx, getHeight() - vSpace - diff, paint);    //for horizontal lines in background
            canvas.drawText(count + "", hSpace1 + hSpace1 / 2 + sx, getHeight()-vSpace - diff, number_text_paint);
            diff = diff + diff2;
            count = count + yDiff;
        }

        //labels along the x-axis

        int diffa = (getHeight() - vSpace - 20) / 15;
        int diff2a1 = diffa;
        // Column count is the larger of the value count and the grid steps that fit, plus the
        // columns scrolled past and one more.
        maxYLines = weight.length > (getWidth() - hSpace - 10) / diff2a1 ? weight.length : (getWidth() - hSpace - 10) / diff2a1;
        extendedYLines = (sx / (scaledValue(20) + diff2a1));
        maxYLines = maxYLines + extendedYLines + 1;
        for (int i = 0; i < maxYLines; i++) {
            // Reduces to diffa >= sx, so labels scrolled left of the axis are skipped.
            if (hSpace + diffa >= hSpace + sx) {

                if (i < day.length) {
                    canvas.drawText(day[i], hSpace + diffa - scaledValue(10), getHeight() - vSpace + scaledValue(10), number_text_paint);
                }
            }
            diffa = diffa + diff2a1 + scaledValue(20);
            count = count + yDiff;
        }
    }


    /**
     * Value i sits at x = iStartingX + diff + i*(diff + 20 dp), e.g. 133, then 206 with the sizes
     * above. The first loop draws the bar, point and label for each value; the second joins
     * neighbouring values.
     */
    public void drawweighttolic(Canvas canvas) {
        diff = (getHeight() - vSpace - 20) / 15;
        diff2 = diff;
        int diffBinList = diff;
        int diffBinList2 = diffBinList;
        for (int i = 0; i < weight.length; i++) {

            // Values at or left of the axis (within 6 px) are drawn with transparent paints, which
            // the end of each pass turns back to real colours.
            if (iStartingX + diff <= hSpace + sx + 6) { // To Hide Graph outside visible region
                weight_Paint.setColor(Color.TRANSPARENT);
                red_paint.setColor(Color.TRANSPARENT);
                Line_Paint.setColor(Color.TRANSPARENT);
                greenpaint.setColor(Color.TRANSPARENT);
                yellow_paint.setColor(Color.TRANSPARENT);
            }

            if (isbarview) {//For Barview
                // A 20 dp wide bar centred on the value's x and weight*diff2/yDiff tall: 120 mg/dL
                // with diff2 33 and yDiff 40 gives 99 px.
                rect[i] = new Rect(iStartingX + diff-scaledValue(10), (int) (getHeight() - vSpace - ((weight[i]) * diff2 / yDiff)), iStartingX + diff+scaledValue(10), getHeight() - vSpace);

                if (sugarunit == 1) {
                    // Below currentBGstart is yellow, from start up to currentBGEnd green, at or
                    // above currentBGEnd red; a negative value gets no bar. Both units compare
                    // against the same Glucometer bounds.
                    if ((weight[i] >= 0) && (weight[i] < Glucometer.currentBGstart)) {
                        canvas.drawRect(rect[i], yellow_paint);

                    }
                    if (weight[i] >= (Glucometer.currentBGstart) && weight[i] < (Glucometer.currentBGEnd)) {
                        canvas.drawRect(rect[i], greenpaint);
                    }
                    if ((weight[i] >= Glucometer.currentBGEnd)) {
                        canvas.drawRect(rect[i], red_paint);
                    }
                }

                if (sugarunit == 0) {

                    if ((weight[i] >= 0)&& (weight[i] < Glucometer.currentBGstart)) {
                        canvas.drawRect(rect[i], yellow_paint);

                    }
                    if ((weight[i] >=Glucometer.currentBGstart) && (weight[i] < Glucometer.currentBGEnd)) {
                        canvas.drawRect(rect[i], greenpaint);
                    }
                    if ((weight[i] >=Glucometer.currentBGEnd)) {
                        canvas.drawRect(rect[i], red_paint);
                    }

                }
            }
            if (islineview) {//For Lineview
                canvas.drawCircle(iStartingX + diff, getHeight() - vSpace - ((weight[i]) * diff2 / yDiff), 5f, Line_Paint);
            }
            // Every value gets a label 6 px up and left of its point, whatever the view type.
            canvas.drawText(format.format(weight[i]), (iStartingX + diff) - 6, getHeight() - vSpace - ((weight[i]) * diff2 / yDiff) - 6, Line_Paint);
            diff = diff + diff2 + scaledValue(20);

            // Colours are restored after each value so a hidden value does not hide the ones after
            // it.
            red_paint.setColor(Color.RED);
            yellow_paint.setColor(context.getResources().getColor(R.color.yellow_graph_color));
            greenpaint.setColor(Color.GREEN);
            Line_Paint.setColor(getResources().getColor(R.color.black));
        }
        // One segment fewer than values; segment i runs from value i to value i+1, and its colour
        // is what weight_Paint holds on entry, blue_bg after the first.
        for (int i = 0; i < weight.length - 1; i++) {
            if (iStartingX + diffBinList <= hSpace + sx + 6) { // To Hide Graph outside visible region
                greenpaint.setColor(Color.TRANSPARENT);
                yellow_paint.setColor(Color.TRANSPARENT);
                weight_Paint.setColor(Color.TRANSPARENT);
                red_paint.setColor(Color.TRANSPARENT);
            }
            if (islineview) {//For lineview
                // diffBinList advances only in line view, tracking the same x positions as diff
                // above.
                canvas.drawLine(iStartingX + diffBinList, getHeight() - vSpace - ((weight[i]) * (diffBinList2) / yDiff), iStartingX + diffBinList + diffBinList2 + scaledValue(20), getHeight() - vSpace - ((weight[i + 1]) * (diffBinList2) / yDiff), weight_Paint);
                diffBinList = diffBinList + diffBinList2 + scaledValue(20);
            }
            weight_Paint.setColor(getResources().getColor(R.color.blue_bg));
        }

        // Hiding data in X-Axis outside visible region
        if (iStartingX + diffBinList <= hSpace + sx + 6) {
            weight_Paint.setColor(Color.TRANSPARENT);
        }

        if ((iStartingX + diff) <= hSpace + sx + 6) {
            weight_Paint.setColor(Color.TRANSPARENT);
            red_paint.setColor(Color.TRANSPARENT);
            Line_Paint.setColor(Color.TRANSPARENT);
        }
    }

    /**
     * Rounds dp to pixels: 20 dp at density 1.5 gives 30.5, cast to 30.
     */
    public int scaledValue(int value) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        int dip = (int) (value * scale + 0.5f);
        return dip;
    }

    /**
     * Measures v with no size limits, lays it out at its measured size and returns a bitmap
     * created from its drawing cache before caching is switched off.
     */
    public Bitmap createDrawableFromView(Context context, View v) {
        v.setDrawingCacheEnabled(true);
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.buildDrawingCache(true);

        Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return b;
    }
}
