/*
 * ViewPager for banners whose touch handling can be switched off with setScrollable. It also
 * ignores touches while on page 0 with no child views, and always reports that it cannot scroll
 * horizontally.
 */
package com.cyvenor.noah.viewlib.opensource.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for Banner
 * 设置scrollable字段支持是否可以滚动
 */

public class BannerViewPager extends ViewPager {
    private boolean scrollable = true; //ViewPager是否可以滚动

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollable) {
            // Page 0 with no attached children leaves nothing to drag, so the touch is declined.
            if (getCurrentItem() == 0 && getChildCount() == 0) {
                return false;
            }
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable ? (getCurrentItem() == 0 && getChildCount() == 0) ? false : super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // This is always false, whatever scrollable is, so callers that query horizontal
        // scrollability never see this pager as scrollable.
        return false;
    }

    public void setScrollable(boolean able) {
        this.scrollable = able;
    }
}
