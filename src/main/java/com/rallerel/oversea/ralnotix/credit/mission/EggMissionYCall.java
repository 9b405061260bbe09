/*
 * Closure whose run casts state[0] to the egg mission and state[1] to the join point, calls
 * RalnotixEggMission.showEggTexts, and returns null.
 */
package com.rallerel.oversea.ralnotix.credit.mission;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EggMissionYCall extends AroundClosure {
    public EggMissionYCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixEggMission.showEggTexts((RalnotixEggMission) state[0], (JoinPoint) state[1]);
        return null;
    }
}
