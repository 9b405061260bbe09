/*
 * Closure whose run casts its two state entries and calls
 * RalnotixCreditMission.clearWidgetAndHandler with them, then returns null.
 */
package com.rallerel.oversea.ralnotix.credit.mission;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MissionPCall extends AroundClosure {
    public MissionPCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixCreditMission.clearWidgetAndHandler((RalnotixCreditMission) state[0], (JoinPoint) state[1]);
        return null;
    }
}
