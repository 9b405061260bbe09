/*
 * AspectJ around-closure that, when run, calls LiveGiftPresenter.doSendGift with ten stored slots
 * and returns null. The slots are the presenter, a LiveGiftEntity, an int unboxed by
 * Conversions.intValue, five strings, a second unboxed int, and the join point.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PresenterSendGiftInvoker extends AroundClosure {
    public PresenterSendGiftInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LiveGiftPresenter.doSendGift((LiveGiftPresenter) state[0], (LiveGiftEntity) state[1], Conversions.intValue(state[2]), (String) state[3], (String) state[4], (String) state[5], (String) state[6], (String) state[7], Conversions.intValue(state[8]), (JoinPoint) state[9]);
        return null;
    }
}
