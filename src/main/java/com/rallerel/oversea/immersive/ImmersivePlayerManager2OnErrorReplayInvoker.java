package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * run is declared to throw Throwable, so every caller of run must catch it or declare it.
 */
public class ImmersivePlayerManager2OnErrorReplayInvoker extends AroundClosure {
    public ImmersivePlayerManager2OnErrorReplayInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PlayerViewCallback.onErrorReplay((PlayerViewCallback) state[0], (JoinPoint) state[1]);
        return null;
    }
}
