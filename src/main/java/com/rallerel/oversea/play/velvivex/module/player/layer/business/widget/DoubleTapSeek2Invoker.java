/*
 * run ignores its own argument and unpacks the array given to the constructor, which AroundClosure
 * keeps in state. Slot 0 must hold the NBDoubleTapSeekView$2 instance and slot 1 the JoinPoint, or
 * the casts throw.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body of NBDoubleTapSeekView$2
public class DoubleTapSeek2Invoker extends AroundClosure {
    public DoubleTapSeek2Invoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args0 = state;
        NBDoubleTapSeekView$2.invokeSeek((NBDoubleTapSeekView$2) args0[0], (JoinPoint) args0[1]);
        return null;
    }
}
