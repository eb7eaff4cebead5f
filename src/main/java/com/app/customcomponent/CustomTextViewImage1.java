package com.app.customcomponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import migi.app.diabetes.R;

public class CustomTextViewImage1 extends TextView {
	private int width;
	private int height;
	private Paint paint = new Paint();
	/**
	 * This is true only between ACTION_DOWN and ACTION_UP or ACTION_CANCEL. A focus change also resets it.
	 */
	private boolean isClicked;
	public CustomTextViewImage1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		// Stored because onDraw needs the view size. Both are 0 before the first call.
		height = h;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(isClicked){
		
			Drawable myDrawable = getResources().getDrawable(R.drawable.dropdownerrow_s);
			Bitmap myLogo = ((BitmapDrawable) myDrawable).getBitmap();
			// Example: a 200x50 view and a 20x10 bitmap give x = 200-20 = 180 and y = 50-(10+6) =
			// 34, so the bitmap's bottom sits 6 px above the view's bottom.
			canvas.drawBitmap(myLogo, width-myLogo.getWidth(), height-(myLogo.getHeight()+6), paint);
		}else{
			paint.setColor(Color.BLACK);
			Drawable myDrawable = getResources().getDrawable(R.drawable.dropdownerrow);
			Bitmap myLogo = ((BitmapDrawable) myDrawable).getBitmap();
			canvas.drawBitmap(myLogo, width-myLogo.getWidth(), height-(myLogo.getHeight()+6), paint);
		}
	}
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		isClicked=false;
		invalidate();
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	
	}
	public boolean onTouchEvent(MotionEvent event) {
		// Other actions, such as ACTION_MOVE, leave the flag as it is.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isClicked=true;
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isClicked=false;
			invalidate();
			break;
		
		}

		return super.onTouchEvent(event);
		
	}
}
