package com.rallerel.oversea.ralnotix.credit;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Unpacks the {manager, page, joinPoint} array built by RalnotixCreditPageManager.destroy and
 * runs destroyBody. The indices must match that order.
 */
public class DestroyInvoker extends JoinPointInvoker {

    public DestroyInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixCreditPageManager $this = (RalnotixCreditPageManager) state[0];
        Object page = state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        RalnotixCreditPageManager.destroyBody($this, page, joinPoint);
        return null;
    }
}
