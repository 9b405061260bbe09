/*
 * Calls ImgoLoginRiskControlLayout.setDataBody with the layout, the ImgoLoginRiskControlVerifyInfo
 * and the join point from slots 0 to 2; run declares Throwable, so the target's exceptions pass
 * out unchanged.
 */
package com.rallerel.oversea.login.widget;

import com.rallerel.oversea.login.bean.ImgoLoginRiskControlVerifyInfo;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RiskControlVerifyRetryInvoker extends JoinPointInvoker {
    public RiskControlVerifyRetryInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImgoLoginRiskControlLayout.setDataBody((ImgoLoginRiskControlLayout) state[0], (ImgoLoginRiskControlVerifyInfo) state[1], (JoinPoint) state[2]);
        return null;
    }
}
