/*
 * Calls CornPlayMusicManager$5.onStartInternal with the target from state slot 0 and the JoinPoint
 * from slot 1, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class StartInvoker extends aop.JoinPointInvoker {

    public StartInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        CornPlayMusicManager$5.onStartInternal((CornPlayMusicManager$5) state[0], (JoinPoint) state[1]);
        return null;
    }
}
