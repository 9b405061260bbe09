package com.cyvenor.ui.audioroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioSceneLiveRoomData.requestLiveConfig}: runs its body,
 * {@code fetchLiveConfig}, with the state the woven method packs, in order: the
 * AudioSceneLiveRoomData, activityId, cameraId, the join point.
 */
public class LiveConfigClosure extends AroundClosure {
    public LiveConfigClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioSceneLiveRoomData.fetchLiveConfig((AudioSceneLiveRoomData) st[0], (String) st[1], (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}
