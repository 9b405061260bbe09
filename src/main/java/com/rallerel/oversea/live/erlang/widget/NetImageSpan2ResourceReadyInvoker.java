/*
 * Forwards to ErlangNetImageSpan$2.onResourceReadyAdvice with the instance, a Bitmap, a Glide
 * Transition and the JoinPoint from state slots 0 to 3.
 */
package com.rallerel.oversea.live.erlang.widget;

import android.graphics.Bitmap;

import aop.JoinPointInvoker;

import com.bumptech.glide.request.transition.Transition;

import org.aspectj.lang.JoinPoint;

public class NetImageSpan2ResourceReadyInvoker extends JoinPointInvoker {
    public NetImageSpan2ResourceReadyInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // The Transition in slot 2 is cast to the raw type, and a null in any slot passes through
        // its cast.
        ErlangNetImageSpan$2.onResourceReadyAdvice((ErlangNetImageSpan$2) state[0], (Bitmap) state[1], (Transition) state[2], (JoinPoint) state[3]);
        return null;
    }
}
