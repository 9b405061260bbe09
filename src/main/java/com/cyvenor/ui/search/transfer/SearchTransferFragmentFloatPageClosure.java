/*
 * Around-closure through which the try-catch aspect resumes jumpFloatPage, calling
 * SearchTransferFragment.showFloatPage with the fragment, URL, query and join point stored in its
 * state.
 */
package com.cyvenor.ui.search.transfer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchTransferFragmentFloatPageClosure extends AroundClosure {
    public SearchTransferFragmentFloatPageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        SearchTransferFragment.showFloatPage((SearchTransferFragment) state2[0], (String) state2[1], (String) state2[2], (JoinPoint) state2[3]);
        return null;
    }
}
