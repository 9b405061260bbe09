/*
 * Calls ImgoLoginRiskControlLayout.resizeVerifyImgBody with the layout, the
 * ImgoLoginRiskControlVerifyInfo and the join point from slots 0 to 2; a mismatched slot order
 * fails with ClassCastException.
 */
package com.rallerel.oversea.login.widget;

import com.rallerel.oversea.login.bean.ImgoLoginRiskControlVerifyInfo;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RiskControlVerifyInvoker extends JoinPointInvoker {
    public RiskControlVerifyInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ImgoLoginRiskControlLayout.resizeVerifyImgBody((ImgoLoginRiskControlLayout) state[0], (ImgoLoginRiskControlVerifyInfo) state[1], (JoinPoint) state[2]);
        return null;
    }
}
