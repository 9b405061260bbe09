/*
 * Replays SearchResultFragment.reportFilterSearch from stored arguments for an advice runner and
 * returns null.
 */
package com.rallerel.oversea.search;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class SearchResultReportFilterInvoker extends AdviceBase {

    public SearchResultReportFilterInvoker(Object[] args) {
        super(args);
    }

    /**
     * Declares throws Throwable, so anything the replayed call throws reaches the runner without
     * wrapping.
     */
    @Override
    public Object execute(Object[] args) throws Throwable {
        SearchResultFragment target;
        JoinPoint thisJoinPoint;
        target = (SearchResultFragment) state[0];
        thisJoinPoint = (JoinPoint) state[1];
        SearchResultFragment.reportFilterSearch(target, thisJoinPoint);
        return null;
    }
}
