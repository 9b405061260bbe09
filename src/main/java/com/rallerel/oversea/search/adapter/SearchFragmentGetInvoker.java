/*
 * Around closure that, when run, calls SearchFragmentAdapter.getItemAt with the adapter and the
 * unboxed int from its state and returns that lookup's result.
 */
package com.rallerel.oversea.search.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SearchFragmentGetInvoker extends AroundClosure {
    public SearchFragmentGetInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] args) {
        Object[] a = this.state;
        return SearchFragmentAdapter.getItemAt((SearchFragmentAdapter) a[0], Conversions.intValue(a[1]), (JoinPoint) a[2]);
    }
}
