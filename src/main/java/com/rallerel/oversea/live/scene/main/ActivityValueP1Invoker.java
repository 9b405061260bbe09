/*
 * Calls SceneLiveActivity.P1 with the activity from state[0] and the JoinPoint from state[1],
 * returning its boolean boxed; checked exceptions pass through.
 */
package com.rallerel.oversea.live.scene.main;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityValueP1Invoker extends JoinPointInvoker{

    public ActivityValueP1Invoker(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) throws Throwable {
        return ArgConverter.booleanObject(SceneLiveActivity.P1((SceneLiveActivity) state[0], (JoinPoint) state[1]));
    }
}
