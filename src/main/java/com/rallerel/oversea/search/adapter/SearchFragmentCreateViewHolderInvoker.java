package com.rallerel.oversea.search.adapter;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;

/**
 * Calls createItem with the stored adapter, parent, value and join point, in that order.
 */
public class SearchFragmentCreateViewHolderInvoker extends y00.a_2 {
    public SearchFragmentCreateViewHolderInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object f(Object[] args) {
        Object[] a = this.a;
        return SearchFragmentAdapter.createItem((SearchFragmentAdapter) a[0], (ViewGroup) a[1], y00.e_2.l(a[2]), (JoinPoint) a[3]);
    }
}
