package com.rallerel.oversea.search.adapter;

import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SearchHotRecommendAdapter.setRecommendData}: runs its body,
 * {@code updateRecommendData}, with the state the woven method packs, in order: the
 * SearchHotRecommendAdapter, data, the join point.
 */
public class RecommendDataAction extends AroundClosure {
    public RecommendDataAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SearchHotRecommendAdapter.updateRecommendData((SearchHotRecommendAdapter) st[0], (List) st[1], (JoinPoint) st[2]);
        return null;
    }
}
