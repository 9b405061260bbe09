/*
 * Replays SearchEntranceFragment.reportExposure from stored arguments for an advice runner,
 * returning null since the call yields nothing.
 */
package com.rallerel.oversea.search;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class SearchEntranceExposureInvoker extends AdviceBase {

    public SearchEntranceExposureInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object execute(Object[] args) {
        SearchEntranceFragment target;
        JoinPoint thisJoinPoint;
        // Slot 0 must hold the fragment and slot 1 the join point.
        target = (SearchEntranceFragment) state[0];
        thisJoinPoint = (JoinPoint) state[1];
        SearchEntranceFragment.reportExposure(target, thisJoinPoint);
        return null;
    }
}
