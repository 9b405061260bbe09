/*
 * Runs ErlangLiveLoadingAnimationView.advanceFrame for the view in state slot 0 with the JoinPoint
 * in slot 1; exceptions propagate and null is returned.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LoadingAnimationAdvanceFrameInvoker extends JoinPointInvoker {
    public LoadingAnimationAdvanceFrameInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        ErlangLiveLoadingAnimationView.advanceFrame((ErlangLiveLoadingAnimationView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
