package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangSceneLiveDetailFragment$11.run}: runs its body,
 * {@code saveViewHeight}, with the state the woven method packs, in order: the
 * ErlangSceneLiveDetailFragment$11, the join point.
 */
public class LiveDetailFragmentElevenInvoker extends JoinPointInvoker {
    public LiveDetailFragmentElevenInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangSceneLiveDetailFragment$11.saveViewHeight((ErlangSceneLiveDetailFragment$11) st[0], (JoinPoint) st[1]);
        return null;
    }
}
