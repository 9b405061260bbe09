package com.cyvenor.ui.ad;

import com.rallerel.player.core.PlayerEventHelper;
import com.rallerel.player.message.MsgEntity;
import com.teltenix.ads.api.NoticeControlEvent;
import com.cyvenor.ui.player.detail.feed.PlayerFeedManager;

/**
 * On player start, refreshes the inner player's free view while it is shown, resumes the ad
 * controller, hides the control layer and turns feed autoplay off. It differs from AdLayer$20 by
 * the free-view refresh and by hiding controls instead of broadcasting video_start.
 */
class AdLayer$8 implements PlayerEventHelper.PlayerStartListener {
    final AdLayer this$0;

    AdLayer$8(AdLayer adLayer) {
        this.this$0 = adLayer;
    }

    @Override
    public void onStart() {
        if (this.this$0.freeViewShow) {
            this.this$0.innerAdPlayer.updateFreeView();
        }
        if (this.this$0.adController != null) {
            this.this$0.adController.noticeControl(NoticeControlEvent.AD_ONRESUME, "");
        }
        this.this$0.playCenter.dispatchMsg(this.this$0, new MsgEntity("hide_control"), "control", null);
        PlayerFeedManager.getInstance().changeAutoPlay(false);
    }
}
