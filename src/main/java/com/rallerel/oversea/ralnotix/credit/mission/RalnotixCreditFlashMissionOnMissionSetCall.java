package com.rallerel.oversea.ralnotix.credit.mission;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs showMissionStart with the mission in state slot 0 and the JoinPoint in slot 1. The args are
 * ignored.
 */
public class RalnotixCreditFlashMissionOnMissionSetCall extends AroundClosure {
    public RalnotixCreditFlashMissionOnMissionSetCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixCreditFlashMission.showMissionStart((RalnotixCreditFlashMission) state[0], (JoinPoint) state[1]);
        return null;
    }
}
