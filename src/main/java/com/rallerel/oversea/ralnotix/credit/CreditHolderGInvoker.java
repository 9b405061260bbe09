/*
 * Adapts the holder's static aroundBodyG to AdviceBase's run call, always returning null.
 */
package com.rallerel.oversea.ralnotix.credit;

import aopruntime.AdviceBase;

public class CreditHolderGInvoker extends AdviceBase {

    public CreditHolderGInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] objs) {
        // Arguments come from state slots 0 and 1; run's own objs is ignored.
        RalnotixCreditWidgetHolder.aroundBodyG((RalnotixCreditWidgetHolder)this.state[0],(org.aspectj.lang.JoinPoint)this.state[1]);
        return null;
    }
}
