package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangLiveGiftFragment.updateScore}: runs its body,
 * {@code updateScoreBody}, with the state the woven method packs, in order: the
 * ErlangLiveGiftFragment, the join point.
 */
public class UpdateScoreClosure extends JoinPointInvoker {
    public UpdateScoreClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        ErlangLiveGiftFragment.updateScoreBody((ErlangLiveGiftFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
