/*
 * ViewPager whose canScrollHorizontally answer is the scrollEnabled flag, for every direction and
 * page.
 */
package com.cyvenor.noah.viewlib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class NotScrollHorizontalViewPager extends ViewPager {

    /**
     * Starts false, so horizontal scrolling is reported unavailable until setEnableScroll(true).
     */
    private boolean scrollEnabled = false;

    public NotScrollHorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    public void setEnableScroll(boolean enableScroll) {
        this.scrollEnabled = enableScroll;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return scrollEnabled;
    }

}
