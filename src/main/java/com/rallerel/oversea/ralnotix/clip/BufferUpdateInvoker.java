/*
 * Calls CornPlayMusicManager$11.onBufferUpdateInternal with the target in state slot 0, a String
 * cast from slot 1, and the JoinPoint in slot 2.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class BufferUpdateInvoker extends aop.JoinPointInvoker {

    public BufferUpdateInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        CornPlayMusicManager$11.onBufferUpdateInternal((CornPlayMusicManager$11) state[0], (java.lang.String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
