/*
 * An AspectJ around closure whose run ignores its argument and calls
 * SearchEntranceTabProvider.updateTabStyles with the stored provider, the int unboxed from
 * state[1] and the join point.
 */
package com.rallerel.oversea.search.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TabRefreshViewAction extends AroundClosure {

    public TabRefreshViewAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SearchEntranceTabProvider.updateTabStyles((SearchEntranceTabProvider) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
