/*
 * Waits for info code 900 from the promotion video before revealing the layer, setting the mute
 * icon and starting the countdown, so the countdown does not run while the video is still loading.
 */
package com.rallerel.player.viprecommend;

import com.rallerel.player.bean.VipRecommendEntity;
import com.rallerel.player.interfaces.PlayerEventHelper;
import com.rallerel.player.msg.MsgEntity;
import com.rallerel.player.player.PlayerData;
import com.rallerel.player.utils.stats.ConsumeStats;
import com.rallerel.player.utils.stats.EventStats;
import com.rallerel.player.widget.ImgoPlayer;

class VipRecommendLayer$7 implements PlayerEventHelper.PlayerInfoListener {
    final VipRecommendLayer layer;
    final ImgoPlayer player;
    final VipRecommendEntity entity;

    VipRecommendLayer$7(VipRecommendLayer this$0, ImgoPlayer player, VipRecommendEntity entity) {
        layer = this$0;
        this.player = player;
        this.entity = entity;
    }

    @Override
    public boolean onInfo(int what, int extra) {
        // Every other info code is ignored and returns false.
        if (what == 900) {
            long now = System.currentTimeMillis();
            layer.log("setPlayerListener -> onInfo: [video] time cost " + (now - layer.playStartTime) + "");
            // The player's starting volume seeds savedVolume and volumeOn; a starting volume of 0
            // shows the muted icon.
            layer.savedVolume = player.getVolume();
            layer.volumeOn = layer.savedVolume > 0;
            layer.voiceView.setSelected(!layer.volumeOn);
            layer.playCenter.dispatchMsg(layer, new MsgEntity("hide_control_layer"), "control", null);
            layer.show();
            // Unlike the image path, the countdown starts here and not when the view is built:
            // disp_tm of 5 gives a 5000 ms timer.
            layer.newCountDownTimer(entity.data.disp_tm, entity.data.closable_btn_text);
            // If the app went to the background while waiting, video info is requested, the
            // waiting time is reported, and the flag is cleared so a later callback does not
            // report it again.
            if (PlayerData.inBackground) {
                layer.playCenter.dispatchMsg(layer, new MsgEntity("request_video_info"), "player", null);
                ConsumeStats.report("VOD-VIP-Consume", (int) (System.currentTimeMillis() - PlayerData.backgroundStartTime));
                PlayerData.inBackground = false;
            }
            EventStats.report("", "play");
        }
        return false;
    }
}
