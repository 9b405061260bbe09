/*
 * Bridges a join point call to SearchEntranceFragment.initTabLayoutBody, casting the inherited
 * state entries to the fragment and the join point; run ignores its argument and returns null.
 */
package com.rallerel.oversea.search;

import org.aspectj.lang.JoinPoint;

import aspectinternal.JoinPointInvoker;

public class SearchEntranceFragmentInvoker extends JoinPointInvoker {

    public SearchEntranceFragmentInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        SearchEntranceFragment.initTabLayoutBody((SearchEntranceFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
