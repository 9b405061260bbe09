package com.cyvenor.ui.audioroom.main.mvp.scene;

import com.rallerel.imgo.vod.CreditsTaskToastEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioSceneLiveRoomPresenter$3.success}: runs its body,
 * {@code doSuccess}, with the state the woven method packs, in order: the
 * AudioSceneLiveRoomPresenter$3, entity, the join point.
 */
public class AudioSceneLiveRoomPresenter$3$AjcClosure1 extends AroundClosure {
    public AudioSceneLiveRoomPresenter$3$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioSceneLiveRoomPresenter$3.doSuccess((AudioSceneLiveRoomPresenter$3) st[0], (CreditsTaskToastEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
