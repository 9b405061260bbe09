/*
 * Calls SceneLiveActivity.d2 with the activity, an int unboxed by ArgConverter from state[1], a
 * KeyEvent and the JoinPoint, then returns d2's boolean boxed by ArgConverter.
 */
package com.rallerel.oversea.live.scene.main;

import android.view.KeyEvent;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityKeyEventInvoker extends JoinPointInvoker{

    public ActivityKeyEventInvoker(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) throws Throwable {
        return ArgConverter.booleanObject(SceneLiveActivity.d2((SceneLiveActivity) state[0], ArgConverter.intValue(state[1]), (KeyEvent) state[2], (JoinPoint) state[3]));
    }
}
