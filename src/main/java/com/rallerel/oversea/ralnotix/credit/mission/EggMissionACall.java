/*
 * Closure for the try/catch aspect. Its run ignores args, passes the mission and join point held
 * in state to RalnotixEggMission.applyEggProgressColor, and returns null.
 */
package com.rallerel.oversea.ralnotix.credit.mission;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//aspectj
public class EggMissionACall extends AroundClosure {
    public EggMissionACall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixEggMission.applyEggProgressColor((RalnotixEggMission) state[0], (JoinPoint) state[1]);
        return null;
    }
}
