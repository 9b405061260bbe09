package com.cyvenor.ui.fantuan.topic.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanTopicListFragment.onResume}: runs its body,
 * {@code onResumeBody}, with the state the woven method packs, in order: the
 * FantuanTopicListFragment, the join point.
 */
public class OnResumeClosure extends AroundClosure {
    public OnResumeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanTopicListFragment.onResumeBody((FantuanTopicListFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
