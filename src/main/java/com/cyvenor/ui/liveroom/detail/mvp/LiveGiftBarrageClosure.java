/*
 * AspectJ around-closure that, when run, forwards its stored state to LiveGiftData$2.doSuccess in
 * slot order: the LiveGiftData$2 instance, a LiveBarrageResultEntity, then the join point. It
 * returns null.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import com.cyvenor.ui.liveroom.bean.LiveBarrageResultEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveGiftBarrageClosure extends AroundClosure {
    public LiveGiftBarrageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LiveGiftData$2.doSuccess((LiveGiftData$2) state[0], (LiveBarrageResultEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
