package com.cyvenor.ui.audioroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AudioSceneLiveRoomPresenter.checkAccountCertification}: runs its body,
 * {@code doCheckAccountCertification}, with the state the woven method packs, in order: the
 * AudioSceneLiveRoomPresenter, the join point.
 */
public class AudioSceneLiveRoomPresenter$AjcClosure11 extends AroundClosure {
    public AudioSceneLiveRoomPresenter$AjcClosure11(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(AudioSceneLiveRoomPresenter.doCheckAccountCertification((AudioSceneLiveRoomPresenter) st[0], (JoinPoint) st[1]));
    }
}
