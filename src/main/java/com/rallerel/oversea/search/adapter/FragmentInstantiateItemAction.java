package com.rallerel.oversea.search.adapter;

import android.view.ViewGroup;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import y00.a_2;

/**
 * Around closure of {@code SearchFragmentAdapter.instantiateItem}: runs its body,
 * {@code cacheInstantiatedFragment}, with the state the woven method packs, in order: the
 * SearchFragmentAdapter, container, position, the join point.
 */
public class FragmentInstantiateItemAction extends a_2 {
    public FragmentInstantiateItemAction(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] st = this.a;
        return SearchFragmentAdapter.cacheInstantiatedFragment((SearchFragmentAdapter) st[0], (ViewGroup) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
    }
}
