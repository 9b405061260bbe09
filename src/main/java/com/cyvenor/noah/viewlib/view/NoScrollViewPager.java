/*
 * ViewPager whose swipe paging can be turned off with setNoScroll, while setCurrentItem still
 * changes pages from code.
 */
package com.cyvenor.noah.viewlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    /**
     * This defaults to false, so the pager swipes normally until it is set.
     */
    private boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * Returning false while disabled declines the whole gesture, so the pager never starts a drag.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!noScroll)
            return super.onTouchEvent(ev);
        else
            return false;
    }

    /**
     * Declining interception while disabled leaves touches to the current page's own children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!noScroll)
            return super.onInterceptTouchEvent(ev);
        else
            return false;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
}
