package com.cyvenor.ui.audioroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioSceneLiveRoomPresenter.requestLiveConfig}: runs its body,
 * {@code doRequestLiveConfig}, with the state the woven method packs, in order: the
 * AudioSceneLiveRoomPresenter, activityId, cameraId, the join point.
 */
public class AudioSceneLiveRoomPresenter$AjcClosure9 extends AroundClosure {
    public AudioSceneLiveRoomPresenter$AjcClosure9(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioSceneLiveRoomPresenter.doRequestLiveConfig((AudioSceneLiveRoomPresenter) st[0], (String) st[1], (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}
