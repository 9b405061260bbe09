/*
 * Keeps the fragment, gift entity and join point in AroundClosure state and forwards them to
 * LiveGiftFragment.giftEntityClickAroundBody on run; an array shorter than three slots throws
 * ArrayIndexOutOfBoundsException.
 */
package com.cyvenor.ui.liveroom.detail.fragment;

import com.cyvenor.ui.liveroom.bean.LiveGiftEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure that invokes the woven body taking a gift entity.
 */
public class GiftEntityClickAdvice extends AroundClosure {
    public GiftEntityClickAdvice(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        LiveGiftFragment.giftEntityClickAroundBody((LiveGiftFragment) state[0], (LiveGiftEntity) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
