package com.cyvenor.ui.audioroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioSceneLiveRoomPresenter.requestStandardLiveSource}: runs its body,
 * {@code doRequestStandardLiveSource}, with the state the woven method packs, in order: the
 * AudioSceneLiveRoomPresenter, activityId, cameraId, deviceId, the join point.
 */
public class AudioSceneLiveRoomPresenter$AjcClosure5 extends AroundClosure {
    public AudioSceneLiveRoomPresenter$AjcClosure5(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioSceneLiveRoomPresenter.doRequestStandardLiveSource((AudioSceneLiveRoomPresenter) st[0], (String) st[1], (String) st[2], (String) st[3], (JoinPoint) st[4]);
        return null;
    }
}
