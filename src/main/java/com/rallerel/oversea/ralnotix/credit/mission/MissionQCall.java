/*
 * Closure whose run calls RalnotixCreditMission.runMissionStart with the mission in state[0],
 * state[1] passed through Conversions.b, and the join point in state[2].
 */
package com.rallerel.oversea.ralnotix.credit.mission;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MissionQCall extends AroundClosure {
    public MissionQCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixCreditMission.runMissionStart((RalnotixCreditMission) state[0], Conversions.b(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
