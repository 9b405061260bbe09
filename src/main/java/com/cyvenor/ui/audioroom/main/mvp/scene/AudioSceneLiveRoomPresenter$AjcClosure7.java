package com.cyvenor.ui.audioroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioSceneLiveRoomPresenter.requestLiveSource}: runs its body,
 * {@code doRequestLiveSource}, with the state the woven method packs, in order: the
 * AudioSceneLiveRoomPresenter, activityId, cameraId, pt, deviceId, the join point.
 */
public class AudioSceneLiveRoomPresenter$AjcClosure7 extends AroundClosure {
    public AudioSceneLiveRoomPresenter$AjcClosure7(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioSceneLiveRoomPresenter.doRequestLiveSource((AudioSceneLiveRoomPresenter) st[0], (String) st[1], (String) st[2], (String) st[3], (String) st[4], (JoinPoint) st[5]);
        return null;
    }
}
