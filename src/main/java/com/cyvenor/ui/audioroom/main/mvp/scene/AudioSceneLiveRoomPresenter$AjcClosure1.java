package com.cyvenor.ui.audioroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioSceneLiveRoomPresenter.requestLiveInfo}: runs its body,
 * {@code doRequestLiveInfo}, with the state the woven method packs, in order: the
 * AudioSceneLiveRoomPresenter, activityId, channelId, the join point.
 */
public class AudioSceneLiveRoomPresenter$AjcClosure1 extends AroundClosure {
    public AudioSceneLiveRoomPresenter$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioSceneLiveRoomPresenter.doRequestLiveInfo((AudioSceneLiveRoomPresenter) st[0], (String) st[1], (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}
