/*
 * Lets the try-catch aspect run AudioLiveGiftData$2.doFailed from seven saved slots in fixed
 * order: receiver, result entity, two boxed ints unboxed with Conversions.intValue, message,
 * throwable and join point.
 */
package com.cyvenor.ui.audioroom.detail.mvp;

import com.cyvenor.ui.liveroom.bean.LiveBarrageResultEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GiftDataBarrageErrorClosure extends AroundClosure {
    public GiftDataBarrageErrorClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveGiftData$2.doFailed((AudioLiveGiftData$2) state[0], (LiveBarrageResultEntity) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (String) state[4], (Throwable) state[5], (JoinPoint) state[6]);
        return null;
    }
}
