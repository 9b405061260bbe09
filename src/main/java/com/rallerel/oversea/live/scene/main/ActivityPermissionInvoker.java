/*
 * Calls SceneLiveActivity.f2 with the activity, an int unboxed from state[1], a String array, an
 * int array and the JoinPoint from state[4], returning null.
 */
package com.rallerel.oversea.live.scene.main;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityPermissionInvoker extends JoinPointInvoker{

    public ActivityPermissionInvoker(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) {
        SceneLiveActivity.f2((SceneLiveActivity) state[0], ArgConverter.intValue(state[1]), (String[]) state[2], (int[]) state[3], (JoinPoint) state[4]);
        return null;
    }
}
