/*
 * Wraps ViewPager so that user swipes are ignored unless scrolling is enabled, while page changes
 * made from code through setCurrentItem still reach the parent.
 */
package com.cyvenor.ui.liveroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerNoScroll extends ViewPager {
    /**
     * Disabled by default; it is unboxed in both touch handlers, so it must not be set to null.
     */
    private Boolean scrollEnabled = false;

    public ViewPagerNoScroll(@NonNull Context context) {
        super(context);
    }

    public ViewPagerNoScroll(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false without calling the parent leaves the event to the views beneath, so the
        // pager never starts a drag.
        if (this.scrollEnabled) {
            return super.onTouchEvent(ev);
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }

        return false;
    }

    public void setScrollEnabled(Boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
}
