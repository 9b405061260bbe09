/*
 * Takes the constructor's array from state, with the target view in slot 0 and the JoinPoint in
 * slot 1, and passes both to the static startArrowAnimation. run's argument is unused and null is
 * returned.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven body of NBDoubleTapSeekView.startArrowAnimation
public class DoubleTapSeekArrowInvoker extends AroundClosure {
    public DoubleTapSeekArrowInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args0 = state;
        NBDoubleTapSeekView.startArrowAnimation((NBDoubleTapSeekView) args0[0], (JoinPoint) args0[1]);
        return null;
    }
}
