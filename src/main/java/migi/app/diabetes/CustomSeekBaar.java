/*
 * SeekBar with six positions that draws its own scale. The labels 5, 10, 15, 30 and 1hr sit along
 * the top at fifths of the width, with 2hr right-aligned at the far end. A width-stretched scrool
 * bitmap is drawn below them, and then the normal bar. onSizeChanged decodes and scales that
 * bitmap and picks the text size from the width, so it must run before onDraw. Recycle releases
 * the bitmap.
 */
package migi.app.diabetes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class CustomSeekBaar extends SeekBar 
{
		Context context;	
		Paint paint,paint2,newpaint;
		int width;
		int heigth;
		int interval;
		int Startpoint;
		
		int EndingPoint;
		int StartingPoint;
		int Differnce;
		
	
		Bitmap bitmap;
		
		
	    public CustomSeekBaar(final Context context, AttributeSet attrs) 
	    {
	            super(context, attrs);
	       
	            this.context = context;
	         
	            paint  = new Paint();
	            paint2 = new Paint();
	            
	            newpaint = new Paint();
	            newpaint.setStrokeCap(Paint.Cap.ROUND);
	            newpaint.setStrokeWidth(10);
	            
	            paint.setStrokeWidth(5);
	            
	            paint2.setColor(Color.BLACK);
	            paint2.setTextSize(25);
	           
	            paint.setColor(Color.BLACK);
	            paint.setAntiAlias(true);
	            
	            setProgress(0);
	            // Max 5 with progress starting at 0 gives six positions, one per label.
	            setMax(5);
	            
	            
	    }
    
	 	@Override
    	protected void onSizeChanged(int w, int h, int oldw, int oldh) 
    	{
	              
    		heigth = h;
    		width  = w;
    		
    		// Views narrower than 480 px get text size 12, wider ones 25.
    		if(width < 480)
        	{
        		paint.setTextSize(12);
        	}
        	else
        	{	
        		paint.setTextSize(25);
        	}
    		bitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.scrool);
			// The bitmap is stretched to the view's width but keeps the drawable's own height.
			bitmap = Bitmap.createScaledBitmap(bitmap, w, bitmap.getHeight(), false);
			int  C=6;
			interval = width / C;
			
			
			
			super.onSizeChanged(w, h, oldw, oldh);
		}
    
	 	@Override
	 	protected synchronized void onDraw(Canvas canvas) 
	 	{
		        
		       
		  		int startx = 0;
		  		int fontSize=0;
		  		
		  		// This local interval of width/5 spaces the labels from x=0. For example, width
		  		// 500 puts them at 0, 100, 200, 300 and 400.
		  		int interval  = width/5;
			
		  		 // Label baseline y is 60 for narrow views and 80 otherwise.
		  		 if(width < 480)	 fontSize = 60; else fontSize = 80;

		  		 int starty = bitmap.getHeight()/2+0;

		  		startx = 0;
		  		canvas.drawText("5  ",startx,fontSize,paint);
		  		
		  		startx = startx+interval;
		  		canvas.drawText("10 ",startx,fontSize,paint);
		  		
		  		startx = startx+interval;
		  		canvas.drawText("15 ",startx,fontSize,paint);
	  		
		  		startx = startx+interval;
		  		//30 minutes
		  		canvas.drawText("30 ",startx,fontSize,paint);
	    		
		  		startx = startx+interval;
		  		//1hours
		  	
		  		canvas.drawText("1hr",startx,fontSize,paint);

		  		String last_text= "2hr";
		  		
		  		// Right-aligns the last label. With width 500, startx 400 and interval 100, it
		  		// ends at x=500 minus its measured width.
		  		canvas.drawText(last_text,(interval+startx)-paint.measureText(last_text),fontSize,paint);
		  		
		  		// The bitmap's top is placed at half its own height.
		  		canvas.drawBitmap(bitmap, 0, starty, paint);
		  	
		        super.onDraw(canvas);
		       
		    }
	    
	 	/**
	 	 * After this call, the bitmap must not be drawn until onSizeChanged decodes a new one.
	 	 */
	 	public void Recycle()
	 	{
	        if(bitmap!=null)
	        {
	       	 bitmap.recycle();
	        }
	     }
	    
}
