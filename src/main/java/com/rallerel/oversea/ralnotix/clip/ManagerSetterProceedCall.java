/*
 * Forwards a status report to CornPlayMusicManager.reportStatusInternal: run takes the manager
 * from the first state slot, a boolean converted by ArgConverter from the second and the join
 * point from the third, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class ManagerSetterProceedCall extends aopruntime.JoinPointInvoker {
    public ManagerSetterProceedCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CornPlayMusicManager manager = (CornPlayMusicManager)state[0];
        boolean value = aopruntime.ArgConverter.toBooleanArg(state[1]);
        CornPlayMusicManager.reportStatusInternal(manager, value, (JoinPoint)state[2]);
        return null;
    }
}
