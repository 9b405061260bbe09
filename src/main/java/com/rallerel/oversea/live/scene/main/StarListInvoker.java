/*
 * Calls SceneLiveActivity.N1 with the activity from state[0], a StarListEntity from state[1] and
 * the JoinPoint from state[2], then returns null.
 */
package com.rallerel.oversea.live.scene.main;

import com.rallerel.oversea.live.scene.bean.StarListEntity;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class StarListInvoker extends JoinPointInvoker{

    public StarListInvoker(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) {
        SceneLiveActivity.N1((SceneLiveActivity) state[0], (StarListEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
