/*
 * Calls CornPlayMusicManager.playNextInternal with the manager from state slot 0 and the JoinPoint
 * from slot 1; the args parameter of run is not read.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class PlayNextInvoker extends aop.JoinPointInvoker {

    public PlayNextInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        CornPlayMusicManager.playNextInternal((CornPlayMusicManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
