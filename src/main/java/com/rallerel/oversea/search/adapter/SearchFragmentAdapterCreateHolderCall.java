/*
 * An AspectJ around closure whose run ignores its argument and returns what
 * SearchFragmentAdapter.instantiateItemBody builds from the stored adapter, container, position
 * unboxed from state[2] and join point.
 */
package com.rallerel.oversea.search.adapter;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SearchFragmentAdapterCreateHolderCall extends AroundClosure {

    public SearchFragmentAdapterCreateHolderCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return SearchFragmentAdapter.instantiateItemBody((SearchFragmentAdapter) state[0], (ViewGroup) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
    }
}
