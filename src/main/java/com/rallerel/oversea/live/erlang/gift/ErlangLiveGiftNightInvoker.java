package com.rallerel.oversea.live.erlang.gift;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;

import org.aspectj.lang.JoinPoint;

import b80.a_2;

public class ErlangLiveGiftNightInvoker extends a_2 {
    public ErlangLiveGiftNightInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Unlike most invokers here, this returns handleNightLiveGift's result; the slots hold the
        // callback, the entity and the JoinPoint.
        return ErlangLiveGiftFragment.NightLiveGiftCallback.handleNightLiveGift((ErlangLiveGiftFragment.NightLiveGiftCallback) state[0], (ErlangMgNightLiveGiftEntity) state[1], (JoinPoint) state[2]);
    }
}
