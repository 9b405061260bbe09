/*
 * Wraps a skinnable view pager so swiping can be switched off at runtime; while allowed, it defers
 * to the parent but logs and reports as unhandled any exceptions the parent throws.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.rallerel.imgo.nightmode.view.SkinnableViewPager;

public class MgViewPager extends SkinnableViewPager {
    /**
     * Starts true, so paging works until setTouchAllowed(false) is called.
     */
    private boolean touchAllowed = true;

    public MgViewPager(Context context) {
        super(context);
    }

    public MgViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isTouchAllowed() {
        return touchAllowed;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (touchAllowed) {
            try {
                return super.onInterceptTouchEvent(event);
            }
            catch (IllegalArgumentException ex) {
                ex.printStackTrace();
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
            }
            catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Read on each event, so a change applies from the next event onward.
     */
    public void setTouchAllowed(boolean allow) {
        touchAllowed = allow;
    }
}
