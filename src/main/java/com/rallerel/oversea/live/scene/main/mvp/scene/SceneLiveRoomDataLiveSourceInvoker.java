package com.rallerel.oversea.live.scene.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SceneLiveRoomData.requestLiveSource}: runs its body,
 * {@code requestLiveSourceImpl}, with the state the woven method packs, in order: the
 * SceneLiveRoomData, aid, cid, definition, vf, the join point.
 */
public class SceneLiveRoomDataLiveSourceInvoker extends AroundClosure {
    public SceneLiveRoomDataLiveSourceInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SceneLiveRoomData.requestLiveSourceImpl((SceneLiveRoomData) st[0], (String) st[1], (String) st[2], (String) st[3], (String) st[4], (JoinPoint) st[5]);
        return null;
    }
}
