/*
 * Calls SceneLiveActivity.Z1 with the activity, two Strings, an int unboxed from state[3] and the
 * JoinPoint from state[4]; checked exceptions pass through run.
 */
package com.rallerel.oversea.live.scene.main;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityTwoStringLongInvoker extends JoinPointInvoker{

    public ActivityTwoStringLongInvoker(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) throws Throwable {
        SceneLiveActivity.Z1((SceneLiveActivity) state[0], (String) state[1], (String) state[2], ArgConverter.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
