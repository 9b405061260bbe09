package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSendGiftResultEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangLiveGiftFragment.callbackSendGift}: runs its body,
 * {@code callbackSendGiftBody}, with the state the woven method packs, in order: the
 * ErlangLiveGiftFragment, entity, count, resultEntity, the join point.
 */
public class CallbackSendGiftClosure extends JoinPointInvoker {
    public CallbackSendGiftClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ErlangLiveGiftFragment.callbackSendGiftBody((ErlangLiveGiftFragment) st[0], (ErlangMgNightLiveGiftEntity.GiftListBean) st[1], Conversions.intValue(st[2]), (ErlangLiveSendGiftResultEntity) st[3], (JoinPoint) st[4]);
        return null;
    }
}
