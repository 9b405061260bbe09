/*
 * An AspectJ around closure whose run ignores its argument and passes the stored state to
 * SearchFragmentAdapter.destroyItemBody: adapter, container, position unboxed from state[2],
 * object and join point.
 */
package com.rallerel.oversea.search.adapter;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SearchFragmentAdapterBindCall extends AroundClosure {

    public SearchFragmentAdapterBindCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SearchFragmentAdapter.destroyItemBody((SearchFragmentAdapter) state[0], (ViewGroup) state[1], Conversions.intValue(state[2]), state[3], (JoinPoint) state[4]);
        return null;
    }
}
