/*
 * Same shape as the getItemAt closure but routes to itemAt: adapter at index 0, boxed int at 1,
 * join point at 2, with itemAt's result returned.
 */
package com.rallerel.oversea.search.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SearchFragmentItemInvoker extends AroundClosure {
    public SearchFragmentItemInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] args) {
        Object[] a = this.state;
        return SearchFragmentAdapter.itemAt((SearchFragmentAdapter) a[0], Conversions.intValue(a[1]), (JoinPoint) a[2]);
    }
}
