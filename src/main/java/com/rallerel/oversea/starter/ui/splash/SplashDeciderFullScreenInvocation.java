/*
 * Calls the static SplashDecider.enterFullScreen, so state[0] must hold a SplashActivity rather
 * than a decider, and state[1] the JoinPoint.
 */
package com.rallerel.oversea.starter.ui.splash;

import org.aspectj.lang.JoinPoint;

import aspectruntime.JoinPointInvoker;

public class SplashDeciderFullScreenInvocation extends JoinPointInvoker {

    public SplashDeciderFullScreenInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SplashDecider.enterFullScreen((SplashActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
