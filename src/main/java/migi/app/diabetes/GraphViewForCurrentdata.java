/*
 * Draws glucose readings against time of day as coloured bars, as points joined by lines, or as
 * both, on a canvas that can scroll sideways. initializeGraphData fills the static arrays weight,
 * day and rect and picks the unit and value step. onSizeChanged sets the margins and column
 * spacing that drawing needs. onDraw then draws the axes, gridlines and time labels, followed by
 * the readings. Dragging the graph changes the scroll offset sx, which the drawing code adds to
 * fixed elements so they stay in place. Lifting a finger on a bar records its index, using the
 * bounds kept in rect.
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

public class GraphViewForCurrentdata extends View{
	
	
	/**
	 * Builds every paint once, with text sizes scaled to the screen density, and routes touches
	 * through mTouch so the gesture detector sees them first.
	 */
	public GraphViewForCurrentdata(Context context, AttributeSet set) {
		super(context, set);
		this.context=context;
		horizontalText = getResources().getString(R.string.Gl_Htime)+"(in 24 hour)";
		verticaltext =   getResources().getString(R.string.Gl_leveltext)+"(mg/dL)";
		
		Line_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Line_Paint.setARGB(255, 0, 0, 0);
		
		float scale = getResources().getDisplayMetrics().density;
		Line_Paint.setTextSize(10*scale);
		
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
		
		mGestureDetector = new GestureDetector(
				new GestureDetector.SimpleOnGestureListener() {
			
					@Override
					public boolean onScroll(MotionEvent e1,final MotionEvent e2, float distanceX, float distanceY) {
						
							if (weight.length > maxXPoints) {
								
							 	sx = getScrollX();
								
								// extendedYLines comes from the last drawGraph pass. For example,
								// with 20 readings and 5 columns already scrolled past, 14 < 22,
								// so a drag either way moves sx. Past that limit, only a backward
								// drag (distanceX < 0) is applied.
								if(extendedYLines+9 < weight.length+2 ) {
								
									
									isBackward = true;
									
									sx=(int) (sx + distanceX);
									
									
								}
								else {
									
									
									isBackward = false;
								}
								
								if(distanceX < 0.0 && !isBackward) {
								
									sx = (int) (sx + distanceX);
								}
								
								// Clamping at 0 stops the graph from scrolling before its first
								// column.
								if (sx < 0) {
									sx = 0;
								}
								
								
								// scrollTo shifts the whole canvas by sx. Axes and labels are
								// drawn at x + sx, so they appear fixed while the data moves.
								scrollTo(sx,getScrollY());
								System.out.println("<<<---------"+sx);
								
		
								invalidate();
								
							}
							
						return true;
				}
		});
		
	}

	private GestureDetector mGestureDetector;
	
	 
	 
	int iStartingX=40;
	int iStartingY;
	/**
	 * Shared by every instance and replaced on each initializeGraphData call. Values are in the
	 * unit chosen there.
	 */
	static float[] weight = new float[0];
	/** Value labels: mmol/L keeps up to two decimals, e.g. 9.99. */
	DecimalFormat format = new DecimalFormat("0.##");
	/**
	 * Time labels such as "8:05", kept parallel to weight.
	 */
	static String[] day = new String[0];
	int i=0;
	int j=0;
	int startI = 0;
	int minX = 0;
	int maxX = 8;

	int vSpace;
	int hSpace;
	private boolean islineview;
	private boolean isbarview;
	int diff;
	int diff2;
	int hSpace1;
	int maxXPoints;
	int sx,sx1;
	int sugarunit;
	/**
	 * Value covered by one gridline step. A reading is drawn weight * diff2 / yDiff pixels above
	 * the x axis.
	 */
	int yDiff = 40;
	/**
	 * Bar bounds in scrolled canvas coordinates, used for hit testing on ACTION_UP. Entries stay
	 * null unless the bar view has drawn.
	 */
	static  Rect [] rect;

	String horizontalText ="";
	String verticaltext ="";
	Paint weight_Paint;
	Paint Line_Paint;
	Paint red_paint;
	Paint yellow_paint;
	Paint greenpaint;
	Paint number_text_paint;
	boolean isForward=false;
	boolean isBackward=false;
	
	Context context;
	static String Am_Pm;
	 int indexGreen;
	 /**
	  * When nonzero, drawGraph widens yDiff so that no more than about 15 steps cover this range.
	  */
	 static int maxDistance = 0;
	 
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		
		// Worked example with h=800, w=480 and density 2. vSpace is 112 and hSpace is 48, giving
		// diff = (800-112-20)/15 = 44. Each column is then 44 + 40 = 84 px wide, so maxXPoints =
		// (480-48-10)/84 = 5.
		vSpace = h * 14/100;
		hSpace = w * 10/100;
		hSpace1 = w * 3/100;
		
		diff = (int) ((getHeight()- vSpace - 20)/15);
		maxXPoints = (int) ((getWidth()-hSpace-10)/((diff+scaledValue(20))));
		
		System.out.println("MaxXPoints = "+maxXPoints);
		iStartingX =hSpace;
		
		super.onSizeChanged(w, h, oldw, oldh);
	}
	/**
	 * A unit of 0 selects mmol/L with a step of 2, and any other value selects the mg/dL axis with
	 * a step of 40. Only the type "Currently" fills entries. For any other type the arrays keep
	 * their size but hold zeros and null labels.
	 */
	public void initializeGraphData(List<TestResultProperties> avgdata, String type, boolean line, boolean bar, int unit)
	{
		sugarunit=unit;
		islineview = line;
		isbarview = bar;
		if(sugarunit == 0){
			yDiff = 2;
			verticaltext =   getResources().getString(R.string.Gl_leveltext)+"(mmol/L)";
		}
		else{
			yDiff = 40;
			verticaltext =   getResources().getString(R.string.Gl_leveltext)+"(mg/dL)";
		}
		 weight = new float[avgdata.size()];
		 day = new String[avgdata.size()];
		 rect = new Rect [avgdata.size()];
		 
		 for (int i = 0; i < avgdata.size(); i++) {
			 
			 if (type.equalsIgnoreCase("Currently")) {
				    
				    if(sugarunit == 1){
				    	weight[i] = avgdata.get(i).getTstresult_sugar();
				    }else{
				    	// convert mg/dL to mmol/L
				    	weight[i] = (float) (avgdata.get(i).getTstresult_sugar()*0.0555);
				    }
				    int hr= avgdata.get(i).getTstresult_hour();
				    int minut= avgdata.get(i).getTstresult_minut();
				    // Pads only the minutes, so hour 8 and minute 5 give "8:05".
				    if(minut<10){
				    	day[i] = hr+ ":0" + minut;
				    }else
				    	day[i] = hr+ ":" + minut;
					
			}  
			 
		 }
		invalidate();
		 
	}
	
	protected void onDraw(Canvas canvas) {
		
		System.out.println("<<<<<<<<height :"+canvas.getHeight()+" width :"+canvas.getWidth());

		// If the data pass throws, the frame is drawn again and the readings are left out.
		try {
			drawGraph(canvas);
			drawweighttolic(canvas);
		} catch (Exception e) {
		drawGraph(canvas);	
		}
		super.onDraw(canvas);
	}
	
	

/**
 * this method is draw a graph frame (X-Y line) and divide graph into required number of line to display 
 * all Detail of X & Y line
 */
	public void drawGraph(Canvas canvas) {
	
		Paint paint = new Paint();
	
		this.setBackgroundColor(Color.WHITE);
		
		// X Line
		canvas.drawLine(hSpace+sx,  getHeight() - vSpace , getWidth()+sx, getHeight() - vSpace, Line_Paint);
		canvas.drawText(horizontalText, (getWidth() / 2)+sx , (getHeight()) - (getHeight()/ 30), Line_Paint);

		// Y Line
		canvas.drawLine(hSpace+sx, 0, hSpace+sx, getHeight() - vSpace, Line_Paint);
		
		// A vertical path running upward from two-thirds of the height, as long as the text, so
		// the y title reads from bottom to top.
		Path p = new Path();
		p.moveTo(hSpace1+sx,getHeight()-getHeight()/3);
		p.lineTo(hSpace1+sx, getHeight()-getHeight()/3-Line_Paint.measureText(verticaltext) );
		canvas.drawTextOnPath(verticaltext, p, 0, 0, Line_Paint);
		
		
		// Number Line
		paint.setStrokeWidth(0);
		paint.setColor(context.getResources().getColor(R.color.lightgrey_calenderback));
		
		int Yval = 0;
		// Local copies shadow the fields of the same names. The field diff is rebuilt in
		// drawweighttolic.
		int diff = (int) ((getHeight()- vSpace - 20)/15);
		int diff2 = diff;
		
		if (maxDistance != 0) {
			
			
			// yDiff grows by 10 until the range fits in 15 steps. For maxDistance 1000 and a start
			// of 40, 1000/40 = 25, then 1000/50 = 20, 1000/60 = 16 and 1000/70 = 14, stopping at
			// 70. yDiff is a field, so the widened step remains for later draws.
			while (yDiff < maxDistance/2) {
				
				if (maxDistance/yDiff <= 15) {
					
					
					yDiff = yDiff;
					break;
					
				} else {
					
					yDiff += 10;
				}
			}
			
		}
		

		int increment = yDiff;
		// Gridline i is labelled (i+1)*yDiff, for example 40, 80, 120 in mg/dL. Its x is offset by
		// sx so the labels stay beside the visible axis.
		for (int i = 0; i < (getHeight() - vSpace) / diff2; ++i) {
			canvas.drawLine(hSpace+sx, getHeight() - vSpace - diff, getWidth() + sx, getHeight()
					- vSpace - diff, paint);
			canvas.drawText("" + (Yval + increment), hSpace1+hSpace1/2+sx, getHeight() - vSpace - diff,
					number_text_paint);
			diff += (diff2);
			
			increment += yDiff;
		}
		
		diff = (int) ((getHeight() - vSpace - 20) / 15);
		diff2 = diff;	
		
		// Column slots are the larger of the reading count and the number of diff2-wide slots
		// across the width. Columns already scrolled past, plus one, are added so labels cover the
		// whole visible area.
		maxYLines = weight.length > (int) ((getWidth()-hSpace-10)/(diff2)) ? weight.length : (int) ((getWidth()-hSpace-10)/(diff2));
		extendedYLines = sx/(diff2+scaledValue(20)) ;
		
		maxYLines= maxYLines+extendedYLines+1;
		 
	
		for(int i = 0; i < maxYLines ; i ++) {
			// Skips any label whose column now lies left of the scrolled y axis.
			if((int) ((hSpace + diff)) >= hSpace+sx) {
			
				if(i<day.length){
					canvas.drawText( day[i], 
						(int) ((hSpace + diff)-scaledValue(10)), getHeight()-vSpace+scaledValue(10),number_text_paint);
				}  
			}
			
			// Uses the same pitch, diff2 + 20dp starting at hSpace + diff, as drawweighttolic, so
			// each time label sits under its reading.
			diff +=(diff2 + scaledValue(20));
			
			
			
			increment += yDiff;
		}
		
	}
	
	
	/**
	 * this method is to draw a weight data as a line chart on the upper of graph
	 * Details of All weight line
	 */

	public void drawweighttolic(Canvas canvas) {
		// Reuses the field diff as the x offset of the current column. The first column is at
		// iStartingX + diff.
		diff = (int) ((getHeight() - vSpace - 20) / 15);
		diff2 = diff;
		int diff1 = diff; 
		int diff3 = diff1; 
		for (int i = 0; i < weight.length; i++) {
			// A column at or left of the scrolled axis edge (plus 6 px) is drawn with transparent
			// paints so it vanishes behind the axis. The colours are reset at the end of each
			// pass.
			if ((int) ((iStartingX + (diff))) <= hSpace+sx+6) {
				weight_Paint.setColor(Color.TRANSPARENT);
				red_paint.setColor(Color.TRANSPARENT);
				Line_Paint.setColor(Color.TRANSPARENT);
				greenpaint.setColor(Color.TRANSPARENT);
				yellow_paint.setColor(Color.TRANSPARENT);
			} 
			if(isbarview){
				// Each bar is 20dp wide and centred on its column. For example, 120 mg/dL with
				// diff2 = 44 and yDiff = 40 gives a bar 132 px tall.
				rect[i]= new Rect((int)((iStartingX + (diff))-scaledValue(10)),(int) (getHeight() - vSpace-(weight[i]*diff2/yDiff)), (int)((iStartingX + (diff))+scaledValue(10)), getHeight() - vSpace);
					
			
			// Readings below Glucometer.currentBGstart are yellow, readings from there up to
			// currentBGEnd are green, and readings above that are red. Negative readings get no
			// fill.
			if(sugarunit == 1){
				if((weight[i] >=  0) && (weight[i]<Glucometer.currentBGstart)){
					canvas.drawRect(rect[i] ,yellow_paint);
				}
				if((weight[i] >= Glucometer.currentBGstart) && (weight[i]<Glucometer.currentBGEnd)){
					canvas.drawRect(rect[i] ,greenpaint);
				}
				if(weight[i] >= Glucometer.currentBGEnd){
					canvas.drawRect(rect[i] ,red_paint);
				}
			}
			if(sugarunit == 0){
				if((weight[i] >=  0) && (weight[i]<Glucometer.currentBGstart)){
					canvas.drawRect(rect[i] ,yellow_paint);
				}
				if((weight[i] >= Glucometer.currentBGstart) && (weight[i]<Glucometer.currentBGEnd)){
					canvas.drawRect(rect[i] ,greenpaint);
				}
				if(weight[i] >= Glucometer.currentBGEnd){
					canvas.drawRect(rect[i] ,red_paint);
				}
			}
			}
			
			if(islineview)
			canvas.drawCircle((float) (iStartingX+(diff)), (float)(getHeight()-vSpace - weight[i]*diff2/yDiff), 5f, Line_Paint);
			// The value label is drawn in every view mode, 6 px above and left of the point.
			canvas.drawText( format.format(weight[i]),( iStartingX+(diff)-6), (getHeight()-vSpace - weight[i]*diff2/yDiff-6),Line_Paint);
			diff += diff2 + scaledValue(20);
			red_paint.setColor(Color.RED);
			yellow_paint.setColor(context.getResources().getColor(R.color.yellow_graph_color));
			greenpaint.setColor(Color.GREEN);
			Line_Paint.setColor(getResources().getColor(R.color.black));
		}
		
		// Draws one segment per neighbouring pair, so n readings give n-1 segments. diff1 advances
		// only in line view.
		for (int i = 0; i < weight.length - 1; i++) {
			if ((int) ((iStartingX + (diff1))) <= hSpace+sx+6) {
				greenpaint.setColor(Color.TRANSPARENT);
				yellow_paint.setColor(Color.TRANSPARENT);
				weight_Paint.setColor(Color.TRANSPARENT);
				red_paint.setColor(Color.TRANSPARENT);
			}
			if(islineview){
			canvas.drawLine((float)(iStartingX+ (diff1)), (float)(getHeight()-vSpace -(weight[i]*diff3/yDiff)),(float) ((iStartingX + (diff1)+(diff3)+scaledValue(20))),(float)( getHeight()
						-vSpace - (weight[i + 1]*diff3/yDiff)), weight_Paint);
			diff1+=diff3+scaledValue(20);
			}
			// Restores the line colour after each segment, so a transparent paint hides only the
			// segment where it was set.
			weight_Paint.setColor(getResources().getColor(R.color.blue_bg));
		}
		// Leaves these paints transparent when the position after the last column lies at or left
		// of the axis edge.
		if ((int) ((iStartingX + (diff1))) <= hSpace+sx+6) {
			
			weight_Paint.setColor(Color.TRANSPARENT);
		}
		if ((int) ((iStartingX + (diff))) <= hSpace+sx+6) {
			weight_Paint.setColor(Color.TRANSPARENT);
			red_paint.setColor(Color.TRANSPARENT);
			Line_Paint.setColor(Color.TRANSPARENT);
		} 
	}
	/**
	 * Converts dp to pixels with rounding. At density 1.5, 20 becomes 30.5 and is cut to 30.
	 */
	public int scaledValue(int value) {
		float scale = getResources().getDisplayMetrics().density;
		int dip = (int)(value*scale + 0.5f);
		return dip;
	}
	
	
	
	 /**
	  * Events the gesture detector consumes, such as scrolls, skip the switch. Returning true
	  * keeps this view receiving the rest of the gesture.
	  */
	 public OnTouchListener mTouch = new OnTouchListener() {
			public boolean onTouch(View arg0, MotionEvent me) {
				if (mGestureDetector.onTouchEvent(me)) {

				} else {

					int action = me.getAction();
					int x = (int) me.getX();
					int y = (int) me.getY();

					switch (action) {

					case MotionEvent.ACTION_MOVE:

						if (x <= 10) {
						
							System.out.println("ACTION_MOVE  x<=0");
							
								// Near the left edge, a window ending at 8 or 16 jumps to run from
								// that index to the last reading.
								if(maxX == 8){
									minX=8;
									maxX = weight.length - 1;
								}else if(maxX == 16){
									minX=16;
									maxX = weight.length - 1;
								}
							
							}

						if (x >= 340) {
							minX = 0;
							maxX = 8;
							System.out.println("graph is touched    2");
						}
						break;

					case MotionEvent.ACTION_DOWN:

						System.out.println("ACTION_DOWN");
						break;

					case MotionEvent.ACTION_UP:
						System.out.println("ACTION_UP");

						if (rect != null && rect.length > 0) {
							for (int i = 0; i < rect.length; i++) {
								Rect bar = rect[i];
								// The touch point is shifted by the scroll offset because rect
								// holds canvas coordinates. When bars overlap, the last match
								// wins.
								if (bar != null && bar.contains(x + getScrollX(), y + getScrollY())) {
									System.out.println("Inside Bar Clicked");
									indexGreen = i;
								}
							}
						}
						
				}
			}
				return true;
		}
	};

		/**
		 * Measures the view with no size limits, lays it out at that size, builds a bitmap from
		 * its drawing cache, then turns the cache off again.
		 */
		public Bitmap createDrawableFromView(Context context, View v) {
			    v.setDrawingCacheEnabled(true);
			    v.measure(
			                MeasureSpec.makeMeasureSpec(
			                    MeasureSpec.UNSPECIFIED,
			                    MeasureSpec.UNSPECIFIED),
			                MeasureSpec.makeMeasureSpec(
			                    MeasureSpec.UNSPECIFIED,
			                    MeasureSpec.UNSPECIFIED));
			    v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
			    v.buildDrawingCache(true);
			    Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
			    v.setDrawingCacheEnabled(false); // clear drawing cache
			    return b;
			}
		
		
		
		  int maxYLines = 0; 
		  /**
		   * Columns scrolled past on the last draw, as computed in drawGraph. onScroll reads it to
		   * limit forward scrolling.
		   */
		  int extendedYLines = 0;
}
