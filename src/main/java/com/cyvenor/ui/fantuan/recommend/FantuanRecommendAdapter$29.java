/*
 * Load-more listener for a recycler view. It asks the enclosing adapter for more data, passing
 * whichever adapter the view holds at the moment of the call.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.util.Log;

import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;
import com.cyvenor.widget.recyclerview.MGRecyclerView.OnLoadMoreListener;

class FantuanRecommendAdapter$29 extends OnLoadMoreListener {
    final FantuanRecommendAdapter this$0;
    final MGRecyclerView val$recyclerView;

    FantuanRecommendAdapter$29(FantuanRecommendAdapter adapter, MGRecyclerView mGRecyclerView) {
        this$0 = adapter;
        val$recyclerView = mGRecyclerView;
        super();
    }

    @Override
    public void onLoadMoreAntepenultimate() {
        // Runs the base behaviour first, then logs and requests more data. onLoadMore below
        // requests data without the base call.
        super.onLoadMoreAntepenultimate();
        Log.d(FantuanRecommendAdapter.class.getSimpleName(), "onLoadMoreAntepenultimate");
        // The adapter is read at call time and cast to BaseListAdapter, so an adapter of any other
        // type makes this throw ClassCastException.
        this$0.loadMore((BaseListAdapter) this.val$recyclerView.getAdapter());
    }

    @Override
    public void onLoadMore() {
        this$0.loadMore((BaseListAdapter) this.val$recyclerView.getAdapter());
    }
}
