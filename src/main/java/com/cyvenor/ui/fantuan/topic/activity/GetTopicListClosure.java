package com.cyvenor.ui.fantuan.topic.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FantuanTopicListFragment.getTopicList}: runs its body,
 * {@code loadTopics}, with the state the woven method packs, in order: the
 * FantuanTopicListFragment, refresh, the join point.
 */
public class GetTopicListClosure extends AroundClosure {
    public GetTopicListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanTopicListFragment.loadTopics((FantuanTopicListFragment) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
