/*
 * Turns the end of an animation into a call to IFinishCallback.onFinish(); NBExecuteNotifyView's
 * hide animation uses it.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import app.util7.AnimUtils;

public class AnimationEndCallback extends AnimUtils.AnimCallback {

    public final NBExecuteNotifyView view;
    public final NBExecuteNotifyView.IFinishCallback finishCallback;

    public AnimationEndCallback(NBExecuteNotifyView view, NBExecuteNotifyView.IFinishCallback finishCallback) {
        this.view = view;
        this.finishCallback = finishCallback;
    }

    /**
     * With no finish callback, the end of the animation is ignored.
     */
    @Override
    public void animationEnd() {
        if (finishCallback != null) {
            finishCallback.onFinish();
        }
    }
}
