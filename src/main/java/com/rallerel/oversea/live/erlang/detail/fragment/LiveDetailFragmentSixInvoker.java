package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangSceneLiveDetailFragment$6.newIconShowWithAnim}: runs its body,
 * {@code playIconShowAnim}, with the state the woven method packs, in order: the
 * ErlangSceneLiveDetailFragment$6, the join point.
 */
public class LiveDetailFragmentSixInvoker extends JoinPointInvoker {
    public LiveDetailFragmentSixInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangSceneLiveDetailFragment$6.playIconShowAnim((ErlangSceneLiveDetailFragment$6) st[0], (JoinPoint) st[1]);
        return null;
    }
}
