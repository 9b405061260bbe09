/*
 * Around-closure through which an AspectJ aspect calls SearchTransferFloatFragment$3.applyResult
 * with the saved callback, response entity and join point.
 */
package com.cyvenor.ui.search.transfer;

import com.cyvenor.net.entity.SearchTransferResultEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchTransferFloatFragmentResultClosure extends AroundClosure {
    public SearchTransferFloatFragmentResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // The run argument is ignored; the three values come from the constructor's array, in
        // receiver, entity, join point order.
        SearchTransferFloatFragment$3.applyResult((SearchTransferFloatFragment$3) state2[0], (SearchTransferResultEntity) state2[1], (JoinPoint) state2[2]);
        return null;
    }
}
