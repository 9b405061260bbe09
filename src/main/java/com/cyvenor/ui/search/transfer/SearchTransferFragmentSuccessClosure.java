/*
 * Around-closure that resumes the first-page success callback, calling
 * SearchTransferFragment$1.handleSuccess with the saved callback, response entity and join point.
 */
package com.cyvenor.ui.search.transfer;

import com.cyvenor.net.entity.SearchTransferResultEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchTransferFragmentSuccessClosure extends AroundClosure {
    public SearchTransferFragmentSuccessClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // The run argument is unused; the values come from the constructor's array.
        SearchTransferFragment$1.handleSuccess((SearchTransferFragment$1) state2[0], (SearchTransferResultEntity) state2[1], (JoinPoint) state2[2]);
        return null;
    }
}
