/*
 * AspectJ around-closure that, when run, casts its stored state to a LiveGiftData$1, a List and a
 * JoinPoint, passes them to LiveGiftData$1.dispatchSuccess and returns null.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

public class GiftListSuccessInvoker extends AroundClosure {
    public GiftListSuccessInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LiveGiftData$1.dispatchSuccess((LiveGiftData$1) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
