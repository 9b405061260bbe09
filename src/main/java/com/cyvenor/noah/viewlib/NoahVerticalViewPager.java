/*
 * Vertical pager that asks for more data as the user nears the end and never reports horizontal
 * scrolling. The constructor installs a page listener that calls OnLoadMoreListener once the
 * scrolled position is within loadMoreRemain pages of the last one. A loading flag then blocks
 * further calls until the caller sets it back to false. The constructor also puts in a
 * DurationScroller through reflection so that scrolls last 400 ms. On the first page, upward
 * scrolling is refused unless enableVerticalScroll is set.
 */
package com.cyvenor.noah.viewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvenor.noah.viewlib.view.VerticalViewPager;

import java.lang.reflect.Field;

/**
 * 上下滑动的ViewPager
 */
public class NoahVerticalViewPager extends VerticalViewPager {
    private boolean enableVerticalScroll = false;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface PageChangeCallback {
        void onPageScrolled2(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected2(int position);

        void onPageScrollStateChanged2(int state);
    }

    private OnLoadMoreListener loadMoreListener;
    private boolean loading = false;

    private int loadMoreRemain = 4;

    public NoahVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        LoadMorePageListener pageListener = new LoadMorePageListener();
        setOnPageChangeListener(pageListener);
        setScroller(context);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    private void setScroller(Context context) {
        try {
            // Replaces the value of VerticalViewPager's declared field x; if the lookup or the set
            // fails, the error is printed and the old value stays.
            Field scroller = VerticalViewPager.class.getDeclaredField("x");
            scroller.setAccessible(true);

            DurationScroller durationScroller = new DurationScroller(context);
            durationScroller.setDuration(400);

            scroller.set(this, durationScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class LoadMorePageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            PagerAdapter adapter = getAdapter();
            if (adapter == null) return;
            //剩余loadMoreRemain个视频的时候就加载下一段
            if (position >= adapter.getCount() - 1 - loadMoreRemain && adapter.getCount() > 0) {
                loadMore();
            }
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        private void loadMore() {
            // onPageScrolled fires many times during one drag, and this flag lets only the first
            // call through.
            if (loading) return;
            if (loadMoreListener == null) return;
            // Set before the callback, so a listener that calls setLoading(false) right away
            // re-enables loading at once.
            setLoading(true);
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * 设置剩余几个视频的时候，加载更多新数据
     */
    public void setLoadMoreRemain(int remain) {
        // Values of 0 or less are ignored and the previous threshold (default 4) stays.
        if (remain > 0) {
            this.loadMoreRemain = remain;
        }
    }

    /**
     * 当加载完新数据的时候，应该调用该方法设置loading状态为false
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }
    @Override
    public boolean canScrollVertically(int direction) {
        // Returns false only on page 0 for a direction of 0 or less while enableVerticalScroll is
        // off.
        return getCurrentItem() != 0 || direction > 0 || enableVerticalScroll;
    }
    public void setEnableVerticalScroll(boolean enableVerticalScroll) {
        this.enableVerticalScroll = enableVerticalScroll;
    }

    /**
     * 配合当前页中变量使用，创建自定义持续时长的滚动对象
     */
    private static class DurationScroller extends Scroller {
        private int duration = 400;

        DurationScroller(Context context) {
            super(context);
        }

        DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        /**
         * Both overloads ignore the duration passed in and use the configured one.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
