/*
 * Reacts to the promotion image load: success hides the regular controls and reveals this layer,
 * while failure abandons the promotion.
 */
package com.rallerel.player.viprecommend;

import com.rallerel.player.msg.MsgEntity;
import com.rallerel.player.player.PlayerData;
import com.rallerel.player.utils.stats.ConsumeStats;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.callback.ImageLoadCallback;

class VipRecommendLayer$3 implements ImageLoadCallback {
    final VipRecommendLayer layer;

    VipRecommendLayer$3(VipRecommendLayer this$0) {
        layer = this$0;
    }

    @Override
    @WithTryCatchRuntime
    public void onSuccess() {
        layer.playCenter.dispatchMsg(layer, new MsgEntity("hide_control_layer"), "control", null);
        layer.show();
        // If the app went to the background while waiting, video info is requested and the waiting
        // time is reported, then the flag is cleared so a later callback does not report it again.
        if (PlayerData.inBackground) {
            layer.playCenter.dispatchMsg(layer, new MsgEntity("request_video_info"), "player", null);
            ConsumeStats.report("VIP-Image-Consume", (int) (System.currentTimeMillis() - PlayerData.backgroundStartTime));
            PlayerData.inBackground = false;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onError() {
        // A failed load skips straight on; the countdown started in showImageView is released by
        // skipToNextProcess.
        layer.skipToNextProcess();
    }
}
