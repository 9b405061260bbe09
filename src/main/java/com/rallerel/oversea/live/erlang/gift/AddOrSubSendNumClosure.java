package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangLiveGiftFragment.addOrSubSendNum}: runs its body,
 * {@code addOrSubSendNumBody}, with the state the woven method packs, in order: the
 * ErlangLiveGiftFragment, isAdd, the join point.
 */
public class AddOrSubSendNumClosure extends JoinPointInvoker {
    public AddOrSubSendNumClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ErlangLiveGiftFragment.addOrSubSendNumBody((ErlangLiveGiftFragment) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
