/*
 * Shows the fetched result on the UI thread. It hides the jumper, begin and guide views and shows
 * the overlay, background and result view. It then shows the failed state when data is missing, or
 * fills the result view with the reward list and total count.
 */
package com.rallerel.imgo.redpacket.manager;

import android.view.View;

import com.rallerel.imgo.redpacket.entity.RedPacketResultEntity;
import com.cyvenor.config.ConfigManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class ShowRewardListRunnable implements Runnable {

    final RedPacketResultCallback callback;
    final RedPacketResultEntity entity;

    ShowRewardListRunnable(RedPacketResultCallback callback, RedPacketResultEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @WithTryCatchRuntime
    @Override
    public void run() {
        callback.manager.jumperLayout.setVisibility(View.GONE);
        callback.manager.jumperCloseView.setVisibility(View.GONE);
        callback.manager.beginView.setVisibility(View.GONE);
        callback.manager.guideView.setVisibility(View.GONE);
        callback.manager.redPacketView.setVisibility(View.VISIBLE);
        callback.manager.transparentFloatBg.setVisibility(View.VISIBLE);
        callback.manager.resultView.setVisibility(View.VISIBLE);
        // A missing entity, data or reward list is treated as a failure, so no partial data
        // reaches the view.
        if (entity == null || entity.data == null || entity.data.reward_list == null) {
            callback.manager.failResultView();
        } else {
            callback.manager.pendingRoomKey = entity.data.reward_url;
            callback.manager.resultView.setData(entity.data.reward_list);

            // The total is the sum of each reward's count; for example, counts 2, 0 and 3 give 5,
            // and an empty list gives 0.
            int count = 0;
            for (int index = 0; index < entity.data.reward_list.size(); index++) {
                count += entity.data.reward_list.get(index).count;
            }
            callback.manager.resultView.showRedPacketView(count, ConfigManager.getInstance().isLogined());
            callback.manager.resultView.setVisibility(View.VISIBLE);
        }
    }
}
