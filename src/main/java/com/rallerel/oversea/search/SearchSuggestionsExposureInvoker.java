/*
 * Lets reportExposureSuggestionItem hand its body to the try-catch aspect: run calls
 * SearchSuggestionsFragment.doReportExposure_aroundBody0 with the fragment and join point cast
 * from the inherited state entries.
 */
package com.rallerel.oversea.search;

import org.aspectj.lang.JoinPoint;

import aspectinternal.JoinPointInvoker;

public class SearchSuggestionsExposureInvoker extends JoinPointInvoker {

    public SearchSuggestionsExposureInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        SearchSuggestionsFragment.doReportExposure_aroundBody0((SearchSuggestionsFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
