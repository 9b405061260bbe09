/*
 * Turns fling gestures on a RecyclerView driven by ViewPagerLayoutManager into page scrolls, and
 * snaps the current page to center whenever scrolling settles. attachToRecyclerView must run
 * first: it registers this object as the fling listener, adds the scroll listener, creates the
 * Scroller that onFling uses, and snaps once. onFling projects the fling distance with the
 * Scroller, converts it to a page count and scrolls through PageScrollHelper; the scroll listener
 * then calls scrollToCurrentPage when the view goes idle. snapPending, shared by the listener and
 * scrollToCurrentPage, keeps the idle that follows a snap from starting another one.
 */
package com.rallerel.imgo.viewpager;

import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * 为使用ViewPagerLayoutManager的RecyclerView处理快速滑动手势。
 * 快速滑动时按滑动距离滚动到目标页面，滚动停止后对齐到当前页面。
 */
public class PagerSnapHelper2 extends RecyclerView.OnFlingListener {
    /**
     * Created in attachToRecyclerView and used only to compute where a fling would end, never to
     * scroll.
     */
    public Scroller scroller;
    public boolean snapPending = false;
    public RecyclerView recyclerView;

    public PagerSnapHelper2(){
    }

    /**
     * Attaching the same view again does nothing; a different view or null first removes the
     * listeners from the previous one. With another kind of layout manager the view is kept but no
     * listeners or Scroller are set up.
     */
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            destroyCallbacks();
        }
        this.recyclerView = recyclerView;
        if (this.recyclerView != null) {
            final RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            if (!(layoutManager instanceof ViewPagerLayoutManager)) {
                return;
            }
            setupCallbacks();
            scroller = new Scroller(this.recyclerView.getContext(), new DecelerateInterpolator());
            final ViewPagerLayoutManager pagerLayoutManager = (ViewPagerLayoutManager) layoutManager;
            final ViewPagerLayoutManager.OnPageChangeListener onPageChangeListener = pagerLayoutManager.onPageChangeListener;
            scrollToCurrentPage(pagerLayoutManager, onPageChangeListener);
        }
    }

    /**
     * 滚动状态变化时通知页面监听器。
     * 当RecyclerView滚动停止且期间发生过滚动时，调用scrollToCurrentPage对齐当前页面；
     * 若这次停止是由对齐滚动引起的，则只清除待对齐标记。
     */

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Records whether any movement happened since the last idle state, so an idle reached
        // without movement starts no snap.
        public boolean scrolled = false;
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            final ViewPagerLayoutManager layoutManager = (ViewPagerLayoutManager) recyclerView.getLayoutManager();
            Objects.requireNonNull(layoutManager);
            final ViewPagerLayoutManager.OnPageChangeListener onPageChangeListener = layoutManager.onPageChangeListener;
            if (onPageChangeListener != null) onPageChangeListener.onPageScrollStateChanged(newState);
            if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                if(!scrolled)return;
                scrolled = false;
                // Trace: a drag ends and goes idle with snapPending false, so it becomes true and
                // the snap scroll starts; that scroll moves the view, and its own idle finds
                // snapPending true and only clears it.
                if (!snapPending) {
                    snapPending = true;
                    scrollToCurrentPage(layoutManager, onPageChangeListener);
                } else
                    snapPending = false;
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if(dx !=0 || dy !=0)scrolled = true;
        }
    };

    /**
     * 将偏移值传递给smoothScrollBy，使当前页面对齐。
     * 偏移为0时清除待对齐标记。
     * 之后通知页面选中回调。
     */
    public void scrollToCurrentPage(ViewPagerLayoutManager layoutManager, @Nullable ViewPagerLayoutManager.OnPageChangeListener onPageChangeListener) {
        final int offset = layoutManager.getOffsetToCenter();
        if(offset != 0) {
            if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
                recyclerView.smoothScrollBy(0, offset);
            } else {
                recyclerView.smoothScrollBy(offset, 0);
            }
        } else {
            // With no distance to cover, no scroll runs and no later idle would clear the flag, so
            // it is cleared here.
            snapPending = false;
        }
        // Fires on every call, including when the page is already centered.
        if(onPageChangeListener != null){
            onPageChangeListener.onPageSelected(layoutManager.getCurrentPosition());
        }
    }

    public void destroyCallbacks() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            // Without a fling listener the RecyclerView goes back to its default fling handling.
            recyclerView.setOnFlingListener(null);
        }
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        final ViewPagerLayoutManager pagerLayoutManager = (ViewPagerLayoutManager) recyclerView.getLayoutManager();
        if (pagerLayoutManager == null) {
            // Returning false lets RecyclerView handle the fling itself.
            return false;
        }

        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }

        // 不允许循环且已处于边界偏移时，忽略此次快速滑动
        final boolean disallowingLoopPage = (!pagerLayoutManager.isLoopEnabled() && (pagerLayoutManager.offset == pagerLayoutManager.getMaxOffset()
                || pagerLayoutManager.offset == pagerLayoutManager.getMinOffset()));
        if (disallowingLoopPage) {
            return false;
        }

        final int minFlingVelocity = recyclerView.getMinFlingVelocity();

        // 通过Scroller计算快速滑动的最终距离
        scroller.fling(0,0,velocityX,velocityY,Integer.MIN_VALUE,Integer.MAX_VALUE,Integer.MIN_VALUE,Integer.MAX_VALUE);

        if(pagerLayoutManager.orientation == RecyclerView.VERTICAL && Math.abs(velocityY) > minFlingVelocity) {
            final int pageSize = pagerLayoutManager.getCurrentPositionOffset();

            // Example: final Y 2400, interval 800 and distance ratio 1 give 3 pages; with
            // getCurrentPositionOffset 5 the target is 8, or -8 with reverse layout. The int cast
            // drops any fractional page.
            final int currPage= (int) (scroller.getFinalY() / pagerLayoutManager.interval / pagerLayoutManager.getDistanceRatio());
            //  也允许在此情况下快速滚动多个页面
            int nextPage = pagerLayoutManager.getReverseLayout() ? -pageSize - currPage : pageSize + currPage;
            PageScrollHelper.smoothScrollByOffset(recyclerView,pagerLayoutManager,nextPage);
        } else if(pagerLayoutManager.orientation == RecyclerView.HORIZONTAL && Math.abs(velocityX) > minFlingVelocity) {
            final int pageSize = pagerLayoutManager.getCurrentPositionOffset();
            final int currPage= (int) (scroller.getFinalX() / pagerLayoutManager.interval / pagerLayoutManager.getDistanceRatio());
            int nextPage = pagerLayoutManager.getReverseLayout() ? -pageSize - currPage : pageSize + currPage;
            PageScrollHelper.smoothScrollByOffset(recyclerView,pagerLayoutManager,nextPage);
        }
        // True is returned even when the velocity along the layout axis was too low to scroll, so
        // RecyclerView starts no fling of its own.
        return true;
    }

    public void setupCallbacks() throws IllegalStateException {
        // Refuses to replace a fling listener that is already set.
        if (recyclerView.getOnFlingListener() != null) {
            throw new IllegalStateException("An instance of OnFlingListener already set.");
        }
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setOnFlingListener(this);
    }
}
