/*
 * Calls SceneLiveActivity.c2 with the activity from state[0], a Bundle from state[1] and the
 * JoinPoint from state[2], then returns null.
 */
package com.rallerel.oversea.live.scene.main;

import android.os.Bundle;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityBundleInvoker extends JoinPointInvoker{

    public ActivityBundleInvoker(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) {
        SceneLiveActivity.c2((SceneLiveActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
