/*
 * A RecyclerView that reports paging events and applies its own drag-intercept rule. onScrolled
 * records the last scroll delta and the first and last visible positions; when scrolling goes
 * idle, onScrollStateChanged uses them to ask LoadingListener for the previous page, the next page
 * or a preload. Intercept decisions measure movement from the last down point against touchSlop
 * and ignore children's requests not to intercept. No paging callback fires until setLoadingData
 * has supplied a listener.
 */
package com.rallerel.oversea.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * 嵌套滚动类
 */
public class PlayerNestRecyclerView extends RecyclerView {

    /**
     * Marks that no pointer is being tracked.
     */
    public static final int invalidPointerId = -1;

    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    /**
     * Callbacks with empty defaults; canLoad gates all three and defaults to true.
     */
    public abstract static class LoadingListener {
        public boolean canLoad() {
            return true;
        }

        public void onLoadMore() {
        }

        // 预加载
        public void onPreload() {
        }

        public void onLoadPrevious() {
        }
    }

    public LoadingListener loadingListener;

    public void setLoadingData(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    /**
     * Detected on the first onScrolled and kept after that.
     */
    public LAYOUT_MANAGER_TYPE layoutManagerType;
    /**
     * Per-span buffer for staggered grids, allocated once on first use and reused for both last
     * and first positions.
     */
    public int[] lastPositions;
    public int lastVisiblePosition;
    public int firstVisiblePosition;
    /**
     * Delta of the most recent onScrolled call; its sign gives the direction used to pick a paging
     * callback.
     */
    public int scrollDy;
    public int scrollDx;

    public PlayerNestRecyclerView(Context context) {
        this(context, null);
    }

    public PlayerNestRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerNestRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @WithTryCatchRuntime
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scrollDx = dx;
        scrollDy = dy;
        LayoutManager layoutManager = getLayoutManager();

        // Any other layout manager type throws here.
        if (layoutManagerType == null) {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            } else {
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }
        // Positions are refreshed on every scroll, so they are current when scrolling stops.
        switch (layoutManagerType) {
            case LINEAR:
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                break;
            case GRID:
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                if (lastPositions == null) {
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                // The last visible position is the largest per-span value.
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                lastVisiblePosition = findMax(lastPositions);
                // Here firstVisiblePosition is the smallest of the spans' first visible positions.
                staggeredGridLayoutManager.findFirstVisibleItemPositions(lastPositions);
                firstVisiblePosition = findMin(lastPositions);
                break;
            default:
                break;
        }
    }

    /**
     * Needs a non-empty array, because element 0 seeds the scan.
     */
    public final int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max)
                max = value;
        }
        return max;
    }

    public final int findMin(int[] lastPositions) {
        int min = lastPositions[0];
        for (int value : lastPositions) {
            if (value < min)
                min = value;
        }
        return min;
    }

    /**
     * Minimum move in pixels before a drag is intercepted; setScrollingTouchSlop keeps it in sync.
     */
    public int touchSlop;
    public int lastTouchX;
    public int lastTouchY;
    /**
     * The pointer whose position lastTouchX and lastTouchY hold.
     */
    public int activePointerId = invalidPointerId;

    {
        // Runs after the superclass constructor, so the context is already available.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    // 忽略子视图的禁止拦截请求，本视图始终可以拦截事件
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Decides whether this list takes over a touch gesture from its children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = MotionEventCompat.getActionMasked(e);
        int actionIndex = MotionEventCompat.getActionIndex(e);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(e, 0);
                // Coordinates are rounded to the nearest pixel by adding 0.5 before truncating.
                lastTouchX = (int) (e.getX() + 0.5f);
                lastTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEventCompat.ACTION_POINTER_DOWN: {
                activePointerId = MotionEventCompat.getPointerId(e, actionIndex);
                lastTouchX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                lastTouchY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
            }
            return super.onInterceptTouchEvent(e);
            case MotionEventCompat.ACTION_POINTER_UP: {
                if (MotionEventCompat.getPointerId(e, actionIndex) == activePointerId) {
                    // When the tracked pointer lifts, the other of the first two pointers takes
                    // over, so later moves are measured from it.
                    final int newIndex = actionIndex == 0 ? 1 : 0;
                    activePointerId = MotionEventCompat.getPointerId(e, newIndex);
                    lastTouchX = (int) (MotionEventCompat.getX(e, newIndex) + 0.5f);
                    lastTouchY = (int) (MotionEventCompat.getY(e, newIndex) + 0.5f);
                }
            }
            return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(e, activePointerId);
                // The tracked pointer is not in this event, so nothing is intercepted.
                if (index < 0) {
                    return false;
                }
                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                // lastTouch values are not updated on moves, so dx and dy are totals since the
                // last down.
                if (getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    final int dx = x - lastTouchX;
                    final int dy = y - lastTouchY;
                    final boolean startScrollH = getLayoutManager().canScrollHorizontally();
                    final boolean startScrollV = getLayoutManager().canScrollVertically();
                    boolean startScrollComet = false;
                    // 判断左右
                    if (startScrollH && Math.abs(dx) > touchSlop) {
                        // A horizontal move beyond slop must outweigh the vertical move only when
                        // the list cannot also scroll vertically. For example, with horizontal
                        // scrolling only, slop 8, dx 10 and dy 20 start no drag.
                        if (Math.abs(dx) >= Math.abs(dy) || startScrollV) {
                            startScrollComet = true;
                        }
                    }
                    // 判断上下
                    if (startScrollV && Math.abs(dy) > touchSlop) {
                        if (Math.abs(dy) >= Math.abs(dx) || startScrollH) {
                            startScrollComet = true;
                        }
                    }
                    // The superclass is asked only once the slop rule passes, so smaller or
                    // off-axis moves are left to other views.
                    return startScrollComet && super.onInterceptTouchEvent(e);
                }
                return super.onInterceptTouchEvent(e);
            }
        }

        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Other slop constants leave touchSlop unchanged.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager layout = getLayoutManager();
        // childCount counts attached views; itemCount counts the adapter's items.
        int childCount = layout.getChildCount();
        int itemCount = layout.getItemCount();
        //当不滚动时
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Paging is considered only once the list settles, has attached children and has a
            // listener.
            if (childCount > 0) {
                if (loadingListener != null) {
                    //滚动到顶部时加载上一页，到底部时加载更多，接近底部时预加载
                    if (firstVisiblePosition == 0 && ((scrollDx <= 0 && scrollDy == 0) || (scrollDy < 0 && scrollDx == 0))) {
                        // First item visible after a scroll toward the start (negative dx or dy),
                        // or after no movement at all.
                        if (loadingListener.canLoad()) {
                            loadingListener.onLoadPrevious();
                        }
                    } else if (lastVisiblePosition == itemCount - 1 && ((scrollDx > 0 && scrollDy == 0) || (scrollDy > 0 && scrollDx == 0))
                    ) {
                        // Last item visible after a rightward or downward scroll.
                        if (loadingListener.canLoad()) {
                            loadingListener.onLoadMore();
                        }
                    } else if (lastVisiblePosition == itemCount - 3 && ((scrollDx > 0 && scrollDy == 0) || (scrollDy > 0 && scrollDx == 0))
                    ) {
                        // An exact match only: with 20 items, a settled last position of 17
                        // preloads, 19 loads more and 18 does nothing.
                        if (loadingListener.canLoad()) {
                            loadingListener.onPreload();
                        }
                    }
                }
            }
        }
    }
}
