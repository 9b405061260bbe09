/*
 * Around closure for a SearchHotRecommendAdapter data update: run passes the adapter and the raw
 * List from its state to setData and returns null.
 */
package com.rallerel.oversea.search.adapter;

import org.aspectj.lang.JoinPoint;

import java.util.List;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchHotRecommendSetInvoker extends AroundClosure {
    public SearchHotRecommendSetInvoker(Object[] parameters) {
        super(parameters);
    }


    @Override
    public Object run(Object[] args) {
        Object[] a = this.state;
        SearchHotRecommendAdapter.setData((SearchHotRecommendAdapter) a[0], (List) a[1], (JoinPoint) a[2]);
        return null;
    }
}
