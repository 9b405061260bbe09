/*
 * Carries a callback receiver, a LiveBarrageResultEntity and a join point so the try-catch aspect
 * can run AudioLiveGiftData$2.doSuccess; run ignores its argument array and returns null.
 */
package com.cyvenor.ui.audioroom.detail.mvp;

import com.cyvenor.ui.liveroom.bean.LiveBarrageResultEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GiftDataBarrageClosure extends AroundClosure {
    public GiftDataBarrageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveGiftData$2.doSuccess((AudioLiveGiftData$2) state[0], (LiveBarrageResultEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
