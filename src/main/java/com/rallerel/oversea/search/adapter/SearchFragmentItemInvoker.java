package com.rallerel.oversea.search.adapter;

import org.aspectj.lang.JoinPoint;

/**
 * Returns itemAt's result for the stored adapter, value and join point.
 */
public class SearchFragmentItemInvoker extends y00.a_2 {
    public SearchFragmentItemInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object f(Object[] args) {
        Object[] a = this.a;
        return SearchFragmentAdapter.itemAt((SearchFragmentAdapter) a[0], y00.e_2.l(a[1]), (JoinPoint) a[2]);
    }
}
