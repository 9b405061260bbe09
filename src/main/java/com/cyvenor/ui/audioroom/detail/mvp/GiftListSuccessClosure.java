package com.cyvenor.ui.audioroom.detail.mvp;

import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioLiveGiftListCallBack.success}: runs its body,
 * {@code dispatchGiftList_aroundBody2}, with the state the woven method packs, in order: the
 * AudioLiveGiftListCallBack, list, the join point.
 */
public class GiftListSuccessClosure extends AroundClosure {
    public GiftListSuccessClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioLiveGiftListCallBack.dispatchGiftList_aroundBody2((AudioLiveGiftListCallBack) st[0], (List) st[1], (JoinPoint) st[2]);
        return null;
    }
}
