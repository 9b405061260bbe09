/*
 * Replays SearchHistoryHotFragment.initializeUi from stored arguments, passing the fragment, its
 * view, the saved instance state and the join point.
 */
package com.rallerel.oversea.search;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class SearchHistoryHotInitUiInvoker extends AdviceBase {

    public SearchHistoryHotInitUiInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object execute(Object[] args) {
        SearchHistoryHotFragment target;
        View view;
        Bundle savedInstanceState;
        JoinPoint thisJoinPoint;
        // Slots are read in the order fragment, view, bundle, join point; a null slot passes its
        // cast and reaches the call as null.
        target = (SearchHistoryHotFragment) state[0];
        view = (View) state[1];
        savedInstanceState = (Bundle) state[2];
        thisJoinPoint = (JoinPoint) state[3];
        SearchHistoryHotFragment.initializeUi(target, view, savedInstanceState, thisJoinPoint);
        return null;
    }
}
