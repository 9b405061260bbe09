package com.rallerel.oversea.search.adapter;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;
import weaving.ValueConversions;

/**
 * Runs the woven method body with the arguments held in the closure state.
 */
public class SearchMinotroItemAdapterInvoker extends JoinPointInvoker {
    public SearchMinotroItemAdapterInvoker(final Object[] state) {
        super(state);
    }

    @Override
    public Object run(final Object[] args) {
        // Same slot layout as the adapter invoker: adapter, item holder, boxed position, join
        // point, cast in that order.
        SearchMinotroItemAdapter.bindViewHolderAspect((SearchMinotroItemAdapter) state[0], (SearchMinotroItemAdapter.SearchMinoTroItemViewHolder) state[1], ValueConversions.toInt(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
