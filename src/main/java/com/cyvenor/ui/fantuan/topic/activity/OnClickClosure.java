package com.cyvenor.ui.fantuan.topic.activity;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanTopicListFragment.onClick}: runs its body, {@code onClickBody},
 * with the state the woven method packs, in order: the FantuanTopicListFragment, v, the join
 * point.
 */
public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanTopicListFragment.onClickBody((FantuanTopicListFragment) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
