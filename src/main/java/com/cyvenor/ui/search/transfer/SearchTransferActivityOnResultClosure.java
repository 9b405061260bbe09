/*
 * Around-closure that replays SearchTransferActivity$1.applyResult with a saved
 * SearchTransferResultEntity when an AspectJ aspect proceeds.
 */
package com.cyvenor.ui.search.transfer;

import com.cyvenor.net.entity.SearchTransferResultEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchTransferActivityOnResultClosure extends AroundClosure {
    public SearchTransferActivityOnResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // Slot 0 is the callback instance itself, because applyResult is static and takes its
        // receiver as an argument.
        SearchTransferActivity$1.applyResult((SearchTransferActivity$1) state2[0], (SearchTransferResultEntity) state2[1], (JoinPoint) state2[2]);
        return null;
    }
}
