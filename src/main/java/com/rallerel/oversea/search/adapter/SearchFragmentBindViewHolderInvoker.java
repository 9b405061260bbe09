package com.rallerel.oversea.search.adapter;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;

/**
 * Calls bindItem with the stored adapter, parent, value, item and join point, in that order.
 */
public class SearchFragmentBindViewHolderInvoker extends y00.a_2 {
    public SearchFragmentBindViewHolderInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object f(Object[] args) {
        Object[] a = this.a;
        SearchFragmentAdapter.bindItem((SearchFragmentAdapter) a[0], (ViewGroup) a[1], y00.e_2.l(a[2]), a[3], (JoinPoint) a[4]);
        return null;
    }
}
