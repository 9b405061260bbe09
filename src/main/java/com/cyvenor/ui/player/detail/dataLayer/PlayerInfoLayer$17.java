/*
 * Handles a reduce-recommendation request from the feedback dialog for one list item: shows a
 * toast, closes the dialog, removes the item from infoData.items and from the adapter, then looks
 * for a feed to play at the freed position.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.player.bean.ListItemBean;
import com.cyvenor.ui.channel.common.dialog.ChannelFeedbackDialog;

class PlayerInfoLayer$17 implements ChannelFeedbackDialog.OnReduceListener {
    final PlayerInfoLayer layer;
    final ChannelFeedbackDialog dialog;
    final ListItemBean item;
    
	 PlayerInfoLayer$17( final PlayerInfoLayer layer, final ChannelFeedbackDialog channelFeedbackDialog, final ListItemBean item) {
        this.layer = layer;
        this.dialog = channelFeedbackDialog;
        this.item = item;
    }
    
    @Override
    public void onReduce() {
        ToastUtil.show(layer.getContext().getString(R.string.reduce_recommend_svideo));
        dialog.dismissDialog();

        // indexOf matches with equals, so -1 means the item is already gone and nothing else
        // changes.
        final int index = layer.infoData.items.indexOf(item);
        if (index != -1) {
            layer.infoData.items.remove(index);
            if (layer.recyclerView.getAdapter() != null) {
                layer.recyclerView.getAdapter().notifyItemRemoved(index);
            }
            // After removal the index points at the following item; the last position is skipped,
            // e.g. with 5 items left index 3 passes (3 < 4) but index 4 does not. The post defers
            // findFeedToPlay to a later pass of the view's message queue.
            if (index < layer.infoData.items.size() - 1) {
                layer.recyclerView.post(new Runnable() {
                    
                    @Override
                    public void run() {
                        layer.findFeedToPlay(index, false);
                    }
                });
            }
        }
    }
}
