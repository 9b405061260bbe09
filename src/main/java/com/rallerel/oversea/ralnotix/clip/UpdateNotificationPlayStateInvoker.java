/*
 * Calls CornuPlayMusicService.updateNotificationPlayStateImpl with the service in state slot 0,
 * slot 1 converted by ArgConverter.booleanValue, and the JoinPoint in slot 2.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class UpdateNotificationPlayStateInvoker extends aop.JoinPointInvoker {

    public UpdateNotificationPlayStateInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        CornuPlayMusicService.updateNotificationPlayStateImpl((CornuPlayMusicService) state[0], aop.ArgConverter.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
