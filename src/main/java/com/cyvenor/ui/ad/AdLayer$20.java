/*
 * On main player start, resumes the ad controller if one exists, broadcasts video_start with no
 * target, and turns feed autoplay off. The pause listener in AdLayer$7 turns autoplay back on.
 */
package com.cyvenor.ui.ad;

import com.rallerel.player.core.PlayerEventHelper;
import com.rallerel.player.message.MsgEntity;
import com.teltenix.ads.api.NoticeControlEvent;
import com.cyvenor.ui.player.detail.feed.PlayerFeedManager;

class AdLayer$20 implements PlayerEventHelper.PlayerStartListener {
    final AdLayer this$0;

    AdLayer$20(AdLayer adLayer) {
        this.this$0 = adLayer;
    }

    @Override
    public void onStart() {
        if (this.this$0.adController != null) {
            this.this$0.adController.noticeControl(NoticeControlEvent.AD_ONRESUME, "");
        }
        this.this$0.playCenter.dispatchMsg(this.this$0, new MsgEntity("video_start"), null, null);
        PlayerFeedManager.getInstance().changeAutoPlay(false);
    }
}
