/*
 * Calls CornPlayMusicManager$11.onEndBufferInternal with the target from state slot 0, an int
 * converted from slot 1, and the JoinPoint from slot 2, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class EndBufferInvoker extends aop.JoinPointInvoker {

    public EndBufferInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        CornPlayMusicManager$11.onEndBufferInternal((CornPlayMusicManager$11) state[0], aop.ArgConverter.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
