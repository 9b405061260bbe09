/*
 * Retry click for the error state: with no network it shows a toast and stops. Otherwise it hides
 * the error view and requests video info again with the current video, playlist and clip ids.
 */
package com.cyvenor.ui.channel.immersive.view;

import android.view.View;

import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.teltenix.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class ImmersiveVideoView$13 implements View.OnClickListener {

    final ImmersiveVideoView view;

    ImmersiveVideoView$13(ImmersiveVideoView view) {
        this.view = view;
    }

    @Override @WithTryCatchRuntime
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.show(R.string.network_unavailable);
            // Returning here leaves the error view on screen, so the user can tap again once
            // connected.
            return;
        }

        this.view.hideErrorView();
        this.view.getVideoInfo(this.view.currentVideoId, this.view.playlistId, this.view.currentClipId);
    }
}
