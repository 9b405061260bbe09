package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSendGiftResultEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveGiftFragment.createSelfGiftChat}: runs its body,
 * {@code createSelfGiftChatBody}, with the state the woven method packs, in order: the
 * ErlangLiveGiftFragment, resultEntity, the join point.
 */
public class CreateSelfGiftChatClosure extends JoinPointInvoker {
    public CreateSelfGiftChatClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ErlangLiveGiftFragment.createSelfGiftChatBody((ErlangLiveGiftFragment) st[0], (ErlangLiveSendGiftResultEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
