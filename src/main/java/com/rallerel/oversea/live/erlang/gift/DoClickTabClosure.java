package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangLiveGiftFragment.doClickTab}: runs its body,
 * {@code doClickTabAccess}, with the state the woven method packs, in order: the
 * ErlangLiveGiftFragment, isLand, selectPosition, the join point.
 */
public class DoClickTabClosure extends JoinPointInvoker {
    public DoClickTabClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ErlangLiveGiftFragment.doClickTabAccess((ErlangLiveGiftFragment) st[0], Conversions.booleanValue(st[1]), Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
