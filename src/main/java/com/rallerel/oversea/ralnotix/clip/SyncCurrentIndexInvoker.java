/*
 * Calls CornPlayMusicManager.syncCurrentIndex with the manager from state slot 0 and the JoinPoint
 * from slot 1, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class SyncCurrentIndexInvoker extends aop.JoinPointInvoker {

    public SyncCurrentIndexInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        CornPlayMusicManager.syncCurrentIndex((CornPlayMusicManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
