/*
 * Defers ErlangLiveGiftFragment$4.handleSource with a stored ErlangLiveSourceEntity and returns
 * its result unconverted.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;

import org.aspectj.lang.JoinPoint;

public class LiveGiftFragmentFourthInvoker extends JoinPointInvoker {
    public LiveGiftFragmentFourthInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The entity is the same liveroom.bean type that GiftFragmentSourceInvoker passes to
        // setLiveSourceEntity.
        return ErlangLiveGiftFragment$4.handleSource((ErlangLiveGiftFragment$4) this.args[0], (ErlangLiveSourceEntity) this.args[1], (JoinPoint) this.args[2]);
    }
}
