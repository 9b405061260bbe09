/*
 * Starts the poster's hide animation against the banner that findBanner locates at run time.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.view.View;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class PropagandaPosterView$3 implements Runnable {
    public final PropagandaPosterView view;

    public PropagandaPosterView$3(PropagandaPosterView view) {
        this.view = view;
    }

    @Override
    @WithTryCatchRuntime
    public void run() {

        View banner = view.findBanner();
        // When no banner is found, the banner view the poster already holds is used instead.
        if (banner == null) {
            PropagandaPosterView.invokeHideAnimation(view, PropagandaPosterView.getBannerView(view));
        } else {
            PropagandaPosterView.invokeHideAnimation(view, banner);
        }
    }
}
