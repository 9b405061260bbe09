/*
 * Runs RalnotixPopData.dispatchPendingMsgPop on the stored RalnotixPopData and JoinPoint, then
 * returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PopDataDispatchPendingMsgPopCall extends JoinPointInvoker {

    public PopDataDispatchPendingMsgPopCall(Object[] args) {
        super(args);
    }

    /**
     * Failures from dispatchPendingMsgPop pass on to the caller, since run declares throws
     * Throwable.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixPopData.dispatchPendingMsgPop((RalnotixPopData) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}
