/*
 * Around closure for SearchFragmentAdapter's bind step: run unpacks its saved state and calls
 * bindItem with the adapter, the parent ViewGroup, an int argument, the item object and the join
 * point.
 */
package com.rallerel.oversea.search.adapter;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SearchFragmentBindViewHolderInvoker extends AroundClosure {
    public SearchFragmentBindViewHolderInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] args) {
        Object[] a = this.state;
        // The int at index 2 is stored boxed in the state array, so Conversions.intValue unboxes
        // it.
        SearchFragmentAdapter.bindItem((SearchFragmentAdapter) a[0], (ViewGroup) a[1], Conversions.intValue(a[2]), a[3], (JoinPoint) a[4]);
        return null;
    }
}
