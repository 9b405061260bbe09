package com.cyvenor.ui.fantuan.topic.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanTopicListFragment.initData}: runs its body,
 * {@code readArgumentsAndLoad}, with the state the woven method packs, in order: the
 * FantuanTopicListFragment, the join point.
 */
public class InitDataClosure extends AroundClosure {
    public InitDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanTopicListFragment.readArgumentsAndLoad((FantuanTopicListFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
