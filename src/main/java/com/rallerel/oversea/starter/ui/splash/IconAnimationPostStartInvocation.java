/*
 * Calls IconAnimation.postStart with the IconAnimation taken from state[0] and the JoinPoint from
 * state[1]; run ignores its own argument array and returns null.
 */
package com.rallerel.oversea.starter.ui.splash;

import org.aspectj.lang.JoinPoint;

import aspectruntime.JoinPointInvoker;

public class IconAnimationPostStartInvocation extends JoinPointInvoker {

    public IconAnimationPostStartInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        IconAnimation.postStart((IconAnimation) state[0], (JoinPoint) state[1]);
        return null;
    }
}
