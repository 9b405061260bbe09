/*
 * Calls CornuPlayMusicService.onDestroyImpl with the service from state slot 0 and the JoinPoint
 * from slot 1; any Throwable it raises propagates out of run.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class DestroyInvoker extends aop.JoinPointInvoker {

    public DestroyInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        CornuPlayMusicService.onDestroyImpl((CornuPlayMusicService) state[0], (JoinPoint) state[1]);
        return null;
    }
}
