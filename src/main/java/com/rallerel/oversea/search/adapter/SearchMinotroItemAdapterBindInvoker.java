/*
 * Around closure for SearchMinotroItemAdapter's bind step: run calls bindItem with the adapter,
 * the SearchMinoTroItemViewHolder, the int unboxed from index 2 and the join point, then returns
 * null.
 */
package com.rallerel.oversea.search.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SearchMinotroItemAdapterBindInvoker extends AroundClosure {
    public SearchMinotroItemAdapterBindInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] args) {
        Object[] a = this.state;
        SearchMinotroItemAdapter.bindItem((SearchMinotroItemAdapter) a[0], (SearchMinotroItemAdapter.SearchMinoTroItemViewHolder) a[1], Conversions.intValue(a[2]), (JoinPoint) a[3]);
        return null;
    }
}
