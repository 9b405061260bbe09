package com.rallerel.oversea.search.adapter;

import android.view.ViewGroup;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SearchFragmentAdapter.instantiateItem}: runs its body,
 * {@code cacheInstantiatedFragment}, with the state the woven method packs, in order: the
 * SearchFragmentAdapter, container, position, the join point.
 */
public class FragmentInstantiateItemAction extends AroundClosure {
    public FragmentInstantiateItemAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return SearchFragmentAdapter.cacheInstantiatedFragment((SearchFragmentAdapter) st[0], (ViewGroup) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
    }
}
