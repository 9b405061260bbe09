package com.cyvenor.ui.fantuan.topic.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanTopicListFragment.cancelRefresh}: runs its body,
 * {@code cancelRefreshBody}, with the state the woven method packs, in order: the
 * FantuanTopicListFragment, the join point.
 */
public class CancelRefreshClosure extends AroundClosure {
    public CancelRefreshClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanTopicListFragment.cancelRefreshBody((FantuanTopicListFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
