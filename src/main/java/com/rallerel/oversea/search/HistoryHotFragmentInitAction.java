package com.rallerel.oversea.search;

import org.aspectj.lang.JoinPoint;

import aspectruntime.AroundClosure;

/**
 * Around closure that runs the woven body of SearchHistoryHotFragment without arguments.
 */
public class HistoryHotFragmentInitAction extends AroundClosure {


    public HistoryHotFragmentInitAction(Object[] state) {
        // State holds only the fragment and the join point.
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 is the fragment and slot 1 the join point; the args parameter is never read.
        SearchHistoryHotFragment.loadHistoryAdvice((SearchHistoryHotFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
