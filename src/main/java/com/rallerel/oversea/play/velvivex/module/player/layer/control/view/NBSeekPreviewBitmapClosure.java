/*
 * When run by the aspect, passes the stored callback, loaded Bitmap and join point to
 * SeekPreviewBitmapCallback.handleSuccess. The state order matches the array built in onSuccess.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control.view;

import android.graphics.Bitmap;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NBSeekPreviewBitmapClosure extends JoinPointInvoker {
    public NBSeekPreviewBitmapClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object execute(Object[] runArgs) {
        Object[] state = this.args;
        SeekPreviewBitmapCallback.handleSuccess((SeekPreviewBitmapCallback) state[0], (Bitmap) state[1], (JoinPoint) state[2]);
        return null;
    }
}
