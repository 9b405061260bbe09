package com.rallerel.oversea.search.adapter;

import org.aspectj.lang.JoinPoint;

import java.util.List;

/**
 * Calls setData with the stored adapter, list and join point, in that order.
 */
public class SearchHotRecommendSetInvoker extends y00.a_2 {
    public SearchHotRecommendSetInvoker(Object[] parameters) {
        super(parameters);
    }


    @Override
    public Object f(Object[] args) {
        Object[] a = this.a;
        SearchHotRecommendAdapter.setData((SearchHotRecommendAdapter) a[0], (List) a[1], (JoinPoint) a[2]);
        return null;
    }
}
