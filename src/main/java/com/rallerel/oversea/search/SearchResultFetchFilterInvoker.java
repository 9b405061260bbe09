/*
 * Replays SearchResultFragment.fetchFilterParams from stored arguments for an advice runner.
 */
package com.rallerel.oversea.search;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class SearchResultFetchFilterInvoker extends AdviceBase {

    public SearchResultFetchFilterInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object execute(Object[] args) {
        SearchResultFragment target;
        JoinPoint thisJoinPoint;
        target = (SearchResultFragment) state[0];
        thisJoinPoint = (JoinPoint) state[1];
        // Returns the call's value rather than null, so whoever runs this advice receives the
        // fetched filter parameters.
        return SearchResultFragment.fetchFilterParams(target, thisJoinPoint);
    }
}
