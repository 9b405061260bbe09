/*
 * Calls ErlangLiveLoadingAnimationView.finishFrames with the view from state slot 0 and the
 * JoinPoint from slot 1, returning null.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LoadingAnimationFinishFramesInvoker extends JoinPointInvoker {
    public LoadingAnimationFinishFramesInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        ErlangLiveLoadingAnimationView.finishFrames((ErlangLiveLoadingAnimationView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
