/*
 * Calls SceneLiveActivity.F1 with the activity, a LiveInfoEntity from state[1] and the JoinPoint
 * from state[2]; checked exceptions pass through run.
 */
package com.rallerel.oversea.live.scene.main;

import com.rallerel.oversea.live.scene.bean.LiveInfoEntity;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveInfoInvoker extends JoinPointInvoker {

    public LiveInfoInvoker(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) throws Throwable {
        SceneLiveActivity.F1((SceneLiveActivity) state[0], (LiveInfoEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
