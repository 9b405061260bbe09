/*
 * Calls RevealAnimation.runUnRevealAnimation with the animation from state[0] and the JoinPoint
 * from state[1]; run's own argument array is not read.
 */
package com.rallerel.oversea.starter.ui.splash;

import org.aspectj.lang.JoinPoint;

import aspectruntime.JoinPointInvoker;

public class RevealAnimationUnRevealInvocation extends JoinPointInvoker {

    public RevealAnimationUnRevealInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RevealAnimation.runUnRevealAnimation((RevealAnimation) state[0], (JoinPoint) state[1]);
        return null;
    }
}
