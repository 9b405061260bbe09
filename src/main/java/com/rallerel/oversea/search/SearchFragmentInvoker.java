/*
 * Calls SearchFragment.showInputAdvice with the fragment and join point cast from the inherited
 * state entries; run ignores its argument and returns null.
 */
package com.rallerel.oversea.search;

import org.aspectj.lang.JoinPoint;

import aspectinternal.JoinPointInvoker;

public class SearchFragmentInvoker extends JoinPointInvoker {

    public SearchFragmentInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        SearchFragment.showInputAdvice((SearchFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
