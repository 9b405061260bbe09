/*
 * Calls SceneLiveActivity.E1 with the activity from state[0], a LiveCameraListEntity from state[1]
 * and the JoinPoint from state[2], then returns null.
 */
package com.rallerel.oversea.live.scene.main;

import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class CameraListInvoker extends JoinPointInvoker {

    public CameraListInvoker(Object[] p) {
        super(p);
    }

    @Override
    public Object run(Object[] p) {
        SceneLiveActivity.E1((SceneLiveActivity) state[0], (LiveCameraListEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
