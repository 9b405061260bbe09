package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangSceneLiveDetailFragment$5.run}: runs its body,
 * {@code startAnimation}, with the state the woven method packs, in order: the
 * ErlangSceneLiveDetailFragment$5, the join point.
 */
public class LiveDetailFragmentFiveInvoker extends JoinPointInvoker {
    public LiveDetailFragmentFiveInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangSceneLiveDetailFragment$5.startAnimation((ErlangSceneLiveDetailFragment$5) st[0], (JoinPoint) st[1]);
        return null;
    }
}
