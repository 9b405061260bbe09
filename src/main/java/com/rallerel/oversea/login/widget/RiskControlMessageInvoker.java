/*
 * Forwards the layout in state slot 0, the String in slot 1 and the join point in slot 2 to
 * ImgoLoginRiskControlLayout.showErrorLayoutBody, then returns null.
 */
package com.rallerel.oversea.login.widget;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RiskControlMessageInvoker extends JoinPointInvoker {
    public RiskControlMessageInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImgoLoginRiskControlLayout.showErrorLayoutBody((ImgoLoginRiskControlLayout) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
