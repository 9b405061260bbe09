package com.cyvenor.ui.liveroom.detail.fragment;

import com.cyvenor.ui.liveroom.bean.LiveGiftEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-closure that invokes the woven body taking a gift entity and an unboxed value.
 */
public class GiftEntityStateAdvice extends AroundClosure {
    /**
     * Expects four state slots in the order fragment, gift entity, the value for Conversions.a,
     * then the join point.
     */
    public GiftEntityStateAdvice(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        // The os argument is ignored, so any arguments passed to run have no effect on the call.
        LiveGiftFragment.giftEntityStateAroundBody((LiveGiftFragment) state[0], (LiveGiftEntity) state[1],
                Conversions.a(state[2]), (JoinPoint) state[3]);
        // Always returns null, so the caller of proceed gets no result.
        return null;
    }
}
