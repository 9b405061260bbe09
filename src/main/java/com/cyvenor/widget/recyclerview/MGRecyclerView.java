/*
 * Adds end-of-list detection to a skinnable RecyclerView. onScrolled records the latest scroll
 * delta and the first and last visible adapter positions. When scrolling becomes idle,
 * onScrollStateChanged reads those fields to decide whether to call the head, near-tail or tail
 * hook. The two methods share state only through public fields, so the positions checked at idle
 * are the ones stored by the last onScrolled call made while loading was enabled.
 */
package com.cyvenor.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rallerel.imgo.nightmode.view.SkinnableRecyclerView;

public class MGRecyclerView extends SkinnableRecyclerView {

    /**
     * Delta of the most recent onScrolled call, not a running total; a positive value means the
     * last step moved right or down.
     */
    public int scrollX;
    public int scrollY;
    /**
     * When false, onScrolled stops refreshing the visible positions and onScrollStateChanged fires
     * no callbacks.
     */
    public boolean loadEnabled = true;

    public int firstVisiblePosition;
    public int lastVisiblePosition;

    /**
     * Per-span last positions for a staggered grid, allocated on first use with the span count at
     * that time and reused afterwards.
     */
    public int[] lastPositions;

    public LAYOUT_MANAGER_TYPE layoutManagerType;

    public RecyclerLoadCallback loadingCallback;

    public MGRecyclerView(Context context) {
        super(context);
    }

    public MGRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MGRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Hooks called when scrolling settles; each is empty by default and each call is gated by
     * isEnabled, so a subclass overrides only what it needs.
     */
    public abstract static class RecyclerLoadCallback {
        public boolean isEnabled() {
            return true;
        }

        public void onReachHead() {

        }

        public void onNearTail() {

        }

        public void onReachTail() {

        }
    }

    /**
     * A load callback that asks for more items when the list reaches its tail.
     */
    public abstract static class OnLoadMoreListener extends RecyclerLoadCallback {
        @Override
        public void onReachTail() {
            onLoadMore();
        }

        public void onLoadMore() {
        }
    }


    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager layoutManager = getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();

        if (!loadEnabled) {
            return;
        }
        if (visibleItemCount <= 0) {
            return;
        }
        if (loadingCallback == null) {
            return;
        }

        // Branches are tried in order: head, tail, near tail. Example with 20 items and a last dy
        // of 12: last visible 19 calls onReachTail, and 17 (20 - 3) calls onNearTail. Last visible
        // 18 calls nothing, because the near-tail test needs exactly three from the end. A
        // diagonal last step, with both deltas non-zero, matches no branch.
        if (state == SCROLL_STATE_IDLE) {
            // 头部：最后一次滚动朝上/朝左（或未滚动）
            if (firstVisiblePosition == 0
                    && (scrollX <= 0 && scrollY == 0 || scrollY < 0 && scrollX == 0)) {
                if (loadingCallback.isEnabled()) {
                    loadingCallback.onReachHead();
                }
            } else if (lastVisiblePosition == totalItemCount - 1
                    && (scrollX > 0 && scrollY == 0 || scrollY > 0 && scrollX == 0)) {
                if (loadingCallback.isEnabled()) {
                    loadingCallback.onReachTail();
                }
            } else if (lastVisiblePosition == totalItemCount - 3
                    && (scrollX > 0 && scrollY == 0 || scrollY > 0 && scrollX == 0)) {
                if (loadingCallback.isEnabled()) {
                    loadingCallback.onNearTail();
                }
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Stored before the loadEnabled check, so direction is tracked even while loading is
        // disabled.
        scrollX = dx;
        scrollY = dy;

        if (!loadEnabled) {
            return;
        }

        LayoutManager layoutManager = getLayoutManager();
        // The type is detected only while null, so it stays fixed after the first scroll.
        // GridLayoutManager is a LinearLayoutManager subclass and lands in LINEAR here; GRID is
        // used only if the field is assigned from outside. Any other layout manager throws on the
        // first scroll.
        if (layoutManagerType == null) {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            } else {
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
                linearLayoutManager = (GridLayoutManager) layoutManager;
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                if (lastPositions == null) {
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                lastVisiblePosition = maxOf(lastPositions);
                // Last is the largest per-span last position and first the smallest per-span first
                // position: spans ending at 11 and 14 give last 14.
                firstVisiblePosition = minOf(staggeredGridLayoutManager.findFirstVisibleItemPositions(null));
                break;
        }
    }

    /**
     * Index 0 seeds the result, so the array must not be empty; {7, 3, 9} gives 9.
     */
    private int maxOf(int[] intArray) {
        int maxValue = intArray[0];
        for (int anIntArray : intArray) {
            if (anIntArray > maxValue) {
                maxValue = anIntArray;
            }
        }
        return maxValue;
    }

    /**
     * Seeded from index 0 like maxOf; {7, 3, 9} gives 3.
     */
    private int minOf(int[] intArray) {
        int minValue = intArray[0];
        for (int anIntArray : intArray) {
            if (anIntArray < minValue) {
                minValue = anIntArray;
            }
        }
        return minValue;
    }

    /**
     * Passing null turns every callback off, since onScrollStateChanged returns early on a null
     * callback.
     */
    public void setLoadingData(RecyclerLoadCallback callback) {
        this.loadingCallback = callback;
    }

}
