/*
 * Calls RevealAnimation.runRevealAnimation with the animation from state[0] and the JoinPoint from
 * state[3]. Between them, state[1] and state[2] are turned into ints by ArgConverter, in that
 * order.
 */
package com.rallerel.oversea.starter.ui.splash;

import org.aspectj.lang.JoinPoint;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

public class RevealAnimationRevealInvocation extends JoinPointInvoker {

    public RevealAnimationRevealInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RevealAnimation.runRevealAnimation((RevealAnimation) state[0], ArgConverter.toInt(state[1]), ArgConverter.toInt(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
