package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangLiveGiftFragment.initViewByData}: runs its body,
 * {@code initViewByDataBody}, with the state the woven method packs, in order: the
 * ErlangLiveGiftFragment, the join point.
 */
public class InitViewByDataClosure extends JoinPointInvoker {
    public InitViewByDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.booleanObject(ErlangLiveGiftFragment.initViewByDataBody((ErlangLiveGiftFragment) st[0], (JoinPoint) st[1]));
    }
}
