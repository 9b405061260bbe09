/*
 * Closure whose run ignores its args, calls RalnotixEggMission.setGoldEggImage with the mission
 * and join point from state, and returns null.
 */
package com.rallerel.oversea.ralnotix.credit.mission;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//aspectj
public class EggMissionZCall extends AroundClosure {
    public EggMissionZCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixEggMission.setGoldEggImage((RalnotixEggMission) state[0], (JoinPoint) state[1]);
        return null;
    }
}
