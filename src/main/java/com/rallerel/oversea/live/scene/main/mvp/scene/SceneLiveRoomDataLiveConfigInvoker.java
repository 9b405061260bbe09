package com.rallerel.oversea.live.scene.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SceneLiveRoomData.requestLiveConfig}: runs its body,
 * {@code requestLiveConfigImpl}, with the state the woven method packs, in order: the
 * SceneLiveRoomData, activityId, cameraId, the join point.
 */
public class SceneLiveRoomDataLiveConfigInvoker extends AroundClosure {
    public SceneLiveRoomDataLiveConfigInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SceneLiveRoomData.requestLiveConfigImpl((SceneLiveRoomData) st[0], (String) st[1], (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}
