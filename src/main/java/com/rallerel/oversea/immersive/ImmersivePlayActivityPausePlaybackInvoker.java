package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;

/**
 * pausePlayback reads the receiver from slot 0 and the JoinPoint from slot 1. f returns null
 * regardless.
 */
public class ImmersivePlayActivityPausePlaybackInvoker extends b80.a_2 {
    public ImmersivePlayActivityPausePlaybackInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        ImmersivePlayActivity.pausePlayback((ImmersivePlayActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
