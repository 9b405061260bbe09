/*
 * Calls ErlangLiveLoadingAnimationView.restartFrames with the view from state slot 0 and the
 * JoinPoint from slot 1, returning null.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LoadingAnimationRestartFramesInvoker extends JoinPointInvoker {
    public LoadingAnimationRestartFramesInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        ErlangLiveLoadingAnimationView.restartFrames((ErlangLiveLoadingAnimationView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
