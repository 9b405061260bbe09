/*
 * Calls CornPlayMusicManager$10.onTickInternal with the target in state slot 0, three ints
 * converted from slots 1 to 3, and the JoinPoint in slot 4, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class TickInvoker extends aop.JoinPointInvoker {

    public TickInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        CornPlayMusicManager$10.onTickInternal((CornPlayMusicManager$10) state[0], aop.ArgConverter.intValue(state[1]), aop.ArgConverter.intValue(state[2]), aop.ArgConverter.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
