/*
 * Calls SearchResultFragment.readFilterParams_aroundBody0 with the fragment and join point from
 * the inherited state entries, and returns whatever that call produces.
 */
package com.rallerel.oversea.search;

import org.aspectj.lang.JoinPoint;

import aspectinternal.JoinPointInvoker;

public class SearchResultValueInvoker extends JoinPointInvoker {

    public SearchResultValueInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        return SearchResultFragment.readFilterParams_aroundBody0((SearchResultFragment) state[0], (JoinPoint) state[1]);
    }
}
