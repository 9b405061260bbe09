/*
 * Runs AudioLiveGiftData.requestGiftListBody for the try-catch aspect from three saved slots: the
 * data object, one string and the join point.
 */
package com.cyvenor.ui.audioroom.detail.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GiftDataStringClosure extends AroundClosure {
    public GiftDataStringClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveGiftData.requestGiftListBody((com.cyvenor.ui.audioroom.detail.mvp.AudioLiveGiftData) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
