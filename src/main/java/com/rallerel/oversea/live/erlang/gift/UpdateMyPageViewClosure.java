package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveGiftFragment.updateMyPageView}: runs its body,
 * {@code updateMyPageViewBody}, with the state the woven method packs, in order: the
 * ErlangLiveGiftFragment, the join point.
 */
public class UpdateMyPageViewClosure extends JoinPointInvoker {
    public UpdateMyPageViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ErlangLiveGiftFragment.updateMyPageViewBody((ErlangLiveGiftFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
