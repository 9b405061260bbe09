/*
 * Calls SearchResultFragment.applySearchBundle_aroundBody0 with the fragment, the Bundle and the
 * join point cast from the inherited state entries; run ignores its argument and returns null.
 */
package com.rallerel.oversea.search;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;

import aspectinternal.JoinPointInvoker;

public class SearchResultBundleInvoker extends JoinPointInvoker {

    public SearchResultBundleInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        SearchResultFragment.applySearchBundle_aroundBody0((SearchResultFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
