package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * pausePlayback reads the receiver from slot 0 and the JoinPoint from slot 1. run returns null
 * regardless.
 */
public class ImmersivePlayActivityPausePlaybackInvoker extends AroundClosure {
    public ImmersivePlayActivityPausePlaybackInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImmersivePlayActivity.pausePlayback((ImmersivePlayActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
