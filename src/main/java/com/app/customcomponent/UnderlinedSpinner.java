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
import android.widget.Spinner;

import migi.app.diabetes.R;

public class UnderlinedSpinner extends Spinner {
	private int width;
	private int height;
	private Paint paint = new Paint();
	private boolean isClicked;
	public UnderlinedSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
		// The 3 px bottom padding keeps the content above the line drawn at height-2.
		setPadding(5, 0, 0, 3);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	
		if(isClicked){
			paint.setColor(getResources().getColor(R.color.header_color));
			canvas.drawLine(0,height-2,width,height-2, paint);
			canvas.drawLine(0,height-6,0,height-2, paint);
			canvas.drawLine(width-1,height-6,width-1,height-2, paint);
			Drawable myDrawable = getResources().getDrawable(R.drawable.dropdownerrow_s);
			Bitmap myLogo = ((BitmapDrawable) myDrawable).getBitmap();
			// A 20x10 arrow in a 200x50 view lands at (175, 37), so its bottom edge at y 47 sits
			// just above the underline at y 48.
			canvas.drawBitmap(myLogo, width-(myLogo.getWidth()+5), height-(myLogo.getHeight()+3), paint);
		}else{
			paint.setColor(Color.BLACK);
			canvas.drawLine(0,height-2,width,height-2, paint);
			canvas.drawLine(0,height-6,0,height-2, paint);
			canvas.drawLine(width-1,height-6,width-1,height-2, paint);
			Drawable myDrawable = getResources().getDrawable(R.drawable.dropdownerrow);
			Bitmap myLogo = ((BitmapDrawable) myDrawable).getBitmap();
			canvas.drawBitmap(myLogo, width-(myLogo.getWidth()+5), height-(myLogo.getHeight()+3), paint);
		}
	}
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		// Clearing the flag here stops a press cut short by a focus change from leaving the
		// pressed colours on screen.
		isClicked=false;
		invalidate();
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	
	}
	public boolean onTouchEvent(MotionEvent event) {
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
