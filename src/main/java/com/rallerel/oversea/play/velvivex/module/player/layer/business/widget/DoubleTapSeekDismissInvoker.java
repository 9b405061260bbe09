/*
 * The array stored at construction must hold the NBDoubleTapSeekView in slot 0 and the JoinPoint
 * in slot 1. run forwards both to the static dismissSeek, ignores its own parameter and returns
 * null.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body of NBDoubleTapSeekView.dismissSeek
public class DoubleTapSeekDismissInvoker extends AroundClosure {
    public DoubleTapSeekDismissInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args0 = state;
        NBDoubleTapSeekView.dismissSeek((NBDoubleTapSeekView) args0[0], (JoinPoint) args0[1]);
        return null;
    }
}
