package com.rallerel.oversea.ralnotix.credit.mission;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setCoinBitmap with the mission in slot 0 and the JoinPoint in slot 1. It returns null
 * because the target is void.
 */
public class RalnotixCreditFlashMissionResetAnimImageCall extends AroundClosure {
    public RalnotixCreditFlashMissionResetAnimImageCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixCreditFlashMission.setCoinBitmap((RalnotixCreditFlashMission) state[0], (JoinPoint) state[1]);
        return null;
    }
}
