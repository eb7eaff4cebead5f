/*
 * A View that draws up to four bitmaps stacked at small fixed x and y offsets, rotating the canvas
 * by 10 degrees before even-indexed images and back before the others. SetIMages stores the array,
 * counts the leading non-null entries up to four and requests a redraw. onDraw then draws exactly
 * that many images.
 */
package mig.Utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class customview extends View
{
	int [] x =  {0,10 , 20 , 30};
	int [] y = {0 , 5 , 10 , 15};
	Paint paint = new Paint();
	Matrix matrix = new Matrix();
	Bitmap rotatedBitmap;
	Bitmap bitmap1,bitmap2,bitmap3,rotatedBitmap1;
	Bitmap bitmap[];
	
	int rotate [] = {10  , -15, 5 , 0};
	Random random;
	private int LastIndex;
	
	
	public customview(Context context,AttributeSet attrs) {
		super(context,attrs);
		
		matrix.postRotate(45);
		
		bitmap  = new Bitmap[1];
		random = new Random();
		
		
	}
	
	
	public void SetIMages(Bitmap b[])
	{
		bitmap = b;
		
		LastIndex = 0;
		if(b!=null)
		{
			// Example: a five-element array with b[2] null gives LastIndex 2, and an array of four
			// non-null bitmaps reaches k == 3 and gives 4. A null array leaves 0 and skips the
			// redraw.
			LastIndex = Math.min(b.length, 4);
			for(int k = 0 ;k<b.length ;k++)
			{
				if(b[k] == null)
				{
					LastIndex =k;
					break;
				}
				else if(k == 3)
				{
					LastIndex = 4;
				}
			}
			
			invalidate();
		}

	}
	
	
	
	

	@Override
	protected void onDraw(Canvas canvas) {
		
		
		super.onDraw(canvas);
		int rotation = 10;
		
		for(int i =0;i<LastIndex;i++)
		{
			// An exception from one image is swallowed and the loop moves on, keeping whatever
			// rotation was already applied.
			try{
				// Rotations accumulate because the canvas is never restored. With four images the
				// angles are 10, 0, 10 and 0 degrees; with three, the last one is turned -10; a
				// single image gets no rotation.
				if(i<LastIndex-1 && i % 2 == 0){
					canvas.rotate(rotation);
				}
				else if(i!=0)
				{
					canvas.rotate(-rotation);
				}
					canvas.drawBitmap(bitmap[i], x[i], y[i],paint);
				
			}catch(Exception e)
			{
				
			}
		}

	}

}
