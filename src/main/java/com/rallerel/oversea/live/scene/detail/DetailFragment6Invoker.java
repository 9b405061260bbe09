/*
 * Closure for the aspect runtime: it takes the callback, the bitmap and the join point from the
 * state array and passes them to CoverBitmapCallback.applyCoverBitmap, always returning null.
 */
package com.rallerel.oversea.live.scene.detail;

import android.graphics.Bitmap;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DetailFragment6Invoker extends JoinPointInvoker {

    public DetailFragment6Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        CoverBitmapCallback callback = (CoverBitmapCallback) state[0];
        Bitmap bitmap = (Bitmap) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        CoverBitmapCallback.applyCoverBitmap(callback, bitmap, joinPoint);
        return null;
    }

}
