/*
 * Adapts the holder's static aroundBodyO to AdviceBase's run call.
 */
package com.rallerel.oversea.ralnotix.credit;

import aopruntime.AdviceBase;

public class CreditHolderOInvoker extends AdviceBase {

    public CreditHolderOInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] objs) throws Throwable {
        // Needs the holder in slot 0 and a JoinPoint in slot 1.
        RalnotixCreditWidgetHolder.aroundBodyO((RalnotixCreditWidgetHolder)this.state[0], (org.aspectj.lang.JoinPoint)this.state[1]);
        return null;
    }
}
