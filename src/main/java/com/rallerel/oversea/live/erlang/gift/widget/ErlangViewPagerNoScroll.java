/*
 * ViewPager whose user swipes are off until setScrollEnabled(true). While the flag is false both
 * touch hooks return false without consulting the superclass, so the pager neither intercepts nor
 * handles touches, yet setCurrentItem still changes pages from code.
 */
package com.rallerel.oversea.live.erlang.gift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableViewPager;

public class ErlangViewPagerNoScroll extends SkinnableViewPager {

    /**
     * Boxed and starting false; it is unboxed on every touch event, so a null set here throws
     * NullPointerException at that point.
     */
    public Boolean scrollEnabled = false;

    public ErlangViewPagerNoScroll(@NonNull Context context) {
        super(context);
    }

    public void setScrollEnabled(Boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Short-circuit: when disabled the superclass never sees the event, so no drag is started
        // and children keep their touches.
        return scrollEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollEnabled && super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    public ErlangViewPagerNoScroll(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
