/*
 * An AspectJ around closure whose run ignores its argument and calls
 * SearchHotRecommendAdapter.assignRecommendData with the stored adapter, list and join point,
 * returning null.
 */
package com.rallerel.oversea.search.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

public class SearchHotRecommendAdapterUpdateCall extends AroundClosure {

    public SearchHotRecommendAdapterUpdateCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SearchHotRecommendAdapter.assignRecommendData((SearchHotRecommendAdapter) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
