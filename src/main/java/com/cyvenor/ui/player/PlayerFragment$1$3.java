/*
 * Handles results of a screenshot share started by doScreenshotShare, each after the base handler
 * has seen them. Code 201 and a fixed list of other codes resume playback. Code 15 leaves full
 * screen and opens the comment sender with the screenshot URL.
 */
package com.cyvenor.ui.player;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.common.share.ShareActionHandler;
import com.cyvenor.share.bean.ShareInfo;

class PlayerFragment$1$3 extends ShareActionHandler {
    final PlayerFragment$1 listener;

    PlayerFragment$1$3(PlayerFragment$1 name, Context context) {
        super(context);
        this.listener = name;
    }

    @Override // com.cyvenor.common.share.ShareActionHandler
    public void onShareAction(int code, ShareInfo shareInfo) {
        super.onShareAction(code, shareInfo);
        if (code == 201) {
            this.listener.fragment.resumePlay();
        } else if (code == 15) {
            // Only a VodPlayerPageActivity host with a non-empty screenshot URL qualifies.
            // Otherwise code 15 does nothing, and this branch never resumes playback.
            if ((this.listener.fragment.activity instanceof VodPlayerPageActivity) && shareInfo != null && shareInfo.mScreenshot != null && !TextUtils.isEmpty(shareInfo.mScreenshot.url)) {
                this.listener.fragment.playerView.changeFullScreen();
                ((VodPlayerPageActivity) this.listener.fragment.activity).popSendCommentFragment(shareInfo.vid, shareInfo.mScreenshot.url, false);
            }
        } else if (code == 1 || code == 0 || code == 3 || code == 4 || code == 2 || code == 13 || code == 7 || code == 8 || code == 17 || code == 19) {
            this.listener.fragment.resumePlay();
        }
    }

    @Override // com.cyvenor.common.share.ShareActionHandler
    public void onShareCancel(ShareInfo shareInfo) {
        super.onShareCancel(shareInfo);
        // Cancel always resumes playback, whereas the film-share handlers only hide the capture
        // view.
        this.listener.fragment.resumePlay();
    }
}
