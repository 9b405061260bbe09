/*
 * Calls SearchFragment.handleSearchJumpAdvice with the fragment, a string, an int read through
 * ArgConverter.intValue and the join point, all taken in order from the inherited state entries;
 * returns null.
 */
package com.rallerel.oversea.search;

import org.aspectj.lang.JoinPoint;

import aspectinternal.ArgConverter;
import aspectinternal.JoinPointInvoker;

public class SearchFragmentQueryInvoker extends JoinPointInvoker {

    public SearchFragmentQueryInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        SearchFragment.handleSearchJumpAdvice((SearchFragment) state[0], (String) state[1], ArgConverter.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
