package com.rallerel.oversea.live.scene.widget;

import android.graphics.Bitmap;

/**
 * Calls NetImageSpan$1.onResourceReadyAdvice with the target, the loaded Bitmap, the Glide
 * Transition and the join point.
 */
public class NetImageSpanBitmapInvoker extends b80.a_2 {
    public NetImageSpanBitmapInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object f(Object[] ps) {
        Object[] parameters = this.a;
        NetImageSpan$1.onResourceReadyAdvice(((NetImageSpan$1)parameters[0]),
                ((Bitmap)parameters[1]),
                ((com.bumptech.glide.request.transition.Transition)parameters[2]),
                (org.aspectj.lang.JoinPoint)parameters[3]);
        return null;
    }
}
