/*
 * Tab click listener that reports a comment click event only when the tab at index 1 is clicked.
 */
package com.cyvenor.ui.interactvod;

import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.cv.lob.CommentCvLob;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

class InteractVodActivity$5 implements SmartTabLayout.OnTabClickListener {
    final InteractVodActivity activity;

    InteractVodActivity$5(InteractVodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClicked(int index) {
        if (index == 1) {
            // The report sends videoId as vid and clipId as plid, with status fixed at 2. Its ct
            // stays 0 unless playerFragment is set and supplies a comment type.
            CommentCvLob cvLob = new CommentCvLob();
            cvLob.vid = activity.videoId;
            cvLob.plid = activity.clipId;
            cvLob.status = 2;
            cvLob.ct = 0;
            if (null != activity.playerFragment) {
                cvLob.ct = activity.playerFragment.getCommentType();
            }

            ReportManager.getInstance().reportCv("c_comment", "v_interactPlay", cvLob);
        }

    }
}
