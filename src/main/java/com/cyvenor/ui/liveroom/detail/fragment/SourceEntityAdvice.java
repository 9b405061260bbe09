/*
 * Keeps the fragment, live source entity and join point in AroundClosure state and forwards them
 * to LiveGiftFragment.sourceEntityAroundBody on run; they must sit at slots 0, 1 and 2 or the
 * casts fail.
 */
package com.cyvenor.ui.liveroom.detail.fragment;

import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure that invokes the woven body taking a live source entity.
 */
public class SourceEntityAdvice extends AroundClosure {
    public SourceEntityAdvice(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        LiveGiftFragment.sourceEntityAroundBody((LiveGiftFragment) state[0], (LiveSourceEntity) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
