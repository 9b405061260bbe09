/*
 * Around-closure whose run unpacks the state array built in onExposured (listener, data, boxed
 * index, join point), unboxing the index with Conversions, and passes them to handleExposure.
 */
package com.cyvenor.ui.search.adapter;

import com.cyvenor.ui.search.bean.SearchResultRenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ExposureClosure extends AroundClosure {
    public ExposureClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        SearchfloatResultAdapter$1.handleExposure((SearchfloatResultAdapter$1) state[0], (SearchResultRenderData) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
