/*
 * Closure for the aspect runtime: it takes the callback, the bitmap and the join point from the
 * state array and passes them to InfoBitmapCallback.applyInfoBitmap, always returning null.
 */
package com.rallerel.oversea.live.scene.detail;

import android.graphics.Bitmap;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DetailFragment7Invoker extends JoinPointInvoker {

    public DetailFragment7Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        InfoBitmapCallback callback = (InfoBitmapCallback) state[0];
        Bitmap bitmap = (Bitmap) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        InfoBitmapCallback.applyInfoBitmap(callback, bitmap, joinPoint);
        return null;
    }

}
