package com.cyvenor.ui.search.adapter;

import com.cyvenor.ui.search.bean.SearchResultRenderData;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code SearchfloatResultAdapter$1.onItemClicked}: runs its body,
 * {@code handleItemClick}, with the state the woven method packs, in order: the
 * SearchfloatResultAdapter$1, index, data, the join point.
 */
public class DataItemClickClosure extends AroundClosure {
    public DataItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SearchfloatResultAdapter$1.handleItemClick((SearchfloatResultAdapter$1) st[0], Conversions.intValue(st[1]), (SearchResultRenderData) st[2], (JoinPoint) st[3]);
        return null;
    }
}
