package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveGiftFragment.callbackGift}: runs its body,
 * {@code callbackGiftBody}, with the state the woven method packs, in order: the
 * ErlangLiveGiftFragment, entities, the join point.
 */
public class CallbackGiftClosure extends JoinPointInvoker {
    public CallbackGiftClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ErlangLiveGiftFragment.callbackGiftBody((ErlangLiveGiftFragment) st[0], (ErlangMgNightLiveGiftEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
