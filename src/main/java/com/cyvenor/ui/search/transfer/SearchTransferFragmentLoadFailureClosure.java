/*
 * Around-closure that resumes reportUeecPageLoadFailed for the try-catch aspect by calling
 * SearchTransferFragment.logLoadFailure with the stored arguments.
 */
package com.cyvenor.ui.search.transfer;

import com.cyvenor.task.http.HttpTraceObject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SearchTransferFragmentLoadFailureClosure extends AroundClosure {
    public SearchTransferFragmentLoadFailureClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // Slot 1 holds the code boxed by Conversions.intObject; intValue turns it back into an
        // int.
        SearchTransferFragment.logLoadFailure((SearchTransferFragment) state2[0], Conversions.intValue(state2[1]), (String) state2[2], (HttpTraceObject) state2[3], (JoinPoint) state2[4]);
        return null;
    }
}
