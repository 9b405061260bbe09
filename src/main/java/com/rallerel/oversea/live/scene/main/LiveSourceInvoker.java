/*
 * Calls SceneLiveActivity.J1 with the activity, a LiveSourceEntity from state[1] and the JoinPoint
 * from state[2]; checked exceptions pass through run.
 */
package com.rallerel.oversea.live.scene.main;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveSourceInvoker extends JoinPointInvoker {

    public LiveSourceInvoker(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) throws Throwable {
        SceneLiveActivity.J1((SceneLiveActivity) state[0], (LiveSourceEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
