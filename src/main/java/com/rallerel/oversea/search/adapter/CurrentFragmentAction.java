package com.rallerel.oversea.search.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * state holds the adapter, an int position, and the join point. Returns the result of
 * getCachedFragment unchanged.
 */
public class CurrentFragmentAction extends AroundClosure {

    public CurrentFragmentAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return SearchFragmentAdapter.getCachedFragment((SearchFragmentAdapter) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
    }
}
