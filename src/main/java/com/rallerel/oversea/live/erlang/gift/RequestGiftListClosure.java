package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveGiftFragment.requestGiftList}: runs its body,
 * {@code requestGiftListBody}, with the state the woven method packs, in order: the
 * ErlangLiveGiftFragment, cameraId, activityId, the join point.
 */
public class RequestGiftListClosure extends JoinPointInvoker {
    public RequestGiftListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ErlangLiveGiftFragment.requestGiftListBody((ErlangLiveGiftFragment) st[0], (String) st[1], (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}
