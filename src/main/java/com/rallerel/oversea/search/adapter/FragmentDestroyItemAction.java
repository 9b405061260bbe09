package com.rallerel.oversea.search.adapter;

import android.view.ViewGroup;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SearchFragmentAdapter.destroyItem}: runs its body,
 * {@code removeCachedFragment}, with the state the woven method packs, in order: the
 * SearchFragmentAdapter, container, position, object, the join point.
 */
public class FragmentDestroyItemAction extends AroundClosure {
    public FragmentDestroyItemAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SearchFragmentAdapter.removeCachedFragment((SearchFragmentAdapter) st[0], (ViewGroup) st[1], Conversions.intValue(st[2]), st[3], (JoinPoint) st[4]);
        return null;
    }
}
