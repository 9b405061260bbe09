/*
 * Closure whose run ignores its args, calls RalnotixCreditNormalMission.applyCoinBitmap with the
 * mission and join point held in state, and returns null.
 */
package com.rallerel.oversea.ralnotix.credit.mission;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//aspectj
public class NormalMissionZCall extends AroundClosure {
    public NormalMissionZCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixCreditNormalMission.applyCoinBitmap((RalnotixCreditNormalMission) state[0], (JoinPoint) state[1]);
        return null;
    }
}
