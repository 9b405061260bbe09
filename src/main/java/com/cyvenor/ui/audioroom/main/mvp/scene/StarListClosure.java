package com.cyvenor.ui.audioroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioSceneLiveRoomData.requestStarList}: runs its body,
 * {@code fetchStarList}, with the state the woven method packs, in order: the
 * AudioSceneLiveRoomData, cid, the join point.
 */
public class StarListClosure extends AroundClosure {
    public StarListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioSceneLiveRoomData.fetchStarList((AudioSceneLiveRoomData) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
