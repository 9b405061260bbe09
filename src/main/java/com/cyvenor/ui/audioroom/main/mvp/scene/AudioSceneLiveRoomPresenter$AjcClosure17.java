package com.cyvenor.ui.audioroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioSceneLiveRoomPresenter.requestCameraList}: runs its body,
 * {@code doRequestCameraList}, with the state the woven method packs, in order: the
 * AudioSceneLiveRoomPresenter, activityId, the join point.
 */
public class AudioSceneLiveRoomPresenter$AjcClosure17 extends AroundClosure {
    public AudioSceneLiveRoomPresenter$AjcClosure17(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioSceneLiveRoomPresenter.doRequestCameraList((AudioSceneLiveRoomPresenter) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
