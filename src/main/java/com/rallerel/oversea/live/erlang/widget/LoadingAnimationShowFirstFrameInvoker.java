/*
 * Returns ErlangLiveLoadingAnimationView.showFirstFrame for the view in state slot 0 and the
 * JoinPoint in slot 1.
 */
package com.rallerel.oversea.live.erlang.widget;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LoadingAnimationShowFirstFrameInvoker extends JoinPointInvoker {
    public LoadingAnimationShowFirstFrameInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // The boolean result is boxed by ArgConverter.boxBoolean because invoke returns an Object.
        return ArgConverter.boxBoolean(ErlangLiveLoadingAnimationView.showFirstFrame((ErlangLiveLoadingAnimationView) state[0], (JoinPoint) state[1]));
    }
}
