/*
 * Adapts an animation-end event into an ExecuteNotifyView finish callback, so hideViewAnimation
 * callers learn when the slide-out completes.
 */
package com.rallerel.oversea.play.views;

import com.rallerel.imgo.util.AnimationUtils2;

public class AnimationEndListener extends AnimationUtils2.AnimationListener {

    private final ExecuteNotifyView view;
    private final ExecuteNotifyView.IFinishCallback finishCallback;

    public AnimationEndListener(ExecuteNotifyView view, ExecuteNotifyView.IFinishCallback finishCallback) {
        this.view = view;
        this.finishCallback = finishCallback;
    }

    @Override
    public void animationEnd() {
        // A null callback is allowed; the animation then ends with no notice.
        if (finishCallback != null) {
            finishCallback.onFinish();
        }
    }
}
