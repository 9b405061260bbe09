package com.cyvenor.ui.audioroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioSceneLiveRoomPresenter.requestCreditsToast}: runs its body,
 * {@code doRequestCreditsToast}, with the state the woven method packs, in order: the
 * AudioSceneLiveRoomPresenter, message, the join point.
 */
public class AudioSceneLiveRoomPresenter$AjcClosure15 extends AroundClosure {
    public AudioSceneLiveRoomPresenter$AjcClosure15(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioSceneLiveRoomPresenter.doRequestCreditsToast((AudioSceneLiveRoomPresenter) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
