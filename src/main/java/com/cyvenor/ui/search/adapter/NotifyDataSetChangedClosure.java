package com.cyvenor.ui.search.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SearchGuessYouLikeAdapter.notifyDataSetChanged}: runs its body,
 * {@code notifyDataSetChangedBody}, with the state the woven method packs, in order: the
 * SearchGuessYouLikeAdapter, the join point.
 */
public class NotifyDataSetChangedClosure extends AroundClosure {
    public NotifyDataSetChangedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SearchGuessYouLikeAdapter.notifyDataSetChangedBody((SearchGuessYouLikeAdapter) st[0], (JoinPoint) st[1]);
        return null;
    }
}
