/*
 * Handler passed by doFilmShare for the default-channel share. It keeps the base handler's
 * behavior and, on cancel, hides the fragment's screen capture view if one exists.
 */
package com.cyvenor.ui.player;

import android.content.Context;

import com.cyvenor.common.share.ShareActionHandler;
import com.cyvenor.share.bean.ShareInfo;

class PlayerFragment$1$2 extends ShareActionHandler {
    final PlayerFragment$1 listener;

    PlayerFragment$1$2(PlayerFragment$1 name, Context context) {
        super(context);
        this.listener = name;
    }

    @Override // com.cyvenor.common.share.ShareActionHandler
    public void onShareCancel(ShareInfo shareInfo) {
        super.onShareCancel(shareInfo);
        if (this.listener.fragment.screenCaptureView != null) {
            this.listener.fragment.screenCaptureView.hide();
        }
    }
}
