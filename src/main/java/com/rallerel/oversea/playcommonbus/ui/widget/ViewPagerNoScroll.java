/*
 * ViewPager whose touch paging can be turned off. Both touch hooks return scrollEnabled && super,
 * so while the switch is off the superclass never sees touches. Interception and consumption then
 * return false, and swipes pass through without moving pages. setCurrentItem and scrollTo are
 * passed straight through, so programmatic page changes still work with the switch off.
 */
package com.rallerel.oversea.playcommonbus.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableViewPager;

public class ViewPagerNoScroll extends SkinnableViewPager {
    /**
     * Starts false, so touch paging is off until setScrollEnabled(true) is called.
     */
    public Boolean scrollEnabled = false;

    public ViewPagerNoScroll(@NonNull Context context) {
        super(context);
    }

    public ViewPagerNoScroll(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 滚动开关
     *
     * @param enabled true 滚动开，false 滚动关
     */
    public void setScrollEnabled(Boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 滚动开的时候，才调用父类onInterceptor
        // 滚动关的时候，直接返回，不需要再走进父类的代码
        return scrollEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The short-circuit keeps super.onTouchEvent from running when off, so the pager keeps no
        // drag state from ignored touches.
        return scrollEnabled && super.onTouchEvent(event);
    }
}
