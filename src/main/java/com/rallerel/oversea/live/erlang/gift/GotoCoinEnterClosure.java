package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangLiveGiftFragment.gotoCoinEnter}: runs its body,
 * {@code gotoCoinEnterBody}, with the state the woven method packs, in order: the
 * ErlangLiveGiftFragment, jumpUrl, coinType, the join point.
 */
public class GotoCoinEnterClosure extends JoinPointInvoker {
    public GotoCoinEnterClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ErlangLiveGiftFragment.gotoCoinEnterBody((ErlangLiveGiftFragment) st[0], (String) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
