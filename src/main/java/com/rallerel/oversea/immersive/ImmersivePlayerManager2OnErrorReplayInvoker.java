package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;

/**
 * f is declared to throw Throwable, so every caller of f must catch it or declare it.
 */
public class ImmersivePlayerManager2OnErrorReplayInvoker extends b80.a_2 {
    public ImmersivePlayerManager2OnErrorReplayInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        PlayerViewCallback.onErrorReplay((PlayerViewCallback) state[0], (JoinPoint) state[1]);
        return null;
    }
}
