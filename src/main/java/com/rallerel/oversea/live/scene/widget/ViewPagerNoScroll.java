/*
 * ViewPager whose swipe paging stays off until setScrollEnabled(true). setCurrentItem and scrollTo
 * simply delegate, so programmatic paging keeps working while swipes are disabled.
 */
package com.rallerel.oversea.live.scene.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableViewPager;

public class ViewPagerNoScroll extends SkinnableViewPager {

    /**
     * A boxed Boolean that the touch methods unbox, so setScrollEnabled expects a non-null value.
     */
    public Boolean scrollEnabled =  false;

    public void setScrollEnabled(Boolean enabled){
        this.scrollEnabled = enabled;
    }

    public ViewPagerNoScroll(@NonNull Context context) {
        super(context);
    }
    public ViewPagerNoScroll(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while disabled ViewPager never sees the events and cannot
        // start a drag, and false lets the parent handle the touch.
        return scrollEnabled && super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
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
}
