/*
 * Around-closure that runs SearchTransferActivity$4.handleTopImageClick with the saved receiver,
 * clicked View and join point once an AspectJ aspect proceeds.
 */
package com.cyvenor.ui.search.transfer;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchTransferActivityViewClickClosure extends AroundClosure {
    public SearchTransferActivityViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // Returns null because the wrapped method has no result.
        SearchTransferActivity$4.handleTopImageClick((SearchTransferActivity$4) state2[0], (View) state2[1], (JoinPoint) state2[2]);
        return null;
    }
}
