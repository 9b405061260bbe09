/*
 * Around-closure that replays a saved call to SearchTransferActivity.sendPVDataImpl when an
 * AspectJ aspect proceeds.
 */
package com.cyvenor.ui.search.transfer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchTransferActivityFloatPageClosure extends AroundClosure {
    public SearchTransferActivityFloatPageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // Slot order must match how the state array was filled: activity, two strings, then the
        // join point.
        SearchTransferActivity.sendPVDataImpl((SearchTransferActivity) state2[0], (String) state2[1], (String) state2[2], (JoinPoint) state2[3]);
        return null;
    }
}
