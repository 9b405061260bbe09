/*
 * Calls CastManager.switchSourceBody with the values in the inherited state array and returns
 * null, because the body returns nothing.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the original body with the woven arguments. */
public class SwitchSourceClosure extends JoinPointInvoker {
    public SwitchSourceClosure(Object[] invokeArgs) {
        super(invokeArgs);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 1 and 2 hold boxed flags that ArgConverter unwraps to booleans, passed in that
        // order.
        CastManager.switchSourceBody((CastManager) state[0], ArgConverter.booleanValue(state[1]), ArgConverter.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
