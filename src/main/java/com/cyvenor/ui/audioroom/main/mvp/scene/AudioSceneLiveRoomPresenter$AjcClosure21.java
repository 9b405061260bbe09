package com.cyvenor.ui.audioroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AudioSceneLiveRoomPresenter.createLiveChatEntity}: runs its body,
 * {@code doCreateLiveChatEntity}, with the state the woven method packs, in order: the
 * AudioSceneLiveRoomPresenter, type, content, the join point.
 */
public class AudioSceneLiveRoomPresenter$AjcClosure21 extends AroundClosure {
    public AudioSceneLiveRoomPresenter$AjcClosure21(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return AudioSceneLiveRoomPresenter.doCreateLiveChatEntity((AudioSceneLiveRoomPresenter) st[0], Conversions.intValue(st[1]), (String) st[2], (JoinPoint) st[3]);
    }
}
