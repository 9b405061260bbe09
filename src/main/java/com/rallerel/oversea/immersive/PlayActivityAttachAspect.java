/*
 * Invokes ImmersivePlayActivity.attachPlayerImpl with the activity from state slot 0 and the join
 * point from slot 1; the run arguments are ignored.
 */
package com.rallerel.oversea.immersive;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/**
 * Runs the woven attach body of {@link ImmersivePlayActivity}.
 */
public class PlayActivityAttachAspect extends JoinPointInvoker {

    public PlayActivityAttachAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImmersivePlayActivity.attachPlayerImpl((ImmersivePlayActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
