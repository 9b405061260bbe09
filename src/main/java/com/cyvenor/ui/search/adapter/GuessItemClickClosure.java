/*
 * Around-closure that casts state to the listener, the clicked View and the join point, in that
 * order, and passes them to onClickAdvice1; run returns null.
 */
package com.cyvenor.ui.search.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuessItemClickClosure extends AroundClosure {
    public GuessItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        SearchGuessYouLikeAdapter$1.onClickAdvice1((SearchGuessYouLikeAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
