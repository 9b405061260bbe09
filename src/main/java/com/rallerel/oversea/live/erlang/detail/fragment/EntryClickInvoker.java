package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangSceneLiveDetailFragment$1.onEntryClick}: runs its body,
 * {@code showCameraFloat}, with the state the woven method packs, in order: the
 * ErlangSceneLiveDetailFragment$1, the join point.
 */
public class EntryClickInvoker extends JoinPointInvoker {
    public EntryClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangSceneLiveDetailFragment$1.showCameraFloat((ErlangSceneLiveDetailFragment$1) st[0], (JoinPoint) st[1]);
        return null;
    }
}
