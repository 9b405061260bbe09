/*
 * Handles a retry on the error page: it hides the page, clears isLoadingFeed and requests the feed
 * list again.
 */
package com.cyvenor.ui.channel.immersive;

import android.view.View;

class ImmersivePlayActivity$2 implements View.OnClickListener {
    final /* synthetic */ ImmersivePlayActivity this$0;

    ImmersivePlayActivity$2(ImmersivePlayActivity activity) {
        this.this$0 = activity;
    }

    public void onClick(View view) {
        this.this$0.errorPage.setVisibility(8);
        this.this$0.isLoadingFeed = false;
        // The request reuses plId, videoId, pageNumber, pageSource and playRefer as they stand at
        // click time.
        this.this$0.requestFeedList(this.this$0.plId, this.this$0.videoId, this.this$0.pageNumber, this.this$0.pageSource, this.this$0.playRefer);
    }
}
