/*
 * Around-closure whose run casts state back as adapter, then join point, and calls
 * SearchGuessYouLikeAdapter.notifyDataSetChangedAdvice; the caller must store them in that order.
 */
package com.cyvenor.ui.search.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuessAdapterClosure extends AroundClosure {
    public GuessAdapterClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        SearchGuessYouLikeAdapter.notifyDataSetChangedAdvice((SearchGuessYouLikeAdapter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
