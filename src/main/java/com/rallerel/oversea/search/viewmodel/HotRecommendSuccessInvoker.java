/*
 * Closure for the weaving runtime: its state array holds the callback, the
 * SearchHotRecommendEntity and the join point, which are passed in that order to
 * SearchHotRecommendViewModel$1.successImpl; the run argument is unused.
 */
package com.rallerel.oversea.search.viewmodel;

import com.rallerel.oversea.search.bean.SearchHotRecommendEntity;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

public class HotRecommendSuccessInvoker extends JoinPointInvoker {
    public HotRecommendSuccessInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        SearchHotRecommendViewModel$1.successImpl((SearchHotRecommendViewModel$1) args2[0], (SearchHotRecommendEntity) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
