/*
 * Calls CornPlayMusicManager.pauseIfPlaying with the manager from state slot 0 and the JoinPoint
 * from slot 1, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class PauseIfPlayingInvoker extends aop.JoinPointInvoker {

    public PauseIfPlayingInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        CornPlayMusicManager.pauseIfPlaying((CornPlayMusicManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
