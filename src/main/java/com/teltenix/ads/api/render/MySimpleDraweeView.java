package com.teltenix.ads.api.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.rallerel.imgo.nightmode.view.SkinableSimpleDraweeView;

/**
 * Drawee view that reports taps with both screen and view-local coordinates.
 */
public class MySimpleDraweeView extends SkinableSimpleDraweeView {
	public float downX;
	public float upX;
	public float downY;
	public float upY;
	public OnTapClickListener tapListener;
	/**
	 * Maximum movement in px for a release to count as a tap.
	 */
	public static final int TAP_SLOP = 5;

	public interface OnTapClickListener {
		/**
		 * This callback will be invoked when you tap this view.
		 *
		 * @param pView        the view that was clicked.
		 * @param absoluteX    the absolute X value of the coordinate.
		 * @param absoluteY    the absolute Y value of the coordinate.
		 * @param relativeX    the relative X value of the coordinate.
		 * @param relativeY    the relative Y value of the coordinate.
		 * @param viewWidth    the current width of the view.
		 * @param viewHeight   the current height of the view.
		 */
		void onTap(View pView, float absoluteX, float absoluteY, float relativeX, float relativeY, float viewWidth, float viewHeight);
	}

	public MySimpleDraweeView(Context context) {
		super(context);
	}

	public MySimpleDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MySimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MySimpleDraweeView(Context context, AttributeSet attrs, int defStyle, int renderMode) {
		super(context, attrs, defStyle, renderMode);
	}

	public MySimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
		super(context, hierarchy);
	}

	public void clearTapListener() {
		tapListener = null;
	}

	public final void dispatchTap(float absoluteX, float absoluteY, float relativeX, float relativeY) {
		if (tapListener == null) {
			return;
		}
		// The absolute values are screen coordinates and the relative ones are view-local. The
		// size passed is the measured size, not the laid-out size.
		tapListener.onTap(this, absoluteX, absoluteY, relativeX, relativeY, getMeasuredWidth(), getMeasuredHeight());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Up is reset to the down point so a stale release position never leaks into the
				// next gesture.
				downX = upX = event.getX();
				downY = upY = event.getY();
				break;

			case MotionEvent.ACTION_UP:
				upX = event.getX();
				upY = event.getY();
				// We need to check if the action we want to perform is a fling or just a touch.

				boolean bIsTouch = (Math.abs(upX - downX) < TAP_SLOP) && (Math.abs(upY - downY) < TAP_SLOP);

				if (bIsTouch) {
					dispatchTap(event.getRawX(), event.getRawY(), upX, upY);
				}
				break;

			default:
				break;
		}
		// While a tap listener is set, every event is consumed and the default click handling
		// never runs.
		if (tapListener != null) {
			return true;
		}
		return super.onTouchEvent(event);
	}

	public void setTapclickListener(OnTapClickListener tapclickListener) {
		tapListener = tapclickListener;
	}
}
