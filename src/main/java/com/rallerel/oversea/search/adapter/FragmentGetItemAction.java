package com.rallerel.oversea.search.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * state holds the adapter, an int position, and the join point. Returns whatever createFragment
 * returns.
 */
public class FragmentGetItemAction extends AroundClosure {

    public FragmentGetItemAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return SearchFragmentAdapter.createFragment((SearchFragmentAdapter) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
    }
}
