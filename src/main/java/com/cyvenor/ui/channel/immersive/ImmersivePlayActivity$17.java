/*
 * Handles the VIP dialog's purchase button: it dismisses vipDownloadDialog, reports a statistics
 * event, then opens WebActivity at the URL that getMPPOpenVIPUrl builds.
 */
package com.cyvenor.ui.channel.immersive;

import android.view.View;

import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.cyvenor.personalcenter.user.UserSession;
import com.cyvenor.ui.browser.WebActivity;

class ImmersivePlayActivity$17 implements View.OnClickListener {
    final /* synthetic */ ImmersivePlayActivity this$0;
    final /* synthetic */ String val$albumId;
    final /* synthetic */ String val$fromRefer;
    final /* synthetic */ String val$videoId;

    ImmersivePlayActivity$17(ImmersivePlayActivity activity, String albumId, String videoId, String fromRefer) {
        this.this$0 = activity;
        this.val$albumId = albumId;
        this.val$videoId = videoId;
        this.val$fromRefer = fromRefer;
    }

    public void onClick(View view) {
        DialogUtils.dismiss(this.this$0.vipDownloadDialog);
        // Tablets report "80602" and also set type 6; other devices report "20602" without setting
        // a type.
        if (DeviceUtil.isTablet()) {
            VipStatistics.report("80602");
            VipStatistics.setType(6);
        } else {
            VipStatistics.report("20602");
        }

        // The URL is built from the signed-in user id, the captured album and video ids, the
        // activity's plId as read at click time, and the captured refer value.
        WebActivity.open(this.this$0, this.this$0.getMPPOpenVIPUrl(UserSession.getUserId(), this.val$albumId, this.val$videoId, this.this$0.plId, this.val$fromRefer));
    }
}
