/*
 * Returns whatever CornPlayMusicManager.getTaskStarterStatic yields for the manager in state slot
 * 0 and the JoinPoint in slot 1.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class GetTaskStarterInvoker extends aop.JoinPointInvoker {

    public GetTaskStarterInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        return CornPlayMusicManager.getTaskStarterStatic((CornPlayMusicManager) state[0], (JoinPoint) state[1]);
    }
}
