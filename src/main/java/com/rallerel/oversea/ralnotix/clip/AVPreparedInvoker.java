/*
 * Calls CornPlayMusicManager$3.onAVPreparedInternal with the target from slot 0 of the inherited
 * state array and the JoinPoint from slot 1, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class AVPreparedInvoker extends aop.JoinPointInvoker {

    public AVPreparedInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        CornPlayMusicManager$3.onAVPreparedInternal((CornPlayMusicManager$3) state[0], (JoinPoint) state[1]);
        return null;
    }
}
