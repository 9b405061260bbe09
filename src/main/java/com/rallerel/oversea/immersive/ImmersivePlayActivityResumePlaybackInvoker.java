package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * resumePlayback uses slots 0 and 1 in that order. run declares Throwable, so callers must handle
 * it.
 */
public class ImmersivePlayActivityResumePlaybackInvoker extends AroundClosure {
    public ImmersivePlayActivityResumePlaybackInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImmersivePlayActivity.resumePlayback((ImmersivePlayActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
