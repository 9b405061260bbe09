/*
 * Listens to the share panel for a feed item. Choosing item 23 requests a download for
 * val$dataBean, and items 23 to 26 report exposure action "7" for the row that is playing. Closing
 * the panel resets ImmersivePlayerManager.sAutoNextDisabled, a static flag that this listener
 * shares with the player manager.
 */
package com.cyvenor.ui.channel.immersive;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.common.share.ShareListener;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.ui.channel.immersive.entity.FeedInfoEntity;
import com.cyvenor.ui.channel.immersive.entity.FeedListEntity;

class ImmersivePlayActivity$14 extends ShareListener {
    final /* synthetic */ ImmersivePlayActivity this$0;
    final /* synthetic */ FeedInfoEntity.DataBean val$dataBean;

    ImmersivePlayActivity$14(ImmersivePlayActivity activity, Context context, FeedInfoEntity.DataBean dataBean) {
        super(context);
        this.this$0 = activity;
        this.val$dataBean = dataBean;
    }

    public void onShareItemSelected(int item, ShareInfo info) {
        super.onShareItemSelected(item, info);
        // action stays empty for any other item, and an empty action skips the report below.
        String action = "";
        switch(item) {
            // Item 23 both downloads and reports; 24, 25 and 26 fall through to the report only.
            case 23:
                action = "7";
                this.this$0.requestFeedDownload(this.val$dataBean);
                break;
            case 24:
            case 25:
            case 26:
                action = "7";
        }

        int position = this.this$0.playerManager.getCurrentPosition();
        // The report needs a non-empty action and a position inside feedRows; for example, with 3
        // rows and position 3, nothing is sent.
        if (!TextUtils.isEmpty(action) && this.this$0.feedRows != null && this.this$0.feedRows.size() > position) {
            this.this$0.exposureReporter.report(((FeedListEntity.DataBean.RowBean)this.this$0.feedRows.get(position)).videoId, action, ((FeedListEntity.DataBean.RowBean)this.this$0.feedRows.get(position)).fdParams);
        }

    }

    public void onShareDismiss(ShareInfo info) {
        super.onShareDismiss(info);
        // The flag goes back to false whenever the panel closes, whichever item was chosen.
        ImmersivePlayerManager.sAutoNextDisabled = false;
    }
}
