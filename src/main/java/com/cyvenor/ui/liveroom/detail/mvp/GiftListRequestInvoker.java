/*
 * AspectJ around-closure whose run ignores its argument array and calls
 * LiveGiftData.doRequestGiftList with the stored data object, string and join point, returning
 * null.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GiftListRequestInvoker extends AroundClosure {
    public GiftListRequestInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LiveGiftData.doRequestGiftList((LiveGiftData) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
