/*
 * RecyclerView that calls a LoadMoreListener once the last visible item comes close enough to the
 * end of the loaded data. A scroll listener, added by each constructor, finds the last visible
 * position and compares it with the item count using maxLoadOnceItemCount and loadPagePercent. On
 * a match it sets loading and fires the listener. The caller must call setLoading(false) when the
 * load ends, or no further loads are requested.
 */
package com.cyvenor.noah.viewlib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

@Deprecated
public class AutoLoadMoreRecycleView extends RecyclerView {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    private LoadMoreListener loadMoreListener;
    private boolean loading = false;
    /**
     * 一次数据加载的最大数据量
     */
    private long maxLoadOnceItemCount = 5;
    /**
     * 触发加载更多的翻页临界项（百分比）,当到达当前加载数据的x%时触发加载更多
     */
    private float loadPagePercent = 0.6f;

    public AutoLoadMoreRecycleView(Context context) {
        super(context);
        addOnScrollListener(new AutoLoadMoreScrollListener());
    }

    public AutoLoadMoreRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new AutoLoadMoreScrollListener());
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setMaxLoadOnceItemCount(long maxLoadOnceItemCount) {
        // Values below 5 are raised to 5, which also keeps the divisor in onScrolled from being
        // zero.
        this.maxLoadOnceItemCount = (maxLoadOnceItemCount < 5) ? 5 : maxLoadOnceItemCount;
    }

    public void setLoadPagePercent(float loadPagePercent) {
        this.loadPagePercent = loadPagePercent;
    }

    private class AutoLoadMoreScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (!loading && loadMoreListener != null) {
                RecyclerView.LayoutManager layoutManager = getLayoutManager();
                // This stays 0 for layout managers other than linear or staggered grid.
                int lastPosition = 0;
                if (layoutManager instanceof LinearLayoutManager) {
                    lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    int[] last = new int[staggeredGridLayoutManager.getSpanCount()];
                    staggeredGridLayoutManager.findLastVisibleItemPositions(last);
                    if (last.length > 0) {
                        // Uses the largest entry across spans.
                        lastPosition = last[0];
                        for (int position : last) {
                            lastPosition = Math.max(lastPosition, position);
                        }
                    }
                }
                // This fires when the last visible position is within about max * (1 - percent)
                // items of the end. With max 5, percent 0.6 and 20 items, position 17 gives (5 -
                // 20 + 17) / 5 = 0.4 and waits, while position 18 gives 0.6 and fires.
                if (((float) (maxLoadOnceItemCount - layoutManager.getItemCount() + lastPosition) / maxLoadOnceItemCount)>= loadPagePercent) {
                    // Loading is set before the callback so that later scroll events do not
                    // trigger duplicate loads.
                    setLoading(true);
                    loadMoreListener.onLoadMore();
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }
    }
}
