/*
 * Supplies the share screen with a FilmShareDialog filled with the owning fragment's video info,
 * and hides the fragment's screen capture view when sharing is cancelled. doFilmShare passes this
 * handler only when the stored share type is 2.
 */
package com.cyvenor.ui.player;

import android.content.Context;

import com.cyvenor.common.share.ShareActionHandler;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.share.view.BaseShareDialog;
import com.cyvenor.widget.share.FilmShareDialog;

class PlayerFragment$1$1 extends ShareActionHandler {
    /**
     * Back-reference to the enclosing listener. Every fragment access goes through its fragment
     * field and is read at call time.
     */
    final PlayerFragment$1 listener;

    PlayerFragment$1$1(PlayerFragment$1 name, Context context) {
        super(context);
        this.listener = name;
    }

    @Override // com.cyvenor.common.share.ShareActionHandler
    public BaseShareDialog createShareDialog() {
        FilmShareDialog dialog = new FilmShareDialog();
        dialog.setVideoInfo(this.listener.fragment.videoInfo);
        return dialog;
    }

    @Override // com.cyvenor.common.share.ShareActionHandler
    public void onShareCancel(ShareInfo shareInfo) {
        super.onShareCancel(shareInfo);
        if (this.listener.fragment.screenCaptureView != null) {
            this.listener.fragment.screenCaptureView.hide();
        }
    }
}
