package com.rallerel.oversea.lansaza.cling.cast.view;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the original body with the woven arguments. */
public class PlayFromStartClosure extends JoinPointInvoker {
    public PlayFromStartClosure(Object[] invokeArgs) {
        super(invokeArgs);
    }

    @Override
    public Object run(Object[] args) {
        // The boolean comes from slot 1 through ArgConverter, not from args; the join point must
        // stay in the final slot.
        CastManager.playFromStartBody((CastManager) state[0], ArgConverter.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
