/*
 * Calls CornPlayMusicManager.playIndexInternal with the manager in state slot 0, an int converted
 * from slot 1 by ArgConverter, and the JoinPoint in slot 2.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class PlayIndexInvoker extends aop.JoinPointInvoker {

    public PlayIndexInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        CornPlayMusicManager.playIndexInternal((CornPlayMusicManager) state[0], aop.ArgConverter.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
