package com.rallerel.oversea.live.scene.widget;

import android.graphics.Bitmap;

import com.bumptech.glide.request.transition.Transition;

/**
 * Calls NetImageSpan$2.onResourceReadyAdvice with the same argument order as the $1 variant:
 * target, Bitmap, Transition and join point.
 */
public class NetImageSpanTransitionInvoker extends b80.a_2 {
    public NetImageSpanTransitionInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object f(Object[] ps) {
        Object[] parameters = this.a;
        NetImageSpan$2.onResourceReadyAdvice((NetImageSpan$2)parameters[0],
                (Bitmap)parameters[1],
                (Transition)parameters[2],
                (org.aspectj.lang.JoinPoint)parameters[3]);
        return null;
    }
}
