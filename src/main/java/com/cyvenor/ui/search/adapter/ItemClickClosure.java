/*
 * Around-closure for the typed item click: run unboxes state as listener, index, data, type and
 * join point, the order onItemClicked(int, data, int) stores them, and calls
 * handleItemClickWithType.
 */
package com.cyvenor.ui.search.adapter;

import com.cyvenor.ui.search.bean.SearchResultRenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ItemClickClosure extends AroundClosure {
    public ItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        SearchfloatResultAdapter$1.handleItemClickWithType((SearchfloatResultAdapter$1) state[0], Conversions.intValue(state[1]), (SearchResultRenderData) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
