/*
 * Closure whose run calls RalnotixCreditMission.completeMission with the mission and join point
 * from state, lets any Throwable propagate, and returns null.
 */
package com.rallerel.oversea.ralnotix.credit.mission;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//aspectj
public class MissionWCall extends AroundClosure {
    public MissionWCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixCreditMission.completeMission((RalnotixCreditMission) state[0], (JoinPoint) state[1]);
        return null;
    }
}
