/*
 * Around-closure that calls appendMoreData with state unpacked as adapter, list and join point,
 * the order setMoreData stores them; run returns null.
 */
package com.cyvenor.ui.search.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

public class SetMoreDataClosure extends AroundClosure {
    public SetMoreDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        SearchfloatResultAdapter.appendMoreData((SearchfloatResultAdapter) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
