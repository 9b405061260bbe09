package com.cyvenor.ui.audioroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioSceneLiveRoomData.requestLiveInfo}: runs its body,
 * {@code fetchLiveInfo}, with the state the woven method packs, in order: the
 * AudioSceneLiveRoomData, aid, cid, the join point.
 */
public class LiveInfoClosure extends AroundClosure {
    public LiveInfoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioSceneLiveRoomData.fetchLiveInfo((AudioSceneLiveRoomData) st[0], (String) st[1], (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}
