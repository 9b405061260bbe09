package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveGiftFragment.hideGiftFragment}: runs its body,
 * {@code hideGiftPanelAccess}, with the state the woven method packs, in order: the
 * ErlangLiveGiftFragment, the join point.
 */
public class HideGiftFragmentClosure extends JoinPointInvoker {
    public HideGiftFragmentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ErlangLiveGiftFragment.hideGiftPanelAccess((ErlangLiveGiftFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
