/*
 * Listens to the feed adapter's items. Selecting a row scrolls to it when the network is up; a
 * played row opens its comment panel; a clicked row opens its share dialog.
 */
package com.cyvenor.ui.channel.immersive;

import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.teltenix.R;
import com.cyvenor.ui.channel.immersive.entity.FeedListEntity;

class ImmersivePlayActivity$26 implements ImmersiveAdapter.ItemListener {
    final /* synthetic */ ImmersivePlayActivity this$0;

    ImmersivePlayActivity$26(ImmersivePlayActivity activity) {
        this.this$0 = activity;
    }

    public void onItemSelected(int position) {
        // With a network, the row's isAutoPlay is cleared before the manager's auto-play is turned
        // on and the list scrolls. Without one, only a toast appears, and the flag and scroll
        // position stay unchanged.
        if (NetworkUtil.isNetworkAvailable()) {
            ((FeedListEntity.DataBean.RowBean)this.this$0.feedRows.get(position)).isAutoPlay = false;
            this.this$0.playerManager.enableAutoPlay();
            this.this$0.scrollToPosition(position);
        } else {
            ToastUtils.show(R.string.network_unavailable);
        }
    }

    public void onItemPlayed(int position) {
        this.this$0.showCommentFragment(position);
    }

    public void onItemClicked(int position) {
        this.this$0.showShareDialog(position);
    }
}
