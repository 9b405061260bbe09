/*
 * Unpacks the {manager, page, joinPoint} array built by RalnotixCreditPageManager.enterPager and
 * runs enterPagerBody with those values; the indices must stay in step with that order, and the
 * result is null.
 */
package com.rallerel.oversea.ralnotix.credit;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class EnterPagerInvoker extends JoinPointInvoker {

    public EnterPagerInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixCreditPageManager $this = (RalnotixCreditPageManager) state[0];
        Object page = state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        RalnotixCreditPageManager.enterPagerBody($this, page, joinPoint);
        return null;
    }
}
