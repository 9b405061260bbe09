/*
 * Click handler that opens the "/mgtv/VodPlayerPageActivity" route for the preview's videoId, with
 * empty plid and clipid and a comment_id of -1, navigating from the view's context.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;

import route.Router.RouterBuilder;

class FeedImageVideoPreviewView$16 implements View.OnClickListener {
    final FeedImageVideoPreviewView view;

    FeedImageVideoPreviewView$16(FeedImageVideoPreviewView this$0) {
        this.view = this$0;
    }

    @Override
    public void onClick(View v) {
        new RouterBuilder().withPath("/mgtv/VodPlayerPageActivity").withString("videoid", this.view.previewData.videoId).withString("plid", "").withString("clipid", "").withLong("comment_id", -1L).build().navigateFrom(this.view.context);
    }
}
