/*
 * Handles a click by hiding the comment panel when it is visible. Otherwise it reports exposure
 * action "8" for the current feed row and finishes the activity.
 */
package com.cyvenor.ui.channel.immersive;

import android.view.View;

import com.cyvenor.ui.channel.immersive.entity.FeedListEntity;

class ImmersivePlayActivity$1 implements View.OnClickListener {
    final /* synthetic */ ImmersivePlayActivity this$0;

    ImmersivePlayActivity$1(ImmersivePlayActivity activity) {
        this.this$0 = activity;
    }

    public void onClick(View view) {
        String videoId;
        // A visible comment panel takes priority: the click only hides it, and the activity stays
        // open.
        if (this.this$0.commentFragment != null && this.this$0.commentFragment.isVisible()) {
            this.this$0.hideComment();
        } else {
            // The report is skipped when feedRows is empty, but the activity still finishes.
            if (this.this$0.feedRows.size() > 0) {
                int position = this.this$0.playerManager.getCurrentPosition();
                videoId = ((FeedListEntity.DataBean.RowBean)this.this$0.feedRows.get(position)).videoId;
                String fdParams = ((FeedListEntity.DataBean.RowBean)this.this$0.feedRows.get(position)).fdParams;
                this.this$0.exposureReporter.report(videoId, "8", fdParams);
            }

            this.this$0.finish();
        }
    }
}
