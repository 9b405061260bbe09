package com.rallerel.oversea.search;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import aspectruntime.AroundClosure;

/**
 * Around closure that runs the woven body of SearchHistoryHotFragment with a View.
 */
public class HistoryHotFragmentViewAction extends AroundClosure {


    public HistoryHotFragmentViewAction(Object[] state) {
        // The state array is captured once and reused on every run.
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slots are fragment, view, join point; the advice returns void, so run always yields
        // null.
        SearchHistoryHotFragment.onDeleteClickAdvice((SearchHistoryHotFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
