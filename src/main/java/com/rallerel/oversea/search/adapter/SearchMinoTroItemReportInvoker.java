/*
 * Around closure for a Minotro item click report: run calls the view holder's sendClickStatistics
 * with the item data, the int unboxed from index 2 and the join point, then returns null.
 */
package com.rallerel.oversea.search.adapter;

import com.rallerel.oversea.search.bean.SearchMinoTroEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SearchMinoTroItemReportInvoker extends AroundClosure {
    public SearchMinoTroItemReportInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] args) {
        Object[] a = this.state;
        SearchMinotroItemAdapter.SearchMinoTroItemViewHolder.sendClickStatistics((SearchMinotroItemAdapter.SearchMinoTroItemViewHolder) a[0], (SearchMinoTroEntity.ItemData) a[1], Conversions.intValue(a[2]), (JoinPoint) a[3]);
        return null;
    }
}
