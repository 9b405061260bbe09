/*
 * Replays SearchFragment.searchFromHistory from four stored arguments, in the order fragment,
 * query, suggestion flag and join point.
 */
package com.rallerel.oversea.search;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;
import aopruntime.BoxingUtils;

public class SearchFragmentHistorySearchInvoker extends AdviceBase {

    public SearchFragmentHistorySearchInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object execute(Object[] args) throws Throwable {
        SearchFragment target;
        String query;
        boolean showSuggestion;
        JoinPoint thisJoinPoint;
        target = (SearchFragment) state[0];
        query = (String) state[1];
        // The flag is stored boxed, so BoxingUtils.unbox turns slot 2 back into the primitive the
        // call needs.
        showSuggestion = BoxingUtils.unbox(state[2]);
        thisJoinPoint = (JoinPoint) state[3];
        SearchFragment.searchFromHistory(target, query, showSuggestion, thisJoinPoint);
        return null;
    }
}
