package com.rallerel.oversea.ralnotix.credit.mission;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//aspectj
public class RalnotixCreditFlashMissionResetProgressColorCall extends AroundClosure {
    public RalnotixCreditFlashMissionResetProgressColorCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The slot order, mission and then JoinPoint, must match the array built by the wrapping
        // method.
        RalnotixCreditFlashMission.applyCoinColorFilter((RalnotixCreditFlashMission) state[0], (JoinPoint) state[1]);
        return null;
    }
}
