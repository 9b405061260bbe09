package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveGiftFragment.callbackLiveSource}: runs its body,
 * {@code callbackLiveSourceBody}, with the state the woven method packs, in order: the
 * ErlangLiveGiftFragment, entity, the join point.
 */
public class CallbackLiveSourceClosure extends JoinPointInvoker {
    public CallbackLiveSourceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ErlangLiveGiftFragment.callbackLiveSourceBody((ErlangLiveGiftFragment) st[0], (ErlangLiveSourceEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
