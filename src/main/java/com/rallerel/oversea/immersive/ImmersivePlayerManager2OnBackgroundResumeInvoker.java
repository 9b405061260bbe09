package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Slot 0 must be the PlayerViewCallback instance and slot 1 the JoinPoint. run is declared to
 * throw Throwable.
 */
public class ImmersivePlayerManager2OnBackgroundResumeInvoker extends AroundClosure {
    public ImmersivePlayerManager2OnBackgroundResumeInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PlayerViewCallback.onBackgroundResume((PlayerViewCallback) state[0], (JoinPoint) state[1]);
        return null;
    }
}
