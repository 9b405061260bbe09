/*
 * AspectJ around-closure that, when run, forwards seven stored values to LiveGiftData$2.doFailed:
 * the instance, a result entity, two boxed ints from slots 2 and 3 unwrapped with
 * Conversions.intValue, a message string, a Throwable and the join point. It returns null.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import com.cyvenor.ui.liveroom.bean.LiveBarrageResultEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LiveGiftFailureClosure extends AroundClosure {
    public LiveGiftFailureClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LiveGiftData$2.doFailed((LiveGiftData$2) state[0], (LiveBarrageResultEntity) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (String) state[4], (Throwable) state[5], (JoinPoint) state[6]);
        return null;
    }
}
