package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangSceneLiveDetailFragment$2.newIconShowWithAnim}: runs its body,
 * {@code showNewIconWithAnim}, with the state the woven method packs, in order: the
 * ErlangSceneLiveDetailFragment$2, the join point.
 */
public class NewIconAnimInvoker extends JoinPointInvoker {
    public NewIconAnimInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ErlangSceneLiveDetailFragment$2.showNewIconWithAnim((ErlangSceneLiveDetailFragment$2) st[0], (JoinPoint) st[1]);
        return null;
    }
}
