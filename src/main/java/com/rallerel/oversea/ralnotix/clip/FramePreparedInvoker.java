/*
 * Calls CornPlayMusicManager$3.onFramePreparedInternal with the target from state slot 0 and the
 * JoinPoint from slot 1, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class FramePreparedInvoker extends aop.JoinPointInvoker {

    public FramePreparedInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        CornPlayMusicManager$3.onFramePreparedInternal((CornPlayMusicManager$3) state[0], (JoinPoint) state[1]);
        return null;
    }
}
