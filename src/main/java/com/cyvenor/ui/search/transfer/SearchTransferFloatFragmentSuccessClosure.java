/*
 * Around-closure that replays SearchTransferFloatFragment$4.applyResult for an AspectJ aspect,
 * taking the callback, response entity and join point from its stored state.
 */
package com.cyvenor.ui.search.transfer;

import com.cyvenor.net.entity.SearchTransferResultEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchTransferFloatFragmentSuccessClosure extends AroundClosure {
    public SearchTransferFloatFragmentSuccessClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // Returns null since applyResult is void; any throwable it raises goes back to the aspect
        // that called run.
        SearchTransferFloatFragment$4.applyResult((SearchTransferFloatFragment$4) state2[0], (SearchTransferResultEntity) state2[1], (JoinPoint) state2[2]);
        return null;
    }
}
