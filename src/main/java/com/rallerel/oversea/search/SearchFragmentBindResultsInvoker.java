/*
 * Replays SearchFragment.bindResults from stored arguments for an advice runner and returns null.
 */
package com.rallerel.oversea.search;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class SearchFragmentBindResultsInvoker extends AdviceBase {

    public SearchFragmentBindResultsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object execute(Object[] args) {
        SearchFragment target;
        JoinPoint thisJoinPoint;
        // Expects the fragment in slot 0 and the join point in slot 1.
        target = (SearchFragment) state[0];
        thisJoinPoint = (JoinPoint) state[1];
        SearchFragment.bindResults(target, thisJoinPoint);
        return null;
    }
}
