/*
 * Load-more listener for the list that requests another feed page with the activity's current
 * playlist, video, page number, source and refer fields, the same call the player callback makes.
 */
package com.cyvenor.ui.channel.immersive;

import com.cyvenor.widget.recyclerview.MGRecyclerView;

class ImmersivePlayActivity$30 extends MGRecyclerView.OnLoadMoreListener {
    final ImmersivePlayActivity this$0;

    ImmersivePlayActivity$30(ImmersivePlayActivity immersive) {
        this.this$0 = immersive;
    }

    @Override // com.cyvenor.widget.recyclerview.MGRecyclerView.OnLoadMoreListener
    public void onLoadMore() {
        this.this$0.requestFeedList(this.this$0.plId, this.this$0.videoId, this.this$0.pageNumber, this.this$0.pageSource, this.this$0.playRefer);
    }
}
