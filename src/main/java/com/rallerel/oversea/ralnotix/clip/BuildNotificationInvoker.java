/*
 * Calls CornuPlayMusicService.buildNotification with the service from state slot 0 and the
 * JoinPoint from slot 1, and returns its result unchanged.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class BuildNotificationInvoker extends aop.JoinPointInvoker {

    public BuildNotificationInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        return CornuPlayMusicService.buildNotification((CornuPlayMusicService) state[0], (JoinPoint) state[1]);
    }
}
