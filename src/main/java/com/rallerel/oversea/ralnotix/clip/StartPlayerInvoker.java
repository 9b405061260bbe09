/*
 * Calls CornPlayMusicManager.startPlayerStatic with the manager in state slot 0, the
 * RalnotixMusicItem in slot 1, an int converted from slot 2, and the JoinPoint in slot 3.
 */
package com.rallerel.oversea.ralnotix.clip;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixMusicItem;

import org.aspectj.lang.JoinPoint;

public class StartPlayerInvoker extends aop.JoinPointInvoker {

    public StartPlayerInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        CornPlayMusicManager.startPlayerStatic((CornPlayMusicManager) state[0], (RalnotixMusicItem) state[1], aop.ArgConverter.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
