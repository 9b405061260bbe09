/*
 * Calls CornPlayMusicManager.seekInternal with the manager in state slot 0, an int converted from
 * slot 1, and the JoinPoint in slot 2, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class SeekInvoker extends aop.JoinPointInvoker {

    public SeekInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        CornPlayMusicManager.seekInternal((CornPlayMusicManager) state[0], aop.ArgConverter.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
