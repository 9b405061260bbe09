/*
 * Adapter item callback for the immersive feed in which only hiding an item has an effect: it
 * stops playback and scrolls the list to that item.
 */
package com.rallerel.oversea.immersive;

import app.util.NetworkUtil;
import com.rallerel.imgo.util.ToastUtils;
import app.immersive.bridge.ResourceIds;

public class ImmersivePlayActivity$ItemPlayListener implements ImmersiveAdapter.ItemCallback {

    public final ImmersivePlayActivity activity;

    public ImmersivePlayActivity$ItemPlayListener(ImmersivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemShown(int position) {
    }

    @Override
    public void onItemHidden(int position) {
        // Without a network connection it only shows a toast; the flag, the player and the scroll
        // position stay as they were.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtils.show(ResourceIds.string.network_unavailable);
            return;
        }
        // Auto-play is turned off for this item before the player stops and the list scrolls.
        ImmersivePlayActivity.getFeedList(activity).get(position).isAutoPlay = false;
        ImmersivePlayActivity.getPlayerManager(activity).stopPlayer();
        ImmersivePlayActivity.callScrollToPosition(activity,position);
    }

    @Override
    public void onItemChanged(int position) {

    }
}
