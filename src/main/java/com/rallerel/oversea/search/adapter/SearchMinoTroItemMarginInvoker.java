/*
 * Around closure created by the view holder's margin Runnable; run calls adjustTopMargin with that
 * Runnable, so the margin change happens only when the advice runs this closure.
 */
package com.rallerel.oversea.search.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchMinoTroItemMarginInvoker extends AroundClosure {
    public SearchMinoTroItemMarginInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] args) {
        Object[] a = this.state;
        SearchMinotroItemAdapter$SearchMinoTroItemViewHolder$1.adjustTopMargin((SearchMinotroItemAdapter$SearchMinoTroItemViewHolder$1) a[0], (JoinPoint) a[1]);
        return null;
    }
}
