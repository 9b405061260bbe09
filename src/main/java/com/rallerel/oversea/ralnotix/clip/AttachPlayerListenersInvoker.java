/*
 * Calls CornPlayMusicManager.attachPlayerListeners with the manager from state slot 0 and the
 * JoinPoint from slot 1; the args parameter of run is not read.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class AttachPlayerListenersInvoker extends aop.JoinPointInvoker {

    public AttachPlayerListenersInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        CornPlayMusicManager.attachPlayerListeners((CornPlayMusicManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
