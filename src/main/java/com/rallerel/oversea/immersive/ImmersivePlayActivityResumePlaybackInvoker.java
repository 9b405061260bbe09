package com.rallerel.oversea.immersive;

import org.aspectj.lang.JoinPoint;

/**
 * resumePlayback uses slots 0 and 1 in that order. f declares Throwable, so callers must handle
 * it.
 */
public class ImmersivePlayActivityResumePlaybackInvoker extends b80.a_2 {
    public ImmersivePlayActivityResumePlaybackInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        ImmersivePlayActivity.resumePlayback((ImmersivePlayActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
