package com.rallerel.oversea.ralnotix.credit.mission;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

//aspectj
public class RalnotixCreditFlashMissionOnTickCall extends AroundClosure {
    public RalnotixCreditFlashMissionOnTickCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state slots must stay in the caller's order: mission, two values passed through
        // Conversions, then the JoinPoint.
        RalnotixCreditFlashMission.updateRemainingText((RalnotixCreditFlashMission) state[0], Conversions.longValue(state[1]), Conversions.longValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
