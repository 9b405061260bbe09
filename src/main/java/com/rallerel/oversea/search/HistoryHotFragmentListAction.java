package com.rallerel.oversea.search;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import aspectruntime.AroundClosure;

/**
 * Around closure that runs the woven body of SearchHistoryHotFragment with a List.
 */
public class HistoryHotFragmentListAction extends AroundClosure {


    public HistoryHotFragmentListAction(Object[] state) {
        // State order is fragment, list, join point.
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The list is passed as a raw List and its element type is not checked here.
        SearchHistoryHotFragment.renderHistoryAdvice((SearchHistoryHotFragment) state[0], (List)state[1], (JoinPoint) state[2]);
        return null;
    }
}
