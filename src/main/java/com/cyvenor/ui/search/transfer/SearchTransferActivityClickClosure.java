/*
 * Around-closure that lets an AspectJ aspect resume an intercepted page-selection handler by
 * replaying the arguments saved in its state array.
 */
package com.cyvenor.ui.search.transfer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SearchTransferActivityClickClosure extends AroundClosure {
    public SearchTransferActivityClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // Reads the array given to the constructor, not the run argument; slot 1 holds a boxed int
        // that Conversions.intValue unboxes.
        SearchTransferActivity$2.handlePageSelected((SearchTransferActivity$2) state2[0], Conversions.intValue(state2[1]), (JoinPoint) state2[2]);
        return null;
    }
}
