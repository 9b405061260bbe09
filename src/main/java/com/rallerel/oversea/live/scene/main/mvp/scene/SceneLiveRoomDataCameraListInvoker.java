package com.rallerel.oversea.live.scene.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SceneLiveRoomData.requestCameraList}: runs its body,
 * {@code requestCameraListImpl}, with the state the woven method packs, in order: the
 * SceneLiveRoomData, aid, the join point.
 */
public class SceneLiveRoomDataCameraListInvoker extends AroundClosure {
    public SceneLiveRoomDataCameraListInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SceneLiveRoomData.requestCameraListImpl((SceneLiveRoomData) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
