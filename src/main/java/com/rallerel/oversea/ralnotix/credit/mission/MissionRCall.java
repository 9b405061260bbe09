/*
 * Closure whose run ignores its args, calls RalnotixCreditMission.pauseTicking with the mission
 * and join point from state, and returns null.
 */
package com.rallerel.oversea.ralnotix.credit.mission;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//aspectj
public class MissionRCall extends AroundClosure {
    public MissionRCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixCreditMission.pauseTicking((RalnotixCreditMission) state[0], (JoinPoint) state[1]);
        return null;
    }
}
