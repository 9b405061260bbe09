/*
 * Adapts the holder's static aroundBodyN to AdviceBase's run call.
 */
package com.rallerel.oversea.ralnotix.credit;

import aopruntime.AdviceBase;

public class CreditHolderNInvoker extends AdviceBase {

    public CreditHolderNInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] objs) throws Throwable {
        // Slot 1 must hold a String or null, else the cast throws ClassCastException.
        RalnotixCreditWidgetHolder.aroundBodyN((RalnotixCreditWidgetHolder)this.state[0], ((String)this.state[1]), (org.aspectj.lang.JoinPoint)this.state[2]);
        return null;
    }
}
