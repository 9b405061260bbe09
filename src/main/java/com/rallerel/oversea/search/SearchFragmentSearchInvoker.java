/*
 * Replays SearchFragment.search from four stored arguments (fragment, query, boxed suggestion
 * flag, join point) and returns null.
 */
package com.rallerel.oversea.search;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;
import aopruntime.BoxingUtils;

public class SearchFragmentSearchInvoker extends AdviceBase {

    public SearchFragmentSearchInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object execute(Object[] args) {
        SearchFragment target;
        String query;
        boolean showSuggestion;
        JoinPoint thisJoinPoint;
        target = (SearchFragment) state[0];
        query = (String) state[1];
        // Slot 2 holds the flag boxed; BoxingUtils.unbox yields the primitive boolean that search
        // takes.
        showSuggestion = BoxingUtils.unbox(state[2]);
        thisJoinPoint = (JoinPoint) state[3];
        SearchFragment.search(target, query, showSuggestion, thisJoinPoint);
        return null;
    }
}
