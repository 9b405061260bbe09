/*
 * Around-advice closure that, on proceed, hands the listener, the Bitmap and the join point stored
 * in state slots 0 to 2 to PosterViewBitmapListener.onBitmapBody and returns null.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.graphics.Bitmap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PosterView2BitmapAdvice extends AroundClosure {

    public PosterView2BitmapAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PosterViewBitmapListener.onBitmapBody((PosterViewBitmapListener) state[0], (Bitmap) state[1], (JoinPoint) state[2]);
        return null;
    }
}
