/*
 * Handles a VIP dialog click: it dismisses vipDownloadDialog, reports statistics event "21081" and
 * opens the VIP purchase page in WebActivity.
 */
package com.cyvenor.ui.channel.immersive;

import android.view.View;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.cyvenor.personalcenter.user.UserSession;
import com.cyvenor.ui.browser.WebActivity;

class ImmersivePlayActivity$20 implements View.OnClickListener {
    final /* synthetic */ ImmersivePlayActivity this$0;
    final /* synthetic */ String val$albumId;
    final /* synthetic */ String val$fromRefer;
    final /* synthetic */ String val$videoId;

    ImmersivePlayActivity$20(ImmersivePlayActivity activity, String albumId, String videoId, String fromRefer) {
        this.this$0 = activity;
        this.val$albumId = albumId;
        this.val$videoId = videoId;
        this.val$fromRefer = fromRefer;
    }

    public void onClick(View view) {
        DialogUtils.dismiss(this.this$0.vipDownloadDialog);
        VipStatistics.report("21081");
        // Unlike the device-aware handler, this one reports a single event on every device; the
        // URL is built from the same inputs, with plId read from the activity at click time.
        WebActivity.open(this.this$0, this.this$0.getMPPOpenVIPUrl(UserSession.getUserId(), this.val$albumId, this.val$videoId, this.this$0.plId, this.val$fromRefer));
    }
}
