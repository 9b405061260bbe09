/*
 * Frame layout that reports taps to an optional listener: ACTION_DOWN records the touch point, and
 * on ACTION_UP a movement under TAP_SLOP pixels on both axes counts as a tap. The listener gets
 * screen coordinates, view-local coordinates and the measured size. onTouchEvent returns true for
 * every event, so this view claims each touch stream that reaches it.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;

public class ContainerFrameLayout extends SkinnableFrameLayout {

    /**
     * View-local positions; ACTION_DOWN sets both pairs to the touch point, so an up position from
     * an earlier gesture is overwritten.
     */
    public float downX, downY;
    public float upX, upY;
    public static final int TAP_SLOP = 5;
    /**
     * While null, taps are detected but not reported; set and cleared by the two methods below.
     */
    public OnTapListener tapListener;

    public ContainerFrameLayout(Context context) {
        super(context);
    }

    public ContainerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContainerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTapclickListener(OnTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public void clearTapListener() {
        this.tapListener = null;
    }

    private void dispatchTap(float screenX, float screenY, float localX, float localY) {
        if (tapListener != null) {
            tapListener.onTap(this, screenX, screenY, localX, localY, (float) getMeasuredWidth(),
                    (float) getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction() is not masked, so secondary-pointer events reach default and are ignored;
        // ACTION_CANCEL reports nothing, so a cancelled gesture never counts as a tap.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = upX = event.getX();
                downY = upY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();
                // A tap needs movement under 5px on both axes, in raw pixels. DOWN (10, 10),
                // UP (40, 12) gives dx 30, dy 2, which is not a tap.
                if (Math.abs(upX - downX) < TAP_SLOP && Math.abs(upY - downY) < TAP_SLOP) {
                    dispatchTap(event.getRawX(), event.getRawY(), upX, upY);
                }
            // ACTION_UP falls through to here and stops at this break.
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }
        return true;
    }

    public interface OnTapListener {

        /**
         * Passing the view size lets a listener turn the local point into a fraction, e.g. localX
         * 50 on a 200px wide view is 0.25.
         */
        void onTap(View view, float screenX, float screenY, float localX, float localY, float viewWidth, float viewHeight);
    }
}
