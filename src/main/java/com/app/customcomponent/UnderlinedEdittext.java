package com.app.customcomponent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import migi.app.diabetes.R;

public class UnderlinedEdittext extends EditText {
	private int width;
	private int height;
	private Paint paint = new Paint();
	private boolean isClicked;
	public UnderlinedEdittext(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
		// Bottom padding of 3 px ends the text area at height-3, one pixel above the line at
		// height-2. Left padding of 5 px moves the text away from the left tick.
		setPadding(5, 0, 0, 3);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(isClicked){
			paint.setColor(getResources().getColor(R.color.header_color));
			canvas.drawLine(0,height-2,width,height-2, paint);
			canvas.drawLine(0,height-6,0,height-2, paint);
			canvas.drawLine(width-1,height-6,width-1,height-2, paint);
		}else{
			paint.setColor(Color.BLACK);
			canvas.drawLine(0,height-2,width,height-2, paint);
			canvas.drawLine(0,height-6,0,height-2, paint);
			canvas.drawLine(width-1,height-6,width-1,height-2, paint);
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

		// Returning the base result keeps the normal cursor and text handling.
		return super.onTouchEvent(event);
		
	}
}
