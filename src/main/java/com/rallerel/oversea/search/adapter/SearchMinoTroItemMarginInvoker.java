package com.rallerel.oversea.search.adapter;

import org.aspectj.lang.JoinPoint;

/**
 * Calls adjustTopMargin with the stored runnable and join point, in that order.
 */
public class SearchMinoTroItemMarginInvoker extends y00.a_2 {
    public SearchMinoTroItemMarginInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object f(Object[] args) {
        Object[] a = this.a;
        SearchMinotroItemAdapter$SearchMinoTroItemViewHolder$1.adjustTopMargin((SearchMinotroItemAdapter$SearchMinoTroItemViewHolder$1) a[0], (JoinPoint) a[1]);
        return null;
    }
}
