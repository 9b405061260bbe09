/*
 * Passes the manager in state slot 0 and the AspectJ JoinPoint in slot 1 to
 * GooglePayManager.doInitPayProcess, then returns null with no result.
 */
package com.rallerel.oversea.pay.channel.googleplay;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class InitBillingInvoker extends AdviceBase {
    public InitBillingInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] getArg = this.state;
        GooglePayManager.doInitPayProcess(
                (GooglePayManager) getArg[0], (JoinPoint) getArg[1]);
        return null;
    }
}
