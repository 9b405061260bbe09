package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;
import java.util.List;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveGiftFragment.callbackStarList}: runs its body,
 * {@code callbackStarListBody}, with the state the woven method packs, in order: the
 * ErlangLiveGiftFragment, entities, the join point.
 */
public class CallbackStarListClosure extends JoinPointInvoker {
    public CallbackStarListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ErlangLiveGiftFragment.callbackStarListBody((ErlangLiveGiftFragment) st[0], (List) st[1], (JoinPoint) st[2]);
        return null;
    }
}
