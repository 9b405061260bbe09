package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangSceneLiveDetailFragment$14.onPageSelected}: runs its body,
 * {@code handlePageSelected}, with the state the woven method packs, in order: the
 * ErlangSceneLiveDetailFragment$14, position, the join point.
 */
public class LiveDetailFragmentFourteenInvoker extends JoinPointInvoker {
    public LiveDetailFragmentFourteenInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangSceneLiveDetailFragment$14.handlePageSelected((ErlangSceneLiveDetailFragment$14) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
