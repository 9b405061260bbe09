/*
 * Holds the arguments of a HotRecommendViewHolder bind call in an AspectJ around closure; when the
 * receiving advice calls run, bindContent is invoked with the stored holder, content and join
 * point.
 */
package com.rallerel.oversea.search.adapter;

import com.rallerel.oversea.search.bean.SearchHotRecommendEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HotRecommendViewHolderBindInvoker extends AroundClosure {
    public HotRecommendViewHolderBindInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores its args parameter and reads only the state array passed to the constructor:
        // holder at index 0, content at 1, join point at 2.
        Object[] a = this.state;
        SearchHotRecommendAdapter.HotRecommendViewHolder.bindContent((SearchHotRecommendAdapter.HotRecommendViewHolder) a[0], (SearchHotRecommendEntity.DataBean.HotRecommendContent) a[1], (JoinPoint) a[2]);
        return null;
    }
}
