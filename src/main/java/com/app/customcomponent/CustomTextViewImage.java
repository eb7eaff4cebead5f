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
import android.widget.Button;

import migi.app.diabetes.R;

public class CustomTextViewImage extends Button {
	private int width;
	private int height;
	private Paint paint = new Paint();
	/**
	 * Set on ACTION_DOWN. It is cleared on ACTION_UP, ACTION_CANCEL or on any focus change.
	 */
	private boolean isClicked;
	public CustomTextViewImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Kept for onDraw. Both stay 0 until the first size change.
		width = w;
		height = h;

	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Both branches place the bitmap flush with the right edge and 6 px up from the bottom.
		// For a 200x50 view and a 20x10 bitmap it is drawn at (180, 34).
		if(isClicked){
		
			Drawable myDrawable = getResources().getDrawable(R.drawable.dropdownerrow_s);
			Bitmap myLogo = ((BitmapDrawable) myDrawable).getBitmap();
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
		// Resetting before super means a focus change during a press brings back the normal arrow.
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

		// The flag change never consumes the event, so the Button still handles the click as
		// usual.
		return super.onTouchEvent(event);
		
	}
}
