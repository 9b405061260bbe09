/*
 * Calls RevealAnimation.RevealLayoutListener.revealOnGlobalLayout with the listener from state[0]
 * and the JoinPoint from state[1]. It ignores run's own argument array and returns null.
 */
package com.rallerel.oversea.starter.ui.splash;

import org.aspectj.lang.JoinPoint;

import aspectruntime.JoinPointInvoker;

public class RevealAnimationLayoutInvocation extends JoinPointInvoker {

    public RevealAnimationLayoutInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RevealAnimation.RevealLayoutListener.revealOnGlobalLayout((RevealAnimation.RevealLayoutListener) state[0], (JoinPoint) state[1]);
        return null;
    }
}
