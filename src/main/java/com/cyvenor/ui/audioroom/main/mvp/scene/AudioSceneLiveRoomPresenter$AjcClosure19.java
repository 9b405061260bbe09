package com.cyvenor.ui.audioroom.main.mvp.scene;

import android.os.Message;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioSceneLiveRoomPresenter.onHandleMessage}: runs its body,
 * {@code doHandleMessage}, with the state the woven method packs, in order: the
 * AudioSceneLiveRoomPresenter, msg, the join point.
 */
public class AudioSceneLiveRoomPresenter$AjcClosure19 extends AroundClosure {
    public AudioSceneLiveRoomPresenter$AjcClosure19(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioSceneLiveRoomPresenter.doHandleMessage((AudioSceneLiveRoomPresenter) st[0], (Message) st[1], (JoinPoint) st[2]);
        return null;
    }
}
