/*
 * Handles the loaded background image of a poster effect. On success it fills the background, sets
 * the rest of the UI from the effect info, shows the view, notifies the listener and starts the
 * show animation. On failure it hides the view and restores the channel tab.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.graphics.Bitmap;
import android.view.View;

import com.rallerel.oversea.channel.dynamic.business.magic.entity.MagicAnimationResult;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import imageload.ImageLoadCallback;
import logger.Logger;

class PropagandaPosterView$2 implements ImageLoadCallback {
    public final MagicAnimationResult.HomePageEffectInfo info;
    public final boolean showButton;
    public final PropagandaPosterView view;

    public PropagandaPosterView$2(PropagandaPosterView view, MagicAnimationResult.HomePageEffectInfo info, boolean showButton) {
        this.view = view;
        this.info = info;
        this.showButton = showButton;
    }

    @Override
    @WithTryCatchRuntime
    public void onSuccess(Bitmap bitmap) {
        // A load can finish after the poster was stopped or folded; returning here leaves the view
        // untouched.
        if (PropagandaPosterView.isForceStop(view) || PropagandaPosterView.isFoldedStatic(view)) {
            Logger.d("0", PropagandaPosterView.TAG, "showAnimation isForceStop or isUnfold");
            return;
        }
        // If masking yields null, the unmasked bitmap is shown instead.
        Bitmap maskBitmap = PropagandaPosterView.maskBitmapStatic(this.view, bitmap);
        if (maskBitmap != null) {
            PropagandaPosterView.getBackgroundImage(view).setImageBitmap(maskBitmap);
        } else {
            PropagandaPosterView.getBackgroundImage(view).setImageBitmap(bitmap);
        }
        PropagandaPosterView.invokeSetUI(view, info, showButton);
        this.view.setVisibility(View.VISIBLE);
        if (PropagandaPosterView.getAnimationListener(view) != null) {
            PropagandaPosterView.getAnimationListener(view).onShow(info.id);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // For example, a 1080×1620 bitmap gives a scale of 1.5, which the show animation receives
        // along with the display time and the banner view.
        float scale = height * 1.0f / width;
        PropagandaPosterView.invokeShowAnimation(view, info.displayTime, PropagandaPosterView.getBannerView(view), scale);
    }

    @Override
    public void onError() {
        view.setGone();
        view.forceShowChannelTab();
    }
}
