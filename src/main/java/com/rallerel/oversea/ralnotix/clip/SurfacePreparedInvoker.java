/*
 * Calls CornPlayMusicManager$3.onSurfacePreparedInternal with the target in state slot 0, an int
 * converted from slot 1, and the JoinPoint in slot 2.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class SurfacePreparedInvoker extends aop.JoinPointInvoker {

    public SurfacePreparedInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        CornPlayMusicManager$3.onSurfacePreparedInternal((CornPlayMusicManager$3) state[0], aop.ArgConverter.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
