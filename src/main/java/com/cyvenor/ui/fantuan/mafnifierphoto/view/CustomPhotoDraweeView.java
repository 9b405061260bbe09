/*
 * Reports a single-finger upward swipe to a SwipeUpListener and passes every other touch to the
 * zoomable PhotoDraweeView base. A press records its position, and the release compares against
 * it.
 */
package com.cyvenor.ui.fantuan.mafnifierphoto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import me.relex.photodraweeview.PhotoDraweeView;

public class CustomPhotoDraweeView extends PhotoDraweeView {
    public CustomPhotoDraweeView(Context context) {
        super(context);
    }

    public CustomPhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPhotoDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private SwipeUpListener swipeListener;
    /**
     * Set on a single-finger press and cleared as soon as a second finger appears, so a pinch
     * never ends in a swipe callback.
     */
    private boolean touchDown;
    private float downX, downY;

    /**
     * 设置手势监听器, 暂时只有上滑
     */
    public void setCallback(SwipeUpListener callback) {
        swipeListener = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Multi-pointer events go straight to the base view, so pinch zoom keeps working.
        if (ev.getPointerCount() > 1) {
            //多手指不进入上滑控制
            touchDown = false;
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown = true;
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_HOVER_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                if (touchDown) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    // A mainly horizontal release is ignored; otherwise a rise of more than 20
                    // pixels counts: down at y=500, up at y=470 with dx=5 gives dy=-30, so the
                    // listener fires.
                    if (Math.abs(dx) > Math.abs(dy)) {
                    } else if (dy < -20) {
                        if (swipeListener != null) {
                            swipeListener.onSwipeUp();
                        }
                        // Consuming the release keeps it from the base view even when no listener
                        // is set.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 滑动回调
     */
    public interface SwipeUpListener {
        void onSwipeUp();
    }
}
