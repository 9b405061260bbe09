/*
 * Holds a state array and, when run, passes its slots to
 * SearchMinoTroAdapter.bindNormalViewHolderAspect: adapter, view holder, an int read through
 * ValueConversions.toInt, then the join point. The args parameter is not read, and null is
 * returned.
 */
package com.rallerel.oversea.search.adapter;

import com.rallerel.oversea.entrance.adater.SearchMinoTroViewHolder;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;
import weaving.ValueConversions;

/**
 * Runs the woven method body with the arguments held in the closure state.
 */
public class SearchMinoTroAdapterInvoker extends JoinPointInvoker {
    public SearchMinoTroAdapterInvoker(final Object[] state) {
        super(state);
    }

    @Override
    public Object run(final Object[] args) throws Throwable {
        SearchMinoTroAdapter.bindNormalViewHolderAspect((SearchMinoTroAdapter) state[0], (SearchMinoTroViewHolder) state[1], ValueConversions.toInt(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
