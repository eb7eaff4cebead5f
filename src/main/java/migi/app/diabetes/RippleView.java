package migi.app.diabetes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A tappable area that plays a short ripple from the touch point and, when it ends, tells its
 * OnRippleCompleteListener. It may wrap other views (the accept button of i_understand_prompt):
 * it takes their touches, so a tap anywhere inside starts the ripple. Taps during a ripple are
 * ignored.
 */
public class RippleView extends RelativeLayout {

	/** Called once a ripple has finished. */
	public interface OnRippleCompleteListener {
		void onComplete(RippleView v);
	}

	private static final int DURATION = 300;
	private static final int FRAME = 16;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnRippleCompleteListener listener;
	private boolean rippling;
	private long startTime;
	private float x = -1, y = -1;

	private final Runnable frame = new Runnable() {
		public void run() {
			invalidate();
			if (rippling && SystemClock.uptimeMillis() - startTime < DURATION) {
				handler.postDelayed(this, FRAME);
			}
		}
	};

	private final Runnable complete = new Runnable() {
		public void run() {
			rippling = false;
			x = -1;
			y = -1;
			invalidate();
			if (listener != null) {
				listener.onComplete(RippleView.this);
			}
		}
	};

	public RippleView(Context context) {
		this(context, null);
	}

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		setWillNotDraw(false);
		paint.setColor(Color.WHITE);
		paint.setAlpha(90);
	}

	public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Child views do not get touches; this view handles the tap itself.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			x = event.getX();
			y = event.getY();
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean performClick() {
		boolean handled = super.performClick();
		if (!rippling) {
			rippling = true;
			startTime = SystemClock.uptimeMillis();
			handler.post(frame);
			handler.postDelayed(complete, DURATION);
		}
		return handled;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacks(frame);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (!rippling) {
			return;
		}
		float fraction = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) DURATION);
		float cx = x >= 0 ? x : getWidth() / 2f;
		float cy = y >= 0 ? y : getHeight() / 2f;
		float radius = Math.max(getWidth(), getHeight()) * fraction;
		canvas.drawCircle(cx, cy, radius, paint);
	}
}
