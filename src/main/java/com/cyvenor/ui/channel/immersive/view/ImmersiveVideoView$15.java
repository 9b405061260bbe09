/*
 * Click on the network tips: with no network it shows a toast and leaves the tips shown. Otherwise
 * it sets the shared ImmersivePlayerManager.sReleased flag, hides the tips and starts playback.
 */
package com.cyvenor.ui.channel.immersive.view;

import android.view.View;

import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.teltenix.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.immersive.ImmersivePlayerManager;

class ImmersiveVideoView$15 implements View.OnClickListener {

    final ImmersiveVideoView view;

    ImmersiveVideoView$15(ImmersiveVideoView view) {
        this.view = view;
    }

    @Override @WithTryCatchRuntime
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.show(R.string.network_unavailable);
            return;
        }

        // The static flag is set before play() is called, so anything it reads during play already
        // sees true.
        ImmersivePlayerManager.sReleased = true;
        this.view.hideNetworkTips();
        this.view.play();
    }
}
