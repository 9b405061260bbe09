/*
 * Unpacks the {manager, joinPoint} array built by RalnotixCreditPageManager.dismissDialog and runs
 * dismissDialogBody, returning null because the body is void; the indices must follow that order.
 */
package com.rallerel.oversea.ralnotix.credit;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DismissDialogInvoker extends JoinPointInvoker {

    public DismissDialogInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixCreditPageManager $this = (RalnotixCreditPageManager) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        RalnotixCreditPageManager.dismissDialogBody($this, joinPoint);
        return null;
    }
}
