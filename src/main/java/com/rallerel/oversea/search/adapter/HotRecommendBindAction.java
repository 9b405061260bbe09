package com.rallerel.oversea.search.adapter;

import com.rallerel.oversea.search.adapter.SearchHotRecommendAdapter.HotRecommendViewHolder;
import com.rallerel.oversea.search.bean.SearchHotRecommendEntity.DataBean.HotRecommendContent;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SearchHotRecommendAdapter.HotRecommendViewHolder.bind}: runs its body,
 * {@code bindViewHolder}, with the state the woven method packs, in order: the
 * HotRecommendViewHolder, content, the join point.
 */
public class HotRecommendBindAction extends AroundClosure {
    public HotRecommendBindAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SearchHotRecommendAdapter.HotRecommendViewHolder.bindViewHolder((HotRecommendViewHolder) st[0], (HotRecommendContent) st[1], (JoinPoint) st[2]);
        return null;
    }
}
