package com.app.customcomponent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import migi.app.diabetes.R;

public class UnderlinedCustomTextView extends Button {
	private int width;
	private int height;
	private Paint paint = new Paint();
	private boolean isClicked;
	public UnderlinedCustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(isClicked){
			paint.setColor(getResources().getColor(R.color.header_color));
			// For a 200x50 view the underline runs along y 48, and the ticks rise from y 44 to y
			// 48 at x 0 and at x 199, the last pixel column.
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

		// Flag updates never consume the event.
		return super.onTouchEvent(event);
		
	}
}
