package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangSceneLiveDetailFragment$12.onPageSelected}: runs its body,
 * {@code handlePageSelected}, with the state the woven method packs, in order: the
 * ErlangSceneLiveDetailFragment$12, position, the join point.
 */
public class PageSelectedInvoker extends JoinPointInvoker {
    public PageSelectedInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangSceneLiveDetailFragment$12.handlePageSelected((ErlangSceneLiveDetailFragment$12) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
