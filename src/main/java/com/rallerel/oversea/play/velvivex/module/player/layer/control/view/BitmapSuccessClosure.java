/*
 * Carries a preview callback, the loaded bitmap and its join point, in that order, and runs
 * PreviewImageCallback.onSuccessBody with them when the aspect invokes run.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control.view;

import android.graphics.Bitmap;

import org.aspectj.lang.JoinPoint;

import advice.AdviceBase;

public class BitmapSuccessClosure extends AdviceBase {

    public BitmapSuccessClosure(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) {
        PreviewImageCallback.onSuccessBody((PreviewImageCallback) this.state[0], (Bitmap) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
