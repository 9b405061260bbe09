package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 0 must be the PlayerViewCallback instance and slot 1 the JoinPoint. f is declared to
 * throw Throwable.
 */
public class ImmersivePlayerManager2OnBackgroundResumeInvoker extends b80.a_2 {
    public ImmersivePlayerManager2OnBackgroundResumeInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        PlayerViewCallback.onBackgroundResume((PlayerViewCallback) state[0], (JoinPoint) state[1]);
        return null;
    }
}
