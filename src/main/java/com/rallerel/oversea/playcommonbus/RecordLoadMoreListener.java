/*
 * Passes the record list's reach-bottom event to the play record activity so it can load more
 * records; reaching the top does nothing.
 */
package com.rallerel.oversea.playcommonbus;

import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class RecordLoadMoreListener extends MGRecyclerView.LoadMoreListener {

    public final PlayRecordActivity activity;

    public RecordLoadMoreListener(PlayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReachTop() {
    }

    @Override
    public void onReachBottom() {
        PlayRecordActivity.loadMoreFromCallback(activity);
    }
}
