/*
 * Closure whose run passes state[0] as RalnotixCreditMission$1, state[1] as the Android Message
 * and state[2] as the join point to processMessage, then returns null.
 */
package com.rallerel.oversea.ralnotix.credit.mission;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//aspectj
public class MissionHandlerCall extends AroundClosure {
    public MissionHandlerCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixCreditMission$1.processMessage((RalnotixCreditMission$1) state[0], (Message) state[1], (JoinPoint) state[2]);
        return null;
    }
}
