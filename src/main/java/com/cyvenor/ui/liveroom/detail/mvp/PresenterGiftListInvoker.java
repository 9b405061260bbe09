/*
 * AspectJ around-closure that, when run, calls LiveGiftPresenter.doRequestGiftList with the stored
 * presenter, a string and the join point, then returns null.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterGiftListInvoker extends AroundClosure {
    public PresenterGiftListInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LiveGiftPresenter.doRequestGiftList((LiveGiftPresenter) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
