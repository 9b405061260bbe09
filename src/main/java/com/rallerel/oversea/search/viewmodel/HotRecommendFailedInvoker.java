/*
 * Closure for the weaving runtime: it unpacks its state as callback, entity, two boxed ints,
 * message, throwable and join point, and passes them, with the ints unboxed, to
 * SearchHotRecommendViewModel$1.failedImpl.
 */
package com.rallerel.oversea.search.viewmodel;

import com.rallerel.oversea.search.bean.SearchHotRecommendEntity;

import org.aspectj.lang.JoinPoint;

import weaving.BoxConversions;
import weaving.JoinPointInvoker;

public class HotRecommendFailedInvoker extends JoinPointInvoker {
    public HotRecommendFailedInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The index order must match the array built by the caller.
        Object[] args2 = this.state;
        SearchHotRecommendViewModel$1.failedImpl((SearchHotRecommendViewModel$1) args2[0], (SearchHotRecommendEntity) args2[1], BoxConversions.unboxInt(args2[2]), BoxConversions.unboxInt(args2[3]), (String) args2[4], (Throwable) args2[5], (JoinPoint) args2[6]);
        return null;
    }
}
