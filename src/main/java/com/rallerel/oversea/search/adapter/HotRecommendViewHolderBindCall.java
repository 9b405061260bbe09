/*
 * An AspectJ around closure: the constructor stores the captured values as state, and run ignores
 * its own argument and calls HotRecommendViewHolder.bindBody with state[0] as holder, state[1] as
 * content and state[2] as join point.
 */
package com.rallerel.oversea.search.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.rallerel.oversea.search.bean.SearchHotRecommendEntity;

public class HotRecommendViewHolderBindCall extends AroundClosure {

    public HotRecommendViewHolderBindCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SearchHotRecommendAdapter.HotRecommendViewHolder.bindBody((SearchHotRecommendAdapter.HotRecommendViewHolder) state[0], (SearchHotRecommendEntity.DataBean.HotRecommendContent) state[1], (JoinPoint) state[2]);
        return null;
    }
}
