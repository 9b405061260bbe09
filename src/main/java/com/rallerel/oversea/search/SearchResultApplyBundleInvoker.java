/*
 * Replays SearchResultFragment.applySearchBundle from stored arguments for an advice runner and
 * returns null.
 */
package com.rallerel.oversea.search;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class SearchResultApplyBundleInvoker extends AdviceBase {

    public SearchResultApplyBundleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object execute(Object[] args) {
        SearchResultFragment target;
        Bundle bundle;
        JoinPoint thisJoinPoint;
        // Expects the fragment, the bundle and the join point in slots 0 to 2.
        target = (SearchResultFragment) state[0];
        bundle = (Bundle) state[1];
        thisJoinPoint = (JoinPoint) state[2];
        SearchResultFragment.applySearchBundle(target, bundle, thisJoinPoint);
        return null;
    }
}
