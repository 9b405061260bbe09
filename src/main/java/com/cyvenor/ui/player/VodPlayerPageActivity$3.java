/*
 * Share listener for the player page whose dialog is a film share dialog marked as opened from the
 * player and filled with the activity's video info.
 */
package com.cyvenor.ui.player;

import android.content.Context;

import com.cyvenor.common.share.ShareListenerAdapter;
import com.cyvenor.share.view.BaseShareDialog;
import com.cyvenor.widget.share.FilmShareDialog;

class VodPlayerPageActivity$3 extends ShareListenerAdapter {
    final VodPlayerPageActivity activity;

    VodPlayerPageActivity$3(VodPlayerPageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public BaseShareDialog createShareDialog() {
        // A new dialog is built on each call, and it reads videoInfo as it is at that moment.
        FilmShareDialog filmShareDialog = new FilmShareDialog();
        filmShareDialog.setFromPlayer(true);
        filmShareDialog.setVideoInfo(this.activity.videoInfo);
        return filmShareDialog;
    }
}
