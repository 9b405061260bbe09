/*
 * Adapts the holder's static aroundBodyP to AdviceBase's run call.
 */
package com.rallerel.oversea.ralnotix.credit;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class CreditHolderPInvoker extends AdviceBase {

    public CreditHolderPInvoker(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] objs) throws Throwable {
        // Slot 0 must be the holder and slot 1 a JoinPoint, or the casts throw.
        RalnotixCreditWidgetHolder.aroundBodyP((RalnotixCreditWidgetHolder) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
