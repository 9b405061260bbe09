/*
 * Around closure for SearchFragmentAdapter's create step; unlike the bind closure, run returns
 * whatever createItem builds, so the advice can pass that result back.
 */
package com.rallerel.oversea.search.adapter;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SearchFragmentCreateViewHolderInvoker extends AroundClosure {
    public SearchFragmentCreateViewHolderInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] args) {
        Object[] a = this.state;
        // State layout: adapter at 0, parent at 1, boxed int at 2, join point at 3.
        return SearchFragmentAdapter.createItem((SearchFragmentAdapter) a[0], (ViewGroup) a[1], Conversions.intValue(a[2]), (JoinPoint) a[3]);
    }
}
