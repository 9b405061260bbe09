/*
 * Closure whose run ignores its args, calls RalnotixCreditNormalMission.applyProgressColor with
 * the mission and join point from state, and returns null.
 */
package com.rallerel.oversea.ralnotix.credit.mission;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NormalMissionACall extends AroundClosure {
    public NormalMissionACall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixCreditNormalMission.applyProgressColor((RalnotixCreditNormalMission) state[0], (JoinPoint) state[1]);
        return null;
    }
}
