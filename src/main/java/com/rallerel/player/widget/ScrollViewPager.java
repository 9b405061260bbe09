/*
 * A ViewPager whose paging gestures can be switched off with setTouchAllowed, so it neither
 * intercepts nor handles touches. Exceptions thrown by ViewPager's touch handling are caught and
 * the event is reported as unhandled.
 */
package com.rallerel.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScrollViewPager extends ViewPager {
    /**
     * When false, both touch methods return false at once, passing events to children or the
     * parent.
     */
    private boolean touchAllowed = true;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchAllowed) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchAllowed) {
            try {
                return super.onTouchEvent(event);
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public void setTouchAllowed(boolean touchAllowed) {
        this.touchAllowed = touchAllowed;
    }

    public boolean isTouchAllowed() {
        return this.touchAllowed;
    }

}
