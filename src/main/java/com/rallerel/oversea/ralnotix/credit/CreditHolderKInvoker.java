/*
 * Adapts the holder's static aroundBodyK to AdviceBase's run call.
 */
package com.rallerel.oversea.ralnotix.credit;

import aopruntime.AdviceBase;

public class CreditHolderKInvoker extends AdviceBase {

    public CreditHolderKInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] objs) throws Throwable {
        // Slot 1 is passed uncast; bad types in slots 0 or 2 throw ClassCastException.
        RalnotixCreditWidgetHolder.aroundBodyK((RalnotixCreditWidgetHolder) this.state[0], (this.state[1]), (org.aspectj.lang.JoinPoint)this.state[2]);
        return null;
    }
}
