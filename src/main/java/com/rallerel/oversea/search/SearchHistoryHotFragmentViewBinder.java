package com.rallerel.oversea.search;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;

import aspectruntime.AroundClosure;

/**
 * Around closure that runs the woven body of SearchHistoryHotFragment with (View, Bundle).
 */
public class SearchHistoryHotFragmentViewBinder extends AroundClosure {


    public SearchHistoryHotFragmentViewBinder(Object[] state) {
        // Receives the captured state array; run reads its slots by position, so the order must
        // match the array built by the caller.
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slots are fragment, view, bundle, join point in that order; the args passed to run are
        // ignored.
        SearchHistoryHotFragment.onInitializeUIAdvice((SearchHistoryHotFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
