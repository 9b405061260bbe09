package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangSceneLiveDetailFragment$9.run}: runs its body,
 * {@code saveFragmentHeight}, with the state the woven method packs, in order: the
 * ErlangSceneLiveDetailFragment$9, the join point.
 */
public class FragmentHeightInvoker extends JoinPointInvoker {
    public FragmentHeightInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangSceneLiveDetailFragment$9.saveFragmentHeight((ErlangSceneLiveDetailFragment$9) st[0], (JoinPoint) st[1]);
        return null;
    }
}
