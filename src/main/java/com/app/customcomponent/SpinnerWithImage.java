package com.app.customcomponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Spinner;

import migi.app.diabetes.R;

public class SpinnerWithImage extends Spinner {
	private int width;
	private int height;
	private Paint paint = new Paint();
	/**
	 * True from ACTION_DOWN until ACTION_UP, ACTION_CANCEL or a focus change.
	 */
	private boolean isClicked;
	Canvas  canvas;
	public SpinnerWithImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
	
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Keeps a reference to the canvas from the latest draw in the package-visible field.
		this.canvas=canvas;
		if(isClicked){
			Drawable myDrawable = getResources().getDrawable(R.drawable.toggle_line_errow_s);
			Bitmap myLogo = ((BitmapDrawable) myDrawable).getBitmap();
			// Inset 5 px from the right and 1 px from the bottom: a 20x10 bitmap in a 200x50 view
			// lands at (175, 39).
			canvas.drawBitmap(myLogo, width-(myLogo.getWidth()+5), height-(myLogo.getHeight()+1), paint);
		}else{
			Drawable myDrawable = getResources().getDrawable(R.drawable.toggle_line_errow);
			Bitmap myLogo = ((BitmapDrawable) myDrawable).getBitmap();
			canvas.drawBitmap(myLogo, width-(myLogo.getWidth()+5), height-(myLogo.getHeight()+1), paint);
		}
	}
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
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

		// Returning the base result lets the Spinner handle the touch as usual.
		return super.onTouchEvent(event);
		
	}
}
