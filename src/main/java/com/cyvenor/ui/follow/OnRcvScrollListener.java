/*
 * Watches a RecyclerView's scrolling and fires a load hook when scrolling stops at either end of
 * the list. onScrolled stores the first and last visible positions in fields, and
 * onScrollStateChanged reads them when scrolling goes idle. Before the first scroll event both
 * positions are zero. The base hooks only log, and subclasses can override them.
 */
package com.cyvenor.ui.follow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rallerel.imgo.util.Logger2;

public class OnRcvScrollListener extends RecyclerView.OnScrollListener implements LoadMoreListener {
    private int lastVisiblePosition, firstVisiblePosition, lastScrollState = 0;
    /**
     * Set on the first scroll and kept after that. Because it is protected, a subclass may set it
     * beforehand.
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;
    /**
     * Reused buffer of per-span last positions, sized to the span count on the first staggered
     * scroll.
     */
    private int[] lastVisiblePositions;

    @Override
    public void onLoadMore2() {
        Logger2.debug("OnRcvScrollListener", "-------------onLoadMore()--------");
    }

    @Override
    public void onLoadMoreFront2() {
        Logger2.debug("OnRcvScrollListener", "-------------onLoadMoreFront()--------");
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        Logger2.info("onScrolled", dx + "   " + dy);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grid managers pass the first check and
        // are read as LINEAR. Any other manager type throws on the first scroll.
        if (layoutManagerType == null) {
            if (lm instanceof LinearLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
            } else if (lm instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            } else {
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        switch (layoutManagerType) {
            case LINEAR:
                lastVisiblePosition = ((LinearLayoutManager) lm)
                        .findLastVisibleItemPosition();
                firstVisiblePosition = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                break;
            case GRID:
                lastVisiblePosition = ((GridLayoutManager) lm).findLastVisibleItemPosition();
                firstVisiblePosition = ((GridLayoutManager) lm).findFirstVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) lm;
                if (lastVisiblePositions == null) {
                    lastVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastVisiblePositions);
                // The last visible position is the largest across all spans and the first is the
                // smallest; with spans ending at 7 and 9, last becomes 9.
                lastVisiblePosition = maxOf(lastVisiblePositions);
                firstVisiblePosition = minOf(staggeredGridLayoutManager.findFirstVisibleItemPositions(null));
                break;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        int visibleItemCount = lm.getChildCount();
        int totalItemCount = lm.getItemCount();
        Logger2.info("onScrollStateChanged", "visibleItemCount" + visibleItemCount);
        Logger2.info("onScrollStateChanged", "lastVisibleItemPosition" + lastVisiblePosition);
        Logger2.info("onScrollStateChanged", "totalItemCount" + totalItemCount);
        // The item counts are read fresh here, but the positions come from the latest onScrolled.
        // Only an idle state with at least one child counts, so an empty list never loads.
        // Example: with 20 items and last visible 19, onLoadMore2 runs. If the first visible item
        // is also 0, because everything fits, the end check wins and the front hook is skipped.
        if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (lastVisiblePosition == totalItemCount - 1) {
                onLoadMore2();
            } else if (firstVisiblePosition == 0) {
                onLoadMoreFront2();
            }
        }
    }

    /**
     * Reads positions[0] without a check, so the array must have at least one slot; the staggered
     * layout gives one slot per span.
     */
    private int maxOf(int[] positions) {
        int maxPosition = positions[0];
        for (int pos : positions) {
            if (pos > maxPosition) {
                maxPosition = pos;

            }
        }
        return maxPosition;
    }

    private int minOf(int[] positions) {
        int minPosition = positions[0];
        for (int pos : positions) {
            if (pos < minPosition) {
                minPosition = pos;
            }
        }
        return minPosition;
    }

    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }
}
