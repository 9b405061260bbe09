/*
 * Adapts the holder's static aroundBodyL to AdviceBase's run call, always returning null.
 */
package com.rallerel.oversea.ralnotix.credit;

import aopruntime.AdviceBase;

public class CreditHolderLInvoker extends AdviceBase {

    public CreditHolderLInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] objs) throws Throwable {
        // Arguments come from state slots 0 to 2; run's own objs is ignored.
        RalnotixCreditWidgetHolder.aroundBodyL((RalnotixCreditWidgetHolder)this.state[0], this.state[1], (org.aspectj.lang.JoinPoint)this.state[2]);
        return null;
    }
}
