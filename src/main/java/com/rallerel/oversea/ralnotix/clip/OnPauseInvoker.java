/*
 * Calls CornPlayMusicManager$6.onPauseInternal with the target from state slot 0 and the JoinPoint
 * from slot 1, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class OnPauseInvoker extends aop.JoinPointInvoker {

    public OnPauseInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        CornPlayMusicManager$6.onPauseInternal((CornPlayMusicManager$6) state[0], (JoinPoint) state[1]);
        return null;
    }
}
