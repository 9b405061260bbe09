/*
 * Calls CornPlayMusicManager$7.onCompletionInternal with the target from state slot 0, two ints
 * converted from slots 1 and 2, and the JoinPoint from slot 3.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class CompletionInvoker extends aop.JoinPointInvoker {

    public CompletionInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        CornPlayMusicManager$7.onCompletionInternal((CornPlayMusicManager$7) state[0], aop.ArgConverter.intValue(state[1]), aop.ArgConverter.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
