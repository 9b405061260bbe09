/*
 * Calls SceneLiveActivity.e2 with the activity, an int unboxed from state[1] and the JoinPoint
 * from state[2], returning its boolean boxed by ArgConverter.
 */
package com.rallerel.oversea.live.scene.main;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityValueInvoker extends JoinPointInvoker{

    public ActivityValueInvoker(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) throws Throwable {
        return ArgConverter.booleanObject(SceneLiveActivity.e2((SceneLiveActivity) state[0], ArgConverter.intValue(state[1]), (JoinPoint) state[2]));
    }
}
