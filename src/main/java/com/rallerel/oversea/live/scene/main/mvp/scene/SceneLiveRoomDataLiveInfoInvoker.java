package com.rallerel.oversea.live.scene.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SceneLiveRoomData.requestLiveInfo}: runs its body,
 * {@code requestLiveInfoImpl}, with the state the woven method packs, in order: the
 * SceneLiveRoomData, aid, cid, the join point.
 */
public class SceneLiveRoomDataLiveInfoInvoker extends AroundClosure {
    public SceneLiveRoomDataLiveInfoInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SceneLiveRoomData.requestLiveInfoImpl((SceneLiveRoomData) st[0], (String) st[1], (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}
