package com.cyvenor.ui.search.adapter;

import java.util.ArrayList;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SearchRecommendAdaper.setRecommendData}: runs its body,
 * {@code doSetRecommendData}, with the state the woven method packs, in order: the
 * SearchRecommendAdaper, items, the join point.
 */
public class SetRecommendDataClosure extends AroundClosure {
    public SetRecommendDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SearchRecommendAdaper.doSetRecommendData((SearchRecommendAdaper) st[0], (ArrayList) st[1], (JoinPoint) st[2]);
        return null;
    }
}
