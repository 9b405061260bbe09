/*
 * Load-more listener for the feed list: reaching the bottom calls the same feed request that the
 * error-layout retry uses.
 */
package com.rallerel.oversea.immersive;

import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class ImmersivePlayActivity$LoadMoreListener extends MGRecyclerView.LoadMoreListener {

    public final ImmersivePlayActivity activity;

    public ImmersivePlayActivity$LoadMoreListener(ImmersivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReachBottom() {
        ImmersivePlayActivity.callRequestFeedList(activity);// 加载下一页数据
    }
}
