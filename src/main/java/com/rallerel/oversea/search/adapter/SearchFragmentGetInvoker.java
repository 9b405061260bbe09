package com.rallerel.oversea.search.adapter;

import org.aspectj.lang.JoinPoint;

/**
 * Returns getItemAt's result for the stored adapter, value and join point.
 */
public class SearchFragmentGetInvoker extends y00.a_2 {
    public SearchFragmentGetInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object f(Object[] args) {
        Object[] a = this.a;
        return SearchFragmentAdapter.getItemAt((SearchFragmentAdapter) a[0], y00.e_2.l(a[1]), (JoinPoint) a[2]);
    }
}
