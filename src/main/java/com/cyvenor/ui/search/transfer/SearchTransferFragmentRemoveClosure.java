/*
 * Around-closure that lets the try-catch aspect resume removeFragment by calling
 * SearchTransferFragment$4.removeFloatFragment with the stored listener and join point.
 */
package com.cyvenor.ui.search.transfer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchTransferFragmentRemoveClosure extends AroundClosure {
    public SearchTransferFragmentRemoveClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        SearchTransferFragment$4.removeFloatFragment((SearchTransferFragment$4) state2[0], (JoinPoint) state2[1]);
        return null;
    }
}
