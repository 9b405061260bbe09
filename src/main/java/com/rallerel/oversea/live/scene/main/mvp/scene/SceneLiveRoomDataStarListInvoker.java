package com.rallerel.oversea.live.scene.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SceneLiveRoomData.requestStarList}: runs its body,
 * {@code requestStarListImpl}, with the state the woven method packs, in order: the
 * SceneLiveRoomData, cid, the join point.
 */
public class SceneLiveRoomDataStarListInvoker extends AroundClosure {
    public SceneLiveRoomDataStarListInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SceneLiveRoomData.requestStarListImpl((SceneLiveRoomData) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
