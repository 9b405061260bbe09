/*
 * Closure for the weaving runtime: its state array holds the callback, the SearchSuggestionsEntity
 * and the join point, which are passed in that order to SearchHotRecommendViewModel$2.successImpl;
 * the run argument is unused.
 */
package com.rallerel.oversea.search.viewmodel;

import com.rallerel.oversea.search.bean.SearchSuggestionsEntity;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

public class SuggestionsSuccessInvoker extends JoinPointInvoker {
    public SuggestionsSuccessInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        SearchHotRecommendViewModel$2.successImpl((SearchHotRecommendViewModel$2) args2[0], (SearchSuggestionsEntity) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
