/*
 * Calls CornPlayMusicManager$12.onBufferLoadingInternal with the target in state slot 0, slot 1
 * converted by ArgConverter.booleanValue, and the JoinPoint in slot 2.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class BufferLoadingInvoker extends aop.JoinPointInvoker {

    public BufferLoadingInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        CornPlayMusicManager$12.onBufferLoadingInternal((CornPlayMusicManager$12) state[0], aop.ArgConverter.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
