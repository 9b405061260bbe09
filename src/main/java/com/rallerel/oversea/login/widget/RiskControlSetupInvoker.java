/*
 * Passes the layout in state slot 0 and the join point in slot 1 to
 * ImgoLoginRiskControlLayout.clearListenerBody, then returns null.
 */
package com.rallerel.oversea.login.widget;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RiskControlSetupInvoker extends JoinPointInvoker {
    public RiskControlSetupInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImgoLoginRiskControlLayout.clearListenerBody((ImgoLoginRiskControlLayout) state[0], (JoinPoint) state[1]);
        return null;
    }
}
