/*
 * Calls SceneLiveActivity.s2 with the activity, a String, an int and a boolean unboxed by
 * ArgConverter, another String and the JoinPoint from state[5], returning null.
 */
package com.rallerel.oversea.live.scene.main;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityStringLongBoolInvoker extends JoinPointInvoker{

    public ActivityStringLongBoolInvoker(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) {
        SceneLiveActivity.s2((SceneLiveActivity) state[0], (String) state[1], ArgConverter.intValue(state[2]), ArgConverter.booleanValue(state[3]), (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
