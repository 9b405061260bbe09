/*
 * Reports a comment-tab click with the video id, clip id and the player's current position; clicks
 * on other tabs are ignored.
 */
package com.cyvenor.ui.player;

import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.cv.lob.CommentCvLob;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

class VodPlayerPageActivity$33 implements SmartTabLayout.OnTabClickListener {
    final VodPlayerPageActivity activity;

    VodPlayerPageActivity$33(VodPlayerPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClicked(int n) {
        // Only tab index 1 is reported.
        if (n == 1) {
            CommentCvLob lob = new CommentCvLob();
            lob.vid = activity.videoId;
            lob.plid = activity.clipId;
            lob.status = 2;
            // ct stays 0 unless the presenter, controller and video player are all present.
            lob.ct = 0;
            if (activity.playerPresenter != null && activity.playerPresenter.playerController != null
                    && activity.playerPresenter.playerController.videoPlayer != null) {
                lob.ct = activity.playerPresenter.playerController.videoPlayer.getCurrentPosition();
            }
            // 评论页卡点击
            ReportManager.a().a("c_comment", "v_play", lob);
        }
    }
}
