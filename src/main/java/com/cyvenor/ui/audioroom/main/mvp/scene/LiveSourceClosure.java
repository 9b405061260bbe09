package com.cyvenor.ui.audioroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioSceneLiveRoomData.requestLiveSource}: runs its body,
 * {@code fetchLiveSource}, with the state the woven method packs, in order: the
 * AudioSceneLiveRoomData, activityId, cameraId, definition, vf, the join point.
 */
public class LiveSourceClosure extends AroundClosure {
    public LiveSourceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioSceneLiveRoomData.fetchLiveSource((AudioSceneLiveRoomData) st[0], (String) st[1], (String) st[2], (String) st[3], (String) st[4], (JoinPoint) st[5]);
        return null;
    }
}
