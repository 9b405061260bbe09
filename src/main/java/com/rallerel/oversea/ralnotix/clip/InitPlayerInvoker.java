/*
 * Calls CornPlayMusicManager.initPlayerStatic with the manager in state slot 0 and the JoinPoint
 * in slot 1; run declares Throwable, so failures propagate.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class InitPlayerInvoker extends aop.JoinPointInvoker {

    public InitPlayerInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        CornPlayMusicManager.initPlayerStatic((CornPlayMusicManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
