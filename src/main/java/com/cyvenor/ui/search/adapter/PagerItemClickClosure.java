/*
 * Around-closure for pager clicks: run casts the seven state slots (listener, isMore, index,
 * pageIndex, indexInPage, data, join point) back to their types, unboxing primitives with
 * Conversions, and calls handlePagerItemClick; slot positions must match onPagerItemClicked.
 */
package com.cyvenor.ui.search.adapter;

import com.cyvenor.ui.search.bean.SearchResultRenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PagerItemClickClosure extends AroundClosure {
    public PagerItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        SearchfloatResultAdapter$1.handlePagerItemClick((SearchfloatResultAdapter$1) state[0], Conversions.booleanValue(state[1]), Conversions.intValue(state[2]), Conversions.intValue(state[3]), Conversions.intValue(state[4]), (SearchResultRenderData) state[5], (JoinPoint) state[6]);
        return null;
    }
}
