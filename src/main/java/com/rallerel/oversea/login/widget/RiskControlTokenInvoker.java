/*
 * Calls ImgoLoginRiskControlLayout.refreshVerifyImagePosiBody with the layout from slot 0, slot 1
 * unboxed by ArgConverter.toInt, and the join point from slot 2, then returns null.
 */
package com.rallerel.oversea.login.widget;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RiskControlTokenInvoker extends JoinPointInvoker {
    public RiskControlTokenInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImgoLoginRiskControlLayout.refreshVerifyImagePosiBody((ImgoLoginRiskControlLayout) state[0], ArgConverter.toInt(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
