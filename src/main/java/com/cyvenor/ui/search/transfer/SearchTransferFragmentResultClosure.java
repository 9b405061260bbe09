/*
 * Around-closure that resumes the load-more success callback by calling
 * SearchTransferFragment$3.handleSuccess with the stored callback, response and join point.
 */
package com.cyvenor.ui.search.transfer;

import com.cyvenor.net.entity.SearchTransferResultEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchTransferFragmentResultClosure extends AroundClosure {
    public SearchTransferFragmentResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // Returns null because handleSuccess is void.
        SearchTransferFragment$3.handleSuccess((SearchTransferFragment$3) state2[0], (SearchTransferResultEntity) state2[1], (JoinPoint) state2[2]);
        return null;
    }
}
