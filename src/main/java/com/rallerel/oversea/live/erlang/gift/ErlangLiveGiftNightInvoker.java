/*
 * Runs NightLiveGiftCallback.handleNightLiveGift for AspectJ around advice and passes its result
 * back unchanged.
 */
package com.rallerel.oversea.live.erlang.gift;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class ErlangLiveGiftNightInvoker extends AroundClosure {
    public ErlangLiveGiftNightInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State slots hold the callback, the night gift entity and the JoinPoint; run's own args
        // array is never read.
        return ErlangLiveGiftFragment.NightLiveGiftCallback.handleNightLiveGift((ErlangLiveGiftFragment.NightLiveGiftCallback) state[0], (ErlangMgNightLiveGiftEntity) state[1], (JoinPoint) state[2]);
    }
}
