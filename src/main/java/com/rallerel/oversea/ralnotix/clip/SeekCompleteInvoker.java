/*
 * Calls CornPlayMusicManager$9.onSeekCompleteInternal with the target from state slot 0 and the
 * JoinPoint from slot 1, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class SeekCompleteInvoker extends aop.JoinPointInvoker {

    public SeekCompleteInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        CornPlayMusicManager$9.onSeekCompleteInternal((CornPlayMusicManager$9) state[0], (JoinPoint) state[1]);
        return null;
    }
}
