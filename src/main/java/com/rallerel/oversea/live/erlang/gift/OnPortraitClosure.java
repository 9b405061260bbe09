package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveGiftFragment.onPortrait}: runs its body,
 * {@code onPortraitBody}, with the state the woven method packs, in order: the
 * ErlangLiveGiftFragment, the join point.
 */
public class OnPortraitClosure extends JoinPointInvoker {
    public OnPortraitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ErlangLiveGiftFragment.onPortraitBody((ErlangLiveGiftFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
