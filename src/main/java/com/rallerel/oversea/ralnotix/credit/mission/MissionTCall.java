/*
 * Closure whose run calls RalnotixCreditMission.applyCreditText with the mission in state[0], a
 * String in state[1] and the join point in state[2].
 */
package com.rallerel.oversea.ralnotix.credit.mission;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//aspectj
public class MissionTCall extends AroundClosure {
    public MissionTCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixCreditMission.applyCreditText((RalnotixCreditMission) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
