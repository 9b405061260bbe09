package com.cyvenor.ui.fantuan.topic.activity;

import androidx.recyclerview.widget.RecyclerView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FantuanTopicListFragment$4.onScrollStateChanged}: runs its body,
 * {@code onScrollStateChangedBody}, with the state the woven method packs, in order: the
 * FantuanTopicListFragment$4, recyclerView, newState, the join point.
 */
public class OnScrollStateChangedClosure extends AroundClosure {
    public OnScrollStateChangedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanTopicListFragment$4.onScrollStateChangedBody((FantuanTopicListFragment$4) st[0], (RecyclerView) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
