/*
 * Calls RevealAnimatorListener.invokeOriginalCancel with the listener from state slot 0 and the
 * JoinPoint from slot 1. Any Throwable from it propagates because run declares throws Throwable.
 */
package com.rallerel.oversea.starter.ui.splash;

import org.aspectj.lang.JoinPoint;

import aspectruntime.AdviceBase;

public class RevealAnimationOneClosure extends AdviceBase {

    public RevealAnimationOneClosure(Object[] par) {
        super(par);
    }

    @Override
    public Object run(Object[] objs) throws Throwable {
        RevealAnimation.RevealAnimatorListener self = (RevealAnimation.RevealAnimatorListener) this.state[0];
        RevealAnimation.RevealAnimatorListener.invokeOriginalCancel(self, (JoinPoint) this.state[1]);
        return null;
    }

}
