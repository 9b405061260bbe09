/*
 * Calls ShortsFragment.handleFirstTabData_aroundBody with a ChannelListEntity taken from the
 * inherited state array, then returns null.
 */
package com.rallerel.oversea.channel.shorts;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;

import org.aspectj.lang.JoinPoint;

public class ShortsFragmentHandleFirstTabDataCall extends aspect.JoinPointInvoker {
    public ShortsFragmentHandleFirstTabDataCall(Object[] argValues) {
        super(argValues);
    }

    @Override
    public Object run(Object[] argValues) throws Throwable {
        // Slots are read as target, entity and JoinPoint in that order; run's throws Throwable
        // lets the body's exceptions reach the caller.
        ShortsFragment.handleFirstTabData_aroundBody(((ShortsFragment)state[0]), ((ChannelListEntity)state[1]), ((JoinPoint)state[2]));
        return null;
    }
}
