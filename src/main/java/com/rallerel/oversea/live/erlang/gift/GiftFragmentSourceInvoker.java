/*
 * Replays ErlangLiveGiftFragment.setLiveSourceEntity with a stored fragment,
 * ErlangLiveSourceEntity and JoinPoint, in that slot order.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;

import org.aspectj.lang.JoinPoint;

public class GiftFragmentSourceInvoker extends JoinPointInvoker {
    public GiftFragmentSourceInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // A null entity in slot 1 passes the cast and reaches the target as null.
        ErlangLiveGiftFragment.setLiveSourceEntity((ErlangLiveGiftFragment) this.args[0], (ErlangLiveSourceEntity) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
