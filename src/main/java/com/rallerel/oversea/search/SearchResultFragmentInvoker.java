/*
 * Calls SearchResultFragment.reportSearchSourceType_aroundBody0 with the fragment and join point
 * cast from the inherited state entries; run ignores its argument and returns null.
 */
package com.rallerel.oversea.search;

import org.aspectj.lang.JoinPoint;

import aspectinternal.JoinPointInvoker;

public class SearchResultFragmentInvoker extends JoinPointInvoker {

    public SearchResultFragmentInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        SearchResultFragment.reportSearchSourceType_aroundBody0((SearchResultFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
