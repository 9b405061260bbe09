package com.cyvenor.ui.audioroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioSceneLiveRoomPresenter.requestStarList}: runs its body,
 * {@code doRequestStarList}, with the state the woven method packs, in order: the
 * AudioSceneLiveRoomPresenter, activityId, the join point.
 */
public class AudioSceneLiveRoomPresenter$AjcClosure3 extends AroundClosure {
    public AudioSceneLiveRoomPresenter$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioSceneLiveRoomPresenter.doRequestStarList((AudioSceneLiveRoomPresenter) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
