/*
 * Replaces a ViewPager's private scroller, by reflection, with a DurationScroller that uses a
 * quintic ease-out curve, so page changes run for a chosen time. It returns the installed
 * scroller, or null when the pager is null or the reflection fails.
 */
package ui.scroll;

import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerScrollers {

    /**
     * Computes (f-1)^5+1, which maps 0 to 0 and 1 to 1; at f=0.5 it gives 1-0.03125=0.96875, so
     * most of the movement happens early.
     */
    public static final Interpolator DECELERATE_QUINT = new Interpolator() {
        @Override
        public float getInterpolation(float f) {
            float offset = f - 1.0f;
            return (offset * offset * offset * offset * offset) + 1.0f;
        }
    };

    public static DurationScroller attachScroller(ViewPager pager) {
        return attachScrollerWithDuration(pager, DurationScroller.DEFAULT_DURATION);
    }

    public static DurationScroller attachScrollerWithDuration(ViewPager pager, int duration) {
        if (pager == null) {
            return null;
        }
        try {
            DurationScroller scroller;
            //viewPager展示的延迟关系
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new DurationScroller(pager.getContext(), DECELERATE_QUINT);
            //反射给mScroller赋值
            mScroller.set(pager, scroller);
            // Setting the time after the scroller is installed still works, because each
            // startScroll call reads the duration field.
            scroller.setDuration(duration);
            return scroller;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
