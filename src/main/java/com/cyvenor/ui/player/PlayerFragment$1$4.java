/*
 * Handles results of a screen-recording share started by doScreenRecorderShare, after the base
 * handler has seen them. Code 201 and a fixed list of other codes resume playback. Code 202 marks
 * recording active and shows the record view, and code 15 opens the comment sender with the
 * recorded GIF URL.
 */
package com.cyvenor.ui.player;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.common.share.ShareActionHandler;
import com.cyvenor.share.bean.ShareInfo;

class PlayerFragment$1$4 extends ShareActionHandler {
    final PlayerFragment$1 listener;

    PlayerFragment$1$4(PlayerFragment$1 name, Context context) {
        super(context);
        this.listener = name;
    }

    @Override // com.cyvenor.common.share.ShareActionHandler
    public void onShareAction(int code, ShareInfo shareInfo) {
        super.onShareAction(code, shareInfo);
        if (code == 201) {
            this.listener.fragment.resumePlay();
        } else if (code == 202) {
            // Code 202 does not call resumePlay. It only flips the recording flag, then shows the
            // record view.
            this.listener.fragment.screenCaptureView.screenRecordParams.recording = true;
            this.listener.fragment.screenCaptureView.showScreenRecordView();
        } else if (code == 15) {
            // Checks screenShotGifUrl rather than mScreenshot.url. A host that is not
            // VodPlayerPageActivity, a null shareInfo or an empty GIF URL makes code 15 a no-op.
            if ((this.listener.fragment.activity instanceof VodPlayerPageActivity) && shareInfo != null && !TextUtils.isEmpty(shareInfo.screenShotGifUrl)) {
                this.listener.fragment.playerView.changeFullScreen();
                ((VodPlayerPageActivity) this.listener.fragment.activity).popSendCommentFragment(shareInfo.vid, shareInfo.screenShotGifUrl, false);
            }
        } else if (code == 1 || code == 0 || code == 3 || code == 4 || code == 2 || code == 13 || code == 7 || code == 8 || code == 17 || code == 19) {
            this.listener.fragment.resumePlay();
        }
    }

    @Override // com.cyvenor.common.share.ShareActionHandler
    public void onShareCancel(ShareInfo shareInfo) {
        super.onShareCancel(shareInfo);
        // Cancel resumes playback regardless of what the share screen did before.
        this.listener.fragment.resumePlay();
    }
}
