package com.cyvenor.ui.fantuan.topic.activity;

import android.os.Bundle;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanTopicListFragment.onInitializeData}: runs its body,
 * {@code onInitializeDataBody}, with the state the woven method packs, in order: the
 * FantuanTopicListFragment, savedInstanceState, the join point.
 */
public class OnInitializeDataClosure extends AroundClosure {
    public OnInitializeDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanTopicListFragment.onInitializeDataBody((FantuanTopicListFragment) st[0], (Bundle) st[1], (JoinPoint) st[2]);
        return null;
    }
}
