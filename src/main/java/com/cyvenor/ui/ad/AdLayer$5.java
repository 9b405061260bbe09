/*
 * Handles player info callbacks, acting only on code 900 and returning false for every code. On
 * that code, it completes a resume left pending from outside play and tells the ad controller
 * about the first frame. If the app was in the background and the video has not started, it also
 * requests video info and reports the time since backgroundStartTime.
 */
package com.cyvenor.ui.ad;

import com.rallerel.player.core.PlayerEventHelper;
import com.rallerel.player.message.MsgEntity;
import com.rallerel.player.player.PlayerData;
import com.rallerel.player.utils.stats.FirstFrameStats;
import com.teltenix.ads.api.NoticeControlEvent;

class AdLayer$5 implements PlayerEventHelper.PlayerInfoListener {
    final AdLayer this$0;

    AdLayer$5(AdLayer adLayer) {
        this.this$0 = adLayer;
    }

    @Override
    public boolean onInfo(int whatInfo, int extra) {
        // 900 marks the first rendered frame
        if (whatInfo == 900) {
            // pendingOutsideFlag is cleared even when there is no controller, so a pending resume
            // is tried on one first frame only.
            if (this.this$0.pendingOutsideFlag) {
                if (this.this$0.adController != null) {
                    this.this$0.adController.notifyOutsideResume();
                }
                this.this$0.pendingOutsideFlag = false;
            }
            if (this.this$0.adController != null) {
                this.this$0.adController.noticeControl(NoticeControlEvent.AD_PLAY_FIRST_FRAME, "");
            }
            if (PlayerData.inBackground && !this.this$0.videoPlayStarted) {
                this.this$0.playCenter.dispatchMsg(this.this$0, new MsgEntity("request_video_info"), "player", null);
                FirstFrameStats.report("FAD-Consume", (int) (System.currentTimeMillis() - PlayerData.backgroundStartTime));
                // Clearing inBackground stops later first frames from requesting info and
                // reporting the consume time again.
                PlayerData.inBackground = false;
            }
        }
        return false;
    }
}
