/*
 * Lets the try-catch aspect run AudioLiveGiftData$1.successBody with the saved receiver, raw list
 * and join point; run ignores its arguments and returns null.
 */
package com.cyvenor.ui.audioroom.detail.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

public class GiftDataListClosure extends AroundClosure {
    public GiftDataListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveGiftData$1.successBody((AudioLiveGiftData$1) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
