package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveGiftFragment.gotoSchemaEnter}: runs its body,
 * {@code gotoSchemaEnterBody}, with the state the woven method packs, in order: the
 * ErlangLiveGiftFragment, url, the join point.
 */
public class GotoSchemaEnterClosure extends JoinPointInvoker {
    public GotoSchemaEnterClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ErlangLiveGiftFragment.gotoSchemaEnterBody((ErlangLiveGiftFragment) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
