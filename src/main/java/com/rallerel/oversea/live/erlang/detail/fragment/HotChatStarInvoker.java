/*
 * On invoke, passes the fragment, a nested StarEntity of ErlangStarListEntity and the JoinPoint
 * from state to starEntityBody, returning null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangStarListEntity;
import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class HotChatStarInvoker extends AdviceBase {
    public HotChatStarInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.state;
        // Slot 1 must hold a StarEntity, not the enclosing list entity.
        ErlangLiveHotChatFragment.starEntityBody((ErlangLiveHotChatFragment) args2[0], (ErlangStarListEntity.StarEntity) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
