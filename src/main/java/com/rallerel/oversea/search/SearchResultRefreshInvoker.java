/*
 * Calls SearchResultFragment.reportExposureItems_aroundBody0 with the fragment and join point cast
 * from the inherited state entries; run ignores its argument and returns null.
 */
package com.rallerel.oversea.search;

import org.aspectj.lang.JoinPoint;

import aspectinternal.JoinPointInvoker;

public class SearchResultRefreshInvoker extends JoinPointInvoker {

    public SearchResultRefreshInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        SearchResultFragment.reportExposureItems_aroundBody0((SearchResultFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
