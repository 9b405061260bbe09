/*
 * A RecyclerView that asks a listener to load more items when scrolling nears the end of the list.
 * Each constructor registers a private scroll listener that compares the last visible adapter
 * position with the item count. When the gap is within loadMoreRestSize, it sets the loading flag
 * and calls onLoadMore. The flag stays set until the caller clears it with setLoading(false).
 */
package com.cyvenor.noah.viewlib.loadMoreView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class LoadMoreRecycleView extends RecyclerView {

    private boolean loading = false;
    private OnLoadMoreListener loadMoreListener;
    private int loadMoreRestSize = 4;

    public LoadMoreRecycleView(Context context) {
        super(context);
        addOnScrollListener(new ScrollListener());
    }

    public LoadMoreRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new ScrollListener());
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Callers should pass false once a load finishes, otherwise no further load-more callbacks
     * fire.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    private class ScrollListener extends OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Skips the check while a load is pending or when no listener is registered.
            if (loading || loadMoreListener == null) {
                return;
            }

            LayoutManager manager = getLayoutManager();
            if (manager == null) {
                return;
            }

            // Stays 0 for other layout managers, so remainSize then equals the item count.
            int lastVisiblePosition = 0;

            if (manager instanceof LinearLayoutManager) {
                lastVisiblePosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            } else if (manager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager flowLayout = (StaggeredGridLayoutManager) manager;
                int[] lastPositions = new int[flowLayout.getSpanCount()];
                flowLayout.findLastVisibleItemPositions(lastPositions);
                if (lastPositions.length > 0) {
                    // Uses the largest entry across spans.
                    lastVisiblePosition = lastPositions[0];
                    for (int position : lastPositions) {
                        lastVisiblePosition = Math.max(lastVisiblePosition, position);
                    }
                }
            }

            // Counts the last visible item itself: with 20 items and last visible position 16,
            // remainSize is 4, which meets the default threshold of 4.
            int remainSize = manager.getItemCount() - lastVisiblePosition;

            if (remainSize <= loadMoreRestSize) {
                // The flag is set before the callback so later scroll events do not fire it again
                // during the same load.
                setLoading(true);
                loadMoreListener.onLoadMore();
            }
        }
    }

    public void setLoadMoreRestSize(int loadMoreRestSize) {
        // Stores the argument plus one, with a floor of 1: passing 3 gives the default 4, and
        // passing -5 gives 1.
        this.loadMoreRestSize = loadMoreRestSize + 1;
        this.loadMoreRestSize = this.loadMoreRestSize >= 1 ? this.loadMoreRestSize : 1;
    }


    public interface OnLoadMoreListener {

        void onLoadMore();
    }
}
