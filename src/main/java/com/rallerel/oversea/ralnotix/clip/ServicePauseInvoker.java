/*
 * Calls CornuPlayMusicService.pauseImpl with the service from state slot 0 and the JoinPoint from
 * slot 1; errors propagate because run declares Throwable.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class ServicePauseInvoker extends aop.JoinPointInvoker {

    public ServicePauseInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        CornuPlayMusicService.pauseImpl((CornuPlayMusicService) state[0], (JoinPoint) state[1]);
        return null;
    }
}
