/*
 * AspectJ around closure whose run passes the captured NetImageSpan$2 target, Bitmap, Glide
 * Transition and join point to NetImageSpan$2.onResourceReadyAdvice, then returns null.
 */
package com.rallerel.oversea.live.scene.widget;

import android.graphics.Bitmap;

import com.bumptech.glide.request.transition.Transition;
import org.aspectj.runtime.internal.AroundClosure;

public class NetImageSpanTransitionInvoker extends AroundClosure {
    public NetImageSpanTransitionInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] ps) {
        // Arguments come only from the constructor's state array, in that order; ps is ignored.
        Object[] parameters = this.state;
        NetImageSpan$2.onResourceReadyAdvice((NetImageSpan$2)parameters[0],
                (Bitmap)parameters[1],
                (Transition)parameters[2],
                (org.aspectj.lang.JoinPoint)parameters[3]);
        return null;
    }
}
