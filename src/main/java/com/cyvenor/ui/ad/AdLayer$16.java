/*
 * Asks the player for its real size and, once a valid reply arrives, stores it on the layer and
 * switches the ad controller to the full-video display.
 */
package com.cyvenor.ui.ad;

import com.rallerel.player.center.MsgResponseCallback;
import com.rallerel.player.message.MsgEntity;
import com.teltenix.ads.api.NoticeControlEvent;

/* compiled from: AdLayer */
class AdLayer$16 implements Runnable {
    final /* synthetic */ AdLayer layer;

    AdLayer$16(AdLayer layer) {
        this.layer = layer;
    }

    @Override
    public void run() {
        this.layer.playCenter.dispatchMsg(this.layer, new MsgEntity("get_real_size"), "player", new MsgResponseCallback() {
            @Override
            public void onResponse(MsgEntity msg) {
                // Same two-int check as the rotation handler: width first, height second.
                if (msg != null && msg.intArgs != null && msg.intArgs.length == 2) {
                    AdLayer$16.this.layer.realWidth = msg.intArgs[0];
                    AdLayer$16.this.layer.realHeight = msg.intArgs[1];
                    // The display change is sent only after a valid reply, so a null or malformed
                    // reply leaves both the size and the display unchanged.
                    AdLayer$16.this.layer.adController.noticeControl(NoticeControlEvent.DISPLAY_TYPE_FULL_VIDEO, "");
                }
            }
        });
    }
}
