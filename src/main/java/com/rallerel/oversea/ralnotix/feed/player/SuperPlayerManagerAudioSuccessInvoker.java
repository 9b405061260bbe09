/*
 * Replays a captured call to onAudioSuccessBody on the SuperPlayerManager$2 instance held in slot
 * 0, with its AspectJ JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;

public class SuperPlayerManagerAudioSuccessInvoker extends aop.JoinPointInvoker {
    public SuperPlayerManagerAudioSuccessInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) throws Throwable {
        // Any Throwable from the body propagates out of invoke.
        SuperPlayerManager$2.onAudioSuccessBody((SuperPlayerManager$2) args[0], (JoinPoint) args[1]);
        return null;
    }
}
