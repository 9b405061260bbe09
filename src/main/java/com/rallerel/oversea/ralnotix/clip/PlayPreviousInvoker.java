/*
 * Calls CornPlayMusicManager.playPreviousInternal with the manager from state slot 0 and the
 * JoinPoint from slot 1; thrown errors propagate out of run.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class PlayPreviousInvoker extends aop.JoinPointInvoker {

    public PlayPreviousInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        CornPlayMusicManager.playPreviousInternal((CornPlayMusicManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
