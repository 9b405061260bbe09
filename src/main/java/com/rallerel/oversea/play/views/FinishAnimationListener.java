/*
 * Bridges an animation controller's end event to a finish callback, calling it once the animation
 * ends; the view is held alongside that callback.
 */
package com.rallerel.oversea.play.views;

import com.rallerel.imgo.util.AnimationUtils2;

public class FinishAnimationListener extends AnimationUtils2.ControllerStateArg {
    public final ExecuteNotifyView view;
    public final ExecuteNotifyView.IFinishCallback finishCallback;

    public FinishAnimationListener(ExecuteNotifyView view, ExecuteNotifyView.IFinishCallback finishCallback) {
        this.view = view;
        this.finishCallback = finishCallback;
    }

    @Override
    public void animationEnd() {
        // With a null callback, the animation end is ignored.
        if(finishCallback != null) {
            finishCallback.onFinish();
        }
    }
}
