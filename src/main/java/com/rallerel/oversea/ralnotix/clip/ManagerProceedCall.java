/*
 * Bridges an invocation back to CornPlayMusicManager.buildPlayReporter: run reads the manager from
 * the first state slot and the join point from the second, and returns the call's result.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class ManagerProceedCall extends aopruntime.JoinPointInvoker {
    public ManagerProceedCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        CornPlayMusicManager manager = (CornPlayMusicManager)state[0];
        return CornPlayMusicManager.buildPlayReporter(manager, (JoinPoint)state[1]);
    }
}
