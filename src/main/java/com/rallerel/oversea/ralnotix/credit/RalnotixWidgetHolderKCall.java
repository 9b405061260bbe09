/*
 * Runs RalnotixCreditWidgetHolder.destroyPageBody for the aspect runtime. The state array must
 * hold the holder, one untyped argument and the JoinPoint, in that order, and run returns null.
 */
package com.rallerel.oversea.ralnotix.credit;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RalnotixWidgetHolderKCall extends JoinPointInvoker {
    public RalnotixWidgetHolderKCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixCreditWidgetHolder.destroyPageBody((RalnotixCreditWidgetHolder) state[0], state[1], (JoinPoint) state[2]);
        return null;
    }
}
