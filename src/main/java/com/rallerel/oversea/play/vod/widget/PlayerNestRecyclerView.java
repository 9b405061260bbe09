/*
 * A RecyclerView that takes over a touch stream only once the finger passes the touch slop along
 * an axis it can scroll, and that tells a LoadMoreListener when scrolling stops at the front, at
 * the end or near the end of the data. onScrolled stores the latest scroll delta and the first and
 * last visible adapter positions. onScrollStateChanged reads those values when scrolling settles
 * to idle, so it relies on onScrolled having run during that scroll. Requests from children to
 * stop interception are ignored, and touchSlop follows setScrollingTouchSlop.
 */
package com.rallerel.oversea.play.vod.widget;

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

public class PlayerNestRecyclerView extends RecyclerView {

    /**
     * Also the starting value of activePointerId before any touch has been seen.
     */
    public static final int INVALID_POSITION = -1;

    /**
     * Pointer whose movement is compared against initialTouchX/Y; it changes when that pointer
     * lifts.
     */
    public int activePointerId = INVALID_POSITION;
    public int initialTouchX;
    public int initialTouchY;
    /**
     * In pixels, taken from the view configuration and kept in step with setScrollingTouchSlop.
     */
    public int touchSlop;
    public LoadMoreListener loadMoreListener;

    /**
     * Visible positions and the last scroll delta are written by onScrolled and read by
     * onScrollStateChanged.
     */
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    /**
     * Span-sized scratch array for StaggeredGridLayoutManager, created on first use.
     */
    public int[] lastStaggeredPositions;
    public int lastDx, lastDy;

    public enum LAYOUT_MANAGER_TYPE {
        LINEAR, GRID, STAGGERED_GRID
    }

    /**
     * Resolved on the first onScrolled call and kept after that.
     */
    public LAYOUT_MANAGER_TYPE layoutManagerType;

    /**
     * Callbacks do nothing by default and canLoadMore returns true, so subclasses override only
     * what they need; canLoadMore gates all three load callbacks.
     */
    public abstract static class LoadMoreListener {
        public void onLoadMoreFront() {
        }

        public void onLoadMore() {
        }

        // 滚动到倒数第三项时进行的预加载
        public void onApproachingEnd() {
        }

        // 是否可以进行加载
        public boolean canLoadMore() {
            return true;
        }
    }

    public PlayerNestRecyclerView(Context context) {
        this(context, null);
    }

    public PlayerNestRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerNestRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        final int actionIndex = MotionEventCompat.getActionIndex(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture resets the start point; coordinates are rounded to the nearest
                // pixel by adding 0.5 before truncation.
                activePointerId = MotionEventCompat.getPointerId(event, 0);
                initialTouchX = (int) (event.getX() + 0.5f);
                initialTouchY = (int) (event.getY() + 0.5f);
                return super.onInterceptTouchEvent(event);

            case MotionEventCompat.ACTION_POINTER_DOWN:
                // A new pointer becomes the tracked one, and its position becomes the new start
                // point.
                activePointerId = MotionEventCompat.getPointerId(event, actionIndex);
                initialTouchX = (int) (MotionEventCompat.getX(event, actionIndex) + 0.5f);
                initialTouchY = (int) (MotionEventCompat.getY(event, actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(event);

            case MotionEventCompat.ACTION_POINTER_UP:
                if (MotionEventCompat.getPointerId(event, actionIndex) == activePointerId) {
                    // When the tracked pointer lifts, tracking moves to another pointer still
                    // down: index 1 if index 0 lifted, otherwise index 0.
                    final int newIndex = actionIndex == 0 ? 1 : 0;
                    activePointerId = MotionEventCompat.getPointerId(event, newIndex);
                    initialTouchX = (int) (MotionEventCompat.getX(event, newIndex) + 0.5f);
                    initialTouchY = (int) (MotionEventCompat.getY(event, newIndex) + 0.5f);
                }
                return super.onInterceptTouchEvent(event);

            case MotionEvent.ACTION_MOVE:
                final int index = MotionEventCompat.findPointerIndex(event, activePointerId);
                // The tracked pointer is not in this event, so nothing is intercepted.
                if (index < 0) {
                    return false;
                }
                final int x = (int) (MotionEventCompat.getX(event, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(event, index) + 0.5f);
                // Once dragging has started, the superclass handles the rest of the gesture.
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - initialTouchX;
                    final int dy = y - initialTouchY;
                    boolean startScroll = false;
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    // Horizontal movement starts a scroll if it exceeds the slop and either
                    // dominates or the list can also scroll vertically; the vertical test below
                    // mirrors it.
                    if (canScrollHorizontally && Math.abs(dx) > touchSlop &&
                            (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }

                    if (canScrollVertically && Math.abs(dy) > touchSlop &&
                            (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // The superclass is consulted only when the slop test passed. Example:
                    // vertical list, slop 8, dx 30, dy 5: the horizontal test fails because the
                    // list cannot scroll sideways, and dy is within the slop, so the move is left
                    // to the children.
                    return (startScroll) && super.onInterceptTouchEvent(event);
                } else {
                    return super.onInterceptTouchEvent(event);
                }

            default:
                return super.onInterceptTouchEvent(event);
        }
    }

    /**
     * Because nothing is forwarded, children that call this cannot stop this view or its ancestors
     * from intercepting their touches.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // 有意留空：不把禁止拦截的请求传给父布局
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager layoutManager = getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();

        // Load callbacks fire only when the list settles to idle with children on screen and a
        // listener set; the direction comes from the last onScrolled delta.
        if (visibleItemCount > 0 && state == RecyclerView.SCROLL_STATE_IDLE) {
            if (loadMoreListener == null) {
                return;
            }
            // Front: the first visible item is 0 and the last move was leftward or none
            // horizontally with no vertical movement, or upward with no horizontal movement; a
            // zero delta on both axes also matches.
            if (firstVisiblePosition == 0 &&
                    ((lastDx<=0 && lastDy == 0) ||
                            (lastDy < 0 && lastDx == 0))){  // 滑动到头
                if(loadMoreListener.canLoadMore()){
                    loadMoreListener.onLoadMoreFront();
                }
            } else if (lastVisiblePosition == (totalItemCount - 1)
                    && ((lastDx > 0 && lastDy == 0) ||
                    (lastDy > 0 && lastDx == 0))) {
                if(loadMoreListener.canLoadMore()){
                    loadMoreListener.onLoadMore();
                }
            } else if (lastVisiblePosition == (totalItemCount - 1 - 2)
                    && ((lastDx > 0 && lastDy == 0) ||
                    (lastDy > 0 && lastDx == 0))) {
                if(loadMoreListener.canLoadMore()){
                    loadMoreListener.onApproachingEnd();
                }
            }
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Saved for the direction checks in onScrollStateChanged once scrolling stops.
        this.lastDx = dx;
        this.lastDy = dy;

        LayoutManager layoutManager = getLayoutManager();
        if (layoutManagerType == null) {
            // GridLayoutManager extends LinearLayoutManager, so grids take this branch and are
            // read through the linear methods.
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            } else {
                // With any other layout manager, the first scroll callback throws.
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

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
                if (lastStaggeredPositions == null) {
                    lastStaggeredPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                // The furthest last position across spans stands for the whole list. The array is
                // then overwritten with first positions, so the maximum has to be read before that
                // call.
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastStaggeredPositions);
                lastVisiblePosition = maxOf(lastStaggeredPositions);
                staggeredGridLayoutManager.findFirstVisibleItemPositions(lastStaggeredPositions);
                firstVisiblePosition = minOf(lastStaggeredPositions);
                break;
            default:
                break;
        }

    }

    /**
     * Expects at least one element, since arr[0] seeds the running maximum.
     */
    private int maxOf(int[] arr) {
        int max = arr[0];
        for (int value : arr) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Same contract as maxOf, with arr[0] seeding the minimum.
     */
    private int minOf(int[] arr) {
        int min = arr[0];
        for (int value : arr) {
            if (value < min) {
                min = value;
            }
        }
        return min;
    }

    /**
     * Passing null turns the load callbacks off.
     */
    public void setLoadingData(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        // Mirrors RecyclerView's own slop so the interception test uses the same threshold;
        // unknown constants leave touchSlop unchanged.
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
            default:
                break;
        }
    }
}
