/*
 * Applies a screen rotation to the ad layer. It first asks the player for its real size, then sets
 * the landscape flag from the rotation and tells the ad controller whether the view is full-screen
 * or half-screen. On return to portrait it also closes an open half-screen web fragment. The
 * rotation handling does not depend on the size reply.
 */
package com.cyvenor.ui.ad;

import com.rallerel.player.center.MsgResponseCallback;
import com.rallerel.player.message.MsgEntity;
import com.teltenix.ads.api.NoticeControlEvent;

/* compiled from: AdLayer */
class AdLayer$13 implements Runnable {
    final /* synthetic */ AdLayer layer;
    final /* synthetic */ int rotation;

    AdLayer$13(AdLayer layer, int i) {
        this.layer = layer;
        this.rotation = i;
    }

    @Override
    public void run() {
        this.layer.playCenter.dispatchMsg(this.layer, new MsgEntity("get_real_size"), "player", new MsgResponseCallback() {
            @Override
            public void onResponse(MsgEntity msg) {
                // Only a reply with exactly two ints is used, read as width then height; anything
                // else keeps the previous size.
                if (msg != null && msg.intArgs != null && msg.intArgs.length == 2) {
                    AdLayer$13.this.layer.realWidth = msg.intArgs[0];
                    AdLayer$13.this.layer.realHeight = msg.intArgs[1];
                }
            }
        });
        // 90 and 270 count as landscape; 0, 180 or any other value falls through to the portrait
        // branch.
        if (this.rotation == 90 || this.rotation == 270) {
            this.layer.landscape = true;
            if (this.layer.adController != null) {
                this.layer.adController.noticeControl(NoticeControlEvent.FULLSCREEN, "");
                // Landscape returns here, so the half-screen web fragment is left as it is.
                return;
            }
            return;
        }
        this.layer.landscape = false;
        if (this.layer.adController != null) {
            this.layer.adController.noticeControl(NoticeControlEvent.HARLFSCREEN, "");
        }
        // Dismissed only when added, so a fragment that is not showing is not dismissed.
        if (this.layer.halfWebFragment != null && this.layer.halfWebFragment.isAdded()) {
            this.layer.halfWebFragment.dismiss();
        }
    }
}
