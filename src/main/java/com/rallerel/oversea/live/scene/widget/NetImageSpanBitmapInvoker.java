/*
 * AspectJ around closure whose run forwards the captured NetImageSpan$1 target, loaded Bitmap,
 * Glide Transition and join point to NetImageSpan$1.onResourceReadyAdvice, then returns null.
 */
package com.rallerel.oversea.live.scene.widget;

import android.graphics.Bitmap;
import org.aspectj.runtime.internal.AroundClosure;

public class NetImageSpanBitmapInvoker extends AroundClosure {
    public NetImageSpanBitmapInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] ps) {
        // Four state elements in that order; the ps argument is never read.
        Object[] parameters = this.state;
        NetImageSpan$1.onResourceReadyAdvice(((NetImageSpan$1)parameters[0]),
                ((Bitmap)parameters[1]),
                ((com.bumptech.glide.request.transition.Transition)parameters[2]),
                (org.aspectj.lang.JoinPoint)parameters[3]);
        return null;
    }
}
