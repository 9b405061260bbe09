/*
 * Lets the try-catch aspect run AudioLiveGiftPresenter.requestGiftListBody from three slots: the
 * presenter, one string and the join point; run ignores its arguments.
 */
package com.cyvenor.ui.audioroom.detail.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GiftPresenterStringClosure extends AroundClosure {
    public GiftPresenterStringClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        com.cyvenor.ui.audioroom.detail.mvp.AudioLiveGiftPresenter.requestGiftListBody((com.cyvenor.ui.audioroom.detail.mvp.AudioLiveGiftPresenter) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
