/*
 * Draws an AutoCompleteTextView with a line near its bottom edge and short ticks at both ends,
 * placed using the size that onSizeChanged saves.
 */
package com.app.customcomponent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class CustomAutoCompleteTextView extends AutoCompleteTextView {
	private int width;
	private int height;
	private Paint paint = new Paint();
	public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
		// These are raw pixels. For a 50 px tall view the text ends at y 47, just above the line
		// at y 48.
		setPadding(5, 0, 0, 3);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Underline with short upward ticks at both ends
		canvas.drawLine(0,height-2,width,height-2, paint);
		canvas.drawLine(0,height-6,0,height-2, paint);
		canvas.drawLine(width-1,height-6,width-1,height-2, paint);
	}
}
