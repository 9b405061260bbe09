/*
 * Holds a SearchResultFragment$2 target, a View, two boxed ints and a join point as closure state,
 * and passes them in that order to onItemSelectedAdvice when the aspect calls run; run ignores
 * args and always returns null.
 */
package com.rallerel.oversea.search;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure that runs the woven body of SearchResultFragment$2 with (View, int, int).
 */
public class SearchResultFragmentClickAction extends AroundClosure {


    public SearchResultFragmentClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Conversions.intValue unboxes state[2] and state[3], so those slots must hold boxed ints.
        SearchResultFragment$2.onItemSelectedAdvice((SearchResultFragment$2) state[0], (View) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]),
                (JoinPoint) state[4]);
        return null;
    }
}
