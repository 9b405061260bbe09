/*
 * Calls CornPlayMusicManager.playAtWithCallback with the manager in state slot 0, an int converted
 * from slot 1, the PlayCallBack in slot 2, and the JoinPoint in slot 3.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class PlayAtWithCallbackInvoker extends aop.JoinPointInvoker {

    public PlayAtWithCallbackInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        CornPlayMusicManager.playAtWithCallback((CornPlayMusicManager) state[0], aop.ArgConverter.intValue(state[1]), (CornPlayMusicManager.PlayCallBack) state[2], (JoinPoint) state[3]);
        return null;
    }
}
