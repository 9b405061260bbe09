/*
 * A RecyclerView that reports when scrolling stops at the head, the tail or three items before the
 * tail, and that decides for itself when to take over a touch gesture. onScrolled records the last
 * scroll delta and the first and last visible adapter positions. onScrollStateChanged reads those
 * values when the scroll goes idle and calls the LoadingDataListener set through setLoadingData.
 * onInterceptTouchEvent tracks one active pointer and compares its travel against touchSlop, which
 * the constructor and setScrollingTouchSlop keep in step with RecyclerView's own slop setting.
 * Requests from children to stop interception are dropped, so that check runs on every gesture.
 */
package com.rallerel.player.widget;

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
     * Selects which visible-position API onScrolled uses; it is resolved from the layout manager
     * on the first scroll.
     */
    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    /**
     * Null until the first onScrolled call; after that it is never recomputed, even if
     * setLayoutManager is called again.
     */
    private LAYOUT_MANAGER_TYPE layoutManagerType;
    private static final int INVALID_POINTER_ID = -1;
    /**
     * Id of the pointer whose position lastMotionX/Y hold; ACTION_MOVE looks it up again with
     * findPointerIndex.
     */
    private int activePointerId = INVALID_POINTER_ID;
    private LoadingDataListener loadingDataListener;
    /**
     * These four are written by onScrolled and read by onScrollStateChanged when the scroll
     * settles; lastScrollDx/Dy keep only the final delta before idle, which gives the direction.
     */
    private int lastVisibleItem;
    private int firstVisibleItem;
    private int lastScrollDy;
    private int lastScrollDx;
    /**
     * Rounded coordinates of the active pointer at its down event; ACTION_MOVE measures travel
     * from here and never moves them.
     */
    private int lastMotionX;
    private int lastMotionY;
    /**
     * Pixel distance a pointer must travel before interception begins.
     */
    private int touchSlop;
    /**
     * Per-span buffer for the staggered grid, reused on every scroll.
     */
    private int[] lastSpanPositions;

    public PlayerNestRecyclerView(Context context) {
        this(context, null);
    }

    public PlayerNestRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerNestRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Starts with the default scaled slop, matching RecyclerView's default until
        // setScrollingTouchSlop changes it.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Callbacks have empty defaults, so callers override only what they need; canLoadData
     * returning false suppresses all three reach callbacks.
     */
    public abstract static class LoadingDataListener {
        public void onTailReached() {

        }

        public void onHeadReached() {

        }

        public boolean canLoadData() {
            return true;
        }

        public void onMiddleReached() {

        }
    }


    public void setLoadingData(LoadingDataListener loadingDataListener) {
        this.loadingDataListener = loadingDataListener;
    }


    @Override
    @WithTryCatchRuntime
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        lastScrollDx = dx;
        lastScrollDy = dy;
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManagerType == null) {
            // GridLayoutManager extends LinearLayoutManager, so grids also pass this test and are
            // read through the LINEAR branch.
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            } else {
                // Any other layout manager fails on the first scroll instead of silently reporting
                // no positions.
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }
        switch (layoutManagerType) {
            case LINEAR:
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                break;
            case GRID:
                linearLayoutManager = (GridLayoutManager) layoutManager;
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // The same array is filled twice: first with each span's last visible position,
                // then overwritten with each span's first one; e.g. last positions {9, 11} give
                // lastVisibleItem 11.
                if (lastSpanPositions == null) {
                    lastSpanPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastSpanPositions);
                lastVisibleItem = findMaxPosition(lastSpanPositions);
                // firstVisibleItem is the smallest of the per-span first visible positions.
                staggeredGridLayoutManager.findFirstVisibleItemPositions(lastSpanPositions);
                firstVisibleItem = findMinPosition(lastSpanPositions);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // getChildCount counts attached child views, not adapter items; zero means nothing is laid
        // out, so no callback fires.
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        if (visibleItemCount > 0 && state == RecyclerView.SCROLL_STATE_IDLE && loadingDataListener != null) {
            // Head: the first item is visible and the last scroll moved left or up along one axis
            // only; dx 0 and dy 0 also match, so a settle with no recorded movement at position 0
            // reports the head.
            if (firstVisibleItem == 0 && ((lastScrollDx <= 0 && lastScrollDy == 0) || (lastScrollDy < 0 && lastScrollDx == 0))) {
                if (loadingDataListener.canLoadData()) {
                    loadingDataListener.onHeadReached();
                }
            } else if (lastVisibleItem == totalItemCount - 1 &&
                    ((lastScrollDx > 0 && lastScrollDy == 0) || (lastScrollDy > 0
                            && lastScrollDx == 0))) {
                // Tail: the last adapter item is visible and the final delta was rightward or
                // downward with no movement on the other axis, e.g. 20 items and lastVisibleItem
                // 19.
                if (loadingDataListener.canLoadData()) {
                    loadingDataListener.onTailReached();
                }
            } else if (lastVisibleItem == totalItemCount - 3 &&
                    ((lastScrollDx > 0 && lastScrollDy == 0) || (lastScrollDy > 0
                            && lastScrollDx == 0))) {
                // Matches only exactly three from the end: with 20 items lastVisibleItem must be
                // 17, while 16 fires nothing. The branches are exclusive, so at most one callback
                // fires per idle event.
                if (loadingDataListener.canLoadData()) {
                    loadingDataListener.onMiddleReached();
                }
            }
        }
    }

    /**
     * Both helpers seed from positions[0], so they need a non-empty array.
     */
    private int findMaxPosition(int[] positions) {
        int max = positions[0];
        for (int value : positions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    private int findMinPosition(int[] positions) {
        int min = positions[0];
        for (int value : positions) {
            if (value < min) {
                min = value;
            }
        }
        return min;
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        // Mirrors RecyclerView's slop choice so onInterceptTouchEvent compares against the same
        // threshold the parent uses; any other constant leaves touchSlop as it was.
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


    /**
     * Not calling super also means the request is not passed on to this view's own parents.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // 忽略子 View 的请求
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        final int actionIndex = MotionEventCompat.getActionIndex(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                // Adding 0.5 before the cast rounds non-negative coordinates to the nearest pixel,
                // e.g. 10.6 becomes 11.
                lastMotionX = (int) (ev.getX() + 0.5f);
                lastMotionY = (int) (ev.getY() + 0.5f);
                return super.onInterceptTouchEvent(ev);
            case MotionEventCompat.ACTION_POINTER_DOWN:
                // A newly pressed pointer becomes the tracked one and resets the origin of the
                // travel measurement.
                activePointerId = MotionEventCompat.getPointerId(ev, actionIndex);
                lastMotionX = (int) (MotionEventCompat.getX(ev, actionIndex) + 0.5f);
                lastMotionY = (int) (MotionEventCompat.getY(ev, actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(ev);
            case MotionEventCompat.ACTION_POINTER_UP:
                if (MotionEventCompat.getPointerId(ev, actionIndex) == activePointerId) {
                    // When the tracked pointer lifts, tracking moves to another of the first two
                    // pointers: index 1 if index 0 left, otherwise index 0.
                    final int newIndex = actionIndex == 0 ? 1 : 0;
                    activePointerId = MotionEventCompat.getPointerId(ev, newIndex);
                    lastMotionX = (int) (MotionEventCompat.getX(ev, newIndex) + 0.5f);
                    lastMotionY = (int) (MotionEventCompat.getY(ev, newIndex) + 0.5f);
                }
                return super.onInterceptTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                final int index = MotionEventCompat.findPointerIndex(ev, activePointerId);
                // The tracked pointer is absent from this event, so the gesture is not taken.
                if (index < 0) {
                    return false;
                }
                final int x = (int) (MotionEventCompat.getX(ev, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(ev, index) + 0.5f);
                // Once dragging, RecyclerView's own logic decides; the slop test below only gates
                // the start of a drag.
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - lastMotionX;
                    final int dy = y - lastMotionY;
                    boolean startScroll = false;
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    // An axis starts a scroll when it can scroll, its travel exceeds touchSlop,
                    // and it has the larger travel unless the view scrolls both ways. Example: a
                    // vertical-only list, slop 8, dx 30, dy 10: horizontal cannot scroll and
                    // vertical fails because 10 < 30, so the gesture stays with the child.
                    if (canScrollHorizontally && Math.abs(dx) > touchSlop
                            && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > touchSlop
                            && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // super is consulted only after the slop test passes; otherwise the move is
                    // left to the children.
                    return startScroll && super.onInterceptTouchEvent(ev);
                }
                return super.onInterceptTouchEvent(ev);
        }

        return super.onInterceptTouchEvent(ev);
    }
}
