/*
 * Calls ShortsFragment.handleFirstPageData_aroundBody with a ChannelListEntity from the inherited
 * state array, then returns null.
 */
package com.rallerel.oversea.channel.shorts;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;

import org.aspectj.lang.JoinPoint;

public class ShortsFragmentHandleFirstPageDataCall extends aspect.JoinPointInvoker {
    public ShortsFragmentHandleFirstPageDataCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) throws Throwable {
        // Slot 0 is the ShortsFragment target, slot 1 the entity and slot 2 the JoinPoint; a slot
        // of the wrong type throws ClassCastException.
        ShortsFragment.handleFirstPageData_aroundBody(((ShortsFragment)state[0]), ((ChannelListEntity)state[1]), ((JoinPoint)state[2]));
        return null;
    }
}
