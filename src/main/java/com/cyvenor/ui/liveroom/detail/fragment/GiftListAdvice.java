package com.cyvenor.ui.liveroom.detail.fragment;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure that invokes the woven body taking the gift list.
 */
public class GiftListAdvice extends AroundClosure {
    /**
     * Expects state in the order fragment, gift list, join point, because run casts each slot by
     * its position.
     */
    public GiftListAdvice(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        // The os argument is ignored; the arguments always come from the state given at
        // construction.
        LiveGiftFragment.giftListAroundBody((LiveGiftFragment) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
