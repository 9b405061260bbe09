/*
 * Calls SceneLiveActivity.Y1 with the activity from state[0] and the JoinPoint from state[1],
 * returning its boolean boxed by ArgConverter.
 */
package com.rallerel.oversea.live.scene.main;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityValueNoArgInvoker extends JoinPointInvoker{

    public ActivityValueNoArgInvoker(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) {
        return ArgConverter.booleanObject(SceneLiveActivity.Y1((SceneLiveActivity) state[0], (JoinPoint) state[1]));
    }
}
