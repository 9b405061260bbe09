/*
 * Calls CornPlayMusicManager.playAtWithRetry with the manager in state slot 0, an int from slot 1,
 * the PlayCallBack in slot 2, a boolean converted from slot 3, and the JoinPoint in slot 4.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class PlayAtWithRetryInvoker extends aop.JoinPointInvoker {

    public PlayAtWithRetryInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        CornPlayMusicManager.playAtWithRetry((CornPlayMusicManager) state[0], aop.ArgConverter.intValue(state[1]), (CornPlayMusicManager.PlayCallBack) state[2], aop.ArgConverter.booleanValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
